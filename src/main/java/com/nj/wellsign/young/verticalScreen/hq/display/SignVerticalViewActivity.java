/*
 * Runs a PDF signing screen as an abstract activity. Subclasses supply the layout, camera hooks
 * and file provider and call the protected HQ methods; mRead renders the document, and the overlay
 * in handWriterView collects drawn and placed content into book. setHqContentView must set
 * mDocViewer before openHQFile, which then builds folders, views, pen state, thumbnails, the page
 * label and restored strokes in a fixed order. Saving through solid records signature data in PDF
 * metadata, solidifies dirty pages on a worker thread, replaces the file with a temporary copy and
 * reopens it. Thumbnails load in ten-page chunks off the UI thread and are added to thumbData on
 * it.
 */
package com.nj.wellsign.young.verticalScreen.hq.display;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.PaintDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.Log;
import android.util.SizeF;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nj.wellsign.young.quill.AreaElement;
import com.nj.wellsign.young.quill.GraphicsElement;
import com.nj.wellsign.young.quill.GraphicsEventListener;
import com.nj.wellsign.young.quill.HandWriterView;
import com.nj.wellsign.young.quill.ImageElement;
import com.nj.wellsign.young.quill.OverlayView;
import com.nj.wellsign.young.quill.SignPage;
import com.nj.wellsign.young.quill.StrokeSegment;
import com.nj.wellsign.young.quill.TextElement;
import com.nj.wellsign.young.quill.data.book.undo.UndoManager;
import com.nj.wellsign.young.quill.data.model.Book;
import com.nj.wellsign.young.verticalScreen.hq.LastCall;
import com.nj.wellsign.young.verticalScreen.hq.doc.DM_FileDescriptor;
import com.nj.wellsign.young.verticalScreen.hq.doc.model.DM_Document;
import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.DV_DocViewer;
import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.DV_PageContainer;
import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.DV_PageView;
import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.HQ_OverlayView;
import com.nj.wellsign.young.verticalScreen.hq.manager.App;
import com.nj.wellsign.young.verticalScreen.hq.manager.common.AppTaskResult;
import com.nj.wellsign.young.verticalScreen.hq.manager.plat.HqFragmentActivity;
import com.nj.wellsign.young.verticalScreen.hq.manager.util.AppDisplay;
import com.nj.wellsign.young.verticalScreen.hq.manager.util.AppDmUtil;
import com.nj.wellsign.young.wellsignsdk.R;
import com.nj.wellsign.young.wellsignsdk.adapter.SignInfoAdapter;
import com.nj.wellsign.young.wellsignsdk.adapter.ThumbnailAdapter;
import com.nj.wellsign.young.wellsignsdk.addsign.PhotoAlbumForSealActivity;
import com.nj.wellsign.young.wellsignsdk.addsign.SealManageActivity;
import com.nj.wellsign.young.wellsignsdk.addsign.SignManageActivity;
import com.nj.wellsign.young.wellsignsdk.bean.RectX;
import com.nj.wellsign.young.wellsignsdk.bean.SignInfo;
import com.nj.wellsign.young.wellsignsdk.bean.SignUser;
import com.nj.wellsign.young.wellsignsdk.bean.VerticalThumbnailInfo;
import com.nj.wellsign.young.wellsignsdk.entrance.OpenFileCallBack;
import com.nj.wellsign.young.wellsignsdk.entrance.SignStrokeCountCallBack;
import com.nj.wellsign.young.wellsignsdk.entrance.SignVerticalCallBack;
import com.nj.wellsign.young.wellsignsdk.entrance.WellSign;
import com.nj.wellsign.young.wellsignsdk.floatingeditor.FloatEditorActivity;
import com.nj.wellsign.young.wellsignsdk.floatingeditor.FloatEditorConfig;
import com.nj.wellsign.young.wellsignsdk.floatingeditor.FloatingEditorHelper;
import com.nj.wellsign.young.wellsignsdk.listener.ConfirmInputCallback;
import com.nj.wellsign.young.wellsignsdk.util.AppConfig;
import com.nj.wellsign.young.wellsignsdk.util.BitmapUtils;
import com.nj.wellsign.young.wellsignsdk.util.DateFormats;
import com.nj.wellsign.young.wellsignsdk.util.DensityUtils;
import com.nj.wellsign.young.wellsignsdk.util.FileUtil;
import com.nj.wellsign.young.wellsignsdk.util.HorizontalSpaceDecoration;
import com.nj.wellsign.young.wellsignsdk.util.LoadingDialog2;
import com.nj.wellsign.young.wellsignsdk.util.ScreenUtils;
import com.nj.wellsign.young.wellsignsdk.util.StringUtils2;
import com.nj.wellsign.young.wellsignsdk.util.VerticalSpaceDecoration;
import com.nj.wellsign.young.wellsignsdk.view.ConfirmDialog;
import com.nj.wellsign.young.wellsignsdk.view.HorizontalListView;
import com.nj.wellsign.young.wellsignsdk.view.InputDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.pdf.PDFDocument;
import com.zaltero.gsdk.pdf.PDFMetadata;
import com.zaltero.gsdk.pdf.PDFPage;
import com.zaltero.gsdk.pdf.Progress;
import com.zaltero.gsdk.utils.FileHandler;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Implementing GraphicsEventListener lets the overlay report selections, finished strokes and
 * graphic changes back to this activity. initView registers it through setOnInputListener. Several
 * of these callbacks are left empty here, so a subclass can override them.
 */
public abstract class SignVerticalViewActivity extends HqFragmentActivity implements GraphicsEventListener {
    static {
        // Runs once when the class loads. It sets the footer factory that every SmartRefreshLayout
        // in the process uses when it has no footer of its own, not only the layout on this
        // screen: a classic footer with 20-unit icons on a light grey background.
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                ClassicsFooter classicsFooter = new ClassicsFooter(context);
                classicsFooter.setDrawableSize(20);
                classicsFooter.setBackgroundColor(Color.parseColor("#E0E0E0"));
                return classicsFooter;
            }
        });
    }

    /**
     * Reports zero-based page indexes. The internal listener from initPageNumberView adds one to
     * the index for the label, and the same index is passed on unchanged to the callback set
     * through setHQPageIndexChangedListener.
     */
    public interface HQPageIndexChangedCallback {
        void onPageIndexChanged(int pageIndex);
    }

    /**
     * Shared by the album picker and the seal manager. onHqActivityResult handles both results in
     * one branch, reading the picked file path from the "extra_file_uri" extra.
     */
    private static final int REQUEST_PICK_IMAGE = 2;

    // 请求添加印章或签名
    private static final int REQUEST_ADDSIGN = 4;

    private RecyclerView rvThumb;

    /**
     * 显示pdf文件名称的tv
     *
     * 上方文件名
     */
    private TextView tvFileName;

    private TextView tvPageNumber;

    private ImageView ivMask;

    /** 选中元素后显示的工具栏 */
    private Dialog graphicsToolBar;

    private ImageView imgEraser;

    private ImageView imgPenColor;

    private ImageView imgAllClear;

    private RelativeLayout rlTitle;

    private RelativeLayout rlCommentTitle;

    private RelativeLayout rlComment;

    private RelativeLayout rlRootVertical;

    private RelativeLayout rlLoadMoreRoot;

    private View panelView;

    private View picPopView;

    private OpenFileCallBack openCallBack;

    /**
     * 要显示的文件名称
     * 如果为"" 或者 null 则显示pdf文件名（不含扩展名）
     * 如果指定了这个值，则显示之
     */
    private String showFileName;

    /** pdf的path */
    private String pdfPath;

    /**
     * Set by lockTouch for a fixed time, 500 ms after every activity result. While it is set,
     * selfClickListener returns before handling any toolbar click.
     */
    private boolean touchLock;

    /**
     * 是否赖加载下一页
     *
     * When true and a user thumbnail layout is set, initPDFThumbView clears it and asks for the
     * first thumbnails.
     */
    private boolean loadMoreLock = true;

    /**
     * Counts pending thumbnail load requests. Only the request that takes the count from 0 to 1
     * starts loadMoreThumb; each finished chunk decrements the count and starts the next chunk
     * while it stays above zero, so at most one chunk loads at a time.
     */
    private int loadingPdfBitmapRequset;

    private final int level = 9;

    private final float max = 90;

    /**
     * Holds either a HorizontalListView or a ListView, chosen by setPDFSignInfoView from the
     * orientation and from whether a user container was given. It stays null until the panel is
     * first built.
     */
    private AdapterView signInfoItemView;

    /** 签批数据，包含各页的笔迹 */
    private Book book;

    private LinearLayout llEdit;

    private SeekBar penThickSeekBar;

    private TextView tvPenThick;

    /**
     * Applies a pen colour picked in the settings popup. It then rebuilds the seek bar thumb so
     * that the inner dot shows the new colour at the current size.
     */
    RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            if (radioGroup.getId() == R.id.rgPenColor) {
                if (checkedId == R.id.rbBlack) {
                    setPenColor(getResources().getColor(R.color.pen_black_new));
                } else if (checkedId == R.id.rbGray) {
                    setPenColor(getResources().getColor(R.color.pen_gray_new));
                } else if (checkedId == R.id.rbRed) {
                    setPenColor(getResources().getColor(R.color.pen_red_new));
                } else if (checkedId == R.id.rbBlue) {
                    setPenColor(getResources().getColor(R.color.pen_blue_new));
                } else if (checkedId == R.id.rbViolet) {
                    setPenColor(getResources().getColor(R.color.pen_violet_new));
                } else if (checkedId == R.id.rbGreen) {
                    setPenColor(getResources().getColor(R.color.pen_green_new));
                } else if (checkedId == R.id.rbOrange) {
                    setPenColor(getResources().getColor(R.color.pen_orange_new));
                }

                imgPenColor.setImageResource(getCurrentPenImageResource());

                // The dot's diameter is mPenSizeIndex in dp. For example, index 4 gives a 4 dp dot
                // that is inset by size pixels inside the ring and the white disc built in
                // initData.
                PaintDrawable paintDrawable = new PaintDrawable(handWriterView.getPenColor());
                paintDrawable.setCornerRadius(360);
                paintDrawable.setIntrinsicWidth(DensityUtils.dip2px(SignVerticalViewActivity.this, mPenSizeIndex));
                paintDrawable.setIntrinsicHeight(DensityUtils.dip2px(SignVerticalViewActivity.this, mPenSizeIndex));

                // array[0] and array[1] are the fixed ring and disc. Only array[2] changes, so the
                // array is reused and only a new LayerDrawable is built around it.
                array[2] = paintDrawable;
                LayerDrawable layerDrawable = new LayerDrawable(array);
                layerDrawable.setLayerInset(0, 0, 0, 0, 0);
                layerDrawable.setLayerInset(1, 1, 1, 1, 1);
                // Layer 1 is inset one pixel so the ring's stroke stays visible around the white
                // disc. Layer 2 is inset by size so that larger pens leave a smaller margin.
                layerDrawable.setLayerInset(2, size, size, size, size);
                penThickSeekBar.setThumb(layerDrawable);

            }
        }
    };

    SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Maps slider progress to a 1-based size index in steps of 10. For example, progress
            // 34 gives round(3.4)+1 = 4, and progress 35 gives round(3.5)+1 = 5, because
            // Math.round rounds halves up.
            mPenSizeIndex = Math.round(progress / 10f) + 1;
            String textValue = mPenSizeIndex + "";
            tvPenThick.setText(textValue);
            //自定义drawable实现
            size = DensityUtils.dip2px(mContext, 11 - mPenSizeIndex);

            // Rebuilt on every progress change, so the thumb preview follows the finger. Nothing
            // is applied to the pen until tracking stops.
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
            // Snaps the bar to the step for the chosen index, so index 4 sits at progress 30. The
            // matching entry of AppConfig.penThicknesses then goes to the overlay, and
            // setPenThickness saves mPenSizeIndex as "pen_position".
            seekBar.setProgress((mPenSizeIndex - 1) * 10);
            setPenThickness(AppConfig.penThicknesses[mPenSizeIndex - 1]);
        }
    };

    /** 渲染工具 操作pdf */
    private DV_DocViewer mDocViewer;

    /**
     * Obtained from App.instance().getRead() in onHqCreate. It supplies the main frame, the doc
     * viewer and the content view, opens and closes documents, and receives the activity's
     * lifecycle, key and menu events.
     */
    private Display mRead;

    private final Handler closeFileHandler = new Handler();

    /**
     * Static, so a later instance of this activity replaces the layout left by an earlier one.
     * onHqCreate clears it and makes a new one, and setHqContentView fills it and sets it as the
     * content view.
     */
    private static RelativeLayout mActivityLayout;

    /**
     * 书写的容器
     *
     * 手写覆盖层
     *
     * 在PDF上签批
     */
    private HQ_OverlayView handWriterView;

    /**
     * Built in initPDFThumbView. scrollPDFThumbTo hands page indexes to it, and its callback posts
     * a selection of that thumbnail and a scroll to it onto rvThumb's queue, doing nothing once
     * thumbnails are destroyed.
     */
    public LastCall mLastCall;

    /**
     * The internal listener from initPageNumberView that keeps the page label and the thumbnails
     * in step. setPageIndexChangeListener also copies it onto the overlay, and save calls it with
     * page 0 after reopening.
     */
    private HQPageIndexChangedCallback pageIndexChangeCallback;

    /**
     * 初始加载几页
     *
     * 加载集合个数
     */
    private final int pageSize = 10;

    /**
     * 当前加载第几页
     *
     * Number of ten-page thumbnail chunks loaded so far.
     */
    private int currentLoadMorePage;

    /**
     * 当前生成截图文件
     *
     * 相机取照片
     */
    private File cameraFile;

    /** 记录 当前 PDF界面 初始化后的 剩余右侧坐标 */
    private int pdfViewRight;

    /** 记录 新页面 初始化后的 左侧边距 */
    private int thumbnailLeft;

    // 手势识别禁用
    private boolean disableGestureRecognizer;

    /**
     * Told the outcome of each save through signOut. As shown below, (true, 0) follows a finished
     * save, (true, 1) means nothing needed saving, and (false, 2) follows a failure.
     */
    private SignVerticalCallBack userCallBack;

    // page index callback
    private HQPageIndexChangedCallback userPageIndexChangeCallback;

    /**
     * Starts empty rather than null, so it can be read before any thumbnails are added.
     *
     * 缩略图数据
     */
    private List<VerticalThumbnailInfo> thumbData = new ArrayList<>();

    /**
     * A singleton, so undo history is shared with anything else that gets the same instance.
     * closeHQFile clears it, and undo and redo act on the overlay's current page index.
     */
    private final UndoManager mUndomgr = UndoManager.getInstance();

    /**
     * Starts as single horizontal paging. openHQFile with a type, or switchHQReaderTurnPageMode,
     * changes it, and every reopen after a save or a file switch passes it back to mRead.
     */
    private int mLayout = DV_DocViewer.PAGELAYOUT_HORIZONTAL_SINGLE;

    /** 签章信息适配器 */
    private SignInfoAdapter signInfoAdapter;

    /**
     * A first tap on an entry selects it and zooms to that signature's rectangle. Tapping the
     * selected entry again shows its page at normal zoom and clears the selection, so repeated
     * taps switch between the two views.
     */
    AdapterView.OnItemClickListener signInfoItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
            if (position != signInfoAdapter.getSelectedPosition()) {
                signInfoAdapter.setSelectedPosition(position);
                signInfoAdapter.notifyDataSetChanged();
                SignInfo info = (SignInfo) signInfoAdapter.getItem(position);
                int num = info.getPageNum();
                jumpToPage(num, info.getSignPosition());
            } else {
                int num = ((SignInfo) signInfoAdapter.getItem(position)).getPageNum();
                pageContainer.gotoPosition(num);
                pageContainer.run();
                signInfoAdapter.setSelectedPosition(-1);
                signInfoAdapter.notifyDataSetChanged();
            }
        }
    };

    /** 视图更改布局监听 */
    private final View.OnLayoutChangeListener pageContainerOnLayoutChangeListener = new View.OnLayoutChangeListener() {

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Guards against layout passes that happen before the main frame and its viewer layout
            // exist. Until then nothing is published.
            if (mRead != null && mRead.getMainFrame() != null && mRead.getMainFrame().mDocViewerLayout != null) {
                //初始化中心点和显示区域ARECT
                AppConfig.centerPoint = new PointF(mRead.getMainFrame().mDocViewerLayout.getWidth() / 2.0F,
                        mRead.getMainFrame().mDocViewerLayout.getHeight() / 2.0F);
                // Published in static AppConfig fields in viewer-layout coordinates. For example,
                // a 1080 by 1600 layout gives the centre (540, 800). Then the same values are
                // pushed into the overlay and the page container.
                AppConfig.displayRect = new RectF(
                        mRead.getMainFrame().mDocViewerLayout.getLeft(),
                        mRead.getMainFrame().mDocViewerLayout.getTop(),
                        mRead.getMainFrame().mDocViewerLayout.getRight(),
                        mRead.getMainFrame().mDocViewerLayout.getBottom());
                //传递到控件
                if (handWriterView != null) {
                    handWriterView.setmPdfCenterPosition(AppConfig.centerPoint);
                    handWriterView.setmPdfDisplayRect(AppConfig.displayRect);
                    pageContainer.setmPdfCenterPosition(AppConfig.centerPoint);
                }
            }
        }
    };

    private PopupWindow penSettingWindow;

    /** pdf滑动容器 DVPageContainer */
    private DV_PageContainer pageContainer;

    /** 缩略图适配器 */
    ThumbnailAdapter thumbAdapter;

    /**
     * Receives results from FloatEditorActivity. Only onSubmit acts, and only on non-empty text.
     */
    private FloatingEditorHelper editorCallback = new FloatingEditorHelper() {
        @Override
        public void onAttached(ViewGroup decoratedContentView) {

        }

        @Override
        public void onSubmit(final String text, final int colorIndex, final int align) {
            if (!StringUtils2.isEmpty(text)) {
                // A selected TextElement is edited in place and reported as changed. Otherwise a
                // new element is placed on the current page with the submitted colour and alignment.
                if (handWriterView.currentSelectedGraphics != null && handWriterView.currentSelectedGraphics.selected && handWriterView.currentSelectedGraphics instanceof TextElement) {
                    // The colour index and alignment are stored through setX and setY, then the
                    // page is redrawn and reported as modified.
                    TextElement textElement = (TextElement) handWriterView.currentSelectedGraphics;
                    textElement.text = text;
                    textElement.setX(colorIndex);
                    textElement.setY(align);
                    pageContainer.run();
                    onGraphicsChanged(handWriterView.indexPage, true);
                } else {
                    // editalign is static, so the last alignment is shared by every instance of this
                    // activity.
                    editalign = align;
                    // New text goes on the page the viewer currently shows, at (300, 120) in
                    // page-view terms. The overlay is re-pointed at that page and switched to the
                    // image tool before the element is added.
                    int pageIndex = mDocViewer.getCurrentPageIndex();
                    DV_PageView pageView = (DV_PageView) mDocViewer.getPageView(pageIndex);
                    TextElement textElement = new TextElement(AppConfig.getTextBitmap(mContext),
                            new PointF(300, 120), text, colorIndex, align, pageView, mContext);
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

    /**
     * 当前选中的笔大小对应的pensize  选择范围是1-10
     *
     * 笔的尺寸索引
     */
    private int mPenSizeIndex = 1;

    /**
     * Set by activateHQCustomMode. When true, the built-in toolbar icons are left alone by the
     * mode switches, and the edge swipe never opens the thumbnail panel.
     */
    private boolean isCustomMode;

    /**
     * Used as the starting alignment when the editor opens for new text. onSubmit updates it only
     * when new text is created, not when existing text is edited.
     */
    private static int editalign;

    /**
     * Three layers for the pen-size thumb: a ring, a white disc and the coloured dot. The first
     * two are built once in initData, and every preview replaces only index 2.
     */
    private Drawable[] array = new Drawable[3];

    /**
     * Seventeen colours passed to the floating text editor, so a TextElement's colour index points
     * into this list. Entry 1 is always used for timestamp text.
     */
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

    /**
     * One intent reused for the stylus broadcast. onHqPause sends it with an empty package and
     * onHqResume sends it with this app's package name.
     */
    Intent mBroadcastIntent = new Intent();

    private PopupWindow picWindow;

    /**
     * Zero-based; the label shows it plus one.
     *
     * Zero-based index of the page being shown.
     */
    private int currentPageIndex = 0;

    private View morePopView;

    /** 更多点击框 */
    private PopupWindow moreWindow;

    private LinearLayout llUserSelfThumbView;

    /**
     * Handed to the overlay in initView. Every callback is empty, so zoom and mode changes there
     * have no effect on this screen.
     */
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

    private RefreshLayout loadMoreRefresh;

    private LinearLayout llUserSelfSignInfoView;

    /**
     * Colours the label from its start up to the slash. In "  3/12  " that is the leading spaces
     * and the current page number.
     */
    private ForegroundColorSpan redSpan;

    /**
     * Pixel inset of the coloured dot in the thumb drawable. It is set from 11 minus the size
     * index, so larger pens give smaller insets.
     */
    private int size = 1;

    /**
     * Metadata keys under which signature records are stored. The list itself is saved, as Base64
     * JSON, under "hqmetadatav1.0.0", and saveSignInfo appends a new key for each record it
     * writes.
     */
    private List<String> signInfoKeyList = new ArrayList<>();

    /** 签名信息 */
    private List<SignInfo> allSignInfoList = new ArrayList<>();

    /**
     * Chooses what the save button does. When set by activateSolidNotCloseMode, it saves and
     * reopens the document. Otherwise it saves under a screen mask without refreshing the
     * signature list.
     */
    private boolean isSolidNotClose;

    /**
     * Blocks a second save while one runs. solid sets it on the UI thread, and the worker thread
     * or save's UI runnable clears it.
     */
    private boolean isSolidfing;

    /** 上下文 */
    private Context mContext;

    /**
     * This and the next three fields hold the down and move positions of a swipe on the
     * signature-info panel. They are compared on ACTION_UP against a 100 px threshold.
     */
    private float mCurPosX;

    private float mCurPosY;

    private float mPosX;

    private float mPosY;

    /**
     * Start point of a possible edge swipe. It is recorded on ACTION_DOWN in
     * checkIfShowOrDismissPdfThumbnail and compared on ACTION_UP.
     */
    private float mThumbPosX;

    private float mThumbPosY;

    /**
     * Set through setHqCanSaveCallBack. After strokes are finished or cleared, it is told whether
     * the total stroke point count reaches AppConfig.minStrokeCount.
     */
    private SignStrokeCountCallBack signStrokeCountCallBack;

    /**
     * 竖向上/下滑靶区
     *
     * 允许手势生效的最大y轴偏移量
     */
    private float verticalTolerance = 50;

    /**
     * 横向左/右滑靶区
     *
     * 手势生效所需的最小x轴偏移量
     */
    private float horizontalTolerance = 100;

    /** 操作pdf的文档对象 */
    private PDFDocument pdfDocument = null;

    private Handler pageChangeHandler = new Handler();

    /**
     * Every three seconds it copies each loaded thumbnail's unsaved flag from the matching book
     * page and redraws that item, then posts itself again. Only removeCallbacks in destroyThumb or
     * onHqDestroy stops it.
     */
    private Runnable checkPDFUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            if (thumbData.size() > 0) {
                for (int i = 0; i < thumbData.size(); i++) {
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
     * 输入打开文档密码的次数
     *
     * Counts the passwords confirmed for the current document; a nonzero count shows the
     * invalid-password text.
     */
    private int inputPasswordTimes = 0;

    /**
     * Routes the built-in toolbar's clicks. Every click first hides the graphics toolbar, so a
     * pending element menu never stays open behind another action.
     */
    View.OnClickListener selfClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            //触摸锁定时忽略点击
            if (touchLock) return;

            int id = view.getId();
            handWriterView.dismissGraphicsToolBar(true);
            if (id == R.id.tv_back_hq) {
                closeHQFile();
            } else if (id == R.id.tv_save_hq) {
                // isSolidNotClose chooses between a save that reopens the document and a save
                // under a screen mask without refreshing the list.
                if (isSolidNotClose) {
                    solidHQFile();
                } else {
                    solidHQFileNotOpen();
                }
            } else if (id == R.id.ll_sign_hq) {
                insertHQSign();
            } else if (id == R.id.ll_comment_hq) {
                // Showing the comment title here is not part of enterHQScrawlMode itself, so a
                // subclass calling that method directly does not get it.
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

    /** 选择图片插图弹出框监听 */
    View.OnClickListener picPopListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every click, including cancel and the dimmed background, falls through to
            // dismissPicPopup, because those ids match no branch.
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

    /** 更多弹出框监听 */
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
            // A second dismiss has no effect, because dismissMorePopup checks isShowing first.
            // This line is what closes the popup for the cancel button and the background.
            dismissMorePopup();
        }
    };

    /**
     * Animates the save dialog's progress on the main thread, in units where 1000 is full. It
     * creeps forward on its own until the worker reports real progress, then catches up with it.
     */
    private Handler mSolidProgressHandler = new Handler() {
        private int realProgress;
        // The first 300 units creep in before any real figure arrives. After that this holds the
        // previous real value, or 1000 once the worker reports completion.
        private int targetProgress = 300;
        private boolean didFinishedParsePage;

        private void resetStates() {
            didFinishedParsePage = false;
            realProgress = 0;
            targetProgress = 300;
            LoadingDialog2.setProgress(0);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 ticks one unit at a time, message 2 jumps 40 units at a time, message 1
            // carries a real value from the worker, and message 3 resets and starts ticking.
            switch (msg.what) {
                case 0:
                    final int tmp = LoadingDialog2.getProgress();
                    // Before real progress arrives, the bar rises one unit every 16 ms and stops
                    // at 300.
                    if (!didFinishedParsePage) {
                        if (tmp < targetProgress) {
                            LoadingDialog2.setProgress(tmp + 1);
                            sendEmptyMessageDelayed(0, 16);
                        }
                        break;
                    }
                    // When the bar has passed the target, it moves one unit every 100 ms toward
                    // the last real value and stops there.
                    if (tmp >= targetProgress) {
                        if (tmp < realProgress) {
                            LoadingDialog2.setProgress(tmp + 1);
                            sendEmptyMessageDelayed(0, 100);
                        }
                        break;
                    }
                    // The bar is behind the target, so it switches to 40-unit jumps until it
                    // catches up.
                    sendEmptyMessage(2);
                    break;
                case 2:
                    final int progress = LoadingDialog2.getProgress();
                    if (progress < targetProgress) {
                        LoadingDialog2.setProgress(progress + 40);
                        sendEmptyMessageDelayed(2, 16);
                        break;
                    }
                    sendEmptyMessage(0);
                    break;
                case 1:
                    // Example: the first report of 650 sets the target to the old real value of 0
                    // and the real value to 650, so the bar then creeps toward 650. A later report
                    // of 1000 sets the target to 1000, so the bar jumps to the end.
                    targetProgress = realProgress;
                    realProgress = (int) msg.obj;
                    if (realProgress == 1000) {
                        targetProgress = 1000;
                    } else {
                        if (!didFinishedParsePage) {
                            didFinishedParsePage = true;
                        }
                    }
                    sendEmptyMessage(2);
                    break;
                case 3: {
                    // Sent from solid before the dialog shows, so each save starts from zero with
                    // the 300-unit creep target.
                    resetStates();
                    sendEmptyMessage(0);
                    break;
                }
            }
        }
    };

    private void initData() {
        // Builds the fixed layers of the pen-size thumb: a 25 dp ring drawn with a 3 px stroke and
        // a 20 dp white disc. Together with the coloured dot, they make the thumb built later.
        PaintDrawable borderDrawable = new PaintDrawable(getResources().getColor(R.color.gray_white_bg));
        borderDrawable.getPaint().setStyle(Paint.Style.STROKE);
        borderDrawable.getPaint().setStrokeWidth(3.0F);
        borderDrawable.setCornerRadius(360.0F);
        borderDrawable.setIntrinsicWidth(DensityUtils.dp2px(this, 25.0F));
        borderDrawable.setIntrinsicHeight(DensityUtils.dp2px(this, 25.0F));
        array[0] = borderDrawable;
        PaintDrawable cornerDrawable = new PaintDrawable(getResources().getColor(R.color.white));
        cornerDrawable.setCornerRadius(360.0F);
        cornerDrawable.setIntrinsicWidth(DensityUtils.dp2px(this, 20.0F));
        cornerDrawable.setIntrinsicHeight(DensityUtils.dp2px(this, 20.0F));
        array[1] = cornerDrawable;
        // Needs handWriterView, so initView must have run first. This is why openHQFile calls
        // initView before initData.
        firstInitPen();
        try {
            if (showFileName == null || "".equals(showFileName)) {
                // Uses the text between the last slash and the last dot. For example,
                // "/sdcard/docs/contract.pdf" shows "contract". A path with no dot throws, and the
                // catch leaves the label unchanged.
                tvFileName.setText(pdfPath.substring(pdfPath.lastIndexOf("/") + 1, pdfPath.lastIndexOf(".")));
            } else {
                tvFileName.setText(showFileName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 第一次初始化笔的状态
     */
    private void firstInitPen() {
        // Loads the overlay's own settings, then restores the colour and size index saved by
        // setPenColor and setPenThickness. A missing colour falls back to the black pen colour.
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        handWriterView.loadSettings(sharedPrefs);
        int backup = sharedPrefs.getInt("pen_color", getResources().getColor(R.color.pen_black_new));
        mPenSizeIndex = sharedPrefs.getInt("pen_position", 1);
        setPenColor(backup);
        // An index above 10 is reset to 3 and one below 1 is raised to 1, so the lookup in
        // AppConfig.penThicknesses below stays within indexes 0 to 9.
        if (mPenSizeIndex > 10) {
            mPenSizeIndex = 3;
        }
        if (mPenSizeIndex < 1) {
            mPenSizeIndex = 1;
        }
        setPenThickness(AppConfig.penThicknesses[mPenSizeIndex - 1]);
        // Type 3 closes sign mode, so a newly opened document starts with drawing off.
        setHQPenType(3);
    }

    /**
     * 获取当前的笔状态图片  id
     */
    private int getCurrentPenImageResource() {
        // Matches the pen colour exactly against the seven preset colours. Any other colour, such
        // as one set through setHQCustomedPenColor, shows the black pen icon.
        int cur = handWriterView.getPenColor();
        int mipmapId = R.mipmap.icon_pen_black;
        if (cur == getResources().getColor(R.color.pen_black_new))
            mipmapId = R.mipmap.icon_pen_black;
        else if (cur == getResources().getColor(R.color.pen_gray_new))
            mipmapId = R.mipmap.icon_pen_gray;
        else if (cur == getResources().getColor(R.color.pen_red_new))
            mipmapId = R.mipmap.icon_pen_red;
        else if (cur == getResources().getColor(R.color.pen_blue_new))
            mipmapId = R.mipmap.icon_pen_blue;
        else if (cur == getResources().getColor(R.color.pen_violet_new))
            mipmapId = R.mipmap.icon_pen_violet;
        else if (cur == getResources().getColor(R.color.pen_orange_new))
            mipmapId = R.mipmap.icon_pen_orange;
        else if (cur == getResources().getColor(R.color.pen_green_new))
            mipmapId = R.mipmap.icon_pen_green;
        return mipmapId;
    }

    /**
     * 获取缩略图列表中可见项的位置范围
     *
     * @return
     */
    private Point getVisiblePdfThumbRange() {
        // Returns the first and last visible adapter positions, or (0, 0) when there is no list or
        // it does not use a LinearLayoutManager.
        if (rvThumb != null) {
            RecyclerView.LayoutManager layoutManager = rvThumb.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager tmpLayoutManager = (LinearLayoutManager) layoutManager;
                return new Point(tmpLayoutManager.findFirstVisibleItemPosition(), tmpLayoutManager.findLastVisibleItemPosition());
            }
        }
        return new Point(0, 0);
    }

    /**
     * 仅在第一个请求时开始加载更多缩略图
     */
    private void addLoadMoreThumbRequest() {
        // Calls are ignored until loading is unlocked by showing the built-in panel or by opening
        // a user thumbnail container. The count below makes any further calls queue chunks behind
        // the running one instead of starting threads of their own.
        if (loadMoreLock)
            return;
        if (thumbData == null || thumbAdapter == null) {
            return;
        }
        loadingPdfBitmapRequset++;
        if (loadingPdfBitmapRequset == 1)
            loadMoreThumb();
    }

    /**
     * 在指定位置插入一页
     *
     * @param pageCount
     */
    private void addPage(int pageCount) {
        try {
            // Works on the viewer's document, not on pdfDocument. The new page gets a fixed size
            // of 595.44 by 841.68 page units, and save writes the file and reopens it.
            PDFDocument doc = mDocViewer.mDocOpt.mDoc;
            PDFPage page = doc.createPage(pageCount);
            page.setSize(595.44f, 841.68f);
            save(doc, page);
        } catch (PDFException e) {
            Log.e("LKY", "异常" + e.getMessage() + "/-/" + e.getLastError());
            e.printStackTrace();
        }
    }

    private void addPageContainerSizeChangedListener() {
        pageContainer.addOnLayoutChangeListener(pageContainerOnLayoutChangeListener);
    }

    /**
     * 该页是否有数据
     *
     * @param pageNum
     * @return
     */
    private boolean checkIfPageHaveSavedData(int pageNum) {
        // Page numbers here are zero-based, as stored in SignInfo. loadMoreThumb passes its
        // one-based pageNum minus one.
        for (SignInfo signInfo : allSignInfoList) {
            if (signInfo.getPageNum() == pageNum) {
                return true;
            }
        }
        return false;
    }

    /**
     * 解析指定页码的数据
     *
     * @param index
     */
    private void PDFParse(int index) {
        // Parses one page in steps of 30 through the PDF library's progress object, looping while
        // the status is 1. Error code 3 retries the step; any other error, including -4, ends the
        // loop, and the progress object is released either way.
        int status;
        try {
            Progress progress = pdfDocument.getPage(index).startParse(0);
            if (progress != null) {
                // 1 表示解析尚未完成，需要继续
                status = 1;

                while (status == 1) {
                    try {
                        status = progress.continueProgress(30);
                    } catch (PDFException e) {
                        if (e.getLastError() == 3) {
                            Log.e("PDFException", " Progress.ROLLBACK..1");
                            continue;
                        }
                        if (e.getLastError() == -4) {
                            Log.e("PDFException", "ERRCODE_UNRECOVERABLE..1");
                            e.printStackTrace();
                        }
                        break;
                    }
                }
                progress.release();
            }
        } catch (PDFException e) {
            e.printStackTrace();
        }
    }

    private void deletePage(List<Integer> rows) {
        // Deletes from the highest row down, so removing a page never shifts the index of a page
        // still to be deleted. For example, rows [2, 5] delete page 5, then page 2.
        Collections.sort(rows, new Comparator<Integer>() {
            @Override
            public int compare(Integer arg0, Integer arg1) {
                return arg1 - arg0;
            }
        });
        PDFDocument doc = mDocViewer.mDocOpt.mDoc;
        for (Integer row : rows) {
            try {
                // Rows are one-based, so row 1 removes PDF page 0 and the book's sign page 0. A
                // single save after the loop writes all deletions and reopens the document.
                doc.deletePage(doc.getPage(row - 1));
                SignPage page = book.getSignPage(row - 1);
                if (page != null) {
                    book.removeSignPage(page, row - 1);
                }
            } catch (PDFException e) {
                e.printStackTrace();
            }
        }

        save(doc, null);
    }

    private void checkIfShowToolBar(MotionEvent ev) {
        // Any touch-down hides an open element toolbar.
        if (graphicsToolBar != null) {
            if (graphicsToolBar.isShowing() && ev.getAction() == MotionEvent.ACTION_DOWN)
                graphicsToolBar.dismiss();
        }
        // On touch-up, the toolbar comes back only if an element is still selected and was not
        // being dragged, so it stays hidden during a drag and returns when the drag ends.
        if (handWriterView != null && !handWriterView.isGraphicsMoving) {
            if (graphicsToolBar != null && !graphicsToolBar.isShowing() && handWriterView.currentSelectedGraphics != null && handWriterView.currentSelectedGraphics.selected && ev.getAction() == MotionEvent.ACTION_UP)
                graphicsToolBar.show();

        }
    }

    private void checkIfShowOrDismissPdfThumbnail(MotionEvent ev) {
        // Both checks turn off the edge swipe: deactivateHQGestureRecognizer, and a user thumbnail
        // container, which has no slide-in panel.
        if (disableGestureRecognizer)
            return;
        if (llUserSelfThumbView != null)// 有自定义预览图时不处理
            return;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                mThumbPosX = ev.getX();
                mThumbPosY = ev.getY();
                if (rlRootVertical != null && rlLoadMoreRoot != null) {
                    pdfViewRight = rlRootVertical.getRight();
                    thumbnailLeft = rlLoadMoreRoot.getLeft();
                }
            }
            break;
            case MotionEvent.ACTION_UP: {
                float x = ev.getX();
                float y = ev.getY();
                boolean swipeRight = x - mThumbPosX > 0;

                if (rlLoadMoreRoot != null && rlLoadMoreRoot.getVisibility() == View.GONE) {
                    // Example on a 1080 px wide root: the swipe must start past x = 1030, move
                    // left more than 100 px and drift less than 50 px vertically. On large
                    // screens, onHqCreate scales these limits to 75 and 150.
                    if (mThumbPosX + verticalTolerance > pdfViewRight)// 仅在起点靠近右边缘时触发事件
                        if (!swipeRight)  //是向左滑动操作
                            if (!isCustomMode) {
                                float diffX = Math.abs(x - mThumbPosX);
                                float diffY = Math.abs(y - mThumbPosY);
                                if (diffX > horizontalTolerance && diffY < verticalTolerance) // 在水平面上有足够距离的滑动,并且y轴偏移量小于最大偏移量
                                    showHQPDFThumbnail();
                            }
                } else if (rlLoadMoreRoot != null && rlLoadMoreRoot.getVisibility() == View.VISIBLE) {

                    // Closing accepts a start up to horizontalTolerance to the left of the panel
                    // or anywhere inside it. The gesture must then move right far enough and drift
                    // little.
                    if (mThumbPosX + horizontalTolerance > thumbnailLeft) {
                        if (swipeRight) {
                            float diffX = Math.abs(x - mThumbPosX);
                            float diffY = Math.abs(y - mThumbPosY);
                            if (diffX > horizontalTolerance && diffY < verticalTolerance) // 在水平面上有足够距离的滑动,并且y轴偏移量小于最大偏移量
                                dismissHQPDFThumbnail();
                        }
                    }
                }
            }
            break;
        }
    }

    /**
     * Counts how many times the hide hint has been shown. showPDFSignInfoView shows the toast
     * while the count is below 3.
     */
    private int getUseSignInfoNum() {
        return PreferenceManager.getDefaultSharedPreferences(this).getInt("haoqian_use_sign_info", 0);
    }

    /**
     * 获取文件的MD5
     */
    private String getFileMD5() {
        // Radix 64 is above Character.MAX_RADIX, so BigInteger writes the digest in decimal.
        // initSWPSignData compares values made by this same method, so the stored and current
        // strings are in the same form.
        File file = new File(pdfPath);
        return getFileMD5s(file, 64);
    }

    private static String getFileMD5s(File file, int num) {
        // Returns null for a missing path or a directory, and for any read error.
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest;
        FileInputStream in;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // The digest is read as a positive number, so leading zero bytes do not show in the
        // string.
        return new BigInteger(1, digest.digest()).toString(num);
    }

    private static String getFileNameNoEx(String filename) {
        if ((filename != null) && (filename.length() > 0)) {
            // Strips the text from the last dot onward and keeps the directory. For example,
            // "/a/b.pdf" gives "/a/b". A name without a dot, a null name or an empty name gives
            // "", which closeHQFile and archiveHQSignData check for.
            int dot = filename.lastIndexOf('.');
            if ((dot > -1) && (dot < (filename.length()))) {
                return filename.substring(0, dot);
            }
        }
        return "";
    }

    /**
     * 从pdf元数据中读取已保存的签名信息
     */
    private void getSignInfo() {
        // Fills the list the signature panel shows. Worker threads use the overload with their own
        // list, so they do not write this one.
        getSignInfo(allSignInfoList);
    }

    /**
     * Reads the saved signature infos into signInfos, so a worker thread can read them without
     * touching the list the panel shows.
     */
    private void getSignInfo(List<SignInfo> signInfos) {
        // Needs AppConfig.pdfPassword for protected files. The same password bytes are used
        // wherever pdfDocument is opened lazily.
        try {
            if (pdfDocument == null) {
                pdfDocument = PDFDocument.open(FileHandler.create(pdfPath, FileHandler.FILEMODE_READONLY), AppConfig.pdfPassword == null ? null : AppConfig.pdfPassword.getBytes());
            }
            // Cleared only after the document opens, so an open failure leaves the previous
            // entries in place.
            signInfos.clear();
            PDFMetadata metadata = pdfDocument.getMetadata();
            String keysValue = metadata.getString("hqmetadatav1.0.0");
            if (!StringUtils2.isEmpty(keysValue)) {
                // The key list is Base64-encoded JSON, an array of metadata keys. Each key's value
                // is itself Base64 JSON for one SignInfo.
                String keysJson = new String(Base64.decode(keysValue.getBytes(), 0));
                Gson gson = new Gson();
                List<String> keys = gson.fromJson(keysJson, new TypeToken<List<String>>() {
                }.getType());
                // Replaces the key list with the one read from the file. saveSignInfo then appends
                // to it and writes the whole list back under the same name.
                signInfoKeyList = keys;
                if (keys != null && keys.size() > 0) {
                    for (String key : signInfoKeyList) {
                        // A listed key whose value is missing is skipped, so the panel shows only
                        // records that can be read.
                        String value = metadata.getString(key);
                        if (value == null) {
                            continue;
                        }
                        SignInfo info = gson.fromJson(new String(Base64.decode(value.getBytes(), 0)), SignInfo.class);
                        signInfos.add(info);
                    }
                } else {
                    // An empty or null parsed list becomes a new empty list, so later appends in
                    // saveSignInfo have a list to add to.
                    signInfoKeyList = new ArrayList<>();
                }
            } else {
                Log.e("pdfMetaData", "无数据");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getTimeStampString(int type) {
        // Styles 1 to 3 pick the matching formatter from DateFormats. Every other value, including
        // 0, uses format4.
        switch (type) {
            case 1:
                return DateFormats.format1.format(new Date());
            case 2:
                return DateFormats.format2.format(new Date());
            case 3:
                return DateFormats.format3.format(new Date());
            default:
                break;
        }
        return DateFormats.format4.format(new Date());
    }

    /**
     * 关闭更多框
     */
    private void dismissMorePopup() {
        if (moreWindow != null && moreWindow.isShowing())
            moreWindow.dismiss();
    }

    /**
     * 关闭pic框
     */
    private void dismissPicPopup() {
        if (picWindow != null && picWindow.isShowing())
            picWindow.dismiss();
    }

    protected static String getFilePath(final Context context, final Intent intent) {
        final String ACTION_VIEW = "android.intent.action.VIEW";
        // Only VIEW intents are resolved from their data Uri. Any other intent, or a VIEW intent
        // whose copy fails, falls back to the "filePath" string extra.
        if (ACTION_VIEW.equals(intent.getAction())) {
            String intentPath = null;
            final Uri uri = intent.getData();
            if (uri.getScheme().equals("file")) {
                intentPath = uri.getPath();
            } else {
                try {
                    // Content Uris cannot be opened as file paths, so the stream is copied into
                    // the app cache and that copy's path is returned.
                    final ContentResolver resolver = context.getContentResolver();
                    final String[][] columns = {{OpenableColumns.DISPLAY_NAME},
                            {"filename"}};
                    String filename = null;
                    // Tries the display-name column first, then a "filename" column. The first
                    // query that has the column wins, and a query that throws just moves on to the
                    // next one.
                    for (int i = 0; i < columns.length; i++) {
                        try {
                            final Cursor cursor = resolver.query(uri, columns[i], null,
                                    null, null);
                            if (cursor != null) {
                                cursor.moveToFirst();
                                int index = cursor.getColumnIndex(columns[i][0]);
                                if (index >= 0) {
                                    filename = cursor.getString(index);
                                    cursor.close();
                                    break;
                                }
                                cursor.close();
                            }
                        } catch (Exception e) {
                            // 查询失败时尝试下一列
                        }
                    }
                    ParcelFileDescriptor fileDescriptor = resolver.openFileDescriptor(uri, "r");
                    try {
                        // The descriptor is closed in finally, whether or not the copy succeeds.
                        intentPath = cacheContentPdfFile(context, fileDescriptor.getFileDescriptor(), filename);
                    } finally {
                        fileDescriptor.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (intentPath != null)
                return intentPath;
        }
        return intent.getStringExtra("filePath");
    }

    /**
     * 缓存从content中获得的pdf文件
     *
     * @param context
     * @param fd
     * @return
     */
    private static String cacheContentPdfFile(Context context, FileDescriptor fd, String name) {
        File cacheFile = null;
        String cacheDirString = context.getCacheDir().getPath() + "/contentfile";
        File cacheDirFile = new File(cacheDirString);
        boolean bExist = cacheDirFile.exists();
        if (!bExist) {
            cacheDirFile.mkdirs();
        }
        // The cache folder is created if needed. If it still cannot be made, no file is chosen and
        // the method returns null.
        if (cacheDirFile.exists() && cacheDirFile.isDirectory()) {
            // 只取文件名部分，防止写出缓存目录
            String cacheString = cacheDirString + "/" + new File(String.valueOf(name)).getName();
            // A null name becomes the file name "null", because String.valueOf is used. A previous
            // copy with the same name is deleted before writing.
            cacheFile = new File(cacheString);
        }
        try {
            if (cacheFile != null) {
                if (cacheFile.exists()) {
                    cacheFile.delete();
                }
                cacheFile.createNewFile();
                FileInputStream inputStream = new FileInputStream(fd);
                FileOutputStream outputStream = null;
                try {
                    outputStream = new FileOutputStream(cacheFile);
                    byte[] buf = new byte[8 * 1024];
                    int read = 0;
                    // Copies in 8 KB blocks until read returns a count that is not positive. Both
                    // streams are closed in nested finally blocks, so the output still closes if
                    // closing the input throws.
                    while ((read = inputStream.read(buf)) > 0) {
                        outputStream.write(buf, 0, read);
                    }
                    outputStream.flush();
                } finally {
                    try {
                        inputStream.close();
                    } finally {
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    }
                }
                return cacheFile.getAbsolutePath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private boolean checkFilePath() {
        // Shows a toast and returns false for an empty path or a missing file, and openHQFile then
        // stops before building any views.
        if (TextUtils.isEmpty(pdfPath)) {
            Toast.makeText(mContext, "文件路径不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        File fTemp = new File(pdfPath);
        if (!fTemp.exists()) {
            Toast.makeText(mContext, "文件不存在", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void displayBriefMemory() {
        // Logs heap limit and system memory in megabytes; 1048576 is 2 to the 20th power, the
        // number of bytes in a megabyte.
        final ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(info);

        Log.e("memoryState", "maxMemory:" + ((Runtime.getRuntime()
                .maxMemory() / 1048576L)) + "mb");
        Log.e("memoryState", "系统剩余内存:" + (info.availMem / 1048576L) + "mb");
        Log.e("memoryState", "系统是否处于低内存运行：" + info.lowMemory);
        Log.e("memoryState", "当系统剩余内存低于" + (info.threshold / 1048576L) + "mb时就看成低内存运行");
    }

    /**
     * 取消当前缩略图请求
     */
    private void destroyThumb() {
        try {
            // Resets the queue and locks loading again, so the next built-in panel show starts
            // from the first chunk.
            loadingPdfBitmapRequset = 0;
            loadMoreLock = true;
            if (thumbData != null) {
                for (VerticalThumbnailInfo info : thumbData) {
                    // Bitmaps are recycled before the list is cleared, so the adapter is told the
                    // data changed right after, while it still has the empty list.
                    if (info.showBitmap != null && !info.showBitmap.isRecycled()) {
                        info.showBitmap.recycle();
                    }
                }
                thumbData.clear();
            }
            if (thumbAdapter != null) {
                thumbAdapter.notifyDataSetChanged();
            }
            if (rvThumb != null) {
                rvThumb.clearOnScrollListeners();
            }
            // Setting both to null makes running loadMoreThumb workers and UI runnables stop at
            // their null checks without touching the list.
            thumbData = null;
            thumbAdapter = null;
            pageChangeHandler.removeCallbacks(checkPDFUpdateRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initPDFThumbView() {
        // Restarts chunk numbering, so the first load fetches pages 0 to 9.
        currentLoadMorePage = 0;
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // The built-in panel uses a vertical list inside a refresh layout whose load-more gesture
        // queues the next chunk. autoLoadMore asks for the first chunk, which is dropped while
        // loading is still locked.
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
            loadMoreRefresh.autoLoadMore();
        } else {
            // A user container's orientation chooses both the item layout and the 10 px spacing
            // decoration. Change animations are turned off so notifyItemChanged redraws items
            // without a cross-fade.
            if (llUserSelfThumbView.getOrientation() == LinearLayout.HORIZONTAL) {
                thumbAdapter = new ThumbnailAdapter(R.layout.item_pdf_thumb_horizontal, thumbData);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvThumb.addItemDecoration(new HorizontalSpaceDecoration(10));
            } else {
                thumbAdapter = new ThumbnailAdapter(R.layout.item_pdf_thumb_vertical, thumbData);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rvThumb.addItemDecoration(new VerticalSpaceDecoration(10));
            }
            SimpleItemAnimator itemAnimator = (SimpleItemAnimator) rvThumb.getItemAnimator();
            itemAnimator.setSupportsChangeAnimations(false);
        }
        rvThumb.setAdapter(thumbAdapter);
        rvThumb.setLayoutManager(linearLayoutManager);

        rvThumb.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Queues another chunk once the last visible item passes five items into the
                // newest chunk. For example, with 2 chunks (20 items), scrolling past position 15
                // asks for pages 20 to 29.
                if (linearLayoutManager.findLastVisibleItemPosition() > (currentLoadMorePage - 1) * 10 + 5) {
                    addLoadMoreThumbRequest();
                }
            }
        });


        // Its callback runs on the posting thread, so it hops to rvThumb's queue before touching
        // the list. The null checks protect against thumbnails destroyed in between.
        mLastCall = new LastCall(new LastCall.LastCallBack() {
            @Override
            public void call(final Object obj) {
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
        // Marks only the tapped thumbnail as selected and moves the viewer to that zero-based
        // page.
        thumbAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (thumbData != null && thumbAdapter != null) {
                    for (VerticalThumbnailInfo info : thumbData) {
                        info.isSelected = false;
                    }
                    thumbData.get(position).isSelected = true;
                    jumpToPage(position);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // A user container has no refresh layout to start loading, so loading is unlocked and the
        // first chunk queued here. The built-in panel waits for showHQPDFThumbnail.
        if (llUserSelfThumbView != null && loadMoreLock) {
            loadMoreLock = false;
            addLoadMoreThumbRequest();
        }
        // Starts the three-second refresh of unsaved markers, which runs until destroyThumb or
        // onHqDestroy.
        pageChangeHandler.post(checkPDFUpdateRunnable);
    }

    private void initPageNumberView() {
        // Builds "  current/total  " with padding spaces. For example, page index 0 of 12 pages
        // gives "  1/12  ", and the red span covers characters 0 to 2, ending just before the
        // slash.
        String pageNumber = "  " + (currentPageIndex + 1) + "/" + WellSign.getPdfPageCount(pdfPath) + "  ";
        int index = pageNumber.indexOf("/");
        SpannableStringBuilder builder = new SpannableStringBuilder(pageNumber);
        builder.setSpan(redSpan, 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPageNumber.setText(builder);
        // The overlay may report page changes off the main thread, so the label update, the
        // thumbnail scroll and the user callback are all run through runOnUiThread.
        setPageIndexChangeListener(new HQPageIndexChangedCallback() {
            @Override
            public void onPageIndexChanged(final int pageIndex) {
                SignVerticalViewActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        currentPageIndex = pageIndex;
                        if (tvPageNumber != null) {
                            String pageNumber = "  " + (currentPageIndex + 1) + "/" + WellSign.getPdfPageCount(pdfPath) + "  ";
                            int index = pageNumber.indexOf("/");
                            SpannableStringBuilder builder = new SpannableStringBuilder(pageNumber);
                            builder.setSpan(redSpan, 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvPageNumber.setText(builder);
                        }
                        // Keeps the thumbnail list in step with the page shown, loading more when
                        // the new page is near the newest chunk.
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
        // The sign and seal cache folders are built from cachePath, so cachePath must be set
        // before them.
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
        // The stroke file sits next to the PDF with ".sign" in place of the extension. For
        // example, "/d/a.pdf" uses "/d/a.sign". archiveHQSignData writes it.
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
            // Strokes are restored only when the stored digest matches the current file. A PDF
            // changed since the archive keeps its strokes out.
            if (book != null && fileMD5.equalsIgnoreCase(getFileMD5())) {

                Map<String, List<String>> strokeData = (Map<String, List<String>>) signDataMap.get("strokeData");
                if (null != strokeData) {
                    int maxPageNum = 0;
                    Set<String> keySet = strokeData.keySet();
                    for (String key : keySet) {
                        if (Integer.parseInt(key) > maxPageNum) {
                            maxPageNum = Integer.parseInt(key);
                        }
                    }
                    // Keys are zero-based page numbers. If the highest one, for example 3, is not
                    // a page of the book yet, blank pages are inserted at every missing index from
                    // 0 to 3, so each key below has a page to fill.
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
                        for (String strStrokeData : signStrokesStr) {
                            StrokeSegment stroke = StrokeSegment.fromJson(strStrokeData, gson);
                            if (null != stroke) {
                                strokes.add(stroke);
                            }
                        }
                        // Replaces, rather than merges, each listed page's strokes. Entries that
                        // fail to parse are dropped.
                        book.getPage(Integer.parseInt(key)).strokes.clear();
                        book.getPage(Integer.parseInt(key)).strokes.addAll(strokes);
                    }
                }
            }
        }
    }

    private void initView() {
        // Returns before any wiring when the main frame has no overlay. In that case
        // handWriterView stays null and later setup that uses it cannot proceed.
        if (mRead.getMainFrame().getOverlayView() == null) {
            return;
        }
        handWriterView = (HQ_OverlayView) mRead.getMainFrame().getOverlayView();
        if (handWriterView == null) return;
        handWriterView.setUndoMgr(mUndomgr);
        // The thumbnail document comes from WellSign, and openHQFile has just restarted it for
        // this path.
        handWriterView.setPdfDocument(WellSign.getInstance(null).getPdfDocumentForThumb());
        handWriterView.setBitmapPool(Glide.get(this).getBitmapPool());

        // The page container is taken to be the doc viewer's first child. The undo manager and the
        // overlay both need it for their redraws.
        pageContainer = (DV_PageContainer) mDocViewer.getChildAt(0);
        pageContainer.setDialogContext(mContext);
        mUndomgr.setPageContainer(pageContainer);
        handWriterView.setOnGraphicsModifiedListener(mUndomgr);
        handWriterView.setPageContainer(pageContainer);
        handWriterView.setPageSizeTaskCallback();
        // book is taken from the overlay, so strokes and elements drawn there are the same objects
        // the save and clear code walk through.
        book = handWriterView.getBook();
        handWriterView.setOnInputListener(this);
        handWriterView.setToolbox(true);
        handWriterView.setZoomCallback(zoomCallback);
        mDocViewer.setmHandwriteView(handWriterView);
        // Without a user container, the views come from the activity layout. With one, a new
        // RecyclerView is created and filled into it.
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
        // These views are looked up only if still null, because activateHQCustomMode may already
        // have looked them up and hidden them before the file opened.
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
        redSpan = new ForegroundColorSpan(getResources().getColor(R.color.red_selected));
    }

    private boolean isNeedSolid() {
        if (null != book) {
            Iterator<SignPage> it = book.getPages().iterator();
            SignPage signPage;
            while (it.hasNext()) {
                signPage = it.next();
                // Any graphic, annotation or stroke on any page counts, so a book holding only
                // already-saved content still reports that saving is needed.
                if (signPage.graphics.size() + signPage.annotations.size() + signPage.strokes.size() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isNeedClear(SignPage signPage) {
        if (null != signPage && signPage.getStrokes().size() > 0) {
            // A page needs clearing if at least one stroke is not yet marked as cleared. A null
            // page or a page without strokes returns false.
            for (int j = 0; j < signPage.getStrokes().size(); j++) {
                if (!((StrokeSegment) signPage.getStrokes().get(j)).cleared) {
                    return true;
                }
            }
        }
        return false;
    }

    private void jumpToPage(int pageIndex, RectX rectX) {
        handWriterView.dismissGraphicsToolBar(false);
        //execute jump to pdf page.
        float bottom = 0.0f, left = 0.0f, ratio = 1.0f;
        try {
            if (pdfDocument == null) {
                pdfDocument = PDFDocument.open(FileHandler.create(pdfPath, FileHandler.FILEMODE_READONLY), AppConfig.pdfPassword == null ? null : AppConfig.pdfPassword.getBytes());
            }
            PDFPage page = pdfDocument.getPage(pageIndex);
            DV_PageView pageView = pageContainer.getOrCreatePage(pageIndex);
            if (null != page) {
                // Zooms so the signature rectangle fills about half the page, at most 10 times.
                // For example, page 600 by 800 with rect (100, 100, 60 by 40): xZoom 5 and yZoom
                // 10, and the wide branch keeps 5.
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
                // A rectangle that is wider relative to the page than the page itself keeps the
                // width-based zoom; otherwise the height-based zoom yZoom is used.
                float logicRectRatio = rectX.getWidth() / rectX.getHeight();
                if (logicRectRatio > logicRatio) {//rect.width/rect.height > page.width/page.height
                    // rect wider than half the page: fit it with the smaller side margin around it
                    if (!(logicPageX / 2 - rectX.getWidth() > 0)) {
                        // When the rectangle is wider than half the page, it is fitted with the
                        // narrower side margin on both sides. For example, page 600 with x 50 and
                        // width 400: margins 50 and 150 give 600 / (100 + 400) = 1.2.
                        ratio = logicPageX / (2 * Math.min(rectX.getX(), logicPageX - (rectX.getX() + rectX.getWidth())) + rectX.getWidth());
                    }
                } else {
                    if (logicPageY / 2 - rectX.getHeight() > 0) {
                        ratio = yZoom;
                    } else {
                        ratio = logicPageY / (2 * Math.min(rectX.getY(), logicPageY - (rectX.getY() + rectX.getHeight())) + rectX.getHeight());
                    }
                }
                //calc bottom and left
                PointF rectCenter = new PointF(rectX.getX() + rectX.getWidth() / 2, rectX.getY() + rectX.getHeight() / 2);
                // Continuing the example: the centre (130, 120) times 5 is (650, 600), and the
                // page centre is (300, 400). With a view 1.8 times the page, left is (300 − 650) ×
                // 1.8 = −630 and bottom is (400 − 600) × 1.8 = −360.
                PointF pageCenter = new PointF(logicPageX / 2, logicPageY / 2);
                rectCenter.set(rectCenter.x * ratio, rectCenter.y * ratio);
                left = (pageCenter.x - rectCenter.x) * xRatio;
                bottom = (pageCenter.y - rectCenter.y) * yRatio;
            }
        } catch (PDFException e) {
            ratio = 1;
            left = 0;
            bottom = 0;
            e.printStackTrace();
        }
        if (null != pageContainer) {
            // A zoom below 1 would shrink the page below its fitted size, so it falls back to the
            // plain fitted view.
            if (ratio < 1) {
                ratio = 1;
                bottom = 0;
                left = 0;
            }
            // The overlay bitmap is wiped before moving, so the overlay starts blank at the new
            // position.
            handWriterView.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            pageContainer.gotoPosition(pageIndex, ratio, left, bottom);
            pageContainer.run();
        }
    }

    /**
     * Loads the next ten-page chunk of thumbnails on a worker thread, then appends them to
     * thumbData and refreshes the adapter on the UI thread, so thumbData is only written on the UI
     * thread.
     */
    private void loadMoreThumb() {

        Thread thread;
        // Both branches fetch chunk c as pages c×10 to c×10+9 at scale 1. Only the built-in branch
        // copies unsaved flags from book and ends the refresh layout's loading state.
        if (llUserSelfThumbView == null) {
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    if (thumbData != null && thumbAdapter != null) {
                        try {
                            // Example: chunk 2 asks for pages 20 to 29, and the thumbnails get
                            // one-based pageNum values 21 to 30.
                            List<Bitmap> pdfBitmap = WellSign.getInstance(mContext).getPDFBitmap(currentLoadMorePage * 10, (currentLoadMorePage + 1) * 10 - 1, 1,pdfPath);
                            if (pdfBitmap != null) {
                                int pageNum = currentLoadMorePage * 10 + 1;
                                final List<VerticalThumbnailInfo> loadedInfos = new ArrayList<>();
                                for (Bitmap bitmap : pdfBitmap) {
                                    boolean hasSignData = checkIfPageHaveSavedData(pageNum - 1);
                                    VerticalThumbnailInfo verticalThumbnailInfo = new VerticalThumbnailInfo();
                                    verticalThumbnailInfo.showBitmap = bitmap;
                                    verticalThumbnailInfo.pdfBackgroundBitmap = bitmap;
                                    verticalThumbnailInfo.haveSavedData = hasSignData;
                                    verticalThumbnailInfo.pageNum = pageNum;

                                    // Pages without a book entry keep the default unsaved flag
                                    // until checkPDFUpdateRunnable copies it later.
                                    if (book.getPage(pageNum - 1) != null) {
                                        verticalThumbnailInfo.haveUnsavedData = book.getPage(pageNum - 1).hasUnsavedData();
                                    }

                                    pageNum++;
                                    if (thumbData != null) {
                                        loadedInfos.add(verticalThumbnailInfo);
                                    } else {
                                        return;
                                    }
                                }
                                // Advanced on the worker before the UI append, so the next queued
                                // request asks for the following chunk.
                                currentLoadMorePage++;
                                runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (thumbData == null || thumbAdapter == null) {
                                                    return;
                                                }
                                                thumbData.addAll(loadedInfos);
                                                try {
                                                    // Once the current page's thumbnail exists, it
                                                    // becomes the only selected one. Earlier, it could
                                                    // not be selected because it had not loaded.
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
                                // A null bitmap list tells the refresh layout that no more data
                                // remains, which stops its load-more gesture.
                                runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                loadMoreRefresh.finishLoadMoreWithNoMoreData();
                                            }
                                        }
                                );
                            }
                            // The count is decremented on this worker, and any remaining request
                            // starts loadMoreThumb again, which runs the next chunk on a new
                            // thread.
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
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    if (thumbData != null && thumbAdapter != null) {
                        try {
                            List<Bitmap> pdfBitmap = WellSign.getInstance(mContext).getPDFBitmap(currentLoadMorePage * 10, (currentLoadMorePage + 1) * 10 - 1, 1,pdfPath);
                            // The user-container branch skips the unsaved flags and the refresh
                            // layout, because that layout has no footer to update.
                            if (pdfBitmap != null) {
                                int pageNum = currentLoadMorePage * 10 + 1;
                                final List<VerticalThumbnailInfo> loadedInfos = new ArrayList<>();
                                for (Bitmap bitmap : pdfBitmap) {
                                    boolean hasSignData = checkIfPageHaveSavedData(pageNum - 1);
                                    VerticalThumbnailInfo verticalThumbnailInfo = new VerticalThumbnailInfo();
                                    verticalThumbnailInfo.showBitmap = bitmap;
                                    verticalThumbnailInfo.pdfBackgroundBitmap = bitmap;
                                    verticalThumbnailInfo.haveSavedData = hasSignData;
                                    verticalThumbnailInfo.pageNum = pageNum;
                                    pageNum++;
                                    if (thumbData != null) {
                                        loadedInfos.add(verticalThumbnailInfo);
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
                                                thumbData.addAll(loadedInfos);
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

    private void lockTouch(int time) {
        // The Handler is created on the calling thread, so lockTouch must be called from a thread
        // with a Looper, such as the main thread used by onHqActivityResult.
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
        // The popup is built once and reused. Tablets get their own layout, and the popup covers
        // the whole window without taking focus, so its dimmed background can catch taps.
        if (moreWindow == null) {
            if (ScreenUtils.isPad(mContext)) {//在这里，根据是否是平板在这里设置布局格式
                morePopView = LayoutInflater.from(this).inflate(R.layout.layout_bottom_more_window_pad, null);
            } else {
                morePopView = LayoutInflater.from(this).inflate(R.layout.layout_bottom_more_window, null);
            }
            moreWindow = new PopupWindow(morePopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            morePopView.findViewById(R.id.btn_thumbnail).setOnClickListener(morePopListener);
            morePopView.findViewById(R.id.btn_sign_info).setOnClickListener(morePopListener);
            morePopView.findViewById(R.id.cancel_btn).setOnClickListener(morePopListener);
            morePopView.findViewById(R.id.bg_pop).setOnClickListener(morePopListener);

            moreWindow.setBackgroundDrawable(null);
            moreWindow.setOutsideTouchable(true);
            moreWindow.setFocusable(false);
        }

        // On every show, the background fades in and the content slides up 200 px over 300 ms.
        // This is why the view properties are reset before each show.
        moreWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        morePopView.findViewById(R.id.bg_pop).setAlpha(0);
        morePopView.findViewById(R.id.bg_pop).animate().alpha(1).setDuration(300);
        morePopView.findViewById(R.id.ll_content).setTranslationY(200);
        morePopView.findViewById(R.id.ll_content).animate().translationY(0).setDuration(300);
    }

    /**
     * 弹出窗口
     */
    private void picWindowPop() {
        // Built and shown like the "more" popup, with the same lazy build, tablet layout and
        // entrance animation.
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

    private void resetState(String path,boolean needClearEditorContent) {
        this.pdfPath = path;
        // Called after saves, after appending a page and after switching files. It always returns
        // to the first page and reloads thumbnails and signature records for path.
        currentPageIndex = 0;
        if (needClearEditorContent) {
            if (handWriterView.canvas != null) {
                handWriterView.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            }

            // Only a file switch clears the in-memory sign data and recycles every page. A save or
            // a page append keeps it.
            for (SignPage signPage : book.getPages()) {
                signPage.clearSignData();
                signPage.recycle();
            }
        }
        // Thumbnails come from a separate document in WellSign, so it has to be pointed at the new
        // path as well.
        WellSign.getInstance(mContext).switchPDFDocumentForThumb(path);
        thumbData.clear();

        currentLoadMorePage = 0;
        // Closing the handle makes the next lazy open read the new or rewritten file.
        if (pdfDocument != null) {
            try {
                pdfDocument.close();
            } catch (PDFException e) {
                e.printStackTrace();
            }
        }
        pdfDocument = null;

        getSignInfo();
        if (signInfoAdapter != null) {
            signInfoAdapter.selectedPosition = -1;
            signInfoAdapter.notifyDataSetChanged();
        }
        try {
            String pdfName = pdfPath.substring(pdfPath.lastIndexOf("/") + 1, pdfPath.lastIndexOf("."));
            tvFileName.setText(pdfName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String str = "  " + (currentPageIndex + 1) + "/" + WellSign.getPdfPageCount(pdfPath) + "  ";
        int charIndex = str.indexOf("/");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        spannableStringBuilder.setSpan(redSpan, 0, charIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPageNumber.setText(spannableStringBuilder);
        // Rendering restarts for the new path before the first chunk is queued. The queue count is
        // zeroed, so this request starts a load if loading is unlocked.
        WellSign.getInstance(mContext).startRenderPdfThumb(pdfPath);
        loadingPdfBitmapRequset = 0;
        addLoadMoreThumbRequest();
    }

    /**
     * Writes the viewer's document to "<path>.tmpwellsign.pdf" with save flag 8, polling until the
     * status is not 1. It then deletes the original and renames the copy into its place.
     */
    private void save(PDFDocument pdfDocument, PDFPage pdfPage) {
        String path = pdfPath;
        try {
            System.out.println("固化成功之后，走这边的保存了");
            String saveTempPath = path + ".tmpwellsign.pdf";
            FileHandler saveFileHandler = FileHandler.create(saveTempPath, FileHandler.FILEMODE_TRUNCATE);
            Progress progress = pdfDocument.startSaveToFile(saveFileHandler, 8);
            int state = 1;
            if (progress != null) {
                while (state == 1) {
                    state = progress.continueProgress(0);
                }
                progress.release();
            }
            saveFileHandler.release();
            File file = new File(path);
            file.delete();
            File file1 = new File(saveTempPath);
            file1.renameTo(file);
            System.out.println("保存完成了");
            // The given page is closed after the write. The viewer then reopens the path and the
            // internal listener is told page 0, so the label matches the reopened document.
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
     * Runs on the solid worker thread. It writes pdfDocument, holding the new metadata and
     * solidified pages, to "tmpwellsign.pdf" in the same folder, then replaces the original.
     */
    private void save(String oldPath, boolean notOpen) {

        try {
            String saveTempPath = oldPath.substring(0, oldPath.lastIndexOf("/")) + "/" + "tmpwellsign.pdf";
            FileHandler saveFileHandler = FileHandler.create(saveTempPath, FileHandler.FILEMODE_TRUNCATE);
            Progress progress = pdfDocument.startSaveToFile(saveFileHandler, 8);
            int state = 1;
            if (progress != null) {
                while (state == 1) {
                    state = progress.continueProgress(0);
                }
                progress.release();
            }
            saveFileHandler.release();
            File file = new File(oldPath);
            file.delete();
            File file1 = new File(saveTempPath);
            file1.renameTo(file);
            mRead.closeAndOpenDocument(oldPath, false, mLayout);
            handWriterView.reloadFlag = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    handWriterView.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                    // Dialog and page reset are handled whether or not a user callback is set.
                    isSolidfing = false;
                    // Ends the busy state and closes the dialog. Without notOpen it also drops the
                    // mask, reports page 0 unless a reload callback is waiting, and reloads state
                    // for the same path.
                    LoadingDialog2.dismiss();
                    if (!notOpen) {
                        ivMask.setVisibility(View.GONE);
                        if (pageIndexChangeCallback != null && handWriterView.hqNormalCallBack == null) {
                                pageIndexChangeCallback.onPageIndexChanged(0);
                        }
                        resetState(oldPath,false);
                        pageContainer.run();
                    }
                    if (userCallBack != null) {
                        userCallBack.signOut(true, 0);
                    } else {
                        ivMask.setVisibility(View.GONE);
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
            pdfDocument = null;
        }
    }

    /**
     * Stored with commit, so the count is written before the method returns.
     */
    private void saveFirstUseSignInfo(int firstUseSignInfo) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putInt("haoqian_use_sign_info", firstUseSignInfo);
        editor.commit();
    }

    private void savePdfMetaData(String key, String value) {
        try {
            if (pdfDocument == null) {
                pdfDocument = PDFDocument.open(FileHandler.create(pdfPath, FileHandler.FILEMODE_READONLY), AppConfig.pdfPassword == null ? null : AppConfig.pdfPassword.getBytes());
            }
            // The value is stored as Base64 of its bytes. getSignInfo reverses this with
            // Base64.decode before parsing the JSON.
            pdfDocument.getMetadata().setString(key, Base64.encodeToString(value.getBytes(), Base64.DEFAULT));
        } catch (PDFException e) {
            e.printStackTrace();
        }
    }

    private void saveSignInfo() {
        // Without a registered signer, the records are attributed to a placeholder user so
        // signature info can still be built.
        if (AppConfig.currentUser == null) {
            AppConfig.currentUser = new SignUser("unKnown", "unKnown", "unKnown");
        }
        Gson gson = new Gson();
        int pageIndex = 0;
        // pageIndex follows the book's page order. It is incremented even when a page throws, so
        // later pages still match their PDF pages.
        for (SignPage signPage : book.getPages()) {
            try {
                if (signPage.hasUnsavedData()) {

                    if (pdfDocument == null) {
                        pdfDocument = PDFDocument.open(FileHandler.create(pdfPath, FileHandler.FILEMODE_READONLY), AppConfig.pdfPassword == null ? null : AppConfig.pdfPassword.getBytes());
                    }

                    PDFPage page = pdfDocument.getPage(pageIndex);

                    if (page != null) {
                        float pdfPageHeight = page.getSize().getHeight();
                        List<SignInfo> signInfoList = signPage.getSignInfoList(pdfPageHeight, pageIndex, AppConfig.currentUser);
                        SignInfo createSignInfo = signPage.createSignInfo(pdfPageHeight, pageIndex, AppConfig.currentUser);
                        // Each page's existing records plus one newly built record, if any, are
                        // stored under freshly generated keys and also added to the list the panel
                        // shows.
                        if (createSignInfo != null) {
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
        // The key list is rewritten once at the end, so every key added in the loop is written
        // into the file together.
        savePdfMetaData("hqmetadatav1.0.0", gson.toJson(signInfoKeyList));
    }

    private void scrollPDFThumbTo(int pageIndex) {
        // Queues another chunk only when the page lands in a ten-page window around the newest
        // chunk. For example, with 2 chunks loaded, only pages 16 to 24 request more.
        if (pageIndex > (currentLoadMorePage - 1) * 10 + 5) {
            if (pageIndex < (currentLoadMorePage + 1) * 10 - 5) {
                addLoadMoreThumbRequest();

            }
        }
        mLastCall.call(Integer.parseInt(pageIndex+""));
    }

    /**
     * 选中PDF文档中指定页码的缩略图
     *
     * @param pageNum  页码
     */
    private void selectPdfThumb(int pageNum) {
        if(thumbData != null && thumbAdapter != null) {
            try {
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
                    // Example: selecting page 12 with 30 thumbnails loaded gives a left index of 7
                    // and passes 17 as the count. Near the start, the left index stops at 0.
                    thumbRangeLeft = thumbRangeLeft >= 0 ? thumbRangeLeft : 0;
                    int thumbRangeCount = thumbRangeLeft + 10;
                    thumbRangeCount = thumbRangeCount <= (thumbData.size() - 1) ? thumbRangeCount : (thumbData.size());

                    thumbAdapter.notifyItemRangeChanged(thumbRangeLeft, thumbRangeCount);
                    Log.e("range ", "rangeLeft:" + thumbRangeLeft + " rangeCount:" + thumbRangeCount);
                } else {
                    // If the page's thumbnail is not loaded yet, the old selection is cleared so
                    // no item stays highlighted, and only that old item is redrawn.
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
        // A new adapter and a new list view are created on each call, both bound to
        // allSignInfoList.
        signInfoAdapter = new SignInfoAdapter(mContext, allSignInfoList);
        if (llUserSelfSignInfoView == null) {//是否由开发者指定展示区域：否
            if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT) {//竖屏
                signInfoItemView = new HorizontalListView(mContext, null);
                // Portrait: a 110 dp horizontal strip along the bottom, 45 dp above the edge. It
                // starts hidden, and a downward drag of more than 100 px slides it away.
                RelativeLayout.LayoutParams signInfoLayoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(mContext, 110.0F));
                signInfoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                signInfoLayoutParams.bottomMargin = ScreenUtils.dp2px(mContext, 45.0F);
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
                // Landscape: a 230 dp column on the right with transparent 10 dp gaps between
                // entries. A rightward drag of more than 100 px hides it.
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
                        // Returning false lets the list handle its own scrolling and taps. Only a
                        // completed hide gesture consumes the touch-up.
                        return false;
                    }
                });
                signInfoItemView = signInfoListView;
                rlRootVertical.addView(signInfoListView);
            }
        }else {//是否由开发者指定展示区域：是
            // A user container decides the list type from its own orientation, and the list fills
            // that container instead of the root layout.
            if (llUserSelfSignInfoView.getOrientation()==LinearLayout.HORIZONTAL) {//横向放置时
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
        // The adapter and click listener go on whichever view was just built, so taps zoom to
        // signatures in all four layouts.
        signInfoItemView.setAdapter(signInfoAdapter);
        signInfoAdapter.notifyDataSetChanged();//数据更新
        signInfoItemView.setOnItemClickListener(signInfoItemClickListener);//配置点击事件
    }

    private void setPageIndexChangeListener(HQPageIndexChangedCallback pageIndexChangedCallback){
        this.pageIndexChangeCallback=pageIndexChangedCallback;
        // Also handed to the overlay when it exists. Called before initView, the overlay does not
        // get it.
        if (handWriterView!=null){
            handWriterView.pageIndexChangedCallback=pageIndexChangedCallback;
        }
    }

    /** 设置涂写颜色*/
    private void setPenColor(int color) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putInt("pen_color", color);
        editor.commit();

        if (handWriterView != null) {
            handWriterView.setPenColor(color);
        }
    }

    /** 设置笔粗细*/
    private void setPenThickness(float f) {
        // Saves mPenSizeIndex, not f, so callers set the index before calling. Otherwise a
        // different size would be restored next time.
        handWriterView.setInitPenThickness(f);
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putInt("pen_position", mPenSizeIndex);
        editor.commit();
        handWriterView.setPenThickness(f);
        Log.e("thickness", "" + f);
    }

    /**
     * 显示或隐藏PDF文档缩略图
     */
    private void showOrDismissPDFThumb() {
        // A user thumbnail container is always shown, so there is nothing to toggle.
        if(llUserSelfThumbView!=null){
            return;
        }
        if (rlLoadMoreRoot.getVisibility() == View.VISIBLE) {
            dismissHQPDFThumbnail();
        } else {
            showHQPDFThumbnail();
        }
    }

    /**
     * 显示或隐藏PDF印章信息
     */
    private void showPDFSignInfoView() {
        TranslateAnimation animation = null;
        if (signInfoItemView!=null&&signInfoItemView.getVisibility()==View.VISIBLE){
            if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT) {//竖屏
                animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, (float)0.0,Animation.RELATIVE_TO_SELF,
                        (float)0.0,Animation.RELATIVE_TO_SELF,(float)0.0,Animation.RELATIVE_TO_SELF,(float)1.0);
            }else {
                animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, (float)0.0,Animation.RELATIVE_TO_SELF,
                        (float)1.0,Animation.RELATIVE_TO_SELF,(float)0.0,Animation.RELATIVE_TO_SELF,(float)0.0);
            }
            animation.setDuration(500);
            signInfoItemView.setVisibility(View.GONE);
        }else {
            // The hide hint is shown the first three times the panel opens, that is for stored
            // counts 0, 1 and 2.
            int num=getUseSignInfoNum();
            // Each opening runs setPDFSignInfoView, so the list is rebuilt from allSignInfoList as
            // it is at that moment.
            if (num<3){
                Toast.makeText(mContext,"下滑隐藏面板",Toast.LENGTH_SHORT).show();
                saveFirstUseSignInfo(++num);
            }
            setPDFSignInfoView();
            // With no records, a toast is shown and the panel stays hidden.
            if (allSignInfoList.size() > 0) {
                if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT) {//竖屏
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

    private void showScreenMask() {
        // Puts a screenshot of the window over the screen, so the user sees a still image while
        // the document is rewritten and reopened underneath.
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
        // Runs only when there is content to save and no save is already running.
        if (isNeedSolid() && !isSolidfing) {
            if (saveWithoutOpen) {
                showScreenMask();
            }

            isSolidfing = true;
            //在生成新的PDF之前，显示一个进度中的对话框
            ivMask.post(new Runnable() {
                public void run() {
                    // Posted to ivMask's queue so the dialog is shown and the progress reset on
                    // the UI thread.
                    mSolidProgressHandler.sendEmptyMessage(3);
                    LoadingDialog2.show(mContext, "正在保存...");
                }
            });

            new Thread(new Runnable() {
                public void run() {
                    try {
                        // The metadata records are written into pdfDocument before the pages are
                        // solidified, so save writes them to the file in the same pass.
                        if (pdfDocument == null){
                            //打开PDF文档
                            FileHandler fileHandler = FileHandler.create(pdfPath , FileHandler.FILEMODE_READONLY);
                            pdfDocument = PDFDocument.open(fileHandler, AppConfig.pdfPassword == null ? null : AppConfig.pdfPassword.getBytes());
                        }
                        //保存印章信息
                        saveSignInfo();

                        // In reopen mode, records are re-read into a separate list on this worker,
                        // and that list replaces the panel's data on the UI thread.
                        if(!saveWithoutOpen) {
                            //刷新印章信息
                            final List<SignInfo> signInfos = new ArrayList<>();
                            // Reads back through pdfDocument, which saveSignInfo has just updated,
                            // so the new records are included.
                            getSignInfo(signInfos);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    allSignInfoList.clear();
                                    allSignInfoList.addAll(signInfos);
                                    if (signInfoAdapter!=null){
                                        signInfoAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                        }

                        // Solidify points are computed for every stroke first. Then only dirty
                        // pages are counted and parsed ahead of solidifying.
                        handWriterView.caculateSwpStrokesSolidfyPoints();
                        float processed = 0;
                        float pageCount = 0;
                        for (int i = 0; i < book.getPages().size(); i++) {
                            if (book.getPage(i).isDirty()){
                                pageCount++;
                                PDFParse(i);
                            }
                        }

                        if (book.getPages() != null) {
                            for (int i = 0; i < book.getPages().size(); i++) {
                                PDFPage page = pdfDocument.getPage(i);
                                if (page != null) {
                                    SignPage signPage = book.getPage(i);
                                    if (signPage.isDirty()) {//页已修改要保存
                                        // Each solidified page reports progress scaled from 300 to
                                        // 1000. For example, the first of 2 dirty pages gives (0.5
                                        // × 0.7 + 0.3) × 1000 = 650, and the second gives 1000.
                                        signPage.solidify(page, mDocViewer, i);
                                        processed++;
                                        Message message = Message.obtain();
                                        message.what = 1;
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


                        // The selection is dropped before the file is replaced, so no element
                        // stays marked as selected after the save.
                        if(handWriterView.currentSelectedGraphics!=null) {
                            handWriterView.currentSelectedGraphics = null;
                        }

                        // save closes pdfDocument in its own finally block, so the finally block
                        // below usually finds it already null.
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
        } else if (!isSolidfing) {
            // Reached when nothing needs solidifying and no save is running; the caller then gets
            // signOut(true, 1).
            isSolidfing = false;
            // Reached when nothing needs saving and no save is running.
            Log.e("handWriterView", "不需要固化");
            if (userCallBack != null) {
                ivMask.setVisibility(View.GONE);
                userCallBack.signOut(true,1);
            }
        }
    }

    private void writeLog() {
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
        // Each open gets a new random file id stored in AppConfig, and closeHQFile later closes
        // the document by that id.
        DM_FileDescriptor fsc = new DM_FileDescriptor();
        fsc.mLayout = mLayout;
        fsc.mFileId = AppDmUtil.randomUUID("");
        AppConfig.setFileId(fsc.mFileId);
        fsc.mFilePath = filePath;
        boolean isOFD = false;
        // A path ending in ".ofd" opens with type 3 instead of 1.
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
                        // The warning text and red colour appear only after a password has already
                        // been confirmed for this document.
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
                                        // Confirming stores the password globally and reruns the
                                        // whole openHQFile sequence, which then opens every handle
                                        // with it. Cancelling closes the screen.
                                        inputPasswordTimes++;
                                        AppConfig.pdfPassword = string;
                                        openHQFile(filePath);
                                    }
                                },
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        closeHQFile();
                                    }
                                });
                    } else {
                        // Failures other than the password case go straight to the open callback
                        // with their code. Success reports code 0.
                        if (openCallBack != null) {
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

    /**
     * Called by insertHQPicFromCamera before the camera intent is built. releaseCameraFunction is
     * called when the camera returns under request code 10.
     */
    protected abstract void getCameraFunction();

    protected void insertHQPicFromAlbum(){
        Intent sealIntent = new Intent(this, PhotoAlbumForSealActivity.class);
        // "addseal" is false, so the picker is opened for a plain picture rather than a seal.
        sealIntent.putExtra("addseal", false);
        startActivityForResult(sealIntent, REQUEST_PICK_IMAGE);
    }

    protected void insertHQPicFromCamera(){
        getCameraFunction();
        File file =new File(AppConfig.rootPath + "/seal");
        if(!file.exists()){
            file.mkdirs();
        }
        // A FileProvider authority is needed to share the output file with the camera app, so
        // capture stops with a toast until one is set.
        if (StringUtils2.isEmpty(AppConfig.fileProviderAuthority)) {
            Toast.makeText(mContext, "请先调用WellSign.setHQFileProvider()", Toast.LENGTH_SHORT).show();
            return;
        }
        if (ScreenUtils.hasCameraPermission()) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE); // 设置Action
            // The photo goes to <root>/seal/<random>.png under request code 10, and deleteOnExit
            // marks it for removal when the process ends normally.
            cameraFile = new File(AppConfig.rootPath, "/seal/" + UUID.randomUUID().toString() + ".png"); //设置图片路径
            cameraFile.deleteOnExit();
            Uri imaUri = FileProvider.getUriForFile(mContext, AppConfig.fileProviderAuthority, cameraFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imaUri);
            startActivityForResult(intent, 10); // 启动相机
            Glide.get(mContext).getBitmapPool().clearMemory();
        } else {
            Toast.makeText(mContext, "授权驳回，请您在权限管理中授予权限", Toast.LENGTH_SHORT).show();
        }
    }

    protected void activateSolidNotCloseMode(){
        isSolidNotClose = true;
    }

    protected abstract void initFileProvider();

    protected abstract void initContentView(Bundle savedInstanceState);

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch resets the interaction timer. The toolbar and edge-swipe checks only watch
        // the event and never consume it before normal dispatch.
        App.instance().getEventManager().triggerInteractTimer();
        checkIfShowToolBar(ev);
        checkIfShowOrDismissPdfThumbnail(ev);
        return super.dispatchTouchEvent(ev);
    }

    protected void deactivateHQGestureRecognizer(){
        disableGestureRecognizer = true;
    }

    protected void disableBounceTopAndBottom(boolean disable){
        // Needs pageContainer, so it must be called after the file has opened.
        pageContainer.setDisableBounce(disable);
    }

    protected void disableHQDoubleTapZooming(boolean disable){
        if(pageContainer == null){
            return;
        }
        pageContainer.setDisableDoubleTap(disable);
    }

    protected void dismissHQPDFSignInfo(){
        // Like the other panel methods, it does nothing without the SDK permission or when a user
        // container holds the list.
        if(!WellSign.isPermissionGranted()){
            return;
        }
        if(null != llUserSelfSignInfoView){
            return;
        }
        if(null != signInfoItemView && signInfoItemView.getVisibility() == View.VISIBLE){
            TranslateAnimation translateAnimation;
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
        if(null != llUserSelfThumbView){
            return;
        }
        if (rlLoadMoreRoot.getVisibility() == View.VISIBLE) {
            // Slides the panel out to the right over 500 ms while hiding it. It can only run when
            // the panel is visible.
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
        // In custom mode, the built-in icons are left for the host to manage, but the viewer still
        // switches to the eraser.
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
        // Turns on drawing. It is called from the toolbar, after a clear confirmation, and when
        // the colour button is tapped while another tool is active.
        mDocViewer.openCommentMode();
    }

    protected void exitHQScrawlMode(){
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
     * May run before openHQFile. It looks up and hides the title, edit bar and page label, and
     * initView reuses them instead of looking them up again.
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

    protected  void closeHQFile(){
        try {
            destroyThumb();
            inputPasswordTimes = 0;
            showFileName = null;
            AppConfig.openedFilePath = null;
            AppConfig.passwordVerified = false;
            AppConfig.passwordAttempts = 0;
            signStrokeCountCallBack = null;
            openCallBack = null;
            if(null != handWriterView){
               // If the overlay's destroy returns false, the .sign stroke archive next to the PDF
               // is deleted.
               if(!handWriterView.destroy()){
                   if(!StringUtils2.isEmpty(getFileNameNoEx(pdfPath))){
                       File file = new File(getFileNameNoEx(pdfPath) + ".sign");
                       if(file.exists()){
                           file.delete();
                       }
                   }
               }
            }
            mUndomgr.clear();
            // Closes the viewer's document by the id saved in _openDocument, then the separate
            // pdfDocument handle.
            mRead.closeDocument(AppConfig.getFileId());
            if (pdfDocument != null) {
                try {
                    pdfDocument.close();
                } catch (Exception er) {
                    er.printStackTrace();
                }
                pdfDocument = null;
            }
            AppConfig.strokeCache.clear();
            pageContainer.removeOnLayoutChangeListener(pageContainerOnLayoutChangeListener);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
            AppConfig.logBuffer.append(simpleDateFormat.format(new Date()) + " " + "正常关闭");
            writeLog();
           System.gc();
            // Everything from destroyThumb onward is in one try block, so an exception in any step
            // skips the rest, including finish.
            finish();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    protected void clearHQAllPageWrite(){
        // Returns without clearing anything once thumbnails have been destroyed.
        if(null == thumbAdapter || null == thumbData){
            return;
        }
        List<Integer> indexList = new ArrayList<>(16);
        //遍历所有页，删除或撤销用户手写的签批信息
        if(null != book){
            for(int i = 0; i < book.getPageCount(); i++){
                // A page is picked if it has text elements, erased entries or pending entries.
                // From it, only non-permanent strokes and the two lists are removed, and every
                // page is redrawn whether it was picked or not.
                if(book.getPage(i).getTextElements().size() > 0 || book.getPage(i).erasedList.size()>0 || book.getPage(i).pendingList.size()>0 ){
                    try{
                        indexList.add(i);
                        LinkedList<StrokeSegment> toDelete = new LinkedList<>();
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
            // Cleared pages show their plain PDF thumbnail again and lose the unsaved marker.
            if (pageIndex < thumbData.size()) {
                thumbData.get(pageIndex).haveUnsavedData = false;
                thumbData.get(pageIndex).showBitmap = thumbData.get(pageIndex).pdfBackgroundBitmap;
            }
        }
        // Indexes are collected in ascending order, so one changed range covers them all. For
        // example, pages 2 and 5 refresh positions 2 to 5, which is 4 items.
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
        // The clear icon shows as selected while the dialog is open. Both the confirm and cancel
        // paths restore the icons.
        imgAllClear.setImageResource(R.mipmap.icon_all_clear_selected);
        imgEraser.setImageResource(R.mipmap.icon_eraser_normal);
        imgPenColor.setImageResource(R.mipmap.icon_pen_normal);
        new ConfirmDialog(this).show("清空批注？",this.getResources().getColor(R.color.black),"将清空当前页写入的批注，且无法恢复","取消",this.getResources().getColor(R.color.blue_ios),"确定",this.getResources().getColor(R.color.red_dialog), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the overlay's current page and keeps permanent strokes. Then it
                // reports the page as changed, reruns the stroke-count check and returns to the
                // pen.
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
                // Cancelling keeps the current tool and restores the icons that match it, pen or
                // eraser.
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
        // Does the same as the dialog's confirm path, without asking.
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
            penSettingWindow.setFocusable(false);
            penSettingWindow.setOutsideTouchable(true);
            penSettingWindow.dismiss();
        }
    }

    protected List<String> getHQSignInfo(){
        // Each record is returned as its own JSON string, in panel order.
        List<String> stringList = new ArrayList<>();
        Gson gson = new Gson();
        for(SignInfo signInfo : allSignInfoList){
            stringList.add(gson.toJson(signInfo));
        }
        return stringList;
    }

    protected boolean haveUnsavedHQData(){
        return isNeedSolid();
    }

    protected void archiveHQSignData(WellSign.HQNormalCallBack callBack){
        new Thread(new Runnable() {
            @Override
            public void run() {
                //遍历所有Page，按page取得所有Stroke数据
                Map<String,List<String>> pointsPerPage = new HashMap<>();
                Gson gson = new Gson();
                // Runs off the UI thread. Point data is computed first, so every stroke has text
                // to archive.
                handWriterView.caculatePagessolidifyPointsIfNeeded();
                try{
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
                // The digest ties the archive to the current file, so initSWPSignData ignores it
                // if the PDF changes later.
                signDatas.put("fileMD5",getFileMD5());
                String gsonStr = gson.toJson(signDatas);
                String sign_fileName = getFileNameNoEx(pdfPath);
                // An empty base name means there is no path to write next to, so the callback
                // reports failure.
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

    protected void appendHQPage(){
        handWriterView.reloadFlag = true;
        // The one-time callback jumps to the new last page once the overlay reports that reloading
        // has finished, then removes itself.
        setHQReloadFinishCallBack(new WellSign.HQNormalCallBack() {
            @Override
            public void onFinished(boolean success) {
                jumpToPage(pageContainer.getPageCount()-1);
                if(null != handWriterView){
                    handWriterView.hqNormalCallBack = null;
                }
            }
        });

        // The book gets the new page before the file does, so the overlay's page list matches the
        // document when it reopens.
        book.insertPage(pageContainer.getPageCount());
        WellSign.addPage(pdfPath,1);
        // addPage writes and reopens the viewer's document, then resetState reloads the label, the
        // records and the thumbnails for the longer file.
        addPage(pageContainer.getPageCount());
        resetState(pdfPath,false);
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Each interaction restarts the wake handling for this activity and resets the interaction
        // timer.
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
        // Any layout left over from an earlier instance is emptied before being replaced.
        if (null == mActivityLayout) {
            mActivityLayout = new RelativeLayout(this);
        } else {
            mActivityLayout.removeAllViews();
            mActivityLayout = new RelativeLayout(this);
        }
        // On large screens, both swipe limits grow 1.5 times, to 75 px vertical drift and 150 px
        // horizontal travel.
        if (ScreenUtils.isLargeScreen(mContext)) {
            horizontalTolerance *= 1.5;
            verticalTolerance *= 1.5;
        }

        // The subclass builds its layout, normally through setHqContentView, before mRead gets its
        // onCreate call.
        initContentView(bundle);

        mRead.onCreate(this, bundle);
    }

    @Override
    protected void onHqDestroy() {
        App.instance().getWoken().sleep(this);
        pageChangeHandler.removeCallbacks(checkPDFUpdateRunnable);
        if (pageContainer!=null){
            pageContainer.removeOnLayoutChangeListener(pageContainerOnLayoutChangeListener);
        }
        super.onHqDestroy();
    }

    @Override
    protected void onHqPause() {
        super.onHqPause();
        // Pausing sends the stylus broadcast with an empty package, and resuming sends it with
        // this app's package.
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
        // Only reopens when mRead's main frame is attached to this activity, so a stale instance
        // does not take the document.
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
        if (!mRead.onPrepareOptionsMenu(this, menu)) {
            return false;
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onPrePage(float velocity) {
        return false;
    }

    @Override
    public boolean onNextPage(float velocity) {
        return false;
    }

    @Override
    public void onSingleClick() {

    }

    @Override
    public void onShowGrahicsToolBar(final GraphicsElement graphics) {

        // A null element hides any open toolbar. It then falls through to the type check, which
        // returns.
        if (null == graphics) {
            if (null != graphicsToolBar && graphicsToolBar.isShowing()) {
                graphicsToolBar.dismiss();
            }
        }

        // Only image elements (type 1) and text elements (type 2) get a toolbar. Each gets its own
        // layout.
        final int type = graphics instanceof ImageElement ? 1 : graphics instanceof TextElement ? 2 : 0;

        if (type == 0) {
            return;
        }

        if (null != graphicsToolBar && graphicsToolBar.isShowing()) {
            graphicsToolBar.dismiss();
        }
        // A new dialog is built for every selection, after any open one is closed.
        graphicsToolBar = new Dialog(mContext, R.style.navdialog);
        Window window = graphicsToolBar.getWindow();
        View dialogView = type == 1 ? LayoutInflater.from(mContext).inflate(R.layout.sign_image_tip, null) :
                LayoutInflater.from(mContext).inflate(R.layout.sign_text_tip, null);
        dialogView.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        );
        int PopWidth = dialogView.getMeasuredWidth();
        int PopHeight = dialogView.getMeasuredHeight();
        // The element bounds are shifted by the content area's top to get window coordinates.
        final RectF rectf = graphics.getBounds();
        rectf.top = rectf.top + AppConfig.contentRect.top;
        rectf.bottom = rectf.bottom + AppConfig.contentRect.top;

        window.setGravity(Gravity.TOP | Gravity.LEFT);

        graphicsToolBar.setContentView(dialogView);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Centres the toolbar over the element, 25 px above it. For example, centre x 500 and
        // width 300 give x 350; top 500 and height 80 give y 395.
        layoutParams.x = (int) graphics.center.x - PopWidth / 2 + (int) AppConfig.contentRect.left;
        layoutParams.y = (int) rectf.top - PopHeight - 25;

        // 工具条在页面顶端放不下时，显示在图形下方
        if (handWriterView.getPageView().mRect.top + AppConfig.contentRect.top > (int) rectf.top - PopHeight - 25) {
            // If the toolbar would rise above the page's top edge, it is placed 25 px below the
            // element instead.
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
                // A failed rotation shows a toast. A successful one redraws the page, rebuilds the
                // toolbar at the new bounds and reports the page as modified.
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
                        // The timestamp is as wide as the element and a fifth of its height, at
                        // least 20. For example, bounds 200 wide and 150 tall give a 200 by 30
                        // stamp centred 30 below the element.
                        float width = rectF.right - rectF.left;
                        float height = (rectF.bottom - rectF.top) / 5;
                        float pt_height = height < 20 ? 20 : height;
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

                        // Timestamps added here are read-only unless showHQTimeStempToolBar was
                        // called.
                        if (!handWriterView.showHQTimeStempToolBar) {
                            timestampElement.editable = false;
                        }

                        handWriterView.add(timestampElement);
                        // Links the stamp to its element, and the button label shows the new
                        // timestamp state.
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

        // Set after show so the dialog neither takes focus nor blocks touches outside it, and the
        // page stays usable while it is open.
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
        if (signStrokeCountCallBack == null || AppConfig.minStrokeCount <= 0) {
            return;
        }

        // Counts points across every stroke on every page, not strokes. For example, three strokes
        // of 20 points with a minimum of 50 report (true, 60).
        int strokeCount = 0;
        for (int i = 0; i < book.getPages().size(); i++) {
            for (StrokeSegment strokeSegment : book.getPage(i).strokes) {
                if (strokeSegment != null) {
                    strokeCount += strokeSegment.points.size();
                }
            }
        }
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
        // Posted to the page container's queue, so the open runs on the UI thread after the
        // current setup finishes.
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
        // Copies the window's drawing cache and crops off the status bar. For example, a 1080 by
        // 2340 display with an 80 px bar gives a 1080 by 2260 image.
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
        v.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache(), 0, statusBarHeight, windowWidth, windowHeight2);
        v.destroyDrawingCache();

        return bitmap;
    }

    @Override
    public void onBackPressed() {
        closeHQFile();
    }

    /**
     * 打开当前路径下的文件，并初始化UI
     */
    protected void openHQFile(String path) {
        // Stops before any work without the SDK permission. After that, each step needs the one
        // before it: initData needs the overlay from initView, and initSWPSignData needs its book.
        if (!WellSign.isPermissionGranted()) {
            return;
        }
        AppConfig.openTime = 0L;
        WellSign.initZalteroPDFLibrary();
        WellSign.getInstance(mContext).destoryPDFDocumentForThumb();
        WellSign.getInstance(mContext).startRenderPdfThumb(path);

        pdfPath = path;
        // The folders are created before the path check, so they exist even when the file is
        // missing.
        initPath();
        if (!checkFilePath()) {
            return;
        }

        // initFileProvider is the subclass's hook, and it runs before any view or document setup.
        mActivityLayout.setVisibility(View.VISIBLE);
        initFileProvider();
        initView();
        initData();
        openDocument();

        // The records are read before the thumbnails are set up, so the first chunk can mark pages
        // that already hold signatures.
        getSignInfo();

        initPDFThumbView();
        initPageNumberView();

        // Stored strokes are restored after the views are wired, into the book the overlay owns.
        initSWPSignData();

        addPageContainerSizeChangedListener();
    }

    /**
     * 打开当前路径下的文件，并初始化UI
     */
    protected void openHQFile(String path, int type) throws Exception {
        // Only the two single-page layouts are accepted. Any other value throws before anything is
        // opened.
        switch (type) {
            case DV_DocViewer.PAGELAYOUT_CONTINUOUS_SINGLE:
                mLayout = DV_DocViewer.PAGELAYOUT_CONTINUOUS_SINGLE;
                break;
            case DV_DocViewer.PAGELAYOUT_HORIZONTAL_SINGLE:
                mLayout = DV_DocViewer.PAGELAYOUT_HORIZONTAL_SINGLE;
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
        // A null point or (0, 0) means no position was given, so the app's default position is
        // used.
        if (pt == null || (pt.x == 0 && pt.y == 0)) {
            // 未传入位置时使用默认位置
            pt = AppConfig.getDefaultPosition(mContext);
        }
        int indexPage = mDocViewer.getCurrentPageIndex();
        DV_PageView pageView = pageContainer.getOrCreatePage(indexPage);
        handWriterView.caculatePageIndexAndCallBack(pageView);
        handWriterView.setToolType(OverlayView.ToolType.IMAGE);
        handWriterView.setPageView(pageView);
        ImageElement element = new ImageElement(pt, mBitmap, pageView, mContext);
        handWriterView.add(element);
    }

    protected void jumpToPage(final int index) {
        if (pageContainer != null) {
            // Posted to the UI thread, so worker threads and callbacks can call it directly.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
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
        if (timestampPosition == null || (timestampPosition.x == 0 && timestampPosition.y == 0)) {
            // 未传入位置时使用默认位置
            timestampPosition = AppConfig.getDefaultPosition(mContext);
        }
        PointF stampSize = null;
        // A null or zero size is passed on as null, and the text element then chooses its own
        // size.
        if (!(timestampSize == null || (timestampSize.getWidth() == 0 && timestampSize.getHeight() == 0))) {
            stampSize = new PointF(timestampSize.getWidth(), timestampSize.getHeight());
        }
        int index = mDocViewer.getCurrentPageIndex();
        DV_PageView pageView = pageContainer.getOrCreatePage(index);
        handWriterView.caculatePageIndexAndCallBack(pageView);
        handWriterView.setToolType(OverlayView.ToolType.IMAGE);
        handWriterView.setPageView(pageView);
        TextElement mTypeface = new TextElement(
                timestampPosition,
                stampSize,
                getTimeStampString(timestampStyle),
                colorList.get(1),
                2,
                pageView, mContext, true);
        mTypeface.isTimestamp = true;
        mTypeface.editable = false;
        handWriterView.add(mTypeface);
    }

    /**
     * 生成印章
     */
    protected void insertHQSeal() {
        Intent intent = new Intent(this, SealManageActivity.class);
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    /**
     * 生成签名
     */
    protected void insertHQSign() {
        Intent intent = new Intent(this, SignManageActivity.class);
        startActivityForResult(intent, REQUEST_ADDSIGN);
    }

    /**
     * 生成文本
     */
    protected void insertHQText() {
        // A selected, editable text element is reopened with its text, colour index and alignment.
        // Otherwise the editor starts empty with colour 0 and the last alignment used.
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
        // Toolbar clicks are ignored for 500 ms after any result comes back.
        lockTouch(500);
        switch (requestCode) {

            case REQUEST_PICK_IMAGE:
                // A cancelled or empty result returns quietly. Only a decoding failure shows the
                // toast.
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

            case 10:
                // The camera hooks are released whatever the result. Cancelling then returns
                // without a toast.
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

            case REQUEST_ADDSIGN:
                if (data == null || resultCode != RESULT_OK) {
                    return;
                }
                final String fileSrc = data.getStringExtra("extra_file_uri");
                if (fileSrc != null) {

                    File imageFile = new File(fileSrc);
                    // The mask path is the image path minus its extension. For example,
                    // "/x/sign1.png" pairs with "/x/sign1".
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
                        // If either file is missing, both are deleted and the failure toast is
                        // shown.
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

    protected void openHQFile(String filepath, int readMode, String displayLib, String displayFileName) throws Exception {
        AppConfig.displayName = displayFileName;
        // displayLib is passed on as the shown file name, through the overload that sets
        // showFileName.
        openHQFile(filepath, readMode, displayLib);
    }

    protected void openHQFile(String filepath, int readMode, String displayLib, String displayFileName, OpenFileCallBack callback) throws Exception {
        this.openCallBack = callback;
        openHQFile(filepath, readMode, displayLib, displayFileName);
    }

    protected void openHQFile(String filepath, OpenFileCallBack callback) {
        this.openCallBack = callback;
        openHQFile(filepath);
    }

    protected void openHQScrawlSettingPanel(final View view) {
        if (view != null) {
            this.panelView = view;
        }
        imgAllClear.setImageResource(R.mipmap.icon_all_clear_normal);
        imgEraser.setImageResource(R.mipmap.icon_eraser_normal);
        imgPenColor.setImageResource(getCurrentPenImageResource());
        // If another tool is active, the first tap switches to the pen. The settings popup only
        // opens when the pen is already active.
        if (handWriterView.getToolType() != OverlayView.ToolType.FOUNTAINPEN) {
            enterHQScrawlMode();
        } else {
            showPenSettingWindow();
        }
    }

    protected void redo() {
        // Undo and redo act on the overlay's current page index, through the shared undo manager.
        mUndomgr.redo(handWriterView.indexPage);
    }

    protected void registerHQSigner(String signerId, String signerDeviceId, String signerSecretId) {
        // Builds the signer as (id, device id, secret id). setHqSignerInfo builds it from its
        // arguments in a different order.
        AppConfig.currentUser = new SignUser(signerId, signerDeviceId, signerSecretId);
    }

    protected abstract void releaseCameraFunction();

    protected void setHQAutoDetectePen(boolean isOnlyEpenInputSignature) {
        //笔迹核心功能已加锁
        if (!WellSign.isPermissionGranted()) {
            return;
        }
        // Saved to preferences and applied to both overlay flags, so pen-only input survives a
        // restart.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("auto_detecte_pen", isOnlyEpenInputSignature).apply();
        handWriterView.autoDetectePen = isOnlyEpenInputSignature;
        handWriterView.onlyEPenInput = isOnlyEpenInputSignature;
    }

    protected void setHQCallBack(SignVerticalCallBack callBack) {
        this.userCallBack = callBack;
    }

    protected void setHQCustomedPenColor(int a, int r, int g, int b) {
        // A colour built from its components usually matches no preset, so the pen icon shows
        // black.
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
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The margins are converted from dp on the UI thread before they are handed to the
                // app-wide display settings.
                int margin_start = AppDisplay.dip2px(SignVerticalViewActivity.this, leftPadding);
                int margin_top = AppDisplay.dip2px(SignVerticalViewActivity.this, topPadding);
                int margin_end = AppDisplay.dip2px(SignVerticalViewActivity.this, rightPadding);
                int margin_bottom = AppDisplay.dip2px(SignVerticalViewActivity.this, bottomPadding);
                App.instance().setPdfDisplayMargin(margin_start, margin_top, margin_end, margin_bottom);
            }
        });
    }

    /**
     * Values outside 0 to 6 are ignored, and the pen keeps its current colour.
     */
    protected void setHQPenColor(int penColor) {
        //0-黑 1-灰 2-红 3-蓝 4-紫 5-橙 6-绿
        if (penColor == 0) {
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
            // An out-of-range value uses the third thickness but goes straight to the overlay, so
            // it is not saved as "pen_position".
            mPenSizeIndex = 3;
            handWriterView.setPenThickness(AppConfig.penThicknesses[2]);
        } else {
            mPenSizeIndex = penThickness;
            setPenThickness(AppConfig.penThicknesses[penThickness - 1]);
        }
    }

    protected void setHQPenType(int penType) {
        //1-标记 2-橡皮擦 3-关闭签名模式
        if (penType == 1) {
            // Values other than 1, 2 and 3 do nothing.
            mDocViewer.openCommentMode();
        } else if (penType == 2) {
            mDocViewer.changeEraseMode();
        } else if (penType == 3) {
            mDocViewer.closeSignMode();
        }
    }

    protected void setHQReloadFinishCallBack(WellSign.HQNormalCallBack hqNormalCallBack) {
        // Only kept once the overlay exists, that is after the file has opened.
        if (handWriterView != null) {
            this.handWriterView.hqNormalCallBack = hqNormalCallBack;
        }
    }

    protected void setHQSelfSignInfoView(LinearLayout llSignInfoTag) {
        // The list is built into the container at once, from whatever records are loaded at this
        // point.
        this.llUserSelfSignInfoView = llSignInfoTag;
        setPDFSignInfoView();
    }

    protected void setHQSelfThumbView(LinearLayout llThumbView) {
        // Must be set before openHQFile, because initView and initPDFThumbView check it to choose
        // the thumbnail setup.
        this.llUserSelfThumbView = llThumbView;
    }

    protected void setHqCanSaveCallBack(SignStrokeCountCallBack signStrokeCountCallBack) {
        //笔迹核心功能已加锁
        if (!WellSign.isPermissionGranted()) {
            return;
        }
        // The stroke-count callback only takes effect when the SDK permission is granted.
        this.signStrokeCountCallBack = signStrokeCountCallBack;
    }

    protected void setHqCanSaveStrokeNum(int strokeNum) {
        //笔迹核心功能已加锁
        if (!WellSign.isPermissionGranted()) {
            return;
        }
        AppConfig.minStrokeCount = strokeNum;
    }

    protected void setHqContentView(int contentLayoutId, RelativeLayout.LayoutParams params) {
        // The viewer's content view is added first and the subclass layout on top of it, then the
        // combined layout becomes the content view. This also sets mDocViewer, which the later
        // open needs.
        RelativeLayout rootView = mRead.getMainFrame().getContentView();
        mActivityLayout.addView(rootView, params);
        mDocViewer = (DV_DocViewer) mRead.getDocViewer();
        View view = View.inflate(this, contentLayoutId, null);
        mActivityLayout.addView(view);
        setContentView(mActivityLayout);
    }

    protected void setHqSignerInfo(String idCard, String accountName, String deviceId) {
        // Built as (accountName, idCard, deviceId), the order SignUser takes in registerHQSigner.
        AppConfig.currentUser = new SignUser(accountName, idCard, deviceId);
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
        if (llUserSelfThumbView != null) {
            return;
        }
        // The first show unlocks loading and queues the first chunk. The refresh layout's own
        // request from initPDFThumbView was dropped while loading was locked.
        if (loadMoreLock) {
            loadMoreLock = false;
            addLoadMoreThumbRequest();
        }
        // Slides in from the right over 500 ms, only when hidden.
        if (rlLoadMoreRoot.getVisibility() == View.GONE) {
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0);
            animation.setDuration(500);
            rlLoadMoreRoot.setVisibility(View.VISIBLE);
            rlLoadMoreRoot.setAnimation(animation);
        }
        // Refreshes the unsaved markers at once, without waiting for the three-second timer.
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
        // Shows whether pen-only input is on. Tapping it switches the setting through
        // setHQAutoDetectePen and updates the icon.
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
        // The radio button is checked before the listener is attached, so this initial check does
        // not call setPenColor.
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
        // A new 280 dp popup is built on every call, with an empty bitmap as its background.
        penSettingWindow = new PopupWindow(
                customView,
                DensityUtils.dp2px(this, 280.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        penSettingWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));//设置PopUpWindow背景
        customView.measure(0, 0);
        int height = customView.getMeasuredHeight();
        int width = customView.getMeasuredWidth();
        float penThick = handWriterView.getPenThickness();
        Log.e("thickthick", penThick + "");
        // Finds the 1-based size index by exact float match against AppConfig.penThicknesses. Slider
        // progress is i * 10, so index i maps to 0, 10, 20 and so on. If no entry matches,
        // mPenSizeIndex and size keep their previous values.
        loop:
        for (int i = 0; i < AppConfig.penThicknesses.length; i++) {
            if (penThick == AppConfig.penThicknesses[i]) {
                mPenSizeIndex = i + 1;
                tvPenThick.setText(mPenSizeIndex + "");
                penThickSeekBar.setProgress(i * 10);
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
        d.setLayerInset(0, 0, 0, 0, 0);
        d.setLayerInset(1, 1, 1, 1, 1);
        d.setLayerInset(2, size, size, size, size);
        penThickSeekBar.setThumb(d);
        // The popup opens above its anchor. For example, an anchor at y 1800 with a 600 px popup
        // gives y 1200. Near the top of the screen, it is centred around the anchor and moved up
        // 40 px.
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
                if (location[1] < height) {
                    yAxis = location[1] + height / 2 - panelView.getMeasuredHeight() / 2 - 40;
                } else {
                    yAxis = location[1] - height;
                }
                //设置popup可获得焦点
                penSettingWindow.setFocusable(true);
                // Horizontally centred on the anchor. Focus is set so taps outside dismiss the
                // popup.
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
        // The element toolbar is hidden before paging, so it does not stay over the wrong page.
        handWriterView.dismissGraphicsToolBar(false);
        mDocViewer.slideToNextPage();
    }

    protected void slidePriviousPage() {
        handWriterView.dismissGraphicsToolBar(false);
        mDocViewer.slideToPreviousPage();
    }

    protected void solidHQFile() {
        // Saves and reopens the document, then refreshes the signature list.
        solid(false);
    }

    protected void solidHQFileNotOpen() {
        // Saves under a screen mask without refreshing the signature list.
        solid(true);
    }

    protected void switchHQFile(String filepath) {
        Log.e("switchHQFile", "start switch file path:" + filepath + " exist?:" + new File(filepath).exists());
        // The viewer reopens the new path first. Then resetState clears the in-memory sign data
        // and reloads the label, records and thumbnails for that path.
        mRead.closeAndOpenDocument(filepath, false, mLayout);
        resetState(filepath, true);
    }

    protected void switchHQReaderTurnPageMode(int turnPageMode) {
        if (turnPageMode == DV_DocViewer.PAGELAYOUT_CONTINUOUS_SINGLE || turnPageMode == DV_DocViewer.PAGELAYOUT_HORIZONTAL_SINGLE) {
            // Does nothing if the mode is already active or the container is missing. The mode is
            // only changed while the overlay exists.
            if (turnPageMode == mLayout) {
                return;
            }
            if (pageContainer == null) {
                return;
            }
            if (handWriterView != null) {
                this.mLayout = turnPageMode;
                // The overlay is wiped and the selection and toolbar dropped before switching, so
                // no drawing stays at the old layout's position.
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
