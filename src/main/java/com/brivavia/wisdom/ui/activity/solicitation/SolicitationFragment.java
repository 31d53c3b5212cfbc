/*
 * Shows a paged list of solicitation records of one type and opens the detail screen for a tapped
 * row. The type given to newInstance picks which of two list endpoints is queried. Pull-to-refresh
 * reloads page 1, and loading more asks for the next page of 10. Non-empty results are posted to a
 * Handler with what set to 1 for refresh or 2 for load more, and the handler merges them into
 * beanList, which backs the adapter. A refresh also runs on every onResume, so coming back from
 * the detail screen reloads the first page.
 */
package com.brivavia.wisdom.ui.activity.solicitation;

import android.content.Context;
import android.content.Intent;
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
import com.brivavia.wisdom.bean.model.SolicitationListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GsonUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SolicitationFragment extends Fragment {
    @BindView(R.id.document_no_data)
    TextView baseNoData;
    @BindView(R.id.base_list_xrv)
    XRecyclerView baseListXrv;
    private Context context;
    private SolicitationListAdapter mAdapter;
    private Handler mHandler;
    private String type;
    private String accessToken;
    /**
     * Holds every record loaded so far; row taps index into it by adapter position, so it must
     * stay in step with what the adapter shows.
     */
    private List<SolicitationListModel.ResultBean.RecordsBean> beanList = new ArrayList<>();
    /**
     * 1-based page number sent as pageNo; it is raised before a load-more request and lowered
     * again if that request errors, so a retry asks for the same page.
     */
    private int page = 1;

    /**
     * The type is carried in the arguments under list_type, so it survives the fragment being
     * recreated.
     */
    public static SolicitationFragment newInstance(String type) {
        SolicitationFragment fragment = new SolicitationFragment();
        Bundle args = new Bundle();
        args.putString("list_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to "list" when the arguments lack the key.
            type = getArguments().getString("list_type", "list");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_page_base, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once the activity exists, because initConstants reads preferences through
        // getActivity; the token read there is reused for every request.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        accessToken = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE).getString("meeting_token", "");
    }

    private void initViews() {
        //加载xRecylerView布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        baseListXrv.setLayoutManager(layoutManager);

        mAdapter = new SolicitationListAdapter(context);
        baseListXrv.setAdapter(mAdapter);
        // The adapter gets the same type, so rows can be drawn differently for each list.
        mAdapter.setType(type);
        //子项点击事件
        mAdapter.setOnItemClickListener((view, position) -> {
            // Passes the tapped record's ids, flow code and dictionary text, plus this list's
            // type, to the detail activity; position indexes beanList directly.
            startActivity(new Intent(context, SolicitationDetailActivity.class)
                    .putExtra("comeType", type)
                    .putExtra("collectId_dictText", beanList.get(position).getCollectId_dictText())
                    .putExtra("flowId", beanList.get(position).getFlowId())
                    .putExtra("flowCode", beanList.get(position).getFlowCode())
                    .putExtra("id", beanList.get(position).getId())
            );
        });
        //上拉加载、下拉刷新
        baseListXrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resets the counter so a later load more continues from page 2.
                page = 1;
                refreshData(1);
            }

            @Override
            public void onLoadMore() {
                page++;
                refreshData(2);
            }
        });
        // The Handler is created on the thread running initViews, so list updates posted from the
        // network callback are applied there; returning false lets the Handler's own default
        // handling run after this callback.
        mHandler = new Handler(msg -> {
            ArrayList<SolicitationListModel.ResultBean.RecordsBean> list = (ArrayList<SolicitationListModel.ResultBean.RecordsBean>) msg.obj;
            switch (msg.what) {
                case 1:
                    //刷新加载
                    beanList.clear();
                    beanList.addAll(list);
                    mAdapter.setInfoList(beanList);
                    if (baseListXrv != null) {
                        baseListXrv.refreshComplete();
                    }
                    break;
                case 2:
                    //上拉加载
                    if (list.size() < 10) {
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
            }
            return false;
        });
    }

    private void refreshData(int what) {
        // A refresh always restarts at page 1, whatever page was reached before.
        if (what == 1) {
            page = 1;
        }
        String url;
        // "dolist" selects one endpoint; "list" and any other value select the other.
        switch (type) {
            case "dolist":
                url = "https://api.example/rz-cms/topic/colTopicMaininfo/todo-list";
                break;
            case "list":
            default:
                url = "https://api.example/rz-cms/topic/colTopicMaininfo/done-list";
                break;
        }

        KLog.d(url + "?pageSize=10&pageNo=" + page);
        // The page size of 10 here matches the short-page check in the Handler; results are sorted
        // by createTime, newest first, and the request is authorised with the saved token header.
        OkHttpUtils.get().url(url + "?pageSize=10&pageNo=" + page)
                .addHeader("X-Access-Token", accessToken)
                .addParams("column", "createTime")
                .addParams("order", "desc")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Shows the no-data label even when rows are already listed; a refresh
                        // only stops its spinner, while a failed load more also rolls page back.
                        ToastUtils.show(R.string.base_server);
                        baseNoData.setVisibility(View.VISIBLE);
                        if (what == 1) {
                            baseListXrv.refreshComplete();
                        } else {
                            page--;
                            baseListXrv.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            if (!TextUtils.isEmpty(response)) {
                                KLog.json(response);
                                SolicitationListModel bean = GsonUtils.fromJson(response, SolicitationListModel.class);
                                // Only non-empty record lists go through the Handler; an empty
                                // result is handled here, where a refresh clears the list and
                                // shows the no-data label, and a load more marks that there are no
                                // more pages.
                                if (!EmptyUtil.isNullOrEmpty(bean)) {
                                    if (!EmptyUtil.isNullOrEmpty(bean.getResult().getRecords())) {
                                        baseNoData.setVisibility(View.GONE);
                                        Message message = mHandler.obtainMessage();
                                        message.what = what;
                                        message.obj = bean.getResult().getRecords();
                                        mHandler.sendMessage(message);
                                    } else {
                                        if (what == 1) {
                                            beanList.clear();
                                            mAdapter.setInfoList(beanList);
                                            baseListXrv.refreshComplete();
                                            baseNoData.setVisibility(View.VISIBLE);
                                        } else {
                                            baseListXrv.setNoMore(true);
                                        }
                                    }
                                } else {
                                    if (what == 1) {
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
                            ToastUtils.show(R.string.base_read_error);
                            if (what == 1) {
                                baseListXrv.refreshComplete();
                            } else {
                                baseListXrv.loadMoreComplete();
                            }
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every return to the foreground reloads page 1, which also covers the first display after
        // initViews.
        refreshData(1);
    }
}
