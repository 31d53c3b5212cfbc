/*
 * Lists the clubs the signed-in user has registered, with pull-to-refresh, paging by page number
 * and a header button that opens the application form. The user id is read once from the "info"
 * preferences in onCreate. After that, every loadData call posts the page, a token and the keyword
 * text to the getMyList endpoint. A fresh load replaces the list and a load-more appends to it,
 * and each request ends in dealWithLoading, which switches between the list and the no-data view.
 * onResume starts a fresh load, so the list is rebuilt each time the user returns to this screen.
 */
package com.brivavia.wisdom.ui.activity.sthd.clubRegister;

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
import com.brivavia.wisdom.ui.adapter.ClubRegisterListAdapter;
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
 * ---------------------------------------
 * 社团报名列表
 */
public class ClubRegisterListActivity extends BaseActivity
{
    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.edit_text)
    TextView editText;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.loadView)
    LoadingView loadView;

    private String uid;

    private SharedPreferences preferences;
    private ClubRegisterListAdapter mAdapter;
    /**
     * Current page, where 1 is the first page; onLoadMore raises it and a failed load-more request
     * rolls it back.
     */
    protected int page = 1;// 初始页码

    private String mUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_adjust);
        ButterKnife.bind(this);
        // initConstants must run before any loadData so that mUserId is set; if no id is stored it
        // falls back to an empty string.
        initConstants();
        initViews();
    }

    private void initConstants()
    {
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        uid = preferences.getString("id", "");
        mUserId = preferences.getString("id", "");
    }

    private void initViews()
    {

        headerTitle.setText(R.string.club_register);
        headerRight.setVisibility(View.VISIBLE);
        headerRight.setText(R.string.base_apply);
        mAdapter = new ClubRegisterListAdapter(mContext);
        // Entries opened from this screen always pass comeType "0", whereas the fragment passes
        // its own mark.
        mAdapter.setOnItemClickListener((v, model, position) -> {
            if (ToolUtils.isFastClick())
            {
                startActivity(new Intent(mContext, ClubRegisterDetailActivity.class)
                        .putExtra("id", model.getId())
                        .putExtra("comeType", "0"));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener()
        {
            @Override
            public void onRefresh()
            {
                page = 1;
                // Clearing the text before loading means a refresh sends an empty keyword.
                editText.setText("");
                loadData(false);
            }

            @Override
            public void onLoadMore()
            {
                page++;
                loadData(true);
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    protected void loadData(final boolean isLoadMore)
    {
        String apiUrl = ApiWelcome.getParamUrlStudent("org-zc", "getMyList", mUserId);
        KLog.d(apiUrl);
        if (!isLoadMore)
        {
            // Any call that is not a load-more restarts at page 1, even if the caller did not
            // reset page.
            page = 1;
        }
        // The page number goes in the query string, while the token and keyword are sent as form
        // fields.
        PostFormBuilder builder = OkHttpUtils
                .post()
                .url(apiUrl + "&page=" + page);
        builder.addParams("token", JUtils.getXTToken());
        builder.addParams("keyword", editText.getText().toString());
        builder.build().execute(new StringCallback()
        {
            @Override
            public void onError(Call call, Exception e, int id)
            {
                ToastUtils.show(R.string.base_network_request_error);
                // Undoes the increment from onLoadMore so the same page is retried next time: if
                // page 3 fails it drops back to 2, and the next load-more asks for 3 again. A
                // failed first load leaves page at 1.
                if (isLoadMore && page > 1)
                {
                    page--;
                }
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int id)
            {
                try
                {
                    KLog.json("登录返回------>", response);
                    BaseApproveModel model = new Gson().fromJson(response, new TypeToken<BaseApproveModel<List<ClubListModel>>>()
                    {
                    }.getType());
                    // Non-empty data is appended on a load-more and replaces the list otherwise.
                    if (!EmptyUtil.isNullOrEmpty(model.getData()))
                    {
                        if (isLoadMore)
                        {
                            mAdapter.addInfoList((List<ClubListModel>) model.getData());
                        } else
                            mAdapter.setInfoList((List<ClubListModel>) model.getData());
                    } else
                    {
                        // An empty fresh load replaces the list with a new empty list so the
                        // no-data view appears; an empty load-more keeps the existing rows.
                        if (!isLoadMore)
                            mAdapter.setInfoList(new ArrayList<>());
                    }
                } catch (Exception e)
                {
                    // Malformed JSON is printed and reported to the user, and the loading state
                    // still ends.
                    e.printStackTrace();
                    ToastUtils.show(R.string.base_server);
                }
                // Called after parsing whether or not parsing failed, so the refresh and load-more
                // indicators stop.
                dealWithLoading();
            }
        });
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Runs a fresh load on every resume, which also gives the first load after onCreate.
        loadData(false);
    }

    private void dealWithLoading()
    {
        loadView.setVisibility(View.GONE);
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // rlNoData is the placeholder shown instead of the list when the adapter holds no rows.
        if (mAdapter.isDataSourceEmpty())
        {
            recyclerView.setVisibility(View.GONE);
            rlNoData.setVisibility(View.VISIBLE);
        } else
        {
            recyclerView.setVisibility(View.VISIBLE);
            rlNoData.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.header_back, R.id.header_right})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.header_back:
                finish();
                break;
            // Opens the application form only when ToolUtils.isFastClick2 returns true.
            case R.id.header_right:
                // 申请
                if (ToolUtils.isFastClick2())
                    startActivity(new Intent(mContext, ClubRegisterAddActivity.class));
                break;
        }
    }
}
