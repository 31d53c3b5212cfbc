/*
 * Shows one service email: the id from the launching intent and a stored session token drive a GET
 * request for its detail, and a successful parse stores the model and fills the title, the creator
 * and time line, and a WebView with the email body. onCreate must bind views before initView reads
 * them, and initView must run before initData because the request needs the id and token. Links
 * and downloads inside the body are never opened in the WebView; they go to the app's file viewer,
 * as do taps on rows of the attachment list.
 */
package com.brivavia.wisdom.ui.activity.email;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.FileUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseResponse3;
import com.brivavia.wisdom.bean.model.FileUploadBackModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.xxwj.ShowXxwjFileAdapter;
import com.brivavia.wisdom.utils.DividerItemDecoration;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GsonTypeAdapterFactory;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.brivavia.wisdom.view.NoScrollListView;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

//服务邮件详情页
public class ServiceEmailDetailActivity extends BaseActivity {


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

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;

    @BindView(R.id.list_file)
    NoScrollListView listFile;
    /**
     * Both are set in initView; the token falls back to an empty string when the "info"
     * preferences hold no "satoken" entry.
     */
    private String id, _token;

    Context context;

    SharedPreferences preferences;

    @BindView(R.id.contract_accessory_ll)
    LinearLayout contractAccessoryLl;

    @BindView(R.id.llContent)
    LinearLayout llContent;

    @BindView(R.id.cvFileContent)
    CardView cvFileContent;

    @BindView(R.id.recyclerView)
    MaxRecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xq_white);
        // Binding must follow setContentView so the annotated fields find their views, and precede
        // initView, which uses them.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        context = this;
        preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        id = getIntent().getStringExtra("id");
        headerTitle.setText("详情");
        _token = preferences.getString("satoken", "");

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context,
                LinearLayoutManager.VERTICAL,
                AppCompatResources.getDrawable(context, R.drawable.custom_item_divider_blue)));
        adapter = new ShowXxwjFileAdapter(context);
        recyclerView.setAdapter(adapter);

        // Attachment URLs from the model are relative and get a fixed host prefix; the file opens
        // only when the fast-click check returns true.
        adapter.setOnItemClickListener((view, model, position) -> {
            if (ToolUtils.isFastClickAction(123231)) {
                JFileUtils.showFile(context, "https://cas.service.example" + model.getUrl(),FileUtils.getFileName(model.getFileName()));
            }
        });
        // Download taps show a background-download toast, then download from the same prefixed URL
        // under a file name derived from the model's file name.
        adapter.setOnItemDownloadClickListener(new RecyclerViewHolder.OnItemClickListener<FileUploadBackModel>() {
            @Override
            public void onItemClick(View view, FileUploadBackModel model, int position) {
                if (ToolUtils.isFastClickAction(223231)) {
                    ToastUtils.show("文件后台下载中...");
                    JFileUtils.downloadFile2(context, "https://cas.service.example"
                    + model.getUrl(),FileUtils.getFileName(model.getFileName()));
                }
            }
        });

    }

    @OnClick(R.id.header_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Stays null until a response with non-empty data arrives; bindViews reads it and is called
     * only after it is set.
     */
    private ServiceEmailDetailModel info;

    private ShowXxwjFileAdapter adapter;

    private void initData() {
        String url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/oa/email/detail");
        KLog.d(url);
        OkHttpUtils
                .get()
                .url(url)
                .addParams("id", id)
                .addHeader("satoken", _token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .build()
                .execute(new StringCallback() {
                    // A network failure only shows the generic server-error toast; nothing is
                    // bound, so the views keep their layout defaults.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    // The int id here is the callback's request id, shadowing the email id field.
                    // Any parse exception, including a null bean from an empty body, ends in the
                    // same server-error toast, while a response whose data is empty is ignored
                    // with no message.
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("登录返回------>", response);
                            Gson mGson = new GsonBuilder()
                                    .registerTypeAdapterFactory(new GsonTypeAdapterFactory())
                                    .create();
                            // The type token keeps the generic ServiceEmailDetailModel argument
                            // that a plain class literal would lose, and the custom adapter
                            // factory takes part in this parse.
                            BaseResponse3<ServiceEmailDetailModel> bean = mGson.fromJson(response, new TypeToken<BaseResponse3<ServiceEmailDetailModel>>() {
                            }.getType());
                            if (!EmptyUtil.isNullOrEmpty(bean.getData())) {
                                info = bean.getData();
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
        // The creator and the formatted time share one line, separated by a full-width space.
        tvInfo.setText(ToolUtils.getEmptyCheck(info.getCreateBy()) + "　"
                + TimeUtils.getTime2String(info.getCreateTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));

        webview.getSettings().setJavaScriptEnabled(false);
        WebSettings settings = webview.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(false);

        settings.setDomStorageEnabled(true);

        // The content is an HTML fragment, so it is wrapped here; the style makes images fill the
        // width with proportional height and sets the body margins and font size.
        String head = "<html><header><style type=\"text/css\"> img {width:100%;height:auto;}body {margin-right:15px;margin-left:15px;margin-top:15px;font-size:45px;}</style></header><body>";

        String end = "</body></html>";
        // A null content becomes the literal text "null" in the page through string concatenation.
        String finalStr = head + info.getContent() + end;
        //设置WebViewClient
        webview.setWebViewClient(new WebViewClient() {
            // Returning true stops the WebView from navigating; every link in the body is handed
            // to the file viewer with a name taken from its URL.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                JFileUtils.showFile(context,url,FileUtils.getFileName(url));
                return true;
            }
        });

        //下载监听器
        webview.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> JFileUtils.showFile(context,url,FileUtils.getFileName(url)));
        // The fixed base URL resolves relative links and images in the body; the trailing null
        // leaves the history URL unset.
        webview.loadDataWithBaseURL("https://hall.service.example/legacy/app.mh.php", finalStr, "text/html", "utf-8", null);//webview加载得的值
    }
}
