/*
 * Glide target that shows a loaded bitmap in an ImageView and sets the view's height so the image
 * keeps its aspect ratio at the view's current width.
 */
package com.brivavia.wisdom.utils;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

public class TransformationUtils extends ImageViewTarget<Bitmap> {

    private float mScale;
    private ImageView target;

    public TransformationUtils(ImageView target, float scale) {
        super(target);
        this.target = target;
        mScale = scale;
    }

    @Override
    protected void setResource(Bitmap resource) {
        view.setImageBitmap(resource);
        int width = resource.getWidth();
        int originalHeight = resource.getHeight();
        // mScale is in both numerator and denominator and cancels, so f is view width over bitmap
        // width. A 1080-wide view and a 540x300 bitmap give f = 2 and a height of 600; a view that
        // is not laid out yet (width 0) gets height 0.
        float f = (float) target.getWidth() * mScale / ((float) width * mScale);
        int changedHeight = (int) ((float) originalHeight * f);
        ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
        layoutParams.height = changedHeight;
        target.setLayoutParams(layoutParams);
    }

}
