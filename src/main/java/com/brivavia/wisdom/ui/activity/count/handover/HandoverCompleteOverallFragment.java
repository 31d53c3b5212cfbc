/*
 * Shows graduate-year statistics for leaving-school handover and diploma issue. It fetches one
 * page from the graduate service endpoint, filtered by the graduate year held in an
 * activity-scoped view model, and spreads the result over three count grids and a per-department
 * list. onViewCreated runs initConstants, then initViews, then refreshData, so the view model,
 * context and adapters exist before the first response reaches setView. A filter change from the
 * view model's search action, or a deleted filter chip, requests page 1 again. Taps on grid cells
 * and department rows open CountBaseFunctionActivity with a list type, keyword/value filter pairs
 * and the selected graduate year id.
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
import android.widget.RelativeLayout;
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

import com.afollestad.materialdialogs.MaterialDialog;
import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.format.bg.BaseCellBackgroundFormat;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.bean.model.CommonItemModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.count.CountBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.count.adapter.AcademicHandoverCompleteListAdapter;
import com.brivavia.wisdom.ui.activity.count.adapter.CountNumberListAdapter;
import com.brivavia.wisdom.ui.activity.count.model.HandoverOverallModel;
import com.brivavia.wisdom.ui.activity.count.model.NumberCountModel;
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
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

public class HandoverCompleteOverallFragment extends Fragment {
    /**
     * ButterKnife fills these view fields inside onCreateView, so they are null before that call
     * and must not be touched earlier.
     */
    @BindView(R.id.bottomRecyclerView)
    RecyclerView bottomRecyclerView;
    @BindView(R.id.ivFilter)
    ImageView ivFilter;
    @BindView(R.id.top2RecyclerView)
    RecyclerView top2RecyclerView;
    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    @BindView(R.id.rlTopSelect)
    RelativeLayout rlTopSelect;
    @BindView(R.id.tvTermSelect)
    TextView tvTermSelect;
    @BindView(R.id.top3RecyclerView)
    RecyclerView top3RecyclerView;

    /**
     * Holds the chips for the active search conditions; its contents are always re-read from
     * viewModel.getSearchResult().
     */
    private SelectOptionListAdapter mSearchAdapter;
    /**
     * Looked up by id rather than bound by ButterKnife; initViews styles it with alternating row
     * colours, zoom and hidden sequence headers.
     */
    private SmartTable<String> table;

    /**
     * First grid: expected graduates, completed handover and not-completed handover, in that index
     * order, which its click handler depends on.
     */
    private CountNumberListAdapter mNumberAdapter;
    /**
     * Second grid: diplomas issued, diplomas not issued and a blank filler cell, in that index
     * order.
     */
    private CountNumberListAdapter mNumberAdapter2;
    /**
     * Third grid: one completion cell per handover matter, built by getNumberCount.
     */
    private CountNumberListAdapter mNumberAdapter3;
    /**
     * Department list, filled from the response records with the first row expanded.
     */
    private AcademicHandoverCompleteListAdapter academicCountListAdapter;

    private SharedPreferences preferences;
    private Context context;
    /**
     * Taken from the activity's ViewModelProvider, so the graduate-year condition and search
     * results are shared by every component of the same activity and outlive this fragment's view.
     */
    private StudentInfoViewModel viewModel;
    /**
     * The last successful response body; setView reads only this, so a failed request leaves the
     * previous figures on screen.
     */
    private HandoverOverallModel overallModel;

    /**
     * Set back to 1 by refreshData on every request that is not a load-more.
     */
    private int page = 1;
    /**
     * Used only by the semester dialog, which indexes this list with the position picked from
     * semesterList, so the two lists must stay the same length and order.
     */
    private List<CommonItemModel> semesterModelList;
    private List<String> semesterList = new ArrayList<>();
    private String semesterId;
    private boolean isFirst = true;
    /**
     * The device's current calendar year as a string; it seeds the default graduate-year condition
     * and is the fallback year in refreshData.
     */
    private String currentYear;

    /**
     * Creates the fragment with an empty argument bundle; nothing reads arguments back.
     */
    public static HandoverCompleteOverallFragment getNewInstance() {
        Bundle bundle = new Bundle();
        HandoverCompleteOverallFragment fragment = new HandoverCompleteOverallFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_register_overall_count, container, false);
        // Must run before any @BindView field is used; initViews relies on it.
        ButterKnife.bind(this, view);
        table = view.findViewById(R.id.table);

        return view;
    }

    /**
     * Order matters: initConstants sets context and viewModel, which initViews and refreshData
     * both read, and initViews sets the default graduate year before the first request reads it.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initConstants();
        initViews();
        refreshData(false);
    }

    private void initConstants() {
        // The hosting activity serves as context for the preferences, layout managers, adapters
        // and activity launches.
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // Scoped to the activity rather than the fragment, so the filter state is not lost when
        // this fragment's view is recreated.
        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        // 筛选条件
        viewModel.isShowGrade = false;
        // Of the six filter flags, only the start and end flags are true; grade, academic, major
        // and class are turned off before any filter sheet can be opened from here.
        viewModel.isShowAcademic = false;
        viewModel.isShowMajor = false;
        viewModel.isShowClass = false;
        viewModel.isShowStart = true;
        viewModel.isShowEnd = true;
    }

    /**
     * Builds all views and listeners. The filter icon and semester selector are hidden, so a
     * filter chip is the only visible entry to the filter sheet on this screen.
     */
    private void initViews() {
        ivFilter.setVisibility(View.GONE);
        rlTopSelect.setVisibility(View.GONE);
        tvTermSelect.setText("全部学期");

        table.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo o) {
                // Even rows get the background colour and odd rows white, so row 0 is shaded, row
                // 1 plain, row 2 shaded again.
                if (o.row % 2 == 0) {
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

        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mSearchAdapter = new SelectOptionListAdapter();
        filterRecyclerView.setAdapter(mSearchAdapter);
        mSearchAdapter.addSearchStatus("start");
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition model, int position) {
                // Removes the condition of that type from the shared view model, refreshes the
                // chips from the result, then reloads from page 1.
                viewModel.deleteSearchCondition(model.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition model, int position) {
                // The sheet opens only when ToolUtils.isFastClick returns true, which keeps a
                // double tap from stacking two sheets.
                if (ToolUtils.isFastClick()) {
                    SearchStudentInfoBottomSheetFragment.getNewInstance("筛选", getString(R.string.dialog_negative),
                            getString(R.string.base_reset)).show(getParentFragmentManager(), "");
                }
            }
        });

        topRecyclerView.setPadding(0, 15, 0, 0);
        // Three columns, so each adapter's cells fill one row of three; dividers are added for
        // both orientation values 1 and 0.
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        mNumberAdapter = new CountNumberListAdapter(context);
        // Positions match the order in which setView fills mNumberAdapter. Position 0 (expected
        // graduates) filters by year only. Position 1 adds completeHandover=1 and position 2 adds
        // completeHandover=0.
        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel model, int position) {
                // A null graduate-year condition or title would throw here. The exception is
                // caught and printed, so the tap simply does nothing.
                try {
                    if (ToolUtils.isFastClickAction(itemView)) {
                        switch (position) {
                            case 0:
                                // The "（完成）" suffix is removed from the title, and the graduate
                                // year id goes out as SEARCH_VALUE3 under an empty
                                // SEARCH_KEYWORD3.
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.graduate_student_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", model.getTitle().replace("（完成）", ""))
                                        .putExtra("type", "INTENT_VALUE_HANDOVER_STUDENT_LIST_COMPLETE_INFO")
                                        .putExtra("SEARCH_KEYWORD3", "")
                                        .putExtra("SEARCH_VALUE3", viewModel.getGraduateYearCondition().getValue().getId()));
                                break;
                            case 1:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.graduate_student_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", model.getTitle().replace("（完成）", ""))
                                        .putExtra("type", "INTENT_VALUE_HANDOVER_STUDENT_LIST_COMPLETE_INFO")
                                        .putExtra("SEARCH_KEYWORD1", "completeHandover")
                                        .putExtra("SEARCH_VALUE1", "1")
                                        .putExtra("SEARCH_KEYWORD3", "")
                                        .putExtra("SEARCH_VALUE3", viewModel.getGraduateYearCondition().getValue().getId()));
                                break;
                            case 2:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.graduate_student_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", model.getTitle().replace("（完成）", ""))
                                        .putExtra("type", "INTENT_VALUE_HANDOVER_STUDENT_LIST_COMPLETE_INFO")
                                        .putExtra("SEARCH_KEYWORD1", "completeHandover")
                                        .putExtra("SEARCH_VALUE1", "0")
                                        .putExtra("SEARCH_KEYWORD3", "")
                                        .putExtra("SEARCH_VALUE3", viewModel.getGraduateYearCondition().getValue().getId()));
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        topRecyclerView.setAdapter(mNumberAdapter);

        top2RecyclerView.setPadding(0, 15, 0, 0);
        top2RecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        top2RecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        top2RecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        mNumberAdapter2 = new CountNumberListAdapter(context);
        // Position 0 (diplomas issued) filters completed handover with state=1. Position 1 (not
        // issued) uses state=0. Position 2 is the blank filler cell and matches no case, so
        // tapping it opens nothing.
        mNumberAdapter2.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel model, int position) {
                try {
                    if (ToolUtils.isFastClickAction(itemView)) {
                        switch (position) {
                            case -1:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.graduate_student_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", model.getTitle().replace("（完成）", ""))
                                        .putExtra("type", "INTENT_VALUE_HANDOVER_STUDENT_LIST_COMPLETE_INFO")
                                        .putExtra("SEARCH_KEYWORD1", "completeHandover")
                                        .putExtra("SEARCH_VALUE1", "1")
                                        .putExtra("SEARCH_KEYWORD3", "")
                                        .putExtra("SEARCH_VALUE3", viewModel.getGraduateYearCondition().getValue().getId()));
                                break;
                            case 0:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.graduate_student_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", model.getTitle().replace("（完成）", ""))
                                        .putExtra("type", "INTENT_VALUE_HANDOVER_STUDENT_LIST_COMPLETE_INFO")
                                        .putExtra("SEARCH_KEYWORD1", "completeHandover")
                                        .putExtra("SEARCH_VALUE1", "1")
                                        .putExtra("SEARCH_KEYWORD2", "state")
                                        .putExtra("SEARCH_VALUE2", "1")
                                        .putExtra("SEARCH_KEYWORD3", "")
                                        .putExtra("SEARCH_VALUE3", viewModel.getGraduateYearCondition().getValue().getId()));
                                break;
                            case 1:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.graduate_student_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", model.getTitle().replace("（完成）", ""))
                                        .putExtra("type", "INTENT_VALUE_HANDOVER_STUDENT_LIST_COMPLETE_INFO")
                                        .putExtra("SEARCH_KEYWORD1", "completeHandover")
                                        .putExtra("SEARCH_VALUE1", "1")
                                        .putExtra("SEARCH_KEYWORD2", "state")
                                        .putExtra("SEARCH_VALUE2", "0")
                                        .putExtra("SEARCH_KEYWORD3", "")
                                        .putExtra("SEARCH_VALUE3", viewModel.getGraduateYearCondition().getValue().getId()));
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        top2RecyclerView.setAdapter(mNumberAdapter2);

        top3RecyclerView.setPadding(0, 15, 0, 0);
        top3RecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        top3RecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        top3RecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        mNumberAdapter3 = new CountNumberListAdapter(context);
        // Third grid cells pass their handover matter id, stored as sideId by getNumberCount,
        // together with completeHandover=1.
        mNumberAdapter3.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel model, int position) {
                try {
                    if (ToolUtils.isFastClickAction(itemView)) {
                        // Only cells at index 0 through 6 open a list; with eight or more matters,
                        // taps on the eighth cell onward are ignored.
                        if (6 >= position) {
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.graduate_student_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", model.getTitle().replace("（完成）", ""))
                                    .putExtra("type", "INTENT_VALUE_HANDOVER_STUDENT_LIST_COMPLETE_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "completeHandover")
                                    .putExtra("SEARCH_VALUE1", "1")
                                    .putExtra("SEARCH_KEYWORD2", "handoverMatterId")
                                    .putExtra("SEARCH_VALUE2", model.getSideId())
                                    .putExtra("SEARCH_KEYWORD3", "")
                                    .putExtra("SEARCH_VALUE3", viewModel.getGraduateYearCondition().getValue().getId()));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        top3RecyclerView.setAdapter(mNumberAdapter3);

        bottomRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        academicCountListAdapter = new AcademicHandoverCompleteListAdapter(context);
        bottomRecyclerView.setAdapter(academicCountListAdapter);
        bottomRecyclerView.setPadding(0, 15, 0, 0);
        // A department row opens a department-level screen keyed by the record's id and name,
        // keeping the same graduate-year filter.
        academicCountListAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<HandoverOverallModel.Record>() {
            @Override
            public void onItemClick(View itemView, HandoverOverallModel.Record model, int position) {
                if (ToolUtils.isFastClickAction(itemView)) {
                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                            .putExtra("title", "系部离校交接统计")
                            .putExtra("type", "INTENT_VALUE_ACADEMIC_HANDOVER_COMPLETE_INFO")
                            .putExtra("academic_id", model.getId())
                            .putExtra("academic_name", model.getName())
                            .putExtra("SEARCH_KEYWORD3", "")
                            .putExtra("SEARCH_VALUE3", viewModel.getGraduateYearCondition().getValue().getId()));
                }
            }
        });
        // 筛选项点击获取到数据，刷新列表
        mSearchAdapter.setInfoList(viewModel.getSearchResult());
        // Bound to the view lifecycle owner, so the observer is removed with this fragment's view.
        // Only the value "action" triggers a chip update and reload; other values are ignored.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), s -> {
            if ("action".equals(s)) {
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });

        // Runs after all listeners are wired and before the first refreshData. If no graduate-year
        // condition exists yet, one is created with id currentYear, label currentYear + "年" and
        // type "graduateYear". An existing condition is kept.
        currentYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        if (EmptyUtil.isNullOrEmpty(viewModel.getGraduateYearCondition().getValue())) {
            viewModel.getGraduateYearCondition().setValue(new SearchCondition(currentYear, currentYear + "年", "graduateYear"));
        }
    }

    /**
     * Builds a GET with paging, sort order, the access token and the graduate year, then hands a
     * successful, non-empty result to setView. Failures leave the current display unchanged.
     */
    private void refreshData(boolean isLoadMore) {
        String url = ApiService.getGraduateUrl("graduation-certificate/fac-class-stats");
        KLog.d(url);
        if (!isLoadMore) {
            page = 1;
        }
        // Requests up to 120 rows per page, newest createTime first; the page number comes from
        // the page field reset above.
        GetBuilder builder = OkHttpUtils.get()
                .addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", "120")
                .addParams("column", "createTime")
                .addParams("order", "desc")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);
        // Prefers the view model's year id and falls back to currentYear only when no condition is
        // set.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getGraduateYearCondition().getValue())) {
            builder.addParams("graduateYear", viewModel.getGraduateYearCondition().getValue().getId());
        } else {
            builder.addParams("graduateYear", currentYear);
        }
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network or HTTP failure shows only a server-error toast; overallModel
                        // and the grids keep their previous values.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            // Parses the body into the generic response wrapper through a
                            // TypeToken. A malformed body throws and is caught below.
                            JBaseResponse<HandoverOverallModel> jBaseResponse = GsonUtils.fromJson(response,
                                    new TypeToken<JBaseResponse<HandoverOverallModel>>() {
                                    }.getType());
                            // Both a true success flag and a non-empty result are required.
                            // Otherwise the response is dropped silently and overallModel is not
                            // replaced.
                            if (jBaseResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(jBaseResponse.getResult())) {
                                overallModel = jBaseResponse.getResult();
                                setView();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Rebuilds every grid and the department list from overallModel. The fixed cell order here is
     * what the click handlers' position switches assume.
     */
    private void setView() {
        if (EmptyUtil.isNullOrEmpty(overallModel)) {
            return;
        }
        // The graduate count is passed twice to this constructor; this cell is coloured item_blue
        // while the ratio cells use black.
        NumberCountModel model1 = new NumberCountModel("预计毕业生", overallModel.getGraduateNum(),
                overallModel.getGraduateNum(), false, R.color.item_blue);
        // Each ratio cell pairs a count with its ratio under the label "占比", both taken straight
        // from the response.
        NumberCountModel model2 = new NumberCountModel(false, true, "已完成离校交接", "占比",
                overallModel.getHasCompleteHandoverNum(), overallModel.getHasCompleteHandoverRatio(), R.color.black);
        NumberCountModel model3 = new NumberCountModel(false, true, "未完成离校交接", "占比",
                overallModel.getNotCompleteHandoverNum(), overallModel.getNotCompleteHandoverRatio(), R.color.black);
        NumberCountModel model4 = new NumberCountModel(false, true, "已颁发毕业证", "占比",
                overallModel.getHasIssuedNum(), overallModel.getHasIssuedRatio(), R.color.black);
        NumberCountModel model5 = new NumberCountModel(false, true, "未颁发毕业证", "占比",
                overallModel.getNotIssuedNum(), overallModel.getNotIssuedRatio(), R.color.black);
        // An all-empty cell that fills the third column of the second grid's row.
        NumberCountModel model6 = new NumberCountModel("", "", "", "", R.color.black);

        NumberCountModel model7 = new NumberCountModel("未完成离校交接", overallModel.getNotCompleteHandoverNum(),
                overallModel.getNotCompleteHandoverNum(), false, R.color.item_blue);
        NumberCountModel model8 = new NumberCountModel("", "", "", "", R.color.black);

        // Arrays.asList gives fixed-size lists; the adapters receive them as they are.
        mNumberAdapter.setInfoList(Arrays.asList(model1, model2, model3));
        mNumberAdapter2.setInfoList(Arrays.asList(model4, model5, model6));
        List<NumberCountModel> numberList = new ArrayList<>();
        // Copied into a fresh ArrayList, so the third grid gets a modifiable list even when
        // getNumberCount returns an empty one.
        numberList.addAll(getNumberCount(overallModel.getGraduateHandoverStatsList()));
        mNumberAdapter3.setInfoList(numberList);
        // Marks only the first department record as expanded, and only when the list is non-empty,
        // so an empty or null records list gives no expanded row.
        if (!EmptyUtil.isNullOrEmpty(overallModel.getRecords())) {
            overallModel.getRecords().get(0).setExpend(true);
        }
        academicCountListAdapter.setInfoList(overallModel.getRecords());
    }

    /**
     * Turns each handover-matter stat into a completion cell, skipping the matter named exactly
     * "学籍归档". For example, matters [A, 学籍归档, B] give two cells titled "A（完成）" and "B（完成）", each
     * holding its matter id as sideId.
     */
    private List<NumberCountModel> getNumberCount(List<HandoverOverallModel.GraduateHandoverStatsList> list) {
        List<NumberCountModel> numberList = new ArrayList<>();
        // A null list gives an empty grid.
        if (list == null) {
            return numberList;
        }
        for (HandoverOverallModel.GraduateHandoverStatsList item : list) {
            if ("学籍归档".equals(item.getHandoverMatterName())) {
                continue;
            }
            NumberCountModel model = new NumberCountModel(false, false,
                    item.getHandoverMatterName(), "", item.getCompleteNum(),
                    item.getCompleteRatio(), R.color.black, "人");
            // The suffix is added after construction. Each click handler strips it again with
            // replace before passing the title on.
            model.setTitle(model.getTitle() + "（完成）");
            // The third grid's click handler sends this id as the handoverMatterId filter.
            model.setSideId(item.getHandoverMatterId());
            numberList.add(model);
        }
        return numberList;
    }

    @Override
    public void onResume() {
        // Nothing reloads on resume; data refreshes only on first view creation, a chip deletion
        // or a search "action" event.
        super.onResume();
    }

    /**
     * Both target views are set to GONE in initViews, so this handler runs only if they are made
     * visible again.
     */
    @OnClick({R.id.ivFilter, R.id.rlTopSelect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivFilter:
                // Opens the same filter sheet as a chip tap, under the fast-click guard.
                if (ToolUtils.isFastClickAction(view)) {
                    SearchStudentInfoBottomSheetFragment.getNewInstance("筛选", getString(R.string.dialog_negative),
                            getString(R.string.base_reset)).show(getParentFragmentManager(), "");
                }
                break;
            case R.id.rlTopSelect:
                if (ToolUtils.isFastClickAction(view)) {
                    // The dialog is built only when semester labels exist; with an empty list the
                    // tap does nothing.
                    if (!EmptyUtil.isNullOrEmpty(semesterList)) {
                        new MaterialDialog.Builder(requireContext())
                                .title("请选择学期")
                                .items(semesterList)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                        try {
                                            // The picked position indexes semesterModelList. A
                                            // mismatch with semesterList throws, and the exception
                                            // is caught and printed, so the label and semesterId
                                            // stay unchanged.
                                            CommonItemModel itemModel = semesterModelList.get(position);
                                            tvTermSelect.setText(itemModel.getTitle());
                                            semesterId = itemModel.getValue();
                                            // Reloads from page 1 after the picked semester's
                                            // title and value have been stored.
                                            refreshData(false);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                })
                                .negativeText(R.string.dialog_negative)
                                .build().show();
                    }
                }
                break;
        }
    }
}
