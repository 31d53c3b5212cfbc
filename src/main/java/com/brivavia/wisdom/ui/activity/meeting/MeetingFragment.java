/*
 * Shows a swipe-refreshable list of meetings, fetched from an endpoint chosen by the type
 * argument. newInstance stores role and type as arguments and onCreate reads them back.
 * onCreateView binds the views, and onActivityCreated loads the stored token and sets up the
 * adapter and refresh listener. refreshData runs on every resume, pull-to-refresh and activity
 * result. It picks an endpoint, sends a GET with the token header, then parses the reply into one
 * of two models and updates list, the adapter and the empty-state view; list must track the
 * adapter's rows because item clicks read meeting ids from it.
 */
package com.brivavia.wisdom.ui.activity.meeting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.MeetingInfo;
import com.brivavia.wisdom.bean.model.MeetingListModel;
import com.brivavia.wisdom.bean.model.MeetingListModel2;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GsonUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MeetingFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set from getActivity() in initConstants. The layout manager, the adapter and the detail
     * Intent all use it.
     */
    private Context context;
    /**
     * Assigned by ButterKnife in onCreateView, so these fields are null until the view is created.
     */
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.list_rv)
    RecyclerView listRv;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.document_no_data)
    TextView detailNoData;
    /**
     * Serves three roles: it selects the endpoint, it is sent as the status query value, and it is
     * passed on to the detail screen.
     */
    private String  type;
    private String url;
    private RequestCall mCall;
    /**
     * Read from the "info" preferences under "meeting_token". It is an empty string when absent
     * and is still sent as the header.
     */
    private String accessToken;
    private MeetingListAdapter mAdapter;
    /**
     * Mirrors the adapter's rows. It is replaced, not appended to, after each successful load,
     * because item clicks index into it by position.
     */
    private List<MeetingInfo> list = new ArrayList<>();

    private String role;


    /**
     * Stores role and type under the same keys onCreate reads. Arguments are restored when the
     * system recreates the fragment, so the values survive recreation.
     */
    public static MeetingFragment newInstance(String role, String type) {
        MeetingFragment fragment = new MeetingFragment();
        Bundle args = new Bundle();
        args.putString("meeting_role", role);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key yields an empty string. For type, refreshData treats that as its
            // default case, the meeting-list endpoint.
            role = getArguments().getString("meeting_role", "");
            type= getArguments().getString("type", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_list_base, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once the activity exists, since both steps call getActivity(). initConstants must
        // run before initViews so that context is set before the layout manager and adapter use
        // it.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        SharedPreferences preferences = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        accessToken =preferences.getString("meeting_token","");
        switch (role) {
            //管理员
            case "m_main_admin":
                break;
            //普通
            case "m_normal_admin":
                break;
            case "m_meeting_auditor":
                break;
        }
    }

    private void initViews() {

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        listRv.setLayoutManager(mLayoutManager);
        mAdapter = new MeetingListAdapter(context);

        // Reads the clicked row from list rather than from the adapter, so list must hold the same
        // rows in the same order. The detail screen receives that row's meeting id and this
        // fragment's type.
        mAdapter.setOnItemClickListener((position, view) -> {
            startActivity(new Intent(context, MeetingDetailActivity.class)
                    .putExtra("meeting_id", list.get(position).getId())
                    .putExtra("type", type));
        });

        listRv.setAdapter(mAdapter);
        // A pull-down gesture calls onRefresh, which reloads exactly as onResume does.
        mRefreshLayout.setColorSchemeResources(R.color.deeppink, R.color.darkorange, R.color.mediumblue);
        mRefreshLayout.setOnRefreshListener(this);
    }


    public void search() {

    }
    /**
     * 刷新数据
     */
    private void refreshData() {
        // Only "dolist" goes to the to-do endpoint. "9", "list", "4", "5" and every other value
        // use the meeting-list endpoint; for example, type "4" queries the meeting list with
        // status=4.
        switch (type){
            case "9":
            case "list":
            case "4":
            case "5":


                url = "https://meeting.example/cms/meeting/meetingInfo/list";
                break;
            case "dolist":
                url = "https://meeting.example/cms/dashboard/todo/list";

                break;
            default:
                url = "https://meeting.example/cms/meeting/meetingInfo/list";
        }
        KLog.d(url);


        // Sends an asynchronous GET with the token header, passing type as the status filter and
        // ordering by createTime, newest first.
        OkHttpUtils
                .get()
                .url(url)
                .addHeader("X-Access-Token",accessToken)
                .addParams("status", type)
                .addParams("column", "createTime")
                .addParams("order", "desc")
                .build()
                .execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // When the request fails, this hides the loader and stops the spinner. list and
                // the adapter are left as they were, so earlier rows stay on screen.
                ToastUtils.show(R.string.base_server);
                loadView.setVisibility(View.GONE);
                mRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onResponse(String response, int id) {
                // Any exception while parsing or updating, such as malformed JSON or a null
                // result, lands in the catch below. That gives the same cleared loader and spinner
                // plus the empty view, without touching list.
                try {
                    if (!TextUtils.isEmpty(response)) {

                        // Uses the same grouping as the endpoint switch, so each reply is parsed
                        // with the model that matches its endpoint: the paged model for
                        // meeting-list types and the plain list model for "dolist".
                        switch (type){
                            case "9":
                            case "list":
                            case "4":
                            case "5":
                                MeetingListModel2 model2 = GsonUtils.fromJson(response, MeetingListModel2.class);
                                // If success is false or total is 0, the empty view is shown. A
                                // total of 0 also empties `list` and the adapter.
                                if (model2.getSuccess() && model2.getResult().getTotal()>0) {
                                    detailNoData.setVisibility(View.GONE);
                                    // Replaces list with the fetched records rather than appending
                                    // to it, so a reload never duplicates rows.
                                    list=model2.getResult().getRecordsX();

                                    mAdapter.setType(type);
                                    mAdapter.setInfoList(model2.getResult().getRecordsX());
                                } else {
                                    detailNoData.setVisibility(View.VISIBLE);
                                    if (model2.getSuccess()) mAdapter.setInfoList(list = new ArrayList<>());
                                }
                                break;
                            case "dolist":
                                MeetingListModel model = GsonUtils.fromJson(response, MeetingListModel.class);
                                // A null or empty result shows the empty view and, on success,
                                // empties the list.
                                if (model.getSuccess()&&!EmptyUtil.isNullOrEmpty(model.getResult())) {
                                    detailNoData.setVisibility(View.GONE);
                                    list=model.getResult();
                                    mAdapter.setType(type);
                                    mAdapter.setInfoList(model.getResult());
                                } else {
                                    detailNoData.setVisibility(View.VISIBLE);
                                    if (model.getSuccess()) mAdapter.setInfoList(list = new ArrayList<>());
                                }
                                break;
                            default:
                                // Same handling as the meeting-list branch; it is reached by any
                                // other type, including the empty string.
                                MeetingListModel2 model3 = GsonUtils.fromJson(response, MeetingListModel2.class);
                                if (model3.getSuccess() && model3.getResult().getTotal()>0) {
                                    detailNoData.setVisibility(View.GONE);
                                    list=model3.getResult().getRecordsX();

                                    mAdapter.setType(type);
                                    mAdapter.setInfoList(model3.getResult().getRecordsX());
                                } else {
                                    detailNoData.setVisibility(View.VISIBLE);
                                    if (model3.getSuccess()) mAdapter.setInfoList(list = new ArrayList<>());
                                }
                        }
                    } else {
                        // An empty body shows the empty view but leaves the current rows in list
                        // and the adapter.
                        detailNoData.setVisibility(View.VISIBLE);
                    }

                    // Reached after every parsed branch, so the loader and the refresh spinner are
                    // cleared whether or not rows arrived.
                    loadView.setVisibility(View.GONE);
                    mRefreshLayout.setRefreshing(false);
                } catch (Exception e) {
                    loadView.setVisibility(View.GONE);
                    mRefreshLayout.setRefreshing(false);
                    detailNoData.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onActivityCreated, so the views and token are ready. This is also the first
        // load, and it reloads each time the user returns from the detail screen.
        refreshData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads for every result, whatever its codes. Request code 1 carries a "search" extra
        // that is only logged.
        refreshData();
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {//搜索内容
                Log.e("检索：", data.getStringExtra("search"));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initList(List<MeetingInfo> infoList) {
        switch (role) {
            //管理员
            case "m_main_admin":
                list.addAll(infoList);
                break;
            //普通
            case "m_normal_admin":
                list.addAll(infoList);
                break;
            case "m_meeting_auditor":
                list.addAll(infoList);
                break;
            default:list.addAll(infoList);
        }
    }
}
