package com.nj.wellsign.young.verticalScreen.hq.display;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.PaintDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.zaltero.gsdk.pdf.PDFDocument;
import com.nj.wellsign.young.quill.HandWriterView;
import com.nj.wellsign.young.quill.GraphicsEventListener;
import com.nj.wellsign.young.quill.OverlayView;
import com.nj.wellsign.young.quill.TextElement;
import com.nj.wellsign.young.quill.model.book.Book;
import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.DV_DocViewer;
import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.DV_PageContainer;
import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.DV_PageView;
import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.HQ_OverlayView;
import com.nj.wellsign.young.verticalScreen.hq.manager.plat.HqFragmentActivity;
import com.nj.wellsign.young.wellsignsdk.R;
import com.nj.wellsign.young.wellsignsdk.util.AppConfig;
import com.nj.wellsign.young.wellsignsdk.util.DensityUtils;
import com.nj.wellsign.young.wellsignsdk.util.LoadingDialog2;
import com.nj.wellsign.young.wellsignsdk.util.StringUtils2;
import com.nj.wellsign.young.wellsignsdk.adapter.SdkHelperC;
import com.nj.wellsign.young.wellsignsdk.adapter.ThumbnailAdapter;
import com.nj.wellsign.young.wellsignsdk.bean.SignInfo;
import com.nj.wellsign.young.wellsignsdk.bean.VerticalThumbnailInfo;
import com.nj.wellsign.young.wellsignsdk.floatingeditor.FloatingEditorHelper;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Vertical document screen that holds the click, pen setting, text editor, signature list and
 * progress listeners. It also receives graphics events through GraphicsEventListener.
 */
public abstract class SignVerticalViewActivity extends HqFragmentActivity implements GraphicsEventListener {
    private Book book;
    /**
     * 初始加载几页
     */
    private final int pageSize = 10;
    private static int editalign;
    private boolean touchLock;
    private Display mRead;
    private DV_DocViewer mDocViewer;
    private DV_PageContainer pageContainer;
    private HQ_OverlayView handWriterView;
    private SdkHelperC signInfoAdapter;
    private boolean isSolidNotClose;
    private RelativeLayout rlCommentTitle;
    private ImageView imgPenColor;
    private TextView tvPenThick;
    private SeekBar penThickSeekBar;
    private int currentPageIndex = 0;
    private List<VerticalThumbnailInfo> thumbData = new ArrayList<>();
    ThumbnailAdapter thumbAdapter;
    /**
     * 竖向上/下滑靶区
     */
    private float verticalTolerance = 50;
    /**
     * 横向左/右滑靶区
     */
    private float horizontalTolerance = 100;
    private int size = 1;
    private int mPenSizeIndex = 1;
    private Drawable[] array = new Drawable[3];
    private final int level = 9;
    private final float max = 90;
    private Context mContext;
    private PDFDocument pdfDocument = null;
    private Handler pageChangeHandler = new Handler();
    /**
     * Refreshes each thumbnail's unsaved-changes flag from the book page at the same index. It
     * then re-posts itself every 3000 ms until it is removed from pageChangeHandler.
     */
    private Runnable checkPDFUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            if (thumbData.size() > 0) {
                for (int i = 0; i < thumbData.size(); i++) {
                    // Indices with no book page are skipped and keep their old flag.
                    if (book.getPage(i) != null) {
                        thumbData.get(i).haveUnsavedData = book.getPage(i).hasUnsavedData();
                        if (thumbAdapter != null)
                            thumbAdapter.notifyItemChanged(i);
                    }
                }
            }
            pageChangeHandler.postDelayed(this, 3000);
        }
    };

    /**
     * 是否赖加载下一页
     */
    private boolean loadMoreLock = true;

    private List<String> signInfoKeyList = new ArrayList<>();
    private List<SignInfo> allSignInfoList = new ArrayList<>();

    /**
     * 输入打开文档密码的次数
     */
    private int inputPasswordTimes = 0;
    private List<Integer> colorList = new ArrayList<Integer>(Arrays.asList(
            Color.parseColor("#333333"),
            Color.parseColor("#666666"),
            Color.parseColor("#999999"),
            Color.parseColor("#D0021B"),
            Color.parseColor("#FF2600"),
            Color.parseColor("#F5A623"),
            Color.parseColor("#F8E71C"),
            Color.parseColor("#8B5729"),
            Color.parseColor("#7ED322"),
            Color.parseColor("#417505"),
            Color.parseColor("#BD10E0"),
            Color.parseColor("#9014FE"),
            Color.parseColor("#0433FF"),
            Color.parseColor("#4A90E2"),
            Color.parseColor("#50E3C2"),
            Color.parseColor("#B8E986"),
            Color.parseColor("#ffffff")
    ));


    AdapterView.OnItemClickListener signInfoItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
            // Tapping a different entry selects it and jumps to the signature's position on its
            // page.
            if (position != signInfoAdapter.getSelectedPosition()) {
                signInfoAdapter.setSelectedPosition(position);
                signInfoAdapter.notifyDataSetChanged();
                SignInfo info = (SignInfo) signInfoAdapter.getItem(position);
                int num = info.getPageNum();
                jumpToPage(num, info.getSignPosition());
            } else {
                // Tapping the selected entry again only scrolls to its page and clears the
                // selection to -1.
                int num = ((SignInfo) signInfoAdapter.getItem(position)).getPageNum();
                pageContainer.gotoPosition(num);
                pageContainer.run();
                signInfoAdapter.setSelectedPosition(-1);
                signInfoAdapter.notifyDataSetChanged();
            }
        }
    };
    /**
     * 视图更改布局监听
     */
    private final View.OnLayoutChangeListener pageContinerOnLayoutChangeListener = new View.OnLayoutChangeListener() {

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // centerPoint is relative to the viewer layout itself, while displayRect uses the
            // layout's left, top, right and bottom in its parent's coordinates.
            if (mRead != null && mRead.getMainFrame() != null && mRead.getMainFrame().mDocViewerLayout != null) {
                //初始化中心点和显示区域ARECT
                AppConfig.centerPoint = new PointF(mRead.getMainFrame().mDocViewerLayout.getWidth() / 2.0F,
                        mRead.getMainFrame().mDocViewerLayout.getHeight() / 2.0F);
                AppConfig.displayRect = new RectF(
                        mRead.getMainFrame().mDocViewerLayout.getLeft(),
                        mRead.getMainFrame().mDocViewerLayout.getTop(),
                        mRead.getMainFrame().mDocViewerLayout.getRight(),
                        mRead.getMainFrame().mDocViewerLayout.getBottom());
                //传递到控件
                if (handWriterView != null) {
                    // The page container gets the new center only when the overlay exists.
                    handWriterView.setmPdfCenterPosition(AppConfig.centerPoint);
                    handWriterView.setmPdfDisplayRect(AppConfig.displayRect);
                    pageContainer.setmPdfCenterPosition(AppConfig.centerPoint);
                }
            }
        }
    };

    View.OnClickListener selfClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            //触摸锁定时忽略点击
            if (touchLock) return;

            int id = view.getId();
            // Any open graphics toolbar is dismissed before every action, including clicks whose
            // id matches no branch.
            handWriterView.dismissGraphicsToolBar(true);
            if (id == R.id.tv_back_hq) {
                closeHQFile();
            } else if (id == R.id.tv_save_hq) {
                // isSolidNotClose decides which of the two save routines runs.
                if (isSolidNotClose) {
                    solidHQFile();
                } else {
                    solidHQFileNotOpen();
                }
            } else if (id == R.id.ll_sign_hq) {
                insertHQSign();
            } else if (id == R.id.ll_comment_hq) {
                enterHQScrawlMode();
                rlCommentTitle.setVisibility(View.VISIBLE);
            } else if (id == R.id.iv_done_hq) {
                exitHQScrawlMode();
            } else if (id == R.id.img_all_clear_hq) {
                clearHQCurrentPageScrawlWithDialog();
            } else if (id == R.id.img_eraser_hq) {
                enterHQEraserMode();
            } else if (id == R.id.img_pen_color_hq) {
                openHQScrawlSettingPanel(null);
            } else if (id == R.id.ll_pre_page_hq) {
                slidePriviousPage();
            } else if (id == R.id.ll_next_page_hq) {
                slideNextPage();
            } else if (id == R.id.ll_pic_hq) {
                picWindowPop();
            } else if (id == R.id.ll_text_hq) {
                insertHQText();
            } else if (id == R.id.ll_more_hq) {
                moreWindowPop();
            } else if (id == R.id.ll_note_add_page_hq) {
                appendHQPage();
            }
        }
    };

    /**
     * 选择图片插图弹出框监听
     */
    View.OnClickListener picPopListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (R.id.btn_select_pic == i) {
                insertHQPicFromAlbum();
            } else if (R.id.btn_take_photo == i) {
                insertHQPicFromCamera();
            } else if (R.id.btn_select_seal == i) {
                insertHQSeal();
            }
            dismissPicPopup();
        }
    };
    /**
     * 更多弹出框监听
     */
    View.OnClickListener morePopListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (R.id.btn_thumbnail == i) {
                dismissMorePopup();
                showOrDismissPDFThumb();
            } else if (R.id.btn_sign_info == i) {
                dismissMorePopup();
                showPDFSignInfoView();
            }
            // This runs for every id, so for the two known buttons dismissMorePopup is called
            // twice and must tolerate an already closed popup.
            dismissMorePopup();
        }
    };
    RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            if (radioGroup.getId() == R.id.rgPenColor) {
                int item = i;
                if (item == R.id.rbBlack) {
                    setPenColor(getResources().getColor(R.color.pen_black_new));
                } else if (item == R.id.rbGray) {
                    setPenColor(getResources().getColor(R.color.pen_gray_new));
                } else if (item == R.id.rbRed) {
                    setPenColor(getResources().getColor(R.color.pen_red_new));
                } else if (item == R.id.rbBlue) {
                    setPenColor(getResources().getColor(R.color.pen_blue_new));
                } else if (item == R.id.rbViolet) {
                    setPenColor(getResources().getColor(R.color.pen_violet_new));
                } else if (item == R.id.rbGreen) {
                    setPenColor(getResources().getColor(R.color.pen_green_new));
                } else if (item == R.id.rbOrange) {
                    setPenColor(getResources().getColor(R.color.pen_orange_new));
                }

                // After a color change, the seek bar thumb is rebuilt with the new color and the
                // current thickness, so the thumb keeps matching the pen.
                imgPenColor.setImageResource(getCurrentPenImageResource());

                PaintDrawable paintDrawable = new PaintDrawable(handWriterView.getPenColor());
                paintDrawable.setCornerRadius(360);
                paintDrawable.setIntrinsicWidth(DensityUtils.dip2px(SignVerticalViewActivity.this, mPenSizeIndex));
                paintDrawable.setIntrinsicHeight(DensityUtils.dip2px(SignVerticalViewActivity.this, mPenSizeIndex));

                // Only layer 2 is replaced here, so layers 0 and 1 of array must already be set.
                array[2] = paintDrawable;
                LayerDrawable layerDrawable = new LayerDrawable(array);
                layerDrawable.setLayerInset(0, 0, 0, 0, 0);
                layerDrawable.setLayerInset(1, 1, 1, 1, 1);
                layerDrawable.setLayerInset(2, size, size, size, size);
                penThickSeekBar.setThumb(layerDrawable);

            }
        }
    };
    SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Maps progress to a pen index in steps of 10. Progress 37 gives round(3.7) + 1 = 5,
            // and progress 0 gives 1.
            mPenSizeIndex = Math.round(progress / 10f) + 1;
            String textValue = mPenSizeIndex + "";
            tvPenThick.setText(textValue);
            //自定义drawable实现
            size = DensityUtils.dip2px(mContext, 11 - mPenSizeIndex);

            // The dot layer is inset by dip2px(11 - index) on each side, so a larger index means a
            // smaller inset and a bigger dot. Index 5 gives a 6 dp inset.
            PaintDrawable paintDrawable = new PaintDrawable(handWriterView.getPenColor());
            paintDrawable.setCornerRadius(360);
            paintDrawable.setIntrinsicWidth(DensityUtils.dip2px(SignVerticalViewActivity.this, mPenSizeIndex));
            paintDrawable.setIntrinsicHeight(DensityUtils.dip2px(SignVerticalViewActivity.this, mPenSizeIndex));
            array[2] = paintDrawable;
            LayerDrawable layerDrawable = new LayerDrawable(array);
            layerDrawable.setLayerInset(0, 0, 0, 0, 0);
            layerDrawable.setLayerInset(1, 1, 1, 1, 1);
            layerDrawable.setLayerInset(2, size, size, size, size);
            seekBar.setThumb(layerDrawable);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Snaps the thumb to the chosen step (index 5 goes back to progress 40) and applies
            // the matching thickness. index - 1 must stay within AppConfig.penThicknesses.
            seekBar.setProgress((mPenSizeIndex - 1) * 10);
            setPenThickness(AppConfig.penThicknesses[mPenSizeIndex - 1]);
        }
    };
    private FloatingEditorHelper editorCallback = new FloatingEditorHelper() {
        @Override
        public void onAttached(ViewGroup decoratedContentView) {

        }

        @Override
        public void onSubmit(final String text, final int x, final int y) {
            // Empty text is ignored, so no text element is created or edited.
            if (!StringUtils2.isEmpty(text)) {
                // A selected TextElement is edited in place and reported as changed. Otherwise a
                // new element is placed on the current page at the submitted x and y.
                if (handWriterView.currentSelectedGraphics != null && handWriterView.currentSelectedGraphics.selected && handWriterView.currentSelectedGraphics instanceof TextElement) {
                    TextElement textElement = (TextElement) handWriterView.currentSelectedGraphics;
                    textElement.text = text;
                    textElement.setX(x);
                    textElement.setY(y);
                    pageContainer.run();
                    onGraphicsChanged(handWriterView.indexPage, true);
                } else {
                    // editalign is static, so the last y is shared by every instance of this
                    // activity.
                    editalign = y;
                    int pageIndex = mDocViewer.getCurrentPageIndex();
                    DV_PageView pageView = (DV_PageView) mDocViewer.getPageView(pageIndex);
                    TextElement textElement = new TextElement(AppConfig.getTextBitmap(mContext),
                            new PointF(300, 120), text, x, y, pageView, mContext);
                    // The overlay is bound to the page and switched to IMAGE before the element is
                    // added.
                    handWriterView.caculatePageIndexAndCallBack(pageView);
                    handWriterView.setPageView(pageView);
                    handWriterView.setToolType(OverlayView.ToolType.IMAGE);
                    handWriterView.add(textElement);
                }
            }

        }

        @Override
        public void onCancel() {

        }

    };
    Intent mBroadcastIntent = new Intent();

    HandWriterView.ZoomCallback zoomCallback = new HandWriterView.ZoomCallback() {

        @Override
        public void onReadStatechanged() {
        }

        public void onScrawlModelChanged() {

        }

        @Override
        public void onStatechanged(boolean isEdit) {

        }
    };

    /**
     * Drives the loading dialog's progress on a scale where 1000 means done. Message 3 resets and
     * starts ticking, message 1 carries a reported value, and messages 0 and 2 are slow and fast
     * ticks that re-post themselves.
     */
    private Handler mSolidProgressHandler = new Handler() {
        private int realProgress;
        private int targetProgress = 300;
        private boolean didFinishedParsePage;

        // Restores the first-phase target of 300, so each new run creeps from 0 again.
        private void resetStates() {
            didFinishedParsePage = false;
            realProgress = 0;
            targetProgress = 300;
            LoadingDialog2.setProgress(0);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // This is the slow tick. Until the first report arrives it adds 1 every 16 ms up
                // to the target. Reaching 300 takes 300 ticks, about 4.8 s, and then it stops and
                // waits.
                case 0:
                    final int tmp = LoadingDialog2.getProgress();
                    if (!didFinishedParsePage) {
                        if (tmp < targetProgress) {
                            LoadingDialog2.setProgress(tmp + 1);
                            sendEmptyMessageDelayed(0, 16);
                        }
                        break;
                    }
                    // After a report, at or past the target it creeps by 1 every 100 ms toward the
                    // last reported value. Below the target it hands over to the fast tick.
                    if (tmp >= targetProgress) {
                        if (tmp < realProgress) {
                            LoadingDialog2.setProgress(tmp + 1);
                            sendEmptyMessageDelayed(0, 100);
                        }
                        break;
                    }
                    sendEmptyMessage(2);
                    break;
                // This is the fast tick, adding 40 every 16 ms. A step can pass the target by up
                // to 39 before control returns to the slow tick.
                case 2:
                    final int progress = LoadingDialog2.getProgress();
                    if (progress < targetProgress) {
                        LoadingDialog2.setProgress(progress + 40);
                        sendEmptyMessageDelayed(2, 16);
                        break;
                    }
                    sendEmptyMessage(0);
                    break;
                // msg.obj must be a non-null Integer, since it is unboxed here.
                case 1:
                    // The target becomes the previous report, so the bar runs fast to the old
                    // value and then creeps toward the new one. With reports of 200 then 500, the
                    // target is 200 and the bar creeps up to 500.
                    targetProgress = realProgress;
                    realProgress = (int) msg.obj;
                    // A report of 1000 makes 1000 the target, so the fast tick runs the bar to the
                    // end instead of creeping.
                    if (realProgress == 1000) {
                        targetProgress = 1000;
                    } else {
                        // Any other report ends the first phase, and from then on the slow tick
                        // follows reported values.
                        if (!didFinishedParsePage) {
                            didFinishedParsePage = true;
                        }
                    }
                    sendEmptyMessage(2);
                    break;
                case 3: {
                    resetStates();
                    sendEmptyMessage(0);
                    break;
                }
            }
        }
    };

}
