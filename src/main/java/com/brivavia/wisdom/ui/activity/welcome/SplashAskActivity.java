/*
 * Shows a survey page in an X5 web view and then moves the user on to the safety-education PDF
 * step. onCreate reads the student id, builds the web view, and loads the survey URL with an
 * AES-encrypted token. In parallel it asks the server for the student's info. A non-empty dcwj in
 * that info, a page alert containing the completion text, or the next button leads to
 * jumpToNextStep. That method stores welcome_status "1", opens SplashPDFActivity and finishes.
 * Pressing back twice within two seconds leaves the app.
 */
package com.brivavia.wisdom.ui.activity.welcome;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.PersonInfoModel;
import com.brivavia.wisdom.cons.ApiWelcome;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GsonTypeAdapterFactory;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.tencent.X5WebView;
import com.socks.library.KLog;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.smtt.utils.TbsLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class SplashAskActivity extends BaseActivity {

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.base_approve_btn)
    Button btnApprove;
    @BindView(R.id.webView1)
    FrameLayout mViewParent;

    /**
     * Created in init rather than bound, and placed inside the mViewParent frame.
     */
    private X5WebView mWebView;
    @BindView(R.id.btnBack1)
    ImageButton mBack;
    @BindView(R.id.btnForward1)
    ImageButton mForward;
    @BindView(R.id.btnHome1)
    ImageButton mHome;
    @BindView(R.id.progressBar1)
    ProgressBar mPageLoadingProgressBar;
    @BindView(R.id.btnMore)
    ImageButton mMore;
    @BindView(R.id.btnExit1)
    ImageButton mExit;
    @BindView(R.id.toolbar1)
    LinearLayout toolbar1;
    @BindView(R.id.view_temp)
    View viewTemp;
    private SharedPreferences preferences;
    private String mStuId;
    /**
     * These fields hold the file-chooser callbacks the page hands over, one form for each chooser
     * entry point.
     */
    private ValueCallback<Uri> uploadFile;
    private ValueCallback<Uri[]> uploadFileAboveL;
    /**
     * This is the chrome client that stays on the web view, because the setWebChromeClient call
     * after the inline one in init replaces it.
     */
    private final WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            uploadFile = valueCallback;
            super.openFileChooser(valueCallback, acceptType, capture);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            uploadFileAboveL = filePathCallback;
            // Returning true tells the web view the app has taken over the chooser request.
            return true;
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public boolean onJsAlert(WebView arg0, String arg1, String arg2, JsResult arg3) {
            // arg2 is the alert message; the fast-click check keeps repeated alerts from calling
            // jumpToNextStep more than once in quick succession.
            if (!EmptyUtil.isNullOrEmpty(arg2) && arg2.contains("谢谢您的配合") && ToolUtils.isFastClick()) {
                jumpToNextStep();
            } else if (!EmptyUtil.isNullOrEmpty(arg2) && arg2.contains("请全部填选后再提交问卷")) {
                new MaterialDialog.Builder(mContext)
                        .title(arg2)
                        .build()
                        .show();
            }
            // Each alert is confirmed so the page script can continue, and returning true stops
            // the default alert dialog from also appearing.
            arg3.confirm();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView arg0, String arg1, String arg2, JsResult arg3) {
            return super.onJsConfirm(arg0, arg1, arg2, arg3);
        }

        @Override
        public boolean onJsPrompt(WebView arg0, String arg1, String arg2, String arg3, JsPromptResult arg4) {
            return super.onJsPrompt(arg0, arg1, arg2, arg3, arg4);
        }

        @Override
        public void onReceivedTitle(WebView arg0, String arg1) {
            super.onReceivedTitle(arg0, arg1);
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            super.onShowCustomView(view, customViewCallback);
        }
    };
    /**
     * Starts at zero, so the first back press is always more than 2000 ms after it and only shows
     * the toast.
     */
    private long exitTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_ask);
        ButterKnife.bind(this);
        initConstants();
        initViews();
        getPersonInfo();
    }

    private void initConstants() {
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        mStuId = preferences.getString("id", "");
    }

    private void initViews() {
        // Back is hidden and the next button is hidden too, so moving on depends on the page alert
        // or the server's dcwj value.
        headerBack.setVisibility(View.GONE);
        headerTitle.setText("问卷调查");
        headerRight.setVisibility(View.GONE);
        btnApprove.setText("下一步");
        btnApprove.setVisibility(View.GONE);
        init();
    }

    private void init() {
        mWebView = new X5WebView(this, null);
        mViewParent.addView(mWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Returning false lets the web view load every link itself instead of handing it
                // to another app.
                return false;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            View myVideoView;
            IX5WebChromeClient.CustomViewCallback callback;
            View myNormalView;

            @Override
            public boolean onJsConfirm(WebView arg0, String arg1, String arg2,
                                       JsResult arg3) {
                return super.onJsConfirm(arg0, arg1, arg2, arg3);
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                FrameLayout normalView = (FrameLayout) findViewById(R.id.web_filechooser);
                ViewGroup viewGroup = (ViewGroup) normalView.getParent();
                viewGroup.removeView(normalView);
                viewGroup.addView(view);
                myVideoView = view;
                myNormalView = normalView;
                callback = customViewCallback;
            }

            @Override
            public void onHideCustomView() {
                if (callback != null) {
                    callback.onCustomViewHidden();
                    callback = null;
                }
                if (myVideoView != null) {
                    ViewGroup viewGroup = (ViewGroup) myVideoView.getParent();
                    viewGroup.removeView(myVideoView);
                    viewGroup.addView(myNormalView);
                }
            }

            @Override
            public boolean onJsAlert(WebView arg0, String arg1, String arg2, JsResult arg3) {
                return super.onJsAlert(null, arg1, arg2, arg3);
            }
        });
        mWebView.setWebChromeClient(webChromeClient);
        // The download prompt only asks; the positive button does nothing, and the negative button
        // shows a cancel toast.
        mWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> new AlertDialog.Builder(mContext)
                .setTitle("是否允许下载？")
                .setPositiveButton("是", (dialog, which) -> {
                })
                .setNegativeButton("否", (dialog, which) -> ToastUtils.show("已取消下载")).show());
        WebSettings mWebSettings = mWebView.getSettings();
        // File access, DOM storage, JavaScript and geolocation are switched on for the survey
        // page; the cache and database paths use private app directories.
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebSettings.setSupportZoom(true);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setSupportMultipleWindows(false);

        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setGeolocationEnabled(true);
        mWebSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        mWebSettings.setAppCachePath(this.getDir("appcache", Context.MODE_PRIVATE).getPath());
        mWebSettings.setDatabasePath(this.getDir("databases", Context.MODE_PRIVATE).getPath());
        mWebSettings.setGeolocationDatabasePath(this.getDir("geolocation", Context.MODE_PRIVATE).getPath());
        mWebSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // Start time for the setup-cost log written after loadUrl.
        long time = System.currentTimeMillis();
        // Token for the survey page: "<stuId>_<yyyyMMdd>" encrypted with AES
        String string = mStuId + "_" +
                TimeUtils.getTimeForLong(System.currentTimeMillis(), "yyyyMMdd");
        // The date in the token is taken from the current time, so the token changes each day. For
        // example, an id "123" gives "123_" followed by eight date digits before encryption.
        byte[] encryptAES = EncryptUtils.encryptAES(string.getBytes(), "YOUR_AES_KEY_16B".getBytes(),
                "AES/ECB/PKCS5Padding", null);
        // The encrypted bytes are turned into a string by ConvertUtils before they are put into
        // the URL builder.
        String key = ConvertUtils.bytes2String(encryptAES);
        // The student id is passed in three argument positions, together with the encrypted key.
        String paramUrl = ApiWelcome.getParamUrlWithToken("survery_mobile", key, mStuId, mStuId, mStuId);
        KLog.d(string);
        mWebView.loadUrl(paramUrl);
        TbsLog.d("time-cost", "cost time: " + (System.currentTimeMillis() - time));
        // The cookie manager is created and synced after loadUrl has been called.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The web view's pause and resume follow the activity, and JavaScript is set again on each
        // resume.
        mWebView.onResume();
        WebSettings localWebSettings = mWebView.getSettings();
        localWebSettings.setJavaScriptEnabled(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();
        mWebView.getSettings().setLightTouchEnabled(false);
    }

    @Override
    public void onDestroy() {
        // mWebView is only assigned in init, so the null check covers a destroy that happens
        // before it was created.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @OnClick({R.id.base_approve_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.base_approve_btn:
                jumpToNextStep();
                break;
            default:
                break;
        }
    }

    private void getPersonInfo() {
        String url = ApiWelcome.getParamUrl("welcome", "getMyInfo");
        KLog.d(url);
        OkHttpUtils.get().addParams("stu_id", mStuId).url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    // Uses a Gson built with GsonTypeAdapterFactory instead of a plain fromJson
                    // call.
                    PersonInfoModel dataModel = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory())
                            .create().fromJson(response, new TypeToken<PersonInfoModel>() {
                            }.getType());
                    // If getData1 returns null, the resulting exception is caught below and the
                    // user stays on the survey.
                    if (!EmptyUtil.isNullOrEmpty(dataModel.getData1().getDcwj())) {
                        jumpToNextStep();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void jumpToNextStep() {
        // The status is saved before the next screen opens, and finish removes the survey from the
        // back stack so back cannot return to it.
        preferences.edit().putString("welcome_status", "1").apply();
        startActivity(new Intent(mContext, SplashPDFActivity.class)
                .putExtra("url_path", ApiWelcome.getParamUrl("welcome", "safePdf"))
                .putExtra("title", "安全教育"));
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a press at 10000 ms with exitTime 0 shows the toast and sets exitTime to
            // 10000; a press at 11500 is within 2000 ms, so the app exits.
            if (System.currentTimeMillis() - exitTime > 2000) {
                ToastUtils.show(R.string.press_again_to_exit);
                exitTime = System.currentTimeMillis();
            } else {
                moveTaskToBack(false);
                AppUtils.exitApp();
            }
            // Every back key-down is consumed, so the activity is never simply finished back to a
            // previous screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
