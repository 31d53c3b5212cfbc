package com.nj.wellsign.young.verticalScreen.hq.display;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.pdf.PDFDocument;
import com.zaltero.gsdk.pdf.PDFPage;
import com.zaltero.gsdk.utils.FileHandler;
import com.nj.wellsign.young.quill.GraphicsEventListener;
import com.nj.wellsign.young.quill.SignPage;
import com.nj.wellsign.young.quill.data.model.Book;
import com.nj.wellsign.young.verticalScreen.hq.doc.DM_FileDescriptor;
import com.nj.wellsign.young.verticalScreen.hq.doc.model.DM_Document;
import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.DV_DocViewer;
import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.HQ_OverlayView;
import com.nj.wellsign.young.verticalScreen.hq.manager.common.AppTaskResult;
import com.nj.wellsign.young.verticalScreen.hq.manager.plat.HqFragmentActivity;
import com.nj.wellsign.young.verticalScreen.hq.manager.util.AppDmUtil;
import com.nj.wellsign.young.wellsignsdk.R;
import com.nj.wellsign.young.wellsignsdk.adapter.SignInfoAdapter;
import com.nj.wellsign.young.wellsignsdk.adapter.ThumbnailAdapter;
import com.nj.wellsign.young.wellsignsdk.bean.SignInfo;
import com.nj.wellsign.young.wellsignsdk.bean.VerticalThumbnailInfo;
import com.nj.wellsign.young.wellsignsdk.entrance.OpenFileCallBack;
import com.nj.wellsign.young.wellsignsdk.entrance.SignVerticalCallBack;
import com.nj.wellsign.young.wellsignsdk.listener.ConfirmInputCallback;
import com.nj.wellsign.young.wellsignsdk.util.AppConfig;
import com.nj.wellsign.young.wellsignsdk.util.LoadingDialog2;
import com.nj.wellsign.young.wellsignsdk.util.ScreenUtils;
import com.nj.wellsign.young.wellsignsdk.view.HorizontalListView;
import com.nj.wellsign.young.wellsignsdk.view.InputDialog;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

/** 签批入口类*/
public abstract class SignVerticalViewActivity extends HqFragmentActivity implements
        GraphicsEventListener {

    private int mLayout = 6;
    private Context mContext;

    private ImageView ivMask;

    private DV_DocViewer mDocViewer;

    /** 签批数据，包含各页的笔迹*/
    private Book book;

    /** 在PDF上签批*/
    private HQ_OverlayView handWriterView;

    /** 笔的尺寸索引*/
    private int mPenSizeIndex;

    private String pdfPath;
    private PDFDocument pdfDocument;

    private Display mRead;
    private RelativeLayout rlRootVertical;

    /**
     * True while a save is in progress; blocks a second save from starting.
     */
    private boolean isSolidfing;

    private HQPageIndexChangedCallback pageIndexChangeCallback;

    private List<SignInfo> allSignInfoList;

    private SignInfoAdapter signInfoAdapter;
    private AdapterView signInfoItemView;
    /**
     * Press and last-move coordinates are shared by both swipe-to-hide listeners.
     */
    private float mPosX;
    private float mPosY;
    private float mCurPosX;
    private float mCurPosY;
    private LinearLayout llUserSelfThumbView;
    private RelativeLayout rlLoadMoreRoot;
    private LinearLayout llUserSelfSignInfoView;
    private OpenFileCallBack openCallBack;
    /**
     * Counts the passwords confirmed for the current document; a nonzero count shows the
     * invalid-password text.
     */
    private int inputPasswordTimes;
    private SignVerticalCallBack userCallBack;

    public interface HQPageIndexChangedCallback {
        void onPageIndexChanged(int currentIndex);
    }

    /** 缩略图数据*/
    private List<VerticalThumbnailInfo> thumbData = new ArrayList<VerticalThumbnailInfo>();

    /** 缩略图适配器*/
    ThumbnailAdapter thumbAdapter;

    /**
     * 选中PDF文档中指定页码的缩略图
     *
     * @param pageNum  页码
     */
    private void selectPdfThumb(int pageNum) {
        if(thumbData != null && thumbAdapter != null) {
            try {
                // A pageNum of 0 or more but not below the size clears every selection and marks
                // only that page. A negative pageNum throws in get() and is swallowed by the catch
                // below.
                if (thumbData.size() > pageNum) {
                    for (int i = 0; i < thumbData.size(); i++) {
                        VerticalThumbnailInfo verticalThumbnailInfo = thumbData.get(i);
                        if (verticalThumbnailInfo.isSelected) {
                            verticalThumbnailInfo.isSelected = false;
                        }
                    }
                    thumbData.get(pageNum).isSelected = true;
                    //固定取当前位置的前5与后5的缩略图进行刷新
                    int thumbRangeLeft = pageNum - 5;
                    thumbRangeLeft = thumbRangeLeft >= 0 ? thumbRangeLeft : 0;
                    int thumbRangeCount = thumbRangeLeft + 10;
                    // The second argument is start plus 10, capped at the list size. For pageNum
                    // 20 in 100 items, the call is (15, 25); for pageNum 8 in 12 items, it is (3,
                    // 12).
                    thumbRangeCount = thumbRangeCount <= (thumbData.size() - 1) ? thumbRangeCount : (thumbData.size());

                    thumbAdapter.notifyItemRangeChanged(thumbRangeLeft, thumbRangeCount);
                    Log.e("range ", "rangeLeft:" + thumbRangeLeft + " rangeCount:" + thumbRangeCount);
                } else {
                    // For an out-of-range page, the selection is cleared and only the item that
                    // held it is refreshed. If none was selected, nothing is refreshed.
                    int old = -1;
                    for (int i = 0; i < thumbData.size(); i++) {
                        VerticalThumbnailInfo verticalThumbnailInfo = thumbData.get(i);
                        if (verticalThumbnailInfo.isSelected) {
                            verticalThumbnailInfo.isSelected = false;
                            old = i;
                        }
                    }
                    if (old != -1) {
                        thumbAdapter.notifyItemChanged(old);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setPDFSignInfoView() {
        signInfoAdapter = new SignInfoAdapter(mContext, allSignInfoList);
        // Without a developer container, the panel is added to the root layout. It sits above the
        // bottom in portrait and along the right edge in landscape.
        if (llUserSelfSignInfoView == null) {//是否由开发者指定展示区域：否
            if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT) {//竖屏
                signInfoItemView = new HorizontalListView(mContext, null);
                RelativeLayout.LayoutParams signInfoLayoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(mContext, 110.0F));
                signInfoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                signInfoLayoutParams.bottomMargin = ScreenUtils.dp2px(mContext, 45.0F);
                // The view is added before its layout params are set, then those params replace
                // the defaults.
                rlRootVertical.addView(signInfoItemView);

                signInfoItemView.setVisibility(View.GONE);
                signInfoItemView.setLayoutParams(signInfoLayoutParams);

                signInfoItemView.setOnTouchListener(new View.OnTouchListener() {//下滑时隐藏
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()){
                            case MotionEvent.ACTION_DOWN:
                                mPosX=event.getX();
                                mPosY=event.getY();
                                break;
                            case MotionEvent.ACTION_MOVE:
                                mCurPosX=event.getX();
                                mCurPosY=event.getY();
                                break;
                            case MotionEvent.ACTION_UP:
                                // Only a downward drag of more than 100 px, measured from the last
                                // move to the press, hides the panel. This listener returns true
                                // for every event.
                                if(mCurPosY-mPosY>0&&(Math.abs(mCurPosY-mPosY)>100)){
                                    TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, (float)0.0,Animation.RELATIVE_TO_SELF,
                                            (float)0.0,Animation.RELATIVE_TO_SELF,(float)0.0,Animation.RELATIVE_TO_SELF,(float)1.0);
                                    animation.setDuration(500);
                                    signInfoItemView.setVisibility(View.GONE);
                                    signInfoItemView.setAnimation(animation);
                                }
                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                });
            }else {//横屏
                ListView signInfoListView = new ListView(mContext, null);
                RelativeLayout.LayoutParams signInfoLayoutParams = new RelativeLayout.LayoutParams(ScreenUtils.dp2px(mContext, 230.0F),
                        LinearLayout.LayoutParams.MATCH_PARENT);
                signInfoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                signInfoLayoutParams.rightMargin = ScreenUtils.dp2px(mContext, 5.0F);
                signInfoListView.setDivider(new ColorDrawable(0x00000000));//透明分隔线
                signInfoListView.setDividerHeight(ScreenUtils.dp2px(mContext, 10.0F));
                signInfoListView.setVisibility(View.GONE);
                signInfoListView.setLayoutParams(signInfoLayoutParams);
                signInfoListView.setOnTouchListener(new View.OnTouchListener() {//右滑隐藏
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        int action = event.getAction();
                        switch (action){
                            case MotionEvent.ACTION_DOWN:
                                mPosX=event.getX();
                                mPosY=event.getY();
                                break;
                            case MotionEvent.ACTION_MOVE:
                                mCurPosX=event.getX();
                                mCurPosY=event.getY();
                                break;
                            case MotionEvent.ACTION_UP:
                                // A rightward drag of more than 100 px hides the panel and
                                // consumes the event. Any other touch returns false, so the list
                                // still scrolls and takes clicks.
                                if(mCurPosX-mPosX>0&&(Math.abs(mCurPosX-mPosX)>100)){
                                    TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, (float)0.0,Animation.RELATIVE_TO_SELF,
                                            (float)1.0,Animation.RELATIVE_TO_SELF,(float)0.0,Animation.RELATIVE_TO_SELF,(float)0.0);
                                    animation.setDuration(500);
                                    signInfoItemView.setVisibility(View.GONE);
                                    signInfoItemView.setAnimation(animation);
                                    return true;
                                }
                                break;
                            default:
                                break;
                        }
                        return false;
                    }
                });
                signInfoItemView = signInfoListView;
                rlRootVertical.addView(signInfoListView);
            }
        }else {//是否由开发者指定展示区域：是
            // An orientation of 0 is LinearLayout.HORIZONTAL, so the records get a horizontal
            // strip 110 dp high.
            if (llUserSelfSignInfoView.getOrientation()==0) {//横向放置时
                signInfoItemView = new HorizontalListView(mContext, null);
                LinearLayout.LayoutParams signInfoLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(mContext, 110.0F));
                signInfoItemView.setLayoutParams(signInfoLayoutParams);
            } else {//纵向放置时
                signInfoItemView = new ListView(mContext, null);
                RelativeLayout.LayoutParams signInfoLayoutParams = new RelativeLayout.LayoutParams(ScreenUtils.dp2px(mContext, 230.0F),
                        LinearLayout.LayoutParams.MATCH_PARENT);
                signInfoItemView.setLayoutParams(signInfoLayoutParams);
            }
            llUserSelfSignInfoView.addView(signInfoItemView);
        }
        signInfoItemView.setAdapter(signInfoAdapter);
        signInfoAdapter.notifyDataSetChanged();//数据更新
        signInfoItemView.setOnItemClickListener(signInfoItemClickListener);//配置点击事件
    }

    AdapterView.OnItemClickListener signInfoItemClickListener;

    /**
     * The callback is also kept in a field, so it is not lost when handWriterView is still null.
     */
    private void setPageIndexChangeListener(HQPageIndexChangedCallback pageIndexChangedCallback){
        this.pageIndexChangeCallback=pageIndexChangedCallback;
        if (handWriterView!=null){
            handWriterView.pageIndexChangedCallback=pageIndexChangedCallback;
        }
    }

    /** 设置涂写颜色*/
    private void setPenColor(int color) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putInt("pen_color", color);
        // commit() writes synchronously, so the color is on disk before the view is updated.
        editor.commit();

        if (handWriterView != null) {
            handWriterView.setPenColor(color);
        }
    }

    /** 设置笔粗细*/
    private void setPenThickness(float f) {
        // handWriterView must be non-null here, unlike in setPenColor.
        handWriterView.setInitPenThickness(f);
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        // The stored value is mPenSizeIndex, not f, so the index must be set before this is
        // called.
        editor.putInt("pen_position", mPenSizeIndex);
        editor.commit();
        handWriterView.setPenThickness(f);
        Log.e("thickness", "" + f);
    }

    /**
     * 显示或隐藏PDF文档缩略图
     */
    private void showOrDismissPDFThumb() {
        // When the developer supplies a thumbnail container, this toggle does nothing.
        if(llUserSelfThumbView!=null){
            return;
        }
        if (rlLoadMoreRoot.getVisibility() == View.VISIBLE) {
            dismissHQPDFThumbnail();
        } else {
            showHQPDFThumbnail();
        }
    }

    private int size=0;
    /**
     * 显示或隐藏PDF印章信息
     */
    private void showPDFSignInfoView() {
        TranslateAnimation animation = null;
        if (signInfoItemView!=null&&signInfoItemView.getVisibility()==View.VISIBLE){
            if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT) {//竖屏
                // Hiding slides the panel out by its own height in portrait (down) or its own
                // width in landscape (right).
                animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, (float)0.0,Animation.RELATIVE_TO_SELF,
                        (float)0.0,Animation.RELATIVE_TO_SELF,(float)0.0,Animation.RELATIVE_TO_SELF,(float)1.0);
            }else {
                animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, (float)0.0,Animation.RELATIVE_TO_SELF,
                        (float)1.0,Animation.RELATIVE_TO_SELF,(float)0.0,Animation.RELATIVE_TO_SELF,(float)0.0);
            }
            animation.setDuration(500);
            signInfoItemView.setVisibility(View.GONE);
        }else {
            int num=getUseSignInfoNum();
            // The swipe hint is shown only on the first three openings; the stored counter goes 1,
            // 2, 3.
            if (num<3){
                Toast.makeText(mContext,"下滑隐藏面板",Toast.LENGTH_SHORT).show();
                saveFirstUseSignInfo(++num);
            }
            // A new adapter and list view are built every time the panel is opened.
            setPDFSignInfoView();
            // With no records, the method returns before any animation is attached. The panel just
            // built stays GONE in the default layouts.
            if (allSignInfoList.size() > 0) {
                if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT) {//竖屏
                    // Showing reverses the hide: the panel slides in from one full height or width
                    // away back to its place.
                    animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, (float)0.0,Animation.RELATIVE_TO_SELF,
                            (float)0.0,Animation.RELATIVE_TO_SELF,(float)1.0,Animation.RELATIVE_TO_SELF,(float)0.0);
                }else {
                    animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, (float)1.0,Animation.RELATIVE_TO_SELF,
                            (float)0.0,Animation.RELATIVE_TO_SELF,(float)0.0,Animation.RELATIVE_TO_SELF,(float)0.0);
                }
                animation.setDuration(500);
                signInfoItemView.setVisibility(View.VISIBLE);
            }else {
                Toast.makeText(mContext,"暂无记录！",Toast.LENGTH_SHORT).show();
                return;
            }
        }
        signInfoItemView.setAnimation(animation);
    }

    private Handler mSolidProgressHandler;

    private void showScreenMask() {
        // A snapshot of the screen covers the document while it is saved, so the user sees a still
        // page.
        Bitmap bitmap = loadBitmapFromViewBySystem();
        ivMask.setVisibility(View.VISIBLE);
        ivMask.setImageBitmap(bitmap);
        isSolidfing = true;
    }

    /**
     * 固化
     * @param saveWithoutOpen true：保存时显示屏幕遮罩，且不刷新印章列表
     */
    private void solid(final boolean saveWithoutOpen) {
        // Only one save may run at a time, so isSolidfing is set before the worker starts and
        // cleared on every way out of it.
        if (isNeedSolid() && !isSolidfing) {
            if (saveWithoutOpen) {
                showScreenMask();
            }

            isSolidfing = true;
            //在生成新的PDF之前，显示一个进度中的对话框
            ivMask.post(new Runnable() {
                public void run() {
                    // Message 3 goes to the progress handler just before the loading dialog is
                    // shown on the UI thread.
                    mSolidProgressHandler.sendEmptyMessage(3);
                    LoadingDialog2.show(mContext, "正在保存...");
                }
            });

            new Thread(new Runnable() {
                public void run() {
                    try {
                        if (pdfDocument == null){
                            //打开PDF文档
                            FileHandler fileHandler = FileHandler.create(pdfPath , 1);
                            // The document is opened here on the worker thread, using any password
                            // the user confirmed in the open dialog.
                            pdfDocument = PDFDocument.open(fileHandler, AppConfig.password == null ? null : AppConfig.password.getBytes());
                        }
                        //保存印章信息
                        saveSignInfo();

                        if(!saveWithoutOpen) {
                            //刷新印章信息
                            getSignInfo();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (signInfoAdapter!=null){
                                        signInfoAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                        }

                        // Stroke points are computed once for all pages before the per-page
                        // solidify loop uses them.
                        handWriterView.caculateSwpStrokesSolidfyPoints();
                        float processed = 0;
                        float pageCount = 0;
                        // Counts the dirty pages so progress can be split among them. Each one is
                        // run through PDFParse before any page is solidified.
                        for (int i = 0; i < book.getPages().size(); i++) {
                            if (book.getPage(i).isDirty()){
                                pageCount++;
                                PDFParse(i);
                            }
                        }

                        if (book.getPages() != null) {
                            for (int i = 0; i < book.getPages().size(); i++) {
                                // Pages of the book and of the PDF are matched by the same index
                                // i.
                                PDFPage page = pdfDocument.getPage(i);
                                if (page != null) {
                                    SignPage signPage = book.getPage(i);
                                    if (signPage.isDirty()) {//页已修改要保存
                                        signPage.solidify(page, mDocViewer, i);
                                        processed++;
                                        Message message = Message.obtain();
                                        message.what = 1;
                                        // Progress runs from 300 to 1000: the first 30% is taken
                                        // as done before solidifying, the dirty pages share the
                                        // other 70%. With 2 dirty pages, the messages carry 650
                                        // and then 1000.
                                        message.obj = (int) ((float) ((float) (processed / pageCount * 0.7) + 0.3) * 1000.0F);
                                        mSolidProgressHandler.sendMessage(message);
                                    }
                                }
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LoadingDialog2.dismiss();
                                }
                            });
                            return;
                        }


                        if(handWriterView.currentSelectedGraphics!=null) {
                            handWriterView.currentSelectedGraphics = null;
                        }

                        save(pdfPath,saveWithoutOpen);
                        isSolidfing = false;
                    } catch (Exception e) {
                        isSolidfing = false;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoadingDialog2.dismiss();
                            }
                        });
                        e.printStackTrace();
                        System.out.println("固化存在异常："+e.getMessage());
                        if (userCallBack != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ivMask.setVisibility(View.GONE);
                                }
                            });
                            userCallBack.signOut(false,2);
                        }
                    }finally {
                        // The document is always closed and nulled after a run, whether it
                        // succeeded or failed, so the next save reopens it from pdfPath.
                        if (pdfDocument!=null){
                            try {
                                pdfDocument.close();
                            } catch (PDFException e) {
                                e.printStackTrace();
                            }
                            pdfDocument = null;
                        }
                    }
                }
            }).start();
        } else {
            // Reached when nothing needs solidifying or a save is already running; the caller then
            // gets signOut(true, 1).
            isSolidfing = false;
            Log.e("handWriterView", "不需要固化");
            if (userCallBack != null) {
                ivMask.setVisibility(View.GONE);
                userCallBack.signOut(true,1);
            }
        }
    }

    private void writeLog() {
        // Nothing is written when the buffer is empty. Otherwise the file is overwritten, not
        // appended to.
        if (!"".equals(AppConfig.logBuffer.toString())) {
            try {
                FileWriter fileWriter = new FileWriter(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/testLog.txt");
                fileWriter.flush();
                fileWriter.write(AppConfig.logBuffer.toString());
                fileWriter.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    void _openDocument(final String filePath) {
        DM_FileDescriptor fsc = new DM_FileDescriptor();
        fsc.mLayout = mLayout;
        // A new random id is made for each open and published through AppConfig.
        fsc.mFileId = AppDmUtil.randomUUID("");
        AppConfig.setFileId(fsc.mFileId);
        fsc.mFilePath = filePath;
        boolean isOFD = false;
        // The suffix check is case-sensitive: ".OFD" and a null path both open as type 1.
        if (null != filePath && filePath.endsWith(".ofd")) {
            isOFD = true;
        }
        // 3：OFD文档，1：普通文档
        fsc.mDocOpenType = isOFD ? 3 : 1;

        mRead.openDocument(fsc, new AppTaskResult<DM_Document, Integer, Integer>() {
            @Override
            public void onResult(boolean isSuccess, DM_Document doc,
                                 Integer key0_gotoArg, Integer key1_pageCount) {
                Log.i("错误码：", key0_gotoArg + ",错误码2：" + key1_pageCount);
                if (!isSuccess) {
                    // 65530：文档需要密码
                    if (65530 == key0_gotoArg) {
                        InputDialog inputDialog = new InputDialog(mContext);
                        int color = getResources().getColor(R.color.black);
                        String message;
                        if ((inputPasswordTimes > 0)) {
                            color = Color.parseColor("#ff3b30");
                            message = "密码无效";
                        } else {
                            message = "请在下面输入密码";
                        }
                        inputDialog.show("此文档受密码保护",
                                getResources().getColor(R.color.black),
                                message,
                                color,
                                "取消",
                                getResources().getColor(R.color.blue_ios),
                                "确定",
                                getResources().getColor(R.color.blue_ios),
                                new ConfirmInputCallback() {
                                    @Override
                                    public void confirmClick(String string) {
                                        // The password is kept in AppConfig so the reopen, and the
                                        // later save in solid(), can use it.
                                        inputPasswordTimes++;
                                        AppConfig.password = string;
                                        openHQFile(filePath);
                                    }
                                },
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Cancelling the password dialog closes the file instead
                                        // of reporting a failure to openCallBack.
                                        closeHQFile();
                                    }
                                });
                    } else {
                        if (openCallBack != null) {
                            // Any other failure hands the raw code from the viewer to the caller;
                            // success always reports 0.
                            openCallBack.result(false, key0_gotoArg);
                        }
                    }
                } else {
                    if (openCallBack != null) {
                        openCallBack.result(true, 0);
                    }
                }
            }
        });
    }
}
