/*
 * Shows one club application, chosen by the "id" extra, with its fields, status, approval history
 * and single attachment, and offers an approve/reject bar. Each time the screen resumes it sends
 * two GET requests on the "org" endpoints. The detail response fills the views through initData,
 * and the next-step response stores mNextStepId and calls checkFlowAction, which decides whether
 * the bottom bar is visible. Approve and reject open separate screens with request code 1000. When
 * one of them returns OK, both requests run again, and a "flowFinish" flag marks the flow as
 * passed in StateViewModel so the bar stays hidden.
 */
package com.brivavia.wisdom.ui.activity.sthd.club;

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

/**
 * 社团申请
 */
public class ClubDetailActivity extends BaseActivity {
    @BindView(R.id.header_title)
    TextView headerTitle;

    @BindView(R.id.detail_flow_rv)
    MaxRecyclerView detailFlowRv;
    @BindView(R.id.detail_status_tv)
    TextView detailStatusTv;
    @BindView(R.id.detail_accessory_ll)
    LinearLayout llFileList;
    @BindView(R.id.detail_accessory_lv)
    NoScrollListView detailAccessoryLv;
    @BindView(R.id.detail_title_tv)
    TextView detailTitleTv;
    @BindView(R.id.detail_depart_tv)
    TextView detailDepartTv;
    @BindView(R.id.detail_opinion_lv)
    NoScrollListView detailOpinionLv;
    @BindView(R.id.detail_bottom_ll)
    LinearLayout detailBottomLl;
    @BindView(R.id.base_approve_btn)
    Button baseApproveBtn;
    @BindView(R.id.detail_conclude_ll)
    LinearLayout detailConcludeLl;
    @BindView(R.id.detail_status_iv)
    ImageView ivStatus;


    private Context mContext;
    /**
     * detailId comes from the "id" intent extra. It is sent with every request and passed to the
     * approve and reject screens.
     */
    private String detailId;
    private String uid;
    /**
     * userId is read from the "info" preferences under key "id" and defaults to "" when absent. It
     * is sent as the user part of every request URL.
     */
    private String userId;
    /**
     * comeFrom comes from the "comeType" extra. A value of "0" always hides the approve/reject
     * bar, whatever the next step is.
     */
    private String comeFrom;

    /**
     * mInfo is replaced by each detail response. When it is null, initData leaves every view as it
     * was.
     */
    private ClubDetailModel mInfo;
    private FlowStudentAdapter mFlowAdapter;
    private ATTShowAdapter attachmentAdapter;

    /**
     * StateViewModel is obtained through ViewModelProvider(this), so it survives configuration
     * changes. Its flow-passed flag outlasts individual refreshes.
     */
    private StateViewModel stateViewModel;

    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvManager)
    TextView tvManager;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvTeacher)
    TextView tvTeacher;
    @BindView(R.id.tvDepartment)
    TextView tvDepartment;
    @BindView(R.id.tvIntro)
    TextView tvIntro;

    private List<Depart> flowList;
    /**
     * mNextStepId is null until the next-step response arrives with a non-empty list, and it is
     * then the id of the first entry. A non-empty value is the only thing that makes the bottom
     * bar visible.
     */
    private String mNextStepId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_club_detail);
        // Views are bound before initConstant and initView because initView configures the bound
        // list views right away.
        ButterKnife.bind(this);

        initConstant();
        initView();
    }

    private void initConstant() {
        mContext = this;
        SharedPreferences preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        uid = preferences.getString("uid", "");
        userId = preferences.getString("id", "");
        Intent intent = getIntent();
        detailId = intent.getStringExtra("id");
        comeFrom = intent.getStringExtra("comeType");
        stateViewModel = new ViewModelProvider(this).get(StateViewModel.class);
    }

    private void initView() {
        headerTitle.setText(R.string.club_apply_detail_title);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Nested scrolling is turned off so this list does not handle scroll gestures separately
        // from its parent.
        detailFlowRv.setNestedScrollingEnabled(false);
        detailFlowRv.setLayoutManager(layoutManager);
        mFlowAdapter = new FlowStudentAdapter(this);
        detailFlowRv.setAdapter(mFlowAdapter);

        attachmentAdapter = new ATTShowAdapter(mContext);
        detailAccessoryLv.setAdapter(attachmentAdapter);

        // At this point mNextStepId is still null, so the bar starts hidden until requestFlow
        // returns a step.
        checkFlowAction();
    }

    /**
     * The first check is the only one that can show the bar, and every later check only hides it.
     * The bar therefore appears only when a next step exists, comeFrom is not "0" and the flow is
     * not passed. For example, mNextStepId "5" with comeFrom "0" leaves the bar hidden.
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

    private void initData() {
        // Any exception while filling the views is only printed. The views filled before the
        // failing step keep their new values, and the rest stay as they were.
        try {
            if (mInfo != null) {
                // The title and the department line both show fzr, or "无" when fzr is empty.
                // tvManager shows fzr unchanged, even when it is empty.
                detailTitleTv.setText(getString(R.string.club_apply_detail_add_title, EmptyUtil.isNullOrEmpty(mInfo.getFzr()) ? "无" : mInfo.getFzr()));
                detailDepartTv.setText(!EmptyUtil.isNullOrEmpty(mInfo.getFzr()) ? mInfo.getFzr() : "无");
                tvName.setText(mInfo.getTitle());
                tvType.setText(mInfo.getLeixing());
                tvManager.setText(mInfo.getFzr());
                tvPhone.setText(mInfo.getPhone());
                tvTeacher.setText(mInfo.getZdls());
                tvDepartment.setText(mInfo.getSsyb());
                tvIntro.setText(mInfo.getDesc());
                // pstate "1" shows the concluded status and "2" shows not passed, each with its
                // own icon. Any other value, including null, shows in process and leaves the
                // status icon untouched.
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

                // The flow list always starts with one entry built from the application itself:
                // result "99", addtime, and fzr as the name. Any shenhe entries follow it, so two
                // shenhe records give the flow adapter three rows.
                List<ShenheModel> shenheList = new ArrayList<>();
                ShenheModel origin = new ShenheModel();
                origin.setResult("99");
                origin.setAddtime(mInfo.getAddtime());
                origin.setRealname(mInfo.getFzr());
                shenheList.add(origin);

                if (!EmptyUtil.isNullOrEmpty(mInfo.getShenhe())) {
                    // The opinion list gets a new adapter only when shenhe is non-empty. Otherwise
                    // it keeps whatever adapter it had from an earlier response.
                    ApprovalOpinionAdapter commentAdapter = new ApprovalOpinionAdapter(mContext, ToolUtils.transShenhe2Comment(mInfo.getShenhe()));
                    detailOpinionLv.setAdapter(commentAdapter);
                    shenheList.addAll(mInfo.getShenhe());
                }
                mFlowAdapter.setInfoList(shenheList);

                // The attachment list always holds exactly one entry, even when attach is empty.
                // Its title is the file-name part of the attach path, taken by
                // FileUtils.getFileName.
                List<ATTInfo> attList = new ArrayList<>();
                ATTInfo attInfo = new ATTInfo();
                attInfo.setAddr(mInfo.getAttach());
                attInfo.setTitle(FileUtils.getFileName(mInfo.getAttach()));
                attList.add(attInfo);
                attachmentAdapter.setAttachments(attList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty response is ignored. A response whose data is null sets mInfo to null, and initData
     * then leaves the views untouched. Parse errors are logged and reported.
     */
    void requestDetail() {
        // Builds the detail URL from the "org" module, the "getInfo" action, userId and detailId.
        String url = ApiWelcome.getParamUrlTeacher("org", "getInfo", userId, detailId);
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure the user sees a server error toast, and mInfo and
                        // the views stay as they were.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            if (!TextUtils.isEmpty(response)) {
                                KLog.json(response);
                                BaseApproveModel<ClubDetailModel> detailOld = GsonUtils.fromJson(
                                        response, new TypeToken<BaseApproveModel<ClubDetailModel>>() {
                                        }.getType());
                                mInfo = detailOld.getData();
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

    @OnClick({R.id.header_back, R.id.bottom_approve_repulse, R.id.bottom_approve_agree, R.id.bottom_report_leave_btn, R.id.base_approve_btn})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.bottom_approve_agree:
                // The approve screen opens only when ToolUtils.isFastClick() returns true.
                if (ToolUtils.isFastClick()) {
                    Intent intent = new Intent(mContext, AgreeApproveActivity.class);
                    intent.putExtra("id", detailId);
                    // The approve screen gets type "1" and the reject screen gets type "2". Both
                    // also get act "org" and the current mNextStepId as "step", which is null if
                    // the next-step response has not arrived yet.
                    intent.putExtra("type", "1");
                    intent.putExtra("act", "org");
                    intent.putExtra("step", mNextStepId);
                    // Request code 1000 is the only code onActivityResult handles.
                    startActivityForResult(intent, 1000);
                }
                break;
            case R.id.bottom_approve_repulse:
                if (ToolUtils.isFastClick()) {
                    Intent intent = new Intent(mContext, RepulseApproveActivity.class);
                    intent.putExtra("id", detailId);
                    intent.putExtra("type", "2");
                    intent.putExtra("act", "org");
                    intent.putExtra("step", mNextStepId);
                    startActivityForResult(intent, 1000);
                }
                break;
            case R.id.bottom_report_leave_btn:
                // This branch calls isFastClick and ignores its result, so the tap has no other
                // effect.
                ToolUtils.isFastClick();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Running both requests here refreshes the detail and the next step on first display and
        // every time the user returns to the screen.
        requestDetail();
        requestFlow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results from the approve and reject screens are ignored, so nothing
        // refreshes.
        if (resultCode != RESULT_OK) return;

        if (requestCode == 1000) {
            requestDetail();
            requestFlow();
            // When the returned intent carries flowFinish=true, the flow is marked passed. Every
            // later checkFlowAction then keeps the bar hidden, even if requestFlow still returns a
            // next step.
            if (!EmptyUtil.isNullOrEmpty(data) && data.getBooleanExtra("flowFinish", false)) {
                stateViewModel.setFlowPassed(true);
                detailBottomLl.setVisibility(View.GONE);
            }
        }
    }

    private void requestFlow() {
        // Uses the same "org" module as requestDetail, but with the "getNextTea" action.
        String url = ApiWelcome.getParamUrlTeacher("org", "getNextTea", userId, detailId);
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only a network failure shows a toast here. Parse failures below are
                        // printed and nothing more.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            if (!TextUtils.isEmpty(response)) {
                                KLog.json(response);
                                BaseApproveModel<List<Depart>> detailOld = GsonUtils.fromJson(
                                        response, new TypeToken<BaseApproveModel<List<Depart>>>() {
                                        }.getType());
                                // Null or empty data leaves mNextStepId and the bar unchanged.
                                // Otherwise only the first entry's id is used, and checkFlowAction
                                // runs again with it.
                                if (!EmptyUtil.isNullOrEmpty(detailOld.getData())) {
                                    mNextStepId = detailOld.getData().get(0).getId();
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
                                BaseApproveModel<List<TypeList.DepartBean>> detailOld = GsonUtils.fromJson(
                                        response, new TypeToken<BaseApproveModel<List<TypeList.DepartBean>>>() {
                                        }.getType());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
