/*
 * Lists the current user's club events in an activity. It reads the user id from the "info" shared
 * preferences and posts a page number, token and keyword to the org-activity getMyList endpoint.
 * Pull-to-refresh reloads page 1 with the search text cleared, load-more requests the next page,
 * and onResume reloads page 1 whenever the screen comes to the front. Responses replace or extend
 * the adapter's rows, and dealWithLoading then switches between the list and the no-data panel.
 * The header's right item opens the add screen, and tapping a row opens that event's detail.
 */
package com.brivavia.wisdom.ui.activity.sthd.clubEvent;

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
import com.brivavia.wisdom.bean.model.ClubEventModel;
import com.brivavia.wisdom.cons.ApiWelcome;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.ClubEventListAdapter;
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

public class ClubEventListActivity extends BaseActivity {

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

    private ClubEventListAdapter mAdapter;

    private String uid;
    private String mUserId;

    private SharedPreferences preferences;
    /**
     * The current page, starting at 1. Every non-load-more request sets it back to 1, and
     * onLoadMore raises it.
     */
    protected int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_adjust);
        ButterKnife.bind(this);

        initConstants();
        initViews();
    }

    private void initConstants() {
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        // uid and mUserId read the same "id" key and fall back to an empty string when nothing is
        // stored.
        uid = preferences.getString("id", "");
        mUserId = preferences.getString("id", "");
    }

    private void initViews() {
        headerTitle.setText(R.string.club_event_list_title);
        headerRight.setVisibility(View.VISIBLE);
        headerRight.setText(R.string.base_apply);
        mAdapter = new ClubEventListAdapter(mContext);
        // Rows open the detail screen with comeType "0", while the fragment passes its mark
        // instead. Taps rejected by ToolUtils.isFastClick are ignored.
        mAdapter.setOnItemClickListener((caller, data, position) -> {
            if (ToolUtils.isFastClick())
                startActivity(new Intent(mContext, ClubEventDetailActivity.class)
                        .putExtra("id", data.getId())
                        .putExtra("comeType", "0"));
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The text is cleared before loadData reads it, so a refresh always sends an empty
                // keyword for page 1.
                page = 1;
                editText.setText("");
                loadData(false);
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request. If that load fails, onError lowers it
                // again.
                page++;
                loadData(true);
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    protected void loadData(boolean isLoadMore) {
        String url = ApiWelcome.getParamUrlStudent("org-activity", "getMyList", mUserId);
        KLog.d(url);
        // Any non-load-more call, including the one from onResume, starts again at page 1 even if
        // the field was higher.
        if (!isLoadMore) page = 1;
        // The page goes into the query string, appended with & to the URL built from the user id.
        // The token and keyword are sent as form fields.
        PostFormBuilder builder = OkHttpUtils
                .post()
                .url(url + "&page=" + page);
        builder.addParams("token", JUtils.getXTToken());
        builder.addParams("keyword", editText.getText().toString());
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_network_request_error);
                // Rolling back after a failed load-more makes the next attempt ask for the same
                // page. For example, a failure on page 3 leaves page at 2, and the next scroll
                // requests 3 again.
                if (isLoadMore && page > 1) page--;
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("登录返回------>", response);
                    BaseApproveModel<List<ClubEventModel>> baseModel = new Gson().fromJson(response,
                            new TypeToken<BaseApproveModel<List<ClubEventModel>>>() {
                            }.getType());
                    // On refresh, an empty page clears the list by setting a new empty list. On
                    // load-more, it leaves the rows already shown.
                    if (EmptyUtil.isNullOrEmpty(baseModel.getData())) {
                        if (!isLoadMore)
                            mAdapter.setInfoList(new ArrayList<>());
                    } else {
                        if (isLoadMore)
                            mAdapter.addInfoList(baseModel.getData());
                        else
                            mAdapter.setInfoList(baseModel.getData());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception while parsing or filling the adapter shows the server error
                    // toast rather than the network one.
                    ToastUtils.show(R.string.base_server);
                }
                // Runs for every response so both spinners stop and the visible panel matches the
                // adapter's contents.
                dealWithLoading();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also does the first load after onCreate. The search text is not cleared here, so the
        // list is reloaded with the current keyword, for example after returning from the add or
        // detail screen.
        loadData(false);
    }

    private void dealWithLoading() {
        loadView.setVisibility(View.GONE);
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        if (mAdapter.isDataSourceEmpty()) {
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
                // The add screen opens only when ToolUtils.isFastClick2 allows it.
                if (ToolUtils.isFastClick2()) {
                    startActivity(new Intent(mContext, ClubEventAddActivity.class));
                }
                break;
        }
    }
}
