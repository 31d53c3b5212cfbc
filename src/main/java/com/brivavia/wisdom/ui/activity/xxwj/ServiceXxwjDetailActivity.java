/*
 * Shows the detail of one document whose id arrives as the "id" intent extra. onCreate binds the
 * views, then initView reads the saved token and prepares the attachment list with open and
 * download handlers. initData sends the GET built by detailRequest with auth and client headers,
 * and parses the reply into a BaseResponse3 of ServiceSchoolDocumentDetailModel. On usable data,
 * bindViews fills the title, the author and time line, the HTML body in the WebView and the
 * attachment card. initView must run before initData, because the request reads _token and id and
 * bindViews uses the adapter.
 */
package com.brivavia.wisdom.ui.activity.xxwj;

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
import com.brivavia.wisdom.utils.DividerItemDecoration;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GsonTypeAdapterFactory;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.brivavia.wisdom.view.NoScrollListView;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class ServiceXxwjDetailActivity extends BaseActivity {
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

    @BindView(R.id.contract_accessory_ll)
    LinearLayout contractAccessoryLl;
    @BindView(R.id.llContent)

    LinearLayout llContent;
    @BindView(R.id.cvFileContent)
    CardView cvFileContent;
    @BindView(R.id.recyclerView)
    MaxRecyclerView recyclerView;
    Context context;
    SharedPreferences preferences;
    /**
     * Read from the "satoken" key of the "info" preferences, defaulting to an empty string, and
     * sent as the satoken header on the detail request.
     */
    private String _token;
    /**
     * Set only from the intent; a missing extra leaves it null, and string concatenation then puts
     * the text "null" into the request URL.
     */
    protected String id;
    /**
     * Assigned only when a response carries non-empty data; bindViews reads it right after, so it
     * is never read while still null.
     */
    private ServiceSchoolDocumentDetailModel info;
    private ShowXxwjFileAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xq_white);
        // Must follow setContentView, since the bound fields are found in the layout just set;
        // before this call they are all null.
        ButterKnife.bind(this);
        initView();
        initData();
    }


    /**
     * Prepares the token, id, header title and attachment list; it does no network work.
     */
    private void initView() {
        context = this;
        preferences = getSharedPreferences("info", Context.MODE_PRIVATE);

        id = getIntent().getStringExtra("id");
        headerTitle.setText("详情");
        _token = preferences.getString("satoken", "");

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 1, AppCompatResources.getDrawable(context, R.drawable.custom_item_divider_blue)));


        adapter = new ShowXxwjFileAdapter(context);
        recyclerView.setAdapter(adapter);

        // Opening an attachment prefixes its relative URL with the campus host and takes the
        // display name from the last path part of its file name; the click is handled only when
        // ToolUtils.isFastClickAction accepts it for this listener's key.
        adapter.setOnItemClickListener((view, item, position) -> {
            if (ToolUtils.isFastClickAction(123231)) {
                JFileUtils.showFile(context, "https://cas.campus.example" + item.getUrl(), FileUtils.getFileName(item.getFileName()));
            }
        });

        adapter.setOnItemDownloadClickListener(new RecyclerViewHolder.OnItemClickListener<FileUploadBackModel>() {
            @Override
            public void onItemClick(View view, FileUploadBackModel item, int position) {
                // Uses a key of its own, separate from the open listener's, and shows a toast
                // before the download starts so the user gets feedback at once.
                if (ToolUtils.isFastClickAction(223231)) {
                    ToastUtils.show("文件后台下载中...");
                    JFileUtils.downloadFile2(context, "https://cas.campus.example" + item.getUrl(), FileUtils.getFileName(item.getFileName()));
                }


            }
        });

    }

    /** The detail request without headers; a subclass that reads another source overrides it. */
    protected GetBuilder detailRequest() {
        // Appends the id directly to the service centre path, so an id of "42" ends the URL in
        // "detail/42". Overrides return a bare builder, because initData adds every header.
        String url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/school/document/detail/") + id;
        KLog.d(url);
        return OkHttpUtils.get().url(url);
    }

    private void initData() {
        GetBuilder builder = detailRequest();
        // Each request gets a fresh random X-Request-Id plus the device model and app version,
        // along with the session token.
        builder.addHeader("satoken", _token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .build().execute(new StringCallback() {
                                     @Override
                                     public void onError(Call call, Exception e, int id) {
                                         // A network failure only shows a toast; the screen keeps
                                         // the empty layout and nothing retries.
                                         ToastUtils.show(R.string.base_server);
                                     }

                                     @Override
                                     public void onResponse(String responseString, int id) {
                                         try {
                                             KLog.json("登录返回------>", responseString);

                                             // Gson is built with the project's type adapter
                                             // factory, so the parsing of the response model
                                             // follows that factory's rules, not Gson's defaults.
                                             Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory()).create();
                                             BaseResponse3<ServiceSchoolDocumentDetailModel> baseGsonModel = gson.fromJson(responseString, new TypeToken<BaseResponse3<ServiceSchoolDocumentDetailModel>>() {
                                             }.getType());

                                             // An empty or missing data field leaves the screen
                                             // unfilled and shows no message.
                                             if (!EmptyUtil.isNullOrEmpty(baseGsonModel.getData())) {
                                                 info = baseGsonModel.getData();
                                                 bindViews();
                                             }
                                         } catch (Exception e) {
                                             e.printStackTrace();
                                             ToastUtils.show(R.string.base_server);
                                         }

                                     }


                                 }
                );


    }

    private void bindViews() {
        tvTitle.setText(info.getTitle());
        // Joins the author, guarded against empty values by getEmptyCheck, and the time with a
        // full-width space, dropping the seconds from the time; a value ending in 08:30:15 is
        // shown ending in 08:30.
        tvInfo.setText(ToolUtils.getEmptyCheck(info.getCreateBy()) + "　" + TimeUtils.getTime2String(info.getCreateTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));

        webview.getSettings().setJavaScriptEnabled(true);

        WebSettings webSettings = webview.getSettings();
//支持内容重新布局
        webSettings.setUseWideViewPort(true);
//缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Wraps the server's HTML body as-is in a page whose CSS stretches images to full width
        // and sets a 45px font with 15px margins, which fits the wide viewport enabled above.
        String htmlData = "<html><header><style type=\"text/css\"> img {width:100%;height:auto;}"
                + "body {margin-right:15px;margin-left:15px;margin-top:15px;font-size:45px;}</style></header><body>" + info.getContent() + "</body></html>";
        // Any link tapped in the body goes to JFileUtils.showFile, and returning true stops the
        // WebView from navigating itself.
        webview.setWebViewClient(new WebViewClient() {
                                     @Override
                                     public boolean shouldOverrideUrlLoading(WebView view, String request) {
                                         JFileUtils.showFile(context, request, FileUtils.getFileName(request));
                                         return true;
                                     }
                                 }
        );
        // Downloads started from the page are handed to the same file viewer, named by the last
        // part of their URL.
        webview.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            JFileUtils.showFile(context, url, FileUtils.getFileName(url));
        });

        // Relative links and images in the content resolve against this base URL.
        webview.loadDataWithBaseURL("https://hall.campus.example/legacy/portal.mh.php", htmlData, "text/html", "utf-8", null);

        // The attachment field is turned into a list of upload models; the attachment card is
        // shown only when that list has entries and is hidden otherwise.
        List<FileUploadBackModel> items = Utils.turn2List(info.getAttachment());
        if (!EmptyUtil.isNullOrEmpty(items)) {
            cvFileContent.setVisibility(View.VISIBLE);
            adapter.setPaths(items);
        } else {
            cvFileContent.setVisibility(View.GONE);
        }
    }


    @OnClick(R.id.header_back)
    public void onViewClicked() {
        finish();
    }
}
