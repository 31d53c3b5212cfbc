package com.nj.wellsign.young.verticalScreen.hq.display;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zaltero.gsdk.pdf.PDFDocument;
import com.nj.wellsign.young.quill.HandWriterView;
import com.nj.wellsign.young.quill.data.book.undo.UndoManager;
import com.nj.wellsign.young.quill.data.book.Book;
import com.nj.wellsign.young.quill.GraphicsEventListener;
import com.nj.wellsign.young.verticalScreen.hq.LastCall;
import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.DV_DocViewer;
import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.DV_PageContainer;
import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.HQ_OverlayView;
import com.nj.wellsign.young.verticalScreen.hq.manager.plat.HqFragmentActivity;
import com.nj.wellsign.young.wellsignsdk.adapter.SignInfoAdapter;
import com.nj.wellsign.young.wellsignsdk.adapter.ThumbnailAdapter;
import com.nj.wellsign.young.wellsignsdk.bean.SignInfo;
import com.nj.wellsign.young.wellsignsdk.bean.VerticalThumbnailInfo;
import com.nj.wellsign.young.wellsignsdk.entrance.OpenFileCallBack;
import com.nj.wellsign.young.wellsignsdk.entrance.SignStrokeCountCallBack;
import com.nj.wellsign.young.wellsignsdk.entrance.SignVerticalCallBack;
import com.nj.wellsign.young.wellsignsdk.floatingeditor.FloatingEditorHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Abstract base activity for the vertical signing screen; subclasses supply the rest.
 */
public abstract class SignVerticalViewActivity extends HqFragmentActivity implements GraphicsEventListener {
    static {
        // Runs once, when the class is first loaded, so every SmartRefreshLayout created later in
        // the process gets this footer, not only the one in this activity.
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                ClassicsFooter classicsFooter = new ClassicsFooter(context);
                // Size of the footer's arrow and progress drawables.
                classicsFooter.setDrawableSize(20);
                // Color.parseColor throws IllegalArgumentException on a malformed string, which
                // would fail class loading here.
                classicsFooter.setBackgroundColor(Color.parseColor("#E0E0E0"));
                return classicsFooter;
            }
        });
    }

    /**
     * Notified with the new index whenever the displayed page changes.
     */
    public interface HQPageIndexChangedCallback {
        void onPageIndexChanged(int pageIndex);
    }

    /**
     * Request codes for activity results; they must stay distinct so each result can be matched to
     * its request.
     */
    private static final int REQUEST_PICK_IMAGE = 2;

    // 请求添加印章或签名
    private static final int REQUEST_ADDSIGN = 4;

    private RecyclerView rvThumb;

    private TextView tvFileName;
    private TextView tvPageNumber;

    private ImageView ivMask;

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

    private String showFileName;

    private String pdfPath;

    private boolean touchLock;
    private boolean loadMoreLock;
    private int loadingPdfBitmapRequset;
    /**
     * Final without an initializer, so every constructor must assign it or the class won't
     * compile; the same holds for the other final fields without a value.
     */
    private final int level;
    private final float max;
    private AdapterView signInfoItemView;
    private Book book;

    private LinearLayout llEdit;
    private SeekBar penThickSeekBar;
    private TextView tvPenThick;
    RadioGroup.OnCheckedChangeListener onCheckedChangeListener;
    SeekBar.OnSeekBarChangeListener onSeekBarChangeListener;


    private DV_DocViewer mDocViewer;
    private Display mRead;
    /**
     * The no-argument Handler binds to the Looper of the thread creating the activity, and throws
     * if that thread has none.
     */
    private final Handler closeFileHandler = new Handler();
    /**
     * Static, so one reference is shared by all instances and outlives each one; a newer instance
     * that sets it replaces the previous value.
     */
    private static RelativeLayout mActivityLayout;
    private HQ_OverlayView handWriterView;

    public LastCall mLastCall;
    private HQPageIndexChangedCallback pageIndexChangeCallback;
    /** 加载集合个数 */
    private final int pageSize;
    /** 当前加载第几页 */
    private int currentLoadMorePage;
    /** 当前生成截图文件 */
    private File cameraFile;
    /** 记录 当前 PDF界面 初始化后的 剩余右侧坐标 */
    private int pdfViewRight;
    /** 记录 新页面 初始化后的 左侧边距 */
    private int thumbnailLeft;

    // 手势识别禁用
    private boolean disableGestureRecognizer;

    private SignVerticalCallBack userCallBack;
    private HQPageIndexChangedCallback userPageIndexChangeCallback;

    /**
     * Starts empty rather than null, so it can be read before any thumbnails are added.
     */
    private List<VerticalThumbnailInfo> thumbData = new ArrayList<>();
    private final UndoManager mUndomgr = UndoManager.getInstance();

    private int mLayout = 6;

    private SignInfoAdapter signInfoAdapter;

    AdapterView.OnItemClickListener signInfoItemClickListener;
    private final View.OnLayoutChangeListener pageContinerOnLayoutChangeListener;
    private PopupWindow penSettingWindow;
    private DV_PageContainer pageContainer;
    ThumbnailAdapter thumbAdapter;
    private FloatingEditorHelper editorCallback;

    private int mPenSizeIndex;
    private boolean isCustomMode;
    /**
     * Static, so this value is shared across all instances.
     */
    private static int editalign;

    private Drawable[] array;
    private List<Integer> colorList;
    Intent mBroadcastIntent;

    private PopupWindow picWindow;

    private int currentPageIndex;

    private View morePopView;
    private PopupWindow moreWindow;
    private LinearLayout llUserSelfThumbView;

    HandWriterView.ZoomCallback zoomCallback;
    private RefreshLayout loadMoreRefresh;

    private LinearLayout llUserSelfSignInfoView;

    private ForegroundColorSpan redSpan;
    private int size;
    private List<String> signInfoKeyList;
    private List<SignInfo> allSignInfoList;

    private boolean isSolidNotClose;
    private boolean isSolidfing;
    private Context mContext;
    private float mCurPosX;
    private float mCurPosY;
    private float mPosX;
    private float mPosY;
    private float mThumbPosX;
    private float mThumbPosY;
    private SignStrokeCountCallBack signStrokeCountCallBack;
    private float verticalTolerance;
    private float horizontalTolerance;
    private PDFDocument pdfDocument;
    private Handler pageChangeHandler;
    private Runnable checkPDFUpdateRunnable;
    private int inputPasswordTimes;
    View.OnClickListener selfClickListener;
    View.OnClickListener picPopListener;
    View.OnClickListener morePopListener;
    private Handler mSolidProgressHandler;
}
