/*
 * Shows a paged list of attendance groups fetched from the sign_academic_setting endpoint.
 * Pull-to-refresh and load-more both drive loadData through the page field. onResume reloads from
 * page 1, so the list is refreshed on first display and again on return from the edit screen.
 * Tapping an item's edit control opens AcademicGroupEditActivity with the whole model, and tapping
 * the item itself opens GroupListActivity with its id, name and academic id. After each request
 * ends, dealWithLoading hides the loader, ends the refresh and load-more states, and shows either
 * the list or the no-data view.
 */
package com.brivavia.wisdom.ui.activity.student.sign.group;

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
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AcademicGroupListActivity extends BaseActivity {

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
    /**
     * uid and mUserId both hold the user id from the "info" preferences, and both are empty when
     * it is absent.
     */
    private String uid;
    private SharedPreferences preferences;
    /**
     * The page number appended to the request URL. Any load that is not a load-more resets it to
     * 1.
     */
    protected int page = 1; // 加载第几页


    private String mUserId;
    private AcademicGroupListAdapter mAdapter;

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
        mUserId = preferences.getString("id", "");
    }

    private void initViews() {
        headerTitle.setText("系部考勤组");
        headerRight.setVisibility(View.GONE);
        headerRight.setText(R.string.base_apply);
        // The search row is hidden here, but editText is still read to fill the keyword parameter.
        lin.setVisibility(View.GONE);

        mAdapter = new AcademicGroupListAdapter(mContext);
        // Edit taps open the edit screen for a result with request code 1000. The result is not
        // read, because onResume reloads the list anyway.
        mAdapter.setOnItemEditClickListener(new RecyclerViewHolder.OnItemClickListener<AcademicGroupModel>() {
            @Override
            public void onItemClick(View view, AcademicGroupModel model, int position) {
                if (ToolUtils.isFastClickAction(view.getId())) {
                    startActivityForResult(new Intent(mContext, AcademicGroupEditActivity.class).putExtra("info", model), 1000);
                }
            }
        });
        mAdapter.setOnItemClickListener((view, model, position) -> {
            if (ToolUtils.isFastClick()) {
                // Passes the group's id, its name and its academic id to GroupListActivity.
                startActivity(new Intent(mContext, GroupListActivity.class).putExtra("id", model.getId()).putExtra("name", model.getXymc()).putExtra("academic_id", model.getAcademicID()));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh clears the keyword field before reloading page 1.
                page = 1;
                editText.setText("");
                loadData(false);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request and stepped back if the request fails.
                page++;
                loadData(true);
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    protected void loadData(boolean isLoadMore) {
        //此处加载数据
        String url = ApiService.getLeaveUrl("dock/sign/sign-api", "sign_academic_setting", JUtils.getToken(mContext));
        KLog.d(url);
        // A fresh load always starts from page 1, even when the caller did not reset the page.
        if (!isLoadMore) {
            page = 1;
        }
        // The page goes into the query string and the keyword into the form body. For example,
        // page 3 appends "&page=3" to the URL.
        PostFormBuilder builder = OkHttpUtils.post().url(url + "&page=" + page);
        builder.addParams("keyword", editText.getText().toString());
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_network_request_error);
                if (isLoadMore) {
                    page--;
                }
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("登录返回------>", response);
                    BaseApproveModel<List<AcademicGroupModel>> res = new Gson().fromJson(response, new TypeToken<BaseApproveModel<List<AcademicGroupModel>>>() {
                    }.getType());
                    List<AcademicGroupModel> infoList = res.getData();
                    // A null or empty result clears the list only on a fresh load. On load-more,
                    // the items already shown are kept.
                    if (!EmptyUtil.isNullOrEmpty(infoList)) {
                        if (isLoadMore) {
                            // Load-more appends the new items, while a fresh load replaces the
                            // whole list.
                            mAdapter.addInfoList(infoList);
                        } else {
                            mAdapter.setInfoList(infoList);
                        }
                    } else {
                        if (!isLoadMore) {
                            mAdapter.setInfoList(new ArrayList<>());
                        }
                    }
                } catch (Exception e) {
                    // A parse failure is handled like a network error: a toast is shown, and the
                    // page is stepped back for load-more.
                    e.printStackTrace();
                    ToastUtils.show(R.string.base_network_request_error);
                    if (isLoadMore) {
                        page--;
                    }
                }
                // Runs after both a successful parse and a failed one, so the loading indicators
                // are ended either way.
                dealWithLoading();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here covers both the first display and the return from the edit screen.
        loadData(false);
    }

    /**
     * 加载上层停止
     */
    private void dealWithLoading() {
        // Both refreshComplete and loadMoreComplete are called, because this one method ends
        // either kind of load. Visibility then follows the adapter: when it holds no items,
        // rlNoData is shown in place of the list.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //重新加载数据在onResume中完成
    }

    @OnClick({R.id.header_back, R.id.header_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                ToolUtils.isFastClick2();
                break;
        }
    }
}
