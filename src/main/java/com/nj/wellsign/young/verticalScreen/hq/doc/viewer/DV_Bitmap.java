package com.nj.wellsign.young.verticalScreen.hq.doc.viewer;

import android.graphics.Bitmap;

class DV_Bitmap
{
  public boolean mIsDirty;
  public Bitmap mBitmap;
  public DV_Bitmap(Bitmap bitmap)
  {
    this.mBitmap = bitmap;
  }
  
  /**
   * Equality and hash come from the wrapped bitmap. A wrapper argument is compared by its bitmap;
   * any other argument is compared with that bitmap directly.
   */
  public boolean equals(Object object)
  {
    if (object instanceof DV_Bitmap) {
      return this.mBitmap.equals(((DV_Bitmap) object).mBitmap);
    }
    return this.mBitmap.equals(object);
  }
  
  public int hashCode()
  {
    return this.mBitmap.hashCode();
  }
}
