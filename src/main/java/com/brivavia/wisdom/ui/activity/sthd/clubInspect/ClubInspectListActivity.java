/*
 * Lists the current user's club inspection records with pull-to-refresh, paging and a keyword
 * filter, and links to the detail and add screens. loadData posts the page, a token and the
 * keyword to a URL built from the stored user id, then replaces or appends adapter rows. The page
 * field is shared by the loading listener and both callbacks. onResume reloads from page 1, so
 * returning from the detail or add screen shows fresh data, and dealWithLoading closes every
 * response path.
 */
package com.brivavia.wisdom.ui.activity.sthd.clubInspect;

import android.app.Activity;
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
import com.brivavia.wisdom.ui.adapter.ClubInspectListAdapter;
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

public class ClubInspectListActivity extends BaseActivity {
    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    //无数据显示页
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
    private ClubInspectListAdapter mAdapter;
    private SharedPreferences preferences;
    private String uid, mUserId;

    /**
     * Starts at 1, rises on each load-more and steps back when that request fails.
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
        // Both ids are read from the private "info" preferences key "id" and default to an empty
        // string when nothing is stored.
        preferences = mContext.getSharedPreferences("info", Activity.MODE_PRIVATE);
        uid = preferences.getString("id", "");
        mUserId=preferences.getString("id", "");
    }

    private void initViews() {
        headerTitle.setText(R.string.club_inspect);
        headerRight.setVisibility(View.VISIBLE);
        headerRight.setText(R.string.base_apply);

        mAdapter = new ClubInspectListAdapter(this.mContext);
        // A tap opens the detail screen with the record id and comeType "0", but only when
        // ToolUtils.isFastClick() returns true.
        mAdapter.setOnItemClickListener((view, model, position) -> {
            if (ToolUtils.isFastClick()){
                startActivity(new Intent (mContext,ClubInspectDetailActivity.class).putExtra("id",model.getId()).putExtra("comeType","0"));
            }

        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                page = 1;
                // Because loadData reads this box, clearing it first makes a pull-to-refresh send
                // an empty keyword.
                editText.setText("");
                loadData(false);
            }

            @Override
            public void onLoadMore() {
                page = page + 1;
                loadData(true);
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * refresh is true on the load-more path, where rows are appended. It is false for every full
     * reload, which forces page back to 1 before the request is built.
     */
    protected void loadData(boolean refresh) {
        String url = ApiWelcome.getParamUrlStudent("org-nj", "getMyList", mUserId);
        KLog.d(url);
        if (!refresh) {
            page = 1;
        }
        // The page travels in the URL as a query parameter, while the token and keyword go in the
        // form body.
        PostFormBuilder builder = OkHttpUtils.post().url(url + "&page=" + page);
        builder.addParams("token", JUtils.getXTToken());
        builder.addParams("keyword", editText.getText().toString());

        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.show(R.string.base_network_request_error);
                // This undoes the load-more increment so the same page is asked for again: if page
                // 3 fails, page drops to 2 and the next scroll requests 3. The page > 1 check
                // keeps a failed reload at 1.
                if (refresh && page > 1) {
                    page = page - 1;
                }
                dealWithLoading();
            }

            @Override
            public void onResponse(String itemList, int i) {
                try {
                    KLog.json("登录返回------>", itemList);
                    BaseApproveModel<List<ClubListModel>> mBaseModel =
                            new Gson().fromJson(itemList, new TypeToken<BaseApproveModel<List<ClubListModel>>>() {
                            }.getType());
                    List<ClubListModel> sourceList = mBaseModel.getData();
                    if (!EmptyUtil.isNullOrEmpty(sourceList)) {
                        if (refresh) {
                            mAdapter.addInfoList(sourceList);
                        } else {
                            mAdapter.setInfoList(sourceList);
                        }
                    } else {
                        // An empty reply to a full reload clears the adapter with a new list, so
                        // rows from an earlier search do not linger; an empty load-more changes
                        // nothing.
                        if (!refresh) {
                            mAdapter.setInfoList(new ArrayList<>());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A reply that cannot be parsed is handled like a failed request, with a toast
                    // and the same page rollback on the load-more path.
                    ToastUtils.show(R.string.base_server);
                    if (refresh && page > 1) {
                        page = page - 1;
                    }
                }
                dealWithLoading();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData(false);
    }

    /**
     * Ends both loading states, whichever one started the request, and shows rlNoData instead of
     * the list whenever the adapter holds no rows.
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
                // The add screen opens only when ToolUtils.isFastClick2() returns true, and
                // onResume reloads the list on return.
                if (ToolUtils.isFastClick2()){
                    startActivity(new Intent(mContext,ClubInspectAddActivity.class));
                }
                break;
        }
    }
}
