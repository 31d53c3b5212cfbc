/*
 * Shows one content item fetched by id: the screen reads an id and a category key from its intent,
 * picks the detail endpoint for that key, posts the id, and on a successful reply fills the title,
 * time and author labels and renders the HTML body in a WebView. Attachments from the same reply
 * go into a list adapter, and a single attachment is opened straight away. A reply that is not a
 * success, or that throws while being handled, swaps the content area for the search button. Link
 * taps and downloads inside the body go to the app's file viewer instead of navigating the
 * WebView.
 */
package com.brivavia.wisdom.ui.activity.second;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.NewsDetailInfo;
import com.brivavia.wisdom.bean.model.NewsDetailModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.xxwj.NewsBean;
import com.brivavia.wisdom.ui.adapter.File_Adapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.Utils;
import com.brivavia.wisdom.view.NoScrollListView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

/**
 * 内容详情
 */

public class WzDetail extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_fwr)
    TextView tvFwr;
    @BindView(R.id.tv_sj)
    TextView tvSj;
    @BindView(R.id.tv_fj)
    TextView tvFj;
    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.list_file)
    NoScrollListView listFile;
    @BindView(R.id.search)
    Button search;
    @BindView(R.id.contract_accessory_ll)
    LinearLayout contractAccessoryLl;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.llContent)
    LinearLayout llContent;

    private File_Adapter adapter;
    SharedPreferences preferences;
    /**
     * Holds the data of the last successful reply; bindViews reads every label and the body from
     * it, so it must be set first.
     */
    private NewsDetailInfo info;
    /**
     * Both come from intent extras in initView and must be present before initData runs, since
     * initData calls equals on the key and posts the id.
     */
    private String id, mUrlAct;
    /**
     * Kept so the anonymous callbacks and WebView listeners below can reach the activity, where
     * this would mean the inner class.
     */
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xq);
        ButterKnife.bind(this);
        // Order matters: initData reads id, mUrlAct and context, which initView assigns.
        initView();
        initData();
    }


    private void initView() {
        context = this;
        preferences = getSharedPreferences("info", MODE_PRIVATE);
        id = getIntent().getStringExtra("id");
        mUrlAct = getIntent().getStringExtra("url");
        headerTitle.setText("内容详情");
    }

    private void initData() {
        // Starts from the default detail endpoint, so a key that matches none of the branches
        // below keeps it.
        String Url = ApiService.getParamUrl("xyxm_show", JUtils.getToken(context));
        if (mUrlAct.equals("ygxw_xyxw") || Url.equals("ygxw_tzgg")) {
            Url = ApiService.getParamUrl("xyxm_show", JUtils.getToken(context));
        } else if (mUrlAct.equals("ygxw_xxgk")) {
            Url = ApiService.getParamUrl("ygxw_xxgk_show", JUtils.getToken(context));
        } else if (mUrlAct.equals("ygxw_xxwj")) {
            Url = ApiService.getParamUrl("ygxw_xxwj_show", JUtils.getToken(context));
        }
        KLog.d(Url);
        OkHttpUtils
                .post()
                .url(Url)
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only a toast here; the views keep whatever visibility the layout gave
                        // them.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("登录返回------>", response);
                            // A malformed body makes Gson throw, which ends in the catch below
                            // just like an unsuccessful reply.
                            NewsDetailModel model = new Gson().fromJson(response, NewsDetailModel.class);
                            if (model.isSuccess()) {
                                search.setVisibility(View.GONE);
                                llContent.setVisibility(View.VISIBLE);
                                info = model.getData();
                                // Runs inside the try, so an exception while binding, such as a
                                // null body text handed to the regex matcher, also switches to the
                                // search button.
                                bindViews();
                                List<NewsBean.DataBean.FujianBean> atList = model.getData().getAttach();
                                if (atList != null) {
                                    adapter = new File_Adapter(context, model.getData().getAttach());
                                    listFile.setAdapter(adapter);
                                    // An empty list hides the attachment area, the same as a
                                    // missing one.
                                    if (atList.size() <= 0)
                                        contractAccessoryLl.setVisibility(View.GONE);
                                    else if (atList.size() == 1) {
                                        // With exactly one attachment it is opened at once, and
                                        // the attachment area's visibility is left as the layout
                                        // set it.
                                        adapter.openFile(atList.get(0));
                                    } else
                                        contractAccessoryLl.setVisibility(View.VISIBLE);
                                } else
                                    contractAccessoryLl.setVisibility(View.GONE);
                            } else {
                                search.setVisibility(View.VISIBLE);
                                // INVISIBLE rather than GONE keeps the content area's space in the
                                // layout.
                                llContent.setVisibility(View.INVISIBLE);
                            }
                        } catch (Exception e) {
                            search.setVisibility(View.VISIBLE);
                            llContent.setVisibility(View.INVISIBLE);
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void bindViews() {
        tvTitle.setText(info.getTitleFirst());
        tvSj.setText(Utils.formatTimeStamp(info.getAddtime()));
        // Author falls back in order edituser, writeuser, adduser, then message; for example
        // edituser "" and writeuser null with adduser "editor01" shows "editor01".
        tvFwr.setText(EmptyUtil.isNullOrEmpty(info.getEdituser()) ? (EmptyUtil.isNullOrEmpty(info.getWriteuser()) ? (
                EmptyUtil.isNullOrEmpty(info.getAdduser()) ? info.getMessage() : info.getAdduser()
        ) : info.getWriteuser()) : info.getEdituser());
        webview.getSettings().setJavaScriptEnabled(true);
        WebSettings settings = webview.getSettings();
        // Together with overview mode, the page is laid out on a wide viewport and then zoomed out
        // to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(false);
        String text = info.getAtcCnt();
        // Each captured size is replaced only inside its font-size declaration. For
        // "font-size:12px;width:12px", only the font-size value becomes 45px.
        List<String> aa = getSubUtil(text, "font-size:(.*?);");
        // Since replace changes every occurrence, a size that appears twice in the list is already
        // gone on its second turn and that pass changes nothing.
        for (int i = 0; i < aa.size(); i++) {
            text = text.replace("font-size:" + aa.get(i) + ";", "font-size:45px;");
        }
        //真正的内容
        String html = "<html><header><style type=\"text/css\"> img {" +
                "width:100%;" +
                "height:auto;" +
                "}" +
                "body {" +
                "margin-right:15px;" +
                "margin-left:15px;" +
                "margin-top:15px;" +
                "font-size:45px;" +
                "}" +
                "</style></header><body>" + text + "</body></html>";
        // Relative image and link paths in the body resolve against this base; the history URL is
        // left null.
        webview.loadDataWithBaseURL("https://hall.example/legacy/index.php", html, "text/html", "utf-8", null);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link tap goes to the file viewer, named by the last part of the URL.
                JFileUtils.showFile(context, url, FileUtils.getFileName(url));
                // Returning true stops the WebView from loading the URL itself.
                return true;
            }
        });
        // Covers links the WebView treats as downloads, sending them to the same file viewer.
        webview.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            JFileUtils.showFile(context, url, FileUtils.getFileName(url));
        });
    }

    /**
     * Collects capture group 1 of every match in order; "font-size:12px;a font-size:14px;" with
     * "font-size:(.*?);" gives ["12px", "14px"]. The regex needs at least one group, or group(1)
     * throws.
     */
    public List<String> getSubUtil(String soap, String regex) {
        List<String> list = new ArrayList<String>();
        Pattern pattern = Pattern.compile(regex);// 匹配的模式
        Matcher m = pattern.matcher(soap);
        while (m.find()) {
            list.add(m.group(1));
        }
        return list;
    }


    /**
     * Returns only the first match's group 1, because the loop returns on its first pass, or ""
     * when nothing matches.
     */
    public String getSubUtilSimple(String soap, String regex) {
        Pattern pattern = Pattern.compile(regex);// 匹配的模式
        Matcher m = pattern.matcher(soap);
        while (m.find()) {
            return m.group(1);
        }
        return "";
    }


    @OnClick(R.id.header_back)
    public void onViewClicked() {
        finish();
    }
}
