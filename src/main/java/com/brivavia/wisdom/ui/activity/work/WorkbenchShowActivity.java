/*
 * Shows a two-section workbench: a pending-items grid inside a card and a grid of available
 * modules, both filled from one HTTP request. onCreate binds the views, sets up both grids with
 * Const.spanCount columns and issues the request; a pull to refresh issues it again. The response
 * toggles the pending card and hands each list to its own AppAdapter.
 */
package com.brivavia.wisdom.ui.activity.work;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.AccessInfo;
import com.brivavia.wisdom.bean.model.AccessModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.cons.Const;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.AppAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GsonUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class WorkbenchShowActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.view_temp)
    View viewTemp;
    @BindView(R.id.workbench_backlog_rv)
    MaxRecyclerView workbenchBacklogRv;
    @BindView(R.id.workbench_backlog_cv)
    CardView workbenchBacklogCv;
    @BindView(R.id.workbench_access_rv)
    MaxRecyclerView workbenchAccessRv;
    @BindView(R.id.base_srl)
    SwipeRefreshLayout baseSrl;

    private Context context;
    private AppAdapter appAdapter;     //待办
    private AppAdapter accessAdapter;  //可用

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workbench_show);
        ButterKnife.bind(this);

        initConstants();
        initViews();
        readWorkbench();
    }

    private void initConstants() {
        context = this;
    }

    private void initViews() {
        headerTitle.setText("工作台");

        baseSrl.setColorSchemeResources(R.color.deeppink, R.color.darkorange, R.color.mediumblue);
        baseSrl.setOnRefreshListener(this);

        // Nested scrolling is turned off so the grids do not scroll on their own. setHasFixedSize
        // tells each RecyclerView that adapter changes do not alter its size.
        workbenchBacklogRv.setLayoutManager(new GridLayoutManager(context, Const.spanCount));
        workbenchBacklogRv.setHasFixedSize(true);
        workbenchBacklogRv.setNestedScrollingEnabled(false);
        // Both adapters start empty and only receive data from readWorkbench.
        workbenchBacklogRv.setAdapter(appAdapter = new AppAdapter(context));

        workbenchAccessRv.setLayoutManager(new GridLayoutManager(context, Const.spanCount));
        workbenchAccessRv.setHasFixedSize(true);
        workbenchAccessRv.setNestedScrollingEnabled(false);
        workbenchAccessRv.setAdapter(accessAdapter = new AppAdapter(context));
    }

    /**
     * 读取所有模块
     */
    private void readWorkbench() {
        String userId = JUtils.getToken(context);
        // Requests the pend URL with the login token as the user parameter.
        String url = ApiService.getParamUrl("pend", userId);
        KLog.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    AccessModel info = GsonUtils.fromJson(response, AccessModel.class);
                    if (info.isSuccess()) {
                        // A success with empty data changes nothing, so a refresh keeps the lists
                        // already shown.
                        if (!EmptyUtil.isNullOrEmpty(info.getData())) {
                            AccessInfo data = info.getData();
                            // The pending card is shown only when the audit list has entries and
                            // is hidden otherwise, so a list that comes back empty on refresh
                            // hides it.
                            if (!EmptyUtil.isNullOrEmpty(data.getAudit())){//待办
                                workbenchBacklogCv.setVisibility(View.VISIBLE);
                                appAdapter.setInfoList(data.getAudit());
                            }else {
                                workbenchBacklogCv.setVisibility(View.GONE);
                            }
                            // The available list is replaced only when it is non-empty; an empty
                            // list on refresh leaves the old entries in place.
                            if (!EmptyUtil.isNullOrEmpty(data.getAccess())){//所有
                                accessAdapter.setInfoList(data.getAccess());
                            }
                        }
                    } else {
                        ToastUtils.show(info.getMessage());
                    }
                } catch (Exception e) {
                    // A parse or binding failure shows the same server-error toast as onError.
                    e.printStackTrace();
                    ToastUtils.show(R.string.base_server);
                }
            }
        });
    }


    @OnClick({R.id.header_back, R.id.header_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back://返回
                finish();
                break;
            // The right header button is bound, but its click does nothing.
            case R.id.header_right:

                break;
        }
    }

    @Override
    public void onRefresh() {
        // The spinner stops right after the request is issued, not when its response arrives.
        readWorkbench();
        baseSrl.setRefreshing(false);
    }
}
