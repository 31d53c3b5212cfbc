/*
 * Lists the records returned by the "dolist" request for the stored uid. Both pull-to-refresh and
 * every onResume call initData. On success it replaces the contents of listBeen in place and posts
 * message 0, so the handler refreshes the adapter that shares that list, stops the spinner and
 * shows the search button when the list is empty. Tapping a row opens YinJianDetail for that row's
 * id with type "sp".
 */
package com.brivavia.wisdom.ui.activity.yjsy;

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

import com.google.gson.Gson;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.JUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class YinJianFragment1 extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.fragment_list)
    ListView listView;
    @BindView(R.id.refeshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.bt_search)
    Button btSearch;
    @BindView(R.id.lin)
    LinearLayout lin;

    /**
     * The adapter holds this exact list, so it is only ever cleared and refilled, never
     * reassigned.
     */
    List<XtbgListBean.ValueBean> listBeen = new ArrayList<>();
    private Context context;
    @BindView(R.id.search)
    Button search;

    private String uid;
    private YjsyAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_fragment_list, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initConstants();
        initView();

    }

    /**
     * Created without a Looper argument, so it runs on the thread that builds the fragment;
     * adapter and view updates arrive here from the network callback.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 0) {
                try {

                    adapter.notifyDataSetChanged();
                    refreshLayout.setRefreshing(false);
                    // An empty list shows the search button, for example after a failed parse
                    // clears listBeen; one or more rows hide it.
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

    private void initData() {
        // uid is appended unencoded, and an empty uid is sent as is.
        String path = "http://xtbg.example//json/stamp.php?act=dolist&uid=" + uid;
        OkHttpUtils.post()
                .url(path)
                .addParams("token", JUtils.getXTToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(context, "未知错误！请检查您的网络！", Toast.LENGTH_SHORT).show();
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("登录返回------>", response);

                            Gson gson = new Gson();
                            XtbgListBean bean = gson.fromJson(response, XtbgListBean.class);
                            // A null body or missing value makes addAll throw; the catch below
                            // still clears the list and posts message 0, so the empty state
                            // appears.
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

    private void initConstants() {
        // Must run before initView, because the adapter, toasts and intents all take this context.
        context = getActivity();
    }

    private void initView() {
        SharedPreferences preferences = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        uid = preferences.getString("uid", "");

        adapter = new YjsyAdapter(listBeen, context);
        listView.setAdapter(adapter);
        // Position i indexes listBeen directly, since the list view has no header rows.
        listView.setOnItemClickListener((adapterView, view, i, l) -> {
            Intent intent = new Intent(context, YinJianDetail.class);
            intent.putExtra("id", listBeen.get(i).getId());
            intent.putExtra("type", "sp");
            startActivity(intent);
        });

        refreshLayout.setColorSchemeResources(R.color.deeppink, R.color.darkorange, R.color.mediumblue);
        refreshLayout.setOnRefreshListener(this);
        // Shows the spinner for the first load; setting it from code does not call onRefresh, so
        // the fetch comes from onResume.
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
        // Reloads each time the fragment resumes, for example on returning from YinJianDetail, so
        // changes made there show up.
        initData();
    }
}
