/*
 * Shows one outing-report record fetched by id and, when opened from a to-do list, lets the user
 * agree, reject, archive or end the outing directly. onCreate reads the intent extras, sets up the
 * adapters, then initData picks the bottom bar by comeType and starts requestDetail. A successful
 * detail response fills the fields in bindView and then triggers requestFlow for the approval
 * steps. requestState separately loads the user's action status into mInfo, which initStatus, the
 * click handlers and both POST methods read. After a child approval screen reports success,
 * onActivityResult reloads the status and the detail with comeFrom set to "result", so the status
 * stamp is redrawn with its animation.
 */
package com.brivavia.wisdom.ui.activity.leave;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.FlowInfo;
import com.brivavia.wisdom.bean.info.OutReportDetailInfo;
import com.brivavia.wisdom.bean.info.OutReportInfo;
import com.brivavia.wisdom.bean.info.StatusNewInfo;
import com.brivavia.wisdom.bean.model.CommentsModel;
import com.brivavia.wisdom.bean.model.FlowModel;
import com.brivavia.wisdom.bean.model.OutReportDetailModel;
import com.brivavia.wisdom.bean.model.StatusBase1;
import com.brivavia.wisdom.bean.model.StatusNewModel;
import com.brivavia.wisdom.cons.ApiXT;
import com.brivavia.wisdom.ui.activity.approve.BaseAgreeApproveActivity;
import com.brivavia.wisdom.ui.activity.approve.BaseRepulseApproveActivity;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.FlowAdapter;
import com.brivavia.wisdom.ui.adapter.attachment.ATTShowAdapter;
import com.brivavia.wisdom.ui.adapter.doc.ApprovalOpinionAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GsonUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.brivavia.wisdom.view.NoScrollListView;
import com.socks.library.KLog;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;
import java.util.Objects;

import okhttp3.Call;

/**
 * 功能:外出上报详情
 */
public class OutReportDetailActivity extends BaseActivity {
    /**
     * ButterKnife.bind in onCreate injects all the bound views below, so none of them may be
     * touched before setContentView and bind have run.
     */
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.detail_title_tv)
    TextView detailTitleTv;
    @BindView(R.id.detail_depart_tv)
    TextView detailDepartTv;
    @BindView(R.id.detail_status_tv)
    TextView detailStatusTv;
    @BindView(R.id.detail_status_iv)
    ImageView detailStatusIv;
    @BindView(R.id.detail_number_tv)
    TextView detailNumberTv;
    @BindView(R.id.detail_apply_time_tv)
    TextView detailApplyTimeTv;
    @BindView(R.id.out_report_apply_site_tv)
    TextView outReportApplySiteTv;
    @BindView(R.id.out_report_apply_vehicle_tv)
    TextView outReportApplyVehicleTv;
    @BindView(R.id.out_report_apply_expenditure_tv)
    TextView outReportApplyExpenditureTv;
    @BindView(R.id.out_report_type_day_tv)
    TextView out_reportTypeDayTv;
    @BindView(R.id.out_report_start_tv)
    TextView out_reportStartTv;
    @BindView(R.id.out_report_end_tv)
    TextView out_reportEndTv;
    @BindView(R.id.out_report_reason_tv)
    TextView out_reportReasonTv;
    @BindView(R.id.out_report_handover_tv)
    TextView out_reportHandoverTv;
    /**
     * Wraps the attachment list; bindView hides it when the record has no attachments.
     */
    @BindView(R.id.detail_accessory_ll)
    LinearLayout detailAccessoryLl;
    @BindView(R.id.detail_accessory_lv)
    NoScrollListView detailAccessoryLv;
    /**
     * Lists the companions (cyry) through ShowSuiteItemAdapter and is disabled in initView so its
     * rows don't react to touches.
     */
    @BindView(R.id.out_report_suite_lv)
    NoScrollListView outReportSuiteLv;
    @BindView(R.id.detail_opinion_lv)
    NoScrollListView detailOpinionLv;
    @BindView(R.id.detail_flow_rv)
    MaxRecyclerView detailFlowRv;
    /**
     * initStatus shows this row only for statuses other than 1 and 2, and at the same moment sets
     * baseApproveBtn's text to the status tag name.
     */
    @BindView(R.id.detail_conclude_ll)
    LinearLayout detailConcludeLl;
    @BindView(R.id.detail_comment_ll)
    LinearLayout detailCommentLl;
    @BindView(R.id.detail_comment_tv)
    TextView detailCommentTv;
    /**
     * initData shows it only for "dolist"; initStatus later shows or hides it again by the
     * returned status.
     */
    @BindView(R.id.detail_bottom_ll)
    LinearLayout detailBottomLl;
    @BindView(R.id.base_approve_btn)
    Button baseApproveBtn;
    /**
     * initStatus makes this visible only for status 2; its click asks for confirmation and then
     * calls putOnRecord.
     */
    @BindView(R.id.bottom_report_leave_btn)
    Button bottomReportLeaveBtn;

    /**
     * Filled from the record's xiaojia time and shown, through its row below, only when that value
     * is non-empty.
     */
    @BindView(R.id.tvReportingTime)
    TextView tvReportingTime;
    @BindView(R.id.llDetailReportingTime)
    LinearLayout llDetailReportingTime;

    /**
     * 上下文
     **/
    private Context mContext;
    /**
     * 信息实体
     **/
    private OutReportInfo mOutInfo;
    /**
     * 信息实体
     **/
    private OutReportDetailInfo mDetailInfo;
    /**
     * 流程信息实体
     **/
    private List<FlowInfo> mFlowInfo;
    /**
     * 意见信息实体
     **/
    private List<CommentsModel> mOpinion;
    /**
     * 新状态实体
     **/
    private StatusNewInfo mInfo;
    /**
     * 详情ID
     **/
    private String detailId, comeFrom;
    /**
     * 适配器
     **/
    private ShowSuiteItemAdapter mAdapter;
    /**
     * Receives the approval steps from requestFlow.
     */
    private FlowAdapter mFlowAdapter;
    private ATTShowAdapter attachmentAdapter;
    /**
     * Module segment passed to every ApiXT.getXTUrl call and forwarded to the approval screens as
     * "act".
     */
    private String mUrlModule;

    /**
     * The order inside matters: bind must run before initView touches views, and initConstant must
     * run before initView and initData, since both use mContext and comeFrom.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_report_detail);
        ButterKnife.bind(this);
        initConstant();
        initView();
        initData();
    }

    /**
     * 功能:初始化常量
     */
    private void initConstant() {
        mContext = this;
        getSharedPreferences("info", MODE_PRIVATE);
        Intent intent = getIntent();
        // The id, entry type and module from the intent drive every request URL and the status
        // display.
        detailId = intent.getStringExtra("id");
        comeFrom = intent.getStringExtra("comeType");
        mUrlModule = intent.getStringExtra("url_act");
    }

    /**
     * 功能:初始化视图
     */
    private void initView() {
        headerTitle.setText(R.string.out_report_detail_title);

        // Companion rows are display-only, so the list is disabled after its adapter is attached.
        mAdapter = new ShowSuiteItemAdapter(mContext);
        outReportSuiteLv.setAdapter(mAdapter);
        outReportSuiteLv.setEnabled(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Turning off nested scrolling lets the flow list move with the page instead of scrolling
        // on its own.
        detailFlowRv.setNestedScrollingEnabled(false);
        detailFlowRv.setLayoutManager(layoutManager);
        mFlowAdapter = new FlowAdapter(this);
        detailFlowRv.setAdapter(mFlowAdapter);

        attachmentAdapter = new ATTShowAdapter(mContext);
        detailAccessoryLv.setAdapter(attachmentAdapter);
    }

    /**
     * 功能:初始化数据
     */
    private void initData() {
        // Switching on a String needs comeFrom to be non-null. For "dolist" the status request
        // runs alongside the detail request, and since both are asynchronous either may finish
        // first.
        switch (comeFrom) {
            case "dolist":
                detailBottomLl.setVisibility(View.VISIBLE);
                requestState();
                break;
            case "list":
            default:
                detailBottomLl.setVisibility(View.GONE);
                break;
        }
        // Runs for every entry type; only the status request depends on comeType.
        requestDetail();
    }

    /**
     * 功能:请求网络数据
     */
    void requestDetail() {
        // The URL is built from the module, the action "show" and the record id; the token is sent
        // as a query parameter.
        String detailUrl = ApiXT.getXTUrl("oa.example", mUrlModule, "show", detailId);

        KLog.d(detailUrl);
        OkHttpUtils.get().url(detailUrl)
                .addParams("token", JUtils.getToken(mContext))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure only a toast is shown, and the screen keeps
                        // whatever it already displayed.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            if (!TextUtils.isEmpty(response)) {
                                KLog.json(response);
                                OutReportDetailModel model = GsonUtils.fromJson(response,
                                        OutReportDetailModel.class);
                                if (model.isSuccess()) {
                                    // Empty data returns before any field is replaced, so after a
                                    // reload the previous record stays on screen.
                                    if (EmptyUtil.isNullOrEmpty(model.getData()))
                                        return;
                                    mOutInfo = model.getData();
                                    mDetailInfo = model.getData().getInfo();
                                    mOpinion = model.getData()
                                            .getOpinion();
                                    // bindView runs before requestFlow, so the flow loads only
                                    // after a successful, non-empty detail response; this still
                                    // happens when bindView returns early because info is null.
                                    bindView();
                                    requestFlow();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 功能:绑定视图
     */
    private void bindView() {
        if (mDetailInfo == null)
            return;
        // The title string is formatted with the applicant's name; the next view shows adduser.
        detailTitleTv.setText(String.format(getResources().getString(R.string.out_report_title),
                mDetailInfo.getAddUserName()));
        detailDepartTv.setText(mDetailInfo.getAdduser());
        initStatusTv();
        detailNumberTv.setText(ToolUtils.getRandomNumber());
        // Empty time strings are shown as "" rather than passed to TimeUtils; a non-empty addtime
        // is rendered in minute form, such as "2020-01-05 09:30".
        detailApplyTimeTv.setText(TextUtils.isEmpty(mDetailInfo.getAddtime()) ? "" :
                TimeUtils.getTimeForStr(mDetailInfo.getAddtime(), "yyyy-MM-dd HH:mm"));
        outReportApplySiteTv.setText(TextUtils.isEmpty(mDetailInfo.getAddr()) ? "" : mDetailInfo.getAddr());
        outReportApplyVehicleTv.setText(TextUtils.isEmpty(mDetailInfo.getJtgj()) ? "" : mDetailInfo.getJtgj());
        outReportApplyExpenditureTv.setText(TextUtils.isEmpty(mDetailInfo.getResource()) ? "" : mDetailInfo.getResource());
        // The type text is fixed and the day count gets the unit appended, so a day value of 2
        // gives "2天" as the second format argument.
        out_reportTypeDayTv.setText(String.format(getString(R.string.out_report_type_day),
                "公务外出", mDetailInfo.getDay() + "天"));
        out_reportStartTv.setText(TextUtils.isEmpty(mDetailInfo.getStart()) ? "" : TimeUtils.getTimeForStr(mDetailInfo.getStart(), "yyyy-MM-dd"));
        out_reportEndTv.setText(TextUtils.isEmpty(mDetailInfo.getEnd()) ? "" : TimeUtils.getTimeForStr(mDetailInfo.getEnd(), "yyyy-MM-dd"));
        out_reportReasonTv.setText(mDetailInfo.getReason());
        // An empty handover note is shown as "无" instead of a blank field.
        out_reportHandoverTv.setText(TextUtils.isEmpty(mDetailInfo.getContent()) ? "无" : mDetailInfo.getContent());
        mAdapter.setList(mOutInfo.getCyry());
        // An empty or null attachment list hides the whole section; otherwise the adapter receives
        // the list.
        if (EmptyUtil.isNullOrEmpty(mOutInfo.getFujian())) {
            detailAccessoryLl.setVisibility(View.GONE);
        } else {
            detailAccessoryLl.setVisibility(View.VISIBLE);
            attachmentAdapter.setAttachments(mOutInfo.getFujian());
        }
        // A new opinion adapter is created only when there are opinions, so an empty result leaves
        // the list's current adapter in place.
        if (!EmptyUtil.isNullOrEmpty(mOpinion)) {
            ApprovalOpinionAdapter adapter = new ApprovalOpinionAdapter(mContext, mOpinion);
            detailOpinionLv.setAdapter(adapter);
        }
        // The reporting-time row is only ever made visible here, never hidden again, so it stays
        // shown across reloads once it has appeared.
        if (!EmptyUtil.isNullOrEmpty(mDetailInfo.getXiaojia())) {
            llDetailReportingTime.setVisibility(View.VISIBLE);
            tvReportingTime.setText(TimeUtils.getTimeForStr(mDetailInfo.getXiaojia(), "yyyy-MM-dd HH:mm"));
        }
    }

    /**
     * 功能:初始化标签
     */
    private void initStatusTv() {
        // Both "list" and the default branch map banjie "1" with isTui "0" to the concluded stamp
        // in gray, banjie "1" with isTui "1" to the refused stamp in black, and anything else to
        // in-process in green with no stamp. "dolist" always shows the pending label in orange.
        // Putting the constant first in each comparison means null fields fall through to
        // in-process.
        switch (comeFrom) {
            case "list":
                if ("1".equals(mDetailInfo.getBanjie()) &&
                        "0".equals(mDetailInfo.getIsTui())) {
                    detailStatusTv.setText(getResources().getString(R.string.base_item_conclude));
                    detailStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.item_gray));
                    detailStatusIv.setVisibility(View.VISIBLE);
                    detailStatusIv.setImageResource(R.mipmap.ic_detail_conclude);
                } else if ("1".equals(mDetailInfo.getBanjie()) &&
                        "1".equals(mDetailInfo.getIsTui())) {
                    detailStatusTv.setText(getResources().getString(R.string.base_item_no_pass));
                    detailStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.item_black));
                    detailStatusIv.setVisibility(View.VISIBLE);
                    detailStatusIv.setImageResource(R.mipmap.ic_detail_refuse);
                } else {
                    detailStatusTv.setText(getResources().getString(R.string.base_item_process));
                    detailStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.item_green));
                    detailStatusIv.setVisibility(View.GONE);
                }
                break;
            case "dolist":
                detailStatusTv.setText(getResources().getString(R.string.base_status));
                detailStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.item_orange));
                detailStatusIv.setVisibility(View.GONE);
                break;
            // Reached for "result" after a successful approval, and for any other entry type;
            // unlike "list", the stamp plays the scale animation here.
            default:
                if ("1".equals(mDetailInfo.getBanjie()) &&
                        "0".equals(mDetailInfo.getIsTui())) {
                    detailStatusTv.setText(getResources().getString(R.string.base_item_conclude));
                    detailStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.item_gray));
                    detailStatusIv.setVisibility(View.VISIBLE);
                    detailStatusIv.setImageResource(R.mipmap.ic_detail_conclude);
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_scale);
                    detailStatusIv.startAnimation(animation);
                } else if ("1".equals(mDetailInfo.getBanjie()) &&
                        "1".equals(mDetailInfo.getIsTui())) {
                    detailStatusTv.setText(getResources().getString(R.string.base_item_no_pass));
                    detailStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.item_black));
                    detailStatusIv.setVisibility(View.VISIBLE);
                    detailStatusIv.setImageResource(R.mipmap.ic_detail_refuse);
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_scale);
                    detailStatusIv.startAnimation(animation);
                } else {
                    detailStatusTv.setText(getResources().getString(R.string.base_item_process));
                    detailStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.item_green));
                    detailStatusIv.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * 功能:请求状态
     */
    private void requestState() {
        // Same URL pattern as the detail request, with the action "shenhe".
        String detailUrl = ApiXT.getXTUrl("oa.example", mUrlModule, "shenhe", detailId);

        KLog.d(detailUrl);
        OkHttpUtils.get().url(detailUrl)
                .addParams("token", JUtils.getToken(mContext))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            if (!TextUtils.isEmpty(response)) {
                                KLog.json(response);
                                StatusNewModel model = GsonUtils.fromJson(response,
                                        StatusNewModel.class);
                                // mInfo is replaced on every non-empty response, and initStatus
                                // reads it right away.
                                mInfo = model.getData();
                                initStatus();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 功能:初始化状态
     */
    private void initStatus() {
        // An empty retTag hides both the conclude row and the bottom bar. Status 1 shows the
        // bottom bar, status 2 also shows the end-outing button, and any other status shows the
        // conclude row, labelled with tagname, in place of the bottom bar.
        if (!EmptyUtil.isNullOrEmpty(mInfo.getRetTag())) {
            int mType = mInfo.getStatus();
            switch (mType) {
                case 1:
                    detailConcludeLl.setVisibility(View.GONE);
                    detailBottomLl.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    detailConcludeLl.setVisibility(View.GONE);
                    detailBottomLl.setVisibility(View.VISIBLE);
                    bottomReportLeaveBtn.setVisibility(View.VISIBLE);
                    break;
                default:
                    detailConcludeLl.setVisibility(View.VISIBLE);
                    baseApproveBtn.setText(mInfo.getTagname());
                    detailBottomLl.setVisibility(View.GONE);
                    break;
            }
        } else {
            detailConcludeLl.setVisibility(View.GONE);
            detailBottomLl.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 功能:重启
     */
    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * 功能:视图单击事件
     */
    @OnClick({R.id.base_approve_btn, R.id.bottom_approve_agree, R.id.bottom_approve_repulse,
            R.id.header_back, R.id.bottom_report_leave_btn})
    public void onClickView(View view) {
        // Each action runs only when ToolUtils.isFastClick returns true. All three approval
        // launches use request code 1, which onActivityResult handles.
        Intent intent;
        switch (view.getId()) {
            case R.id.base_approve_btn:
                if (ToolUtils.isFastClick()) {
                    // retTag "6" opens the agree screen with type "0"; any other tag asks for
                    // confirmation and then archives through putArchive.
                    if (mInfo.getRetTag().equals("6")) {
                        intent = new Intent(mContext, BaseAgreeApproveActivity.class);
                        intent.putExtra("status", mInfo);
                        intent.putExtra("id", detailId);
                        intent.putExtra("type", "0");
                        intent.putExtra("act", mUrlModule);
                        startActivityForResult(intent, 1);
                    } else {
                        showDialog(2, "归档");
                    }
                }
                break;
            // Agree sends type "1" and reject sends type "2", and both pass the current status
            // object, the id and the module.
            case R.id.bottom_approve_agree:
                if (ToolUtils.isFastClick()) {
                    intent = new Intent(mContext, BaseAgreeApproveActivity.class);
                    intent.putExtra("status", mInfo);
                    intent.putExtra("id", detailId);
                    intent.putExtra("type", "1");
                    intent.putExtra("act", mUrlModule);
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.bottom_approve_repulse:
                if (ToolUtils.isFastClick()) {
                    intent = new Intent(mContext, BaseRepulseApproveActivity.class);
                    intent.putExtra("status", mInfo);
                    intent.putExtra("id", detailId);
                    intent.putExtra("type", "2");
                    intent.putExtra("act", mUrlModule);
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.bottom_report_leave_btn:
                if (ToolUtils.isFastClick()) {
                    showDialog(1, "直接销假");
                }
                break;
            case R.id.header_back:
                finish();
                break;
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside it. Positive runs putOnRecord for type 1
     * and putArchive for type 2, any other type does nothing, and the negative button has no
     * handler of its own.
     */
    private void showDialog(int type, String title) {
        new MaterialDialog.Builder(mContext).title(String.format(getString(R.string.base_conclude_title), title))
                .cancelable(false)
                .positiveText(R.string.dialog_positive)
                .negativeText(R.string.dialog_negative)
                .onPositive((dialog, which) -> {
                    switch (type) {
                        case 1:
                            putOnRecord();
                            break;
                        case 2:
                            putArchive();
                            break;
                    }
                })
                .build().show();
    }

    /**
     * POSTs to the "shenpido" action with the tag, sent as "" when missing, and the totag. The
     * posting dialog opened first is dismissed on error, on response and on exception.
     */
    private void putArchive() {
        ToolUtils.showPostingDialog(mContext);
        String URL = ApiXT.getXTUrl("oa.example", mUrlModule, "shenpido", detailId);
        KLog.d(URL);
        OkHttpUtils
                .post()
                .url(URL)
                .addParams("token", JUtils.getToken(mContext))
                .addParams("tag", EmptyUtil.isNullOrEmpty(mInfo.getRetTag()) ? "" : mInfo.getRetTag())
                .addParams("totag", mInfo.getRetTotag())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.show(getString(R.string.base_server));
                        ToolUtils.dismissPostingDialog();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            StatusBase1 base = GsonUtils.fromJson(response, StatusBase1.class);
                            ToolUtils.dismissPostingDialog();
                            if (base != null) {
                                // Only the state "ok" counts as success: it shows a toast and
                                // closes the screen, while any other state keeps the screen open
                                // with a failure toast.
                                if (base.getState().equals("ok")) {
                                    ToastUtils.show("处理成功！");
                                    finish();
                                } else {
                                    ToastUtils.show("处理失败！");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToolUtils.dismissPostingDialog();
                        }
                    }
                });
    }

    /**
     * Same endpoint and parameters as putArchive, plus status "3"; that extra parameter is the
     * only difference in the request.
     */
    private void putOnRecord() {
        ToolUtils.showPostingDialog(mContext);
        String URL = ApiXT.getXTUrl("oa.example", mUrlModule, "shenpido", detailId);
        KLog.d(URL);
        OkHttpUtils
                .post()
                .url(URL)
                .addParams("token", JUtils.getToken(mContext))
                .addParams("tag", EmptyUtil.isNullOrEmpty(mInfo.getRetTag()) ? "" : mInfo.getRetTag())
                .addParams("totag", mInfo.getRetTotag())
                .addParams("status", "3")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.show(getString(R.string.base_server));
                        ToolUtils.dismissPostingDialog();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            StatusBase1 base = GsonUtils.fromJson(response, StatusBase1.class);
                            ToolUtils.dismissPostingDialog();
                            if (base != null) {
                                if (base.getState().equals("ok")) {
                                    ToastUtils.show("处理成功！");
                                    finish();
                                } else {
                                    ToastUtils.show("处理失败！");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToolUtils.dismissPostingDialog();
                        }
                    }
                });
    }

    /**
     * 功能:返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 covers all three approval launches. A refresh happens only when
        // resultCode is 3 and the "result" extra equals 101; a missing extra reads as 100 and is
        // ignored.
        switch (requestCode) {
            case 1:
                if (resultCode == 3 && Objects.requireNonNull(data).getIntExtra("result", 100) == 101) {
                    // comeFrom is read only when the detail response is bound, so setting it here
                    // makes initStatusTv take its animated default branch. initData is not re-run,
                    // so the bottom bar follows what initStatus decides from the fresh status.
                    requestState();
                    comeFrom = "result";
                    requestDetail();
                }
                break;
        }
    }

    /**
     * 功能:请求流程数据
     */
    private void requestFlow() {
        // Loads the approval steps with the action "liucheng"; an empty step list leaves the
        // adapter's current items unchanged.
        String detailUrl = ApiXT.getXTUrl("oa.example", mUrlModule, "liucheng", detailId);
        KLog.d(detailUrl);
        OkHttpUtils.get().url(detailUrl)
                .addParams("token", JUtils.getToken(mContext))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            if (!TextUtils.isEmpty(response)) {
                                FlowModel model = GsonUtils.fromJson(response, FlowModel.class);
                                if (!EmptyUtil.isNullOrEmpty(model.getInfo())) {
                                    mFlowInfo = model.getInfo();
                                    mFlowAdapter.setInfoList(mFlowInfo);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
