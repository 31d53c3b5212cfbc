/*
 * Shows a searchable, paged list of students. The keyword in etSearch, plus any faculty, major,
 * class, grade, phone or ID-card conditions held in the activity-scoped StudentInfoViewModel, is
 * sent as a GET request, and the parsed records fill SearchStudentListAdapter. A search starts
 * from the search button, the Enter key, a pull-to-refresh or an "action" value posted to the
 * ViewModel's search action, and pull-up loads the next page. The field page holds the current
 * page, and dealWithLoading resets the indicators after every response or error. A horizontal
 * strip of two options opens the normal or the advanced query screen.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import com.brivavia.wisdom.ui.activity.count.CountBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.count.adapter.SearchStudentListAdapter;
import com.brivavia.wisdom.ui.activity.count.model.StudentInfoModel;
import com.brivavia.wisdom.ui.activity.count.studentInfo.StudentInfoViewModel;
import com.brivavia.wisdom.ui.activity.student.info.newInfo.ShowStudentPortraitActivity;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.SelectOptionListAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.Call;

/**
 * 描述：搜索学生信息
 */
public class SearchInfoListFragment extends Fragment {

    /**
     * Set from getActivity in initConstants; used to start activities and to build the layout
     * managers and list adapter.
     */
    private Context context;

    /**
     * One-based page number sent as pageNo. Every new search resets it to 1, load-more raises it,
     * and a failed load-more lowers it again.
     */
    private int page = 1;
    /**
     * Read in initConstants from the "info" SharedPreferences under "id", and "" when nothing is
     * stored.
     */
    private String mId;
    /**
     * Copy of the "type" argument; "academic_id" or "class_id" add extra search statuses to the
     * option strip in initViews.
     */
    private String mType;
    /**
     * Shared with the host activity through ViewModelProvider(requireActivity()), so conditions
     * and search actions set on other screens of that activity reach this fragment.
     */
    private StudentInfoViewModel viewModel;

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

    /**
     * Adapter of the horizontal option strip, whose positions 0 and 1 are handled by the click
     * listener in initViews.
     */
    private SelectOptionListAdapter mSearchAdapter;
    /**
     * Holds the student records shown in the list; refreshData replaces or appends to it, and its
     * emptiness decides whether rlNoData is shown.
     */
    private SearchStudentListAdapter mAdapter;

    /**
     * Stores type in the arguments Bundle so the fragment can be rebuilt with it; initConstants
     * reads it back into mType.
     */
    public static SearchInfoListFragment getNewInstance(String type) {
        SearchInfoListFragment fragment = new SearchInfoListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ViewModel is only obtained when arguments exist, as they do for instances made by
        // getNewInstance.
        if (getArguments() != null) {
            viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_card_search, container, false);
        // Binding fills the @BindView fields, so it must run before initViews touches any of them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initConstants must come first because initViews reads context and mType.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        mId = sharedPreferences.getString("id", "");
        if (getArguments() != null) {
            mType = getArguments().getString("type");
        }
    }

    private void initViews() {
        etSearch.setHint("输入学生姓名/学号/手机号/身份证号/家庭住址/生源地");
        ivFilter.setVisibility(View.GONE);
        btnSearch.setVisibility(View.VISIBLE);

        // Horizontal layout, so the search options sit side by side in one row.
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        // "academic_id" adds only the academic status, "class_id" adds both academic and class,
        // and any other type adds neither here.
        if ("academic_id".equals(mType)) {
            mSearchAdapter.addSearchStatus("academic");
        } else if ("class_id".equals(mType)) {
            mSearchAdapter.addSearchStatus("academic");
            mSearchAdapter.addSearchStatus("class");
        }
        mSearchAdapter.setOnItemClickListener((itemView, item, position) -> {
            // Acts only when ToolUtils.isFastClick() returns true. Position 0 opens the normal
            // query screen and position 1 the advanced one; any other position does nothing.
            if (ToolUtils.isFastClick()) {
                if (position == 0) {
                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                            .putExtra("title", "普通查询")
                            .putExtra("type", "INTENT_VALUE_SEARCH_STUDENT_INFO_NORMAL"));
                    return;
                }
                if (1 == position) {
                    context.startActivity(new Intent(context, StudentAdvancedSearchActivity.class)
                            .putExtra("title", "高级查询")
                            .putExtra("comeType", "academic_id")
                    );
                    return;
                }
            }
        });

        // The order sets the normal option at index 0 and the advanced one at index 1, matching
        // the positions checked in the click listener above.
        mSearchAdapter.setInfoList(Arrays.asList(new SearchCondition("1", "普通筛选", "normal"),
                new SearchCondition("1", "高级查询", "advanced")));
        mSearchAdapter.addSearchStatus("normal");
        mSearchAdapter.addSearchStatus("advanced");

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter = new SearchStudentListAdapter(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh clears the keyword, so the reloaded list keeps only the
                // ViewModel conditions.
                page = 1;
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // For example, page 1 becomes 2 and the request asks for pageNo=2; if it fails,
                // the callbacks put page back to 1.
                page++;
                refreshData(true);
            }
        });
        recyclerView.setPadding(0, 0, 0, 0);
        mAdapter.setType("");
        // Opens the student's portrait screen, passing the ID card and class manager name and
        // phone. It only does so when ToolUtils.isFastClick2() returns true.
        mAdapter.setOnItemClickListener((itemView, item, position) -> {
            if (ToolUtils.isFastClick2()) {
                context.startActivity(new Intent(context, ShowStudentPortraitActivity.class)
                        .putExtra("sfz", item.getIdCard())
                        .putExtra("CLASS_MANAGER_NAME", item.getClassManagerName())
                        .putExtra("CLASS_MANAGER_PHONE", item.getClassManagerPhone()));
            }
        });
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ACTION_DOWN half of an Enter press searches, so one press sends one
                // request. Returning false leaves the key to the EditText's own handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        refreshData(false);
                    }
                }
                return false;
            }
        });
        // The observer is tied to the view lifecycle, so it stops with the view; values other than
        // "action" are ignored.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), action -> {
            if ("action".equals(action)) {
                refreshData(false);
            }
        });
        // Same UI reset as dealWithLoading minus the keyboard step, so on first display the
        // no-data view already matches the adapter's contents.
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
     * 加载学生数据
     */
    private void refreshData(boolean isLoadMore) {
        String url = ApiService.getGraduateUrl("student/student/");
        KLog.d(url);
        // A new search always goes back to the first page, even after load-more has raised page.
        if (!isLoadMore) {
            page = 1;
        }
        // Results are asked for newest first by createTime, with the token from JUtils in the
        // X-Access-Token header.
        GetBuilder builder = OkHttpUtils.get()
                .addParams("keyWord", etSearch.getText().toString())
                .addParams("pageNo", String.valueOf(page))
                .addParams("column", "createTime")
                .addParams("order", "desc")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);

        //筛选学院
        if (!EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue())) {
            // Each condition is sent only when EmptyUtil finds its current LiveData value
            // non-empty, and always as that value's getId(); unset conditions are left out of the
            // query.
            builder.addParams("facultyId",
                    viewModel.getAcademicCondition().getValue().getId());
        }
        //筛选专业
        if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue())) {
            builder.addParams("majorId",
                    viewModel.getMajorCondition().getValue().getId());
        }
        //筛选班级
        if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())) {
            builder.addParams("classId",
                    viewModel.getClassCondition().getValue().getId());
        }
        //筛选年级
        if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue())) {
            builder.addParams("grade",
                    viewModel.getGradeCondition().getValue().getId());
        }

        //筛选学生手机号码
        if (!EmptyUtil.isNullOrEmpty(viewModel.getStudentPhoneCondition().getValue())) {
            builder.addParams("phone",
                    viewModel.getStudentPhoneCondition().getValue().getId());
        }

        //筛选学生身份证
        if (!EmptyUtil.isNullOrEmpty(viewModel.getStudentIdCardCondition().getValue())) {
            builder.addParams("idCard",
                    viewModel.getStudentIdCardCondition().getValue().getId());
        }

        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                // On a network error the list is left as it was, the indicators are reset and a
                // failed load-more page is asked for again next time.
                if (isLoadMore) {
                    page--;
                }
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // Any failure from here on, such as an unparsable body or a missing result,
                    // lands in the catch block below.
                    KLog.json("-------->", response);
                    JBaseResponse<BasePageModel<StudentInfoModel>> infoResponse = GsonUtils.fromJson(response,
                            new TypeToken<JBaseResponse<BasePageModel<StudentInfoModel>>>() {
                            }.getType());

                    // With records, load-more appends and a new search replaces. With none, a new
                    // search clears the list, while load-more leaves the list as it is and marks
                    // the end with setNoMore(true).
                    if (!EmptyUtil.isNullOrEmpty(infoResponse.getResult().getRecordsX())) {
                        if (isLoadMore) {
                            mAdapter.addInfoList(infoResponse.getResult().getRecordsX());
                        } else {
                            mAdapter.setInfoList(infoResponse.getResult().getRecordsX());
                        }
                    } else {
                        if (!isLoadMore) {
                            mAdapter.setInfoList(new ArrayList<>());
                        } else {
                            recyclerView.setNoMore(true);
                        }
                    }
                } catch (Exception e) {
                    // An error body is reported; a failed load-more page is asked for again next
                    // time, and a new search clears the old list.
                    e.printStackTrace();
                    ToastUtils.show(R.string.base_server);
                    if (isLoadMore) {
                        page--;
                    } else {
                        mAdapter.setInfoList(new ArrayList<>());
                    }
                }
                // Runs after both a handled response and a parse failure, so the indicators never
                // stay spinning.
                dealWithLoading();
            }
        });
    }

    /**
     * 加载完成后的处理
     */
    private void dealWithLoading() {
        // The getActivity check keeps requireActivity from throwing once the fragment is detached.
        if (getActivity() != null && KeyboardUtils.isSoftInputVisible(requireActivity())) {
            KeyboardUtils.hideSoftInput(requireActivity());
        }
        loadView.setVisibility(View.GONE);
        // Empty state follows the adapter after each load, so a search with no matches shows
        // rlNoData.
        if (mAdapter.isDataSourceEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }
        // Both indicators are finished whichever one started, since one method serves refresh and
        // load-more.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @OnClick({R.id.btnSearch, R.id.btnAction1, R.id.btnAction2})
    public void onClick(View view) {
        // Only btnSearch has a case, and it starts a new search from page 1 with the current
        // keyword.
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
