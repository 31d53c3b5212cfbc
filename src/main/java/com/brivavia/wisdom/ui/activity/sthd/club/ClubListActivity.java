/*
 * Shows the current user's clubs with pull-to-refresh, paging and a keyword filter, and opens the
 * detail or add screen. onCreate binds the views, reads the user id from shared preferences and
 * sets up the adapter and listeners. onResume and refresh call loadData(false) for page 1, while
 * load-more calls loadData(true) for the next page. The page field is shared by the loading
 * listener and the request callbacks. Both callbacks end in dealWithLoading, which hides the
 * loader, stops the spinners and switches between the list and the no-data view.
 */
package com.brivavia.wisdom.ui.activity.sthd.club;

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
import com.brivavia.wisdom.bean.model.ClubListModel;
import com.brivavia.wisdom.cons.ApiWelcome;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.ClubListAdapter;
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

public class ClubListActivity extends BaseActivity {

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
    private ClubListAdapter mAdapter;
    private SharedPreferences preferences;


    private String mUserId;
    private String uid;
    /**
     * A 1-based page number that is appended to every request URL.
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
        // Both uid and mUserId come from the "id" key of the "info" preferences and are empty
        // strings when it is absent. Only mUserId is used in the request URL.
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        uid = preferences.getString("id", "");
        mUserId = preferences.getString("id", "");

    }

    private void initViews() {
        headerTitle.setText(R.string.club_list_title);
        headerRight.setVisibility(View.VISIBLE);
        headerRight.setText(R.string.base_apply);
        mAdapter = new ClubListAdapter(mContext);
        mAdapter.setOnItemClickListener((view, model, position) -> {
            if (ToolUtils.isFastClick()) {
                // Opens the detail screen with comeType "0" and only the item id, and only when
                // isFastClick returns true.
                startActivity(new Intent(mContext, ClubDetailActivity.class).putExtra("id", model.getId()).putExtra("comeType", "0"));
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                editText.setText("");
                loadData(false);
            }

            @Override
            public void onLoadMore() {
                // page moves forward before the request, and loadData(true) keeps it unless the
                // request fails, so successive load-mores fetch pages 2, 3, 4 and so on.
                page++;
                loadData(true);
            }
        });
        recyclerView.setAdapter(mAdapter);
    }


    /**
     * Fetches one page and either replaces or appends rows. A non-load-more call forces page to 1,
     * so after three load-mores page is 4 and a refresh brings it back to 1.
     */
    protected void loadData(boolean isLoadMore) {
        String url = ApiWelcome.getParamUrlStudent("org", "getMyList", mUserId);
        KLog.d(url);
        if (!isLoadMore) {
            page = 1;
        }
        // The page number goes in the URL query string, while the token and keyword are sent as
        // form fields.
        PostFormBuilder builder = OkHttpUtils.post().url(url + "&page=" + page);
        builder.addParams("token", JUtils.getXTToken());
        // The keyword is read when the request is sent, and refresh clears the box first, so a
        // refresh is never filtered.
        builder.addParams("keyword", editText.getText().toString());
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error the current rows stay as they are. A failed load-more steps
                // page back so the same page is requested again, and the spinners and the
                // empty-state view are updated.
                if (isLoadMore && page > 1) {
                    page--;
                }
                ToastUtils.show(R.string.base_network_request_error);
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                // A parse failure or a null model lands in the catch block, which shows a server
                // toast and leaves the current rows in place.
                try {
                    KLog.json("登录返回------>", response);
                    BaseApproveModel<List<ClubListModel>> approveModel = new Gson().fromJson(response, new TypeToken<BaseApproveModel<List<ClubListModel>>>() {
                    }.getType());
                    List<ClubListModel> data = approveModel.getData();
                    //列表数据
                    if (!EmptyUtil.isNullOrEmpty(data)) {
                        if (isLoadMore) {
                            mAdapter.addInfoList(data);
                        } else {
                            mAdapter.setInfoList(data);
                        }
                    } else {
                        if (!isLoadMore) {
                            mAdapter.setInfoList(new ArrayList<>());
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(R.string.base_server);
                }
                dealWithLoading();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, so the list is fetched again after the add or detail
        // screen closes.
        loadData(false);
    }

    /**
     * The adapter's emptiness decides whether the list or the no-data layout is visible, after the
     * loading view is hidden and both spinners are stopped.
     */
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
                if(ToolUtils.isFastClick2()) {
                    startActivity(new Intent(mContext, ClubAddActivity.class));
                }
                break;
            default:
                break;
        }
    }
}
