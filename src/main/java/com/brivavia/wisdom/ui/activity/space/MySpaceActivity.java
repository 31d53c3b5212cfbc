/*
 * Shows the signed-in user's space bookings, loaded by the "id" preference through
 * NetUtils.getMySpaces. onResume and pull-to-refresh both call initData, which covers the first
 * load and each return to the screen. Every response builds a fresh two-line ArrayAdapter and
 * shows the search view only when the list is empty.
 */
package com.brivavia.wisdom.ui.activity.space;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.OrderSeatBean;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.GsonUtils;
import com.brivavia.wisdom.utils.NetUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 我的空间预约：每行显示场地和预约时段；每次回到本页和下拉时重新加载
 */
public class MySpaceActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private ListView listView;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Visible only when the loaded list is empty, and hidden again once data arrives.
     */
    private View search;
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        // The request uses the "id" preference key, not "uid" as the leave screens do. An empty
        // string is sent when the key is absent.
        uid = getSharedPreferences("info", MODE_PRIVATE).getString("id", "");
        ((TextView) findViewById(R.id.header_title)).setText("我的空间预约");
        findViewById(R.id.header_right).setVisibility(View.GONE);
        findViewById(R.id.header_back).setOnClickListener(v -> finish());
        listView = findViewById(R.id.fragment_list);
        search = findViewById(R.id.search);
        refreshLayout = findViewById(R.id.refeshLayout);
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * There is no guard against overlapping calls. Rapid resume and refresh each send a request,
     * and each response installs its own adapter.
     */
    private void initData() {
        NetUtils.getMySpaces(uid, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Network failure only stops the spinner, with no toast and no change to the list.
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onResponse(String response, int id) {
                refreshLayout.setRefreshing(false);
                try {
                    OrderSeatBean bean = GsonUtils.fromJson(response, OrderSeatBean.class);
                    // A null bean or null data becomes an empty list, so the adapter and the
                    // empty-state check always get a non-null list.
                    List<OrderSeatBean.DataBean> data = bean == null || bean.getData() == null ? new ArrayList<>() : bean.getData();
                    listView.setAdapter(new ArrayAdapter<OrderSeatBean.DataBean>(mContext, android.R.layout.simple_list_item_2, data) {
                        @NonNull
                        @Override
                        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                            // Reuses the recycled row when there is one and otherwise inflates the
                            // platform two-line layout, matching the resource passed to the super
                            // constructor.
                            View view = convertView != null ? convertView
                                    : LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_2, parent, false);
                            OrderSeatBean.DataBean item = data.get(position);
                            ((TextView) view.findViewById(android.R.id.text1)).setText(TextUtils.isEmpty(item.getName()) ? "" : item.getName());
                            ((TextView) view.findViewById(android.R.id.text2)).setText(item.getStarttime() + " - " + item.getEndtime());
                            return view;
                        }
                    });
                    // Runs after the adapter is set, so the empty-state view always matches the
                    // list just shown.
                    search.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Refresh and resume share the same loader. The spinner is cleared in both callbacks.
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs after onCreate too, so onCreate itself never loads data.
        initData();
    }
}
