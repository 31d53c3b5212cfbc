/*
 * Keeps small free lists of background-sized and patch-sized bitmaps. A get call reuses the first
 * cached bitmap or allocates a new one; if allocation runs out of memory, it notifies the app's
 * low-memory handler and returns null. Recycling keeps a bitmap only while its list is below its
 * limit, and onOOMHappended recycles and drops everything cached.
 */
package com.nj.wellsign.young.verticalScreen.hq.doc.viewer;

import android.graphics.Bitmap;

import com.nj.wellsign.young.verticalScreen.hq.manager.App;

import java.util.ArrayList;

/**
 * Pool of reusable background and patch bitmaps.
 */
class DV_Pool {

    /**
     * The limits are static; the patch limit is overwritten each time a pool is constructed, based
     * on the screen size.
     */
    private static int BKIMG_CACHE_COUNT    = 2;
    private static int PATCH_CACHE_COUNT    = 4;
    private ArrayList<Bitmap> mBackBitmapList = new ArrayList<Bitmap>(8);
    private ArrayList<Bitmap> mPatchBitmapList = new ArrayList<Bitmap>(8);
    
    DV_Pool(){
        // cache as many 512x512 patches as are needed to cover the screen
        int screenWidth = App.instance().getDisplay().getRawScreenWidth();
        int screenHeight = App.instance().getDisplay().getRawScreenHeight();
        final int patchSize = DV_Constants.PATCH_SIZE;
        // Ceiling division counts the patches needed per axis; a 1080x1920 screen with 512 patches
        // gives (1080+511)/512 = 3 and (1920+511)/512 = 4, so 12 patches are cached.
        int screenRow = (screenWidth + patchSize - 1) / patchSize;
        int screenCol = (screenHeight + patchSize - 1) / patchSize;
        PATCH_CACHE_COUNT = screenRow * screenCol ;
    }

    /**
     * Returns null when allocation fails with OutOfMemoryError, so callers must check the result.
     */
    protected Bitmap getBackBitmap() {
        Bitmap img = null;
        if (mBackBitmapList.size() > 0) {
            img = mBackBitmapList.remove(0);
        } else {
            try {
                img = Bitmap.createBitmap(DV_Constants.BACKIMAGE_SIZE.x, DV_Constants.BACKIMAGE_SIZE.y, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e) {
                App.instance().getEventManager().onLowMemory();
                img = null;
            }
        }
        return img;
    }

    protected Bitmap getPatchBitmap() {
        Bitmap img = null;
        if (mPatchBitmapList.size() > 0) {
            img = mPatchBitmapList.remove(0);
        } else {
            try {
                img = Bitmap.createBitmap(DV_Constants.PATCH_SIZE, DV_Constants.PATCH_SIZE, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e) {
                App.instance().getEventManager().onLowMemory();
                img = null;
            }
        }
        return img;
    }

    protected void recycleBackBitmap(Bitmap bitmap) {
        // A bitmap offered when the list is full is neither cached nor recycled here.
        if (mBackBitmapList.size() < BKIMG_CACHE_COUNT) {
            mBackBitmapList.add(bitmap);
        }
    }

    protected void recyclePatchBitmap(Bitmap bitmap) {
        if (mPatchBitmapList.size() < PATCH_CACHE_COUNT) {
            mPatchBitmapList.add(bitmap);
        }
    }

    /**
     * Cached bitmaps are recycled before the lists are cleared, so none can be handed out after
     * being recycled.
     */
    protected void onOOMHappended() {
        for (Bitmap bitmap : mBackBitmapList) {
            bitmap.recycle();
        }
        for (Bitmap bitmap : mPatchBitmapList) {
            bitmap.recycle();
        }
        mBackBitmapList.clear();
        mPatchBitmapList.clear();
    }
}
