/*
 * Detail screen that loads one record by the "id" intent extra and shows its title, type label,
 * receive time, an HTML body in a WebView and an attachment list. onCreate binds the views and
 * then calls initView, which reads the id and the "satoken" token and wires the attachment
 * adapter's open and download handlers. It then calls initData, which sends a GET with the token
 * and client headers. On a response with non-empty data, onResponse stores it in info, shows
 * llContent and calls bindViews to fill the widgets. initView must run before initData, because
 * the request reads id and _token.
 */
package com.brivavia.wisdom.ui.activity.gwpb;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseResponse3;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.xxzx.ShowXxzxFileAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.brivavia.wisdom.view.NoScrollListView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ServiceOfficeDetailActivity extends BaseActivity {
    Context context;
    SharedPreferences preferences;
    /**
     * Sent as the "id" query parameter, and null when the intent has no such extra.
     */
    private String id;

    //信息标题
    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.header_title)
    TextView headerTitle;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_fwr)
    TextView tvFwr;
    @BindView(R.id.tv_sj)
    TextView tvSj;
    @BindView(R.id.tv_fj)
    TextView tvFj;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.webview)
    WebView webview;

    private String mUrlAct;
    /**
     * Set only in onResponse, and read by bindViews right after that.
     */
    private ServiceOfficeDetailModel info;
    @BindView(R.id.list_file)
    NoScrollListView listFile;
    @BindView(R.id.contract_accessory_ll)
    LinearLayout contractAccessoryLl;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    /**
     * Read from the "info" preferences under "satoken", with an empty string when absent.
     */
    private String _token;
    @BindView(R.id.cvFileContent)
    CardView cvFileContent;
    private ShowXxzxFileAdapter adapter;
    @BindView(R.id.recyclerView)
    MaxRecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xq_white);
        // The @BindView fields stay null until this bind, so initView and initData must come after
        // it.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        context = this;
        preferences = getSharedPreferences("info", MODE_PRIVATE);
        //获取id
        id = getIntent().getStringExtra("id");
        headerTitle.setText("详情");
        _token = preferences.getString("satoken", "");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter = new ShowXxzxFileAdapter(context));
        adapter.setOnItemClickListener((view, model, position) -> {
            // The open and download handlers pass different keys to isFastClickAction, and each
            // acts only when that call returns true.
            if (ToolUtils.isFastClickAction(123231)) {
                // The server gives a path in getFile(), so the host is prefixed to make a full
                // URL, and the display name comes from getFileName().
                JFileUtils.showFile(context, "https://cas.service.example" + model.getFile(), FileUtils.getFileName(model.getFileName()));

            }
        });

        adapter.setOnItemDownloadClickListener((view, model, position) -> {
            if (ToolUtils.isFastClickAction(223231)) {

                ToastUtils.show("文件后台下载中...");
                JFileUtils.downloadFile2(context, "https://cas.service.example" + model.getFile(), FileUtils.getFileName(model.getFileName()));

            }
        });
    }

    private void initData() {
        //获取地址
        String url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/official/receive/detail");
        KLog.d(url);
        // The request is asynchronous; the screen shows only its layout until one of the callbacks
        // below runs.
        OkHttpUtils.get()
                .url(url)
                .addParams("id", id)
                .addHeader("satoken", _token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only shows a toast, and llContent keeps the visibility
                        // the layout gives it.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("登录返回------>", response);
                            Gson gson = new Gson();
                            // BaseResponse3 is used raw here, so getData() must be cast. A
                            // malformed body or a null result throws into the catch below.
                            BaseResponse3 baseResponse3 = GsonUtils.fromJson(response, new TypeToken<BaseResponse3<ServiceOfficeDetailModel>>() {
                            }.getType());
                            // Null or empty data leaves the content hidden and shows no message.
                            if (!EmptyUtil.isNullOrEmpty((ServiceOfficeDetailModel) baseResponse3.getData())) {
                                llContent.setVisibility(View.VISIBLE);
                                info = (ServiceOfficeDetailModel) baseResponse3.getData();
                                bindViews();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                        }
                    }
                });
    }

    private void bindViews() {
        tvTitle.setText(info.getTitle());
        // The label goes through getEmptyCheck but the time is joined as is, so a null time
        // appears as the text "null"; a full-width space separates the two.
        tvInfo.setText(ToolUtils.getEmptyCheck(info.getReceiveTypeLabel()) + "　" + info.getReceiveTime());

        webview.getSettings().setJavaScriptEnabled(true);
        WebSettings webSettings = webview.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // This repeats setJavaScriptEnabled on the same settings object, so the later false is the
        // setting that stays.
        webSettings.setJavaScriptEnabled(false);
        // The CSS stretches images to the page width and sets 15px margins and 45px text, which,
        // with the wide viewport and overview mode above, stays readable once scaled down. The
        // opinion HTML is inserted without change.
        String body = "<html><header><style type=\"text/css\"> img {width:100%;height:auto;}" +
                "body {margin-right:15px;margin-left:15px;margin-top:15px;font-size:45px;}" +
                "</style></header><body>" + info.getProposedOpinion() + "</body></html>";
        // The base URL lets relative image and link paths in the body resolve against that host.
        webview.loadDataWithBaseURL("https://hall.service.example/legacy/app.mh.php", body, "text/html", "utf-8", null);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                JFileUtils.showFile(context, url, FileUtils.getFileName(url));
                // Returning true stops the WebView from loading the link itself; every tapped URL
                // opens through JFileUtils instead.
                return true;
            }
        });
        // Downloads started from the page also go to showFile, with the name taken from the URL.
        webview.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {

            JFileUtils.showFile(context, url, FileUtils.getFileName(url));
        });

        // The attachment card is shown only when the file list is non-empty, and it is hidden
        // otherwise.
        if (!EmptyUtil.isNullOrEmpty(info.getFileList())) {

            cvFileContent.setVisibility(View.VISIBLE);
            adapter.setPaths(info.getFileList());
        } else {
            cvFileContent.setVisibility(View.GONE);
        }

    }


    @OnClick(R.id.header_back)
    public void onViewClicked() {
        finish();
    }
}
