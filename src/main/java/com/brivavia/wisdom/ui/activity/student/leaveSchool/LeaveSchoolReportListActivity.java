/*
 * Shows a filterable, paged table of student leave-destination records and lets staff mark
 * selected students as safely arrived or delete them in bulk. onCreate loads the class list
 * (directly, or through the user's academy first, depending on role), the destination types and
 * page 1 of records. Each dropdown choice stores a filter field and reloads page 1. Each response
 * rebuilds listModels, which setViews converts into table rows plus a checkbox column. The
 * selected row indexes are mapped back to listModels ids for the arrive and delete requests, and a
 * successful request reloads the list.
 */
package com.brivavia.wisdom.ui.activity.student.leaveSchool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.info.Depart;
import com.brivavia.wisdom.bean.model.AcademicInfoModel;
import com.brivavia.wisdom.bean.model.LeaveSchoolListModel;
import com.brivavia.wisdom.bean.model.LeaveSchoolMultiReportModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.qingjia.LeaveInfoViewModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.xuexiang.xui.widget.spinner.DropDownMenu;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Only the rendered table holds the selection state, in checkColumn's data list; listModels,
 * reportModels and that list must keep the same row order.
 */
public class LeaveSchoolReportListActivity extends BaseActivity {
    private SharedPreferences preferences;
    private LeaveInfoViewModel viewModel;
    /**
     * mTitle 为上一个界面传的标题
     */
    private String mTitle, mStuId, mType, mMajor, mClass, mLeaveType;
    /**
     * Page sent with the list request; starts at 1, is reset to 1 for every non-load-more request
     * and is only raised by the load-more button.
     */
    private int page;
    /**
     * Rows currently shown, after the local arrival filter; load-more appends to it, any other
     * request replaces it.
     */
    private List<LeaveSchoolListModel> listModels;
    /**
     * Table rows rebuilt from listModels on every setViews call, one per record in the same order.
     */
    private final List<LeaveSchoolMultiReportModel> reportModels;
    /**
     * Class dropdown labels: index 0 is the "all classes" entry, so label i matches
     * bjEntities.get(i - 1).
     */
    private final List<String> bjList;
    /**
     * Class entities from the server, stays null until getMyBj or getBj succeeds, and is read by
     * the class dropdown handler with a one-position offset.
     */
    private List<AcademicInfoModel> bjEntities;
    /**
     * Destination-type entities, indexed the same way as bjEntities but against typeList.
     */
    private List<Depart> scheduleListModels;
    /**
     * Destination-type labels with the "all types" entry at index 0.
     */
    private final List<String> typeList;

    @BindView(R.id.ddmContent)
    DropDownMenu mDropDownMenu;
    private SmartTable<LeaveSchoolMultiReportModel> table;
    /**
     * Checkbox column of the current table; null until setViews has run once, and rebuilt (so all
     * selections are dropped) on every reload.
     */
    Column<Boolean> checkColumn;
    @BindView(R.id.fabLoadMore)
    FloatingActionButton fabLoadMore;

    //标题header_title
    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.base_approve_btn)
    Button btnApprove;
    @BindView(R.id.base_delete_btn)
    Button btnDelete;

    private ListDropDownAdapter mClassAdapter;
    private ListDropDownAdapter mScheduleAdapter;
    /**
     * Default tab labels, used again to restore a tab's text when its "all" entry (position 0) is
     * picked.
     */
    private String[] mHeaders;
    private List<View> mPopupViews;
    /**
     * Labels for the arrival filter; positions 0, 1 and 2 map to mStatus "", "1" and "2".
     */
    List<String> isArrive;
    private ListDropDownAdapter mArriveAdapter;
    /**
     * Arrival filter applied on the device in requestList, never sent to the server.
     */
    private String mStatus;
    /**
     * Whether the header button currently acts as "cancel" (clear all) instead of "select all".
     */
    private boolean isSelectAll;


    /**
     * Filter strings start empty, so the first request is unfiltered, and the final lists are
     * created once here because the dropdown adapters are built on these same instances.
     */
    public LeaveSchoolReportListActivity() {
        mMajor = "";
        mClass = "";
        mLeaveType = "";

        page = 1;
        listModels = new ArrayList<>();
        reportModels = new ArrayList<>();
        bjList = new ArrayList<>();
        scheduleListModels = new ArrayList<>();
        typeList = new ArrayList<>();
        mHeaders = new String[]{"班级", "去向类型", "是否到达"};
        mPopupViews = new ArrayList<>();
        isArrive = new ArrayList<>();
        mStatus = "";
        isSelectAll = false;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_school_report_list);
        ButterKnife.bind(this);
        table = findViewById(R.id.table);
        initConstants();
        initViews();
        // Roles of type 1 or lower load their own classes directly; higher roles first fetch their
        // academy, and getXY then loads that academy's classes.
        int departRoleType = JUtils.getDepartRoleType(mContext);
        if (departRoleType <= 1) {
            getMyBj();
        } else {
            getXY();
        }
        // These three requests run in parallel, so the first requestList goes out while mMajor is
        // still empty; the academy id found later only affects requests made after it arrives.
        getLeaveType();
        requestList(false);
    }


    private void initConstants() {
        // The user id comes from the private "info" preferences file, defaulting to "" if absent.
        preferences = mContext.getSharedPreferences("info", Activity.MODE_PRIVATE);
        //用户
        mStuId = preferences.getString("id", "");
        viewModel = new ViewModelProvider(this).get(LeaveInfoViewModel.class);
        mTitle = getIntent().getStringExtra("title");
    }

    private void initViews() {

        headerTitle.setText("学生去向登记表");
        headerRight.setVisibility(View.VISIBLE);
        headerRight.setText(R.string.base_select_all);

        // Stripes content rows by index: even rows use the background colour and odd rows white,
        // so row 0 is tinted and row 1 is white.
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
        // 显示X轴序号
        table.getConfig().setShowXSequence(true);
        //设置Y轴序号悬停在表格最左侧
        table.getConfig().setFixedYSequence(true);

        table.getConfig().getTableTitleStyle().setTextSize(45);
        table.setZoom(false);

        // Each dropdown tab gets a ListView whose adapter wraps one of the label lists; the order
        // of mPopupViews must match mHeaders, i.e. class, destination type, arrival.
        final ListView classView = new ListView(mContext);
        mClassAdapter = new ListDropDownAdapter(mContext, bjList);
        classView.setDividerHeight(0);
        classView.setAdapter(mClassAdapter);

        final ListView scheduleView = new ListView(mContext);
        mScheduleAdapter = new ListDropDownAdapter(mContext, typeList);
        scheduleView.setDividerHeight(0);
        scheduleView.setAdapter(mScheduleAdapter);

        final ListView arriveView = new ListView(mContext);
        mArriveAdapter = new ListDropDownAdapter(mContext, isArrive);
        arriveView.setDividerHeight(0);
        arriveView.setAdapter(mArriveAdapter);

        mPopupViews.add(classView);
        mPopupViews.add(scheduleView);
        mPopupViews.add(arriveView);

        // Choosing a class stores its id (or "" for the first entry) and reloads from page 1; the
        // menu closes after the request is sent.
        classView.setOnItemClickListener((parent, view, position, id) -> {
            mClassAdapter.setSelectPosition(position);
            // Position 0 brings the tab back to its header text instead of showing the "all
            // classes" label.
            mDropDownMenu.setTabMenuText(position == 0 ? mHeaders[0] : bjList.get(position));
            if (position == 0) {
                mClass = "";
            } else {
                // Labels are offset by the "all" entry, so position 3 selects bjEntities.get(2).
                mClass = bjEntities.get(position - 1).getId();
            }
            requestList(false);
            mDropDownMenu.closeMenu();
        });

        scheduleView.setOnItemClickListener((parent, view, position, id) -> {
            mScheduleAdapter.setSelectPosition(position);
            // Same pattern as the class tab: position 0 clears the filter and restores the header
            // text.
            mDropDownMenu.setTabMenuText(position == 0 ? mHeaders[1] : typeList.get(position));
            if (position == 0) {
                mLeaveType = "";
            } else {
                // Offset by one for the "all types" entry: position 1 selects
                // scheduleListModels.get(0).
                mLeaveType = scheduleListModels.get(position - 1).getId();
            }
            requestList(false);
            mDropDownMenu.closeMenu();
        });

        arriveView.setOnItemClickListener((parent, view, position, id) -> {
            mArriveAdapter.setSelectPosition(position);
            mDropDownMenu.setTabMenuText(position == 0 ? mHeaders[2] : isArrive.get(position));
            // Maps the chosen arrival option to the local status filter; no server parameter
            // changes, but the list is still fetched again from page 1.
            switch (position) {
                case 0:
                    mStatus = "";
                    break;
                case 1:
                    //已到达
                    mStatus = "1";
                    break;
                case 2:
                    //未到达
                    mStatus = "2";
                    break;
            }
            requestList(false);
            mDropDownMenu.closeMenu();
        });

        // The arrival options are fixed, so they are filled in here and not loaded from the
        // server.
        isArrive.add("全类型");
        isArrive.add("已到达");
        isArrive.add("未到达");
        mArriveAdapter.setData(isArrive);

        // The dropdown menu needs a content view; an empty TextView with zero text size is given,
        // while the table itself comes from the layout.
        final TextView contentView = new TextView(mContext);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentView.setTextSize(0);
        // Called after all three popup views are in mPopupViews, as the menu is built from this
        // list.
        mDropDownMenu.setDropDownMenu(mHeaders, mPopupViews, contentView);

        //审批栏
        btnApprove.setText("设为安全到达");
        btnDelete.setText("批量删除");
    }

    /**
     * 获取专业信息
     */
    private void getXY() {
        // Fetches the current user's academy; the returned id becomes mMajor, which requestList
        // then sends as academic_id.
        final String nowUrl = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "get_my_academic", JUtils.getToken(mContext));
        KLog.d(nowUrl);
        OkHttpUtils.get()
                .url(nowUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Type type = new TypeToken<BaseTRes<AcademicInfoModel>>() {
                            }.getType();
                            BaseTRes<AcademicInfoModel> entity = GsonUtils.fromJson(response, type);
                            // getBj must run after mMajor is set, because it sends mMajor as the
                            // xyid parameter.
                            mMajor = entity.getData().getId();
                            getBj();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void getBj() {
        final String nowUrl = ApiService.getLeaveUrl("dock/leave/leave-api", "report_bj", JUtils.getToken(mContext));
        KLog.d(nowUrl);
        // Loads the classes of academy mMajor; errors only show a toast, and a parse failure
        // leaves the class dropdown unchanged.
        OkHttpUtils.get()
                .addParams("xyid", mMajor)
                .url(nowUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Type type = new TypeToken<BaseTRes<List<AcademicInfoModel>>>() {
                            }.getType();
                            BaseTRes<List<AcademicInfoModel>> entities = GsonUtils.fromJson(response, type);
                            // Stored before the labels are rebuilt so that label index i always
                            // matches entity i - 1 when the dropdown handler reads it.
                            bjEntities = entities.getData();

                            // Clearing and refilling the same list the adapter was created with
                            // keeps the "all classes" entry at index 0.
                            bjList.clear();
                            bjList.add("所有班级");
                            for (AcademicInfoModel entity : bjEntities) {
                                bjList.add(entity.getTitle());
                            }
                            mClassAdapter.setData(bjList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取班级信息
     */
    private void getMyBj() {
        // Loads the classes the current user belongs to; the response is parsed and shown exactly
        // as in getBj, but with no academy parameter.
        final String nowUrl = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "get_my_class", JUtils.getToken(mContext));
        KLog.d(nowUrl);
        OkHttpUtils.get()
                .url(nowUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);
                            Type type = new TypeToken<BaseTRes<List<AcademicInfoModel>>>() {
                            }.getType();
                            BaseTRes<List<AcademicInfoModel>> entities = GsonUtils.fromJson(response, type);
                            bjEntities = entities.getData();

                            bjList.clear();
                            bjList.add("所有班级");
                            for (AcademicInfoModel entity : bjEntities) {
                                bjList.add(entity.getTitle());
                            }
                            mClassAdapter.setData(bjList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void getLeaveType() {
        // Loads the destination types for the second dropdown; a failed request or parse leaves
        // typeList empty or as it was.
        final String nowUrl = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "get_schedule", JUtils.getToken(this));
        KLog.d(nowUrl);
        OkHttpUtils.get()
                .url(nowUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Type type = new TypeToken<BaseApproveModel<List<Depart>>>() {
                            }.getType();
                            BaseApproveModel<List<Depart>> entities = GsonUtils.fromJson(response, type);
                            // Replaces the list reference, so the dropdown handler always reads
                            // the latest entities that match typeList.
                            scheduleListModels = entities.getData();

                            // Rebuilds the labels with "all types" first so label positions keep
                            // the offset-by-one rule.
                            typeList.clear();
                            typeList.add("全类型");
                            for (Depart entity : scheduleListModels) {
                                typeList.add(entity.getName());
                            }
                            mScheduleAdapter.setData(typeList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    @OnClick({R.id.header_back, R.id.header_right, R.id.fabLoadMore, R.id.base_approve_btn, R.id.base_delete_btn})
    public void onClick(View view) {
        // Views are bound through ButterKnife, so this single handler dispatches on the clicked
        // view's id.
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                // checkColumn is null until the first table is built, so this try/catch covers a
                // tap on select-all before any data has loaded.
                try {
                    if (isSelectAll) {
                        //取消
                        isSelectAll = false;
                        headerRight.setText(R.string.base_select_all);
                        // Writes straight into the column's data list, which is what the checkbox
                        // cells draw and what getLeaveIdsFromSelect reads.
                        for (int i = 0; i < checkColumn.getDatas().size(); i++) {
                            checkColumn.getDatas().set(i, false);
                        }
                    } else {
                        //全选
                        isSelectAll = true;
                        headerRight.setText(R.string.cancel);
                        for (int i = 0; i < checkColumn.getDatas().size(); i++) {
                            checkColumn.getDatas().set(i, true);
                        }
                    }
                    // The table does not redraw by itself after its data list changes, so it is
                    // invalidated by hand.
                    table.refreshDrawableState();
                    table.invalidate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.base_approve_btn:
                // The action runs only when ToolUtils.isFastClick2() returns true, which keeps
                // repeated taps from opening several dialogs.
                if (ToolUtils.isFastClick2()) {
                    final String tempIds = getLeaveIdsFromSelect();
                    if (!EmptyUtil.isNullOrEmpty(tempIds)) {
                        // The input dialog allows an empty remark; the input callback runs when
                        // the user confirms and passes the ids captured before the dialog opened.
                        new MaterialDialog.Builder(mContext)
                                .title("您确定要将选中的学生设为安全到达吗？")
                                .inputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE)
                                .input("请输入到达备注", "", true, (dialog, input) -> submitInApprove(tempIds, input.toString()))
                                .positiveText(R.string.dialog_positive)
                                .negativeText(R.string.dialog_negative)
                                .build()
                                .show();
                    } else {
                        ToastUtils.show(R.string.base_select_none_hint);
                    }
                }
                break;
            case R.id.base_delete_btn:
                if (ToolUtils.isFastClick2()) {
                    // Ids are collected before the confirm dialog opens, so the delete acts on the
                    // selection as it was at the time of the tap.
                    final String tempIds = getLeaveIdsFromSelect();
                    if (!EmptyUtil.isNullOrEmpty(tempIds)) {
                        new MaterialDialog.Builder(mContext)
                                .title("您确定要删除选中的学生吗？")
                                .positiveText(R.string.dialog_positive)
                                .onPositive((dialog, which) -> submitInDelete(tempIds))
                                .negativeText(R.string.dialog_negative)
                                .build()
                                .show();
                    } else {
                        ToastUtils.show(R.string.base_select_none_hint);
                    }
                }
                break;
            case R.id.fabLoadMore:
                if (ToolUtils.isFastClick2()) {
                    // The page is raised before the request; requestList lowers it again if the
                    // request or parsing fails.
                    ++page;
                    ToastUtils.show(R.string.leave_school_load_more_info_hint);
                    requestList(true);
                }
                break;
        }
    }


    /**
     * 获取列表
     */
    void requestList(final boolean isLoadMore) {
        // Any request that is not load-more starts again from page 1, so changing a filter never
        // continues paging.
        if (!isLoadMore) {
            page = 1;
        }
        final String nowUrl = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "vacation_academic", JUtils.getToken(mContext));
        KLog.d(nowUrl);
        // The page number is added to the request URL as a query parameter, while the filters go
        // in the form body.
        PostFormBuilder builder = OkHttpUtils.post()
                .url(nowUrl + "&page=" + page);
        // Empty strings are sent for filters that are not set, e.g. class_id "" after picking "all
        // classes".
        builder.addParams("academic_id", mMajor);
        builder.addParams("class_id", mClass);
        builder.addParams("schedule", mLeaveType);
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_network_request_error);
                        // Undoes the increment done by the load-more button so the same page is
                        // asked for again next time.
                        if (isLoadMore) {
                            --page;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Type type = new TypeToken<BaseTRes<List<LeaveSchoolListModel>>>() {
                            }.getType();
                            BaseTRes<List<LeaveSchoolListModel>> entities = new Gson().fromJson(response, type);
                            // A null data field is replaced with an empty list so the filter loops
                            // below run without a null check.
                            if (entities.getData() == null) {
                                entities.setData(new ArrayList<>());
                            }

                            // The arrival filter is applied only to the rows of the page just
                            // fetched; with "1" only state "1" rows are kept, with "2" every row
                            // whose state is not "1" (including null) is kept.
                            List<LeaveSchoolListModel> tempList = new ArrayList<>();
                            if ("1".equals(mStatus)) {
                                //已到达
                                for (LeaveSchoolListModel model : entities.getData()) {
                                    if ("1".equals(model.getState())) {
                                        tempList.add(model);
                                    }
                                }
                            } else if ("2".equals(mStatus)) {
                                //未到达
                                for (LeaveSchoolListModel model : entities.getData()) {
                                    if (!"1".equals(model.getState())) {
                                        tempList.add(model);
                                    }
                                }
                            } else {
                                tempList.addAll(entities.getData());
                            }

                            // Load-more appends the filtered page; if filtering leaves nothing,
                            // the "no more data" toast shows even when the server did return rows,
                            // and page stays raised.
                            if (isLoadMore) {
                                if (!EmptyUtil.isNullOrEmpty(tempList)) {
                                    listModels.addAll(tempList);
                                } else {
                                    ToastUtils.show("暂无更多数据");
                                }
                            } else {
                                listModels.clear();
                                listModels.addAll(tempList);
                            }
                            // The whole table is rebuilt from listModels after every successful
                            // response, which also clears all checkbox selections.
                            setViews();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Same rollback as in onError, for a response that could not be
                            // parsed.
                            if (isLoadMore) {
                                --page;
                            }
                        }
                    }
                });
    }

    /**
     * 检查是否全选
     */
    private void checkSelect() {
        try {
            int selectNum = 0;
            for (int i = 0; i < checkColumn.getDatas().size(); i++) {
                if (checkColumn.getDatas().get(i)) {
                    selectNum++;
                }
            }
            // Only the two ends change the header: no rows selected shows "select all", every row
            // selected shows "cancel"; a partial selection keeps the previous label and
            // isSelectAll.
            if (selectNum == 0) {
                isSelectAll = false;
                headerRight.setText(R.string.base_select_all);
            } else if (selectNum == checkColumn.getDatas().size()) {
                isSelectAll = true;
                headerRight.setText(R.string.cancel);
            }
            KLog.d("已选：" + selectNum);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 布置表格
     */
    private void setViews() {
        try {
            // Rebuilding the table creates a new checkbox column with fresh values, so the header
            // is reset to match the cleared selection.
            isSelectAll = false;
            headerRight.setText(R.string.base_select_all);
            reportModels.clear();
            // Each record is converted one-to-one and in order, so row index i in the table is
            // listModels index i.
            for (LeaveSchoolListModel bean : listModels) {
                reportModels.add(bean.turn2MultiReportModel());
            }
            Column<String> nameColumn = new Column<>("姓名", "name");
            Column<String> depColumn = new Column<>("系部", "academic");
            Column<String> classColumn = new Column<>("年级专业班级", "majorClass");
            Column<String> mobileColumn = new Column<>("联系方式", "mobile");
            Column<String> exitColumn = new Column<>("预计离校日期", "exitTime");
            Column<String> dirColumn = new Column<>("去向（假期去向）", "schedule");
            Column<String> routeColumn = new Column<>("行程路线", "trainRoute");
            Column<String> transportColumn = new Column<>("交通工具", "transport");
            Column<String> numColumn = new Column<>("车次航班", "trainNum");
            Column<String> placeColumn = new Column<>("目的地", "arrivePlace");
            Column<String> estimateColumn = new Column<>("预计到达时间", "estimateTime");
            Column<String> arriveColumn = new Column<>("到达时间", "arriveTime");
            Column<String> backColumn = new Column<>("预计返校日期", "returnTime");
            // The checkbox image is 15dp square, converted to pixels for the current screen
            // density.
            int width = DensityUtils.dp2px(this, 15);
            // The checkbox column reads each row's isCheck field; after the table parses the rows,
            // checkColumn.getDatas() holds one Boolean per row in row order.
            checkColumn = new Column<>("勾选", "isCheck", new ImageResDrawFormat<Boolean>(width, width) {
                @Override
                protected Context getContext() {
                    return mContext;
                }

                @Override
                protected int getResourceID(Boolean isCheck, String value, int position) {
                    // A checked cell draws the checked drawable; an unchecked one returns 0, so
                    // there is no image resource to draw.
                    if (isCheck) {
                        return R.drawable.checkbox_checked;
                    } else {
                        return 0;
                    }
                }
            });
            // Fixed so the checkbox stays visible while the wide table is scrolled horizontally.
            checkColumn.setFixed(true);


            OnColumnItemClickListener<Boolean> checkClickListener = new OnColumnItemClickListener<Boolean>() {
                @Override
                public void onClick(Column<Boolean> column, String value, Boolean v, int position) {
                    // Toggles the tapped row's flag by position, then redraws and updates the
                    // header state.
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

            // Every text column uses this same toggle, so tapping any cell in a row checks or
            // unchecks that row.
            OnColumnItemClickListener<String> textClickListener = new OnColumnItemClickListener<String>() {
                @Override
                public void onClick(Column<String> column, String value, String v, int position) {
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

            checkColumn.setOnColumnItemClickListener(checkClickListener);
            nameColumn.setOnColumnItemClickListener(textClickListener);
            depColumn.setOnColumnItemClickListener(textClickListener);
            classColumn.setOnColumnItemClickListener(textClickListener);
            mobileColumn.setOnColumnItemClickListener(textClickListener);
            exitColumn.setOnColumnItemClickListener(textClickListener);
            dirColumn.setOnColumnItemClickListener(textClickListener);
            routeColumn.setOnColumnItemClickListener(textClickListener);
            transportColumn.setOnColumnItemClickListener(textClickListener);
            numColumn.setOnColumnItemClickListener(textClickListener);
            placeColumn.setOnColumnItemClickListener(textClickListener);
            estimateColumn.setOnColumnItemClickListener(textClickListener);
            arriveColumn.setOnColumnItemClickListener(textClickListener);
            backColumn.setOnColumnItemClickListener(textClickListener);

            // The column order here is the display order, with the checkbox first; "批量操作" is the
            // table title.
            final TableData<LeaveSchoolMultiReportModel> tableData = new TableData<>("批量操作", reportModels,
                    checkColumn,
                    nameColumn,
                    depColumn,
                    classColumn,
                    mobileColumn,
                    exitColumn,
                    dirColumn,
                    routeColumn,
                    transportColumn,
                    numColumn,
                    placeColumn,
                    estimateColumn,
                    arriveColumn,
                    backColumn);
            // Replacing the table data also replaces the checkbox values, so selections do not
            // survive a reload.
            table.setTableData(tableData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取选中的请假 id
     */
    private String getLeaveIdsFromSelect() {
        // Builds a comma-separated id string from the checked rows, e.g. rows 0 and 2 checked with
        // ids 5 and 9 give "5,9," and then "5,9".
        final StringBuilder ids = new StringBuilder();
        try {
            for (int i = 0; i < checkColumn.getDatas().size(); i++) {
                if (checkColumn.getDatas().get(i)) {
                    // Uses the table row index as the listModels index, which works only because
                    // setViews keeps both lists in the same order.
                    ids.append(listModels.get(i).getId()).append(",");
                }
            }

            // Drops the trailing comma; with nothing checked, or before any table exists, the
            // result is "" and the caller shows the "none selected" hint.
            if (!EmptyUtil.isNullOrEmpty(ids.toString())) {
                if (ids.length() > 0) {
                    ids.deleteCharAt(ids.length() - 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ids.toString();
    }

    /**
     * 安全到达
     */
    void submitInApprove(final String ids, final String remark) {
        // A posting dialog blocks the screen while the request runs; both callbacks dismiss it.
        ToolUtils.showPostingDialog(mContext);
        final String nowUrl = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "multi_arrive", JUtils.getToken(mContext));
        KLog.d(nowUrl);
        OkHttpUtils.post()
                .url(nowUrl)
                .addParams("ids", ids)
                .addParams("note", remark)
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
                            // An empty body skips the toast and the reload, but the dialog is
                            // still dismissed below.
                            if (!TextUtils.isEmpty(response)) {
                                KLog.json(response);
                                Type type = new TypeToken<BaseTRes<String>>() {
                                }.getType();
                                BaseTRes<String> entity = GsonUtils.fromJson(response, type);
                                ToastUtils.show(entity.getMessage());
                                // Reloads from page 1 so the new arrival states show, which also
                                // clears the selection.
                                requestList(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs after the try/catch so the dialog closes even when parsing fails.
                        ToolUtils.dismissPostingDialog();
                    }
                });
    }

    /**
     * 批量删除
     */
    void submitInDelete(final String ids) {
        // Sends the same comma-separated ids as the arrive request, without a remark, and handles
        // the dialog and reload the same way.
        ToolUtils.showPostingDialog(mContext);
        final String nowUrl = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "vacation_multidel", JUtils.getToken(mContext));
        KLog.d(nowUrl);
        OkHttpUtils.post()
                .url(nowUrl)
                .addParams("ids", ids)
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
                            // A non-empty response shows the server message and reloads page 1;
                            // parse errors are only logged.
                            if (!TextUtils.isEmpty(response)) {
                                KLog.json(response);
                                Type type = new TypeToken<BaseTRes<String>>() {
                                }.getType();
                                BaseTRes<String> entity = GsonUtils.fromJson(response, type);
                                ToastUtils.show(entity.getMessage());
                                requestList(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Dismissed here, not inside the try, so a failed parse still closes the
                        // dialog.
                        ToolUtils.dismissPostingDialog();
                    }
                });
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // No request codes are handled here; the result is only passed on to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
