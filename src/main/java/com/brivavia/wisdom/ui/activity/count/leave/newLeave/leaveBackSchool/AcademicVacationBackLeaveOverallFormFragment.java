/*
 * Shows back-to-school statistics for one vacation as a six-cell summary grid of totals and a
 * per-class table. Both are loaded over HTTP and filtered by the vacation, date-range and faculty
 * conditions held in a StudentInfoViewModel scoped to the host activity. Fragment arguments seed
 * those conditions, and a missing vacation or faculty is first fetched from the server. A removed
 * filter chip, a fetched default or any post of "action" to the view model's search action re-runs
 * refreshData for the totals and refreshAcademicData for the rows. Tapping a summary cell or a
 * table row opens CountBaseFunctionActivity, passing the current conditions as extras.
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

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.bg.BaseCellBackgroundFormat;
import com.bin.david.form.data.table.ArrayTableData;
import com.bin.david.form.data.table.TableData;
import com.bin.david.form.utils.DensityUtils;
import com.blankj.utilcode.util.ColorUtils;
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
import com.brivavia.wisdom.ui.activity.count.adapter.CountNumberListAdapter;
import com.brivavia.wisdom.ui.activity.count.model.CountNumberModel;
import com.brivavia.wisdom.ui.activity.count.model.NumberCountModel;
import com.brivavia.wisdom.ui.activity.count.model.StatisticsBackSchoolClassCountModel;
import com.brivavia.wisdom.ui.activity.count.model.StatisticsBackSchoolCountModel;
import com.brivavia.wisdom.ui.activity.count.sheet.SearchVacationLeaveSchoolBottomSheetFragment;
import com.brivavia.wisdom.ui.activity.count.studentInfo.StudentInfoViewModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.AcademicModel;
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

public class AcademicVacationBackLeaveOverallFormFragment extends Fragment {

    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    @BindView(R.id.ivFilter)
    ImageView ivFilter;

    /**
     * Looked up by id in onCreateView rather than bound by ButterKnife; setFormData replaces its
     * data on every per-class response.
     */
    private SmartTable<String> table;
    /**
     * Sent as pageNo with each totals request; refreshData(false) resets it to 1 first.
     */
    private int page = 1;
    //学院名称
    private String facultyName;
    //学院id
    private String facultyId;
    //开始时间
    private String start;
    //结束时间
    private String end;

    //假期ID
    private String vacationId;

    //假期名字
    private String vacationName;
    private SharedPreferences preferences;
    private Context context;
    private SelectOptionListAdapter mSearchAdapter;
    private CountNumberListAdapter mNumberAdapter;
    /**
     * Last successful totals result; setView reads it to build the summary grid.
     */
    private StatisticsBackSchoolCountModel overallModel;
    /**
     * Per-class rows in the same order as the table rows, so a row index from a table click
     * indexes this list directly; refreshAcademicData clears and refills it.
     */
    private List<StatisticsBackSchoolClassCountModel> formDataList = new ArrayList<>();
    /**
     * Activity-scoped, so its show flags and search conditions are shared with anything else in
     * the host activity using StudentInfoViewModel.
     */
    private StudentInfoViewModel viewModel;

    /**
     * Binds the ButterKnife fields to the inflated view; they stay null until this has run.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_overall_count_form, container, false);
        ButterKnife.bind(this, view);
        table = view.findViewById(R.id.table);
        return view;
    }

    /**
     * initConstants must run before initViews, because initViews uses context, viewModel and the
     * argument fields that initConstants sets; the first loads are then started with whatever
     * conditions initViews put in place.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initConstants();
        initViews();
        refreshData(false);
        refreshAcademicData();
    }

    /**
     * Reads the fragment arguments into fields and sets which filters the shared view model should
     * offer. getArguments() must be non-null, which holds when the fragment is created through
     * getNewInstance; a key that is missing or holds null reads back as an empty string.
     */
    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        facultyId = getArguments().getString("academic_id", "");
        facultyName = getArguments().getString("academic_name", "");
        start = getArguments().getString("start", "");
        end = getArguments().getString("end", "");
        vacationId = getArguments().getString("vacation_id", "");
        vacationName = getArguments().getString("vacation_name", "");
        // Grade, faculty, dates and vacation are offered as filters, and major and class are
        // hidden; initViews turns the faculty filter off again when no faculty id was passed.
        viewModel.isShowGrade = true;
        viewModel.isShowAcademic = true;
        viewModel.isShowMajor = false;
        viewModel.isShowClass = false;
        viewModel.isShowStart = true;
        viewModel.isShowEnd = true;
        viewModel.isShowVacation = true;
    }

    /**
     * Sets up the table look, the filter chip list and the summary grid with its click routing,
     * then fills the view model's conditions from the arguments and subscribes to search actions.
     */
    private void initViews() {
        table.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                // Stripes the content rows: even rows get the background color and odd rows white,
                // so row 0 is tinted, row 1 white, and so on.
                if (cellInfo.row % 2 == 0) {
                    return ColorUtils.getColor(R.color.background);
                } else {
                    return ColorUtils.getColor(R.color.white);
                }
            }
        });

        // Padding and title text size are in the table library's pixel units; the X and Y sequence
        // headers are turned off so only the data columns show.
        table.getConfig().setHorizontalPadding(30);
        table.getConfig().setVerticalPadding(30);
        table.getConfig().setShowXSequence(false);
        table.getConfig().setShowYSequence(false);
        table.getConfig().setFixedYSequence(false);
        table.getConfig().getTableTitleStyle().setTextSize(45);
        table.setZoom(true);

        ivFilter.setVisibility(View.VISIBLE);
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mSearchAdapter = new SelectOptionListAdapter();
        filterRecyclerView.setAdapter(mSearchAdapter);
        // Registers the vacation and faculty conditions as chips that the adapter shows for this
        // screen.
        mSearchAdapter.addSearchStatus("vacationName");
        mSearchAdapter.addSearchStatus("academic");
        // Removing a chip clears that condition by its type in the view model, rebuilds the chip
        // list from the remaining conditions and reloads both the totals and the per-class rows.
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition data, int position) {
                viewModel.deleteSearchCondition(data.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchLeaveSchoolResult());
                refreshData(false);
                refreshAcademicData();
            }
        });
        // Tapping a chip opens the same filter bottom sheet as the filter icon, with a dialog
        // title, negative and reset labels, and a day-only date pattern.
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition data, int position) {
                // ToolUtils.isFastClick gates the tap, so the sheet is only opened when it returns
                // true.
                if (ToolUtils.isFastClick()) {
                    SearchVacationLeaveSchoolBottomSheetFragment.getNewInstance("筛选"
                                    , getString(R.string.dialog_negative)
                                    , getString(R.string.base_reset), "yyyy-MM-dd")
                            .show(getParentFragmentManager(), "");
                }
            }
        });

        topRecyclerView.setPadding(0, 15, 0, 0);
        // Three columns; getNumberCount always returns six items, so the grid is two full rows.
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.HORIZONTAL, null));
        mNumberAdapter = new CountNumberListAdapter(context);
        topRecyclerView.setAdapter(mNumberAdapter);
        // Positions match the order built in getNumberCount: position 0 opens the full list,
        // positions 1 to 3 open the list filtered by one keyword/value pair, and the padding cells
        // at 4 and 5 set no keyword and open nothing.
        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel data, int position) {
                try {
                    String keyword1 = "";
                    String value1 = "";
                    // For example, tapping position 2 sets keyword hasConfirmOnTime with value
                    // "false", so the activity below is launched with that pair.
                    switch (position) {
                        case 0:
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.back_school_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", data.getTitle())
                                    .putExtra("type", "INTENT_VALUE_BACK_SCHOOL_LIST_INFO")
                                    .putExtra("start", EmptyUtil.isNullOrEmpty(viewModel.getStartDateCondition().getValue()) ? "" : viewModel.getStartDateCondition().getValue().getId())
                                    .putExtra("end", EmptyUtil.isNullOrEmpty(viewModel.getEndDateCondition().getValue()) ? "" : viewModel.getEndDateCondition().getValue().getId())
                                    .putExtra("vacation_name", viewModel.getVacationNameCondition().getValue().getName())
                                    .putExtra("vacation_id", viewModel.getVacationNameCondition().getValue().getId())
                                    .putExtra("academic_id", viewModel.getAcademicCondition().getValue().getId())
                                    .putExtra("academic_name", viewModel.getAcademicCondition().getValue().getName())
                            );
                            break;
                        case 1:
                            keyword1 = "hasConfirmOnTime";
                            value1 = "true";
                            break;
                        case 2:
                            keyword1 = "hasConfirmOnTime";
                            value1 = "false";
                            break;
                        case 3:
                            keyword1 = "hasBackSchool";
                            value1 = "true";
                            break;

                    }
                    // Case 0 has already started its activity and leaves keyword1 empty, so it
                    // does not open a second one here.
                    if (!EmptyUtil.isNullOrEmpty(keyword1)) {
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.back_school_list_count))
                                .putExtra("DIALOG_CONTENT_TITLE", data.getTitle())
                                .putExtra("type", "INTENT_VALUE_BACK_SCHOOL_LIST_INFO")
                                .putExtra("SEARCH_KEYWORD1", keyword1)
                                .putExtra("SEARCH_VALUE1", value1)
                                .putExtra("start", EmptyUtil.isNullOrEmpty(viewModel.getStartDateCondition().getValue()) ? "" : viewModel.getStartDateCondition().getValue().getId())
                                .putExtra("end", EmptyUtil.isNullOrEmpty(viewModel.getEndDateCondition().getValue()) ? "" : viewModel.getEndDateCondition().getValue().getId())
                                .putExtra("vacation_name", viewModel.getVacationNameCondition().getValue().getName())
                                .putExtra("vacation_id", viewModel.getVacationNameCondition().getValue().getId())
                                .putExtra("academic_id", viewModel.getAcademicCondition().getValue().getId())
                                .putExtra("academic_name", viewModel.getAcademicCondition().getValue().getName())
                        );
                    }
                } catch (Exception e) {
                    // If the vacation or faculty condition is still unset, getValue() returns null
                    // and the getName/getId call throws; the exception lands here and no screen is
                    // opened.
                    e.printStackTrace();
                }
            }
        });
        // With a faculty id in the arguments it becomes the faculty condition directly; otherwise
        // the faculty filter is hidden and getXY fetches the faculty, so until that answer arrives
        // refreshAcademicData returns early.
        if (!EmptyUtil.isNullOrEmpty(facultyId)) {
            viewModel.getAcademicCondition().setValue(new SearchCondition(facultyId, facultyName, "academic"));
        } else {
            viewModel.isShowAcademic = false;
            getXY();
        }
        // Dates are applied only as a pair; a start without an end, or the reverse, leaves both
        // date conditions as they were.
        if (!EmptyUtil.isNullOrEmpty(start) && !EmptyUtil.isNullOrEmpty(end)) {
            viewModel.getStartDateCondition().setValue(new SearchCondition(start, start, "startDate"));
            viewModel.getEndDateCondition().setValue(new SearchCondition(end, end, "endDate"));
        }
        // Without a vacation id the first vacation option is fetched asynchronously; with one, it
        // becomes the vacation condition immediately.
        if (EmptyUtil.isNullOrEmpty(vacationId)) {
            getVacationList();
        } else {
            viewModel.getVacationNameCondition().setValue(new SearchCondition(vacationId, vacationName, "vacationName"));
        }
        // Shows the chips for the conditions set above before any network answer arrives.
        mSearchAdapter.setInfoList(viewModel.getSearchLeaveSchoolResult());
        // Bound to the view lifecycle, so LiveData delivers the value to this observer only while
        // the view is active and drops the observer when the view is destroyed; only the exact
        // string "action" triggers a reload.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), action -> {
            if ("action".equals(action)) {
                mSearchAdapter.setInfoList(viewModel.getSearchLeaveSchoolResult());
                refreshData(false);
                refreshAcademicData();
            }
        });
        // Posts "action" once so the observer reloads with the conditions just set, when it
        // becomes active.
        viewModel.getSearchAction().setValue("action");
    }

    /**
     * Fetches the list of vacation names sent with the access token header and, on success with a
     * non-empty list, uses the first entry as both id and name of the vacation condition, then
     * rebuilds the chips and reloads both data sets. Failures, an empty list or a parse exception
     * leave the condition unset and are only printed.
     */
    private void getVacationList() {
        String finalUrl = ApiService.getGraduateUrl("statistics/leave_school/v1/option");
        KLog.d(finalUrl);
        OkHttpUtils.get().url(finalUrl).addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<List<String>> res = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<String>>>() {
                    }.getType());
                    if (res.getSuccess() && !EmptyUtil.isNullOrEmpty(res.getResult())) {
                        // The first entry of the result becomes the vacation condition, so the
                        // server's list order decides the default vacation.
                        viewModel.getVacationNameCondition().setValue(new SearchCondition(res.getResult().get(0), res.getResult().get(0), "vacationName"));
                        mSearchAdapter.setInfoList(viewModel.getSearchLeaveSchoolResult());
                        refreshData(false);
                        refreshAcademicData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the faculty for the current token when none was passed in, stores it as the faculty
     * condition and in facultyId/facultyName, reports it through academicCallback, and posts
     * "action" so the observer reloads both data sets.
     */
    private void getXY() {

        // Unlike the other requests here, the token goes into the URL built by getLeaveUrl instead
        // of an X-Access-Token header.
        String url = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "get_my_academic", JUtils.getToken(context));
        KLog.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    BaseTRes<AcademicInfoModel> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<AcademicInfoModel>>() {
                    }.getType());
                    // A missing data object makes getData() return null and the call throw; the
                    // exception is caught below, so the faculty stays unset and the per-class
                    // table stays empty.
                    viewModel.getAcademicCondition().setValue(new SearchCondition(res.getData().getId(), res.getData().getTitle(), "academic"));
                    facultyId = res.getData().getId();
                    facultyName = res.getData().getTitle();
                    // Publishes the fetched faculty as an AcademicModel through the shared view
                    // model's academicCallback.
                    viewModel.academicCallback.setValue(new AcademicModel(facultyId, facultyName));
                    // Sets the same "action" value that the observer in initViews waits for, which
                    // refreshes chips, totals and per-class rows together.
                    viewModel.getSearchAction().setValue("action");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Requests the overall counts for the current conditions and, when the response succeeds with
     * a non-empty result, stores it in overallModel and redraws the summary grid. Each condition
     * is sent only when it is set, so an unset filter is left out of the query rather than sent
     * empty.
     */
    private void refreshData(boolean isRefresh) {
        String finalUrl = ApiService.getStudentLeaveUrl("statistics/back_school/v1/count");
        KLog.d(finalUrl);
        // Passing false starts again at page 1; the request asks for ten items per page in
        // descending order.
        if (!isRefresh) {
            page = 1;
        }
        GetBuilder builder = OkHttpUtils.get()
                .addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", "10")
                .addParams("order", "desc")
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .url(finalUrl);
        // The vacation condition's id is sent as leaveName; when the vacation came from
        // getVacationList the id and the name are the same string.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getVacationNameCondition().getValue())) {
            builder.addParams("leaveName", viewModel.getVacationNameCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getStartDateCondition().getValue())) {
            // Dates are kept as day-only strings in the conditions and converted by TimeUtils into
            // the full timestamp pattern the endpoint is sent.
            builder.addParams("startTime", TimeUtils.getTime2String(viewModel.getStartDateCondition().getValue().getId(), "yyyy-MM-dd"
                    , "yyyy-MM-dd HH:mm:ss"));
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getEndDateCondition().getValue())) {
            builder.addParams("endTime", TimeUtils.getTime2String(viewModel.getEndDateCondition().getValue().getId(), "yyyy-MM-dd"
                    , "yyyy-MM-dd HH:mm:ss"));
        }
        // Besides filtering, the faculty condition is copied into facultyId and facultyName, which
        // the table-row click passes on to the class screen.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue())) {
            builder.addParams("facultyId", viewModel.getAcademicCondition().getValue().getId());
            facultyId = viewModel.getAcademicCondition().getValue().getId();
            facultyName = viewModel.getAcademicCondition().getValue().getName();
        }

        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JBaseResponse<StatisticsBackSchoolCountModel> res = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<StatisticsBackSchoolCountModel>>() {
                    }.getType());

                    // A failed or empty result keeps the previous overallModel and leaves the grid
                    // as it was.
                    if (res.getSuccess() && !EmptyUtil.isNullOrEmpty(res.getResult())) {
                        overallModel = res.getResult();
                        setView();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * Requests the per-class counts for the current conditions, refills formDataList, copies five
     * estimated day counts into each row's day fields and rebuilds the table. It needs a faculty
     * condition and returns before any request when there is none.
     */
    private void refreshAcademicData() {
        String finalUrl = ApiService.getStudentLeaveUrl("statistics/back_school/v1/count/student");
        KLog.d(finalUrl);
        // Without a faculty there is nothing to group by class, so no request is sent and the
        // table keeps its current contents.
        if (EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue())) {
            return;
        }
        GetBuilder builder = OkHttpUtils.get()
                .addParams("order", "desc")
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .url(finalUrl);
        if (!EmptyUtil.isNullOrEmpty(viewModel.getVacationNameCondition().getValue())) {
            builder.addParams("leaveName", viewModel.getVacationNameCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getStartDateCondition().getValue())) {
            builder.addParams("startTime", TimeUtils.getTime2String(viewModel.getStartDateCondition().getValue().getId(), "yyyy-MM-dd"
                    , "yyyy-MM-dd HH:mm:ss"));
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getEndDateCondition().getValue())) {
            builder.addParams("endTime", TimeUtils.getTime2String(viewModel.getEndDateCondition().getValue().getId(), "yyyy-MM-dd"
                    , "yyyy-MM-dd HH:mm:ss"));
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue())) {
            builder.addParams("facultyId", viewModel.getAcademicCondition().getValue().getId());
        }

        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JBaseResponse<List<StatisticsBackSchoolClassCountModel>> res = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<StatisticsBackSchoolClassCountModel>>>() {
                    }.getType());
                    // Clearing before the success check means a failed or empty response empties
                    // formDataList, and setFormData then shows an empty table.
                    formDataList.clear();
                    if (res.getSuccess() && !EmptyUtil.isNullOrEmpty(res.getResult())) {
                        formDataList.addAll(res.getResult());
                    }
                    for (StatisticsBackSchoolClassCountModel data : formDataList) {
                        // Each of the five day fields is read from getEstimatedBackSchoolInfo()
                        // under a fixed label key and passed through ToolUtils.getEmptyCheck
                        // before it is stored; the map must be non-null for every row or the loop
                        // throws and the table is not rebuilt.
                        data.setDay1(ToolUtils.getEmptyCheck(data.getEstimatedBackSchoolInfo().get("预计20日返校数")));
                        data.setDay2(ToolUtils.getEmptyCheck(data.getEstimatedBackSchoolInfo().get("预计21日返校数")));
                        data.setDay3(ToolUtils.getEmptyCheck(data.getEstimatedBackSchoolInfo().get("预计22日返校数")));
                        data.setDay4(ToolUtils.getEmptyCheck(data.getEstimatedBackSchoolInfo().get("预计23日返校数")));
                        data.setDay5(ToolUtils.getEmptyCheck(data.getEstimatedBackSchoolInfo().get("预计24日返校数")));
                    }
                    // The table is built from the same list the click handler indexes, which keeps
                    // table rows and list positions aligned.
                    setFormData(formDataList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Rebuilds the summary grid only when overallModel holds a result.
     */
    private void setView() {
        if (!EmptyUtil.isNullOrEmpty(overallModel)) {
            List<NumberCountModel> numberCount = getNumberCount(overallModel);
            mNumberAdapter.setInfoList(numberCount);
        }
    }

    /**
     * Builds the six grid cells in the fixed order leave count, confirmed count, unconfirmed count
     * and returned count, followed by two blank cells; the click handler in initViews depends on
     * these positions.
     */
    private List<NumberCountModel> getNumberCount(StatisticsBackSchoolCountModel model) {
        List<NumberCountModel> list = new ArrayList<>();

        NumberCountModel model1 = new NumberCountModel("假期请假数", "", model.getHasLeaveCount(), R.color.black);
        NumberCountModel model2 = new NumberCountModel("填写返校确认数", "", model.getHasConfirmCount(), R.color.black);
        NumberCountModel model3 = new NumberCountModel("未填写返校确认数", "", model.getNoConfirmCount(), R.color.black);
        NumberCountModel model4 = new NumberCountModel("已返校", "", model.getHasBackSchoolCount(), R.color.black);
        // The same blank model is added twice so the six cells fill two rows of the three-column
        // grid.
        NumberCountModel temp = new NumberCountModel("", "", "", "");
        list.addAll(Arrays.asList(model1, model2, model3, model4, temp, temp));
        return list;
    }

    /**
     * Builds a column-major string table: one header per column and, for each column, one value
     * per class row.
     */
    private void setFormData(List<StatisticsBackSchoolClassCountModel> list) {
        // An empty or null list clears the table, and the click listener below is not reset.
        if (EmptyUtil.isNullOrEmpty(list)) {
            table.setData(new ArrayList<>());
            return;
        }
        List<String> list1 = new ArrayList<>();  //横坐标
        list1.add("班级");
        list1.add("假期请假数");
        list1.add("填写返校确认数");
        list1.add("未填写返校确认数");
        // Columns for estimated return counts come from the first row's
        // getEstimatedBackSchoolList, so every row is laid out by the first row's entries.
        for (CountNumberModel model : list.get(0).getEstimatedBackSchoolList()) {
            list1.add(model.getName());
        }
        list1.add("已返校数");
        // Indexed [column][row]. For example, with two estimate entries the header has 4 + 2 + 1 =
        // 7 columns, so three classes give a 7 by 3 array.
        String[][] columnData = new String[list1.size()][list.size()];
        for (int i = 0; i < list.size(); i++) {
            columnData[0][i] = list.get(i).getName();
            columnData[1][i] = list.get(i).getHasLeaveCount();
            columnData[2][i] = list.get(i).getHasConfirmCount();
            columnData[3][i] = list.get(i).getNoConfirmCount();
            if(!EmptyUtil.isNullOrEmpty(list.get(i).getEstimatedBackSchoolList())){
                for (int j = 0; j < list.get(i).getEstimatedBackSchoolList().size(); j++) {
                    // Estimate j of a row goes into column j + 4, after the name and the three
                    // count columns; in the two-entry example these are columns 4 and 5.
                    columnData[j+4][i] = list.get(i).getEstimatedBackSchoolList().get(j).getNumber();
                }
            }
            // The returned count always lands in the last column, whatever number of estimate
            // columns precede it.
            columnData[list1.size() - 1][i] = list.get(i).getHasBackSchoolCount();
        }

        // ArrayTableData takes the table title, the header names and the column-major data; no
        // per-column formatter is passed.
        TableData<String> tableData = ArrayTableData.create("学生信息统计", list1.toArray(new String[list1.size()]), columnData, null);
        //首列不滚动
        tableData.getColumns().get(0).setFixed(true);
        // Integer math multiplies before dividing to keep precision: if dp2px returns 30 for 10,
        // the width is 30 * 85 / 10 = 255 pixels.
        tableData.getColumns().get(0).setWidth(DensityUtils.dp2px(getContext(), 10) * 85 / 10);
        table.setTableData(tableData);

        // The row argument indexes formDataList to find the tapped class, and the class screen
        // receives the faculty from facultyId and facultyName as set by the last request.
        table.getTableData().setOnItemClickListener(new TableData.OnItemClickListener() {
            @Override
            public void onClick(Column column, String value, Object o, int col, int row) {
                try {
                    // A tap only goes through when isFastClickAction(1000) returns true, so quick
                    // repeated taps on cells do not stack several class screens.
                    if (ToolUtils.isFastClickAction(1000)) {
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", "班级学生假期返校统计")
                                .putExtra("type", "INTENT_VALUE_BACK_SCHOOL_CLASS_INFO")
                                .putExtra("academic_id", facultyId)
                                .putExtra("academic_name", facultyName)
                                .putExtra("class_id", formDataList.get(row).getId())
                                .putExtra("class_name", formDataList.get(row).getName())
                                .putExtra("start", EmptyUtil.isNullOrEmpty(viewModel.getStartDateCondition().getValue()) ? "" : viewModel.getStartDateCondition().getValue().getId())
                                .putExtra("end", EmptyUtil.isNullOrEmpty(viewModel.getEndDateCondition().getValue()) ? "" : viewModel.getEndDateCondition().getValue().getId())
                                .putExtra("vacation_id", viewModel.getVacationNameCondition().getValue().getId())
                                .putExtra("vacation_name", viewModel.getVacationNameCondition().getValue().getName())
                        );
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Filter icon handler; it opens the same bottom sheet as a chip tap, gated by
     * isFastClickAction on the view.
     */
    @OnClick({R.id.ivFilter})
    public void onClick(View view) {
        if (view.getId() == R.id.ivFilter) {
            if (ToolUtils.isFastClickAction(view)) {
                SearchVacationLeaveSchoolBottomSheetFragment.getNewInstance("筛选"
                                , getString(R.string.dialog_negative)
                                , getString(R.string.base_reset), "yyyy-MM-dd")
                        .show(getParentFragmentManager(), "");
            }
        }
    }

    /**
     * The view model is shared through the activity, so on resume the vacation filter flag is set
     * again and the chips are redrawn from the view model's current conditions; no data is
     * reloaded here.
     */
    @Override
    public void onResume() {
        super.onResume();
        viewModel.isShowVacation = true;
        mSearchAdapter.setInfoList(viewModel.getSearchLeaveSchoolResult());
    }

    /**
     * Creates the fragment with the argument keys that initConstants reads; null values read back
     * as empty strings, which makes initViews fetch the faculty or vacation instead.
     */
    public static AcademicVacationBackLeaveOverallFormFragment getNewInstance(String id, String name, String start, String end, String vacationId, String vacationName) {
        Bundle bundle = new Bundle();
        AcademicVacationBackLeaveOverallFormFragment fragment = new AcademicVacationBackLeaveOverallFormFragment();
        bundle.putString("academic_id", id);
        bundle.putString("academic_name", name);
        bundle.putString("start", start);
        bundle.putString("end", end);
        bundle.putString("vacation_id", vacationId);
        bundle.putString("vacation_name", vacationName);
        fragment.setArguments(bundle);
        return fragment;
    }

}
