/*
 * Shows attendance records fetched from the server in a zoomable table and exports the shown rows
 * to a file. onCreate binds views, reads the "type" and "userid" extras, and sets up the range
 * tabs, a default range covering the last seven days and the table styling. It then shows an empty
 * table and starts a request. refreshData chooses the API action from the type and sends the start
 * and end dates, plus stu_id when a student id is present. It passes the parsed list to setView,
 * which refills reportModels and rebuilds the table. The date-dialog callback updates the range
 * and fetches again. The export button writes reportModels, so it writes whatever the last setView
 * produced.
 */
package com.brivavia.wisdom.ui.activity.student.sign;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.core.TableConfig;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.bg.BaseCellBackgroundFormat;
import com.bin.david.form.data.format.draw.IDrawFormat;
import com.bin.david.form.data.table.TableData;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.model.SignReportModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.dialog.time.DateTimeDialog;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.tabbar.TabControlView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

public class ExportSignStatActivity extends BaseActivity {

    @BindView(R.id.header_title)
    TextView headerTitle;

    @BindView(R.id.tcvRange)
    TabControlView tcvRange;
    @BindView(R.id.cvTimeSelect)
    CardView cvTimeSelect;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvGroup)
    TextView tvGroup;

    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.base_approve_btn)
    Button btnApprove;

    private Context mContext;
    /**
     * Value of the selected range tab. It is "1" until the tab listener reports another value.
     */
    private String mDataRange;
    /**
     * mType selects the endpoint in refreshData and hides the date card for "sign_stu_data".
     * mStudentId is optional and is sent only when non-empty.
     */
    private String mType, mStudentId;
    private SmartTable<SignReportModel.SignReport> table;

    /**
     * Refilled in place on every setView. A cell's row index is an index into this list, which the
     * status column relies on to read the teacher remark.
     */
    private final List<SignReportModel.SignReport> reportModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_sign_export);
        ButterKnife.bind(this);

        initConstant();
        initView();

        // An empty table is set first, so the no-data panel shows until the first response
        // arrives.
        setView(new ArrayList<>());
        refreshData();
    }

    private void initConstant() {
        mContext = this;

        mType = getIntent().getStringExtra("type");
        mStudentId = getIntent().getStringExtra("userid");

        getSharedPreferences("info", Context.MODE_PRIVATE);
        table = findViewById(R.id.table);
    }

    private void initView() {
        headerTitle.setText("考勤报表");
        btnApprove.setText("导出报表");

        // The card is only hidden: requests for this type still send the default dates shown in
        // tvStartTime and tvEndTime.
        if ("sign_stu_data".equals(mType)) {
            cvTimeSelect.setVisibility(View.GONE);
        }

        try {
            // Labels and values come from two parallel string arrays. A failure here is only
            // printed, leaving the tabs unset.
            tcvRange.setItems(ResUtils.getStringArray(R.array.sign_stat_range_ary), ResUtils.getStringArray(R.array.sign_stat_range_number_ary));
            tcvRange.setDefaultSelection(0);
            mDataRange = "1";
            tcvRange.setOnTabSelectionChangedListener((label, value) -> mDataRange = value);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The offset is 24*60*60*1000*7 = 604,800,000 ms, seven days. That fits in an int (max
        // 2,147,483,647), so the int multiplication does not overflow before the subtraction.
        tvStartTime.setText(TimeUtils.getTimeForLong(System.currentTimeMillis() - 24 * 60 * 60 * 1000 * 7, "yyyy-MM-dd"));
        tvEndTime.setText(TimeUtils.getTimeForLong(System.currentTimeMillis(), "yyyy-MM-dd"));

        tvGroup.setText("请选择");

        table.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                // Alternate row background colours
                if (cellInfo.row % 2 == 0) {
                    // Rows 0, 2, 4 and so on get the background colour; odd rows are white.
                    return ColorUtils.getColor(R.color.background);
                } else {
                    return ColorUtils.getColor(R.color.white);
                }
            }
        });

        table.getConfig().setHorizontalPadding(30);
        table.getConfig().setVerticalPadding(30);
        table.getConfig().setShowXSequence(true);
        table.getConfig().setFixedYSequence(true);

        table
                .getConfig()
                .getTableTitleStyle()
                .setTextSize(45);
        // Enables pinch zoom, with 10 as the largest and 0.8 as the smallest scale.
        table.setZoom(true, 10, 0.8f);
    }

    /**
     * 修改日期
     */
    private void showSelectTimeDialog(final TextView textView, String mTime, boolean isStart) {
        // The calendar starts at now. It moves to mTime only if that parses as yyyy-MM-dd; a parse
        // failure keeps now.
        final Calendar calendar = Calendar.getInstance();

        if (!EmptyUtil.isNullOrEmpty(mTime)) {
            try {
                calendar.setTimeInMillis(TimeUtils.string2Timestamp(mTime, "yyyy-MM-dd"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        DateTimeDialog dialog = new DateTimeDialog(mContext, calendar, false, "yyyy-MM-dd");
        // A new start date is kept only if checkTime accepts it against the current end date, and
        // a new end date only if accepted against the current start. A rejected pick shows a toast
        // and leaves the text unchanged.
        dialog.setOnDateTimeSetListener((datePicker, timePicker, time) -> {
            if (isStart) {
                if (TimeUtils.checkTime(time, tvEndTime.getText().toString(), "yyyy-MM-dd")) {
                    textView.setText(time);
                } else {
                    ToastUtils.show(R.string.base_time_illegal);
                }
            } else {
                if (TimeUtils.checkTime(tvStartTime.getText().toString(), time, "yyyy-MM-dd")) {
                    textView.setText(time);
                } else {
                    ToastUtils.show(R.string.base_time_illegal);
                }
            }

            // This runs whether or not the pick was accepted, so a rejected pick still fetches
            // again with the unchanged range.
            refreshData();
        });
    }

    private void refreshData() {
        // sign_report is the default action. sign_mine and sign_stu_data replace it, and any other
        // type falls back to sign_report. The token is read fresh on each call.
        String url = ApiService.getLeaveUrl("dock/sign/sign-api", "sign_report", JUtils.getToken(mContext));
        if ("sign_mine".equals(mType)) {
            url = ApiService.getLeaveUrl("dock/sign/sign-api", "sign_mine_report", JUtils.getToken(mContext));
        } else if ("sign_stu_data".equals(mType)) {
            url = ApiService.getLeaveUrl("dock/sign/sign-api", "sign_stu_data", JUtils.getToken(mContext));
        }

        // The dates are sent exactly as displayed, in yyyy-MM-dd form.
        GetBuilder getBuilder = OkHttpUtils.get()
                .addParams("start", tvStartTime.getText().toString())
                .addParams("end", tvEndTime.getText().toString())
                .url(url);

        if (!EmptyUtil.isNullOrEmpty(mStudentId)) {
            getBuilder.addParams("stu_id", mStudentId);
        }

        getBuilder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A network error only shows a toast. Unlike a parse failure, it keeps the
                        // rows already on screen.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            Type type = new TypeToken<BaseTRes<List<SignReportModel>>>() {
                            }.getType();
                            // Any exception while parsing or reading the result lands in the catch
                            // below.
                            BaseTRes<List<SignReportModel>> baseTRes = GsonUtils.fromJson(s, type);
                            // An empty or missing data list clears the previously shown rows. A
                            // parse failure shows a toast and clears the rows.
                            if (!EmptyUtil.isNullOrEmpty(baseTRes.getData())) {
                                setView(baseTRes.getData());
                            } else {
                                setView(new ArrayList<>());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                            setView(new ArrayList<>());
                        }
                    }
                });
    }

    private void setView(List<SignReportModel> data) {
        // The response can arrive after the activity is destroyed. In that case nothing is
        // touched.
        if (isDestroyed()) {
            return;
        }

        // Clearing first makes each call replace the rows rather than append to them.
        reportModels.clear();

        for (SignReportModel model : data) {
            reportModels.add(model.turn2SignReport());
        }

        // The second Column argument names the SignReport field whose value the table shows in
        // that column.
        Column<String> nameColumn = new Column<>("学生姓名", "xm");

        final Column<String> statusColumn = new Column<>("打卡状态", "stateContent", new IDrawFormat<String>() {
            @Override
            public int measureWidth(Column<String> column, int position, TableConfig config) {
                return 0;
            }

            @Override
            public int measureHeight(Column<String> column, int position, TableConfig config) {
                return 0;
            }

            @Override
            public void draw(Canvas c, Rect rect, CellInfo<String> cellInfo, TableConfig config) {
                Paint paint = config.getPaint();
                // The raw status is drawn by default, coloured green, orange or the main colour
                // for normal, late or leave. An absent row that has a teacher remark in
                // reportModels is drawn yellow as "教师已备注"; without a remark it is drawn red. Any
                // other value keeps whatever colour the shared config paint last held.
                String show = cellInfo.value;
                if (cellInfo.value.equals("正常")) {
                    paint.setColor(ContextCompat.getColor(mContext, R.color.item_green));
                } else if (cellInfo.value.equals("迟到")) {
                    paint.setColor(ContextCompat.getColor(mContext, R.color.item_orange));
                } else if (cellInfo.value.equals("请假")) {
                    paint.setColor(ContextCompat.getColor(mContext, R.color.main_color));
                } else if (cellInfo.value.equals("缺勤")) {
                    try {
                        // cellInfo.row indexes reportModels. If that lookup throws, the error is
                        // printed and the paint keeps its previous colour.
                        if (!EmptyUtil.isNullOrEmpty(reportModels.get(cellInfo.row).getRemark_note())) {
                            paint.setColor(ContextCompat.getColor(mContext, R.color.item_yellow));
                            show = "教师已备注";
                        } else {
                            paint.setColor(ContextCompat.getColor(mContext, R.color.item_red));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                paint.setStyle(Paint.Style.FILL);
                // Saving, clipping and restoring keep the text inside this cell and return the
                // canvas unchanged for the next cell.
                c.save();
                c.clipRect(rect);
                int width = rect.right - rect.left;
                // x is the cell's horizontal middle and y is 30 px above its bottom. For example,
                // a cell from 100 to 300 gives x = 200.
                c.drawText(show, rect.left + width / 2, rect.bottom - 30, paint);
                c.restore();
            }
        });

        Column<String> dateColumn = new Column<>("打卡日期", "date");
        Column<String> timeColumn = new Column<>("打卡时间", "time");
        Column<String> xymcColumn = new Column<>("系部", "xymc");
        Column<String> bjmcColumn = new Column<>("班级", "bjmc");
        Column<String> noteColumn = new Column<>("备注", "note");
        Column<String> remarkColumn = new Column<>("教师备注", "remark_note");

        // The columns appear in this order, under the table title, and read their rows from the
        // shared reportModels.
        TableData<SignReportModel.SignReport> tableData = new TableData<>("宿舍考勤明细", reportModels,
                nameColumn, statusColumn, dateColumn, timeColumn, xymcColumn, bjmcColumn, noteColumn, remarkColumn);

        if (!EmptyUtil.isNullOrEmpty(reportModels)) {
            table.setTableData(tableData);
        } else {
            table.setTableData(tableData);
        }

        // The no-data panel shows only when no rows were produced.
        if (EmptyUtil.isNullOrEmpty(reportModels)) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @OnClick({R.id.header_back, R.id.base_approve_btn,
            R.id.rlStart, R.id.rlEnd, R.id.rlGroup})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.base_approve_btn:
                // The export runs only when isFastClick2 returns true.
                if (ToolUtils.isFastClick2()) {
                    JFileUtils.writeSignRecordInFile(mContext, "", reportModels);
                }
                break;
            case R.id.header_back:
                finish();
                break;
            case R.id.rlStart:
                if (ToolUtils.isFastClick2()) {
                    // The field's current text is passed in, so the dialog's calendar starts at
                    // the date being shown.
                    showSelectTimeDialog(tvStartTime, tvStartTime.getText().toString(), true);
                }
                break;
            case R.id.rlEnd:
                if (ToolUtils.isFastClick2()) {
                    showSelectTimeDialog(tvEndTime, tvEndTime.getText().toString(), false);
                }
                break;
            case R.id.rlGroup:
                ToolUtils.isFastClick2();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
