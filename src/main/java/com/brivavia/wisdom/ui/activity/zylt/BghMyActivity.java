/*
 * Fetches the report sessions the current user has enrolled in, identified by the token and the
 * stored "cid" value, and opens BghDetail in withdrawal mode for a tapped row. The flow matches
 * BghListActivity: one POST in initData fills jsonArray and BghAdapter, and each tap copies that
 * row's fields into Intent extras. There is no link to another list here, and pull-to-refresh only
 * stops the spinner.
 */
package com.brivavia.wisdom.ui.activity.zylt;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.JUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 我的报名列表
 */
public class BghMyActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.refeshLayout)
    SwipeRefreshLayout refeshLayout;
    @BindView(R.id.fragment_list)
    ListView fragmentList;
    private BghAdapter adapter;
    private Context context;
    /**
     * Holds the parsed reply; item clicks index it by row position.
     */
    private JSONArray jsonArray;
    /**
     * Source of the "cid" value sent as idcard.
     */
    SharedPreferences preferences;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        context = this;
        preferences = getSharedPreferences("info", MODE_PRIVATE);
        headerTitle.setText("我的报名");
        refeshLayout.setColorSchemeResources(R.color.deeppink, R.color.darkorange, R.color.mediumblue);
        refeshLayout.setOnRefreshListener(this);
        // The idcard is read from preferences; if it was never stored, an empty string is sent.
        OkHttpUtils.post()
                .url("http://reports.example/minereport.php")
                .addParams("token", JUtils.getXTToken())
                .addParams("idcard", preferences.getString("cid", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Toast.makeText(context, "未知错误！请检查您的网络！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            KLog.json("登录返回------>", s);
                            // A reply that is not a JSON array throws; the catch below shows a
                            // parse-error toast and leaves the list empty.
                            jsonArray = new JSONArray(s);
                            adapter = new BghAdapter(jsonArray, context);
                            fragmentList.setAdapter(adapter);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(context, "数据解析错误！", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        fragmentList.setOnItemClickListener((adapterView, view, i, l) -> {
            Intent intent = new Intent(context, BghDetail.class);
            try {
                // A missing key makes getString throw JSONException, which is caught below; the
                // return then skips opening the detail screen.
                intent.putExtra("id", jsonArray.getJSONObject(i).getString("id"));
                intent.putExtra("lectrue_name", jsonArray.getJSONObject(i).getString("lectrue_name"));
                intent.putExtra("expert_name", jsonArray.getJSONObject(i).getString("expert_name"));
                intent.putExtra("enro_stime", jsonArray.getJSONObject(i).getString("enro_stime"));
                intent.putExtra("enro_etime", jsonArray.getJSONObject(i).getString("enro_etime"));
                intent.putExtra("s_time", jsonArray.getJSONObject(i).getString("s_time"));
                intent.putExtra("e_time", jsonArray.getJSONObject(i).getString("e_time"));
                intent.putExtra("place", jsonArray.getJSONObject(i).getString("place"));
                intent.putExtra("stu_num", jsonArray.getJSONObject(i).getString("stu_num"));
                intent.putExtra("enroll_num", jsonArray.getJSONObject(i).getString("enroll_num"));
                intent.putExtra("score", jsonArray.getJSONObject(i).getString("score"));
                intent.putExtra("lectrue_abstract", jsonArray.getJSONObject(i).getString("lectrue_abstract"));
                // "2" makes BghDetail show the withdraw caption and is posted back as the
                // request's tag.
                intent.putExtra("tag", "2");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            startActivity(intent);
        });
    }

    /**
     * Only two ids are routed here; the search case has no action.
     */
    @OnClick({R.id.header_back, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.search:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Stops the spinner at once without reloading the enrolment list.
        refeshLayout.setRefreshing(false);
    }
}
