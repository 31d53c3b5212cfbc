/*
 * A Glide BitmapTransformation that redraws a bitmap with rounded corners whose radius scales with
 * the shorter side. The disk cache key, equals and hashCode all derive from the class name and
 * ratio, so Glide treats two instances with the same ratio as the same transformation.
 */
package com.brivavia.wisdom.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 圆角：半径为短边乘以 ratio（0.5 即为圆形）
 */
public class CustomBitmapTransformation extends BitmapTransformation {

    private final float ratio;

    public CustomBitmapTransformation(float ratio) {
        this.ratio = ratio;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The output bitmap is taken from Glide's pool at the source's own size.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP shading maps the source pixel for pixel onto the rounded rectangle drawn over the
        // whole output.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // A 200x100 bitmap with ratio 0.5 gets radius 50, which turns both short ends into
        // semicircles. A 100x100 bitmap with ratio 0.5 becomes a circle.
        float radius = Math.min(width, height) * ratio;
        new Canvas(result).drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Including ratio keeps cached results for different ratios apart.
        messageDigest.update((getClass().getName() + ratio).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CustomBitmapTransformation && ((CustomBitmapTransformation) o).ratio == ratio;
    }

    @Override
    public int hashCode() {
        return (getClass().getName() + ratio).hashCode();
    }
}
