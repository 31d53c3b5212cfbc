/*
 * Shows a pull-to-refresh list of CgListBean.ValueBean rows loaded from the "caigou"/"dolist"
 * endpoint for the user id saved in preferences. Tapping a row opens CgxtDetail with that row's id
 * and type "sp". onCreateView binds the views, onActivityCreated sets context, uid and the
 * adapter, and every onResume and swipe calls initData. initData's network callback refills the
 * shared listBeen and posts message 0. The handler then refreshes the adapter, stops the spinner
 * and shows the search button only when the list is empty.
 */
package com.brivavia.wisdom.ui.activity.cgxt;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.cons.ApiXT;
import com.brivavia.wisdom.utils.JUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The fragment registers itself as the refresh listener, so a swipe comes back through onRefresh.
 */
public class CaiGouFragment1 extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private Context context;
    private String uid;
    private CgxtAdapter adapter;

    @BindView(R.id.fragment_list)
    ListView listView;
    @BindView(R.id.refeshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.search)
    Button search;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.bt_search)
    Button btSearch;
    @BindView(R.id.lin)
    LinearLayout lin;

    /**
     * Shared by the adapter, the row click handler and the network callback. Its contents are
     * replaced on each load, but the list object itself never is.
     */
    List<CgListBean.ValueBean> listBeen = new ArrayList<>();
    /**
     * The handler is tied to the looper of the thread that constructs the fragment. It reacts only
     * to what == 0, which both the success path and the parse-failure path post.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                try {
                    adapter.notifyDataSetChanged();
                    refreshLayout.setRefreshing(false);
                    // For example, an empty value array leaves size 0 and shows the search button,
                    // while one or more rows hide it.
                    if (listBeen.size() < 1) {
                        search.setVisibility(View.VISIBLE);
                    } else {
                        search.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // If any step above throws, the search button is still made visible.
                    e.printStackTrace();
                    search.setVisibility(View.VISIBLE);
                }

            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_fragment_list, container, false);
        // Fills the @BindView fields through CaiGouFragment1_ViewBinding, so they can be used only
        // after this call.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initConstants must run before initView, because both the adapter and the click handler
        // use context.
        initConstants();
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // Runs the same fetch as onResume. The spinner started by the swipe is stopped by the
        // handler or by onError.
        initData();
    }

    private void initConstants() {
        context = getActivity();
    }

    private void initView() {
        SharedPreferences pref = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        //取出保存的用户信息
        uid = pref.getString("uid", "");

        adapter = new CgxtAdapter(listBeen, context);
        listView.setAdapter(adapter);

        // position indexes listBeen directly, so it relies on the adapter showing that list in the
        // same order.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(context, CgxtDetail.class);
            intent.putExtra("id", listBeen.get(position).getId());
            intent.putExtra("type", "sp");
            startActivity(intent);
        });

        refreshLayout.setColorSchemeResources(R.color.deeppink, R.color.darkorange, R.color.mediumblue);
        refreshLayout.setOnRefreshListener(this);
        // The spinner starts out showing. The fetch from the following onResume is what stops it.
        refreshLayout.setRefreshing(true);

    }

    private void initData() {
        // The URL is built from "caigou", "dolist" and uid, and the token is sent as a POST form
        // parameter.
        String url = ApiXT.getParamUrl("caigou", "dolist", uid);
        KLog.d(url);
        OkHttpUtils.post()
                .url(url)
                .addParams("token", JUtils.getXTToken())
                .build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A toast is shown and the spinner stops; the list keeps its previous contents.
                        ToastUtils.show(R.string.base_server);
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A parse error, or a missing value array making addAll throw, lands in
                        // the catch. The catch empties the list and still posts message 0, so the
                        // empty-list state is shown.
                        try {
                            KLog.json("登录返回------>", response);
                            CgListBean bean = new Gson().fromJson(response, CgListBean.class);
                            // The list is cleared and refilled in place, keeping the list object
                            // the adapter was built with.
                            listBeen.clear();
                            listBeen.addAll(bean.getValue());
                            Message message = new Message();
                            message.what = 0;
                            handler.sendMessage(message);
                        } catch (Exception e) {
                            e.printStackTrace();
                            refreshLayout.setRefreshing(false);
                            listBeen.clear();
                            Message message = new Message();
                            message.what = 0;
                            handler.sendMessage(message);
                        }
                    }
                });

    }

    /**
     * Fetches on every resume, including the first one after creation, so coming back from
     * CgxtDetail reloads the list.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
    }
}
