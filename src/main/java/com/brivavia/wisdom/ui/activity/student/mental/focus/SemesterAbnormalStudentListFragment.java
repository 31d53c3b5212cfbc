/*
 * Shows a paged, searchable list of students flagged abnormal in a semester and loads it from the
 * mental health data_analysis/abnormal_student endpoint. Search conditions such as term, faculty,
 * class, week and grade live in a MentalViewModel scoped to the host activity. The fragment
 * watches that view model's search and multi-select actions and turns them into reloads or a
 * selection mode. refreshData is the single loading path: it builds the GET query from the search
 * box, the page counter and any non-empty conditions, then fills or extends the adapter and calls
 * dealWithLoading to settle the loading, empty and pull states. Arguments must be set through
 * getNewInstance before onCreate, because the view model is obtained only when arguments exist.
 */
package com.brivavia.wisdom.ui.activity.student.mental.focus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import com.brivavia.wisdom.ui.activity.student.mental.adapter.SelectOptionListAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.SemesterAbnormalStudentListAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.model.SemesterAbnormalStudentListModel;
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

import okhttp3.Call;

/**
 * 描述：学期异常学生列表
 */
public class SemesterAbnormalStudentListFragment extends Fragment {

    @BindView(R.id.etSearch)
    EditText etSearch;
    /**
     * The search bar container; initViews forces it visible.
     */
    @BindView(R.id.llSearch)
    LinearLayout lin;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;

    /**
     * The bottom bar for multi-select mode; the multi-select action shows it and the cancel button
     * hides it again.
     */
    @BindView(R.id.llBottomAction)
    LinearLayout llBottomAction;
    @BindView(R.id.btnAction1)
    Button btnAction1;

    @BindView(R.id.btnAction2)
    Button btnAction2;

    private Context context;
    private SemesterAbnormalStudentListAdapter mAdapter;

    /**
     * One-based page number sent as pageNo; reset to 1 for every load that does not append, and
     * stepped back when an append fails.
     */
    private int page = 1;
    private String mId, type;

    /**
     * Preset faculty and class taken from the arguments; each one becomes a view model condition
     * only if its id is non-empty.
     */
    private String facultyId,facultyName,classId,className;

    private SelectOptionListAdapter mSearchAdapter;

    /**
     * Obtained from the activity's ViewModelProvider, so every fragment that requests
     * MentalViewModel from the same activity shares its conditions and actions.
     */
    private MentalViewModel viewModel;

    /**
     * Every value is stored as a string argument; an absent or null value reads back as the empty
     * default in initConstants.
     */
    public static SemesterAbnormalStudentListFragment getNewInstance(String type,String facultyId,String facultyName,String classId,String className) {
        SemesterAbnormalStudentListFragment fragment = new SemesterAbnormalStudentListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("academic_id", facultyId);
        bundle.putString("academic_name", facultyName);
        bundle.putString("class_id", classId);
        bundle.putString("class_name", className);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing type falls back to "list", which initViews passes on to the adapter.
            type = getArguments().getString("type", "list");
            viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_card_search, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initConstants must run first, because initViews copies the faculty and class values it
        // reads into the view model conditions.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        // Read from the private "info" preferences; empty when no id was saved.
        mId = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE).getString("id", "");
        facultyId=getArguments().getString("academic_id","");
        classId=getArguments().getString("class_id","");
        className=getArguments().getString("class_name","");
        facultyName = getArguments().getString("academic_name","");
    }

    private void initViews() {
        lin.setVisibility(View.VISIBLE);
        etSearch.setHint("输入姓名或学号搜索");
        viewModel.isShowGrade=false;
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        // Deleting a chip removes its condition from the view model, redraws the chips from the
        // conditions that remain and reloads page 1.
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                viewModel.deleteSearchCondition(item.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });

        // Tapping a chip reopens the full filter sheet rather than editing that one condition; the
        // fast-click check stops a double tap from opening two sheets.
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                if (ToolUtils.isFastClickAction(itemView)) {
                    SearchAbnormalBottomSheetFragment.getNewInstance(getString(R.string.base_filter),
                            getString(R.string.dialog_negative),
                            getString(R.string.base_reset)
                            ).show(getParentFragmentManager(), "");
                }
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mAdapter = new SemesterAbnormalStudentListAdapter(context));
        // Pull-to-refresh clears the search text before reloading, so a refresh always shows page
        // 1 with no name filter. Load-more advances page before the request, for example to 3
        // after two pages have loaded.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                page += 1;
                refreshData(true);
            }
        });
        recyclerView.setPadding(0, 0, 0, 0);

        mAdapter.setType(type);
        // Opens the detail screen for the tapped student, passing the current term id and the
        // student number as personId.
        mAdapter.setOnItemClickListener((view, model, position) -> {
            if (ToolUtils.isFastClickAction(view.getId())) {
                context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                        .putExtra("title", "学生详情")
                        .putExtra("type", "INTENT_VALUE_SEMESTER_ABNORMAL_STUDENT_DETAIL")
                        .putExtra("TERM_ID", viewModel.getTermId())
                        .putExtra("personId", model.getStudentNum()));
            }
        });
        mAdapter.setOnItemActionClickListener((view, model, position) -> ToolUtils.isFastClickAction(view.getId()));

        // This hint replaces the one set at the start of this method, so it is the text shown.
        etSearch.setHint("请输入姓名关键字搜索");
        // Enter starts a fresh page-1 search on key down only, so the matching key-up does not
        // search again; returning false leaves the key for the EditText's own handling.
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (i) {
                        case KeyEvent.KEYCODE_ENTER:
                            refreshData(false);
                            break;
                        default:
                            break;
                    }
                }
                return false;
            }
        });

        // An "action" value means a search was confirmed: the chosen term becomes the request's
        // semester, the chips are redrawn and page 1 reloads. If the term condition is null, the
        // call throws inside the try, the reload is skipped and the error is only printed.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(),
                it -> {
                    if ("action".equals(it)) {
                        try {
                            viewModel.setTermId(viewModel.getTermCondition().getValue().getId());
                            mSearchAdapter.setInfoList(viewModel.getSearchResult());
                            refreshData(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

        // Switches the adapter into select mode and shows the bottom bar, with cancel on the first
        // button and upload on the second.
        viewModel.getMultiSelectAction().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String it) {
                if ("action".equals(it)) {
                    mAdapter.setSelectType("select");
                    llBottomAction.setVisibility(View.VISIBLE);
                    btnAction1.setText(R.string.cancel);
                    btnAction2.setText(R.string.mental_health_upload);
                }
            }
        });

        // This seeding runs before the chips are first rendered at the end of the method, so a
        // preset faculty and class appear as chips; the first request itself is made in onResume.
        if (!EmptyUtil.isNullOrEmpty(facultyId)){
            viewModel.getMajorCondition().setValue(new SearchCondition(facultyId,facultyName,"major"));
        }

        if (!EmptyUtil.isNullOrEmpty(classId)){
            viewModel.getClassCondition().setValue(new SearchCondition(classId,className,"class"));
        }
        mSearchAdapter.setInfoList(viewModel.getSearchResult());
    }

    private void refreshData(boolean more) {
        String url = ApiService.getMentalHealthUrl("data_analysis/abnormal_student");
        KLog.d(url);
        // Any load that does not append starts again at page 1, whatever page load-more had
        // reached.
        if (!more) {
            page = 1;
        }

        // realname is sent even when it is empty, and addFlag is always 1.
        GetBuilder getBuilder = OkHttpUtils.get()
                .addParams("realname", etSearch.getText().toString())
                .addParams("pageNo", String.valueOf(page))
                .addParams("addFlag", "1")
                .addHeader("X-Access-Token", viewModel.getToken())
                .url(url);
        // semesterId is always added, using the term id stored by the search action; each filter
        // below is added only when its condition holds a non-empty value.
        getBuilder.addParams("semesterId", viewModel.getTermId());

        if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue())){
            getBuilder.addParams("facultyId", viewModel.getMajorCondition().getValue().getId());
        }

        if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())){
            getBuilder.addParams("classId", viewModel.getClassCondition().getValue().getId());
        }

        if (!EmptyUtil.isNullOrEmpty(viewModel.getSelectWeekCallback().getValue())){
            getBuilder.addParams("weekId", viewModel.getSelectWeekCallback().getValue().getId());
        }

        if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue())){
            getBuilder.addParams("grade", viewModel.getGradeCondition().getValue().getId());
        }

        getBuilder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        if (more && page > 1) {
                            page -= 1;
                        }
                        dealWithLoading();
                    }


                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            JBaseResponse<BasePageModel<SemesterAbnormalStudentListModel>> baseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<SemesterAbnormalStudentListModel>>>() {
                            }.getType());
                            // A successful reply with records replaces the list on refresh and
                            // appends to it on load-more. An unsuccessful or empty reply clears
                            // the list on refresh and ends paging on load-more.
                            if (baseResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(baseResponse.getResult().getRecordsX())) {
                                if (more) {
                                    mAdapter.addInfoList(baseResponse.getResult().getRecordsX());
                                } else {
                                    mAdapter.setInfoList(baseResponse.getResult().getRecordsX());
                                }
                            } else {
                                if (!more) {
                                    mAdapter.setInfoList(new ArrayList<SemesterAbnormalStudentListModel>());
                                } else {
                                    recyclerView.setNoMore(true);
                                }

                            }
                        } catch (Exception e) {
                            // A parse or adapter error is handled like a failed request: load-more
                            // steps the page back and refresh empties the list.
                            e.printStackTrace();
                            if (more) {
                                page -= 1;
                            } else {
                                mAdapter.setInfoList(new ArrayList<SemesterAbnormalStudentListModel>());
                            }
                        }
                        // Runs on every response path, so the loading indicator and the pull
                        // states are always released.
                        dealWithLoading();
                    }
                });
    }

    private void dealWithLoading() {
        // getActivity is checked first because a response can arrive after the fragment has left
        // its activity, where requireActivity would throw.
        if (getActivity() != null && KeyboardUtils.isSoftInputVisible(requireActivity())) {
            KeyboardUtils.hideSoftInput(requireActivity());
        }
        loadView.setVisibility(View.GONE);
        // The empty-state view follows the adapter contents after the update, so an empty first
        // page shows it and a failed append over existing rows does not.
        if (mAdapter.isDataSourceEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }
        // Both are called because this same method ends either a refresh or a load-more.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    /**
     * Each case is chosen by the id of the clicked view; the filter icon uses the fast-click check
     * so a double tap opens only one sheet.
     */
    @OnClick({R.id.btnAction1, R.id.btnSearch, R.id.ivFilter, R.id.btnAction2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivFilter: {
                if (ToolUtils.isFastClickAction(view)) {
                    SearchAbnormalBottomSheetFragment.getNewInstance(
                            getString(R.string.base_filter),
                            getString(R.string.dialog_negative),
                            getString(R.string.base_reset)
                    ).show(getParentFragmentManager(), "");
                }
            }
            break;
            case R.id.btnSearch: {
                refreshData(false);
            }
            break;
            // 点击取消按钮，清除所有选中
            case R.id.btnAction1: {
                // Leaving select mode hides the bar and returns the adapter to plain list mode
                // without reloading.
                llBottomAction.setVisibility(View.GONE);
                mAdapter.setSelectType("list");
                return;
            }
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, which covers the first display and each return from the
        // detail screen.
        refreshData(false);
    }
}
