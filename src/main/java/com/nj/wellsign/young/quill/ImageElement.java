package com.nj.wellsign.young.quill;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.DV_PageView;

/**
 * A picture placed on a page, such as a signature or a seal; at most a third of the page wide.
 */
public class ImageElement extends GraphicsElement {

    /** The file that marks a handwritten signature's picture, or null. */
    public String maskPath;
    final Bitmap bitmap;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public ImageElement(PointF screenCenter, Bitmap bitmap, DV_PageView pageView, Context context) {
        super(screenCenter, fitWidth(bitmap, pageView), fitHeight(bitmap, pageView), pageView, context);
        this.bitmap = bitmap;
    }

    private static float shrink(Bitmap bitmap, DV_PageView pageView) {
        if (pageView == null || pageView.getWidth() <= 0) {
            return 1;
        }
        return Math.min(1, pageView.getWidth() / 3f / bitmap.getWidth());
    }

    private static float fitWidth(Bitmap bitmap, DV_PageView pageView) {
        return bitmap.getWidth() * shrink(bitmap, pageView);
    }

    private static float fitHeight(Bitmap bitmap, DV_PageView pageView) {
        return bitmap.getHeight() * shrink(bitmap, pageView);
    }

    @Override
    public void draw(Canvas canvas) {
        getBounds();
        canvas.save();
        canvas.rotate(rotation, center.x, center.y);
        canvas.drawBitmap(bitmap, null, getUnturnedBounds(), paint);
        canvas.restore();
        super.draw(canvas);
    }
}
