package com.nj.wellsign.young.verticalScreen.hq.display;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.PaintDrawable;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.nj.wellsign.young.quill.OverlayView;
import com.nj.wellsign.young.quill.QuillCallback;
import com.nj.wellsign.young.quill.data.document.Book;
import com.nj.wellsign.young.quill.data.document.undo.UndoManager;
import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.DV_DocViewer;
import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.DV_PageContainer;
import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.HQ_OverlayView;
import com.nj.wellsign.young.verticalScreen.hq.manager.App;
import com.nj.wellsign.young.verticalScreen.hq.manager.plat.HqFragmentActivity;
import com.nj.wellsign.young.verticalScreen.hq.manager.util.AppDisplay;
import com.nj.wellsign.young.wellsignsdk.R;
import com.nj.wellsign.young.wellsignsdk.adapter.ThumbnailAdapter;
import com.nj.wellsign.young.wellsignsdk.common.AppConfig;
import com.nj.wellsign.young.wellsignsdk.common.DensityUtils;
import com.nj.wellsign.young.wellsignsdk.bean.SignUser;
import com.nj.wellsign.young.wellsignsdk.bean.VerticalThumbnailInfo;
import com.nj.wellsign.young.wellsignsdk.entrance.OpenFileCallBack;
import com.nj.wellsign.young.wellsignsdk.entrance.SignStrokeCountCallBack;
import com.nj.wellsign.young.wellsignsdk.entrance.SignVerticalCallBack;
import com.nj.wellsign.young.wellsignsdk.entrance.WellSign;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class SignVerticalViewActivity extends HqFragmentActivity implements QuillCallback {
    //回调通知页码被更改
    public static interface HQPageIndexChangedCallback {
        /**
         * 阅读界面页码更新回调
         */
        public void onPageIndexChanged(int index);
    }
    private static RelativeLayout mActivityLayout;
    private Book book;
    private Dialog graphicsToolBar;
    private HQ_OverlayView handWriterView;
    private ImageView imgAllClear;
    private ImageView imgEraser;
    private ImageView imgPenColor;
    private LinearLayout llUserSelfSignInfoView;
    private LinearLayout llUserSelfThumbView;
    private DV_DocViewer mDocViewer;
    private Display mRead;
    private OpenFileCallBack openCallBack;
    private DV_PageContainer pageContainer;
    private View panelView;
    private PopupWindow penSettingWindow;
    private SeekBar penThickSeekBar;
    private RelativeLayout rlLoadMoreRoot;
    private SignStrokeCountCallBack signStrokeCountCallBack;
    ThumbnailAdapter thumbAdapter;
    private TextView tvPenThick;
    private SignVerticalCallBack userCallBack;
    private HQPageIndexChangedCallback userPageIndexChangeCallback;
    private final UndoManager mUndomgr = UndoManager.getInstance();
    private int mLayout = 6;
    private List<VerticalThumbnailInfo> thumbData = new ArrayList<>();
    private int size;
    private int mPenSizeIndex;
    private Drawable[] array;
    private boolean loadMoreLock;
    RadioGroup.OnCheckedChangeListener onCheckedChangeListener;
    SeekBar.OnSeekBarChangeListener onSeekBarChangeListener;

    protected void openHQFile(String filepath, int readMode, String displayLib, String displayFileName) throws Exception {
        // The display name goes into global AppConfig and applies to whatever file is opened next.
        AppConfig.displayName = displayFileName;
        openHQFile(filepath, readMode, displayLib);
    }

    protected void openHQFile(String filepath, int readMode, String displayLib, String displayFileName, OpenFileCallBack callback) throws Exception {
        // The callback is stored before opening so it is already set when the open reports back.
        this.openCallBack = callback;
        openHQFile(filepath, readMode, displayLib, displayFileName);
    }

    protected void openHQFile(String filepath, OpenFileCallBack callback) {
        this.openCallBack = callback;
        openHQFile(filepath);
    }

    protected void openHQScrawlSettingPanel(final View view) {
        // A null view keeps the previous anchor. When no anchor was ever set, the popup anchors on
        // imgPenColor.
        if (view != null) {
            this.panelView = view;
        }
        // Clear and eraser icons return to their normal state while the pen is selected.
        imgAllClear.setImageResource(R.mipmap.icon_all_clear_normal);
        imgEraser.setImageResource(R.mipmap.icon_eraser_normal);
        imgPenColor.setImageResource(getCurrentPenImageResource());
        // If the current tool is not the fountain pen, the first call switches into scrawl mode;
        // once the pen is active, the call opens the pen settings popup instead.
        if (handWriterView.getToolType() != OverlayView.ToolType.FOUNTAINPEN) {
            enterHQScrawlMode();
        } else {
            showPenSettingWindow();
        }
    }

    protected void redo() {
        // Undo and redo act only on the overlay's current page index.
        mUndomgr.redo(handWriterView.indexPage);
    }

    protected void registerHQSigner(String signerId, String signerDeviceId, String signerSecretId) {
        AppConfig.signUser = new SignUser(signerId, signerDeviceId, signerSecretId);
    }

    protected abstract void releaseCameraFunction();

    protected void setHQAutoDetectePen(boolean isOnlyEpenInputSignature) {
        //笔迹核心功能已加锁
        if (!WellSign.isPermissionGranted()) {
            return;
        }
        // Persisted under "auto_detecte_pen" so the choice is kept across launches. The same flag
        // drives both pen detection and pen-only input.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("auto_detecte_pen", isOnlyEpenInputSignature).apply();
        handWriterView.autoDetectePen = isOnlyEpenInputSignature;
        handWriterView.onlyEPenInput = isOnlyEpenInputSignature;
    }

    protected void setHQCallBack(SignVerticalCallBack callBack) {
        this.userCallBack = callBack;
    }

    protected void setHQCustomedPenColor(int a, int r, int g, int b) {
        setPenColor(Color.argb(a, r, g, b));
    }

    protected void setHQDefaultUsePen(boolean isOnlyPenInput) {
        //笔迹核心功能已加锁
        if (!WellSign.isPermissionGranted()) {
            return;
        }
        AppConfig.defaultUsePen = isOnlyPenInput;
    }

    protected void setHQPageIndexChangedListener(HQPageIndexChangedCallback callBack) {
        this.userPageIndexChangeCallback = callBack;
    }

    protected void setHQPdfDisplayMargin(final float leftPadding, final float topPadding, final float rightPadding, final float bottomPadding) {
        // Posted to the UI thread so callers may invoke it from any thread. Values are in dp and
        // are converted to px before reaching App.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int margin_start = AppDisplay.dip2px(SignVerticalViewActivity.this, leftPadding);
                int margin_top = AppDisplay.dip2px(SignVerticalViewActivity.this, topPadding);
                int margin_end = AppDisplay.dip2px(SignVerticalViewActivity.this, rightPadding);
                int margin_bottom = AppDisplay.dip2px(SignVerticalViewActivity.this, bottomPadding);
                App.instance().setPdfDisplayMargin(margin_start, margin_top, margin_end, margin_bottom);
            }
        });
    }

    protected void setHQPenColor(int penColor) {
        //0-黑 1-灰 2-红 3-蓝 4-紫 5-橙 6-绿
        if (penColor == 0) {
            // Values outside 0 to 6 leave the pen colour unchanged.
            setPenColor(getResources().getColor(R.color.pen_black_new));
        } else if (penColor == 1) {
            setPenColor(getResources().getColor(R.color.pen_gray_new));
        } else if (penColor == 2) {
            setPenColor(getResources().getColor(R.color.pen_red_new));
        } else if (penColor == 3) {
            setPenColor(getResources().getColor(R.color.pen_blue_new));
        } else if (penColor == 4) {
            setPenColor(getResources().getColor(R.color.pen_violet_new));
        } else if (penColor == 5) {
            setPenColor(getResources().getColor(R.color.pen_orange_new));
        } else if (penColor == 6) {
            setPenColor(getResources().getColor(R.color.pen_green_new));
        }
    }

    protected void setHQPenThikcness(int penThickness) {
        //取值1-11，超出范围时默认是3
        if (penThickness < 1 || penThickness > 11) {
            mPenSizeIndex = 3;
            handWriterView.setPenThickness(AppConfig.penSizes[2]);
        } else {
            mPenSizeIndex = penThickness;
            setPenThickness(AppConfig.penSizes[penThickness - 1]);
        }
    }

    protected void setHQPenType(int penType) {
        //1-标记 2-橡皮擦 3-关闭签名模式
        if (penType == 1) {
            // Values other than 1, 2 and 3 are ignored.
            mDocViewer.openCommentMode();
        } else if (penType == 2) {
            mDocViewer.changeEraseMode();
        } else if (penType == 3) {
            mDocViewer.closeSignMode();
        }
    }

    protected void setHQReloadFinishCallBack(WellSign.HQNormalCallBack hqNormalCallBack) {
        // Ignored while the overlay is null, so the callback is not kept for later.
        if (handWriterView != null) {
            this.handWriterView.hqNormalCallBack = hqNormalCallBack;
        }
    }

    protected void setHQSelfSignInfoView(LinearLayout llSignInfoTag) {
        this.llUserSelfSignInfoView = llSignInfoTag;
        setPDFSignInfoView();
    }

    protected void setHQSelfThumbView(LinearLayout llThumbView) {
        this.llUserSelfThumbView = llThumbView;
    }

    protected void setHqCanSaveCallBack(SignStrokeCountCallBack signStrokeCountCallBack) {
        //笔迹核心功能已加锁
        if (!WellSign.isPermissionGranted()) {
            return;
        }
        this.signStrokeCountCallBack = signStrokeCountCallBack;
    }

    protected void setHqCanSaveStrokeNum(int strokeNum) {
        //笔迹核心功能已加锁
        if (!WellSign.isPermissionGranted()) {
            return;
        }
        AppConfig.strokeNum = strokeNum;
    }

    protected void setHqContentView(int contentLayoutId, RelativeLayout.LayoutParams params) {
        // The viewer's content view is added first, and the caller's layout is added after it so
        // it draws on top. The static mActivityLayout and mRead must already exist.
        RelativeLayout rootView = mRead.getMainFrame().getContentView();
        mActivityLayout.addView(rootView, params);
        mDocViewer = (DV_DocViewer) mRead.getDocViewer();
        View view = View.inflate(this, contentLayoutId, null);
        mActivityLayout.addView(view);
        setContentView(mActivityLayout);
    }

    protected void setHqSignerInfo(String idCard, String accountName, String deviceId) {
        // Argument order differs from registerHQSigner: here accountName fills SignUser's first
        // slot, then idCard, then deviceId.
        AppConfig.signUser = new SignUser(accountName, idCard, deviceId);
    }

    protected void setScrollBottomCallBack(WellSign.HQScrollBottomCallBack callBack) {
        if (handWriterView != null) {
            handWriterView.setScrollBottomCallBack(callBack);
        }
    }

    protected void showHQPDFSignInfo() {
        //笔迹核心功能已加锁
        if (!WellSign.isPermissionGranted()) {
            return;
        }
        // A caller-supplied sign info view replaces the built-in one, so the built-in view is
        // never shown in that case.
        if (llUserSelfSignInfoView != null) {
            return;
        }
        showPDFSignInfoView();
    }

    protected void showHQPDFThumbnail() {
        //笔迹核心功能已加锁
        if (!WellSign.isPermissionGranted()) {
            return;
        }
        // A caller-supplied thumbnail view replaces the built-in panel, so nothing here runs in
        // that case.
        if (llUserSelfThumbView != null) {
            return;
        }
        // Clears the flag before requesting, so only one load-more request is issued until
        // something sets it again.
        if (loadMoreLock) {
            loadMoreLock = false;
            addLoadMoreThumbRequest();
        }
        // Slides the panel in from the right, starting one full width off-position, over 500ms.
        // This happens only when the panel is hidden, so repeated calls do not replay it.
        if (rlLoadMoreRoot.getVisibility() == View.GONE) {
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0);
            animation.setDuration(500);
            rlLoadMoreRoot.setVisibility(View.VISIBLE);
            rlLoadMoreRoot.setAnimation(animation);
        }
        // Refreshes each thumbnail's unsaved marker from the book. Thumbnail index j is used as
        // the page index, and pages the book returns null for are skipped.
        if (thumbData.size() > 0) {
            for (int j = 0; j < thumbData.size(); j++) {
                if (book.getPage(j) != null) {
                    thumbData.get(j).haveUnsavedData = book.getPage(j).hasUnsavedData();
                    if (thumbAdapter != null) {
                        thumbAdapter.notifyItemChanged(j);
                    }
                }
            }
        }
    }

    protected void showHQTimeStempToolBar() {
        handWriterView.showHQTimeStempToolBar = true;
    }

    protected void showPenSettingWindow() {
        int[] location = new int[2];
        // 获取布局文件pop_hq_pen_setting的视图
        View customView = LayoutInflater.from(this).inflate(
                R.layout.pop_hq_pen_setting, null);
        // 设置按钮的点击事件
        ImageView ivHandPen = (ImageView) customView.findViewById(R.id.iv_hand_pen);
        ivHandPen.setImageResource(handWriterView.autoDetectePen ? R.mipmap.icon_hand_pen_on : R.mipmap.icon_hand_pen_off);
        ivHandPen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (handWriterView.autoDetectePen) {
                    setHQAutoDetectePen(false);
                    ivHandPen.setImageResource(R.mipmap.icon_hand_pen_off);
                } else {
                    setHQAutoDetectePen(true);
                    ivHandPen.setImageResource(R.mipmap.icon_hand_pen_on);
                }
            }
        });
        RadioGroup rgPenColor = (RadioGroup) customView.findViewById(R.id.rgPenColor);
        RadioButton rbBlack = (RadioButton) customView.findViewById(R.id.rbBlack);
        RadioButton rbGray = (RadioButton) customView.findViewById(R.id.rbGray);
        RadioButton rbRed = (RadioButton) customView.findViewById(R.id.rbRed);
        RadioButton rbBlue = (RadioButton) customView.findViewById(R.id.rbBlue);
        RadioButton rbViolet = (RadioButton) customView.findViewById(R.id.rbViolet);
        RadioButton rbGreen = (RadioButton) customView.findViewById(R.id.rbGreen);
        RadioButton rbOrange = (RadioButton) customView.findViewById(R.id.rbOrange);
        penThickSeekBar = (SeekBar) customView.findViewById(R.id.seekbar_pen_thick);
        tvPenThick = (TextView) customView.findViewById(R.id.tv_pen_thick);
        if (handWriterView.getPenColor() == getResources().getColor(R.color.pen_black_new)) {
            rbBlack.setChecked(true);
        } else if (handWriterView.getPenColor() == getResources().getColor(R.color.pen_red_new)) {
            rbRed.setChecked(true);
        } else if (handWriterView.getPenColor() == getResources().getColor(R.color.pen_green_new)) {
            rbGreen.setChecked(true);
        } else if (handWriterView.getPenColor() == getResources().getColor(R.color.pen_gray_new)) {
            rbGray.setChecked(true);
        } else if (handWriterView.getPenColor() == getResources().getColor(R.color.pen_blue_new)) {
            rbBlue.setChecked(true);
        } else if (handWriterView.getPenColor() == getResources().getColor(R.color.pen_orange_new)) {
            rbOrange.setChecked(true);
        } else if (handWriterView.getPenColor() == getResources().getColor(R.color.pen_violet_new)) {
            rbViolet.setChecked(true);
        }
        penThickSeekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
        rgPenColor.setOnCheckedChangeListener(onCheckedChangeListener);
        penSettingWindow = new PopupWindow(
                customView,
                DensityUtils.dp2px(this, 280.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Gives the popup a non-null, empty background; PopupWindow relies on having a background
        // for outside-touch and back-key dismissal on older platform versions.
        penSettingWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));//设置PopUpWindow背景
        // Measuring with 0 (UNSPECIFIED) gives the layout's natural size before the window is
        // shown, which the positioning below depends on.
        customView.measure(0, 0);
        int height = customView.getMeasuredHeight();
        int width = customView.getMeasuredWidth();
        float penThick = handWriterView.getPenThickness();
        Log.e("thickthick", penThick + "");
        // Finds the 1-based size index by exact float match against AppConfig.penSizes. Slider
        // progress is i * 10, so index i maps to 0, 10, 20 and so on. If no entry matches,
        // mPenSizeIndex and size keep their previous values.
        loop:
        for (int i = 0; i < AppConfig.penSizes.length; i++) {
            if (penThick == AppConfig.penSizes[i]) {
                mPenSizeIndex = i + 1;
                tvPenThick.setText(mPenSizeIndex + "");
                penThickSeekBar.setProgress(i * 10);
                // The inner dot's inset shrinks as the pen gets thicker, so the visible dot grows.
                // For example, i = 0 gives an 11dp inset and i = 10 gives 1dp.
                size = DensityUtils.dp2px(this, 11 - i);
                break loop;
            }
        }
        //需动态设置 PenColor
        PaintDrawable gd = new PaintDrawable(handWriterView.getPenColor());
        gd.setCornerRadius(360);
        gd.setIntrinsicWidth(DensityUtils.dp2px(this, mPenSizeIndex));
        gd.setIntrinsicHeight(DensityUtils.dp2px(this, mPenSizeIndex));
        //array [2] 设置颜色更新
        array[2] = gd;
        LayerDrawable d = new LayerDrawable(array);
        // Layer 0 fills the thumb, layer 1 is inset by 1px, and layer 2 is inset by size on every
        // side.
        d.setLayerInset(0, 0, 0, 0, 0);
        d.setLayerInset(1, 1, 1, 1, 1);
        int a = size;
        d.setLayerInset(2, a, a, a, a);
        penThickSeekBar.setThumb(d);
        if (!penSettingWindow.isShowing()) {
            if (panelView != null) {
                panelView.getLocationOnScreen(location);
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                //让此view重新测量宽高
                panelView.measure(w, h);
                int yAxis = location[1];
                // When the anchor's top is less than the popup height, the popup sits beside the
                // anchor, centred on it and raised 40px. Otherwise it sits directly above: a top
                // of 900 with a height of 600 gives y = 300.
                if (location[1] < height) {
                    yAxis = location[1] + height / 2 - panelView.getMeasuredHeight() / 2 - 40;
                } else {
                    yAxis = location[1] - height;
                }
                //设置popup可获得焦点
                penSettingWindow.setFocusable(true);
                // Centres the popup horizontally on the anchor. For example, x = 500, anchor width
                // 60 and popup width 560 give 500 - 280 + 30 = 250.
                penSettingWindow.showAtLocation(panelView, Gravity.NO_GRAVITY, location[0] - width / 2 + panelView.getMeasuredWidth() / 2, yAxis);
            } else {
                imgPenColor.getLocationOnScreen(location);
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                //让此view重新测量宽高
                imgPenColor.measure(w, h);
                int yAxis = location[1];
                // In this branch the threshold is half the popup height, not the full height used
                // for panelView.
                if (location[1] < height / 2) {
                    yAxis = location[1] + height / 2 - imgPenColor.getMeasuredHeight() / 2 - 40;
                } else {
                    yAxis = location[1] - height;
                }
                //设置popup可获得焦点
                penSettingWindow.setFocusable(true);
                penSettingWindow.showAtLocation(imgPenColor, Gravity.NO_GRAVITY, location[0] - width / 2 + imgPenColor.getMeasuredWidth() / 2, yAxis);
            }
        } else {
            //取消popup焦点
            penSettingWindow.setFocusable(false);
            //设置popup外部可点击
            penSettingWindow.setOutsideTouchable(true);
            penSettingWindow.dismiss();
        }
    }

    protected void slideNextPage() {
        // Dismisses the graphics toolbar first so it does not stay over the page being left.
        handWriterView.dismissGraphicsToolBar(false);
        mDocViewer.slideToNextPage();
    }

    protected void slidePriviousPage() {
        handWriterView.dismissGraphicsToolBar(false);
        mDocViewer.slideToPreviousPage();
    }

    protected void solidHQFile() {
        solid(false);
    }

    protected void solidHQFileNotOpen() {
        solid(true);
    }

    protected void switchHQFile(String filepath) {
        Log.e("switchHQFile", "start switch file path:" + filepath + " exist?:" + new File(filepath).exists());
        // Reopens using the current turn-page mode, so a mode switched earlier carries over to the
        // new file.
        mRead.closeAndOpenDocument(filepath, false, mLayout);
        resetState(filepath, true);
    }

    protected void switchHQReaderTurnPageMode(int turnPageMode) {
        // Only modes 2 and 6 are accepted; any other value is ignored. mLayout starts at 6, and
        // requesting the current mode does nothing.
        if (turnPageMode == 2 || turnPageMode == 6) {
            if (turnPageMode == mLayout) {
                return;
            }
            if (pageContainer == null) {
                return;
            }
            if (handWriterView != null) {
                this.mLayout = turnPageMode;
                // Clears strokes already drawn on the overlay and dismisses graphic selections
                // before the container relayouts. Without this, marks would remain at positions
                // from the old layout.
                handWriterView.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                handWriterView.dismissGraphicsSelect(false);
                if (graphicsToolBar != null) {
                    graphicsToolBar.dismiss();
                }
                pageContainer.switchReaderTurnPageMode(turnPageMode);
            }
        }
    }

    protected void undo() {
        mUndomgr.undo(handWriterView.indexPage);
    }
}
