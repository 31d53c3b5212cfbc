/*
 * Shows leave whereabouts statistics for one faculty. A grid of summary cards sits on top and a
 * per-class table sits below, and both are filled from a single GET request. Filter conditions
 * live in a StudentInfoViewModel scoped to the host activity, and its search-action LiveData is
 * the trigger for every reload through refreshData. Startup runs initConstants, then initViews,
 * which seeds default conditions and posts the first "action"; when no faculty id was passed in,
 * getXY fetches one and posts "action" again. Each successful response is stored in overallModel
 * and drawn by setView, whose card and cell taps open CountBaseFunctionActivity with the current
 * filters as extras.
 */
package com.brivavia.wisdom.ui.activity.count.leave.newLeave.destCount;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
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
import com.bin.david.form.data.format.draw.TextDrawFormat;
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
import com.brivavia.wisdom.ui.activity.count.model.LeaveOverallModel;
import com.brivavia.wisdom.ui.activity.count.model.NumberCountModel;
import com.brivavia.wisdom.ui.activity.count.sheet.SearchLeaveDestFragment;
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
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class AcademicLeaveDestFormFragment extends Fragment {
    private Context context;
    private SharedPreferences preferences;
    private StudentInfoViewModel viewModel;
    private SelectOptionListAdapter mSearchAdapter;
    private CountNumberListAdapter mNumberAdapter;
    /**
     * Typed as String because setView fills it from a String array built from the response, with
     * every count already held as text.
     */
    private SmartTable<String> table;
    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    @BindView(R.id.ivFilter)
    ImageView ivFilter;
    /**
     * Sent as pageNo; refreshData resets it to 1 unless it is called with isAddList true.
     */
    private int page = 1;
    /**
     * Last successful response; setView draws from it and the table click listener indexes its
     * records by the tapped row.
     */
    private LeaveOverallModel overallModel;
    /**
     * Seeded from the arguments, then overwritten by getXY and by every refreshData that finds an
     * academic condition, so cell taps forward the faculty of the latest request.
     */
    private String facultyId;
    private String facultyName;
    /**
     * Read only in initViews to seed the start and end conditions; both must be non-empty,
     * otherwise a computed range is used instead.
     */
    private String start;
    private String end;
    private String vacationId;
    private String vacationName;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife must bind here, before onViewCreated, because initViews uses the bound
        // views; the table is looked up separately since it is not a bound field.
        View view = inflater.inflate(R.layout.fragment_overall_count_form, container, false);
        ButterKnife.bind(this, view);
        table = view.findViewById(R.id.table);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants must run first because initViews reads the context, the ViewModel and the
        // argument fields it sets.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // Scoped to the activity, so other fragments of the same activity get this same instance
        // and share its filter conditions and visibility flags.
        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        // These flags choose which filter fields are offered; onResume runs right after view
        // creation and sets isShowStart, isShowEnd and isShowLeaveCountType back to false.
        viewModel.isShowClass = false;
        viewModel.isAcademicCanClear = false;
        viewModel.isShowStart = true;
        viewModel.isShowEnd = true;
        viewModel.isShowGrade = false;
        viewModel.isShowLeaveCountType = true;
        // Without arguments every field stays null, and the later EmptyUtil.isNullOrEmpty checks
        // handle that the same way as empty text.
        if (getArguments() != null) {
            facultyId = getArguments().getString("academic_id", "");
            facultyName = getArguments().getString("academic_name", "");
            start = getArguments().getString("start", "");
            end = getArguments().getString("end", "");
            vacationId = getArguments().getString("vacation_id", "");
            vacationName = getArguments().getString("vacation_name", "");
        }
        // The vacation name is used as both id and display name, so the leaveName parameter later
        // sent in refreshData carries the name.
        if (!EmptyUtil.isNullOrEmpty(vacationName)) {
            viewModel.getVacationNameCondition().setValue(new SearchCondition(vacationName, vacationName, "vacationName"));
        }
        viewModel.getVacationList(context);
    }

    private void initViews() {
        // Rows alternate colours: even row indexes use the background colour and odd ones white.
        table.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                if (cellInfo.row % 2 == 0) {
                    return ColorUtils.getColor(R.color.background);
                } else {
                    return ColorUtils.getColor(R.color.white);
                }
            }
        });
        table.getConfig().setHorizontalPadding(30);
        table.getConfig().setVerticalPadding(30);
        // Hides the row and column sequence headers, so the table shows only column titles and
        // data.
        table.getConfig().setShowXSequence(false);
        table.getConfig().setShowYSequence(false);
        table.getConfig().setFixedYSequence(false);
        table.getConfig().getTableTitleStyle().setTextSize(45);
        table.setZoom(true);
        ivFilter.setVisibility(View.VISIBLE);
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        // Registers the three condition types that the chip row tracks: faculty, vacation name and
        // leave count type.
        mSearchAdapter.addSearchStatus("academic");
        mSearchAdapter.addSearchStatus("vacationName");
        mSearchAdapter.addSearchStatus("leaveCountType");
        // Removing a chip deletes that condition, rebuilds the chips and reloads from page 1; if
        // the faculty chip is removed, refreshData finds no academic condition and sends nothing.
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View view, SearchCondition selectStatusBean, int position) {
                viewModel.deleteSearchCondition(selectStatusBean.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchLeaveDestResult());
                refreshData(false);
            }
        });
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View view, SearchCondition info, int position) {
                // Fast-click guard; a chip tap opens the same filter sheet as the filter icon.
                if (ToolUtils.isFastClick()) {
                    SearchLeaveDestFragment.getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset), "yyyy-MM-dd HH:mm:ss").show(getParentFragmentManager(), "");
                }
            }
        });
        // Three cards per row, with dividers in both orientations (1 and 0) to draw the grid
        // lines.
        topRecyclerView.setPadding(0, 15, 0, 0);
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        topRecyclerView.setAdapter(mNumberAdapter = new CountNumberListAdapter(context));
        // Card taps open the leave-destination list. Card 0 is the total card inserted by setView
        // and opens the list without a whereabouts filter. Every other card passes its own title
        // as the whereabouts value. Any exception raised while building the intent is printed and
        // the tap does nothing.
        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View view, NumberCountModel info, int position) {
                try {
                    if (ToolUtils.isFastClickAction(view)) {
                        if (position == 0) {
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class).putExtra("title", getString(R.string.leave_dest_info_list_count)).putExtra("DIALOG_CONTENT_TITLE", info.getTitle()).
                                    putExtra("type", "INTENT_VALUE_LEAVE_DEST_LIST_INFO").putExtra("academic_id", viewModel.getAcademicCondition().getValue().getId()).
                                    putExtra("academic_name", viewModel.getAcademicCondition().getValue().getName()).
                                    putExtra("vacation_name", viewModel.getVacationNameCondition().getValue().getId()));
                            return;
                        }
                        // The card title here is a type name taken from the response's type list,
                        // not a month.
                        String month = info.getTitle();
                        if (!EmptyUtil.isNullOrEmpty(month)) {
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class).putExtra("title", getString(R.string.leave_dest_info_list_count)).
                                    putExtra("DIALOG_CONTENT_TITLE", info.getTitle()).putExtra("type", "INTENT_VALUE_LEAVE_DEST_LIST_INFO").
                                    putExtra("SEARCH_KEYWORD1", "whereabouts").putExtra("SEARCH_VALUE1", month).
                                    putExtra("academic_id", viewModel.getAcademicCondition().getValue().getId()).putExtra("academic_name", viewModel.getAcademicCondition().getValue().getName()).
                                    putExtra("vacation_name", viewModel.getVacationNameCondition().getValue().getId()));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // With a faculty id the condition is set at once. Without one, the faculty filter is
        // hidden and getXY fills the condition later, so the first load waits for that reply.
        if (!EmptyUtil.isNullOrEmpty(facultyId)) {
            viewModel.getAcademicCondition().setValue(new SearchCondition(facultyId, facultyName, "academic"));
        } else {
            viewModel.isShowAcademic = false;
            getXY();
        }
        // Both dates are required. If either is missing, both conditions come from the start and
        // end entries of the map TimeUtils.getDateRange builds for 31 in the full date-time
        // format.
        if (!EmptyUtil.isNullOrEmpty(start) && !EmptyUtil.isNullOrEmpty(end)) {
            viewModel.getStartCondition().setValue(new SearchCondition(start, start, "start"));
            viewModel.getEndCondition().setValue(new SearchCondition(end, end, "end"));
        } else {
            Map<String, String> startAndEnd = TimeUtils.getDateRange(31, "yyyy-MM-dd HH:mm:ss");
            viewModel.getStartCondition().setValue(new SearchCondition(startAndEnd.get("start"), startAndEnd.get("start"), "start"));
            viewModel.getEndCondition().setValue(new SearchCondition(startAndEnd.get("end"), startAndEnd.get("end"), "end"));
        }
        // Draws the chips for the conditions seeded above before the first load.
        mSearchAdapter.setInfoList(viewModel.getSearchLeaveDestResult());
        // Only the value "action" triggers a reload. Setting it back to null afterwards lets the
        // same value fire again later, and stops a re-registered observer from receiving the stale
        // value that LiveData replays.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), action -> {
            if ("action".equals(action)) {
                mSearchAdapter.setInfoList(viewModel.getSearchLeaveDestResult());
                refreshData(false);
                viewModel.getSearchAction().setValue(null);
            }
        });
        // The view lifecycle is not yet started in onViewCreated, so LiveData delivers this value
        // to the observer once it becomes active, and that starts the first load.
        viewModel.getSearchAction().setValue("action");
    }

    private void refreshData(boolean isAddList) {
        String url = ApiService.getStudentLeaveUrl("statistics/whereabouts/v1/count");
        KLog.d(url);
        // A fresh query (isAddList false) restarts paging at page 1.
        if (!isAddList) {
            page = 1;
        }
        // Fixed page size of 120, sorted by createTime descending; the token header authenticates
        // the call.
        GetBuilder getBuilder = OkHttpUtils.get().addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", "120").addParams("column", "createTime")
                .addParams("order", "desc").addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);
        // A faculty is required. Without one the request is skipped and any progress dialog is
        // closed; this is the normal path until getXY answers. The faculty id and name are also
        // cached for later cell taps.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue())) {
            getBuilder.addParams("facultyId", viewModel.getAcademicCondition().getValue().getId());
            facultyId = viewModel.getAcademicCondition().getValue().getId();
            facultyName = viewModel.getAcademicCondition().getValue().getName();
        } else {
            ToolUtils.cancelProgressDialog();
            return;
        }
        // Major, class and grade are added only when set; they come from the shared ViewModel even
        // when this fragment's flags hide those filters.
        if(!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue())){
            getBuilder.addParams("majorId", viewModel.getMajorCondition().getValue().getId());
        }
        if(!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())){
            getBuilder.addParams("classId", viewModel.getClassCondition().getValue().getId());
        }
        if(!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue())){
            getBuilder.addParams("grade", viewModel.getGradeCondition().getValue().getId());
        }
        // Sends the vacation condition's id, which initConstants set to the vacation name.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getVacationNameCondition().getValue())) {
            getBuilder.addParams("leaveName", viewModel.getVacationNameCondition().getValue().getId());
        }
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                // The dialog is closed first so it is dismissed even if parsing throws. Only a
                // successful response with a non-empty result replaces overallModel and redraws;
                // other replies leave the old data in place, and parse exceptions are only
                // printed.
                try {
                    ToolUtils.cancelProgressDialog();
                    KLog.json("-------->", response);
                    JBaseResponse jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<LeaveOverallModel>>() {
                    }.getType());
                    if (jBaseResponse.getSuccess()) {
                        if (!EmptyUtil.isNullOrEmpty((LeaveOverallModel) jBaseResponse.getResult())) {
                            overallModel = (LeaveOverallModel) jBaseResponse.getResult();
                            setView();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setView() {
        if (!EmptyUtil.isNullOrEmpty(overallModel)) {
            // The total card goes first, with subtitle "累计" and the blue colour, followed by one
            // card per type. For example, six types give seven cards, and card 0 is the total that
            // the card click handler treats specially.
            NumberCountModel numberCountModel = new NumberCountModel("假期请假人数", "累计", overallModel.getTotalNum(), R.color.item_blue);
            List<NumberCountModel> numberCountModels = getNumberCount(overallModel.getTypeList());
            numberCountModels.add(0, numberCountModel);
            mNumberAdapter.setInfoList(numberCountModels);
            // Marks the first record as expanded before the table is built.
            if (!EmptyUtil.isNullOrEmpty(overallModel.getRecords())) {
                overallModel.getRecords().get(0).setExpend(true);
            }
            // With no records the table is cleared and the method returns, while the summary cards
            // above are still refreshed.
            if (EmptyUtil.isNullOrEmpty(overallModel.getRecords())) {
                table.setData(new ArrayList<>());
                return;
            }
            // Headers are the class column, the total column and then the type names of the first
            // record. For example, six types give 2 + 6 = 8 columns.
            List<String> list = new ArrayList<>();
            list.add("班级");
            list.add("假期请假总人数");
            for (LeaveOverallModel.TypeList typeList : overallModel.getRecords().get(0).getTypeList()) {
                list.add(typeList.getName());
            }
            // The array is indexed [column][row], the column-major layout ArrayTableData takes.
            // For example, 3 classes and 6 types give an 8×3 array, where strings[0][i] holds
            // class name i, strings[1][i] its total and strings[j+2][i] its count for type j.
            // Cells of a record whose type list is empty stay null.
            String[][] strings = new String[list.size()][overallModel.getRecords().size()];
            for (int i = 0; i < overallModel.getRecords().size(); i++) {
                strings[0][i] = overallModel.getRecords().get(i).getName();
                strings[1][i] = overallModel.getRecords().get(i).getTotalNum();
                if (!EmptyUtil.isNullOrEmpty(overallModel.getRecords().get(i).getTypeList())) {
                    for (int j = 0; j < overallModel.getRecords().get(i).getTypeList().size(); j++) {
                        strings[j + 2][i] = overallModel.getRecords().get(i).getTypeList().get(j).getNum();
                    }
                }
            }
            // Builds the table with a title, the header array, the data and no cell format.
            ArrayTableData<String> arrayTableData = ArrayTableData.create("学生信息统计", list.toArray(new String[list.size()]), strings, null);
            // Widens the first column to 8.5 dp: with dp2px(10) = 30 px, the width is 85 × 30 / 10
            // = 255 px.
            arrayTableData.getColumns().get(0).setWidth(85 * DensityUtils.dp2px(getContext(), 10) / 10);
            table.setTableData(arrayTableData);
            if (!EmptyUtil.isNullOrEmpty(table.getTableData().getColumns())) {
                for (Column column : table.getTableData().getColumns()) {
                    // Text colour per cell: a value that parses to 0 or less and contains no
                    // Chinese is drawn black; any other value, including positive counts and
                    // Chinese class names, uses dialog_color7.
                    column.setDrawFormat(new TextDrawFormat<String>() {
                        @Override
                        protected void drawText(Canvas c, String value, Rect rect, Paint paint) {
                            if ((ToolUtils.getIntParse(value) <= 0) && (!ToolUtils.isContainChinese(value))) {
                                paint.setColor(ColorUtils.getColor(R.color.black));
                            } else {
                                paint.setColor(ColorUtils.getColor(R.color.dialog_color7));
                            }
                            super.drawText(c, value, rect, paint);
                        }
                    });
                }
            }
            // Cell taps open lists filtered by the tapped class, where row indexes overallModel
            // records in the same order as the array columns. Column 1 opens all leave entries for
            // that class. Columns 2 to 7 each pass a fixed whereabouts value chosen by position,
            // not by header text. Any other column opens class-level statistics.
            table.getTableData().setOnItemClickListener(new TableData.OnItemClickListener() {
                @Override
                public void onClick(Column column, String value, Object o, int col, int row) {
                    try {
                        // 1000 ms throttle so a double tap does not start two activities.
                        if (ToolUtils.isFastClickAction(1000)) {
                            switch (col) {
                                case 1:
                                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class).putExtra("title", getString(R.string.leave_dest_info_list_count)).putExtra("DIALOG_CONTENT_TITLE", "假期请假人数")
                                            .putExtra("type", "INTENT_VALUE_LEAVE_DEST_LIST_INFO")
                                            .putExtra("academic_id", facultyId)
                                            .putExtra("academic_name", facultyName)
                                            .putExtra("class_id", overallModel.getRecords().get(row).getId())
                                            .putExtra("class_name", overallModel.getRecords().get(row).getName())
                                            .putExtra("vacation_id", viewModel.getVacationNameCondition().getValue().getId())
                                            .putExtra("vacation_name", viewModel.getVacationNameCondition().getValue().getName())
                                    );
                                    break;
                                case 2:
                                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class).putExtra("title", getString(R.string.leave_dest_info_list_count)).putExtra("DIALOG_CONTENT_TITLE", "入伍").
                                            putExtra("type", "INTENT_VALUE_LEAVE_DEST_LIST_INFO").putExtra("SEARCH_KEYWORD1", "whereabouts").
                                            putExtra("SEARCH_VALUE1", "入伍")
                                            .putExtra("academic_id", facultyId)
                                            .putExtra("academic_name", facultyName)
                                            .putExtra("class_id", overallModel.getRecords().get(row).getId())
                                            .putExtra("class_name", overallModel.getRecords().get(row).getName())
                                            .putExtra("vacation_id", viewModel.getVacationNameCondition().getValue().getId())
                                            .putExtra("vacation_name", viewModel.getVacationNameCondition().getValue().getName())
                                    );
                                    break;
                                case 3:
                                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class).putExtra("title", getString(R.string.leave_dest_info_list_count)).putExtra("DIALOG_CONTENT_TITLE", "返乡").
                                            putExtra("type", "INTENT_VALUE_LEAVE_DEST_LIST_INFO").putExtra("SEARCH_KEYWORD1", "whereabouts").
                                            putExtra("SEARCH_VALUE1", "返乡")
                                            .putExtra("academic_id", facultyId)
                                            .putExtra("academic_name", facultyName)
                                            .putExtra("class_id", overallModel.getRecords().get(row).getId())
                                            .putExtra("class_name", overallModel.getRecords().get(row).getName())
                                            .putExtra("vacation_id", viewModel.getVacationNameCondition().getValue().getId())
                                            .putExtra("vacation_name", viewModel.getVacationNameCondition().getValue().getName())
                                    );
                                    break;
                                case 4:
                                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class).putExtra("title", getString(R.string.leave_dest_info_list_count)).putExtra("DIALOG_CONTENT_TITLE", "游玩").
                                            putExtra("type", "INTENT_VALUE_LEAVE_DEST_LIST_INFO").putExtra("SEARCH_KEYWORD1", "whereabouts").
                                            putExtra("SEARCH_VALUE1", "游玩")
                                            .putExtra("academic_id", facultyId)
                                            .putExtra("academic_name", facultyName)
                                            .putExtra("class_id", overallModel.getRecords().get(row).getId())
                                            .putExtra("class_name", overallModel.getRecords().get(row).getName())
                                            .putExtra("vacation_id", viewModel.getVacationNameCondition().getValue().getId())
                                            .putExtra("vacation_name", viewModel.getVacationNameCondition().getValue().getName())
                                    );
                                    break;
                                case 5:
                                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class).putExtra("title", getString(R.string.leave_dest_info_list_count)).putExtra("DIALOG_CONTENT_TITLE", "实习").
                                            putExtra("type", "INTENT_VALUE_LEAVE_DEST_LIST_INFO").putExtra("SEARCH_KEYWORD1", "whereabouts").
                                            putExtra("SEARCH_VALUE1", "实习")
                                            .putExtra("academic_id", facultyId)
                                            .putExtra("academic_name", facultyName)
                                            .putExtra("class_id", overallModel.getRecords().get(row).getId())
                                            .putExtra("class_name", overallModel.getRecords().get(row).getName())
                                            .putExtra("vacation_id", viewModel.getVacationNameCondition().getValue().getId())
                                            .putExtra("vacation_name", viewModel.getVacationNameCondition().getValue().getName())
                                    );
                                    break;
                                case 6:
                                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class).putExtra("title", getString(R.string.leave_dest_info_list_count)).putExtra("DIALOG_CONTENT_TITLE", "其他").
                                            putExtra("type", "INTENT_VALUE_LEAVE_DEST_LIST_INFO").putExtra("SEARCH_KEYWORD1", "whereabouts").
                                            putExtra("SEARCH_VALUE1", "其他")
                                            .putExtra("academic_id", facultyId)
                                            .putExtra("academic_name", facultyName)
                                            .putExtra("class_id", overallModel.getRecords().get(row).getId())
                                            .putExtra("class_name", overallModel.getRecords().get(row).getName())
                                            .putExtra("vacation_id", viewModel.getVacationNameCondition().getValue().getId())
                                            .putExtra("vacation_name", viewModel.getVacationNameCondition().getValue().getName())
                                    );
                                    break;
                                case 7:
                                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class).putExtra("title", getString(R.string.leave_dest_info_list_count)).putExtra("DIALOG_CONTENT_TITLE", "访友").
                                            putExtra("type", "INTENT_VALUE_LEAVE_DEST_LIST_INFO").putExtra("SEARCH_KEYWORD1", "whereabouts").
                                            putExtra("SEARCH_VALUE1", "访友")
                                            .putExtra("academic_id", facultyId)
                                            .putExtra("academic_name", facultyName)
                                            .putExtra("class_id", overallModel.getRecords().get(row).getId())
                                            .putExtra("class_name", overallModel.getRecords().get(row).getName())
                                            .putExtra("vacation_id", viewModel.getVacationNameCondition().getValue().getId())
                                            .putExtra("vacation_name", viewModel.getVacationNameCondition().getValue().getName())
                                    );
                                    break;
                                // Column 0 (the class name) and any column past 7 open the class
                                // whereabouts statistics screen instead of a filtered list.
                                default:
                                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class).putExtra("title", "班级学生假期去向统计").
                                            putExtra("type", "INTENT_VALUE_CLASS_LEAVE_DEST")
                                            .putExtra("academic_id", facultyId)
                                            .putExtra("academic_name", facultyName)
                                            .putExtra("class_id", overallModel.getRecords().get(row).getId())
                                            .putExtra("class_name", overallModel.getRecords().get(row).getName())
                                            .putExtra("vacation_id", viewModel.getVacationNameCondition().getValue().getId())
                                            .putExtra("vacation_name", viewModel.getVacationNameCondition().getValue().getName())
                                    );
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Turns each type entry into a card with an empty subtitle and black colour, keeping the
     * server's order so card positions follow the type list.
     */
    private List<NumberCountModel> getNumberCount(List<LeaveOverallModel.TypeList> typeLists) {
        List<NumberCountModel> numberCountModels = new ArrayList<>();
        for (LeaveOverallModel.TypeList typeList : typeLists) {
            NumberCountModel numberCountModel = new NumberCountModel(typeList.getName(), "", typeList.getNum(), R.color.black);
            numberCountModels.add(numberCountModel);
        }
        return numberCountModels;
    }

    /**
     * Asks the leave service for the current user's faculty, passing the token in the URL. On
     * success it sets the faculty condition and the cached fields, publishes academicCallback, and
     * posts "action" to run the deferred first load. On a network error only a toast is shown, so
     * no statistics load until a faculty is chosen. Parse exceptions are printed and nothing
     * reloads.
     */
    private void getXY() {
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
                    BaseTRes<AcademicInfoModel> baseTRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<AcademicInfoModel>>(){}.getType());
                    viewModel.getAcademicCondition().setValue(new SearchCondition(baseTRes.getData().getId(), baseTRes.getData().getTitle(), "academic"));
                    facultyId = baseTRes.getData().getId();
                    facultyName = baseTRes.getData().getTitle();
                    viewModel.academicCallback.setValue(new AcademicModel(facultyId, facultyName));
                    viewModel.getSearchAction().setValue("action");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.ivFilter})
    public void onClick(View view) {
        if (view.getId() == R.id.ivFilter) {
            // Opens the filter sheet with the "筛选" title, cancel and reset labels and the full
            // date-time format; its choices come back through the shared ViewModel's search
            // action.
            if (ToolUtils.isFastClickAction(view)) {
                SearchLeaveDestFragment.getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset), "yyyy-MM-dd HH:mm:ss").show(getParentFragmentManager(), "");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume and overrides the flags set in initConstants: leave type, leave
        // count type, start and end are hidden and the vacation filter is shown.
        viewModel.isShowLeaveType = false;
        viewModel.isShowLeaveCountType = false;
        viewModel.isShowStart = false;
        viewModel.isShowEnd = false;
        viewModel.isShowVacation = true;
    }

    /**
     * Packs the six values under the keys initConstants reads; null or empty values are allowed
     * and fall back to fetching the faculty or computing a date range.
     */
    public static AcademicLeaveDestFormFragment getNewInstance(String academicId, String academicName, String start, String end, String vacationId, String vacationName) {
        AcademicLeaveDestFormFragment fragment = new AcademicLeaveDestFormFragment();
        Bundle bundle = new Bundle();
        bundle.putString("academic_id", academicId);
        bundle.putString("academic_name", academicName);
        bundle.putString("start", start);
        bundle.putString("end", end);
        bundle.putString("vacation_id", vacationId);
        bundle.putString("vacation_name", vacationName);
        fragment.setArguments(bundle);
        return fragment;
    }
}
