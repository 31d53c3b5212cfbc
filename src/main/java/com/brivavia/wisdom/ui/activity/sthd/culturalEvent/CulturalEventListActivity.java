/*
 * Lists the current user's cultural event records, loading them page by page from the org-shccul
 * getMyList endpoint with a token and the keyword text. loadData posts the request; its callback
 * replaces or appends adapter rows, then dealWithLoading stops the spinners and toggles between
 * the list and the empty-data layout. The shared page counter is reset on refresh, raised on
 * load-more and lowered again when a load-more fails. The header's right button opens the add
 * screen, and tapping a row opens the detail screen with comeType "0".
 */
package com.brivavia.wisdom.ui.activity.sthd.culturalEvent;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.model.CulturalEventListModel;
import com.brivavia.wisdom.cons.ApiWelcome;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.CulturalEventListAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 功能描述：文化活动列表
 */
public class CulturalEventListActivity extends BaseActivity {

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.edit_text)
    TextView editText;
    @BindView(R.id.lin)
    LinearLayout lin;


    private CulturalEventListAdapter mAdapter;
    /**
     * 分页
     */
    protected int page = 1;

    private String uid, mUserId;
    private SharedPreferences preferences;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_adjust);
        ButterKnife.bind(this);

        initConstants();
        initViews();
    }


    /**
     * 初始化常量
     */
    private void initConstants() {
        // Both uid and mUserId hold the same "id" value from the "info" preferences, empty when
        // none is stored; only mUserId is sent in requests.
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        uid = preferences.getString("id", "");
        mUserId = preferences.getString("id", "");
    }

    private void initViews() {
        headerTitle.setText(R.string.cultural_event_title);
        headerRight.setVisibility(View.VISIBLE);
        headerRight.setText(R.string.base_apply);
        mAdapter = new CulturalEventListAdapter(mContext);
        // Rows open the detail screen only when ToolUtils.isFastClick returns true; the fixed
        // comeType "0" marks this list as the source.
        mAdapter.setOnItemClickListener((view, model, position) -> {
            if (ToolUtils.isFastClick()) {
                startActivity(new Intent(mContext, CulturalEventDetailActivity.class)
                        .putExtra("id", model.getId())
                        .putExtra("comeType","0")
                );
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // The keyword is cleared before loading because loadData reads it from editText,
                // so a refresh always returns the unfiltered list.
                editText.setText("");
                loadData(false);
            }

            @Override
            public void onLoadMore() {
                page++;
                loadData(true);
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * 加载数据
     *
     * @param loadMore 是否是加载更多
     */
    protected void loadData(final boolean loadMore) {
        // The user id goes into the base URL, and the page is appended as a query parameter; page
        // 1 yields "...&page=1".
        String paramUrlStudent = ApiWelcome.getParamUrlStudent("org-shccul", "getMyList", mUserId);
        KLog.d(paramUrlStudent);
        // A non-load-more call always restarts at page 1, whatever the counter held, so onResume
        // and onRefresh both fetch the first page.
        if (!loadMore) {
            page = 1;
        }
        PostFormBuilder builder = OkHttpUtils.post()
                .url(paramUrlStudent + "&page=" + page);
        builder.addParams("token", JUtils.getXTToken());
        builder.addParams("keyword", editText.getText().toString());
        builder.build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_network_request_error);
                // A failed load-more undoes the increment from onLoadMore so the next attempt asks
                // for the same page: at page 3 a failure returns it to 2, and the next scroll
                // raises it to 3 again.
                if (loadMore && page > 1) {
                    page--;
                }
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("登录返回------>", response);
                    Gson gson = new Gson();
                    BaseApproveModel<List<CulturalEventListModel>> result = gson.fromJson(response, new TypeToken<BaseApproveModel<List<CulturalEventListModel>>>() {}.getType());
                    List<CulturalEventListModel> data = result.getData();
                    // Load-more appends non-empty pages; a refresh replaces the rows.
                    if (!EmptyUtil.isNullOrEmpty(data)) {
                        if (loadMore) {
                            mAdapter.addInfoList(data);
                        } else {
                            mAdapter.setInfoList(data);
                        }
                    } else {
                        if (!loadMore) {
                            // An empty refresh clears the list with a new empty list, so the
                            // no-data layout appears; an empty load-more keeps existing rows and
                            // does not roll back page.
                            mAdapter.setInfoList(new ArrayList<>());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A malformed or unexpected response only shows the server-error toast; the
                    // rows shown before stay in place.
                    ToastUtils.show(R.string.base_server);
                }
                dealWithLoading();
            }
        });
    }

    /**
     * 重新回到页面会再次请求
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Called after onCreate as well, so this performs the first load and reloads page 1
        // whenever the screen becomes visible again, such as after the add or detail screen
        // closes.
        loadData(false);
    }

    /**
     * 处理加载中的信息
     */
    private void dealWithLoading() {
        // 隐藏加载中
        loadView.setVisibility(View.GONE);
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();

        // Visibility follows the adapter contents, not the last response, so a failed load-more
        // still shows rows already loaded.
        if (mAdapter.isDataSourceEmpty()) {
            // 显示空数据的布局
            recyclerView.setVisibility(View.GONE);
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            rlNoData.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.header_back, R.id.header_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                // The add screen opens only when ToolUtils.isFastClick2 returns true.
                if (ToolUtils.isFastClick2()) {
                    startActivity(new Intent(mContext, CulturalEventAddActivity.class));
                }
                break;

        }
    }
}
