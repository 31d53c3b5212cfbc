/*
 * Lets the user hand-write a signature on a HandWriterView, pick pen colour, thickness or eraser,
 * and save the result for the calling screen. onCreate picks a portrait or landscape layout from a
 * stored flag. initSession then builds the SignDocument, PageList and seek-bar thumb layers, and
 * initViews wires the buttons, restores pen settings and calls refreshCanvas, which waits for
 * updateCanvasOffset to measure the visible height before binding the current page. Undo-manager
 * callbacks (add/remove) keep the mask, rotate button and clear button in step with whether the
 * page holds strokes. Saving captures the window on the UI thread, then a worker thread writes
 * stroke JSON, PNG and snapshot files, broadcasts their paths locally and reports to
 * resultHandler, which sets the result and finishes.
 */
package com.nj.wellsign.young.wellsignsdk.addsign;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.PaintDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nj.wellsign.young.quill.AreaElement;
import com.nj.wellsign.young.quill.GraphicsElement;
import com.nj.wellsign.young.quill.GraphicsEventListener;
import com.nj.wellsign.young.quill.HandWriterView;
import com.nj.wellsign.young.quill.ImageElement;
import com.nj.wellsign.young.quill.OverlayView;
import com.nj.wellsign.young.quill.PageEventListener;
import com.nj.wellsign.young.quill.PageList;
import com.nj.wellsign.young.quill.SignPage;
import com.nj.wellsign.young.quill.StrokeElement;
import com.nj.wellsign.young.quill.StrokeSegment;
import com.nj.wellsign.young.quill.TextElement;
import com.nj.wellsign.young.quill.UuidFileNames;
import com.nj.wellsign.young.quill.data.document.DocumentContext;
import com.nj.wellsign.young.quill.data.document.SignDocument;
import com.nj.wellsign.young.quill.data.book.undo.UndoManager;
import com.nj.wellsign.young.quill.support.QuillSupport;
import com.nj.wellsign.young.wellsignsdk.R;
import com.nj.wellsign.young.wellsignsdk.util.AppConfig;
import com.nj.wellsign.young.wellsignsdk.util.BitmapUtils;
import com.nj.wellsign.young.wellsignsdk.util.DensityUtils;
import com.nj.wellsign.young.wellsignsdk.util.LoadingDialog2;
import com.nj.wellsign.young.wellsignsdk.util.PrefsUtils;
import com.nj.wellsign.young.wellsignsdk.util.ScreenUtils;
import com.nj.wellsign.young.wellsignsdk.entrance.BrushOptions;
import com.nj.wellsign.young.wellsignsdk.entrance.WellSign;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import junit.framework.Assert;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as click handler, page-event listener for the undo manager and graphics-event listener for
 * the handwriting view. The overlay and stroke add/remove callbacks and onParsePDFBitmap do real
 * work; the other listener methods are empty or return false.
 */
public class AddSignActivity extends AppCompatActivity implements View.OnClickListener,PageEventListener, GraphicsEventListener {

    /**
     * Process-wide undo singleton. initViews registers this activity as its listener and onDestroy
     * clears it, so the singleton does not keep calling back into a destroyed activity.
     */
    private UndoManager undoManager = UndoManager.getInstance();
    private ImageView blackPenButton, redPenButton, bluePenButton,grayPenButton;
    private ImageView closeButton, saveButton,eraserButton,clearButton;
    private HandWriterView handWriterView;
    /**
     * The document's UUID, reused as the PageList's uuid string in initSession.
     */
    private UUID documentId;

    private SignDocument document;
    private PageList statTracker;
    /**
     * Parsed from the "extra_uuid" intent extra in initSession; UUID.fromString throws if that
     * extra is absent or malformed. It names the cache output file and is echoed back in every
     * result intent.
     */
    private UUID signUuid;
    /**
     * Set on the save worker thread to a 17-digit yyyyMMddHHmmssSSS timestamp. It serves as the
     * JSON id and the base name of the saved files, and resultHandler reads it on the main thread
     * after the success message arrives.
     */
    private String signDate;
    /**
     * Display heights recorded by updateCanvasOffset for the orientation that was current when it
     * ran.
     */
    private int portraitHeight,landscapeHeight;
    /**
     * 笔迹颜色
     */
    private int penColor;

    /**
     * Height handed to the page viewport. Zero means updateCanvasOffset has not yet run, and
     * refreshCanvas keeps retrying until it becomes non-zero.
     */
    private int visibleHeightOffset;

    // 笔迹大小初始位
    private int penGearIndex;
    // 画笔粗细度在Seekbar中显示的值1~10
    private int penSizeLevel;
    // 画笔粗细度1~10级，真实的粗细度值
    private float[] penThicknessValues = new float[]{4.0f, 6.0f, 10.5f, 18.0f, 25.5f,
            33.0f, 40.5f, 48.0f, 50.2f, 53.5f};
    // 签名笔迹点集的外接矩形
    private float minX,minY,maxX,maxY;
    // Seekbar滑块中笔迹圆点的内边距
    private int penThicknessPx = 1;
    /**
     * Created on the main thread in initSession; refreshCanvas uses it to defer work until layout
     * has happened.
     */
    private Handler uiHandler;
    /**
     * 底部蒙版布局
     */
    private LinearLayout maskLayout;
    /**
     * 手写区域背景图
     */
    private Bitmap screenBitmap;
    /**
     * 编辑布局
     */
    private LinearLayout editLayout;
    /**
     * Bottom save/close bar, looked up in initViews.
     */
    private RelativeLayout bottomLayout;
    /**
     * Its height is used by captureCanvas as part of the vertical offset where the handwriting
     * area starts in the window capture.
     */
    private RelativeLayout.LayoutParams editLayoutParams;
    private RelativeLayout.LayoutParams saveLayoutParams;
    /**
     * Message codes understood by resultHandler. Any other what value is ignored, and the activity
     * is not finished.
     */
    private static int saveOkWhat = 4, limitExceededWhat = 0, saveFailedWhat = 1;
    private Context context;
    /**
     * Stays null when the SDK entry point supplies no brush options; initViews then falls back to
     * stored preferences.
     */
    private BrushOptions brushOptions;
    private ImageView rotateButton;
    private ImageView penThicknessButton;
    private SeekBar penSizeSeekBar;
    /**
     * Seek-bar thumb layers. Index 0 is an outlined ring and index 1 a white inner disc, both
     * built once in initSession. Index 2 is a dot in the current pen colour, replaced each time
     * the thumb is rebuilt.
     */
    private Drawable[] thumbLayers = new Drawable[3];
    /**
     * Maps seek-bar progress to a level from 1 to 10 while dragging and applies the matching
     * thickness only on release. For example, progress 37 gives level 4; on release the bar snaps
     * to 30, penGearIndex becomes 3 and the pen gets penThicknessValues[3].
     */
    SeekBar.OnSeekBarChangeListener penSizeListener = new SeekBar.OnSeekBarChangeListener() {

        // The switch is equivalent to using index penSizeLevel - 1. A level outside 1 to 10 leaves
        // both the gear index and the pen thickness unchanged, although the snap above has already
        // moved the bar.
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // progress为分值的10倍，根据用户手指放开后的引力仍可调整到合适的横坐标
            seekBar.setProgress(10 * (penSizeLevel - 1));

            // 画笔粗细度在Seekbar中显示的值1~10
            switch (penSizeLevel) {
                case 1:
                    penGearIndex = 0;
                    applyPenThickness(penThicknessValues[0]);
                    break;
                case 2:
                    penGearIndex = 1;
                    applyPenThickness(penThicknessValues[1]);
                    break;
                case 3:
                    penGearIndex = 2;
                    applyPenThickness(penThicknessValues[2]);
                    break;
                case 4:
                    penGearIndex = 3;
                    applyPenThickness(penThicknessValues[3]);
                    break;
                case 5:
                    penGearIndex = 4;
                    applyPenThickness(penThicknessValues[4]);
                    break;
                case 6:
                    penGearIndex = 5;
                    applyPenThickness(penThicknessValues[5]);
                    break;
                case 7:
                    penGearIndex = 6;
                    applyPenThickness(penThicknessValues[6]);
                    break;
                case 8:
                    penGearIndex = 7;
                    applyPenThickness(penThicknessValues[7]);
                    break;
                case 9:
                    penGearIndex = 8;
                    applyPenThickness(penThicknessValues[8]);
                    break;
                case 10:
                    penGearIndex = 9;
                    applyPenThickness(penThicknessValues[9]);
                    break;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            // Integer division groups progress into bands of ten: 0–9 give level 1, 10–19 give
            // level 2, and so on. Progress 100 would give level 11, which matches no case below.
            penSizeLevel = (progress / 10) + 1;
            String levelStr = "" + penSizeLevel;
            penSizeText.setText(levelStr);

            // The inset shrinks as the level rises, so the coloured dot inside the thumb grows:
            // level 1 insets it by 11dp on each side, level 10 by only 1dp.
            switch (penSizeLevel) {
                case 1:
                    penThicknessPx = DensityUtils.dip2px(context, 11);
                    break;
                case 2:
                    penThicknessPx = DensityUtils.dip2px(context, 9);
                    break;
                case 3:
                    penThicknessPx = DensityUtils.dip2px(context, 8);
                    break;
                case 4:
                    penThicknessPx = DensityUtils.dip2px(context, 7);
                    break;
                case 5:
                    penThicknessPx = DensityUtils.dip2px(context, 6);
                    break;
                case 6:
                    penThicknessPx = DensityUtils.dip2px(context, 5);
                    break;
                case 7:
                    penThicknessPx = DensityUtils.dip2px(context, 4);
                    break;
                case 8:
                    penThicknessPx = DensityUtils.dip2px(context, 3);
                    break;
                case 9:
                    penThicknessPx = DensityUtils.dip2px(context, 2);
                    break;
                case 10:
                    penThicknessPx = DensityUtils.dip2px(context, 1);
                    break;
            }
            // The dot uses the view's current pen colour; a 360 corner radius makes it a circle.
            PaintDrawable paintDrawable = new PaintDrawable(handWriterView.getPenColor());
            paintDrawable.setCornerRadius(360.0f);
            paintDrawable.setIntrinsicWidth(DensityUtils.dip2px(context, penSizeLevel));
            paintDrawable.setIntrinsicHeight(DensityUtils.dip2px(context, penSizeLevel));
            thumbLayers[2] = paintDrawable;
            // A new LayerDrawable is built on every change because layer 2 was just replaced. The
            // ring sits flush, the white disc is inset by 1px, and the dot is inset by
            // penThicknessPx on every side.
            LayerDrawable layerDrawable = new LayerDrawable(thumbLayers);
            layerDrawable.setLayerInset(0, 0, 0, 0, 0);
            layerDrawable.setLayerInset(1, 1, 1, 1, 1);
            layerDrawable.setLayerInset(2, penThicknessPx, penThicknessPx,
                    penThicknessPx, penThicknessPx);
            seekBar.setThumb(layerDrawable);

        }
    };

    /**
     * 画笔粗细的弹出框
     */
    private PopupWindow penSizePopup;
    /**
     * Measured once when the popup is first built; showPenSizePopup subtracts it from the button's
     * y so the popup opens above the button.
     */
    private int popupHeight;
    private int popupWidth;
    private TextView penSizeText;

    /**
     * 裁剪图片
     *
     * @param srcBitmap 待裁剪图片
     * @param rect      待裁剪区域
     * @param config    the bitmap config to create.
     * @return 裁剪后的图片
     */
    public static Bitmap cropBitmap(Bitmap srcBitmap, Rect rect, Bitmap.Config config) {
        // 图片的长与宽
        int dstWidth = rect.width();
        // Bitmap.createBitmap below rejects a zero width or height, so callers must pass a rect at
        // least 1x1; the save path guarantees this with Math.max.
        int dstHeight = rect.height();
        // 根据截图的格式进行截图
        Bitmap cropBitmap = Bitmap.createBitmap(dstWidth, dstHeight, config);
        // The destination is exactly the size of rect, so the source region is copied 1:1 into the
        // new bitmap's origin. The draw filter adds anti-aliasing and bitmap filtering to the
        // draw.
        Canvas canvas = new Canvas(cropBitmap);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        Rect dst = new Rect(0, 0, dstWidth, dstHeight);
        canvas.drawBitmap(srcBitmap, rect, dst, null);
        return cropBitmap;
    }

    /**
     * 设置画笔粗细
     *
     * @param thickness
     */
    private void applyPenThickness(float thickness) {
        // Logs the value and hands it straight to the view; callers pass entries of
        // penThicknessValues.
        System.out.println("这边设置的笔迹的粗细为：" + thickness);
        handWriterView.setPenThickness(thickness);
    }

    /**
     * handwriteview颜色设置
     *
     * @param color
     */
    private void applyPenColor(int color) {
        // Skips the call when the colour is already set, so re-selecting the active colour does
        // nothing.
        if (color == handWriterView.getPenColor())
            return;
        handWriterView.setPenColor(color);
    }

    /**
     * Binds the document's current page to the handwriting view once the visible height is known.
     * clear=true wipes the view; clear=false keeps its content and refreshes it after a delay.
     * initViews calls it with false and onParsePDFBitmap with true.
     */
    private void refreshCanvas(final boolean clear) {
        // 可见高度尚未计算时先计算，稍后重试
        if (visibleHeightOffset == 0) {
            // updateCanvasOffset posts its measurement to the view, so the value is filled after
            // layout. This method re-posts itself every 50ms until visibleHeightOffset is
            // non-zero.
            updateCanvasOffset();
            uiHandler.postDelayed(new Runnable() {
                public void run() {
                    refreshCanvas(clear);
                }
            }, 50L);
            return;
        }
        uiHandler.post(new Runnable() {
            public void run() {
                Display display = getWindowManager().getDefaultDisplay();
                int width = display.getWidth();
                int height = display.getHeight();
                // A blank display-sized ARGB_4444 bitmap, used as the view's background and
                // palm-shield height. It is kept in a field so finish can recycle it.
                screenBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
                SignPage page = document.getCurrentPage();
                page.prepare();
                handWriterView.initPalmShield(screenBitmap.getHeight(), context);// 初始化手掌区域
                // The flag is only ever set to true here, for any requested orientation other than
                // landscape.
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    handWriterView.widthStandard = true;
                }
                handWriterView.setPage(page);
                handWriterView.setInitBackground(screenBitmap,context);// 初始化背景
                // Must follow setPage, since it addresses the page now held by the view.
                handWriterView.getPage().getViewport().setHeight(visibleHeightOffset);
                if (clear) {
                    System.out.println("走这边的清空了");
                    handWriterView.clear();
                }
                else {
                    // Deferred by 200ms, after the page and background are set.
                    uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            handWriterView.refresh();
                        }
                    }, 200l);

                }

                // Input is started again after the page is bound; initViews also started it before
                // the page was ready.
                handWriterView.startInput();
            }
        });
    }

    /**
     * Runs on the main thread, where the activity was created, and receives the save worker's
     * outcome. Every message first dismisses the loading dialog. All three known codes return
     * RESULT_OK, but only a successful save adds the file URI, uuid and date extras; the others
     * show a toast and return an empty intent.
     */
    private Handler resultHandler = new Handler() {
        public void handleMessage(Message msg) {
            LoadingDialog2.dismiss();
            if (msg.what == saveOkWhat) {
                Intent okIntent = new Intent();
                String fileUri = (String) msg.obj;
                okIntent.putExtra("extra_file_uri", fileUri);
                okIntent.putExtra("extra_uuid", signUuid.toString());
                okIntent.putExtra("extra_date", signDate);
                AddSignActivity.this.setResult(Activity.RESULT_OK, okIntent);
            }

            else if (msg.what == limitExceededWhat) {
                Toast.makeText(context, "非常抱歉，最多只能保存100个签名", Toast.LENGTH_SHORT)
                        .show();
                Intent limitIntent = new Intent();
                AddSignActivity.this.setResult(Activity.RESULT_OK, limitIntent);
            } else if (msg.what == saveFailedWhat) {
                Toast.makeText(context, "签名保存失败", Toast.LENGTH_SHORT).show();
                Intent failedIntent = new Intent();
                AddSignActivity.this.setResult(Activity.RESULT_OK, failedIntent);
            } else {
                return;
            }
            AddSignActivity.this.finish();
        }
    };

    /**
     * Must run after context is set in onCreate, because the dip2px calls here use it.
     */
    private void initSession() {
        // The document is created fresh on each launch; its UUID becomes the tracker's id.
        DocumentContext docContext = new DocumentContext(this);

        this.document = new SignDocument(docContext, "add sign");
        this.documentId = this.document.getUuid();

        this.statTracker = new PageList();
        this.statTracker.setUuid(this.documentId.toString());
        this.statTracker.setName("addsign");
        QuillSupport.init(this);
        // Handler bound to the main looper, because this runs on the main thread.
        uiHandler = new Handler();
        // 初始化uuid
        signUuid = UUID.fromString(getIntent().getStringExtra("extra_uuid"));

        // 初始化PenseekbarDrawable
        PaintDrawable seekbarPaintDrawable = new PaintDrawable(getResources()
                .getColor(R.color.gray_white_bg));
        // Layer 0: a 25dp circle drawn as a 3px outline.
        seekbarPaintDrawable.getPaint().setStyle(Paint.Style.STROKE);
        seekbarPaintDrawable.getPaint().setStrokeWidth(3f);
        seekbarPaintDrawable.setCornerRadius(360.0f);
        seekbarPaintDrawable.setIntrinsicWidth(DensityUtils.dip2px(context, 25));
        seekbarPaintDrawable.setIntrinsicHeight(DensityUtils.dip2px(context, 25));
        thumbLayers[0] = seekbarPaintDrawable;
        // Layer 1: a filled 20dp white circle. LayerDrawable stretches layers to its bounds, so
        // the insets set later decide the visible sizes.
        PaintDrawable innerPaintDrawable = new PaintDrawable(getResources()
                .getColor(R.color.white));
        innerPaintDrawable.setCornerRadius(360.0f);
        innerPaintDrawable.setIntrinsicWidth(DensityUtils.dip2px(context, 20));
        innerPaintDrawable.setIntrinsicHeight(DensityUtils.dip2px(context, 20));

        thumbLayers[1] = innerPaintDrawable;

        // A replacement table is accepted only with exactly 10 entries, because every lookup
        // indexes it by gear 0 to 9.
        if (AppConfig.penThicknesses != null && AppConfig.penThicknesses.length == 10) {
            penThicknessValues = AppConfig.penThicknesses;
        }

    }

    /**
     * Resolves the starting pen colour and gear, binds listeners and starts input. Brush options
     * from the SDK take precedence. Otherwise the preference keys "pencolor" and "penposition"
     * apply, with defaults of the black resource colour and gear index 3.
     */
    private void initViews() {
        // 从sdk获取到的画笔相关的设置
        if (WellSign.getInstance(context).getBrushOptions() != null) {
            brushOptions = WellSign.getInstance(context).getBrushOptions();
        }
        // 顶部
        rotateButton = (ImageView)findViewById(R.id.iv_rotate);
        rotateButton.setOnClickListener(this);
        // 底部
        editLayout = (LinearLayout) findViewById(R.id.ll_addsign_edit);
        bottomLayout = (RelativeLayout) findViewById(R.id.ll_addsign_save_close);
        // 定义底部标签图片和文本项
        clearButton = (ImageView) findViewById(R.id.tv_addsign_clear);
        clearButton.setOnClickListener(this);
        // 设置是否激活而不是是否可见
        clearButton.setEnabled(false);
        eraserButton = (ImageView) findViewById(R.id.tv_addsign_eraser);
        eraserButton.setOnClickListener(this); // 直接调用实现View.OnClickListener接口


        penThicknessButton = (ImageView) findViewById(R.id.img_addsign_penthickness);
        penThicknessButton.setOnClickListener(this); // 选择画笔粗细

        blackPenButton = (ImageView) findViewById(R.id.img_addsign_black);
        blackPenButton.setOnClickListener(this);

        redPenButton = (ImageView) findViewById(R.id.img_addsign_red);
        redPenButton.setOnClickListener(this);

        bluePenButton = (ImageView) findViewById(R.id.img_addsign_blue);
        bluePenButton.setOnClickListener(this);

        grayPenButton = (ImageView) findViewById(R.id.img_addsign_gray);
        grayPenButton.setOnClickListener(this);

        closeButton = (ImageView) findViewById(R.id.img_addsign_close);
        closeButton.setOnClickListener(this);

        saveButton = (ImageView) findViewById(R.id.img_addsign_save);
        saveButton.setOnClickListener(this);

        handWriterView = (HandWriterView) findViewById(R.id.addsign_handwriteview);
        handWriterView.setUndoMgr(undoManager);


        undoManager.setListener(this);
        handWriterView.setOnGraphicsModifiedListener(undoManager);

        // The view loads its own settings from the same default preferences before the explicit
        // colour and thickness below override them.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);//加载笔迹颜色和粗细
        handWriterView.loadSettings(sp);

        penColor = sp.getInt("pencolor",getResources().getColor(R.color.pen_black_new));

        if (brushOptions != null){// 要是有brushOptions的话
            // Options count gears from 1, so gear 1 becomes index 0.
            penGearIndex = brushOptions.getSignBrushGear() - 1;
            // When options carry no default colour, applyPenColor is not called, and the view
            // keeps the colour loadSettings gave it.
            if(brushOptions.getSignBrushDefaultColor() != null){ // 初始化笔迹颜色

                if (brushOptions.getSignBrushDefaultColor() == BrushOptions.BrushColor.BlACK) {
                    penColor = getResources().getColor(R.color.pen_black_new);

                } else if (brushOptions.getSignBrushDefaultColor() == BrushOptions.BrushColor.RED) {
                    penColor = getResources().getColor(R.color.pen_red_new);

                } else if (brushOptions.getSignBrushDefaultColor() == BrushOptions.BrushColor.BLUE) {
                    penColor = getResources().getColor(R.color.pen_blue_new);

                } else if (brushOptions.getSignBrushDefaultColor() == BrushOptions.BrushColor.GRAY) {
                    penColor = getResources().getColor(R.color.pen_gray_new);

                }else{
                    // A colour outside the four known enum values falls back to the stored
                    // preference.
                    penColor = sp.getInt("pencolor",getResources().getColor(R.color.pen_black_new));
                }
                // 初始化handwriteview笔迹颜色
                this.applyPenColor(penColor);

            }
        }else{ // 没有的话
            penGearIndex = sp.getInt("penposition", 3);
            penColor = sp.getInt("pencolor",getResources().getColor(R.color.pen_black_new));
            this.applyPenColor(penColor);

        }
        // Caps the index against the 10-entry thickness table: a stored or configured value of 10
        // or more is replaced by 3. For example, brush gear 12 gives index 11, which is reset to
        // 3.
        if(penGearIndex >= 10){
            penGearIndex = 3;
        }


        handWriterView.setZoom(false);
        // Applies the thickness for the resolved gear; this is where an out-of-range index would
        // fail.
        applyPenThickness(penThicknessValues[penGearIndex]);

        handWriterView.setOnGraphicsModifiedListener(undoManager);
        handWriterView.setOnInputListener(this);

        handWriterView.startInput();
        handWriterView.setToolType(OverlayView.ToolType.FOUNTAINPEN);
        // Keeps existing page content and refreshes instead of clearing.
        refreshCanvas(false);

        // 轻点气泡和蒙版添加布局
        editLayoutParams = (RelativeLayout.LayoutParams) editLayout.getLayoutParams();
        // Looked up alongside the edit-bar parameters; not read elsewhere in this class.
        saveLayoutParams = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
        // The mask shown over an empty page. add hides it on the first stroke, and remove shows it
        // again when the page becomes empty.
        maskLayout = (LinearLayout) findViewById(R.id.ll_zhezhao);
    }

    /**
     * Highlights the icon whose resource colour equals the view's pen colour. If the colour
     * matches none of the four, for example a stored colour from elsewhere, the icons are left as
     * they were. It runs on resume and after every colour click.
     */
    private void updateColorIcons() {
        if (handWriterView.getPenColor() == getResources().getColor(R.color.pen_black_new)) {
            blackPenButton.setImageResource(R.mipmap.icon_addsign_black_selected);
            redPenButton.setImageResource(R.mipmap.icon_addsign_red_normal);
            bluePenButton.setImageResource(R.mipmap.icon_addsign_blue_normal);
            grayPenButton.setImageResource(R.mipmap.icon_addsign_gray_normal);

        } else if (handWriterView.getPenColor() == getResources().getColor(R.color.pen_red_new)) {
            blackPenButton.setImageResource(R.mipmap.icon_addsign_black_normal);
            redPenButton.setImageResource(R.mipmap.icon_addsign_red_selected);
            bluePenButton.setImageResource(R.mipmap.icon_addsign_blue_normal);
            grayPenButton.setImageResource(R.mipmap.icon_addsign_gray_normal);

        } else if (handWriterView.getPenColor() == getResources().getColor(R.color.pen_blue_new)) {
            blackPenButton.setImageResource(R.mipmap.icon_addsign_black_normal);
            redPenButton.setImageResource(R.mipmap.icon_addsign_red_normal);
            bluePenButton.setImageResource(R.mipmap.icon_addsign_blue_selected);
            grayPenButton.setImageResource(R.mipmap.icon_addsign_gray_normal);

        } else if (handWriterView.getPenColor() == getResources().getColor(R.color.pen_gray_new)) {
            blackPenButton.setImageResource(R.mipmap.icon_addsign_black_normal);
            redPenButton.setImageResource(R.mipmap.icon_addsign_red_normal);
            bluePenButton.setImageResource(R.mipmap.icon_addsign_blue_normal);
            grayPenButton.setImageResource(R.mipmap.icon_addsign_gray_selected);
        }
    }

    /**
     * Shows no colour as active; used when the eraser is selected.
     */
    private void resetColorIcons() {
        blackPenButton.setImageResource(R.mipmap.icon_addsign_black_normal);
        redPenButton.setImageResource(R.mipmap.icon_addsign_red_normal);
        bluePenButton.setImageResource(R.mipmap.icon_addsign_blue_normal);
        grayPenButton.setImageResource(R.mipmap.icon_addsign_gray_normal);

    }

    /**
     * 显示画笔粗细选择
     */
    private void showPenSizePopup() {

        // The popup, its text, its seek bar and its measured size are created once and reused on
        // later opens.
        if (penSizePopup == null) {
            View penPopView = LayoutInflater.from(context).inflate(
                    R.layout.pop_addsign_pensetting, null);

            // 设置内部组件 ，选择当前画笔大小，并显示
            penSizeText = (TextView) penPopView.findViewById(R.id.tv_pop_pen_size);
            penSizeSeekBar = (SeekBar) penPopView.findViewById(R.id.seekbar_pop_pensize);
            // 设置弹出框
            penSizePopup = new PopupWindow(penPopView, DensityUtils.dip2px(context, 280),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置弹出框按键响应
            penSizeSeekBar.setOnSeekBarChangeListener(penSizeListener);

            // Passing 0 for both specs measures the content unconstrained, giving its natural size
            // before it is ever shown.
            penPopView.measure(0, 0);
            // 获得弹出待控件的高度和宽度
            popupHeight = penPopView.getMeasuredHeight();
            popupWidth = penPopView.getMeasuredWidth();
        }
        // 实时设置为当前画笔大小
        float penSize = handWriterView.getPenThickness();
        // Exact float comparison against the table. When the current thickness matches no entry,
        // the text, progress and inset keep their previous values. setProgress notifies
        // penSizeListener when the value changes, which updates penSizeLevel before the thumb is
        // rebuilt below.
        if (penSize == penThicknessValues[0]) {
            penThicknessPx = DensityUtils.dip2px(context, 11);
            penSizeText.setText("1");
            penSizeSeekBar.setProgress(0);
        } else if (penSize == penThicknessValues[1]) {
            penThicknessPx = DensityUtils.dip2px(context, 9);
            penSizeText.setText("2");
            penSizeSeekBar.setProgress(10);
        } else if (penSize == penThicknessValues[2]) {
            penThicknessPx = DensityUtils.dip2px(context, 8);
            penSizeText.setText("3");
            penSizeSeekBar.setProgress(20);
        } else if (penSize == penThicknessValues[3]) {
            penThicknessPx = DensityUtils.dip2px(context, 7);
            penSizeText.setText("4");
            penSizeSeekBar.setProgress(30);
        } else if (penSize == penThicknessValues[4]) {
            penThicknessPx = DensityUtils.dip2px(context, 6);
            penSizeText.setText("5");
            penSizeSeekBar.setProgress(40);
        } else if (penSize == penThicknessValues[5]) {
            penThicknessPx = DensityUtils.dip2px(context, 5);
            penSizeText.setText("6");
            penSizeSeekBar.setProgress(50);
        } else if (penSize == penThicknessValues[6]) {
            penThicknessPx = DensityUtils.dip2px(context, 4);
            penSizeText.setText("7");
            penSizeSeekBar.setProgress(60);
        } else if (penSize == penThicknessValues[7]) {
            penThicknessPx = DensityUtils.dip2px(context, 3);
            penSizeText.setText("8");
            penSizeSeekBar.setProgress(70);
        } else if (penSize == penThicknessValues[8]) {
            penThicknessPx = DensityUtils.dip2px(context, 2);
            penSizeText.setText("9");
            penSizeSeekBar.setProgress(80);
        } else if (penSize == penThicknessValues[9]) {
            penThicknessPx = DensityUtils.dip2px(context, 1);
            penSizeText.setText("10");
            penSizeSeekBar.setProgress(90);
        }
        // Same thumb construction as in onProgressChanged, so the thumb reflects a colour change
        // even when the progress did not move.
        PaintDrawable paintDrawable = new PaintDrawable(handWriterView.getPenColor());
        paintDrawable.setCornerRadius(360.0f);
        paintDrawable.setIntrinsicWidth(DensityUtils.dip2px(context, penSizeLevel));
        paintDrawable.setIntrinsicHeight(DensityUtils.dip2px(context, penSizeLevel));
        thumbLayers[2] = paintDrawable;
        LayerDrawable layerDrawable = new LayerDrawable(thumbLayers);
        layerDrawable.setLayerInset(0, 0, 0, 0, 0);
        layerDrawable.setLayerInset(1, 1, 1, 1, 1);
        layerDrawable.setLayerInset(2, penThicknessPx, penThicknessPx, penThicknessPx,
                penThicknessPx);
        penSizeSeekBar.setThumb(layerDrawable);
        // Only positions the popup when it is not already showing; the content above is refreshed
        // on every call.
        if (!penSizePopup.isShowing()) {
            int[] location = new int[2];
            // 获取在当前窗体内的绝对坐标
            penThicknessButton.getLocationOnScreen(location);
            int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            // 先通知要显示的View怎么显示自己，然后你才能通过getMeasureWidth获得宽度和getMeasureHeight获得高度
            penThicknessButton.measure(widthSpec, heightSpec);
            int width = penThicknessButton.getMeasuredWidth();
            // Gravity 0 with screen coordinates places the popup's top-left at one button-width
            // left of the button and popupHeight above it. For example, a button at (900, 1000)
            // that is 60px wide, with a 200px-high popup, opens it at (840, 800).
            penSizePopup.showAtLocation(penThicknessButton, 0, location[0]
                    - width, location[1] - popupHeight);
        }

    }

    /**
     * 需要容器视图已显示出来，否则宽高都是0
     */
    private void updateCanvasOffset() {
        // Runs after the next layout pass, so the window frame is valid. Portrait uses display
        // height minus the frame top; landscape also subtracts 35dp. For example, a display height
        // of 1920 with the frame top at 60 gives 1860 in portrait.
        handWriterView.post(new Runnable() {
            public void run() {
                Rect frame = new Rect();
                AddSignActivity.this.getWindow().getDecorView()
                        .getWindowVisibleDisplayFrame(frame);

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                    portraitHeight = getWindowManager().getDefaultDisplay().getHeight();
                    visibleHeightOffset  = portraitHeight - frame.top;

                }else{
                    landscapeHeight = getWindowManager().getDefaultDisplay().getHeight();
                    visibleHeightOffset  = landscapeHeight - frame.top - ScreenUtils.dp2px(AddSignActivity.this,35);
                }
            }
        });
    }

    /**
     * Places the file in the cache directory, creating it if needed, and names it from signUuid.
     * deleteOnExit only registers the file for removal when the VM exits normally.
     */
    private File createOutputFile() {// 创建文件
        String filename = createFileName();
        File directory = new File(AppConfig.signCachePath);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        File outputFile = new File(directory.getAbsolutePath(), filename);
        outputFile.deleteOnExit();
        return outputFile;
    }

    private String createFileName() {
        return UuidFileNames.toFileName(signUuid);
    }

    /**
     * Must run on the UI thread. It renders the whole decor view into its drawing cache and cuts
     * out a handWriterView-sized region starting at y = statusBarHeight / 2 + edit bar height. For
     * example, a 60px status bar and a 120px edit bar start the cut at y 150. createBitmap throws
     * if that region runs past the cached bitmap.
     */
    private Bitmap captureCanvas() {//截取手写view中的图片
        View contentView = getWindow().getDecorView();
        contentView.setDrawingCacheEnabled(true);
        contentView.buildDrawingCache();
        Bitmap viewBitmap = contentView.getDrawingCache();
        Rect frame = new Rect();
        this.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        int width = this.getWindowManager().getDefaultDisplay().getWidth();// 获取到手机的宽度
        int height = this.getWindowManager().getDefaultDisplay().getHeight();// 获取到手机的高度

        Bitmap bitmap = Bitmap.createBitmap(viewBitmap, 0, statusBarHeight / 2 + editLayoutParams.height,
                handWriterView.getWidth(), handWriterView.getHeight());
        // The cache is released after the cut-out has been taken from it.
        contentView.destroyDrawingCache();
        contentView.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * 保存当前画笔颜色和粗细档位到SharedPreferences
     */
    private void savePenSettings() {

        // Any failure while saving preferences is swallowed, so closing or saving never fails
        // because of it.
        try {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(AddSignActivity.this);
            SharedPreferences.Editor e = sp.edit();
            if (handWriterView.getToolType() != null && handWriterView != null) {
                int penColor = handWriterView.getPenColor();
                // Stores the gear index 0 to 9, not the thickness; initViews reads it back under
                // the same key.
                int penSize = penGearIndex;
                e.putInt("pencolor", penColor);

                e.putInt("penposition", penSize);
                // commit writes synchronously, before the caller finishes or starts the save
                // thread.
                e.commit(); // 提交保存色彩和笔尖状态到SharePreferences

            }
        } catch (Exception e) {
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before initSession and initViews, which both use it.
        context = this;

        int layoutId = 0;
        // 设置竖屏
        if(PrefsUtils.getBoolean(this,"sign_mode_vertical",false)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            layoutId = R.layout.activity_add_sign_port;

        }else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            layoutId = R.layout.activity_add_sign_land;

        }
        // The layout must be inflated before initViews looks up its views.
        setContentView(layoutId);
        initSession();

        initViews();
    }

    @Override
    public void overlayViewTouch(MotionEvent event) {

    }

    @Override
    public void add(SignPage page, OverlayView view) {
        // The first overlay added to an empty page hides the mask and rotate button and enables
        // clear; remove(strokes) reverses this.
        if(maskLayout.getVisibility() == View.VISIBLE){
            rotateButton.setVisibility(View.GONE);
            maskLayout.setVisibility(View.GONE);
        }
        clearButton.setEnabled(true);

        System.out.println("走addsign里面的添加数据了");

        handWriterView.add(view);

    }

    @Override
    public void add(SignPage page, LinkedList<StrokeSegment> strokes) {
        // When strokes belong to another page, that page becomes current first. The assertion
        // throws AssertionFailedError if the page is not in this document.
        if (page != handWriterView.getPage()) {
            // 不是当前页时切换到该页
            Assert.assertTrue("page not in book", document.getPages().contains(page));
            document.setCurrentPage(page);
        }
        handWriterView.add(strokes);        // 在HandWriteView中添加笔迹

    }

    @Override
    public void remove(SignPage page, OverlayView view) {// 从HandWriteView中去除view
        handWriterView.remove(view);

    }

    @Override
    public void remove(SignPage page, LinkedList<StrokeSegment> strokes) {
        // A removal that leaves the page empty restores the empty-state layout and disables clear.
        handWriterView.remove(strokes);
        if (handWriterView.getPage().isEmpty()) {
            rotateButton.setVisibility(View.VISIBLE);
            clearButton.setEnabled(false);
            maskLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void add(SignPage page, int num) {

    }

    @Override
    public void remove(SignPage page, int num) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch on the activity window dismisses an open thickness popup before normal
        // dispatch, so a tap elsewhere closes it. A tap on the thickness button then reopens it
        // through onClick.
        if (penSizePopup != null && penSizePopup.isShowing()) {
            penSizePopup.dismiss();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        // The close, back and save-result paths all end here, so the background bitmap is released
        // on each of them.
        if (screenBitmap != null) {
            screenBitmap.recycle();
            screenBitmap = null;
        }
        System.gc();
        super.finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The thickness and colour buttons all switch back to the fountain pen and leave erase
        // mode before acting.
        if (id == R.id.img_addsign_penthickness) {
            eraserButton.setImageResource(R.mipmap.icon_addsign_eraser_normal);
            handWriterView.setToolType(OverlayView.ToolType.FOUNTAINPEN);
            handWriterView.isEraseMode = false;
            showPenSizePopup();
        } else if (id == R.id.img_addsign_black) {
            eraserButton.setImageResource(R.mipmap.icon_addsign_eraser_normal);
            handWriterView.setToolType(OverlayView.ToolType.FOUNTAINPEN);
            handWriterView.isEraseMode = false;
            applyPenColor(getResources().getColor(R.color.pen_black_new));

            updateColorIcons();

        } else if (id == R.id.img_addsign_gray) {
            eraserButton.setImageResource(R.mipmap.icon_addsign_eraser_normal);
            handWriterView.setToolType(OverlayView.ToolType.FOUNTAINPEN);
            handWriterView.isEraseMode = false;
            applyPenColor(getResources().getColor(R.color.pen_gray_new));
            updateColorIcons();

        } else if (id == R.id.img_addsign_red) {
            eraserButton.setImageResource(R.mipmap.icon_addsign_eraser_normal);
            handWriterView.setToolType(OverlayView.ToolType.FOUNTAINPEN);
            handWriterView.isEraseMode = false;
            applyPenColor(getResources().getColor(R.color.pen_red_new));
            updateColorIcons();
        } else if (id == R.id.img_addsign_blue) {
            eraserButton.setImageResource(R.mipmap.icon_addsign_eraser_normal);
            handWriterView.setToolType(OverlayView.ToolType.FOUNTAINPEN);
            handWriterView.isEraseMode = false;
            applyPenColor(getResources().getColor(R.color.pen_blue_new));
            updateColorIcons();
        } else if (id == R.id.img_addsign_close) {
            // 放弃签名前保存当前画笔状态
            savePenSettings();

            Intent resultIntent = new Intent();
            resultIntent.putExtra("extra_uuid", signUuid.toString());
            AddSignActivity.this.setResult(Activity.RESULT_CANCELED,
                    resultIntent);
            AddSignActivity.this.finish();
        } else if (id == R.id.img_addsign_save) {
            // Saving an empty page only shows a toast and keeps the activity open.
            if (document.getCurrentPage().isEmpty()) {
                Toast.makeText(context, "您未书写任何内容", Toast.LENGTH_SHORT).show();
                return;
            }
            //保存签名
            final String signFilePath = AppConfig.signDataPath;
            File directory = new File(signFilePath);
            if (!directory.exists()) {
                directory.mkdirs();
            }

            // Preferences are stored before the capture, so the pen choice survives even if the
            // save later fails.
            savePenSettings();
            // The capture happens here on the UI thread because it reads the view hierarchy; the
            // worker thread only uses the resulting bitmap.
            final Bitmap bitmap = captureCanvas();
            // 弹窗初始化
            LoadingDialog2.show(context, "正在保存签名...");

            // Builds the stroke JSON, writes files and broadcasts their paths off the UI thread,
            // then reports the outcome to resultHandler.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // 建立点阵图信息的json串
                        LinkedList<StrokeSegment> segments = document.getCurrentPage().getStrokeSegments();

                        // Keys are segment indexes; segments whose stroke list is null are left
                        // out.
                        Map<Integer, List<StrokeElement>> strokesMap = new HashMap<Integer, List<StrokeElement>>();
                        List<Float> xCoordinate = new ArrayList<Float>();
                        List<Float> yCoordinate = new ArrayList<Float>();

                        for (int i = 0; i < segments.size(); i++) {
                            StrokeSegment strokeSegments = segments.get(i);

                            if (strokeSegments.getStrokes() != null) {
                                strokesMap.put(i, strokeSegments.getStrokes());


                            }
                        }

                        if(strokesMap.values() == null){
                            Message msg = new Message();
                            msg.what = saveFailedWhat;
                            resultHandler.sendMessage(msg);
                            return;
                        }

                        // Flattens every point of every stroke into two parallel lists, one for x
                        // and one for y, for the bounds calculation.
                        for (List<StrokeElement> list : strokesMap.values()) {

                            for (StrokeElement pathElement : list) {
                                LinkedList<GraphicsElement.Point> points = pathElement.getPoints();

                                for (int i = 0; i < points.size(); i++) {
                                    xCoordinate.add(points.get(i).x);
                                    yCoordinate.add(points.get(i).y);
                                }

                            }
                        }

                        // Besides returning the rectangle, computeBounds stores
                        // minX/minY/maxX/maxY, which the loop below uses to shift points.
                        RectF rectF = computeBounds(xCoordinate, yCoordinate);

                        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSS");
                        Date date = new Date();
                        signDate = df.format(date);
                        JSONArray jsonArrays = new JSONArray();
                        // Each segment becomes one line object. Its colour is that of the last
                        // stroke in the list, or 0 if the list is empty, and each stroke is one
                        // string of "(x,y)" pairs relative to the bounds' top-left. For example,
                        // point (120.5, 80) with minimum (100, 50) becomes "(20.5,30.0)".
                        for (List<StrokeElement> list : strokesMap.values()) {

                            JSONObject jsonObject = new JSONObject();
                            JSONArray jsonArray = new JSONArray(); // points合集



                            int color = 0;
                            for (StrokeElement pathElement : list) {
                                color = pathElement.getColor();
                                LinkedList<GraphicsElement.Point> points = pathElement.getPoints();

                                StringBuffer sb = new StringBuffer();
                                for (int i = 0; i < points.size(); i++) {
                                    sb.append("(" + (points.get(i).x - minX) + ","
                                            + (points.get(i).y - minY) + ")");
                                }
                                jsonArray.put(sb);
                            }


                            String hexColor = BitmapUtils.toHexColor(color); // 笔迹颜色
                            jsonObject.put("color", hexColor);
                            jsonObject.put("gridArray", jsonArray);
                            jsonArrays.put(jsonObject);
                        }
                        JSONObject jsonObject = new JSONObject();

                        jsonObject.put("id", signDate); // 签名id
                        // Width and height of the stroke bounds as "w,h". For example, a minimum
                        // of (100, 50) and a maximum of (400, 200) give "300.0,150.0".
                        jsonObject.put("bornRectSize", (maxX - minX)
                                + "," + (maxY - minY)); // 矩形边框大小
                        jsonObject.put("lineArray", jsonArrays); // 笔迹集合
                        // First file: the stroke JSON, named by timestamp with a .txt extension.
                        String filePath = signFilePath + "/" + signDate + ".txt";
                        File file = new File(filePath);
                        // Creates only the immediate parent directory; the top-level directory was
                        // already created before the thread started.
                        if (!file.exists()) {
                            File dir = new File(file.getParent());
                            dir.mkdir();
                            file.createNewFile();
                        }
                        FileOutputStream outStream = new FileOutputStream(file);
                        try {
                            outStream.write(jsonObject.toString().getBytes());
                        } finally {
                            outStream.close();
                        }

                        // Truncates the float bounds to ints and widens an empty axis to 1 pixel
                        // so cropBitmap gets at least 1x1. For example, left 100.7 and right 100.9
                        // become 100 and max(100, 101) = 101.
                        Rect rect = new Rect((int) rectF.left, (int) rectF.top,
                                Math.max((int) rectF.right, (int) rectF.left + 1),
                                Math.max((int) rectF.bottom, (int) rectF.top + 1));

                        Bitmap bitmaps = cropBitmap(bitmap, rect, Bitmap.Config.ARGB_4444);
                        Bitmap bitmaps2 = BitmapUtils.convertBitmap(bitmaps);

                        // saveBitmap receives a path without an extension plus "png"; the lines
                        // below read the file back as imgPath + ".png".
                        String imgPath = signFilePath + "/" + signDate;
                        BitmapUtils.saveBitmap(bitmaps2, imgPath, "png");
                        File outFile1 = new File(imgPath + ".png");
                        // The PNG is copied into the uuid-named cache file, and that file's URI is
                        // what the caller receives.
                        File outFile = createOutputFile();
                        ScreenUtils.copyFile(outFile1.getAbsolutePath(),
                                outFile.getAbsolutePath());
                        // Second file: the same JSON object with the base64 PNG added as
                        // "signSnap", written under the timestamp with no extension.
                        String imgBuffer = encodeFileToBase64(imgPath + ".png");
                        jsonObject.put("signSnap", imgBuffer);

                        String signSnap = signFilePath + "/" + signDate;
                        File signSnaps = new File(signSnap);
                        if (!signSnaps.exists()) {

                            File dir = new File(signSnaps.getParent());//获取父目录
                            dir.mkdir();
                            signSnaps.createNewFile();

                        }
                        FileOutputStream outSignStream = new FileOutputStream(signSnaps);
                        try {
                            outSignStream.write(jsonObject.toString().getBytes());
                        } finally {
                            outSignStream.close();
                        }

                        // 对资源进行回收
                        bitmap.recycle();
                        // The captured bitmap and both derived bitmaps are released after both
                        // files are written.
                        bitmaps.recycle();
                        bitmaps2.recycle();


                        // The action string comes from a string resource; receivers registered
                        // with LocalBroadcastManager get the PNG, text and snapshot paths plus the
                        // date.
                        Intent intent = new Intent(getResources().getString(R.string.upload_sign_data));
                        intent.putExtra("imgPath", imgPath + ".png");
                        intent.putExtra("textPath", filePath);
                        intent.putExtra("date", signDate);
                        intent.putExtra("signSnap", signSnap);
                        LocalBroadcastManager.getInstance(context)
                                .sendBroadcast(intent);

                        // A success message carries the cache file's URI string for resultHandler
                        // to return.
                        Message msg = new Message();
                        msg.what = saveOkWhat;
                        msg.obj = Uri.fromFile(outFile).toString();
                        AddSignActivity.this.resultHandler.sendMessage(msg);
                    } catch (IOException | JSONException e) {
                        Message msg = new Message();
                        msg.what = saveFailedWhat;

                        AddSignActivity.this.resultHandler.sendMessage(msg);
                    }

                }
            }).start();
        } else if (id == R.id.tv_addsign_clear) {
            // Clearing goes through discardCurrentChanges2 rather than the undo callbacks
            // directly.
            discardCurrentChanges2();

        } else if (id == R.id.tv_addsign_eraser) {
            // Selecting the eraser highlights its icon and unhighlights every colour until a
            // colour or the thickness button is pressed again.
            eraserButton.setImageResource(R.mipmap.icon_addsign_eraser_selected);
            resetColorIcons();
            handWriterView.setToolType(OverlayView.ToolType.ERASER);
            handWriterView.isEraseMode = true;
        } else if (id == R.id.iv_rotate) {

            // Flips the stored flag and requests the opposite orientation. The layout itself is
            // chosen from the flag in onCreate, so it takes effect when the activity is created
            // again.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                PrefsUtils.putBoolean(context,"sign_mode_vertical",false);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            }else {
                PrefsUtils.putBoolean(context,"sign_mode_vertical",true);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            }

        }

    }

    private void discardCurrentChanges2() {
        // Wipes the view's canvas to transparent pixels before the view clears its own content.
        handWriterView.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        handWriterView.clear();


    }

    @Override
    public void onParsePDFBitmap(int current, int count, float percentage,
                                 boolean isUpdated) {
        // Page bitmap events always rebind the page with clear=true.
        refreshCanvas(true);
    }

    @Override
    public void onStrokeFinishedListener() {

    }

    @Override
    public void onEditImageListener(ImageElement image) {

    }

    @Override
    public void onEditTextListener(TextElement text) {

    }

    @Override
    public void onPickAreaListener(AreaElement area) {

    }

    @Override
    public void onGraphicsChanged(int pageIndex, boolean isModified) {

    }

    @Override
    public void onShowGrahicsToolBar(GraphicsElement graphics) {

    }

    @Override
    public void onShowTextViewListener(TextElement text) {

    }

    @Override
    public void onPickImageListener(ImageElement image) {

    }

    @Override
    public boolean onNextPage(float velocity) {
        return false;
    }

    @Override
    public boolean onPrePage(float velocity) {
        return false;
    }

    @Override
    public void onSingleClick() {

    }


    /**
     * Back saves the pen settings and returns RESULT_OK with only the uuid. It finishes directly
     * without calling the superclass.
     */
    public void onBackPressed() {
        savePenSettings();
        Intent resultIntent = new Intent();

        resultIntent.putExtra("extra_uuid", signUuid.toString());
        AddSignActivity.this.setResult(
                Activity.RESULT_OK,
                resultIntent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Syncs the colour icons with the pen colour restored in initViews.
        updateColorIcons();
    }

    @Override
    protected void onDestroy() {
        // Detaches from the shared undo manager before destruction.
        undoManager.setListener(null);
        super.onDestroy();
    }

    /**
     * 计算笔迹点集的外接矩形
     * @param xCoordinate
     * @param yCoordinate
     * @return 外接矩形，点集为空时返回null
     */
    public RectF computeBounds(List<Float> xCoordinate,
                               List<Float> yCoordinate) {

        // Returns null when either list is empty. Both lists are expected to have the same length,
        // because y is read by the same index as x.
        if (xCoordinate.size() == 0 || yCoordinate.size() == 0)
            return null;

        // Starts from the first point and widens the box point by point. For example, (3,7), (1,9)
        // and (5,2) give left 1, top 2, right 5, bottom 9.
        float minimumX = xCoordinate.get(0);
        float minimumY = yCoordinate.get(0);
        float maximumX = xCoordinate.get(0);
        float maximumY = yCoordinate.get(0);

        for (int i = 1; i < xCoordinate.size(); i++) {
            float point_X = xCoordinate.get(i);
            float point_Y = yCoordinate.get(i);
            minimumX = Math.min(minimumX, point_X);
            maximumX = Math.max(maximumX, point_X);
            minimumY = Math.min(minimumY, point_Y);
            maximumY = Math.max(maximumY, point_Y);

        }

        // Shared fields written from the save worker thread and read there when the JSON is built.
        minX = minimumX;
        minY = minimumY;
        maxX = maximumX;
        maxY = maximumY;

        return new RectF(minimumX, minimumY, maximumX, maximumY);

    }

    /**
     * 文件转base64编码
     *
     * @param path 文件路径
     * @return base64编码信息，不带文件头
     */
    public String encodeFileToBase64(String path) {
        // Returns null when the file cannot be opened or read.
        String base64 = null;
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            // For a FileInputStream, available() gives the remaining file length, so a single read
            // fills the buffer.
            byte[] bytes = new byte[in.available()];
            in.read(bytes);
            // Base64.DEFAULT inserts line breaks into the output, and no data-URI header is added.
            base64 = Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    // The stream is closed even when reading failed.
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return base64;
    }




}
