/*
 * Lists contracts for the stored uid and opens HtsqDetail with type "sp" for a tapped row. The
 * list is loaded by a POST to "contracts/dolist" that carries the token, on every resume and on
 * each pull-to-refresh. Success, parse failure and network error each post message 0 to the
 * handler, which notifies the adapter, stops the spinner and shows the search button when the list
 * is empty. listBeen is shared with HtsqAdapter and changed in place, so the adapter has to be
 * notified after every change.
 */
package com.brivavia.wisdom.ui.activity.htsq;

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

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.cons.ApiXT;
import com.brivavia.wisdom.ui.activity.yjsy.XtbgListBean;
import com.brivavia.wisdom.utils.JUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HtsqFragment1 extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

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
    /**
     * Backing list of the adapter; it is replaced in place by clear and addAll and never
     * reassigned.
     */
    List<XtbgListBean.ValueBean> listBeen = new ArrayList<>();
    private HtsqAdapter adapter;

    /**
     * Empty string when no uid is stored under "info".
     */
    private String uid;

    /**
     * Set in onCreateView and released in onDestroyView, after which the bound views are null.
     */
    private Unbinder unbinder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_fragment_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Runs before the first onResume, so the adapter already exists when the first response
     * notifies it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initConstants();
        initView();
    }

    private void initData() {
        String url = ApiXT.getParamUrl("contracts", "dolist", uid);
        KLog.d(url);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("token", JUtils.getXTToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Toast.makeText(context, "未知错误！请检查您的网络！", Toast.LENGTH_SHORT).show();
                        // Previous rows are kept on a network error; the message only stops the
                        // spinner and updates the search button.
                        Message message = new Message();
                        message.what = 0;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            KLog.json("登录返回------>", s);
                            XtbgListBean bean = new Gson().fromJson(s, XtbgListBean.class);
                            // Clearing first makes each load replace the rows; a null value list
                            // makes addAll throw, and the catch below then ends with an empty
                            // list.
                            listBeen.clear();
                            listBeen.addAll(bean.getValue());
                            Message message = new Message();
                            message.what = 0;
                            handler.sendMessage(message);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // The view may already be destroyed when a late reply arrives, hence
                            // the null check.
                            if (refreshLayout != null) {
                                refreshLayout.setRefreshing(false);
                            }
                            listBeen.clear();
                            Message message = new Message();
                            message.what = 0;
                            handler.sendMessage(message);
                        }
                    }
                });
    }

    private void initConstants() {
        // Kept for toasts and intents; it is read once here and never refreshed.
        context = getActivity();
    }

    private void initView() {
        SharedPreferences preferences = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        uid = preferences.getString("uid", "");

        adapter = new HtsqAdapter(listBeen, context);
        listView.setAdapter(adapter);
        // position indexes listBeen directly, which matches the rows because no header view is
        // added to the list here.
        listView.setOnItemClickListener((parent, view, position, id) -> {
                    Intent intent = new Intent(context, HtsqDetail.class);
                    intent.putExtra("id", listBeen.get(position).getId());
                    // "sp" keeps the detail screen's action button visible.
                    intent.putExtra("type","sp");
                    startActivity(intent);
                }
        );

        refreshLayout.setColorSchemeResources(R.color.deeppink, R.color.darkorange, R.color.mediumblue);
        refreshLayout.setOnRefreshListener(this);
        // Shows the spinner at once; setRefreshing does not call onRefresh, so the first load
        // comes from onResume.
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check makes a repeated call harmless, and unbinding nulls the views that the
        // handler checks.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onRefresh() {
        initData();
    }

    // Refreshes the list on the main thread; shows the search button when the list is empty
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Message 0 is the only kind sent, and any other value is ignored.
            if (msg.what == 0) {
                // refreshLayout is null after unbind, so a reply that arrives once the view is
                // gone is dropped here.
                if (refreshLayout == null) {
                    return;
                }
                try {
                    adapter.notifyDataSetChanged();
                    refreshLayout.setRefreshing(false);
                    // For example, an empty reply gives size 0 and shows the search button, while
                    // one row hides it.
                    if (listBeen.size() < 1) {
                        search.setVisibility(View.VISIBLE);
                    } else {
                        search.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    search.setVisibility(View.VISIBLE);
                }

            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the fragment, for example after leaving HtsqDetail, so the
        // rows come fresh from the server.
        initData();
    }
}
