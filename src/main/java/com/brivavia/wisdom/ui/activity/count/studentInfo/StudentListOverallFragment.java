/*
 * Shows a student statistics screen: a three-column grid of counts fetched from the list-stats
 * endpoint, filter chips built from an activity-scoped view model, and a paged student list of 20
 * per page below it. When the view is created, the arguments seed the faculty and class conditions
 * and up to two extra query pairs. getCountData then requests the counts and, on every delivered
 * response, reloads page 1 of the list. Tapping a grid cell replaces the extra query pairs and
 * reloads the list, while removing a chip or a search action from the view model reloads both. The
 * list switches between two adapters depending on whether the second query value is "3".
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
import android.widget.LinearLayout;
import android.widget.TextView;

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

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.bean.model.BasePageModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.count.adapter.CountNumberListAdapter;
import com.brivavia.wisdom.ui.activity.count.adapter.StudentStateInfoListAdapter;
import com.brivavia.wisdom.ui.activity.count.adapter.StudentSuspendInfoListAdapter;
import com.brivavia.wisdom.ui.activity.count.model.NumberCountModel;
import com.brivavia.wisdom.ui.activity.count.model.OverAllNumberModel;
import com.brivavia.wisdom.ui.activity.count.model.StudentInfoModel;
import com.brivavia.wisdom.ui.activity.count.sheet.SearchStudentInfoBottomSheetFragment;
import com.brivavia.wisdom.ui.activity.student.info.newInfo.ShowStudentPortraitActivity;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

/**
 * Create instances through getNewInstance so the argument keys read in initConstants are present;
 * without arguments, the conditions and query pairs stay null.
 */
public class StudentListOverallFragment extends Fragment {

    private Context context;

    /**
     * One-based page number sent as pageNo. Any non-paging list load resets it to 1, and it is
     * written to tvPageNumber before each request.
     */
    private int page = 1;

    /**
     * Last successful stats result. It is replaced only when a response succeeds with a non-empty
     * result, and setView renders it.
     */
    private OverAllNumberModel overallModel;
    private CountNumberListAdapter mNumberAdapter;
    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;
    @BindView(R.id.tvContent1)
    TextView tvContent1;
    @BindView(R.id.tvContent2)
    TextView tvContent2;
    @BindView(R.id.tvContent3)
    TextView tvContent3;
    @BindView(R.id.tvContent4)
    TextView tvContent4;

    @BindView(R.id.bottomRecyclerView)
    RecyclerView bottomRecyclerView;

    @BindView(R.id.ivFilter)
    ImageView ivFilter;
    @BindView(R.id.tvPageNumber)
    TextView tvPageNumber;

    @BindView(R.id.llListBackground)
    LinearLayout llListBackground;

    private SelectOptionListAdapter mSearchAdapter;
    /**
     * Current page of students, given to both list adapters. setClassView may insert a blank first
     * entry into it.
     */
    private List<StudentInfoModel> studentInfoModelList;
    private StudentStateInfoListAdapter studentListAdapter;
    // 潜在休学学生
    private StudentSuspendInfoListAdapter studentSuspendListAdapter;
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;

    /**
     * Scoped to the activity, so its filter conditions outlive this fragment's view and are shared
     * with any other fragment of the same activity that requests it.
     */
    private StudentInfoViewModel viewModel;
    private SharedPreferences preferences;

    /**
     * Starts from the arguments, then is overwritten with the view model's condition id whenever a
     * request is built.
     */
    private String facultyId;
    private String facultyName;

    /**
     * Like facultyId, it is replaced by the view model's class condition id on each request.
     */
    private String classId;
    private String className;

    /**
     * Up to two extra query-parameter pairs for the student list request; a pair is sent only when
     * its key is not empty. The arguments set the initial pairs, and each grid tap clears and
     * reassigns them.
     */
    private String searchKeyword1;
    private String searchValue1;
    private String searchKeyword2;
    private String searchValue2;

    /**
     * Title of the grid cell to highlight when the screen first appears.
     */
    private String itemTitle;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_overall_count_list, container, false);
        // Views must be bound here, before onViewCreated touches any annotated field.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: initConstants sets the context and view model that initViews uses, and
        // initViews seeds the faculty and class conditions that getCountData reads.
        initConstants();
        initViews();
        getCountData();
    }

    private void initConstants() {
        this.context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);

        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        viewModel.isAcademicCanClear = false;
        viewModel.isClassCanClear = false;

        // A missing key and an explicit null value both fall back to an empty string, so these
        // fields are never null once arguments exist.
        if(getArguments() != null) {
            facultyId = getArguments().getString("academic_id", "");
            classId = getArguments().getString("class_id", "");

            className = getArguments().getString("class_name", "");
            facultyName = getArguments().getString("academic_name", "");

            searchKeyword1 = getArguments().getString("SEARCH_KEYWORD1", "");
            searchValue1 = getArguments().getString("SEARCH_VALUE1", "");
            searchKeyword2 = getArguments().getString("SEARCH_KEYWORD2", "");
            searchValue2 = getArguments().getString("SEARCH_VALUE2", "");

            itemTitle = getArguments().getString("DIALOG_CONTENT_TITLE", "");
        }
    }

    private void initViews() {
        ivFilter.setVisibility(View.VISIBLE);

        //搜索
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        mSearchAdapter = new SelectOptionListAdapter();
        filterRecyclerView.setAdapter(mSearchAdapter);

        mSearchAdapter.addSearchStatus("academic");
        mSearchAdapter.addSearchStatus("class");

        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                //1、清除当前搜索信息
                viewModel.deleteSearchCondition(item.getType());

                //2、重新加载数据
                mSearchAdapter.setInfoList(viewModel.getSearchResult());

                // After the condition is removed, the chips are rebuilt from the remaining
                // conditions and the counts reload, which in turn reloads page 1 of the list.
                getCountData();
            }
        });

        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                // Debounces taps before opening the filter sheet, which gets a title plus the
                // negative and reset button labels.
                if (ToolUtils.isFastClick()){
                    SearchStudentInfoBottomSheetFragment
                            .getNewInstance("筛选", getString(R.string.dialog_negative),
                                    getString(R.string.base_reset)).show(getParentFragmentManager(), "");
                }
            }
        });

        //数量计算
        topRecyclerView.setPadding(0, 15, 0, 0);

        // Three columns, so the twelve cells from setView form four rows, and adapter positions
        // map directly to the switch cases below.
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        mNumberAdapter = new CountNumberListAdapter(context);
        topRecyclerView.setAdapter(mNumberAdapter);

        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel item, int position) {

                // All four fields are cleared first, so a tap never carries over the previous
                // cell's pairs; cases that set only the first pair leave the second empty and
                // unsent.
                searchKeyword1 = "";
                searchValue1 = "";
                searchKeyword2 = "";
                searchValue2 = "";

                // Positions 5, 10 and 11 are the blank cells from setView and match no case, so
                // they make no request. Example: position 7 sends offCampus=1 and
                // offCampusReason=2 in addition to the view-model conditions.
                switch (position) {
                    case 0:
                        getClassStudentList(false);
                        break;
                    case 1:
                        searchKeyword1 = "state";
                        searchValue1 = "2";
                        getClassStudentList(false);
                        break;
                    case 2:
                        searchKeyword1 = "backFlag";
                        searchValue1 = "1";
                        getClassStudentList(false);
                        break;
                    case 3:
                        searchKeyword1 = "offCampus";
                        searchValue1 = "0";
                        getClassStudentList(false);
                        break;
                    case 4:
                        searchKeyword1 = "practiceFlag";
                        searchValue1 = "1";
                        searchKeyword2 = "offCampus";
                        searchValue2 = "0";
                        getClassStudentList(false);
                        break;
                    case 6:
                        searchKeyword1 = "offCampus";
                        searchValue1 = "1";
                        getClassStudentList(false);
                        break;
                    case 7:
                        searchKeyword1 = "offCampus";
                        searchValue1 = "1";
                        searchKeyword2 = "offCampusReason";
                        searchValue2 = "2";
                        getClassStudentList(false);
                        break;
                    case 8:
                        searchKeyword1 = "offCampus";
                        searchValue1 = "1";
                        searchKeyword2 = "offCampusReason";
                        searchValue2 = "1";
                        getClassStudentList(false);
                        break;
                    // Among the grid taps, only this case sets the second value to "3", which
                    // makes setClassView show the suspension adapter.
                    case 9:
                        searchKeyword1 = "offCampus";
                        searchValue1 = "1";
                        searchKeyword2 = "offCampusReason";
                        searchValue2 = "3";
                        getClassStudentList(false);
                        break;
                }

                // Runs for every position, including those without a case, so even a blank cell
                // moves the highlight to its empty title.
                mNumberAdapter.setSelectTitle(item.getTitle());
            }
        });

        mNumberAdapter.setSelectTitle(itemTitle);

        //列表
        bottomRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Both adapters are built once; after each load, setClassView picks which one the bottom
        // list shows, starting with the plain student list.
        studentSuspendListAdapter = new StudentSuspendInfoListAdapter(context);
        studentListAdapter = new StudentStateInfoListAdapter(context);

        bottomRecyclerView.setAdapter(studentListAdapter);
        bottomRecyclerView.setPadding(0, 15, 0, 0);
        bottomRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));

        // 潜在休学学生
        studentSuspendListAdapter.setShowFirstRow(true);
        // This adapter is told to show its first row, and setClassView inserts a blank model at
        // index 0 before handing it the list.
        studentSuspendListAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<StudentInfoModel>() {
            @Override
            public void onItemClick(View itemView, StudentInfoModel item, int position) {
                // A tap opens the portrait screen only after the debounce check passes and the
                // student has a non-empty id card value, which is passed as the sfz extra.
                if (ToolUtils.isFastClickAction(itemView) && !EmptyUtil.isNullOrEmpty(item.getIdCard())) {
                    context.startActivity(new Intent(context, ShowStudentPortraitActivity.class)
                            .putExtra("sfz", item.getIdCard()));
                }
            }
        });

        // 学生学籍
        studentListAdapter.setShowFirstRow(false);
        studentListAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<StudentInfoModel>() {
            @Override
            public void onItemClick(View itemView, StudentInfoModel item, int position) {
                if (ToolUtils.isFastClickAction(itemView) && !EmptyUtil.isNullOrEmpty(item.getIdCard())) {
                    context.startActivity(new Intent(context, ShowStudentPortraitActivity.class)
                            .putExtra("sfz", item.getIdCard()));
                }
            }
        });

        // 加载传入的系部和班级条件
        if (!EmptyUtil.isNullOrEmpty(facultyId)) {
            // These writes happen before the first getCountData call, so the first counts request
            // and list request both include the passed faculty and class ids.
            viewModel.getAcademicCondition().setValue(new SearchCondition(
                    facultyId, facultyName, "academic"));
        }
        if (!EmptyUtil.isNullOrEmpty(classId)) {
            viewModel.getClassCondition().setValue(new SearchCondition(
                    classId, className, "class"));
        }

        // Builds the chips from the conditions seeded above.
        mSearchAdapter.setInfoList(viewModel.getSearchResult());
        // Observed with the view lifecycle so the callback stops once the view is destroyed. Only
        // the exact value "action" triggers a chip refresh and reload.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), action -> {
            if ("action".equals(action)) {
                mSearchAdapter.setInfoList(viewModel.getSearchResult());

                getCountData();
            }
        });

        tvContent1.setText("学生名称");
        tvContent2.setText("系部");
        tvContent3.setText("学号");
        tvContent4.setText("在校状态");

        tvContent1.setTextColor(ColorUtils.getColor(R.color.gray2));
        tvContent2.setTextColor(ColorUtils.getColor(R.color.gray2));
        tvContent3.setTextColor(ColorUtils.getColor(R.color.gray2));
        tvContent4.setTextColor(ColorUtils.getColor(R.color.gray2));

        tvContent4.setVisibility(View.VISIBLE);
        // setClassView hides this styled container whenever the suspension adapter is shown.
        llListBackground.setBackgroundResource(R.color.white);
    }

    /**
     * Requests the aggregate counts using the same view-model conditions as the list, with a fixed
     * page size of 120, a fixed sort and no pageNo. Each present condition adds one parameter, and
     * the faculty and class ids are also copied back into the fields.
     */
    private void getCountData() {

        String url = ApiService.getGraduateUrl("student/student/list-stats");

        KLog.d(url);

        GetBuilder getBuilder = OkHttpUtils.get()
                .addParams("pageSize", "120")
                .addParams("column", "createTime")
                .addParams("order", "desc")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);

        if (!EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue())) {
            getBuilder.addParams("facultyId", viewModel.getAcademicCondition().getValue().getId());
            facultyId = viewModel.getAcademicCondition().getValue().getId();
        }

        if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue())) {
            getBuilder.addParams("majorId", viewModel.getMajorCondition().getValue().getId());
        }

        if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())) {
            getBuilder.addParams("classId", viewModel.getClassCondition().getValue().getId());
            classId = viewModel.getClassCondition().getValue().getId();
        }

        if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue())) {
            getBuilder.addParams("grade", viewModel.getGradeCondition().getValue().getId());
        }

        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // A failed request only shows a toast; the list is not reloaded and the grid keeps
                // its previous cells.
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    // Page 1 of the list reloads before parsing, so it runs for any delivered
                    // response, even one whose stats body fails to parse or reports failure.
                    getClassStudentList(false);

                    JBaseResponse rs = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<OverAllNumberModel>>() {
                    }.getType());

                    // The grid is redrawn only for a successful, non-empty result; otherwise the
                    // old counts stay.
                    if (rs.getSuccess()) {
                        if (!EmptyUtil.isNullOrEmpty((OverAllNumberModel) rs.getResult())) {
                            overallModel = (OverAllNumberModel) rs.getResult();

                            setView();
                        }
                    }
                } catch (Exception e) {
                    // Parse and cast errors are only logged.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds twelve cells in a fixed order and replaces the grid's data. Cells 0 to 2 use the
     * plain constructor, cells 3, 4 and 6 to 9 also carry a ratio, and cells 5, 10 and 11 are
     * built from empty strings to pad the three-column rows.
     */
    private void setView(){
        if(!EmptyUtil.isNullOrEmpty(overallModel)) {
            NumberCountModel model1 = new NumberCountModel("在籍总人数",
                    "", overallModel.getHaveSchoolStateNum(), R.color.item_blue);

            NumberCountModel model2 = new NumberCountModel("注册总人数",
                    "累计", overallModel.getRegisterNum(), R.color.black);

            NumberCountModel model3 = new NumberCountModel("本学期复学数(含)",
                    "", overallModel.getBackNum(), R.color.black);

            NumberCountModel model4 = new NumberCountModel(false, true, "实际在校总人数",
                    "占比", overallModel.getTotalOnCampus(),
                    overallModel.getTotalOnCampusRatio(), R.color.item_blue);

            NumberCountModel model5 = new NumberCountModel(false, true, "实习在校住宿数（含）",
                    "占比", overallModel.getInternshipOnCampus(),
                    overallModel.getInternshipOnCampusRatio(), R.color.black);

            NumberCountModel model6 = new NumberCountModel("", "", "", "", R.color.black);

            NumberCountModel model7 = new NumberCountModel(false, true, "离校总人数",
                    "占比", overallModel.getTotalOffCampus(),
                    overallModel.getTotalOffCampusRatio(), R.color.item_blue);

            NumberCountModel model8 = new NumberCountModel(false, true, "普通请假离校数",
                    "占比", overallModel.getTotalLeaveOffCampus(),
                    overallModel.getTotalLeaveOffCampusRatio(), R.color.black);

            NumberCountModel model9 = new NumberCountModel(false, true, "实习请假离校数",
                    "占比", overallModel.getInternshipOffCampus(),
                    overallModel.getInternshipOffCampusRatio(), R.color.black);

            NumberCountModel model10 = new NumberCountModel(false, true, "休学离校数",
                    "占比", overallModel.getSuspensionOffCampus(),
                    overallModel.getSuspensionOffCampusRatio(), R.color.black);

            NumberCountModel model11 = new NumberCountModel("", "", "", "", R.color.black);

            NumberCountModel model12 = new NumberCountModel("", "", "", "", R.color.black);

            mNumberAdapter.setInfoList(Arrays.asList(model1, model2, model3, model4, model5, model6,
                    model7, model8, model9, model10, model11, model12));
        }
    }

    /**
     * Loads one page of 20 students. If isNextPage is false, page resets to 1; if true, it keeps
     * the value onClick already changed. Conditions come from the view model as in getCountData,
     * followed by up to two extra pairs; for example, keyword "state" with value "2" adds state=2.
     */
    private void getClassStudentList(boolean isNextPage) {

        String url = ApiService.getGraduateUrl("student/student/list/register");

        KLog.d(url);

        if (!isNextPage) {
            page = 1;
        }

        tvPageNumber.setText(String.valueOf(page));

        // The dialog is closed in both callbacks, and on success it closes before parsing, so a
        // parse error cannot leave it open.
        ToolUtils.showProgressDialog(context, getString(R.string.refresh_loading));

        GetBuilder getBuilder = OkHttpUtils.get()
                .addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", "20")
                .addParams("column", "createTime")
                .addParams("order", "desc")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);

        if (!EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue())) {
            getBuilder.addParams("facultyId", viewModel.getAcademicCondition().getValue().getId());
            facultyId = viewModel.getAcademicCondition().getValue().getId();
        }

        if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue())) {
            getBuilder.addParams("majorId", viewModel.getMajorCondition().getValue().getId());
        }

        if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())) {
            getBuilder.addParams("classId", viewModel.getClassCondition().getValue().getId());
            classId = viewModel.getClassCondition().getValue().getId();
        }

        if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue())) {
            getBuilder.addParams("grade", viewModel.getGradeCondition().getValue().getId());
        }

        if (!EmptyUtil.isNullOrEmpty(searchKeyword1)) {
            getBuilder.addParams(searchKeyword1, searchValue1);

            KLog.d(searchKeyword1 + " " + searchValue1);
        }

        if (!EmptyUtil.isNullOrEmpty(searchKeyword2)) {
            getBuilder.addParams(searchKeyword2, searchValue2);

            KLog.d(searchKeyword2 + " " + searchValue2);
        }

        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.show(R.string.base_server);

                ToolUtils.cancelProgressDialog();
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    ToolUtils.cancelProgressDialog();

                    KLog.json("-------->", response);

                    JBaseResponse rs = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<StudentInfoModel>>>() {
                    }.getType());

                    // A failed or empty page yields an empty list. On a next-page load, the toast
                    // reports no more data, but the page counter keeps its new value and the list
                    // is shown empty.
                    if (rs.getSuccess() && !EmptyUtil.isNullOrEmpty((BasePageModel) rs.getResult())) {
                        studentInfoModelList = ((BasePageModel<StudentInfoModel>) rs.getResult()).getRecordsX();
                    } else {
                        studentInfoModelList = new ArrayList<>();

                        if(isNextPage){
                            ToastUtils.show(R.string.base_no_more_data);
                        } else {
                            studentInfoModelList = new ArrayList<>();
                        }
                    }

                    setClassView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setClassView() {

        // Both adapters always receive the same data, so switching adapters below needs no reload.
        if (!EmptyUtil.isNullOrEmpty(studentInfoModelList)) {
            studentListAdapter.setInfoList(studentInfoModelList);
            studentSuspendListAdapter.setInfoList(studentInfoModelList);

        } else {
            studentListAdapter.setInfoList(new ArrayList<>());
            studentSuspendListAdapter.setInfoList(new ArrayList<>());
        }

        // A second value of "3" selects the suspension view: the container is hidden, a blank
        // model goes in at index 0, and that list is given to the suspension adapter.
        if ("3".equals(searchValue2)) {
            llListBackground.setVisibility(View.GONE);

            studentInfoModelList.add(0, new StudentInfoModel());

            studentSuspendListAdapter.setInfoList(studentInfoModelList);
            bottomRecyclerView.setAdapter(studentSuspendListAdapter);
        } else {
            llListBackground.setVisibility(View.VISIBLE);

            bottomRecyclerView.setAdapter(studentListAdapter);
        }
    }

    /**
     * The paging buttons change page before calling getClassStudentList(true), which keeps that
     * value; the previous button stops at page 1 with a toast. The filter icon opens the same
     * sheet as a chip tap.
     */
    @OnClick({R.id.btnLastPage, R.id.btnNextPage, R.id.ivFilter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnNextPage:
                if (ToolUtils.isFastClickAction(view)) {
                    page = page + 1;

                    getClassStudentList(true);
                }
                break;
            case R.id.btnLastPage:
                if (ToolUtils.isFastClickAction(view)) {
                    if (1 < page) {
                        page = page - 1;

                        getClassStudentList(true);
                    } else {
                        ToastUtils.show(R.string.base_first_page);
                    }
                }
                break;
            case R.id.ivFilter:
                if (ToolUtils.isFastClickAction(view)) {
                    SearchStudentInfoBottomSheetFragment
                            .getNewInstance("筛选", getString(R.string.dialog_negative),
                                    getString(R.string.base_reset)).show(getParentFragmentManager(), "");
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The keys written here must match the ones read in initConstants. Any of the nine values may
     * be null, and a null value reads back as an empty string.
     */
    public static StudentListOverallFragment getNewInstance(String facultyId, String facultyName,
                                                            String classId, String className,
                                                            String searchKeyword1, String searchValue1,
                                                            String searchKeyword2, String searchValue2,
                                                            String itemTitle) {

        Bundle bundle = new Bundle();

        StudentListOverallFragment fragment = new StudentListOverallFragment();

        bundle.putString("academic_id", facultyId);
        bundle.putString("academic_name", facultyName);
        bundle.putString("class_id", classId);
        bundle.putString("class_name", className);
        bundle.putString("SEARCH_KEYWORD1", searchKeyword1);
        bundle.putString("SEARCH_VALUE1", searchValue1);
        bundle.putString("SEARCH_KEYWORD2", searchKeyword2);
        bundle.putString("SEARCH_VALUE2", searchValue2);
        bundle.putString("DIALOG_CONTENT_TITLE", itemTitle);

        fragment.setArguments(bundle);

        return fragment;
    }
}
