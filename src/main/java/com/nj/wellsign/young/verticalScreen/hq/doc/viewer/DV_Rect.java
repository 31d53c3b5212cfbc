/*
 * Wraps an android.graphics.Rect so it can serve as a hash map key, with equality and hash code
 * based on its four edges. The wrapper keeps a reference to the given Rect rather than its own
 * copy, so calling set on a key already stored in a map changes its hash.
 */
package com.nj.wellsign.young.verticalScreen.hq.doc.viewer;

import android.graphics.Rect;

/**
 * Wrapper class of android.graphics.Rect. In order to use Rect as hashtable key.
 */
class DV_Rect{
    protected Rect mRect;
    
    public DV_Rect(Rect rect){
        mRect = rect;
    }
    
    @Override
    public boolean equals(Object obj) {
        DV_Rect objRect = (DV_Rect)obj;
        return mRect.equals(objRect.mRect);
    }
    
    @Override
    public int hashCode() {
        int result = mRect.left;
        result = 31 * result + mRect.top;
        result = 31 * result + mRect.right;
        result = 31 * result + mRect.bottom;
        return result;
    }

    public int width(){
        return mRect.width();
    }

    public int height(){
        return mRect.height();
    }
    
    public void set(Rect another){
        mRect.set(another);
    }
    
    public void set(int left, int top, int right, int bottom){
        mRect.set(left, top, right, bottom);
    }
}
