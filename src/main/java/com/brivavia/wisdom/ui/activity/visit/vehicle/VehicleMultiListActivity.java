/*
 * Shows the current user's vehicle registrations page by page in a SmartTable with a tick column,
 * lets rows be ticked one by one or all at once, and turns the ticked rows into a comma-separated
 * id string. onCreate binds the views, configures the table and then sends two GET requests: one
 * fills typeList with schedule names, the other loads page 1 into reportModels. Each successful
 * list load calls setViews, which rebuilds every column and the table from reportModels. Cell
 * clicks flip entries in checkColumn's data, and checkSelect keeps isSelectAll and the header
 * label in step with them.
 */
package com.brivavia.wisdom.ui.activity.visit.vehicle;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.info.Depart;
import com.brivavia.wisdom.bean.model.VehicleListModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 车辆登记批量审批
 */
public class VehicleMultiListActivity extends BaseActivity {
    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.base_approve_btn)
    Button btnApprove;
    @BindView(R.id.fabLoadMore)
    FloatingActionButton fabLoadMore;
    private SmartTable<VehicleListModel> table;
    /**
     * Page number sent with the next list request; reset to 1 on a fresh load, raised by the
     * load-more button and moved back by one when that request brings no rows.
     */
    private int page = 1;
    /**
     * Rows behind the table; setViews builds the table from this list, so index i in checkColumn's
     * data is the same row as index i here, which getIdsFromSelect depends on.
     */
    private final List<VehicleListModel> reportModels = new ArrayList<>();
    /**
     * Replaced wholesale by each schedule response; its names are copied into typeList.
     */
    private List<Depart> scheduleListModels = new ArrayList<>();
    /**
     * An all-types entry followed by the schedule names; cleared and refilled on every schedule
     * response.
     */
    private final List<String> typeList = new ArrayList<>();
    /**
     * True while the header button reads cancel; flipped by the header click, and set by
     * checkSelect only when none or all rows are ticked.
     */
    private boolean isSelectAll = false;
    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_multi_approve);
        ButterKnife.bind(this);
        // The table and the bound header views must exist before initViews configures them, so
        // binding and lookup come first.
        table = findViewById(R.id.table);
        initConstants();
        initViews();
        getLeaveType();
        getFormData(false);
    }

    private void initConstants() {
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
    }

    private void initViews() {
        headerTitle.setText("车辆登记批量审批");
        headerRight.setVisibility(View.VISIBLE);
        headerRight.setText(R.string.base_select_all);
        // Alternates row colours by row parity: even rows get the background colour, odd rows
        // white.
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
        table.getConfig().setShowXSequence(true); //X轴序号
        table.getConfig().setFixedYSequence(true); //Y轴序号
        table.getConfig().getTableTitleStyle().setTextSize(45);
        table.setZoom(false); //缩放手势
        btnApprove.setText("批量审批");
    }

    /**
     * 请假类型请求
     */
    private void getLeaveType() {
        String url = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "get_schedule", JUtils.getToken(this));
        KLog.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                // A parse failure is only printed and leaves typeList as it was.
                try {
                    BaseApproveModel<List<Depart>> listBaseApproveModel = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<List<Depart>>>() {
                    }.getType());
                    scheduleListModels = listBaseApproveModel.getData();
                    typeList.clear();
                    typeList.add("全类型");
                    for (Depart s : scheduleListModels) {
                        typeList.add(s.getName());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 初始化表单
     *
     * @param isLoadMore 是否加载更多
     */
    private void getFormData(final boolean isLoadMore) {
        // A fresh load always restarts at page 1; a load-more keeps the page already raised by
        // onClick.
        if (!isLoadMore) {
            page = 1;
        }
        String url = ApiService.getLeaveUrl("dock/vehicle/vehicle.api", "vehicle_mine", JUtils.getToken(mContext));
        KLog.d(url);
        GetBuilder getBuilder = OkHttpUtils.get().url(url);
        getBuilder.addParams("page", String.valueOf(page));
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Undoes the increment from onClick so the next tap asks for the same page again;
                // the page check keeps the value from going below 1.
                if (isLoadMore && page > 1) {
                    page -= 1;
                }
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    BaseTRes<List<VehicleListModel>> baseTRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<VehicleListModel>>>() {
                    }.getType());
                    if (isLoadMore) {
                        if (!EmptyUtil.isNullOrEmpty(baseTRes.getData())) {
                            reportModels.addAll(baseTRes.getData());
                        } else {
                            if (page > 1) {
                                page -= 1;
                            }
                            ToastUtils.show("暂无更多数据");
                        }
                    } else {
                        // A fresh load replaces every row; if the data list is null, addAll throws
                        // and the catch below handles it.
                        reportModels.clear();
                        reportModels.addAll(baseTRes.getData());
                    }
                    // Runs for fresh loads and for empty load-more results alike, so the table is
                    // rebuilt and all ticks follow the models' select values again.
                    setViews();
                } catch (Exception e) {
                    if (isLoadMore && page > 1) {
                        page -= 1;
                    }
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 计数已选中的记录
     */
    private void checkSelect() {
        // Counts ticked rows, then updates the header only at the extremes. Example: after
        // select-all, unticking one of five rows gives a count of 4, so the flag stays true and
        // the label stays cancel; the next header tap then clears every row.
        try {
            int selectCount = 0;
            for (int i = 0; i < checkColumn.getDatas().size(); i++) {
                if (checkColumn.getDatas().get(i)) {
                    selectCount++;
                }
            }
            if (selectCount==0) {
                isSelectAll = false;
                headerRight.setText(R.string.base_select_all);
            } else if (selectCount==checkColumn.getDatas().size()) {
                isSelectAll = true;
                headerRight.setText(R.string.cancel);
            }
            KLog.d("已选：" + selectCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tick column, created anew by every setViews call and null before the first successful load;
     * its data list is the selection state read by checkSelect, getIdsFromSelect and the header
     * toggle.
     */
    Column<Boolean> checkColumn;

    /**
     * Builds the five text columns and the tick column, whose values come from each model's select
     * field, then hands them to a new TableData. Selection state is reset first because the new
     * column starts from those model values.
     */
    private void setViews() {
        try {
            isSelectAll = false;
            headerRight.setText(R.string.base_select_all);
            Column<String> nameColumn = new Column<>("姓名", "xm");
            Column<String> deptColumn = new Column<>("所属部门", "bmmc");
            Column<String> phoneColumn = new Column<>("联系电话", "mobile");
            Column<String> plateColumn = new Column<>("车牌号", "plate_num");
            Column<String> colorColumn = new Column<>("车辆颜色", "color");
            int size = DensityUtils.dp2px(this, 15f);
            checkColumn = new Column<>("勾选", "select", new ImageResDrawFormat<Boolean>(size, size) {
                @Override
                protected Context getContext() {
                    return mContext;
                }

                @Override
                protected int getResourceID(Boolean isCheck, String value, int position) {
                    // An unticked row gets resource id 0 instead of the checked drawable.
                    if (isCheck) {
                        return R.drawable.checkbox_checked;
                    } else {
                        return 0;
                    }
                }
            });
            // Keeps the tick column pinned while the table scrolls sideways.
            checkColumn.setFixed(true);
            // Flips the tick of the clicked row, redraws the table so the image changes, then lets
            // checkSelect update the header.
            final OnColumnItemClickListener<Boolean> checkListener = new OnColumnItemClickListener<Boolean>() {
                @Override
                public void onClick(Column<Boolean> column, String value, Boolean aBoolean, int position) {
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
            // Clicking any text cell flips the same row's tick, so the whole row behaves as one
            // checkbox.
            final OnColumnItemClickListener<String> textClickListener = new OnColumnItemClickListener<String>() {
                @Override
                public void onClick(Column<String> column, String value, String s, int position) {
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
            checkColumn.setOnColumnItemClickListener(checkListener);
            nameColumn.setOnColumnItemClickListener(textClickListener);
            deptColumn.setOnColumnItemClickListener(textClickListener);
            phoneColumn.setOnColumnItemClickListener(textClickListener);
            plateColumn.setOnColumnItemClickListener(textClickListener);
            colorColumn.setOnColumnItemClickListener(textClickListener);
            TableData<VehicleListModel> tableData = new TableData<>("车辆登记表", reportModels, checkColumn, nameColumn, deptColumn, phoneColumn, plateColumn, colorColumn);
            table.setTableData(tableData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取选中id
     */
    private String getIdsFromSelect() {
        // Joins the ids of ticked rows with commas and drops the trailing comma. Example: rows 0
        // and 2 ticked with ids 11 and 15 give "11,15,", trimmed to "11,15"; with nothing ticked,
        // or before checkColumn exists, the result is an empty string.
        StringBuilder stringBuilder = new StringBuilder();
        try {
            for (int i = 0; i < checkColumn.getDatas().size(); i++) {
                if (checkColumn.getDatas().get(i)) {
                    stringBuilder.append(reportModels.get(i).getId());
                    stringBuilder.append(",");
                }
            }
            if (!EmptyUtil.isNullOrEmpty(stringBuilder.toString())) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * Shows the posting dialog, posts the ids, start time, schedule and remark to the multi_add
     * action, and on a non-empty reply shows the server message and reloads page 1.
     */
    void submitInApprove(String ids, String startTime, String schedule, String remark) {
        ToolUtils.showPostingDialog(mContext);
        String url = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "multi_add", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils.post().url(url)
                .addParams("ids", ids)
                .addParams("start_time", startTime)
                .addParams("schedule", schedule)
                .addParams("remark", remark)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                ToolUtils.dismissPostingDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    if (!TextUtils.isEmpty(response)) {
                        KLog.json(response);
                        BaseTRes<String> stringBaseTRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<String>>() {
                        }.getType());
                        ToastUtils.show(stringBaseTRes.getMessage());
                        getFormData(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Placed after the catch so the dialog closes whether or not the reply parses.
                ToolUtils.dismissPostingDialog();
            }
        });
    }

    @OnClick({R.id.header_back, R.id.header_right, R.id.fabLoadMore, R.id.base_approve_btn, R.id.llClassSelect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                try {
                    // Ticks or unticks every row according to the current flag and swaps the
                    // label; until the first load has built checkColumn, the try block absorbs the
                    // exception.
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
                    table.refreshDrawableState();
                    table.invalidate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.llClassSelect:
                // Clicks on this view are bound but do nothing.
                break;
            case R.id.fabLoadMore:
                // The page is raised before the request; getFormData(true) lowers it again on
                // error, an empty page or a parse failure.
                if (ToolUtils.isFastClick2()) {
                    page += 1;
                    ToastUtils.show(R.string.leave_school_load_more_info_hint);
                    getFormData(true);
                }
                break;
            case R.id.base_approve_btn:
                // Shows the selected id string in a toast, or the none-selected hint when no row
                // is ticked.
                if (ToolUtils.isFastClick2()) {
                    String ids = getIdsFromSelect();
                    if (EmptyUtil.isNullOrEmpty(ids)) {
                        ToastUtils.show(R.string.base_select_none_hint);
                    } else {
                        ToastUtils.show(ids);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only passes the result on to the base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
