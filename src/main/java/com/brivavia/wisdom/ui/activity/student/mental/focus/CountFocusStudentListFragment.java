/*
 * Shows a paged, searchable list of students from the focus-student endpoint, with removable
 * filter chips and a bottom action bar for multi-select. Arguments from getNewInstance seed the
 * major and class conditions of a MentalViewModel scoped to the activity, so any other component
 * that takes that view model from the same activity sees and changes the same filters. refreshData
 * builds one GET request from the search text, the current page and every condition the view model
 * holds, then fills FocusListAdapter. Pull-to-refresh, the search button, the Enter key, deleting
 * a chip, the view model's search action and each onResume reload page 1. Load-more appends the
 * next page instead.
 */
package com.brivavia.wisdom.ui.activity.student.mental.focus;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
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
import com.brivavia.wisdom.ui.activity.student.mental.adapter.FocusListAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.SelectOptionListAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.model.CheckDetailModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.WeekInfoModel;
import com.brivavia.wisdom.ui.activity.student.mental.sheet.SearchAbnormalBottomSheetFragment;
import com.brivavia.wisdom.utils.EmptyUtil;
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
 * describe ：关注学生列表
 */
public class CountFocusStudentListFragment extends Fragment {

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
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    @BindView(R.id.llBottomAction)
    LinearLayout llBottomAction;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;

    /**
     * One-based page number sent as pageNo. Every load that does not append resets it to 1, and a
     * failed append steps it back.
     */
    private int page = 1;
    /**
     * Read from the "type" argument, falling back to "list", and handed to the adapter in
     * initViews.
     */
    private String type;
    /**
     * Read from the "info" preferences under "id", defaulting to an empty string.
     */
    private String mId;
    private String facultyId;
    private String facultyName;
    private String classId;
    private String className;
    private FocusListAdapter mAdapter;
    private MentalViewModel viewModel;
    private SelectOptionListAdapter mSearchAdapter;
    private Context context;

    /**
     * Stores the five values under the keys that onCreate and initConstants read back. The faculty
     * values use the "academic_id" and "academic_name" keys.
     */
    public static CountFocusStudentListFragment getNewInstance(String type, String facultyId,
                                                               String facultyName, String classId, String className) {
        CountFocusStudentListFragment mInstance = new CountFocusStudentListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("academic_id", facultyId);
        bundle.putString("academic_name", facultyName);
        bundle.putString("class_id", classId);
        bundle.putString("class_name", className);
        mInstance.setArguments(bundle);
        return mInstance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model comes from the activity's ViewModelProvider, so it outlives this
        // fragment's view and is shared with the activity's other components.
        if (getArguments() != null) {
            type = getArguments().getString("type", "list");
            viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_list_card_search, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * initConstants has to run first, because initViews puts facultyId, classId and their names
     * into the view model conditions and into the detail-screen intent.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        SharedPreferences preferences = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        mId = preferences.getString("id", "");
        facultyId = getArguments().getString("academic_id", "");
        classId = getArguments().getString("class_id", "");
        className = getArguments().getString("class_name", "");
        facultyName = getArguments().getString("academic_name", "");
    }

    private void initViews() {
        // Shows the search row, which this layout can otherwise hide.
        lin.setVisibility(View.VISIBLE);
        etSearch.setHint("输入姓名或学号搜索");
        viewModel.isShowGrade = true;
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        // Removes the condition whose type matches the deleted chip, rebuilds the chips from the
        // view model and reloads from page 1.
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition mInfo, int position) {
                viewModel.deleteSearchCondition(mInfo.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }

        });
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition mInfo, int position) {
                // The filter sheet opens only when ToolUtils.isFastClickAction returns true for
                // this view.
                if (ToolUtils.isFastClickAction(itemView)) {
                    SearchAbnormalBottomSheetFragment.getNewInstance(getString(R.string.base_filter),
                            getString(R.string.dialog_negative), getString(R.string.base_reset))
                            .show(getParentFragmentManager(), "");
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter = new FocusListAdapter(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Clears the keyword before reloading, so a pull refresh drops the name filter.
                page = 1;
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request. onError and the parse-failure path lower
                // it again if the append fails.
                page++;
                refreshData(true);
            }
        });

        recyclerView.setPadding(0, 0, 0, 0);
        mAdapter.setType(type);
        // Opens the student detail screen with the same faculty and class arguments, the view
        // model's current term id, and the row's student number as personId.
        mAdapter.setOnItemClickListener((view, model, position) -> {
            if (ToolUtils.isFastClickAction(view.getId())) {
                context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                        .putExtra("title", "学生详情")
                        .putExtra("type", "INTENT_VALUE_STUDENT_MENTAL_HEALTH_INFO")
                        .putExtra("academic_id", facultyId)
                        .putExtra("academic_name", facultyName)
                        .putExtra("class_id", classId)
                        .putExtra("class_name", className)
                        .putExtra("TERM_ID", viewModel.getTermId())
                        .putExtra("personId", model.getStuNumber()));
            }
        });
        // An action click only runs the fast-click check and returns its result. It triggers
        // nothing else.
        mAdapter.setOnItemActionClickListener(((view, model, position) -> ToolUtils.isFastClickAction(view.getId())));
        // This replaces the hint set a few lines above, so this text is the one shown.
        etSearch.setHint("请输入姓名关键字搜索");
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ACTION_DOWN half of Enter triggers a load, so one key press sends one
                // request, not two. Returning false lets the EditText handle the key as usual.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    refreshData(false);
                }
                return false;
            }
        });

        // When the value "action" arrives, the term id is copied from the term condition before
        // reloading. If that condition has no value, the exception is printed and the list stays
        // as it was.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), m -> {
            if ("action".equals(m)) {
                try {
                    viewModel.setTermId(viewModel.getTermCondition().getValue().getId());
                    mSearchAdapter.setInfoList(viewModel.getSearchResult());
                    refreshData(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The value "action" puts the adapter into select mode and shows the bottom bar with
        // cancel and upload labels. btnAction1 in onClick undoes this.
        viewModel.getMultiSelectAction().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if ("action".equals(s)) {
                    mAdapter.setSelectType("select");
                    llBottomAction.setVisibility(View.VISIBLE);
                    btnAction1.setText(R.string.cancel);
                    btnAction2.setText(R.string.mental_health_upload);
                }
            }
        });

        // Conditions are set only for non-empty arguments. An empty id leaves whatever major or
        // class condition the shared view model already holds.
        if (!EmptyUtil.isNullOrEmpty(facultyId)) {
            viewModel.getMajorCondition().setValue(new SearchCondition(facultyId, facultyName, "major"));
        }
        if (!EmptyUtil.isNullOrEmpty(classId)) {
            viewModel.getClassCondition().setValue(new SearchCondition(classId, className, "class"));
        }

        // The chips are drawn only after seeding, so the argument-based conditions appear at once.
        mSearchAdapter.setInfoList(viewModel.getSearchResult());
    }

    /**
     * Passing true appends the current page. Passing false resets to page 1 and replaces the list.
     * Every path ends in dealWithLoading.
     */
    private void refreshData(boolean isLoadMore) {
        String url = ApiService.getMentalHealthUrl("data_analysis/focus_student");
        KLog.d(url);
        if (!isLoadMore) page = 1;
        GetBuilder builder = OkHttpUtils.get()
                .addParams("keyWord", etSearch.getText().toString())
                .addParams("pageNo", String.valueOf(page))
                .addParams("addFlag", "1")
                .addHeader("X-Access-Token", viewModel.getToken())
                .url(url);
        // The semester is always sent, even when no term has been chosen yet.
        builder.addParams("semesterId", viewModel.getTermId());

        // Each optional filter is added only when its condition has a value. For example, with
        // only a class selected, the request carries classId but no facultyId, weekId or grade.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue())) {
            builder.addParams("facultyId", viewModel.getMajorCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())) {
            builder.addParams("classId", viewModel.getClassCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getSelectWeekCallback().getValue())) {
            builder.addParams("weekId", viewModel.getSelectWeekCallback().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue())) {
            builder.addParams("grade", viewModel.getGradeCondition().getValue().getId());
        }

        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        // If loading page 2 fails, page returns to 1, so the next load-more asks
                        // for page 2 again.
                        if (isLoadMore && page > 1) page--;
                        dealWithLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            JBaseResponse<BasePageModel<CheckDetailModel>> result = GsonUtils.fromJson(response,
                                    new TypeToken<JBaseResponse<BasePageModel<CheckDetailModel>>>() {
                                    }.getType());
                            // Of the returned records, only those with a non-empty realname
                            // containing the current search text are kept. An empty search box
                            // matches every named record, because contains("") is true.
                            if (result.getSuccess() && !EmptyUtil.isNullOrEmpty(result.getResult().getRecordsX())) {
                                List<CheckDetailModel> list = new ArrayList<>();
                                for (CheckDetailModel model : result.getResult().getRecordsX()) {
                                    if (!EmptyUtil.isNullOrEmpty(model.getRealname()) &&
                                            model.getRealname().contains(etSearch.getText().toString())) {
                                        list.add(model);
                                    }
                                }

                                if (isLoadMore) {
                                    mAdapter.addInfoList(list);
                                } else {
                                    mAdapter.setInfoList(list);
                                }
                            } else {
                                // An empty or unsuccessful result clears the list on a page-1
                                // load. On an append it tells the list view there is nothing more
                                // to load.
                                if (!isLoadMore) {
                                    mAdapter.setInfoList(new ArrayList<>());
                                } else {
                                    recyclerView.setNoMore(true);
                                }
                            }
                        } catch (Exception e) {
                            // A parse or access failure rolls the page back on an append, or
                            // clears the list on a page-1 load.
                            e.printStackTrace();
                            if (isLoadMore) {
                                page--;
                            } else {
                                mAdapter.setInfoList(new ArrayList<>());
                            }
                        }
                        // This runs after every response, successful or not, so the spinners and
                        // empty view are always updated.
                        dealWithLoading();
                    }
                });
    }

    /**
     * Hides the soft keyboard if it is showing and removes the loading view. It then shows the
     * empty-state view only when the adapter holds no rows, and ends both the refresh and
     * load-more animations.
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
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    /**
     * Every click is routed here by the view binding.
     */
    @OnClick({R.id.btnSearch, R.id.ivFilter, R.id.btnAction1, R.id.btnAction2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSearch:
                refreshData(false);
                break;
            case R.id.ivFilter:
                if (ToolUtils.isFastClickAction(view)) {
                    SearchAbnormalBottomSheetFragment.getNewInstance(getString(R.string.base_filter),
                            getString(R.string.dialog_negative), getString(R.string.base_reset))
                            .show(getParentFragmentManager(), "");
                }
                break;
            case R.id.btnAction1:
                // Leaves select mode by hiding the bottom bar and returning the adapter to "list".
                llBottomAction.setVisibility(View.GONE);
                mAdapter.setSelectType("list");
                break;
            case R.id.btnAction2:
                break;
        }
    }

    /**
     * Reloads page 1 each time the fragment resumes, including on return from the detail screen,
     * so the search text and filters then in effect are applied again.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshData(false);
    }
}
