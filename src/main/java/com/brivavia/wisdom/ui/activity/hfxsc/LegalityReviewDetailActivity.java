/*
 * Shows one legality review record fetched by id, with its status, three attachment lists,
 * approval opinions and approval flow, and lets the user approve, refuse or return it. onCreate
 * reads the extras, and initData decides from the "comeType" extra whether the bottom action bar
 * is shown and whether the pending-approval state is requested. The detail request always follows,
 * and only a successful detail response binds the views and then requests the flow. The state from
 * requestState is kept in mInfo and forwarded to the approval screens. Those screens are started
 * with request code 1, and when they report back, the state and detail are loaded again.
 */
package com.brivavia.wisdom.ui.activity.hfxsc;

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

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseDetailData;
import com.brivavia.wisdom.bean.base.BaseResponse;
import com.brivavia.wisdom.bean.base.BaseResponse2;
import com.brivavia.wisdom.bean.info.FlowInfo;
import com.brivavia.wisdom.bean.info.SignetAttachment;
import com.brivavia.wisdom.bean.info.StatusNewInfo;
import com.brivavia.wisdom.bean.model.CommentsModel;
import com.brivavia.wisdom.bean.model.FlowModel;
import com.brivavia.wisdom.cons.ApiXT;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.FlowAdapter;
import com.brivavia.wisdom.ui.adapter.doc.ApprovalOpinionAdapter;
import com.brivavia.wisdom.ui.adapter.fileList.SignetAttachmentAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.brivavia.wisdom.view.NoScrollListView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;
import java.util.Objects;

import okhttp3.Call;

public class LegalityReviewDetailActivity extends BaseActivity {

    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.detail_status_iv)
    ImageView detailStatusIv;
    @BindView(R.id.detail_status_tv)
    TextView detailStatusTv;
    @BindView(R.id.detail_apply_title_tv)
    TextView detailApplyTitleTv;
    @BindView(R.id.detail_apply_depart_tv)
    TextView detailApplyDepartTv;
    @BindView(R.id.detail_flow_rv)
    MaxRecyclerView detailFlowRv;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.base_accessory_ll)
    LinearLayout baseAccessoryLl;
    @BindView(R.id.accessory_list)
    NoScrollListView accessoryList;
    /**
     * Main attachment list (fujian); it is only assigned when the list is non-empty, so it keeps
     * its old value otherwise.
     */
    private List<SignetAttachment> attachments;
    private SignetAttachmentAdapter attachmentAdapter;
    /**
     * The report (fujian_1) and fix (fujian_2) attachment lists each get their own adapter, built
     * the same way as attachmentAdapter.
     */
    private SignetAttachmentAdapter attachmentReportAdapter;
    private SignetAttachmentAdapter attachmentFixAdapter;
    @BindView(R.id.detail_conclude_ll)
    LinearLayout detailConcludeLl;
    @BindView(R.id.base_approve_btn)
    Button baseApproveBtn;
    @BindView(R.id.detail_bottom_ll)
    LinearLayout detailBottomLl;
    @BindView(R.id.bottom_report_leave_btn)
    Button bottom_report_leave_btn;
    @BindView(R.id.detail_opinion_lv)
    NoScrollListView detailOpinionLv;
    //上报附件
    @BindView(R.id.accessory_report_list)
    NoScrollListView accessoryReportList;
    @BindView(R.id.llReportFile)
    LinearLayout llReportFile;
    @BindView(R.id.llFixFile)
    LinearLayout llFixFile;
    @BindView(R.id.accessory_fix_list)
    NoScrollListView accessoryFixList;

    /**
     * Set from each successful detail response and null before the first one, which is why
     * bindView checks it.
     */
    private LegalityReviewDetailModel mDetailInfo;
    private String detailId;
    /**
     * comeFrom picks the bottom-bar visibility and status styling and is changed to "result" after
     * an approval returns. mUrlModule is the module segment passed to ApiXT.getParamUrl for every
     * request and forwarded to child screens as "act".
     */
    private String comeFrom, mUrlModule;
    private List<FlowInfo> mFlowInfo;
    private FlowAdapter mAdapter;
    private List<CommentsModel> mOpinion;

    /**
     * Pending-approval state from requestState, forwarded as the "status" extra to the approve and
     * repulse screens; it stays null until that response arrives.
     */
    private StatusNewInfo mInfo;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_legality_review_detail);
        // ButterKnife.bind must run after setContentView so the @BindView fields resolve.
        // initConstant must run before initData, because initData switches on comeFrom.
        ButterKnife.bind(this);
        initConstant();
        initView();
        initData();
    }

    private void initConstant() {
        mContext = this;
        getSharedPreferences("info", MODE_PRIVATE);
        Intent intent = getIntent();
        // The three extras used by every request: "id" is the record id, "comeType" selects the
        // mode, and "act" names the module.
        detailId = intent.getStringExtra("id");
        comeFrom = intent.getStringExtra("comeType");
        mUrlModule = intent.getStringExtra("act");
    }

    private void initView() {
        headerTitle.setText(R.string.legality_review_detail);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        detailFlowRv.setNestedScrollingEnabled(false);
        detailFlowRv.setLayoutManager(manager);
        mAdapter = new FlowAdapter(this);
        detailFlowRv.setAdapter(mAdapter);
    }

    private void initData() {
        // Java throws NullPointerException on a switch over a null String, so callers must supply
        // the "comeType" extra.
        switch (comeFrom) {
            case "dolist":
                // The bar is shown at once for "dolist", but initStatus may hide it again once the
                // state response arrives.
                detailBottomLl.setVisibility(View.VISIBLE);
                requestState();
                break;
            case "list":
            default:
                detailBottomLl.setVisibility(View.GONE);
                break;
        }
        // The detail is requested in every mode, and for "dolist" it runs alongside the state
        // request with no ordering between the two responses.
        requestDetail();
    }

    /**
     * 请求文件详情信息
     */
    void requestDetail() {
        // Builds the detail URL from the module, the action "show" and the record id; the token is
        // added as a query parameter below.
        String urlStr = ApiXT.getParamUrl(mUrlModule, "show", detailId);
        KLog.d(urlStr);
        OkHttpUtils.get()
                .url(urlStr)
                .addParams("token", JUtils.getToken(mContext))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only shows a toast, so the views keep whatever they
                        // showed before.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            if (!TextUtils.isEmpty(response)) {
                                KLog.json(response);
                                // A TypeToken is needed because the response is a nested generic
                                // type, and Gson cannot recover those type arguments from a plain
                                // class.
                                BaseResponse2<BaseDetailData<LegalityReviewDetailModel>> detailResponse = GsonUtils.fromJson(response, new TypeToken<BaseResponse2<BaseDetailData<LegalityReviewDetailModel>>>() {
                                }.getType());
                                // When the success flag is false, nothing is bound and the flow is
                                // not requested.
                                if (detailResponse.isSuccess()) {
                                    mDetailInfo = detailResponse.getData().getInfo();
                                    mOpinion = detailResponse.getData().getOpinion();
                                    bindView();
                                    // The flow is loaded only after a successful detail, so the
                                    // flow list stays empty whenever the detail fails.
                                    requestFlow();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void bindView() {
        if (mDetailInfo != null) {
            // The formatted title and the department line are both filled from getAdduser.
            detailApplyTitleTv.setText(String.format(getResources().getString(R.string.legality_review_item_title), mDetailInfo.getAdduser()));
            detailApplyDepartTv.setText(mDetailInfo.getAdduser());
            initStatusTv();
            //常规控件
            tvTitle.setText(ToolUtils.getEmptyCheck(mDetailInfo.getTitle()));
            tvType.setText(ToolUtils.getEmptyCheck(mDetailInfo.getLeixing()));
            // The raw add time first goes through getEmptyCheck and is then formatted by TimeUtils
            // into "yyyy-MM-dd HH:mm".
            String timeDetail = ToolUtils.getEmptyCheck(mDetailInfo.getAddtime());
            tvTime.setText(TimeUtils.getTime2String(timeDetail, "yyyy-MM-dd HH:mm"));
            tvRemark.setText(ToolUtils.getEmptyCheck(mDetailInfo.getContent()));
            //附件
            if (EmptyUtil.isNullOrEmpty(mDetailInfo.getFujian())) {
                baseAccessoryLl.setVisibility(View.GONE);
            } else {
                baseAccessoryLl.setVisibility(View.VISIBLE);
                attachments = mDetailInfo.getFujian();
                KLog.d("附件", attachments.size());
                attachmentAdapter = new SignetAttachmentAdapter(mContext, attachments);
                attachmentAdapter.setmOnItemClickListener((view, bean, position) -> {
                    // A click opens the file through JFileUtils only when
                    // ToolUtils.isFastClickAction returns true; all three lists pass the same
                    // argument.
                    if (ToolUtils.isFastClickAction(2011)) {
                        JFileUtils.showFile(mContext, bean.getPath(), bean.getTitle());
                    }
                });
                accessoryList.setAdapter(attachmentAdapter);
                attachmentAdapter.notifyDataSetChanged();
            }
            //上报附件
            if (EmptyUtil.isNullOrEmpty(mDetailInfo.getFujian_1())) {
                llReportFile.setVisibility(View.GONE);
            } else {
                llReportFile.setVisibility(View.VISIBLE);
                attachmentReportAdapter = new SignetAttachmentAdapter(mContext, mDetailInfo.getFujian_1());
                attachmentReportAdapter.setmOnItemClickListener((view, bean, position) -> {
                    if (ToolUtils.isFastClickAction(2011)) {
                        JFileUtils.showFile(mContext, bean.getPath(), bean.getTitle());
                    }
                });
                accessoryReportList.setAdapter(attachmentReportAdapter);
                attachmentReportAdapter.notifyDataSetChanged();
            }
            //整改附件
            if (EmptyUtil.isNullOrEmpty(mDetailInfo.getFujian_2())) {
                llFixFile.setVisibility(View.GONE);
            } else {
                llFixFile.setVisibility(View.VISIBLE);
                attachmentFixAdapter = new SignetAttachmentAdapter(mContext, mDetailInfo.getFujian_2());
                attachmentFixAdapter.setmOnItemClickListener((view, bean, position) -> {
                    if (ToolUtils.isFastClickAction(2011)) {
                        JFileUtils.showFile(mContext, bean.getPath(), bean.getTitle());
                    }
                });
                accessoryFixList.setAdapter(attachmentFixAdapter);
                attachmentFixAdapter.notifyDataSetChanged();
            }
            // This local mAdapter shadows the FlowAdapter field, which is left untouched. With no
            // opinions, the list keeps whatever adapter it already had.
            if (!EmptyUtil.isNullOrEmpty(mOpinion)) {
                ApprovalOpinionAdapter mAdapter = new ApprovalOpinionAdapter(mContext, mOpinion);
                detailOpinionLv.setAdapter(mAdapter);
            }
        }
    }

    private void initStatusTv() {
        // For "dolist", the status is a fixed orange text with no icon. Other modes decide from
        // banjie and is_tui: banjie "1" with is_tui "0" means concluded, banjie "1" with is_tui
        // "1" means not passed, and anything else, such as banjie "0", means in process.
        switch (comeFrom) {
            case "dolist":
                detailStatusTv.setText(getResources().getString(R.string.base_status));
                detailStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.item_orange));
                detailStatusIv.setVisibility(View.GONE);
                break;
            case "list":
                // the list view shows the status icon without animation
                if ("1".equals(mDetailInfo.getBanjie()) && "0".equals(mDetailInfo.getIs_tui())) {
                    detailStatusTv.setText(getResources().getString(R.string.base_item_conclude));
                    detailStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.item_gray));
                    detailStatusIv.setVisibility(View.VISIBLE);
                    detailStatusIv.setImageResource(R.mipmap.ic_detail_conclude);
                } else if ("1".equals(mDetailInfo.getBanjie()) && "1".equals(mDetailInfo.getIs_tui())) {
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
            default:
                // The default branch also covers "result", which onActivityResult sets, so after
                // an approval the concluded or refused icon plays the anim_scale animation.
                if ("1".equals(mDetailInfo.getBanjie()) && "0".equals(mDetailInfo.getIs_tui())) {
                    detailStatusTv.setText(getResources().getString(R.string.base_item_conclude));
                    detailStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.item_gray));
                    detailStatusIv.setVisibility(View.VISIBLE);
                    detailStatusIv.setImageResource(R.mipmap.ic_detail_conclude);
                    Animation concludeAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_scale);
                    detailStatusIv.startAnimation(concludeAnimation);

                } else if ("1".equals(mDetailInfo.getBanjie()) && "1".equals(mDetailInfo.getIs_tui())) {
                    detailStatusTv.setText(getResources().getString(R.string.base_item_no_pass));
                    detailStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.item_black));
                    detailStatusIv.setVisibility(View.VISIBLE);
                    detailStatusIv.setImageResource(R.mipmap.ic_detail_refuse);
                    Animation refuseAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_scale);
                    detailStatusIv.startAnimation(refuseAnimation);
                } else {
                    detailStatusTv.setText(getResources().getString(R.string.base_item_process));
                    detailStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.item_green));
                    detailStatusIv.setVisibility(View.GONE);
                }
                break;
        }
    }

    private void requestFlow() {
        // The same URL builder with the action "liucheng" returns the approval flow steps for this
        // record.
        String urlStr = ApiXT.getParamUrl(mUrlModule, "liucheng", detailId);
        KLog.d(urlStr);
        OkHttpUtils.get()
                .url(urlStr)
                .addParams("token", JUtils.getToken(mContext))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        KLog.d("");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            if (!TextUtils.isEmpty(response)) {
                                KLog.json(response);
                                // This uses the project's own GsonUtils, not the blankj one used
                                // for the detail and state responses.
                                FlowModel model = com.brivavia.wisdom.utils.GsonUtils.fromJson(response, FlowModel.class);
                                // An empty or missing flow list leaves the adapter's current
                                // content in place.
                                if (!EmptyUtil.isNullOrEmpty(model.getInfo())) {
                                    mFlowInfo = model.getInfo();
                                    // Before the list reaches FlowAdapter, each entry's showorder
                                    // is copied into tagname and its title into username.
                                    for (FlowInfo flowInfo : model.getInfo()) {
                                        flowInfo.setTagname(flowInfo.getShoworder());
                                        flowInfo.setUsername(flowInfo.getTitle());
                                    }
                                    mAdapter.setInfoList(mFlowInfo);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void requestState() {
        // Requests the current approval state using the action "shenpido" and an extra "show"
        // segment after the id.
        String urlStr = ApiXT.getParamUrl(mUrlModule, "shenpido", detailId, "show");
        KLog.d(urlStr);
        OkHttpUtils.get()
                .url(urlStr)
                .addParams("token", JUtils.getToken(mContext))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        KLog.d("");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            if (!TextUtils.isEmpty(response)) {
                                KLog.json(response);
                                // Unlike the detail request, no success flag is checked here. If
                                // getData returns null, the setter calls below throw, the
                                // exception is caught, and initStatus is skipped.
                                BaseResponse<StatusNewInfo> response1 = GsonUtils.fromJson(response, new TypeToken<BaseResponse<StatusNewInfo>>() {
                                }.getType());
                                mInfo = response1.getData();
                                // The tag and totag are copied into the ret fields before mInfo is
                                // forwarded to the approval screens.
                                mInfo.setRetTag(mInfo.getTag());
                                mInfo.setRetTotag(mInfo.getTotag());
                                initStatus();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initStatus() {
        // A non-empty tag means the user can act, so the bottom bar is shown. An empty tag hides
        // the bar again, even though "dolist" made it visible in initData.
        if (!EmptyUtil.isNullOrEmpty(mInfo.getTag())) {
            detailConcludeLl.setVisibility(View.GONE);
            detailBottomLl.setVisibility(View.VISIBLE);
            // Only tag "4" also shows the extra button, relabelled "退回" (return), which opens the
            // repulse screen with type "3".
            if ("4".equals(mInfo.getTag())) {
                bottom_report_leave_btn.setText("退回");
                bottom_report_leave_btn.setVisibility(View.VISIBLE);
            } else {
                bottom_report_leave_btn.setVisibility(View.GONE);

            }
        } else {
            detailConcludeLl.setVisibility(View.GONE);
            detailBottomLl.setVisibility(View.GONE);
        }
    }

    /**
     * These are the ids ButterKnife wires to this handler. The agree and repulse ids are only
     * referenced here, not bound as fields.
     */
    @OnClick({R.id.header_back, R.id.bottom_report_leave_btn, R.id.bottom_approve_agree, R.id.bottom_approve_repulse, R.id.base_approve_btn})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.base_approve_btn:
                ToolUtils.isFastClick();
                break;
            case R.id.header_back:
                finish();
                break;
            case R.id.bottom_report_leave_btn:
                // Each launch is gated by ToolUtils.isFastClick, so the screen opens only when it
                // returns true.
                if (ToolUtils.isFastClick()) {
                    // Return, agree and refuse all start a child screen with request code 1 and
                    // the same id, module and status. They differ only in the target class and the
                    // "type" extra ("3", "1" and "2").
                    Intent intent = new Intent(mContext, LegalityReviewRepulseApproveActivity.class);
                    intent.putExtra("status", mInfo);//退回
                    intent.putExtra("id", detailId);
                    intent.putExtra("type", "3");
                    intent.putExtra("act", mUrlModule);
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.bottom_approve_agree:
                if (ToolUtils.isFastClick()) {
                    Intent intent = new Intent(mContext, LegalityReviewApproveActivity.class);
                    intent.putExtra("status", mInfo);//同意
                    intent.putExtra("id", detailId);
                    intent.putExtra("type", "1");
                    intent.putExtra("act", mUrlModule);
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.bottom_approve_repulse:
                if (ToolUtils.isFastClick()) {
                    Intent intent = new Intent(mContext, LegalityReviewRepulseApproveActivity.class);
                    intent.putExtra("status", mInfo);//拒绝
                    intent.putExtra("id", detailId);
                    intent.putExtra("type", "2");
                    intent.putExtra("act", mUrlModule);
                    startActivityForResult(intent, 1);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 3 is handled. requireNonNull throws if the child
        // finishes without a data Intent, and a missing "result" reads as 100, so nothing is
        // refreshed.
        if (requestCode == 1 && resultCode == 3) {
            int result = Objects.requireNonNull(data).getIntExtra("result", 100);
            if (result == 101) {
                // requestState is asynchronous, so comeFrom is already "result" by the time the
                // detail response reaches initStatusTv, which then takes the animated default
                // branch.
                requestState();
                comeFrom = "result";
                requestDetail();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
