/*
 * Shows the detail of one club activity application and, when the current user has a pending
 * approval step, offers agree and reject actions. onCreate reads the stored user ids and the
 * intent's record id and origin, sets up the flow and attachment lists, and hides the action bar.
 * Each onResume then fires two independent GET requests: one fills every field from the detail
 * record, and the other fetches the next approval step. The bottom action bar appears only once a
 * next-step id has arrived. It is forced hidden again when the screen was opened with comeType "0"
 * or when the shared view model marks the flow as passed. Returning from the agree or reject
 * screen with RESULT_OK reloads both requests.
 */
package com.brivavia.wisdom.ui.activity.sthd.clubEvent;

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
import com.brivavia.wisdom.bean.model.ClubEventDetailModel;
import com.brivavia.wisdom.bean.model.ShenheModel;
import com.brivavia.wisdom.cons.ApiWelcome;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.leave.SuiteItemThing;
import com.brivavia.wisdom.ui.activity.sthd.AddStuAdapter;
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

public class ClubEventDetailActivity extends BaseActivity {

    /**
     * Bar holding the agree and reject buttons; its visibility is set only by checkFlowAction and
     * onActivityResult.
     */
    @BindView(R.id.detail_bottom_ll)
    LinearLayout detailBottomLl;   //底部页面
    @BindView(R.id.detail_conclude_ll)
    LinearLayout detailConcludeLl;
    @BindView(R.id.base_approve_btn)
    Button baseApproveBtn;
    @BindView(R.id.detail_title_tv)
    TextView detailTitleTv;
    @BindView(R.id.detail_depart_tv)
    TextView detailDepartTv;
    @BindView(R.id.detail_status_tv)
    TextView detailStatusTv;  //状态
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.tvSchool)
    TextView tvSchool;
    @BindView(R.id.tvOrg)
    TextView tvOrg;
    @BindView(R.id.out_report_suite_lv)
    NoScrollListView outReportSuiteLv;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvDuration)
    TextView tvDuration;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvTeacher)
    TextView tvTeacher;
    @BindView(R.id.tvTeacherDepart)
    TextView tvTeacherDepart;

    @BindView(R.id.detail_accessory_ll)
    LinearLayout llFileList;    //文件展开项
    @BindView(R.id.detail_status_iv)
    ImageView ivStatus;   //审批完成图标
    @BindView(R.id.detail_opinion_lv)
    NoScrollListView detailOpinionLv;
    @BindView(R.id.detail_flow_rv)
    MaxRecyclerView detailFlowRv;  //审批流程
    @BindView(R.id.detail_accessory_lv)
    NoScrollListView detailAccessoryLv;  //附件列表

    @BindView(R.id.header_title)
    TextView headerTitle;

    private AddStuAdapter addStuAdapter;
    private ATTShowAdapter attachmentAdapter;
    private FlowStudentAdapter mFlowAdapter;

    private List<Depart> flowList;

    private Context mContext;
    /**
     * Stored "id" preference; it goes into both request URLs and defaults to an empty string when
     * absent.
     */
    private String userId;
    /**
     * Record id from the intent extra "id"; it is used in both request URLs and forwarded to the
     * approval screens.
     */
    private String detailId;
    /**
     * Id of the first entry returned by getNextTea; it stays null until that request succeeds with
     * a non-empty list, and while null the action bar stays hidden. It is forwarded as the "step"
     * extra.
     */
    private String mNextStepId;
    /**
     * Intent extra "comeType"; the value "0" keeps the action bar hidden whatever the step.
     */
    private String comeFrom;
    private String uid;
    /**
     * Scoped to this activity through ViewModelProvider, so the flow-passed flag outlives
     * configuration changes of the activity.
     */
    private StateViewModel stateViewModel;
    /**
     * Last detail record parsed from getInfo; it is null until the first response arrives, and
     * while null initData does nothing.
     */
    private ClubEventDetailModel mInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_club_event_detail);
        ButterKnife.bind(this);

        // initConstant must run first, because initView calls checkFlowAction, which reads
        // comeFrom and stateViewModel set here.
        initConstant();
        initView();
    }

    private void initConstant() {
        mContext = this;
        SharedPreferences sf = getSharedPreferences("info", Context.MODE_PRIVATE);
        uid = sf.getString("uid", "");
        userId = sf.getString("id", "");
        Intent intent = getIntent();
        detailId = intent.getStringExtra("id");
        comeFrom = intent.getStringExtra("comeType");
        stateViewModel = new ViewModelProvider(this).get(StateViewModel.class);
    }

    private void initView() {
        headerTitle.setText(R.string.club_event_apply_detail_title);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Nested scrolling is turned off so the flow list moves with its scrolling parent instead
        // of scrolling on its own.
        detailFlowRv.setNestedScrollingEnabled(false);
        detailFlowRv.setLayoutManager(linearLayoutManager);
        mFlowAdapter = new FlowStudentAdapter(this);
        detailFlowRv.setAdapter(mFlowAdapter);

        attachmentAdapter = new ATTShowAdapter(mContext);
        detailAccessoryLv.setAdapter(attachmentAdapter);

        // mNextStepId is still null at this point, so the bar starts hidden until requestFlow
        // answers.
        checkFlowAction();
    }

    /**
     * Recomputes the bar from scratch on each call: hidden by default, shown when a next-step id
     * exists, then forced hidden when comeFrom is "0" or the flow is marked passed. The later
     * checks win, so step "12" with comeType "0" still ends hidden.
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
     * Copies mInfo into the views. Any exception thrown while filling is printed, and the views
     * not yet reached keep their previous content.
     */
    private void initData() {
        try {
            if (mInfo != null) {
                detailTitleTv.setText(getString(R.string.club_event_apply_detail_add_title, EmptyUtil.isNullOrEmpty(mInfo.getAdduser()) ? "无" : mInfo.getAdduser()));
                detailDepartTv.setText(EmptyUtil.isNullOrEmpty(mInfo.getAdduser()) ? "无" : mInfo.getAdduser());
                tvName.setText(mInfo.getTitle());
                tvLocation.setText(mInfo.getPlace());
                // Only "1" in sfxn selects the in-school label; every other value, including null,
                // shows the out-of-school label.
                tvSchool.setText("1".equals(mInfo.getSfxn()) ? getString(R.string.club_event_apply_in_school) : getString(R.string.club_event_apply_out_school));
                tvOrg.setText(mInfo.getOrgTitle());
                tvContent.setText(mInfo.getCont());
                tvStartTime.setText(mInfo.getStartDate());
                // The hour suffix is appended to the duration as text, so a duration of 3 shows as
                // 3小时.
                tvDuration.setText(mInfo.getDuration() + "小时");
                tvLevel.setText(mInfo.getJibie());
                tvTeacher.setText(mInfo.getZdly());
                tvTeacherDepart.setText(mInfo.getAcademic());

                // Member names arrive as one comma-separated string. Each piece becomes one row,
                // with the name taken out by matchPersonName and the whole piece kept as duty, so
                // "A,B" yields two rows.
                String cynames = mInfo.getChengyuannames();
                List<SuiteItemThing> stuList = new ArrayList<>();
                for (String cy : cynames.split(",")) {
                    SuiteItemThing sName = new SuiteItemThing();
                    sName.setName(ToolUtils.matchPersonName(cy));
                    sName.setDuty(cy);
                    stuList.add(sName);
                }
                addStuAdapter = new AddStuAdapter(mContext, stuList, false);
                outReportSuiteLv.setAdapter(addStuAdapter);
                // Disabled so the member rows only display and take no interaction.
                outReportSuiteLv.setEnabled(false);

                // pstate "1" shows as concluded and "2" as rejected, each with its own icon. Any
                // other value shows as in process and leaves the icon's visibility as it was.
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

                List<ShenheModel> shenheList = new ArrayList<>();
                ShenheModel model = new ShenheModel();  //默认请求者头像
                // Result "99" with the application time and applicant name makes this entry lead
                // the flow list, ahead of the real reviewer records appended below.
                model.setResult("99");
                model.setAddtime(mInfo.getAddtime());
                model.setRealname(mInfo.getAdduser());

                shenheList.add(model);
                // Opinions and reviewer flow entries are added only when review records exist.
                // Otherwise the flow list holds just the applicant entry, and the opinion list
                // keeps any adapter it already had.
                if (!EmptyUtil.isNullOrEmpty(mInfo.getShenhe())) {
                    ApprovalOpinionAdapter adapter = new ApprovalOpinionAdapter(mContext, ToolUtils.transShenhe2Comment(mInfo.getShenhe()));
                    detailOpinionLv.setAdapter(adapter);
                    shenheList.addAll(mInfo.getShenhe());
                }
                mFlowAdapter.setInfoList(shenheList);

                // A single attachment row is built from the attach path, titled with the file-name
                // part of that path.
                List<ATTInfo> infoList = new ArrayList<>();
                ATTInfo attInfo = new ATTInfo();
                attInfo.setAddr(mInfo.getAttach());
                attInfo.setTitle(FileUtils.getFileName(mInfo.getAttach()));
                infoList.add(attInfo);
                attachmentAdapter.setAttachments(infoList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * GETs the getInfo action for this record. A non-empty body is parsed through the generic
     * wrapper, replaces mInfo and redraws the page. Network errors and parse failures both show
     * the server error toast, and an empty body is ignored.
     */
    void requestDetail() {
        String url = ApiWelcome.getParamUrlTeacher("org-activity", "getInfo", userId, detailId);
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
                        BaseApproveModel<ClubEventDetailModel> res = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<ClubEventDetailModel>>() {
                        }.getType());
                        // If the wrapper carries no data, mInfo becomes null and initData leaves
                        // the views unchanged.
                        mInfo = res.getData();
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
     * Agree and reject open the shared approval screens with the same id, the module name
     * "org-activity" and the current step. They differ only in type, "1" or "2", and both use
     * request code 1000, which onActivityResult checks.
     */
    @OnClick({R.id.base_approve_btn, R.id.header_back, R.id.bottom_approve_repulse, R.id.bottom_approve_agree, R.id.bottom_report_leave_btn})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.base_approve_btn:
                break;
            case R.id.bottom_approve_repulse://审批驳回
                if (ToolUtils.isFastClick()) {
                    Intent againIntent = new Intent(mContext, RepulseApproveActivity.class);
                    againIntent.putExtra("id", detailId);
                    againIntent.putExtra("type", "2");
                    againIntent.putExtra("act", "org-activity");
                    againIntent.putExtra("step", mNextStepId);
                    startActivityForResult(againIntent, 1000);
                }
                break;
            case R.id.bottom_approve_agree://审批通过
                if (ToolUtils.isFastClick()) {
                    Intent againIntent = new Intent(mContext, AgreeApproveActivity.class);
                    againIntent.putExtra("id", detailId);
                    againIntent.putExtra("type", "1");
                    againIntent.putExtra("act", "org-activity");
                    againIntent.putExtra("step", mNextStepId);
                    startActivityForResult(againIntent, 1000);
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

        // Both requests run on every resume, including the first, so the page reloads after
        // returning from any other screen. For approval results, onActivityResult runs before this
        // and issues the same two requests as well.
        requestDetail();
        requestFlow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled approval screen leaves the page and the bar as they are.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 1000) {
            requestDetail();
            requestFlow();
            // Checks for a missing result intent before its extras are read.
            if (EmptyUtil.isNullOrEmpty(data)) return;
            boolean isFlowFinish = data.getBooleanExtra("flowFinish", false);
            if (isFlowFinish) {  //审批流程结束
                // Setting this flag makes every later checkFlowAction keep the bar hidden, even
                // when a newer getNextTea response supplies a step id.
                stateViewModel.setFlowPassed(true);
                detailBottomLl.setVisibility(View.GONE);
            }
        }
    }

    //      获取审批流程流程
    private void requestFlow() {
        // Only the first entry of the returned list is taken as the next step. An empty or null
        // list returns early and keeps any earlier step id. Parse failures are only printed, while
        // network errors show a toast.
        String url = ApiWelcome.getParamUrlTeacher("org-activity", "getNextTea", userId, detailId);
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
                        BaseApproveModel<List<Depart>> res = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<List<Depart>>>() {
                        }.getType());
                        if (EmptyUtil.isNullOrEmpty(res.getData())) return;
                        mNextStepId = res.getData().get(0).getId();
                        // Re-evaluated here because this response arrives after initView has
                        // already made its first check with no step id.
                        checkFlowAction();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
