/*
 * Shows a paged list of pending work items fetched from the service center and opens a tapped item
 * in an in-app browser or another screen. onCreate binds the views, reads the saved token and sets
 * up the list. After that, onResume, pull-to-refresh and load-more all go through getDataList. Its
 * network callback fills the adapter and then calls dealWithLoading, which settles the empty view
 * and the refresh indicators. The page counter is shared by these paths and is stepped back when a
 * load-more request fails.
 */
package com.brivavia.wisdom.ui.activity.h5;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.kotlin.WorkCenterSubItem;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.basicFunction.browser.BrowserActivity;
import com.brivavia.wisdom.ui.adapter.ServiceChatListAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.StartActUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ServiceWorkListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.header_back)
    TextView header_back;
    @BindView(R.id.header_title)
    TextView header_title;
    @BindView(R.id.header_right)
    TextView header_right;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.btnAction)
    TextView btnAction;

    private Context context;
    private ServiceChatListAdapter adapter;
    private String mTitle, _token;
    /**
     * One-based page number sent with each request: refresh sets it back to 1, and load-more
     * raises it before asking for the next page.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_work_list);
        ButterKnife.bind(this);
        initConstants();
        initViews();
    }

    /**
     * Must run after ButterKnife.bind because it writes to header_title. The token from the "info"
     * preferences is an empty string when nothing is stored. It is later sent as a request header
     * and appended to browser addresses.
     */
    private void initConstants() {
        context = this;
        SharedPreferences spInfo = getSharedPreferences("info", MODE_PRIVATE);
        mTitle = getIntent().getStringExtra("title");
        header_title.setText("智能工作助理");
        _token = spInfo.getString("satoken", "");
    }

    private void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is assigned here so that dealWithLoading, called at the end of this method,
        // can already ask it whether it is empty.
        recyclerView.setAdapter(adapter = new ServiceChatListAdapter(mContext));
        adapter.setOnItemClickListener((view1, info, position) -> {
            // The fast-click guard, with its own id, drops repeated taps so one item is not opened
            // twice.
            if (ToolUtils.isFastClickAction(11121)) {
                try {
                    // Only business types "2" and "3" lead anywhere; other types do nothing. A
                    // null type makes the string switch throw, which the catch below swallows.
                    switch (info.getBusinessType()) {
                        case "2":
                            // A redirect that contains the appid prefix and is not a URL is
                            // treated as an in-app target: the prefix is removed and the rest goes
                            // to StartActUtils, so "appid:1234" opens target "1234". Every other
                            // redirect, including a null or empty one, takes the browser branch.
                            if (!EmptyUtil.isNullOrEmpty(info.getMobileRedirectUri())
                                    && info.getMobileRedirectUri().contains("appid:")
                                    && !RegexUtils.isURL(info.getMobileRedirectUri())
                            ) {
                                StartActUtils.startActivityUtil(context, info.getMobileRedirectUri().replace("appid:", ""));
                            } else {
                                // The token is appended after ToolUtils.appendSaToken's result.
                                // The same string is passed both as the intent data and as the url
                                // extra that BrowserActivity receives.
                                Intent intent = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(ToolUtils.appendSaToken(info.getMobileRedirectUri()) + _token),
                                        context,
                                        BrowserActivity.class
                                )
                                        .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)
                                        .putExtra("isHideActivityTitle", true)
                                        .putExtra("title", info.getTodoSubTypeName())
                                        .putExtra("tag", info.getTodoSubTypeName())
                                        .putExtra("url", ToolUtils.appendSaToken(info.getMobileRedirectUri()) + _token);
                                context.startActivity(intent);
                            }
                            break;
                        case "3":
                            // Builds a login address that carries the token plus a redirect path
                            // naming the service id and business type. The path is URL-encoded so
                            // that its own query separators stay inside the single redirect
                            // parameter.
                            String jumpUrl = "https://cas.school.example/h5/login?satoken=" + _token + "&redirect=" + EncodeUtils.urlEncode("/online-process/list?businessId="
                                    + info.getServiceInfoId() + "&businessType=" + info.getBusinessType());
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse(jumpUrl),
                                            context,
                                            BrowserActivity.class
                                    )
                                            .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)
                                            .putExtra("title", info.getTodoSubTypeName())
                                            .putExtra("tag", info.getTodoSubTypeName())
                                            .putExtra("isHideActivityTitle", true)
                                            .putExtra("url", jumpUrl)
                            );
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // getDataList(false) resets page as well, so refresh always asks for the first
                // page.
                page = 1;
                getDataList(false);
            }

            @Override
            public void onLoadMore() {
                // The counter moves forward before the request, and onError moves it back if the
                // request fails.
                page++;
                getDataList(true);
            }
        });
        // Runs once before any data arrives, so the loading view is hidden and the no-data view
        // shows until the first response fills the adapter.
        dealWithLoading();
    }

    private void getDataList(boolean isLoadMore) {
        String url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/todo-done/sub-type-center/total");
        KLog.d(url);
        if (!isLoadMore) {
            page = 1;
        }
        OkHttpUtils
                .get()
                .url(url)
                .addParams("handleStatus", "0")
                .addParams("todoTypeId", "")
                .addParams("page", String.valueOf(page))
                .addParams("pageSize", String.valueOf(30))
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
                        // Undoes the step from onLoadMore so the next load-more asks for the same
                        // page again. The page > 1 check keeps the counter from falling below 1.
                        if (isLoadMore && page > 1) {
                            page--;
                        }
                        dealWithLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);
                            BaseTRes<List<WorkCenterSubItem>> result =
                                    GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<WorkCenterSubItem>>>() {
                                    }.getType());
                            if (result.isSuccess()) {
                                if (!EmptyUtil.isNullOrEmpty(result.getData())) {
                                    if (isLoadMore) {
                                        adapter.addInfoList(result.getData());
                                    } else {
                                        adapter.setInfoList(result.getData());
                                    }
                                } else {
                                    // An empty first page clears the old rows so the no-data view
                                    // appears. An empty later page leaves the list as it is.
                                    if (!isLoadMore) {
                                        adapter.setInfoList(new ArrayList<>());
                                    }
                                }
                            } else {
                                // When the server reports failure, its message is shown and the
                                // adapter is not changed.
                                ToastUtils.show(result.getMessage());
                            }
                        } catch (Exception e) {
                            // A response that fails to parse is only logged. The dealWithLoading
                            // call below still runs.
                            e.printStackTrace();
                        }
                        // Runs after every response, and onError calls it too, so the refresh and
                        // load-more indicators are always stopped.
                        dealWithLoading();
                    }
                });

    }

    /**
     * Settles the screen after a load. It hides the initial loading view, shows or hides the
     * no-data view from the adapter's contents, ends both XRecyclerView indicators and hides the
     * soft keyboard if it is showing.
     */
    private void dealWithLoading() {
        loadView.setVisibility(View.GONE);
        if (adapter.isDataSourceEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this);
        }
    }

    /**
     * onCreate sends no request, so this call gives the first load. It also reloads page one each
     * time the screen comes back to the front, for example after returning from the browser.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getDataList(false);
    }

    @OnClick({R.id.header_back, R.id.btnAction})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.btnAction:
                if (ToolUtils.isFastClickAction(111)) {
                    StartActUtils.startActivityUtil(context, "7000");
                }
                break;
        }
    }
}
