/*
 * Shows one club-registration approval record and lets the user agree to it or reject it. onCreate
 * binds the views, reads the user id from the "info" preferences and the record id and entry type
 * from the intent, then sets up the flow and attachment lists. Each onResume fetches the record
 * (getInfo) and the next approval step (getNextTea). The record response fills the form, status
 * badge, approval history and attachment list, while the step response stores mNextStepId and
 * re-runs checkFlowAction to decide whether the agree/reject bar is shown. Returning from the
 * agree or reject screen with RESULT_OK refetches both and can mark the flow as passed in
 * StateViewModel.
 */
package com.brivavia.wisdom.ui.activity.sthd.clubRegister;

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

public class ClubRegisterDetailActivity extends BaseActivity {

    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.detail_bottom_ll)
    LinearLayout detailBottomLl;
    @BindView(R.id.detail_conclude_ll)
    LinearLayout detailConcludeLl;
    @BindView(R.id.detail_title_tv)
    TextView detailTitleTv;
    @BindView(R.id.detail_depart_tv)
    TextView detailDepartTv;
    @BindView(R.id.detail_status_tv)
    TextView detailStatusTv;
    @BindView(R.id.detail_status_iv)
    ImageView ivStatus;
    @BindView(R.id.detail_opinion_lv)
    NoScrollListView detailOpinionLv;
    @BindView(R.id.detail_flow_rv)
    MaxRecyclerView detailFlowRv;
    @BindView(R.id.detail_accessory_ll)
    LinearLayout llFileList;
    @BindView(R.id.detail_accessory_lv)
    NoScrollListView detailAccessoryLv;

    @BindView(R.id.base_approve_btn)
    Button baseApproveBtn;

    @BindView(R.id.tvName)
    TextView tvName;  //社团名称
    @BindView(R.id.tvType)
    TextView tvType; //社团类别
    @BindView(R.id.tvManager)
    TextView tvManager;  //社团负责人
    @BindView(R.id.tvPhone)
    TextView tvPhone;//联系电话
    @BindView(R.id.tvTeacher)
    TextView tvTeacher;  //指导老师
    @BindView(R.id.tvDepartment)
    TextView tvDepartment;  //所属院部
    @BindView(R.id.tvIntro)
    TextView tvIntro;  //社团简介
    @BindView(R.id.tvRegisterDesc)
    TextView tvRegisterDesc;  //入社说明

    private String userId;
    private String uid;
    private String detailId;
    private Context mContext;
    private List<Depart> flowList;
    private FlowStudentAdapter mFlowAdapter;
    private StateViewModel stateViewModel;
    /**
     * Value of the "comeType" intent extra; when it equals "0" the approval bar stays hidden
     * whatever the step or flow state.
     */
    private String comeFrom;
    /**
     * Id of the first entry returned by getNextTea, passed as the "step" extra to both approval
     * screens; while it is null or empty the approval bar is hidden.
     */
    private String mNextStepId;
    private ATTShowAdapter attachmentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_register_detail);
        ButterKnife.bind(this);
        initConstant();
        initView();
    }

    private void initConstant() {
        mContext = this;
        // An absent key gives an empty string; userId, not uid, is the value placed in both
        // request URLs.
        SharedPreferences sp = getSharedPreferences("info", Context.MODE_PRIVATE);
        uid = sp.getString("uid", "");
        userId = sp.getString("id", "");

        Intent intent = getIntent();
        detailId = intent.getStringExtra("id");
        comeFrom = intent.getStringExtra("comeType");
        stateViewModel = new ViewModelProvider(this).get(StateViewModel.class);
    }

    private void initView() {
        headerTitle.setText(R.string.club_register_apply_detail_title);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        detailFlowRv.setNestedScrollingEnabled(false);
        detailFlowRv.setLayoutManager(linearLayoutManager);
        mFlowAdapter = new FlowStudentAdapter(this);
        detailFlowRv.setAdapter(mFlowAdapter);

        attachmentAdapter = new ATTShowAdapter(mContext);
        detailAccessoryLv.setAdapter(attachmentAdapter);

        // mNextStepId is still null here, so this call always hides the bottom bar until
        // requestFlow supplies a step.
        checkFlowAction();
    }

    /**
     * The bar starts hidden and becomes visible only when a next step id exists; each later check
     * can only hide it again. For example, step "5" with comeFrom "1" and no passed flow shows the
     * bar, while the same step with comeFrom "0" hides it.
     */
    private void checkFlowAction() {
        detailBottomLl.setVisibility(View.GONE);
        if(!EmptyUtil.isNullOrEmpty(mNextStepId)) {
            detailBottomLl.setVisibility(View.VISIBLE);
        }

        if("0".equals(comeFrom)) {
            detailBottomLl.setVisibility(View.GONE);
        }

        if(stateViewModel.isFlowPassed()) {
            detailBottomLl.setVisibility(View.GONE);
        }
    }

    private ClubDetailModel mInfo;

    // 表单信息
    private void initData() {
        // Any exception while filling views is only printed, so views set before the failure keep
        // their new values and no toast is shown.
        try {
            if(mInfo != null) {
                // An empty or null responsible person (getFzr) is shown as "无" in both header
                // views, while the form fields below show the raw values.
                detailTitleTv.setText(getString(R.string.club_register_item_title, EmptyUtil.isNullOrEmpty(mInfo.getFzr()) ? "无" : mInfo.getFzr()));
                detailDepartTv.setText(EmptyUtil.isNullOrEmpty(mInfo.getFzr()) ? "无" : mInfo.getFzr());

                tvName.setText(mInfo.getTitle());
                tvType.setText(mInfo.getLeixing());
                tvManager.setText(mInfo.getFzr());
                tvPhone.setText(mInfo.getPhone());
                tvTeacher.setText(mInfo.getZdls());
                tvDepartment.setText(mInfo.getSsyb());
                tvIntro.setText(mInfo.getDesc());
                tvRegisterDesc.setText(mInfo.getBeizhu());

                // pstate "1" shows the record as concluded and "2" as rejected, each with its own
                // color and badge icon; any other value, null included, shows it in green as in
                // process and leaves the badge icon untouched.
                if("1".equals(mInfo.getPstate())) {
                    detailStatusTv.setText(R.string.base_item_conclude);
                    detailStatusTv.setTextColor(ColorUtils.getColor(R.color.item_gray));
                    ivStatus.setImageResource(R.mipmap.ic_detail_conclude);
                    ivStatus.setVisibility(View.VISIBLE);
                } else if("2".equals(mInfo.getPstate())) {
                    detailStatusTv.setText(R.string.base_item_no_pass);
                    detailStatusTv.setTextColor(ColorUtils.getColor(R.color.item_black));
                    ivStatus.setImageResource(R.mipmap.ic_detail_refuse);
                    ivStatus.setVisibility(View.VISIBLE);
                } else {
                    detailStatusTv.setText(R.string.base_item_process);
                    detailStatusTv.setTextColor(ColorUtils.getColor(R.color.item_green));
                }

                // The flow list starts with a built entry for the submission itself, carrying
                // result "99", the record's add time and the responsible person's name, followed
                // by every approval entry from getShenhe.
                List<ShenheModel> mList = new ArrayList<>();
                // 第一个
                ShenheModel first = new ShenheModel();
                first.setResult("99");
                first.setAddtime(mInfo.getAddtime());
                first.setRealname(mInfo.getFzr());
                mList.add(first);

                // The opinion list gets an adapter only when approval entries exist, so with none
                // it keeps whatever adapter it had before.
                if(!EmptyUtil.isNullOrEmpty(mInfo.getShenhe())) {
                    ApprovalOpinionAdapter mAdapter = new ApprovalOpinionAdapter(mContext, ToolUtils.transShenhe2Comment(mInfo.getShenhe()));
                    detailOpinionLv.setAdapter(mAdapter);
                    mList.addAll(mInfo.getShenhe());
                }
                mFlowAdapter.setInfoList(mList);

                // 处理附件
                List<ATTInfo> makeList = new ArrayList<>();
                ATTInfo makeInfo = new ATTInfo();
                makeInfo.setAddr(mInfo.getAttach1());
                makeInfo.setTitle(FileUtils.getFileName(mInfo.getAttach1()));
                makeList.add(makeInfo);

                attachmentAdapter.setAttachments(makeList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the record through the "org-zc"/"getInfo" URL for userId and detailId and passes the
     * parsed data to initData, which does nothing when the data is null. A network error or a
     * parse failure shows the server error toast, while an empty body is ignored without any
     * message.
     */
    void requestDetail() {
        String url = ApiWelcome.getParamUrlTeacher("org-zc", "getInfo", userId, detailId);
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
                        BaseApproveModel<ClubDetailModel> baseModel = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<ClubDetailModel>>() {}.getType());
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
     * Agree and reject open their screens only when ToolUtils.isFastClick() returns true. Both use
     * request code 1000, so onActivityResult refreshes the page after either screen returns.
     */
    @OnClick({R.id.header_back, R.id.bottom_approve_repulse, R.id.bottom_approve_agree, R.id.bottom_report_leave_btn, R.id.base_approve_btn})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.bottom_approve_repulse:  // 不通过
                if (ToolUtils.isFastClick()) {
                    Intent mRepulseIntent = new Intent(mContext, RepulseApproveActivity.class);
                    mRepulseIntent.putExtra("id", detailId);
                    // Reject sends type "2" and agree sends type "1"; both send act "org-zc", the
                    // record id and the current next step id.
                    mRepulseIntent.putExtra("type", "2");
                    mRepulseIntent.putExtra("act", "org-zc");
                    mRepulseIntent.putExtra("step",mNextStepId);
                    startActivityForResult(mRepulseIntent, 1000);
                }
                break;
            case R.id.bottom_approve_agree:  // 同意
                if (ToolUtils.isFastClick()) {
                    Intent mAgreeIntent = new Intent(mContext, AgreeApproveActivity.class);
                    mAgreeIntent.putExtra("id", detailId);
                    mAgreeIntent.putExtra("type", "1");
                    mAgreeIntent.putExtra("act", "org-zc");
                    mAgreeIntent.putExtra("step",mNextStepId);
                    startActivityForResult(mAgreeIntent, 1000);
                }
                break;
            case R.id.bottom_report_leave_btn:
                ToolUtils.isFastClick();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The two requests are independent and asynchronous, so their callbacks may run in either
        // order; checkFlowAction reads whatever state both have set so far.
        requestDetail();
        requestFlow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled agree or reject screen refreshes nothing.
        if(resultCode != RESULT_OK) { return; }
        // After a successful approval action the record and step are refetched. When the returned
        // intent carries flowFinish, the passed flag is set, and because checkFlowAction tests it
        // last, a step that arrives later from requestFlow cannot show the bar again.
        if (requestCode == 1000) {
            requestDetail();
            requestFlow();
            if(!EmptyUtil.isNullOrEmpty(data) && data.getBooleanExtra("flowFinish", false)) {
                stateViewModel.setFlowPassed(true);
                detailBottomLl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fetches the next approval step through the "org-zc"/"getNextTea" URL and keeps only the id
     * of the first entry. A null or empty list leaves mNextStepId and the bar as they are. Parse
     * failures are only printed, whereas requestDetail also shows a toast for them.
     */
    private void requestFlow() {
        String url = ApiWelcome.getParamUrlTeacher("org-zc", "getNextTea", userId, detailId);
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
                        BaseApproveModel<List<Depart>> baseModel = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<List<Depart>>>() {}.getType());
                        if(!EmptyUtil.isNullOrEmpty(baseModel.getData())) {
                            mNextStepId = baseModel.getData().get(0).getId();

                            checkFlowAction();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }
}
