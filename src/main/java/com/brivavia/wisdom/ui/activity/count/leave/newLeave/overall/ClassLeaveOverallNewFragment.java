/*
 * Shows leave statistics for one class: a grid of count tiles (a total plus one tile per leave
 * type) and, below it, the class record with its students' leave rows. The filter conditions live
 * in a StudentInfoViewModel scoped to the hosting activity. Arguments seed those conditions when
 * the view is created, the filter chips and the bottom sheet edit them, and each "action" value
 * posted on the model's search-action LiveData triggers a reload. refreshData sends the statistics
 * request only when a class condition is set, and its response starts the class-record and
 * student-list requests, whose two answers meet in setClassView. Tapping a tile opens the leave
 * list screen with the current filters, and tapping a student opens the portrait screen.
 */
package com.brivavia.wisdom.ui.activity.count.leave.newLeave.overall;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import com.brivavia.wisdom.ui.activity.count.adapter.ClassLeaveListAdapter;
import com.brivavia.wisdom.ui.activity.count.adapter.CountNumberListAdapter;
import com.brivavia.wisdom.ui.activity.count.model.AcademicRecordModel;
import com.brivavia.wisdom.ui.activity.count.model.LeaveInfoModel;
import com.brivavia.wisdom.ui.activity.count.model.LeaveOverallModel;
import com.brivavia.wisdom.ui.activity.count.model.NumberCountModel;
import com.brivavia.wisdom.ui.activity.count.sheet.SearchStudentInfoBottomSheetFragment;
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
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder.OnItemClickListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ClassLeaveOverallNewFragment extends Fragment {
    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;
    @BindView(R.id.bottomRecyclerView)
    RecyclerView bottomRecyclerView;
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    @BindView(R.id.ivFilter)
    ImageView ivFilter;

    private Context context;
    private SharedPreferences preferences;
    /**
     * Page number sent as pageNo. refreshData resets it to 1 whenever pullUp is false, and every
     * call in this file passes false.
     */
    private int page = 1;
    /**
     * Obtained from the activity's ViewModelProvider, so it is the same instance for any fragment
     * of that activity asking for StudentInfoViewModel, and filter state outlives this fragment's
     * view.
     */
    private StudentInfoViewModel viewModel;

    private SelectOptionListAdapter mSearchAdapter;
    private CountNumberListAdapter mNumberAdapter;
    private ClassLeaveListAdapter classCountListAdapter;
    /**
     * Faculty and class id/name start as the argument values. refreshData overwrites them with the
     * current conditions before getClassInfo and getClassStudentList read them as request
     * parameters.
     */
    private String facultyName;
    private String facultyId;
    private String classId;
    private String className;
    private String start;
    private String end;

    /**
     * Suffix appended to every tile label: "（人次）" for statistics type "1" and "（人）" otherwise. It
     * is updated in initConstants and again in refreshData before the tiles are built.
     */
    private String leaveCountTypeId;
    private String leaveCountTypeName;
    private String leaveCountType="（人次）";
    /**
     * Latest statistics result, read by setView. It is replaced only when a response succeeds with
     * a non-empty result.
     */
    private LeaveOverallModel overallModel;
    /**
     * Class record and student rows arrive from two separate requests in either order, so both are
     * kept here until setClassView can combine them.
     */
    private AcademicRecordModel recordModel;
    private List<LeaveInfoModel> studentInfoModelList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must happen on the inflated root before initViews touches any @BindView field in
        // onViewCreated.
        View root = inflater.inflate(R.layout.fragment_overall_count, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants must run first: initViews uses context and viewModel and reads the
        // argument fields it fills.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        // Read-only use of this preferences handle does not appear in the code shown here; it is
        // only opened.
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);

        // These visibility and clear flags are set on the shared model before any filter sheet
        // opens from this screen.
        viewModel.isAcademicCanClear = false;
        viewModel.isClassCanClear = false;
        viewModel.isShowStart = true;
        viewModel.isShowEnd = true;
        viewModel.isShowGrade = false;
        viewModel.isShowLeaveCountType = true;//学生请假弹窗显示类型

        // Bundle.getString(key, "") also returns "" when the stored value is null, so a null
        // classId passed to getNewInstance arrives here as "" and takes the getMyBj path later.
        if (getArguments() != null) {
            facultyId = getArguments().getString("academic_id", "");
            classId = getArguments().getString("class_id", "");
            className = getArguments().getString("class_name", "");
            facultyName = getArguments().getString("academic_name", "");
            start = getArguments().getString("start", "");
            end = getArguments().getString("end", "");
            leaveCountTypeId = getArguments().getString("leave_count_type", "");
            leaveCountTypeName = getArguments().getString("leave_count_type_name", "");
            // Statistics type from the arguments: "1" gives person-times, "2" gives persons, and
            // anything else, such as "" or "3", falls back to condition id "1" with the "（人次）"
            // suffix.
            if("1".equals(leaveCountTypeId)){
                viewModel.getLeaveCountTypeCondition().setValue(new SearchCondition(leaveCountTypeId, "人次统计", "leaveCountType"));
                leaveCountType="（人次）";
            }else if("2".equals(leaveCountTypeId)){
                viewModel.getLeaveCountTypeCondition().setValue(new SearchCondition(leaveCountTypeId, "人统计", "leaveCountType"));
                leaveCountType="（人）";
            }else {
                viewModel.getLeaveCountTypeCondition().setValue(new SearchCondition("1", "人次统计", "leaveCountType"));
                leaveCountType="（人次）";
            }
        }
    }

    private void initViews() {
        // The filter icon is hidden by default in the shared layout and is shown for this screen.
        ivFilter.setVisibility(View.VISIBLE);

        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        // These calls register the chip types this screen shows: academic, class, start date and
        // leave count type.
        mSearchAdapter.addSearchStatus("academic");
        mSearchAdapter.addSearchStatus("class");
        mSearchAdapter.addSearchStatus("start");
        mSearchAdapter.addSearchStatus("leaveCountType");

        // Deleting a chip removes that type's condition from the model, redraws the chips and
        // reloads. If the class chip is removed, refreshData sends nothing.
        mSearchAdapter.setOnDeleteItemClickListener(new OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View view, SearchCondition data, int position) {
                viewModel.deleteSearchCondition(data.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });

        mSearchAdapter.setOnItemClickListener(new OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View view, SearchCondition data, int position) {
                // Tapping a chip opens the same filter sheet as the filter icon, and only when the
                // click guard returns true.
                if (ToolUtils.isFastClick()) {
                    SearchStudentInfoBottomSheetFragment.getNewInstance("筛选",
                                    getString(R.string.dialog_negative), getString(R.string.base_reset), "yyyy-MM-dd HH:mm:ss")
                            .show(getParentFragmentManager(), "");
                }
            }
        });

        topRecyclerView.setPadding(0, 15, 0, 0);
        // Tiles sit in a three-column grid, with the total tile at position 0 followed by the
        // per-type tiles in the order built in setView.
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        topRecyclerView.setAdapter(mNumberAdapter = new CountNumberListAdapter(context));
        mNumberAdapter.setOnItemClickListener(new OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View view, NumberCountModel data, int position) {
                try {
                    if (ToolUtils.isFastClickAction(view)) {
                        // Position 0 is the total tile, so the list opens without a leave-type
                        // keyword and without the leave_count_type extras that the per-type branch
                        // adds.
                        if (position == 0) {
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.leave_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", data.getTitle())
                                    .putExtra("type", "INTENT_VALUE_LEAVE_LIST_INFO_NEW")
                                    .putExtra("start", viewModel.getStartCondition().getValue().getId())
                                    .putExtra("end", viewModel.getEndCondition().getValue().getId())
                                    .putExtra("academic_id", EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue()) ? "" : viewModel.getAcademicCondition().getValue().getId())
                                    .putExtra("academic_name", EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue()) ? "" : viewModel.getAcademicCondition().getValue().getName())
                                    .putExtra("class_id", viewModel.getClassCondition().getValue().getId())
                                    .putExtra("class_name", viewModel.getClassCondition().getValue().getName()));
                        } else {
                            String type = "";
                            // The keyword is picked from the tile position alone, not from the
                            // tapped data, so it follows the order the tiles were built in. For
                            // example, position 3 sends "活动", and a position above 8 leaves type
                            // empty and opens nothing.
                            switch (position) {
                                case 1:
                                    type = "病假";
                                    break;
                                case 2:
                                    type = "事假";
                                    break;
                                case 3:
                                    type = "活动";
                                    break;
                                case 4:
                                    type = "大赛";
                                    break;
                                case 5:
                                    type = "培训";
                                    break;
                                case 6:
                                    type = "假期";
                                    break;
                                case 7:
                                    type = "实习";
                                    break;
                                case 8:
                                    type = "其他";
                                    break;
                            }
                            if (!EmptyUtil.isNullOrEmpty(type)) {
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.leave_info_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", data.getTitle())
                                        .putExtra("type", "INTENT_VALUE_LEAVE_LIST_INFO_NEW")
                                        .putExtra("SEARCH_KEYWORD1", "type").putExtra("SEARCH_VALUE1", type)
                                        .putExtra("start", viewModel.getStartCondition().getValue().getId())
                                        .putExtra("end", viewModel.getEndCondition().getValue().getId())
                                        .putExtra("academic_id", EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue()) ? "" : viewModel.getAcademicCondition().getValue().getId())
                                        .putExtra("academic_name", EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue()) ? "" : viewModel.getAcademicCondition().getValue().getName())
                                        .putExtra("class_id", viewModel.getClassCondition().getValue().getId())
                                        .putExtra("class_name", viewModel.getClassCondition().getValue().getName())
                                        .putExtra("leave_count_type", viewModel.getLeaveCountTypeCondition().getValue().getId())
                                        .putExtra("leave_count_type_name", viewModel.getLeaveCountTypeCondition().getValue().getName()));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        bottomRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        bottomRecyclerView.setAdapter(classCountListAdapter = new ClassLeaveListAdapter(context));
        bottomRecyclerView.setPadding(0, 15, 0, 0);
        classCountListAdapter.setOnItemClickListener(new OnItemClickListener<AcademicRecordModel>() {
            @Override
            public void onItemClick(View view, AcademicRecordModel data, int position) {
                // Taps on the class row only pass through the click guard and start no action.
                ToolUtils.isFastClickAction(view);
            }
        });
        classCountListAdapter.setOnStudentItemClickListener(new OnItemClickListener<LeaveInfoModel>() {
            @Override
            public void onItemClick(View view, LeaveInfoModel data, int position) {
                if (ToolUtils.isFastClickAction(view)) {
                    // The portrait screen opens only for rows with a non-empty id card, passed
                    // under the extra "sfz".
                    if (!EmptyUtil.isNullOrEmpty(data.getIdCard()))
                        context.startActivity(new Intent(context, ShowStudentPortraitActivity.class).putExtra("sfz",data.getIdCard()));
                }
            }
        });

        // With no faculty id in the arguments, the academic and major filters are turned off on
        // the shared model instead of being seeded.
        if (!EmptyUtil.isNullOrEmpty(facultyId))
            viewModel.getAcademicCondition().setValue(new SearchCondition(facultyId, facultyName, "academic"));
        else {
            viewModel.isShowAcademic = false;
            viewModel.isShowMajor = false;
        }

        // Without a class id, getMyBj looks up a class asynchronously. Until it answers, the class
        // condition keeps whatever value the shared model already held, so the first reload may
        // send nothing.
        if (!EmptyUtil.isNullOrEmpty(classId)) {
            viewModel.getClassCondition().setValue(new SearchCondition(classId, className, "class"));
        } else {
            getMyBj();
        }

        if (!EmptyUtil.isNullOrEmpty(start) && !EmptyUtil.isNullOrEmpty(end)) {
            // Dates use the same string as both id and display name, in the "yyyy-MM-dd HH:mm:ss"
            // format the filter sheet is created with.
            viewModel.getStartCondition().setValue(new SearchCondition(start, start, "start"));
            viewModel.getEndCondition().setValue(new SearchCondition(end, end, "end"));
        } else {
            // The default range comes from TimeUtils.getDateRange with 31 and this format, read
            // back from the map keys "start" and "end".
            Map<String, String> map = TimeUtils.getDateRange(31, "yyyy-MM-dd HH:mm:ss");
            viewModel.getStartCondition().setValue(new SearchCondition(map.get("start"), map.get("start"), "start"));
            viewModel.getEndCondition().setValue(new SearchCondition(map.get("end"), map.get("end"), "end"));
        }

        // The chips are filled only after every seeded condition has been set, so they show the
        // argument or default values.
        mSearchAdapter.setInfoList(viewModel.getSearchResult());

        // Each "action" value, whether posted by the filter sheet, by getMyBj or by the line
        // below, redraws the chips from the model and reloads page 1. Other values are ignored.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), action -> {
            if ("action".equals(action)) {
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
        // Posting "action" once here starts the first load through the observer above, instead of
        // calling refreshData directly.
        viewModel.getSearchAction().setValue("action");
    }

    private void refreshData(boolean pullUp) {
        String url = ApiService.getStudentLeaveUrl("student_leave_statistics/leave_type_statistics");
        KLog.d(url);
        if (!pullUp) page = 1;//每次刷新取第一页数据
        // Up to 120 rows are requested, ordered by createTime descending, and the access token
        // comes from JUtils for every request in this screen.
        GetBuilder builder = OkHttpUtils.get().addParams("pageNo", String.valueOf(page)).addParams("pageSize", "120")
                .addParams("column", "createTime").addParams("order", "desc")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext())).url(url);
        // Faculty and major are optional parameters. The faculty values are copied into the fields
        // here because the follow-up requests read the fields, not the model.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue())) {
            builder.addParams("facultyId", viewModel.getAcademicCondition().getValue().getId());
            facultyId=viewModel.getAcademicCondition().getValue().getId();
            facultyName=viewModel.getAcademicCondition().getValue().getName();
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue()))
            builder.addParams("majorId", viewModel.getMajorCondition().getValue().getId());
        // Everything below depends on a class condition: grade, dates and statsType are sent only
        // inside this branch, and with no class the progress dialog is closed and no request is
        // made.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())) {
            builder.addParams("classId", viewModel.getClassCondition().getValue().getId());
            classId=viewModel.getClassCondition().getValue().getId();
            className=viewModel.getClassCondition().getValue().getName();
            if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue()))
                builder.addParams("grade", viewModel.getGradeCondition().getValue().getId());
            if (!EmptyUtil.isNullOrEmpty(viewModel.getStartCondition().getValue()))
                builder.addParams("startTime", viewModel.getStartCondition().getValue().getId());
            if (!EmptyUtil.isNullOrEmpty(viewModel.getEndCondition().getValue()))
                builder.addParams("endTime", viewModel.getEndCondition().getValue().getId());
            if (!EmptyUtil.isNullOrEmpty(viewModel.getLeaveCountTypeCondition().getValue())){
                builder.addParams("statsType", viewModel.getLeaveCountTypeCondition().getValue().getId());
                // Only id "1" keeps the person-times suffix. Any other statsType id, not just "2",
                // switches to "（人）".
                if("1".equals(viewModel.getLeaveCountTypeCondition().getValue().getId())){
                    leaveCountType="（人次）";
                }else {
                    leaveCountType="（人）";
                }
            }

            builder.build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // On failure only a toast is shown and the dialog closed. The tiles and class
                    // section keep their previous content.
                    ToastUtils.show(R.string.base_server);
                    ToolUtils.cancelProgressDialog();
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        // The two follow-up requests start on any response, before this body is
                        // parsed and whether or not it reports success, using the faculty and
                        // class values copied above.
                        getClassStudentList();
                        getClassInfo();
                        ToolUtils.cancelProgressDialog();
                        KLog.json("-------->", response);
                        JBaseResponse<LeaveOverallModel> jResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<LeaveOverallModel>>() {}.getType());
                        // The tiles are rebuilt only for a successful, non-empty result. Otherwise
                        // the previous overallModel and tiles stay.
                        if (jResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(jResponse.getResult())) {
                            overallModel = jResponse.getResult();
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

    private void setView(){
        // The total tile is built from totalNum with the blue colour and inserted at index 0,
        // ahead of the per-type tiles, which is why tile position 0 is treated as the total in the
        // click handler.
        if (!EmptyUtil.isNullOrEmpty(overallModel)){
            NumberCountModel numberCountModel = new NumberCountModel("请假"+leaveCountType, "累计", overallModel.getTotalNum(), R.color.item_blue);
            List<NumberCountModel> numberCountModels=getNumberCount(overallModel.getTypeList());
            numberCountModels.add(0,numberCountModel);
            mNumberAdapter.setInfoList(numberCountModels);
        }
    }

    /**
     * Each type becomes a tile labelled with its name plus the current suffix and carrying its
     * count and proportion. For example, name "事假" with suffix "（人）" gives "事假（人）". The list keeps
     * the server's type order.
     */
    private List<NumberCountModel> getNumberCount(List<LeaveOverallModel.TypeList> leaveCount){
        List<NumberCountModel> numberList=new ArrayList<>();
        for (LeaveOverallModel.TypeList typeList:leaveCount){
            numberList.add(new NumberCountModel(typeList.getName()+leaveCountType, "占比", typeList.getNum(), typeList.getProportion()));
        }
        return  numberList;
    }

    /**
     * 班级信息
     */
    private void getClassInfo() {
        // Looks up the class by the id in classId, with facultyId also sent. A successful result
        // replaces recordModel and redraws the class section.
        String url = ApiService.getGraduateUrl("class/id");
        KLog.d(url);
        OkHttpUtils.get().addParams("pageNo", "1").addParams("pageSize", "120")
                .addParams("facultyId", facultyId).addParams("id", classId)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext())).url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Errors only toast. recordModel keeps its earlier value, so setClassView may
                // later combine a new student list with an old class record.
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<AcademicRecordModel> jResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<AcademicRecordModel>>() {}.getType());
                    if (jResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(jResponse.getResult())) {
                        recordModel = jResponse.getResult();
                        setClassView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getClassStudentList(){
        // The student list is filtered only by faculty, class and the date conditions. statsType
        // is not sent, so it is the same for both statistics types.
        String url = ApiService.getStudentLeaveUrl("student_leave_statistics/student_page");
        KLog.d(url);
        // The earlier answer's students are dropped, so a class record answering first shows
        // none of them.
        studentInfoModelList = null;
        GetBuilder builder = OkHttpUtils.get().addParams("pageNo", "1").addParams("pageSize", "120")
                .addParams("facultyId", facultyId).addParams("classId", classId)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext())).url(url);

        if (!EmptyUtil.isNullOrEmpty(viewModel.getStartCondition().getValue()))
            builder.addParams("startTime", viewModel.getStartCondition().getValue().getId());
        if (!EmptyUtil.isNullOrEmpty(viewModel.getEndCondition().getValue()))
            builder.addParams("endTime", viewModel.getEndCondition().getValue().getId());

        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<BasePageModel<LeaveInfoModel>> jResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<LeaveInfoModel>>>() {}.getType());
                    if (jResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(jResponse.getResult())) {
                        // The rows come from getRecordsX of the page result. The list is replaced
                        // only on success, so after an error it stays null from the reset above.
                        studentInfoModelList=jResponse.getResult().getRecordsX();
                        setClassView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setClassView() {
        // Both the class record response and the student list response call this, in either order.
        // The student rows are attached only once both are present; otherwise the bare class
        // record is shown. The blank LeaveInfoModel goes at position 0 of a copy of the stored
        // list, so each call shows exactly one header row.
        if (!EmptyUtil.isNullOrEmpty(recordModel) && !EmptyUtil.isNullOrEmpty(studentInfoModelList)) {
            // The record is marked expanded only in the branch that attaches student rows.
            recordModel.setExpend(true);

            List<LeaveInfoModel> students = new ArrayList<>(studentInfoModelList);
            students.add(0,new LeaveInfoModel());
            recordModel.setStudentLeaveModelList(students);
            // The adapter always receives a single-element list holding this record.
            classCountListAdapter.setInfoList(Arrays.asList(recordModel));
        } else if (!EmptyUtil.isNullOrEmpty(recordModel)) classCountListAdapter.setInfoList(Arrays.asList(recordModel));
    }

    //获取我的班级
    private void getMyBj() {
        // Used only when no class id was passed in. The first class in the returned list becomes
        // the class condition, and "action" is posted so the observer redraws the chips and
        // reloads with it.
        String url = ApiService.getGraduateUrl("api/base/charge-class");
        KLog.d(url);
        OkHttpUtils.get().url(url).addHeader("X-Access-Token", JUtils.getToken(requireContext())).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);
                            JBaseResponse<List<MyOwnClass>> base = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<MyOwnClass>>>() {}.getType());
                            // An empty or missing list leaves the class condition unset and posts
                            // nothing, so the screen stays without statistics.
                            if (!EmptyUtil.isNullOrEmpty(base.getResult())) {
                                viewModel.getClassCondition().setValue(new SearchCondition(base.getResult().get(0).getId(), base.getResult().get(0).getName(), "class"));
                                viewModel.getSearchAction().setValue("action");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    @OnClick(R.id.ivFilter)
    public void onClick(View view) {
        // Opens the filter sheet titled "筛选" with the cancel and reset labels and the same date
        // format used for the default range. The id check and click guard both must pass.
        if (view.getId() == R.id.ivFilter) {
            if (ToolUtils.isFastClickAction(view)) {
                SearchStudentInfoBottomSheetFragment.getNewInstance("筛选",
                                getString(R.string.dialog_negative), getString(R.string.base_reset), "yyyy-MM-dd HH:mm:ss")
                        .show(getParentFragmentManager(), "");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume rather than once, so the leave-type filter is hidden again whenever
        // this fragment returns to the foreground.
        viewModel.isShowLeaveType=false;//学生请假界面隐藏请假类型筛选项
    }

    /**
     * Stores all eight values under the keys initConstants reads. A null value comes back there as
     * "", so passing null for classId makes the screen use getMyBj, and null dates fall back to
     * the default range.
     */
    public static ClassLeaveOverallNewFragment getNewInstance(String academicId, String academicName,
                                       String classId, String className,String start,String end,String leaveCountTypeId,String leaveCountTypeName) {
        Bundle bundle = new Bundle();
        ClassLeaveOverallNewFragment instance = new ClassLeaveOverallNewFragment();
        bundle.putString("academic_id", academicId);
        bundle.putString("academic_name", academicName);
        bundle.putString("class_id", classId);
        bundle.putString("class_name", className);
        bundle.putString("start", start);
        bundle.putString("end", end);
        bundle.putString("leave_count_type", leaveCountTypeId);
        bundle.putString("leave_count_type_name", leaveCountTypeName);
        instance.setArguments(bundle);
        return instance;
    }
}
