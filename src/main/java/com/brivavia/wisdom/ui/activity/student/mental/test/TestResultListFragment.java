/*
 * Shows a paged, filterable list of psychological test results, with a visible keyword box and a
 * filter row built from conditions held in the activity-scoped MentalViewModel. refreshData sends
 * the keyword, the page, a fixed page size of 30 and createTime-descending ordering, plus the ids
 * of whichever filters are set. Pull-to-refresh, the search button, Enter, a removed filter, a
 * search action and every onResume reload page 1, while load-more appends. Filters are edited in a
 * bottom sheet opened from the filter icon or any filter-row item, and a tapped row opens the
 * detail screen for that row's student number.
 */
package com.brivavia.wisdom.ui.activity.student.mental.test;

import android.content.Context;
import android.content.Intent;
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
import com.brivavia.wisdom.ui.activity.student.mental.adapter.SelectOptionListAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.TestResultListAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.model.TestResultListModel;
import com.brivavia.wisdom.ui.activity.student.mental.sheet.SearchTestResultBottomSheetFragment;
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

public class TestResultListFragment extends Fragment {

    private Context context;
    /**
     * A 1-based page number sent as pageNo. Load-more increments it first, and a load-more skipped
     * for lack of a term rolls it back.
     */
    private int page = 1;
    private TestResultListAdapter mAdapter;
    private SelectOptionListAdapter mSearchAdapter;

    /**
     * Read from the personId argument, or "" when absent; requests from this fragment do not send
     * it.
     */
    private String studentId;

    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.llSearch)
    LinearLayout lin;

    private MentalViewModel viewModel;

    /**
     * The id rides in the arguments bundle, so it survives fragment re-creation.
     */
    public static TestResultListFragment getNewInstance(String personId){
        TestResultListFragment fragment = new TestResultListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("personId",personId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private String mId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null){
            // Scoped to the host activity, so fragments of that activity share this instance and
            // its filter conditions.
            viewModel=new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
            studentId=getArguments().getString("personId","");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_card_search, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        mId = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE).getString("id", "");
    }

    private void initViews() {
        etSearch.setHint("输入姓名或学号搜索");
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        // Tapping any filter item opens the whole filter sheet rather than editing that one
        // condition, and only when ToolUtils.isFastClick returns true.
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                if(ToolUtils.isFastClick()){
                    // The labels come from base_filter, dialog_negative and base_reset, and the
                    // sheet is shown through the parent fragment manager with an empty tag.
                    SearchTestResultBottomSheetFragment.getNewInstance(getString(R.string.base_filter),
                            getString(R.string.dialog_negative),getString(R.string.base_reset)).show(getParentFragmentManager(),"");
                }
            }
        });
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                // Removing a condition updates the view model, redraws the row from its remaining
                // list and reloads page 1 so the results match the filters left.
                viewModel.deleteSearchCondition(item.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter = new TestResultListAdapter(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Clearing the keyword leaves a pull-to-refresh request unfiltered by text, though
                // the chosen filters still apply.
                etSearch.setText("");
                refreshData(false);

            }

            @Override
            public void onLoadMore() {
                // Incremented here because refreshData keeps page as it is when isLoadMore is
                // true.
                page++;
                refreshData(true);
            }
        });
        recyclerView.setPadding(0, 0, 0, 0);
        mAdapter.setOnItemClickListener((itemView, item, position) -> {
            if (ToolUtils.isFastClickAction(itemView.getId())) {
                // Besides the title, a fixed detail type string, the term id and the record, the
                // detail activity gets the row's student number as personId.
                context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                        .putExtra("title", context.getString(R.string.mental_health_test_result_detail))
                        .putExtra("type", "INTENT_VALUE_EVALUATION_DETAIL")
                        .putExtra("TERM_ID", viewModel.getTermId())
                        .putExtra("personId",item.getStuNumber())
                        .putExtra("EVALUTION_INFO", item)
                );
            }
        });

        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    //处理事件
                    refreshData(false);
                }
                // Returning false leaves Enter unconsumed, so the EditText still handles the key
                // itself.
                return false;
            }
        });
        // Observed on the view lifecycle, so the observer stops when the view is destroyed, and
        // LiveData hands the latest value to the observer of a re-created view.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(),action->{
            if("action".equals(action)){
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
                // Resetting to "" keeps that redelivery from reloading again for an old action,
                // and lets the next "action" register as a new value.
                viewModel.getSearchAction().setValue("");
            }
        });
    }

    private void refreshData(boolean isLoadMore) {
        String url = ApiService.getMentalHealthUrl("m/psychology_evaluation_result_list");
        KLog.d(url);
        if (!isLoadMore) {
            // A non-load-more request always starts at page 1, even if several pages were loaded
            // before.
            page = 1;
        }
        // With page 2 and an empty box, the query carries keyWord="", pageNo=2, pageSize=30,
        // column=createTime and order=desc, plus the view model's token in X-Access-Token.
        final GetBuilder builder = OkHttpUtils.get().addParams("keyWord", etSearch.getText().toString())
                .addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", "30")
                .addParams("column", "createTime")
                .addParams("order", "desc")
                .addHeader("X-Access-Token", viewModel.getToken())
                .url(url);
        // With no term condition, nothing is requested and only the list indicators are stopped. The
        // other filters are added only when a term is present, and each is sent by its id.
        if(!EmptyUtil.isNullOrEmpty(viewModel.getTermCondition().getValue())){
            // The term goes as semesterId, and each later filter is added only when its LiveData
            // holds a non-empty value.
            builder.addParams("semesterId",viewModel.getTermCondition().getValue().getId());
            if(!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue())){
                builder.addParams("facultyId",viewModel.getMajorCondition().getValue().getId());
            }
            if(!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())){
                builder.addParams("classesId",viewModel.getClassCondition().getValue().getId() );
            }
            if(!EmptyUtil.isNullOrEmpty(viewModel.getTestCondition().getValue())){
                // The test condition is sent as normal, and the level condition as focusLevel.
                builder.addParams("normal",viewModel.getTestCondition().getValue().getId());
            }
            if(!EmptyUtil.isNullOrEmpty(viewModel.getLevelCondition().getValue())){
                builder.addParams("focusLevel",viewModel.getLevelCondition().getValue().getId());
            }
            if(!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue())){
                builder.addParams("grade",viewModel.getGradeCondition().getValue().getId());
            }
            builder.build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A network error shows the server toast and stops the indicators, and page is
                    // left as it is.
                    ToastUtils.show(R.string.base_server);
                    dealWithLoading();
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        KLog.json("-------->", response);
                        JBaseResponse<BasePageModel<TestResultListModel>> baseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<TestResultListModel>>>() {
                        }.getType());
                        // Only a successful response with records changes the rows: a load-more
                        // appends them, and a first-page load scrolls to the top and replaces
                        // them.
                        if (baseResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(baseResponse.getResult().getRecordsX())) {
                            if (isLoadMore) {
                                mAdapter.addInfoList(baseResponse.getResult().getRecordsX());
                            } else {
                                recyclerView.scrollToPosition(0);
                                mAdapter.setInfoList(baseResponse.getResult().getRecordsX());
                            }
                        } else {
                            // A first-page load with no records empties the list, while a
                            // load-more with none keeps the rows already shown.
                            if (!isLoadMore)
                                mAdapter.setInfoList(new ArrayList<>());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs after the try so the loader and indicators stop even when parsing
                    // throws.
                    dealWithLoading();
                }
            });
        } else {
            if (isLoadMore) {
                // Undoes the increment from onLoadMore, for example from 2 back to 1, so the next
                // scroll asks for page 2 again once a term is set.
                page--;
            }
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    }

    private void dealWithLoading() {
        // getActivity is checked first so requireActivity cannot throw when a response arrives
        // after the fragment has left its activity.
        if (getActivity() != null && KeyboardUtils.isSoftInputVisible(requireActivity())) {
            KeyboardUtils.hideSoftInput(requireActivity());
        }
        loadView.setVisibility(View.GONE);
        // The no-data view follows the adapter's whole data set, so an empty load-more keeps
        // earlier rows shown.
        if (mAdapter.isDataSourceEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }

        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    /**
     * The search button reloads page 1. The filter icon opens the same sheet as a filter-row tap,
     * but only when ToolUtils.isFastClickAction allows this view.
     */
    @OnClick({R.id.btnSearch, R.id.ivFilter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSearch:
                refreshData(false);
                break;
            case R.id.ivFilter:
                if (ToolUtils.isFastClickAction(view)) {
                    SearchTestResultBottomSheetFragment.getNewInstance(getString(R.string.base_filter),
                            getString(R.string.dialog_negative),getString(R.string.base_reset)).show(getParentFragmentManager(),"");
                }
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on each resume, for example on return from the detail screen.
        refreshData(false);
    }

}
