/*
 * Shows a statistics dashboard for one faculty: a three-column grid of count tiles, a list of
 * per-class records, and a horizontal row of active filter chips. The faculty comes either from
 * the fragment arguments or, when none is given, from a lookup request. Either way it is written
 * into the activity-scoped StudentInfoViewModel as the academic condition. refreshData reads every
 * condition from that view model and requests the stats endpoint, and setView turns the result
 * into tiles and records. Filter changes come back through the view model's search action, which
 * triggers a new refresh. Tile or record clicks open CountBaseFunctionActivity with the current
 * faculty and tile-specific filter pairs.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo;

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
import com.brivavia.wisdom.ui.activity.count.adapter.AcademicCountListAdapter;
import com.brivavia.wisdom.ui.activity.count.adapter.CountNumberListAdapter;
import com.brivavia.wisdom.ui.activity.count.model.AcademicRecordModel;
import com.brivavia.wisdom.ui.activity.count.model.NumberCountModel;
import com.brivavia.wisdom.ui.activity.count.model.StudentInfoOverallModel;
import com.brivavia.wisdom.ui.activity.count.sheet.SearchStudentInfoBottomSheetFragment;
import com.brivavia.wisdom.ui.activity.student.graduate.model.AcademicModel;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.SelectOptionListAdapter;
import com.brivavia.wisdom.utils.DividerItemDecoration;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 整体统计信息
 */
@Deprecated
public class StudentAcademicInfoOverallFragment extends Fragment {

    /**
     * The views below are injected by ButterKnife in onCreateView and are null until then, so
     * nothing may touch them before onViewCreated.
     */
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    @BindView(R.id.ivFilter)
    ImageView ivFilter;
    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;
    @BindView(R.id.bottomRecyclerView)
    RecyclerView bottomRecyclerView;

    private SharedPreferences preferences;
    /**
     * Obtained from the activity's ViewModelProvider, so it is shared with anything else in the
     * same activity that asks for it. All search conditions live there, not in this fragment.
     */
    private StudentInfoViewModel viewModel;
    private Context context;
    /**
     * A refresh that is not a load-more restarts at page 1. Every call in this class passes false,
     * so pageNo is sent as 1.
     */
    private int page = 1;
    private CountNumberListAdapter mNumberAdapter;
    /**
     * Holds the last successful stats result. It is replaced only when a response reports success
     * with a non-empty result, so a failed refresh leaves the previous tiles in place.
     */
    private StudentInfoOverallModel overallModel;

    private AcademicCountListAdapter academicCountListAdapter;
    private SelectOptionListAdapter mSearchAdapter;
    /**
     * The faculty carried into every launched activity. It is seeded from the arguments, then
     * overwritten by refreshData from the academic condition and by getXY from its lookup.
     */
    private String facultyId, facultyName;

    /**
     * The keys written here are the same ones initConstants reads back. Either value may be null,
     * and a null or empty id makes initViews look the faculty up itself.
     */
    public static StudentAcademicInfoOverallFragment getNewInstance(String academicId, String academicName) {
        Bundle mBundle = new Bundle();
        StudentAcademicInfoOverallFragment fragment = new StudentAcademicInfoOverallFragment();
        mBundle.putString("academic_id", academicId);
        mBundle.putString("academic_name", academicName);
        fragment.setArguments(mBundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_overall_count, container, false);
        // Binding here, before the view is returned, is what makes the annotated fields usable in
        // onViewCreated.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initConstants supplies context, viewModel and the faculty fields that
        // initViews needs, and initViews seeds the academic condition that refreshData checks.
        // When the faculty must be looked up, this first refresh finds no condition and returns at
        // once; getXY refreshes again when its answer arrives.
        initConstants();
        initViews();
        refreshData(false);
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // These flags are stored on the shared model rather than on this fragment, so they stay
        // set for every other reader of the model in the same activity.
        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        viewModel.isShowClass = false;
        viewModel.isAcademicCanClear = false;
        if (getArguments() != null) {
            // getString with a default yields an empty string when a key is absent. If there are
            // no arguments at all, both fields stay null.
            facultyId = getArguments().getString("academic_id", "");
            facultyName = getArguments().getString("academic_name", "");
        }
    }

    private void initViews() {
        ivFilter.setVisibility(View.VISIBLE);
        // A horizontal strip of chips, one per active search condition.
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        mSearchAdapter.addSearchStatus("academic");
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                // Deleting a chip removes the condition of that type from the shared model. It
                // then redraws the chips from what remains and refetches with the reduced filters.
                viewModel.deleteSearchCondition(item.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                // Tapping a chip body opens the same filter sheet as ivFilter, but only when
                // ToolUtils.isFastClick returns true. Any change is picked up through the search
                // action observer set up at the end of this method.
                if (ToolUtils.isFastClick()) {
                    SearchStudentInfoBottomSheetFragment
                            .getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset))
                            .show(getParentFragmentManager(), "");
                }
            }
        });

        topRecyclerView.setPadding(0, 15, 0, 0);
        // Three columns: setView supplies twelve tiles, giving four rows of three, with blank
        // filler tiles in the third column of row two and the last two cells of row four.
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        topRecyclerView.setAdapter(mNumberAdapter = new CountNumberListAdapter(context));
        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel item, int position) {
                try {
                    if (ToolUtils.isFastClickAction(itemView)) {
                        KLog.d("当前选中：" + position);

                        // Positions follow the order in which setView adds tiles. Positions 5, 10
                        // and 11 are the blank fillers and fall to default, so tapping them does
                        // nothing. Each case passes the faculty plus up to two SEARCH_KEYWORDn and
                        // SEARCH_VALUEn pairs that narrow the student list. Position 0 passes no
                        // pair.
                        switch (position) {
                            case 0: //在籍总人数
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.student_info_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                        .putExtra("academic_id", facultyId)
                                        .putExtra("academic_name", facultyName)
                                        .putExtra("type", "INTENT_VALUE_STUDENT_LIST_INFO"));
                                break;
                            // The registered tile narrows the list with state set to 2.
                            case 1: //注册总人数
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("academic_id", facultyId)
                                        .putExtra("academic_name", facultyName)
                                        .putExtra("SEARCH_KEYWORD1", "state").putExtra("SEARCH_VALUE1", "2")
                                        .putExtra("title", getString(R.string.student_info_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                        .putExtra("type", "INTENT_VALUE_STUDENT_LIST_INFO"));
                                break;
                            case 2: //本学期复学数
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("academic_id", facultyId)
                                        .putExtra("academic_name", facultyName)
                                        .putExtra("SEARCH_KEYWORD1", "backFlag").putExtra("SEARCH_VALUE1", "1")
                                        .putExtra("title", getString(R.string.student_info_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                        .putExtra("type", "INTENT_VALUE_STUDENT_LIST_INFO"));
                                break;
                            // Positions 3 and 6 differ only in the offCampus value: 0 here and 1
                            // for position 6.
                            case 3: //实际在校总人数
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("academic_id", facultyId)
                                        .putExtra("academic_name", facultyName)
                                        .putExtra("title", getString(R.string.student_info_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                        .putExtra("type", "INTENT_VALUE_STUDENT_LIST_INFO")
                                        .putExtra("SEARCH_KEYWORD1", "offCampus").putExtra("SEARCH_VALUE1", "0"));
                                break;
                            // Combines practiceFlag 1 with offCampus 0, so it is the only
                            // on-campus case that uses the second keyword pair.
                            case 4: //实习在校住宿生总人数
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("academic_id", facultyId)
                                        .putExtra("academic_name", facultyName)
                                        .putExtra("title", getString(R.string.student_info_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                        .putExtra("type", "INTENT_VALUE_STUDENT_LIST_INFO")
                                        .putExtra("SEARCH_KEYWORD1", "practiceFlag").putExtra("SEARCH_VALUE1", "1")
                                        .putExtra("SEARCH_KEYWORD2", "offCampus").putExtra("SEARCH_VALUE2", "0"));
                                break;
                            case 6: //离校总人数
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("academic_id", facultyId)
                                        .putExtra("academic_name", facultyName)
                                        .putExtra("title", getString(R.string.student_info_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                        .putExtra("type", "INTENT_VALUE_STUDENT_LIST_INFO")
                                        .putExtra("SEARCH_KEYWORD1", "offCampus").putExtra("SEARCH_VALUE1", "1"));
                                break;
                            // Positions 7, 8 and 9 all keep offCampus 1 and differ only in
                            // offCampusReason: 2, 1 and 3 respectively.
                            case 7: //普通请假离校
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("academic_id", facultyId)
                                        .putExtra("academic_name", facultyName)
                                        .putExtra("title", getString(R.string.student_info_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                        .putExtra("type", "INTENT_VALUE_STUDENT_LIST_INFO")
                                        .putExtra("SEARCH_KEYWORD1", "offCampus").putExtra("SEARCH_VALUE1", "1")
                                        .putExtra("SEARCH_KEYWORD2", "offCampusReason").putExtra("SEARCH_VALUE2", "2"));
                                break;
                            case 8: //实习离校
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("academic_id", facultyId)
                                        .putExtra("academic_name", facultyName)
                                        .putExtra("title", getString(R.string.student_info_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                        .putExtra("type", "INTENT_VALUE_STUDENT_LIST_INFO")
                                        .putExtra("SEARCH_KEYWORD1", "offCampus").putExtra("SEARCH_VALUE1", "1")
                                        .putExtra("SEARCH_KEYWORD2", "offCampusReason").putExtra("SEARCH_VALUE2", "1"));
                                break;
                            case 9: //休学离校
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("academic_id", facultyId)
                                        .putExtra("academic_name", facultyName)
                                        .putExtra("title", getString(R.string.student_info_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                        .putExtra("type", "INTENT_VALUE_STUDENT_LIST_INFO")
                                        .putExtra("SEARCH_KEYWORD1", "offCampus").putExtra("SEARCH_VALUE1", "1")
                                        .putExtra("SEARCH_KEYWORD2", "offCampusReason").putExtra("SEARCH_VALUE2", "3"));
                                break;
                            default:
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        bottomRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // A vertical list of per-class records from the stats result.
        bottomRecyclerView.setAdapter(academicCountListAdapter = new AcademicCountListAdapter(context));
        bottomRecyclerView.setPadding(0, 15, 0, 0);
        academicCountListAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<AcademicRecordModel>() {
            @Override
            public void onItemClick(View itemView, AcademicRecordModel item, int position) {
                // A record click opens the class-level view for that record's id and name,
                // together with the current faculty.
                if (ToolUtils.isFastClickAction(itemView)) {
                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                            .putExtra("title", "班级学生信息统计")
                            .putExtra("type", "INTENT_VALUE_CLASS_STUDENT_INFO")
                            .putExtra("academic_id", facultyId)
                            .putExtra("academic_name", facultyName)
                            .putExtra("class_id", item.getId())
                            .putExtra("class_name", item.getName()));
                }
            }
        });


        // With a faculty in the arguments, it becomes the academic condition straight away.
        // Otherwise the academic chip is turned off through isShowAcademic, and getXY fetches the
        // faculty asynchronously.
        if (!EmptyUtil.isNullOrEmpty(facultyId)) {
            viewModel.getAcademicCondition().setValue(new SearchCondition(facultyId, facultyName, "academic"));
        } else {
            viewModel.isShowAcademic = false;
            getXY();
        }
        // Drawn from whatever conditions the shared model holds now. While getXY is pending, this
        // may lack the academic chip until its response calls setInfoList again.
        mSearchAdapter.setInfoList(viewModel.getSearchResult());
        // Observed with the view lifecycle owner, so the observer goes away with the view and is
        // not stacked when the view is recreated. Only the value "action" redraws the chips and
        // refetches; any other value is ignored.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), s -> {
            if ("action".equals(s)) {
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
    }

    private void refreshData(boolean isLoadMore) {
        String url = ApiService.getGraduateUrl("statistics/student/stats");
        KLog.d(url);
        if (!isLoadMore) {
            page = 1;
        }
        // The dialog is shown before the condition check, so every exit below cancels it: the
        // early return, onError and onResponse.
        ToolUtils.showProgressDialog(context, getString(R.string.refresh_loading));
        // Paging and sort parameters go out on every request. pageSize is fixed at 20, and the
        // token travels as the X-Access-Token header.
        GetBuilder builder = OkHttpUtils.get()
                .addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", "20")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .addParams("column", "createTime")
                .addParams("order", "desc")
                .url(url);

        // With no academic condition, nothing is requested, because the request is only ever sent
        // with a facultyId. This is the normal outcome of the first refresh while getXY is still
        // looking the faculty up.
        if (EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue())) {
            ToolUtils.cancelProgressDialog();
            return;
        } else {
            //含筛选的参数
            builder.addParams("facultyId", viewModel.getAcademicCondition().getValue().getId());
            // Copied back so that intents launched by tile and record clicks carry the faculty
            // currently filtered on. This can differ from the fragment arguments once the
            // condition changes.
            facultyId = viewModel.getAcademicCondition().getValue().getId();
            facultyName = viewModel.getAcademicCondition().getValue().getName();
        }
        // Major, class and grade are optional. Each is added only when its condition in the shared
        // model is set, and it is sent as that condition's id.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue())) {
            builder.addParams("majorId", viewModel.getMajorCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())) {
            builder.addParams("classId", viewModel.getClassCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue())) {
            builder.addParams("grade", viewModel.getGradeCondition().getValue().getId());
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
                    ToolUtils.cancelProgressDialog();
                    KLog.json("-------->", response);
                    // The TypeToken keeps the generic argument, so Gson builds a
                    // StudentInfoOverallModel inside the wrapper. The raw JBaseResponse then needs
                    // the explicit casts below.
                    Type responseType = new TypeToken<JBaseResponse<StudentInfoOverallModel>>() {
                    }.getType();
                    JBaseResponse responseData = GsonUtils.fromJson(response, responseType);
                    // A response that parses but reports failure or an empty result leaves the
                    // screen as it was. Parse and other failures end in the catch, which only
                    // prints, with no toast, unlike onError.
                    if (responseData.getSuccess() && !EmptyUtil.isNullOrEmpty((StudentInfoOverallModel) responseData.getResult())) {
                        overallModel = (StudentInfoOverallModel) responseData.getResult();
                        setView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setView() {
        if (!EmptyUtil.isNullOrEmpty(overallModel)) {
            // Tile order fixes the positions handled by the click switch in initViews, so
            // reordering or inserting a tile here must be mirrored there. model7, model12 and
            // model13 are empty fillers at positions 5, 10 and 11.
            List<NumberCountModel> numberList = new ArrayList<NumberCountModel>();
            NumberCountModel model1 = new NumberCountModel("在籍总人数", "", overallModel.getOverall().getHaveSchoolStateNum(), R.color.item_blue);
            NumberCountModel model2 = new NumberCountModel("注册总人数", "累计", overallModel.getOverall().getRegisterNum(), R.color.black);
            NumberCountModel model3 = new NumberCountModel("本学期复学数(含)", "", overallModel.getOverall().getBackNum(), R.color.black);
            // This longer overload also takes the value of the matching ratio getter after the
            // count. The first three tiles use the shorter overload with a subtitle and no ratio.
            NumberCountModel model5 = new NumberCountModel(false, true, "实际在校总人数", "占比", overallModel.getOverall().getTotalOnCampus(), overallModel.getOverall().getTotalOnCampusRatio(), R.color.item_blue);
            NumberCountModel model6 = new NumberCountModel(false, true, "实习在校住宿数（含）", "占比", overallModel.getOverall().getInternshipOnCampus(), overallModel.getOverall().getInternshipOnCampusRatio(), R.color.black);
            NumberCountModel model7 = new NumberCountModel("", "", "", "", R.color.black);
            NumberCountModel model8 = new NumberCountModel(false, true, "离校总人数", "占比", overallModel.getOverall().getTotalOffCampus(), overallModel.getOverall().getTotalOffCampusRatio(), R.color.item_blue);
            NumberCountModel model9 = new NumberCountModel(false, true, "普通请假离校数", "占比", overallModel.getOverall().getTotalLeaveOffCampus(), overallModel.getOverall().getTotalLeaveOffCampusRatio(), R.color.black);
            NumberCountModel model10 = new NumberCountModel(false, true, "实习请假离校数", "占比", overallModel.getOverall().getInternshipOffCampus(), overallModel.getOverall().getInternshipOffCampusRatio(), R.color.black);
            NumberCountModel model11 = new NumberCountModel(false, true, "休学离校数", "占比", overallModel.getOverall().getSuspensionOffCampus(), overallModel.getOverall().getSuspensionOffCampusRatio(), R.color.black);
            NumberCountModel model12 = new NumberCountModel("", "", "", "", R.color.black);
            NumberCountModel model13 = new NumberCountModel("", "", "", "", R.color.black);
            numberList.add(model1);
            numberList.add(model2);
            numberList.add(model3);
            numberList.add(model5);
            numberList.add(model6);
            numberList.add(model7);
            numberList.add(model8);
            numberList.add(model9);
            numberList.add(model10);
            numberList.add(model11);
            numberList.add(model12);
            numberList.add(model13);
            mNumberAdapter.setInfoList(numberList);


            // Only the first record starts expanded. The guard keeps get(0) from being called on
            // an empty list.
            if (!EmptyUtil.isNullOrEmpty(overallModel.getRecords())) {
                overallModel.getRecords().get(0).setExpend(true);
            }
            // The records are handed to the adapter as returned, replacing the previous list.
            academicCountListAdapter.setInfoList(overallModel.getRecords());
        }
    }

    /**
     * Looks up the faculty for the current token when none was passed in. The token goes into the
     * URL built by ApiService.getLeaveUrl rather than into a header. No progress dialog is shown,
     * and an error only toasts, so in that case no stats request is made.
     */
    private void getXY() {
        String url = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "get_my_academic", JUtils.getToken(context));
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // The same TypeToken approach as in refreshData, here wrapping an
                    // AcademicInfoModel in BaseTRes.
                    Type responseType = new TypeToken<BaseTRes<AcademicInfoModel>>() {
                    }.getType();
                    BaseTRes responseData = GsonUtils.fromJson(response, responseType);
                    // The academic looked up here becomes the filter condition and is also
                    // published through academicCallback. Any failure, such as missing data in the
                    // response, ends in the catch, which shows a toast; no stats are requested.
                    viewModel.getAcademicCondition().setValue(new SearchCondition(((AcademicInfoModel) responseData.getData()).getId(), ((AcademicInfoModel) responseData.getData()).getTitle(), "academic"));
                    // The fields must be set before academicCallback, which is built from them on
                    // the next line.
                    StudentAcademicInfoOverallFragment.this.facultyId = ((AcademicInfoModel) responseData.getData()).getId();
                    StudentAcademicInfoOverallFragment.this.facultyName = ((AcademicInfoModel) responseData.getData()).getTitle();
                    viewModel.academicCallback.setValue(new AcademicModel(facultyId, facultyName));
                    // Redraws the chips now that the academic condition exists, then refreshes.
                    // This time the condition check in refreshData passes.
                    mSearchAdapter.setInfoList(viewModel.getSearchResult());
                    refreshData(false);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(R.string.base_server);
                }
            }
        });
    }

    /**
     * Bound by ButterKnife to ivFilter, which initViews makes visible. Each accepted tap creates a
     * fresh sheet and shows it with an empty tag on the parent fragment manager.
     */
    @OnClick({R.id.ivFilter})
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.ivFilter:
                if (ToolUtils.isFastClickAction(v))
                    SearchStudentInfoBottomSheetFragment
                            .getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset))
                            .show(getParentFragmentManager(), "");
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
