/*
 * Shows three grids of student head counts fetched from a global statistics endpoint and opens a
 * filtered list screen when a count is tapped. Filter state (term, grade and chosen conditions)
 * lives in a MentalViewModel shared at activity scope. A filter sheet or a deleted condition chip
 * pushes changes through that model, and each change triggers getCountData. getCountData stores
 * the parsed result in overallModel, and setView splits it into three adapters. initConstants must
 * run before initViews, and both before onResume, because the views, listeners and the first fetch
 * all read context and viewModel.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.count.CountBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.count.adapter.CountNumberListAdapter;
import com.brivavia.wisdom.ui.activity.count.model.NumberCountModel;
import com.brivavia.wisdom.ui.activity.count.model.StudentOverallCountModel;
import com.brivavia.wisdom.ui.activity.student.mental.MentalViewModel;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.SelectOptionListAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.sheet.SearchCountBottomSheetFragment;
import com.brivavia.wisdom.utils.DividerItemDecoration;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Arrays;

import okhttp3.Call;

@Deprecated
public class GlobalOverallCountFragment extends Fragment {
    /**
     * Views bound by ButterKnife.bind in onCreateView; they stay null until that call, so nothing
     * may touch them before onViewCreated.
     */
    @BindView(R.id.rlTopSearchContent)
    RelativeLayout rlTopSearchContent;
    @BindView(R.id.ivFilter)
    ImageView ivFilter;
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;
    @BindView(R.id.top2RecyclerView)
    RecyclerView top2RecyclerView;
    @BindView(R.id.top3RecyclerView)
    RecyclerView top3RecyclerView;

    /**
     * Taken from getActivity() in initConstants and used for layout managers, adapters, the
     * request token and every startActivity call.
     */
    private Context context;
    /**
     * Opened from the private "info" preferences file in initConstants.
     */
    private SharedPreferences preferences;

    /**
     * Shows the active search conditions as a horizontal chip row; it is refilled from
     * viewModel.getSearchResult() whenever conditions change.
     */
    private SelectOptionListAdapter mSearchAdapter;
    //数量列表适配器
    private CountNumberListAdapter mNumberAdapter;
    /**
     * The second and third count adapters back top2RecyclerView and top3RecyclerView; each click
     * handler decides the list filter by the tapped item's position in its own adapter.
     */
    private CountNumberListAdapter mNumberAdapter2;
    private CountNumberListAdapter mNumberAdapter3;
    /**
     * Shared with the hosting activity, so it carries term, grade and search conditions between
     * this fragment and anything else in that activity asking for MentalViewModel.
     */
    private MentalViewModel viewModel;
    /**
     * Holds the last successful statistics result; it is replaced only when a response reports
     * success and a non-empty result, so a failed request leaves the old counts on screen.
     */
    private StudentOverallCountModel overallModel;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //绑定到指定的fragment布局
        View root = inflater.inflate(R.layout.fragment_global_overall_count_list, container, false);
        ButterKnife.bind(this, root);//绑定视图
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Constants go first because initViews builds adapters with context and reads viewModel
        // for the chip list and observer.
        super.onViewCreated(view, savedInstanceState);

        initConstants();//常识值的初始化
        initViews();//界面控件初始化
    }

    //常识值的初始化
    private void initConstants() {
        // getActivity() is non-null here because onViewCreated runs while the fragment is
        // attached.
        context = getActivity();

        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);

        // Keyed on requireActivity(), so this returns the activity's existing instance if one
        // exists; a fragment-scoped provider would lose the shared filter state.
        viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
        // These flags are written on the shared instance, so they stay as set here for every other
        // reader of the same model.
        viewModel.isShowAcademic = false;
        viewModel.isShowClass = false;
        viewModel.isShowGrade = true;

        getArguments();
    }

    //界面控件初始化
    private void initViews() {
        // The filter icon is shown and the top search area hidden; filtering is driven only
        // through ivFilter and the chip row.
        ivFilter.setVisibility(View.VISIBLE);
        rlTopSearchContent.setVisibility(View.GONE);
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        // Removing a chip deletes that condition type from the model, redraws the chips from the
        // model's updated result, then reloads counts with the term id already stored rather than
        // re-reading the term condition.
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View view, SearchCondition model, int position) {
                //删除条件
                viewModel.deleteSearchCondition(model.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                getCountData(viewModel.getTermId());
            }
        });
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View view, SearchCondition model, int position) {
                // The sheet is created and shown only when ToolUtils.isFastClick() returns true.
                if (ToolUtils.isFastClick()) {
                    //筛选
                    SearchCountBottomSheetFragment sheetFragment = SearchCountBottomSheetFragment.getNewInstance("筛选",
                            getString(R.string.dialog_negative),
                            getString(R.string.base_reset));
                    sheetFragment.show(getParentFragmentManager(), "");
                }
            }
        });

        // Each of the three grids uses three columns, so setView's seven status items fill rows of
        // 3, 3 and 1, and the four-item lists fill 3 and 1.
        topRecyclerView.setPadding(0, 0, 0, 0);
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // Two DividerItemDecoration instances are added per grid; since the RecyclerView is new
        // each time the view is created, they are not stacked twice.
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        topRecyclerView.setAdapter(mNumberAdapter = new CountNumberListAdapter(context));
        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View view, NumberCountModel model, int position) {
                // Every branch opens CountBaseFunctionActivity with the same title, type and
                // comeType "StudentStatus" and passes the tapped model's title as
                // DIALOG_CONTENT_TITLE. Position 0 sends no search pair. Positions 1 to 5 add one
                // SEARCH_KEYWORD1/SEARCH_VALUE1 pair; for example, position 1 sends "state" with
                // "2" and position 5 sends "state" with "3". Positions follow the order setView
                // gives mNumberAdapter, so reordering that list changes which filter each card
                // opens.
                if (ToolUtils.isFastClickAction(view)) {
                    if (position == 0) {
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.student_info_list_count))
                                .putExtra("DIALOG_CONTENT_TITLE", model.getTitle())
                                .putExtra("comeType", "StudentStatus")
                                .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST"));
                    } else if (position == 1) {
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.student_info_list_count))
                                .putExtra("SEARCH_KEYWORD1", "state")
                                .putExtra("SEARCH_VALUE1", "2")
                                .putExtra("DIALOG_CONTENT_TITLE", model.getTitle())
                                .putExtra("comeType", "StudentStatus")
                                .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST"));
                    } else if (position == 2) {
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.student_info_list_count))
                                .putExtra("DIALOG_CONTENT_TITLE", model.getTitle())
                                .putExtra("SEARCH_KEYWORD1", "backFlag")
                                .putExtra("SEARCH_VALUE1", "1")
                                .putExtra("comeType", "StudentStatus")
                                .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST"));
                    } else if (position == 3) {
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.student_info_list_count))
                                .putExtra("DIALOG_CONTENT_TITLE", model.getTitle())
                                .putExtra("comeType", "StudentStatus")
                                .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST")
                                .putExtra("SEARCH_KEYWORD1", "delayRegisterFlag")
                                .putExtra("SEARCH_VALUE1", "1"));
                    } else if (position == 4) {
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.student_info_list_count))
                                .putExtra("DIALOG_CONTENT_TITLE", model.getTitle())
                                .putExtra("comeType", "StudentStatus")
                                .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST")
                                .putExtra("SEARCH_KEYWORD1", "notRegisterFlag")
                                .putExtra("SEARCH_VALUE1", "1"));
                    } else if (position == 5) {
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.student_info_list_count))
                                .putExtra("DIALOG_CONTENT_TITLE", model.getTitle())
                                .putExtra("comeType", "StudentStatus")
                                .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST")
                                .putExtra("SEARCH_KEYWORD1", "state")
                                .putExtra("SEARCH_VALUE1", "3"));
                    }
                }
            }
        });

        top2RecyclerView.setPadding(0, 0, 0, 0);
        top2RecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        top2RecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        top2RecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        top2RecyclerView.setAdapter(mNumberAdapter2 = new CountNumberListAdapter(context));
        mNumberAdapter2.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View view, NumberCountModel model, int position) {
                // All branches use comeType "OnCampus". Position 0 filters offCampus = "0", and
                // positions 1 to 3 filter their own flag (onCampusDormFlag, onCampusAttendFlag,
                // onCampusPracticeFlag) = "1". Indices match the model07 to model10 order in
                // setView.
                if (ToolUtils.isFastClickAction(view)) {
                    if (position == 0) {
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.student_info_list_count))
                                .putExtra("DIALOG_CONTENT_TITLE", model.getTitle())
                                .putExtra("comeType", "OnCampus")
                                .putExtra("SEARCH_KEYWORD1", "offCampus")
                                .putExtra("SEARCH_VALUE1", "0")
                                .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST"));
                    } else if (position == 1) {
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.student_info_list_count))
                                .putExtra("DIALOG_CONTENT_TITLE", model.getTitle())
                                .putExtra("comeType", "OnCampus")
                                .putExtra("SEARCH_KEYWORD1", "onCampusDormFlag")
                                .putExtra("SEARCH_VALUE1", "1")
                                .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST"));
                    } else if (position == 2) {
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.student_info_list_count))
                                .putExtra("DIALOG_CONTENT_TITLE", model.getTitle())
                                .putExtra("comeType", "OnCampus")
                                .putExtra("SEARCH_KEYWORD1", "onCampusAttendFlag")
                                .putExtra("SEARCH_VALUE1", "1")
                                .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST"));
                    } else if (position == 3) {
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.student_info_list_count))
                                .putExtra("DIALOG_CONTENT_TITLE", model.getTitle())
                                .putExtra("comeType", "OnCampus")
                                .putExtra("SEARCH_KEYWORD1", "onCampusPracticeFlag")
                                .putExtra("SEARCH_VALUE1", "1")
                                .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST"));
                    }
                }
            }
        });

        top3RecyclerView.setPadding(0, 0, 0, 0);
        top3RecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        top3RecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        top3RecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        top3RecyclerView.setAdapter(mNumberAdapter3 = new CountNumberListAdapter(context));
        mNumberAdapter3.setOnItemClickListener((view, model, position) -> {
            // All branches use comeType "LeaveSchool" and filter offCampus = "1". Positions 1 to 3
            // add a second pair, offCampusReason, with values "2", "3" and "1" in that order.
            // Position 0 sends only the first pair, listing everyone whose offCampus is "1".
            if (ToolUtils.isFastClickAction(view)) {
                if (position == 0) {
                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                            .putExtra("title", getString(R.string.student_info_list_count))
                            .putExtra("DIALOG_CONTENT_TITLE", model.getTitle())
                            .putExtra("comeType", "LeaveSchool")
                            .putExtra("SEARCH_KEYWORD1", "offCampus")
                            .putExtra("SEARCH_VALUE1", "1")
                            .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST"));
                } else if (position == 1) {
                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                            .putExtra("title", getString(R.string.student_info_list_count))
                            .putExtra("DIALOG_CONTENT_TITLE", model.getTitle())
                            .putExtra("comeType", "LeaveSchool")
                            .putExtra("SEARCH_KEYWORD1", "offCampus")
                            .putExtra("SEARCH_VALUE1", "1")
                            .putExtra("SEARCH_KEYWORD2", "offCampusReason")
                            .putExtra("SEARCH_VALUE2", "2")
                            .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST"));
                } else if (position == 2) {
                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                            .putExtra("title", getString(R.string.student_info_list_count))
                            .putExtra("DIALOG_CONTENT_TITLE", model.getTitle())
                            .putExtra("comeType", "LeaveSchool")
                            .putExtra("SEARCH_KEYWORD1", "offCampus")
                            .putExtra("SEARCH_VALUE1", "1")
                            .putExtra("SEARCH_KEYWORD2", "offCampusReason")
                            .putExtra("SEARCH_VALUE2", "3")
                            .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST"));
                } else if (position == 3) {
                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                            .putExtra("title", getString(R.string.student_info_list_count))
                            .putExtra("DIALOG_CONTENT_TITLE", model.getTitle())
                            .putExtra("comeType", "LeaveSchool")
                            .putExtra("SEARCH_KEYWORD1", "offCampus")
                            .putExtra("SEARCH_VALUE1", "1")
                            .putExtra("SEARCH_KEYWORD2", "offCampusReason")
                            .putExtra("SEARCH_VALUE2", "1")
                            .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST"));
                }
            }
        });

        // The chips are filled from the model's existing conditions before observing, so
        // conditions chosen earlier appear right away when the view is recreated.
        mSearchAdapter.setInfoList(viewModel.getSearchResult());
        //筛选的监听
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String bean) {
                try {
                    // Only the exact value "action" refreshes; any other posted string is ignored.
                    if ("action".equals(bean)) {
                        mSearchAdapter.setInfoList(viewModel.getSearchResult());


                        // The term id is copied from the term condition into the model before
                        // fetching. If no term condition is set, getValue() is null, the call
                        // throws, and the catch below skips the reload.
                        viewModel.setTermId(viewModel.getTermCondition().getValue().getId());
                        getCountData(viewModel.getTermId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds a GET to the global stats endpoint and parses the JSON into StudentOverallCountModel;
     * on success, setView redraws all three grids. It is called from onResume, from the filter
     * observer and after a chip is deleted.
     */
    private void getCountData(String termId) {
        String url = ApiService.getGraduateUrl("api/student/v1/stats/global");
        KLog.d(url);
        // The query carries pageNo=1 and the chosen term and grade when they are set. The token
        // goes in the X-Access-Token header.
        GetBuilder builder = OkHttpUtils.get().addParams("pageNo", "1")
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .url(url);
        // An empty or null term id leaves semesterId out of the request.
        if (!EmptyUtil.isNullOrEmpty(termId)) {
            builder.addParams("semesterId", termId);
        }
        // The grade is added only when a grade condition exists, so getId() is never called on a
        // null condition.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue())) {
            builder.addParams("grade", viewModel.getGradeCondition().getValue().getId());
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Network failures show a generic server message and keep the previous counts.
                ToastUtils.show(R.string.base_server);
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    // Any parse problem, or a null result when the body is empty, throws inside
                    // this try and is only printed, so the grids stay unchanged.
                    JBaseResponse<StudentOverallCountModel> result = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<StudentOverallCountModel>>() {
                    }.getType());
                    if (result.getSuccess()) {
                        StudentOverallCountModel obj = result.getResult();
                        if (!EmptyUtil.isNullOrEmpty(obj)) {
                            overallModel = result.getResult();
                            setView();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Turns overallModel into fifteen count items: seven for the status grid, four on-campus and
     * four off-campus. The first item of each group uses R.color.item_blue and the rest use black.
     * Each item passes the same count getter into both numeric arguments.
     */
    private void setView() {
        if (!EmptyUtil.isNullOrEmpty(overallModel)) {
            NumberCountModel model00 = new NumberCountModel(false, false, "在籍总人数", "", overallModel.getHaveSchoolStateNum(), overallModel.getHaveSchoolStateNum(), R.color.item_blue, "");
            NumberCountModel model01 = new NumberCountModel(false, false, "已注册人数", "", overallModel.getRegisterNum(), overallModel.getRegisterNum(), R.color.black, "");
            NumberCountModel model02 = new NumberCountModel(false, false, "复学注册人数", "", overallModel.getBackNum(), overallModel.getBackNum(), R.color.black, "");
            NumberCountModel model03 = new NumberCountModel(false, false, "暂缓注册人数", "", overallModel.getDelayRegisterNum(), overallModel.getDelayRegisterNum(), R.color.black, "");
            NumberCountModel model04 = new NumberCountModel(false, false, "未注册人数", "", overallModel.getNotRegisterNum(), overallModel.getNotRegisterNum(), R.color.black, "");
            NumberCountModel model05 = new NumberCountModel(false, false, "休学人数", "", overallModel.getSuspensionNum(), overallModel.getSuspensionNum(), R.color.black, "");
            NumberCountModel model06 = new NumberCountModel(false, false, "联合培养学生人数", "", overallModel.getDualCultureNum(), overallModel.getDualCultureNum(), R.color.black, "");
            NumberCountModel model07 = new NumberCountModel(false, false, "在校学生总人数", "", overallModel.getTotalOnCampus(), overallModel.getTotalOnCampus(), R.color.item_blue, "");
            NumberCountModel model08 = new NumberCountModel(false, false, "在校住宿人数", "", overallModel.getOnCampusDormNum(), overallModel.getOnCampusDormNum(), R.color.black, "");
            NumberCountModel model09 = new NumberCountModel(false, false, "走读生人数", "", overallModel.getOnCampusAttendNum(), overallModel.getOnCampusAttendNum(), R.color.black, "");
            NumberCountModel model10 = new NumberCountModel(false, false, "实习住宿人数", "", overallModel.getOnCampusPracticeNum(), overallModel.getOnCampusPracticeNum(), R.color.black, "");
            NumberCountModel model11 = new NumberCountModel(false, false, "离校学生总人数", "", overallModel.getTotalOffCampus(), overallModel.getTotalOffCampus(), R.color.item_blue, "");
            NumberCountModel model12 = new NumberCountModel(false, false, "请假离校人数", "", overallModel.getTotalLeaveOffCampus(), overallModel.getTotalLeaveOffCampus(), R.color.black, "");
            NumberCountModel model13 = new NumberCountModel(false, false, "休学离校人数", "", overallModel.getSuspensionOffCampus(), overallModel.getSuspensionOffCampus(), R.color.black, "");
            NumberCountModel model14 = new NumberCountModel(false, false, "实习离校人数", "", overallModel.getInternshipOffCampus(), overallModel.getInternshipOffCampus(), R.color.black, "");

            // List order here sets the click positions used by the three item listeners above, so
            // both sides must change together.
            mNumberAdapter.setInfoList(Arrays.asList(model00, model01, model02, model03,
                    model04, model05, model06));
            mNumberAdapter2.setInfoList(Arrays.asList(model07, model08, model09, model10));
            mNumberAdapter3.setInfoList(Arrays.asList(model11, model12, model13, model14));
        }

    }

    /**
     * 点击的监听
     *
     * @param view
     */
    @OnClick({R.id.ivFilter, R.id.llStatusTopContent, R.id.llOnCampusTopContent, R.id.llLeaveSchoolTopContent})
    public void onClick(View view) {
        // Only ivFilter opens the filter sheet, the same one the chip row opens. The three section
        // headers just call isFastClickAction and ignore its result.
        switch (view.getId()) {
            case R.id.ivFilter:
                if (ToolUtils.isFastClickAction(view)) {
                    //筛选
                    SearchCountBottomSheetFragment sheetFragment = SearchCountBottomSheetFragment.getNewInstance("筛选",
                            getString(R.string.dialog_negative),
                            getString(R.string.base_reset));
                    sheetFragment.show(getParentFragmentManager(), "");
                    break;
                }
                break;
            case R.id.llStatusTopContent:
                ToolUtils.isFastClickAction(view);
                break;
            case R.id.llOnCampusTopContent:
                ToolUtils.isFastClickAction(view);
                break;
            case R.id.llLeaveSchoolTopContent:
                ToolUtils.isFastClickAction(view);
                break;
        }
    }

    @Override
    public void onResume() {
        //在onResume中设置刷新
        super.onResume();
        // The first load happens here, not in onViewCreated, and it repeats on every resume.
        // Returning from CountBaseFunctionActivity therefore refetches with the current term.
        getCountData(viewModel.getTermId());
    }

    /**
     * Creates the fragment with an empty argument Bundle; no arguments are read back anywhere in
     * this class.
     */
    public static GlobalOverallCountFragment getNewInstance() {
        Bundle bundle = new Bundle();

        GlobalOverallCountFragment fragment = new GlobalOverallCountFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

}
