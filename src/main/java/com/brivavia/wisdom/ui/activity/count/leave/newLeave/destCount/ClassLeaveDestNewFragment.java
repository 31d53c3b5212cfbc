/*
 * Shows, for one class and one vacation, leave counts grouped by the type list the server returns,
 * plus a table of each student's travel details, and opens drill-down screens from both. The
 * factory stores faculty, class, date range and vacation as arguments. onViewCreated copies them
 * into filter conditions on a view model shared by the whole activity, and each reload is driven
 * by that model's search action. refreshData fetches the counts only when a class is selected; its
 * success callback starts two more requests, class record and student page, whose callbacks both
 * call setClassView, which draws the table only once both results are present. When no class id is
 * given, the first class from the charge-class endpoint is used and the search action is fired
 * again.
 */
package com.brivavia.wisdom.ui.activity.count.leave.newLeave.destCount;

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
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.bean.model.BasePageModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.count.CountBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.count.adapter.CountNumberListAdapter;
import com.brivavia.wisdom.ui.activity.count.model.AcademicRecordModel;
import com.brivavia.wisdom.ui.activity.count.model.LeaveDestInfoModel;
import com.brivavia.wisdom.ui.activity.count.model.LeaveOverallModel;
import com.brivavia.wisdom.ui.activity.count.model.NumberCountModel;
import com.brivavia.wisdom.ui.activity.count.sheet.SearchLeaveDestFragment;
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
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 假期去向->班级统计
 */

public class ClassLeaveDestNewFragment extends Fragment {
    /**
     * Host activity, captured in initConstants; used for preferences, layout managers, adapters
     * and starting drill-down activities.
     */
    private Context context;
    private CountNumberListAdapter mNumberAdapter;
    private SelectOptionListAdapter mSearchAdapter;
    /**
     * Latest count result from refreshData; setView turns it into the tiles of the top grid.
     */
    private LeaveOverallModel overallModel;
    /**
     * Obtained at activity scope, so every fragment of the same activity that asks for
     * StudentInfoViewModel shares these filter conditions and flags.
     */
    private StudentInfoViewModel viewModel;
    /**
     * Class record from getClassInfo; together with studentInfoModelList it gates setClassView,
     * and either may arrive first.
     */
    private AcademicRecordModel recordModel;
    /**
     * Student rows from getClassStudentList, in table row order; the table's click handler indexes
     * this list by row number.
     */
    private List<LeaveDestInfoModel> studentInfoModelList;
    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    @BindView(R.id.ivFilter)
    ImageView ivFilter;
    private SharedPreferences preferences;
    /**
     * Bound by findViewById rather than ButterKnife; holds one row per student, filled in
     * setClassView.
     */
    private SmartTable<String> table;
    /**
     * Sent as pageNo by refreshData and reset to 1 on every call that is not a load-more.
     */
    private int page = 1;
    /**
     * These start as the argument values and are overwritten by refreshData with the current
     * academic and class conditions, because getClassInfo and getClassStudentList read these
     * fields rather than the view model.
     */
    private String facultyId;
    private String classId;
    private String className;
    private String facultyName;
    private String vacationId;
    private String vacationName;

    /**
     * Optional date range from the arguments; if either is empty, initViews substitutes a range
     * from TimeUtils.
     */
    private String start;
    private String end;

    /**
     * Packs every value into the argument bundle under fixed keys that initConstants reads back;
     * arguments survive fragment recreation, unlike constructor fields.
     */
    public static ClassLeaveDestNewFragment getNewInstance(String facultyId, String facultyName, String classId, String className, String start, String end, String vacationId,
                                                        String vacationName) {
        ClassLeaveDestNewFragment studentMentalClassFragment = new ClassLeaveDestNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("academic_id", facultyId);
        bundle.putString("academic_name", facultyName);
        bundle.putString("class_id", classId);
        bundle.putString("class_name", className);
        bundle.putString("start", start);
        bundle.putString("end", end);
        bundle.putString("vacation_id", vacationId);
        bundle.putString("vacation_name", vacationName);
        studentMentalClassFragment.setArguments(bundle);
        return studentMentalClassFragment;
    }

    /**
     * Binds the ButterKnife views to the inflated layout before returning it, so the bound fields
     * are ready when onViewCreated runs.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_overall_count_form, container, false);
        ButterKnife.bind(this, view);
        table = view.findViewById(R.id.table);
        return view;
    }

    /**
     * Order matters: initConstants must set context, the view model and the argument fields before
     * initViews uses them.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initConstants();
        initViews();
    }

    /**
     * Reads the arguments and prepares the shared view model; each missing argument falls back to
     * an empty string, and with no arguments at all the fields stay null.
     */
    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // These flags are written to the shared model before any filter sheet opens; of the ones
        // set here only the vacation flag is switched on.
        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        viewModel.isAcademicCanClear = false;
        viewModel.isClassCanClear = false;
        viewModel.isShowStart = false;
        viewModel.isShowEnd = false;
        viewModel.isShowGrade = false;
        viewModel.isShowLeaveCountType = false;
        viewModel.isShowVacation = true;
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
        // A vacation name becomes the vacation condition, with the name used as both id and label;
        // refreshData and getClassStudentList later send its id as leaveName.
        if (!EmptyUtil.isNullOrEmpty(vacationName)) {
            viewModel.getVacationNameCondition().setValue(new SearchCondition(vacationName, vacationName, "vacationName"));
        }
        // Starts loading the vacation options in the view model; nothing here waits for it.
        viewModel.getVacationList(context);
    }

    /**
     * Configures the table, filter chips and count grid, turns the arguments into filter
     * conditions, and finally triggers the first load through the search action.
     */
    private void initViews() {
        table.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                // Stripes content rows: row 0 gets the background colour, row 1 white, row 2 the
                // background colour again, and so on.
                if (cellInfo.row % 2 == 0) {
                    return ColorUtils.getColor(R.color.background);
                } else {
                    return ColorUtils.getColor(R.color.white);
                }
            }
        });
        table.getConfig().setHorizontalPadding(30);
        table.getConfig().setVerticalPadding(30);
        table.getConfig().setShowXSequence(false);
        table.getConfig().setShowYSequence(false);
        table.getConfig().setFixedYSequence(false);
        table.getConfig().getTableTitleStyle().setTextSize(45);
        table.setZoom(true);
        // Made visible here; its clicks reach onClick through ButterKnife.
        ivFilter.setVisibility(View.VISIBLE);
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        // Registers four condition type keys with the adapter; academic, class and vacationName
        // are also the type strings of the conditions this file creates.
        mSearchAdapter.addSearchStatus("academic");
        mSearchAdapter.addSearchStatus("class");
        mSearchAdapter.addSearchStatus("vacationName");
        mSearchAdapter.addSearchStatus("leaveCountType");
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition data, int pos) {
                // Removing a chip clears that condition type in the view model, rebuilds the chip
                // list from it, then reloads from page 1; if this leaves no class condition,
                // refreshData sends nothing and only closes the progress dialog.
                viewModel.deleteSearchCondition(data.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchLeaveDestResult());
                refreshData(false);
            }
        });
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition data, int pos) {
                // Tapping a chip opens the same filter sheet as the filter icon, guarded by the
                // fast-click check.
                if (ToolUtils.isFastClick()) {
                    SearchLeaveDestFragment.getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset), "yyyy-MM-dd HH:mm:ss").show(getParentFragmentManager(), "");
                }
            }
        });
        topRecyclerView.setPadding(0, 15, 0, 0);
        // Three tiles per row with two divider decorations; the tiles themselves come from
        // setView.
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        topRecyclerView.setAdapter(mNumberAdapter = new CountNumberListAdapter(context));
        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel data, int pos) {
                try {
                    if (ToolUtils.isFastClickAction(itemView)) {
                        // Tile 0 is the total tile that setView inserts first, so it opens the
                        // full list for the current academic, class and vacation with no
                        // destination filter. Vacation and class conditions are read without null
                        // checks; if either is unset the exception is caught below and nothing
                        // opens.
                        if (pos == 0) {
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class).
                                    putExtra("title", getString(R.string.leave_dest_info_list_count)).
                                    putExtra("DIALOG_CONTENT_TITLE", data.getTitle()).
                                    putExtra("type", "INTENT_VALUE_LEAVE_DEST_LIST_INFO").

                                    putExtra("academic_id", EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue()) ? "" : viewModel.getAcademicCondition().getValue().getId()).
                                    putExtra("academic_name", EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue()) ? "" : viewModel.getAcademicCondition().getValue().getName()).
                                            putExtra("class_id", viewModel.getClassCondition().getValue().getId()).
                                            putExtra("class_name", viewModel.getClassCondition().getValue().getName()).
                                            putExtra("vacation_name", viewModel.getVacationNameCondition().getValue().getId()));
                        } else {
                            // Every other tile is a type entry; its title is passed as the value
                            // for the whereabouts search key, so the list opens filtered to that
                            // type. A tile with an empty title opens nothing.
                            String title = data.getTitle();
                            if (!EmptyUtil.isNullOrEmpty(title)) {
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class).
                                        putExtra("title", getString(R.string.leave_dest_info_list_count)).
                                        putExtra("DIALOG_CONTENT_TITLE", data.getTitle()).
                                        putExtra("type", "INTENT_VALUE_LEAVE_DEST_LIST_INFO").
                                        putExtra("SEARCH_KEYWORD1", "whereabouts").
                                        putExtra("SEARCH_VALUE1", title).
                                        putExtra("vacation_name", viewModel.getVacationNameCondition().getValue().getId()).
                                        putExtra("academic_id", EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue()) ? "" : viewModel.getAcademicCondition().getValue().getId()).
                                        putExtra("academic_name", EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue()) ? "" : viewModel.getAcademicCondition().getValue().getName()).
                                                putExtra("class_id", viewModel.getClassCondition().getValue().getId()).
                                                putExtra("class_name", viewModel.getClassCondition().getValue().getName()));
                            }
                        }
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        });
        // With a faculty argument the academic condition is preset; without one the academic and
        // major flags are turned off on the shared model.
        if (!EmptyUtil.isNullOrEmpty(facultyId)) {
            viewModel.getAcademicCondition().setValue(new SearchCondition(facultyId, facultyName, "academic"));
        } else {
            viewModel.isShowAcademic = false;
            viewModel.isShowMajor = false;

        }

        // With a class argument the class condition is set now; otherwise getMyBj fetches one
        // asynchronously and fires the search action itself when it arrives.
        if (!EmptyUtil.isNullOrEmpty(classId)) {
            viewModel.getClassCondition().setValue(new SearchCondition(classId, className, "class"));
        } else {
            getMyBj();
        }
        // If either value is missing, both are replaced with the start and end that
        // TimeUtils.getDateRange returns for 30 + 1, in the same format the filter sheet is given.
        if (start == null || end == null || EmptyUtil.isNullOrEmpty(start) || EmptyUtil.isNullOrEmpty(end)) {
            Map<String, String> stringStringMap = TimeUtils.getDateRange(30 + 1, "yyyy-MM-dd HH:mm:ss");
            viewModel.getStartCondition().setValue(new SearchCondition(stringStringMap.get("start"), stringStringMap.get("start"), "start"));
            viewModel.getEndCondition().setValue(new SearchCondition(stringStringMap.get("end"), stringStringMap.get("end"), "end"));
        } else {
            viewModel.getStartCondition().setValue(new SearchCondition(start, start, "start"));
            viewModel.getEndCondition().setValue(new SearchCondition(end, end, "end"));
        }
        // Fills the chips once before the first load so they reflect the conditions just set.
        mSearchAdapter.setInfoList(viewModel.getSearchLeaveDestResult());
        // Each time the shared search action is set to action, the chips are rebuilt and data
        // reloads from page 1. LiveData delivers every setValue, even a repeat of the same string,
        // so getMyBj can retrigger it.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), s -> {
            if ("action".equals(s)) {
                mSearchAdapter.setInfoList(viewModel.getSearchLeaveDestResult());
                refreshData(false);
            }
        });
        // Triggers the first load; the observer receives it once the view lifecycle is started. If
        // getMyBj is still pending, this load finds no class condition and only closes the
        // progress dialog, and the real load follows getMyBj's own setValue.
        viewModel.getSearchAction().setValue("action");
    }

    /**
     * Loads the leave counts for the current filters; the academic, major, class, grade and
     * vacation conditions each add a parameter only when set, and grade and vacation are added
     * only inside the class branch.
     */
    private void refreshData(boolean isLoadMore) {
        String studentLeaveUrl = ApiService.getStudentLeaveUrl("statistics/whereabouts/v1/count");
        KLog.d(studentLeaveUrl);
        // Only a load-more keeps the current page; every call in this file passes false, so page 1
        // is requested.
        if (!isLoadMore) {
            page = 1;
        }
        // Fixed page size of 120, newest first by createTime; every request in this file sends the
        // access token from JUtils.
        GetBuilder postStringBuilder = OkHttpUtils.get().
                addParams("pageNo", String.valueOf(page)).
                addParams("pageSize", "120").
                addParams("column", "createTime").
                addParams("order", "desc").
                addHeader("X-Access-Token", JUtils.getToken(requireContext())).
                url(studentLeaveUrl);
        // Copies the selected faculty into the fields used by the two follow-up requests; without
        // an academic condition the argument value, possibly empty, stays.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue())) {
            postStringBuilder.addParams("facultyId", viewModel.getAcademicCondition().getValue().getId());
            facultyId = viewModel.getAcademicCondition().getValue().getId();
            facultyName = viewModel.getAcademicCondition().getValue().getName();
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue())) {
            postStringBuilder.addParams("majorId", viewModel.getMajorCondition().getValue().getId());
        }
        // The class condition is required: without it no request is sent at all.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())) {
            postStringBuilder.addParams("classId", viewModel.getClassCondition().getValue().getId());
            classId = viewModel.getClassCondition().getValue().getId();
            className = viewModel.getClassCondition().getValue().getName();
            if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue())) {
                postStringBuilder.addParams("grade", viewModel.getGradeCondition().getValue().getId());
            }
            if (!EmptyUtil.isNullOrEmpty(viewModel.getVacationNameCondition().getValue())) {
                postStringBuilder.addParams("leaveName", viewModel.getVacationNameCondition().getValue().getId());
            }

            postStringBuilder.build().execute(new StringCallback() {
                                                  @Override
                                                  public void onError(Call call, Exception e, int id) {
                                                      ToastUtils.show(R.string.base_server);
                                                      ToolUtils.cancelProgressDialog();
                                                  }

                                                  @Override
                                                  public void onResponse(String response, int id) {
                                                      try {
                                                          // The follow-up requests start before this response
                                                          // is parsed, so they run even when the count result
                                                          // is unsuccessful or fails to parse; they read the
                                                          // facultyId and classId fields updated above.
                                                          getClassStudentList();
                                                          getClassInfo();
                                                          ToolUtils.cancelProgressDialog();
                                                          KLog.json("-------->", response);
                                                          // Only a successful response with a non-empty result
                                                          // replaces overallModel; otherwise the grid keeps
                                                          // its previous tiles, and parse errors are caught
                                                          // and printed.
                                                          JBaseResponse<LeaveOverallModel> baseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<LeaveOverallModel>>() {
                                                          }.getType());
                                                          if (baseResponse.getSuccess()) {
                                                              if (!EmptyUtil.isNullOrEmpty(baseResponse.getResult())) {
                                                                  overallModel = baseResponse.getResult();
                                                                  setView();
                                                              }
                                                          }
                                                      } catch (Exception e) {
                                                          e.printStackTrace();
                                                      }
                                                  }
                                              }
            );
        } else {
            // No class selected: only close any progress dialog, leaving the count grid and table
            // unchanged.
            ToolUtils.cancelProgressDialog();
        }
    }

    /**
     * 设置假期信息
     */
    private void setView() {
        // Builds the top grid: the accumulated total tile goes at index 0, which the grid click
        // handler treats as the unfiltered list, followed by one tile per type in server order.
        // For example, a total of 12 with types A at 5 and B at 7 gives three tiles: total 12, A
        // 5, B 7.
        if (!EmptyUtil.isNullOrEmpty(overallModel)) {
            NumberCountModel numberCountModel2 = new NumberCountModel("假期请假人数", "累计", overallModel.getTotalNum(), R.color.item_blue);
            List<NumberCountModel> list = getNumberCount(overallModel.getTypeList());
            list.add(0, numberCountModel2);
            mNumberAdapter.setInfoList(list);
        }
    }

    /**
     * Maps each server type entry to a black tile with its name and count and no subtitle,
     * returning a new mutable list so setView can insert the total tile in front.
     */
    private List<NumberCountModel> getNumberCount(List<LeaveOverallModel.TypeList> typeList) {
        List<NumberCountModel> numberCountModelList = new ArrayList<>();
        for (LeaveOverallModel.TypeList typeList1 : typeList) {
            numberCountModelList.add(new NumberCountModel(typeList1.getName(), "", typeList1.getNum(), R.color.black));
        }
        return numberCountModelList;
    }


    /**
     * Fetches the class record for the current faculty and class id; on success it stores
     * recordModel and tries setClassView, while errors only show a toast.
     */
    private void getClassInfo() {
        String graduateUrl = ApiService.getGraduateUrl("class/id");
        KLog.d(graduateUrl);
        OkHttpUtils.get().
                addParams("pageNo", "1").
                addParams("pageSize", "120").
                addParams("facultyId", facultyId).
                addParams("id", classId).
                addHeader("X-Access-Token", JUtils.getToken(requireContext())).
                url(graduateUrl).
                build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<AcademicRecordModel> baseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<AcademicRecordModel>>() {
                    }.getType());
                    if (baseResponse.getSuccess()) {
                        if (!EmptyUtil.isNullOrEmpty(baseResponse.getResult())) {
                            recordModel = baseResponse.getResult();
                            setClassView();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the first page of up to 120 students for the current faculty and class, filtered by
     * vacation and major when those conditions are set.
     */
    private void getClassStudentList() {
        String studentLeaveUrl = ApiService.getStudentLeaveUrl("statistics/whereabouts/v1/page");
        KLog.d(studentLeaveUrl);
        GetBuilder postStringBuilder = OkHttpUtils.get().
                addParams("pageNo", "1").
                addParams("pageSize", "120").
                addParams("facultyId", facultyId).
                addParams("classId", classId).
                addHeader("X-Access-Token", JUtils.getToken(requireContext())).
                url(studentLeaveUrl);
        if (!EmptyUtil.isNullOrEmpty(viewModel.getVacationNameCondition().getValue())) {
            postStringBuilder.addParams("leaveName", viewModel.getVacationNameCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue())) {
            postStringBuilder.addParams("majorId", viewModel.getMajorCondition().getValue().getId());
        }
        postStringBuilder.build().execute(new StringCallback() {
                                              @Override
                                              public void onError(Call call, Exception e, int id) {
                                                  ToastUtils.show(R.string.base_server);
                                              }

                                              @Override
                                              public void onResponse(String response, int id) {
                                                  try {
                                                      KLog.json("-------->", response);
                                                      JBaseResponse<BasePageModel<LeaveDestInfoModel>> baseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<LeaveDestInfoModel>>>() {
                                                      }.getType());
                                                      if (baseResponse.getSuccess()) {
                                                          if (!EmptyUtil.isNullOrEmpty(baseResponse.getResult())) {
                                                              // Replaces the student rows with the page's
                                                              // getRecordsX list and tries setClassView, which
                                                              // draws only if the class record is also present.
                                                              studentInfoModelList = baseResponse.getResult().getRecordsX();
                                                              setClassView();
                                                          }
                                                      }
                                                  } catch (Exception e) {
                                                      e.printStackTrace();
                                                  }
                                              }
                                          }
        );
    }

    /**
     * 设置假期信息
     */
    private void setClassView() {
        // Draws only when both the class record and a non-empty student list are present; since
        // getClassInfo and getClassStudentList each call this from their callbacks, whichever call
        // completes the pair draws the table.
        if (!EmptyUtil.isNullOrEmpty(recordModel) && !EmptyUtil.isNullOrEmpty(studentInfoModelList)) {
            recordModel.setExpend(true);

            //传入数据list
            List<String> stringList = new ArrayList<>();
            // Seven header titles; their order fixes the column positions used below, so the fill
            // loop, the fixed column and the widths must stay in step with it.
            stringList.add("学生姓名");
            stringList.add("学号");
            stringList.add("假期去向");
            stringList.add("交通方式");
            stringList.add("行程路线");
            stringList.add("离校时间");
            stringList.add("预计到达时间");

            //传入数据二维数组
            String[][] arrayDatas = new String[stringList.size()][studentInfoModelList.size()];

            // The array is indexed [column][row]: the first index matches a header position and
            // the second a student. Three students give a 7 by 3 array, with the third student's
            // number at arrayDatas[1][2].
            for (int i = 0; i < studentInfoModelList.size(); i++) {
                arrayDatas[0][i] = studentInfoModelList.get(i).getStudentId_dictText();
                arrayDatas[1][i] = studentInfoModelList.get(i).getStudentNum();
                arrayDatas[2][i] = studentInfoModelList.get(i).getVacationDestination_dictText();
                arrayDatas[3][i] = studentInfoModelList.get(i).getVehicle();
                arrayDatas[4][i] = studentInfoModelList.get(i).getItinerary();
                arrayDatas[5][i] = studentInfoModelList.get(i).getLeaveSchoolDate();
                arrayDatas[6][i] = studentInfoModelList.get(i).getArriveTime();
            }
            //实例化
            ArrayTableData datas = ArrayTableData.create("学生信息统计", stringList.toArray(new String[stringList.size()]), arrayDatas, null);
            // Column 0, the student name, is fixed; the destination and route columns, 2 and 4,
            // get a width of 240 each.
            datas.getColumns().get(0).setFixed(true);
            //设置列宽
            datas.getColumns().get(2).setWidth(240);
            datas.getColumns().get(4).setWidth(240);

            table.setTableData(datas);
            // Tapping any cell opens the portrait screen for that row's student, passing the ID
            // card under sfz; the row number indexes studentInfoModelList directly, which matches
            // because rows were filled in list order. Students without an ID card open nothing.
            table.getTableData().setOnItemClickListener(new TableData.OnItemClickListener() {
                @Override
                public void onClick(Column column, String value, Object o, int col, int row) {
                    try {
                        if (ToolUtils.isFastClickAction(1000)) {
                            if (!EmptyUtil.isNullOrEmpty(studentInfoModelList.get(row).getIdCard())) {
                                context.startActivity(new Intent(context, ShowStudentPortraitActivity.class).putExtra("sfz", studentInfoModelList.get(row).getIdCard()));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // With a class record but no students the table is emptied; with no class record the
            // previous table stays.
            if (!EmptyUtil.isNullOrEmpty(recordModel)) {
                table.setData(new ArrayList<>());
            }
        }
    }

    /**
     * Requests the charge-class list and, if any classes are returned, makes the first one the
     * class condition and fires the search action, which reloads through the observer set in
     * initViews; only an empty result is checked, not the success flag.
     */
    private void getMyBj() {

        String mRequestUrl = ApiService.getGraduateUrl("api/base/charge-class");
        KLog.d(mRequestUrl);
        OkHttpUtils.get()
                .url(mRequestUrl)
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
                            JBaseResponse<List<MyOwnClass>> baseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<MyOwnClass>>>() {
                            }.getType());
                            if (!EmptyUtil.isNullOrEmpty(baseResponse.getResult())) {
                                //获取班级
                                viewModel.getClassCondition().setValue(new SearchCondition(baseResponse.getResult().get(0).getId(), baseResponse.getResult().get(0).getName(), "class"));
                                viewModel.getSearchAction().setValue("action");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Only the filter icon is bound; it opens the filter sheet with the same arguments as a chip
     * tap.
     */
    @OnClick({R.id.ivFilter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivFilter:
                if (ToolUtils.isFastClickAction(view)) {
                    SearchLeaveDestFragment.getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset), "yyyy-MM-dd HH:mm:ss").show(getParentFragmentManager(), "");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset on every resume; the model is activity-scoped, so this flag persists across
        // fragments and is set back here each time this fragment returns.
        viewModel.isShowLeaveType = false;
    }

}
