/*
 * Shows one list fetched over HTTP. initData sends a GET with the user's token; Gson parses the
 * reply into BanWenListBean; its value list replaces the contents of listBeen; then message 0 to
 * the handler redraws the adapter and stops the refresh spinner. Loads are started from onCreate,
 * onResume, pull-to-refresh and btSearch, so on first start both onCreate and onResume send a
 * request. Tapping a row opens BanwenDetailActivity with that row's id and mark "1".
 */
package com.brivavia.wisdom.ui.activity.banwen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.BanWenListBean;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.BanWenAdapter;
import com.brivavia.wisdom.utils.JUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class BanwenActivity1 extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.header_back)
    TextView header_back;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView header_right;
    @BindView(R.id.view_temp)
    View viewTemp;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.bt_search)
    Button btSearch;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.fragment_list)
    ListView listView;
    @BindView(R.id.refeshLayout)
    SwipeRefreshLayout refeshLayout;
    @BindView(R.id.search)
    Button search;

    Context context;
    SharedPreferences preferences;
    /**
     * The adapter is given this same instance, so the list is cleared and refilled in place, never
     * reassigned. Replacing it would leave the adapter showing a stale list.
     */
    List<BanWenListBean.ValueItem> listBeen = new ArrayList<>();
    BanWenAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banwen);
        ButterKnife.bind(this);
        initView();
        initData();
        // Pressing btSearch just reruns the same request, and the result replaces the current
        // rows.
        btSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();
            }
        });
    }

    private void initView() {
        context = this;
        refeshLayout.setColorSchemeResources(R.color.deeppink, R.color.darkorange, R.color.mediumblue);
        refeshLayout.setOnRefreshListener(this);
        // The spinner is shown before the first load. Only the handler's message 0 turns it off,
        // on both success and failure paths.
        refeshLayout.setRefreshing(true);//执行刷新
        headerTitle.setText("二级办文");
        adapter = new BanWenAdapter(listBeen, context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //跳转
                Intent intent = new Intent(context, BanwenDetailActivity.class);
                // Position i indexes listBeen directly, which holds because the adapter displays
                // that same list with no header rows.
                intent.putExtra("id", listBeen.get(i).getId());
                intent.putExtra("mark", "1");
                startActivity(intent);
            }
        });
    }

    /**
     * Created without a Looper argument, so it runs on the thread that built the activity. Adapter
     * and view changes happen here rather than in the network callback.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 0:
                    try {
                        adapter.notifyDataSetChanged();
                        refeshLayout.setRefreshing(false);//加载完成
                        // An empty result shows the search button. For example, a reply with zero
                        // items gives size 0, which is less than 1, so search becomes VISIBLE,
                        // while three items hide it.
                        if (listBeen.size() < 1) {
                            search.setVisibility(View.VISIBLE);
                        } else {
                            search.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If updating the views throws, the search button is shown as if the list
                        // were empty.
                        search.setVisibility(View.VISIBLE);
                    }
            }
        }
    };

    @SuppressLint("LongLogTag")
    private void initData() {
        KLog.e("----------->", "https://oa.example/json_new/ejbw.php?act=dolist");
        String url = "https://oa.example/json_new/ejbw.php?act=dolist";
        OkHttpUtils.get().url(url)
                .addParams("token", JUtils.getToken(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(context, "未知错误！请检查您的网络！", Toast.LENGTH_SHORT).show();
                        handler.sendEmptyMessage(0);
                    }

                    @SuppressLint("LongLogTag")
                    @SuppressWarnings("unchecked")
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("登录返回------>", response);
                            Gson gson = new Gson();
                            // A failure after clear() leaves listBeen empty; the catch below still
                            // sends message 0, so the adapter is told and the spinner stops.
                            BanWenListBean bean = gson.fromJson(response, BanWenListBean.class);
                            // clear() comes after fromJson, so a reply Gson cannot parse throws
                            // before the old rows are removed.
                            listBeen.clear();
                            listBeen.addAll(bean.getValue());
                            // Same effect as sendEmptyMessage(0): only the what code is read by
                            // the handler.
                            Message msg = new Message();
                            msg.what = 0;
                            handler.sendMessage(msg);
                        } catch (Exception e) {
                            e.printStackTrace();
                            handler.sendEmptyMessage(0);
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    @OnClick({R.id.header_back, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            // The search button's click is bound here but has no action; its only role is the
            // visibility set by the handler.
            case R.id.search:
                break;
        }
    }

}
