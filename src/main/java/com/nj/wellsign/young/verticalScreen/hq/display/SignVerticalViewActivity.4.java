package com.nj.wellsign.young.verticalScreen.hq.display;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.pdf.PDFDocument;
import com.zaltero.gsdk.pdf.PDFPage;
import com.zaltero.gsdk.utils.FileHandler;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nj.wellsign.young.quill.HandWriterView;
import com.nj.wellsign.young.quill.data.book.undo.UndoManager;
import com.nj.wellsign.young.quill.data.book.Book;
import com.nj.wellsign.young.quill.GraphicsEventListener;
import com.nj.wellsign.young.quill.SignPage;
import com.nj.wellsign.young.quill.StrokeSegment;
import com.nj.wellsign.young.verticalScreen.hq.LastCall;
import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.DV_DocViewer;
import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.DV_PageContainer;
import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.DV_PageView;
import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.HQ_OverlayView;
import com.nj.wellsign.young.verticalScreen.hq.manager.plat.HqFragmentActivity;
import com.nj.wellsign.young.wellsignsdk.R;
import com.nj.wellsign.young.wellsignsdk.util.AppConfig;
import com.nj.wellsign.young.wellsignsdk.util.FileUtil;
import com.nj.wellsign.young.wellsignsdk.util.HorizontalSpaceDecoration;
import com.nj.wellsign.young.wellsignsdk.util.VerticalSpaceDecoration;
import com.nj.wellsign.young.wellsignsdk.adapter.ThumbnailAdapter;
import com.nj.wellsign.young.wellsignsdk.bean.RectX;
import com.nj.wellsign.young.wellsignsdk.bean.VerticalThumbnailInfo;
import com.nj.wellsign.young.wellsignsdk.entrance.WellSign;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class SignVerticalViewActivity extends HqFragmentActivity implements GraphicsEventListener {
    private Context mContext;
    private DV_DocViewer mDocViewer;
    private HQ_OverlayView handWriterView;
    private final UndoManager mUndomgr = UndoManager.getInstance();
    private DV_PageContainer pageContainer;
    private Book book;
    private Display mRead;
    private TextView tvPageNumber, tvFileName;
    // page index callback
    private HQPageIndexChangedCallback userPageIndexChangeCallback;
    private ForegroundColorSpan redSpan;
    ThumbnailAdapter thumbAdapter;
    private List<VerticalThumbnailInfo> thumbData = new ArrayList<>();
    private ImageView imgEraser, imgAllClear, imgPenColor;
    private RecyclerView rvThumb;
    private RefreshLayout loadMoreRefresh;

    private RelativeLayout rlLoadMoreRoot, rlRootVertical, rlComment, rlTitle, rlCommentTitle;
    public LastCall mLastCall;
    private LinearLayout llEdit;
    private ImageView ivMask;

    private String pdfPath;
    /**
     * Zero-based; the label shows it plus one.
     */
    private int currentPageIndex;
    private PDFDocument pdfDocument;
    private Handler pageChangeHandler;
    private Runnable checkPDFUpdateRunnable;
    /**
     * When true and a user thumbnail layout is set, initPDFThumbView clears it and asks for the
     * first thumbnails.
     */
    private boolean loadMoreLock;
    View.OnClickListener selfClickListener;
    HandWriterView.ZoomCallback zoomCallback;

    private LinearLayout llUserSelfThumbView;//用户自定义缩略图View；

    /**
     * Receives the zero-based page index, on the UI thread.
     */
    public interface HQPageIndexChangedCallback {
        void onPageIndexChanged(int pageIndex);
    }

    private int currentLoadMorePage;

    /**
     * Rebuilds the thumbnail list and restarts loading from step 0 on each call.
     */
    private void initPDFThumbView() {
        currentLoadMorePage = 0;
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        if (llUserSelfThumbView == null) {
            thumbAdapter = new ThumbnailAdapter(R.layout.item_pdf_thumb, thumbData);
            loadMoreRefresh.setEnableRefresh(false);
            loadMoreRefresh.setEnableLoadMore(true);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            loadMoreRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    addLoadMoreThumbRequest();
                }
            });
            // In the default layout the first batch is requested through the refresh layout.
            loadMoreRefresh.autoLoadMore();
        } else {
            if (llUserSelfThumbView.getOrientation() == LinearLayout.HORIZONTAL) {
                thumbAdapter = new ThumbnailAdapter(R.layout.item_pdf_thumb_horizontal, thumbData);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvThumb.addItemDecoration(new HorizontalSpaceDecoration(10));
            } else {
                thumbAdapter = new ThumbnailAdapter(R.layout.item_pdf_thumb_vertical, thumbData);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rvThumb.addItemDecoration(new VerticalSpaceDecoration(10));
            }
            // Change animations are off so selection updates through notifyDataSetChanged do not
            // flash the items.
            SimpleItemAnimator itemAnimator = (SimpleItemAnimator) rvThumb.getItemAnimator();
            itemAnimator.setSupportsChangeAnimations(false);
        }
        rvThumb.setAdapter(thumbAdapter);
        rvThumb.setLayoutManager(linearLayoutManager);

        rvThumb.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Requests more thumbnails once the last visible item passes the current load
                // step; with currentLoadMorePage 2 the threshold is position 15, so each step is
                // counted as 10 items.
                if (linearLayoutManager.findLastVisibleItemPosition() > (currentLoadMorePage - 1) * 10 + 5) {
                    addLoadMoreThumbRequest();
                }
            }
        });


        mLastCall = new LastCall(new LastCall.LastCallBack() {
            @Override
            public void call(final Object obj) {
                // Posting to the list runs selection and scrolling on the UI thread; obj must be
                // an Integer, and any exception here is caught below.
                rvThumb.post(new Runnable() {
                    @Override
                    public void run() {
                        if (thumbData != null && thumbAdapter != null) {
                            try {
                                selectPdfThumb((int) obj);
                                rvThumb.scrollToPosition((int) obj);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }, 500);
        thumbAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (thumbData != null && thumbAdapter != null) {
                    for (VerticalThumbnailInfo info : thumbData) {
                        info.isSelected = false;
                    }
                    // All items are cleared first so exactly one thumbnail is selected.
                    thumbData.get(position).isSelected = true;
                    jumpToPage(position);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // With a user thumbnail layout nothing calls autoLoadMore, so a set loadMoreLock is
        // cleared and the first batch requested here.
        if (llUserSelfThumbView != null && loadMoreLock) {
            loadMoreLock = false;
            addLoadMoreThumbRequest();
        }
        pageChangeHandler.post(checkPDFUpdateRunnable);
    }

    private void initPageNumberView() {
        // Example: index 2 of 10 pages gives "  3/10  "; the red span covers the text before the
        // slash, the padded current page number.
        String pageNumber = "  " + (currentPageIndex + 1) + "/" + WellSign.getPdfPageCount(pdfPath) + "  ";
        int index = pageNumber.indexOf("/");
        SpannableStringBuilder builder = new SpannableStringBuilder(pageNumber);
        builder.setSpan(redSpan, 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPageNumber.setText(builder);
        setPageIndexChangeListener(new HQPageIndexChangedCallback() {
            @Override
            public void onPageIndexChanged(final int pageIndex) {
                // The callback hands off to the UI thread so the text view and thumbnail list are
                // only touched there.
                SignVerticalViewActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The index is stored before the label is rebuilt so the label and later
                        // reads agree.
                        currentPageIndex = pageIndex;
                        if (tvPageNumber != null) {
                            String pageNumber = "  " + (currentPageIndex + 1) + "/" + WellSign.getPdfPageCount(pdfPath) + "  ";
                            int index = pageNumber.indexOf("/");
                            SpannableStringBuilder builder = new SpannableStringBuilder(pageNumber);
                            builder.setSpan(redSpan, 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvPageNumber.setText(builder);
                        }
                        scrollPDFThumbTo(pageIndex);
                        if (userPageIndexChangeCallback != null) {
                            userPageIndexChangeCallback.onPageIndexChanged(pageIndex);
                        }
                    }
                });
            }
        });
    }

    /**
     * Creates the root, cache, signature and seal folders and stores their paths.
     */
    private void initPath() {
        String rootPath = AppConfig.rootPath;
        File pehFile = new File(rootPath);
        if (!pehFile.exists()) {
            pehFile.mkdirs();
        }
        AppConfig.cachePath = rootPath + "/cache";
        File cachePath = new File(AppConfig.cachePath);
        if (!cachePath.exists()) {
            cachePath.mkdirs();
        }

        AppConfig.signDataPath = rootPath + "/addsigndata";
        File signDataPath = new File(AppConfig.signDataPath);
        if (!signDataPath.exists()) {
            signDataPath.mkdirs();
        }

        // Built from cachePath, so the cache folder path must be set first.
        AppConfig.signCachePath = AppConfig.cachePath + "/addsign";
        File signPath = new File(AppConfig.signCachePath);
        if (!signPath.exists()) {
            signPath.mkdirs();
        }


        AppConfig.sealDataPath = rootPath + "/addsealdata";
        File sealDataPath = new File(AppConfig.sealDataPath);
        if (!sealDataPath.exists()) {
            sealDataPath.mkdirs();
        }

        AppConfig.sealCachePath = AppConfig.cachePath + "/addseal";
        File sealPath = new File(AppConfig.sealCachePath);
        if (!sealPath.exists()) {
            sealPath.mkdirs();
        }
    }

    /**
     * Restores the handwriting strokes saved in the .sign file next to the PDF.
     */
    private void initSWPSignData() {
        File signDataFile = new File(getFileNameNoEx(pdfPath) + ".sign");
        if (!signDataFile.exists()) {
            return;
        }
        Gson gson = new Gson();
        String strSignDataJson = FileUtil.readString(getFileNameNoEx(pdfPath) + ".sign");
        Map<String, Object> signDataMap = gson.fromJson(strSignDataJson, new TypeToken<Map<String, Object>>() {
        }.getType());
        if (null != signDataMap) {
            String fileMD5 = (String) signDataMap.get("fileMD5");
            // Strokes are applied only when the stored fileMD5 matches the current file, so saved
            // strokes for a changed PDF are ignored.
            if (book != null && fileMD5.equalsIgnoreCase(getFileMD5())) {

                // Keys are page indexes as decimal strings; a non-numeric key makes
                // Integer.parseInt throw.
                Map<String, List<String>> strokeData = (Map<String, List<String>>) signDataMap.get("strokeData");
                if (null != strokeData) {
                    // An empty stroke map leaves maxPageNum at 0.
                    int maxPageNum = 0;
                    Set<String> keySet = strokeData.keySet();
                    for (String key : keySet) {
                        if (Integer.parseInt(key) > maxPageNum) {
                            maxPageNum = Integer.parseInt(key);
                        }
                    }
                    // Pages are created only when the highest saved index is missing; then every
                    // gap from 0 up to it is filled. Example: keys "0" and "3" with pages 0..1
                    // inserts pages 2 and 3.
                    if (!book.hasPage(maxPageNum)) {
                        for (int i = 0; i < maxPageNum + 1; i++) {
                            if (!book.hasPage(i)) {
                                book.insertPage(book.createPage(), i);
                            }
                        }
                    }
                    for (String key : keySet) {
                        List<String> signStrokesStr = strokeData.get(key);
                        List<StrokeSegment> strokes = new ArrayList<>();
                        // Entries that StrokeSegment.fromJson cannot turn into a stroke are
                        // dropped.
                        for (String strStrokeData : signStrokesStr) {
                            StrokeSegment stroke = StrokeSegment.fromJson(strStrokeData, gson);
                            if (null != stroke) {
                                strokes.add(stroke);
                            }
                        }
                        // Saved strokes replace the page's current strokes rather than adding to
                        // them.
                        book.getPage(Integer.parseInt(key)).strokes.clear();
                        book.getPage(Integer.parseInt(key)).strokes.addAll(strokes);
                    }
                }
            }
        }
    }

    /**
     * Returns early when there is no overlay view; every view field set below then stays
     * unassigned.
     */
    private void initView() {
        if (mRead.getMainFrame().getOverlayView() == null) {
            return;
        }
        handWriterView = (HQ_OverlayView) mRead.getMainFrame().getOverlayView();
        if (handWriterView == null) return;
        handWriterView.setUndoMgr(mUndomgr);
        handWriterView.setPdfDocument(WellSign.getInstance(null).getPdfDocumentForThumb());
        handWriterView.setBitmapPool(Glide.get(this).getBitmapPool());

        // The first child of the document viewer is cast to the page container; any other child
        // type throws ClassCastException.
        pageContainer = (DV_PageContainer) mDocViewer.getChildAt(0);
        pageContainer.setDialogContext(mContext);
        mUndomgr.setPageContainer(pageContainer);
        handWriterView.setOnGraphicsModifiedListener(mUndomgr);
        handWriterView.setPageContainer(pageContainer);
        handWriterView.setPageSizeTaskCallback();
        book = handWriterView.getBook();
        handWriterView.setOnInputListener(this);
        handWriterView.setToolbox(true);
        handWriterView.setZoomCallback(zoomCallback);
        mDocViewer.setmHandwriteView(handWriterView);
        // Without a user thumbnail layout the list and refresh layout come from this screen's
        // layout; otherwise a new list filling the user's LinearLayout is created and
        // loadMoreRefresh stays unset, matching its use in initPDFThumbView.
        if (llUserSelfThumbView == null) {
            rvThumb = findViewById(R.id.rv_pdf_thumb);
            loadMoreRefresh = (RefreshLayout) findViewById(R.id.pull_down_refresh);
            rlLoadMoreRoot = findViewById(R.id.rl_refresh_root);
        } else {
            rvThumb = new RecyclerView(mContext, null);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rvThumb.setLayoutParams(params);
            llUserSelfThumbView.addView(rvThumb);
        }
        ivMask = findViewById(R.id.iv_screen_mask);
        // Views already assigned are kept; they are looked up only when still null.
        if (llEdit == null) {
            llEdit = findViewById(R.id.ll_edit_hq);
        }
        if (rlTitle == null) {
            rlTitle = findViewById(R.id.rl_title_hq);
        }
        rlRootVertical = findViewById(R.id.rl_root_vertical);
        rlComment = findViewById(R.id.rl_comment_hq);
        ((TextView) findViewById(R.id.tv_back_hq)).setOnClickListener(selfClickListener);
        ((TextView) findViewById(R.id.tv_save_hq)).setOnClickListener(selfClickListener);
        ((LinearLayout) findViewById(R.id.ll_text_hq)).setOnClickListener(selfClickListener);
        ((LinearLayout) findViewById(R.id.ll_sign_hq)).setOnClickListener(selfClickListener);
        ((LinearLayout) findViewById(R.id.ll_comment_hq)).setOnClickListener(selfClickListener);
        ((LinearLayout) findViewById(R.id.ll_pic_hq)).setOnClickListener(selfClickListener);
        ((ImageView) findViewById(R.id.iv_done_hq)).setOnClickListener(selfClickListener);

        imgEraser = findViewById(R.id.img_eraser_hq);
        imgEraser.setOnClickListener(selfClickListener);
        imgAllClear = findViewById(R.id.img_all_clear_hq);
        imgAllClear.setOnClickListener(selfClickListener);
        imgPenColor = findViewById(R.id.img_pen_color_hq);
        imgPenColor.setOnClickListener(selfClickListener);

        ((LinearLayout) findViewById(R.id.ll_pre_page_hq)).setOnClickListener(selfClickListener);
        ((LinearLayout) findViewById(R.id.ll_next_page_hq)).setOnClickListener(selfClickListener);
        tvFileName = findViewById(R.id.tv_file_name_hq);
        tvFileName.setOnClickListener(selfClickListener);
        ((LinearLayout) findViewById(R.id.ll_more_hq)).setOnClickListener(selfClickListener);

        ((ImageView) findViewById(R.id.iv_done_hq)).setOnClickListener(selfClickListener);
        ((LinearLayout) findViewById(R.id.ll_note_add_page_hq)).setOnClickListener(selfClickListener);
        rlCommentTitle = findViewById(R.id.rl_comment_title_hq);
        if (null == tvPageNumber) {
            tvPageNumber = findViewById(R.id.tv_page_number_hq);
        }
        // initPageNumberView uses redSpan and tvPageNumber, so this method must run before it.
        redSpan = new ForegroundColorSpan(getResources().getColor(R.color.red_selected));
    }

    /**
     * True when any page holds graphics, annotations or strokes; false when there is no book.
     */
    private boolean isNeedSolid() {
        if (null != book) {
            Iterator<SignPage> it = book.getPages().iterator();
            SignPage signPage;
            while (it.hasNext()) {
                signPage = it.next();
                if (signPage.graphics.size() + signPage.annotations.size() + signPage.strokes.size() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when the page has at least one stroke not marked cleared; false for a null page or no
     * strokes.
     */
    private boolean isNeedClear(SignPage signPage) {
        if (null != signPage && signPage.getStrokes().size() > 0) {
            for (int j = 0; j < signPage.getStrokes().size(); j++) {
                if (!((StrokeSegment) signPage.getStrokes().get(j)).cleared) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Centres the given rect on a page and zooms so it fills about half the view. Example: page
     * 600x800, rect 100x50 at (250,375) gives xZoom 3 and yZoom 8; the rect is wider than the page
     * ratio and under half the width, so ratio is 3, the rect centre (300,400) scales to
     * (900,1200), left is -600*xRatio and bottom is -800*yRatio.
     */
    private void jumpToPage(int pageIndex, RectX rectX) {
        // The graphics toolbar is dismissed before the view moves.
        handWriterView.dismissGraphicsToolBar(false);
        //execute jump to pdf page.
        float bottom = 0.0f, left = 0.0f, ratio = 1.0f;
        try {
            if (pdfDocument == null) {
                // The document is opened once and kept in pdfDocument for later jumps.
                pdfDocument = PDFDocument.open(FileHandler.create(pdfPath, 1), null);
            }
            PDFPage page = pdfDocument.getPage(pageIndex);
            DV_PageView pageView = pageContainer.getOrCreatePage(pageIndex);
            if (null != page) {
                float logicPageX = page.getSize().getWidth();
                float logicPageY = page.getSize().getHeight();
                //keep offset ratio logic rect/view
                float xRatio = (pageView.getMatchPageSize().x / logicPageX);
                float yRatio = (pageView.getMatchPageSize().y / logicPageY);
                //calc zoom
                float logicRatio = logicPageX / logicPageY;
                // zoom that makes the rect fill half the page, at most 10
                float xZoom = logicPageX / rectX.getWidth() / 2;
                float yZoom = logicPageY / rectX.getHeight() / 2;
                if (xZoom > 10) {
                    xZoom = 10;
                }
                if (yZoom > 10) {
                    yZoom = 10;
                }
                ratio = xZoom;
                float logicRectRatio = rectX.getWidth() / rectX.getHeight();
                if (logicRectRatio > logicRatio) {//rect.width/rect.height > page.width/page.height
                    // rect wider than half the page: fit it with the smaller side margin around it
                    if (!(logicPageX / 2 - rectX.getWidth() > 0)) {
                        // Zoom is the page width over the rect plus twice its smaller side margin.
                        // Example: width 600, rect x 50 and width 400, margins 50 and 150, so
                        // ratio = 600/(100+400) = 1.2.
                        ratio = logicPageX / (2 * Math.min(rectX.getX(), logicPageX - (rectX.getX() + rectX.getWidth())) + rectX.getWidth());
                    }
                } else {
                    if (logicPageY / 2 - rectX.getHeight() > 0) {
                        ratio = yZoom;
                    } else {
                        ratio = logicPageX / (2 * Math.min(rectX.getY(), logicPageY - (rectX.getY() + rectX.getHeight())) + rectX.getHeight());
                    }
                }
                //calc bottom and left
                PointF rectCenter = new PointF(rectX.getX() + rectX.getWidth() / 2, rectX.getY() + rectX.getHeight() / 2);
                PointF pageCenter = new PointF(logicPageX / 2, logicPageY / 2);
                // Only the rect centre is scaled by the zoom; the offset from the unscaled page
                // centre is then turned into view units with xRatio and yRatio.
                rectCenter.set(rectCenter.x * ratio, rectCenter.y * ratio);
                left = (pageCenter.x - rectCenter.x) * xRatio;
                bottom = (pageCenter.y - rectCenter.y) * yRatio;
            }
        } catch (PDFException e) {
            // On a PDF error the jump falls back to no zoom and no offset.
            ratio = 1;
            left = 0;
            bottom = 0;
            e.printStackTrace();
        }
        if (null != pageContainer) {
            // A zoom below 1 is raised to 1 with zero offset, so gotoPosition is never passed a
            // ratio under 1.
            if (ratio < 1) {
                ratio = 1;
                bottom = 0;
                left = 0;
            }
            // PorterDuff CLEAR wipes every overlay pixel so drawing from the old position does not
            // stay on screen after the jump.
            handWriterView.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            pageContainer.gotoPosition(pageIndex, ratio, left, bottom);
            pageContainer.run();
        }
    }

}
