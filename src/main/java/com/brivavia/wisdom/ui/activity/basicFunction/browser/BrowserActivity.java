/*
 * Hosts a web page in an X5WebView and gives that page native features: runtime permissions,
 * repeated location fixes, photo and document picking for file inputs, QR scanning,
 * text-to-speech, and opening other screens. onCreate reads the theme and behaviour flags from the
 * launching intent, binds the views, and builds the web view and its settings. It then loads the
 * intent's data URL, or mHomeUrl when there is none. Page JavaScript calls the AndroidInterface
 * methods, and native results go back either through sendDataToJs, which calls a named global
 * function, or through sendEventToH5, which dispatches an androidEvent. Every runtime-permission
 * request except the file-picker one goes through permissionLauncher: the caller stores a listener
 * first and then launches, so the most recently stored listener decides what happens with the
 * result.
 */
package com.brivavia.wisdom.ui.activity.basicFunction.browser;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.huawei.hms.ml.scan.HmsScan;
import com.brivavia.wisdom.MainActivity;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseResponse;
import com.brivavia.wisdom.bean.info.DownloadUrlParamsInfo;
import com.brivavia.wisdom.bean.info.JsDataInfo;
import com.brivavia.wisdom.bean.info.LoginTicketInfo;
import com.brivavia.wisdom.bean.kotlin.LocalDeviceInfo;
import com.brivavia.wisdom.bean.kotlin.LocalScanInfo;
import com.brivavia.wisdom.bean.kotlin.WebviewStartBrowserToolInfo;
import com.brivavia.wisdom.bean.kotlin.WebviewStartBusinessToolInfo;
import com.brivavia.wisdom.bean.model.DialogBuilderParams;
import com.brivavia.wisdom.bean.model.NowLocationModel;
import com.brivavia.wisdom.service.LocationWebSocketService;
import com.brivavia.wisdom.ui.activity.base.BaseBrowserActivity;
import com.brivavia.wisdom.ui.activity.basicFunction.capital.CapitalDetailActivity;
import com.brivavia.wisdom.ui.activity.basicFunction.capital.CapitalQRCodeModel;
import com.brivavia.wisdom.ui.activity.basicFunction.login.LoginActivity;
import com.brivavia.wisdom.ui.activity.basicFunction.login.MandateActivity;
import com.brivavia.wisdom.ui.activity.basicFunction.other.ServiceQRCodeShowLoginEnsureActivity;
import com.brivavia.wisdom.ui.activity.huodong.MyHuoDongActivity;
import com.brivavia.wisdom.ui.activity.print.ShowLoginEnsureActivity;
import com.brivavia.wisdom.ui.activity.student.leave.SignRuleActivity;
import com.brivavia.wisdom.ui.activity.student.schedule.SelectTitleBottomSheetFragment;
import com.brivavia.wisdom.ui.activity.yjtj.YinJianUseAddActivity;
import com.brivavia.wisdom.ui.dialog.ShowServiceNoticeDialog;
import com.brivavia.wisdom.ui.kotlin.MainViewModel;
import com.brivavia.wisdom.utils.DocumentPickerHelper;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.LocationHandler;
import com.brivavia.wisdom.utils.StartActUtils;
import com.brivavia.wisdom.utils.StatusBarUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.brivavia.wisdom.utils.UtilsVersionUpdate;
import com.brivavia.wisdom.utils.WifiAddressUtil;
import com.brivavia.wisdom.utils.imageConfiguration.Glide4Engine;
import com.brivavia.wisdom.utils.imageConfiguration.OnImageCompressionCompressor;
import com.brivavia.wisdom.view.tencent.X5WebView;
import com.socks.library.KLog;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.smtt.utils.TbsLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.priromex.common.entity.LocalMedia;
import com.priromex.common.enums.MimeType;
import com.priromex.multimedia.settings.AlbumSetting;
import com.priromex.multimedia.settings.CameraSetting;
import com.priromex.multimedia.settings.GlobalSetting;
import com.priromex.multimedia.settings.MultiMediaSetting;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.FilePickerConst;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

/**
 * A single web screen that can stack on itself: startBrowser, EVENT_START_BROWSER and some scan
 * results start new BrowserActivity instances, each carrying its URL as intent data and its flags
 * as extras.
 */
public class BrowserActivity extends BaseBrowserActivity {

    /**
     * The EVENT_ constants are the type strings the page passes to onEvent(type, mess).
     * EVENT_SCAN_QR_CODE also serves as the androidEvent type and as the name of the global JS
     * function that receives scan results.
     */
    public static final String EVENT_SCAN_QR_CODE = "startScanQrCode";
    public static final String EVENT_START_BROWSER = "startBrowser";
    public static final String EVENT_SCAN_FUNCTION = "startScanFunction";
    public static final String EVENT_START_BUSINESS = "startBusiness";
    public static final String EVENT_START_ORIGIN_BUSINESS = "startOriginBusiness";
    public static final String EVENT_START_ORIGIN_DETAIL = "startOriginDetail";
    public static final String EVENT_H5_REFRESH_WORKBENCH_DATA = "refreshWorkbenchData";
    public static final String EVENT_H5_REFRESH_CALLBACK = "h5RefreshCallback";
    public static final String EVENT_LOCATION_UPDATES = "startLocationUpdates";
    public static final String EVENT_START_MIAN_ACTIVITY = "startMainActivity";
    public static final String EVENT_START_LONGIN_ACTIVITY = "startLoginActivity";
    public static final String EVENT_RELAUNCH_APP = "relaunchApp";
    public static final String EVENT_GET_LOCAL_DEVICE_INFO = "getLocalDeviceInfo";
    public static final String EVENT_SHOW_LOCAL_MESSAGE_DIALOG = "showLocalMessageDialog";
    /**
     * Alpha values passed to ImageButton.setAlpha(int), whose range is 0 to 255. A value of 120
     * dims an unavailable toolbar button, and 255 shows an available one at full opacity.
     */
    private final int disable = 120;
    private final int enable = 255;
    /**
     * When the URL field loses focus, a title longer than this is cut. For example, a 20-character
     * title shows its first 14 characters followed by "...", while a title of 14 characters or
     * fewer is shown whole.
     */
    private static final int MAX_LENGTH = 14;// 需要截取的长度
    /**
     * Loaded when the intent gives no parseable URL and when the home button is pressed.
     * changGoForwardButton compares the current URL against it, case-insensitively, to disable the
     * home button.
     */
    private static final String mHomeUrl = "http://app.html5.qq.com/navi/index";
    /**
     * ButterKnife.bind in initConst fills all the bound fields, so they are null before that call.
     * webView1 is only the container; initViews creates the actual web view and adds it to this
     * layout.
     */
    @BindView(R.id.webView1)
    FrameLayout mViewParent;
    @BindView(R.id.btnBack1)
    ImageButton mBack;
    @BindView(R.id.btnForward1)
    ImageButton mForward;
    @BindView(R.id.btnExit1)
    ImageButton mExit;
    @BindView(R.id.editUrl1)
    EditText mUrl;
    @BindView(R.id.btnGo1)
    Button mGo;
    @BindView(R.id.btnMore)
    ImageButton mMore;
    @BindView(R.id.btnHome1)
    ImageButton mHome;
    @BindView(R.id.toolbar1)
    LinearLayout toolbar1;
    @BindView(R.id.head_rl)
    RelativeLayout headRl;
    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.logView1)
    TextView logView1;
    @BindView(R.id.progressBar1)
    ProgressBar mPageLoadingProgressBar;
    @BindView(R.id.navigation1)
    LinearLayout navigation1;
    @BindView(R.id.view_temp)
    View viewTemp;
    /**
     * 通用运行时权限申请，结果分发给两个回调
     */
    private final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            new ActivityResultCallback<Map<String, Boolean>>() {
                @Override
                public void onActivityResult(Map<String, Boolean> result) {
                    // Splits the result map into granted and denied names. Each listener in this
                    // class treats an empty denied list as success, so one denied permission out
                    // of three fails the whole request.
                    List<String> granted = new ArrayList<>();
                    List<String> denied = new ArrayList<>();
                    for (String permission : result.keySet()) {
                        if (result.get(permission)) {
                            granted.add(permission);
                        } else {
                            denied.add(permission);
                        }
                    }
                    // 定位服务回调只用一次；通用回调保留，扫一扫申请读取权限后由它重新打开扫码
                    OnPermissionResultListener localListener = localServicePermissionResultListener;
                    // Both listeners receive the same lists, and the general one runs first. The
                    // location listener is cleared before either runs, so a location request is
                    // answered once even if a listener starts another request.
                    localServicePermissionResultListener = null;
                    if (permissionResultListener != null) {
                        permissionResultListener.onPermissionResult(granted, denied);
                    }
                    if (localListener != null) {
                        localListener.onPermissionResult(granted, denied);
                    }
                }
            });
    /**
     * 定义运行时权限的回调接口
     */
    private OnPermissionResultListener permissionResultListener;
    //the definition of the interface of location runtime permissions
    private OnPermissionResultListener localServicePermissionResultListener;
    /**
     * 文件选择前申请读取权限
     */
    private final ActivityResultLauncher<String[]> readFilePermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            new ActivityResultCallback<Map<String, Boolean>>() {
                @Override
                public void onActivityResult(Map<String, Boolean> result) {
                    if (ToolUtils.checkPermissionResult(result)) {
                        if (isOpenCameraOnly) {
                            takePicture();
                        } else if (isOpenImagePickerOnly) {
                            selectPicture();
                        } else if (isUseNativeFileSelect) {
                            // fileType is only set in onShowFileChooser. The older openFileChooser
                            // path therefore sees whatever an earlier chooser left, or null, in
                            // which case the album/document sheet is shown.
                            if (!EmptyUtil.isNullOrEmpty(fileType) && fileType[0].equals("image/*")) {
                                showPhotoSelectDialog();
                            } else {
                                showJDialog();
                            }
                        } else {
                            showJDialog();
                        }
                        return;
                    }
                    // When permission is refused, both pending upload callbacks are answered with
                    // null before the dialog appears, so the page's file input is not left waiting
                    // for a value.
                    dealWithCancel();
                    Utils.showDialog(BrowserActivity.this, getString(R.string.set_photo_camera_read_permissions));
                }
            });
    /**
     * Behaviour flags read from intent extras in initConst. Each defaults to false when the extra
     * is absent.
     */
    private boolean isOpenCameraOnly = false;
    private boolean isOpenImagePickerOnly = false;
    private boolean isBackWhenFinish = false;
    private boolean isUseNativeFileSelect = false;
    private boolean isHideActivityTitle = false;
    private boolean isShowDevNavigation = false;
    private boolean isAllowDownloadFile = false;
    private boolean isDoubleCheckBack = false;
    private boolean isSkipLoading = false;
    private boolean isAllowGuestBack = false;
    /**
     * Header visibility that onPageFinished restores on ordinary pages. It is GONE when the intent
     * hid the title; document-preview pages override it and always show the header.
     */
    private int mPreviewDocHeaderVisible = 0;
    private Context mContext;
    private View myVideoView;
    private View myNormalView;
    private URL mIntentUrl;
    /**
     * Set together with myVideoView while a fullscreen custom view is shown, and cleared together
     * in onHideCustomView. A non-null myVideoView makes onShowCustomView refuse a second view.
     */
    private IX5WebChromeClient.CustomViewCallback callback;
    private int mCustomTheme = -1;
    /**
     * Last fix from the location client, narrowed from double to float. The values are sent to the
     * page as strings, so the narrowing shows up in the digits the page receives.
     */
    private float mLongitude = 0.0f;
    private float mLatitude = 0.0f;
    private LocationClient mLocationClient;
    private GlobalSetting mGlobalSetting;
    private CameraSetting cameraSetting;
    private AlbumSetting albumSetting;
    /**
     * Accept types from the most recent onShowFileChooser call. Only the first entry is inspected.
     */
    private String[] fileType;
    private int maxSelect = 10;
    /**
     * Pending answers to a page file input: the single-Uri form comes from openFileChooser and the
     * array form from onShowFileChooser. The result and cancel paths here call onReceiveValue once
     * and then null the field, so an answered callback is never called again.
     */
    private ValueCallback<Uri> uploadFile;
    private ValueCallback<Uri[]> uploadFileAboveL;
    private SharedPreferences preferences;
    private MainViewModel viewModel;
    /**
     * Gate checked before each permission, picker, scan and location flow; when it is false,
     * showPrivacy is shown instead. It starts from getEnsurePrivacyPolicy and becomes true only
     * when ensurePrivacyPolicy receives "1".
     */
    private boolean privacyPolicy = false;
    private LocationHandler myLocationListener;
    /**
     * JS function name passed to getLocation. Each location fix calls it through sendDataToJs, and
     * nothing is sent while it is null.
     */
    private String jsCallbackFunctionName;
    /**
     * Read once from preferences, with 1 as the default. The studentSignIn and ticket= scan
     * branches only act when it is 0.
     */
    private int role;
    private String mIdCard;
    private String mXh;
    private DocumentPickerHelper documentPickerHelper;
    private String mTitle;
    private String mId;
    private X5WebView mWebView;
    private TextToSpeech textToSpeech;
    /**
     * Becomes true only after the engine initialised successfully and Locale.CHINA has data and is
     * supported. speak silently drops text while it is false.
     */
    private boolean ttsReady = false;

    /**
     * The order matters. setTheme must run before super.onCreate for the theme to apply, and
     * initConst binds the views that initBtnListenser and initViews then use.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        mCustomTheme = intent.getIntExtra("mCustomTheme", -1);

        // Only a positive resource id is applied. The default of -1 keeps the theme declared for
        // the activity.
        if (mCustomTheme > 0) {
            setTheme(mCustomTheme);
        }
        super.onCreate(savedInstanceState);
        initConst(intent);

        initBtnListenser();
        KLog.d("-----------------" + mTitle);
        // The camera and album settings built here are reused by takePicture and selectPicture,
        // which rebuild mGlobalSetting on each call around these same objects.
        cameraSetting = new CameraSetting();
        cameraSetting.mimeTypeSet(MimeType.ofImage());

        // Album selection is limited to images, with counted selection and originals allowed. The
        // value 20 is passed to maxOriginalSize, and its unit is defined by the media library.
        albumSetting = new AlbumSetting(false)
                .mimeTypeSet(MimeType.ofImage())
                .countable(true)
                .originalEnable(true)
                .maxOriginalSize(20);
        mGlobalSetting = MultiMediaSetting.from(BrowserActivity.this)
                .choose(MimeType.ofImage());
        mGlobalSetting.albumSetting(albumSetting);
        mGlobalSetting.cameraSetting(cameraSetting);
        // 压缩图片
        mGlobalSetting.setOnImageCompressionListener(new OnImageCompressionCompressor());
        //初始化PickerHelper
        documentPickerHelper = new DocumentPickerHelper(this);
        //设置回调
        documentPickerHelper.initDocumentPicker(new DocumentPickerHelper.OnDocumentPickerListener() {
            @Override
            public void onSelected(int requestCode, ArrayList<Uri> docPaths) {
                if (uploadFileAboveL != null) {
                    uploadFileAboveL.onReceiveValue(new Uri[]{docPaths.get(0)});
                    uploadFileAboveL = null;
                }
                if (uploadFile != null) {
                    uploadFile.onReceiveValue(docPaths.get(0));
                    uploadFile = null;
                }
            }

            @Override
            public void onCancel() {
                if (uploadFileAboveL != null) {
                    uploadFileAboveL.onReceiveValue(null);
                    uploadFileAboveL = null;
                }
                if (uploadFile != null) {
                    uploadFile.onReceiveValue(null);
                    uploadFile = null;
                }
            }
        });
        // initViews starts loading the page, so it runs only after the media and document pickers
        // are ready to serve any file input the page opens.
        initViews();
        checkUserInfo();
    }


    /**
     * Callback for permissionLauncher results, receiving the granted and denied permission names.
     */
    private interface OnPermissionResultListener {

        void onPermissionResult(List<String> granted, List<String> deniy);

    }

    /**
     * Reads the intent and preferences into fields and binds the views. It runs inside onCreate,
     * after super.onCreate, because it needs the ViewModel provider and sets the content view.
     */
    private void initConst(Intent intent) {
        // Keeps the screen on for the whole window from the start. The page can clear this with
        // stopScreenOn or set it again with keepScreenOn.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mContext = this;
        viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        if (intent != null) {
            try {
                // When the intent has no data, getData() is null and the resulting exception is
                // caught here, as is a malformed URL. Either way mIntentUrl stays null and
                // initViews loads mHomeUrl instead.
                mIntentUrl = new URL(intent.getData().toString());
                KLog.d(intent.getData().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            mTitle = intent.getStringExtra("title");
            mId = intent.getStringExtra("id");
        }
        // The token, role, cid and xh values are read once at start. Later changes to these
        // preferences are not seen by this instance.
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        viewModel.setToken(preferences.getString("satoken", ""));
        role = preferences.getInt("role", 1);
        mIdCard = preferences.getString("cid", "");
        mXh = preferences.getString("xh", "");
        privacyPolicy = getEnsurePrivacyPolicy();

        try {
            // Requests hardware acceleration for the window. Any parsing failure of the SDK string
            // is ignored.
            if (Integer.parseInt(android.os.Build.VERSION.SDK) >= 11) {
                getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception ignored) {

        }

        // The content view must be set before binding, and binding must happen before any bound
        // field is read.
        setContentView(R.layout.activity_browser);
        ButterKnife.bind(BrowserActivity.this);
        isOpenCameraOnly = getIntent().getBooleanExtra("isOpenCameraOnly", false);
        isOpenImagePickerOnly = getIntent().getBooleanExtra("isOpenImagePickerOnly", false);
        isBackWhenFinish = getIntent().getBooleanExtra("isBackWhenFinish", false);
        isHideActivityTitle = getIntent().getBooleanExtra("isHideActivityTitle", false);
        isShowDevNavigation = getIntent().getBooleanExtra("isShowDevNavigation", false);
        isAllowDownloadFile = getIntent().getBooleanExtra("isAllowDownloadFile", false);
        isSkipLoading = getIntent().getBooleanExtra("isSkipLoading", false);
        isDoubleCheckBack = getIntent().getBooleanExtra("isDoubleCheckBack", false);
        isAllowGuestBack = getIntent().getBooleanExtra("isAllowGuestBack", false);
        // Marks this instance as an app entry screen. It builds an update checker, sends the id
        // through the ViewModel and stores "AI" as the default splash target. The same flag also
        // changes the back key into press-twice-to-exit and makes finishAllPage open the login
        // screen.
        if (isDoubleCheckBack) {
            new UtilsVersionUpdate(mContext);
            viewModel.sendId(mContext);
            preferences.edit().putString("DEFAULT_SPLASH_ACTIVITY", "AI").apply();
        }
    }

    @SuppressLint({"SetTextI18n", "JavascriptInterface", "JavascriptInterface"})
    private void initViews() {
        viewTemp.setVisibility(View.GONE);
        // The title is kept to a single line of at most 11 ems, and any overflow is ended with an
        // ellipsis.
        headerTitle.setText(mTitle);
        headerTitle.setMaxLines(1);// 只能显示一行
        headerTitle.setEllipsize(TextUtils.TruncateAt.END);// 多余部分用省略号表示
        headerTitle.setMaxEms(11);
        // The web view is created in code and added to the bound container so that it fills the
        // container.
        mWebView = new X5WebView(this, null);
        mViewParent.addView(mWebView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        initProgressBar();
        // Hiding the title hides both the header and the progress bar. The GONE value is
        // remembered so that onPageFinished keeps ordinary pages headerless.
        if (isHideActivityTitle) {
            headRl.setVisibility(View.GONE);
            mPageLoadingProgressBar.setVisibility(View.GONE);
            mPreviewDocHeaderVisible = View.GONE;
        } else {
            mPreviewDocHeaderVisible = View.VISIBLE;
        }
        navigation1.setVisibility(View.GONE);
        // 设置WebViewClient
        mWebView.setWebViewClient(new WebViewClient() {

            // Returning true stops the web view from navigating. .apk links are dropped, tel:
            // links open the dialer with the "tel:" prefix removed, and mailto: and baidu-prefixed
            // links are swallowed. Every other URL goes to the default handling.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.endsWith(".apk")) {
                    return true;   //点击下载的url以".apk"结尾时，中断加载
                }
                // 拦截电话链接，直接拨打电话
                if (url.startsWith("tel:")) {
                    ToolUtils.showPhoneCall(mContext, url.replace("tel:", ""));
                    return true;
                }
                if (url.startsWith("mailto:")) {
                    // 拦截邮件链接，不做处理
                    return true;
                }
                if (url.startsWith("baidu")) {
                    // 拦截以baidu开头的链接，不做处理
                    return true;
                }

                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            // Runs after each page load. It refreshes the toolbar button state, chooses the header
            // for preview pages, starts the location flow on the emergency page, and injects the
            // scan event bridge.
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // On document-preview pages the header is forced visible whatever the intent
                // asked, and "文件预览" stands in for a missing title. Other pages get the stored
                // visibility back.
                if (Integer.parseInt(android.os.Build.VERSION.SDK) >= 16) {
                    changGoForwardButton(webView);
                }
                if (s.contains("https://docs.example/dcscloud/view/preview/")) {
                    headRl.setVisibility(View.VISIBLE);
                    if (EmptyUtil.isNullOrEmpty(mTitle)) {
                        headerTitle.setText("文件预览");
                    } else {
                        headerTitle.setText(mTitle);
                    }
                } else {
                    headerTitle.setText(mTitle);
                    headRl.setVisibility(mPreviewDocHeaderVisible);
                }
                KLog.d("" + s);
                if (!EmptyUtil.isNullOrEmpty(s)) {
                    // On the emergency page, with privacy accepted, native file select is switched
                    // on and IS_USE_SCHOOL_MAP is set to true; onDestroy resets it to false.
                    // permissionResultListener is cleared so that only the location listener
                    // reacts to this request.
                    if (s.contains("https://emergency.example/ydyjzhpt/?token=")) {//开启定位推送服务
                        if (privacyPolicy) {
                            isUseNativeFileSelect = true;
                            preferences.edit().putBoolean("IS_USE_SCHOOL_MAP", true).apply();
                            permissionResultListener = null;
                            // Starts LocationWebSocketService only if the page's original URL
                            // still matches the emergency page and at least one location
                            // permission is granted, and only if the service is not already
                            // running. On Android O and later it is started as a foreground
                            // service.
                            localServicePermissionResultListener = (granted, denied) -> {
                                if (!denied.isEmpty()) {
                                    Utils.showDialog(BrowserActivity.this, "请设置应用权限");
                                    return;
                                }
                                KLog.d("" + mWebView.getUrl());
                                KLog.d("" + mWebView.getOriginalUrl());
                                if (ToolUtils.getEmptyCheck(mWebView.getOriginalUrl()).contains("https://emergency.example/ydyjzhpt/?token=") &&
                                        (PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION) ||
                                                PermissionUtils.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION))) {
                                    if (!ServiceUtils.isServiceRunning(LocationWebSocketService.class)) {
                                        KLog.d("开启Socket监听");
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            KLog.d("开启前台服务");
                                            mContext.startForegroundService(new Intent(mContext, LocationWebSocketService.class));
                                        } else {
                                            ServiceUtils.startService(LocationWebSocketService.class);
                                        }
                                    }
                                }
                            };
                            // The permission set depends on the API level: Android 14 and later
                            // also needs FOREGROUND_SERVICE_LOCATION for the foreground location
                            // service, and lower levels ask for fine and coarse location only. A
                            // denial of any of them makes the listener stop at its denied check.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                permissionLauncher.launch(new String[]{
                                        Manifest.permission.ACCESS_FINE_LOCATION,
                                        Manifest.permission.ACCESS_COARSE_LOCATION,
                                        Manifest.permission.FOREGROUND_SERVICE_LOCATION
                                });
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                permissionLauncher.launch(new String[]{
                                        Manifest.permission.ACCESS_COARSE_LOCATION,
                                        Manifest.permission.ACCESS_FINE_LOCATION
                                });
                            } else {
                                permissionLauncher.launch(new String[]{
                                        Manifest.permission.ACCESS_FINE_LOCATION,
                                        Manifest.permission.ACCESS_COARSE_LOCATION
                                });
                            }
                        } else {
                            showPrivacy();
                        }
                    }
                }
                // Runs on every finished load, because a newly loaded document has none of the
                // listeners that earlier pages registered.
                setupEventListeners(webView);
            }

            /**
             * 设置事件监听器
             */
            private void setupEventListeners(WebView webView) {
                // 监听JavaScript事件
                String javascript = "window.addEventListener('startScanQrCode', function(event) {" +
                        "   if (window.AndroidInterface) {" +
                        "       window.AndroidInterface.onEvent('startScanQrCode', event.detail);" +
                        "   }" +
                        "});";

                // Turns the page's startScanQrCode CustomEvent into AndroidInterface.onEvent with
                // the event detail. That path requests the camera and scans with request code
                // 50001, and the result comes back through onActivityResult.
                webView.evaluateJavascript(javascript, null);
            }
        });
        // webChromeClient is a field initializer, so it already exists when onCreate reaches this
        // point.
        mWebView.setWebChromeClient(webChromeClient);
        KLog.d("here " + webChromeClient.toString());
        // When the URL or the content disposition is empty, or the URL is not URL-shaped, the file
        // is handed to JFileUtils.showFile. Otherwise it is downloaded under a name taken from the
        // URL-decoded disposition with "attachment;filename=" removed, so
        // "attachment;filename=report.pdf" saves as report.pdf.
        mWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            KLog.d("url: " + url + " userAgent: " + userAgent + " contentDisposition: " + contentDisposition);
            if (EmptyUtil.isNullOrEmpty(url) || EmptyUtil.isNullOrEmpty(contentDisposition) || !RegexUtils.isURL(url)) {
                KLog.d("url: " + url);
                JFileUtils.showFile(mContext, url, FileUtils.getFileName(url));
            } else {
                JFileUtils.downloadFile2(mContext, url, FileUtils.getFileName(EncodeUtils.urlDecode(contentDisposition).replace("attachment;filename=", "")));
            }
        });
        WebSettings webSetting = mWebView.getSettings();
        // File access, DOM storage, JavaScript, geolocation and JS-opened windows are switched on
        // because the hosted pages use storage, location and the AndroidInterface bridge.
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDisplayZoomControls(false);
        // 自适应屏幕
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        // The cache, database and geolocation stores live in app-private directories created by
        // getDir, in private mode 0.
        webSetting.setAppCachePath(this.getDir("appcache", 0).getPath());
        // 设置数据库路径
        webSetting.setDatabasePath(this.getDir("databases", 0).getPath());
        // 设置定位的数据库路径
        webSetting.setGeolocationDatabasePath(this.getDir("geolocation", 0).getPath());
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);

        // This only times the loadUrl call, which returns before the page finishes loading, so the
        // logged cost does not include page load time.
        long time = System.currentTimeMillis();
        if (mIntentUrl == null) {
            mWebView.loadUrl(mHomeUrl);
        } else {
            mWebView.loadUrl(mIntentUrl.toString());
        }
        TbsLog.d("time-cost", "cost time: " + (System.currentTimeMillis() - time));
        // The cookie manager is created and synced after the load starts.
        CookieSyncManager.createInstance(BrowserActivity.this);
        CookieSyncManager.getInstance().sync();
        // 允许https与http混合内容
        mWebView.getSettings().setMixedContentMode(0);
        // 添加JavaScript接口
        mWebView.addJavascriptInterface(new AndroidInterface(), "AndroidInterface");

        // The engine initialises asynchronously, and ttsReady stays false until this callback
        // confirms success and a usable Chinese language. The rate and pitch defaults of 1.0 apply
        // even when the language check fails.
        textToSpeech = new TextToSpeech(this, status -> {
            if (status == TextToSpeech.SUCCESS) {
                int result = textToSpeech.setLanguage(Locale.CHINA);
                ttsReady = !(result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED);
                textToSpeech.setSpeechRate(1.0f);
                textToSpeech.setPitch(1.0f);
            }
        });

        // The progress callbacks are empty. Speech completion is not reported back to the page.
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                // 语音开始

            }

            @Override
            public void onDone(String utteranceId) {
                // 语音完成

            }

            @Override
            public void onError(String utteranceId) {
                // 语音错误

            }
        });
    }

    /**
     * Loads the field's text exactly as typed when the keyboard's search action is pressed.
     * Returning false leaves the default editor handling in place.
     */
    private boolean onUrlEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            mWebView.loadUrl(mUrl.getText().toString());
        }
        return false;
    }

    /**
     * 开始定位
     * start the Location
     */
    private void startLocationUpdates() {
        // Any earlier client is detached and stopped before a new one is built, so repeated
        // getLocation calls leave a single active client and a single listener.
        try {
            LocationClient.setAgreePrivacy(true);
            if (mLocationClient != null) {
                if (myLocationListener != null) {
                    mLocationClient.unRegisterLocationListener(myLocationListener);
                }
                mLocationClient.stop();
            }
            mLocationClient = new LocationClient(mContext);
            myLocationListener = new LocationHandler();
            // Each fix is sent to jsCallbackFunctionName as NowLocationModel JSON. The address
            // joins city, district, town and street when a structured address exists, and falls
            // back to the address string otherwise.
            myLocationListener.setOnLocationReceiveHandler(bdLocation -> {
                if (bdLocation == null) {
                    return;
                }
                mLongitude = (float) bdLocation.getLongitude();
                mLatitude = (float) bdLocation.getLatitude();
                String address;
                if (!EmptyUtil.isNullOrEmpty(bdLocation.getAddress())) {
                    address = bdLocation.getAddress().city + bdLocation.getAddress().district + bdLocation.getAddress().town + bdLocation.getAddress().street;
                } else {
                    address = bdLocation.getAddrStr();
                }
                sendDataToJs(GsonUtils.toJson(new NowLocationModel(mLongitude + "", mLatitude + "", address)), jsCallbackFunctionName, mWebView);
            });
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);         //设置使用gps
            option.setCoorType("bd09ll");    //bd09ll：百度经纬度坐标
            option.setPriority(3);

            option.setAddrType("all");       //设置需要地址信息

            // With a 2000 ms scan span the client keeps reporting, about every 2 seconds, until
            // stopLocationUpdates or onDestroy stops it.
            option.setScanSpan(2000);        //设置发起定位请求的间隔，单位ms

            option.setFirstLocType(LocationClientOption.FirstLocType.SPEED_IN_FIRST_LOC);

            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式，高精度模式

            option.setIsNeedAddress(true);  //设置需要地址信息

            option.setNeedNewVersionRgc(true);      //设置使用新版定位

            mLocationClient.setLocOption(option);
            mLocationClient.registerLocationListener(myLocationListener); //注册监听函数
            mLocationClient.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Updates the buttons from the web view's history. Back and forward are dimmed when they have
     * nothing to go to, and home is dimmed and disabled while the current URL equals mHomeUrl,
     * ignoring case.
     */
    private void changGoForwardButton(WebView view) {
        if (view.canGoBack())
            mBack.setAlpha(enable);
        else
            mBack.setAlpha(disable);
        if (view.canGoForward())
            mForward.setAlpha(enable);
        else
            mForward.setAlpha(disable);
        if (view.getUrl() != null && view.getUrl().equalsIgnoreCase(mHomeUrl)) {
            mHome.setAlpha(disable);
            mHome.setEnabled(false);
        } else {
            mHome.setAlpha(enable);
            mHome.setEnabled(true);
        }
    }

    /**
     * One shared chrome client handles page permission requests, file inputs, alerts and
     * fullscreen video.
     */
    @TargetApi(24)
    private final WebChromeClient webChromeClient = new WebChromeClient() {
        // With privacy accepted, every resource the page asks for is granted at once. When audio
        // capture is among them, the system microphone permission is also requested, and only a
        // refusal of it is reported to the user.
        @TargetApi(21)
        @Override
        public void onPermissionRequest(PermissionRequest request) {
            // H5页面请求的资源直接授权；如包含录音则再申请系统录音权限
            if (privacyPolicy) {
                request.grant(request.getResources());
                if (!EmptyUtil.isNullOrEmpty(request.getResources())) {
                    String[] permissions = request.getResources();
                    //如果请求包括音频请求
                    for (String permission : permissions) {
                        if ("android.webkit.resource.AUDIO_CAPTURE".equals(permission)) {
                            permissionResultListener = (granted, denied) -> {
                                if (!denied.isEmpty()) {
                                    Utils.showDialog(BrowserActivity.this, "请设置麦克风录音权限");
                                }
                            };
                            permissionLauncher.launch(new String[]{Manifest.permission.RECORD_AUDIO});
                            break;
                        }
                    }
                }
            } else {
                showPrivacy();
            }
        }

        // Older file-input path. It stores the single-Uri callback and asks for read permission,
        // and the picker chosen in readFilePermissionLauncher then answers that callback.
        @Override
        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
            if (privacyPolicy) {
                BrowserActivity.this.uploadFile = uploadFile;
                readFilePermissionLauncher.launch(ToolUtils.getImageTargetPermissions());
            } else {
                showPrivacy();
            }
            super.openFileChooser(uploadFile, acceptType, capture);
        }

        // Returning true means this client will answer uploadFileAboveL later. Without privacy it
        // returns false and stores nothing, so no callback is left pending.
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadFileAboveL,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            if (privacyPolicy) {
                BrowserActivity.this.uploadFileAboveL = uploadFileAboveL;
                fileType = fileChooserParams.getAcceptTypes();
                KLog.json(GsonUtils.toJson(fileType));
                readFilePermissionLauncher.launch(ToolUtils.getImageTargetPermissions());
                return true;
            } else {
                showPrivacy();
                return false;
            }
        }

        // An alert is shown as a blocking dialog, confirmed on OK, only when the title is
        // "最美宿管员评选" or the id is "925". In isBackWhenFinish mode the message "审核成功" finishes the
        // activity when ToolUtils.isFastClick returns true. All other alerts are confirmed without
        // being shown, and returning true suppresses the default alert.
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            if (!"".equals("最美宿管员评选") && "最美宿管员评选".equals(mTitle) || "925".equals(mId)) {
                AlertDialog.Builder b = new AlertDialog.Builder(mContext);
                b.setTitle("提醒");
                b.setMessage(message);
                b.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
                b.setCancelable(false);
                b.create().show();
            } else if (isBackWhenFinish && (!EmptyUtil.isNullOrEmpty(message) && "审核成功".equals(message)) && ToolUtils.isFastClick()) {
                finish();
                result.confirm();
            } else {
                result.confirm();
            }
            return true;
        }

        // Shows page video fullscreen by hiding the web_filechooser view and adding the video view
        // to that view's parent. The request is declined through onCustomViewHidden when a video
        // is already shown or the layout lacks that view or its parent.
        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            // if a view already exists then immediately terminate the new one
            if (myVideoView != null) {
                customViewCallback.onCustomViewHidden();
                return;
            }
            FrameLayout normalView = findViewById(R.id.web_filechooser);
            if (normalView == null) {
                customViewCallback.onCustomViewHidden();
                return;
            }
            ViewGroup viewGroup = (ViewGroup) normalView.getParent();
            if (viewGroup == null) {
                customViewCallback.onCustomViewHidden();
                return;
            }
            normalView.setVisibility(View.GONE);
            viewGroup.addView(view);
            myVideoView = view;
            callback = customViewCallback;
        }

        // Reverses onShowCustomView: it removes the video view, shows web_filechooser again and
        // tells the engine the view is gone. It does nothing unless both the view and its callback
        // are held.
        @Override
        public void onHideCustomView() {
            if (myVideoView == null || callback == null) {
                return;
            }
            ViewGroup viewGroup = (ViewGroup) myVideoView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(myVideoView);
            }
            FrameLayout normalView = findViewById(R.id.web_filechooser);
            if (normalView != null) {
                normalView.setVisibility(View.VISIBLE);
            }
            myVideoView = null;
            callback.onCustomViewHidden();
            callback = null;
        }
    };

    /**
     * A maximum of 100 matches page-load progress given as a percentage.
     */
    private void initProgressBar() {
        mPageLoadingProgressBar.setMax(100);
        Drawable mProgressBarDrawable = ContextCompat.getDrawable(this, R.drawable.color_progressbar);
        mPageLoadingProgressBar.setProgressDrawable(mProgressBarDrawable);
    }

    /**
     * 弹出照片选择
     */
    private void showPhotoSelectDialog() {
        // Item 0 opens the camera and item 1 opens the album. Cancelling the dialog answers the
        // pending upload with null.
        new MaterialDialog.Builder(this)
                .items("拍照", "图库")
                .cancelListener(di -> dealWithCancel())
                .itemsCallback((dialog, view, which, text) -> {
                    switch (which) {
                        case 0:
                            takePicture();
                            break;
                        case 1:
                            selectPicture();
                            break;
                        default:
                            break;
                    }
                }).show();
    }

    /**
     * 打开照相机
     */
    private void takePicture() {
        // Rebuilds the setting with only the camera setting and passes 1 to
        // maxSelectablePerMediaType. The result comes back through requestLauncherACR to
        // selectImageBack or cancelSelectImage.
        mGlobalSetting = MultiMediaSetting.from(BrowserActivity.this)
                .choose(MimeType.ofImage());
        mGlobalSetting.cameraSetting(cameraSetting);
        // 压缩图片
        mGlobalSetting.setOnImageCompressionListener(new OnImageCompressionCompressor());
        // 最大可选的照片数
        // 选择照片
        mGlobalSetting.imageEngine(new Glide4Engine()).maxSelectablePerMediaType(null, 1,
                0, 0, 0, 0, 0).forResult(requestLauncherACR);
    }

    /**
     * Converts each picked item to a file Uri through its real path. An empty list gives the array
     * callback an empty array and the single-Uri callback null; for the single callback, only the
     * first item is used.
     */
    @Override
    protected void selectImageBack(@Nullable List<LocalMedia> result) {
        super.selectImageBack(result);
        if (uploadFileAboveL != null && result != null) {
            Uri[] uris = new Uri[result.size()];
            for (int i = 0; i < result.size(); i++) {
                uris[i] = Uri.fromFile(new File(ToolUtils.getFileRealPath(mContext, result.get(i))));
            }
            uploadFileAboveL.onReceiveValue(uris);
            uploadFileAboveL = null;
        }
        if (uploadFile != null) {
            uploadFile.onReceiveValue(result == null || result.isEmpty() ? null : Uri.fromFile(new File(ToolUtils.getFileRealPath(mContext, result.get(0)))));
            uploadFile = null;
        }
    }

    /**
     * Cancelling the media picker answers the pending upload with null so the page's file input
     * can be used again.
     */
    @Override
    protected void cancelSelectImage() {
        super.cancelSelectImage();
        dealWithCancel();
    }

    /**
     * 弹出相册图片或文件选择
     */
    private void showJDialog() {
        // Position 0 opens the album, position 1 opens the document picker, and any other position
        // cancels the pending upload.
        SelectTitleBottomSheetFragment dialogFragment = SelectTitleBottomSheetFragment
                .getNewInstance(new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.open_ary))),
                        (holder, item, position) -> {
                            switch (position) {
                                case 0:
                                    selectPicture();
                                    break;
                                case 1:
                                    onPickDoc();
                                    break;
                                default:
                                    dealWithCancel();
                                    break;
                            }
                        });
        dialogFragment.show(getSupportFragmentManager(), "");
    }

    /**
     * 按钮事件注册
     */
    private void initBtnListenser() {
        // The toolbar buttons start dimmed and home starts disabled; the first onPageFinished call
        // sets their real state.
        if (Integer.parseInt(android.os.Build.VERSION.SDK) >= 16) {
            mBack.setAlpha(disable);
            mForward.setAlpha(disable);
            mHome.setAlpha(disable);
        }
        mHome.setEnabled(false);
        // On focus, the field shows the current URL, or is emptied on the home page, and the Go
        // button appears. When the web view has no URL yet, the handler returns after showing Go
        // and leaves the text unchanged. On blur, the shortened page title is shown and the
        // keyboard is hidden.
        mUrl.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                mGo.setVisibility(View.VISIBLE);
                // 这里将网址换成域名
                if (mWebView.getUrl() == null)
                    return;
                if (mWebView.getUrl().equalsIgnoreCase(mHomeUrl)) {
                    mUrl.setText("");
                    mGo.setText("首页");
                    mGo.setTextColor(0x6f0f0f0f);
                } else {
                    mUrl.setText(mWebView.getUrl());
                    mGo.setText("进入");
                    mGo.setTextColor(0x6f0000cd);
                }
            } else {
                mGo.setVisibility(View.GONE);
                String title = mWebView.getTitle();
                if (title != null && title.length() > MAX_LENGTH)
                    mUrl.setText(title.subSequence(0, MAX_LENGTH) + "...");
                else
                    mUrl.setText(title);
                // 隐藏输入法
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        });
        // Updates the Go label as the user types: "请输入网址" while the field is empty and "进入"
        // otherwise.
        mUrl.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {

                String tmpString = null;
                if (mUrl.getText() != null) {
                    tmpString = mUrl.getText().toString();
                }
                if (tmpString == null || tmpString.equalsIgnoreCase("")) {
                    mGo.setText("请输入网址");
                    mGo.setTextColor(0x6f0f0f0f);
                } else {
                    mGo.setText("进入");
                    mGo.setTextColor(0x6f0000cd);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

        });
    }

    /**
     * Time of the last back press that showed the exit toast, used for press-twice-to-exit.
     */
    private Long exitTime = 0L;

    /**
     * Checks run in this order: guest-back finishes at once and ignores history; otherwise the web
     * history is used; otherwise, outside double-check mode, default back handling applies. In
     * double-check mode, a press at t=10000 shows the toast, and a second press at t=11500 (1500
     * ms later, not more than 2000) exits the app. Because exitTime starts at 0, the first press
     * always shows the toast.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isAllowGuestBack) {
                finish();
                return true;
            } else if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
                changGoForwardButton(mWebView);
                return true;
            } else if (!isDoubleCheckBack) {
                return super.onKeyDown(keyCode, event);
            } else {
                if (System.currentTimeMillis() - exitTime > 2000) {
                    ToastUtils.show(R.string.press_again_to_exit);
                    exitTime = System.currentTimeMillis();
                    return true;
                } else {
                    AppUtils.exitApp();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * When an existing instance receives a new intent, only its data URL is loaded. The title and
     * flags from the new intent are not re-read.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }
        if (mWebView != null && intent.getData() != null) {
            mWebView.loadUrl(intent.getData().toString());
        }
    }

    /**
     * Releases the web view, the speech engine and the location client. IS_USE_SCHOOL_MAP is reset
     * to false whether or not the emergency page set it, and LocationWebSocketService is left
     * running.
     */
    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        if (mLocationClient != null) {
            if (myLocationListener != null) {
                mLocationClient.unRegisterLocationListener(myLocationListener);
            }
            mLocationClient.stop();
        }
        preferences.edit().putBoolean("IS_USE_SCHOOL_MAP", false).apply();
        super.onDestroy();
    }

    /**
     * 工具栏与标题栏的点击事件
     */
    @OnClick({R.id.header_back, R.id.header_right, R.id.editUrl1, R.id.btnGo1, R.id.navigation1, R.id.progressBar1,
            R.id.webView1, R.id.logView1, R.id.btnBack1, R.id.btnForward1, R.id.btnMore, R.id.btnHome1, R.id.btnExit1,
            R.id.toolbar1})
    public void onClick(View view) {
        // Only the listed cases act; the other bound ids reach the default branch and do nothing.
        switch (view.getId()) {
            case R.id.btnBack1:
                if (mWebView != null && mWebView.canGoBack())
                    mWebView.goBack();
                break;
            case R.id.btnForward1:
                if (mWebView != null && mWebView.canGoForward())
                    mWebView.goForward();
                break;
            case R.id.btnExit1:
                // Kills the whole app process, not just this screen.
                android.os.Process.killProcess(android.os.Process.myPid());
                break;
            case R.id.header_back:
                // On document-preview pages, header back steps back through the web history and
                // only finishes the screen when there is no history left.
                if (!EmptyUtil.isNullOrEmpty(mWebView.getUrl()) && mWebView.getUrl().contains("https://docs.example/dcscloud/view/preview/")) {
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        finish();
                    }
                    break;
                }
                finish();
                break;
            case R.id.btnGo1:
                // The text is loaded as typed, with no scheme added.
                String url = mUrl.getText().toString();
                mWebView.loadUrl(url);
                mWebView.requestFocus();
                break;
            case R.id.btnMore:
                ToastUtils.show("更多");
                break;
            case R.id.btnHome1:
                if (mWebView != null)
                    mWebView.loadUrl(mHomeUrl);
                break;
            default:
                break;
        }
    }

    /**
     * 打开相册
     */
    private void selectPicture() {
        // Same as takePicture but with the album setting added, so the user can pick from the
        // album. The limit passed is again 1.
        mGlobalSetting = MultiMediaSetting.from(BrowserActivity.this)
                .choose(MimeType.ofImage());
        mGlobalSetting.albumSetting(albumSetting);
        mGlobalSetting.cameraSetting(cameraSetting);
        // 压缩图片
        mGlobalSetting.setOnImageCompressionListener(new OnImageCompressionCompressor());
        // 选择照片
        mGlobalSetting.imageEngine(new Glide4Engine()).maxSelectablePerMediaType(null, 1,
                0, 0, 0, 0, 0).forResult(requestLauncherACR);
    }

    /**
     * Files counted against the one-attachment limit in onPickDoc.
     */
    private ArrayList<Uri> docPaths = new ArrayList<>();

    /**
     * count is 1 minus the number already held. With an empty list, for example, one file may be
     * picked. On Android 12 and later, DocumentPickerHelper answers through its listener; older
     * versions use FilePickerBuilder, whose result arrives in onActivityResult with
     * REQUEST_CODE_DOC.
     */
    public void onPickDoc() {
        //最多可选择1个文件
        int count = 1 - docPaths.size();
        if (docPaths.size() == 1) {
            ToastUtils.show("已达附件上传上限 1 件");
            dealWithCancel();
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            documentPickerHelper.pickDocument();
        } else {
            FilePickerBuilder.Companion.getInstance().setMaxCount(count)
                    //本地文件已选中的文件
                    .setSelectedFiles(docPaths)
                    .enableDocSupport(true)
                    .setActivityTheme(R.style.LibAppTheme)
                    .pickFile(this);
        }
    }

    /**
     * Answers both pending upload callbacks with null and clears them. It does nothing when
     * neither is pending, so calling it more than once is harmless.
     */
    private void dealWithCancel() {
        if (uploadFileAboveL != null) {
            uploadFileAboveL.onReceiveValue(null);
            uploadFileAboveL = null;
        }
        if (uploadFile != null) {
            uploadFile.onReceiveValue(null);
            uploadFile = null;
        }
    }

    /**
     * 统一使用此方法将数据回传给JavaScript
     * callback util the native data to the JavaScript
     *
     * @param data     需要返回给JS的数据
     * @param function JS暴露的方法名称，不可为空
     */
    public void sendDataToJs(String data, String function, X5WebView mWebFragment) {
        //data为返回给JS的json字符串
        //此处需要注意function,它为约定的方法名，不可为空
        if (function == null || mWebFragment == null) {
            return;
        }
        // The data string is JSON-encoded a second time, so the page receives a string literal.
        // For example, data {"a":1} with function cb runs javascript:cb("{\"a\":1}"), and the page
        // must parse the argument itself. A null function or web view sends nothing, and the
        // script's return value is ignored.
        function = String.format("javascript:%s(%s)", function, GsonUtils.toJson(data));
        mWebFragment.evaluateJavascript(function, value -> {

        });
    }

    /**
     * 以androidEvent自定义事件的形式向H5派发数据
     *
     * @param type 事件类型
     * @param data 事件数据
     */
    public void sendEventToH5(String type, String data) {
        // Sends JsDataInfo, serialised twice, as the detail of an androidEvent dispatched on
        // window. The listener therefore reads event.detail as a JSON string containing the type
        // and data. Failures are only logged.
        if (mWebView == null) {
            return;
        }
        try {
            JsDataInfo info = new JsDataInfo();
            info.setType(type);
            info.setData(data);
            String javascript = "const event = new CustomEvent('androidEvent', { detail: " + GsonUtils.toJson(GsonUtils.toJson(info))
                    + "});window.dispatchEvent(event);";
            mWebView.evaluateJavascript(javascript, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 供H5调用的原生接口
     */
    private class AndroidInterface {


        /**
         * Methods the page reaches as window.AndroidInterface; those that touch speech or views
         * move to the UI thread with runOnUiThread. Here, message is the JS callback name for
         * location fixes, stored only after the location permissions are granted. Each call
         * replaces permissionResultListener, and the location listener also starts
         * LocationWebSocketService when the page is the emergency page.
         */
        @JavascriptInterface
        public void getLocation(String message) {
            KLog.d("getLocation: " + message);
            if (privacyPolicy) {
                permissionResultListener = (granted, denied) -> {
                    if (!denied.isEmpty()) {
                        Utils.showDialog(BrowserActivity.this, "请设置应用权限");
                        return;
                    }
                    jsCallbackFunctionName = message;
                    startLocationUpdates();

                    KLog.d("" + mWebView.getUrl());
                    KLog.d("" + mWebView.getOriginalUrl());
                    if (ToolUtils.getEmptyCheck(mWebView.getOriginalUrl()).contains("https://emergency.example/ydyjzhpt/?token=")) {//开启定位推送服务
                        if (!ServiceUtils.isServiceRunning(LocationWebSocketService.class)) {
                            KLog.d("开启Socket监听");
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                KLog.d("开启前台服务");
                                mContext.startForegroundService(new Intent(mContext, LocationWebSocketService.class));
                            } else {
                                ServiceUtils.startService(LocationWebSocketService.class);
                            }
                        }
                    }
                };
                // Android 14 and later also asks for FOREGROUND_SERVICE_LOCATION because the
                // listener may start the location service in the foreground.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    permissionLauncher.launch(new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.FOREGROUND_SERVICE_LOCATION
                    });
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    permissionLauncher.launch(new String[]{
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                    });
                } else {
                    permissionLauncher.launch(new String[]{
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                    });
                }
            } else {
                showPrivacy();
            }
        }

        /**
         * Stops fixes and drops the listener. Because myLocationListener is then null, a later
         * startLocationUpdates or onDestroy stops the client without unregistering anything.
         */
        @JavascriptInterface
        public void stopLocationUpdates() {
            try {
                KLog.d("stopLocationUpdates");
                if (!EmptyUtil.isNullOrEmpty(mLocationClient) && !EmptyUtil.isNullOrEmpty(myLocationListener)) {
                    mLocationClient.unRegisterLocationListener(myLocationListener);
                    mLocationClient.stop();
                }
                myLocationListener = null;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * In entry-screen mode the login screen is opened before this screen finishes. Otherwise
         * the screen just finishes.
         */
        @JavascriptInterface
        public void finishAllPage() {
            try {
                KLog.d("", "finishAllPage");
                if (isDoubleCheckBack) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * message is JSON read into DownloadUrlParamsInfo. The file is saved under the last path
         * segment of its fileName, and any failure is only logged.
         */
        @JavascriptInterface
        public void downloadFileToLocalDevice(String message) {
            try {
                KLog.json(message);
                DownloadUrlParamsInfo info = GsonUtils.fromJson(message, DownloadUrlParamsInfo.class);
                JFileUtils.downloadFile2(mContext, info.getUrl(), FileUtils.getFileName(info.getFileName()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void checkSignRule() {
            try {
                mContext.startActivity(new Intent(mContext, SignRuleActivity.class));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        /**
         * 在新的浏览页打开链接
         *
         * @param mess 包含url与title的json
         */
        @JavascriptInterface
        public void startBrowser(String mess) {
            // Opens the URL from the JSON in a new BrowserActivity with its header hidden. A value
            // that does not pass RegexUtils.isURL is ignored.
            try {
                WebviewStartBrowserToolInfo info = GsonUtils.fromJson(mess, WebviewStartBrowserToolInfo.class);
                if (!RegexUtils.isURL(info.getUrl())) {
                    return;
                }
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getUrl()), mContext, BrowserActivity.class)
                        .putExtra("title", info.getTitle())
                        .putExtra("isHideActivityTitle", true)
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Blank text is ignored. QUEUE_FLUSH cuts off whatever is being spoken, and the utterance
         * id is "h5-" plus the current milliseconds, which keeps ids distinct between calls.
         */
        @JavascriptInterface
        public void speak(String mess) {
            if (mess == null || mess.trim().isEmpty()) {
                return;
            }
            runOnUiThread(() -> {
                if (!ttsReady) {
                    return;
                }
                String id = "h5-" + System.currentTimeMillis();
                Bundle params = new Bundle();
                params.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, id);
                textToSpeech.speak(mess, TextToSpeech.QUEUE_FLUSH, params, id);
            });
        }

        /**
         * Stops speech on the UI thread. Text already dropped by speak is not affected.
         */
        @JavascriptInterface
        public void stop() {
            runOnUiThread(() -> {
                if (textToSpeech != null) {
                    textToSpeech.stop();
                }
            });
        }

        /**
         * Clamps the rate to between 0.5 and 2.0: 3.0 becomes 2.0, 0.2 becomes 0.5, and 1.5 is
         * unchanged.
         */
        @JavascriptInterface
        public void setSpeechRate(float rate) {
            runOnUiThread(() -> {
                if (textToSpeech != null) {
                    // 可选范围：0.5 - 2.0
                    float newRate = Math.max(0.5f, Math.min(rate, 2.0f));
                    textToSpeech.setSpeechRate(newRate);
                }
            });
        }

        /**
         * Lets the page check whether speak will do anything before calling it.
         */
        @JavascriptInterface
        public boolean isReady() {
            return ttsReady;
        }

        @JavascriptInterface
        public void keepScreenOn() {
            try {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void stopScreenOn() {
            try {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Once location permissions are granted, sends the status-bar height, Wi-Fi addresses,
         * SSID, router BSSID and token as LocalDeviceInfo JSON to the fixed function
         * receiveStatusBarHeight. The onEvent variant sends the same data to a function name
         * chosen by the page.
         */
        @JavascriptInterface
        public void getLocalDeviceInfo() {
            try {
                runOnUiThread(() -> {
                    if (privacyPolicy) {
                        permissionResultListener = (granted, denied) -> {
                            if (!denied.isEmpty()) {
                                Utils.showDialog(BrowserActivity.this, "请设置应用权限");
                                return;
                            }
                            String statusBarHeight = String.valueOf(StatusBarUtil.getStatusBarHeight(mContext));
                            String json = GsonUtils.toJson(new LocalDeviceInfo(statusBarHeight,
                                    NetworkUtils.getIpAddressByWifi(),
                                    DeviceUtils.getMacAddress(),
                                    NetworkUtils.getGatewayByWifi(),
                                    NetworkUtils.getNetMaskByWifi(),
                                    NetworkUtils.getServerAddressByWifi(),
                                    NetworkUtils.getSSID(),
                                    new WifiAddressUtil(mContext).getRouterBssid(), viewModel.getToken()));
                            KLog.json(json);
                            sendDataToJs(json, "receiveStatusBarHeight", mWebView);
                        };
                        permissionLauncher.launch(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION});
                    } else {
                        showPrivacy();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        /**
         * JS通知App刷新，那么JS传递类型为 h5RefreshCallback
         * JS notifies the App to refresh, and then JS passes the type as h5RefreshCallback
         *
         * @param type 事件类型
         */
        @JavascriptInterface
        public void onEvent(String type) {
            // Single-argument form: only the refresh type is recognised, and it is logged.
            runOnUiThread(() -> {
                try {
                    switch (type) {
                        case EVENT_H5_REFRESH_CALLBACK:
                            KLog.d("服务主动刷新");
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }

        /**
         * JS通过这个方法通知原生执行对应事件
         *
         * @param type 事件类型
         * @param mess 需要传过来的参数 The parameters that need to be passed
         */
        @JavascriptInterface
        public void onEvent(String type, String mess) {
            // Runs each event on the UI thread. A return inside a case exits the posted task,
            // which ends the event with no effect, and exceptions such as a null type or bad JSON
            // are logged and dropped.
            runOnUiThread(() -> {
                try {
                    switch (type) {
                        case EVENT_H5_REFRESH_CALLBACK:
                            KLog.d("服务主动刷新");
                            break;
                        case EVENT_START_MIAN_ACTIVITY:
                            KLog.d("", "startMainActivity");
                            startActivity(new Intent(mContext, MainActivity.class));
                            finish();
                            break;
                        case EVENT_START_LONGIN_ACTIVITY:
                            KLog.d("", "startLoginActivity");
                            startActivity(new Intent(mContext, LoginActivity.class));
                            finish();
                            break;
                        // mess is a JSON map, and its id selects the native screen through
                        // StartActUtils. This screen also finishes only for the two ids listed.
                        case EVENT_START_ORIGIN_BUSINESS:
                            if (EmptyUtil.isNullOrEmpty(mess)) {
                                return;
                            }
                            HashMap<String, String> originBusinessParams = GsonUtils.fromJson(mess, new TypeToken<HashMap<String, String>>() {
                            }.getType());
                            if (EmptyUtil.isNullOrEmpty(originBusinessParams.get("id"))) {
                                return;
                            }
                            StartActUtils.startActivityUtil(mContext, ToolUtils.getEmptyCheck(originBusinessParams.get("id")));
                            if ("TEACHER_WISDOM_AI_WORKBENCH".equals(originBusinessParams.get("id")) || "7300".equals(originBusinessParams.get("id"))) {
                                KLog.d("", "startOriginBusiness");
                                finish();
                            }
                            break;
                        case EVENT_START_ORIGIN_DETAIL:
                            if (EmptyUtil.isNullOrEmpty(mess)) {
                                return;
                            }
                            StartActUtils.startActivityTodo(mContext, mess);
                            break;
                        // An optional "message" from mess is shown as a toast, and the app
                        // relaunches whether or not mess was given.
                        case EVENT_RELAUNCH_APP:
                            if (!EmptyUtil.isNullOrEmpty(mess)) {
                                HashMap<String, String> relaunch = GsonUtils.fromJson(mess, new TypeToken<HashMap<String, String>>() {
                                }.getType());
                                if (!EmptyUtil.isNullOrEmpty(relaunch.get("message"))) {
                                    ToastUtils.show(relaunch.get("message"));
                                }
                            }
                            AppUtils.relaunchApp();
                            break;
                        // mess is the JS function name that receives the device info after the
                        // location permissions are granted.
                        case EVENT_GET_LOCAL_DEVICE_INFO:
                            if (privacyPolicy) {
                                permissionResultListener = (granted, denied) -> {
                                    if (!denied.isEmpty()) {
                                        Utils.showDialog(BrowserActivity.this, "请设置应用权限");
                                        return;
                                    }
                                    String statusBarHeight = String.valueOf(StatusBarUtil.getStatusBarHeight(mContext));
                                    String json = GsonUtils.toJson(new LocalDeviceInfo(statusBarHeight,
                                            NetworkUtils.getIpAddressByWifi(),
                                            DeviceUtils.getMacAddress(),
                                            NetworkUtils.getGatewayByWifi(),
                                            NetworkUtils.getNetMaskByWifi(),
                                            NetworkUtils.getServerAddressByWifi(),
                                            NetworkUtils.getSSID(),
                                            new WifiAddressUtil(mContext).getRouterBssid(), viewModel.getToken()));
                                    KLog.json(json);
                                    // mess为JS回调方法名
                                    sendDataToJs(json, mess, mWebView);
                                };
                                permissionLauncher.launch(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION});
                            } else {
                                showPrivacy();
                            }
                            break;
                        case EVENT_LOCATION_UPDATES:
                            break;
                        // A non-empty "message" is required. "align" and "secondActionTitle" are
                        // optional, and the title falls back to the standard positive label. Taps
                        // on the dialog's items do nothing here.
                        case EVENT_SHOW_LOCAL_MESSAGE_DIALOG:
                            if (EmptyUtil.isNullOrEmpty(mess)) {
                                return;
                            }
                            HashMap<String, String> messageParams = GsonUtils.fromJson(mess, new TypeToken<HashMap<String, String>>() {
                            }.getType());
                            if (EmptyUtil.isNullOrEmpty(messageParams.get("message"))) {
                                return;
                            }
                            ShowServiceNoticeDialog.getNewIntent(new DialogBuilderParams()
                                            .setDialogTitle("提示")
                                            .setShowContentDescription(true)
                                            .setDialogContentDescription(messageParams.get("message"))
                                            .setDialogContentAlign(messageParams.get("align"))
                                            .setFirstActionColor(R.color.dialog_main_color)
                                            .setFirstActionTitle(getString(R.string.dialog_negative))
                                            .setSecondActionColor(R.color.white)
                                            .setSecondActionTitle(ToolUtils.getEmptyCheck(messageParams.get("secondActionTitle"), getString(R.string.dialog_positive))),
                                    new RecyclerViewHolder.OnItemClickListener<String>() {
                                        @Override
                                        public void onItemClick(@NonNull View view, @NonNull String item, int position) {
                                        }
                                    }).show(getSupportFragmentManager(), "");
                            break;
                        // After camera permission, the scanner opens with code 50001, and
                        // onActivityResult passes the scanned text back to the page.
                        case EVENT_SCAN_QR_CODE:
                            if (privacyPolicy) {
                                permissionResultListener = (granted, denied) -> {
                                    if (!denied.isEmpty()) {
                                        Utils.showDialog(BrowserActivity.this, "请设置应用权限");
                                        return;
                                    }
                                    // 扫码结果回传给H5
                                    Utils.showScanActivityByResult(BrowserActivity.this, 50001);
                                };
                                permissionLauncher.launch(new String[]{Manifest.permission.CAMERA});
                            } else {
                                showPrivacy();
                            }
                            break;
                        // mess is read into WebviewStartBusinessToolInfo. The ViewModel looks up
                        // the service by its matter id, with "功能详情" as the default title.
                        case EVENT_START_BUSINESS:
                            WebviewStartBusinessToolInfo info = GsonUtils.fromJson(mess, WebviewStartBusinessToolInfo.class);
                            if (EmptyUtil.isNullOrEmpty(info)) {
                                return;
                            }
                            KLog.json(mess);
                            viewModel.getServiceAndApp(info.getMatterId(), ToolUtils.getEmptyCheck(info.getTitle(), "功能详情"), BrowserActivity.this);
                            break;
                        // After camera permission, the scanner opens with code 50002, and
                        // onActivityResult routes the scanned text to native screens instead of
                        // the page.
                        case EVENT_SCAN_FUNCTION:
                            if (privacyPolicy) {
                                permissionResultListener = (granted, denied) -> {
                                    if (!denied.isEmpty()) {
                                        Utils.showDialog(BrowserActivity.this, "请设置应用权限");
                                        return;
                                    }
                                    // 扫一扫，由原生处理扫码结果
                                    Utils.showScanActivityByResult(BrowserActivity.this, 50002);
                                };
                                permissionLauncher.launch(new String[]{Manifest.permission.CAMERA, });
                            } else {
                                showPrivacy();
                            }
                            break;
                        // The new screen hides its header unless the JSON gives a non-empty
                        // isHideOriginHeader value, in which case that value is used.
                        case EVENT_START_BROWSER:
                            KLog.json(mess);
                            WebviewStartBrowserToolInfo browserToolInfo = GsonUtils.fromJson(mess, WebviewStartBrowserToolInfo.class);
                            if (!RegexUtils.isURL(browserToolInfo.getUrl())) {
                                return;
                            }
                            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(browserToolInfo.getUrl()), mContext, BrowserActivity.class)
                                    .putExtra("title", ToolUtils.getEmptyCheck(browserToolInfo.getTitle()))
                                    .putExtra("isHideActivityTitle", !EmptyUtil.isNullOrEmpty(browserToolInfo.isHideOriginHeader()) ? browserToolInfo.isHideOriginHeader() : true)
                            );
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * 扫码、选图与选文件的结果回调
     *
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the scanner results (50001 and 50002), the older file input (0) and the document
        // picker (REQUEST_CODE_DOC). Extras are read only when data is present.
        super.onActivityResult(requestCode, resultCode, data);
        Bundle bundle = null;
        if (!EmptyUtil.isNullOrEmpty(data)) {
            bundle = data.getExtras();
        }
        switch (requestCode) {
            case 50001://H5发起的扫码，结果回传给H5
                //解析扫描结果
                if (data == null || bundle == null) {
                    return;
                }
                // SCAN_RESULT_CODE 0 means a scan result is attached. The text is then delivered
                // twice: once as an androidEvent and once as a call to the global startScanQrCode
                // function with LocalScanInfo JSON.
                int errorCode = data.getIntExtra("SCAN_RESULT_CODE", 0);
                String res = null;
                if (errorCode == 0) {
                    HmsScan hmsScan = data.getParcelableExtra("SCAN_RESULT");
                    res = hmsScan.getOriginalValue();
                }
                //处理扫描结果
                if (EmptyUtil.isNullOrEmpty(res)) {
                    return;
                }
                KLog.d(res);
                sendEventToH5(EVENT_SCAN_QR_CODE, res);
                sendDataToJs(GsonUtils.toJson(new LocalScanInfo(res)), EVENT_SCAN_QR_CODE, mWebView);
                break;
            case 50002://扫一扫
                if (bundle == null) {
                    return;
                }
                // Code 2 asks for storage read permission instead of carrying a result. Whatever
                // permissionResultListener is stored at that point handles the answer.
                int result = data.getIntExtra("SCAN_RESULT_CODE", 0);
                if (result == 2) {
                    if (privacyPolicy) {
                        permissionLauncher.launch(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
                    } else {
                        showPrivacy();
                    }
                    return;
                }
                String scan = "";
                if (result == 0) {
                    HmsScan hmsScan = data.getParcelableExtra("SCAN_RESULT");
                    scan = hmsScan.getOriginalValue();
                }
                if (EmptyUtil.isNullOrEmpty(scan)) {
                    return;
                }
                KLog.d(scan);
                // The checks run top to bottom and match substrings, so the first match wins. A
                // URL containing "kaoqin" opens WebActivity here, before the generic URL branch is
                // reached. The text "ticket=ABC" reaches authScan with ticket "ABC".
                if (scan.contains("kaoqin") || scan.contains("tiwen")) {
                    // "&satoken=" and the token are appended directly to the scanned text, without
                    // checking for an existing query string.
                    String initUrl = scan + "&satoken=" + viewModel.getToken();
                    mContext.startActivity(new Intent(mContext, WebActivity.class).putExtra("tag", "详情").putExtra("url", initUrl));
                } else if (scan.contains("banpai")) {
                    String initUrl = scan + "&satoken=" + viewModel.getToken();
                    mContext.startActivity(new Intent(mContext, WebActivity.class).putExtra("tag", "详情").putExtra("url", initUrl));
                } else if (scan.contains("mlogin")) {
                    //登录二维码
                    Intent intent = new Intent(mContext, MandateActivity.class);
                    intent.putExtra("qrcode", scan);
                    startActivity(intent);
                } else if (scan.contains("huodong_qiandao")) {
                    ToastUtils.show("请选择需要签到的活动");
                    mContext.startActivity(new Intent(mContext, MyHuoDongActivity.class));
                } else if (scan.contains("/pages/groupLeave/studentSignIn")) {
                    // Only role 0 opens the studentSignIn page. Other roles get no response to
                    // this scan.
                    if (role == 0) {
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://student.example/xsxxgl-server/#" + scan + "&token=" + JUtils.getToken(mContext)), mContext, BrowserActivity.class)
                                .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)
                                .putExtra("title", "团组请假")
                                .putExtra("tag", "团组请假")
                                .putExtra("isBackWhenFinish", true)
                                .putExtra("url", "https://student.example/xsxxgl-server/#" + scan + "&token=" + JUtils.getToken(mContext)));
                    }
                } else if (scan.contains("ticket=")) {
                    if (role != 0) {
                        showCustomDialog("提示", "您好，学籍证明自助打印终端的登录权限仅限学生。当前您的账号身份为教师，若需办理相关证明，建议联系学校教务处（教师发展中心）或学生工作处（武装部）咨询教师通道的办理流程。", true, -1);
                        return;
                    }
                    authScan(mContext, scan.replace("ticket=", ""), mXh, mIdCard);
                } else if (scan.contains("rzsso=")) {
                    mContext.startActivity(new Intent(mContext, ServiceQRCodeShowLoginEnsureActivity.class).putExtra("content", scan));
                } else if ("https://repair.example/repairh5/pages/report/reportAdd".equals(scan)) {
                    StartActUtils.startActivityUtil(mContext, "6500");
                } else if (RegexUtils.isURL(scan)) {
                    mContext.startActivity(new Intent(mContext, WebActivity.class).putExtra("tag", "详情").putExtra("url", scan));
                } else if ("印鉴扫码登记".equals(scan)) {
                    mContext.startActivity(new Intent(mContext, YinJianUseAddActivity.class));
                } else {
                    // Text that matches no earlier branch is parsed as CapitalQRCodeModel JSON.
                    // Teachers go to the capital detail by id, or to the device page by deviceId;
                    // everyone else can only open the device page. A parse failure shows
                    // "无法解析该二维码".
                    try {
                        KLog.d(JUtils.getIsTeacher(mContext));
                        CapitalQRCodeModel capitalQRCodeModel = GsonUtils.fromJson(scan, CapitalQRCodeModel.class);
                        if (JUtils.getIsTeacher(mContext)) {
                            if (!EmptyUtil.isNullOrEmpty(capitalQRCodeModel.getId())) {
                                mContext.startActivity(new Intent(mContext, CapitalDetailActivity.class).putExtra("id", capitalQRCodeModel.getId()));
                            } else if (!EmptyUtil.isNullOrEmpty(capitalQRCodeModel.getDeviceId())) {
                                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ToolUtils.appendSaToken("http://campus.example/shixunh5/device-info/device-detail?id=" + capitalQRCodeModel.getDeviceId()) + viewModel.getToken()), mContext, BrowserActivity.class)
                                        .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)
                                        .putExtra("isHideActivityTitle", true)
                                );
                            }
                        } else {
                            if (!EmptyUtil.isNullOrEmpty(capitalQRCodeModel.getDeviceId())) {
                                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ToolUtils.appendSaToken("http://campus.example/shixunh5/device-info/device-detail?id=" + capitalQRCodeModel.getDeviceId()) + viewModel.getToken()), mContext, BrowserActivity.class)
                                        .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)
                                        .putExtra("isHideActivityTitle", true)
                                );
                            } else {
                                ToastUtils.show("无法解析该二维码");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show("无法解析该二维码");
                    }
                }
                break;
            // Older single-file input. A result code of 1 finishes the screen, but the upload
            // handling below still runs; OK delivers data.getData(), which may be null, and cancel
            // delivers null.
            case 0:
                if (resultCode == 1) {
                    finish();
                }
                if (resultCode == RESULT_OK) {
                    if (uploadFile != null) {
                        Uri uri = null;
                        if (data != null && resultCode == RESULT_OK) {
                            uri = data.getData();
                        }
                        uploadFile.onReceiveValue(uri);
                        uploadFile = null;
                    }
                } else if (resultCode == RESULT_CANCELED) {
                    if (uploadFile != null) {
                        uploadFile.onReceiveValue(null);
                        uploadFile = null;
                    }
                }
                break;
            // Every selected document Uri goes to the array callback. A non-OK result or missing
            // data cancels the pending upload.
            case FilePickerConst.REQUEST_CODE_DOC:
                if (resultCode == RESULT_OK && data != null) {
                    if (uploadFileAboveL != null) {
                        ArrayList<Uri> selected = data.getParcelableArrayListExtra("SELECTED_DOCS");
                        if (selected != null) {
                            final Uri[] uris = selected.toArray(new Uri[selected.size()]);
                            uploadFileAboveL.onReceiveValue(uris);
                            uploadFileAboveL = null;
                        }
                    }
                } else {
                    dealWithCancel();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Posts the ticket, xh and idCard with the token header while a progress dialog is shown, and
     * both callbacks dismiss the dialog. A reply with data shows its message, and a successful one
     * opens ShowLoginEnsureActivity with the ticket. A network error shows nothing beyond closing
     * the dialog.
     */
    private void authScan(Context context, String ticket, String xh, String idCard) {
        String url = "https://print.example/xjzzdy-server/sys/auth/mobile/scan";
        KLog.d(url);
        ToolUtils.showProgressDialog(context, context.getString(R.string.loading_function));
        OkHttpUtils
                .post()
                .url(url)
                .addParams("ticket", ticket)
                .addParams("xh", xh)
                .addParams("idCard", idCard)
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToolUtils.cancelProgressDialog();
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String s, int id) {
                        try {
                            KLog.json(s);
                            BaseResponse<LoginTicketInfo> loginTicketInfo = GsonUtils.fromJson(s, new TypeToken<BaseResponse<LoginTicketInfo>>() {
                            }.getType());
                            if (!EmptyUtil.isNullOrEmpty(loginTicketInfo.getData())) {
                                ToastUtils.show(loginTicketInfo.getData().getMsg());
                                if (loginTicketInfo.getData().isSuccess()) {
                                    context.startActivity(new Intent(context, ShowLoginEnsureActivity.class).putExtra("content", ticket));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ToolUtils.cancelProgressDialog();
                    }
                });
    }

    /**
     * The message "401" opens the login screen; this screen stays open underneath it.
     */
    @Override
    protected void onNetworkError(String message) {
        super.onNetworkError(message);
        if ("401".equals(message)) {
            ToastUtils.show("登录已过期，请重新登录");
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
        }
    }

    /**
     * The value "1" enables the privacy gate. Pending uploads are cancelled in either case, so a
     * file input blocked while the privacy prompt was shown is released.
     */
    @Override
    protected void ensurePrivacyPolicy(String ensurePrivacy) {
        super.ensurePrivacyPolicy(ensurePrivacy);
        KLog.d("ensure:" + ensurePrivacy);
        if ("1".equals(ensurePrivacy)) {
            privacyPolicy = true;
        }
        dealWithCancel();
    }

    /**
     * The web view pauses and resumes along with the activity.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    /**
     * Calls refreshWorkbenchData("") on every resume, including the first, which can happen before
     * the page has defined that function.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
        sendDataToJs("", "refreshWorkbenchData", mWebView);
    }
}
