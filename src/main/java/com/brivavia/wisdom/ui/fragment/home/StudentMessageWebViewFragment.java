/*
 * Shows a server page inside a WebView after a two-step sign-in. First it fetches a Base64 RSA
 * public key. It then encrypts the stored ID-card value with that key and posts it to get a page
 * URL and a token, and finally loads URL?token=. initViews starts this chain and configures the
 * WebView straight away; nothing is loaded until the second response succeeds. pageUrl, set from
 * that response, is shared with the chrome client, which grants a page's permission requests only
 * when scheme, host and port match. A progress dialog shown at the start is cancelled on each path
 * reachable from initViews.
 */
package com.brivavia.wisdom.ui.fragment.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.info.StudentRecordLoginModel;
import com.brivavia.wisdom.bean.info.StudentRecordLoginParams;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

public class StudentMessageWebViewFragment extends Fragment {

    @BindView(R.id.head_title_tv)
    TextView headTitleTv;
    @BindView(R.id.webView)
    WebView mWebView;

    /**
     * Base page URL, without the token. It stays null until the login response succeeds, and until
     * then isPageOrigin returns false, so every permission request is denied.
     */
    private String pageUrl;

    private final WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onPermissionRequest(PermissionRequest request) {
            // When the origin matches, every resource the page asked for is granted in one call.
            if (isPageOrigin(request.getOrigin())) {
                request.grant(request.getResources());
            } else {
                request.deny();
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Confirming at once and returning true tells the WebView the alert was handled, so no
            // dialog appears and the script carries on.
            result.confirm();
            return true;
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            return true;
        }
    };

    private WebViewClient webViewClient = new WebViewClient() {

        // Returning true stops the WebView from loading the URL. That happens for .apk links and
        // for the tel:, mailto: and other listed prefixes. Only tel: does anything more: it dials
        // the number after the prefix, so "tel:12345" becomes "12345". Anything else goes to
        // super, and the WebView loads it.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.endsWith(".apk")) {
                return true;
            } else if (url.startsWith("tel:")) {
                ToolUtils.showPhoneCall(requireContext(), url.replace("tel:", ""));
                return true;
            } else if (url.startsWith("mailto:")) {
                return true;
            } else if (url.startsWith("baidu")) {
                return true;
            } else
                return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            setupEventListeners(view);
        }

        private void setupEventListeners(WebView view) {
        }
    };

    private boolean isPageOrigin(Uri origin) {
        if (origin == null || pageUrl == null) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        return TextUtils.equals(origin.getScheme(), page.getScheme())
                && TextUtils.equals(origin.getHost(), page.getHost())
                && origin.getPort() == page.getPort();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student_message_webview, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initConstants();
        initViews();
    }

    private void initViews() {
        headTitleTv.setText(R.string.tab_new_notice);

        // Starts the key and login chain, which ends in loadUrl. The module name chooses which
        // branch in the callbacks continues.
        getBaseSystemEncrypted(requireContext(), "notify_student");

        mWebView.setWebChromeClient(webChromeClient);
        mWebView.setWebViewClient(webViewClient);
        // If the URL or Content-Disposition is empty, the file is opened by URL, with a name taken
        // from the URL. Otherwise the header is URL-decoded and its prefix stripped to name the
        // download. Example: "attachment;filename=report%20A.pdf" becomes "report A.pdf".
        mWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            if (EmptyUtil.isNullOrEmpty(url) || EmptyUtil.isNullOrEmpty(contentDisposition)) {
                KLog.d("url: " + url);
                JFileUtils.showFile(requireContext(), url, FileUtils.getFileName(url));
            } else {
                String fileName = FileUtils.getFileName(EncodeUtils.urlDecode(contentDisposition).replace("attachment;filename=", ""));
                JFileUtils.downloadFile2(requireContext(), url, fileName);
            }
        });

        WebSettings mSettings = mWebView.getSettings();
        mSettings.setAllowFileAccess(true);//启用WebView中的文件访问。
        mSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//设置WebView布局算法
        mSettings.setSupportZoom(true);//是否可以缩放，默认true
        mSettings.setBuiltInZoomControls(true);//是否显示缩放按钮，默认false
        mSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        mSettings.setSupportMultipleWindows(false);
        mSettings.setDomStorageEnabled(true);
        mSettings.setJavaScriptEnabled(true);
        mSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mSettings.setGeolocationEnabled(true);
        mSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // Creates the cookie sync manager and syncs, so cookies are in place before the page
        // loads.
        CookieSyncManager.createInstance(requireContext());
        CookieSyncManager.getInstance().sync();
        // Compatibility mode lets a secure page load some insecure sub-resources, such as images,
        // without blocking them all.
        mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    /**
     * GETs the public key with the user's token in the X-Access-Token header. On success it
     * continues to the login step, but only for the "notify_student" module. Otherwise it stops
     * there.
     */
    private void getBaseSystemEncrypted(Context context, String module) {
        String url = ApiService.getMentalHealthUrl("mobile_auth/public_key");
        KLog.d(url);

        // The dialog stays up across both requests. It is cancelled on an error, on a non-success
        // result, on a parse failure, or once the login response arrives.
        ToolUtils.showProgressDialog(context, context.getString(R.string.loading_function));

        OkHttpUtils
                .get()
                .url(url)
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);
                            JBaseResponse<String> model = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<String>>() {
                            }.getType());
                            if (model.getSuccess()) {
                                if ("notify_student".equals(module)) {
                                    getBaseSystemStudentToken(context, model.getResult(), module);
                                }
                            } else {
                                ToolUtils.cancelProgressDialog();
                            }
                        } catch (Exception e) {
                            ToolUtils.cancelProgressDialog();
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void getBaseSystemStudentToken(Context context, String base64Key, String module) {
        // Reads the ID card from the private "info" preferences under "cid". If it is absent, an
        // empty string is encrypted instead.
        SharedPreferences info = context.getSharedPreferences("info", Context.MODE_PRIVATE);

        String url = ApiService.getMentalHealthUrl("mobile_auth/stu_login");
        KLog.d(url);

        String idCard = info.getString("cid", "");

        StudentRecordLoginParams params = new StudentRecordLoginParams();
        // Decodes the Base64 key, RSA-encrypts the ID-card bytes with a 1024-bit key and PKCS1
        // padding, and sends the Base64 result as text. The bytes come from the platform default
        // charset. The key itself is also sent, in publicKeyBase64.
        params.setIdCard(ConvertUtils.bytes2String(EncryptUtils.encryptRSA2Base64(
                idCard.getBytes(),
                EncodeUtils.base64Decode(base64Key.getBytes()),
                1024,
                "RSA/None/PKCS1Padding")));
        params.setPublicKeyBase64(base64Key);
        params.setModule(module);
        String toJson = GsonUtils.toJson(params);

        KLog.json(toJson);

        // Posts the parameters as a JSON body, not as form fields.
        OkHttpUtils.postString()
                .url(url)
                .content(toJson)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToolUtils.cancelProgressDialog();
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Cancelled before parsing, so the dialog closes even when parsing
                            // then throws.
                            ToolUtils.cancelProgressDialog();

                            KLog.json(response);
                            JBaseResponse<StudentRecordLoginModel> model = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<StudentRecordLoginModel>>() {
                            }.getType());

                            if (model.getSuccess()) {
                                switch (module) {
                                    case "notify_student":
                                        pageUrl = model.getResult().getUrl();
                                        mWebView.loadUrl(model.getResult().getUrl() + "?token=" + model.getResult().getToken());
                                        break;
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.head_right_ic, R.id.head_right_scan_ic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_right_scan_ic:
                if (ToolUtils.isFastClick()) {

                }
                break;
            default:
                break;
        }
    }

    private void initConstants() {
    }
}
