/*
 * Shows the detail of one information item whose id arrives in the launching intent. onCreate
 * binds the views, runs initView to read the intent extras, and then runs initData to post the id
 * to the server. This order matters because initData uses the id and context that initView sets. A
 * successful, non-empty reply is stored in info, and bindViews fills the header fields and renders
 * the article HTML in the WebView, where links and downloads go to JFileUtils.showFile instead of
 * loading.
 */
package com.brivavia.wisdom.ui.activity.second;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.NewsDetailInfo;
import com.brivavia.wisdom.bean.model.NewsDetailModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.File_Adapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

public class InformationDetailActivity extends BaseActivity {

    /**
     * Set to this activity in initView, and used by the token lookup and the WebView callbacks.
     */
    Context context;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAddUserTitle)
    TextView tvAddUserTitle;
    @BindView(R.id.tvAddTimeTitle)
    TextView tvAddTimeTitle;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.recyclerView)
    MaxRecyclerView recyclerView;
    @BindView(R.id.ivWatchNumber)
    ImageView ivWatchNumber;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.contract_accessory_ll)
    LinearLayout contractAccessoryLl;
    /**
     * Null until a successful response arrives; bindViews reads it, so it must run only after this
     * is set.
     */
    private NewsDetailInfo info;

    private File_Adapter adapter;
    /**
     * Item id from the "id" intent extra, posted as the only request parameter.
     */
    String id;
    SharedPreferences preferences;
    private String mUrlAct;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_detail);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        context = this;

        preferences = getSharedPreferences("info", Context.MODE_PRIVATE);

        headerTitle.setText(R.string.base_information_detail);

        id = getIntent().getStringExtra("id");
        mUrlAct = getIntent().getStringExtra("url");


    }

    private void initData() {
        // The endpoint is built from a fixed action name and the stored token.
        String url = ApiService.getParamUrl("xyxm_show", JUtils.getToken(context));
        KLog.d(url);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only shows a toast; the no-data panel keeps the
                        // visibility the layout gave it.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("登录返回------>", response);
                            NewsDetailModel model = GsonUtils.fromJson(response, NewsDetailModel.class);
                            // The no-data panel shows on an unsuccessful or empty result. A parse
                            // exception is logged and also shows the panel.
                            if (model.isSuccess() && !EmptyUtil.isNullOrEmpty(model.getData())) {
                                info = model.getData();
                                bindViews();
                                rlNoData.setVisibility(View.GONE);
                            } else {
                                rlNoData.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            rlNoData.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    private void bindViews() {
        // Missing values show as empty text. The add time is formatted with the yyyy-MM-dd HH:mm
        // pattern only when it is present.
        tvTitle.setText(EmptyUtil.isNullOrEmpty(info.getTitleFirst()) ? "" : info.getTitleFirst());
        tvAddUserTitle.setText(EmptyUtil.isNullOrEmpty(info.getWriteuser()) ? "" : info.getWriteuser());
        tvAddTimeTitle.setText(!EmptyUtil.isNullOrEmpty(info.getAddtime()) ? TimeUtils.getTimeForStr(info.getAddtime(), "yyyy-MM-dd HH:mm") : "");
        tvNumber.setText("阅读 224");

        webView.getSettings().setJavaScriptEnabled(true);//设置WebView属性，能够执行Javascript脚本

        WebSettings webSettings = webView.getSettings();//Webview设置缩放，自适应屏幕
        // A wide viewport combined with overview mode fits the page to the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(false);
        String content = info.getAtcCnt();
        // Each captured font-size value is replaced only inside its font-size declaration. For
        // example, "font-size:12pt;" becomes "font-size:45px;", matching the body font size below,
        // and a "12pt" elsewhere stays.
        List<String> subUtil = getSubUtil(content, "font-size:(.*?);");
        // Duplicate captures are harmless: the first replace has already rewritten every
        // occurrence, so later passes find nothing.
        for (int i = 0; i < subUtil.size(); i++) {
            content = content.replace("font-size:" + subUtil.get(i) + ";", "font-size:45px;");
        }
        // The wrapper makes images full width with proportional height. It also sets a 45px body
        // font and 15px margins, so the rewritten inline sizes match the body.
        String htmlTxt = "<html><header><style type=\"text/css\"> img {width:100%;height:auto;}body {margin-right:15px;margin-left:15px;margin-top:15px;font-size:45px;}</style></header><body>" + content + "</body></html>";
        // Loading with a base URL lets relative links and images in the content resolve against
        // that base.
        webView.loadDataWithBaseURL("https://portal.example/legacy/app.mh.php", htmlTxt, "text/html", "utf-8", null);
        webView.setWebViewClient(new WebViewClient() {
            // Returning true stops the WebView from navigating. Each tapped link is passed to
            // showFile instead, with the file name taken from the URL.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                JFileUtils.showFile(context, url, FileUtils.getFileName(url));
                return true;
            }
        });
        // Downloads started by the page are handled the same way as tapped links.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> JFileUtils.showFile(context, url, FileUtils.getFileName(url)));
    }

    /**
     * Collects capture group 1 of each regex match in soap, in order, and returns an empty list
     * when nothing matches; the regex needs at least one group. The lazy .*? stops at the first
     * semicolon. For "a{font-size:12pt;}b{font-size:14px;}" it returns ["12pt", "14px"].
     */
    public List<String> getSubUtil(String soap, String regex) {
        List<String> list = new ArrayList<String>();
        Pattern pattern = Pattern.compile(regex);
        Matcher m = pattern.matcher(soap);
        while (m.find()) {
            list.add(m.group(1));
        }
        return list;
    }

    @OnClick(R.id.header_back)
    public void onViewClicked(View view) {
        // Only the back button is bound to this method, so it just closes the activity.
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
        }
    }
}
