/*
 * Shows back-to-school statistics for one class during a vacation: a row of filter chips, a
 * three-column grid of counts, and a class row that can expand to list its students. The filter
 * values live in a StudentInfoViewModel shared with the host activity. Fragment arguments seed
 * these values; when the class or the vacation is missing, the fragment first fetches a default
 * (the first returned class, the first vacation option). Each "action" posted to the view model's
 * search action redraws the chips and calls refreshData, which needs a class condition. The count
 * response from refreshData then starts the class-record request and the student-list request, and
 * each of their callbacks redraws the bottom list through setClassView. Tapping a count opens
 * CountBaseFunctionActivity with the current filters, and tapping a student opens the portrait
 * screen.
 */
package com.brivavia.wisdom.ui.activity.count.leave.newLeave.leaveBackSchool;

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
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.bean.model.BasePageModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.count.CountBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.count.adapter.ClassVacationBackListAdapter;
import com.brivavia.wisdom.ui.activity.count.adapter.CountNumberListAdapter;
import com.brivavia.wisdom.ui.activity.count.model.AcademicRecordModel;
import com.brivavia.wisdom.ui.activity.count.model.NumberCountModel;
import com.brivavia.wisdom.ui.activity.count.model.StatisticsBackSchoolCountModel;
import com.brivavia.wisdom.ui.activity.count.model.StatisticsVacationBackListModel;
import com.brivavia.wisdom.ui.activity.count.sheet.SearchVacationLeaveSchoolBottomSheetFragment;
import com.brivavia.wisdom.ui.activity.count.studentInfo.StudentInfoViewModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.MyOwnClass;
import com.brivavia.wisdom.ui.activity.student.info.newInfo.ShowStudentPortraitActivity;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.SelectOptionListAdapter;
import com.brivavia.wisdom.utils.DividerItemDecoration;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

/**
 * Create it through getNewInstance so that initConstants finds its arguments. Without arguments,
 * every seed field stays null, and the class and vacation are fetched instead.
 */
public class ClassVacationBackOverallNewFragment extends Fragment {


    /**
     * The four views are filled by ButterKnife.bind in onCreateView and cannot be used before that
     * call.
     */
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;

    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;

    @BindView(R.id.bottomRecyclerView)
    RecyclerView bottomRecyclerView;

    @BindView(R.id.ivFilter)
    ImageView ivFilter;
    /**
     * Backs the top grid. Its item positions follow the order built in getNumberCount, and the
     * click switch in initViews relies on that order.
     */
    private CountNumberListAdapter mNumberAdapter;
    private ClassVacationBackListAdapter classCountListAdapter;
    private Context context;
    private StudentInfoViewModel viewModel;
    private SelectOptionListAdapter mSearchAdapter;
    private SharedPreferences preferences;
    /**
     * Holds the last count result. It is replaced only when a count response succeeds with a
     * non-empty result, so a failed refresh leaves the previous numbers on screen.
     */
    private StatisticsBackSchoolCountModel overallModel;

    /**
     * These fields are seeded from the arguments. refreshData then overwrites the faculty and
     * class fields from the view model, so getClassInfo and getClassStudentList query the same
     * class as the count request.
     */
    private String facultyName;
    private String facultyId;
    private String classId;
    private String className;
    private String start;
    private String end;

    /**
     * Used only to seed the vacation condition. When it is empty, getVacationList fetches the
     * options and takes the first one.
     */
    private String vacationId;

    private String vacationName;

    /**
     * The class record from getClassInfo. setClassView draws nothing until this is set.
     */
    private AcademicRecordModel recordModel;
    /**
     * The students of the current class from the paged request. It is reset to null each time a
     * new request starts.
     */
    private List<StatisticsVacationBackListModel> studentInfoModelList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_overall_count, container, false);
        // Binding happens here so that the views exist by the time onViewCreated runs initViews.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initViews, which reads the view model and the seeded fields.
        initConstants();
        initViews();
    }

    private void initConstants() {
        // The host activity is used as the context for intents, adapters and preferences.
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // Scoped to the host activity, so any fragment of that activity that asks for
        // StudentInfoViewModel gets this same instance and its conditions.
        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);

        // These flags are written every time the view is created, so they override whatever values
        // an earlier screen of the same activity left in the shared view model.
        viewModel.isAcademicCanClear = false;
        viewModel.isClassCanClear = false;
        viewModel.isShowStart = true;
        viewModel.isShowEnd = true;
        viewModel.isShowGrade = true;
        viewModel.isShowLeaveCountType = true;
        // A missing key reads as "". Without any Bundle at all, all eight fields stay null.
        if (getArguments() != null) {
            facultyId = getArguments().getString("academic_id", "");
            classId = getArguments().getString("class_id", "");
            className = getArguments().getString("class_name", "");
            facultyName = getArguments().getString("academic_name", "");
            start = getArguments().getString("start", "");
            end = getArguments().getString("end", "");
            vacationId = getArguments().getString("vacation_id", "");
            vacationName = getArguments().getString("vacation_name", "");
        }
    }

    private void initViews() {
        ivFilter.setVisibility(View.VISIBLE);
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        // The chip kinds are registered in this order: academic, class, start date, vacation name.
        mSearchAdapter.addSearchStatus("academic");
        mSearchAdapter.addSearchStatus("class");
        mSearchAdapter.addSearchStatus("startDate");
        mSearchAdapter.addSearchStatus("vacationName");

        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                // Removes that condition from the view model, rebuilds the chips from the
                // remaining conditions and reloads from page 1. If the class chip is removed,
                // refreshData stops before sending any request.
                viewModel.deleteSearchCondition(item.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchLeaveSchoolResult());
                refreshData(false);
            }
        });

        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                // Returns when isFastClick gives false, so the sheet opens only when that check
                // passes.
                if (!ToolUtils.isFastClick()) {
                    return;
                }

                // Opens the filter sheet with its title, its negative and reset labels and a
                // datetime pattern. The sheet's choices are not read here; this fragment reloads
                // only when the view model's search action becomes "action".
                SearchVacationLeaveSchoolBottomSheetFragment.getNewInstance(
                        "筛选",
                        getString(R.string.dialog_negative),
                        getString(R.string.base_reset),
                        "yyyy-MM-dd HH:mm:ss"
                ).show(getParentFragmentManager(), "");
            }
        });

        topRecyclerView.setPadding(0, 15, 0, 0);
        // Three columns, with dividers added in both orientations, lay out the six cells from
        // getNumberCount as two rows of three.
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        topRecyclerView.setAdapter(mNumberAdapter = new CountNumberListAdapter(context));

        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel item, int position) {

                try{
                    // Repeated taps that fail the fast-click check are ignored.
                    if (!ToolUtils.isFastClickAction(itemView)) return;

                    String searchKeyword = "", searchValue = "";

                    // Maps the tapped cell to a list filter. Cell 0 opens the list with no extra
                    // key. Cells 1 and 2 filter on hasConfirmOnTime true and false. Cell 3 filters
                    // on hasBackSchool true. Cells 4 and 5 are blank, leave searchKeyword empty
                    // and open nothing.
                    switch (position) {
                        case 0:

                            // Empty start and end conditions are sent as "". The vacation,
                            // academic and class values are read directly, so if any of them has
                            // no value the exception is caught below and no screen opens.
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.back_school_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                    .putExtra("type", "INTENT_VALUE_BACK_SCHOOL_LIST_INFO")
                                    .putExtra("start", EmptyUtil.isNullOrEmpty(viewModel.getStartDateCondition().getValue())?"":viewModel.getStartDateCondition().getValue().getId())
                                    .putExtra("end", EmptyUtil.isNullOrEmpty(viewModel.getEndDateCondition().getValue())?"":viewModel.getEndDateCondition().getValue().getId())
                                    .putExtra("vacation_name", viewModel.getVacationNameCondition().getValue().getName())
                                    .putExtra("vacation_id", viewModel.getVacationNameCondition().getValue().getId())
                                    .putExtra("academic_id", viewModel.getAcademicCondition().getValue().getId())
                                    .putExtra("academic_name", viewModel.getAcademicCondition().getValue().getName())
                                    .putExtra("class_id", viewModel.getClassCondition().getValue().getId())
                                    .putExtra("class_name", viewModel.getClassCondition().getValue().getName()));

                            break;
                        case 1:
                            searchKeyword = "hasConfirmOnTime";
                            searchValue = "true";
                            break;
                        case 2:
                            searchKeyword = "hasConfirmOnTime";
                            searchValue = "false";
                            break;
                        case 3:
                            searchKeyword = "hasBackSchool";
                            searchValue = "true";
                            break;
                    }
                    // Only cells 1 to 3 reach this launch, and it carries the chosen key and value
                    // as SEARCH_KEYWORD1 and SEARCH_VALUE1.
                    if (!EmptyUtil.isNullOrEmpty(searchKeyword)) {
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.back_school_list_count))
                                .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                .putExtra("type", "INTENT_VALUE_BACK_SCHOOL_LIST_INFO")
                                .putExtra("SEARCH_KEYWORD1", searchKeyword)
                                .putExtra("SEARCH_VALUE1", searchValue)
                                .putExtra("start", EmptyUtil.isNullOrEmpty(viewModel.getStartDateCondition().getValue())?"":viewModel.getStartDateCondition().getValue().getId())
                                .putExtra("end", EmptyUtil.isNullOrEmpty(viewModel.getEndDateCondition().getValue())?"":viewModel.getEndDateCondition().getValue().getId())
                                .putExtra("vacation_name", viewModel.getVacationNameCondition().getValue().getName())
                                .putExtra("vacation_id", viewModel.getVacationNameCondition().getValue().getId())
                                .putExtra("academic_id", viewModel.getAcademicCondition().getValue().getId())
                                .putExtra("academic_name", viewModel.getAcademicCondition().getValue().getName())
                                .putExtra("class_id", viewModel.getClassCondition().getValue().getId())
                                .putExtra("class_name", viewModel.getClassCondition().getValue().getName()));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        bottomRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        bottomRecyclerView.setAdapter(classCountListAdapter = new ClassVacationBackListAdapter(context));
        bottomRecyclerView.setPadding(0, 15, 0, 0);

        classCountListAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<AcademicRecordModel>() {
            @Override
            public void onItemClick(View itemView, AcademicRecordModel item, int position) {
                // Tapping a class row only runs the fast-click check; nothing else happens.
                if (!ToolUtils.isFastClickAction(itemView)) return;
            }
        });

        classCountListAdapter.setOnStudentItemClickListener(new RecyclerViewHolder.OnItemClickListener<StatisticsVacationBackListModel>() {
            @Override
            public void onItemClick(View itemView, StatisticsVacationBackListModel item, int position) {
                if (!ToolUtils.isFastClickAction(itemView)) return;
                // A student without an id card number ignores the tap.
                if (!EmptyUtil.isNullOrEmpty(item.getIdCard()))
                    context.startActivity(new Intent(context, ShowStudentPortraitActivity.class)
                            .putExtra("sfz", item.getIdCard()));
            }
        });

        // An argument faculty becomes the academic condition. Without one, the academic and major
        // filters are hidden.
        if (!EmptyUtil.isNullOrEmpty(facultyId))
            viewModel.getAcademicCondition().setValue(new SearchCondition(facultyId, facultyName, "academic"));
        else {
            viewModel.isShowAcademic = false;
            viewModel.isShowMajor = false;
        }
        // Without an argument class, getMyBj fetches the class asynchronously and then sets both
        // the class and academic conditions.
        if (!EmptyUtil.isNullOrEmpty(classId)) {
            viewModel.getClassCondition().setValue(new SearchCondition(classId, className, "class"));
        } else
            getMyBj();

        // The date range is seeded only when both ends are given. Each end uses the same string as
        // both its id and its name.
        if (!EmptyUtil.isNullOrEmpty(start) && !EmptyUtil.isNullOrEmpty(end)) {
            viewModel.getStartCondition().setValue(new SearchCondition(start, start, "startDate"));
            viewModel.getEndCondition().setValue(new SearchCondition(end, end, "startDate"));
        }

        // Without an argument vacation, getVacationList fetches the options and triggers its own
        // refresh.
        if (EmptyUtil.isNullOrEmpty(vacationId))
            getVacationList();
        else {
            viewModel.getVacationNameCondition().setValue(new SearchCondition(vacationId, vacationName, "vacationName"));
        }
        // Draws the chips from the seeded conditions. Conditions that are fetched later redraw the
        // chips when they arrive.
        mSearchAdapter.setInfoList(viewModel.getSearchLeaveSchoolResult());

        // Tied to the view lifecycle. Each "action" value redraws the chips and reloads from page
        // 1; any other value is ignored.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), it -> {
            if ("action".equals(it)) {
                mSearchAdapter.setInfoList(viewModel.getSearchLeaveSchoolResult());
                refreshData(false);
            }
        });
        // Posting "action" here makes the observer run the first load. If the class is not known
        // yet, refreshData returns early, and the "action" that getMyBj posts later starts the
        // load.
        viewModel.getSearchAction().setValue("action");
    }

    private void getVacationList() {
        String url = ApiService.getGraduateUrl("statistics/leave_school/v1/option");
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    // The result is a list of vacation option strings.
                    JBaseResponse<List<String>> r = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<String>>>() {
                    }.getType());
                    // A failed response or an empty list sets no vacation condition and skips the
                    // reload.
                    if (r.getSuccess()) {
                        if (EmptyUtil.isNullOrEmpty(r.getResult())) {
                            return;
                        }

                        // The first option becomes the vacation condition, with the same string as
                        // id and name. refreshData then sends it as leaveName.
                        viewModel.getVacationNameCondition().setValue(
                                new SearchCondition(r.getResult().get(0),
                                r.getResult().get(0),
                                "vacationName"));

                        mSearchAdapter.setInfoList(viewModel.getSearchLeaveSchoolResult());

                        refreshData(false);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Every call shown here passes isLoadMore false, so page is reset to 1 on each refresh and
     * requests ask for page 1 of 120.
     */
    private int page = 1;
    private void refreshData(boolean isLoadMore) {
        String url = ApiService.getStudentLeaveUrl("statistics/back_school/v1/count");
        KLog.d(url);

        if (!isLoadMore) {
            page = 1;
        }

        // These paging and ordering parameters are sent on every count request. The filters below
        // are added only when their condition has a value.
        GetBuilder builder = OkHttpUtils.get()
                .addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", "120")
                .addParams("column", "createTime")
                .addParams("order", "desc")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);

        if (!EmptyUtil.isNullOrEmpty(viewModel.getVacationNameCondition().getValue())) {
            builder.addParams("leaveName", viewModel.getVacationNameCondition().getValue().getId());
        }
        // Also copies the academic condition into facultyId and facultyName, which getClassInfo
        // and getClassStudentList send after the count returns.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue())) {
            builder.addParams("facultyId", viewModel.getAcademicCondition().getValue().getId());
            facultyId = viewModel.getAcademicCondition().getValue().getId();
            facultyName = viewModel.getAcademicCondition().getValue().getName();
        }

        if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue())) {
            builder.addParams("majorId", viewModel.getMajorCondition().getValue().getId());
        }

        // The class is required. Without it, the progress dialog is dismissed and no request is
        // sent, so the counts and the class list keep their previous content.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())) {
            builder.addParams("classId", viewModel.getClassCondition().getValue().getId());
            classId = viewModel.getClassCondition().getValue().getId();
            className = viewModel.getClassCondition().getValue().getName();
        } else {
            ToolUtils.cancelProgressDialog();
            return;
        }

        if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue())) {
            builder.addParams("grade", viewModel.getGradeCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getStartDateCondition().getValue())) {
            // The date conditions hold yyyy-MM-dd ids, which are sent reformatted to the
            // yyyy-MM-dd HH:mm:ss pattern. The same applies to the end time.
            builder.addParams("startTime", TimeUtils.getTime2String(viewModel.getStartDateCondition().getValue().getId(), "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }

        if (!EmptyUtil.isNullOrEmpty(viewModel.getEndDateCondition().getValue())) {
            builder.addParams("endTime", TimeUtils.getTime2String(viewModel.getEndDateCondition().getValue().getId(), "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }

        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {

                            // The class and student requests start before the count is parsed, so
                            // they run even when the count reports failure or cannot be parsed.
                            // They use the facultyId and classId fields set above.
                            getClassStudentList();
                            getClassInfo();

                            // The dialog is dismissed for any response that reaches this callback,
                            // whatever its content.
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);
                            JBaseResponse<StatisticsBackSchoolCountModel> r = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<StatisticsBackSchoolCountModel>>() {
                            }.getType());
                            // Only a successful, non-empty result replaces overallModel and
                            // redraws the grid. Otherwise the old numbers stay.
                            if (r.getSuccess()) {
                                if (EmptyUtil.isNullOrEmpty(r.getResult())) {
                                    return;
                                }
                                overallModel = r.getResult();
                                setView();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void getClassInfo() {
        String url = ApiService.getGraduateUrl("class/id");

        KLog.d(url);

        // Requests the class record by faculty and class id, using the fields that refreshData
        // last set.
        OkHttpUtils.get()
                .addParams("pageNo", "1")
                .addParams("pageSize", "120")
                .addParams("facultyId", facultyId)
                .addParams("id", classId)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure only a toast appears, and recordModel keeps its previous
                        // value.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            JBaseResponse<AcademicRecordModel> r =
                                    GsonUtils.fromJson(response, new TypeToken<JBaseResponse<AcademicRecordModel>>() {
                                    }.getType());
                            if (r.getSuccess()) {
                                if (EmptyUtil.isNullOrEmpty(r.getResult())) {
                                    return;
                                }

                                // The new record replaces the old one. setClassView draws it with
                                // students if the student list has already arrived, or alone if it
                                // has not.
                                recordModel = r.getResult();

                                setClassView();

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void getClassStudentList() {
        // The earlier answer's students are dropped, so a class record answering first shows
        // none of them.
        studentInfoModelList = null;
        String url = ApiService.getStudentLeaveUrl("statistics/back_school/v1/page");

        KLog.d(url);

        // Sends faculty and class from the fields, plus the vacation, grade and date conditions
        // when they are present. The major condition is not sent.
        GetBuilder builder = OkHttpUtils.get()
                .addParams("pageNo", "1")
                .addParams("pageSize", "120")
                .addParams("facultyId", facultyId)
                .addParams("classId", classId)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);

        if (!EmptyUtil.isNullOrEmpty(viewModel.getVacationNameCondition().getValue())) {
            builder.addParams("leaveName", viewModel.getVacationNameCondition().getValue().getId());
        }

        if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue())) {
            builder.addParams("grade", viewModel.getGradeCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getStartDateCondition().getValue())) {
            builder.addParams("startTime", TimeUtils.getTime2String(viewModel.getStartDateCondition().getValue().getId(), "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getEndDateCondition().getValue())) {
            builder.addParams("endTime", TimeUtils.getTime2String(viewModel.getEndDateCondition().getValue().getId(), "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }

        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            JBaseResponse<BasePageModel<StatisticsVacationBackListModel>> r =
                                    GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<StatisticsVacationBackListModel>>>() {
                                    }.getType());
                            if (r.getSuccess()) {
                                // An empty page leaves studentInfoModelList cleared, so
                                // setClassView shows the class row alone.
                                if (EmptyUtil.isNullOrEmpty(r.getResult())) {
                                    return;
                                }

                                // The page's records become the student list. setClassView
                                // attaches them only once a class record exists.
                                studentInfoModelList = r.getResult().getRecordsX();

                                setClassView();

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void setView() {
        // Does nothing until a count result has been stored.
        if (!EmptyUtil.isNullOrEmpty(overallModel)) {
            List<NumberCountModel> countModels = getNumberCount(overallModel);

            mNumberAdapter.setInfoList(countModels);

        }
    }

    private List<NumberCountModel> getNumberCount(StatisticsBackSchoolCountModel countModel) {
        // Builds six cells for the three-column grid: four counts followed by two blank cells.
        // Their positions 0 to 5 are the ones the click switch in initViews maps.
        List<NumberCountModel> list = new ArrayList<>();
        NumberCountModel c11 = new NumberCountModel("假期请假数", "", countModel.getHasLeaveCount(), R.color.black);
        NumberCountModel c12 = new NumberCountModel("填写返校确认数", "", countModel.getHasConfirmCount(), R.color.black);
        NumberCountModel c13 = new NumberCountModel("未填写返校确认数", "", countModel.getNoConfirmCount(), R.color.black);

        NumberCountModel c21 = new NumberCountModel("已返校", "", countModel.getHasBackSchoolCount(), R.color.black);
        // A blank cell with empty texts. The same instance fills both slots after the
        // back-at-school count.
        NumberCountModel c22 = new NumberCountModel("", "", "", "");

        // First row: leave count, confirmed count, unconfirmed count. Second row: back-at-school
        // count and two blanks.
        list.addAll(Arrays.asList(c11, c12, c13,
                c21, c22, c22));
        return list;
    }

    private void setClassView() {
        // A class record is required before anything is drawn. With students also present, the row
        // is expanded and carries the student rows.
        if (!EmptyUtil.isNullOrEmpty(recordModel) && !EmptyUtil.isNullOrEmpty(studentInfoModelList)) {
            // Marks the class row as expanded so its students are shown under it.
            recordModel.setExpend(true);
            // Puts an empty entry at position 0, ahead of the real student records, in a copy of
            // the list, so each call with both results present shows one header row.
            List<StatisticsVacationBackListModel> students = new ArrayList<>(studentInfoModelList);
            students.add(0, new StatisticsVacationBackListModel());
            recordModel.setVacationBackListModelList(students);
            classCountListAdapter.setInfoList(Arrays.asList(recordModel));
        } else if (!EmptyUtil.isNullOrEmpty(recordModel)) {
            classCountListAdapter.setInfoList(Arrays.asList(recordModel));
        }
    }

    private void getMyBj() {
        // Fetches a list of classes for the signed-in token. It runs only when no class argument
        // was given.
        String url = ApiService.getGraduateUrl("api/base/charge-class");

        KLog.d(url);

        OkHttpUtils.get()
                .url(url)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);

                            JBaseResponse<List<MyOwnClass>> classResponse = GsonUtils.fromJson(response,
                                    new TypeToken<JBaseResponse<List<MyOwnClass>>>() {
                                    }.getType());

                            // The success flag is not checked. Any non-empty result is used, and
                            // only its first entry is taken.
                            if (!EmptyUtil.isNullOrEmpty(classResponse.getResult())) {

                                // The first class sets both the class condition and the academic
                                // condition, using its faculty id and faculty display text.
                                viewModel.getClassCondition().setValue(new SearchCondition(classResponse.getResult().get(0).getId(), classResponse.getResult().get(0).getFullName(), "class"));
                                viewModel.getAcademicCondition().setValue(new SearchCondition(classResponse.getResult().get(0).getFacultyId(), classResponse.getResult().get(0).getFacultyId_dictText(), "academic"));

                                // Posting "action" makes the observer redraw the chips and run
                                // refreshData, which now has a class to send.
                                viewModel.getSearchAction().setValue("action");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnClick({R.id.ivFilter})
    public void onClick(View view) {
        int id = view.getId();
        // Opens the same filter sheet as a chip tap, guarded by the view-based fast-click check.
        if (id == R.id.ivFilter) {
            if (!ToolUtils.isFastClickAction(view)) {
                return;
            }
            SearchVacationLeaveSchoolBottomSheetFragment.getNewInstance("筛选",
                    getString(R.string.dialog_negative),
                    getString(R.string.base_reset),
                    "yyyy-MM-dd HH:mm:ss").show(getParentFragmentManager(), "");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume, so the vacation filter is shown even if another screen of the
        // activity turned it off in the shared view model.
        viewModel.isShowVacation = true;
    }

    /**
     * Stores the eight values under the keys initConstants reads. Empty class or vacation values
     * make the fragment fetch defaults instead, and an empty faculty hides the academic and major
     * filters.
     */
    public static ClassVacationBackOverallNewFragment getNewInstance(String facultyId, String facultyName, String classId, String className, String start, String end, String vacationId, String vacationName) {
        Bundle bundle = new Bundle();
        ClassVacationBackOverallNewFragment fragment = new ClassVacationBackOverallNewFragment();
        bundle.putString("academic_id", facultyId);
        bundle.putString("academic_name", facultyName);
        bundle.putString("class_id", classId);
        bundle.putString("class_name", className);
        bundle.putString("start", start);
        bundle.putString("end", end);
        bundle.putString("vacation_id", vacationId);
        bundle.putString("vacation_name", vacationName);
        fragment.setArguments(bundle);
        return fragment;
    }
}
