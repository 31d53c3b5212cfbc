/*
 * Shows a four-column grid of the services and apps linked to one business item, whose id and
 * title come from the launching intent, and opens the item the user taps. initConstants reads the
 * saved token and the intent extras, then starts the list request. initViews runs after that and
 * creates the adapter that the request's callback fills, so this order depends on the response
 * arriving after onCreate returns. A tap on an item of type "2" first fetches the app's details
 * and then either launches another app or opens the in-app browser. A tap on an item of type "3"
 * builds a login redirect URL directly. The token read at start is sent as a header on both
 * requests and is also put into the browser URLs.
 */
package com.brivavia.wisdom.ui.activity.h5;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.kotlin.HomeFunctionInfo;
import com.brivavia.wisdom.bean.kotlin.ServiceAppInfo;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.basicFunction.browser.BrowserActivity;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.StartActUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class SecondServiceHubActivity extends BaseActivity {
    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.workbench_apps_mrv)
    MaxRecyclerView workbenchAppsMrv;
    @BindView(R.id.tvCardTitle)
    TextView tvCardTitle;

    /**
     * Sign-in token read from preferences; it is an empty string when nothing is stored, and
     * requests are still sent with it.
     */
    private String _token;
    private Context context;
    /**
     * Business id from the "id" extra, sent as the matterId query parameter of the list request.
     */
    private String mBusinessId;
    /**
     * Never null once initConstants has run, because a missing extra is replaced by an empty
     * string.
     */
    private String mTitle;
    private GridLayoutManager gridManager;
    private ServiceFunctionListAdapter functionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_service_hub);
        // Must follow setContentView, because binding looks the views up in the window that layout
        // has just filled.
        ButterKnife.bind(this);
        // Runs before initViews, because initViews calls mTitle.length() and would fail if mTitle
        // were still null.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = this;
        _token = getSharedPreferences("info", Context.MODE_PRIVATE).getString("satoken", "");
        mBusinessId = getIntent().getStringExtra("id");
        mTitle = getIntent().getStringExtra("title");
        // A missing title becomes "" so that initViews can measure it and set it as text without a
        // null check.
        if (EmptyUtil.isNullOrEmpty(mTitle)) {
            mTitle = "";
        }
        readAllApps();
    }


    private void initViews() {
        //判断事项长度是否满足截取条件
        if (mTitle.length() > 10) {
            headerTitle.setMaxLines(1);//只显示一行
            headerTitle.setEllipsize(TextUtils.TruncateAt.END);//超出部分用省略号
            headerTitle.setMaxEms(10);//字符数
            tvCardTitle.setMaxLines(1);//只显示一行
            tvCardTitle.setEllipsize(TextUtils.TruncateAt.END);//超出部分用省略号
            tvCardTitle.setMaxEms(10);//字符数
        }
        headerTitle.setText(mTitle);
        tvCardTitle.setText(mTitle);
        headerRight.setText(R.string.save);
        // INVISIBLE rather than GONE, so the hidden save button still takes its space in the
        // header.
        headerRight.setVisibility(View.INVISIBLE);
        gridManager = new GridLayoutManager(this, 4);
        functionAdapter = new ServiceFunctionListAdapter();
        workbenchAppsMrv.setLayoutManager(gridManager);
        workbenchAppsMrv.setAdapter(functionAdapter);
        functionAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<HomeFunctionInfo>() {
            @Override
            public void onItemClick(View view, HomeFunctionInfo homeFunctionInfo, int position) {
                // The tap is handled only when ToolUtils.isFastClickAction returns true for key
                // 12111; otherwise it is dropped.
                if (ToolUtils.isFastClickAction(12111)) {
                    String url = "";
                    try {
                        String businessType = homeFunctionInfo.getBusinessType();
                        // A null business type makes the string switch throw a
                        // NullPointerException, which the catch below prints, so such an item does
                        // nothing.
                        switch (businessType) {
                            //判断这个功能是事项还是应用或者其它类型
                            case "2":
                                // Type "2" only starts the detail request; what opens is decided
                                // in its callback.
                                requestAppDetail(homeFunctionInfo.getBusinessId());
                                break;
                            case "3":
                                // For businessId 42 this gives
                                // "/online-process/list?businessId=42&businessType=3", which is
                                // URL-encoded below so that it travels whole as the redirect
                                // parameter.
                                String urlInfo = "/online-process/list?businessId=" + homeFunctionInfo.getBusinessId() + "&businessType=" + homeFunctionInfo.getBusinessType();
                                url = "https://cas.campus.example/h5/login?satoken=" + _token + "&redirect=" + EncodeUtils.urlEncode(urlInfo);
                                // The same URL is passed both as the intent data and as the "url"
                                // extra; only this path also sets isBackWhenFinish.
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url), context, BrowserActivity.class)
                                        .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)
                                        .putExtra("title", homeFunctionInfo.getFullName())
                                        .putExtra("tag", homeFunctionInfo.getFullName())
                                        .putExtra("isBackWhenFinish", true)
                                        .putExtra("isHideActivityTitle", true)
                                        .putExtra("url", url));//在线申请
                                break;
                            // Any other type, including "1", is ignored.
                            default:
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void readAllApps() {
        //所有应用服务
        String url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/auth-service-and-app");
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .addParams("matterId", mBusinessId)
                .addHeader("satoken", _token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure only a toast appears and the grid stays empty.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // The TypeToken keeps the generic List<HomeFunctionInfo> type, which
                            // Gson would otherwise lose to erasure.
                            BaseTRes<List<HomeFunctionInfo>> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<HomeFunctionInfo>>>() {
                            }.getType());
                            if (res.isSuccess()) {
                                // A null or empty list shows a "no app or service" toast and
                                // leaves the adapter without data.
                                if(!EmptyUtil.isNullOrEmpty(res.getData())) {
                                    functionAdapter.setInfoList(res.getData());
                                } else {
                                    ToastUtils.show(R.string.business_no_app_and_service);
                                }
                            } else {
                                ToastUtils.show(res.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    private void requestAppDetail(String appId) {
        String url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/app-detail");
        KLog.d(url);
        // Shown before the request; each of the two callbacks dismisses it.
        ToolUtils.showProgressDialog(context, "加载中...");
        OkHttpUtils.get()
                .url(url)
                .addParams("id", appId)
                .addHeader("satoken", _token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Dismissed first, so every later branch, including the early return,
                        // leaves no dialog open.
                        ToolUtils.cancelProgressDialog();
                        try {
                            BaseTRes<ServiceAppInfo> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<ServiceAppInfo>>() {
                            }.getType());
                            if (res.isSuccess()) {
                                if (!EmptyUtil.isNullOrEmpty(res.getData())) {
                                    // Example: a mobileUrl of "appid:abc" contains the marker and
                                    // is not a URL, so "abc" goes to StartActUtils. Note that
                                    // replace strips every occurrence of the marker.
                                    if (!EmptyUtil.isNullOrEmpty(res.getData().getMobileUrl())
                                            && (res.getData().getMobileUrl().contains("appid:"))) {
                                        if (!RegexUtils.isURL(res.getData().getMobileUrl())) {
                                            StartActUtils.startActivityUtil(context, res.getData().getMobileUrl().replace("appid:", ""));//第三方打开
                                            return;
                                        }
                                    }

                                    // Both candidates are computed, and ToolUtils.getEmptyCheck
                                    // picks between them; the same choice feeds the intent data
                                    // and the "url" extra.
                                    String webUrl = res.getData().getRedirectUri();
                                    // The token is appended right after whatever
                                    // ToolUtils.appendSaToken returns for the mobile URL.
                                    String tempNormalUrl = ToolUtils.appendSaToken(res.getData().getMobileUrl()) + _token;
                                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ToolUtils.getEmptyCheck(webUrl, tempNormalUrl)), context, BrowserActivity.class)
                                            .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)
                                            .putExtra("title", res.getData().getFullName())
                                            .putExtra("tag", res.getData().getFullName())
                                            .putExtra("isHideActivityTitle", true)
                                            .putExtra("url", ToolUtils.getEmptyCheck(webUrl, tempNormalUrl)));
                                } else {
                                    // Success with no data shows the server message instead of
                                    // opening anything.
                                    ToastUtils.show(res.getMessage());
                                }
                            } else {
                                ToastUtils.show(res.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnClick({R.id.header_back, R.id.header_right})
    public void onClick(View view) {
        // header_back finishes the screen; a click on header_right only calls
        // ToolUtils.isFastClick.
        if(view.getId() == R.id.header_back) {
            finish();
        } else if (view.getId() == R.id.header_right) {
            ToolUtils.isFastClick();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
