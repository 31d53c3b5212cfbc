/*
 * Hosts a single WebView that opens the URL from the intent and shows the intent's title in the
 * header. Link navigation stays inside the view, downloads go to the file preview helper, and the
 * back key walks the page history before it closes the screen.
 */
package com.brivavia.wisdom.ui.activity.basicFunction.browser;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;

/**
 * 网页详情：标题取 "tag"，地址取 "url"（网页、预览地址或 file:///android_asset 下的协议页面），
 * 页面内的链接在本页打开，下载交给文件预览。
 */
public class WebActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        webView = findViewById(R.id.webView);
        findViewById(R.id.header_back).setOnClickListener(v -> finish());
        String url = getIntent().getStringExtra("url");
        KLog.d(url);
        TextView headerTitle = findViewById(R.id.header_title);
        headerTitle.setText(ToolUtils.getEmptyCheck(getIntent().getStringExtra("tag")));

        // Wide viewport together with overview mode lets a page lay out at its own width and then
        // zoom out to fit the screen. Pinch zoom works, but the on-screen zoom buttons stay
        // hidden.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 在当前页面中打开链接
                view.loadUrl(url);
                // Returning true after loading the link here keeps it from being handed to another
                // app.
                return true;
            }
        });
        // The file name passed to the preview comes from the download URL, not from the
        // content-disposition header.
        webView.setDownloadListener((downloadUrl, userAgent, contentDisposition, mimetype, contentLength) ->
                JFileUtils.showFile(this, downloadUrl, FileUtils.getFileName(downloadUrl)));
        webView.loadUrl(ToolUtils.getEmptyCheck(url));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's history; only when there is none does the default
        // handling close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown to release its resources.
        webView.destroy();
        super.onDestroy();
    }
}
