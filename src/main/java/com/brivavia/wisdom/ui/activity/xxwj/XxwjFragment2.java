/*
 * Shows a searchable list of NewsListBean entries from the "rzapp.xtbg"/"xuexiao_fa" endpoint in a
 * ListView under a SwipeRefreshLayout, with no paging. Unlike its sibling fragment, it does not
 * load in onActivityCreated. The first request comes from onResume, and later ones from a swipe,
 * the search button or any later resume. Each response clears and refills listBeen in place and
 * posts what=0 to handler. handleMessage then refreshes the adapter, stops the spinner and toggles
 * the search button against lin. The Unbinder from onCreateView is released in onDestroyView.
 */
package com.brivavia.wisdom.ui.activity.xxwj;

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
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.cons.ApiXTO;
import com.brivavia.wisdom.utils.JUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class XxwjFragment2 extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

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
    private Context context;
    private String uid;
    /**
     * The same instance NewsListAdapter receives in initView; it is only cleared and refilled, so
     * the adapter and the item click handler both index this list.
     */
    List<NewsListBean.DataBean> listBeen = new ArrayList<>();
    private NewsListAdapter adapter;
    /**
     * Result of ButterKnife.bind; onDestroyView uses it to null the view fields that handler
     * checks before updating views.
     */
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_fragment_list, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initConstants();
        // No request is made here; onResume runs after onActivityCreated and sends the first one,
        // so the spinner turned on in initView stays on until that response or error.
        initView();
        btSearch.setOnClickListener(view -> {
            initData();
        });
    }

    private void initData() {
        // Endpoint built by ApiXTO from two keys; the request carries no page, so each response
        // holds the full result.
        String url = ApiXTO.getParamUrl("rzapp.xtbg", "xuexiao_fa");
        KLog.d(url);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("token", JUtils.getXTToken())
                .addParams("uid", uid)
                .addParams("keyword", editText.getText().toString())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Toast.makeText(context, "未知错误！请检查您的网络！", Toast.LENGTH_SHORT).show();
                        // A callback that lands after the views are unbound sees refreshLayout
                        // null and leaves the spinner alone.
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("登录返回------>", response);
                            NewsListBean bean = new Gson().fromJson(response, NewsListBean.class);
                            // Clears and refills in place; a null data list makes addAll throw,
                            // and the catch then leaves the list empty.
                            listBeen.clear();
                            listBeen.addAll(bean.getData());
                            // Hands the view update to handler with what=0; handleMessage acts on
                            // no other code.
                            Message message = new Message();
                            message.what = 0;
                            handler.sendMessage(message);
                        } catch (Exception e) {
                            e.printStackTrace();
                            listBeen.clear();
                            Message message = new Message();
                            message.what = 0;
                            handler.sendMessage(message);
                        }
                    }
                });

    }

    private void initConstants() {
        context = getActivity();
    }

    private void initView() {
        SharedPreferences sp = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        uid = sp.getString("uid", "");
        adapter = new NewsListAdapter(listBeen, context);
        listView.setAdapter(adapter);
        // i is the tapped row and indexes listBeen directly, the list the adapter was built on.
        listView.setOnItemClickListener((adapterView, view, i, l) -> {
            Intent it = new Intent(context, XxwjDetail.class);
            it.putExtra("id", listBeen.get(i).getId());
            startActivity(it);
        });
        refreshLayout.setColorSchemeResources(R.color.deeppink, R.color.darkorange, R.color.mediumblue);
        refreshLayout.setOnRefreshListener(this);
        // Spinner for the load that onResume starts; handleMessage or onError switches it off.
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after unbinding so a repeated onDestroyView does not call unbind twice, which
        // would throw IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onRefresh() {
        initData();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //android中的主线程中的Looper.myLooper()即UI线程
            if (msg.what == 0 && refreshLayout != null) {
                try {
                    adapter.notifyDataSetChanged();
                    refreshLayout.setRefreshing(false);
                    // An empty list always shows the search button and hides lin, whatever keyword
                    // was typed.
                    if (listBeen.size() < 1) {
                        search.setVisibility(View.VISIBLE);
                        lin.setVisibility(View.GONE);
                    } else {
                        search.setVisibility(View.GONE);
                        lin.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    search.setVisibility(View.VISIBLE);
                    lin.setVisibility(View.GONE);
                }
            }

        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one and a return from XxwjDetail, replacing
        // the list with a fresh result for the current keyword.
        initData();
    }
}
