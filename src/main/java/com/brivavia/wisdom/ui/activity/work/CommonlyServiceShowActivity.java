/*
 * Shows the user's frequently used services in a four-column grid and opens the one tapped. The
 * favourites are fetched on every resume, using the token read from shared preferences in
 * onCreate. A tap asks the server which services and apps sit under that item, and the count of
 * results picks the path. More than one opens a second-level hub page. Exactly one either fetches
 * app detail (type "2") and starts it natively or in the in-app browser, or opens a web process
 * list (type "3"). readAllApps shows a progress dialog that each terminal branch dismisses; for
 * type "2", requestAppDetail takes over dismissing it. Every request carries the same token,
 * request-id, client, device-model and app-version headers.
 */
package com.brivavia.wisdom.ui.activity.work;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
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
import com.brivavia.wisdom.bean.kotlin.HomeBusinessInfo;
import com.brivavia.wisdom.bean.kotlin.HomeFunctionInfo;
import com.brivavia.wisdom.bean.kotlin.ServiceAppInfo;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.basicFunction.browser.BrowserActivity;
import com.brivavia.wisdom.ui.activity.h5.SecondServiceHubActivity;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.StartActUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.brivavia.wisdom.view.workbench.DefaultItemCallback;
import com.brivavia.wisdom.view.workbench.DefaultItemTouchHelper;
import com.brivavia.wisdom.view.workbench.FunctionBlockExtAdapter;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 我的常用服务页面
 */
public class CommonlyServiceShowActivity extends BaseActivity {

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;

    private Context context;

    @BindView(R.id.workbench_king_rv)
    MaxRecyclerView workbenchKingRv;

    private FunctionBlockExtAdapter blockAdapter;

    /**
     * Read once in initConstants from the "info" preferences key "satoken", defaulting to an empty
     * string. It is sent as a header and also appended to the browser URLs.
     */
    private String _token;
    @BindView(R.id.llNoFavoriteService)
    LinearLayout llNoFavoriteService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workbench_service_show);
        ButterKnife.bind(this);

        // The order matters: the token must be loaded before any request, and initViews creates
        // blockAdapter, which initEvents then registers a listener on.
        initConstants();
        initViews();
        initEvents();
    }

    /**
     * 初始化所有常量或初始化变量
     */
    private void initConstants() {
        this.context = this;
        // Constants and variables
        SharedPreferences sp = getSharedPreferences("info", MODE_PRIVATE);
        _token = sp.getString("satoken", "");
    }

    /**
     * Initialize controls
     */
    private void initViews() {

        headerTitle.setText("常用服务");
        headerRight.setText(R.string.base_edit);
        // The edit action stays hidden on this page.
        headerRight.setVisibility(View.GONE);

        // Initialize functional components
        blockAdapter = new FunctionBlockExtAdapter(this, new ArrayList<>());
        // Vertical scrolling is turned off in the grid's layout manager, so the grid itself never
        // scrolls.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        workbenchKingRv.setLayoutManager(gridLayoutManager);
        workbenchKingRv.setAdapter(blockAdapter);
        blockAdapter.setShowDelete(false);
        // The item touch helper is built around the same adapter instance the grid displays.
        DefaultItemCallback callback = new DefaultItemCallback(this.blockAdapter);
        DefaultItemTouchHelper itemTouchHelper = new DefaultItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(workbenchKingRv);
    }

    private void initEvents() {

        // Add data source items Click event
        blockAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<HomeBusinessInfo>() {
            @Override
            public void onItemClick(View view, HomeBusinessInfo functionList, int position) {
                // Prevent rapid click
                if (ToolUtils.isFastClickAction(221112)) {
                    try {
                        // The item's id becomes the matterId query parameter, and its name becomes
                        // the hub page title if that page opens.
                        readAllApps(functionList.getId(), functionList.getName());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    @OnClick({R.id.header_back, R.id.header_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                // 返回上一级
                finish();
                break;
            case R.id.header_right:
                // The result of this call is not used, so tapping the right header does nothing
                // else.
                ToolUtils.isFastClickAction(23312);
                break;
            default:
                break;
        }
    }

    /**
     * Loads the favourites shown in the grid. An empty result shows the placeholder and clears the
     * adapter's current items. A failed result toasts the server message.
     */
    private void readFavoriteApps() {
        String url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/commonly-business");
        KLog.d(url);

        OkHttpUtils.get()//
                .url(url)
                .addHeader("satoken", _token)//获取的服务token
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);
                            BaseTRes<List<HomeBusinessInfo>> baseTres = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<HomeBusinessInfo>>>() {
                            }.getType());
                            // On a failure flag only the message is toasted, and the grid and
                            // placeholder keep their current state.
                            if (baseTres.isSuccess()) {
                                if (!EmptyUtil.isNullOrEmpty(baseTres.getData())) {
                                    blockAdapter.setDataSource(baseTres.getData());
                                    llNoFavoriteService.setVisibility(View.GONE);
                                } else {
                                    blockAdapter.setDataSource(new ArrayList<>());
                                    llNoFavoriteService.setVisibility(View.VISIBLE);
                                }
                            } else {
                                ToastUtils.show(baseTres.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void readAllApps(String mBusinessId, String title) {

        String url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/auth-service-and-app");
        KLog.d(url);
        // Shown before the request. Every callback branch below must cancel it, except the type
        // "2" branch, where requestAppDetail cancels it instead.
        ToolUtils.showProgressDialog(this.context, "加载中...");
        OkHttpUtils.get()//
                .url(url)
                .addParams("matterId", mBusinessId)
                .addHeader("satoken", _token)//获取的服务token
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);
                            BaseTRes<List<HomeFunctionInfo>> baseTres = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<HomeFunctionInfo>>>() {
                            }.getType());
                            // Null or empty data dismisses the dialog and toasts that the item has
                            // no apps or services. The success flag is not checked here.
                            if (!EmptyUtil.isNullOrEmpty(baseTres.getData())) {
                                // 应用与服务 大于1 进入二级页面
                                if (1 < baseTres.getData().size()) {
                                    ToolUtils.cancelProgressDialog();
                                    context.startActivity(new Intent(context, SecondServiceHubActivity.class)
                                            .putExtra("id", mBusinessId)
                                            .putExtra("title", title));
                                } else if (1 == baseTres.getData().size()) {
                                    HomeFunctionInfo homeFunctionInfo = baseTres.getData().get(0);
                                    // 如果是应用 请求应用详情
                                    if ("2".equals(homeFunctionInfo.getBusinessType())) {
                                        requestAppDetail(homeFunctionInfo.getBusinessId());
                                        // 如果是业务串联单
                                    } else if ("3".equals(homeFunctionInfo.getBusinessType())) {
                                        ToolUtils.cancelProgressDialog();
                                        // The token goes in as a query parameter. The redirect
                                        // path, with businessId and businessType, is URL-encoded
                                        // into one parameter. For businessId "42" the redirect is
                                        // "/online-process/list?businessId=42&businessType=3"
                                        // before encoding.
                                        String url = "https://cas.portal.example/h5/login?satoken=" + _token + "&redirect=" + EncodeUtils.urlEncode("/online-process/list?businessId=" + homeFunctionInfo.getBusinessId() + "&businessType=" + homeFunctionInfo.getBusinessType());
                                        // The same URL goes both in the intent data and in the
                                        // "url" extra. The browser's own title bar is hidden, and
                                        // back navigation inside the web view is enabled.
                                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url), context, BrowserActivity.class)
                                                .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)
                                                .putExtra("title", homeFunctionInfo.getFullName())
                                                .putExtra("tag", homeFunctionInfo.getFullName())
                                                .putExtra("isHideActivityTitle", true)
                                                .putExtra("url", url));
                                    } else {
                                        // A single result of any other type only closes the
                                        // dialog, and nothing opens.
                                        ToolUtils.cancelProgressDialog();
                                    }
                                } else {
                                    // Covers a size of zero that passed the empty check, so the
                                    // dialog does not stay up.
                                    ToolUtils.cancelProgressDialog();
                                }
                            } else {
                                ToolUtils.cancelProgressDialog();
                                ToastUtils.show(com.brivavia.wisdom.R.string.business_no_app_and_service);
                            }
                        } catch (Exception e) {
                            // A parse or launch failure still closes the dialog, so it is not left
                            // on screen.
                            ToolUtils.cancelProgressDialog();
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void requestAppDetail(String businessId) {
        String url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/app-detail");
        KLog.d(url);

        OkHttpUtils.get()//
                .url(url)
                .addParams("id", businessId)
                .addHeader("satoken", _token)//获取的服务token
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
                        // The dialog is closed first, before parsing, so every response, including
                        // a malformed one, dismisses it.
                        ToolUtils.cancelProgressDialog();
                        try {
                            BaseTRes<ServiceAppInfo> baseTres = GsonUtils.fromJson(response, new TypeToken<BaseTRes<ServiceAppInfo>>() {
                            }.getType());
                            if (baseTres.isSuccess()) {
                                if (!EmptyUtil.isNullOrEmpty(baseTres.getData())) {
                                    // 独立应用
                                    if (!EmptyUtil.isNullOrEmpty(baseTres.getData().getMobileUrl()) && baseTres.getData().getMobileUrl().contains("appid:") && !RegexUtils.isURL(baseTres.getData().getMobileUrl())) {
                                        StartActUtils.startActivityUtil(context, baseTres.getData().getMobileUrl().replace("appid:", ""));
                                    } else {
                                        String redirectUri = baseTres.getData().getRedirectUri();// 获取会跳转地址
                                        // The mobile URL goes through ToolUtils.appendSaToken, and
                                        // the raw token is then concatenated onto the result.
                                        String url = ToolUtils.appendSaToken(baseTres.getData().getMobileUrl()) + _token;
                                        // The ToolUtils.getEmptyCheck(redirectUri, url) result is
                                        // used both as the intent data and as the "url" extra, so
                                        // the two always match.
                                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ToolUtils.getEmptyCheck(redirectUri, url)), context, BrowserActivity.class)
                                                .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)
                                                .putExtra("title", baseTres.getData().getFullName())
                                                .putExtra("tag", baseTres.getData().getFullName())
                                                .putExtra("isHideActivityTitle", true)
                                                .putExtra("url", ToolUtils.getEmptyCheck(redirectUri, url)));

                                    }
                                } else {
                                    // A success response with empty data still toasts the server
                                    // message and opens nothing.
                                    ToastUtils.show(baseTres.getMessage());
                                }
                            } else {
                                ToastUtils.show(baseTres.getMessage());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    @Override
    protected void onResume() {
        super.onResume();

        // The favourites are reloaded every time the page becomes visible, including right after
        // onCreate, so returning from another page refreshes the grid.
        readFavoriteApps();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
