/*
 * Shows a pull-to-refresh list of records for the current user loaded from the server, filtered by
 * the text in editText, and opens ZouDuDetail with mark "1" for a tapped row. onCreateView
 * inflates and binds the layout, and onActivityCreated sets the context, reads uid, wires the list
 * and refresh layout, and then loads. Loading runs again on every onResume and on each pull
 * gesture. Each successful response replaces bean and the adapter, and the row click handler reads
 * the id and pro_id from the latest bean.
 */
package com.brivavia.wisdom.ui.activity.zoudu;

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
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.qingjia.QjListBean;
import com.brivavia.wisdom.utils.JUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ZouDuFragment1 extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.fragment_list)
    ListView listView;
    @BindView(R.id.refeshLayout)
    SwipeRefreshLayout refreshLayout;

    private ZdAdapter adapter;
    private Context context;
    SharedPreferences preferences;
    /**
     * Holds the last parsed response. The click handler indexes its list by row position, which
     * matches because the adapter is built from that same list.
     */
    private QjListBean bean;
    @BindView(R.id.bt_search)
    Button btSearch;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.search)
    Button search;
    /**
     * User id from the "info" preferences, or "" when absent; sent as uid.
     */
    private String uid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_fragment_list, container, false);

        // Binds against the inflated view, since the fragment has no window of its own to search.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // context must be set before initView and initData use it, and initView reads uid before
        // initData sends it.
        initConstants();
        initView();
        initData();
    }

    private void initData() {
        OkHttpUtils.post()
                .url("https://school.example/app.xs.php?" +
                        "act=extern_wait_tea")
                .addParams("token", JUtils.getXTToken())
                .addParams("uid", uid)
                .addParams("keyword", editText.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The spinner is stopped on both failure and success so it does not keep
                        // spinning.
                        refreshLayout.setRefreshing(false);
                        Toast.makeText(context, "未知错误！请检查您的网络！",
                                Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            refreshLayout.setRefreshing(false);
                            KLog.json("登录返回------>", response);
                            Gson gson = new Gson();
                            bean = gson.fromJson(response, QjListBean.class);
                            // Builds a new adapter each time over the fresh list, passing 1 as the
                            // third argument.
                            adapter = new ZdAdapter(bean.getData().getList(), context, 1);
                            listView.setAdapter(adapter);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(context, "数据加载失败！",
                                    Toast.LENGTH_SHORT).show();
                        }


                    }
                });
    }

    private void initConstants() {
        context = getActivity();
    }

    private void initView() {
        uid = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE).getString("id", "");
        // On the first call adapter is still null, so the list stays empty until a response
        // arrives.
        listView.setAdapter(adapter);
        //---item点击监听
        listView.setOnItemClickListener((parent, itemView, position, rowId) -> {
            Intent intent = new Intent(context, ZouDuDetail.class);
            // position indexes the list in the current bean, so a row tapped before any response
            // loads has no data behind it.
            intent.putExtra("id", bean.getData().getList().get(position).getId());
            intent.putExtra("pro_id", bean.getData().getPro_id());
            // mark "1" makes ZouDuDetail show its action panel for submitting a decision.
            intent.putExtra("mark", "1");
            startActivity(intent);
        });

        refreshLayout.setColorSchemeResources(R.color.deeppink, R.color.darkorange, R.color.mediumblue);
        refreshLayout.setOnRefreshListener(this);
        // Shows the spinner for the first load; the request callbacks clear it.
        refreshLayout.setRefreshing(true);
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Together with onActivityCreated, the first display starts two requests. Returning from
        // ZouDuDetail after a submit reloads the list.
        initData();
    }
}
