/*
 * Lists the current user's own leave requests, fetched by uid from the "info" preferences. Each
 * tap opens the detail screen for that row's id. Pull-to-refresh and the first load both run
 * initData, which replaces bean and sets a new adapter built from the same data list. List
 * positions therefore line up with bean.getData() indexes.
 */
package com.brivavia.wisdom.ui.activity.qingjia;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.JUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 我的请假列表（QingJiaActivity 的“请假列表”），点一条进入 QingJiaDetail。
 */
public class QingjiaListActivity extends BaseActivity {

    private ListView fragmentList;
    private SwipeRefreshLayout refreshLayout;

    /**
     * Holds the last parsed response. The item-click handler reads ids from it by list position,
     * so it has to match the adapter currently shown.
     */
    private LeaveListBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banwen);
        fragmentList = findViewById(R.id.fragment_list);
        refreshLayout = findViewById(R.id.refeshLayout);
        ((TextView) findViewById(R.id.header_title)).setText("请假列表");
        findViewById(R.id.header_back).setOnClickListener(v -> finish());
        refreshLayout.setOnRefreshListener(this::initData);
        // The position is used directly as an index into bean.getData(), because the adapter was
        // built from that same list in onResponse.
        fragmentList.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(mContext, QingJiaDetail.class).putExtra("id", bean.getData().get(position).getId())));
        // The first load runs here without the refresh spinner showing. Later loads come from the
        // pull gesture.
        initData();
    }

    private void initData() {
        OkHttpUtils.post().url("https://api.example/rzapp.mh.php?act=qingjia_list_stu")
                .addParams("token", JUtils.getXTToken())
                .addParams("uid", getSharedPreferences("info", MODE_PRIVATE).getString("uid", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        refreshLayout.setRefreshing(false);
                        Toast.makeText(mContext, "未知错误！请检查您的网络！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        // The spinner is stopped before parsing, so it also stops when parsing
                        // fails.
                        refreshLayout.setRefreshing(false);
                        try {
                            KLog.json("返回------>", s);
                            // Any parse or adapter error, including a null result, lands in the
                            // catch and shows the load-failed toast while keeping the previous
                            // list on screen.
                            bean = new Gson().fromJson(s, LeaveListBean.class);
                            fragmentList.setAdapter(new LeaveAdapter(bean.getData(), mContext));
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(mContext, "数据加载失败，请稍后重试！", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
