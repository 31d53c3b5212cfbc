/*
 * Shows one major-adjustment request and lets an approver agree or reject it. onCreate binds
 * views, reads user and request ids from preferences and the intent, and loads the detail.
 * onResume reloads both the detail (getInfo) and the next flow actions (getNextTea), so the screen
 * refreshes whenever it comes back. The detail response fills the header, status, before/after
 * titles, opinions and timeline. The flow response, through checkFlowAction, decides whether the
 * bottom agree/reject bar is visible. Agree and reject open separate screens with request code
 * 1000. A successful result reloads both requests and can mark the flow passed in the shared
 * StateViewModel.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.adjust;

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
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.info.FlowInfo;
import com.brivavia.wisdom.bean.model.CommentsModel;
import com.brivavia.wisdom.bean.model.FlowActionModel;
import com.brivavia.wisdom.bean.model.MajorDetailModel;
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

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 专业调整的详情页面
 */
public class AdjustMajorDetailActivity extends BaseActivity {
    @BindView(R.id.header_title)
    TextView headerTitle;

    @BindView(R.id.detail_title_tv)
    TextView detailTitleTv;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.detail_depart_tv)
    TextView detailDepartTv;
    @BindView(R.id.detail_status_iv)
    ImageView ivStatus;
    @BindView(R.id.detail_status_tv)
    TextView detailStatusTv;
    @BindView(R.id.tvIdCardNo)
    TextView tvIdCardNo;
    @BindView(R.id.tvApplyTime)
    TextView tvApplyTime;

    @BindView(R.id.tvBefore)
    TextView tvBefore;
    @BindView(R.id.tvAfter)
    TextView tvAfter;
    @BindView(R.id.tvReason)
    TextView tvReason;

    @BindView(R.id.detail_flow_rv)
    MaxRecyclerView detailFlowRv;
    @BindView(R.id.detail_opinion_lv)
    NoScrollListView detailOpinionLv;
    @BindView(R.id.detail_accessory_ll)
    LinearLayout llFileList;

    @BindView(R.id.detail_bottom_ll)
    LinearLayout detailBottomLl;
    @BindView(R.id.detail_conclude_ll)
    LinearLayout detailConcludeLl;

    @BindView(R.id.base_approve_btn)
    Button baseApproveBtn;

    /**
     * The activity itself, used as the context for preferences, intents and adapters.
     */
    private Context mContext;
    private ATTShowAdapter attachmentAdapter;
    /**
     * Both come from the "info" preferences; userId is the one put into the request URLs.
     */
    private String uid, userId;
    private String mUrlModule;
    /**
     * Request id from the intent extra "id". It is sent to getInfo and getNextTea and passed on to
     * the agree and reject screens.
     */
    private String detailId;
    private FlowStudentAdapter mFlowAdapter;
    private MajorDetailModel mInfo;
    /**
     * Id of the first flow action returned by getNextTea, sent as "step" to the reject screen. It
     * is null when no actions came back.
     */
    private String mNextStepId;
    private List<CommentsModel> mOpinion;
    private List<FlowInfo> mFlowInfo;
    /**
     * Null until requestFlow receives actions, so the bottom bar starts hidden.
     */
    private List<FlowActionModel> flowActionModels;
    /**
     * Intent extra "comeType". The value "0" always hides the bottom bar in checkFlowAction.
     */
    private String comeFrom;
    /**
     * Holds the flowPassed flag, which keeps the bar hidden once an approval result reports the
     * flow finished.
     */
    private StateViewModel stateViewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adjust_major_detail);
        // Binding must come before initView, because initView and checkFlowAction use the bound
        // views.
        ButterKnife.bind(this);
        // initConstant runs before initView because checkFlowAction reads stateViewModel, which is
        // created there.
        initConstant();
        initView();
        requestDetail();
    }

    private void initConstant() {
        mContext = AdjustMajorDetailActivity.this;
        SharedPreferences share = mContext.getSharedPreferences("info", Activity.MODE_PRIVATE);
        uid = share.getString("uid", "");
        userId = share.getString("id", "");

        Intent intent = getIntent();
        detailId = intent.getStringExtra("id");
        comeFrom = intent.getStringExtra("comeType");
        mUrlModule = intent.getStringExtra("url_act");

        //获取共享view
        stateViewModel = new ViewModelProvider(this).get(StateViewModel.class);
    }

    private void initView() {
        headerTitle.setText(R.string.adjust_major_detail_title);
        // Vertical scrolling is turned off and nested scrolling disabled, so the flow list does
        // not scroll on its own inside the page.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        detailFlowRv.setNestedScrollingEnabled(false);
        detailFlowRv.setLayoutManager(linearLayoutManager);
        mFlowAdapter = new FlowStudentAdapter(this);
        detailFlowRv.setAdapter(mFlowAdapter);
        // flowActionModels is still null here, so this call hides the bar until requestFlow
        // answers.
        checkFlowAction();
    }

    /**
     * The rules run in order and later ones override earlier ones. The bar shows only when actions
     * exist, comeFrom is not "0" and the flow is not passed. For example, actions present and
     * comeFrom "1" but flowPassed true ends as GONE.
     */
    private void checkFlowAction() {
        detailBottomLl.setVisibility(View.GONE);
        if (!EmptyUtil.isNullOrEmpty(flowActionModels)) detailBottomLl.setVisibility(View.VISIBLE);
        if ("0".equals(comeFrom)) detailBottomLl.setVisibility(View.GONE);
        if (stateViewModel.isFlowPassed()) detailBottomLl.setVisibility(View.GONE);
    }

    private void initData() {
        // Any exception stops the remaining steps and is only printed, so views after the failing
        // step keep their earlier text.
        try {
            if (mInfo != null) {
                // Both the title argument and detailDepartTv use getXm.
                detailTitleTv.setText(getString(R.string.adjust_major_title, mInfo.getXm()));
                detailDepartTv.setText(mInfo.getXm());

                // Pstate "1" shows concluded and "2" shows not passed, each with an icon. Any
                // other value shows in process and leaves ivStatus visibility unchanged.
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

                tvName.setText(mInfo.getXm());
                tvIdCardNo.setText("");

                tvApplyTime.setText(mInfo.getAddtimeStr());
                tvReason.setText(mInfo.getReason());

                // The timeline starts with an entry for the application itself: result "99", the
                // apply time and the applicant name. The approval records follow it.
                List<ShenheModel> shenheModelList = new ArrayList<>();
                //申请
                ShenheModel shenheModel = new ShenheModel();
                shenheModel.setResult("99");
                shenheModel.setAddtime(mInfo.getAddtime());
                shenheModel.setRealname(mInfo.getXm());
                shenheModelList.add(shenheModel);

                // Without shenhe records the timeline holds only the application entry, and the
                // opinion list keeps whatever adapter it had before.
                if (!EmptyUtil.isNullOrEmpty(mInfo.getShenhe())) {
                    ApprovalOpinionAdapter adapter = new ApprovalOpinionAdapter(mContext, ToolUtils.transShenhe2Comment(mInfo.getShenhe()));
                    detailOpinionLv.setAdapter(adapter);
                    shenheModelList.addAll(mInfo.getShenhe());
                }
                //审批流程中具体的审批内容
                mFlowAdapter.setInfoList(shenheModelList);
                // Before and after come from academic_info and academic_info2. If either is null,
                // the exception skips the rest.
                tvBefore.setText(mInfo.getAcademic_info().getTitle());
                tvAfter.setText(mInfo.getAcademic_info2().getTitle());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前详情
     */
    void requestDetail() {
        // Module "major", action "getInfo", plus user id and request id.
        String url = ApiWelcome.getParamUrlTeacher("major", "getInfo", userId, detailId);
        KLog.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure only shows a toast, and mInfo keeps its previous value.
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // An empty body is ignored. If the parsed data is null, mInfo becomes null and
                    // initData changes nothing.
                    if (!TextUtils.isEmpty(response)) {
                        KLog.json(response);
                        BaseApproveModel<MajorDetailModel> info = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<MajorDetailModel>>() {
                        }.getType());
                        mInfo = info.getData();
                        initData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs after onCreate, so the first display triggers requestDetail from both. It
        // runs again on each return from the agree or reject screen.
        requestDetail();
        requestFlow();
    }

    @OnClick({R.id.header_back, R.id.bottom_approve_agree, R.id.bottom_approve_repulse,
            R.id.bottom_report_leave_btn, R.id.base_approve_btn})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.bottom_approve_agree:
                // The screen opens only when ToolUtils.isFastClick returns true.
                if (ToolUtils.isFastClick()) {
                    Intent intent = new Intent(mContext, AgreeApproveActivity.class);
                    intent.putExtra("id", detailId);
                    // Agree sends type "1" and reject sends type "2", both with act "major".
                    // Reject also sends mNextStepId, which may be null.
                    intent.putExtra("type", "1");
                    intent.putExtra("act", "major");
                    startActivityForResult(intent, 1000);
                }
                break;
            case R.id.bottom_approve_repulse:
                if (ToolUtils.isFastClick()) {
                    Intent intent = new Intent(mContext, RepulseApproveActivity.class);
                    intent.putExtra("id", detailId);
                    intent.putExtra("type", "2");
                    intent.putExtra("act", "major");
                    intent.putExtra("step", mNextStepId);
                    startActivityForResult(intent, 1000);
                }
                break;
            case R.id.bottom_report_leave_btn:
                ToolUtils.isFastClick();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 1000 is handled; every other result is ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == 1000) {
                    requestDetail();
                    requestFlow();
                    // data may be null. A true "flowFinish" sets the shared flag, so later
                    // checkFlowAction calls keep the bar hidden even if getNextTea still returns
                    // actions.
                    if (!EmptyUtil.isNullOrEmpty(data) && data.getBooleanExtra("flowFinish", false)) {
                        stateViewModel.setFlowPassed(true);
                        detailBottomLl.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    /**
     * 从服务器端获取流程节点。
     */
    private void requestFlow() {
        // Same user and request ids as getInfo, with action "getNextTea".
        String url = ApiWelcome.getParamUrlTeacher("major", "getNextTea", userId, detailId);
        KLog.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    if (!TextUtils.isEmpty(response)) {
                        KLog.json(response);
                        BaseApproveModel<List<FlowActionModel>> info = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<List<FlowActionModel>>>() {
                        }.getType());

                        // Null or empty data clears flowActionModels and mNextStepId, and
                        // checkFlowAction then hides the bar.
                        if (!EmptyUtil.isNullOrEmpty(info.getData())) {
                            flowActionModels = info.getData();
                            // Only the first action's id is kept as the next step id.
                            mNextStepId = info.getData().get(0).getId();
                        } else {
                            flowActionModels = null;
                            mNextStepId = null;
                        }
                        // Visibility is recomputed after every non-empty response, using the new
                        // actions together with comeFrom and flowPassed.
                        checkFlowAction();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }
}
