/*
 * Shows one social-event application and lets the signed-in user approve or reject it. onCreate
 * binds the views, reads the user ids from the "info" preferences and the record id and comeType
 * from the intent, then sets up the flow and attachment lists. Each onResume fires two separate
 * GET requests: requestDetail parses the record into mInfo and renders it through initData, while
 * requestFlow stores the first next-step id in mNextStepId and re-evaluates the approve bar
 * through checkFlowAction. The agree and reject buttons open their screens with request code 1000.
 * An OK result repeats both requests, and a flowFinish flag is kept in the shared StateViewModel
 * so the bar stays hidden.
 */
package com.brivavia.wisdom.ui.activity.sthd.socialEvent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.info.ATTInfo;
import com.brivavia.wisdom.bean.info.Depart;
import com.brivavia.wisdom.bean.model.CulturalEventDetailModel;
import com.brivavia.wisdom.bean.model.ShenheModel;
import com.brivavia.wisdom.cons.ApiWelcome;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.student.studentStatus.AgreeApproveActivity;
import com.brivavia.wisdom.ui.activity.student.studentStatus.RepulseApproveActivity;
import com.brivavia.wisdom.ui.activity.student.studentStatus.StateViewModel;
import com.brivavia.wisdom.ui.adapter.FlowStudentAdapter;
import com.brivavia.wisdom.ui.adapter.attachment.ATTShowAdapter;
import com.brivavia.wisdom.ui.adapter.doc.ApprovalOpinionAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.brivavia.wisdom.view.NoScrollListView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * View fields are filled by ButterKnife.bind in onCreate and are null before that call.
 */
public class SocialEventDetailActivity extends BaseActivity {

    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.detail_bottom_ll)
    LinearLayout detailBottomLl;
    @BindView(R.id.detail_conclude_ll)
    LinearLayout detailConcludeLl;
    @BindView(R.id.base_approve_btn)
    Button baseApproveBtn;
    @BindView(R.id.detail_title_tv)
    TextView detailTitleTv;
    @BindView(R.id.detail_depart_tv)
    TextView detailDepartTv;
    @BindView(R.id.detail_status_tv)
    TextView detailStatusTv;

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.tvOrg)
    TextView tvOrg;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvJoin)
    TextView tvJoin;
    @BindView(R.id.tvJoinCount)
    TextView tvJoinCount;

    @BindView(R.id.detail_accessory_ll)
    LinearLayout llFileList;
    @BindView(R.id.detail_status_iv)
    ImageView ivStatus;
    @BindView(R.id.detail_opinion_lv)
    NoScrollListView detailOpinionLv;
    @BindView(R.id.detail_flow_rv)
    MaxRecyclerView detailFlowRv;
    @BindView(R.id.detail_accessory_lv)
    NoScrollListView detailAccessoryLv;

    @BindView(R.id.llFlowContent)
    LinearLayout llFlowContent;

    private Context mContext;
    private String uid;
    /**
     * Sent with detailId in both request URLs; it is an empty string when the preference key "id"
     * is absent.
     */
    private String userId;
    /**
     * Record id from the intent extra "id"; it is sent to both requests and forwarded as "id" to
     * the agree and reject screens.
     */
    private String detailId;
    /**
     * Intent extra "comeType"; the value "0" hides the approve bar whatever mNextStepId holds.
     */
    private String comeFrom;
    private FlowStudentAdapter mFlowAdapter;
    private ATTShowAdapter attachmentAdapter;
    /**
     * Null until a requestFlow response carries a non-empty list; it decides whether the approve
     * bar can show and is forwarded as "step".
     */
    private String mNextStepId;

    private StateViewModel stateViewModel;
    private List<Depart> flowList;
    /**
     * Last parsed detail; initData returns early while it is null, so nothing is rendered before
     * the first successful response.
     */
    private CulturalEventDetailModel mInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView so the bound ids exist. initConstant must
        // precede initView because checkFlowAction reads comeFrom and stateViewModel.
        setContentView(R.layout.activity_cultural_event_detail);
        ButterKnife.bind(this);
        initConstant();
        initView();
    }

    private void initConstant() {
        mContext = this;
        // Missing preference keys fall back to empty strings rather than null.
        SharedPreferences sharedPreferences = getSharedPreferences("info", MODE_PRIVATE);
        uid = sharedPreferences.getString("uid", ""); // 当前登录用户的用户ID
        userId = sharedPreferences.getString("id", ""); // 当前登录用户ID

        Intent intent = getIntent();
        detailId = intent.getStringExtra("id");
        comeFrom = intent.getStringExtra("comeType");

        // Scoped to this activity, so the flowPassed flag outlives a configuration change but not
        // the activity.
        stateViewModel = new ViewModelProvider(this).get(StateViewModel.class);//用于存放页面碎片共享数据
    }

    private void initView() {
        headerTitle.setText(R.string.social_event_apply_detail_title);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Nested scrolling is off so the flow list moves with its scrolling parent instead of
        // scrolling on its own.
        detailFlowRv.setNestedScrollingEnabled(false);
        detailFlowRv.setLayoutManager(layoutManager);
        mFlowAdapter = new FlowStudentAdapter(this);
        detailFlowRv.setAdapter(mFlowAdapter);

        attachmentAdapter = new ATTShowAdapter(mContext);
        detailAccessoryLv.setAdapter(attachmentAdapter);

        // At this point mNextStepId is still null, so this call leaves the approve bar hidden
        // until requestFlow returns a step.
        checkFlowAction();
    }

    /**
     * Later rules override earlier ones, so the bar shows only when mNextStepId is non-empty,
     * comeFrom is not "0" and the flow is not marked passed. For example, step "5" with comeType
     * "1" shows it, and the same step with comeType "0" hides it.
     */
    private void checkFlowAction() {
        detailBottomLl.setVisibility(View.GONE);

        if (!EmptyUtil.isNullOrEmpty(mNextStepId)) {
            detailBottomLl.setVisibility(View.VISIBLE);
        }

        if ("0".equals(comeFrom)) {
            detailBottomLl.setVisibility(View.GONE);
        }

        if (stateViewModel.isFlowPassed()) {
            detailBottomLl.setVisibility(View.GONE);
        }
    }

    /**
     * The whole body sits inside one try block, so an exception partway through prints a trace and
     * leaves the later views as they were.
     */
    private void initData() {
        try {
            if (mInfo == null) return;

            // The header and the depart line both show getXm, falling back to the literal "无" when
            // it is null or empty.
            detailTitleTv.setText(getString(R.string.social_event_apply_detail_add_title, EmptyUtil.isNullOrEmpty(mInfo.getXm())?"无":mInfo.getXm()));//社会活动申请
            detailDepartTv.setText(!EmptyUtil.isNullOrEmpty(mInfo.getXm())?mInfo.getXm():"无");

            tvName.setText(mInfo.getTitle());
            tvLocation.setText(mInfo.getAddr());
            tvOrg.setText(mInfo.getDanwei());
            tvContent.setText(mInfo.getContent());
            tvStartTime.setText(mInfo.getStart());
            tvEndTime.setText(mInfo.getEnd());
            tvJoin.setText(mInfo.getDuixiang());
            tvJoinCount.setText(mInfo.getRenshu());

            // pstate "1" shows the conclude text in gray with its icon, "2" shows the no-pass text
            // in black with the refuse icon, and any other value, including null, shows the
            // process text in green.
            if ("1".equals(mInfo.getPstate())) {
                detailStatusTv.setText(R.string.base_item_conclude);
                detailStatusTv.setTextColor(ColorUtils.getColor(R.color.item_gray));
                ivStatus.setImageResource(R.mipmap.ic_detail_conclude);
                ivStatus.setVisibility(View.VISIBLE);
            } else if ("2".equals(mInfo.getPstate())) {
                detailStatusTv.setText(R.string.base_item_no_pass);
                detailStatusTv.setTextColor(ColorUtils.getColor(R.color.item_black));
                ivStatus.setImageResource(R.mipmap.ic_detail_refuse);
                ivStatus.setVisibility(View.VISIBLE);
            } else {
                detailStatusTv.setText(R.string.base_item_process);
                detailStatusTv.setTextColor(ColorUtils.getColor(R.color.item_green));
            }

            // The flow list always begins with a synthetic entry built from the application's
            // addtime and getXm and marked with result "99", followed by the server's shenhe
            // entries. With two shenhe records, the list has three rows.
            List<ShenheModel> shenheModelList = new ArrayList<>();
            ShenheModel startModel = new ShenheModel();
            startModel.setResult("99");
            startModel.setAddtime(mInfo.getAddtime());
            startModel.setRealname(mInfo.getXm());
            shenheModelList.add(startModel);
            // The opinion list gets a new adapter only when shenhe entries exist; otherwise it
            // keeps whatever adapter it had.
            if (!EmptyUtil.isNullOrEmpty(mInfo.getShenhe())) {
                ApprovalOpinionAdapter approvalAdapter = new ApprovalOpinionAdapter(mContext, ToolUtils.transShenhe2Comment(mInfo.getShenhe()));
                detailOpinionLv.setAdapter(approvalAdapter);
                shenheModelList.addAll(mInfo.getShenhe());
            }

            llFlowContent.setVisibility(View.VISIBLE);
            mFlowAdapter.setInfoList(shenheModelList);

            // Exactly one attachment row is always built from getAttach, whose file name becomes
            // the row's title.
            List<ATTInfo> attInfoList = new ArrayList<>();
            ATTInfo attInfo = new ATTInfo();
            attInfo.setAddr(mInfo.getAttach());
            attInfo.setTitle(FileUtils.getFileName(mInfo.getAttach()));
            attInfoList.add(attInfo);
            attachmentAdapter.setAttachments(attInfoList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求详情信息
     */
    void requestDetail() {
        // Same URL builder as requestFlow, differing only in the method name "getInfo".
        String url = ApiWelcome.getParamUrlTeacher("org-social", "getInfo", userId, detailId);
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
                        // The callback touches views directly, relying on OkHttpUtils to deliver
                        // results on the main thread. An empty body is ignored. Malformed JSON is
                        // caught, printed and reported, leaving the current views as they are.
                        try {
                            if (!TextUtils.isEmpty(response)) {
                                KLog.json(response);
                                // The anonymous TypeToken subclass keeps the full generic type so
                                // Gson can build the nested CulturalEventDetailModel.
                                Type type = new TypeToken<BaseApproveModel<CulturalEventDetailModel>>() {
                                }.getType();
                                BaseApproveModel<CulturalEventDetailModel> baseModel = GsonUtils.fromJson(response, type);
                                // A response with null data sets mInfo to null, so the following
                                // initData call does nothing.
                                mInfo = baseModel.getData();
                                initData();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Agree and reject both open their screen only when ToolUtils.isFastClick returns true. They
     * send the same extras except "type" ("1" for agree, "2" for reject), and both use request
     * code 1000, which onActivityResult handles.
     */
    @OnClick({R.id.header_back, R.id.bottom_approve_repulse, R.id.bottom_approve_agree, R.id.bottom_report_leave_btn, R.id.base_approve_btn})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.header_back: //返回
                finish();
                break;
            case R.id.bottom_report_leave_btn://上报
                if (ToolUtils.isFastClick()) {
                }
                break;
            case R.id.bottom_approve_repulse://不同意
                if (ToolUtils.isFastClick()) {
                    Intent intent = new Intent(mContext, RepulseApproveActivity.class);
                    intent.putExtra("id", detailId);
                    intent.putExtra("type", "2");
                    intent.putExtra("act", "org-social");
                    // This is null when requestFlow has not yet produced a step.
                    intent.putExtra("step", mNextStepId);
                    startActivityForResult(intent, 1000);
                }
                break;
            case R.id.bottom_approve_agree://同意
                if (ToolUtils.isFastClick()) {
                    Intent intent = new Intent(mContext, AgreeApproveActivity.class);
                    intent.putExtra("id", detailId);
                    intent.putExtra("type", "1");
                    intent.putExtra("act", "org-social");
                    intent.putExtra("step", mNextStepId);
                    startActivityForResult(intent, 1000);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, including returns from other screens. They do not
        // depend on each other, so either response may arrive first.
        requestDetail();
        requestFlow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or other non-OK results change nothing.
        if (resultCode != Activity.RESULT_OK) return;

        if (requestCode == 1000) {
            requestDetail();
            requestFlow();

            // Keeping the flag in the ViewModel means a later checkFlowAction, such as after
            // requestFlow returns another step, still hides the bar.
            if (!EmptyUtil.isNullOrEmpty(data) && data.getBooleanExtra("flowFinish", false)) {
                stateViewModel.setFlowPassed(true);//通过页面碎片共享数据，标识流程已经走完
                detailBottomLl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 请求下一步流程审批人
     */
    private void requestFlow() {
        // Asks for the next approval step of this record, using the same user and record ids as
        // requestDetail.
        String url = ApiWelcome.getParamUrlTeacher("org-social", "getNextTea", userId, detailId);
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
                            if (!TextUtils.isEmpty(response)) {
                                KLog.json(response);
                                Type type = new TypeToken<BaseApproveModel<List<Depart>>>() {
                                }.getType();
                                BaseApproveModel<List<Depart>> baseModel = GsonUtils.fromJson(response, type);
                                // Only the first Depart's id is used. A null or empty list leaves
                                // mNextStepId and the bar as they were.
                                if (!EmptyUtil.isNullOrEmpty(baseModel.getData())) {
                                    mNextStepId = baseModel.getData().get(0).getId();
                                    checkFlowAction();
                                }
                            }
                        } catch (Exception e) {
                            // Parse failures here are only printed, unlike requestDetail, which
                            // also shows a toast.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
