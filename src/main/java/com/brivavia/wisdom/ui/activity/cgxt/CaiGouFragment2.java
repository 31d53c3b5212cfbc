/*
 * Shows a pull-to-refresh list of CgListBean.ValueBean rows loaded from the "caigou"/"list"
 * endpoint for the user id saved in preferences. Tapping a row opens CgxtDetail with that row's id
 * and type "cy". onActivityCreated reads context and uid and then sets up the adapter. Every
 * onResume and swipe calls initData, which replaces the contents of the shared listBeen and posts
 * message 0 to the handler. The handler refreshes the adapter and stops the spinner. When the list
 * is empty, it shows the search button and hides lin.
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

public class CaiGouFragment2 extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private Context context;
    private CgxtAdapter adapter;
    private String uid;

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
     * The same list object is used by the adapter, the row click handler and the network callback;
     * loads change its contents, never the object.
     */
    List<CgListBean.ValueBean> listBeen = new ArrayList<>();
    /**
     * Handles only what == 0, on the looper of the thread that constructs the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                try {
                    adapter.notifyDataSetChanged();
                    refreshLayout.setRefreshing(false);
                    if (listBeen.size() < 1) {
                        search.setVisibility(View.VISIBLE);
                        // When the list is empty, lin is hidden together with showing the search
                        // button. The non-empty branch leaves lin as it is.
                        lin.setVisibility(View.GONE);
                    } else {
                        search.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // If the update above throws, the empty-list state (search button shown, lin
                    // hidden) is applied anyway.
                    e.printStackTrace();
                    search.setVisibility(View.VISIBLE);
                    lin.setVisibility(View.GONE);
                }

            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_fragment_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initConstants must run first, because it sets both context and uid, which initView and
        // initData read.
        initConstants();
        initView();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onRefresh() {
        initData();
    }

    private void initConstants() {
        context = getActivity();

        SharedPreferences pref = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        //取出保存的用户信息
        uid = pref.getString("uid", "");
    }

    private void initView() {
        adapter = new CgxtAdapter(listBeen, context);
        listView.setAdapter(adapter);

        // position indexes listBeen directly, so it relies on the adapter showing that list in the
        // same order.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(context, CgxtDetail.class);
            intent.putExtra("id", listBeen.get(position).getId());
            intent.putExtra("type", "cy");
            startActivity(intent);
        });

        refreshLayout.setColorSchemeResources(R.color.deeppink, R.color.darkorange, R.color.mediumblue);
        refreshLayout.setOnRefreshListener(this);
        // The spinner starts out showing. The fetch from the following onResume is what stops it.
        refreshLayout.setRefreshing(true);


    }

    private void initData() {
        // The URL is built from "caigou", "list" and uid, and the token is sent as a POST form
        // parameter.
        String url = ApiXT.getParamUrl("caigou", "list", uid);
        KLog.d(url);
        OkHttpUtils.post()
                .url(url)
                .addParams("token", JUtils.getXTToken())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A toast is shown and the spinner stops; the list keeps its previous contents.
                ToastUtils.show(R.string.base_server);
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onResponse(String response, int id) {
                // A parse error, or a missing value array making addAll throw, sends control to
                // the catch. The catch empties the list and still posts message 0.
                try {
                    KLog.json("登录返回------>", response);
                    CgListBean bean = new Gson().fromJson(response, CgListBean.class);
                    // The list is cleared and refilled in place, keeping the list object the
                    // adapter was built with.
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
