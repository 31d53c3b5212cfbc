/*
 * Shows the current user's adjust-major records as a paged list with pull-to-refresh and
 * load-more, and opens the detail or apply screens from it. The user id is read from shared
 * preferences once in onCreate. onResume then reloads page one, so the list refreshes each time
 * the screen comes back to the front. Every request, whether it succeeds or fails, ends in
 * dealWithLoading, which stops the list indicators and swaps between the list and the no-data
 * view.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.adjust;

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
import com.brivavia.wisdom.bean.model.MajorDetailModel;
import com.brivavia.wisdom.cons.ApiWelcome;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.AdjustMajorListAdapter;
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

public class AdjustMajorListActivity extends BaseActivity {
    /**
     * 头部
     */
    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    /**
     * 头部结束
     */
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
    /**
     * Holds the displayed rows; loadData replaces or appends to them, and dealWithLoading checks
     * whether they are empty.
     */
    private AdjustMajorListAdapter mAdapter;
    private SharedPreferences preferences;
    /**
     * Sent in the request URL; it stays an empty string when the preferences hold no id.
     */
    private String uid;

    /**
     * 当前页码
     */
    protected int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_adjust);
        ButterKnife.bind(this);

        // uid must be set before the first loadData, which onResume triggers after onCreate.
        initConstants();
        initViews();
    }

    private void initConstants() {
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        uid = preferences.getString("id", "");
    }

    private void initViews() {
        headerTitle.setText("调整专业");
        headerRight.setVisibility(View.VISIBLE);
        headerRight.setText(R.string.base_apply);

        mAdapter = new AdjustMajorListAdapter(mContext);
        // The fast-click check drops repeat taps so that one tap opens one detail screen; the
        // record id and comeType "0" are passed as extras.
        mAdapter.setOnItemClickListener((view, model, position) -> {
            if (ToolUtils.isFastClick2()) {
                startActivity(new Intent(mContext, AdjustMajorDetailActivity.class).putExtra("id", model.getId()).putExtra("comeType", "0"));
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh also clears the search text, so the reload runs with an empty
                // keyword.
                page = 1;
                editText.setText("");
                loadData(false);
            }

            @Override
            public void onLoadMore() {
                // page is advanced before the request and rolled back in onError. For example, a
                // failed fetch of page 3 returns page to 2, so the next attempt asks for page 3
                // again.
                page++;
                loadData(true);
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * 分页加载
     *
     * @param isLoadMore 为 true 时追加下一页，否则从第一页重新加载
     */
    protected void loadData(boolean isLoadMore) {
        String requestUrl = ApiWelcome.getParamUrlStudent("major", "getMyList", uid);
        KLog.d(requestUrl);

        // Any call that is not a load-more restarts at page one, even if page was left higher.
        if (!isLoadMore)
            page = 1;
        PostFormBuilder builder = OkHttpUtils.post().url(requestUrl + "&page=" + page);
        builder.addParams("token", JUtils.getXTToken());
        // The keyword is whatever the search text holds right now; reloads from onResume keep it,
        // unlike pull-to-refresh.
        builder.addParams("keyword", editText.getText().toString());
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (isLoadMore)
                    page--;
                ToastUtils.show(R.string.base_network_request_error);
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("登录返回------>", response);
                    // A parse failure is caught below and leaves the list as it was, but the
                    // loading state is still closed.
                    BaseApproveModel<List<MajorDetailModel>> baseModel = new Gson().fromJson(response, new TypeToken<BaseApproveModel<List<MajorDetailModel>>>() {
                    }.getType());
                    List<MajorDetailModel> data = baseModel.getData();

                    if (!EmptyUtil.isNullOrEmpty(data)) {
                        if (isLoadMore) {
                            mAdapter.addInfoList(data);
                        } else {
                            mAdapter.setInfoList(data);
                        }
                    } else {
                        // An empty first page clears the old rows so the no-data view can show; an
                        // empty later page leaves the list untouched.
                        if (!isLoadMore) {
                            mAdapter.setInfoList(new ArrayList<>());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dealWithLoading();
            }
        });
    }


    /**
     * 刷新收尾
     */
    private void dealWithLoading() {
        // Both refreshComplete and loadMoreComplete are called because this one method ends both
        // kinds of request.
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

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads from page one each time the screen resumes, including after returning from the
        // add or detail screens.
        loadData(false);
    }

    /**
     * Back closes the screen, and the right header button opens the add screen, guarded against
     * double taps.
     */
    @OnClick({R.id.header_back, R.id.header_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                if (ToolUtils.isFastClick2()){
                    startActivity(new Intent(mContext, AdjustMajorAddActivity.class));
                }
                break;
            default:
                break;
        }
    }

}
