/*
 * Shows one record fetched by its id, with its status, an approval-flow timeline, reviewer
 * opinions and one attachment, and lets the current user agree or reject it. onCreate reads the
 * saved user and the intent extras, then sets up the adapters and hides the action bar. Every
 * onResume calls requestDetail and requestFlow. The detail response is parsed into mInfo and drawn
 * by initData, while the flow response stores the next step id in mNextStepId and re-runs
 * checkFlowAction. Agree and reject open other screens under request code 1000, and an OK result
 * from them reloads both requests and may mark the flow as passed in StateViewModel.
 */
package com.brivavia.wisdom.ui.activity.zoudu;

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
import com.brivavia.wisdom.bean.model.ClubDetailModel;
import com.brivavia.wisdom.bean.model.ShenheModel;
import com.brivavia.wisdom.cons.ApiWelcome;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.student.studentStatus.AgreeApproveActivity;
import com.brivavia.wisdom.ui.activity.student.studentStatus.RepulseApproveActivity;
import com.brivavia.wisdom.ui.activity.student.studentStatus.StateViewModel;
import com.brivavia.wisdom.ui.activity.yjsy.TypeList;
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

@Deprecated
public class ExternalDetailActivity extends BaseActivity {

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
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvDuration)
    TextView tvDuration;
    @BindView(R.id.tvParentPhone)
    TextView tvParentPhone;
    @BindView(R.id.tvContent)
    TextView tvContent;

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

    private Context mContext;
    private String uid;
    private String userId;
    /**
     * Record id from the "id" extra; it is appended to the detail request, sent with the flow
     * request and passed on to the agree and reject screens.
     */
    private String detailId;
    /**
     * Value of the "comeType" extra; "0" keeps the action bar hidden in checkFlowAction whatever
     * the flow state.
     */
    private String comeFrom;

    /**
     * Last parsed detail; an empty response leaves the previous value in place.
     */
    private ClubDetailModel mInfo;
    private FlowStudentAdapter mFlowAdapter;
    private ATTShowAdapter attachmentAdapter;
    private List<Depart> flowList;

    /**
     * Id of the first entry returned by requestFlow; it stays null until a non-empty list arrives
     * and is sent as "step" to the agree and reject screens.
     */
    private String mNextStepId;

    /**
     * Obtained through ViewModelProvider, so its flow-passed flag survives configuration changes
     * such as rotation and keeps the action bar hidden after a finished approval.
     */
    private StateViewModel stateViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_external_detail);
        ButterKnife.bind(this);

        // initConstant must run first because checkFlowAction, called from initView, reads
        // stateViewModel, which is only created there.
        initConstant();
        initView();
    }

    private void initConstant() {
        mContext = this;
        // Both values default to an empty string when the "info" preferences lack them; userId is
        // later sent with the flow request.
        SharedPreferences preferences = getSharedPreferences("info", MODE_PRIVATE);
        uid = preferences.getString("uid", "");
        userId = preferences.getString("id", "");
        Intent intent = getIntent();
        detailId = intent.getStringExtra("id");
        comeFrom = intent.getStringExtra("comeType");

        stateViewModel = new ViewModelProvider(this).get(StateViewModel.class);
    }

    private void initView() {
        headerTitle.setText("走读详情");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        detailFlowRv.setNestedScrollingEnabled(false);
        detailFlowRv.setLayoutManager(layoutManager);
        mFlowAdapter = new FlowStudentAdapter(this);
        detailFlowRv.setAdapter(mFlowAdapter);

        attachmentAdapter = new ATTShowAdapter(mContext);
        detailAccessoryLv.setAdapter(attachmentAdapter);

        // mNextStepId is still null here, so the action bar starts hidden until requestFlow
        // answers.
        checkFlowAction();
    }

    /**
     * Shows the approve and reject bar only when all three hold: a next step id is known, comeFrom
     * is not "0", and the flow was not marked passed. Each later check overrides the earlier ones,
     * so the order matters; for example, mNextStepId "12" with comeFrom "0" first makes the bar
     * visible, then hides it again.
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
     * Fills the screen from mInfo; a null mInfo leaves every view as it is. Any exception thrown
     * while binding is printed and stops the rest of the fill, so views after the failing step
     * keep their earlier content.
     */
    private void initData() {
        try {
            if (mInfo != null) {
                detailTitleTv.setText(getString(R.string.external_detail_add_title, mInfo.getFzr()));
                detailDepartTv.setText(mInfo.getFzr());
                tvName.setText(mInfo.getTitle());
                tvType.setText(mInfo.getLeixing());
                tvLocation.setText(mInfo.getLeixing());
                tvStartTime.setText(mInfo.getLeixing());
                tvEndTime.setText(mInfo.getLeixing());
                tvDuration.setText(mInfo.getLeixing());
                tvParentPhone.setText(mInfo.getLeixing());
                tvContent.setText(mInfo.getLeixing());

                // 审批状态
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

                // The timeline starts with an entry built from the record itself: result "99", the
                // record's add time and the fzr name. Reviewer entries from getShenhe follow in
                // their received order.
                List<ShenheModel> flowList = new ArrayList<>();
                ShenheModel flowSelf = new ShenheModel();
                flowSelf.setResult("99");
                flowSelf.setAddtime(mInfo.getAddtime());
                flowSelf.setRealname(mInfo.getFzr());
                flowList.add(flowSelf);

                // The opinion list and the extra timeline entries are set only when shenhe is
                // non-empty; otherwise the opinion list keeps whatever adapter it had before.
                if (!EmptyUtil.isNullOrEmpty(mInfo.getShenhe())) {
                    ApprovalOpinionAdapter adapter = new ApprovalOpinionAdapter(mContext,
                            ToolUtils.transShenhe2Comment(mInfo.getShenhe()));
                    detailOpinionLv.setAdapter(adapter);

                    flowList.addAll(mInfo.getShenhe());
                }
                mFlowAdapter.setInfoList(flowList);

                // Exactly one attachment row is always built, even when getAttach is empty; its
                // title is the last path segment, so "/upload/a/b.pdf" is shown as "b.pdf".
                List<ATTInfo> attachments = new ArrayList<>();
                ATTInfo selfInfo = new ATTInfo();
                selfInfo.setAddr(mInfo.getAttach());
                selfInfo.setTitle(FileUtils.getFileName(mInfo.getAttach()));
                attachments.add(selfInfo);
                attachmentAdapter.setAttachments(attachments);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from onResume and after an approval result. A failed call only shows a toast, and an
     * empty body is ignored.
     */
    void requestDetail() {
        String url = "http://school.example/rzapp.xs.php?act=VerifNeed_tea&id=" + detailId;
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
                        // The body is parsed into the generic BaseApproveModel wrapper; a parse
                        // failure lands in the catch and leaves mInfo and the screen unchanged.
                        BaseApproveModel<ClubDetailModel> model = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<ClubDetailModel>>() {
                        }.getType());
                        mInfo = model.getData();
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

    @OnClick({R.id.header_back, R.id.bottom_report_leave_btn, R.id.bottom_approve_repulse, R.id.bottom_approve_agree, R.id.base_approve_btn})
    public void onClickView(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;

            case R.id.bottom_report_leave_btn:
                ToolUtils.isFastClick();
                break;

            // Reject and agree start their screens with the same extras except type, which is "2"
            // for reject and "1" for agree. They start only when ToolUtils.isFastClick returns
            // true. Request code 1000 is the one onActivityResult checks before reloading.
            case R.id.bottom_approve_repulse:
                if (ToolUtils.isFastClick()) {
                    intent = new Intent(mContext, RepulseApproveActivity.class);
                    intent.putExtra("id", detailId);
                    intent.putExtra("type", "2");
                    intent.putExtra("act", "org");
                    intent.putExtra("step", mNextStepId);
                    startActivityForResult(intent, 1000);
                }
                break;

            case R.id.bottom_approve_agree:
                if (ToolUtils.isFastClick()) {
                    intent = new Intent(mContext, AgreeApproveActivity.class);
                    intent.putExtra("id", detailId);
                    intent.putExtra("type", "1");
                    intent.putExtra("act", "org");
                    intent.putExtra("step", mNextStepId);
                    startActivityForResult(intent, 1000);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, so the screen refreshes whenever it returns to the
        // foreground. Their responses may arrive in either order, because initData and
        // checkFlowAction touch different views.
        requestDetail();
        requestFlow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 1000 triggers the reload.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1000) {
                requestDetail();
                requestFlow();

                // A true "flowFinish" extra sets the flow-passed flag, so every later
                // checkFlowAction keeps the bar hidden even when a next step id is present,
                // including the call made after the reload's flow response.
                if (!EmptyUtil.isNullOrEmpty(data) && data.getBooleanExtra("flowFinish", false)) {
                    stateViewModel.setFlowPassed(true);
                    detailBottomLl.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 获取下一节点人员
     */
    private void requestFlow() {
        // The same endpoint gives the people for the next approval node, and only the first
        // entry's id is kept, so a list with ids "12" and "15" yields "12". An empty or missing
        // list leaves mNextStepId and the bar as they were.
        String url = ApiWelcome.getParamUrlTeacher("org", "getNextTea", userId, detailId);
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

                        BaseApproveModel<List<Depart>> model = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<List<Depart>>>() {
                        }.getType());
                        if (!EmptyUtil.isNullOrEmpty(model.getData())) {
                            mNextStepId = model.getData().get(0).getId();
                            checkFlowAction();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void requestNextFlow() {
        String url = ApiWelcome.getParamUrlTeacher("org", "getNextTea", userId, detailId);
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

                        BaseApproveModel<List<TypeList.DepartBean>> model = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<List<TypeList.DepartBean>>>() {
                        }.getType());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
