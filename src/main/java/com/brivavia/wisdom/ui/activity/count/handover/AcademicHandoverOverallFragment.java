/*
 * Shows a faculty's graduation-handover statistics as three three-column grids of counts, a strip
 * of active filter chips and a list of per-class records. initConstants reads the fragment
 * arguments and takes StudentInfoViewModel from the host activity; initViews wires every adapter
 * and seeds the faculty and graduate-year conditions; refreshData then requests the statistics
 * using whatever conditions the view model holds, and setView fills the adapters. Filter changes
 * arrive through the view model's search action and trigger another refreshData. When no faculty
 * id is passed, loadMyAcademic fetches the user's own faculty first, and no statistics request is
 * sent until an academic condition exists. Tapping a cell or a class row opens
 * CountBaseFunctionActivity with search extras built from the current faculty and graduate year.
 */
package com.brivavia.wisdom.ui.activity.count.handover;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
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
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.bean.model.AcademicInfoModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.count.CountBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.count.adapter.AcademicHandoverListAdapter;
import com.brivavia.wisdom.ui.activity.count.adapter.CountNumberListAdapter;
import com.brivavia.wisdom.ui.activity.count.model.HandoverOverallModel;
import com.brivavia.wisdom.ui.activity.count.model.NumberCountModel;
import com.brivavia.wisdom.ui.activity.count.sheet.SearchStudentInfoBottomSheetFragment;
import com.brivavia.wisdom.ui.activity.count.studentInfo.StudentInfoViewModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.AcademicModel;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.SelectOptionListAdapter;
import com.brivavia.wisdom.utils.DividerItemDecoration;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

public class AcademicHandoverOverallFragment extends Fragment {

    /**
     * Scoped to the host activity through ViewModelProvider, so its conditions are shared with
     * other components scoped to the same activity and survive this fragment's view being
     * recreated.
     */
    private StudentInfoViewModel viewModel;
    private SharedPreferences preferences;
    /**
     * Request page number; refreshData resets it to 1 whenever isRefresh is false, and every call
     * in this class passes false.
     */
    private int page = 1;
    /**
     * Fallback graduate year used when the view model has no graduate-year condition: the
     * SEARCH_VALUE3 argument if present, otherwise the current calendar year as a string.
     */
    private String currentYear;

    /**
     * Top grid holding the expected, completed-handover and not-completed-handover totals; its
     * click handler depends on that order.
     */
    private CountNumberListAdapter mNumberAdapter;
    /**
     * Second grid holding the completed-handover, certificate-issued and certificate-not-issued
     * totals, in that order.
     */
    private CountNumberListAdapter mNumberAdapter2;
    /**
     * Third grid with one cell per handover matter, built by getNumberCount.
     */
    private CountNumberListAdapter mNumberAdapter3;
    /**
     * Horizontal chip list of the active search conditions; deleting a chip removes that condition
     * and reloads.
     */
    private SelectOptionListAdapter mSearchAdapter;
    /**
     * Per-class records list; tapping a row opens the class-level handover statistics.
     */
    private AcademicHandoverListAdapter academicCountListAdapter;

    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;
    @BindView(R.id.top2RecyclerView)
    RecyclerView top2RecyclerView;
    @BindView(R.id.top3RecyclerView)
    RecyclerView top3RecyclerView;
    @BindView(R.id.bottomRecyclerView)
    RecyclerView bottomRecyclerView;
    @BindView(R.id.ivFilter)
    ImageView ivFilter;

    private Context context;
    private String searchKeyword3, searchValue3;
    /**
     * Start from the arguments, are overwritten by loadMyAcademic and by each refreshData from the
     * academic condition, and are forwarded to every screen this fragment launches.
     */
    private String facultyId, facultyName;

    /**
     * Last successfully parsed statistics; replaced only when a response reports success with a
     * non-empty result, so a failed reload leaves the previous numbers on screen.
     */
    private HandoverOverallModel overallModel;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_overall_count, container, false);
        // Binding must happen here, before onViewCreated, because initViews uses the bound views
        // straight away.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initConstants sets context and viewModel, which initViews needs, and
        // refreshData needs the adapters and conditions that initViews creates.
        initConstants();
        initViews();
        refreshData(false);
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        // Both flags live on the shared view model and are overwritten each time this view is
        // created, replacing values another screen in the same activity may have left.
        viewModel.isShowClass = false;
        viewModel.isAcademicCanClear = false;
        // Without arguments the four fields stay null, so initViews falls back to loading the
        // user's own faculty and to the calendar year.
        if (getArguments() != null) {
            facultyId = getArguments().getString("academic_id", "");
            facultyName = getArguments().getString("academic_name", "");
            searchKeyword3 = getArguments().getString("SEARCH_KEYWORD3", "");
            searchValue3 = getArguments().getString("SEARCH_VALUE3", "");
        }
    }

    private void initViews() {

        ivFilter.setVisibility(View.VISIBLE);
        //初始化筛选条件
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        mSearchAdapter.addSearchStatus("academic");
        mSearchAdapter.addSearchStatus("term");

        //设置删除条件
        mSearchAdapter.setOnDeleteItemClickListener((view, data, i) -> {
            viewModel.deleteSearchCondition(data.getType());
            mSearchAdapter.setInfoList(viewModel.getSearchResult());
            refreshData(false);
        });
        mSearchAdapter.setOnItemClickListener((view, searchCondition, position) -> {
            // Opens the filter sheet only when ToolUtils.isFastClick returns true; the chip click
            // carries no per-chip data into the sheet.
            if (ToolUtils.isFastClick()) {
                SearchStudentInfoBottomSheetFragment bottomSheet =
                        SearchStudentInfoBottomSheetFragment.getNewInstance("筛选",
                                getString(R.string.dialog_negative),
                                getString(R.string.base_reset));
                bottomSheet.show(getParentFragmentManager(), "");
            }
        });

        // Padding is given in pixels, not dp.
        topRecyclerView.setPadding(0, 15, 0, 0);
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        topRecyclerView.setAdapter(mNumberAdapter = new CountNumberListAdapter(context));
        // Positions follow the order setView gives mNumberAdapter: 0 lists all expected graduates,
        // 1 adds completeHandover=1 and 2 adds completeHandover=0. Every branch passes the
        // graduate-year id as SEARCH_VALUE3 with an empty SEARCH_KEYWORD3. If the graduate-year
        // condition has no value, getValue().getId() throws and the catch below swallows it, so
        // nothing opens.
        mNumberAdapter.setOnItemClickListener((view, data, position) -> {
            try {
                if (ToolUtils.isFastClickAction(view)) {
                    switch (position) {
                        case 0:
                            //预计毕业生
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.graduate_student_list_count))
                                    .putExtra("type", "INTENT_VALUE_HANDOVER_STUDENT_LIST_INFO")
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("SEARCH_KEYWORD3", "")
                                    .putExtra("SEARCH_VALUE3", viewModel.getGraduateYearCondition().getValue().getId())
                            );
                            break;
                        case 1:
                            //已完成离校交接
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.graduate_student_list_count))
                                    .putExtra("type", "INTENT_VALUE_HANDOVER_STUDENT_LIST_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "completeHandover")
                                    .putExtra("SEARCH_VALUE1", "1")
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("SEARCH_KEYWORD3", "")
                                    .putExtra("SEARCH_VALUE3", viewModel.getGraduateYearCondition().getValue().getId())
                            );
                            break;
                        case 2:
                            //未完成离校交接
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.graduate_student_list_count))
                                    .putExtra("type", "INTENT_VALUE_HANDOVER_STUDENT_LIST_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "completeHandover")
                                    .putExtra("SEARCH_VALUE1", "0")
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("SEARCH_KEYWORD3", "")
                                    .putExtra("SEARCH_VALUE3", viewModel.getGraduateYearCondition().getValue().getId())
                            );
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        top2RecyclerView.setPadding(0, 15, 0, 0);
        top2RecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        top2RecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        top2RecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        top2RecyclerView.setAdapter(mNumberAdapter2 = new CountNumberListAdapter(context));
        // Positions follow setView's second list: 0 is completed handover only, 1 adds state=1
        // (certificate issued) and 2 adds state=0 (not issued), all with completeHandover=1.
        mNumberAdapter2.setOnItemClickListener((view, data, position) -> {
            try {
                if (ToolUtils.isFastClickAction(view)) {
                    switch (position) {
                        case 0:
                            //已完成离校交接
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.graduate_student_list_count))
                                    .putExtra("type", "INTENT_VALUE_HANDOVER_STUDENT_LIST_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "completeHandover")
                                    .putExtra("SEARCH_VALUE1", "1")
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("SEARCH_KEYWORD3", "")
                                    .putExtra("SEARCH_VALUE3", viewModel.getGraduateYearCondition().getValue().getId())
                            );
                            break;
                        case 1:
                            //已颁发毕业证
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.graduate_student_list_count))
                                    .putExtra("type", "INTENT_VALUE_HANDOVER_STUDENT_LIST_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "completeHandover")
                                    .putExtra("SEARCH_VALUE1", "1")
                                    .putExtra("SEARCH_KEYWORD2", "state")
                                    .putExtra("SEARCH_VALUE2", "1")
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("SEARCH_KEYWORD3", "")
                                    .putExtra("SEARCH_VALUE3", viewModel.getGraduateYearCondition().getValue().getId())
                            );
                            break;
                        case 2:
                            //未颁发毕业证
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.graduate_student_list_count))
                                    .putExtra("type", "INTENT_VALUE_HANDOVER_STUDENT_LIST_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "completeHandover")
                                    .putExtra("SEARCH_VALUE1", "1")
                                    .putExtra("SEARCH_KEYWORD2", "state")
                                    .putExtra("SEARCH_VALUE2", "0")
                                    .putExtra("academic_id", facultyId)
                                    .putExtra("academic_name", facultyName)
                                    .putExtra("SEARCH_KEYWORD3", "")
                                    .putExtra("SEARCH_VALUE3", viewModel.getGraduateYearCondition().getValue().getId()));
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        top3RecyclerView.setPadding(0, 15, 0, 0);
        top3RecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        top3RecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        top3RecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        top3RecyclerView.setAdapter(mNumberAdapter3 = new CountNumberListAdapter(context));
        // Each cell is one handover matter; the launched list is filtered to students who have not
        // completed handover (completeHandover=0) for that matter, whose id getNumberCount stored
        // as the cell's side id.
        mNumberAdapter3.setOnItemClickListener((view, data, position) -> {
            try {
                if (ToolUtils.isFastClickAction(view)) {
                    // Only positions 0 to 6 open a list; for example, with nine matter cells, taps
                    // on cells 7 and 8 are ignored.
                    if (position > 6) return;
                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                            .putExtra("title", getString(R.string.graduate_student_list_count))
                            .putExtra("type", "INTENT_VALUE_HANDOVER_STUDENT_LIST_INFO")
                            .putExtra("SEARCH_KEYWORD1", "completeHandover")
                            .putExtra("SEARCH_VALUE1", "0")
                            .putExtra("SEARCH_KEYWORD2", "handoverMatterId")
                            .putExtra("SEARCH_VALUE2", data.getSideId())
                            .putExtra("academic_id", facultyId)
                            .putExtra("academic_name", facultyName)
                            .putExtra("SEARCH_KEYWORD3", "")
                            .putExtra("SEARCH_VALUE3", viewModel.getGraduateYearCondition().getValue().getId())
                    );
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        bottomRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        bottomRecyclerView.setAdapter(academicCountListAdapter = new AcademicHandoverListAdapter(context));
        bottomRecyclerView.setPadding(0, 15, 0, 0);
        // Opens the class-level handover screen for the tapped record, passing its id and name as
        // class_id and class_name along with the current faculty and graduate year.
        academicCountListAdapter.setOnItemClickListener((view, data, position) -> {
            try {
                if (ToolUtils.isFastClickAction(view)) {
                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                            .putExtra("title", "班级离校交接统计")
                            .putExtra("type", "INTENT_VALUE_CLASS_HANDOVER_INFO")
                            .putExtra("academic_id", facultyId)
                            .putExtra("academic_name", facultyName)
                            .putExtra("class_id", data.getId())
                            .putExtra("class_name", data.getName())
                            .putExtra("SEARCH_KEYWORD3", "")
                            .putExtra("SEARCH_VALUE3", viewModel.getGraduateYearCondition().getValue().getId()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });


        // A passed-in faculty becomes the academic condition at once; otherwise the academic
        // filter is hidden and the user's own faculty is fetched. In that case the refreshData
        // call in onViewCreated may find no academic condition and send nothing, and the reload
        // happens when loadMyAcademic's response arrives.
        if (!EmptyUtil.isNullOrEmpty(facultyId)) {
            viewModel.getAcademicCondition().setValue(new SearchCondition(facultyId, facultyName, "academic"));
        } else {
            viewModel.isShowAcademic = false;
            loadMyAcademic();
        }

        // Set after the academic condition so that the faculty chip appears in the first
        // rendering.
        mSearchAdapter.setInfoList(viewModel.getSearchResult());

        //筛选时刷新界面
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), s -> {
            if ("action".equals(s)) {
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });

        // SEARCH_VALUE3 passed as a year string takes priority over the device's calendar year.
        if (!EmptyUtil.isNullOrEmpty(searchValue3)) {
            currentYear = searchValue3;
        } else {
            currentYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        }

        // Seeded only when empty, so a graduate year chosen earlier in the shared view model is
        // kept; the id is the bare year and the display name appends 年.
        if (EmptyUtil.isNullOrEmpty(viewModel.getGraduateYearCondition().getValue())) {
            viewModel.getGraduateYearCondition().setValue(new SearchCondition(currentYear, currentYear + "年", "graduateYear"));
        }
    }

    //获取个人学院信息
    private void loadMyAcademic() {
        // The token is passed to ApiService.getLeaveUrl when the URL is built; no header is added
        // to this request.
        String leaveUrl = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "get_my_academic", JUtils.getToken(context));
        KLog.d(leaveUrl);
        OkHttpUtils.get().url(leaveUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    BaseTRes<AcademicInfoModel> info = GsonUtils.fromJson(response, new TypeToken<BaseTRes<AcademicInfoModel>>() {
                    }.getType());
                    // A response without data throws inside this block and the catch swallows it,
                    // so no condition is set and no reload happens. On success the faculty becomes
                    // the academic condition, the fields and academicCallback are updated, the
                    // chips are rebuilt and the statistics are loaded.
                    viewModel.getAcademicCondition().setValue(new SearchCondition(info.getData().getId(), info.getData().getTitle(), "academic"));
                    facultyId = info.getData().getId();
                    facultyName = info.getData().getTitle();
                    viewModel.academicCallback.setValue(new AcademicModel(facultyId, facultyName));
                    mSearchAdapter.setInfoList(viewModel.getSearchResult());
                    refreshData(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 界面数据
     */
    private void refreshData(boolean isRefresh) {
        String overallInfoUrl = ApiService.getGraduateUrl("graduation-certificate/fac-class-stats");

        KLog.d(overallInfoUrl);

        // Callers pass true only to keep the current page; false restarts from page 1.
        if (!isRefresh) {
            page = 1;
        }
        // The dialog is shown before any request, and each path below cancels it: onError, the
        // start of onResponse, and the branch with no academic condition.
        ToolUtils.showProgressDialog(context, getString(R.string.refresh_loading));

        // pageSize is fixed at 120, with results sorted by createTime descending; the token goes
        // in the X-Access-Token header.
        GetBuilder builder = OkHttpUtils.get()
                .addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", "120")
                .addParams("column", "createTime")
                .addParams("order", "desc")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(overallInfoUrl);
        // A request is sent only when an academic condition exists; its id and name also refresh
        // facultyId and facultyName, so screens launched later carry the faculty currently being
        // filtered.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue())) {
            builder.addParams("facultyId", viewModel.getAcademicCondition().getValue().getId());
            facultyId = viewModel.getAcademicCondition().getValue().getId();
            facultyName = viewModel.getAcademicCondition().getValue().getName();
            // Major, class and grade are optional and are added only when the view model holds a
            // value for them.
            if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue())) {
                builder.addParams("majorId", viewModel.getMajorCondition().getValue().getId());
            }
            if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())) {
                builder.addParams("classId", viewModel.getClassCondition().getValue().getId());
            }
            if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue())) {
                builder.addParams("grade", viewModel.getGradeCondition().getValue().getId());
            }
            // graduateYear is always sent: the condition's id when it is set, otherwise
            // currentYear.
            if (!EmptyUtil.isNullOrEmpty(viewModel.getGraduateYearCondition().getValue())) {
                builder.addParams("graduateYear", viewModel.getGraduateYearCondition().getValue().getId());
            } else {
                builder.addParams("graduateYear", currentYear);
            }

            builder.build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtils.show(R.string.base_server);
                    ToolUtils.cancelProgressDialog();
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        // Cancelled before parsing so the dialog closes even if the JSON below
                        // fails to parse.
                        ToolUtils.cancelProgressDialog();
                        KLog.json("-------->", response);
                        JBaseResponse<HandoverOverallModel> result = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<HandoverOverallModel>>() {
                        }.getType());
                        // A failed or empty result leaves overallModel and the grids as they were.
                        if (result.getSuccess() && !EmptyUtil.isNullOrEmpty(result.getResult())) {
                            overallModel = result.getResult();
                            setView();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            ToolUtils.cancelProgressDialog();
        }
    }

    private void setView() {
        if (!EmptyUtil.isNullOrEmpty(overallModel)) {
            // The list order built below fixes the click positions handled in initViews: the first
            // grid is expected, completed and not completed, and the second is completed, issued
            // and not issued.
            NumberCountModel numberCount1 = new NumberCountModel("预计毕业生", overallModel.getGraduateNum(), overallModel.getGraduateNum(), false, R.color.item_blue);
            NumberCountModel numberCount2 = new NumberCountModel(false, true, "已完成离校交接", "占比", overallModel.getHasCompleteHandoverNum(), overallModel.getHasCompleteHandoverRatio(), R.color.black);
            NumberCountModel numberCount3 = new NumberCountModel(false, true, "未完成离校交接", "占比", overallModel.getNotCompleteHandoverNum(), overallModel.getNotCompleteHandoverRatio(), R.color.black);
            NumberCountModel numberCount4 = new NumberCountModel("已完成离校交接", overallModel.getHasCompleteHandoverNum(), overallModel.getHasCompleteHandoverNum(), false, R.color.item_blue);
            NumberCountModel numberCount5 = new NumberCountModel(false, true, "已颁发毕业证", "占比", overallModel.getHasIssuedNum(), overallModel.getHasIssuedRatio(), R.color.black);
            NumberCountModel numberCount6 = new NumberCountModel(false, true, "未颁发毕业证", "占比", overallModel.getNotIssuedNum(), overallModel.getNotIssuedRatio(), R.color.black);
            NumberCountModel numberCount7 = new NumberCountModel("未完成离校交接", overallModel.getNotCompleteHandoverNum(), overallModel.getNotCompleteHandoverNum(), false, R.color.item_blue);
            NumberCountModel numberCount8 = new NumberCountModel("", "", "", "", R.color.black);
            mNumberAdapter.setInfoList(Arrays.asList(numberCount1, numberCount2, numberCount3));
            mNumberAdapter2.setInfoList(Arrays.asList(numberCount4, numberCount5, numberCount6));
            List<NumberCountModel> countModels = new ArrayList<>();
            // The third grid is rebuilt from the per-matter statistics; a null list yields an
            // empty grid.
            countModels.addAll(getNumberCount(overallModel.getGraduateHandoverStatsList()));
            mNumberAdapter3.setInfoList(countModels);
            //默认显示第一条数据
            if (!EmptyUtil.isNullOrEmpty(overallModel.getRecords())) {
                overallModel.getRecords().get(0).setExpend(true);
            }
            academicCountListAdapter.setInfoList(overallModel.getRecords());
        }
    }

    /**
     * 将数据转化为需要的格式
     *
     * @param list 数据
     * @return 统计后的数据
     */
    private List<NumberCountModel> getNumberCount(List<HandoverOverallModel.GraduateHandoverStatsList> list) {
        // Builds one cell per handover matter, showing that matter's not-completed count and
        // ratio, and skips the matter named 学籍归档. For example, four matters including that one
        // give three cells at positions 0 to 2. Each cell's side id is set to the matter id, which
        // the third grid's click handler sends as handoverMatterId.
        List<NumberCountModel> data = new ArrayList<>();
        // A null list gives an empty grid.
        if (list == null) {
            return data;
        }
        for (HandoverOverallModel.GraduateHandoverStatsList item : list) {
            if ("学籍归档".equals(item.getHandoverMatterName())) {
                continue;
            }
            NumberCountModel count = new NumberCountModel(false, true, item.getHandoverMatterName(), "占比", item.getNotCompleteNum(), item.getNotCompleteRatio(), R.color.black, "人");
            count.setSideId(item.getHandoverMatterId());
            data.add(count);
        }
        return data;
    }

    @OnClick({R.id.ivFilter})
    public void onClick(View view) {
        // The filter icon opens the same bottom sheet as a chip tap, but is guarded by
        // isFastClickAction on the view.
        if (view.getId() == R.id.ivFilter) {
            if (ToolUtils.isFastClickAction(view)) {
                SearchStudentInfoBottomSheetFragment bottomSheet =
                        SearchStudentInfoBottomSheetFragment.getNewInstance("筛选",
                                getString(R.string.dialog_negative),
                                getString(R.string.base_reset));
                bottomSheet.show(getParentFragmentManager(), "");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Stores the four values under the keys that initConstants reads back; value3 becomes the
     * default graduate year, and an empty id makes the fragment load the user's own faculty.
     */
    public static AcademicHandoverOverallFragment getNewInstance(String id, String name, String keyword3, String value3) {
        Bundle bundle = new Bundle();
        AcademicHandoverOverallFragment fragment = new AcademicHandoverOverallFragment();
        bundle.putString("academic_id", id);
        bundle.putString("academic_name", name);
        bundle.putString("SEARCH_KEYWORD3", keyword3);
        bundle.putString("SEARCH_VALUE3", value3);
        fragment.setArguments(bundle);
        return fragment;
    }
}
