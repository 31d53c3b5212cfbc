/*
 * Lists the current user's website submissions in a pull-to-refresh list and opens a detail screen
 * for a tapped entry. The user id comes from the "info" preferences and is appended to the list
 * request. Each successful response replaces the contents of the shared list that the adapter
 * reads. UI updates after a response go through a handler message, which refreshes the adapter,
 * stops the refresh spinner and shows the search button only when the list is empty. Loading
 * starts from onCreate, from the search button, from a swipe and again on each onResume.
 */
package com.brivavia.wisdom.ui.activity.site;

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

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.BanWenListBean;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.SiteAdapter;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SiteActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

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
    private String uid;

    SharedPreferences preferences;
    Context context;
    /**
     * This list is held by the adapter as well as by this activity, and it is cleared and refilled
     * in place rather than replaced, so the adapter created in initView keeps seeing the current
     * data.
     */
    List<BanWenListBean.ValueItem> listBeen = new ArrayList<>();
    @BindView(R.id.search)
    Button search;

    /**
     * The handler is created while the activity is constructed on the main thread, so its messages
     * run there; only what 0 is handled, and any other message is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    try {
                        adapter.notifyDataSetChanged();
                        refeshLayout.setRefreshing(false);
                        // An empty list makes the search button visible, and one or more rows hide
                        // it.
                        if (listBeen.size() < 1) {
                            search.setVisibility(View.VISIBLE);
                        } else {
                            search.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        search.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };

    SiteAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site);
        ButterKnife.bind(this);
        initView();
        initData();

        // Tapping bt_search repeats the list request for the stored uid.
        btSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();
            }
        });
    }

    private void initView() {
        context = this;
        // Reads the uid saved under "info"; a missing entry yields an empty uid, which initData
        // appends as it is.
        SharedPreferences preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        uid = preferences.getString("uid", "");
        KLog.e("----------->", uid);
        refeshLayout.setColorSchemeResources(R.color.deeppink, R.color.darkorange, R.color.mediumblue);
        refeshLayout.setOnRefreshListener(this);
        // The spinner starts on so the first load shows progress; either the handler or onError
        // turns it off.
        refeshLayout.setRefreshing(true);
        headerTitle.setText("网站投稿");
        adapter = new SiteAdapter(listBeen, context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Passes the row's id plus mark "1", which makes SiteDetailActivity show its
                // action button.
                Intent send = new Intent(context, SiteDetailActivity.class);
                send.putExtra("id", listBeen.get(i).getId());
                send.putExtra("mark", "1");
                startActivity(send);
            }
        });
    }

    private void initData() {
        String url = "https://portal.example//json/wztg.php?act=dolist&uid=" + uid;
        KLog.e("----------->", url);
        // On a network error the callback stops the spinner and shows a toast; on a parsed
        // response it swaps the list contents and posts message 0 to the handler.
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                refeshLayout.setRefreshing(false);
                Toast.makeText(context, "未知错误！请检查您的网络！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("登录返回------>", response);
                    Gson gson = new Gson();
                    BanWenListBean bean = gson.fromJson(response, BanWenListBean.class);
                    // Clearing before addAll keeps the same list object, so the adapter's
                    // reference stays valid; a null value list makes addAll throw and falls
                    // through to the catch.
                    listBeen.clear();
                    listBeen.addAll(bean.getValue());
                    Message message = new Message();
                    message.what = 0;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Even after a parse failure the handler still runs, so the spinner stops and
                    // the search button state is updated.
                    handler.sendEmptyMessage(0);
                    Toast.makeText(context, "数据加载失败！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Swipe-to-refresh reuses the same request path as the search button.
        initData();
    }

    @OnClick({R.id.header_back,
    R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen returns to the foreground, for example after the detail
        // screen closes; on first start this call follows the load already begun in onCreate.
        initData();
    }
}
