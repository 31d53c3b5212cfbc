/*
 * Shows whole-school student statistics as a three-column grid of count tiles above a paged
 * student list. The "type" argument chooses which tiles appear and which filters a tile applies.
 * Arguments seed faculty and class conditions into a StudentInfoViewModel scoped to the host
 * activity, and every request reads the faculty, major, class and grade conditions back from that
 * model, so changes to it reshape both requests. getCountData fetches the totals, and once a reply
 * arrives it starts getClassStudentList, which fetches one page of 40 students and hands the rows
 * to setClassView. Page state lives in page and tvPageNumber and is shared by the scroll listener
 * and the previous/next buttons.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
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
import com.jcodecraeer.xrecyclerview.XRecyclerView;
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
import com.brivavia.wisdom.ui.activity.count.studentInfo.StudentInfoViewModel;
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
 * 全局数据 Overall
 */
public class StudentGlobalListOverallFragment extends Fragment {

    /**
     * setClassView points this list at either the state adapter or the suspend adapter after each
     * student reply.
     */
    @BindView(R.id.bottomRecyclerView)
    RecyclerView bottomRecyclerView;
    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;
    /**
     * Horizontal row of condition chips, rebuilt from viewModel.getSearchResult() whenever the
     * conditions change.
     */
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    @BindView(R.id.ivFilter)
    ImageView ivFilter;
    /**
     * Shows the current page. It is written before each list request and stepped back when a
     * load-more reply brings no data.
     */
    @BindView(R.id.tvPageNumber)
    TextView tvPageNumber;
    @BindView(R.id.bottomXRecyclerView)
    XRecyclerView bottomXRecyclerView;
    @BindView(R.id.tvContent1)
    TextView tvContent1;
    @BindView(R.id.tvContent2)
    TextView tvContent2;
    @BindView(R.id.tvContent3)
    TextView tvContent3;
    @BindView(R.id.tvContent4)
    TextView tvContent4;
    /**
     * Column header row, hidden only while the suspend adapter is attached to bottomRecyclerView.
     */
    @BindView(R.id.llListBackground)
    LinearLayout llListBackground;
    /**
     * Outer scroller whose bottom edge triggers loading the next page.
     */
    @BindView(R.id.nsvContent)
    NestedScrollView nsvContent;
    @BindView(R.id.rlPageContent)
    RelativeLayout rlPageContent;

    private SharedPreferences preferences;
    private Context context;

    /**
     * 1-based page number sent as pageNo. Every list request that is not a load-more resets it to
     * 1.
     */
    private int page = 1;
    private int pageCount = 1;

    // 系 id
    private String facultyId;
    // 系 名称
    private String facultyName;
    // 班级 id
    private String classId;
    // 班级 名称
    private String className;

    /**
     * First extra filter, sent to the list request as a raw query parameter name and value. A
     * count tile click overwrites it, and an empty keyword sends nothing.
     */
    private String searchKeyword1;
    private String searchValue1;
    /**
     * Second extra filter. Its value also decides the adapter in setClassView, where "3" selects
     * the suspend layout.
     */
    private String searchKeyword2;
    private String searchValue2;
    private String searchKeyword3;
    private String searchValue3;

    /**
     * Title of the tile marked as selected when the grid first appears. Later tile clicks replace
     * the mark with the clicked tile's title.
     */
    private String itemTitle;
    /**
     * Selects which tiles setView builds and which filters a tile click applies: "StudentStatus",
     * "OnCampus", "LeaveSchool" or "RegisterStudent". Any other value leaves the grid empty.
     */
    private String mType;

    private SelectOptionListAdapter mSearchAdapter;
    private CountNumberListAdapter mNumberAdapter;
    private OverAllNumberModel overallModel;
    /**
     * Obtained from requireActivity(), so the same instance is returned to anything else that
     * requests it from the host activity, and conditions set through it apply here.
     */
    private StudentInfoViewModel viewModel;
    private StudentStateInfoListAdapter studentListAdapter;
    private StudentSuspendInfoListAdapter studentSuspendListAdapter;
    /**
     * Current rows of the student list. A fresh load replaces it, a load-more appends to it, and
     * it may carry suspendFirstRow at index 0.
     */
    private List<StudentInfoModel> studentInfoModelList;
    // Blank first row shown by the suspend adapter.
    private final StudentInfoModel suspendFirstRow = new StudentInfoModel();


    /**
     * Inflates the layout and binds the annotated fields. All other setup waits for onViewCreated,
     * because it depends on these bindings.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_overall_count_list, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters here. initConstants provides the context, viewModel and arguments that
        // initViews uses, and initViews seeds the faculty and class conditions that getCountData
        // sends.
        initConstants();
        initViews();
        getCountData();
    }


    /**
     * Reads the host context, the preferences and the activity-scoped model, clears the model's
     * two can-clear flags, and copies the arguments into fields. Bundle.getString with a default
     * turns a missing or null argument into an empty string, which the later empty checks treat as
     * no filter.
     */
    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        viewModel.isAcademicCanClear = false;
        viewModel.isClassCanClear = false;

        if (getArguments() != null) {
            facultyId = getArguments().getString("academic_id", "");
            classId = getArguments().getString("class_id", "");
            className = getArguments().getString("class_name", "");
            facultyName = getArguments().getString("academic_name", "");

            searchKeyword1 = getArguments().getString("SEARCH_KEYWORD1", "");
            searchValue1 = getArguments().getString("SEARCH_VALUE1", "");
            searchKeyword2 = getArguments().getString("SEARCH_KEYWORD2", "");
            searchValue2 = getArguments().getString("SEARCH_VALUE2", "");
            searchKeyword3 = getArguments().getString("SEARCH_KEYWORD3", "");
            searchValue3 = getArguments().getString("SEARCH_VALUE3", "");

            itemTitle = getArguments().getString("DIALOG_CONTENT_TITLE", "");
            mType = getArguments().getString("type", "");
        }
    }

    /**
     * Wires the chip row, the count grid and the student list, seeds the shared conditions from
     * the arguments, and subscribes to search actions. It sends no request itself.
     */
    private void initViews() {
        ivFilter.setVisibility(View.VISIBLE);
        rlPageContent.setVisibility(View.GONE);
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        mSearchAdapter.addSearchStatus("academic");
        mSearchAdapter.addSearchStatus("class");
        // Deleting a chip removes that condition type from the model, redraws the chips and
        // refetches the counts, which in turn reloads page 1 of the list.
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View v, SearchCondition item, int position) {
                viewModel.deleteSearchCondition(item.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                getCountData();
            }
        });
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View v, SearchCondition item, int position) {
                // Tapping a chip opens the same filter sheet as ivFilter, but only when
                // ToolUtils.isFastClick() returns true.
                if (ToolUtils.isFastClick()) {
                    SearchStudentInfoBottomSheetFragment.getNewInstance(
                            "筛选",
                            getString(R.string.dialog_negative),
                            getString(R.string.base_reset)
                    ).show(getParentFragmentManager(), "");
                }
            }
        });


        topRecyclerView.setPadding(0,15,0,15);
        // Three columns, so the six tiles that setView supplies fill two rows.
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, RecyclerView.VERTICAL, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, RecyclerView.HORIZONTAL, null));
        topRecyclerView.setAdapter(mNumberAdapter = new CountNumberListAdapter(context));
        // Each tile applies its own list filter. Keywords 1 and 2 are cleared, then the mType
        // branch and the tile position set new ones and reload page 1. For example, with
        // "LeaveSchool" the tile at position 1 sends offCampus=1 and offCampusReason=2. Positions
        // with no case, such as the blank sixth tile, fetch nothing and only move the selection
        // mark.
        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View v, NumberCountModel item, int position) {
                searchKeyword1 = "";
                searchValue1 = "";
                searchKeyword2 = "";
                searchValue2 = "";

                if ("StudentStatus".equals(mType)) {
                    switch (position) {
                        case 0:
                            // Position 0 of StudentStatus sends no extra filter, so the list
                            // covers every student matching the shared conditions.
                            getClassStudentList(false);
                            break;
                        case 1:
                            searchKeyword1 = "state";
                            searchValue1 = "2";
                            getClassStudentList(false);
                            break;
                        case 2:
                            searchKeyword1 = "delayRegisterFlag";
                            searchValue1 = "1";
                            getClassStudentList(false);
                            break;
                        case 3:
                            searchKeyword1 = "notRegisterFlag";
                            searchValue1 = "1";
                            getClassStudentList(false);
                            break;
                        case 4:
                            searchKeyword1 = "state";
                            searchValue1 = "3";
                            getClassStudentList(false);
                            break;
                    }
                } else if ("OnCampus".equals(mType)) {
                    switch (position) {
                        case 0:
                            searchKeyword1 = "offCampus";
                            searchValue1 = "0";
                            getClassStudentList(false);
                            break;
                        case 1:
                            searchKeyword1 = "onCampusDormFlag";
                            searchValue1 = "1";
                            getClassStudentList(false);
                            break;
                        case 2:
                            searchKeyword1 = "onCampusAttendFlag";
                            searchValue1 = "1";
                            getClassStudentList(false);
                            break;
                        case 3:
                            searchKeyword1 = "onCampusPracticeFlag";
                            searchValue1 = "1";
                            getClassStudentList(false);
                            break;
                    }
                } else if ("LeaveSchool".equals(mType)) {
                    switch (position) {
                        case 0:
                            searchKeyword1 = "offCampus";
                            searchValue1 = "1";
                            getClassStudentList(false);
                            break;
                        case 1:
                            searchKeyword1 = "offCampus";
                            searchValue1 = "1";
                            searchKeyword2 = "offCampusReason";
                            searchValue2 = "2";
                            getClassStudentList(false);
                            break;
                        case 2:
                            searchKeyword1 = "offCampus";
                            searchValue1 = "1";
                            searchKeyword2 = "offCampusReason";
                            // A searchValue2 of "3" makes setClassView switch to the suspend
                            // adapter and hide the header row.
                            searchValue2 = "3";
                            getClassStudentList(false);
                            break;
                        case 3:
                            searchKeyword1 = "offCampus";
                            searchValue1 = "1";
                            searchKeyword2 = "offCampusReason";
                            searchValue2 = "1";
                            getClassStudentList(false);
                            break;
                    }
                } else if ("RegisterStudent".equals(mType)) {
                    switch (position) {
                        case 0:
                            searchKeyword1 = "state";
                            searchValue1 = "2";
                            getClassStudentList(false);
                            break;
                        case 1:
                            searchKeyword1 = "termRegisterFlag";
                            searchValue1 = "1";
                            getClassStudentList(false);
                            break;
                        case 2:
                            searchKeyword1 = "backFlag";
                            searchValue1 = "1";
                            getClassStudentList(false);
                            break;
                        case 3:
                            searchKeyword1 = "newRegisterFlag";
                            searchValue1 = "1";
                            getClassStudentList(false);
                            break;
                    }
                }

                // The mark follows the clicked tile even when its position has no case and no
                // request was sent.
                mNumberAdapter.setSelectTitle(item.getTitle());
            }
        });
        mNumberAdapter.setSelectTitle(itemTitle);


        // Created here, but attached to bottomRecyclerView only when setClassView sees a
        // searchValue2 of "3".
        studentSuspendListAdapter = new StudentSuspendInfoListAdapter(context);

        bottomXRecyclerView.setVisibility(View.VISIBLE);
        bottomXRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        bottomXRecyclerView.setAdapter(studentListAdapter = new StudentStateInfoListAdapter(context));
        bottomXRecyclerView.setPadding(0,15,0,0);
        bottomXRecyclerView.addItemDecoration(new DividerItemDecoration(context, RecyclerView.VERTICAL, null));
        // Pull-to-refresh is off. Further pages come from nsvContent's scroll listener and the
        // page buttons instead.
        bottomXRecyclerView.setPullRefreshEnabled(false);

        // 滚动到底部时加载下一页
        nsvContent.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires only when the scroll position lands exactly on the bottom. With a content
                // bottom of 3000 and a view height of 1200, scrollY must be 1800. Each hit
                // advances page and appends the next page's rows through the load-more path.
                if (scrollY == v.getChildAt(0).getBottom() - v.getHeight()) {
                    page++;
                    getClassStudentList(true);
                }
            }
        });

        // The suspend adapter is told to show its first row and the state adapter is not. This
        // matches setClassView, which hides the llListBackground header only while the suspend
        // adapter is in use.
        studentSuspendListAdapter.setShowFirstRow(true);
        studentSuspendListAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<StudentInfoModel>() {
            @Override
            public void onItemClick(View v, StudentInfoModel item, int position) {
                // Both adapters open the portrait screen with the row's ID card under "sfz". Rows
                // with a null or empty ID card do nothing on click.
                if (ToolUtils.isFastClickAction(v)) {
                    if (!EmptyUtil.isNullOrEmpty(item.getIdCard())) {
                        context.startActivity(new Intent(context, ShowStudentPortraitActivity.class)
                                .putExtra("sfz", item.getIdCard()));
                    }
                }
            }
        });
        studentListAdapter.setShowFirstRow(false);
        studentListAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<StudentInfoModel>() {
            @Override
            public void onItemClick(View v, StudentInfoModel item, int position) {
                if (ToolUtils.isFastClickAction(v)) {
                    if (!EmptyUtil.isNullOrEmpty(item.getIdCard())) {
                        context.startActivity(new Intent(context, ShowStudentPortraitActivity.class)
                                .putExtra("sfz", item.getIdCard()));
                    }
                }
            }
        });

        // Arguments seed the shared faculty and class conditions before the chips are drawn, so
        // the first count and list requests already carry them. Empty ids leave any existing
        // condition as it is.
        if (!EmptyUtil.isNullOrEmpty(facultyId)) {
            viewModel.getAcademicCondition().setValue(new SearchCondition(facultyId, facultyName, "academic"));
        }
        if (!EmptyUtil.isNullOrEmpty(classId)) {
            viewModel.getClassCondition().setValue(new SearchCondition(classId, className, "class"));
        }
        mSearchAdapter.setInfoList(viewModel.getSearchResult());
        // A search action of "action" redraws the chips and refetches the counts and the list. The
        // observer is bound to the view lifecycle owner, so it stops when the view is destroyed.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), value -> {
            if ("action".equals(value)) {
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                getCountData();
            }
        });

        // Header labels for the four columns of the state list.
        tvContent1.setText("学生名称");
        tvContent2.setText("系部");
        tvContent3.setText("学号");
        tvContent4.setText("在校状态");

        tvContent1.setTextColor(ColorUtils.getColor(R.color.gray2));
        tvContent2.setTextColor(ColorUtils.getColor(R.color.gray2));
        tvContent3.setTextColor(ColorUtils.getColor(R.color.gray2));
        tvContent4.setTextColor(ColorUtils.getColor(R.color.gray2));

        tvContent4.setVisibility(View.VISIBLE);
        llListBackground.setBackgroundResource(R.color.white);

    }

    /**
     * 所有数量统计
     */
    private void getCountData() {
        // Fetches the totals shown in the grid using the shared faculty, major, class and grade
        // conditions. A failed request only shows a toast and leaves the grid and the list as they
        // were.
        String requestUrl = ApiService.getGraduateUrl("student/student/list-stats");
        KLog.d(requestUrl);

        GetBuilder mGetBuilder = OkHttpUtils.get()
                .addParams("pageSize", "120")
                .addParams("column", "createTime")
                .addParams("order", "desc")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .addParams("jsVisible", "1")
                .url(requestUrl);

        // Faculty and class ids are copied back into the fields so that they follow the latest
        // condition.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue())) {
            mGetBuilder.addParams("facultyId", viewModel.getAcademicCondition().getValue().getId());
            facultyId = viewModel.getAcademicCondition().getValue().getId();
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue())) {
            mGetBuilder.addParams("majorId", viewModel.getMajorCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())) {
            mGetBuilder.addParams("classId", viewModel.getClassCondition().getValue().getId());
            classId = viewModel.getClassCondition().getValue().getId();
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue())) {
            mGetBuilder.addParams("grade", viewModel.getGradeCondition().getValue().getId());
        }

        mGetBuilder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {

                            // The list is requested before the totals are parsed, so page 1
                            // reloads even if the totals reply fails to parse or reports no
                            // success. In those cases the grid stays unchanged.
                            getClassStudentList(false);

                            JBaseResponse<OverAllNumberModel> rsp = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<OverAllNumberModel>>() {
                            }.getType());
                            if (rsp.getSuccess() && !EmptyUtil.isNullOrEmpty(rsp.getResult())) {
                                overallModel = rsp.getResult();
                                setView();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Builds the tiles for mType from overallModel, passing each count twice to NumberCountModel
     * and colouring only the first tile item_blue. Each branch yields six tiles, so the
     * three-column grid fills two full rows. StudentStatus has five counts and a blank tile; the
     * other types have four counts and list the same blank instance twice.
     */
    private void setView() {
        if (!EmptyUtil.isNullOrEmpty(overallModel)) {
            if ("StudentStatus".equals(mType)) {
                // 学生状态
                NumberCountModel titleItem1 = new NumberCountModel(
                        false, false,
                        "在籍总人数",
                        "",
                        overallModel.getHaveSchoolStateNum(),
                        overallModel.getHaveSchoolStateNum(),
                        R.color.item_blue, "");
                NumberCountModel titleItem2 = new NumberCountModel(
                        false, false,
                        "已注册人数",
                        "",
                        overallModel.getRegisterNum(),
                        overallModel.getRegisterNum(),
                        R.color.black, "");
                NumberCountModel titleItem3 = new NumberCountModel(
                        false, false,
                        "暂缓注册人数",
                        "",
                        overallModel.getDelayRegisterNum(),
                        overallModel.getDelayRegisterNum(),
                        R.color.black, "");
                NumberCountModel titleItem4 = new NumberCountModel(
                        false, false,
                        "未注册人数",
                        "",
                        overallModel.getNotRegisterNum(),
                        overallModel.getNotRegisterNum(),
                        R.color.black, "");
                // Among the StudentStatus tiles, this is the only one built with its second flag
                // set to true.
                NumberCountModel titleItem5 = new NumberCountModel(
                        false, true,
                        "休学人数",
                        "",
                        overallModel.getSuspensionNum(),
                        overallModel.getSuspensionNum(),
                        R.color.black, "");
                NumberCountModel titleItem6 = new NumberCountModel(
                        "", "", "", "", R.color.black);
                mNumberAdapter.setInfoList(Arrays.asList(titleItem1, titleItem2, titleItem3, titleItem4, titleItem5, titleItem6));
            } else if ("OnCampus".equals(mType)) {
                // 在校状态
                NumberCountModel titleItem1 = new NumberCountModel(
                        false, false,
                        "在校学生总人数",
                        "",
                        overallModel.getTotalOnCampus(),
                        overallModel.getTotalOnCampus(),
                        R.color.item_blue, "");
                NumberCountModel titleItem2 = new NumberCountModel(
                        false, false,
                        "在校住宿人数",
                        "",
                        overallModel.getOnCampusDormNum(),
                        overallModel.getOnCampusDormNum(),
                        R.color.black, "");
                NumberCountModel titleItem3 = new NumberCountModel(
                        false, false,
                        "走读生人数",
                        "",
                        overallModel.getOnCampusAttendNum(),
                        overallModel.getOnCampusAttendNum(),
                        R.color.black, "");
                NumberCountModel titleItem4 = new NumberCountModel(
                        false, false,
                        "实习住宿人数",
                        "",
                        overallModel.getOnCampusPracticeNum(),
                        overallModel.getOnCampusPracticeNum(),
                        R.color.black, "");
                NumberCountModel titleItem5 = new NumberCountModel(
                        "", "", "", "", R.color.black);
                // The blank tile is listed twice to pad four counts to six.
                mNumberAdapter.setInfoList(Arrays.asList(titleItem1, titleItem2, titleItem3, titleItem4, titleItem5, titleItem5));
            } else if ("LeaveSchool".equals(mType)) {
                // 离校状态
                NumberCountModel titleItem1 = new NumberCountModel(
                        false, false,
                        "离校学生总人数",
                        "",
                        overallModel.getTotalOffCampus(),
                        overallModel.getTotalOffCampus(),
                        R.color.item_blue, "");
                NumberCountModel titleItem2 = new NumberCountModel(
                        false, false,
                        "请假离校人数",
                        "",
                        overallModel.getTotalLeaveOffCampus(),
                        overallModel.getTotalLeaveOffCampus(),
                        R.color.black, "");
                NumberCountModel titleItem3 = new NumberCountModel(
                        false, false,
                        "休学离校人数",
                        "",
                        overallModel.getSuspensionOffCampus(),
                        overallModel.getSuspensionOffCampus(),
                        R.color.black, "");
                NumberCountModel titleItem4 = new NumberCountModel(
                        false, false,
                        "实习离校人数",
                        "",
                        overallModel.getInternshipOffCampus(),
                        overallModel.getInternshipOffCampus(),
                        R.color.black, "");
                NumberCountModel titleItem5 = new NumberCountModel(
                        "", "", "", "", R.color.black);
                mNumberAdapter.setInfoList(Arrays.asList(titleItem1, titleItem2, titleItem3, titleItem4, titleItem5, titleItem5));
            } else if ("RegisterStudent".equals(mType)) {
                // 注册
                NumberCountModel titleItem1 = new NumberCountModel(
                        false, false,
                        "已注册人数",
                        "",
                        overallModel.getRegisterNum(),
                        overallModel.getRegisterNum(),
                        R.color.item_blue, "");
                NumberCountModel titleItem2 = new NumberCountModel(
                        false, false,
                        "学期注册人数",
                        "",
                        overallModel.getTermRegisterNum(),
                        overallModel.getTermRegisterNum(),
                        R.color.black, "");
                NumberCountModel titleItem3 = new NumberCountModel(
                        false, false,
                        "复学注册人数",
                        "",
                        overallModel.getBackNum(),
                        overallModel.getBackNum(),
                        R.color.black, "");
                NumberCountModel titleItem4 = new NumberCountModel(
                        false, false,
                        "新生自动注册数",
                        "",
                        overallModel.getNewRegisterNum(),
                        overallModel.getNewRegisterNum(),
                        R.color.black, "");
                NumberCountModel titleItem5 = new NumberCountModel(
                        "", "", "", "", R.color.black);
                mNumberAdapter.setInfoList(Arrays.asList(titleItem1, titleItem2, titleItem3, titleItem4, titleItem5, titleItem5));
            }
        }
    }

    /**
     * 获取学生列表
     */
    private void getClassStudentList(boolean isLoadMore) {
        // Requests one page of 40 students using the shared conditions plus searchKeyword1 and
        // searchKeyword2, merges the reply into studentInfoModelList and redraws. With isLoadMore
        // false the page resets to 1 and the list is replaced; with true the current page is kept
        // and the records are appended.
        String requestUrl = ApiService.getGraduateUrl("student/student/list/register");
        KLog.d(requestUrl);

        if (!isLoadMore) {
            page = 1;
        }
        // The label is set before the reply arrives, so a failed request leaves it showing the
        // requested page.
        tvPageNumber.setText(String.valueOf(page));

        // Both callbacks close the dialog. onResponse closes it before parsing, so a parse error
        // cannot leave it showing.
        ToolUtils.showProgressDialog(context, getString(R.string.refresh_loading));
        GetBuilder mGetBuilder = OkHttpUtils.get()
                .addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", "40")
                .addParams("column", "createTime")
                .addParams("order", "desc")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(requestUrl);

        if (!EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue())) {
            mGetBuilder.addParams("facultyId", viewModel.getAcademicCondition().getValue().getId());
            facultyId = viewModel.getAcademicCondition().getValue().getId();
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue())) {
            mGetBuilder.addParams("majorId", viewModel.getMajorCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())) {
            mGetBuilder.addParams("classId", viewModel.getClassCondition().getValue().getId());
            classId = viewModel.getClassCondition().getValue().getId();
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue())) {
            mGetBuilder.addParams("grade", viewModel.getGradeCondition().getValue().getId());
        }
        // Extra filters are added as raw parameter names. For example, keyword "state" with value
        // "2" adds state=2 to the query.
        if (!EmptyUtil.isNullOrEmpty(searchKeyword1)) {
            mGetBuilder.addParams(searchKeyword1, searchValue1);
            KLog.d(searchKeyword1 + " " + searchValue1);
        }
        if (!EmptyUtil.isNullOrEmpty(searchKeyword2)) {
            mGetBuilder.addParams(searchKeyword2, searchValue2);
            KLog.d(searchKeyword2 + " " + searchValue2);
        }
        mGetBuilder.build()
                .execute(new StringCallback() {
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

                            JBaseResponse<BasePageModel<StudentInfoModel>> rsp = GsonUtils.fromJson(response,
                                    new TypeToken<JBaseResponse<BasePageModel<StudentInfoModel>>>() {
                                    }.getType());
                            // Only a reply reporting success with a non-empty result changes the
                            // rows; anything else is treated as no data.
                            if (rsp.getSuccess() && !EmptyUtil.isNullOrEmpty(rsp.getResult())) {
                                if (isLoadMore) {
                                    studentInfoModelList.addAll(rsp.getResult().getRecordsX());
                                } else {
                                    studentInfoModelList = rsp.getResult().getRecordsX();
                                }
                            } else {
                                // Gives setClassView a list to work with when the first reply
                                // carries no data.
                                if (studentInfoModelList == null) {
                                    studentInfoModelList = new ArrayList<>();
                                }
                                // On a load-more, an empty reply undoes the increment. A request
                                // for page 3 that returns nothing sets page and the label back to
                                // 2 and shows the no-more-data toast. Page is never stepped below
                                // 1.
                                if (isLoadMore) {
                                    if (1 < page) {
                                        page--;
                                        tvPageNumber.setText(String.valueOf(page));
                                    }
                                    ToastUtils.show(R.string.base_no_more_data);
                                } else {
                                    // A fresh load that returns no data clears the list.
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

    /**
     * Stops the XRecyclerView load indicators, pushes the current rows into both adapters, then
     * chooses the adapter for bottomRecyclerView from searchValue2.
     */
    private void setClassView() {
        bottomXRecyclerView.loadMoreComplete();
        bottomXRecyclerView.refreshComplete();
        if (!EmptyUtil.isNullOrEmpty(studentInfoModelList)) {
            studentListAdapter.setInfoList(studentInfoModelList);
            studentSuspendListAdapter.setInfoList(studentInfoModelList);
        } else {
            // A null or empty list gives each adapter its own new empty list rather than the
            // field.
            studentListAdapter.setInfoList(new ArrayList<>());
            studentSuspendListAdapter.setInfoList(new ArrayList<>());
        }


        // A searchValue2 of "3", from the LeaveSchool tile at position 2 or from an argument,
        // selects the suspend layout. The header row is hidden, and suspendFirstRow is placed at
        // index 0 of the shared list before the list is handed to the suspend adapter again.
        if ("3".equals(searchValue2)) {
            llListBackground.setVisibility(View.GONE);
            // The reference check keeps a single blank row. After a load-more appends records, the
            // existing suspendFirstRow stays at index 0 and no second one is added.
            if (studentInfoModelList.isEmpty() || studentInfoModelList.get(0) != suspendFirstRow) {
                studentInfoModelList.add(0, suspendFirstRow);
            }
            studentSuspendListAdapter.setInfoList(studentInfoModelList);
            bottomRecyclerView.setAdapter(studentSuspendListAdapter);
        } else {
            llListBackground.setVisibility(View.VISIBLE);
            // Any other searchValue2 shows the header and the plain state adapter, which never
            // receives a blank row.
            bottomRecyclerView.setAdapter(studentListAdapter);
        }
    }


    /**
     * Handles the previous and next page buttons and the filter icon. Each action runs only when
     * ToolUtils.isFastClickAction returns true for the view.
     */
    @OnClick({R.id.btnLastPage, R.id.btnNextPage, R.id.ivFilter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnLastPage:
                if (ToolUtils.isFastClickAction(view)) {
                    // Going back from page 2 requests page 1, while on page 1 only the first-page
                    // toast appears. The call passes true so that page keeps its decremented value
                    // instead of being reset to 1.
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
                    // No upper bound is checked here; an empty reply shows the no-more-data
                    // toast and steps the page back.
                    page++;
                    getClassStudentList(true);
                }
                break;
            case R.id.ivFilter:
                if (ToolUtils.isFastClickAction(view)) {
                    // Opens the filter sheet. The counts and list are refreshed by the
                    // search-action observer in initViews, not here.
                    SearchStudentInfoBottomSheetFragment.getNewInstance(
                            "筛选",
                            getString(R.string.dialog_negative),
                            getString(R.string.base_reset)
                    ).show(getParentFragmentManager(), "");
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Packs the twelve arguments into a Bundle under the keys that initConstants reads back, so
     * the keys in both places must match. A null value here comes back as an empty string there.
     */
    public static StudentGlobalListOverallFragment getNewInstance(
            String facultyId,
            String facultyName,
            String classId,
            String className,
            String searchKeyword1,
            String searchValue1,
            String searchKeyword2,
            String searchValue2,
            String searchKeyword3,
            String searchValue3,
            String dialogTitle,
            String type
    ) {
        Bundle bundle = new Bundle();
        StudentGlobalListOverallFragment fragment = new StudentGlobalListOverallFragment();
        bundle.putString("academic_id", facultyId);
        bundle.putString("academic_name", facultyName);
        bundle.putString("class_id", classId);
        bundle.putString("class_name", className);
        bundle.putString("SEARCH_KEYWORD1", searchKeyword1);
        bundle.putString("SEARCH_VALUE1", searchValue1);
        bundle.putString("SEARCH_KEYWORD2", searchKeyword2);
        bundle.putString("SEARCH_VALUE2", searchValue2);
        bundle.putString("SEARCH_KEYWORD3", searchKeyword3);
        bundle.putString("SEARCH_VALUE3", searchValue3);
        bundle.putString("DIALOG_CONTENT_TITLE", dialogTitle);
        bundle.putString("type", type);

        fragment.setArguments(bundle);
        return fragment;
    }

}
