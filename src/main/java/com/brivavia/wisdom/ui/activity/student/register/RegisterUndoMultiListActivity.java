/*
 * Shows one page-by-page table of students who have not registered for the term, lets the user
 * tick rows, and passes the ticked student ids as a comma-separated string to
 * RegisterMultiAddActivity. onCreate first fires one of two class-list requests, chosen by
 * department role type, and then the first data request, without waiting for the class list.
 * getFormData fills reportModels, and setViews then builds a new SmartTable from it. Row ticks
 * live in checkColumn's data list, which checkSelect, the header select-all toggle and
 * getIdsFromSelect all read by row index. Changing the class filter or getting RESULT_OK back from
 * the add screen reloads from page 1.
 */
package com.brivavia.wisdom.ui.activity.student.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.model.AcademicInfoModel;
import com.brivavia.wisdom.bean.model.LeaveSchoolUndoStudentMultiModel;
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

public class RegisterUndoMultiListActivity extends BaseActivity {

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    /**
     * Bound by hand in onCreate with findViewById, not by annotation, so the binder never clears
     * it.
     */
    SmartTable<LeaveSchoolUndoStudentMultiModel> table;

    @BindView(R.id.base_approve_btn)
    Button btnApprove;
    @BindView(R.id.fabLoadMore)
    FloatingActionButton fabLoadMore;
    @BindView(R.id.tvClass)
    TextView tvClass;

    /**
     * mMajor holds the id returned by getXY and is sent to getBj as "xyid". mClass is the class
     * filter sent with every data request, where an empty string stands for the "所有班级" entry.
     */
    private String mMajor = "", mClass = "";
    /**
     * The page number of the most recent data request. It is reset to 1 on a fresh load and raised
     * by the load-more button before its request is sent.
     */
    private int page = 1;
    /**
     * Rebuilt on every setViews call, so its data list always matches the rows currently shown. It
     * is null until the first successful response, which the try/catch blocks that read it absorb.
     */
    Column<Boolean> checkColumn;
    private final List<LeaveSchoolUndoStudentMultiModel> reportModels = new ArrayList<>();
    /**
     * Dialog labels for the class picker: index 0 is the all-classes entry and index k is
     * bjEntities.get(k - 1).
     */
    private final List<String> bjList = new ArrayList<>();
    private boolean isSelectAll = false;
    private List<AcademicInfoModel> bjEntities;
    private SharedPreferences preferences;
    /**
     * Registered as a field initializer because launchers must be registered before the activity
     * is started. A RESULT_OK from the add screen reloads page 1, so students just registered
     * leave the list. Any other result leaves the table as it is.
     */
    private final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() != Activity.RESULT_OK) return;
                getFormData(false);
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_school_undo_list);
        ButterKnife.bind(this);
        table = findViewById(R.id.table);
        initConstants();
        initViews();
        // Role types of 1 or less fetch their own classes directly. Higher roles first fetch their
        // academic record through getXY, which then chains to getBj.
        if (JUtils.getDepartRoleType(mContext) <= 1) {
            getMyBj();
        } else {
            getXY();
        }
        // Sent at the same time as the class-list request, with mClass still empty, so the first
        // load covers all classes.
        getFormData(false);
    }

    private void initConstants() {
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
    }

    private void initViews() {
        headerTitle.setText("学期未注册统计表");
        headerRight.setVisibility(View.VISIBLE);
        headerRight.setText(R.string.base_select_all);

        // Rows alternate colours: row 0 gets R.color.background, row 1 gets white, and so on.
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
        table.getConfig().setShowXSequence(true);
        table.getConfig().setFixedYSequence(true);
        table.getConfig().getTableTitleStyle().setTextSize(45);
        table.setZoom(false);

        btnApprove.setText("批量添加学期注册");
    }

    /**
     * 获取我的学院专业
     */
    private void getXY() {
        // Fetches a single AcademicInfoModel and keeps its id in mMajor. getBj is called only
        // after that id arrives, because it sends mMajor as its "xyid" parameter.
        String url = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "get_my_academic", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils.get()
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
                            BaseTRes<AcademicInfoModel> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<AcademicInfoModel>>() {
                            }.getType());
                            mMajor = res.getData().getId();
                            getBj();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                        }
                    }
                });
    }

    /**
     * 获取专业下所有班级
     */
    private void getBj() {
        // Replaces bjEntities and rebuilds bjList with the all-classes placeholder first. A parse
        // failure is only logged, which leaves the picker with whatever lists it had before.
        String url = ApiService.getLeaveUrl("dock/leave/leave-api", "report_bj", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils.get()
                .addParams("xyid", mMajor)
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
                            BaseTRes<List<AcademicInfoModel>> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<AcademicInfoModel>>>() {
                            }.getType());
                            bjEntities = res.getData();
                            bjList.clear();
                            bjList.add("所有班级");
                            for (AcademicInfoModel bean : bjEntities) {
                                bjList.add(bean.getTitle());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same list handling as getBj, but the request carries no filter parameter.
     */
    private void getMyBj() {
        String baseUrl = "dock/vacation-stat/vacation-api";
        String url = ApiService.getLeaveUrl(baseUrl, "get_my_class", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils.get()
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
                            BaseTRes<List<AcademicInfoModel>> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<AcademicInfoModel>>>() {
                            }.getType());
                            bjEntities = res.getData();
                            bjList.clear();
                            bjList.add("所有班级");
                            for (AcademicInfoModel bean : bjEntities) {
                                bjList.add(bean.getTitle());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取学期未注册数据
     */
    private void getFormData(boolean isLoadMore) {
        // A fresh load restarts at page 1. A load-more call uses the page already raised by the
        // click handler.
        if (!isLoadMore) {
            page = 1;
        }
        String url = ApiService.getLeaveUrl("dock/vacation-return/vacation-api", "term_reg_undo", JUtils.getToken(mContext));
        KLog.d(url);
        GetBuilder builder = OkHttpUtils.get()
                .url(url);
        builder.addParams("page", String.valueOf(page));
        builder.addParams("class_id", mClass);
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Reverts the page raise from the load-more click. For example, a failed request
                // for page 3 sets page back to 2, so the next tap asks for page 3 again.
                if (isLoadMore && page > 1) {
                    page--;
                }
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    BaseTRes<List<LeaveSchoolUndoStudentMultiModel>> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<LeaveSchoolUndoStudentMultiModel>>>() {
                    }.getType());
                    // Load-more appends a non-empty page and otherwise shows "暂无更多数据" with the
                    // list unchanged. A fresh load clears the list even if the response has null
                    // data, leaving an empty table. setViews runs in both cases.
                    if (isLoadMore) {
                        if (!EmptyUtil.isNullOrEmpty(res.getData())) {
                            reportModels.addAll(res.getData());
                        } else {
                            ToastUtils.show("暂无更多数据");
                        }
                    } else {
                        reportModels.clear();
                        if (res.getData() != null) {
                            reportModels.addAll(res.getData());
                        }
                    }
                    setViews();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Counts the ticked rows to keep the header toggle in step: no ticks shows "select all", every
     * row ticked shows "cancel". A partial selection leaves both isSelectAll and the label
     * unchanged.
     */
    private void checkSelect() {
        try {
            int checkCount = 0;
            for (int i = 0; i < checkColumn.getDatas().size(); i++) {
                if (checkColumn.getDatas().get(i)) checkCount++;
            }
            if (checkCount == 0) {
                isSelectAll = false;
                headerRight.setText(R.string.base_select_all);
            } else if (checkCount == checkColumn.getDatas().size()) {
                isSelectAll = true;
                headerRight.setText(R.string.cancel);
            }
            KLog.d("已选：" + checkCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void selectBjType() {
        new MaterialDialog.Builder(mContext)
                .title("请选择班级")
                .items(bjList)
                .itemsCallback((dialog, itemView, position, text) -> {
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
                    getFormData(false);
                })
                .show();
    }

    /**
     * 学期未注册表格
     */
    private void setViews() {
        try {
            // A new table starts with nothing ticked in the column, so the select-all state is
            // reset with it.
            isSelectAll = false;
            headerRight.setText(R.string.base_select_all);
            // Each column binds by field name on LeaveSchoolUndoStudentMultiModel, and those names
            // must match the model's fields for cells to fill.
            Column<String> receiverColumn = new Column<>("姓名", "realname");
            Column<String> numberColumn = new Column<>("学号", "xh");
            Column<String> bjColumn = new Column<>("班级", "datumClass");
            Column<String> xyColumn = new Column<>("系部", "academic");
            Column<String> idColumn = new Column<>("人员编号", "id");

            int size = DensityUtils.dp2px(this, 15);
            // A ticked cell draws the checked drawable. An unticked cell returns resource 0, so it
            // shows no image.
            checkColumn = new Column<>("勾选", "isCheck", new ImageResDrawFormat<Boolean>(size, size) {
                @Override
                protected Context getContext() {
                    return mContext;
                }

                @Override
                protected int getResourceID(Boolean isChecked, String value, int position) {
                    if (isChecked) {
                        return R.drawable.checkbox_checked;
                    } else {
                        return 0;
                    }
                }
            });
            // Keeps the tick column pinned while the other columns scroll sideways.
            checkColumn.setFixed(true);

            // Both click listeners flip the tick in the row that was clicked, so a tap on any cell
            // in a row toggles that row. The table is then redrawn and checkSelect updates the
            // header toggle.
            OnColumnItemClickListener<Boolean> checkItem = new OnColumnItemClickListener<Boolean>() {
                @Override
                public void onClick(Column<Boolean> column, String value, Boolean o, int position) {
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
            OnColumnItemClickListener<String> otherItem = new OnColumnItemClickListener<String>() {
                @Override
                public void onClick(Column<String> column, String value, String t, int position) {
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
            checkColumn.setOnColumnItemClickListener(checkItem);
            receiverColumn.setOnColumnItemClickListener(otherItem);
            numberColumn.setOnColumnItemClickListener(otherItem);
            bjColumn.setOnColumnItemClickListener(otherItem);
            xyColumn.setOnColumnItemClickListener(otherItem);
            idColumn.setOnColumnItemClickListener(otherItem);
            // reportModels is passed as the row source, so row i of the table and of checkColumn's
            // data list both stand for reportModels.get(i). getIdsFromSelect depends on that
            // match.
            TableData<LeaveSchoolUndoStudentMultiModel> tableData = new TableData<>("学期未注册统计表",
                    reportModels,
                    checkColumn, receiverColumn, numberColumn, bjColumn, xyColumn, idColumn);
            table.setTableData(tableData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the ids of ticked rows in table order. For example, rows with ids 12 and 34 ticked
     * give "12,34," and then "12,34" once the trailing comma is removed. Nothing ticked, or no
     * table yet, gives an empty string, which the approve button treats as no selection.
     */
    private String getIdsFromSelect() {
        StringBuilder sb = new StringBuilder();
        try {
            for (int i = 0; i < checkColumn.getDatas().size(); i++) {
                if (checkColumn.getDatas().get(i)) {
                    LeaveSchoolUndoStudentMultiModel bean = reportModels.get(i);
                    sb.append(bean.getId());
                    sb.append(",");
                }
            }
            if (!EmptyUtil.isNullOrEmpty(sb.toString()) && sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    @OnClick({R.id.header_back, R.id.header_right, R.id.llClassSelect, R.id.base_approve_btn, R.id.fabLoadMore})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            // Ticks or unticks every row according to isSelectAll and flips the label. Before any
            // table exists, the null checkColumn throws and the exception is only logged.
            case R.id.header_right:
                try {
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
                // The picker opens only after a class-list request has filled bjList.
                if (!EmptyUtil.isNullOrEmpty(bjList)) {
                    selectBjType();
                }
                break;
            case R.id.base_approve_btn:
                // Both the approve and load-more actions run only when ToolUtils.isFastClick2()
                // returns true.
                if (ToolUtils.isFastClick2()) {
                    String ids = getIdsFromSelect();
                    if (!EmptyUtil.isNullOrEmpty(ids)) {
                        Intent intent = new Intent(mContext, RegisterMultiAddActivity.class);
                        // The add screen receives the joined ids under "EP_ID". Its result comes
                        // back through activityLauncher.
                        intent.putExtra("EP_ID", ids);
                        activityLauncher.launch(intent);
                    } else {
                        ToastUtils.show(R.string.base_select_none_hint);
                    }
                }
                break;
            case R.id.fabLoadMore:
                if (ToolUtils.isFastClick2()) {
                    // The page is raised before the request is sent. getFormData's error path
                    // lowers it again.
                    page++;
                    ToastUtils.show(R.string.leave_school_load_more_info_hint);
                    getFormData(true);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
