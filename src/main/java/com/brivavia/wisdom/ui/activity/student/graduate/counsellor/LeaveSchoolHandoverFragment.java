/*
 * Shows a paged, searchable list of a class's students with their handover progress, fetched from
 * the graduate API and filtered by a three-tab completion selector. The class id comes from the
 * arguments set in getNewInstance. onActivityCreated wires up the list, adapter and tab header,
 * and onResume starts the first load. Every pull-to-refresh, load-more, search click and tab
 * change goes through refreshData, which builds a GET request from the shared page, search text
 * and state fields. Its callback replaces or appends adapter rows and updates the header counts,
 * then dealWithLoading resets the loading, empty-state and refresh indicators.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.counsellor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.graduate.GraduateBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.student.graduate.adapter.HandoverStudentListAdapter;
import com.brivavia.wisdom.ui.activity.student.graduate.model.HandoverListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.tabbar.TabControlView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 离校交接列表
 */
public class LeaveSchoolHandoverFragment extends Fragment {

    @BindView(R.id.llSearch)
    LinearLayout lin;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.llContent)
    LinearLayout llContent;

    private Context context;
    /**
     * One-based page number sent as pageNo. Load-more increments it, any non-append load resets it
     * to 1, and a failed append rolls it back.
     */
    private int page = 1;
    private String mClassId;
    private String mClassName;
    private HandoverStudentListAdapter mAdapter;

    TabControlView tcvSelect;
    TextView tvRecyclerTitle;

    /**
     * Header view inflated in initViews. setHeaderView looks up the summary text inside it, which
     * works because initViews runs before onResume sends the first request.
     */
    private View view;
    /**
     * Label of the selected tab. refreshData turns it into the optional state filter, and the
     * initial value applies no filter.
     */
    private String state;

    /**
     * Stores the class id and name in the arguments bundle under the keys that onCreate reads
     * back, so they survive re-creation of the fragment.
     */
    public static LeaveSchoolHandoverFragment getNewInstance(String classId, String className) {
        LeaveSchoolHandoverFragment fragment = new LeaveSchoolHandoverFragment();
        Bundle bundle = new Bundle();
        bundle.putString("class_id", classId);
        bundle.putString("name", className);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mClassId and mClassName stay null.
        if (getArguments() != null) {
            mClassId = getArguments().getString("class_id");
            mClassName = getArguments().getString("name");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_adjust, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters because initViews uses context to build the layout manager and the
        // adapter.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        state = "全部";
    }

    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new HandoverStudentListAdapter(context);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh clears the search text, so the reload shows the unfiltered class
                // list from page 1.
                page = 1;
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request is sent. onError undoes this, so a retry
                // asks for the same page again.
                page++;
                refreshData(true);
            }
        });
        recyclerView.setPadding(0, 0, 0, 0);
        mAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<HandoverListModel.HandoverStudentModel>() {
            @Override
            public void onItemClick(View view, HandoverListModel.HandoverStudentModel handoverStudentModel, int position) {
                if (ToolUtils.isFastClickAction(view)) {
                    context.startActivity(new Intent(context, GraduateBaseFunctionActivity.class)
                            .putExtra("title", context.getString(R.string.graduate_handover_detail))
                            .putExtra("type", "INTENT_VALUE_SHOW_STUDENT_PROGRESS")
                            .putExtra("personId", handoverStudentModel.getStudentId()));
                }
            }
        });
        // The header is added to llContent at child index 3 rather than inside the recycler, so it
        // stays above the scrolling list. This needs llContent to already hold at least three
        // children.
        view = LayoutInflater.from(context).inflate(R.layout.custom_graduate_header, recyclerView, false);
        llContent.addView(view, 3);
        tcvSelect = view.findViewById(R.id.tcvSelect);
        try {
            // The same array is passed as both titles and values, so the listener's newState is
            // the label itself, which refreshData compares against.
            String[] className = new String[]{"全部", "已完成", "待完成"};
            tcvSelect.setItems(className, className);
            tcvSelect.setDefaultSelection(0);
            tcvSelect.setEqualWidth(true);
            tcvSelect.setStretch(true);
            // Changing tabs reloads from page 1 with the new filter.
            tcvSelect.setOnTabSelectionChangedListener((newName, newState) -> {
                state = newState;
                refreshData(false);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshData(final boolean isLoadMore) {
        String url = ApiService.getGraduateUrl("api/handover/handover-stats-list");
        KLog.d(url);
        // Any non-append request restarts paging, so tab, search and resume loads all begin at
        // page one.
        if (!isLoadMore) page = 1;
        // The token is sent both as a query parameter and as the X-Access-Token header. keyWord is
        // the current search box text and may be empty.
        GetBuilder builder = OkHttpUtils.get()
                .addParams("classId", mClassId)
                .addParams("keyWord", etSearch.getText().toString())//查询内容
                .addParams("pageNo", String.valueOf(page))
                .addParams("token", JUtils.getToken(context))
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);
        // Selecting the second tab adds state=1 and the third adds state=0. The first tab adds no
        // state parameter.
        if ("已完成".equals(state)) builder.addParams("state", "1");
        if ("待完成".equals(state)) builder.addParams("state", "0");
        builder
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.show(R.string.base_server);
                        // Undoes the increment from onLoadMore. For example, page goes from 2 to
                        // 3, the request fails, and page returns to 2.
                        if (isLoadMore) page--;
                        dealWithLoading();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            KLog.json("-------->", response);
                            JBaseResponse<HandoverListModel> jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<HandoverListModel>>() {
                            }.getType());
                            if (jBaseResponse.getSuccess()) {
                                // Empty records on a load-more leave the list unchanged. On a
                                // fresh load they clear it, so rows left over from a previous
                                // filter or search disappear.
                                if (!EmptyUtil.isNullOrEmpty(jBaseResponse.getResult().getRecords())) {
                                    if (isLoadMore) {
                                        mAdapter.addInfoList(jBaseResponse.getResult().getRecords());
                                    } else {
                                        mAdapter.setInfoList(jBaseResponse.getResult().getRecords());
                                    }
                                } else if (!isLoadMore) {
                                    mAdapter.setInfoList(new ArrayList<>());
                                }
                            } else {
                                // An unsuccessful response clears the list on a fresh load but
                                // keeps the existing rows on a load-more.
                                if (!isLoadMore) mAdapter.setInfoList(new ArrayList<>());
                            }
                            // The header counts are refreshed whether or not the call succeeded.
                            // Anything thrown while parsing or reading the result is caught below.
                            setHeaderView(jBaseResponse.getResult());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Placed after the try block, so the indicators are reset even when
                        // parsing throws.
                        dealWithLoading();
                    }
                });
    }

    private void dealWithLoading() {
        // The fragment may be detached by the time the callback arrives, and requireActivity would
        // throw then, hence the getActivity check first.
        if (getActivity() != null && KeyboardUtils.isSoftInputVisible(requireActivity())) {
            KeyboardUtils.hideSoftInput(requireActivity());
        }
        loadView.setVisibility(View.GONE);
        // The empty state follows what the adapter holds, not the last response, so a failed
        // load-more keeps the existing rows visible.
        if (mAdapter.isDataSourceEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }
        // Both completions are called because this method does not know whether a refresh or a
        // load-more started the request.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    private void setHeaderView(HandoverListModel model) {
        if (EmptyUtil.isNullOrEmpty(model)) return;
        tvRecyclerTitle = view.findViewById(R.id.tvRecyclerTitle);
        // Builds the summary line from the model's total, completed and not-completed counts, each
        // wrapped in an HTML font tag with its own colour.
        tvRecyclerTitle.setText(Html.fromHtml(String.format("全部（<font color='#1487df'>%s</font>）" +
                "/ 已完成（<font color='#EC4350'>%s</font>）" +
                "/未完成（<font color='#28BF94'>%s</font>）", model.getTotalNum(), model.getCompletedNum(), model.getNotCompletedNum())));
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Search reloads page 1 using the current box text and the selected tab's filter.
     */
    @OnClick(R.id.btnSearch)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSearch:
                refreshData(false);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes, which also makes this the first load after
        // onActivityCreated.
        refreshData(false);
    }
}
