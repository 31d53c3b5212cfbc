/*
 * Shows the current user's seat reservations in a pull-to-refresh list. The user id is read from
 * the "info" shared preferences at creation. The list is fetched again on every onResume and every
 * swipe-refresh, and each successful parse replaces the adapter with a new one built from the
 * response data. When the response parses but carries no data, the search button is shown instead
 * of being hidden.
 */
package com.brivavia.wisdom.ui.activity.space;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.OrderSeatBean;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.MySeatAdapter;
import com.brivavia.wisdom.utils.NetUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class MySeatActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.fragment_list)
    ListView fragmentList;
    @BindView(R.id.refeshLayout)
    SwipeRefreshLayout refeshLayout;
    @BindView(R.id.search)
    Button search;
    private Context context;
    /**
     * Read once in initIntent. uid is not re-read when the screen resumes, so a change of the
     * stored id only takes effect for a new instance of this activity.
     */
    SharedPreferences preferences;
    private OrderSeatBean bean;
    private String uid;
    private MySeatAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ButterKnife.bind(this);
        initIntent();
        initViews();
    }

    private void initIntent() {
        context = this;
        // uid must be set here because initData, called from onResume, sends it with the first
        // request.
        preferences = getSharedPreferences("info", MODE_PRIVATE);
        uid = preferences.getString("id", "");
    }

    private void initViews() {
        headerTitle.setText("我的预约座位");
        refeshLayout.setColorSchemeResources(R.color.deeppink, R.color.darkorange, R.color.mediumblue);
        refeshLayout.setOnRefreshListener(this);
        fragmentList.setDivider(null);
    }

    private void initData() {
        // Both callbacks stop the refresh spinner first, so a swipe-refresh stops spinning whether
        // the request failed or succeeded.
        NetUtils.mySeat(uid, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                refeshLayout.setRefreshing(false);
                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                refeshLayout.setRefreshing(false);
                try {
                    // An empty body changes nothing: the previous adapter and the search button's
                    // visibility are kept.
                    if (!TextUtils.isEmpty(response)) {
                        KLog.json("my_seat",response);
                        bean = GsonUtils.fromJson(response, OrderSeatBean.class);
                        // A null bean or a null data list shows the search button. An empty but
                        // non-null list still installs an empty adapter and hides the button.
                        if (bean != null && bean.getData() != null) {
                            adapter = new MySeatAdapter(context, bean.getData());
                            fragmentList.setAdapter(adapter);
                            search.setVisibility(View.GONE);
                        }else{
                            search.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    // Any parse failure is only logged, leaving the list and button as they were.
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.header_back, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        initData();
    }

    @Override
    protected void onResume() {
        // Loading here rather than in onCreate reloads the list every time the screen becomes
        // visible again, not just when it is first created.
        super.onResume();
        initData();
    }
}
