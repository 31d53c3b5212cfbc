/*
 * Reads the archive address from the "url" intent extra and shows it in a ScrollWebView through a
 * hosted pdf.js viewer page. The view has JavaScript on, fit-to-width layout and pinch zoom, and
 * the back header closes the screen. initConstant must run before bindView, because bindView
 * builds the viewer address from mUrl.
 */
package com.brivavia.wisdom.ui.activity.basicFunction.browser;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.ScrollWebView;
import com.socks.library.KLog;

/**
 * Shows a PDF in a WebView by loading a pdf.js viewer page given the passed archive url.
 */
public class ArchivesDetailActivity extends BaseActivity {

    private Context context;
    private SharedPreferences preferences;
    private String mUrl;

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;

    @BindView(R.id.web)
    ScrollWebView web;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_archives_detail);

        ButterKnife.bind(this);

        initConstant();

        bindView();

    }

    private void initConstant() {
        context = this;
        mUrl = getIntent().getStringExtra("url");
        KLog.d("具体url：", mUrl);
    }

    private void bindView() {

        headerTitle.setText("详情");

        // Uri.encode percent-encodes the archive address, so characters such as & or ? stay inside
        // the viewer's file parameter instead of splitting the query.
        web.loadUrl("http://mozilla.github.io/pdf.js/web/viewer.html?file=" + Uri.encode(mUrl));


        WebSettings settings = web.getSettings();
        // Wide viewport together with overview mode lays the page out at its own width, then zooms
        // out so it fits the screen.
        settings.setUseWideViewPort(true);

        settings.setLoadWithOverviewMode(true);

        // 启用JavaScript
        settings.setJavaScriptEnabled(true);

        //放大缩小
        //使用WebView内置的缩放组件
        settings.setBuiltInZoomControls(true);
        //支持缩放
        settings.setSupportZoom(true);
        // 隐藏缩放按钮
        settings.setDisplayZoomControls(false);

        // 设置WebView的客户端
        web.setWebViewClient(new WebViewClient() {

            // Loading the url in the same view and returning true keeps link navigation inside
            // this WebView instead of handing it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 在当前的webview中跳转到新的url
                view.loadUrl(url);
                return true;
            }

        });

        // Logged as soon as loadUrl returns, which does not wait for the page to finish loading.
        KLog.d("加载完毕");

        headerBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
