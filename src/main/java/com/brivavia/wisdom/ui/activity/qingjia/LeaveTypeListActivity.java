/*
 * Activity listing leave applications from a URL passed in the "url_path" intent extra. Each
 * request posts a token and the keyword, and the page number is appended to that URL. Every
 * onResume reloads page 1. Pull-to-refresh clears the keyword first, and load-more fetches the
 * next page, stepping back on failure. Tapping a row opens LeaveOuterDetailActivity with the
 * record's id and type, the caller's comeType and a fixed "show" value of "0". The no-data panel
 * replaces the list when it is empty, and the header back button closes the screen.
 */
package com.brivavia.wisdom.ui.activity.qingjia;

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

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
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

public class LeaveTypeListActivity extends BaseActivity {

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.edit_text)
    TextView editText;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.loadView)
    LoadingView loadView;
    /**
     * This value comes from the "comeType" extra and is only forwarded to the detail screen.
     */
    private String mComeType;
    /**
     * One-based page counter: reset to 1 for fresh loads, raised by onLoadMore, and never lowered
     * below 1 on error.
     */
    protected int page = 1;
    /**
     * The page is appended with "&", so this URL is expected to already carry a query string.
     */
    private String mUrl;
    private SharedPreferences preferences;
    private String uid;
    private LeaveOuterListAdapter mAdapter;
    @BindView(R.id.lin)
    LinearLayout lin;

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
        uid = preferences.getString("id", "");
        mComeType = getIntent().getStringExtra("comeType");
        mUrl = this.getIntent().getStringExtra("url_path");
    }

    private void initViews() {
        headerTitle.setText(R.string.leave_apply_record);
        headerRight.setVisibility(View.GONE);
        headerRight.setText(R.string.base_apply);
        mAdapter = new LeaveOuterListAdapter();

        mAdapter.setOnItemClickListener((view, model, i) ->
        {
            if (ToolUtils.isFastClick2()) {
                mContext.startActivity(
                        new Intent(mContext, LeaveOuterDetailActivity.class)
                                .putExtra("id", model.getId())
                                .putExtra("comeType", mComeType)
                                .putExtra("show", "0")
                                .putExtra("type", model.getIs_out())
                );
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Clearing the keyword makes a refresh return the unfiltered list.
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


    protected void loadData(boolean isLoadMore) {
        String url = mUrl;
        KLog.d(url);
        if (!isLoadMore) {
            page = 1;
        }
        // Paging travels in the URL while the token and keyword go as form fields; the keyword is
        // sent even when empty.
        PostFormBuilder builder = OkHttpUtils.post().url(url + "&page=" + page);
        builder.addParams("token", JUtils.getXTToken());
        builder.addParams("keyword", editText.getText().toString());
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.show(R.string.base_network_request_error);
                // The page > 1 check keeps the counter from going below 1. For example, if page 2
                // fails it returns to 1, but a failure at page 1 leaves it at 1.
                if (isLoadMore && page > 1) {
                    page--;
                }
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    KLog.json("登录返回------>", response);
                    Gson gson = new Gson();
                    // 后台返回的结果
                    BaseTRes<List<LeaveOuterListModel>> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<LeaveOuterListModel>>>() {
                    }.getType());
                    List<LeaveOuterListModel> datas = res.getData();
                    // No rows on a fresh load empties the list; no rows on load-more keeps what is
                    // already shown.
                    if (!EmptyUtil.isNullOrEmpty(datas)) {
                        if (isLoadMore) {
                            mAdapter.addInfoList(datas);
                        } else {
                            mAdapter.setInfoList(datas);
                        }
                    } else {
                        if (!isLoadMore) {
                            mAdapter.setInfoList(new ArrayList<>());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Called outside the try block, so the indicators stop and the empty state updates
                // even after a parse failure.
                dealWithLoading();
            }
        });
    }


    private void dealWithLoading() {
        loadView.setVisibility(View.GONE);
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // With no rows, the list is hidden and rlNoData is shown instead.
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
        // Reloading on every resume refreshes the list when returning from the detail screen.
        loadData(false);
    }


    @OnClick({R.id.header_back, R.id.header_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                if (ToolUtils.isFastClick2()) {

                }
                break;
            default:
                break;
        }
    }

}
