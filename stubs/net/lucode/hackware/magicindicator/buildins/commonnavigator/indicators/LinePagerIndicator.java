// Stand-in for the MagicIndicator library (not served): a rounded line under the selected title that
// follows the pager while it scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /** The line spans the whole title. */
    public static final int MODE_MATCH_EDGE = 0;
    /** The line spans the title's text. */
    public static final int MODE_WRAP_CONTENT = 1;

    private int mMode = MODE_MATCH_EDGE;
    private final float mLineHeight;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private List<Integer> mColors = new ArrayList<>();
    private List<View> mTitleViews = new ArrayList<>();
    private int mPosition;
    private float mPositionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = UIUtil.dip2px(context, 3);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * The library also accepts MODE_EXACTLY, a line of fixed width; this stub throws for it.
     */
    public void setMode(int mode) {
        if (mode != MODE_MATCH_EDGE && mode != MODE_WRAP_CONTENT) {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
        mMode = mode;
        invalidate();
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<View> titleViews) {
        mTitleViews = titleViews;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mPositionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mPosition = position;
        mPositionOffset = 0f;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private float[] edges(int index) {
        View title = mTitleViews.get(Math.max(0, Math.min(index, mTitleViews.size() - 1)));
        float left = title.getLeft();
        float right = title.getRight();
        if (mMode == MODE_WRAP_CONTENT) {
            TextView text = null;
            if (title instanceof TextView) {
                text = (TextView) title;
            } else if (title instanceof BadgePagerTitleView && ((BadgePagerTitleView) title).getChildAt(0) instanceof TextView) {
                text = (TextView) ((BadgePagerTitleView) title).getChildAt(0);
            }
            if (text != null) {
                float width = text.getPaint().measureText(text.getText().toString());
                float center = (left + right) / 2f;
                left = center - width / 2f;
                right = center + width / 2f;
            }
        }
        return new float[]{left, right};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTitleViews.isEmpty() || mColors.isEmpty()) {
            return;
        }
        float[] current = edges(mPosition);
        float[] next = edges(mPosition + 1);
        float left = current[0] + (next[0] - current[0]) * mPositionOffset;
        float right = current[1] + (next[1] - current[1]) * mPositionOffset;
        // This takes one colour per position; the library blends the current and next colours by
        // positionOffset while the pager scrolls.
        mPaint.setColor(mColors.get(Math.abs(mPosition) % mColors.size()));
        mLineRect.set(left, getHeight() - mLineHeight, right, getHeight());
        // Corners here are always half the line height; in the library the round radius defaults
        // to 0 and is set by setRoundRadius.
        canvas.drawRoundRect(mLineRect, mLineHeight / 2f, mLineHeight / 2f, mPaint);
    }
}
