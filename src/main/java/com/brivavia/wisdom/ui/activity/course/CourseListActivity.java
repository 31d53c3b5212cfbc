/*
 * Lists the user's semesters and opens the class list for the one tapped. initData posts the token
 * and stored user id. It parses the reply into an XueQiBean kept in a field and shows it through a
 * CourseListAdapter. The click handler reads that bean: a row whose count is "0" only shows a
 * toast, and any other row starts BjkcActivity with its year and semester as extras.
 */
package com.brivavia.wisdom.ui.activity.course;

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

import com.google.gson.Gson;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.JUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class CourseListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.fragment_list)
    ListView fragmentList;
    @BindView(R.id.refeshLayout)
    SwipeRefreshLayout refeshLayout;
    private Context context;
    private CourseListAdapter adapter;
    SharedPreferences preferences;
    /**
     * Assigned in onResponse just before the adapter is set, so it exists by the time rows can be
     * tapped.
     */
    XueQiBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ButterKnife.bind(this);
        this.initData();
    }

    private void initData() {
        context = this;
        preferences = getSharedPreferences("info", MODE_PRIVATE);
        headerTitle.setText("我的学生");
        refeshLayout.setColorSchemeResources(R.color.deeppink, R.color.darkorange, R.color.mediumblue);
        refeshLayout.setOnRefreshListener(this);
        // uid comes from the info preferences and defaults to an empty string when no id is
        // stored.
        OkHttpUtils.post().url("https://school.example/app.mh.php?act=semester_list")
                .addParams("token", JUtils.getXTToken())
                .addParams("uid", preferences.getString("id", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(context, "未知错误！请检查您的网络！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A malformed reply, or a failure while building the adapter, is caught
                        // here, printed and shown as a toast.
                        try {
                            KLog.json("登录返回------>", response);
                            Gson gson = new Gson();
                            bean = gson.fromJson(response, XueQiBean.class);
                            adapter = new CourseListAdapter(bean.getData(), context);
                            fragmentList.setAdapter(adapter);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(context, "数据加载失败！", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        fragmentList.setOnItemClickListener(((parent, view, position, id) -> {
            // The constant goes first, so a null count falls through to the else branch. Example:
            // a count of "0" shows a toast, while a count of "3" opens the classes for that row's
            // year and semester.
            if ("0".equals(bean.getData().get(position).getNum())){
                Toast.makeText(context, "当前学期暂无教学班级！", Toast.LENGTH_SHORT).show();
            }else {
                Intent intent = new Intent(context, BjkcActivity.class);
                intent.putExtra("year", bean.getData().get(position).getYear());
                intent.putExtra("semester", bean.getData().get(position).getSemester());
                startActivity(intent);
            }

        }));
    }

    @Override
    public void onRefresh() {
        // Ends the refresh animation immediately without fetching again.
        refeshLayout.setRefreshing(false);
    }

    @OnClick({R.id.header_back, R.id.search})
    public void onViewClicked(View view) {
        // The search view is bound to this method too, but it has no branch here, so its clicks
        // are ignored.
        if (view.getId() == R.id.header_back) {
            finish();
        }

    }
}
