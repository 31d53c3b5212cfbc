package com.brivavia.wisdom.ui.activity.h5.message;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseResponse3;
import com.brivavia.wisdom.bean.kotlin.BasePageModel;
import com.brivavia.wisdom.bean.kotlin.ServiceMessageInfo;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.ServiceMessageChatListAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * Pages through unread messages ("viewed" = "0"). "查看全部" opens ServiceMessageActivity for the full
 * list.
 */
public class ServiceMessageListActivity extends BaseActivity implements View.OnClickListener {

    private Context                      context;
    private String                       _token;
    private String                       mTitle;
    private int                          page     = 1;
    private ServiceMessageChatListAdapter adapter;

    @BindView(R.id.header_back)
    TextView   header_back;
    @BindView(R.id.header_title)
    TextView   header_title;
    @BindView(R.id.header_right)
    TextView   header_right;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.btnAction)
    TextView       btnAction;
    @BindView(R.id.loadView)
    LoadingView    loadView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_work_list);
        ButterKnife.bind(this);
        initConstants();
        initViews();
    }

    /**
     * Must run after ButterKnife.bind, because it writes header_title. The token falls back to ""
     * when it is missing.
     */
    private void initConstants() {
        context = this;
        final SharedPreferences sp = getSharedPreferences("info", Context.MODE_PRIVATE);
        mTitle = getIntent().getStringExtra("title");
        header_title.setText("消息助手");
        _token = sp.getString("satoken", "");
    }

    /**
     * Opening a detail is guarded by isFastClickAction, and a failure to start it is only printed.
     */
    private void initViews() {
        btnAction.setText("查看全部");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter = new ServiceMessageChatListAdapter(mContext));
        adapter.setOnItemClickListener((itemView, item, pos) -> {
            if (ToolUtils.isFastClickAction(11121)) {
                try {
                    Intent intent = new Intent(context, ServiceMessageDetailActivity.class);
                    intent.putExtra("id", item.getId());
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // onLoadMore raises page before the request. onRefresh and any non-load-more call go back
        // to page 1.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getDataList(false);
            }

            @Override
            public void onLoadMore() {
                page++;
                getDataList(true);
            }
        });
        // 首次展示
        dealWithLoading();
    }

    /**
     * 获取消息列表数据
     */
    private void getDataList(boolean isLoadMore) {
        // Load-more keeps the page set by onLoadMore. Any other call restarts at 1. Each page
        // holds 30 records.
        final String url = ApiService.getServiceCenterUrl("mobile/sys_message/v1/page_my");
        KLog.d(url);
        if (!isLoadMore) { page = 1; }
        OkHttpUtils.get()//
                .url(url)//
                .addParams("page", String.valueOf(page)) //
                .addParams("pageSize", String.valueOf(30)) //
                .addParams("viewed", "0")           //是否已读
                .addHeader("satoken", _token)//
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())//
                .addHeader("X-Client-Type", "app")//
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())//
                .addHeader("X-App-Version", AppUtils.getAppVersionName())//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        if (isLoadMore && page > 1) {
                            page--;
                        }
                        dealWithLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);
                            final BaseResponse3<BasePageModel<ServiceMessageInfo>> allRes = GsonUtils.fromJson(response, new TypeToken<BaseResponse3<BasePageModel<ServiceMessageInfo>>>() {
                            }.getType());

                            // Success with empty data clears the list on refresh and keeps it on
                            // load-more. Records are appended on load-more and replace the list
                            // otherwise.
                            if (allRes.isSuccess()) {
                                if (EmptyUtil.isNullOrEmpty(allRes.getData())) {
                                    // 如果为加载更多，则无需操作
                                    if (!isLoadMore) {
                                        adapter.setInfoList(new ArrayList<>());
                                    }
                                } else {
                                    if (isLoadMore) {
                                        adapter.addInfoList(allRes.getData().getRecords());
                                    } else {
                                        adapter.setInfoList(allRes.getData().getRecords());
                                    }
                                }
                            } else {
                                ToastUtils.show(allRes.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // 处理空布局
                        dealWithLoading();
                    }
                });
    }

    /**
     * Emptiness is read from the adapter, the only holder of the rows. The soft keyboard is also
     * closed after each load.
     */
    private void dealWithLoading() {
        loadView.setVisibility(View.GONE);
        // 加载完成后，判断是否需要显示空布局
        if (adapter.isDataSourceEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }
        /* 处理下拉动作*/
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this);
        }
    }

    /**
     * Refetches page 1 every time the screen returns, including after a detail screen closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getDataList(false);
    }

    /**
     * Both the back button and "查看全部" are bound here.
     */
    @Override
    @OnClick({R.id.header_back, R.id.btnAction})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAction:
                //查看全部
                if (ToolUtils.isFastClickAction(111)) {
                    context.startActivity(new Intent(context, ServiceMessageActivity.class));
                }
                break;
            case R.id.header_back:
                //返回
                finish();
                break;
        }
    }
}
