/*
 * Lists the activities for the "did" extra. The user id comes from the "info" preferences, and the
 * title comes from the intent. The full list is fetched from NetUtils.getActivities on every
 * onResume, pull-to-refresh and load-more, and each result replaces the adapter's data.
 * dealWithLoading then hides the loader, ends both refresh states and switches between the list
 * and the no-data layout. The header's right button opens MyHuoDongActivity with the same did.
 */
package com.brivavia.wisdom.ui.activity.huodong;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.GsonUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.NetUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class HdListActivity extends BaseActivity {

    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    private ActivityAdapter mAdapter;
    private Context context;
    private String uid, title, did;
    private ActivityBean bean;
    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_adjust);
        ButterKnife.bind(this);
        // initConst must run before initViews, because the adapter is built with uid and the
        // header shows title.
        initConst();
        initViews();
    }

    private void initConst() {
        context = this;
        // A missing "id" entry yields an empty uid, which is still sent with both requests.
        preferences = getSharedPreferences("info",MODE_PRIVATE);
        uid = preferences.getString("id","");
        Intent intent = getIntent();
        title = intent.getStringExtra("name");
        did = intent.getStringExtra("did");
    }

    private void initViews() {
        headerTitle.setText(title);
        headerRight.setText("我的活动");
        mAdapter = new ActivityAdapter(context,uid);
        mAdapter.setOnItemClickListener((view, model, position) -> {
            if (ToolUtils.isFastClick()) {
                return;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Refresh and load-more both fetch the whole list and replace the data, so loading more
        // does not append a page.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                initData();
            }

            @Override
            public void onLoadMore() {
                initData();
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        // Both the error and the response path end in dealWithLoading, so the loader and both
        // XRecyclerView loading states are cleared either way.
        NetUtils.getActivities(uid, did,JUtils.getIsStu(context), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // An empty body keeps the previous list, and dealWithLoading still runs.
                    if (!TextUtils.isEmpty(response)){
                        KLog.json("huodong_list",response);
                        bean = GsonUtils.fromJson(response, ActivityBean.class);
                        // A null parse result or a missing data field becomes an empty list, which
                        // brings up the no-data layout.
                        if (null == bean || null == bean.getData()) {
                            mAdapter.setInfoList(new ArrayList<>());
                        } else {
                            mAdapter.setInfoList(bean.getData());
                        }
                    }
                }catch (Exception e){
                    // A parse failure also leaves an empty list, so the screen shows no data
                    // rather than stale rows.
                    mAdapter.setInfoList(new ArrayList<>());
                    e.printStackTrace();
                }
                dealWithLoading();
            }
        });
    }

    private void dealWithLoading() {
        loadView.setVisibility(View.GONE);
        // Both states are ended because this runs after a refresh, a load-more or the load from
        // onResume alike.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // The data just set decides which of the list and the no-data layout is visible.
        if (mAdapter.isDataSourceEmpty()) {
            recyclerView.setVisibility(View.GONE);
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            rlNoData.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.header_back, R.id.header_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                // Forwards this screen's did extra to MyHuoDongActivity.
                context.startActivity(new Intent(context,MyHuoDongActivity.class)
                .putExtra("did",did));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here fetches the list the first time after onCreate and again each time the
        // screen comes back to the front.
        initData();
    }
}
