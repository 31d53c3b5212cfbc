package com.nj.wellsign.young.verticalScreen.hq.display;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.zaltero.gsdk.pdf.PDFDocument;
import com.google.gson.Gson;
import com.nj.wellsign.young.quill.model.book.undo.UndoManager;
import com.nj.wellsign.young.quill.model.book.Book;
import com.nj.wellsign.young.quill.OverlayView;
import com.nj.wellsign.young.quill.GraphicsEventListener;
import com.nj.wellsign.young.quill.SignPage;
import com.nj.wellsign.young.quill.StrokeSegment;
import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.DV_DocViewer;
import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.DV_PageContainer;
import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.HQ_OverlayView;
import com.nj.wellsign.young.verticalScreen.hq.manager.App;
import com.nj.wellsign.young.verticalScreen.hq.manager.plat.HqFragmentActivity;
import com.nj.wellsign.young.wellsignsdk.R;
import com.nj.wellsign.young.wellsignsdk.common.AppConfig;
import com.nj.wellsign.young.wellsignsdk.common.StringUtils2;
import com.nj.wellsign.young.wellsignsdk.common.ScreenUtils;
import com.nj.wellsign.young.wellsignsdk.addsign.PhotoAlbumForSealActivity;
import com.nj.wellsign.young.wellsignsdk.adapter.ThumbnailAdapter;
import com.nj.wellsign.young.wellsignsdk.bean.SignInfo;
import com.nj.wellsign.young.wellsignsdk.bean.VerticalThumbnailInfo;
import com.nj.wellsign.young.wellsignsdk.entrance.OpenFileCallBack;
import com.nj.wellsign.young.wellsignsdk.entrance.SignStrokeCountCallBack;
import com.nj.wellsign.young.wellsignsdk.entrance.WellSign;
import com.nj.wellsign.young.wellsignsdk.view.ConfirmDialog;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Base activity for the vertical PDF signing screen. Subclasses supply the content view, the file
 * provider and the camera hook, and graphics events arrive through GraphicsEventListener.
 */
public abstract class SignVerticalViewActivity extends HqFragmentActivity implements GraphicsEventListener {

    private HQ_OverlayView handWriterView;
    private DV_DocViewer mDocViewer;
    private Book book;
    private DV_PageContainer pageContainer;
    private String pdfPath;
    private final UndoManager mUndomgr = UndoManager.getInstance();
    private RelativeLayout rlLoadMoreRoot;
    private RelativeLayout rlComment, rlTitle, rlCommentTitle;
    private LinearLayout llEdit;
    private TextView tvPageNumber;
    private ImageView imgEraser;
    private ImageView    imgPenColor;
    private ImageView imgAllClear;
    ThumbnailAdapter thumbAdapter;
    private PopupWindow penSettingWindow;

    private List<VerticalThumbnailInfo> thumbData = new ArrayList<VerticalThumbnailInfo>();
    private Context mContext;
    private AdapterView signInfoItemView;

    private Display mRead;

    private SignStrokeCountCallBack signStrokeCountCallBack;

    private LinearLayout llUserSelfThumbView;
    private LinearLayout llUserSelfSignInfoView;

    private boolean disableGestureRecognizer;
    private OpenFileCallBack openCallBack;
    private boolean isCustomMode;

    protected abstract void getCameraFunction();

    protected void insertHQPicFromAlbum(){
        Intent sealIntent = new Intent(this, PhotoAlbumForSealActivity.class);
        sealIntent.putExtra("addseal", false);
        startActivityForResult(sealIntent, 2);
    }

    /**
     * 相机取照片
     */
    private File cameraFile;
    protected void insertHQPicFromCamera(){
        // The subclass hook runs on every call, even when the checks below then return early.
        getCameraFunction();
        File file =new File(AppConfig.appDataDir + "/seal");
        if(!file.exists()){
            file.mkdirs();
        }
        // FileProvider.getUriForFile fails without a registered authority, so this returns before
        // any camera intent is built.
        if (StringUtils2.isEmpty(AppConfig.fileProviderAuthority)) {
            Toast.makeText(mContext, "请先调用WellSign.setHQFileProvider()", Toast.LENGTH_SHORT).show();
            return;
        }
        if (ScreenUtils.hasCameraPermission()) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE); // 设置Action
            // A random file name keeps each capture from overwriting an earlier one. The field
            // keeps the path for the result handler.
            cameraFile = new File(AppConfig.appDataDir, "/seal/" + UUID.randomUUID().toString() + ".png"); //设置图片路径
            cameraFile.deleteOnExit();
            Uri imaUri = FileProvider.getUriForFile(mContext, AppConfig.fileProviderAuthority, cameraFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imaUri);
            // Request code 10 marks camera results; the album picker uses 2.
            startActivityForResult(intent, 10); // 启动相机
            Glide.get(mContext).getBitmapPool().clearMemory();
        } else {
            Toast.makeText(mContext, "授权驳回，请您在权限管理中授予权限", Toast.LENGTH_SHORT).show();
        }
    }

    private boolean isSolidNotClose;
    protected void activateSolidNotCloseMode(){
        isSolidNotClose = true;
    }

    protected abstract void initFileProvider();

    protected abstract void initContentView(Bundle savedInstanceState);

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch restarts the interaction timer before the toolbar and thumbnail checks. The
        // event is always passed on to super.
        App.instance().getEventManager().triggerInteractTimer();
        checkIfShowToolBar(ev);
        checkIfShowOrDismissPdfThumbnail(ev);
        return super.dispatchTouchEvent(ev);
    }

    protected void deactivateHQGestureRecognizer(){
        disableGestureRecognizer = true;
    }

    /**
     * pageContainer must already be set; there is no null check here.
     */
    protected void disableBounceTopAndBottom(boolean disable){
        pageContainer.setDisableBounce(disable);
    }


    /**
     * Does nothing until the page container exists.
     */
    protected void disableHQDoubleTapZooming(boolean disable){
        if(pageContainer == null){
            return;
        }
        pageContainer.setDisableDoubleTap(disable);
    }


    protected void dismissHQPDFSignInfo(){
        if(!WellSign.isPermissionGranted()){
            return;
        }
        // When the host supplies its own sign-info view, the built-in panel is left untouched.
        if(null != llUserSelfSignInfoView){
            return;
        }
        if(null != signInfoItemView && signInfoItemView.getVisibility() == View.VISIBLE){
            TranslateAnimation translateAnimation;
            // In portrait the panel slides down by its own height; in landscape it slides right by
            // its own width. Both take 500 ms.
            if (this.getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_PORTRAIT) {
                translateAnimation = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                        1.0f);
            }else{
                translateAnimation = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                        0);
            }
            translateAnimation.setDuration(500);
            signInfoItemView.setVisibility(View.GONE);
            signInfoItemView.setAnimation(translateAnimation);
        }
    }

    protected void dismissHQPDFThumbnail(){
        if(!WellSign.isPermissionGranted()){
            return;
        }
        // When the host supplies its own thumbnail view, the built-in panel is left untouched.
        if(null != llUserSelfThumbView){
            return;
        }
        if (rlLoadMoreRoot.getVisibility() == View.VISIBLE) {
            // Slides the thumbnail panel right by its own width over 500 ms.
            TranslateAnimation translateAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            translateAnimation.setDuration(500);
            rlLoadMoreRoot.setVisibility(View.GONE);
            rlLoadMoreRoot.setAnimation(translateAnimation);
        }
    }


    protected void enterHQEraserMode(){
        // In custom mode the built-in icons are hidden, so only the viewer mode changes.
        if(!isCustomMode){
            imgEraser.setImageResource(R.mipmap.icon_eraser_selected);
            imgPenColor.setImageResource(R.mipmap.icon_pen_normal);
            imgAllClear.setImageResource(R.mipmap.icon_all_clear_normal);
        }
        mDocViewer.changeEraseMode();
    }


    protected void enterHQScrawlMode(){
        if(null != imgPenColor){
            imgPenColor.setImageResource(getCurrentPenImageResource());
        }

        if(!isCustomMode){
            if(null != llEdit){
                llEdit.setVisibility(View.GONE);
            }
            if(null != rlComment){
                rlComment.setVisibility(View.VISIBLE);
            }
        }
        mDocViewer.openCommentMode();
    }

    protected void exitHQScrawlMode(){
        // Outside custom mode, these views must already be bound; they are not null-checked here.
        if(!isCustomMode){
            imgEraser.setImageResource(R.mipmap.icon_eraser_normal);
            imgPenColor.setImageResource(getCurrentPenImageResource());
            rlComment.setVisibility(View.GONE);
            llEdit.setVisibility(View.VISIBLE);
            rlCommentTitle.setVisibility((View.GONE));
        }
        mDocViewer.closeCommentMode();
    }

    /**
     * Views are looked up if not yet bound. This therefore needs the content view to be set first,
     * or findViewById returns null.
     */
    protected void activateHQCustomMode() {
        if (llEdit == null) {
            llEdit = findViewById(R.id.ll_edit_hq);
        }
        llEdit.setVisibility(View.GONE);

        if (rlTitle == null) {
            rlTitle = findViewById(R.id.rl_title_hq);
        }
        rlTitle.setVisibility(View.GONE);

        if (tvPageNumber == null) {
            tvPageNumber = findViewById(R.id.tv_page_number_hq);
        }
        tvPageNumber.setVisibility(View.GONE);

        isCustomMode = true;
    }

    private int inputPasswordTimes;
    protected  void closeHQFile(){
        try {
            destroyThumb();
            inputPasswordTimes = 0;
            showFileName = null;
            // Global open-file and password state is reset so the next file starts without stale
            // attempts or verification.
            AppConfig.openedFilePath = null;
            AppConfig.passwordVerified = false;
            AppConfig.passwordAttempts = 0;
            signStrokeCountCallBack = null;
            openCallBack = null;
            if(null != handWriterView){
               if(!handWriterView.destroy()){
                   // If destroy() returns false, the ".sign" file built from
                   // getFileNameNoEx(pdfPath) is deleted. This is the same path archiveHQSignData
                   // writes to.
                   if(!StringUtils2.isEmpty(getFileNameNoEx(pdfPath))){
                       File file = new File(getFileNameNoEx(pdfPath) + ".sign");
                       if(file.exists()){
                           file.delete();
                       }
                   }
               }
            }
            mUndomgr.clear();
            // The document is closed through mRead before pdfDocument is closed. A failure in
            // pdfDocument.close() is logged, and the reference is still dropped.
            mRead.closeDocument(AppConfig.documentHandle);
            if (pdfDocument != null) {
                try {
                    pdfDocument.close();
                } catch (Exception er) {
                    er.printStackTrace();
                }
                pdfDocument = null;
            }
            AppConfig.strokeCache.clear();
            // The layout listener is detached so it cannot fire against a closed document.
            pageContainer.removeOnLayoutChangeListener(pageContinerOnLayoutChangeListener);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
            AppConfig.logBuilder.append(simpleDateFormat.format(new Date()) + " " + "正常关闭");
            writeLog();
           System.gc();
            finish();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private int size;
    private PDFDocument pdfDocument;
    private String showFileName;

    protected void clearHQAllPageWrite(){
        if(null == thumbAdapter || null == thumbData){
            return;
        }
        List<Integer> indexList = new ArrayList<>(16);
        //遍历所有页，删除或撤销用户手写的签批信息
        if(null != book){
            for(int i = 0; i < book.getPageCount(); i++){
                // A page is cleared only when it has text elements, erased entries or pending
                // entries. Every page is still refreshed whether or not it was cleared.
                if(book.getPage(i).getTextElements().size() > 0 || book.getPage(i).erasedList.size()>0 || book.getPage(i).pendingList.size()>0 ){
                    try{
                        indexList.add(i);
                        LinkedList<StrokeSegment> toDelete = new LinkedList<>();
                        // Only non-permanent strokes are removed; strokes marked permanent stay on
                        // the page.
                        for(StrokeSegment Stroke : book.getPage(i).strokes){
                            if(!Stroke.permanent){
                                toDelete.add(Stroke);
                            }
                        }
                        if(!toDelete.isEmpty()){
                            book.getPage(i).strokes.removeAll(toDelete);
                        }
                        book.getPage(i).erasedList.clear();
                        book.getPage(i).pendingList.clear();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                book.getPage(i).refresh(null,null);
            }
            onStrokeFinishedListener();
        }
        //更新缩略图
        for (int pageIndex : indexList) {
            // The book can hold more pages than there are thumbnails, so out-of-range indexes are
            // skipped.
            if (pageIndex < thumbData.size()) {
                thumbData.get(pageIndex).haveUnsavedData = false;
                thumbData.get(pageIndex).showBitmap = thumbData.get(pageIndex).pdfBackgroundBitmap;
            }
        }
        // indexList is built in ascending page order, so one range from the first to the last
        // cleared page covers them all. For example, pages 2 and 5 give notifyItemRangeChanged(2,
        // 4), which also rebinds the unchanged pages 3 and 4.
        if (indexList.size() == 1 && indexList.get(0) < thumbData.size()) {
            thumbAdapter.notifyItemChanged(indexList.get(0));
        } else if (indexList.size() > 1 && indexList.get(indexList.size() - 1) < thumbData.size()) {
            thumbAdapter.notifyItemRangeChanged(indexList.get(0), indexList.get(indexList.size() - 1) - indexList.get(0) + 1);
        }
        pageContainer.run();
        handWriterView.startInput();
        handWriterView.setToolType(OverlayView.ToolType.FOUNTAINPEN);
        imgAllClear.setImageResource(R.mipmap.icon_all_clear_normal);
        imgEraser.setImageResource(R.mipmap.icon_eraser_normal);
        imgPenColor.setImageResource(getCurrentPenImageResource());
    }

    protected void clearHQCurrentPageScrawlWithDialog(){
        Log.e("position",""+book.indexOfPage(handWriterView.getPage()));
        imgAllClear.setImageResource(R.mipmap.icon_all_clear_selected);
        imgEraser.setImageResource(R.mipmap.icon_eraser_normal);
        imgPenColor.setImageResource(R.mipmap.icon_pen_normal);
        // The first listener clears non-permanent strokes on the current page. The second only
        // restores the icons for the active tool and turns off saving.
        new ConfirmDialog(this).show("清空批注？",this.getResources().getColor(R.color.black),"将清空当前页写入的批注，且无法恢复","取消",this.getResources().getColor(R.color.blue_ios),"确定",this.getResources().getColor(R.color.red_dialog), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Even when there is nothing to clear, the tool is reset to the pen and scrawl
                // mode is re-entered.
                if(!isNeedClear(handWriterView.getPage())){
                    Toast.makeText(SignVerticalViewActivity.this, "页面暂无批注笔迹", Toast.LENGTH_SHORT).show();
                }else{
                    try{
                        LinkedList<StrokeSegment> toDelete = new LinkedList<>();
                        for(StrokeSegment Stroke : handWriterView.getPage().strokes){
                            if(!Stroke.permanent){
                                toDelete.add(Stroke);
                            }
                        }
                        if(!toDelete.isEmpty()){
                            handWriterView.getPage().strokes.removeAll(toDelete);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    handWriterView.getPage().refresh(null,null);
                    pageContainer.run();
                    onGraphicsChanged(handWriterView.indexPage,false);
                    onStrokeFinishedListener();
                }
                handWriterView.setToolType(OverlayView.ToolType.FOUNTAINPEN);
                enterHQScrawlMode();
                imgAllClear.setImageResource(R.mipmap.icon_all_clear_normal);
                imgEraser.setImageResource(R.mipmap.icon_eraser_normal);
                imgPenColor.setImageResource(getCurrentPenImageResource());
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(handWriterView.getToolType() == OverlayView.ToolType.FOUNTAINPEN){
                    handWriterView.getToolBox().setSave(false);
                    imgAllClear.setImageResource(R.mipmap.icon_all_clear_normal);
                    imgEraser.setImageResource(R.mipmap.icon_eraser_normal);
                    imgPenColor.setImageResource(getCurrentPenImageResource());
                }
                if(handWriterView.getToolType() == OverlayView.ToolType.ERASER){
                    handWriterView.getToolBox().setSave(false);
                    imgEraser.setImageResource(R.mipmap.icon_eraser_selected);
                    imgPenColor.setImageResource(R.mipmap.icon_pen_normal);
                    imgAllClear.setImageResource(R.mipmap.icon_all_clear_normal);
                }
            }
        });
    }

    protected void clearHQCurrentPageWrite(){
        // With nothing to clear, only a toast is shown, but the tool and icons are still reset to
        // the pen.
        if(!isNeedClear(handWriterView.getPage())){
            Toast.makeText(mContext, "页面暂无批注笔迹", Toast.LENGTH_SHORT).show();
        }else{
            try{
                LinkedList<StrokeSegment> toDelete = new LinkedList<>();
                for(StrokeSegment Stroke : handWriterView.getPage().strokes){
                    if(!Stroke.permanent){
                        toDelete.add(Stroke);
                    }
                }
                if(!toDelete.isEmpty()){
                    handWriterView.getPage().strokes.removeAll(toDelete);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            handWriterView.getPage().refresh(null,null);
            pageContainer.run();
            onGraphicsChanged(handWriterView.indexPage,false);
            onStrokeFinishedListener();
        }
        handWriterView.setToolType(OverlayView.ToolType.FOUNTAINPEN);
        imgAllClear.setImageResource(R.mipmap.icon_all_clear_normal);
        imgEraser.setImageResource(R.mipmap.icon_eraser_normal);
        imgPenColor.setImageResource(getCurrentPenImageResource());
    }

    protected void closeHQScrawlSettingPanel(){
        if(penSettingWindow != null){
            // Focus is dropped and outside touches are allowed before dismissing.
            penSettingWindow.setFocusable(false);
            penSettingWindow.setOutsideTouchable(true);
            penSettingWindow.dismiss();
        }
    }

    private final View.OnLayoutChangeListener pageContinerOnLayoutChangeListener;

    private List<SignInfo> allSignInfoList;
    protected List<String> getHQSignInfo(){
        List<String> stringList = new ArrayList<>();
        Gson gson = new Gson();
        // allSignInfoList must be non-null. Each entry becomes its own JSON string, in list order.
        for(SignInfo signInfo : allSignInfoList){
            stringList.add(gson.toJson(signInfo));
        }
        return stringList;
    }

    protected boolean haveUnsavedHQData(){
        return isNeedSolid();
    }

    /**
     * Runs on a worker thread and reads book pages while the UI may still change them. Every
     * onFinished result is posted back through runOnUiThread.
     */
    protected void archiveHQSignData(WellSign.HQNormalCallBack callBack){
        new Thread(new Runnable() {
            @Override
            public void run() {
                //遍历所有Page，按page取得所有Stroke数据
                Map<String,List<String>> pointsPerPage = new HashMap<>();
                Gson gson = new Gson();
                // Solidified points must be computed before stroke point data is read below.
                handWriterView.caculatePagessolidifyPointsIfNeeded();
                try{
                    // Map keys are zero-based page indexes as strings, so the third page is "2".
                    // Pages without any non-empty point data get no key. The file has the shape
                    // {"strokeData":{"2":[...]},"fileMD5":...}.
                    int i = 0;
                    for(SignPage page : book.getPages()){
                        if(page.strokes.size() > 0){
                            List<String> strokePoints = new ArrayList<>();
                            for(StrokeSegment stroke : page.strokes){
                                if(!StringUtils2.isEmpty(stroke.getPointData())){
                                    strokePoints.add(stroke.getPointData());
                                }
                            }
                            if(strokePoints.size() > 0){
                                pointsPerPage.put(i + "",strokePoints);
                            }
                        }
                        i++;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                Map<String,Object> signDatas = new HashMap<>();
                signDatas.put("strokeData",pointsPerPage);
                signDatas.put("fileMD5",getFileMD5());
                String gsonStr = gson.toJson(signDatas);
                String sign_fileName = getFileNameNoEx(pdfPath);
                // With no usable base name, nothing is written and the callback reports false.
                if(StringUtils2.isEmpty(sign_fileName)){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFinished(false);
                        }
                    });
                    return;
                }
                sign_fileName = sign_fileName + ".sign";
                try {
                    // FileWriter replaces any existing file and encodes with the platform default
                    // charset.
                    FileWriter fileWriter = new FileWriter(sign_fileName);
                    fileWriter.flush();
                    fileWriter.write(gsonStr);
                    fileWriter.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFinished(true);
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFinished(false);
                        }
                    });
                }

            }
        }).start();
    }

    /**
     * The reload flag and finish callback are set before the page is added, so the reload
     * triggered by resetState sees both.
     */
    protected void appendHQPage(){
        handWriterView.reloadFlag = true;
        setHQReloadFinishCallBack(new WellSign.HQNormalCallBack() {
            @Override
            public void onFinished(boolean success) {
                // The page count is read when the reload finishes, after the new page exists, so
                // this jumps to the appended last page.
                jumpToPage(pageContainer.getPageCount()-1);
                if(null != handWriterView){
                    // Clearing the overlay's callback keeps later reloads from jumping to the last
                    // page again.
                    handWriterView.hqNormalCallBack = null;
                }
            }
        });

        // The index is the page count before insertion, which appends at the end: with 3 pages,
        // the new page gets index 3.
        book.insertPage(pageContainer.getPageCount());
        WellSign.addPage(pdfPath,1);
        addPage(pageContainer.getPageCount());
        resetState(pdfPath,false);
    }
}
