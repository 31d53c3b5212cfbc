/*
 * A paged list of OutReportListInfo items. Each request is a GET to an ApiXT url built from
 * "oa.example", the url_act argument and either "dolist" or "donelist", carrying a token and a
 * page number. Replies are parsed into OutReportListModel, and a non-empty value is sent to a
 * Handler as message 1 for a refresh or 2 for load-more. The Handler updates the shared beanList
 * and pushes it to the adapter. Empty results are handled directly in the callback. Item taps
 * index beanList by position to open OutReportDetailActivity.
 */
package com.brivavia.wisdom.ui.activity.banwen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.OutReportListInfo;
import com.brivavia.wisdom.bean.model.OutReportListModel;
import com.brivavia.wisdom.cons.ApiXT;
import com.brivavia.wisdom.ui.activity.leave.OutReportDetailActivity;
import com.brivavia.wisdom.ui.activity.leave.OutReportListAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GsonUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

@Deprecated
public class BanwenFragment1 extends Fragment {
    private Context context;
    private OutReportListAdapter mAdapter;
    /**
     * The "url_act" argument, defaulting to "" when arguments exist but lack the key; it is used
     * for the url and passed to the detail screen.
     */
    private String mUrlAct;
    @BindView(R.id.base_list_xrv)
    XRecyclerView baseListXrv;
    @BindView(R.id.document_no_data)
    TextView baseNoData;
    private Handler mHandler;
    /**
     * The "list_type" argument, defaulting to "list"; it picks the endpoint and the adapter mode,
     * and is distinct from refreshData's int parameter of the same name.
     */
    private String type;
    /**
     * The one list instance given to the adapter; the handler clears it or appends to it, and item
     * clicks index into it.
     */
    private List<OutReportListInfo> beanList = new ArrayList<>();
    private int page = 1;
    private String uid;

    public static BanwenFragment1 newInstance(String type, String urlAct) {
        BanwenFragment1 fragment = new BanwenFragment1();
        Bundle bundle = new Bundle();
        bundle.putString("list_type", type);
        bundle.putString("url_act", urlAct);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString("list_type", "list");
            mUrlAct = getArguments().getString("url_act", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_page_base, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Setup runs here because context comes from getActivity and the bound views already exist.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        SharedPreferences preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        uid = preferences.getString("uid", "");
    }

    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        baseListXrv.setLayoutManager(layoutManager);
        mAdapter = new OutReportListAdapter(context);
        baseListXrv.setAdapter(mAdapter);
        mAdapter.setType(type);
        // The adapter reports only a position, and the id is read from beanList, so beanList must
        // hold the same items in the same order as the adapter.
        mAdapter.setOnItemClickListener((view, position) -> {
            if (ToolUtils.isFastClickAction(view)) {
                startActivity(new Intent(context, OutReportDetailActivity.class).putExtra("comeType", type).putExtra("url_act", mUrlAct).putExtra("id", beanList.get(position).getId()));
            }
        });

        baseListXrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {//下拉刷新
                page = 1;
                refreshData(1);
            }

            @Override
            public void onLoadMore() {//上拉加载更多数据
                page += 1;
                refreshData(2);
            }
        });

        // what: 1 = refresh, 2 = load more
        mHandler = new Handler(msg -> {
            // msg.obj is the list from resp.getValue(), cast to ArrayList.
            ArrayList<OutReportListInfo> list = (ArrayList<OutReportListInfo>) msg.obj;
            switch (msg.what) {
                case 1:
                    // Clearing and refilling beanList keeps the same instance the adapter already
                    // holds.
                    beanList.clear();
                    beanList.addAll(list);
                    mAdapter.setInfoList(beanList);
                    if (baseListXrv != null) {
                        baseListXrv.refreshComplete();
                    }
                    break;
                case 2:
                    // A load-more page with fewer than 50 items counts as the last one: 30 items
                    // are appended and setNoMore(true) is called, while exactly 50 items end in
                    // loadMoreComplete, which allows another load.
                    if (list.size() < 50) {
                        beanList.addAll(list);
                        mAdapter.setInfoList(beanList);
                        if (baseListXrv != null) {
                            baseListXrv.setNoMore(true);
                        }

                    } else {
                        beanList.addAll(list);
                        mAdapter.setInfoList(beanList);
                        if (baseListXrv != null) {
                            baseListXrv.loadMoreComplete();
                        }
                    }
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler's own handleMessage run too, which does nothing for
            // a plain Handler.
            return false;
        });
    }

    private void refreshData(int type) {
        String url = "";
        // The switch reads the field this.type, not the request-kind parameter: "dolist" uses the
        // dolist endpoint, and "list" or any other value uses donelist.
        switch (this.type) {
            case "list":
                url = ApiXT.getXTUrl("oa.example", mUrlAct, "donelist");
                break;
            case "dolist":
                url = ApiXT.getXTUrl("oa.example", mUrlAct, "dolist");
                break;
            default:
                url = ApiXT.getXTUrl("oa.example", mUrlAct, "donelist");
                break;
        }
        KLog.d(url);
        OkHttpUtils.get().url(url)
                .addParams("token", JUtils.getToken(context))
                .addParams("page", String.valueOf(page))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error the no-data text is shown and the refresh ends; for
                // load-more, page is rolled back and that spinner ends too.
                ToastUtils.show(R.string.base_server);
                baseNoData.setVisibility(View.VISIBLE);
                baseListXrv.refreshComplete();
                if (type == 2) {
                    page -= 1;
                    baseListXrv.loadMoreComplete();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // An empty response body shows only the read-error toast.
                    if (!TextUtils.isEmpty(response)) {
                        KLog.json(response);
                        OutReportListModel resp = GsonUtils.fromJson(response, OutReportListModel.class);
                        if (!EmptyUtil.isNullOrEmpty(resp)) {
                            if (!EmptyUtil.isNullOrEmpty(resp.getValue())) {
                                // The no-data text is hidden here, while the list itself changes
                                // later, when the handler processes the message.
                                baseNoData.setVisibility(View.GONE);
                                Message msg = mHandler.obtainMessage();
                                msg.what = type;
                                msg.obj = resp.getValue();
                                mHandler.sendMessage(msg);
                            } else {//数据为空
                                // An empty value sends no message; a refresh clears beanList, while
                                // load-more keeps its previous contents.
                                if (type == 1) {
                                    beanList.clear();
                                    mAdapter.setInfoList(beanList);
                                    baseListXrv.refreshComplete();
                                    baseNoData.setVisibility(View.VISIBLE);
                                } else {
                                    baseListXrv.setNoMore(true);
                                }
                            }
                        } else {//数据为空
                            // A null parse result leaves beanList untouched, unlike an empty
                            // value, which clears it on refresh.
                            if (type == 1) {
                                baseListXrv.refreshComplete();
                                baseNoData.setVisibility(View.VISIBLE);
                            } else {
                                baseListXrv.loadMoreComplete();
                            }
                        }
                    } else {
                        ToastUtils.show(R.string.base_read_error);
                    }
                } catch (Exception e) {
                    // Parse or cast failures in this block show the read-error toast.
                    ToastUtils.show(R.string.base_read_error);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume resets to page 1 and sends a refresh request (kind 1), so the list is
        // rebuilt whenever the screen returns.
        page = 1;
        refreshData(1);
    }
}
