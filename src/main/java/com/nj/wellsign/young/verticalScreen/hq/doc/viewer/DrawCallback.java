/*
 * Task callback holding a plain reference count that retain raises by one and release lowers by
 * one.
 */
package com.nj.wellsign.young.verticalScreen.hq.doc.viewer;

abstract class DrawCallback implements DV_Task.ICallBack {
    int mRefCount;

    DrawCallback() {
    }

    int getRefCount() {
        return mRefCount;
    }

    void release() {
        mRefCount--;
    }

    void retain() {
        mRefCount++;
    }
}
