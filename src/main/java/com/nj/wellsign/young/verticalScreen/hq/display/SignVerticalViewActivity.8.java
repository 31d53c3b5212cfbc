package com.nj.wellsign.young.verticalScreen.hq.display;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.SizeF;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.nj.wellsign.young.quill.data.model.Book;
import com.nj.wellsign.young.quill.OverlayView;
import com.nj.wellsign.young.quill.TextElement;
import com.nj.wellsign.young.quill.AreaElement;
import com.nj.wellsign.young.quill.GraphicsEventListener;
import com.nj.wellsign.young.quill.StrokeSegment;
import com.nj.wellsign.young.quill.GraphicsElement;
import com.nj.wellsign.young.quill.ImageElement;
import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.DV_DocViewer;
import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.DV_PageContainer;
import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.DV_PageView;
import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.HQ_OverlayView;
import com.nj.wellsign.young.verticalScreen.hq.manager.App;
import com.nj.wellsign.young.verticalScreen.hq.manager.plat.HqFragmentActivity;
import com.nj.wellsign.young.wellsignsdk.R;
import com.nj.wellsign.young.wellsignsdk.util.AppConfig;
import com.nj.wellsign.young.wellsignsdk.util.BitmapUtils;
import com.nj.wellsign.young.wellsignsdk.util.ScreenUtils;
import com.nj.wellsign.young.wellsignsdk.util.StringUtils2;
import com.nj.wellsign.young.wellsignsdk.addsign.SealManageActivity;
import com.nj.wellsign.young.wellsignsdk.addsign.SignManageActivity;
import com.nj.wellsign.young.wellsignsdk.entrance.OpenFileCallBack;
import com.nj.wellsign.young.wellsignsdk.entrance.SignStrokeCountCallBack;
import com.nj.wellsign.young.wellsignsdk.entrance.WellSign;
import com.nj.wellsign.young.wellsignsdk.floatingeditor.FloatEditorActivity;
import com.nj.wellsign.young.wellsignsdk.floatingeditor.FloatingEditorHelper;
import com.nj.wellsign.young.wellsignsdk.floatingeditor.FloatEditorConfig;

import java.io.File;
import java.util.List;

/**
 * Signing screen that connects the document viewer, the handwriting overlay and the reader.
 * Subclasses open a file through openHQFile and insert pictures, seals, signatures, timestamps and
 * text.
 */
public abstract class SignVerticalViewActivity extends HqFragmentActivity implements GraphicsEventListener {

    private Context mContext;

    private int mLayout = 6;
    private DV_PageContainer pageContainer;
    private DV_DocViewer mDocViewer;
    private static RelativeLayout mActivityLayout;
    private Display mRead;
    private HQ_OverlayView handWriterView;
    private Dialog graphicsToolBar;
    private FloatingEditorHelper editorCallback;
    private static int editalign;
    private File cameraFile;
    private OpenFileCallBack openCallBack;
    private SignStrokeCountCallBack signStrokeCountCallBack;
    Intent mBroadcastIntent;
    private String pdfPath, showFileName;
    private int currentPageIndex;
    private List<Integer> colorList;
    private Book book;
    private float horizontalTolerance, verticalTolerance;
    private final View.OnLayoutChangeListener pageContinerOnLayoutChangeListener;

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Every touch or key press restarts the wake timer and the interaction timer.
        App.instance().getWoken().restart(this);
        App.instance().getEventManager().triggerInteractTimer();
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    @Override
    protected void onHqCreate(Bundle bundle) {
        super.onHqCreate(bundle);
        mContext = this;
        App.instance().setApplicationContext(getApplicationContext());

        mRead = (Display) App.instance().getRead();
        // mActivityLayout is static and outlives one activity instance. Its views are removed
        // before it is replaced.
        if (null == mActivityLayout) {
            mActivityLayout = new RelativeLayout(this);
        } else {
            mActivityLayout.removeAllViews();
            mActivityLayout = new RelativeLayout(this);
        }
        if (ScreenUtils.isLargeScreen(mContext)) {
            horizontalTolerance *= 1.5;
            verticalTolerance *= 1.5;
        }

        initContentView(bundle);

        mRead.onCreate(this, bundle);
    }

    @Override
    protected void onHqDestroy() {
        App.instance().getWoken().sleep(this);
        if (pageContainer!=null){
            // The layout listener is removed before teardown.
            pageContainer.removeOnLayoutChangeListener(pageContinerOnLayoutChangeListener);
        }
        super.onHqDestroy();
    }

    @Override
    protected void onHqPause() {
        super.onHqPause();
        // On pause the stylus action is sent with an empty package. On resume the same action is
        // sent with this package's name.
        mBroadcastIntent.setAction("com.nvidia.intent.action.ENABLE_STYLUS");
        mBroadcastIntent.putExtra("package", "");
        sendBroadcast(mBroadcastIntent);
        mRead.onPause(this);
    }

    @Override
    protected void onHqResume() {
        super.onHqResume();
        App.instance().getWoken().waken(this);
        mBroadcastIntent.setAction("com.nvidia.intent.action.ENABLE_STYLUS");
        mBroadcastIntent.putExtra("package", getPackageName());
        sendBroadcast(mBroadcastIntent);
        mRead.onResume(this);
    }

    @Override
    protected void onHqNewIntent(Intent intent) {
        super.onHqNewIntent(intent);
        // Only the activity the reader's main frame is attached to reopens the document.
        if (mRead.getMainFrame().getAttachedActivity() != this) {
            return;
        }
        openDocument();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mRead.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mRead.onStop(this);
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The reader sees key presses first. Keys it consumes never reach the default handling.
        if (mRead.onKeyDown(this, keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The reader can stop the options menu from being shown.
        if (!mRead.onPrepareOptionsMenu(this, menu)) {
            return false;
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onPrePage(float i) {
        return false;
    }

    @Override
    public boolean onNextPage(float i) {
        return false;
    }

    @Override
    public void onSingleClick() {

    }

    @Override
    public void onShowGrahicsToolBar(final GraphicsElement graphics) {

        // A null graphic only dismisses the open toolbar. It then maps to type 0 and returns
        // below.
        if (null == graphics) {
            if (null != graphicsToolBar && graphicsToolBar.isShowing()) {
                graphicsToolBar.dismiss();
            }
        }

        // 1 means image, 2 means text. Any other element gets no toolbar.
        final int type = graphics instanceof ImageElement ? 1 : graphics instanceof TextElement ? 2 : 0;

        if (type == 0) {
            return;
        }

        // Only one toolbar exists at a time, so the old one is dismissed first.
        if (null != graphicsToolBar && graphicsToolBar.isShowing()) {
            graphicsToolBar.dismiss();
        }
        graphicsToolBar = new Dialog(mContext, R.style.navdialog);
        Window window = graphicsToolBar.getWindow();
        View dialogView = type == 1 ? LayoutInflater.from(mContext).inflate(R.layout.sign_image_tip, null) :
                LayoutInflater.from(mContext).inflate(R.layout.sign_text_tip, null);
        // Measures with UNSPECIFIED to get the layout's natural size before it is shown, so the
        // position can be worked out from it.
        dialogView.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        );
        int PopWidth = dialogView.getMeasuredWidth();
        int PopHeight = dialogView.getMeasuredHeight();
        final RectF rectf = graphics.getBounds();
        // Bounds are moved down by the content area's top so they match the window coordinates
        // used by the TOP|LEFT dialog below.
        rectf.top = rectf.top + AppConfig.contentRect.top;
        rectf.bottom = rectf.bottom + AppConfig.contentRect.top;

        window.setGravity(Gravity.TOP | Gravity.LEFT);

        graphicsToolBar.setContentView(dialogView);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Centers the toolbar on the graphic and shifts it by the content area's left offset.
        // Example: center.x 300, width 200 and left 0 give x = 200.
        layoutParams.x = (int) graphics.center.x - PopWidth / 2 + (int) AppConfig.contentRect.left;
        layoutParams.y = (int) rectf.top - PopHeight - 25;

        // 工具条在页面顶端放不下时，显示在图形下方
        if (handWriterView.getPageView().mRect.top + AppConfig.contentRect.top > (int) rectf.top - PopHeight - 25) {
            layoutParams.y = (int) rectf.bottom + 25;

        }

        Button deleteBtn = (Button) dialogView.findViewById(R.id.dialog_btn_delete);
        Button rotateBtn = (Button) dialogView.findViewById(R.id.dialog_btn_rotate);
        final Button btnTimestamp = (Button) dialogView.findViewById(R.id.dialog_btn_date);
        Button modifyBtn = (Button) dialogView.findViewById(R.id.dialog_btn_modify);
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handWriterView.remove(graphics);
                graphicsToolBar.dismiss();
            }
        });
        rotateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On success the toolbar is dismissed, the page is redrawn, and the toolbar is
                // reopened at the rotated bounds. rotate() returns false near the screen edge.
                if (graphics.rotate()) {
                    graphicsToolBar.dismiss();
                    pageContainer.run();
                    onShowGrahicsToolBar(graphics);
                    onGraphicsChanged(handWriterView.indexPage, true);
                } else {
                    Toast.makeText(mContext, "不能在屏幕边缘旋转", Toast.LENGTH_SHORT).show();
                }
            }
        });
        if (btnTimestamp != null) {
            btnTimestamp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    graphics.toggleTimestamp();
                    graphics.update(handWriterView);
                    RectF rectF = graphics.getBounds();
                    int type = graphics.timestampState;
                    // 时间戳的size是随着所盖graphics.元素而变化
                    if (type != 0) {
                        float width = rectF.right - rectF.left;
                        // The timestamp height is one fifth of the graphic's height, with a
                        // minimum of 20. Example: 150x100 gives 20, and 150x50 gives 10, raised to
                        // 20.
                        float height = (rectF.bottom - rectF.top) / 5;
                        float pt_height = height < 20 ? 20 : height;
                        // x is the graphic's horizontal middle, and y is 15 below its bottom plus
                        // half the timestamp height. Example: left 100, width 150, bottom 300 and
                        // height 20 give (175, 325).
                        PointF m_pt_left_top =
                                new PointF(rectF.left + width / 2, rectF.bottom + pt_height / 2 + 15);
                        PointF m_pt_size = new PointF(width, pt_height);
                        String dataString = graphics.getTimestampText();

                        // 为PDF添加时间戳
                        int indexPage = mDocViewer.getCurrentPageIndex();
                        DV_PageView pageView = pageContainer.getOrCreatePage(indexPage);
                        TextElement timestampElement = new TextElement(m_pt_left_top, m_pt_size, dataString,
                                colorList.get(1), 2, pageView, mContext, true);

                        timestampElement.isTimestamp = true;

                        // Timestamps stay editable only when the timestamp toolbar is enabled on
                        // the overlay.
                        if (!handWriterView.showHQTimeStempToolBar) {
                            timestampElement.editable = false;
                        }

                        handWriterView.add(timestampElement);
                        graphics.timestamp = timestampElement;
                        btnTimestamp.setText("时间戳" + graphics.timestampState);
                    } else {
                        btnTimestamp.setText("时间戳");
                    }
                }
            });
        }
        if (modifyBtn != null) {
            modifyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    insertHQText();
                }
            });
        }

        graphicsToolBar.setCanceledOnTouchOutside(true);
        graphicsToolBar.setCancelable(true);
        graphicsToolBar.show();

        // The attributes are applied after show(). These flags let touches outside the toolbar
        // reach the page and keep input focus on the activity.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        graphicsToolBar.getWindow().setAttributes(layoutParams);

    }

    @Override
    public void onShowTextViewListener(TextElement text) {
    }

    @Override
    public void onEditTextListener(TextElement text) {
    }

    @Override
    public void onPickImageListener(ImageElement image) {
    }

    @Override
    public void onEditImageListener(ImageElement image) {
    }

    @Override
    public void onPickAreaListener(AreaElement area) {
    }

    @Override
    public void onGraphicsChanged(int indexPage, boolean isModified) {
    }

    @Override
    public void onStrokeFinishedListener() {
        // Nothing is reported when there is no listener or when the minimum is 0 or less.
        if (signStrokeCountCallBack == null || AppConfig.minStrokeCount <= 0) {
            return;
        }

        // Counts the points of every stroke on every page, not the number of strokes. Null
        // segments are skipped.
        int strokeCount = 0;
        for (int i = 0; i < book.getPages().size(); i++) {
            for (StrokeSegment strokeSegment : book.getPage(i).strokes) {
                if (strokeSegment != null) {
                    strokeCount += strokeSegment.points.size();
                }
            }
        }
        // The threshold is inclusive. Example: a minimum of 50 with exactly 50 points reports
        // true.
        if (strokeCount >= AppConfig.minStrokeCount) {
            signStrokeCountCallBack.result(true, strokeCount);
        } else {
            signStrokeCountCallBack.result(false, strokeCount);
        }
    }

    @Override
    public void onParsePDFBitmap(int width, int height, float zoom, boolean isFullZoom) {
    }

    /**
     * 打开文件，并初始化UI
     */
    void openDocument() {
        // Posted to the page container, so _openDocument runs on the UI thread only after the
        // current message. When called from openHQFile, the init steps after it have already run
        // by then.
        pageContainer.post(new Runnable() {
            @Override
            public void run() {
                _openDocument(pdfPath);
            }
        });
    }

    public Bitmap loadBitmapFromViewBySystem() {
        final Window window = getWindow();
        View v = window.getDecorView();
        v.buildDrawingCache();
        Rect rect = new Rect();
        v.getWindowVisibleDisplayFrame(rect);
        //状态栏的高度
        int statusBarHeight = rect.top;
        android.view.Display win = getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        win.getSize(outSize);
        // 获取屏幕宽度
        int windowWidth = outSize.x;
        // 获取屏幕高度
        int windowHeight = outSize.y;
        //去掉状态栏后的高度
        int windowHeight2 = windowHeight - statusBarHeight;
        // The drawing cache is enabled before it is read and destroyed after the crop is taken.
        v.setDrawingCacheEnabled(true);
        // The image is cropped below the status bar. Example: a 1080x1920 screen with a 60 px bar
        // gives 1080x1860 starting at y = 60.
        Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache(), 0, statusBarHeight, windowWidth, windowHeight2);
        v.destroyDrawingCache();

        return bitmap;
    }

    @Override
    public void onBackPressed() {
        // Back closes the document instead of the default handling. super is not called.
        closeHQFile();
    }

    /**
     * 打开当前路径下的文件，并初始化UI
     */
    protected void openHQFile(String path) {
        // Without permission, or when checkFilePath fails, the method returns without any message,
        // and the layout stays as it was.
        if (!WellSign.isPermissionGranted()) {
            return;
        }
        AppConfig.openTime = 0L;
        WellSign.initZalteroPDFLibrary();
        // The previous thumbnail document is destroyed before thumbnails for the new path start
        // rendering.
        WellSign.getInstance(mContext).destoryPDFDocumentForThumb();
        WellSign.getInstance(mContext).startRenderPdfThumb(path);

        // pdfPath must be set before initPath and checkFilePath, which come next.
        pdfPath = path;
        initPath();
        if (!checkFilePath()) {
            return;
        }

        mActivityLayout.setVisibility(View.VISIBLE);
        initFileProvider();
        initView();
        initData();
        openDocument();

        getSignInfo();

        initPDFThumbView();
        initPageNumberView();

        initSWPSignData();

        addPageContainerSizeChangedListener();
    }

    /**
     * 打开当前路径下的文件，并初始化UI
     */
    protected void openHQFile(String path, int type) throws Exception {
        // Only layouts 2 and 6 are accepted. Any other value throws before anything is opened, and
        // mLayout keeps its previous value.
        switch (type) {
            case 2:
                mLayout = 2;
                break;
            case 6:
                mLayout = 6;
                break;
            default:
                throw new Exception("不支持的type类型");
        }
        openHQFile(path);
    }

    /**
     * 打开当前路径下的文件，并初始化UI
     */
    protected void openHQFile(String path, int type, OpenFileCallBack callback) throws Exception {
        // The callback is stored before opening so it is already set when opening starts.
        openCallBack = callback;
        openHQFile(path, type);
    }

    /**
     * 打开当前路径下的文件，并初始化UI
     */
    protected void openHQFile(String path, int type, String showFileName) throws Exception {
        this.showFileName = showFileName;
        openHQFile(path, type);
    }

    /**
     * 打开当前路径下的文件，并初始化UI
     */
    protected void openHQFile(String path, int type, String showFileName, OpenFileCallBack callback) throws Exception {
        openCallBack = callback;
        openHQFile(path, type, showFileName);
    }


    /**
     * 插入图片
     */
    protected void insertHQPicture(Bitmap mBitmap, PointF pt) {
        if (mBitmap == null) {
            return;
        }
        // A null point or (0,0) both mean "use the default position", so an exact origin cannot be
        // requested.
        if (pt == null || (pt.x == 0 && pt.y == 0)) {
            // 未传入位置时使用默认位置
            pt = AppConfig.getDefaultPosition(mContext);
        }
        int indexPage = mDocViewer.getCurrentPageIndex();
        DV_PageView pageView = pageContainer.getOrCreatePage(indexPage);
        // The overlay is bound to the current page before the element is added, so the element
        // belongs to that page.
        handWriterView.caculatePageIndexAndCallBack(pageView);
        handWriterView.setToolType(OverlayView.ToolType.IMAGE);
        handWriterView.setPageView(pageView);
        ImageElement element = new ImageElement(pt, mBitmap, pageView, mContext);
        handWriterView.add(element);
    }

    /**
     * Does nothing until a page container exists. The jump itself always runs on the UI thread.
     */
    protected void jumpToPage(final int index) {
        if (pageContainer != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The toolbar is dismissed before the page changes, so it does not stay
                        // over the old page. Errors are printed and swallowed.
                        handWriterView.dismissGraphicsToolBar(false);
                        pageContainer.gotoPosition(index);
                        pageContainer.run();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 生成时间戳
     */
    protected void insertHQTimestamp(int timestampStyle, PointF timestampPosition, SizeF timestampSize) {
        // A null position or (0,0) falls back to the default position. A null or 0x0 size is
        // passed on as null.
        if (timestampPosition == null || (timestampPosition.x == 0 && timestampPosition.y == 0)) {
            // 未传入位置时使用默认位置
            timestampPosition = AppConfig.getDefaultPosition(mContext);
        }
        PointF relampSize = null;
        if (!(timestampSize == null || (timestampSize.getWidth() == 0 && timestampSize.getHeight() == 0))) {
            relampSize = new PointF(timestampSize.getWidth(), timestampSize.getHeight());
        }
        int index = mDocViewer.getCurrentPageIndex();
        DV_PageView pageView = pageContainer.getOrCreatePage(index);
        handWriterView.caculatePageIndexAndCallBack(pageView);
        handWriterView.setToolType(OverlayView.ToolType.IMAGE);
        handWriterView.setPageView(pageView);
        TextElement mTypeface = new TextElement(
                timestampPosition,
                relampSize,
                getTimeStampString(timestampStyle),
                colorList.get(1),
                2,
                pageView, mContext, true);
        mTypeface.isTimestamp = true;
        // Timestamps inserted through this method are never editable.
        mTypeface.editable = false;
        handWriterView.add(mTypeface);
    }

    /**
     * 生成印章
     */
    protected void insertHQSeal() {
        Intent intent = new Intent(this, SealManageActivity.class);
        startActivityForResult(intent, 2);
    }

    /**
     * 生成签名
     */
    protected void insertHQSign() {
        Intent intent = new Intent(this, SignManageActivity.class);
        startActivityForResult(intent, 4);
    }

    /**
     * 生成文本
     */
    protected void insertHQText() {
        // Only a selected, editable text element is edited in place, using its text, color and
        // alignment. Otherwise the editor opens empty with color index 0 and the shared alignment.
        if (handWriterView.currentSelectedGraphics != null &&
                handWriterView.currentSelectedGraphics.editable &&
                handWriterView.currentSelectedGraphics instanceof TextElement) {
            TextElement textElement = (TextElement) handWriterView.currentSelectedGraphics;
            FloatEditorActivity.openEditor(mContext,
                    editorCallback, new FloatEditorConfig(
                            R.layout.fast_reply_floating_layout,
                            R.id.cancel_view,
                            R.id.tv_submit,
                            R.id.et_content,
                            R.id.float_left,
                            R.id.float_center,
                            R.id.float_right), null, textElement.text,
                    colorList, textElement.getColorIndex(), textElement.getAlign());
        } else {
            FloatEditorActivity.openEditor(mContext,
                    editorCallback, new FloatEditorConfig(
                            R.layout.fast_reply_floating_layout,
                            R.id.cancel_view,
                            R.id.tv_submit,
                            R.id.et_content,
                            R.id.float_left,
                            R.id.float_center,
                            R.id.float_right), null, "",
                    colorList, 0, editalign);
        }
    }

    @Override
    protected void onHqActivityResult(int requestCode, int resultCode, Intent data) {
        super.onHqActivityResult(requestCode, resultCode, data);
        // Touch is locked for 500 before any result is handled.
        lockTouch(500);
        switch (requestCode) {

            // Request code 2 is the one used by insertHQSeal. A cancelled result or no data
            // returns quietly. A decode failure falls through to the toast.
            case 2:
                if (data == null || resultCode != RESULT_OK) {
                    return;
                }
                String path = data.getStringExtra("extra_file_uri");
                if (!StringUtils2.isEmpty(path)) {
                    Bitmap mBitmap = BitmapUtils.decodeBitmap(path);
                    if (mBitmap != null) {
                        insertHQPicture(mBitmap, null);
                        break;
                    }
                }

                Toast.makeText(mContext, "获取图片数据失败", Toast.LENGTH_SHORT).show();
                break;

            // Code 10 releases the camera whatever the result is. Only RESULT_OK with a decodable
            // file inserts a picture.
            case 10:
                releaseCameraFunction();
                if (resultCode != RESULT_OK) {
                    break;
                }

                if (cameraFile != null && cameraFile.exists()) {
                    String absolutePath = cameraFile.getAbsolutePath();
                    if (!StringUtils2.isEmpty(absolutePath)) {
                        Bitmap mBitmap = BitmapUtils.decodeBitmap(absolutePath);
                        if (mBitmap != null) {
                            insertHQPicture(mBitmap, null);
                            break;
                        }
                    }
                }

                Toast.makeText(mContext, "获取图片数据失败", Toast.LENGTH_SHORT).show();
                break;

            // Request code 4 is the one used by insertHQSign. A successful insert breaks before
            // the failure toast.
            case 4:
                if (data == null || resultCode != RESULT_OK) {
                    return;
                }
                final String fileSrc = data.getStringExtra("extra_file_uri");
                if (fileSrc != null) {

                    File imageFile = new File(fileSrc);
                    // The mask file is the image path without its extension. Example:
                    // "/a/sign.png" gives "/a/sign". Both files must exist. If only one exists, it
                    // is deleted.
                    File maskFile = new File(fileSrc.substring(0, fileSrc.lastIndexOf(".")));
                    if (imageFile.exists() && maskFile.exists()) {
                        Bitmap mBitmap = BitmapUtils.decodeSignBitmap(fileSrc);
                        if (mBitmap != null) {
                            //获取当前显示页面
                            int indexPage = mDocViewer.getCurrentPageIndex();
                            //根据当前显示页面获取对应pageView
                            DV_PageView pageView = (DV_PageView) mDocViewer.getPageView(indexPage);
                            //将画笔界面handWriterView关联到该pageView
                            handWriterView.caculatePageIndexAndCallBack(pageView);
                            handWriterView.setToolType(OverlayView.ToolType.IMAGE);
                            handWriterView.setPageView(pageView);
                            com.nj.wellsign.young.quill.ImageElement im = new com.nj.wellsign.young.quill.ImageElement(AppConfig.getDefaultPosition(mContext), mBitmap, pageView, mContext);
                            im.maskPath = maskFile.getPath();
                            handWriterView.add(im);
                            break;
                        }
                    } else {
                        if (imageFile.exists()) {
                            imageFile.delete();
                        }
                        if (maskFile.exists()) {
                            maskFile.delete();
                        }
                    }
                }
                Toast.makeText(mContext, "获取签字数据失败", Toast.LENGTH_SHORT).show();
                break;
        }
    }

}
