/*
 * A drawing surface that stores each finger stroke as a Path paired with its own Paint, redraws
 * them all in onDraw, and renders the same strokes into a bitmap to save as PNG. Touch down starts
 * a stroke and notifies the listener, moves extend it and mark the view as signed, and up or
 * cancel ends it. clear empties both lists and resets the signed flag.
 */
package com.brivavia.wisdom.view.sign;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.brivavia.wisdom.utils.OnItemClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 手写签名板：手指书写，可改笔色和笔宽，保存为透明背景的PNG
 */
public class SignView extends View {

    /**
     * Parallel lists: index i in each describes one stroke, so they are added to and cleared
     * together.
     */
    private final List<Path> paths = new ArrayList<>();
    private final List<Paint> paints = new ArrayList<>();
    private Path currentPath;
    private int paintColor = Color.BLACK;
    private float paintWidth = 10f;
    /**
     * Set only by a move, so a bare tap adds an empty path but leaves the view counted as
     * unsigned.
     */
    private boolean hasSigned = false;
    private OnItemClickListener<String> onItemClickListener;

    public SignView(Context context) {
        super(context);
    }

    public SignView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 每一笔落下时回调（参数为null和0）
     */
    public void setOnItemClickListener(OnItemClickListener<String> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public int getPainColor() {
        return paintColor;
    }

    /**
     * 只影响之后的笔画
     */
    public void setPaintColor(int paintColor) {
        this.paintColor = paintColor;
    }

    public float getPaintWidth() {
        return paintWidth;
    }

    /**
     * 只影响之后的笔画
     */
    public void setPaintWidth(float paintWidth) {
        this.paintWidth = paintWidth;
    }

    public boolean getHasSigned() {
        return hasSigned;
    }

    public void clear() {
        paths.clear();
        paints.clear();
        currentPath = null;
        hasSigned = false;
        invalidate();
    }

    /**
     * 把签名保存为PNG，上级目录不存在时先创建
     *
     * @param path 文件路径
     * @return 是否写入成功
     */
    public boolean save(String path) {
        // Sizes are raised to at least 1 because createBitmap rejects zero before layout; the new
        // bitmap starts fully transparent and the view's background is not drawn into it.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        drawPaths(new Canvas(bitmap));
        File file = new File(path);
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Freed whether or not the write succeeded.
            bitmap.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawPaths(canvas);
    }

    private void drawPaths(Canvas canvas) {
        for (int i = 0; i < paths.size(); i++) {
            canvas.drawPath(paths.get(i), paints.get(i));
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking the gesture mid-stroke; this is released
                // again on up or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                currentPath = new Path();
                currentPath.moveTo(event.getX(), event.getY());
                paths.add(currentPath);
                paints.add(newPaint());
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(this, null, 0);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Null after up or cancel, so stray moves draw nothing.
                if (currentPath != null) {
                    currentPath.lineTo(event.getX(), event.getY());
                    hasSigned = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                currentPath = null;
                break;
        }
        invalidate();
        // Returning true claims the gesture, which is what makes the later move and up events
        // arrive here.
        return true;
    }

    /**
     * Copies the current colour and width, fixing them for the stroke this paint belongs to.
     */
    private Paint newPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(paintColor);
        paint.setStrokeWidth(paintWidth);
        return paint;
    }
}
