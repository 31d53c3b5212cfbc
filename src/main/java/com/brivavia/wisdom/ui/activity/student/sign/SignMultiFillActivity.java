/*
 * Lists sign-in records for a date range and attendance type, lets the user tick rows, and
 * attaches one shared remark to all ticked rows in a single request. Type, dates and class come
 * from the launching Intent. The time range lives in a LeaveInfoViewModel whose observer reloads
 * the list through requestList; the faculty, class and type pickers also call requestList
 * directly. Faculty and class choices come from two lookup requests, getXY and then getBj, and
 * each list starts with an "all" entry, so dialog positions are one ahead of the entity lists.
 * Each reload keeps only records without a remark and rebuilds the SmartTable. Ticks are read back
 * by row index against that same filtered list.
 */
package com.brivavia.wisdom.ui.activity.student.sign;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.model.AcademicInfoModel;
import com.brivavia.wisdom.bean.model.SignMemberModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.qingjia.LeaveInfoViewModel;
import com.brivavia.wisdom.ui.activity.qingjia.TimeSelectBottomSheetFragment;
import com.brivavia.wisdom.ui.activity.qingjia.LeaveInfoRangeModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 考勤异常批量填报
 */
public class SignMultiFillActivity extends BaseActivity {

    /**
     * Opened on the "info" preferences file in initConstants and read once for the stored "id".
     */
    private SharedPreferences preferences;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.base_approve_btn)
    Button base_approve_btn;//批量填报

    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;//暂无数据提示
    @BindView(R.id.tvTime)
    TextView tvTime;//按时间维度筛选
    @BindView(R.id.tvDateTimeRange)
    TextView tvDateTimeRange;//选择的时间范围
    // 选择系部
    @BindView(R.id.tvMajor)
    TextView tvMajor;//系部
    @BindView(R.id.tvClass)
    TextView tvClass;//班级

    @BindView(R.id.tvLeaveType)
    TextView tvLeaveType;//选择考勤类型
    @BindView(R.id.tvTimeCount)
    TextView tvTimeCount;
    @BindView(R.id.header_back)
    TextView headerBack;

    @BindView(R.id.llBottomAction)
    LinearLayout llBottomAction;//底部操作栏


    @BindView(R.id.tvSubmitCount)
    TextView tvSubmitCount;


    /**
     * Looked up with findViewById after ButterKnife binding; its rows come from reportModels.
     */
    private SmartTable<SignMemberModel.SignFailMemberModel> table;

    private LeaveInfoViewModel viewModel;
    private String mStuId;
    /**
     * An empty string means "all faculties"; it is sent as xyid to the class lookup only, not to
     * the list request.
     */
    private String mMajor = "";//当前选择的系部id

    /**
     * Starts as the Intent's class_id and is cleared when a new faculty is picked; requestList
     * adds it as class_id only when non-empty.
     */
    private String mClass = "";//当前选择的班级id

    /**
     * Entity i here matches dialog position i + 1, because xyList and bjList put their "all" label
     * at position 0.
     */
    private List<AcademicInfoModel> xyEntities;
    private List<AcademicInfoModel> bjEntities;
    private int page = 1;

    /**
     * Built from signFailModels in the same order, so table row i is record i of signFailModels.
     */
    private final List<SignMemberModel.SignFailMemberModel> reportModels = new ArrayList<>();//表格数据

    /**
     * Holds only the latest response's records with an empty remark note; getLeaveIdsFromSelect
     * maps ticked row indexes into this list to get ids.
     */
    private final List<SignMemberModel> signFailModels = new ArrayList<>();
    private final List<String> xyList = new ArrayList<>();
    private final List<String> bjList = new ArrayList<>();
    private final List<String> typeList = new ArrayList<>();
    /**
     * Drives the header toggle. setViews resets it, and checkSelect changes it only when no rows
     * or all rows are ticked.
     */
    private boolean isSelectAll = false;//选中所有的选项

    private String mStartDate;//开始时间
    private String mEndDate;//结束时间
    /**
     * Selects the list endpoint, the state parameter, the table columns and whether the remark
     * button shows; the type dialog can switch it to "late" or "absence".
     */
    private String mSignType;//考勤类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_multi_fill);
        // Must run before initConstants, which sets text on the bound base_approve_btn.
        ButterKnife.bind(this);
        table = findViewById(R.id.table);
        initConstants();
        // Runs after initConstants because it needs viewModel, mSignType and the Intent dates.
        initViews();
        // Loads faculties in the background; until it returns, the faculty dialog shows an empty
        // list.
        getXY();
    }


    private void initConstants() {
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        mStuId = preferences.getString("id", "");
        viewModel = new ViewModelProvider(this).get(LeaveInfoViewModel.class);
        // Read before initViews, because initViews and every later reload switch on this value.
        mSignType = getIntent().getStringExtra("type");
        mStartDate = getIntent().getStringExtra("beginTime");
        mEndDate = getIntent().getStringExtra("endTime");
        mClass = getIntent().getStringExtra("class_id");
        // Order matters: the type dialog maps position 0 to "late" and position 1 to "absence".
        typeList.add("迟到");
        typeList.add("缺勤");
        base_approve_btn.setText("添加考勤备注");
    }

    private void initViews() {
        headerTitle.setText("签到异常填报");
        headerRight.setVisibility(View.VISIBLE);
        headerRight.setText(R.string.base_select_all);
        // Even rows get the background color and odd rows white, so rows alternate in shading.
        table.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {

            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                if (cellInfo.row % 2 == 0) {
                    return ColorUtils.getColor(R.color.background);
                }
                return ColorUtils.getColor(R.color.white);
            }
        });
        //水平内边距
        table.getConfig().setHorizontalPadding(30);
        //垂直内边距
        table.getConfig().setVerticalPadding(30);
        //表格中x轴序列
        table.getConfig().setShowXSequence(false);
        //固定Y轴栏为序列栏
        table.getConfig().setFixedYSequence(true);
        table.getConfig().getTableTitleStyle().setTextSize(45);
        table.setZoom(false);
        // Each new time range updates both labels and reloads the list. LiveData delivers to this
        // observer only while the activity is started, so the value set below during onCreate
        // reaches it at start and triggers the first load.
        viewModel.getTimeRange().observe(this, new Observer<LeaveInfoRangeModel>() {
            @Override
            public void onChanged(LeaveInfoRangeModel entity) {
                tvTime.setText(entity.getTitle());
                tvDateTimeRange.setText(entity.getStart() + " 至 " + entity.getEnd());
                requestList(false);
            }
        });
        //默认使用传入的时间范围
        LeaveInfoRangeModel dataSelectModel = new LeaveInfoRangeModel(
                "选择时间",
                mStartDate,
                mEndDate);
        // Seeds the range from the Intent's beginTime and endTime so the first request uses the
        // caller's dates.
        viewModel.getTimeRange().setValue(dataSelectModel);
        tvLeaveType.setText(Utils.getLeaveLocalType(mSignType));
        llBottomAction.setBackgroundColor(Color.WHITE);
    }


    /**
     * 选择之后去判断是哪些条目选择了
     */
    Column<Boolean> countColumn;//勾选列

    /**
     * Counts ticked entries in the check column's data list. For example, with 3 rows: 0 ticked
     * sets "select all", 3 ticked sets "cancel", and 1 or 2 ticked leaves the header and
     * isSelectAll as they were. Any exception, such as no check column yet, is only logged.
     */
    private void checkSelect() {
        try {
            int count = 0;
            for (int i = 0; i < countColumn.getDatas().size(); i++) {
                if (countColumn.getDatas().get(i)) {
                    count++;
                }
            }
            if (count == 0) {
                isSelectAll = false;
                headerRight.setText(R.string.base_select_all);
            } else if (count == countColumn.getDatas().size()) {
                isSelectAll = true;
                headerRight.setText(R.string.cancel);
            }
            KLog.d("已选：" + count);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择系部
     */
    private void selectXyType() {
        new MaterialDialog.Builder(mContext)
                .title("请选择系部")
                .items(xyList)
                .itemsCallback((dialog, itemView, position, text) -> {
                    tvMajor.setText(text);
                    // A new faculty invalidates the old class, so the class label, id and list
                    // reset. The class picker shows its prompt until getBj refills bjList.
                    tvClass.setText("所有班级");
                    mClass = "";
                    bjList.clear();
                    // Position 0 is the "全系部" entry, so it clears the faculty filter; other
                    // positions step back one into xyEntities.
                    if (position == 0) {
                        mMajor = "";
                    } else {
                        try {
                            mMajor = xyEntities.get(position - 1).getId();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // getBj runs asynchronously while the list reloads right away with the class
                    // filter cleared.
                    getBj();
                    requestList(false);
                })
                .show();
    }

    /**
     * 选择班级
     */
    private void selectBjType() {
        new MaterialDialog.Builder(mContext)
                .title("请选择班级")
                .items(bjList)
                .itemsCallback((dialog, itemView, position, text) -> {
                    tvClass.setText(text);
                    // Position 0 is "所有班级" and clears the class filter; other positions index
                    // bjEntities at position - 1.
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
                })
                .show();
    }

    /**
     * Fetches faculties with a GET and rebuilds xyList as "全系部" plus each title. A network error
     * shows a toast and leaves the lists untouched. A parse failure is only logged.
     */
    private void getXY() {
        String url = ApiService.getLeaveUrl("dock/leave/leave-api", "report_xy", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils.get().url(url).
                build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    BaseTRes<List<AcademicInfoModel>> baseRes = GsonUtils.fromJson(response,
                            new TypeToken<BaseTRes<List<AcademicInfoModel>>>() {
                            }.getType());
                    xyEntities = baseRes.getData();
                    xyList.clear();
                    xyList.add("全系部");
                    for (AcademicInfoModel entity : xyEntities) {
                        xyList.add(entity.getTitle());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getBj() {
        String url = ApiService.getLeaveUrl("dock/leave/leave-api", "report_bj", JUtils.getToken(mContext));
        KLog.d(url);
        // Sends the chosen faculty as xyid, which is empty when all faculties are selected.
        OkHttpUtils.get().addParams("xyid", mMajor).url(url).
                build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json(response);
                    BaseTRes<List<AcademicInfoModel>> baseRes = GsonUtils.fromJson(response,
                            new TypeToken<BaseTRes<List<AcademicInfoModel>>>() {
                            }.getType());
                    // If the response has no data, the loop throws after "所有班级" is added, leaving
                    // just that entry, and the exception is logged.
                    bjEntities = baseRes.getData();
                    bjList.clear();
                    bjList.add("所有班级");
                    for (AcademicInfoModel entity : bjEntities) {
                        bjList.add(entity.getTitle());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 刷新数据，然后更新数据
     */
    void requestList(boolean isAdd) {
        // Picks the endpoint: "absence" uses sign_absence, "leave" uses sign_leave, and any other
        // type, including "normal" and "late", uses sign_list.
        String report_url = ApiService.getLeaveUrl("dock/sign/sign-api", "sign_list", JUtils.getToken(mContext));
        switch (mSignType) {
            case "absence":
                report_url = ApiService.getLeaveUrl("dock/sign/sign-api", "sign_absence", JUtils.getToken(mContext));
                break;
            case "leave":
                report_url = ApiService.getLeaveUrl("dock/sign/sign-api", "sign_leave", JUtils.getToken(mContext));
                break;
        }

        KLog.d(report_url);
        // page is appended to the query string; the other filters go in the form body.
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(report_url + "&page=" + page);
        // Reads the current range from the LiveData, which initViews sets before the first load.
        postFormBuilder.addParams("start", viewModel.getTimeRange().getValue().getStart());
        postFormBuilder.addParams("end", viewModel.getTimeRange().getValue().getEnd());
        if (!EmptyUtil.isNullOrEmpty(mClass)) {
            postFormBuilder.addParams("class_id", mClass);
        }
        // Only sign_list needs a state filter: "normal" sends 1 and "late" sends 2. Absence and
        // leave send none.
        switch (mSignType) {
            case "normal":
                postFormBuilder.addParams("state", "1");
                break;
            case "late":
                postFormBuilder.addParams("state", "2");
                break;
        }
        // Stays visible until dealWithLoading hides it, on success and on error alike.
        loadView.setVisibility(View.VISIBLE);
        postFormBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_network_request_error);
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("登录返回------>", response);
                    BaseApproveModel<List<SignMemberModel>> signRes = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<List<SignMemberModel>>>() {
                    }.getType());
                    // Cleared only after parsing succeeds; if fromJson throws, the previous
                    // records stay and the table is unchanged.
                    signFailModels.clear();

                    for (SignMemberModel signMemberModel : signRes.getData()) {
                        // Records that already have a remark note are dropped, so rows remarked
                        // through addSignRemark leave the table on the next reload.
                        if (EmptyUtil.isNullOrEmpty(signMemberModel.getRemark_note())) {
                            signFailModels.add(signMemberModel);
                        }
                    }
                    setViews(signFailModels);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Placed after the try block so the spinner hides and the empty view updates even
                // when parsing fails.
                dealWithLoading();
            }
        });
    }


    /**
     * Shows the no-data view when the filtered list is null or empty. After a request error it
     * reflects whatever the last successful load left in signFailModels.
     */
    private void dealWithLoading() {
        loadView.setVisibility(View.GONE);
        if (EmptyUtil.isNullOrEmpty(signFailModels)) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }
    }

    /**
     * 拼接已勾选的条目id
     */
    private String getLeaveIdsFromSelect() {
        // Joins the ids of ticked rows with commas. For example, if rows 0 and 2 are ticked with
        // ids 7 and 9, the builder holds "7,9," and the trailing comma is removed to give "7,9".
        // With no ticks or no check column, it returns an empty string.
        StringBuilder builder = new StringBuilder();
        try {
            for (int i = 0; i < countColumn.getDatas().size(); i++) {
                if (countColumn.getDatas().get(i)) {
                    // Relies on row i of the check column and signFailModels i referring to the
                    // same record, which setViews preserves.
                    builder.append(signFailModels.get(i).getId());
                    builder.append(",");
                }
            }
            if (!EmptyUtil.isNullOrEmpty(builder.toString())) {
                if (builder.length() > 0) {
                    builder.deleteCharAt(builder.length() - 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.toString();
    }


    /**
     * 签到组成的表格
     */
    private void setViews(List<SignMemberModel> remarkModels) {
        try {
            // Every rebuild resets the header to "select all", because the new check column holds
            // fresh values.
            isSelectAll = false;
            headerRight.setText(R.string.base_select_all);
            reportModels.clear();
            for (SignMemberModel model : remarkModels) {
                reportModels.add(model.turn2MultiModel());
            }
            // SmartTable fills each column by reading the named field of every row model, so these
            // names must match SignFailMemberModel's fields.
            Column<String> classNameColumn = new Column<>("班级", "datumClass");
            Column<String> numberColumn = new Column<>("学号", "xh");
            Column<String> cardColumn = new Column<>("身份证", "idcard");
            Column<String> nameColumn = new Column<>("姓名", "realname");


            //加载图片
            int checkPix = DensityUtils.dp2px(this, 15);
            // Draws a checked or unchecked box from the row's isCheck value. The column is
            // recreated on each rebuild, so earlier ticks do not carry over.
            countColumn = new Column<>("勾选", "isCheck", new ImageResDrawFormat<Boolean>(checkPix, checkPix) {
                @Override
                protected Context getContext() {
                    return mContext;
                }

                @Override
                protected int getResourceID(Boolean isCheck, String value, int position) {
                    if (isCheck) {
                        return R.drawable.checkbox_checked;
                    } else {
                        return R.drawable.checkbox_default;
                    }
                }
            });
            // Fixed so the tick boxes stay in view when the table scrolls sideways.
            countColumn.setFixed(true);

            // Flips the tick in the column's data list, which the image format reads when drawing;
            // invalidate redraws it, and checkSelect updates the header toggle.
            OnColumnItemClickListener<Boolean> countClick = new OnColumnItemClickListener<Boolean>() {
                @Override
                public void onClick(Column<Boolean> column, String value, Boolean model, int position) {
                    if (countColumn.getDatas().get(position)) {
                        countColumn.getDatas().set(position, false);
                    } else {
                        countColumn.getDatas().set(position, true);
                    }
                    table.refreshDrawableState();
                    table.invalidate();
                    checkSelect();

                }
            };
            // Applies the same toggle to text cells, so tapping anywhere in a row ticks or unticks
            // it.
            OnColumnItemClickListener<String> click = new OnColumnItemClickListener<String>() {
                @Override
                public void onClick(Column<String> column, String value, String s, int position) {
                    if (countColumn.getDatas().get(position)) {
                        countColumn.getDatas().set(position, false);
                    } else {
                        countColumn.getDatas().set(position, true);
                    }
                    table.refreshDrawableState();
                    table.invalidate();
                    checkSelect();

                }
            };

            // "absence" and "late" get the tick column, clickable cells and the remark button.
            // "normal" and "leave" get a read-only table without ticks and hide the button. Any
            // other type leaves the previous table in place.
            switch (mSignType) {
                case "absence":
                case "late":
                    countColumn.setOnColumnItemClickListener(countClick);
                    classNameColumn.setOnColumnItemClickListener(click);
                    numberColumn.setOnColumnItemClickListener(click);
                    cardColumn.setOnColumnItemClickListener(click);
                    nameColumn.setOnColumnItemClickListener(click);
                    TableData<SignMemberModel.SignFailMemberModel> tableData =
                            new TableData<>(
                                    "批量添加考勤备注",
                                    reportModels,
                                    countColumn,
                                    classNameColumn,
                                    numberColumn,
                                    cardColumn,
                                    nameColumn);
                    table.setTableData(tableData);
                    base_approve_btn.setVisibility(View.VISIBLE);
                    break;
                case "normal":
                case "leave":
                    // Listeners are cleared because these columns are newly created for a
                    // read-only table.
                    countColumn.setOnColumnItemClickListener(null);
                    classNameColumn.setOnColumnItemClickListener(null);
                    numberColumn.setOnColumnItemClickListener(null);
                    cardColumn.setOnColumnItemClickListener(null);
                    nameColumn.setOnColumnItemClickListener(null);
                    TableData<SignMemberModel.SignFailMemberModel> tableData2 =
                            new TableData<>(
                                    "考勤记录",
                                    reportModels,
                                    classNameColumn,
                                    numberColumn,
                                    cardColumn,
                                    nameColumn);
                    table.setTableData(tableData2);
                    base_approve_btn.setVisibility(View.GONE);
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 判断请假类型，底部按钮是否可见
     */
    private void checkSignType() {
        // Shows the remark button only for "late" and "absence" and hides it for "normal" and
        // "leave"; other values leave it unchanged.
        switch (mSignType) {
            case "normal":
            case "leave":
                base_approve_btn.setVisibility(View.GONE);
                break;
            case "late":
            case "absence":
                base_approve_btn.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 添加考勤备注
     */
    private void addSignRemark(String ids, String remark) {
        // Posts the comma-separated ids with a single note to sign_remark_multi, so every ticked
        // record gets the same remark.
        String report_url = ApiService.getLeaveUrl("dock/sign/sign-api", "sign_remark_multi", JUtils.getToken(mContext));
        KLog.d(report_url);
        KLog.d(ids);
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(report_url);
        postFormBuilder.addParams("ids", ids);
        postFormBuilder.addParams("note", remark);
        // Blocks further input while posting; both callbacks dismiss the dialog.
        ToolUtils.showPostingDialog(mContext);
        postFormBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_network_request_error);
                ToolUtils.dismissPostingDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    ToolUtils.dismissPostingDialog();
                    KLog.json("登录返回------>", response);
                    Gson gson = new Gson();
                    BaseTRes<String> res = gson.fromJson(response, new TypeToken<BaseTRes<String>>() {
                    }.getType());
                    // Shows the server's message whatever the outcome, then reloads. Records that
                    // now have a remark note drop out of the table.
                    ToastUtils.show(res.getMessage());
                    requestList(false);//刷新一遍数据
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @OnClick({R.id.llTimeSelect,
            R.id.llMajorSelect,
            R.id.llClassSelect,
            R.id.rlTypeSelect,
            R.id.header_back,
            R.id.header_right,
            R.id.base_approve_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llTimeSelect: {//选择时间
                // Opens the time picker sheet with argument "1" and the tag
                // "InputTextBottomSheet".
                TimeSelectBottomSheetFragment
                        .getNewInstance("1")
                        .show(getSupportFragmentManager(), "InputTextBottomSheet");
                break;
            }
            case R.id.llMajorSelect: {//选择系部
                // The fast-click guard keeps a double tap from opening two dialogs.
                if (ToolUtils.isFastClickAction(view.getId())) {
                    selectXyType();
                }
            }
            break;
            case R.id.llClassSelect: {//选择班级
                // bjList is empty until a faculty is picked and getBj returns, so this is the
                // prompt shown in the meantime.
                if (!EmptyUtil.isNullOrEmpty(bjList)) {
                    selectBjType();
                } else {
                    ToastUtils.show("请先选择系部");
                }
                break;
            }
            case R.id.rlTypeSelect: {
                if (ToolUtils.isFastClickAction(view.getId())) {
                    new MaterialDialog.Builder(mContext)
                            .title("请选择打卡状态类型")
                            .items(typeList)
                            .itemsCallback((dialog, itemView, position, text) -> {
                                // Positions follow the order of typeList: 0 is "late" and 1 is
                                // "absence". Both show the tick column after the reload.
                                switch (position) {
                                    case 0:
                                        tvLeaveType.setText("迟到");
                                        mSignType = "late";
                                        break;
                                    case 1:
                                        tvLeaveType.setText("缺勤");
                                        mSignType = "absence";
                                        break;
                                }
                                requestList(false);//刷新一遍数据
                            })
                            .show();
                }
            }
            break;
            case R.id.header_back: {//返回
                finish();
                break;
            }
            case R.id.header_right: {//全选/取消全选
                try {
                    // Sets every entry of the check column to the opposite state and switches the
                    // header label. An exception, such as no table yet, is only logged.
                    if (isSelectAll) {
                        isSelectAll = false;
                        headerRight.setText(R.string.base_select_all);
                        for (int i = 0; i < countColumn.getDatas().size(); i++) {
                            countColumn.getDatas().set(i, false);
                        }
                    } else {
                        isSelectAll = true;
                        headerRight.setText(R.string.cancel);
                        for (int i = 0; i < countColumn.getDatas().size(); i++) {
                            countColumn.getDatas().set(i, true);
                        }
                    }
                    // Redraws, because the checkbox images are read from the modified data list.
                    table.refreshDrawableState();
                    table.invalidate();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            }
            case R.id.base_approve_btn: {//批量添加备注
                if (ToolUtils.isFastClick2()) {
                    String ids = getLeaveIdsFromSelect();
                    // Empty when nothing is ticked or when the current type shows no tick column.
                    if (EmptyUtil.isNullOrEmpty(ids)) {
                        ToastUtils.show("您没有已选中的条目");
                    } else {
                        // Passing false for empty input keeps the positive button disabled until
                        // some text is entered; confirming sends the ids captured above.
                        new MaterialDialog.Builder(mContext)
                                .title("批量添加考勤备注")
                                .inputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE)
                                .input("请输入考勤备注", "", false,
                                        (dialog, input) -> addSignRemark(ids, input.toString()))
                                .positiveText(R.string.dialog_positive)
                                .negativeText(R.string.dialog_negative)
                                .build()
                                .show();
                    }
                }
                break;
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
