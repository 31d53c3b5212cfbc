/*
 * Lists the current user's student status change requests in a paged, pull-to-refresh
 * XRecyclerView, fetched from the student getMyList endpoint. loadData posts the page, token and
 * keyword, parses the reply with Gson, and either replaces or appends the adapter's rows.
 * dealWithLoading then stops every loading indicator and switches between the list and the empty
 * view. Each onResume reloads from page 1, so coming back from the detail or add screen shows
 * current data. Tapping a row opens ModifyMajorDetailActivity, and the header's right button opens
 * ModifyMajorAddActivity.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.modify;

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
import com.brivavia.wisdom.bean.model.ModifyMajorModel;
import com.brivavia.wisdom.cons.ApiWelcome;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.MajorEditListAdapter;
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
 * 学籍修改列表
 **/

public class ModifyListActivity extends BaseActivity {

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

    private MajorEditListAdapter mAdapter;
    private SharedPreferences preferences;
    private String uid;
    private String mUserId;

    /**
     * One-based page sent with each request. A load-more raises it first, a failed load-more rolls
     * it back, and every fresh load resets it to 1.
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
        uid = preferences.getString("id", "");
        mUserId = preferences.getString("id", "");

    }

    private void initViews() {
        headerTitle.setText("学籍修改");
        headerRight.setVisibility(View.VISIBLE);
        headerRight.setText(R.string.base_apply);

        mAdapter = new MajorEditListAdapter(mContext);
        // isFastClick gates the tap so quick repeated taps do not open several detail screens. The
        // row id and comeType "0" go to the detail screen.
        mAdapter.setOnItemClickListener((view, model, position) -> {
            //防多次点击
            if (ToolUtils.isFastClick()) {
                startActivity(new Intent(mContext, ModifyMajorDetailActivity.class)
                        .putExtra("id", model.getId())
                        .putExtra("comeType", "0"));
            }

        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Clearing the keyword first means a pull-to-refresh always fetches the unfiltered
                // first page.
                editText.setText("");
                loadData(false);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request so loadData asks for the next page. If that
                // request fails, onError decrements it again: page 3 failing leaves page at 2 for
                // the next try.
                page++;
                loadData(true);
            }
        });

        recyclerView.setAdapter(mAdapter);
    }

    protected void loadData(boolean isLoadMore) {
        String url= ApiWelcome.getParamUrlStudent("modify", "getMyList", mUserId);
        KLog.d(url);
        // Every load that is not a load-more starts over at page 1, so onResume and refresh never
        // append.
        if(!isLoadMore){
            page=1;
        }
        // The page goes in the query string, while token and keyword are sent as form fields.
        PostFormBuilder builder = OkHttpUtils.post().url(url + "&page=" + page);
        builder.addParams("token", JUtils.getXTToken());
        builder.addParams("keyword",editText.getText().toString());

        builder.build().execute(
                new StringCallback() {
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
                        try{
                            KLog.json("登录返回------>",response);
                            BaseApproveModel<List<ModifyMajorModel>> body = new Gson().fromJson(
                                    response,new TypeToken<BaseApproveModel<List<ModifyMajorModel>>>() {}.getType());
                            List<ModifyMajorModel> subBeanList = body.getData();
                            // A non-empty result is appended on load-more and replaces the rows
                            // otherwise. An empty or null result clears the list only on a fresh
                            // load, and leaves the shown rows alone on load-more.
                            if (!EmptyUtil.isNullOrEmpty(subBeanList)) {
                                if (isLoadMore) {
                                    mAdapter.addInfoList(subBeanList);
                                } else {
                                    mAdapter.setInfoList(subBeanList);
                                }
                            } else if (!isLoadMore) {
                                mAdapter.setInfoList(new ArrayList<>());
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        dealWithLoading();
                    }
                }
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData(false);
    }

    /**
     * Runs after both success and error, so the loading view is hidden and the refresh and
     * load-more states both end, whichever load ran. The empty view replaces the list whenever the
     * adapter holds no rows.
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
            case R.id.header_right://申请
                //防多次点击
                if (ToolUtils.isFastClick2()) {
                    startActivity(new Intent(mContext, ModifyMajorAddActivity.class));
                }
                break;
        }
    }

}
