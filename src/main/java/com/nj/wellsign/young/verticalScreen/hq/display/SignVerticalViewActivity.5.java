package com.nj.wellsign.young.verticalScreen.hq.display;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.pdf.PDFDocument;
import com.zaltero.gsdk.pdf.PDFPage;
import com.zaltero.gsdk.pdf.Progress;
import com.zaltero.gsdk.utils.FileHandler;
import com.google.gson.Gson;
import com.nj.wellsign.young.quill.data.model.Book;
import com.nj.wellsign.young.quill.GraphicsEventListener;
import com.nj.wellsign.young.quill.SignPage;
import com.nj.wellsign.young.verticalScreen.hq.LastCall;
import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.DV_PageContainer;
import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.HQ_OverlayView;
import com.nj.wellsign.young.verticalScreen.hq.manager.plat.HqFragmentActivity;
import com.nj.wellsign.young.wellsignsdk.R;
import com.nj.wellsign.young.wellsignsdk.util.AppConfig;
import com.nj.wellsign.young.wellsignsdk.util.LoadingDialog2;
import com.nj.wellsign.young.wellsignsdk.util.ScreenUtils;
import com.nj.wellsign.young.wellsignsdk.adapter.SignInfoAdapter;
import com.nj.wellsign.young.wellsignsdk.adapter.ThumbnailAdapter;
import com.nj.wellsign.young.wellsignsdk.bean.SignInfo;
import com.nj.wellsign.young.wellsignsdk.bean.SignUser;
import com.nj.wellsign.young.wellsignsdk.bean.VerticalThumbnailInfo;
import com.nj.wellsign.young.wellsignsdk.entrance.SignVerticalCallBack;
import com.nj.wellsign.young.wellsignsdk.entrance.WellSign;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Vertical PDF viewer that shows thumbnails and sign info. It writes handwritten signatures and
 * their metadata back into the PDF file.
 */
public abstract class SignVerticalViewActivity extends HqFragmentActivity implements GraphicsEventListener {


    /** 上下文 */
    private Context mContext;
    private LinearLayout llUserSelfThumbView;

    /** pdf滑动容器 DVPageContainer */
    private DV_PageContainer pageContainer;
    private Display mRead;
    public LastCall mLastCall;
    /** 签章信息适配器 */
    private SignInfoAdapter signInfoAdapter;

    /** 上方文件名 */
    private TextView tvFileName;
    private TextView tvPageNumber;
    private ForegroundColorSpan redSpan;
    private View morePopView;
    private View picPopView;
    private PopupWindow moreWindow;
    private PopupWindow picWindow;

    ThumbnailAdapter thumbAdapter;

    private boolean isSolidfing;
    /**
     * Zero-based index of the page being shown.
     */
    private int currentPageIndex;
    private int size;
    private boolean touchLock;


    /** 手写覆盖层 */
    private HQ_OverlayView handWriterView;
    private ImageView ivMask;

    private SignVerticalCallBack userCallBack;

    /**
     * Layout mode passed to closeAndOpenDocument when the document is reopened.
     */
    private int mLayout = 6;
    private List<VerticalThumbnailInfo> thumbData = new ArrayList<>();
    private RefreshLayout loadMoreRefresh;
    /**
     * Number of ten-page thumbnail chunks loaded so far.
     */
    private int currentLoadMorePage;
    private PDFDocument pdfDocument;
    private List<SignInfo> allSignInfoList;
    private List<String> signInfoKeyList;
    private HQPageIndexChangedCallback pageIndexChangeCallback;
    private Book book;
    private String pdfPath;
    public interface HQPageIndexChangedCallback {
        void onPageIndexChanged(int pageIndex);
    }
    private int loadingPdfBitmapRequset;
    View.OnClickListener picPopListener;
    View.OnClickListener morePopListener;

    /**
     * Loads the next ten-page chunk of thumbnails on a worker thread, appends them to thumbData
     * and refreshes the adapter on the UI thread. thumbData is therefore written off the UI thread
     * and read on it.
     */
    private void loadMoreThumb() {

        Thread thread;
        // Without llUserSelfThumbView, each thumbnail also gets its unsaved-ink flag from the
        // book, and the refresh footer is finished. A null bitmap list means there are no more
        // pages.
        if (llUserSelfThumbView == null) {
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    if (thumbData != null && thumbAdapter != null) {
                        try {
                            // Thumbnails load in chunks of ten pages. The range is zero-based and
                            // inclusive, so chunk 2 asks for pages 20 to 29.
                            List<Bitmap> pdfBitmap = WellSign.getInstance(mContext).getPDFBitmap(currentLoadMorePage * 10, (currentLoadMorePage + 1) * 10 - 1, 1,pdfPath);
                            if (pdfBitmap != null) {
                                // The page number is one-based; chunk 2 starts at 21. The calls
                                // below subtract one to get back the zero-based index.
                                int pageNum = currentLoadMorePage * 10 + 1;
                                for (Bitmap bitmap : pdfBitmap) {
                                    boolean hasSignData = checkIfPageHaveSavedData(pageNum - 1);
                                    VerticalThumbnailInfo verticalThumbnailInfo = new VerticalThumbnailInfo();
                                    verticalThumbnailInfo.showBitmap = bitmap;
                                    verticalThumbnailInfo.pdfBackgroundBitmap = bitmap;
                                    verticalThumbnailInfo.haveSavedData = hasSignData;
                                    verticalThumbnailInfo.pageNum = pageNum;

                                    if (book.getPage(pageNum - 1) != null) {
                                        verticalThumbnailInfo.haveUnsavedData = book.getPage(pageNum - 1).hasUnsavedData();
                                    }

                                    pageNum++;
                                    if (thumbData != null) {
                                        thumbData.add(verticalThumbnailInfo);
                                    } else {
                                        // If the list disappears mid-chunk, this returns without
                                        // advancing the chunk or the request counter.
                                        return;
                                    }
                                }
                                currentLoadMorePage++;
                                runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (thumbData == null || thumbAdapter == null) {
                                                    return;
                                                }
                                                try {
                                                    // The current page is marked only once its thumbnail
                                                    // has been loaded. Otherwise every selection is left
                                                    // as it is.
                                                    if (currentPageIndex < thumbData.size()) {
                                                        for (int x = 0; x < thumbData.size(); x++) {
                                                            thumbData.get(x).isSelected = false;
                                                        }
                                                        thumbData.get(currentPageIndex).isSelected = true;
                                                    }

                                                    thumbAdapter.notifyDataSetChanged();
                                                    loadMoreRefresh.finishLoadMore();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                );
                            } else {
                                runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                loadMoreRefresh.finishLoadMoreWithNoMoreData();
                                            }
                                        }
                                );
                            }
                            // This counts pending load requests. Each finished chunk takes one
                            // off, and loading continues chunk after chunk while requests remain,
                            // so only one loader thread works at a time.
                            loadingPdfBitmapRequset--;
                            if (loadingPdfBitmapRequset > 0) {
                                loadMoreThumb();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            // Same loading as above, without unsaved-data flags and without touching the refresh
            // layout.
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    if (thumbData != null && thumbAdapter != null) {
                        try {
                            List<Bitmap> pdfBitmap = WellSign.getInstance(mContext).getPDFBitmap(currentLoadMorePage * 10, (currentLoadMorePage + 1) * 10 - 1, 1,pdfPath);
                            if (pdfBitmap != null) {
                                int pageNum = currentLoadMorePage * 10 + 1;
                                for (Bitmap bitmap : pdfBitmap) {
                                    boolean hasSignData = checkIfPageHaveSavedData(pageNum - 1);
                                    VerticalThumbnailInfo verticalThumbnailInfo = new VerticalThumbnailInfo();
                                    verticalThumbnailInfo.showBitmap = bitmap;
                                    verticalThumbnailInfo.pdfBackgroundBitmap = bitmap;
                                    verticalThumbnailInfo.haveSavedData = hasSignData;
                                    verticalThumbnailInfo.pageNum = pageNum;
                                    pageNum++;
                                    if (thumbData != null) {
                                        thumbData.add(verticalThumbnailInfo);
                                    } else {
                                        return;
                                    }
                                }
                                currentLoadMorePage++;
                                runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (thumbData == null || thumbAdapter == null) {
                                                    return;
                                                }
                                                try {
                                                    if (currentPageIndex < thumbData.size()) {
                                                        for (int x = 0; x < thumbData.size(); x++) {
                                                            thumbData.get(x).isSelected = false;
                                                        }
                                                        thumbData.get(currentPageIndex).isSelected = true;
                                                    }
                                                    thumbAdapter.notifyDataSetChanged();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                );
                            }
                            loadingPdfBitmapRequset--;
                            if (loadingPdfBitmapRequset > 0) {
                                loadMoreThumb();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
        thread.start();
    }
    /**
     * Blocks touch handling for time milliseconds. The Handler binds to the calling thread's
     * Looper, so this must be called from a thread that has one.
     */
    private void lockTouch(int time) {
        touchLock = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                touchLock = false;
            }
        }, time);
    }

    /**
     * 弹出更多操作窗口
     */

    private void moreWindowPop() {
        // The popup is built once and reused. Later calls only show it again.
        if (moreWindow == null) {
            if (ScreenUtils.isPad(mContext)) {//在这里，根据是否是平板在这里设置布局格式
                morePopView = LayoutInflater.from(this).inflate(R.layout.layout_bottom_more_window_pad, null);
            } else {
                morePopView = LayoutInflater.from(this).inflate(R.layout.layout_bottom_more_window, null);
            }
            // The full-screen window lets bg_pop catch taps outside the content area.
            moreWindow = new PopupWindow(morePopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            morePopView.findViewById(R.id.btn_thumbnail).setOnClickListener(morePopListener);
            morePopView.findViewById(R.id.btn_sign_info).setOnClickListener(morePopListener);
            morePopView.findViewById(R.id.cancel_btn).setOnClickListener(morePopListener);
            morePopView.findViewById(R.id.bg_pop).setOnClickListener(morePopListener);

            moreWindow.setBackgroundDrawable(null);
            moreWindow.setOutsideTouchable(true);
            moreWindow.setFocusable(false);
        }

        moreWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // On every show, the backdrop fades in over 300 ms while the content slides up 200 pixels
        // into place.
        morePopView.findViewById(R.id.bg_pop).setAlpha(0);
        morePopView.findViewById(R.id.bg_pop).animate().alpha(1).setDuration(300);
        morePopView.findViewById(R.id.ll_content).setTranslationY(200);
        morePopView.findViewById(R.id.ll_content).animate().translationY(0).setDuration(300);
    }


    /**
     * 弹出窗口
     */
    private void picWindowPop() {
        // Built once like the more window, with a layout chosen for tablets or phones.
        if (picWindow == null) {

            if (ScreenUtils.isPad(mContext)) {//在这里，根据是否是平板在这里设置布局格式
                picPopView = LayoutInflater.from(this).inflate(R.layout.layout_bottom_dialog_pad, null);
            } else {
                picPopView = LayoutInflater.from(this).inflate(R.layout.layout_bottom_dialog, null);
            }
            picWindow = new PopupWindow(picPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            picPopView.findViewById(R.id.btn_select_pic).setOnClickListener(picPopListener);
            picPopView.findViewById(R.id.btn_select_seal).setOnClickListener(picPopListener);
            picPopView.findViewById(R.id.btn_take_photo).setOnClickListener(picPopListener);
            picPopView.findViewById(R.id.cancel_btn).setOnClickListener(picPopListener);
            picPopView.findViewById(R.id.bg_pop).setOnClickListener(picPopListener);

            picWindow.setBackgroundDrawable(null);
            picWindow.setOutsideTouchable(true);
            picWindow.setFocusable(false);

        }

        picWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        picPopView.findViewById(R.id.bg_pop).setAlpha(0);
        picPopView.findViewById(R.id.bg_pop).animate().alpha(1).setDuration(300);
        picPopView.findViewById(R.id.ll_content).setTranslationY(200);
        picPopView.findViewById(R.id.ll_content).animate().translationY(0).setDuration(300);
    }

    /**
     * Points the screen at a new PDF, restarting at page zero with an empty thumbnail list. The
     * ink overlay and book pages are cleared only when needClearEditorContent is true.
     */
    private void resetState(String path,boolean needClearEditorContent) {
        this.pdfPath = path;
        currentPageIndex = 0;
        if (needClearEditorContent) {
            if (handWriterView.canvas != null) {
                handWriterView.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            }

            for (SignPage signPage : book.getPages()) {
                signPage.clearSignData();
                signPage.recycle();
            }
        }
        WellSign.getInstance(mContext).switchPDFDocumentForThumb(path);
        thumbData.clear();

        currentLoadMorePage = 0;
        // Dropping the document makes the next metadata write reopen the file at the new path.
        pdfDocument = null;

        getSignInfo();
        if (signInfoAdapter != null) {
            signInfoAdapter.selectedPosition = -1;
            signInfoAdapter.notifyDataSetChanged();
        }
        try {
            // The name runs from just after the last "/" to just before the last ".":
            // "/a/b/doc.pdf" shows "doc". A path with no dot throws, which is caught and leaves
            // the old name showing.
            String pdfName = pdfPath.substring(pdfPath.lastIndexOf("/") + 1, pdfPath.lastIndexOf("."));
            tvFileName.setText(pdfName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This builds a label such as "  1/12  ". The red span covers everything before "/", so
        // only the current page number is highlighted.
        String str = "  " + (currentPageIndex + 1) + "/" + WellSign.getPdfPageCount(pdfPath) + "  ";
        int charIndex = str.indexOf("/");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        spannableStringBuilder.setSpan(redSpan, 0, charIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPageNumber.setText(spannableStringBuilder);
        WellSign.getInstance(mContext).startRenderPdfThumb(pdfPath);
        // The pending-load counter restarts at zero before the first chunk of the new document is
        // requested.
        loadingPdfBitmapRequset = 0;
        addLoadMoreThumbRequest();
    }
    /**
     * Saves the given document over pdfPath through "<pdfPath>.tmpwellsign.pdf" and reopens it in
     * the viewer at page zero.
     */
    private void save(PDFDocument pdfDocument, PDFPage pdfPage) {
        String path = pdfPath;
        try {
            System.out.println("固化成功之后，走这边的保存了");
            String saveTempPath = path + ".tmpwellsign.pdf";
            FileHandler saveFileHandler = FileHandler.create(saveTempPath, 2);
            Progress progress = pdfDocument.startSaveToFile(saveFileHandler, 8);
            int state = 1;
            if (progress != null)
                while (state == 1) {
                    state = progress.continueProgress(0);
                }
            progress.release();
            saveFileHandler.release();
            File file = new File(path);
            // Delete-then-rename replaces the original file with the saved copy.
            file.delete();
            File file1 = new File(saveTempPath);
            file1.renameTo(file);
            System.out.println("保存完成了");
            if (pdfPage != null) {
                pdfDocument.closePage(pdfPage);
            }
            // 重新打开
            mRead.closeAndOpenDocument(pdfPath, false, mLayout);
            // 回调当前页
            if (pageIndexChangeCallback != null) pageIndexChangeCallback.onPageIndexChanged(0);
            pageContainer.run();
        } catch (PDFException e) {
            System.out.println("保存失败,异常信息为：" + e.getLastError());
            e.printStackTrace();
        }

    }
    /**
     * Saves pdfDocument over oldPath through a temporary file in the same directory. For example,
     * "/x/y/a.pdf" is written first to "/x/y/tmpwellsign.pdf". Success reports signOut(true, 0)
     * and a save failure reports signOut(false, 2).
     */
    private void save(String oldPath, boolean notOpen) {

        try {
            String saveTempPath = oldPath.substring(0, oldPath.lastIndexOf("/")) + "/" + "tmpwellsign.pdf";
            FileHandler saveFileHandler = FileHandler.create(saveTempPath, 2);
            Progress progress = pdfDocument.startSaveToFile(saveFileHandler, 8);
            int state = 1;
            // A progress state of 1 means the save is still running, so the loop keeps stepping
            // until any other state comes back.
            if (progress != null)
                while (state == 1) {
                    state = progress.continueProgress(0);
                }
            progress.release();
            saveFileHandler.release();
            // The original is deleted before the rename, so the finished temporary file takes its
            // name.
            File file = new File(oldPath);
            file.delete();
            File file1 = new File(saveTempPath);
            file1.renameTo(file);
            mRead.closeAndOpenDocument(oldPath, false, mLayout);
            handWriterView.reloadFlag = true;
            // Clears the ink overlay on the UI thread now that the strokes are part of the PDF.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    handWriterView.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                    // Mask, dialog, page reset and callback are handled only when a user callback
                    // is set.
                    if (userCallBack != null) {
                        isSolidfing = false;
                        LoadingDialog2.dismiss();
                        // With notOpen set, the viewer is not reset, but the callback still gets a
                        // success signal.
                        if (!notOpen) {
                            ivMask.setVisibility(View.GONE);
                            // Page zero is reported only when no hqNormalCallBack is set on the
                            // overlay.
                            if (pageIndexChangeCallback != null && handWriterView.hqNormalCallBack == null) {
                                    pageIndexChangeCallback.onPageIndexChanged(0);
                            }
                            // Passing false keeps the editor pages, because the overlay canvas was
                            // already cleared above.
                            resetState(oldPath,false);
                            pageContainer.run();
                        }
                        userCallBack.signOut(true, 0);
                    }
                }
            });

        } catch (PDFException e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LoadingDialog2.dismiss();
                }
            });
            System.out.println("保存失败,异常信息为：" + e.getLastError());
            AppConfig.errorLog.append("保存失败,异常信息为：").append(e.getLastError());
            e.printStackTrace();
            if (userCallBack != null) {
                isSolidfing = false;
                ivMask.setVisibility(View.GONE);
                userCallBack.signOut(false, 2);
            }
        } finally {
            try {
                pdfDocument.close();
            } catch (PDFException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * commit writes the preference synchronously before returning.
     */
    private void saveFirstUseSignInfo(int firstUseSignInfo) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putInt("haoqian_use_sign_info", firstUseSignInfo);
        editor.commit();
    }
    /**
     * Opens pdfPath on first use and reuses that document for later writes. The value is stored as
     * Base64 of its default-charset bytes.
     */
    private void savePdfMetaData(String key, String value) {
        try {
            if (pdfDocument == null) {
                pdfDocument = PDFDocument.open(FileHandler.create(pdfPath, 1), null);
            }
            pdfDocument.getMetadata().setString(key, Base64.encodeToString(value.getBytes(), Base64.DEFAULT));
        } catch (PDFException e) {
            e.printStackTrace();
        }
    }
    /**
     * Writes every page with unsaved ink into the PDF metadata. Each SignInfo is stored as JSON
     * under a freshly generated key.
     */
    private void saveSignInfo() {
        if (AppConfig.currentUser == null) {
            // A placeholder user makes sure the sign info always has a signer attached.
            AppConfig.currentUser = new SignUser("unKnown", "unKnown", "unKnown");
        }
        Gson gson = new Gson();
        int pageIndex = 0;
        for (SignPage signPage : book.getPages()) {
            try {
                if (signPage.hasUnsavedData()) {

                    if (pdfDocument == null) {
                        pdfDocument = PDFDocument.open(FileHandler.create(pdfPath, 1), null);
                    }

                    // pageIndex follows the position in book.getPages(), so it must go up even
                    // when a page is skipped or fails.
                    PDFPage page = pdfDocument.getPage(pageIndex);

                    if (page != null) {
                        float pdfPageHeight = page.getSize().getHeight();
                        List<SignInfo> signInfoList = signPage.getSignInfoList(pdfPageHeight, pageIndex, AppConfig.currentUser);
                        SignInfo createSignInfo = signPage.createSignInfo(pdfPageHeight, pageIndex, AppConfig.currentUser);
                        if (createSignInfo != null) {
                            // Previously collected infos and the newly created one are saved
                            // together.
                            signInfoList.add(createSignInfo);
                        }
                        if (signInfoList.size() > 0) {
                            for (SignInfo signInfo : signInfoList) {
                                String key = ScreenUtils.generateKey();
                                String value = gson.toJson(signInfo);
                                savePdfMetaData(key, value);
                                signInfoKeyList.add(key);
                                allSignInfoList.add(signInfo);
                            }
                        }

                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            pageIndex++;
        }
        // The index entry holds the whole key list as a JSON array. Every key in signInfoKeyList,
        // not only those added here, must be present for the infos to be found again.
        savePdfMetaData("hqmetadatav1.0.0", gson.toJson(signInfoKeyList));
    }

    /**
     * Requests another chunk when the page lies within five pages of the loaded edge. With two
     * chunks loaded (20 thumbnails), pages 16 to 24 trigger it.
     */
    private void scrollPDFThumbTo(int pageIndex) {
        if (pageIndex > (currentLoadMorePage - 1) * 10 + 5) {
            if (pageIndex < (currentLoadMorePage + 1) * 10 - 5) {
                addLoadMoreThumbRequest();

            }
        }
        mLastCall.call(Integer.parseInt(pageIndex+""));
    }
}
