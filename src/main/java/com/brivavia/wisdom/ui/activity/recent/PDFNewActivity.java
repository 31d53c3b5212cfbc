/*
 * Shows a PDF in a PDFView, with an optional watermark, zoom buttons and D-pad scrolling. The file
 * is either a local path given by "FILE_PATH" or a download when that extra is a URL. onCreate
 * runs initConstants, which reads the extras and may start downloadFile, then initViews,
 * initEvents and setPDFView. For a download, setPDFView finds no file and runs again from the
 * download's success callback. adjustPDFView does nothing until the document has pages, so the
 * zoom and scroll state in the fields takes effect from loadComplete.
 */
package com.brivavia.wisdom.ui.activity.recent;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.util.Constants;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseBrowserActivity;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.PDFScrollHandle;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.WaterMarkView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

/**
 * @function：pdf文档打开界面
 */
public class PDFNewActivity extends BaseBrowserActivity implements OnPageChangeListener, OnLoadCompleteListener {

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.actionBar)
    LinearLayout actionBar;

    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.wmv)
    WaterMarkView wmv;
    @BindView(R.id.llZoomIn)
    LinearLayout llZoomIn;
    @BindView(R.id.llZoomOut)
    LinearLayout llZoomOut;
    @BindView(R.id.llReset)
    LinearLayout llReset;
    @BindView(R.id.llChangeBackground)
    LinearLayout llChangeBackground;
    @BindView(R.id.rlMainContent)
    ConstraintLayout rlMainContent;

    @BindView(R.id.llBackContent)
    LinearLayout llBackContent;


    private Context mContext;

    /**
     * Null until a local path is set or a download finishes; setPDFView loads nothing while it is
     * null or missing on disk.
     */
    private File file;
    private String mFileName;
    private String mFilePath;
    private String mWaterMark;
    private SharedPreferences preferences;

    //每次缩放的步长
    private final float zoomOffset = 0.2f;
    //原始缩放
    private float zoomOrigin = 1.0f;
    //最小缩放
    private final float zoomMin = 0.5f;
    //最大缩放
    private float zoomMax = 5.6f;
    //当前缩放
    private float zoom = 1.0f;

    //页数百分比
    private float scrollOffset = 0.0f;
    /**
     * scrollOffset runs from 0 at the top to 1 at the end of the document. loadComplete sets this
     * step to half a page: with 4 pages it is 1 / 4 / 2 = 0.125.
     */
    private float scrollOffsetIncrease = 0.1f;

    //控件是否可以点击
    private boolean clickAbleFlag = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_show);
        ButterKnife.bind(this);
        initConstants();
        initViews();
        initEvents();
        setPDFView();
    }


    private void initConstants() {
        mContext = this;
        Intent intent = getIntent();
        mFileName = intent.getStringExtra("FILE_NAME");
        mFilePath = intent.getStringExtra("FILE_PATH");
        mWaterMark = intent.getStringExtra("FILE_WATER_MARK");
        KLog.d(mFileName);
        KLog.d(mFilePath);
        // A URL given as the name is cut to its file-name part, which downloadFile also uses as
        // the saved file's name.
        if (RegexUtils.isURL(mFileName)) {
            mFileName = FileUtils.getFileName(mFileName);
        }
        if (EmptyUtil.isNullOrEmpty(mFileName)) {
            mFileName = "文件预览";
        }

        // A URL path is downloaded and file is set later in the callback; any other value is taken
        // as a local path right away.
        if (RegexUtils.isURL(mFilePath)) {
            //下载地址
            downloadFile();
        } else {
            file = new File(mFilePath);
        }
        preferences = getSharedPreferences("info", MODE_PRIVATE);

    }

    private void initViews() {
        actionBar.setVisibility(View.VISIBLE);
        headerTitle.setText(TextUtils.isEmpty(mFileName) ? "文件详情" : mFileName);
        // Keeps a long name on one line about 11 ems wide, ending in an ellipsis.
        headerTitle.setMaxEms(11);
        headerTitle.setMaxLines(1);
        headerTitle.setEllipsize(TextUtils.TruncateAt.END);
        if (!TextUtils.isEmpty(mWaterMark)) {
            wmv.setParams(mWaterMark);
        }
        rlMainContent.setBackgroundResource(R.color.white);
        // Has no effect yet, since no document is loaded; the zoom is applied again in
        // loadComplete.
        adjustPDFView();

    }

    private void downloadFile() {
        ToolUtils.showProgressDialog(mContext, "正在加载...");
        // The file is written into the directory from JFileUtils.getInnerFilePath under mFileName.
        String downLoadFilePath = JFileUtils.getInnerFilePath(mContext);
        OkHttpUtils
                .get()
                .url(mFilePath).addParams("token", JUtils.getToken(mContext)).tag(this)
                .build()
                .execute(new FileCallBack(downLoadFilePath, mFileName)
                {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        ToolUtils.cancelProgressDialog();
                        e.printStackTrace();
                        // A download cancelled by onDestroy shows no message.
                        if (!call.isCanceled()) {
                            Toast.makeText(mContext, "文件加载失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        KLog.d("-----下载结束");
                        ToolUtils.cancelProgressDialog();
                        // The downloaded file fills the null field, and setPDFView can now load
                        // it.
                        file = response;
                        setPDFView();
                    }
                });

    }

    private void initEvents() {
        llBackContent.setOnClickListener(view -> {
            finish();
        });
        //放大
        llZoomIn.setOnClickListener(view -> {
            // Checked against the zoom after the step, so zoom never passes zoomMax.
            if (zoom + zoomOffset > zoomMax) {
                return;
            }
            zoom = zoom + zoomOffset;
            adjustPDFView();
        });
        //缩小
        llZoomOut.setOnClickListener(view -> {
            // Checked against the zoom after the step: from 1.0 the presses give 0.8, then 0.6,
            // and stop there, as 0.4 would be below zoomMin.
            if (zoom - zoomOffset < zoomMin) {
                return;
            }
            zoom = zoom - zoomOffset;
            adjustPDFView();

        });
        //复原
        llReset.setOnClickListener(view -> {
            zoom = zoomOrigin;
            adjustPDFView();
        });

        llChangeBackground.setOnClickListener(view -> {


        });
    }

    /**
     * 根据当前的缩放率等重置pdf
     */
    private void adjustPDFView() {
        // Before a document loads, getPageCount is 0, so zoom changes wait for loadComplete.
        if (!clickAbleFlag || pdfView.getPageCount() <= 0) {
            return;
        }
        try {
            // Min and mid zoom both become the current zoom, so a pinch cannot go below it.
            // resetZoomWithAnimation zooms to the min zoom, which moves the view to exactly this
            // level: after two zoom-in presses from 1.0, the view animates to 1.4.
            pdfView.setMinZoom(zoom);
            pdfView.setMidZoom(zoom);
            pdfView.setMaxZoom(zoomMax);
            // These pinch limits are static library fields, so they apply to every PDFView in the
            // process.
            Constants.Pinch.MAXIMUM_ZOOM = zoomMax;
            Constants.Pinch.MINIMUM_ZOOM = zoomMin;
            pdfView.resetZoomWithAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setPDFView() {
        try {

            Constants.THUMBNAIL_RATIO=1.0f;
            if (file != null && file.exists()) {
                // onRender fits the page width on the first render. Pages are stacked vertically
                // with spacing 10, and double-tap zoom is off, which leaves zoom to the buttons
                // and to pinching.
                pdfView.fromFile(file).onRender(pages -> pdfView.fitToWidth(0))
                        .enableSwipe(true)
                        .onLoad(this)
                        .onPageChange(this)
                        .swipeHorizontal(false)
                        .spacing(10)
                        .enableDoubletap(false)
                        .scrollHandle(new PDFScrollHandle(this, false))
                        .onDrawAll((canvas, pageWidth, pageHeight, displayedPage) -> {

                        })
                        .enableAnnotationRendering(true)
                        // 提高渲染效果
                        .enableAntialiasing(true)
                        .defaultPage(0).load();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels this screen's download if it still runs; its callback then gets onError and
        // loads nothing.
        OkHttpUtils.getInstance().cancelTag(this);
        pdfView.destroyDrawingCache();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.header_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
    }

    @Override
    public void loadComplete(int nbPages) {
        if (null == pdfView || pdfView.getPageCount() <= 0) {
            return;
        }
        // Each load resets zoom to zoomOrigin, so a zoom chosen before the document loaded is
        // dropped.
        clickAbleFlag = true;
        zoom = zoomOrigin;
        // One key step is half a page of the whole document: with 10 pages, 1 / 10 / 2 = 0.05.
        scrollOffsetIncrease = 1.0f / (float) pdfView.getPageCount() / 2.0f;
        adjustPDFView();
        // Restores the kept scroll position, which is 0 on the first load.
        pdfView.setPositionOffset(scrollOffset, true);

    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (null == pdfView) {
            return super.onKeyUp(keyCode, event);
        }
        // Key scrolling runs only in vertical mode, which setPDFView selects with
        // swipeHorizontal(false).
        if (!pdfView.isSwipeVertical()) {
            return super.onKeyUp(keyCode, event);
        }
        //停止惯性滑动
        pdfView.stopFling();
        // Down and right move forward; up and left move back.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // The bound is checked before the step, so a press at or past 1 sets the value to
                // exactly 1 and does not move.
                if (1 <= scrollOffset) {
                    scrollOffset = 1f;
                    return super.onKeyUp(keyCode, event);
                }
                // Right adds two steps and down adds one: with a 0.125 step, a right press from 0
                // gives 0.25, and a down press then gives 0.375.
                scrollOffset += (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? scrollOffsetIncrease * 2 : scrollOffsetIncrease);
                pdfView.setPositionOffset(scrollOffset, true);
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_UP:
                if (scrollOffset <= 0.0f) {
                    scrollOffset = 0.0f;
                    return super.onKeyUp(keyCode, event);
                }
                // Left subtracts two steps and up subtracts one, mirroring the forward keys.
                scrollOffset -= (keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? scrollOffsetIncrease * 2 : scrollOffsetIncrease);
                pdfView.setPositionOffset(scrollOffset, true);
                break;
            default:
                break;
        }
        // Every path returns the superclass result, so handling a key here does not consume the
        // event.
        return super.onKeyUp(keyCode, event);
    }
}
