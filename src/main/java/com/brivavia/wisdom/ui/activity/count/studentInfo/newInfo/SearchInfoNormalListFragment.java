/*
 * Shows a paged, filterable list of students fetched from the server, and opens a student's
 * portrait screen when a row is tapped. It shares a StudentInfoViewModel scoped to the host
 * activity. There it loads the department, major, grade and class option lists and seeds each
 * filter with id "-1", meaning no restriction. Every request is rebuilt from those LiveData values
 * plus the search box. Requests come from the search button, the Enter key, pull-to-refresh,
 * scrolling to the end and an "action" value on the view model's search action, and every outcome
 * ends in dealWithLoading.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.brivavia.wisdom.ui.activity.count.adapter.SearchStudentListAdapter;
import com.brivavia.wisdom.ui.activity.count.model.StudentInfoModel;
import com.brivavia.wisdom.ui.activity.count.sheet.SearchStudentNormalInfoBottomSheetFragment;
import com.brivavia.wisdom.ui.activity.count.studentInfo.StudentInfoViewModel;
import com.brivavia.wisdom.ui.activity.student.info.newInfo.ShowStudentPortraitActivity;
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

import okhttp3.Call;

/**
 * 查询学生
 */
public class SearchInfoNormalListFragment extends Fragment {
    private Context context;
    /**
     * Page number sent as pageNo, starting at 1: reset to 1 for any fresh query, incremented
     * before a load-more request and stepped back when that request fails, so the next scroll asks
     * for the same page again.
     */
    private int page = 1;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;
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

    private SearchStudentListAdapter mAdapter;
    private SelectOptionListAdapter mSearchAdapter;
    private StudentInfoViewModel viewModel;
    private String mId, mType;

    /**
     * Stores type under the "type" argument key; initConstants reads it back into mType, and
     * onCreate only obtains the view model when arguments are present, which this factory always
     * provides.
     */
    public static SearchInfoNormalListFragment getNewInstance(String type) {
        SearchInfoNormalListFragment fragment = new SearchInfoNormalListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Scoping to requireActivity() gives this fragment the same instance as any other
            // component that requests it from the same activity, so filter conditions and the
            // search action are shared with them.
            viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_card_search, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound the widgets; initConstants must run first because it
        // sets context, which initViews passes to the layout managers and adapters.
        initConstants();
        initViews();
    }

    /**
     * 初始化常量
     */
    private void initConstants() {
        context = getActivity();
        mId = getActivity().getSharedPreferences("info", Activity.MODE_PRIVATE).getString("id", "");

        if (getArguments() != null) {
            mType = getArguments().getString("type");
        }

        // Starts loading the four option lists with empty strings for every parent filter, so none
        // of them is narrowed by another selection.
        viewModel.getAcademicList(context);// 更新 系部
        viewModel.getMajorList(context, "");// 更新 学部专业
        viewModel.getGradeList(context);// 更新 年级
        viewModel.getClassList(context, "", "", "");// 更新 班级
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        etSearch.setHint("输入学生姓名/学号/手机号/身份证号");
        ivFilter.setVisibility(View.GONE);
        btnSearch.setVisibility(View.VISIBLE);
        // Filter chips are laid out in one horizontal row above the result list.
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                // Whichever chip is tapped, the same filter bottom sheet opens, and only when
                // ToolUtils.isFastClick() returns true, so rapid repeated taps are throttled.
                if (ToolUtils.isFastClick()) {
                    SearchStudentNormalInfoBottomSheetFragment.getNewInstance("筛选项", getString(R.string.dialog_negative), getString(R.string.base_reset))
                            .show(getParentFragmentManager(), "");
                }
            }
        });
        // Each filter starts at id "-1", which refreshData treats as no restriction and leaves out
        // of the request; the type tag on each condition matches the status key registered on the
        // chip adapter below.
        viewModel.getAcademicCondition().setValue(new SearchCondition("-1", "全部系部", "academic"));
        viewModel.getMajorCondition().setValue(new SearchCondition("-1", "全部专业", "major"));
        viewModel.getGradeCondition().setValue(new SearchCondition("-1", "全部年级", "grade"));
        viewModel.getClassCondition().setValue(new SearchCondition("-1", "全部班级", "class"));
        mSearchAdapter.addSearchStatus("academic");
        mSearchAdapter.addSearchStatus("major");
        mSearchAdapter.addSearchStatus("grade");
        mSearchAdapter.addSearchStatus("class");
        // The chips show the view model's current selection; the search-action observer refreshes
        // them again after each change.
        mSearchAdapter.setInfoList(viewModel.getSearchNormalSearchResult());

        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter = new SearchStudentListAdapter(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh clears the keyword as well as the page, so a refresh lists
                // students by the current filters only.
                page = 1;
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // Incremented before requesting; refreshData(true) keeps this value, and onError
                // or a parse failure undoes it.
                page++;
                refreshData(true);
            }
        });
        recyclerView.setPadding(0, 0, 0, 0);
        mAdapter.setType("");
        mAdapter.setOnItemClickListener((view, model, position) -> {
            if (ToolUtils.isFastClick2()) {
                // Passes the student's ID card number as "sfz", together with the class manager's
                // name and phone, to the portrait screen.
                context.startActivity(new Intent(context, ShowStudentPortraitActivity.class)
                        .putExtra("sfz", model.getIdCard())
                        .putExtra("CLASS_MANAGER_NAME", model.getClassManagerName())
                        .putExtra("CLASS_MANAGER_PHONE", model.getClassManagerPhone()));
            }
        });

        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down Enter triggers a search, so one press does not search twice on
                // down and up; returning false still lets the EditText handle the key itself.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    refreshData(false);
                }
                return false;
            }
        });

        // Observed with the view lifecycle, so the observer is removed when the view is destroyed;
        // on "action" the list is re-queried and the chips are refreshed from the current
        // selection.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), action -> {
            if ("action".equals(action)) {
                refreshData(false);
                mSearchAdapter.setInfoList(viewModel.getSearchNormalSearchResult());
            }
        });

        // No request has been made yet, so this does what dealWithLoading does apart from the
        // keyboard step: it sets the no-data view from the adapter's current contents and stops
        // both list indicators.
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
     * 获取数据
     * 依据条件查询
     *
     * @param isLoadMore 是否请求的下一页
     */
    private void refreshData(boolean isLoadMore) {
        String url = ApiService.getGraduateUrl("student/student/");
        KLog.d(url);
        // A fresh query always restarts at page 1, even when reached from the search button, Enter
        // or the search action, so its results replace the list rather than extend it.
        if (!isLoadMore) {
            page = 1;
        }
        // Results are ordered by createTime descending, and the token header accompanies every
        // request.
        GetBuilder builder = OkHttpUtils.get().addParams("pageNo", String.valueOf(page))
                .addParams("column", "createTime")
                .addParams("order", "desc")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);
        // 搜索框
        if (!EmptyUtil.isNullOrEmpty(etSearch.getText().toString())) {
            // The keyword is sent only when the box is not empty, so an empty box matches every
            // student.
            builder.addParams("keyWord", etSearch.getText().toString());
        }
        // 系部
        if (!EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue()) && !"-1".equals(viewModel.getAcademicCondition().getValue().getId())) {
            // Each filter is added only when its condition is set and its id is not "-1"; for
            // example a department id "12" adds facultyId=12, while the default "-1" sends
            // nothing, leaving the server unrestricted on that field.
            builder.addParams("facultyId", viewModel.getAcademicCondition().getValue().getId());
        }
        // 专业
        if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue()) && !"-1".equals(viewModel.getMajorCondition().getValue().getId())) {
            builder.addParams("majorId", viewModel.getMajorCondition().getValue().getId());
        }
        // 班级
        if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue()) && !"-1".equals(viewModel.getClassCondition().getValue().getId())) {
            builder.addParams("classId", viewModel.getClassCondition().getValue().getId());
        }
        // 年级
        if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue()) && !"-1".equals(viewModel.getGradeCondition().getValue().getId())) {
            // The grade id goes out under the plain name grade, unlike the *Id parameter names
            // above.
            builder.addParams("grade", viewModel.getGradeCondition().getValue().getId());
        }
        // Runs asynchronously; both callbacks finish in dealWithLoading, so the indicators and the
        // empty view are updated on success and failure alike.
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                if (isLoadMore) {
                    // Undoes the increment made in onLoadMore, so the next scroll requests the
                    // same page again.
                    page--;
                }
                dealWithLoading();
            }

            @Override
            public void onResponse(String body, int id) {
                try {
                    KLog.json("-------->", body);
                    // Any parse or null-access error is logged and reported. dealWithLoading still
                    // runs afterwards, so the refresh indicators always stop.
                    JBaseResponse<BasePageModel<StudentInfoModel>> response = GsonUtils.fromJson(body, new TypeToken<JBaseResponse<BasePageModel<StudentInfoModel>>>() {
                    }.getType());
                    // A non-empty page is appended on load-more and replaces the list otherwise.
                    // An empty page on a fresh query clears the list, while an empty page on
                    // load-more only marks the end; for example, page 3 returning no records stops
                    // further load-more.
                    if (!EmptyUtil.isNullOrEmpty(response.getResult().getRecordsX())) {
                        if (isLoadMore) {
                            mAdapter.addInfoList(response.getResult().getRecordsX());
                        } else {
                            mAdapter.setInfoList(response.getResult().getRecordsX());
                        }
                    } else {
                        if (!isLoadMore) {
                            mAdapter.setInfoList(new ArrayList<>());
                        } else {
                            recyclerView.setNoMore(true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(R.string.base_server);
                    if (isLoadMore) {
                        page--;
                    } else {
                        // A failed fresh query empties the list so rows from the previous filters
                        // are not left showing; a failed load-more keeps the rows already loaded.
                        mAdapter.setInfoList(new ArrayList<>());
                    }
                }
                dealWithLoading();
            }
        });
    }

    /**
     * Shared finish step: hides the soft keyboard if shown, hides the loading view, shows the
     * no-data layout exactly when the adapter is empty, and stops both refresh and load-more
     * indicators. The getActivity check skips the keyboard step when the fragment is detached,
     * where requireActivity would throw.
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

    @OnClick({R.id.btnSearch, R.id.btnAction1, R.id.btnAction2})
    public void onClick(View view) {
        // Only the search button runs a query, restarting at page 1 with the current keyword and
        // filters.
        switch (view.getId()) {
            // 刷新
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
