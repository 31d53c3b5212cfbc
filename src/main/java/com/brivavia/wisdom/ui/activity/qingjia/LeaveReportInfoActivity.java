/*
 * Shows a leave report for a chosen date range, filtered by department, class and leave type, as a
 * SmartTable with totals, and can export the shown rows to a file. onCreate binds views, reads the
 * stored id and intent extras, styles the table and observes the view model's time range, then
 * seeds that range so the observer's call to requestList loads the first list. getXY and
 * getLeaveType fill the picker lists at start, and choosing a department clears the class and
 * calls getBj. Every picker list starts with an "all" label, so dialog position 0 means no filter
 * and position n maps to entity n-1. requestList posts the filters, applies the leave type locally
 * and hands the result to setViews, which fills the counters and the table rows that startExport
 * writes.
 */
package com.brivavia.wisdom.ui.activity.qingjia;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.format.bg.BaseCellBackgroundFormat;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.model.AcademicInfoModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class LeaveReportInfoActivity extends BaseActivity {


    //#region Views
    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.tvSubmitCount)
    TextView tvSubmitCount;
    @BindView(R.id.tvTimeCount)
    TextView tvTimeCount;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvDateTimeRange)
    TextView tvDateTimeRange;
    @BindView(R.id.tvMajor)
    TextView tvMajor;
    @BindView(R.id.tvClass)
    TextView tvClass;
    @BindView(R.id.tvLeaveType)
    TextView tvLeaveType;
    /**
     * Not annotated for ButterKnife, so onCreate looks it up with findViewById after
     * setContentView.
     */
    private SmartTable<LeaveReportModel> table;
    //#endregion
    //#region 常量&变量
    private LeaveInfoViewModel viewModel;
    private SharedPreferences preferences;
    private String mStuId;
    private String mTitle;
    /**
     * An empty string means "no filter"; it is still sent as the form value (xyid / bjid) or
     * skipped in the local type filter.
     */
    private String mMajor="";
    private String mClass="";
    private String mLeaveType="";
    private String mType;
    /**
     * Appended to the report URL as a page query parameter; nothing shown here changes it from 1.
     */
    private int page = 1;
    /**
     * Last server response, with its leave list replaced by the locally type-filtered list before
     * setViews reads it.
     */
    private LeaveReportListModel listModels;
    /**
     * Rows currently in the table; setViews clears and refills it, and startExport writes exactly
     * these rows.
     */
    private final List<LeaveReportModel> reportModels = new ArrayList<>();
    /**
     * Picker labels: index 0 is the "all" entry, so label i corresponds to xyEntities.get(i - 1);
     * bjList and typeList follow the same layout.
     */
    private final List<String> xyList = new ArrayList<>();
    private final List<String> bjList = new ArrayList<>();
    private final List<String> typeList = new ArrayList<>();
    private List<AcademicInfoModel> xyEntities;
    private List<AcademicInfoModel> bjEntities;
    private List<LeaveTypeModel> typeModelList;



    //#endregion
    //#region 覆写方法

    /**
     * @Description: 创建Activity
     * @param savedInstanceState
     * @return: void
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_report_info1);
        // Must run before initViews, which writes to headerTitle and headerRight injected here.
        ButterKnife.bind(this);
        table=findViewById(R.id.table);
        // Creates viewModel, which initViews needs for its observer and the initial time range.
        initConstants();
        initViews();
        // Both requests run asynchronously; until their responses arrive, the department and type
        // pickers show empty lists.
        getXY();
        getLeaveType();
    }


    /**
     * @Description: 初始化常量
     * @return: void
     */
    private void initConstants() {
        // The "id" value from the private "info" preferences becomes mStuId, or "" when absent.
        preferences = mContext.getSharedPreferences("info", MODE_PRIVATE);
        mStuId = preferences.getString("id", "");
        viewModel = new ViewModelProvider(this).get(LeaveInfoViewModel.class);
        // getStringExtra gives null when the caller passes no such extra.
        mTitle = getIntent().getStringExtra("title");
        mType = getIntent().getStringExtra("type");
    }

    /**
     * @Description: 初始化Views
     * @return: void
     */
    private void initViews() {
        headerTitle.setText(R.string.leave_report_title);
        headerRight.setVisibility(View.VISIBLE);
        headerRight.setText(R.string.base_export);
        table.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                // Striped rows: row 0 gets the background color, row 1 white, row 2 the background
                // color again, and so on.
                if (cellInfo.row % 2 == 0) {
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
        table.getConfig().getTableTitleStyle().setTextSize(45);
        table.setZoom(false);

        // Every new time range updates both labels and reloads the report, so a range change alone
        // is enough to refresh the list.
        viewModel.getTimeRange().observe(this, new Observer<LeaveInfoRangeModel>() {
            @Override
            public void onChanged(LeaveInfoRangeModel leaveInfoRangeModel) {
                tvTime.setText(leaveInfoRangeModel.getTitle());
                tvDateTimeRange.setText(leaveInfoRangeModel.getStart() + " 至 " + leaveInfoRangeModel.getEnd());
                requestList(true);
            }
        });

        // The map's "start" and "end" entries are formatted as yyyy-MM-dd and feed the initial
        // range.
        Map<String, String> timeMap = TimeUtils.getDateRange(7, "yyyy-MM-dd");

        // Setting the value triggers the observer above (LiveData delivers once the activity is
        // started), which performs the first requestList.
        viewModel.getTimeRange().setValue(new LeaveInfoRangeModel("选择时间", timeMap.get("start"), timeMap.get("end")));
    }

    @OnClick({R.id.header_back, R.id.header_right, R.id.llTimeSelect,
            R.id.llClassSelect, R.id.llMajorSelect,R.id.rlTypeSelect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                // Export only proceeds when ToolUtils.isFastClick2 returns true, throttling
                // repeated taps on the header button.
                if (ToolUtils.isFastClick2()) {
                    startExport();
                }
                break;
            case R.id.llTimeSelect:
                TimeSelectBottomSheetFragment.getNewInstance("1").show(getSupportFragmentManager(), "InputTextBottomSheet");
                break;
            case R.id.llMajorSelect:
                selectXyType();
                break;
            case R.id.llClassSelect:
                // bjList is filled only by a getBj response after a department is chosen, and
                // selectXyType clears it first, so the class picker is blocked until that response
                // arrives.
                if (!EmptyUtil.isNullOrEmpty(bjList)) {
                    selectBjType();
                } else {
                    ToastUtils.show("请先选择系部");
                }
                break;
            case R.id.rlTypeSelect:
                // Same tap throttle as export; if getLeaveType has not succeeded, typeList is
                // empty and the dialog lists nothing.
                if (ToolUtils.isFastClick2()) {
                    new MaterialDialog.Builder(mContext)
                            .title("请选择请假类型")
                            .items(typeList)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    tvLeaveType.setText(text);
                                    // Position 0 is the "all types" entry; position 2, for
                                    // example, maps to typeModelList.get(1).
                                    if (position == 0) {
                                        mLeaveType = "";
                                    } else {
                                        try {
                                            mLeaveType = typeModelList.get(position - 1).getId();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // The leave type is not sent to the server, so this re-fetch
                                    // is needed for the local filter in requestList to apply the
                                    // new value.
                                    requestList(false);
                                }
                            }).show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * @Description: 选择系部
     * @return: void
     */
    private void selectXyType() {
        new MaterialDialog.Builder(mContext)
                .title("请选择系部")
                .items(xyList)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // A class belongs to a department, so changing the department resets the
                        // class filter and label and empties the class picker until getBj answers.
                        tvMajor.setText(text);
                        tvClass.setText("所有班级");
                        mClass = "";
                        bjList.clear();
                        if (position == 0) {
                            mMajor = "";
                        } else {
                            try {
                                mMajor = xyEntities.get(position - 1).getId();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Runs after mMajor is set so the class request uses the new department;
                        // for "all", xyid is sent as "".
                        getBj();
                        // Fires in parallel with getBj; the report does not wait for the class
                        // list.
                        requestList(false);
                    }
                }).show();
    }

    /**
     * @Description: 选择班级
     * @return: void
     */
    private void selectBjType() {
        new MaterialDialog.Builder(mContext)
                .title("请选择班级")
                .items(bjList)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        tvClass.setText(text);
                        if (position == 0) {
                            mClass = "";
                        } else {
                            try {
                                mClass = bjEntities.get(position - 1).getId();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        requestList(false);
                    }
                }).show();
    }




    /**
     * @Description: 获取系部
     * @return: void
     */
    private void getXY() {
        String url = ApiService.getLeaveUrl("dock/leave/leave-api", "report_xy", JUtils.getToken(mContext));
        OkHttpUtils
                .get()
                .url(url)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure xyList keeps its previous contents (empty at start), so the
                // department dialog may show no items.
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    BaseTRes<List<AcademicInfoModel>> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<AcademicInfoModel>>>() {

                    }.getType());
                    xyEntities = res.getData();
                    // If getData() is null the loop throws, the catch swallows it, and xyList ends
                    // up holding only the "all" label.
                    xyList.clear();
                    xyList.add("全系部");
                    for (AcademicInfoModel model : xyEntities) {
                        xyList.add(model.getTitle());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * @Description: 获取班级
     * @return: void
     */
    private void getBj() {
        String url = ApiService.getLeaveUrl("dock/leave/leave-api", "report_bj", JUtils.getToken(mContext));
        OkHttpUtils
                .get()
                .addParams("xyid", mMajor)
                .url(url)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json(response);
                    BaseTRes<List<AcademicInfoModel>> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<AcademicInfoModel>>>() {

                    }.getType());
                    // Same rebuild as getXY: the "all" label first, then one title per entity in
                    // server order, keeping picker positions aligned with bjEntities.
                    bjEntities = res.getData();
                    bjList.clear();
                    bjList.add("所有班级");
                    for (AcademicInfoModel model : bjEntities
                    ) {
                        bjList.add(model.getTitle());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * @Description: 获取请假类型
     * @return: void
     */
    private void getLeaveType() {
        String url = ApiService.getLeaveUrl("dock/leave/leave-api", "leave_type", JUtils.getToken(this));
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            BaseTRes<List<LeaveTypeModel>> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<LeaveTypeModel>>>() {

                            }.getType());

                            // Stored even when empty or null, while typeList below is rebuilt only
                            // for a non-empty list, so the picker may keep labels from an earlier
                            // response.
                            typeModelList = res.getData();

                            if (!EmptyUtil.isNullOrEmpty(typeModelList)) {

                                typeList.clear();
                                typeList.add("全类型");
                                for (LeaveTypeModel model : res.getData()
                                ) {
                                    typeList.add(model.getTitle());

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    /**
     * @Description: 获取列表
     */
    void requestList(boolean loadMore) {
        String url = ApiService.getLeaveUrl("dock/leave/leave-api", "report_data", JUtils.getToken(this));
        PostFormBuilder builder = OkHttpUtils.post().url(url+"&page=" + page);
        // The time range is always set in initViews before any caller can reach this method, so
        // getValue() is non-null here.
        builder.addParams("start", viewModel.getTimeRange().getValue().getStart());
        builder.addParams("end", viewModel.getTimeRange().getValue().getEnd());
        builder.addParams("xyid", mMajor);
        builder.addParams("bjid", mClass);
        builder.addParams("bjid", mClass);
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the table and counters keep showing the previous result.
                        ToastUtils.show(R.string.base_network_request_error);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            BaseTRes<LeaveReportListModel> res = new Gson().fromJson(response, new TypeToken<BaseTRes<LeaveReportListModel>>() {
                            }.getType());
                            listModels = res.getData();

                            // the leave type filter is applied locally
                            List<LeaveOuterListModel> leaves = new ArrayList<>();
                            // Keeps only entries whose getType() equals the selected type id; with
                            // no type selected every entry passes.
                            if (!EmptyUtil.isNullOrEmpty(mLeaveType)) {
                                for (LeaveOuterListModel model : res.getData().getLeave()
                                        ) {
                                    if (mLeaveType.equals(model.getType())) {
                                        leaves.add(model);
                                    }
                                }
                            } else {
                                leaves.addAll(res.getData().getLeave());
                            }
                            // Only the list is filtered; hours and times stay as the server
                            // computed them over all leave types.
                            listModels.setLeave(leaves);
                            setViews();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void setViews() {
        try {
            // Counters come straight from the response strings, without being recomputed from the
            // filtered rows.
            tvTimeCount.setText(listModels.getHours());
            tvSubmitCount.setText(listModels.getTimes());
            reportModels.clear();
            for (LeaveOuterListModel model : listModels.getLeave()

                    ) {
                // Each response entry is converted into the row type the SmartTable renders.
                reportModels.add(model.turn2ReportModel());
            }

            // A non-empty list replaces the table data directly.
            if (!EmptyUtil.isNullOrEmpty(reportModels)) {
                table.setData(reportModels);
            } else {
                // For an empty result the table's existing rows are cleared and redrawn; if the
                // table never had data, nothing is changed.
                if (!EmptyUtil.isNullOrEmpty(table.getTableData())) {
                    table.getTableData().getT().clear();
                    table.notifyDataChanged();
                    table.setData(reportModels);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the current reportModels synchronously between showing and dismissing the posting
     * dialog, labelling the file with the department text and the range's start and end.
     */
    private void startExport() {

        ToolUtils.showPostingDialog(mContext);
        JFileUtils.writeLeaveReportInFile(mContext, tvMajor.getText().toString(), viewModel.getTimeRange().getValue().getStart(),
                viewModel.getTimeRange().getValue().getEnd(), reportModels);
        ToolUtils.dismissPostingDialog();

    }

}
