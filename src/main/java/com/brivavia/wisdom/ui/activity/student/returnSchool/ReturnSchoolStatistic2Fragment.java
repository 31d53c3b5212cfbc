/*
 * Shows a per-academic table of students returning to school for one selected day and opens a
 * detail list when a row is clicked. Each resume and each picked date runs getFormData, which
 * sends a GET with the selected day, parses a list of ReturnSchoolAcademicStatModel, replaces
 * mFormList and hands it to setViews. setViews uses the first returned row as column titles,
 * removes it from that same list and renders the rest in the SmartMaxTable, whose style initViews
 * sets once. Views are bound in onCreateView before initConstants and initViews run in
 * onViewCreated.
 */
package com.brivavia.wisdom.ui.activity.student.returnSchool;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.bg.BaseCellBackgroundFormat;
import com.bin.david.form.data.table.TableData;
import com.bin.david.form.listener.OnColumnItemClickListener;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.model.ReturnSchoolAcademicStatModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.dialog.time.DateDialog;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.SmartMaxTable;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ReturnSchoolStatistic2Fragment extends Fragment {
    private Context mContext;
    @BindView(R.id.fabSwitchScreen)
    FloatingActionButton fabSwitchScreen;
    @BindView(R.id.fabFirst)
    FloatingActionButton fabFirst;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    private SharedPreferences preferences;

    private Unbinder unbinder;

    /**
     * Looked up with findViewById rather than a binding annotation; styled in initViews and filled
     * in setViews.
     */
    private SmartMaxTable<ReturnSchoolAcademicStatModel> table;

    /**
     * Shared by the request callback, setViews and the cell click handler; after setViews it holds
     * only data rows, because the title row is removed from this same list.
     */
    private List<ReturnSchoolAcademicStatModel> mFormList = new ArrayList<>();
    /**
     * The three day strings are always set together, in initConstants and in the date picker
     * callback: mSelectDay (month and day) goes into the title, mSelectTime (yyyy-MM-dd) is sent
     * as the request's day parameter, and mNextDay is the following day.
     */
    private String mSelectDay;
    private String mSelectTime;
    private String mNextDay;

    public static ReturnSchoolStatistic2Fragment newInstance() {
        ReturnSchoolStatistic2Fragment fragment = new ReturnSchoolStatistic2Fragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leave_school_statistic_scroll, container, false);
        unbinder = ButterKnife.bind(this, view);

        table = view.findViewById(R.id.table);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initConstants();
        initViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears the bound view fields; nulling the Unbinder afterwards keeps it from being
        // called a second time, which would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * 初始化变量
     */
    private void initConstants() {
        // requireContext throws when the fragment is not attached; it is called from
        // onViewCreated, when it is.
        mContext = requireContext();
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);

        long currentTime = System.currentTimeMillis();
        mSelectDay = TimeUtils.getTimeForLong(currentTime, "M月dd日");
        mSelectTime = TimeUtils.getTimeForLong(currentTime, "yyyy-MM-dd");

        // 次日
        long tomorrowTime = currentTime + 86400000L;
        // 86400000 ms is 24 × 60 × 60 × 1000, one day, so mNextDay is the calendar day after
        // mSelectDay.
        mNextDay = TimeUtils.getTimeForLong(tomorrowTime, "M月dd日");
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        table.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                // Zebra striping: rows 0, 2, 4 get the background colour and rows 1, 3, 5 get
                // white.
                if (cellInfo.row % 2 == 0) {
                    return ColorUtils.getColor(R.color.background);
                }
                return ColorUtils.getColor(R.color.white);
            }
        });
        table.getConfig().setHorizontalPadding(30);
        table.getConfig().setVerticalPadding(30);
        table.getConfig().setShowXSequence(false);// 不显示列序号
        table.getConfig().setFixedYSequence(true);// 固定行序号
        table.getConfig().getTableTitleStyle().setTextSize(45);
        table.setZoom(false);// 是否缩放
        table.setCanVerticalScroll(false);// 是否垂直滚动

        fabFirst.setImageResource(R.drawable.ic_calendar);
    }

    private void getFormData() {
        // The request is built with the "return_by_day" action and the stored token, and the
        // response covers only the day in mSelectTime.
        String url = ApiService.getLeaveUrl("dock/vacation-return/vacation-api", "return_by_day", JUtils.getToken(mContext));
        GetBuilder builder = OkHttpUtils.get().url(url);
        builder.addParams("day", mSelectTime);
        KLog.d(mSelectTime);
        KLog.d(mSelectDay);
        KLog.d(mNextDay);
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure shows a generic server message and leaves mFormList and the
                // table as they were.
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);

                    BaseTRes<List<ReturnSchoolAcademicStatModel>> resp = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<ReturnSchoolAcademicStatModel>>>() {
                    }.getType());

                    // A missing or empty data list keeps the previous table and title; a parse
                    // failure is caught and only printed, with the same effect.
                    if (!EmptyUtil.isNullOrEmpty(resp.getData())) {

                        // Clearing and refilling the same list object means the click handler
                        // always reads the latest response.
                        mFormList.clear();
                        mFormList.addAll(resp.getData());

                        setViews(mFormList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setViews(List<ReturnSchoolAcademicStatModel> data) {
        try {
            // The title takes mSelectDay, so it follows the last date that produced a non-empty
            // response.
            String string = String.format("2024年寒假学生返校信息统计表（%s）", mSelectDay);
            tvTitle.setText(string);

            if (!EmptyUtil.isNullOrEmpty(data)) {

                // 第一行数据作为列标题
                Column<String> academicColumn = new Column<String>(data.get(0).getAcademic(), "academic");
                // Each column takes its title from row 0, and the second argument names the model
                // field the column reads its cells from, e.g. "next_day" for the next-day value.
                Column<String> regColumn = new Column<String>(data.get(0).getReg(), "reg");
                Column<String> dayColumn = new Column<String>(data.get(0).getDay(), "day");
                Column<String> leftColumn = new Column<String>(data.get(0).getLeft(), "left");
                Column<String> nextDayColumn = new Column<String>(data.get(0).getNext_day(), "next_day");
                Column<String> arriveColumn = new Column<String>(data.get(0).getArrive(), "arrive");
                Column<String> pendColumn = new Column<String>(data.get(0).getPend(), "pend");

                // One listener serves all seven columns, so a click on any cell of a row opens the
                // same detail screen, titled with that row's academic value.
                OnColumnItemClickListener onColumnItemClickListener = new OnColumnItemClickListener<String>() {
                    @Override
                    public void onClick(Column<String> column, String value, String s, int i) {
                        // The handler goes on only when ToolUtils.isFastClick2() returns true,
                        // which gates repeated taps.
                        if (!ToolUtils.isFastClick2()) {
                            return;
                        }

                        // Index i is the clicked data row, and data rows line up with mFormList
                        // once the title row is removed. This returns when i is the last index or
                        // beyond; with 5 rows, i = 4 gives 5 <= 5.
                        if (mFormList.size() <= i + 1) {
                            return;
                        }

                        StringBuilder sb = new StringBuilder();
                        // If reading the row fails, the builder stays empty and the activity still
                        // starts, with an empty title.
                        try {
                            ReturnSchoolAcademicStatModel model = mFormList.get(i);
                            sb.append(model.getAcademic());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mContext.startActivity(new Intent(mContext, ReturnSchoolAcademicStatisticListActivity.class).putExtra("title", sb.toString()));
                    }
                };

                academicColumn.setOnColumnItemClickListener(onColumnItemClickListener);
                regColumn.setOnColumnItemClickListener(onColumnItemClickListener);
                dayColumn.setOnColumnItemClickListener(onColumnItemClickListener);
                leftColumn.setOnColumnItemClickListener(onColumnItemClickListener);
                nextDayColumn.setOnColumnItemClickListener(onColumnItemClickListener);
                arriveColumn.setOnColumnItemClickListener(onColumnItemClickListener);
                pendColumn.setOnColumnItemClickListener(onColumnItemClickListener);

                // When called from getFormData, data is mFormList itself, so this also drops the
                // title row from mFormList. The columns already hold their titles, so only data
                // rows enter TableData.
                data.remove(0);

                TableData<ReturnSchoolAcademicStatModel> tableData = new TableData<>("", data, academicColumn, regColumn, dayColumn, leftColumn, nextDayColumn, arriveColumn, pendColumn);

                table.setTableData(tableData);

                // Requests a redraw so the new TableData appears.
                table.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reloadAllData() {
        getFormData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the return from the detail activity, so the table
        // shows current server data for the selected day.
        reloadAllData();
    }

    @OnClick({R.id.fabFirst, R.id.fabSwitchScreen})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fabFirst:
                // The date dialog opens only when isFastClick2 returns true.
                if (!ToolUtils.isFastClick2()) {
                    return;
                }

                new DateDialog(mContext).setOnDateSetListener((DatePicker dp, String date) -> {
                    // The dialog supplies date as yyyy-MM-dd, which is parsed back to a timestamp.
                    // All three day strings are then derived from that one value, the same way
                    // initConstants derives them from the current time.
                    long time = TimeUtils.string2Timestamp2(date, "yyyy-MM-dd");

                    mSelectDay = TimeUtils.getTimeForLong(time, "M月dd日");
                    mSelectTime = TimeUtils.getTimeForLong(time, "yyyy-MM-dd");

                    long tomorrowTime = time + 86400000L;
                    mNextDay = TimeUtils.getTimeForLong(tomorrowTime, "M月dd日");

                    // Refetches immediately instead of waiting for the next onResume.
                    getFormData();
                });
                break;
            case R.id.fabSwitchScreen:
                // Toggles orientation; the button is fully opaque after switching to landscape and
                // half transparent after switching to portrait.
                boolean portrait = ScreenUtils.isPortrait();
                if (portrait) {
                    ScreenUtils.setLandscape(requireActivity());
                    fabSwitchScreen.setAlpha(1.0f);
                } else {
                    ScreenUtils.setPortrait(requireActivity());
                    fabSwitchScreen.setAlpha(0.5f);
                }
                break;
        }
    }
}
