/*
 * Lists records fetched by POSTing a token and the stored user id to the activity_history_tea
 * endpoint, and opens WthdDetail with mark "0" for a tapped row. After onCreateView binds the
 * views, onActivityCreated runs initConstants, initView and initData in order, since the request
 * needs the context and the uid set before it. A successful response replaces bean and adapter
 * together, so the row click handler always reads the list that is on screen. The same request
 * runs again on pull-to-refresh and on every resume.
 */
package com.brivavia.wisdom.ui.activity.wthd;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.JUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class WthdFragment2 extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.fragment_list)
    ListView listView;
    @BindView(R.id.refeshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.bt_search)
    Button btSearch;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.search)
    Button search;
    /**
     * Assigned in initConstants and used for toasts, the adapter and intents.
     */
    private Context context;
    SharedPreferences preferences;
    private WthdAdapter adapter;
    /**
     * Null until a response has been parsed.
     */
    private WthdListBean bean;
    /**
     * Comes from the "info" preferences key "id", with an empty string as the default.
     */
    private String uid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_fragment_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * initData depends on the context and uid that the two earlier calls set.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initConstants();
        initView();
        initData();
    }

    /**
     * 数据请求
     */
    private void initData() {
        OkHttpUtils.post()
                .url("http://api.school.example/rzapp.xs.php?act=activity_history_tea")
                .addParams("token", JUtils.getXTToken())
                .addParams("uid", uid)
                .build()
                .execute(new StringCallback() {
                    // The spinner is stopped here as well as on success, so a failure never leaves
                    // it running.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        refreshLayout.setRefreshing(false);
                        Toast.makeText(context, "未知错误！请检查您的网络！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Parse errors and a missing data or list object are caught and shown
                        // through ToastUtils with the base_error string.
                        try {
                            refreshLayout.setRefreshing(false);
                            KLog.json("登录返回------>", response);
                            Gson gson = new Gson();
                            bean = gson.fromJson(response, WthdListBean.class);
                            // Each refresh builds a fresh adapter from the new list.
                            adapter = new WthdAdapter(bean.getData().getList(), context, 1);
                            listView.setAdapter(adapter);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_error);
                        }
                    }
                });
    }

    private void initConstants() {
        context = getActivity();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // The local variable hides the preferences field of the same name.
        SharedPreferences preferences = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        uid = preferences.getString("id", "");

        // adapter is null on the first pass, so the list starts empty.
        listView.setAdapter(adapter);//为listview设置adapter
        // Rows map to bean's list by position. Only the guider and academic_id reads are guarded;
        // if id or pro_id fails, no activity starts.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(context, WthdDetail.class);
            intent.putExtra("id", bean.getData().getList().get(position).getId());
            intent.putExtra("pro_id", bean.getData().getPro_id());
            intent.putExtra("mark", "0");
            try {
                intent.putExtra("guider", bean.getData().getList().get(position).getGuider());
                intent.putExtra("academic_id", bean.getData().getList().get(position).getAcademic_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivity(intent);
        });
        refreshLayout.setColorSchemeResources(R.color.deeppink, R.color.darkorange, R.color.mediumblue);
        // Pull gestures are routed to onRefresh.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /***
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Reloads the list; either callback clears the spinner.
        initData();
    }

    /***
     * 重新返回后的数据刷新
     */
    @Override
    public void onResume() {
        // This runs right after onActivityCreated on first display, so the list loads twice then;
        // it also reloads the list each time the fragment comes back into view.
        super.onResume();
        initData();
    }
}
