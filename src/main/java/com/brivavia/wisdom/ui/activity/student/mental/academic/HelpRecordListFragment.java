/*
 * Shows a paged, pull-to-refresh list of help records for one student and main type, loaded by
 * HTTP GET from the mental health API. onCreate reads the student id and type from the arguments,
 * and onActivityCreated sets up the views. Resume, pull-to-refresh, load-more, the search button
 * and the Enter key all lead to refreshData. refreshData takes the token and semester from the
 * activity-scoped MentalViewModel, and its callback either replaces or appends the adapter data,
 * then calls dealWithLoading to settle the empty state. The page field is shared state: it is
 * raised before a load-more and lowered again when that page fails or comes back empty.
 */
package com.brivavia.wisdom.ui.activity.student.mental.academic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.bean.model.BasePageModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.mental.MentalBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.student.mental.MentalViewModel;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.HelpRecordListAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.SelectOptionListAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.focus.HelpRecordModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class HelpRecordListFragment extends Fragment {

    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.llSearch)
    LinearLayout lin;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;

    private Context context;
    /**
     * One-based page number sent as pageNo; every request that is not a load-more resets it to 1.
     */
    private int page = 1;
    /**
     * Taken from the activity's ViewModelProvider, so fragments of the same activity share it; it
     * is only set when arguments exist, and initViews and refreshData both use it, so the fragment
     * must be created through getNewInstance.
     */
    private MentalViewModel viewModel;
    private HelpRecordListAdapter mAdapter;
    private SelectOptionListAdapter mSearchAdapter;
    private String studentId;
    private String type;


    /**
     * Stores the values under the keys "personId" and "type", which onCreate reads back; a null id
     * or type is sent as stuNumber or mainType just as it is.
     */
    public static HelpRecordListFragment getNewInstance(String personId, String type) {
        HelpRecordListFragment fragment = new HelpRecordListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("personId", personId);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);

            // Missing keys fall back to an empty string, which refreshData then sends as the
            // stuNumber and mainType parameters.
            studentId = getArguments().getString("personId", "");
            type = getArguments().getString("type", "");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_list_card_search, container, false);
        // Fills the @BindView fields and wires btnSearch to onClick; this must happen here, before
        // onActivityCreated touches those fields.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initConstants must run first, because initViews passes context to the layout managers
        // and the adapter.
        initConstants();
        initViews();
    }

    private void initConstants() {
        this.context = getActivity();
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);

    }

    private void initViews() {
        // The search bar container is hidden, yet etSearch's text is still sent as the title
        // parameter.
        lin.setVisibility(View.GONE);
        etSearch.setHint("输入姓名或学号搜索");
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition model, int position) {
                // Removing a filter chip deletes that condition type from the view model and
                // redraws the chips from its current result; the record list is not fetched again
                // here.
                viewModel.deleteSearchCondition(model.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
            }
        });


        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter = new HelpRecordListAdapter(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Clearing the search text makes a pull-to-refresh reload the first page with an
                // empty title.
                page = 1;
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request; if that page fails or is empty, the
                // callbacks lower it again, so the next load-more asks for the same page. For
                // example, page 2 becomes 3, an empty reply sets it back to 2, and the next pull
                // asks for 3 again.
                page++;
                refreshData(true);
            }
        });
        recyclerView.setPadding(0, 10, 0, 0);

        mAdapter.setOnItemClickListener((view, model, position) -> {
            if (ToolUtils.isFastClickAction(view.getId())) {
                context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                        .putExtra("title", context.getString(R.string.mental_health_help_record_detail))
                        .putExtra("type", "INTENT_VALUE_HELP_DETAIL_WITH_ACTION")
                        .putExtra("HELP_RECORD", model));
            }
        });
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter starts a request, so one press loads once; returning
                // false lets the EditText still handle the key.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {

                    refreshData(false);
                }
                return false;
            }
        });

        // When the view model emits "action", the chip row is rebuilt from its search result; the
        // observer is tied to the view's lifecycle, so it stops when the view is destroyed.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), action -> {
            if ("action".equals(action)) {
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
            }
        });
    }

    private void refreshData(final boolean isLoadMore) {
        String url = ApiService.getMentalHealthUrl("data_analysis/search_helprecord_by_stu_number_and_semester_id");
        KLog.d(url);
        // A search, refresh or resume always restarts at the first page, whatever page load-more
        // has reached.
        if (!isLoadMore) {
            page = 1;
        }
        GetBuilder getBuilder = OkHttpUtils.get().addParams("title", etSearch.getText().toString())
                .addParams("pageNo", String.valueOf(page))
                .addParams("stuNumber", studentId)
                .addParams("mainType", type)
                .addHeader("X-Access-Token", viewModel.getToken())
                .url(url);
        // semesterId is sent only when the view model has a term id or a selected term condition;
        // a selected condition's id is added after the term id under the same key.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getTermId())) {
            getBuilder.addParams("semesterId", viewModel.getTermId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getTermCondition().getValue())) {
            getBuilder.addParams("semesterId", viewModel.getTermCondition().getValue().getId());
        }

        getBuilder
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        // Undoes the increment from onLoadMore so that a failed page can be asked
                        // for again.
                        if (isLoadMore && page > 1) {
                            page--;
                        }
                        dealWithLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            // The TypeToken keeps the nested generic types at runtime, so Gson
                            // builds HelpRecordModel items rather than plain maps.
                            JBaseResponse<BasePageModel<HelpRecordModel>> entity = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<HelpRecordModel>>>() {
                            }.getType());
                            // A successful reply with records is appended on load-more; otherwise
                            // it replaces the list after scrolling to the top.
                            if (entity.getSuccess() && !EmptyUtil.isNullOrEmpty(entity.getResult().getRecordsX())) {

                                if (isLoadMore) {
                                    mAdapter.addInfoList(entity.getResult().getRecordsX());
                                } else {
                                    recyclerView.scrollToPosition(0);
                                    mAdapter.setInfoList(entity.getResult().getRecordsX());
                                }
                            } else {
                                // On a failed or empty reply, a first-page load clears the list so
                                // that the no-data view appears, while a load-more only rolls back
                                // the page.
                                if (!isLoadMore) {
                                    mAdapter.setInfoList(new ArrayList<>());
                                } else if (page > 1) {
                                    page--;
                                }
                            }
                        } catch (Exception e) {
                            // Parse errors and null fields end up here; dealWithLoading still runs
                            // below, so the indicators always stop.
                            e.printStackTrace();
                        }
                        dealWithLoading();
                    }
                });
    }

    /**
     * Runs once after every request, on success and on error, to hide the keyboard and the loading
     * view and to show or hide the no-data view from the adapter's contents.
     */
    private void dealWithLoading() {
        if (getActivity() != null && KeyboardUtils.isSoftInputVisible(requireActivity())) {
            KeyboardUtils.hideSoftInput(requireActivity());
        }
        loadView.setVisibility(View.GONE);
        if (mAdapter.isDataSourceEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }
        // Both are ended because this same method finishes either a refresh or a load-more.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }


    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.btnSearch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSearch:
                refreshData(false);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page on every resume, including the first time the fragment is shown,
        // so returning from the detail screen shows fresh data.
        refreshData(false);
    }

}
