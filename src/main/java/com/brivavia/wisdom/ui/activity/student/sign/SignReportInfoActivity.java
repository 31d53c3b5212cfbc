/*
 * Shows a dormitory attendance report in a SmartTable. The report is filtered by date range,
 * department, class and sign-in state, and the shown rows can be exported. onCreate binds the
 * views, sets up the ViewModel and state list, and styles the table. Seeding the time range in
 * initViews fires its observer, which calls requestList, so the first load comes from that value
 * being set. Departments load once, and picking one resets the class filter and reloads the
 * classes for it. requestList posts the range and ids, narrows the reply again on the client, and
 * hands the rows to setViews, which fills the counters, the table and the rows that export writes
 * out.
 */
package com.brivavia.wisdom.ui.activity.student.sign;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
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
import com.brivavia.wisdom.bean.model.AcademicInfoModel;
import com.brivavia.wisdom.bean.model.SignReportModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.qingjia.LeaveInfoRangeModel;
import com.brivavia.wisdom.ui.activity.qingjia.LeaveInfoViewModel;
import com.brivavia.wisdom.ui.activity.qingjia.TimeSelectBottomSheetFragment;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Activity whose fields hold the current filter ids (an empty string means no filter), the items
 * for the pick dialogs, and the rows last shown.
 */
public class SignReportInfoActivity extends BaseActivity {

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;

    @BindView(R.id.tvSubmitCount)
    TextView tvSubmitCount;//打卡总次数
    @BindView(R.id.tvTimeCount)
    TextView tvTimeCount;//正常
    @BindView(R.id.tvTime)
    TextView tvTime;//时间范围
    @BindView(R.id.tvDateTimeRange)
    TextView tvDateTimeRange;//日期范围
    @BindView(R.id.tvMajor)
    TextView tvMajor;//全系部
    @BindView(R.id.tvClass)
    TextView tvClass;//所有班级
    @BindView(R.id.tvLeaveType)
    TextView tvLeaveType;//打卡状态

    //查询条件

    //系部
    private String mMajor = "";
    //班级
    private String mClass = "";
    //打卡类型
    private String mLeaveType = "";
    //表格控件
    private SmartTable<SignReportModel.SignReport> table;
    //用户信息
    private SharedPreferences preferences;
    /**
     * Read from the private "info" preferences under key "id" in initConstants; it is "" when the
     * key is absent.
     */
    private String mStuId;

    /**
     * Holds the selected time range as observable data. Its observer reloads the list, and
     * requestList reads start and end from its current value, so a value must be set before any
     * request; initViews sets one.
     */
    private LeaveInfoViewModel viewModel;

    //分页查询
    private int page = 1;

    //导出数据信息
    private final List<SignReportModel.SignReport> reportModels = new ArrayList<>();

    // 系部  班级 类型
    private final List<String> xyList = new ArrayList<>();
    /**
     * Class titles for the class dialog, with "所有班级" at index 0, so item i maps to
     * bjEntities.get(i - 1). It stays empty until getBj succeeds, and onClick uses that emptiness
     * to ask for a department first.
     */
    private final List<String> bjList = new ArrayList<>();
    /**
     * Items for the sign-in state dialog, filled from Utils.getLeaveTypeList(). onClick turns a
     * dialog position into both a label and the mLeaveType code.
     */
    private final List<String> typeList = new ArrayList<>();

    /**
     * Department records from the server, null until getXY succeeds. xyList holds their titles
     * after a leading "全系部", so dialog item which maps to xyEntities.get(which - 1).
     */
    private List<AcademicInfoModel> xyEntities;
    /**
     * Class records for the current department, replaced on each getBj reply; indexed like
     * xyEntities, offset by one.
     */
    private List<AcademicInfoModel> bjEntities;

    /**
     * Relabeled as the export button in initConstants.
     */
    @BindView(R.id.base_approve_btn)
    Button base_approve_btn;


    /**
     * The order matters. Binding must come first because initConstants sets text on
     * base_approve_btn. initConstants creates viewModel before initViews observes it. getXY then
     * loads departments in the background.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_report_info);

        ButterKnife.bind(this);//绑定ButterKnife
        // The table is not an annotated field, so it is looked up directly after binding.
        table = findViewById(R.id.table);

        initConstants();
        initViews();
        getXY();
    }

    /**
     * 初始化常量信息
     */
    private void initConstants() {
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        mStuId = preferences.getString("id", "");

        // Scoped to this activity, so the observer in initViews and requestList share this one
        // instance.
        viewModel = new ViewModelProvider(this).get(LeaveInfoViewModel.class);

        typeList.addAll(Utils.getLeaveTypeList());

        base_approve_btn.setText("导出");
    }


    /**
     * 初始化表格控件信息
     */
    private void initViews() {
        headerTitle.setText("宿舍考勤");
        headerRight.setVisibility(View.GONE);
        headerRight.setText("详情");

        // Alternates row shading by row index: row 0 gets the background color, row 1 white, row 2
        // the background color again, and so on.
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

        // Turns on the column sequence header and keeps the row sequence fixed while the table
        // scrolls.
        table.getConfig().setShowXSequence(true);

        table.getConfig().setFixedYSequence(true);

        table.getConfig().getTableTitleStyle().setTextSize(45);
        table.setZoom(false);

        // 观察时间范围
        viewModel.getTimeRange().observe(this, entity -> {
            // Shows the range title, then the dates as "start 至 end"; for start A and end B the
            // second view reads "A 至 B". Every change of the range also triggers a fresh list
            // request.
            tvTime.setText(entity.getTitle());
            tvDateTimeRange.setText(entity.getStart() + " 至 " + entity.getEnd());

            //获取列表
            requestList(true);
        });

        // Setting this value is what starts the first list request, through the observer
        // registered just above.
        Map<String, String> range = TimeUtils.getDateRange(7, "yyyy-MM-dd");
        viewModel.getTimeRange().setValue(new LeaveInfoRangeModel("选择时间", range.get("start"), range.get("end")));
    }


    /**
     * 选择系部
     */
    private void selectXyType() {
        // Item 0 is "全系部" and clears the department filter; any other item maps to xyEntities at
        // which - 1. Example: which 2 selects xyEntities.get(1).
        new MaterialDialog.Builder(mContext).title("请选择系部")
                .items(xyList)
                .itemsCallback((dialog, view, which, text) -> {
                    tvMajor.setText(text);

                    // Classes belong to a department, so choosing one resets the class filter and
                    // empties bjList. The class dialog stays blocked until getBj refills the list.
                    tvClass.setText("所有班级");
                    mClass = "";

                    bjList.clear();

                    if (which == 0) {
                        mMajor = "";
                    } else {
                        // If xyEntities is null or the index is out of range, the exception is
                        // caught and mMajor keeps its previous value.
                        try {
                            mMajor = xyEntities.get(which - 1).getId();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    // getBj runs in the background with the new mMajor, which is empty for "全系部".
                    // requestList does not wait for it, because the list request uses only mClass,
                    // which was just cleared.
                    getBj();

                    requestList(false);
                }).show();
    }

    /**
     * 选择班级
     */
    private void selectBjType() {
        // Item 0 is "所有班级" and clears the class filter; item which maps to bjEntities.get(which -
        // 1), the same offset as the department dialog.
        new MaterialDialog.Builder(mContext).title("请选择班级")
                .items(bjList)
                .itemsCallback((dialog, view, which, text) -> {
                    tvClass.setText(text);

                    if (which == 0) {
                        mClass = "";
                    } else {
                        try {
                            mClass = bjEntities.get(which - 1).getId();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    requestList(false);
                }).show();
    }


    /**
     * 获取系部
     */
    private void getXY() {
        // The request URL carries the user token; the reply parses as BaseTRes wrapping a list of
        // AcademicInfoModel.
        String path = ApiService.getLeaveUrl("dock/leave/leave-api", "report_xy", JUtils.getToken(mContext));
        KLog.d(path);

        OkHttpUtils.get().url(path).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure only a toast is shown, and xyList stays as it was, empty if this
                // first load fails.
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    BaseTRes<List<AcademicInfoModel>> entity = GsonUtils.fromJson(response
                            , new TypeToken<BaseTRes<List<AcademicInfoModel>>>() {
                            }.getType());
                    // If the reply has no data, the loop below throws after the list was reset.
                    // The exception is caught, leaving xyList holding only "全系部".
                    xyEntities = entity.getData();

                    xyList.clear();
                    // This leading entry is why every department index is shifted by one
                    // elsewhere.
                    xyList.add("全系部");
                    for (AcademicInfoModel v : xyEntities) {
                        xyList.add(v.getTitle());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 获取班级
     */
    private void getBj() {
        // Sends the current mMajor as the xyid query parameter, so the reply covers classes of the
        // chosen department.
        String path = ApiService.getLeaveUrl("dock/leave/leave-api", "report_bj", JUtils.getToken(mContext));
        KLog.d(path);

        OkHttpUtils.get().addParams("xyid", mMajor)
                .url(path).build().execute(
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);

                            BaseTRes<List<AcademicInfoModel>> entity = GsonUtils.fromJson(response
                                    , new TypeToken<BaseTRes<List<AcademicInfoModel>>>() {
                                    }.getType());
                            bjEntities = entity.getData();

                            // The list is rebuilt the same way as xyList, with "所有班级" first so
                            // that class indexes are offset by one.
                            bjList.clear();
                            bjList.add("所有班级");
                            for (AcademicInfoModel v : bjEntities) {
                                bjList.add(v.getTitle());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

    }


    /**
     * 列表获取
     */
    void requestList(boolean isRefresh) {
        // The page number goes on the URL; the range and the department and class ids go as form
        // fields. The sign-in state is not sent and is applied only on the client.
        String path = ApiService.getLeaveUrl("dock/sign/sign-api", "sign_report", JUtils.getToken(mContext));
        KLog.d(path);

        PostFormBuilder builder = OkHttpUtils.post().url(path + "&page=" + page);
        // getValue() must not be null here; initViews sets the range before the observer can call
        // this.
        builder.addParams("start", viewModel.getTimeRange().getValue().getStart());//打卡时间
        builder.addParams("end", viewModel.getTimeRange().getValue().getEnd());//打卡时间
        builder.addParams("xyid", mMajor);//系部
        builder.addParams("bjid", mClass);//班级

        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_network_request_error);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("登录返回------>", response);
                            BaseTRes<List<SignReportModel>> entity = GsonUtils.fromJson(response
                                    , new TypeToken<BaseTRes<List<SignReportModel>>>() {
                                    }.getType());

                            //进行数据筛选
                            List<SignReportModel> list1 = new ArrayList<>();
                            List<SignReportModel> list2 = new ArrayList<>();
                            List<SignReportModel> list3 = new ArrayList<>();

                            // A null data field counts as an empty list, so the table is cleared
                            // and both counters show 0.
                            List<SignReportModel> data = entity.getData() == null ? new ArrayList<>() : entity.getData();

                            //按状态筛选
                            if (!EmptyUtil.isNullOrEmpty(mLeaveType)) {
                                for (SignReportModel v : data) {
                                    if (mLeaveType.equals(v.getState())) {
                                        list1.add(v);
                                    }
                                }
                            } else {
                                list1.addAll(data);
                            }

                            // 按系部筛选
                            if (!EmptyUtil.isNullOrEmpty(mMajor)) {
                                for (SignReportModel v : list1) {
                                    if (mMajor.equals(v.getAcademic_id())) {
                                        list2.add(v);
                                    }
                                }
                            } else {
                                list2.addAll(list1);
                            }

                            // 按班级筛选
                            if (!EmptyUtil.isNullOrEmpty(mClass)) {
                                for (SignReportModel v : list2) {
                                    if (mClass.equals(v.getClass_id())) {
                                        list3.add(v);
                                    }
                                }
                            } else {
                                list3.addAll(list2);
                            }

                            // Counts rows whose state is "1", the code the state dialog assigns to
                            // "正常". Example: states "1", "2", "1" give normal 2 and a total of 3.
                            int normal = 0;
                            for (SignReportModel v : list3) {
                                if ("1".equals(v.getState())) {
                                    normal++;
                                }
                            }

                            setViews(list3, normal);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 设置数据表格
     */
    private void setViews(List<SignReportModel> listData, int onTimeCount) {
        // Updates the two counters, rebuilds reportModels (the rows export writes), then builds
        // columns whose second argument names the SignReport field to read.
        try {
            tvTimeCount.setText(String.valueOf(onTimeCount));
            tvSubmitCount.setText(String.valueOf(listData.size()));

            // Cleared first so that reportModels, and so any export, holds only the latest
            // filtered result.
            reportModels.clear();
            for (SignReportModel v : listData) {
                reportModels.add(v.turn2SignReport());
            }

            Column<String> column1 = new Column<>("学生姓名", "xm");
            // A custom draw format colors the state text by label. A label that matches none of
            // the four branches keeps whatever color the paint already has.
            Column<String> column2 = new Column<>("打卡状态", "stateContent", new IDrawFormat<String>() {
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

                    if (cellInfo.value.equals("正常")) {
                        paint.setColor(ContextCompat.getColor(mContext, R.color.item_green));
                    } else if (cellInfo.value.equals("迟到")) {
                        paint.setColor(ContextCompat.getColor(mContext, R.color.item_orange));
                    } else if (cellInfo.value.equals("请假")) {
                        paint.setColor(ContextCompat.getColor(mContext, R.color.main_color));
                    } else if (cellInfo.value.equals("缺勤")) {
                        paint.setColor(ContextCompat.getColor(mContext, R.color.item_red));
                    }

                    paint.setStyle(Paint.Style.FILL);

                    // Saving, clipping to the cell and restoring keeps this drawing inside the
                    // cell and leaves the canvas unchanged for the next cells.
                    c.save();//先将canvas状态保存一次
                    c.clipRect(rect);//在cell内进行绘制
                    //计算偏移量
                    int xOffset = rect.right - rect.left;

                    // xOffset is the cell width, so x is the cell's horizontal middle; the text
                    // baseline sits 35 pixels above the cell bottom. Example: left 100 and right
                    // 300 give x 200.
                    c.drawText(cellInfo.value, rect.left + xOffset / 2, rect.bottom - 35, paint);

                    c.restore();
                }
            });
            Column<String> column3 = new Column<>("打卡日期", "date");
            Column<String> column4 = new Column<>("打卡时间", "time");
            Column<String> column5 = new Column<>("系部", "xymc");
            Column<String> column6 = new Column<>("班级", "bjmc");
            Column<String> column8 = new Column<>("备注", "note");
            Column<String> column9 = new Column<>("教师备注", "remark_note");

            // Column names passed here must match SignReport properties for SmartTable to fill the
            // cells.
            TableData<SignReportModel.SignReport> tableData = new TableData<>("宿舍考勤明细"
                    , reportModels, column1, column2, column3, column4, column5, column6, column8, column9);

            if (!EmptyUtil.isNullOrEmpty(reportModels)) {
                // Table data is set even when reportModels is empty, which replaces the rows
                // previously shown.
                table.setTableData(tableData);
            } else {
                table.setTableData(tableData);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 导出
     */
    private void startExport() {
        // Writes the rows from the last setViews call. The posting dialog is shown and dismissed
        // around a call that runs on the calling thread.
        ToolUtils.showPostingDialog(mContext);

        JFileUtils.writeSignRecordInFile(mContext, "", reportModels);

        ToolUtils.dismissPostingDialog();
    }


    /**
     * One handler serves every bound click. Most branches run only when a ToolUtils fast-click
     * check returns true.
     */
    @OnClick({R.id.header_back, R.id.header_right, R.id.llTimeSelect
            , R.id.llMajorSelect, R.id.rlTypeSelect, R.id.llClassSelect, R.id.base_approve_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.base_approve_btn:// 导出
                if (ToolUtils.isFastClick2()) {
                    startExport();
                }
                break;

            case R.id.header_back:
                finish();
                break;

            case R.id.header_right://考勤统计
                if (ToolUtils.isFastClick2()) {
                    // headerRight is hidden in initViews, so this branch runs only if that view is
                    // made visible again.
                    mContext.startActivity(new Intent(mContext, SignStatActivity.class));
                }
                break;

            case R.id.llTimeSelect: // 选择时间

                // The time range observer in initViews reloads the list whenever the range value
                // changes.
                TimeSelectBottomSheetFragment
                        .getNewInstance("1")
                        .show(getSupportFragmentManager(), "InputTextBottomSheet");
                break;

            case R.id.llMajorSelect:// 选择系部
                // This check is keyed by the clicked view's id, unlike the other branches, which
                // use isFastClick2.
                if (ToolUtils.isFastClickAction(view.getId())) {
                    selectXyType();
                }
                break;

            case R.id.rlTypeSelect://选择打卡类型
                if (ToolUtils.isFastClick2()) {
                    // Positions 0 to 4 set the label shown. Position 0 clears the filter; any
                    // other position becomes the state code, so position 2 gives "2", labeled
                    // "迟到". Positions above 4 change no label but still set mLeaveType.
                    new MaterialDialog.Builder(mContext).title("请选择打卡状态类型")
                            .items(typeList)
                            .itemsCallback((dialog, itemView, position, text) -> {
                                switch (position) {
                                    case 0:
                                        tvLeaveType.setText("全类型");
                                        break;
                                    case 1:
                                        tvLeaveType.setText("正常");
                                        break;
                                    case 2:
                                        tvLeaveType.setText("迟到");
                                        break;

                                    case 3:
                                        tvLeaveType.setText("请假");
                                        break;

                                    case 4:
                                        tvLeaveType.setText("缺勤");
                                        break;
                                }

                                if (position == 0) {
                                    mLeaveType = "";
                                } else {
                                    mLeaveType = String.valueOf(position);
                                }

                                // Fetches again and reapplies all three client-side filters with
                                // the new state.
                                requestList(false);
                            }).show();
                }
                break;

            case R.id.llClassSelect://选择班级
                // bjList is filled only by getBj after a department choice, so an empty list means
                // the user must pick a department first.
                if (!EmptyUtil.isNullOrEmpty(bjList)) {
                    selectBjType();
                } else {
                    ToastUtils.show("请先选择系部");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates to the base class; no result is handled here.
        super.onActivityResult(requestCode, resultCode, data);

    }
}
