/*
 * Shows a per-department table of student leave-school counts for one chosen day, fetched from the
 * leave service and drawn with a SmartMaxTable. The day is held in three strings that are always
 * set together: mSelectTime is sent as the request's day parameter, while mSelectDay and mNextDay
 * only label the title and the column headers. onResume and the date listener set up by the
 * calendar button both call getFormData. Its response replaces mFormList and passes it to
 * setViews, which rebuilds every column and hands the table new data. Tapping a cell in any column
 * opens the department detail screen for that row, and the other button flips the screen
 * orientation.
 */
package com.brivavia.wisdom.ui.activity.student.sign;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.brivavia.wisdom.bean.model.LeaveSchoolStat2Model;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.leaveSchool.LeaveSchoolAcademicStatisticActivity;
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

/**
 * Created through newInstance with an empty argument bundle and reads no arguments, so every
 * instance starts on the current day.
 */
public class SignSchoolStatisticFragment extends Fragment {

    /**
     * Toggles between portrait and landscape; its alpha shows which mode was chosen last.
     */
    @BindView(R.id.fabSwitchScreen)
    FloatingActionButton fabSwitchScreen;
    /**
     * Date button; initViews replaces its icon with a calendar.
     */
    @BindView(R.id.fabFirst)
    FloatingActionButton fabFirst;
    /**
     * Title above the table, rewritten from mSelectDay each time setViews runs.
     */
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    private Context mContext;
    private SharedPreferences preferences;

    /**
     * Selected day formatted with the pattern M月dd日, so the month has no leading zero and the day
     * always has two digits; it is used in the title and most column headers.
     */
    private String mSelectDay;
    /**
     * Same day as yyyy-MM-dd; this is the only form sent to the server, as the day query
     * parameter.
     */
    private String mSelectTime;
    /**
     * Day after the selected one in the M月dd日 form, used only in the next-day column header.
     */
    private String mNextDay;

    /**
     * Found by id in onCreateView rather than through ButterKnife, and set before onViewCreated
     * configures it.
     */
    private SmartMaxTable<LeaveSchoolStat2Model> table;
    /**
     * Holds the last non-empty response. setViews is given this same list and the cell click
     * handlers index into it by row position, so its order must match the rows on screen.
     */
    private List<LeaveSchoolStat2Model> mFormList = new ArrayList<>();

    public SignSchoolStatisticFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife throws if the layout lacks any of the three bound views.
        View root = inflater.inflate(R.layout.fragment_leave_school_statistic_scroll, container, false);
        ButterKnife.bind(this, root);
        table = root.findViewById(R.id.table);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initConstants();
        initViews();

    }

    /**
     * Must run before initViews and before any request, because it sets mContext and starts all
     * three day strings at today.
     */
    private void initConstants() {
        mContext = requireContext();
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        // All three strings come from one timestamp, so they cannot fall on different sides of
        // midnight.
        long currentTime = System.currentTimeMillis();
        mSelectDay = TimeUtils.getTimeForLong(currentTime, "M月dd日");
        mSelectTime = TimeUtils.getTimeForLong(currentTime, "yyyy-MM-dd");
        // Adds 86,400,000 ms (24 × 60 × 60 × 1000); the L suffix makes the product a long before
        // it is added to the timestamp.
        mNextDay = TimeUtils.getTimeForLong(currentTime + 24 * 60L * 60 * 1000, "M月dd日");
    }

    /**
     * One-time table setup; the data arrives later through setViews.
     */
    private void initViews() {
        table.getConfig()
                .setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
                    @Override
                    public int getBackGroundColor(CellInfo cellInfo) {
                        // Stripes the content rows by index: rows 0, 2 and 4 get the background
                        // colour and rows 1, 3 and 5 get white.
                        if (cellInfo.row % 2 == 0) {
                            return ColorUtils.getColor(R.color.background);
                        } else {
                            return ColorUtils.getColor(R.color.white);
                        }
                    }
                });
        table.getConfig().setHorizontalPadding(30);
        table.getConfig().setVerticalPadding(30);
        // Hides the X sequence and keeps the Y sequence fixed.
        table.getConfig().setShowXSequence(false);
        table.getConfig().setFixedYSequence(true);
        table.getConfig().getTableTitleStyle().setTextSize(45);

        // Zoom and the table's own vertical scrolling are turned off.
        table.setZoom(false);
        table.setCanVerticalScroll(false);

        fabFirst.setImageResource(R.drawable.ic_calendar);
    }

    /**
     * 获取表格数据
     */
    private void getFormData() {
        // Requests the statistics for mSelectTime, with the user token from JUtils built into the
        // URL, and redraws only when the response holds at least one row. An empty list or a parse
        // failure leaves mFormList and the table as they were, and a network error only shows a
        // toast.
        String url = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "statistic_by_day", JUtils.getToken(mContext));
        KLog.d(url);
        GetBuilder builder = OkHttpUtils.get().url(url);

        // Only the yyyy-MM-dd form goes to the server; the other two strings are just logged.
        builder.addParams("day", mSelectTime);
        KLog.d(mSelectTime);
        KLog.d(mSelectDay);
        KLog.d(mNextDay);
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    // The anonymous TypeToken keeps the generic type, so Gson builds a list of
                    // LeaveSchoolStat2Model inside BaseTRes.
                    BaseTRes<List<LeaveSchoolStat2Model>> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<LeaveSchoolStat2Model>>>() {
                    }.getType());
                    if (!EmptyUtil.isNullOrEmpty(res.getData())) {
                        // The list is replaced in place with clear and then addAll, so the
                        // reference that the click handlers read stays the same.
                        mFormList.clear();
                        mFormList.addAll(res.getData());
                        setViews(mFormList);
                    }
                } catch (Exception e) {
                    // A malformed body, or one that parses to null, ends here and the table is not
                    // touched.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 赋值到表格
     */
    private void setViews(List<LeaveSchoolStat2Model> jLists) {
        // Builds eight columns and installs them as new TableData, so the whole table is replaced
        // on every call. Header text is rebuilt from mSelectDay and mNextDay, so it follows the
        // current values of those fields.
        try {
            String title = "2024年寒假学生离校信息统计表（" + mSelectDay + "）";
            tvTitle.setText(title);
            // The first argument is the header text and the second is the LeaveSchoolStat2Model
            // field that the column reads.
            Column<String> columnXZName = new Column<String>("系部", "academic");
            Column<String> columnZaiJiCount = new Column<String>("在籍学生总数", "reg");
            Column<String> columnDayTotalCount = new Column<String>("截至" + mSelectDay + "累计离校学生人数", "day");
            Column<String> columnDayLeftCount = new Column<String>("截至" + mSelectDay + "未离校学生人数", "left");
            Column<String> columnNextDayLeaveCount = new Column<String>("次日（" + mNextDay + "）拟离校学生人数", "next_day");
            Column<String> columnDormitoryCount = new Column<String>("截至" + mSelectDay + "仍在宿舍居住学生人数（不含走读）", "dorm");
            Column<String> columnDayBackCount = new Column<String>("截至" + mSelectDay + "已返乡学生人数", "arrive");
            Column<String> columnDayPendingCount = new Column<String>("截至" + mSelectDay + "离校未返乡学生人数（含返乡之外的各类情况）", "pend");
            // All eight columns get the same click behaviour, so a tap anywhere in a row opens
            // that row's department.
            columnXZName.setOnColumnItemClickListener(new OnColumnItemClickListener<String>() {
                @Override
                public void onClick(Column<String> column, String value, String s, int position) {
                    // The tap goes ahead only when ToolUtils.isFastClick2 returns true.
                    if (ToolUtils.isFastClick2()) {
                        // Ignores the last row and anything past the list: with 5 rows, position 4
                        // gives 5 <= 5 and returns, while position 3 gives 5 <= 4 and continues.
                        if (mFormList.size() <= position + 1) {
                            return;
                        }
                        StringBuilder title = new StringBuilder();
                        try {
                            // The department name is the only value passed on; if reading it
                            // throws, an empty title is sent instead.
                            title.append(mFormList.get(position).getAcademic());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Opens the department detail activity with the name under the title
                        // extra.
                        mContext.startActivity(
                                new Intent(mContext, LeaveSchoolAcademicStatisticActivity.class)
                                        .putExtra("title", title.toString())
                        );
                    }
                }
            });
            columnZaiJiCount.setOnColumnItemClickListener(new OnColumnItemClickListener<String>() {
                @Override
                public void onClick(Column<String> column, String value, String s, int position) {
                    if (ToolUtils.isFastClick2()) {
                        if (mFormList.size() <= position + 1) {
                            return;
                        }
                        StringBuilder title = new StringBuilder();
                        try {
                            title.append(mFormList.get(position).getAcademic());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mContext.startActivity(
                                new Intent(mContext, LeaveSchoolAcademicStatisticActivity.class)
                                        .putExtra("title", title.toString())
                        );
                    }
                }
            });
            columnDayLeftCount.setOnColumnItemClickListener(new OnColumnItemClickListener<String>() {
                @Override
                public void onClick(Column<String> column, String value, String s, int position) {
                    if (ToolUtils.isFastClick2()) {
                        if (mFormList.size() <= position + 1) {
                            return;
                        }
                        StringBuilder title = new StringBuilder();
                        try {
                            title.append(mFormList.get(position).getAcademic());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mContext.startActivity(
                                new Intent(mContext, LeaveSchoolAcademicStatisticActivity.class)
                                        .putExtra("title", title.toString())
                        );
                    }
                }
            });
            columnNextDayLeaveCount.setOnColumnItemClickListener(new OnColumnItemClickListener<String>() {
                @Override
                public void onClick(Column<String> column, String value, String s, int position) {
                    if (ToolUtils.isFastClick2()) {
                        if (mFormList.size() <= position + 1) {
                            return;
                        }
                        StringBuilder title = new StringBuilder();
                        try {
                            title.append(mFormList.get(position).getAcademic());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mContext.startActivity(
                                new Intent(mContext, LeaveSchoolAcademicStatisticActivity.class)
                                        .putExtra("title", title.toString())
                        );
                    }
                }
            });
            columnDayTotalCount.setOnColumnItemClickListener(new OnColumnItemClickListener<String>() {
                @Override
                public void onClick(Column<String> column, String value, String s, int position) {
                    if (ToolUtils.isFastClick2()) {
                        if (mFormList.size() <= position + 1) {
                            return;
                        }
                        StringBuilder title = new StringBuilder();
                        try {
                            title.append(mFormList.get(position).getAcademic());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mContext.startActivity(
                                new Intent(mContext, LeaveSchoolAcademicStatisticActivity.class)
                                        .putExtra("title", title.toString())
                        );
                    }
                }
            });
            columnDormitoryCount.setOnColumnItemClickListener(new OnColumnItemClickListener<String>() {
                @Override
                public void onClick(Column<String> column, String value, String s, int position) {
                    if (ToolUtils.isFastClick2()) {
                        if (mFormList.size() <= position + 1) {
                            return;
                        }
                        StringBuilder title = new StringBuilder();
                        try {
                            title.append(mFormList.get(position).getAcademic());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mContext.startActivity(
                                new Intent(mContext, LeaveSchoolAcademicStatisticActivity.class)
                                        .putExtra("title", title.toString())
                        );
                    }
                }
            });
            columnDayBackCount.setOnColumnItemClickListener(new OnColumnItemClickListener<String>() {
                @Override
                public void onClick(Column<String> column, String value, String s, int position) {
                    if (ToolUtils.isFastClick2()) {
                        if (mFormList.size() <= position + 1) {
                            return;
                        }
                        StringBuilder title = new StringBuilder();
                        try {
                            title.append(mFormList.get(position).getAcademic());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mContext.startActivity(
                                new Intent(mContext, LeaveSchoolAcademicStatisticActivity.class)
                                        .putExtra("title", title.toString())
                        );
                    }
                }
            });
            // Last of the eight identical handlers; any change to the click behaviour has to be
            // repeated in each of them.
            columnDayPendingCount.setOnColumnItemClickListener(new OnColumnItemClickListener<String>() {
                @Override
                public void onClick(Column<String> column, String value, String s, int position) {
                    if (ToolUtils.isFastClick2()) {
                        if (mFormList.size() <= position + 1) {
                            return;
                        }
                        StringBuilder title = new StringBuilder();
                        try {
                            title.append(mFormList.get(position).getAcademic());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mContext.startActivity(
                                new Intent(mContext, LeaveSchoolAcademicStatisticActivity.class)
                                        .putExtra("title", title.toString())
                        );
                    }
                }
            });
            // The column order on screen follows the argument order here.
            TableData<LeaveSchoolStat2Model> tableData = new TableData<>(
                    "", jLists,
                    columnXZName, columnZaiJiCount,
                    columnDayTotalCount,
                    columnDayLeftCount,
                    columnNextDayLeaveCount,
                    columnDormitoryCount,
                    columnDayBackCount,
                    columnDayPendingCount);
            // setTableData swaps in the new rows and invalidate asks the view to redraw.
            table.setTableData(tableData);
            table.invalidate();
        } catch (Exception e) {
            // A failure while building the columns leaves the previous table data in place, though
            // the title may already show the new day.
            e.printStackTrace();
        }
    }

    /**
     * Refreshing consists only of refetching the table.
     */
    private void reloadAllData() {
        getFormData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, including the return from the department detail screen, so
        // the table reflects the current mSelectTime.
        reloadAllData();
    }

    /**
     * Both buttons are routed here by the view binder, which wraps them in a debouncing listener.
     */
    @OnClick({R.id.fabSwitchScreen, R.id.fabFirst})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fabFirst:
                // The calendar button acts only when ToolUtils.isFastClick2 returns true.
                if (ToolUtils.isFastClick2()) {
                    DateDialog dateDialog = new DateDialog(mContext);
                    // The picked date arrives as a yyyy-MM-dd string and is turned back into a
                    // timestamp. All three day strings are then regenerated from that one value
                    // before the table is refetched for the new day.
                    dateDialog.setOnDateSetListener((datePicker, timeS) -> {
                        long time = TimeUtils.string2Timestamp2(timeS, "yyyy-MM-dd");
                        mSelectDay = TimeUtils.getTimeForLong(time, "M月dd日");
                        mSelectTime = TimeUtils.getTimeForLong(time, "yyyy-MM-dd");
                        mNextDay = TimeUtils.getTimeForLong(time + 24 * 60L * 60 * 1000, "M月dd日");
                        getFormData();
                    });
                }
                break;
            case R.id.fabSwitchScreen:
                // Toggles from the current orientation: the button is fully opaque after switching
                // to landscape and half transparent after switching to portrait.
                if (ScreenUtils.isPortrait()) {
                    ScreenUtils.setLandscape(requireActivity());
                    fabSwitchScreen.setAlpha(1f);
                } else {
                    ScreenUtils.setPortrait(requireActivity());
                    fabSwitchScreen.setAlpha(0.5f);
                }
                break;
        }
    }

    /**
     * The bundle is empty, so the initial state comes only from the current time.
     */
    public static SignSchoolStatisticFragment newInstance() {
        SignSchoolStatisticFragment fragment = new SignSchoolStatisticFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
}
