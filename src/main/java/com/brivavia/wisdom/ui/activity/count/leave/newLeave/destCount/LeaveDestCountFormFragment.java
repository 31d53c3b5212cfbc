/*
 * Builds a leave-destination statistics screen from one GET request, with summary cards in a
 * three-column grid, a row of filter chips and a scrollable table with one row per department
 * record. Filter state lives in an activity-scoped StudentInfoViewModel. Deleting a chip, or the
 * view model's search action emitting "action", calls refreshData, which sends a request only once
 * a vacation is selected. A successful response is stored in overallModel and drawn by setView.
 * The table cell listener and the card listener read that stored model and the selected vacation
 * to build the intents that open CountBaseFunctionActivity.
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
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.count.CountBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.count.adapter.CountNumberListAdapter;
import com.brivavia.wisdom.ui.activity.count.model.LeaveOverallModel;
import com.brivavia.wisdom.ui.activity.count.model.NumberCountModel;
import com.brivavia.wisdom.ui.activity.count.sheet.SearchLeaveDestFragment;
import com.brivavia.wisdom.ui.activity.count.studentInfo.StudentInfoViewModel;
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

import okhttp3.Call;

/**
 * Views are bound by ButterKnife in onCreateView, so none of the bound fields can be used before
 * that call.
 */
public class LeaveDestCountFormFragment extends Fragment {
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;
    @BindView(R.id.ivFilter)
    ImageView ivFilter;

    /**
     * Feeds the three-column card grid; setView fills it with the total card at index 0, followed
     * by one card per type.
     */
    private CountNumberListAdapter mNumberAdapter;
    /**
     * Shows the active search conditions as chips, from the list returned by
     * viewModel.getSearchLeaveDestResult().
     */
    private SelectOptionListAdapter mSearchAdapter;
    private SharedPreferences preferences;
    /**
     * Obtained with the activity as owner, so this instance and its flags and conditions are
     * shared with anything else in the same activity that asks the provider for
     * StudentInfoViewModel.
     */
    private StudentInfoViewModel viewModel;
    /**
     * Holds the latest successful response; the table cell listener indexes its records by the
     * clicked row, so it must stay in step with what the table shows.
     */
    private LeaveOverallModel overallModel;

    private Context context;
    /**
     * Found by id rather than through ButterKnife; it shows the strings held in the allData
     * columns that setView builds.
     */
    private SmartTable<String> table;
    /**
     * Sent as pageNo; refreshData sets it back to 1 whenever isLoadMore is false.
     */
    private int page = 1;

    /**
     * Attaches an empty argument bundle, so the fragment reads no arguments of its own.
     */
    public static LeaveDestCountFormFragment getNewInstance() {
        Bundle bundle = new Bundle();
        LeaveDestCountFormFragment fragment = new LeaveDestCountFormFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_overall_count_form, container, false);
        // Binding must happen here, before onViewCreated, because initViews touches ivFilter and
        // both recycler views straight away.
        ButterKnife.bind(this, view);
        table = view.findViewById(R.id.table);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants runs first because initViews needs the context and the view model it sets.
        initConstants();
        initViews();
        // Asks the shared view model for the vacation list; the statistics request itself is sent
        // only when refreshData later finds a selected vacation.
        viewModel.getVacationList(context);
    }

    /**
     * Sets context, preferences and the shared view model, and turns off six filter flags plus the
     * leave-count-type flag for this page.
     */
    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // Because of the activity scope, these flags may be changed by other users of the same
        // instance; onResume sets several of them again.
        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        viewModel.isShowGrade = false;
        viewModel.isShowAcademic = false;
        viewModel.isShowMajor = false;
        viewModel.isShowClass = false;
        viewModel.isShowStart = false;
        viewModel.isShowEnd = false;
        viewModel.isShowLeaveCountType = false;
    }

    /**
     * Sets up the table style, both recycler views and their listeners, then shows the current
     * chips and subscribes to search actions.
     */
    private void initViews() {
        // Rows alternate colours: even row indexes (0, 2, …) get the background colour and odd
        // ones get white.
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

        // Turns off the numbered row and column headers, so the table shows only its title, the
        // column titles and the data.
        table.getConfig().setShowXSequence(false);
        table.getConfig().setShowYSequence(false);
        table.getConfig().setFixedYSequence(false);
        table.getConfig().getTableTitleStyle().setTextSize(45);
        table.setZoom(true);

        ivFilter.setVisibility(View.VISIBLE);
        // Chips scroll sideways in one line.
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        // Registers the two condition types this page lists as chips, by the type keys the adapter
        // and view model use.
        mSearchAdapter.addSearchStatus("leaveCountType");
        mSearchAdapter.addSearchStatus("vacationName");

        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition data, int position) {
                // The chip's type is the key used to drop that condition; the chips are then
                // rebuilt from the view model and the first page is fetched again.
                viewModel.deleteSearchCondition(data.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchLeaveDestResult());
                refreshData(false);
            }
        });
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition data, int position) {
                // Opens the filter sheet only when ToolUtils.isFastClick() returns true; the same
                // sheet is opened from ivFilter.
                if (ToolUtils.isFastClick()) {
                    SearchLeaveDestFragment.getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset), "yyyy-MM-dd HH:mm:ss")
                            .show(getParentFragmentManager(), "");
                }
            }
        });

        topRecyclerView.setPadding(0, 15, 0, 0);
        // Three cards per row, with dividers added in both directions by the two decorations
        // below.
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        topRecyclerView.setAdapter(mNumberAdapter = new CountNumberListAdapter(context));
        // Position 0 is always the total card that setView inserts, so it opens the list with no
        // whereabouts filter; every other card passes its title as the whereabouts value.
        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel data, int position) {
                try {
                    // Any exception here, including one from getValue() returning null when no
                    // vacation is chosen, is caught below and only printed, so the tap does
                    // nothing.
                    if (position == 0) {
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.leave_dest_info_list_count))
                                .putExtra("DIALOG_CONTENT_TITLE", data.getTitle())
                                .putExtra("type", "INTENT_VALUE_LEAVE_DEST_LIST_INFO")
                                .putExtra("vacation_id", viewModel.getVacationNameCondition().getValue().getId())
                                .putExtra("vacation_name", viewModel.getVacationNameCondition().getValue().getName())
                        );
                    } else {
                        String key = data.getTitle();
                        // A card with an empty title opens nothing.
                        if (!EmptyUtil.isNullOrEmpty(key)) {
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.leave_dest_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", data.getTitle())
                                    .putExtra("type", "INTENT_VALUE_LEAVE_DEST_LIST_INFO")
                                    .putExtra("SEARCH_KEYWORD1", "whereabouts")
                                    .putExtra("SEARCH_VALUE1", key)
                                    .putExtra("vacation_id", viewModel.getVacationNameCondition().getValue().getId())
                                    .putExtra("vacation_name", viewModel.getVacationNameCondition().getValue().getName())
                            );
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        TimeUtils.getDateRange(31, "yyyy-MM-dd HH:mm:ss");
        // Shows the conditions already held by the shared view model, for example ones set before
        // this view was created.
        mSearchAdapter.setInfoList(viewModel.getSearchLeaveDestResult());
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed; any
        // other emitted value is ignored.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), s -> {
            if ("action".equals(s)) {
                mSearchAdapter.setInfoList(viewModel.getSearchLeaveDestResult());
                refreshData(false);
            }
        });
    }

    /**
     * Builds the whereabouts count request with paging, a fixed sort and the auth token, and sends
     * it only when a vacation is selected; the result replaces overallModel and redraws the
     * screen.
     */
    private void refreshData(boolean isLoadMore) {
        String url = ApiService.getStudentLeaveUrl("statistics/whereabouts/v1/count");
        KLog.d(url);
        // In this file every call passes false, so pageNo is always sent as 1.
        if (!isLoadMore) {
            page = 1;
        }
        // A page size of 120 means only the first 120 records can appear, because no later page is
        // requested.
        GetBuilder getBuilder = OkHttpUtils.get()
                .addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", "120")
                .addParams("column", "createTime")
                .addParams("order", "desc")
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .url(url);
        // The request is only sent once a vacation has been selected
        if (!EmptyUtil.isNullOrEmpty(viewModel.getVacationNameCondition().getValue())) {
            // The selected vacation's id is sent as leaveName; the display name is not part of the
            // request.
            getBuilder.addParams("leaveName", viewModel.getVacationNameCondition().getValue().getId());
            getBuilder.build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // On a network error a toast is shown and the current cards and table stay as
                    // they were.
                    ToastUtils.show(R.string.base_server);
                    e.printStackTrace();
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        KLog.json("-------->", response);
                        // The generic TypeToken lets Gson build JBaseResponse with a
                        // LeaveOverallModel result instead of a raw map.
                        JBaseResponse<LeaveOverallModel> baseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<LeaveOverallModel>>() {
                        }.getType());
                        // Only a successful response with a non-empty result replaces
                        // overallModel; anything else leaves the old display in place.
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
            });
        }
    }


    /**
     * Exceptions thrown here surface in onResponse's catch, which only prints them, so partial
     * updates are possible, for example cards refreshed but the table left as before.
     */
    private void setView() {
        if (!EmptyUtil.isNullOrEmpty(overallModel)) {
            // The total card comes first, with a blue colour and the "累计" label, so its position 0
            // matches the card listener's special case.
            NumberCountModel countModel = new NumberCountModel("假期请假人数", "累计", overallModel.getTotalNum(), R.color.item_blue);
            List<NumberCountModel> numberList = getNumberCount(overallModel.getTypeList());
            // getNumberCount returns a new ArrayList, so inserting at index 0 is allowed.
            numberList.add(0, countModel);
            mNumberAdapter.setInfoList(numberList);
            //第一项设置展开
            if (!EmptyUtil.isNullOrEmpty(overallModel.getRecords())) {
                overallModel.getRecords().get(0).setExpend(true);
            }
            // With no records, the table is cleared and the method returns before any headers are
            // built, but the cards above still show the new totals.
            if (EmptyUtil.isNullOrEmpty(overallModel.getRecords())) {
                table.setData(new ArrayList<>());
                return;
            }
            //标题名
            List<String> arrayListTitle = new ArrayList<>();
            // The first two column titles are fixed, for the department name and its total; the
            // rest come from the first record's type names.
            arrayListTitle.add("系部");
            arrayListTitle.add("假期请假总人数");
            // Column order for every row follows the first record's type list, so each record's
            // types must come in the same order and be no more in number. For example, types X, Y
            // give the titles 系部, 假期请假总人数, X, Y.
            for (LeaveOverallModel.TypeList typeList : overallModel.getRecords().get(0).getTypeList()) {
                arrayListTitle.add(typeList.getName());
            }
            //数据
            String[][] allData = new String[arrayListTitle.size()][overallModel.getRecords().size()];
            // allData is indexed [column][row]: each record j fills row j, with its name in column
            // 0, its total in column 1 and its k-th type count in column k + 2.
            for (int j = 0; j < overallModel.getRecords().size(); j++) {
                allData[0][j] = overallModel.getRecords().get(j).getName();
                allData[1][j] = overallModel.getRecords().get(j).getTotalNum();
                if (!EmptyUtil.isNullOrEmpty(overallModel.getRecords().get(j).getTypeList())) {
                    for (int k = 0; k < overallModel.getRecords().get(j).getTypeList().size(); k++) {
                        allData[k + 2][j] = overallModel.getRecords().get(j).getTypeList().get(k).getNum();
                    }
                }
            }
            // ArrayTableData takes the data column by column, which is why allData was sized
            // titles by records rather than the other way round.
            ArrayTableData tableData = ArrayTableData.create("学生信息统计", arrayListTitle.toArray(new String[arrayListTitle.size()]), allData, null);
            // Keeping the first column fixed leaves department names in view while the wider count
            // columns scroll sideways.
            tableData.getColumns().get(0).setFixed(true);
            table.setTableData(tableData);
            if (!EmptyUtil.isNullOrEmpty(table.getTableData().getColumns())) {
                // Draw formats are set after setTableData, on the columns the table now holds, so
                // every rebuild needs them set again.
                for (Column<String> column : table.getTableData().getColumns()) {
                    column.setDrawFormat(new TextDrawFormat<String>() {
                        @Override
                        protected void drawText(Canvas c, String content, Rect rect, Paint paint) {
                            // Text that parses to a positive number or contains Chinese is drawn
                            // in dialog_color7, and anything else in black. For example, "12" and
                            // a department name are coloured, while "0" is black.
                            if (ToolUtils.getIntParse(content) > 0 || ToolUtils.isContainChinese(content)) {
                                paint.setColor(ColorUtils.getColor(R.color.dialog_color7));
                            } else {
                                paint.setColor(ColorUtils.getColor(R.color.black));
                            }
                            super.drawText(c, content, rect, paint);
                        }
                    });
                }
            }
            // The row index equals the record index, because setView puts record j in row j.
            table.getTableData().setOnItemClickListener(new TableData.OnItemClickListener() {
                @Override
                public void onClick(Column column, String value, Object o, int col, int row) {
                    try {
                        if (ToolUtils.isFastClickAction(1000)) {
                            // Whereabouts labels are tied to column indexes 2 to 7 and do not read
                            // the column titles, which come from the server's type order.
                            switch (col) {
                                // Column 1 is the department total, so the list opens filtered
                                // only by department and vacation, with no whereabouts keyword.
                                case 1:
                                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                            .putExtra("title", getString(R.string.leave_dest_info_list_count))
                                            .putExtra("DIALOG_CONTENT_TITLE", "假期请假人数")
                                            .putExtra("type", "INTENT_VALUE_LEAVE_DEST_LIST_INFO")
                                            .putExtra("academic_id", overallModel.getRecords().get(row).getId())
                                            .putExtra("academic_name", overallModel.getRecords().get(row).getName())
                                            .putExtra("vacation_id", viewModel.getVacationNameCondition().getValue().getId())
                                            .putExtra("vacation_name", viewModel.getVacationNameCondition().getValue().getName())
                                    );
                                    break;
                                case 2:
                                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                            .putExtra("title", getString(R.string.leave_dest_info_list_count))
                                            .putExtra("DIALOG_CONTENT_TITLE", "入伍")
                                            .putExtra("type", "INTENT_VALUE_LEAVE_DEST_LIST_INFO")
                                            .putExtra("SEARCH_KEYWORD1", "whereabouts")
                                            .putExtra("SEARCH_VALUE1", "入伍")
                                            .putExtra("academic_id", overallModel.getRecords().get(row).getId())
                                            .putExtra("academic_name", overallModel.getRecords().get(row).getName())
                                            .putExtra("vacation_id", viewModel.getVacationNameCondition().getValue().getId())
                                            .putExtra("vacation_name", viewModel.getVacationNameCondition().getValue().getName())
                                    );
                                    break;
                                case 3:
                                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                            .putExtra("title", getString(R.string.leave_dest_info_list_count))
                                            .putExtra("DIALOG_CONTENT_TITLE", "返乡")
                                            .putExtra("type", "INTENT_VALUE_LEAVE_DEST_LIST_INFO")
                                            .putExtra("SEARCH_KEYWORD1", "whereabouts")
                                            .putExtra("SEARCH_VALUE1", "返乡")
                                            .putExtra("academic_id", overallModel.getRecords().get(row).getId())
                                            .putExtra("academic_name", overallModel.getRecords().get(row).getName())
                                            .putExtra("vacation_id", viewModel.getVacationNameCondition().getValue().getId())
                                            .putExtra("vacation_name", viewModel.getVacationNameCondition().getValue().getName())
                                    );
                                    break;
                                case 4:
                                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                            .putExtra("title", getString(R.string.leave_dest_info_list_count))
                                            .putExtra("DIALOG_CONTENT_TITLE", "游玩")
                                            .putExtra("type", "INTENT_VALUE_LEAVE_DEST_LIST_INFO")
                                            .putExtra("SEARCH_KEYWORD1", "whereabouts")
                                            .putExtra("SEARCH_VALUE1", "游玩")
                                            .putExtra("academic_id", overallModel.getRecords().get(row).getId())
                                            .putExtra("academic_name", overallModel.getRecords().get(row).getName())
                                            .putExtra("vacation_id", viewModel.getVacationNameCondition().getValue().getId())
                                            .putExtra("vacation_name", viewModel.getVacationNameCondition().getValue().getName())
                                    );
                                    break;
                                case 5:
                                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                            .putExtra("title", getString(R.string.leave_dest_info_list_count))
                                            .putExtra("DIALOG_CONTENT_TITLE", "实习")
                                            .putExtra("type", "INTENT_VALUE_LEAVE_DEST_LIST_INFO")
                                            .putExtra("SEARCH_KEYWORD1", "whereabouts")
                                            .putExtra("SEARCH_VALUE1", "实习")
                                            .putExtra("academic_id", overallModel.getRecords().get(row).getId())
                                            .putExtra("academic_name", overallModel.getRecords().get(row).getName())
                                            .putExtra("vacation_id", viewModel.getVacationNameCondition().getValue().getId())
                                            .putExtra("vacation_name", viewModel.getVacationNameCondition().getValue().getName())
                                    );
                                    break;
                                case 6:
                                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                            .putExtra("title", getString(R.string.leave_dest_info_list_count))
                                            .putExtra("DIALOG_CONTENT_TITLE", "其他")
                                            .putExtra("type", "INTENT_VALUE_LEAVE_DEST_LIST_INFO")
                                            .putExtra("SEARCH_KEYWORD1", "whereabouts")
                                            .putExtra("SEARCH_VALUE1", "其他")
                                            .putExtra("academic_id", overallModel.getRecords().get(row).getId())
                                            .putExtra("academic_name", overallModel.getRecords().get(row).getName())
                                            .putExtra("vacation_id", viewModel.getVacationNameCondition().getValue().getId())
                                            .putExtra("vacation_name", viewModel.getVacationNameCondition().getValue().getName())
                                    );
                                    break;
                                case 7:
                                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                            .putExtra("title", getString(R.string.leave_dest_info_list_count))
                                            .putExtra("DIALOG_CONTENT_TITLE", "访友")
                                            .putExtra("type", "INTENT_VALUE_LEAVE_DEST_LIST_INFO")
                                            .putExtra("SEARCH_KEYWORD1", "whereabouts")
                                            .putExtra("SEARCH_VALUE1", "访友")
                                            .putExtra("academic_id", overallModel.getRecords().get(row).getId())
                                            .putExtra("academic_name", overallModel.getRecords().get(row).getName())
                                            .putExtra("vacation_id", viewModel.getVacationNameCondition().getValue().getId())
                                            .putExtra("vacation_name", viewModel.getVacationNameCondition().getValue().getName())
                                    );
                                    break;
                                // Column 0 (the department name), or any column past 7, opens the
                                // department-level whereabouts statistics instead of a filtered
                                // list.
                                default:
                                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                            .putExtra("title", "系部学生请假去向统计")
                                            .putExtra("type", "INTENT_VALUE_ACADEMIC_LEAVE_DEST")
                                            .putExtra("academic_id", overallModel.getRecords().get(row).getId())
                                            .putExtra("academic_name", overallModel.getRecords().get(row).getName())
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
     * Turns each type into a black card with an empty subtitle; a null list would throw here, and
     * the exception surfaces in onResponse's catch.
     */
    private List<NumberCountModel> getNumberCount(List<LeaveOverallModel.TypeList> typeList) {
        List<NumberCountModel> list = new ArrayList<>();
        for (LeaveOverallModel.TypeList l : typeList) {
            list.add(new NumberCountModel(l.getName(), "", l.getNum(), R.color.black));
        }
        return list;
    }

    /**
     * The filter icon opens the same sheet as tapping a chip, with the same title, buttons and
     * date pattern.
     */
    @OnClick({R.id.ivFilter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivFilter:
                if (ToolUtils.isFastClickAction(view)) {
                    SearchLeaveDestFragment.getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset), "yyyy-MM-dd HH:mm:ss")
                            .show(getParentFragmentManager(), "");
                }
                break;
        }
    }

    /**
     * Sets the view model flags again on each resume, because the shared instance may have been
     * changed while this page was hidden, then re-reads the chips from it.
     */
    @Override
    public void onResume() {
        super.onResume();
        // initConstants leaves isShowVacation untouched, so it is first turned on here for this
        // page.
        viewModel.isShowVacation = true;
        viewModel.isShowGrade = false;
        viewModel.isShowAcademic = false;
        viewModel.isShowMajor = false;
        viewModel.isShowClass = false;
        // Only the chips are refreshed on resume; no request is sent, so the cards and table keep
        // the last result.
        mSearchAdapter.setInfoList(viewModel.getSearchLeaveDestResult());
    }
}
