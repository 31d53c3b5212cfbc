/*
 * Shows a paged table of students returned by the undo_list endpoint, lets the user tick rows, and
 * opens LeaveSchoolMultiAddActivity with the ticked ids. onCreate starts three loads. The class
 * list comes from get_my_class for role type 1 or lower, or otherwise from get_my_academic
 * followed by report_bj. The other two are the schedule types and page 1 of the table. getFormData
 * fills reportModels, and setViews turns that list into a newly built SmartTable. The table's
 * check column holds the selection shared by the row click listeners, the select-all header
 * button, checkSelect and getIdsFromSelect. Picking a class, or coming back from the add screen
 * with RESULT_OK, reloads from page 1, while the floating button appends the next page.
 */
package com.brivavia.wisdom.ui.activity.student.leaveSchool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.info.Depart;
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

/**
 * 学生去向未填报学生列表，可勾选后批量添加离校备案
 */

public class LeaveSchoolUndoMultiListActivity extends BaseActivity {

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.fabLoadMore)
    FloatingActionButton fabLoadMore;
    @BindView(R.id.tvClass)
    TextView tvClass;
    @BindView(R.id.base_approve_btn)
    Button btnApprove;

    private SmartTable<LeaveSchoolUndoStudentMultiModel> table;
    /**
     * Replaced on every setViews call, so its data list holds the ticks of the current table only;
     * it stays null until the first page arrives, and the try/catch blocks around its readers
     * absorb that, for example getIdsFromSelect then returns an empty string.
     */
    Column<Boolean>  checkColumn;
    /**
     * Academy id taken from the get_my_academic response and sent as xyid by getBj.
     */
    private String mMajor = "";
    /**
     * Classes from the last class-list response; entry i here is entry i + 1 in bjList, because
     * bjList starts with a placeholder.
     */
    private List<AcademicInfoModel> bjEntities;
    /**
     * Class id sent as class_id; empty before any choice and after choosing the first dialog
     * entry.
     */
    private String mClass = "";
    /**
     * 1-based page number sent to undo_list; set back to 1 on every fresh load.
     */
    private int page=1;
    /**
     * Rows behind the table: replaced on a fresh load, appended to on load more.
     */
    private final List<LeaveSchoolUndoStudentMultiModel> reportModels = new ArrayList<>();
    private final List<String> bjList = new ArrayList<>();
    private List<Depart> scheduleListModels = new ArrayList<>();
    private final List<String> typeList = new ArrayList<>();
    /**
     * Decides whether the header button ticks or clears every row; each writer also sets the
     * header text to match.
     */
    private boolean isSelectAll = false;

    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_school_undo_list);
        ButterKnife.bind(this);
        table = findViewById(R.id.table);
        initConstants();
        initViews();

        // Role type 1 or lower reads its classes directly; other roles first need their academy
        // id, so they go through getXY, which chains into getBj.
        if (JUtils.getDepartRoleType(mContext) <= 1)
            getMyBj();
        else
            getXY();
        getLeaveType();
        // The table request runs independently of the class and type requests, with an empty
        // class_id for the first load.
        getFormData(false);
    }

    private void initConstants() {
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
    }

    private void initViews() {
        headerTitle.setText("学生去向未填报表");
        headerRight.setVisibility(View.VISIBLE);
        headerRight.setText(R.string.base_select_all);

        // Even rows use the background color and odd rows white, giving striped rows.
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
        // Pinch zoom is turned off, so the table keeps the text size set above.
        table.setZoom(false);

        btnApprove.setText("批量添加离校备案");
    }

    /**
     * Fetches the user's academy and only then calls getBj, because report_bj needs mMajor as
     * xyid. If parsing fails the chain stops quietly, bjList stays empty, and tapping the class
     * selector then does nothing.
     */
    private void getXY() {
        final String url = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "get_my_academic", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            BaseTRes<AcademicInfoModel> responseModel = GsonUtils.fromJson(response,
                                    new TypeToken<BaseTRes<AcademicInfoModel>>() {
                                    }.getType());
                            mMajor = responseModel.getData().getId();

                            // Called from the response rather than after the request, so mMajor is
                            // already set when xyid is added.
                            getBj();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    private void getBj() {

        final String url = ApiService.getLeaveUrl("dock/leave/leave-api", "report_bj", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils.get()
                .addParams("xyid", mMajor)
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            BaseTRes<List<AcademicInfoModel>> responseModel = GsonUtils.fromJson(response,
                                    new TypeToken<BaseTRes<List<AcademicInfoModel>>>() {
                                    }.getType());
                            bjEntities = responseModel.getData();
                            // Clearing first keeps a repeated response from duplicating entries,
                            // and the "所有班级" placeholder puts "all classes" at dialog index 0.
                            bjList.clear();
                            bjList.add("所有班级");
                            for (AcademicInfoModel ent : bjEntities) {
                                bjList.add(ent.getTitle());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Same result as getBj, but from get_my_class without an academy id; it fills bjList in the
     * same placeholder-first layout.
     */
    private void getMyBj() {
        final String url = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "get_my_class", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            BaseTRes<List<AcademicInfoModel>> responseModel = GsonUtils.fromJson(response,
                                    new TypeToken<BaseTRes<List<AcademicInfoModel>>>() {
                                    }.getType());
                            bjEntities = responseModel.getData();
                            bjList.clear();
                            bjList.add("所有班级");
                            for (AcademicInfoModel ent : bjEntities) {
                                bjList.add(ent.getTitle());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Loads the schedule types into scheduleListModels, and into typeList as "全类型" followed by one
     * name per entry, so typeList index n matches scheduleListModels index n - 1.
     */
    private void getLeaveType() {

        final String url = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "get_schedule", JUtils.getToken(this));
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            BaseApproveModel<List<Depart>> responseModel = GsonUtils.fromJson(
                                    response,
                                    new TypeToken<BaseApproveModel<List<Depart>>>() {
                                    }.getType());
                            scheduleListModels = responseModel.getData();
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
     * Requests one page of undo_list for the current class. With isLoadMore false it starts over
     * at page 1 and replaces reportModels. With isLoadMore true it expects the caller to have
     * already advanced page, and it appends the result. Either way, setViews rebuilds the table
     * afterwards.
     */
    private void getFormData(final boolean isLoadMore) {
        if (!isLoadMore)
            page = 1;
        final String url = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "undo_list", JUtils.getToken(mContext));
        KLog.d(url);
        GetBuilder getBuilder = OkHttpUtils.get().url(url);
        // The class and page are captured now, so the callbacks can tell whether the user changed
        // class or paged again while the request was in flight.
        final String requestClass = mClass;
        final int requestPage = page;
        getBuilder.addParams("page", String.valueOf(page));
        getBuilder.addParams("class_id", mClass);
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // Rolls back only if nothing moved on. Example: page goes from 2 to 3, the request
                // fails, page is still 3 and the class is the same, so page becomes 2 and the next
                // tap asks for 3 again.
                if (isLoadMore && page == requestPage && requestClass.equals(mClass))
                    page = requestPage - 1;
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    KLog.json("-------->",response);
                    BaseTRes<List<LeaveSchoolUndoStudentMultiModel>> responseModel = GsonUtils.fromJson(response,
                            new TypeToken<BaseTRes<List<LeaveSchoolUndoStudentMultiModel>>>() {
                            }.getType());

                    if (isLoadMore) {
                        // A load-more reply for a class that is no longer selected is dropped, so
                        // its rows never mix with the new class's rows.
                        if (!requestClass.equals(mClass))
                            return;
                        if (!EmptyUtil.isNullOrEmpty(responseModel.getData()))
                            reportModels.addAll(responseModel.getData());
                        else
                            ToastUtils.show("暂无更多数据");
                    } else {
                        // A fresh load replaces every row; null data leaves an empty table.
                        reportModels.clear();
                        if (responseModel.getData() != null)
                            reportModels.addAll(responseModel.getData());
                    }
                    // setViews builds a new check column and resets isSelectAll and the header
                    // text, even after load more.
                    setViews();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Counts ticked rows to keep the header button in step with manual ticking. Example: with 5
     * rows, 5 ticks set isSelectAll true and show "cancel", and 0 ticks show "select all". Any
     * other count leaves both as they were.
     */
    private void checkSelect() {
        try {
            int selectCount = 0;
            for (int i = 0; i < checkColumn.getDatas().size(); i++) {
                boolean isSelect = checkColumn.getDatas().get(i);
                if (isSelect)
                    selectCount++;
            }
            if (selectCount == 0){
                //如果都未选中
                isSelectAll = false;
                headerRight.setText(R.string.base_select_all);
            }else {
                if (selectCount == checkColumn.getDatas().size()) {
                    //如果都选中
                    isSelectAll = true;
                    headerRight.setText(R.string.cancel);
                }
            }
            KLog.d("已选："+selectCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.base_approve_btn, R.id.llClassSelect, R.id.fabLoadMore, R.id.header_back, R.id.header_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.base_approve_btn: {
                // isFastClick2 gates this button and the load-more button against rapid repeat
                // taps.
                if (ToolUtils.isFastClick2()) {
                    String ids = getIdsFromSelect();
                    if (!EmptyUtil.isNullOrEmpty(ids)){
                        // Launched through activityLauncher, so a RESULT_OK return reloads the
                        // list from page 1; the ids travel as one comma-joined string.
                        activityLauncher.launch(new Intent(mContext, LeaveSchoolMultiAddActivity.class).putExtra("EP_ID",ids));
                    }else
                        ToastUtils.show(R.string.base_select_none_hint);
                }
            }
            break;
            case R.id.llClassSelect: {
                // An empty bjList means no class list has loaded yet, so no dialog opens.
                if (!EmptyUtil.isNullOrEmpty(bjList))
                    selectBjType();
            }
            break;
            case R.id.fabLoadMore: {
                if (ToolUtils.isFastClick2()) {
                    // page is incremented before the request and is not rolled back if the page
                    // comes back empty, only if the request fails.
                    page++;
                    ToastUtils.show(R.string.leave_school_load_more_info_hint);
                    getFormData(true);
                }
            }
            break;
            case R.id.header_right: {
                try {
                    // Flips every row's tick in place, to all false or all true, and flips the
                    // header text to match.
                    if (isSelectAll){
                        isSelectAll = false;
                        headerRight.setText(R.string.base_select_all);
                        for (int i = 0; i < checkColumn.getDatas().size(); i++) {
                            checkColumn.getDatas().set(i,false);
                        }
                    }else {
                        isSelectAll = true;
                        headerRight.setText(R.string.cancel);
                        for (int i = 0; i < checkColumn.getDatas().size(); i++) {
                            checkColumn.getDatas().set(i,true);
                        }
                    }
                    // The flags were changed inside the column's data list, so the table must be
                    // redrawn to show them.
                    table.refreshDrawableState();
                    table.invalidate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case R.id.header_back: {
                finish();
            }
            break;
        }
    }


    /**
     * Dialog index 0 is the "all classes" placeholder and sends an empty class_id. Any other index
     * maps one back into bjEntities; for example, picking entry 3 uses bjEntities.get(2).getId().
     * Every choice reloads from page 1.
     */
    private void selectBjType() {

        new MaterialDialog.Builder(mContext)
                .title("请选择班级")
                .items(bjList)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        tvClass.setText(text);
                        if (which == 0) {
                            mClass = "";
                        } else {
                            try {
                                mClass = bjEntities.get(which-1).getId();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        getFormData(false);

                    }
                })
                .show();
    }

    private void setViews() {
        try {
            isSelectAll = false;
            headerRight.setText(R.string.base_select_all);

            // The second argument of each Column is the model field the table reads the cell value
            // from.
            Column<String> name = new Column<>("姓名", "realname");
            Column<String> no = new Column<>("学号", "xh");
            Column<String> classBj = new Column<>("班级", "datumClass");
            Column<String> academy = new Column<>("系部", "academic");
            Column<String> personId = new Column<>("人员编号", "id");

            // The tick icon is drawn 15dp square, converted to pixels for this screen.
            int width = DensityUtils.dp2px(this,15);
            checkColumn = new Column<>("勾选", "isCheck", new ImageResDrawFormat<Boolean>(width, width) {
                @Override
                protected Context getContext() {
                    return mContext;
                }

                @Override
                protected int getResourceID(Boolean isChecked, String value, int position) {
                    // Ticked rows get the checkbox drawable; unticked rows get resource id 0
                    // instead of an unchecked image.
                    if (isChecked) {
                        return R.drawable.checkbox_checked;
                    }
                    return 0;
                }
            });

            // Fixing the check column keeps it in view while the other columns scroll sideways.
            checkColumn.setFixed(true);

            // Two listeners exist only because the column types differ (Boolean versus String).
            // Both toggle the same row flag, so tapping any cell in a row ticks or unticks that
            // row and then updates the header through checkSelect.
            OnColumnItemClickListener<Boolean> onCheckClick = new OnColumnItemClickListener<Boolean>() {

                @Override
                public void onClick(Column<Boolean> column, String value, Boolean o, final int position) {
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

            OnColumnItemClickListener<String> onTextClick = new OnColumnItemClickListener<String>() {

                @Override
                public void onClick(Column<String> column, String value, String o, final int position) {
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

            checkColumn.setOnColumnItemClickListener(onCheckClick);
            name.setOnColumnItemClickListener(onTextClick);
            no.setOnColumnItemClickListener(onTextClick);
            classBj.setOnColumnItemClickListener(onTextClick);
            academy.setOnColumnItemClickListener(onTextClick);
            personId.setOnColumnItemClickListener(onTextClick);


            // Column order here is the display order, with the check column first; the rows come
            // from reportModels.
            TableData<LeaveSchoolUndoStudentMultiModel> myReportFormTableData = new TableData<>("未离校备案学生统计", reportModels, checkColumn, name, no, classBj, academy,personId);

            table.setTableData(myReportFormTableData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Joins the ids of ticked rows with commas. It assumes entry i of the check column belongs to
     * reportModels row i, which holds because setViews builds the table from reportModels.
     * Example: rows 0 and 2 ticked with ids 11 and 35 give "11,35," and then "11,35".
     */
    private String getIdsFromSelect() {
        StringBuilder builder = new StringBuilder();
        try {
            for (int i = 0; i < checkColumn.getDatas().size(); i++) {
                boolean isSelect = checkColumn.getDatas().get(i);
                if (isSelect){
                    builder.append(reportModels.get(i).getId()).append(",");
                }
            }
            // Only strips the trailing comma when something was appended; with no ticks the result
            // stays an empty string, which the approve button reports as nothing selected.
            if (!EmptyUtil.isNullOrEmpty(builder.toString())){
                if (builder.length()>0)
                    builder.deleteCharAt(builder.length()-1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return builder.toString();
    }

    /**
     * 批量提交所选学生的离校备案
     */

    void submitInApprove(String userId ,String startTime , String scheduleId , String remarkStr) {
        // The posting dialog opens before the request and is dismissed on error and after every
        // response, including a failed parse.
        ToolUtils.showPostingDialog(mContext);

        // Posts the comma-joined ids with the start time, schedule id and remark to multi_add.
        final String url = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "multi_add", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils.post()
                .url(url)
                .addParams("ids", userId)
                .addParams("start_time", startTime)
                .addParams("schedule", scheduleId)
                .addParams("remark", remarkStr)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.dismissPostingDialog();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            // Only a non-empty reply shows the server's message and reloads page
                            // 1; an empty reply just closes the dialog.
                            if (!TextUtils.isEmpty(response)) {
                                KLog.json(response);
                                ToastUtils.show(((BaseTRes<String>) GsonUtils.fromJson(response, new TypeToken<BaseTRes<String>>() {
                                }.getType())).getMessage());
                                getFormData(false);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ToolUtils.dismissPostingDialog();
                    }
                });
    }


    /**
     * Registered in a field initializer, so registration happens during construction, before the
     * activity starts, as AndroidX requires. Any result other than RESULT_OK leaves the list as it
     * is.
     */
    private final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() != Activity.RESULT_OK) {
                    return;
                }
                getFormData(false);
            }
    );

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }



}
