/*
 * Shows semester registration statistics for a faculty, class and term, along with a paged list of
 * students and their registration state. When the view is created, initConstants copies the launch
 * arguments into fields and gets the activity-scoped StudentInfoViewModel. initViews then wires
 * three statistic grids, a filter chip bar and the student list, and writes the argument filters
 * into the ViewModel's conditions. getCountData fetches the totals with those conditions, and its
 * response reloads page 1 of the list and refills the grids through setView. Tapping a grid cell
 * or a chip, returning from the filter sheet, or pressing the page buttons each ends in
 * getClassStudentList.
 */
package com.brivavia.wisdom.ui.activity.count.register;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.brivavia.wisdom.ui.activity.count.adapter.RegisterStateListAdapter;
import com.brivavia.wisdom.ui.activity.count.model.NumberCountModel;
import com.brivavia.wisdom.ui.activity.count.model.RegisterInfoModel;
import com.brivavia.wisdom.ui.activity.count.model.RegisterOverallModel;
import com.brivavia.wisdom.ui.activity.count.sheet.SearchStudentInfoBottomSheetFragment;
import com.brivavia.wisdom.ui.activity.count.studentInfo.StudentInfoViewModel;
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

public class RegisterListOverallFragment extends Fragment {
    /**
     * ButterKnife fills these view fields in onCreateView, so they must not be touched before the
     * view is inflated.
     */
    @BindView(R.id.tvPageNumber)
    TextView tvPageNumber;
    //筛选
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
    @BindView(R.id.bottomRecyclerView)
    RecyclerView bottomRecyclerView;

    /**
     * Header captions above the student list; initViews sets their text and colour.
     */
    @BindView(R.id.tvContent1) TextView tvContent1;
    @BindView(R.id.tvContent2) TextView tvContent2;
    @BindView(R.id.tvContent3) TextView tvContent3;

    @BindView(R.id.llListBackground)
    LinearLayout llListBackground;
    private Context context;

    /**
     * The ViewModel is scoped to the host activity, so its search conditions are shared with any
     * other fragment of the same activity that gets it through the same provider.
     */
    private StudentInfoViewModel viewModel;

    private String facultyId;
    private String facultyName;
    /**
     * Come from the launch arguments at first, then hold the extra filter that the last grid tap
     * chose. Each keyword is sent as a raw query parameter name, with its value beside it.
     */
    private String classId,searchKeyword1,searchValue1,searchKeyword2,searchValue2;
    private String className;
    private SelectOptionListAdapter mSearchAdapter;
    private CountNumberListAdapter mNumberAdapter, mNumberAdapter2, mNumberAdapter3;
    private RegisterStateListAdapter studentListAdapter;
    /**
     * 1-based page of the student list; shown in tvPageNumber and sent as pageNo.
     */
    private int page = 1;
    private SharedPreferences preferences;
    /**
     * Records of the most recently loaded list page; replaced, never appended to, on each
     * response.
     */
    private List<RegisterInfoModel> studentInfoModelList;
    /**
     * Latest statistics result; setView reads it to build the grid cells.
     */
    private RegisterOverallModel overallModel;
    private String mTermName, mTermId;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain every id bound above, or ButterKnife fails at bind time.
        View view = inflater.inflate(R.layout.fragment_overall_count_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //初始化常量数值
        initConstants();
        //初始化控件
        initViews();
        // The first data load happens only after both init steps, because the request reads the
        // ViewModel conditions that initViews has just written.
        getCountData();
    }

    private void initConstants() {
        context = getActivity();
        // Read into a field here, but no other method in this class reads it.
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        // These flags are set on the shared ViewModel before the filter sheet can be opened from
        // this screen.
        viewModel.isShowTerm = true;
        viewModel.isAcademicCanClear = false;
        viewModel.isClassCanClear = false;
        // Without arguments every filter field stays null. EmptyUtil checks treat that like an
        // empty string, so no condition is written and no extra parameter is sent.
        if (getArguments() != null) {
            facultyId = getArguments().getString("academic_id", "");
            classId = getArguments().getString("class_id", "");
            className = getArguments().getString("class_name", "");
            facultyName = getArguments().getString("academic_name", "");
            mTermId = getArguments().getString("TERM_ID", "");
            mTermName = getArguments().getString("TERM_NAME", "");
            searchKeyword1 = getArguments().getString("SEARCH_KEYWORD1", "");
            searchValue1 = getArguments().getString("SEARCH_VALUE1", "");
            searchKeyword2 = getArguments().getString("SEARCH_KEYWORD2", "");
            searchValue2 = getArguments().getString("SEARCH_VALUE2", "");
        }

    }

    private void initViews() {
        // The filter icon is made visible here, which suggests the layout hides it by default.
        ivFilter.setVisibility(View.VISIBLE);
        //筛选条件框
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        // Registers academic and class as the chip types this bar handles.
        mSearchAdapter.addSearchStatus("academic");
        mSearchAdapter.addSearchStatus("class");

        // Removing a chip drops that condition from the ViewModel, redraws the chips from what
        // remains and refetches the statistics, which in turn reloads the list at page 1.
        mSearchAdapter.setOnDeleteItemClickListener((itemView, item, position) -> {
            viewModel.deleteSearchCondition(item.getType());
            mSearchAdapter.setInfoList(viewModel.getSearchResult());
            getCountData();
        });
        // Tapping any chip opens the same filter bottom sheet as the filter icon, but only when
        // ToolUtils.isFastClick returns true.
        mSearchAdapter.setOnItemClickListener((itemView, item, position) -> {
            if (ToolUtils.isFastClick()) {
                SearchStudentInfoBottomSheetFragment searchBottomSheetFragment;
                searchBottomSheetFragment = SearchStudentInfoBottomSheetFragment.getNewInstance("筛选",getString(R.string.dialog_negative), getString(R.string.base_reset));
                searchBottomSheetFragment.show(getParentFragmentManager(), "");

            }
        });

        //顶部数字
        topRecyclerView.setPadding(0, 15, 0, 0);
        // Three columns, so setView's three cells for this grid fill exactly one row.
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        topRecyclerView.setAdapter(mNumberAdapter = new CountNumberListAdapter(context));
        // All four keyword fields are cleared first, so the argument filters never combine with a
        // grid filter. Positions 0 and 1 then load every student, and position 2 loads those with
        // state 3.
        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel item, int position) {
                try {
                    searchKeyword1 = "";
                    searchValue1 = "";
                    searchKeyword2 = "";
                    searchValue2 = "";
                    switch (position) {
                        case 0://在籍
                        case 1://应注册
                            searchKeyword1 = "";
                            searchValue1 = "";
                            // Passing false resets page to 1 before the request, because a new
                            // filter always starts from the first page.
                            getClassStudentList(false);
                            break;
                        case 2://休学
                            searchKeyword1 = "state";
                            searchValue1 = "3";
                            getClassStudentList(false);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //顶部数字
        top2RecyclerView.setPadding(0, 15, 0, 0);
        // Same three-column grid; setView gives it six cells, which make two rows.
        top2RecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        top2RecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        top2RecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        top2RecyclerView.setAdapter(mNumberAdapter2 = new CountNumberListAdapter(context));
        // Positions 0 to 3 match the first four cells built in setView. For example, tapping
        // position 1 sends state=1 with page 1. Positions 4 and 5 are the blank padding cells:
        // they fall through the switch, so the keywords are cleared but no reload is made.
        mNumberAdapter2.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel item, int position) {
                try {
                    searchKeyword1 = "";
                    searchValue1 = "";
                    searchKeyword2 = "";
                    searchValue2 = "";
                    switch (position) {

                        // With both keywords empty, getClassStudentList adds no extra parameter
                        // and lists every student matching the ViewModel conditions.
                        case 0://总应注册
                            //不加搜索任何信息，显示全部
                            searchKeyword1 = "";
                            searchValue1 = "";
                            getClassStudentList(false);
                            break;
                        case 1://已注册
                            searchKeyword1 = "state";
                            searchValue1 = "1";
                            getClassStudentList(false);
                            break;
                        case 2://未注册
                            searchKeyword1 = "state";
                            searchValue1 = "0";
                            getClassStudentList(false);
                            break;
                        case 3://延期注册
                            searchKeyword1 = "state";
                            searchValue1 = "2";
                            getClassStudentList(false);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        //顶部数字
        top3RecyclerView.setPadding(0, 15, 0, 0);
        // Third grid, given three cells by setView: a total, one detail and a blank.
        top3RecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        top3RecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        top3RecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        top3RecyclerView.setAdapter(mNumberAdapter3 = new CountNumberListAdapter(context));
        // Position 0 filters by state, position 1 by state_remark, and position 2 is the blank
        // cell, which does nothing.
        mNumberAdapter3.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel item, int position) {
                try {
                    searchKeyword1 = "";
                    searchValue1 = "";
                    searchKeyword2 = "";
                    searchValue2 = "";
                    switch (position) {

                        case 0://总休学
                            searchKeyword1 = "state";
                            searchValue1 = "3";
                            getClassStudentList(false);
                            break;
                        case 1:
                            searchKeyword1 = "state_remark";
                            searchValue1 = "a2";
                            getClassStudentList(false);
                            break;
                        case 2://空白
                            break;
                        case 3:
                            searchKeyword1 = "state_remark";
                            searchValue1 = "a3";
                            getClassStudentList(false);
                            break;
                        case 4:
                            searchKeyword1 = "state_remark";
                            searchValue1 = "a4";
                            getClassStudentList(false);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // The student list is vertical. Each page replaces its contents rather than appending to
        // them.
        bottomRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        bottomRecyclerView.setAdapter(studentListAdapter = new RegisterStateListAdapter(context));
        bottomRecyclerView.setPadding(0, 15, 0, 0);
        bottomRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        // Passes false to the adapter's setShowFirstRow option; the fixed column captions are set
        // on tvContent1 to tvContent3 further down.
        studentListAdapter.setShowFirstRow(false);
        studentListAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<RegisterInfoModel>() {
            @Override
            public void onItemClick(View itemView, RegisterInfoModel item, int position) {
                // A row opens the status dialog only when it has a non-empty id card value. The
                // row is stored on the shared ViewModel before the dialog is shown, so it is in
                // place by the time the dialog appears.
                if (ToolUtils.isFastClickAction(itemView) && !EmptyUtil.isNullOrEmpty(item.getIdCard())) {
                    viewModel.registerInfoModel = item;
                    StudentRegisterStatusDialog.getNewIntent("")
                            .show(getParentFragmentManager(), "");
                }
            }
        });

        //设置搜索条件字段
        if (!EmptyUtil.isNullOrEmpty(facultyId)) {
            viewModel.getAcademicCondition().setValue(
                    new SearchCondition(facultyId, facultyName, "academic"));
        }
        if (!EmptyUtil.isNullOrEmpty(classId)) {
            viewModel.getClassCondition().setValue(
                    new SearchCondition(classId, className, "class"));
        }
        //设置学期
        if (!EmptyUtil.isNullOrEmpty(mTermId)) {
            viewModel.getTermCondition().setValue(
                    new SearchCondition(mTermId, mTermName, "term"));
        }

        // Draws the chips once from the conditions just written, before any filter action arrives.
        mSearchAdapter.setInfoList(viewModel.getSearchResult());
        // Observed with the view lifecycle owner, so the callback stops when the view is
        // destroyed. Only the exact value "action" triggers a chip redraw and a statistics reload;
        // any other value is ignored.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), s -> {
            if ("action".equals(s)) {
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                getCountData();
            }
        });

        // Captions for the list columns: student name, student number and registration status.
        tvContent1.setText("学生名称");
        tvContent2.setText("学号");
        tvContent3.setText("注册情况");

        tvContent1.setTextColor(ColorUtils.getColor(R.color.gray2));
        tvContent2.setTextColor(ColorUtils.getColor(R.color.gray2));
        tvContent3.setTextColor(ColorUtils.getColor(R.color.gray2));
        // Gives the list area a white background that the header text colour above is paired with.
        llListBackground.setBackgroundResource(R.color.white);

    }

    /**
     * Requests the aggregate numbers with the current ViewModel filters. The parameters are the
     * same as the list request except for the fixed page size of 120 and no keyword pairs.
     */
    private void getCountData() {
        String url = ApiService.getGraduateUrl("semester-register/fac-class-stats");
        KLog.d(url);
        // pageNo carries whatever page holds at call time. The token header is read with
        // requireContext, which throws if the fragment is detached.
        GetBuilder getBuilder = OkHttpUtils.get()
                .addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", "120")
                .addParams("column", "createTime")
                .addParams("order", "desc")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);
        // Each condition is added only when present, and the faculty and class ids are also copied
        // back into the fields.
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
        // The term needs both a condition and a non-empty id. A term condition with an empty id
        // therefore sends no semesterId.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getTermCondition().getValue())) {
            if (!EmptyUtil.isNullOrEmpty(viewModel.getTermCondition().getValue().getId())) {
                getBuilder.addParams("semesterId", viewModel.getTermCondition().getValue().getId());
            }
        }
        // On error only a toast is shown; the grids and the list keep their old contents.
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // The list reload runs before the statistics are parsed. The list therefore
                    // refreshes even when the statistics response is unsuccessful or fails to
                    // parse, since the parse error is caught below.
                    getClassStudentList(false);
                    JBaseResponse<RegisterOverallModel> modelJBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<RegisterOverallModel>>() {
                    }.getType());
                    // The grids are rebuilt only on a successful, non-empty result; otherwise they
                    // keep the previous numbers.
                    if (modelJBaseResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(modelJBaseResponse.getResult())) {
                        overallModel = modelJBaseResponse.getResult();
                        setView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setView() {
        // Builds twelve cells and splits them three, six and three across the grids. The order
        // must match the click switches in initViews: model4 to model7 sit at positions 0 to 3 of
        // the second grid.
        if (!EmptyUtil.isNullOrEmpty(overallModel)) {
            NumberCountModel model1 = new NumberCountModel("在籍", overallModel.getEnrolmentNum(), overallModel.getEnrolmentNum(), false, R.color.item_blue);
            NumberCountModel model2 = new NumberCountModel(false, true, "应注册", "占比", overallModel.getShouldRegisterNum(), overallModel.getShouldRegisterRatio(), R.color.black);
            NumberCountModel model3 = new NumberCountModel(false, true, "休学", "占比", overallModel.getSuspensionNum(), overallModel.getSuspensionRatio(), R.color.black);
            NumberCountModel model4 = new NumberCountModel("应注册", overallModel.getShouldRegisterNum(), overallModel.getEnrolmentNum(), false, R.color.item_blue);
            NumberCountModel model5 = new NumberCountModel(false, true, "已注册", "占比", overallModel.getHasRegisterNum(), overallModel.getHasRegisterRatio(), R.color.black);
            NumberCountModel model6 = new NumberCountModel(false, true, "未注册", "占比", overallModel.getNotRegisterNum(), overallModel.getNotRegisterRatio(), R.color.black);
            NumberCountModel model7 = new NumberCountModel(false, true, "延期注册", "占比", overallModel.getDeferRegisterNum(), overallModel.getDeferRegisterRatio(), R.color.black);
            // model77, model777 and model99 are all-blank cells used only to fill out the grid
            // rows.
            NumberCountModel model77 = new NumberCountModel("", "", "", "", R.color.black);
            NumberCountModel model777 = new NumberCountModel("", "", "", "", R.color.black);
            NumberCountModel model8 = new NumberCountModel("休学", overallModel.getSuspensionNum(), overallModel.getEnrolmentNum(), false, R.color.item_blue);
            NumberCountModel model9 = new NumberCountModel(false, true, "参军", "占比", overallModel.getSuspensionArmyNum(), overallModel.getSuspensionArmyRatio(), R.color.black);
            NumberCountModel model99 = new NumberCountModel("", "", "", "", R.color.black);
            mNumberAdapter.setInfoList(Arrays.asList(model1, model2, model3));
            // Arrays.asList gives fixed-size lists, which are handed straight to the adapters.
            mNumberAdapter2.setInfoList(Arrays.asList(model4, model5, model6, model7, model77, model777));
            mNumberAdapter3.setInfoList(Arrays.asList(model8, model9, model99));
        }
    }


    /**
     * Loads one page of students with the ViewModel conditions plus up to two keyword pairs. When
     * isLoadMore is false, page is reset to 1. When it is true, the page the caller has already
     * stepped to is used unchanged.
     */
    private void getClassStudentList(boolean isLoadMore) {
        String url = ApiService.getGraduateUrl("semester-register");
        KLog.d(url);
        if (!isLoadMore) {
            page = 1;
        }
        // The page label is updated before the request, so it shows the requested page even if the
        // request fails.
        tvPageNumber.setText(String.valueOf(page));
        // The progress dialog opened here is closed in both callbacks. In onResponse it is closed
        // before parsing, so a parse error cannot leave it open.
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
        if (!EmptyUtil.isNullOrEmpty(viewModel.getTermCondition().getValue())) {
            if (!EmptyUtil.isNullOrEmpty(viewModel.getTermCondition().getValue().getId())) {
                getBuilder.addParams("semesterId", viewModel.getTermCondition().getValue().getId());
            }
        }
        // Keywords are sent as raw parameter names. For example, the third cell of the first grid
        // gives state=3, and cell 1 of the third grid gives state_remark=a2.
        if (!EmptyUtil.isNullOrEmpty(searchKeyword1)) {
            getBuilder.addParams(searchKeyword1, searchValue1);
            KLog.d(searchKeyword1 + " " + searchValue1);
        }
        // The second pair is set only from the launch arguments, because every grid tap clears it.
        if (!EmptyUtil.isNullOrEmpty(searchKeyword2)) {
            getBuilder.addParams(searchKeyword2, searchValue2);
            KLog.d(searchKeyword2 + " " + searchValue2);
        }
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    ToolUtils.cancelProgressDialog();
                    JBaseResponse<BasePageModel<RegisterInfoModel>> modelJBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<RegisterInfoModel>>>() {
                    }.getType());
                    // A successful, non-empty result supplies getRecordsX as the page's rows;
                    // anything else gives an empty list.
                    if (modelJBaseResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(modelJBaseResponse.getResult())) {
                        studentInfoModelList = modelJBaseResponse.getResult().getRecordsX();
                    } else {
                        studentInfoModelList = new ArrayList<>();
                        // When paging, a failed or empty result also shows a "no more data" toast.
                        // The page counter keeps its stepped value.
                        if (isLoadMore) {
                            ToastUtils.show(R.string.base_no_more_data);
                        } else {
                            studentInfoModelList = new ArrayList<>();
                        }
                    }
                    // Called on both branches, so the list always shows the latest response, even
                    // if that response is empty.
                    setClassView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private void setClassView() {
        // Null or empty records both clear the list through a fresh empty list, so the adapter
        // never receives null.
        if (!EmptyUtil.isNullOrEmpty(studentInfoModelList)) {
            studentListAdapter.setInfoList(studentInfoModelList);
        } else {
            studentListAdapter.setInfoList(new ArrayList<>());
        }
    }

    /**
     * One handler for the filter icon and both page buttons. Each action runs only when
     * ToolUtils.isFastClickAction allows the click on that view.
     */
    @OnClick({R.id.ivFilter, R.id.btnLastPage, R.id.btnNextPage})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnLastPage:
                if (ToolUtils.isFastClickAction(view)) {
                    //上一页
                    if (1 < page) {
                        page--;
                        getClassStudentList(true);
                    } else {
                        ToastUtils.show(R.string.base_first_page);
                    }
                }
                break;
            case R.id.btnNextPage:
                if (ToolUtils.isFastClickAction(view)) {
                    // Next has no upper bound. Past the last page the response comes back empty,
                    // and the list-load callback shows the "no more data" toast.
                    page++;
                    getClassStudentList(true);
                }
                break;
            case R.id.ivFilter:
                if (ToolUtils.isFastClickAction(view)) {
                    SearchStudentInfoBottomSheetFragment searchBottomSheetFragment;
                    // Shows the same filter sheet as a chip tap. Its result reaches this fragment
                    // through the ViewModel's search action observed in initViews.
                    searchBottomSheetFragment = SearchStudentInfoBottomSheetFragment.getNewInstance("筛选",getString(R.string.dialog_negative), getString(R.string.base_reset));
                    searchBottomSheetFragment.show(getParentFragmentManager(), "");
                }
                break;
        }
    }

    /**
     * Only calls super; all loading is started from onViewCreated.
     */
    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Stores every value under the exact keys that initConstants reads back. A null argument is
     * stored as null, which initConstants reads back as null rather than its "" default.
     */
    public static RegisterListOverallFragment getNewInstance(String academicId, String academicName, String classId, String className, String termId, String termName,
                                                     String searchKeyword1, String searchValue1, String searchKeyword2, String searchValue2) {
        Bundle bundle = new Bundle();
        RegisterListOverallFragment fragment = new RegisterListOverallFragment();
        bundle.putString("academic_id", academicId);
        bundle.putString("academic_name", academicName);
        bundle.putString("class_id", classId);
        bundle.putString("class_name", className);
        bundle.putString("TERM_ID", termId);
        bundle.putString("TERM_NAME", termName);

        bundle.putString("SEARCH_KEYWORD1", searchKeyword1);
        bundle.putString("SEARCH_VALUE1", searchValue1);
        bundle.putString("SEARCH_KEYWORD2", searchKeyword2);
        bundle.putString("SEARCH_VALUE2", searchValue2);
        // Arguments must be attached before the fragment is added, because initConstants reads
        // them in onViewCreated.
        fragment.setArguments(bundle);
        return fragment;
    }

}
