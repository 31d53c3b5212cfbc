/*
 * A screen for approving several pending leave requests at once, filtered by class and leave type.
 * On creation it loads the class list and the leave-type list into picker lists. Each resume, and
 * each filter change, posts the current filters to the pending-list endpoint and rebuilds a
 * SmartTable whose first column holds one check flag per row. The agree and reject buttons join
 * the ids of the checked rows into a comma-separated string and post it with an audit result and
 * remark, then reload the list. The row index ties the check column, reportModels and
 * leaveOuterListModels together, so all three must be rebuilt together.
 */
package com.brivavia.wisdom.ui.activity.qingjia;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.bg.BaseCellBackgroundFormat;
import com.bin.david.form.data.format.draw.ImageResDrawFormat;
import com.bin.david.form.data.table.TableData;
import com.bin.david.form.listener.OnColumnItemClickListener;
import com.bin.david.form.utils.DensityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.model.AcademicInfoModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.EmptyUtil;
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

/**
 * 请假 多人 审批
 */
public class LeaveMultiApproveActivity extends BaseActivity {

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.llAction)
    LinearLayout llAction;

    @BindView(R.id.tvLeaveType)
    TextView tvLeaveType;
    @BindView(R.id.tvClass)
    TextView tvClass;

    private SharedPreferences preferences;
    private String mStuId;
    private String mTitle;
    private String mType;
    /**
     * College filter, sent as xyid; while empty, requestList leaves the parameter out, but getBj
     * always sends it.
     */
    private String mMajor = "";
    /**
     * Class filter; empty means all classes, set from bjEntities when a class is picked.
     */
    private String mClass = "";
    /**
     * Leave-type filter; empty means all types. When set, it is also used to filter the response
     * on the client side.
     */
    private String mLeaveType = "";
    private LeaveReportListModel listModels;
    private LeaveInfoViewModel viewModel;
    private int mPage = 1;

    /**
     * Per-row check flags, stored in the order of reportModels and leaveOuterListModels. It is
     * assigned only in setViews, so select-all and id collection reach it through try blocks.
     */
    Column<Boolean> checkColumn;

    private SmartTable<LeaveMultiSelectModel> table;

    /**
     * Table rows, each converted from the entry at the same index in leaveOuterListModels.
     */
    private final List<LeaveMultiSelectModel> reportModels = new ArrayList<>();
    private final List<String> xyList = new ArrayList<>();
    /**
     * Class picker labels: index 0 is the "all classes" entry, and index n maps to
     * bjEntities.get(n - 1).
     */
    private final List<String> bjList = new ArrayList<>();
    private List<AcademicInfoModel> xyEntities;
    private List<AcademicInfoModel> bjEntities;
    /**
     * Leave-type picker labels, with the same offset-by-one layout as bjList against
     * typeModelList.
     */
    private final List<String> typeList = new ArrayList<>();
    private List<LeaveTypeModel> typeModelList;
    /**
     * Mirrors the header button text: true shows "cancel", false shows "select all".
     */
    private boolean isSelectAll = false;
    /**
     * Rows currently shown. getLeaveIdsFromSelect reads ids from this list by check-column index.
     */
    private List<LeaveOuterListModel> leaveOuterListModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_multi_select_info);
        ButterKnife.bind(this);

        table = findViewById(R.id.table);

        // Constants must come first, because initViews writes the time range into viewModel.
        initConstants();
        initViews();

        // Both calls are asynchronous and only fill the picker lists; the table itself is first
        // loaded by onResume.
        getBj();
        getLeaveType();
    }


    private void initConstants() {
        // The stored "id" entry defaults to "" when absent.
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        mStuId = preferences.getString("id", "");

        viewModel = new ViewModelProvider(this).get(LeaveInfoViewModel.class);
        mTitle = getIntent().getStringExtra("title");
        mType = getIntent().getStringExtra("type");
    }

    private void initViews() {
        headerTitle.setText(R.string.leave_multi_approve_title);
        headerRight.setVisibility(View.VISIBLE);
        headerRight.setText(R.string.base_select_all);

        try {
            // The cast throws if llAction's parent does not supply LinearLayout params; the catch
            // keeps setup going in that case.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llAction.getLayoutParams();
            params.weight = 2;
        } catch (Exception e) {
            e.printStackTrace();
        }
        table.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                // Stripes the rows: even rows get the background color and odd rows white.
                if (cellInfo.row % 2 == 0) {
                    return ColorUtils.getColor(R.color.background);
                }
                return ColorUtils.getColor(R.color.white);
            }
        });
        table.getConfig().setHorizontalPadding(30);
        table.getConfig().setVerticalPadding(30);
        table.getConfig().setShowXSequence(true);
        table.getConfig().setFixedYSequence(true);
        table.getConfig().getTableTitleStyle().setTextSize(45);
        table.setZoom(false);

        Map<String, String> dateRange = TimeUtils.getDateRange(7, "yyyy-MM-dd");
        // Seeds the view model's time range from the "start" and "end" entries that TimeUtils
        // returns for 7 and the given pattern.
        viewModel.getTimeRange().setValue(new LeaveInfoRangeModel("选择时间", dateRange.get("start"), dateRange.get("end")));
    }

    @OnClick({R.id.header_back, R.id.header_right, R.id.llClassSelect, R.id.bottom_approve_repulse, R.id.bottom_approve_agree, R.id.rlTypeSelect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.llClassSelect:
                // The class picker opens only after getBj has filled bjList, and only when
                // ToolUtils.isFastClick2() returns true.
                if (ToolUtils.isFastClick2()) {
                    if (!EmptyUtil.isNullOrEmpty(bjList)) {
                        selectBjType();
                    }
                }
                break;

            case R.id.header_right:
                try {
                    // Flips every check flag in place and swaps the header text. If no table has
                    // been built yet, checkColumn is null and the catch absorbs the failure.
                    if (isSelectAll) {
                        isSelectAll = false;
                        headerRight.setText(R.string.base_select_all);

                        for (int i = 0; i < checkColumn.getDatas().size(); i++) {
                            checkColumn.getDatas().set(i, false);
                        }

                    } else {
                        isSelectAll = true;
                        headerRight.setText(R.string.cancel);

                        for (int i = 0; i < checkColumn.getDatas().size(); i++) {
                            checkColumn.getDatas().set(i, true);
                        }
                    }
                    // The flags are changed inside the column's own list, so the table has to be
                    // redrawn for the checkbox images to update.
                    table.refreshDrawableState();
                    table.invalidate();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.bottom_approve_agree:
                if (ToolUtils.isFastClick2()) {
                    // An empty id string means no row is checked. When rows are checked, the
                    // dialog's remark input may be left empty and is submitted with result "1".
                    String leaveIdsFromSelect = getLeaveIdsFromSelect();
                    if (!EmptyUtil.isNullOrEmpty(leaveIdsFromSelect)) {
                        new MaterialDialog.Builder(mContext)
                                .title("您确定要同意选中的申请吗？")
                                .content("同意请假，流程将自动转到下一步")
                                .inputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE)
                                .input("请输入审批意见", "", true, (dialog, input) -> submitInApprove(leaveIdsFromSelect, "1", input.toString()))
                                .positiveText(R.string.dialog_positive)
                                .negativeText(R.string.dialog_negative)
                                .build().show();

                    } else {
                        ToastUtils.show("您没有已选中请假条目");
                    }
                }

                break;
            case R.id.bottom_approve_repulse:
                if (ToolUtils.isFastClick2()) {
                    String leaveIdsFromSelect = getLeaveIdsFromSelect();
                    if (!EmptyUtil.isNullOrEmpty(leaveIdsFromSelect)) {
                        // Same flow as agree, but the remark is submitted with result "2".
                        new MaterialDialog.Builder(mContext)
                                .title("您确定要拒绝选中的申请吗？")
                                .content("拒绝请假，流程将结束")
                                .inputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE)
                                .input("请输入拒绝意见", "", true, (dialog, input) -> submitInApprove(leaveIdsFromSelect, "2", input.toString()))
                                .positiveText(R.string.dialog_positive)
                                .negativeText(R.string.dialog_negative)
                                .build().show();

                    } else {
                        ToastUtils.show("您没有已选中请假条目");
                    }
                }

                break;
            case R.id.rlTypeSelect:
                if (ToolUtils.isFastClick2()) {
                    new MaterialDialog.Builder(mContext)
                            .title("请选择请假类型")
                            .items(typeList)
                            .itemsCallback((dialog, view1, position, text) -> {
                                tvLeaveType.setText(text);
                                // Position 0 is the "all types" entry, so it clears the filter;
                                // position 3, for example, selects typeModelList.get(2).
                                if (position == 0) {
                                    mLeaveType = "";
                                } else {
                                    try {
                                        mLeaveType = typeModelList.get(position - 1).getId();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Every pick reloads the table, which also resets all check flags.
                                requestList();
                            }).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 班级弹框
     */
    private void selectBjType() {
        new MaterialDialog.Builder(mContext).title("请选择班级").items(bjList).itemsCallback((dialog, view, which, text) -> {
            tvClass.setText(text);
            // As with leave types, index 0 clears the class filter, and which - 1 indexes
            // bjEntities.
            if (which == 0) {
                mClass = "";
            } else {
                try {
                    mClass = bjEntities.get(which - 1).getId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            requestList();
        }).show();
    }

    /**
     * 获取班级
     */
    private void getBj() {
        // The session token from JUtils is passed into the leave endpoint URL, along with the
        // action name.
        String url = ApiService.getLeaveUrl("dock/leave/leave-api", "report_bj", JUtils.getToken(mContext));
        KLog.d(url);

        OkHttpUtils.get().addParams("xyid", mMajor).url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json(response);
                    BaseTRes<List<AcademicInfoModel>> modelResponse = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<AcademicInfoModel>>>() {
                    }.getType());
                    bjEntities = modelResponse.getData();

                    bjList.clear();
                    // The sentinel entry goes first, so picker positions line up with bjEntities
                    // offset by one.
                    bjList.add("所有班级");
                    for (AcademicInfoModel model : bjEntities) {
                        bjList.add(model.getTitle());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取请假类型
     */
    private void getLeaveType() {
        String url = ApiService.getLeaveUrl("dock/leave/leave-api", "leave_type", JUtils.getToken(this));
        KLog.d(url);

        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    BaseTRes<List<LeaveTypeModel>> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<LeaveTypeModel>>>() {
                    }.getType());
                    typeModelList = res.getData();

                    // The label list is rebuilt only when the server returns types; otherwise it
                    // keeps its earlier contents, which start out empty.
                    if (!EmptyUtil.isNullOrEmpty(typeModelList)) {
                        typeList.clear();
                        typeList.add("所有类型");
                        for (LeaveTypeModel model : res.getData()) {
                            typeList.add(model.getTitle());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    void requestList() {
        String url = ApiService.getLeaveUrl("dock/leave/leave-api", "leave_pend_list", JUtils.getToken(this));
        KLog.d(url);

        PostFormBuilder builder = OkHttpUtils.post().url(url);
        // Only non-empty filters are sent, so with no filters set the request posts no parameters
        // and the server receives no narrowing fields.
        if (!EmptyUtil.isNullOrEmpty(mMajor)) {
            builder.addParams("xyid", mMajor);
        }
        if (!EmptyUtil.isNullOrEmpty(mClass)) {
            builder.addParams("bjid", mClass);
        }
        if (!EmptyUtil.isNullOrEmpty(mLeaveType)) {
            builder.addParams("type", mLeaveType);
        }

        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_network_request_error);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    BaseTRes<List<LeaveOuterListModel>> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<LeaveOuterListModel>>>() {
                    }.getType());

                    // A new list replaces the old one rather than being cleared, and the type
                    // filter is applied again locally. For example, with mLeaveType "3", only
                    // models whose getType() equals "3" are kept.
                    leaveOuterListModels = new ArrayList<>();
                    if (!EmptyUtil.isNullOrEmpty(mLeaveType)) {
                        for (LeaveOuterListModel model : res.getData()) {
                            if (mLeaveType.equals(model.getType())) {
                                leaveOuterListModels.add(model);
                            }
                        }
                    } else {
                        leaveOuterListModels.addAll(res.getData());
                    }

                    // Any failure while parsing (for example a null data list) is caught here
                    // before setViews runs, so the previous table stays on screen.
                    setViews(leaveOuterListModels);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setViews(List<LeaveOuterListModel> outerListModels) {
        try {
            // A rebuilt table starts with nothing selected, so the select-all state and header
            // text are reset to match.
            isSelectAll = false;
            headerRight.setText(R.string.base_select_all);
            reportModels.clear();
            for (LeaveOuterListModel model : outerListModels) {
                // Rows are converted in order, which keeps index i aligned with
                // leaveOuterListModels.get(i).
                reportModels.add(model.turn2MultiModel());
            }

            Column<String> orgColumn = new Column<>("系部", "department");
            Column<String> classColumn = new Column<>("班级", "className");
            Column<String> nameColumn = new Column<>("提交人", "name");
            Column<String> timeColumn = new Column<>("请假范围", "range");
            Column<String> typeColumn = new Column<>("请假类型", "type");
            Column<String> reasonColumn = new Column<>("请假事由", "reason");
            Column<String> startColumn = new Column<>("开始时间", "startTime");
            Column<String> endColumn = new Column<>("结束时间", "endTime");

            // Checkbox images are drawn as a square 15dp on a side, converted to pixels.
            int width = DensityUtils.dp2px(this, 15);
            checkColumn = new Column<>("勾选", "isCheck", new ImageResDrawFormat<Boolean>(width, width) {
                @Override
                protected Context getContext() {
                    return mContext;
                }

                @Override
                protected int getResourceID(Boolean isCheck, String value, int position) {
                    if (isCheck) {
                        return R.drawable.checkbox_checked;
                    } else {
                        return 0;
                    }
                }
            });
            // The check column stays in place while the other columns scroll horizontally.
            checkColumn.setFixed(true);

            OnColumnItemClickListener<Boolean> onCheckColumnClickListener = new OnColumnItemClickListener<Boolean>() {
                @Override
                public void onClick(Column<Boolean> column, String value, Boolean o, int position) {
                    // Tapping the check cell toggles that row's flag, redraws the table, and then
                    // resyncs the header through checkSelect.
                    if (checkColumn.getDatas().get(position)) {
                        checkColumn.getDatas().set(position, false);
                    } else {
                        checkColumn.getDatas().set(position, true);
                    }
                    table.refreshDrawableState();
                    table.invalidate();
                    checkSelect();
                }
            };

            OnColumnItemClickListener<String> itemClickListener = new OnColumnItemClickListener<String>() {
                @Override
                public void onClick(Column<String> column, String value, String o, int position) {
                    // Tapping any other cell toggles the same row flag, so a tap anywhere in a row
                    // selects or deselects it.
                    if (checkColumn.getDatas().get(position)) {
                        checkColumn.getDatas().set(position, false);
                    } else {
                        checkColumn.getDatas().set(position, true);
                    }
                    table.refreshDrawableState();
                    table.invalidate();
                    checkSelect();
                }
            };

            checkColumn.setOnColumnItemClickListener(onCheckColumnClickListener);
            orgColumn.setOnColumnItemClickListener(itemClickListener);
            classColumn.setOnColumnItemClickListener(itemClickListener);
            nameColumn.setOnColumnItemClickListener(itemClickListener);
            timeColumn.setOnColumnItemClickListener(itemClickListener);
            typeColumn.setOnColumnItemClickListener(itemClickListener);
            reasonColumn.setOnColumnItemClickListener(itemClickListener);
            startColumn.setOnColumnItemClickListener(itemClickListener);
            endColumn.setOnColumnItemClickListener(itemClickListener);

            // Column order sets the on-screen order, so the check column comes first, followed by
            // the data fields named by each column's second argument.
            TableData tableData = new TableData<>("批量审批", reportModels, checkColumn, orgColumn, classColumn, nameColumn, timeColumn, typeColumn, reasonColumn, startColumn, endColumn);

            if (!EmptyUtil.isNullOrEmpty(reportModels)) {
                table.setTableData(tableData);
            } else {
                table.setTableData(tableData);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate on first display and again on every return to the screen, so the
        // list always reflects the current filters.
        requestList();
    }

    void submitInApprove(String leaveIds, String actionStatus, String remark) {
        // The posting dialog is dismissed in both callbacks. In onResponse the dismissal comes
        // after the try block, so it still runs when parsing throws.
        ToolUtils.showPostingDialog(mContext);

        String url = ApiService.getLeaveUrl("dock/leave/leave-api", "multi_audit", JUtils.getToken(mContext));
        KLog.d(url);

        // leaveIds is the comma-joined id string, and the audit result is "1" from agree or "2"
        // from reject.
        OkHttpUtils.post().url(url)
                .addParams("leaveIds", leaveIds)
                .addParams("_audit_result", actionStatus)
                .addParams("_audit_content", remark)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.dismissPostingDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // An empty response skips the message toast and the reload, but the
                            // dialog is still dismissed.
                            if (!TextUtils.isEmpty(response)) {
                                KLog.json(response);
                                BaseTRes<String> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<String>>() {
                                }.getType());
                                ToastUtils.show(res.getMessage());

                                requestList();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Reached on every response path, including after a caught parse failure.
                        ToolUtils.dismissPostingDialog();
                    }
                });
    }

    private String getLeaveIdsFromSelect() {
        StringBuilder builder = new StringBuilder();
        try {
            // The check flags and leaveOuterListModels share indices. For example, if rows 0 and 2
            // are checked with ids 11 and 13, the builder holds "11,13," before trimming.
            for (int i = 0; i < checkColumn.getDatas().size(); i++) {
                if (checkColumn.getDatas().get(i)) {
                    builder.append(leaveOuterListModels.get(i).getId()).append(",");
                }
            }

            // Drops the trailing comma, so "11,13," becomes "11,13". With no rows checked the
            // result is "".
            if (!EmptyUtil.isNullOrEmpty(builder.toString()) && builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    private void checkSelect() {
        try {
            int checkNum = 0;
            for (int i = 0; i < checkColumn.getDatas().size(); i++) {
                if (checkColumn.getDatas().get(i)) {
                    checkNum++;
                }
            }

            // Only the none-checked and all-checked cases update the header. With some but not all
            // rows checked, isSelectAll and the text keep their previous values.
            if (checkNum == 0) {
                isSelectAll = false;
                headerRight.setText(R.string.base_select_all);
            } else if (checkNum == checkColumn.getDatas().size()) {
                isSelectAll = true;
                headerRight.setText(R.string.cancel);
            }

            KLog.d("已选：" + checkNum);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
