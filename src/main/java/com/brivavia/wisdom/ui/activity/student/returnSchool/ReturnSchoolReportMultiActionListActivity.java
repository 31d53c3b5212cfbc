/*
 * Shows a pageable, filterable table of students' return-to-school records and lets the user mark
 * the checked rows as arrived or delete them in one request. onCreate loads the class filter
 * options, through one request or a chain of two depending on the user's role, and also requests
 * the first page of records. requestList fetches a page, filters it by arrival state on the client
 * and stores it in listModels; setViews then rebuilds the SmartTable from that list. The table's
 * check column holds one flag per row, and it is matched to listModels by index to collect the ids
 * that the approve and delete requests send.
 */
package com.brivavia.wisdom.ui.activity.student.returnSchool;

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
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.model.AcademicInfoModel;
import com.brivavia.wisdom.bean.model.LeaveSchoolListModel;
import com.brivavia.wisdom.bean.model.ReturnSchoolReportModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.qingjia.LeaveInfoViewModel;
import com.brivavia.wisdom.ui.activity.student.leaveSchool.ListDropDownAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.xuexiang.xui.widget.spinner.DropDownMenu;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Filter state in mMajor, mClass, mStatus and page is shared by the dropdown listeners, the
 * load-more button and requestList; every request reads these fields at the moment it is sent.
 */
public class ReturnSchoolReportMultiActionListActivity extends BaseActivity {

    @BindView(R.id.ddmContent)
    DropDownMenu mDropDownMenu;
    @BindView(R.id.base_approve_btn)
    Button btnApprove;
    @BindView(R.id.base_delete_btn)
    Button btnDelete;
    @BindView(R.id.fabLoadMore)
    FloatingActionButton fabLoadMore;

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;

    /**
     * Holds the per-row checked flags in its data list. It is replaced on every setViews and is
     * null until the first page has been shown.
     */
    Column<Boolean> checkColumn;

    private SharedPreferences preferences;
    private LeaveInfoViewModel viewModel;
    private SmartTable<ReturnSchoolReportModel> table;

    private String mStuId;
    /**
     * Academic id sent as academic_id. It stays "" until getXY answers, and it is never set on the
     * getMyBj path.
     */
    private String mMajor = "";
    /**
     * Class id sent as class_id, or "" for all classes when the first dropdown entry is chosen.
     */
    private String mClass = "";
    /**
     * One-based page number. fabLoadMore raises it before a load-more request; failures lower it
     * again, and any non-load-more request resets it to 1.
     */
    private int page = 1;

    /**
     * Rows gathered across loaded pages, after the arrival filter. Index i here is row i of the
     * table, and getLeaveIdsFromSelect relies on that.
     */
    private List<LeaveSchoolListModel> listModels = new ArrayList<>();
    private final List<ReturnSchoolReportModel> reportModels = new ArrayList<>();
    /**
     * Filled by getBj or getMyBj and null before that. Entry i matches bjList entry i + 1.
     */
    private List<AcademicInfoModel> bjEntities;//我的班级（年级）信息

    /**
     * Class titles for the class dropdown, with the "all classes" entry at index 0.
     */
    private final List<String> bjList = new ArrayList<>();
    /**
     * Index 0 labels the class menu and index 1 the arrival menu, in the same order the popup list
     * views are added in initViews.
     */
    private String[] mHeaders = {"班级", "是否到达"};
    private ListDropDownAdapter mClassAdapter;
    private ListDropDownAdapter mArriveAdapter;
    private List<View> mPopupViews = new ArrayList<>();
    /**
     * Index 0 means all, 1 arrived, 2 not arrived; the arrival listener maps the position straight
     * to mStatus.
     */
    List<String> isArrive = new ArrayList<>();//是否到达
    private String mTitle;
    /**
     * "" keeps every row, "1" keeps rows whose state is "1", and "2" keeps all the others. It is
     * never sent to the server; requestList applies it to each downloaded page.
     */
    private String mStatus = "";
    private String mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_school_report_list);
        ButterKnife.bind(this);

        table = findViewById(R.id.table);

        // initConstants and initViews must run before any request, because the callbacks write to
        // the adapters and the table created there.
        initConstants();
        initViews();
        // Role types 1 and below load their own classes directly. Other roles first look up their
        // academic and then that academic's classes.
        if(JUtils.getDepartRoleType(mContext) <= 1){
            getMyBj();
        }else {
            getXY();
        }

        // Sent at once, without waiting for the class lookups, so this first page goes out with
        // mMajor and mClass still "".
        requestList(false);
    }

    private void initConstants(){
        // mStuId is read from the "info" preferences, defaulting to "" when no id is stored.
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        mStuId = preferences.getString("id", "");

        viewModel = new ViewModelProvider(this).get(LeaveInfoViewModel.class);

        mTitle = getIntent().getStringExtra("title");
    }

    private void initViews(){
        headerTitle.setText("学生返校登记表");
        headerRight.setVisibility(View.VISIBLE);
        headerRight.setText(R.string.base_select_all);

        //设置背景
        table.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                // Alternates row colours by row parity: rows 0, 2, 4 get the background colour and
                // odd rows get white.
                int position = cellInfo.row % 2;
                if (position == 0) {
                    return ColorUtils.getColor(R.color.background);
                }
                return ColorUtils.getColor(R.color.white);
            }
        });
        //设置间距
        table.getConfig().setHorizontalPadding(30);
        table.getConfig().setVerticalPadding(30);
        //设置序列
        table.getConfig().setShowXSequence(true);
        table.getConfig().setFixedYSequence(true);
        //设置字号
        table.getConfig().getTableTitleStyle().setTextSize(45);
        table.setZoom(false);

        // Each popup is a plain ListView backed by a ListDropDownAdapter over the shared bjList or
        // isArrive list. Filling those lists later and calling setData updates the menus.
        final ListView lvBj = new ListView(mContext);
        mClassAdapter = new ListDropDownAdapter(mContext, bjList);
        lvBj.setDividerHeight(0);
        lvBj.setAdapter(mClassAdapter);

        final ListView lvRgbxqk = new ListView(mContext);
        mArriveAdapter = new ListDropDownAdapter(mContext, isArrive);
        lvRgbxqk.setDividerHeight(0);
        lvRgbxqk.setAdapter(mArriveAdapter);

        // Popup order must match mHeaders: class list first, arrival list second.
        mPopupViews.add(lvBj);
        mPopupViews.add(lvRgbxqk);

        // bjList starts with the "all classes" entry, so any position above 0 is shifted down by
        // one to find its entity. For example, position 2 gives bjEntities.get(1).getId().
        lvBj.setOnItemClickListener((parent, view, position, id) -> {
            mClassAdapter.setSelectPosition(position);
            mDropDownMenu.setTabMenuText(position == 0 ? mHeaders[0] : bjList.get(position));//第一项为全部信息
            if (position == 0) {
                mClass = "";
            } else {
                mClass = bjEntities.get(position - 1).getId();
            }

            // Requesting with isLoadMore false resets page to 1 and replaces the table contents,
            // so changing a filter always starts from the first page.
            requestList(false);
            mDropDownMenu.closeMenu();
        });

        lvRgbxqk.setOnItemClickListener((parent, view, position, id) -> {
            mArriveAdapter.setSelectPosition(position);
            // Choosing position 0 restores the plain header title; any other position shows the
            // chosen option on the tab.
            mDropDownMenu.setTabMenuText(position == 0 ? mHeaders[1] : isArrive.get(position));//第一项为全部信息
            switch (position) {
                case 0:
                    mStatus = "";
                    break;
                case 1:
                    mStatus = "1";
                    break;
                case 2:
                    mStatus = "2";
                    break;
            }
            requestList(false);
            mDropDownMenu.closeMenu();
        });

        //是否到达
        isArrive.add("全类型");
        isArrive.add("已到达");
        isArrive.add("未到达");

        mArriveAdapter.setData(isArrive);

        // The dropdown menu requires a content view. It gets an empty zero-size text view here,
        // because the table is a separate view found in the layout.
        TextView contentView = new TextView(mContext);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentView.setTextSize(0);
        mDropDownMenu.setDropDownMenu(mHeaders, mPopupViews, contentView);

        btnApprove.setText("设为到达");
        btnDelete.setText("批量删除");
    }

    /**
     * Fetches the user's academic, stores its id in mMajor, and only then calls getBj. getBj sends
     * mMajor as xyid, so the two calls must run in this order.
     */
    private void getXY() {
        String url = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "get_my_academic", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    BaseTRes baseTRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<AcademicInfoModel>>() {
                    }.getType());
                    // A reply whose data is missing or malformed throws inside this try, so mMajor
                    // keeps its old value and getBj is never called.
                    AcademicInfoModel xueYuanModel = (AcademicInfoModel) baseTRes.getData();
                    mMajor = xueYuanModel.getId();
                    getBj();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the classes of the academic in mMajor and rebuilds the class dropdown with "all
     * classes" first, followed by one title per entity in server order.
     */
    private void getBj() {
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
                    BaseTRes baseTRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<AcademicInfoModel>>>() {
                    }.getType());
                    // bjEntities is replaced before bjList is rebuilt, which keeps the
                    // offset-by-one pairing that the class listener relies on.
                    bjEntities = (List<AcademicInfoModel>) baseTRes.getData();
                    bjList.clear();
                    bjList.add("所有班级");//第一项为全部信息
                    for (AcademicInfoModel studentClassEntity : bjEntities) {
                        bjList.add(studentClassEntity.getTitle());
                    }
                    mClassAdapter.setData(bjList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same rebuild as getBj, but asks for the caller's own classes with no academic parameter, so
     * mMajor stays "".
     */
    private void getMyBj() {
        String url = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "get_my_class", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json(response);
                    BaseTRes baseTRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<AcademicInfoModel>>>() {
                    }.getType());
                    bjEntities = (List<AcademicInfoModel>) baseTRes.getData();
                    bjList.clear();
                    bjList.add("所有班级");//第一项为全部信息
                    for (AcademicInfoModel studentClassEntity : bjEntities) {
                        bjList.add(studentClassEntity.getTitle());
                    }

                    mClassAdapter.setData(bjList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Requests one page of records with the current academic and class filters. The page number
     * goes in the URL, and the two filter ids are sent as form fields.
     */
    void requestList(boolean isLoadMore){
        if(!isLoadMore){
            page = 1;
        }

        String url = ApiService.getLeaveUrl("dock/vacation-return/vacation-api", "return_academic", JUtils.getToken(mContext));
        KLog.d(url);

        PostFormBuilder builder = OkHttpUtils.post().url(url + "&page=" + page);
        builder.addParams("academic_id", mMajor);//搜索指定的学院，默认全部学院
        builder.addParams("class_id", mClass);//搜索指定的班级，默认全部班级

        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed load-more undoes the increment fabLoadMore made, so the next attempt
                // asks for the same page again.
                ToastUtils.show(R.string.base_network_request_error);
                if(isLoadMore){
                    page -= 1;
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    BaseTRes baseTRes = new Gson().fromJson(response, new TypeToken<BaseTRes<List<LeaveSchoolListModel>>>(){}.getType());
                    List<LeaveSchoolListModel> models = new ArrayList<>();
                    // The arrival filter runs on each downloaded page. On a load-more, a page
                    // whose rows all fail the filter therefore counts as empty below.
                    if("1".equals(mStatus)) {
                        for (LeaveSchoolListModel i : (List<LeaveSchoolListModel>) baseTRes.getData()) {
                            if ("1".equals(i.getState())) {
                                models.add(i);
                            }
                        }
                    }else if("2".equals(mStatus)){
                        for (LeaveSchoolListModel i : (List<LeaveSchoolListModel>) baseTRes.getData()) {
                            // Any state other than "1", including a missing state, counts as not
                            // arrived.
                            if (!"1".equals(i.getState())) {
                                models.add(i);
                            }
                        }
                    }else{
                        models.addAll((List<LeaveSchoolListModel>)baseTRes.getData());
                    }

                    // A load-more appends the new rows; any other request replaces the whole list.
                    // An empty load-more only shows a hint and leaves page advanced.
                    if(isLoadMore){
                        if(!EmptyUtil.isNullOrEmpty(models)) {
                            listModels.addAll(models);
                        }else{
                            ToastUtils.show("暂无更多数据");//该页没有新增数据了
                        }
                    }else {
                        listModels.clear();
                        listModels.addAll(models);
                    }

                    // The table is rebuilt from the full accumulated list, so every checked flag
                    // is cleared after each request.
                    setViews();
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure during a load-more rolls page back, in the same way as the
                    // network error path.
                    if(isLoadMore){
                        page -= 1;
                    }
                }
            }
        });
    }

    private boolean isSelectAll = false;//是否全选

    /**
     * Keeps the header label in step with the check column by counting true flags. None checked
     * switches the state to "select all", and all checked switches it to "cancel". A partial
     * selection leaves both unchanged; for example, 2 of 3 checked keeps the previous state.
     */
    private void checkSelect() {
        try {
            int count = 0;
            for (int i = 0; i < checkColumn.getDatas().size(); i++) {
                if (checkColumn.getDatas().get(i)) {
                    count++;
                }
            }
            if (count == 0) {
                isSelectAll = false;
                headerRight.setText(R.string.base_select_all);
            } else if (count == checkColumn.getDatas().size()) {
                isSelectAll = true;
                headerRight.setText(R.string.cancel);
            }
            KLog.d("已选：" + count);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the whole table from listModels. It is called after every successful request, and
     * it resets the select-all state because the new check column starts from the models' own
     * flags.
     */
    private void setViews(){
        try {
            isSelectAll = false;
            headerRight.setText(R.string.base_select_all);

            reportModels.clear();
            // Converts the rows in order, so table row i still corresponds to listModels.get(i).
            for(LeaveSchoolListModel i : listModels){
                reportModels.add(i.turn2ReturnReportModel());
            }

            // The second argument of each column names the ReturnSchoolReportModel field that
            // SmartTable reads for that column's cells.
            Column<String> name = new Column<>("姓名", "name");
            Column<String> academic = new Column<>("系部", "academic");
            Column<String> titleClass = new Column<>("年级专业班级", "majorClass");
            Column<String> trainRoute = new Column<>("行程路线", "trainRoute");
            Column<String> transport = new Column<>("交通工具", "transport");
            Column<String> trainNum = new Column<>("车次航班", "trainNum");
            Column<String> returnTime = new Column<>("返校日期", "returnTime");
            Column<String> arriveTime = new Column<>("到达时间", "arriveTime");

            int size = DensityUtils.dp2px(this, 15);
            // The check column reads the isCheck field. It draws the checked image for true and
            // returns resource 0, meaning no image, for false.
            checkColumn = new Column<>("勾选", "isCheck", new ImageResDrawFormat<Boolean>(size, size) {

                @Override
                protected Context getContext() {
                    return mContext;
                }

                @Override
                protected int getResourceID(Boolean ret, String value, int pos) {
                    if (ret) {
                        return R.drawable.checkbox_checked;
                    } else {
                        return 0;
                    }
                }
            });
            // Fixing the check column keeps the checkboxes visible while the table scrolls
            // sideways.
            checkColumn.setFixed(true);

            // Tapping a check cell flips that row's flag in the column's data list, redraws the
            // table, and updates the select-all label.
            OnColumnItemClickListener<Boolean> checkClickListener = new OnColumnItemClickListener<Boolean>() {
                @Override
                public void onClick(Column<Boolean> column, final String value, Boolean o, int position) {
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

            // Every text column shares this listener, so tapping any cell in a row toggles that
            // row's check in the same way as the checkbox.
            OnColumnItemClickListener<String> clickListener = new OnColumnItemClickListener<String>() {
                @Override
                public void onClick(Column<String> column, final String value, String o, int position) {
                    if (checkColumn.getDatas().get(position))
                        checkColumn.getDatas().set(position, false);
                    else
                        checkColumn.getDatas().set(position, true);

                    table.refreshDrawableState();
                    table.invalidate();
                    checkSelect();
                }
            };

            checkColumn.setOnColumnItemClickListener(checkClickListener);
            name.setOnColumnItemClickListener(clickListener);
            academic.setOnColumnItemClickListener(clickListener);
            titleClass.setOnColumnItemClickListener(clickListener);
            trainRoute.setOnColumnItemClickListener(clickListener);
            transport.setOnColumnItemClickListener(clickListener);
            trainNum.setOnColumnItemClickListener(clickListener);
            returnTime.setOnColumnItemClickListener(clickListener);
            arriveTime.setOnColumnItemClickListener(clickListener);

            // The check column is passed first, so it is the leftmost column, followed by the
            // eight text columns in the order they were built.
            TableData<ReturnSchoolReportModel> tableData = new TableData<>("批量操作",
                    reportModels,
                    checkColumn,
                    name, academic, titleClass, trainRoute, transport, trainNum, returnTime, arriveTime);
            table.setTableData(tableData);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the ids of checked rows with commas by reading listModels at the same index as each
     * true flag. For example, rows 0 and 2 checked with ids 11 and 35 give "11,35". It returns ""
     * when nothing is checked, or when the check column is still null.
     */
    private String getLeaveIdsFromSelect() {
        StringBuilder sbIds = new StringBuilder();
        try {
            for (int i = 0; i < checkColumn.getDatas().size(); i++) {
                if (checkColumn.getDatas().get(i)) {
                    LeaveSchoolListModel leaveSchoolListModel = listModels.get(i);
                    sbIds.append(leaveSchoolListModel.getId());
                    sbIds.append(",");
                }
            }
            // Removes the trailing comma only when at least one id was appended.
            if (!EmptyUtil.isNullOrEmpty(sbIds.toString()) && sbIds.length() > 0) {
                sbIds.deleteCharAt(sbIds.length() - 1);//去掉最后一个逗号
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sbIds.toString();
    }

    /**
     * Marks the given ids as arrived, with the user's note. On a non-empty reply it shows the
     * server's message and reloads from page 1. The posting dialog is dismissed on every path.
     */
    void submitInApprove(String ids, String reason){
        ToolUtils.showPostingDialog(mContext);

        String url = ApiService.getLeaveUrl("dock/vacation-return/vacation-api", "multi_arrive", JUtils.getToken(mContext));
        KLog.d(url);

        OkHttpUtils.post().url(url).addParams("ids", ids).addParams("note", reason).build().execute(new StringCallback() {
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
                        // Only the message of the reply is used. Its data is ignored, and success
                        // is shown by reloading the list.
                        BaseTRes baseTRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<String>>() {
                        }.getType());
                        ToastUtils.show(baseTRes.getMessage());
                        requestList(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ToolUtils.dismissPostingDialog();
            }
        });
    }

    /**
     * Deletes the given ids and follows the same reply, reload and dialog handling as
     * submitInApprove.
     */
    void submitInDelete(String ids){
        ToolUtils.showPostingDialog(mContext);

        String url = ApiService.getLeaveUrl("dock/vacation-return/vacation-api", "return_multidel", JUtils.getToken(mContext));
        KLog.d(url);

        OkHttpUtils.post().url(url).addParams("ids", ids).build().execute(new StringCallback() {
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
                        BaseTRes baseTRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<String>>() {
                        }.getType());
                        ToastUtils.show(baseTRes.getMessage());
                        requestList(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ToolUtils.dismissPostingDialog();
            }
        });
    }

    /**
     * The approve, delete and load-more buttons act only when ToolUtils.isFastClick2 returns true.
     */
    @OnClick({R.id.header_right, R.id.base_approve_btn, R.id.base_delete_btn, R.id.header_back, R.id.fabLoadMore})
    public void onClick(View v){
        String ids = "";
        switch (v.getId()){
            case R.id.base_approve_btn:
                if(ToolUtils.isFastClick2()){
                    ids = getLeaveIdsFromSelect();
                    if(!EmptyUtil.isNullOrEmpty(ids)){
                        final String finalIds = ids;
                        // The input dialog allows an empty note, and its callback runs on confirm
                        // with the typed text as the note.
                        new MaterialDialog.Builder(mContext).title("您确定要将选中的学生设为到达吗？")
                                .inputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE)
                                .input("请输入到达备注", "", true,
                                        (dialog, InputKeyboard) -> submitInApprove(finalIds, InputKeyboard.toString()))
                                .positiveText(R.string.dialog_positive).negativeText(R.string.dialog_negative).build().show();
                    }else{
                        ToastUtils.show(R.string.base_select_none_hint);//请先至少选择一项
                    }
                }
                break;
            case R.id.base_delete_btn:
                if(ToolUtils.isFastClick2()){
                    ids = getLeaveIdsFromSelect();
                    if(!EmptyUtil.isNullOrEmpty(ids)){
                        final String finalIds = ids;
                        // The delete request is sent only from the positive button; dismissing the
                        // dialog sends nothing.
                        new MaterialDialog.Builder(mContext).title("您确定要删除选中的学生吗？")
                                .positiveText(R.string.dialog_positive).onPositive((dialog, which) -> submitInDelete(finalIds))
                                .negativeText(R.string.dialog_negative).build().show();
                    }else{
                        ToastUtils.show(R.string.base_select_none_hint);//请先至少选择一项
                    }
                }
                break;
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                // Sets every flag to the opposite of the current select-all state directly,
                // without checkSelect, and sets the label to match.
                try {
                    if (isSelectAll) {//已全选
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
            case R.id.fabLoadMore:
                if(ToolUtils.isFastClick2()){
                    // The page is raised before the request, and requestList keeps it because
                    // isLoadMore is true. Its failure paths lower it again.
                    page += 1;
                    ToastUtils.show(R.string.leave_school_load_more_info_hint);
                    requestList(true);
                }
                break;
        }
    }

    /**
     * Adds nothing to the superclass behaviour.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
