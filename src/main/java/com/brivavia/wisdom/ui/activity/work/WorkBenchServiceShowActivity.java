/*
 * Shows the user's favorite business items in a four-column grid and opens the matching app or
 * service when one is tapped. onResume fetches the favorites each time the screen comes into view,
 * then either fills the grid or shows the empty-state layout. A tap runs readAllApps for that
 * item. More than one result opens a hub screen, and a single app result goes on to
 * requestAppDetail. A single service result opens the in-app browser on a portal login page that
 * redirects onward. Every request sends the session token, which onCreate reads once from
 * preferences, along with the same set of client headers.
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
 * 工作台收藏的服务页面
 */
public class WorkBenchServiceShowActivity extends BaseActivity {

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;

    @BindView(R.id.workbench_king_rv)
    MaxRecyclerView workbenchKingRv;
    /**
     * Empty-state layout, made visible only when the favorites request succeeds with null or empty
     * data.
     */
    @BindView(R.id.llNoFavoriteService)
    LinearLayout llNoFavoriteService;

    /**
     * Session token read from the "info" preferences under "satoken". It is an empty string if
     * nothing was stored, and every request below sends it as a header.
     */
    private String _token;
    private Context context;
    /**
     * Created in initViews. The favorites request refills it, and initEvents attaches the tap
     * handler to it.
     */
    private FunctionBlockExtAdapter blockAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workbench_service_show);
        // Binding must come after setContentView so the views exist, and before initViews, which
        // uses them.
        ButterKnife.bind(this);
        // Order matters: the token and context must be set before any request runs, and initViews
        // must create blockAdapter before initEvents registers its listener.
        initConstants();
        initViews();
        initEvents();
    }

    private void initConstants() {
        context = this;
        SharedPreferences s = getSharedPreferences("info", Context.MODE_PRIVATE);
        _token = s.getString("satoken", "");
    }

    private void initViews() {
        headerTitle.setText("收藏服务");
        headerRight.setText(R.string.base_edit);
        headerRight.setVisibility(View.VISIBLE);
        // The grid starts empty; readFavoriteApps fills it on the first onResume.
        List<HomeBusinessInfo> list = new ArrayList<>();
        blockAdapter = new FunctionBlockExtAdapter(this, list);
        workbenchKingRv.setLayoutManager(new GridLayoutManager(this, 4));
        workbenchKingRv.setAdapter(blockAdapter);
        // Delete controls are switched off here; the header's edit button leads to the separate
        // edit screen.
        blockAdapter.setShowDelete(false);
        // The touch helper is built from a callback that wraps the same adapter, so gestures act
        // directly on the adapter's list.
        DefaultItemCallback callback = new DefaultItemCallback(blockAdapter);
        DefaultItemTouchHelper helper = new DefaultItemTouchHelper(callback);
        helper.attachToRecyclerView(workbenchKingRv);
    }

    private void initEvents() {
        blockAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<HomeBusinessInfo>() {
            @Override
            public void onItemClick(View itemView, HomeBusinessInfo item, int position) {
                // The lookup runs only when ToolUtils.isFastClickAction returns true for this key;
                // otherwise the tap is ignored.
                if (ToolUtils.isFastClickAction(221112)) {
                    try {
                        // The item's id becomes the matterId query parameter, and its name is
                        // passed on as the hub screen title.
                        readAllApps(item.getId(), item.getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 获取收藏的服务
     */
    private void readFavoriteApps() {
        String url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/favorite-business");
        KLog.d(url);
        OkHttpUtils.get().url(url)
                .addHeader("satoken", _token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network failure only a toast appears, and the grid keeps whatever it showed
                // before.
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json(response);
                    // A malformed body throws inside this try and is only logged, which leaves the
                    // grid unchanged.
                    BaseTRes<List<HomeBusinessInfo>> resObj = GsonUtils.fromJson(response,
                            new TypeToken<BaseTRes<List<HomeBusinessInfo>>>(){}.getType());
                    if (resObj.isSuccess()) {
                        // Null and empty data are treated alike. For example, data [] replaces the
                        // grid contents with an empty list and reveals llNoFavoriteService.
                        if (!EmptyUtil.isNullOrEmpty(resObj.getData())) {
                            blockAdapter.setDataSource(resObj.getData());
                            llNoFavoriteService.setVisibility(View.GONE);
                        } else {
                            blockAdapter.setDataSource(new ArrayList<>());
                            llNoFavoriteService.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // When the server reports failure, its message is shown and both the grid
                        // and the empty-state layout keep their previous state.
                        ToastUtils.show(resObj.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 读取全部应用和服务
     */
    private void readAllApps(String mBusinessId, String title) {
        String url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/auth-service-and-app");
        KLog.d(url);
        // This dialog is dismissed when either callback fires. For an app result,
        // requestAppDetail's callbacks cancel it again.
        ToolUtils.showProgressDialog(context, "加载中...");
        OkHttpUtils.get().url(url)
                .addParams("matterId", mBusinessId)
                .addHeader("satoken", _token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                ToolUtils.cancelProgressDialog();
                try {
                    KLog.json(response);
                    BaseTRes<List<HomeFunctionInfo>> resObj = GsonUtils.fromJson(response,
                            new TypeToken<BaseTRes<List<HomeFunctionInfo>>>(){}.getType());
                    // A null or empty list means the item has nothing the user can open, so a
                    // toast explains this. Unlike readFavoriteApps, isSuccess is not checked here.
                    if (!EmptyUtil.isNullOrEmpty(resObj.getData())) {
                        // Example: three entries open SecondServiceHubActivity with the same id
                        // and title, so the user can choose there.
                        if (1 < resObj.getData().size()) {
                            ToolUtils.cancelProgressDialog();
                            context.startActivity(new Intent(context, SecondServiceHubActivity.class)
                                    .putExtra("id", mBusinessId)
                                    .putExtra("title", title));
                        } else if (1 == resObj.getData().size()) {
                            HomeFunctionInfo appInfo = resObj.getData().get(0);
                            if ("2".equals(appInfo.getBusinessType())) {//2.应用 3.服务
                                // An app entry has no launch address yet, so a second request
                                // fetches its details by businessId.
                                requestAppDetail(appInfo.getBusinessId());
                            } else if ("3".equals(appInfo.getBusinessType())) {
                                ToolUtils.cancelProgressDialog();
                                // The redirect path and its query are URL-encoded as a whole, so
                                // their ? and & stay inside the redirect value. For example,
                                // businessId 42 becomes the encoded form of
                                // "/online-process/list?businessId=42&businessType=3".
                                String url = "https://auth.portal.example/h5/login?satoken=" + _token + "&redirect="
                                        + EncodeUtils.urlEncode("/online-process/list?businessId="
                                        + appInfo.getBusinessId() + "&businessType=" + appInfo.getBusinessType());
                                // The same URL is passed both as the intent data and as the "url"
                                // extra, together with the service's fullName as title and tag.
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url),
                                        context, BrowserActivity.class)
                                        .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)//启用网页返回
                                        .putExtra("title", appInfo.getFullName())
                                        .putExtra("tag", appInfo.getFullName())
                                        .putExtra("isHideActivityTitle", true)//隐藏自定义标题
                                        .putExtra("url", url)
                                );
                            } else {
                                // A single entry whose businessType is neither "2" nor "3" opens
                                // nothing.
                                ToolUtils.cancelProgressDialog();
                            }
                        } else {
                            ToolUtils.cancelProgressDialog();
                        }
                    } else {
                        ToolUtils.cancelProgressDialog();
                        ToastUtils.show(R.string.business_no_app_and_service);
                    }
                } catch (Exception e) {
                    // A parse failure closes the dialog and only logs the exception, so the user
                    // sees no message.
                    ToolUtils.cancelProgressDialog();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 根据应用ID请求应用详情
     *
     * @param appId  应用ID
     */
    private void requestAppDetail(String appId) {
        // Called only from readAllApps, after the progress dialog is already showing. Both
        // callbacks here close it.
        String url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/app-detail");
        KLog.d(url);
        OkHttpUtils.get().url(url)
                .addParams("id", appId)
                .addHeader("satoken", _token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                ToolUtils.cancelProgressDialog();
                try {
                    BaseTRes<ServiceAppInfo> appTRes = GsonUtils.fromJson(response,
                            new TypeToken<BaseTRes<ServiceAppInfo>>(){}.getType());
                    if (appTRes.isSuccess()) {
                        // A success response without an app body shows the server message and
                        // stops.
                        if (EmptyUtil.isNullOrEmpty(appTRes.getData())) {
                            ToastUtils.show(appTRes.getMessage());
                            return;
                        }
                        // A mobileUrl that contains "appid:" and is not a valid URL is launched
                        // natively. Every "appid:" is removed first, so "appid:abc" is passed as
                        // "abc".
                        if (!EmptyUtil.isNullOrEmpty(appTRes.getData().getMobileUrl())
                                && appTRes.getData().getMobileUrl().contains("appid:")
                                && !RegexUtils.isURL(appTRes.getData().getMobileUrl())){
                            StartActUtils.startActivityUtil(context,
                                    appTRes.getData().getMobileUrl().replace("appid:", ""));
                        } else {
                            // Every other case, including a null mobileUrl, opens the in-app
                            // browser.
                            String redirectUri = appTRes.getData().getRedirectUri();
                            // The raw token is concatenated directly after whatever appendSaToken
                            // returns for mobileUrl.
                            String url = ToolUtils.appendSaToken(appTRes.getData().getMobileUrl()) + _token;
                            // The address actually loaded is whatever ToolUtils.getEmptyCheck
                            // returns for redirectUri and the token-bearing URL. The same value
                            // goes into both the intent data and the "url" extra.
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ToolUtils.getEmptyCheck(redirectUri, url)),
                                    context, BrowserActivity.class)
                                    .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)//启用网页返回
                                    .putExtra("title", appTRes.getData().getFullName())
                                    .putExtra("tag", appTRes.getData().getFullName())
                                    .putExtra("isHideActivityTitle", true)//隐藏自定义标题
                                    .putExtra("url", ToolUtils.getEmptyCheck(redirectUri, url))
                            );
                        }
                    } else {
                        // A failure response shows the server message and opens nothing.
                        ToastUtils.show(appTRes.getMessage());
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
        // Reloading here, rather than in onCreate, refreshes the grid whenever the user returns,
        // for example from the edit screen or a launched app.
        readFavoriteApps();
    }

    @OnClick({R.id.header_back, R.id.header_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                // The edit button opens WorkBenchExtActivity only when the isFastClickAction check
                // for its own key passes.
                if (ToolUtils.isFastClickAction(23312)) {
                    context.startActivity(new Intent(context, WorkBenchExtActivity.class));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



}
