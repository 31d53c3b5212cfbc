/*
 * Lists attendance records (SignMemberModel items) of one type over a date range, filtered by
 * department, class and name keyword, with paging and pull to refresh. onCreate reads the filters
 * from the intent extras and chains two requests: the department list, then the classes of the
 * chosen department. Those lists fill the two picker dialogs and may choose a default class.
 * onResume and every filter change call loadData, which picks the endpoint from the type, posts
 * the filters with the current page, fills the adapter and ends in dealWithLoading, which settles
 * dialogs, indicators and the empty view. Row taps open a status dialog through a shared view
 * model, a call prompt, or a remark dialog whose save reloads the list.
 */
package com.brivavia.wisdom.ui.activity.student.sign;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.model.AcademicInfoModel;
import com.brivavia.wisdom.bean.model.DialogBuilderParams;
import com.brivavia.wisdom.bean.model.SignMemberModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.student.graduate.admin.NoticeDialog;
import com.brivavia.wisdom.ui.activity.student.sign.adapter.SignMemberListAdapter;
import com.brivavia.wisdom.ui.dialog.time.DateDialog;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SignMemberListActivity extends BaseActivity {

    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.tvDateTimeRange)
    TextView tvDateTimeRange;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.etSearch)
    TextView etSearch;
    @BindView(R.id.tvAcademic)
    TextView tvAcademic;
    @BindView(R.id.rlAcademicSelect)
    RelativeLayout rlAcademicSelect;
    @BindView(R.id.tvClass)
    TextView tvClass;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.llTopAction)
    LinearLayout llTopAction;

    /**
     * One-based page number appended to the list URL; every loadData call that is not a load-more
     * resets it to 1.
     */
    protected int page = 1;
    private SignMemberListAdapter mAdapter;
    /**
     * Departments returned by report_xy, in the same order as xyList, so a position picked in the
     * department dialog indexes this list.
     */
    private List<AcademicInfoModel> xyEntities;
    /**
     * Classes of the current department from report_bj, in the same order as bjList, so the
     * indices returned by the class dialog index this list.
     */
    private List<AcademicInfoModel> bjEntities;
    /**
     * Selected department id, first taken from the academic_id extra; getBj does nothing while it
     * is empty.
     */
    private String xyid;
    private final List<String> xyList = new ArrayList<>();
    private final List<String> bjList = new ArrayList<>();
    /**
     * Indices last chosen in the class dialog, passed back to preselect them; null means no
     * preselection and it is reset when the department changes or all classes are chosen.
     */
    private Integer[] classSelectIndex;

    /* 考勤类型 */
    private String mType;
    /*考勤状态*/
    private String mState;
    /* 开始时间 */
    private String mStartDate;
    /* 结束时间 */
    private String mEndDate;
    private SharedPreferences preferences;
    private String uid;

    private String mTitle;
    private SignStatisticViewModel viewModel;
    /**
     * Class filter: empty means all classes, otherwise one id or several ids joined by commas,
     * e.g. "11,13"; it is sent as class_id only when non-empty.
     */
    private String mClassId;
    /**
     * Role value from JUtils.getDepartRoleType, 100 until initConstants runs; a value below 100
     * shows the batch button and top actions and allows remarks on late or absence records.
     */
    private int role = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_sign_stats);
        ButterKnife.bind(this);
        // Extras must be read before initViews, which switches on mType and formats the two dates.
        initConstants();
        initViews();
        // Starts the department then class request chain; the list itself is first loaded by
        // onResume, which runs after onCreate.
        getXY();
    }

    private void initConstants() {
        mType = getIntent().getStringExtra("type");
        mStartDate = getIntent().getStringExtra("beginTime");
        mEndDate = getIntent().getStringExtra("endTime");
        preferences = mContext.getSharedPreferences("info", MODE_PRIVATE);
        uid = preferences.getString("id", "");
        mTitle = getIntent().getStringExtra("title");
        mState = getIntent().getStringExtra("status");
        // ViewModelProvider(this) scopes the view model to this activity, so a fragment asking the
        // activity's provider for SignStatisticViewModel gets this same instance.
        viewModel = new ViewModelProvider(this).get(SignStatisticViewModel.class);
        mClassId = getIntent().getStringExtra("class_id");
        xyid = getIntent().getStringExtra("academic_id");

        role = JUtils.getDepartRoleType(mContext);
    }

    private void initViews() {
        // A null or empty title extra falls back to the default string resource.
        if (!EmptyUtil.isNullOrEmpty(mTitle)) {
            headerTitle.setText(mTitle);
        } else {
            headerTitle.setText(R.string.student_sign_count_list);
        }
        headerRight.setText("批量");
        // Batch button: shown for absence and late only when role is below 100, hidden for normal,
        // leave and abnormal; any other type leaves the layout's own visibility.
        switch (mType) {
            case "absence": // 旷课
            case "late": // 迟到
                if (role < 100) {
                    headerRight.setVisibility(View.VISIBLE);
                } else {
                    headerRight.setVisibility(View.GONE);
                }
                break;
            case "normal": // 正常
            case "leave": // 请假
            case "abnormal": // 异常
                headerRight.setVisibility(View.GONE);
                break;
        }

        llSearch.setVisibility(View.VISIBLE);
        rlAcademicSelect.setVisibility(View.VISIBLE);
        mAdapter = new SignMemberListAdapter();
        mAdapter.setType(mType);
        mAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SignMemberModel>() {
            @Override
            public void onItemClick(View itemView, SignMemberModel item, int position) {
                if (ToolUtils.isFastClick2()) {
                    // Stores the tapped record in the activity-scoped view model first, then opens
                    // StudentSignStatusDialog on this activity's fragment manager.
                    viewModel.setSignMemberSelect(item);
                    StudentSignStatusDialog.getNewIntent(true).show(getSupportFragmentManager(), "StudentSignStatusDialog");
                }
            }
        });
        mAdapter.setOnPhoneCallItemClickListener(new RecyclerViewHolder.OnItemClickListener<SignMemberModel>() {
            @Override
            public void onItemClick(View itemView, SignMemberModel item, int position) {
                if (ToolUtils.isFastClickAction(1000)) {
                    // Rows without a teacher phone number do nothing; otherwise a confirmation
                    // dialog shows the number and its callback places the call through
                    // ToolUtils.showPhoneCall.
                    if (EmptyUtil.isNullOrEmpty(item.getTea_phone())) {
                        return;
                    }
                    NoticeDialog.getNewIntent(new DialogBuilderParams()
                                    .setDialogTitle("拨号确认")
                                    .setShowInput(true)
                                    .setDialogContentDescription("请确认您要拨打的电话: " + item.getTea_phone())
                                    .setDialogContentAlign("start")
                                    .setFirstActionColor(R.color.gray2)
                                    .setFirstActionTitle(getString(R.string.dialog_negative))
                                    .setSecondActionColor(R.color.dialog_main_color)
                                    .setSecondActionTitle(getString(R.string.dialog_positive)),
                            (dialogView, text, index) -> ToolUtils.showPhoneCall(mContext, item.getTea_phone())).show(getSupportFragmentManager(), "");
                }
            }
        });
        mAdapter.setOnActionItemClickListener((view, model, position) -> {
            if (!ToolUtils.isFastClick2()) {
                return;
            }
            // Remarks can be added only on late or absence lists with a role below 100; other taps
            // on the action view are ignored.
            if (("late".equals(mType) || "absence".equals(mType)) && role < 100) {
                new MaterialDialog.Builder(mContext).title("添加考勤备注")
                        .canceledOnTouchOutside(false)
                        .input("请输入考勤备注", null, false, (dialog, input) -> {
                            addSignRemark(model.getId(), input.toString());
                        }).inputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE)
                        .positiveText(R.string.dialog_positive)
                        .negativeText(R.string.dialog_negative).build().show();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh clears the keyword before loading, so a refresh shows the first
                // page without the name filter.
                page = 1;
                etSearch.setText("");
                loadData(false);
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request and is lowered again only if the request
                // fails.
                page++;
                loadData(true);
            }
        });
        recyclerView.setAdapter(mAdapter);

        try {
            // Equal start and end dates show one full date, otherwise a month-day range; any
            // exception from this date handling is caught and printed, leaving the label as the
            // layout set it.
            if (mStartDate.equals(mEndDate)) {
                tvDateTimeRange.setText("统计时间：" + TimeUtils.getTime2String(mStartDate, "yyyy-MM-dd",
                        "yyyy年 MM月dd日"));
            } else {
                tvDateTimeRange.setText("统计时间：" + TimeUtils.getTime2String(mStartDate, "yyyy-MM-dd",
                        "MM月dd日") + " 至 " + TimeUtils.getTime2String(mEndDate, "yyyy-MM-dd",
                        "MM月dd日"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The role is read again here; the top actions bar is shown only when it is below 100.
        if (100 <= JUtils.getDepartRoleType(mContext)) {
            llTopAction.setVisibility(View.GONE);
        } else {
            llTopAction.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the department list once; the result feeds the department picker and then leads into
     * getBj.
     */
    private void getXY() {
        String xyList = ApiService.getLeaveUrl("dock/leave/leave-api", "report_xy", JUtils.getToken(mContext));
        KLog.d(xyList);
        OkHttpUtils.get().url(xyList).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    BaseTRes<List<AcademicInfoModel>> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<AcademicInfoModel>>>() {
                    }.getType());
                    xyEntities = res.getData();
                    SignMemberListActivity.this.xyList.clear();
                    // Titles are collected in the same order as xyEntities, and the label shows
                    // the title whose id matches the academic_id extra.
                    for (AcademicInfoModel item : xyEntities) {
                        if (item.getId().equals(xyid)) {
                            tvAcademic.setText(item.getTitle());
                        }
                        SignMemberListActivity.this.xyList.add(item.getTitle());
                    }

                    // 如果只有一个学院, 则直接选中
                    if (xyEntities.size() == 1) {
                        xyid = xyEntities.get(0).getId();
                        tvAcademic.setText(xyEntities.get(0).getTitle());
                    }

                    // false fills the class label without loading when a class id is already set,
                    // because onResume already loads the list.
                    getBj(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the classes of department xyid and rebuilds bjList; isFirst true forces a list load
     * once a class matches, as after a department change.
     */
    private void getBj(boolean isFirst) {
        if (EmptyUtil.isNullOrEmpty(xyid)) {
            return;
        }
        String bjList = ApiService.getLeaveUrl("dock/leave/leave-api", "report_bj", JUtils.getToken(mContext));
        KLog.d(bjList);
        OkHttpUtils.get().addParams("xyid", xyid).url(bjList).build().execute(new StringCallback() {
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
                    SignMemberListActivity.this.bjList.clear();
                    // Records whether the class filter was empty before this response, because the
                    // loop below fills it in.
                    boolean hadNoClass = EmptyUtil.isNullOrEmpty(mClassId);
                    for (AcademicInfoModel item : bjEntities) {
                        SignMemberListActivity.this.bjList.add(item.getTitle());
                        // With no class chosen yet, the first class of the list becomes the
                        // filter. That makes the first item match below, which sets the label and,
                        // when isFirst is true or no class was set before, starts a load.
                        if (EmptyUtil.isNullOrEmpty(mClassId)) {
                            mClassId = res.getData().get(0).getId();
                        }
                        // Worked case: xyid set, mClassId empty, isFirst false; the first class id
                        // becomes the filter, the first item matches, hadNoClass is true, so the
                        // list loads and the label shows that class.
                        if (item.getId().equals(mClassId)) {
                            if (isFirst || hadNoClass) {
                                loadData(false);
                            }
                            tvClass.setText(item.getTitle());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Department picker: choosing one clears the class filter and preselection, switches xyid and
     * reloads classes with isFirst true, which then selects and loads the first class.
     */
    private void selectXyType() {
        new MaterialDialog.Builder(mContext).title("请选择系部").items(xyList).itemsCallback((dialog, itemView, position, text) -> {
            tvAcademic.setText(text);
            try {
                tvAcademic.setText(text);
                tvClass.setText("请选择班级");
                mClassId = "";
                classSelectIndex = null;
                // position indexes xyEntities because xyList was built from it in the same order.
                xyid = xyEntities.get(position).getId();
                bjList.clear();
                getBj(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).show();
    }

    /**
     * 选择班级类型
     */
    private void selectBjType() {
        // Multi-choice class picker preselected from classSelectIndex; an empty selection leaves
        // the filter, label and list unchanged.
        new MaterialDialog.Builder(mContext).title("请选择班级").items(bjList)
                .itemsCallbackMultiChoice(classSelectIndex, (dialog, which, text) -> {
                    if (which.length > 0) {
                        classSelectIndex = which;
                        StringBuilder className = new StringBuilder();
                        StringBuilder classId = new StringBuilder();
                        // Ids and titles are joined with a trailing comma that is removed below,
                        // e.g. indices {0, 2} over classes 11, 12, 13 give "11,13," and then
                        // "11,13".
                        for (Integer anInt : which) {
                            classId.append(bjEntities.get(anInt).getId()).append(",");
                            className.append(bjEntities.get(anInt).getTitle()).append(",");
                        }
                        if (!EmptyUtil.isNullOrEmpty(classId.toString())) {
                            if (classId.length() > 0) {
                                classId.deleteCharAt(classId.length() - 1);
                            }
                        }
                        if (!EmptyUtil.isNullOrEmpty(className.toString())) {
                            if (className.length() > 0) {
                                className.deleteCharAt(className.length() - 1);
                            }
                        }

                        mClassId = classId.toString();
                        tvClass.setText(className.toString());
                        loadData(false);
                        KLog.d("class: " + mClassId);
                    }
                    return true;
                }).negativeText(R.string.dialog_negative).positiveText(R.string.dialog_positive).neutralText("全选")
                .onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The neutral 全选 button clears the class filter, so the request omits
                        // class_id and covers all classes.
                        mClassId = "";
                        tvClass.setText("全部班级");
                        classSelectIndex = null;
                        loadData(false);
                    }
                }).show();
    }

    /**
     * 网络请求
     *
     * @param isLoadMore 是否为加载更多
     */
    protected void loadData(final boolean isLoadMore) {
        // Starts with the sign_list endpoint, which normal, late and any other type keep; absence,
        // abnormal and leave switch to their own endpoints.
        String url = ApiService.getLeaveUrl("dock/sign/sign-api", "sign_list", JUtils.getToken(mContext));
        // Nothing is requested and no progress dialog shown while the type or either date is
        // missing.
        if (EmptyUtil.isNullOrEmpty(mType) || EmptyUtil.isNullOrEmpty(mStartDate) || EmptyUtil.isNullOrEmpty(mEndDate)) {
            return;
        }
        switch (mType) {
            case "absence":
                url = ApiService.getLeaveUrl("dock/sign/sign-api", "sign_absence", JUtils.getToken(mContext));
                break;
            case "abnormal":
                url = ApiService.getLeaveUrl("dock/sign/sign-api", "sign_abnormal", JUtils.getToken(mContext));
                break;
            case "leave":
                url = ApiService.getLeaveUrl("dock/sign/sign-api", "sign_leave", JUtils.getToken(mContext));
                break;

        }
        KLog.d(url);
        // Any call that is not a load-more starts over at page 1, so filter changes and refreshes
        // never continue an old page.
        if (!isLoadMore) {
            page = 1;
        }
        KLog.d("start: " + mStartDate + " end: " + mEndDate);

        // The page goes on the URL after an ampersand while the filters go in the form body; the
        // start date is sent both as start and as date.
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url + "&page=" + page);
        postFormBuilder.addParams("token", JUtils.getToken(mContext));
        // The keyword is sent to the server and applied again to the response below.
        postFormBuilder.addParams("keyword", etSearch.getText().toString());
        postFormBuilder.addParams("start", mStartDate);
        postFormBuilder.addParams("end", mEndDate);
        postFormBuilder.addParams("date", mStartDate);
        if (!EmptyUtil.isNullOrEmpty(mClassId)) {
            postFormBuilder.addParams("class_id", mClassId);
        }
        // The state field is derived from the type only when no status extra arrived; absence and
        // leave add no state, and the status extra itself is not sent.
        if (EmptyUtil.isNullOrEmpty(mState)) {
            // state	否	number	状态,1正常,2迟到，9异常
            switch (mType) {
                case "normal":
                    postFormBuilder.addParams("state", "1");
                    break;
                case "late":
                    postFormBuilder.addParams("state", "2");
                    break;
                case "abnormal":
                    postFormBuilder.addParams("state", "9");
                    break;
            }
        }

        ToolUtils.showProgressDialog(mContext, getString(R.string.base_load_more_info_hint));
        postFormBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToolUtils.cancelProgressDialog();
                ToastUtils.show(R.string.base_network_request_error);
                // A failed load-more lowers the page again, so the next load-more asks for the
                // same page.
                if (isLoadMore) {
                    page--;
                }
                dealWithLoading();
                KLog.d(e.getLocalizedMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    ToolUtils.cancelProgressDialog();
                    KLog.json("登录返回------>", response);
                    Gson mGson = new Gson();
                    BaseApproveModel<List<SignMemberModel>> approveModel = mGson.fromJson(response, new TypeToken<BaseApproveModel<List<SignMemberModel>>>() {
                    }.getType());
                    List<SignMemberModel> mList = new ArrayList<>();
                    // A non-empty keyword keeps only records whose realname contains it; records
                    // without a name are dropped.
                    if (!EmptyUtil.isNullOrEmpty(etSearch.getText().toString())) {
                        for (SignMemberModel item : approveModel.getData()) {
                            if (!EmptyUtil.isNullOrEmpty(item.getRealname())) {
                                if (item.getRealname().contains(etSearch.getText().toString())) {
                                    mList.add(item);
                                }
                            }
                        }
                    } else {
                        mList.addAll(approveModel.getData());
                    }
                    // Data replaces the list on a first page and is appended on load-more; an
                    // empty first page clears the list.
                    if (!EmptyUtil.isNullOrEmpty(mList)) {
                        if (isLoadMore) {
                            mAdapter.addInfoList(mList);
                        } else {
                            mAdapter.setInfoList(mList);
                        }
                    } else {
                        // 加载更多时没有数据则不清空已有数据
                        if (!isLoadMore) {
                            mAdapter.setInfoList(new ArrayList<>());
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs even when parsing throws, so dialogs and refresh indicators are stopped
                // after every response.
                dealWithLoading();
            }
        });
    }

    /**
     * 添加考勤备注
     * 备注说明： note
     */
    private void addSignRemark(String id, String remark) {
        // Posts the remark as note for the record id; on a response the server message is shown
        // and the first page is reloaded.
        String url = ApiService.getLeaveUrl("dock/sign/sign-api", "sign_remark", JUtils.getToken(mContext));
        KLog.d(url);
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url);
        postFormBuilder.addParams("id", id);
        postFormBuilder.addParams("note", remark);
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
                    Gson mGson = new Gson();
                    BaseTRes<String> baseTRes = mGson.fromJson(response, new TypeToken<BaseTRes<String>>() {
                    }.getType());

                    ToastUtils.show(baseTRes.getMessage());
                    loadData(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dealWithLoading();
            }
        });
    }

    /**
     * 加载完成, 处理相应的视图显示和隐藏
     */
    private void dealWithLoading() {
        //关闭软键盘
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this);
        }
        // Closes both the progress and the posting dialog, since either loadData or addSignRemark
        // may end here.
        ToolUtils.cancelProgressDialog();
        ToolUtils.dismissPostingDialog();
        loadView.setVisibility(View.GONE);
        // Both indicators are ended because this one method finishes refreshes and load-mores
        // alike.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();

        // 根据数据是否是空来设置控件显示和隐藏
        if (mAdapter.isDataSourceEmpty()) {
            // The empty view follows the adapter's whole data set, not only the last page
            // received.
            recyclerView.setVisibility(View.GONE);
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            rlNoData.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page one on every resume, including the first after onCreate and a return from
        // the batch screen, with the current filters.
        loadData(false);
    }

    /**
     * Back, search and the floating button are handled without ToolUtils.isFastClickAction; the
     * other views pass their view id to it.
     */
    @OnClick({R.id.header_back, R.id.header_right, R.id.rlAcademicSelect, R.id.rlTimeSelect, R.id.llClassSelect, R.id.btnSearch, R.id.fabSwitchScreen})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_back:
                SignMemberListActivity.this.finish();
                break;
            case R.id.header_right:
                // 批量考勤
                if (ToolUtils.isFastClickAction(v.getId())) {
                    // The batch screen gets the current type, date range and class filter, which
                    // may hold several comma-joined ids.
                    mContext.startActivity(new Intent(mContext, SignMultiFillActivity.class)
                            .putExtra("type", mType)
                            .putExtra("beginTime", mStartDate)
                            .putExtra("endTime", mEndDate)
                            .putExtra("class_id", mClassId));
                }
                break;
            case R.id.rlAcademicSelect:
                // 系部选择
                if (ToolUtils.isFastClickAction(v.getId())) {
                    selectXyType();
                }
                break;
            case R.id.llClassSelect:
                // 班级选择
                if (ToolUtils.isFastClickAction(v.getId())) {
                    selectBjType();
                }
                break;
            case R.id.btnSearch:
                if (ToolUtils.isFastClick2()) {
                    loadData(false);
                }
                break;
            case R.id.rlTimeSelect:
                // 日期筛选
                if (ToolUtils.isFastClickAction(v.getId()) && EmptyUtil.isNullOrEmpty(mEndDate)) {
                    new DateDialog(mContext).setOnDateSetListener((view, date) -> {
                        long time = TimeUtils.string2Timestamp2(date, "yyyy-MM-dd");
                        mStartDate = TimeUtils.getTimeForLong(time, "yyyy-MM-dd");
                        mEndDate = TimeUtils.getTimeForLong(time, "yyyy-MM-dd");
                        loadData(false);
                    });
                }
                break;
            case R.id.fabSwitchScreen:
                // Search and the floating button both reload page one with the current keyword and
                // filters.
                if (ToolUtils.isFastClick2()) {
                    loadData(false);
                }
                break;
        }
    }
}
