/*
 * Shows one club inspection approval record and lets the current user agree to it or reject it.
 * onCreate reads uid and userId from the "info" preferences and the record id and "comeType" from
 * the intent, then sets up the list adapters. Each onResume sends two independent GET requests.
 * requestDetail fills mInfo and renders it through initData. requestFlow stores the first returned
 * step id in mNextStepId and reruns checkFlowAction, which decides whether the approve bar is
 * shown. Agree and reject open separate screens with request code 1000; an OK result reloads both
 * requests, and a "flowFinish" extra marks the StateViewModel flow as passed so the bar stays
 * hidden.
 */
package com.brivavia.wisdom.ui.activity.sthd.clubInspect;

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

public class ClubInspectDetailActivity extends BaseActivity {
    /**
     * 标题
     */
    @BindView(R.id.header_title)
    TextView headerTitle;

    /**
     * Set to the activity itself in initConstant; adapters and intents use it as their Context.
     */
    private Context mContext;

    /**
     * 用户UID
     */
    private String uid;
    /**
     * 用户ID
     */
    private String userId;
    /**
     * 审批ID
     */
    private String detailId;

    /**
     * Comes from the "comeType" extra; the value "0" hides the approve bar whatever mNextStepId
     * holds.
     */
    private String comeFrom;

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
    @BindView(R.id.tvRegisterDesc)
    TextView tvRegisterDesc;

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

    /**
     * Receives one built-in submission entry followed by the record's shenhe entries.
     */
    private FlowStudentAdapter mFlowAdapter;
    private ATTShowAdapter attachmentAdapter;
    /**
     * Stays null until the first detail response arrives, and initData renders nothing while it is
     * null.
     */
    private ClubDetailModel mInfo;
    private List<Depart> flowList;

    /**
     * Id of the first entry in the getNextTea response; while null or empty the approve bar stays
     * hidden. It is only assigned when the list is non-empty, so a later empty response keeps the
     * previous id.
     */
    private String mNextStepId;

    /**
     * Scoped to this activity by ViewModelProvider, so the passed flag outlives configuration
     * changes.
     */
    private StateViewModel stateViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so that every bound id can be found.
        setContentView(R.layout.activity_club_register_detail);
        ButterKnife.bind(this);
        // initConstant must run before initView, because checkFlowAction reads comeFrom and
        // stateViewModel.
        initConstant();
        initView();
    }

    private void initConstant() {
        mContext = this;
        // A missing key yields "", so userId can be empty in the request URLs.
        SharedPreferences sp = getSharedPreferences("info", MODE_PRIVATE);
        uid = sp.getString("uid", "");
        userId = sp.getString("id", "");
        Intent intent = getIntent();
        detailId = intent.getStringExtra("id");
        comeFrom = intent.getStringExtra("comeType");
        stateViewModel = new ViewModelProvider(this).get(StateViewModel.class);
    }

    private void initView() {
        headerTitle.setText(R.string.club_inspect_apply_detail_title);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        detailFlowRv.setNestedScrollingEnabled(false);
        detailFlowRv.setLayoutManager(layoutManager);
        mFlowAdapter = new FlowStudentAdapter(this);
        detailFlowRv.setAdapter(mFlowAdapter);

        attachmentAdapter = new ATTShowAdapter(mContext);
        detailAccessoryLv.setAdapter(attachmentAdapter);

        checkFlowAction();
    }

    /**
     * Later checks override earlier ones: the bar is visible only when mNextStepId is non-empty,
     * comeFrom is not "0" and the flow has not passed. For example, step "12" with comeType "1"
     * gives visible, but with comeType "0" it gives gone. The call from initView runs while
     * mNextStepId is still null, so the bar starts hidden.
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
        try {
            if (mInfo != null) {
                // Both the title and the department line show fzr and fall back to "无" when it is
                // empty.
                detailTitleTv.setText(getString(R.string.club_inspect_item_title, EmptyUtil.isNullOrEmpty(mInfo.getFzr()) ? "无" : mInfo.getFzr()));
                detailDepartTv.setText(!EmptyUtil.isNullOrEmpty(mInfo.getFzr()) ? mInfo.getFzr() : "无");

                tvName.setText(mInfo.getTitle());
                tvType.setText(mInfo.getLeixing());
                tvManager.setText(mInfo.getFzr());
                tvPhone.setText(mInfo.getPhone());
                tvTeacher.setText(mInfo.getZdls());
                tvDepartment.setText(mInfo.getSsyb());
                tvIntro.setText(mInfo.getDesc());
                tvRegisterDesc.setText(mInfo.getBeizhu());

                // pstate "1" is shown as concluded and "2" as not passed. Any other value, null
                // included, counts as in process, and ivStatus is left unchanged in that branch.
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

                // A first flow entry with result "99" stands for the submission itself, using
                // addtime and fzr. The shenhe records follow it, so three shenhe records give four
                // flow rows.
                List<ShenheModel> allModel = new ArrayList<>();
                ShenheModel model = new ShenheModel();
                model.setResult("99");
                model.setAddtime(mInfo.getAddtime());
                model.setRealname(mInfo.getFzr());
                allModel.add(model);

                // The opinion list gets an adapter only when shenhe is non-empty; otherwise it
                // keeps whatever it showed before.
                if (!EmptyUtil.isNullOrEmpty(mInfo.getShenhe())) {
                    ApprovalOpinionAdapter adapter = new ApprovalOpinionAdapter(mContext, ToolUtils.transShenhe2Comment(mInfo.getShenhe()));
                    detailOpinionLv.setAdapter(adapter);
                    allModel.addAll(mInfo.getShenhe());
                }

                mFlowAdapter.setInfoList(allModel);

                // Exactly one attachment row is always built from attach1, even when attach1 is
                // empty. Its title is the file-name part of that path.
                List<ATTInfo> fileList = new ArrayList<>();
                ATTInfo info = new ATTInfo();
                info.setAddr(mInfo.getAttach1());
                info.setTitle(FileUtils.getFileName(mInfo.getAttach1()));
                fileList.add(info);
                attachmentAdapter.setAttachments(fileList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void requestDetail() {
        // Requests the "getInfo" method of "org-nj" for this user and record.
        String url = ApiWelcome.getParamUrlTeacher("org-nj", "getInfo", userId, detailId);
        KLog.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                //添加错误提示
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // An empty body is ignored without a toast and leaves mInfo unchanged.
                    if (TextUtils.isEmpty(response)) {
                        return;
                    }
                    KLog.json(response);
                    // The anonymous TypeToken keeps the generic type, so Gson parses data as
                    // ClubDetailModel. A parse error or a null result lands in the catch block and
                    // shows the server toast.
                    BaseApproveModel<ClubDetailModel> info = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<ClubDetailModel>>() {
                    }.getType());
                    mInfo = info.getData();
                    initData();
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
     * Agree and reject open their screens only when ToolUtils.isFastClick() returns true. Both
     * pass the record id, act "org-nj" and the current step; type is "1" for agree and "2" for
     * reject. Request code 1000 is the one onActivityResult handles.
     */
    @OnClick({R.id.header_back, R.id.bottom_approve_repulse, R.id.bottom_approve_agree, R.id.bottom_report_leave_btn,
            R.id.base_approve_btn})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.bottom_report_leave_btn:
                ToolUtils.isFastClick();
                break;
            case R.id.bottom_approve_repulse:// 不同意
                if (ToolUtils.isFastClick()) {
                    Intent intent = new Intent(mContext, RepulseApproveActivity.class);
                    intent.putExtra("id", detailId);
                    intent.putExtra("type", "2");
                    intent.putExtra("act", "org-nj");
                    intent.putExtra("step", mNextStepId);
                    startActivityForResult(intent, 1000);
                }
                break;
            case R.id.bottom_approve_agree: // 同意
                if (ToolUtils.isFastClick()) {
                    Intent intent = new Intent(mContext, AgreeApproveActivity.class);
                    intent.putExtra("id", detailId);
                    intent.putExtra("type", "1");
                    intent.putExtra("act", "org-nj");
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
        requestDetail();
        requestFlow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request 1000 is handled; every other result is ignored.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 1000:
                        requestDetail();
                        requestFlow();
                        // A true flowFinish hides the bar at once and sets flowPassed, so later
                        // checkFlowAction calls, such as the one in requestFlow's response, keep
                        // it hidden.
                        if (!EmptyUtil.isNullOrEmpty(data) && data.getBooleanExtra("flowFinish", false)) {
                            stateViewModel.setFlowPassed(true);
                            detailBottomLl.setVisibility(View.GONE);
                        }
                        break;
                }
                break;
        }
    }

    private void requestFlow() {
        // Requests "getNextTea" for the same user and record; its data is a list of Depart
        // entries.
        String url = ApiWelcome.getParamUrlTeacher("org-nj", "getNextTea", userId, detailId);
        KLog.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                //添加错误提示
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    if (TextUtils.isEmpty(response)) {
                        return;
                    }
                    KLog.json(response);
                    BaseApproveModel<List<Depart>> info = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<List<Depart>>>() {
                    }.getType());
                    if (!EmptyUtil.isNullOrEmpty(info.getData())) {
                        // Only the first entry's id is used, whatever the length of the list.
                        mNextStepId = info.getData().get(0).getId();
                        checkFlowAction();
                    }
                } catch (Exception e) {
                    // Unlike requestDetail, a parse failure here is only printed and shows no
                    // toast.
                    e.printStackTrace();
                }
            }
        });
    }

}
