/*
 * Shows a paged list of counts grouped by department or by class, chosen by the "type" argument
 * ("academic_id" or "class_id"). Filters come from a StudentInfoViewModel shared with the host
 * activity. onCreate gets the view model, onCreateView inflates and binds the views, and
 * onActivityCreated reads the arguments before it sets up the views and observers. refreshData
 * builds a GET request from the page, the search text, the view-model conditions and the advanced
 * filter items. Its callbacks fill the adapter and then call dealWithLoading. Tapping a row writes
 * the chosen department or class back into the view model and posts a switch action for others to
 * observe.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.count.adapter.AdvancedCountListAdapter;
import com.brivavia.wisdom.ui.activity.count.model.AdvancedSelectItem;
import com.brivavia.wisdom.ui.activity.count.sheet.SearchStudentAdvancedInfoBottomSheetFragment;
import com.brivavia.wisdom.ui.activity.count.studentInfo.StudentInfoViewModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.StudentInfoListModel;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.SelectOptionListAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 系部/班级人数统计列表
 */
public class SearchInfoAdvancedListFragment extends Fragment {
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.llSearch)
    LinearLayout lin;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    @BindView(R.id.ivFilter)
    ImageView ivFilter;
    @BindView(R.id.btnSearch)
    Button btnSearch;
    @BindView(R.id.llBottomAction)
    LinearLayout llBottomAction;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;

    private AdvancedCountListAdapter mAdapter;
    private SelectOptionListAdapter mSearchAdapter;
    private Context context;

    private String mId, mType;
    private String mAcademicId, mAcademicName;

    /**
     * Sent as pageNo and 1-based. Every fetch that is not a load-more resets it to 1, and a failed
     * load-more decrements it, so a retry asks for the same page again.
     */
    private int page = 1;

    private StudentInfoViewModel viewModel;

    /**
     * The arguments go into a Bundle so they survive fragment recreation. The keys must match the
     * ones initConstants reads back.
     */
    public static SearchInfoAdvancedListFragment getNewInstance(String type, String academicId, String academicName) {
        SearchInfoAdvancedListFragment fragment = new SearchInfoAdvancedListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("academic_id", academicId);
        bundle.putString("academic_name", academicName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Scoped to the activity, so every fragment of that activity that asks for
            // StudentInfoViewModel gets this same instance and sees the same conditions and
            // actions.
            viewModel =
                    new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_card_search, container, false);
        // Binding must happen here, before onActivityCreated, because initViews uses the bound
        // fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initConstants must run first, because initViews reads context, mType and the view
        // model's advanced list.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        mId = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE).getString("id", "");
        if (getArguments() != null) {
            mType = getArguments().getString("type");
            mAcademicId = getArguments().getString("academic_id");
            mAcademicName = getArguments().getString("academic_name");
        }
        viewModel.getAdvancedItemList(context);
    }


    private void initViews() {
        etSearch.setHint("输入学生姓名/学号/手机号/身份证号");

        ivFilter.setVisibility(View.GONE);
        btnSearch.setVisibility(View.VISIBLE);
        lin.setVisibility(View.GONE);
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // A horizontal strip of filter chips. Tapping any chip opens the advanced search bottom
        // sheet instead of acting on that chip.
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition model, int position) {
                if (ToolUtils.isFastClick()) {
                    SearchStudentAdvancedInfoBottomSheetFragment.getNewInstance("高级查询", getString(R.string.dialog_negative), "添加筛选项").show(getParentFragmentManager(), "");
                }
            }
        });
        // "academic" is marked as an active search status before the current advanced results are
        // shown.
        mSearchAdapter.addSearchStatus("academic");
        mSearchAdapter.setInfoList(viewModel.getSearchAdvancedSearchResult());
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter = new AdvancedCountListAdapter(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh clears the search text, so the reload runs without a keyword.
                page = 1;
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // The page is incremented before the request. onError undoes it if the request
                // fails.
                page++;
                refreshData(true);
            }
        });
        recyclerView.setBackgroundColor(ColorUtils.getColor(R.color.white));
        recyclerView.setPadding(25, 25, 25, 0);

        mAdapter.setType(mType);
        mAdapter.setOnItemClickListener(( view,  model,  position)->{
            if (ToolUtils.isFastClick2()) {
                // Row 0 is the header row that onResponse inserts, and the last position is also
                // skipped. With getItemCount() of 5, only positions 1 to 3 react.
                if (position == 0 || position == mAdapter.getItemCount() - 1) {
                    return;
                }
                if ("academic_id".equals(mType)) {
                    // A department row writes its faculty into the academic condition and posts
                    // "action". A class row writes the class condition and posts "act", so
                    // observers can tell the two apart by value.
                    viewModel.getAcademicCondition().setValue(new SearchCondition(
                            model.getFacultyId(), model.getFacultyName(), "academic"
                    ));
                    viewModel.getSwitchAction().setValue("action");
                }
                if ("class_id".equals(mType)) {
                    viewModel.getClassCondition().setValue(new SearchCondition(
                            model.getClassId(), model.getClassName(), "class"
                    ));
                    viewModel.getSwitchAction().setValue("act");
                }
            }
        });

        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ACTION_DOWN of Enter triggers a fetch, so one key press sends one
                // request and not two. Returning false lets the EditText still handle the key.
                if ((event.getAction() == KeyEvent.ACTION_DOWN)
                        && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    //回车执行刷新
                    refreshData(false);
                }
                return false;
            }

        });

        // Tied to the view lifecycle, so the observer stops once the view is destroyed. On
        // "action" it reloads from page 1 and redisplays the advanced search chips.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), value -> {
            if ("action".equals(value)) {
                refreshData(false);
                mSearchAdapter.setInfoList(viewModel.getSearchAdvancedSearchResult());
            }
        });
        viewModel.getFinishAction().observe(getViewLifecycleOwner(), value -> {
            if ("action".equals(value)) {
                // In department mode, a finish action closes the activity only when no advanced
                // items are selected.
                if ("academic_id".equals(mType)){
                    if (EmptyUtil.isNullOrEmpty(viewModel.advancedSelectList)){
                        requireActivity().finish();
                    }
                }
            }
        });
        // Applies the same placeholder and indicator reset as dealWithLoading once, before any
        // request has been sent.
        loadView.setVisibility(View.GONE);
        if (mAdapter.isDataSourceEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // In department mode with no advanced items, the advanced search sheet opens right away
        // and no request is sent from here.
        if ("academic_id".equals(mType)){
            if (EmptyUtil.isNullOrEmpty(viewModel.advancedSelectList)){
                SearchStudentAdvancedInfoBottomSheetFragment.getNewInstance("高级查询", getString(R.string.dialog_negative), "添加筛选项").show(getParentFragmentManager(), "");
            }
        }

    }

    private void refreshData(boolean isLoadMore) {
        // The department endpoint is the default, so any type other than "class_id" uses it.
        String url = ApiService.getGraduateUrl("api/student/v1/group_count/faculty");
            if ("academic_id".equals(mType)) {
                url = ApiService.getGraduateUrl("api/student/v1/group_count/faculty");
            }else if ("class_id".equals(mType)){
                url = ApiService.getGraduateUrl("student/v1/group_count/class");
            }

        ToolUtils.showProgressDialog(requireContext(), "数据加载中...");

        KLog.d(url);

        // A search from Enter, the button or an observer always starts at page 1, even if earlier
        // pages were loaded.
        if (!isLoadMore) {
            page = 1;
        }

        GetBuilder builder = OkHttpUtils
                .get()
                .addParams("pageNo", String.valueOf(page))
                .addParams("column", "createTime")
                .addParams("order", "desc")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);
        // The keyword is sent only when the text is non-empty.
        if (!EmptyUtil.isNullOrEmpty(etSearch.getText().toString()))
            builder.addParams("keyWord", etSearch.getText().toString());

        // Each condition is sent only when it is set and its id is not "-1". For example, an
        // academic condition with id "-1" adds no facultyId.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue()) && !"-1".equals(viewModel.getAcademicCondition().getValue().getId()))
            builder.addParams("facultyId", viewModel.getAcademicCondition().getValue().getId());

        if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue()) && !"-1".equals(viewModel.getMajorCondition().getValue().getId()))
            builder.addParams("majorId", viewModel.getMajorCondition().getValue().getId());

        if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue()) && !"-1".equals(viewModel.getClassCondition().getValue().getId()))
            builder.addParams("classId", viewModel.getClassCondition().getValue().getId());

        if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue()) && !"-1".equals(viewModel.getGradeCondition().getValue().getId()))
            builder.addParams("grade", viewModel.getGradeCondition().getValue().getId());

        // Each advanced item whose model value is non-empty adds a parameter named by that value,
        // carrying the item's value. It also marks that name as an active chip status.
        if (!EmptyUtil.isNullOrEmpty(viewModel.advancedSelectList)) {
            for (AdvancedSelectItem item : viewModel.advancedSelectList) {
                if (!EmptyUtil.isNullOrEmpty(item.getAdvancedItemModel()) && !EmptyUtil.isNullOrEmpty(item.getAdvancedItemModel().getValue())) {
                    builder.addParams(item.getAdvancedItemModel().getValue(), item.getValue());
                    mSearchAdapter.addSearchStatus(item.getAdvancedItemModel().getValue());
                }
            }
        }
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        if (isLoadMore) {
                            page--;
                        }
                        dealWithLoading();
                        ToolUtils.cancelProgressDialog();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);
                            // A parse failure or a null listResponse throws into the catch below. The
                            // list is left as it was, and dealWithLoading still runs.
                            JBaseResponse<List<StudentInfoListModel>> listResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<StudentInfoListModel>>>() {
                            }.getType());
                            // A header row is inserted at index 0 of each non-empty result,
                            // whichever type is chosen. That is the row the click handler skips at
                            // position 0.
                            if (!EmptyUtil.isNullOrEmpty(listResponse.getResult())){
                                if ("academic_id".equals(mType)) {
                                    listResponse.getResult().add(0, new StudentInfoListModel().setFacultyName("系部").setCount("人数"));
                                }else if ("class_id".equals(mType)){
                                    listResponse.getResult().add(0, new StudentInfoListModel().setFacultyName("班级").setCount("人数"));
                                }

                                if (isLoadMore) {
                                    // A load-more appends to the list; any other fetch replaces
                                    // it.
                                    mAdapter.addInfoList(listResponse.getResult());
                                } else {
                                    mAdapter.setInfoList(listResponse.getResult());
                                }
                            }else {
                                // An empty first page clears the list. An empty later page tells
                                // the recycler there is nothing more to load.
                                if (!isLoadMore){
                                    mAdapter.setInfoList(new ArrayList<>());
                                }else {
                                    recyclerView.setNoMore(true);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dealWithLoading();
                    }
                });
    }


    private void dealWithLoading() {
        // The keyboard is hidden only when the fragment is still attached and the keyboard is
        // showing.
        if (getActivity() != null && KeyboardUtils.isSoftInputVisible(requireActivity())) {
            //隐藏键盘
            KeyboardUtils.hideSoftInput(requireActivity());
        }
        loadView.setVisibility(View.GONE);
        // The no-data placeholder follows the adapter's state. Both complete calls run, so
        // whichever gesture started the request stops its indicator.
        if (mAdapter.isDataSourceEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @OnClick({R.id.btnSearch, R.id.btnAction1, R.id.btnAction2})
    public void onClick(View view) {
        // Only btnSearch has a case here. Clicks on btnAction1 and btnAction2 reach this method
        // and fall through without any effect.
        switch (view.getId()) {
            case R.id.btnSearch:
                refreshData(false);
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
