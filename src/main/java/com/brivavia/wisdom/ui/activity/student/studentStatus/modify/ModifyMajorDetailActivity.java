/*
 * Shows one major-change application: the applicant and class, a status badge, the old and new
 * value of each changed field, the approval flow, opinions and at most one attachment. onResume
 * sends two independent GET requests using the record id from the intent. The getInfo response
 * fills mInfo and then initData fills the views. The getNextTea response sets mNextStepId and then
 * checkFlowAction shows or hides the approve/reject bar. The agree and repulse buttons open
 * approval screens with request code 1000. An OK result repeats both requests, and a "flowFinish"
 * extra sets a flag in StateViewModel that keeps the bar hidden from then on.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.modify;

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
import androidx.recyclerview.widget.RecyclerView;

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
import com.brivavia.wisdom.bean.model.ModifyMajorModel;
import com.brivavia.wisdom.bean.model.ShenheModel;
import com.brivavia.wisdom.cons.ApiWelcome;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.student.studentStatus.AgreeApproveActivity;
import com.brivavia.wisdom.ui.activity.student.studentStatus.RepulseApproveActivity;
import com.brivavia.wisdom.ui.activity.student.studentStatus.StateViewModel;
import com.brivavia.wisdom.ui.adapter.FlowStudentAdapter;
import com.brivavia.wisdom.ui.adapter.ModifyListAdapter;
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
import java.util.Map;

import okhttp3.Call;

public class ModifyMajorDetailActivity extends BaseActivity {

    @BindView(R.id.header_title)
    TextView headerTitle;

    @BindView(R.id.detail_accessory_lv)
    NoScrollListView detailAccessoryLv;
    @BindView(R.id.detail_conclude_ll)
    LinearLayout detailConcludeLl;
    @BindView(R.id.detail_opinion_lv)
    NoScrollListView detailOpinionLv;
    @BindView(R.id.detail_title_tv)
    TextView detailTitleTv;
    @BindView(R.id.detail_depart_tv)
    TextView detailDepartTv;
    @BindView(R.id.detail_status_tv)
    TextView detailStatusTv;
    @BindView(R.id.detail_status_iv)
    ImageView ivStatus;
    @BindView(R.id.detail_flow_rv)
    MaxRecyclerView detailFlowRv;
    @BindView(R.id.detail_bottom_ll)
    LinearLayout detailBottomLl;
    @BindView(R.id.base_approve_btn)
    Button baseApproveBtn;

    @BindView(R.id.detail_accessory_ll)
    LinearLayout llFileList;

    @BindView(R.id.tvMajor)
    TextView tvMajor;
    @BindView(R.id.tvClass)
    TextView tvClass;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ATTShowAdapter attachmentAdapter;
    private FlowStudentAdapter mFlowAdapter;
    private ModifyListAdapter modifyListAdapter;
    /**
     * Set only by the getInfo response. Until then initData leaves every view unchanged.
     */
    private ModifyMajorModel mInfo;
    private Context mContext;
    /**
     * Record id from the intent's "id" extra. It is used in both request URLs and passed to the
     * approval screens.
     */
    private String detailId;
    private String userId;
    private String uid;
    private List<Depart> flowList;

    /**
     * Id of the first step returned by getNextTea. Null or empty hides the bottom bar.
     */
    private String mNextStepId;
    /**
     * Read from the "comeType" extra. The value "0" hides the bottom bar whatever mNextStepId
     * holds.
     */
    private String comeFrom;

    /**
     * Holds the flow-passed flag. Because it comes from ViewModelProvider, the flag outlives a
     * configuration change of this activity.
     */
    private StateViewModel stateViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_detail);
        // Binding must follow setContentView so the annotated views exist. It must also come
        // before initView, which uses them.
        ButterKnife.bind(this);

        initConstant();
        initView();
    }

    private void initConstant() {
        mContext = this;

        // Both ids fall back to an empty string when the "info" preferences lack them. The empty
        // value then goes into the request URLs unchanged.
        SharedPreferences sp = getSharedPreferences("info", Context.MODE_PRIVATE);
        uid = sp.getString("uid", "");
        userId = sp.getString("id", "");

        Intent intent = getIntent();
        detailId = intent.getStringExtra("id");

        comeFrom = intent.getStringExtra("comeType");

        stateViewModel = new ViewModelProvider(this).get(StateViewModel.class);
    }

    private void initView() {
        headerTitle.setText(R.string.major_edit_detail_title);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Nested scrolling is off so the flow list scrolls with the enclosing page instead of on
        // its own.
        detailFlowRv.setNestedScrollingEnabled(false);
        detailFlowRv.setLayoutManager(linearLayoutManager);
        mFlowAdapter = new FlowStudentAdapter(this);
        detailFlowRv.setAdapter(mFlowAdapter);
        detailAccessoryLv.setAdapter(attachmentAdapter = new ATTShowAdapter(mContext));

        // The change list's manager refuses vertical scrolling, so all its rows are laid out
        // inside the outer page.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setAdapter(modifyListAdapter = new ModifyListAdapter(mContext));

        // mNextStepId is still null here, so the bar starts hidden until the getNextTea response
        // arrives.
        checkFlowAction();
    }

    /**
     * The bar is hidden first and shown only when a next step exists. Then "0" from comeFrom and a
     * passed flow each hide it again. Example: mNextStepId "5" with comeFrom "1" and no passed
     * flow shows the bar, but the same id with comeFrom "0" hides it.
     */
    private void checkFlowAction() {
        detailBottomLl.setVisibility(View.GONE);

        //不是最后一步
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
        // Any exception while filling the views is printed, and the steps after the failing one
        // are skipped.
        try {
            if (mInfo != null) {
                detailTitleTv.setText(getString(R.string.major_edit_title, mInfo.getXm()));
                detailDepartTv.setText(mInfo.getAddtimeStr());

                tvName.setText(mInfo.getXm());
                tvReason.setText(mInfo.getReason());
                tvMajor.setText(mInfo.getXymc());
                tvClass.setText(mInfo.getBjmc());

                // pstate "1" shows concluded and "2" shows refused, each with an icon. Any other
                // value, null included, shows in-process text and leaves the icon as it was.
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

                List<ModifyMajorModel.Change> infoList = new ArrayList<>();

                // Each map entry becomes one row, with the key as its title. Rows follow the map's
                // own iteration order.
                for (Map.Entry<String, ModifyMajorModel.Bianhua> entry : mInfo.getBianhua().entrySet()) {
                    ModifyMajorModel.Change change = new ModifyMajorModel.Change();
                    change.setTitle(entry.getKey());
                    change.setOld(entry.getValue().getOld());
                    change.setBianhuaNew(entry.getValue().getBianhuaNew());
                    infoList.add(change);
                }
                modifyListAdapter.setInfoList(infoList);

                //流程相关
                List<ShenheModel> flows = new ArrayList<>();

                // The first flow entry is built locally from the applicant's name and add time and
                // marked with result "99". The server's approval records follow it.
                ShenheModel shenheModel = new ShenheModel();
                shenheModel.setResult("99");
                shenheModel.setAddtime(mInfo.getAddtime());
                shenheModel.setRealname(mInfo.getXm());
                flows.add(shenheModel);

                // The opinion adapter is set only when approval records exist. Otherwise the list
                // keeps whatever adapter it had before.
                if (!EmptyUtil.isNullOrEmpty(mInfo.getShenhe())) {
                    ApprovalOpinionAdapter approvalOpinionAdapter = new ApprovalOpinionAdapter(mContext,
                            ToolUtils.transShenhe2Comment(mInfo.getShenhe()));
                    detailOpinionLv.setAdapter(approvalOpinionAdapter);
                    flows.addAll(mInfo.getShenhe());
                }
                mFlowAdapter.setInfoList(flows);

                // One attachment row is added only when getAttach() is neither empty nor null.
                List<ATTInfo> fileList = new ArrayList<>();
                if (!EmptyUtil.isNullOrEmpty(mInfo.getAttach())) {
                    ATTInfo attInfo = new ATTInfo();
                    attInfo.setAddr(mInfo.getAttach());
                    // The row title is the file-name part of the attachment address as FileUtils
                    // extracts it.
                    attInfo.setTitle(FileUtils.getFileName(mInfo.getAttach()));
                    fileList.add(attInfo);
                }
                // Passing an empty list clears rows shown by an earlier response.
                attachmentAdapter.setAttachments(fileList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void requestDetail() {
        // The URL is built from the module "modify", the action "getInfo", the current user id and
        // the record id.
        String url = ApiWelcome.getParamUrlTeacher("modify", "getInfo", userId, detailId);
        KLog.d(url);
        OkHttpUtils
                .get()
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
                            // An empty body leaves mInfo and the views as they were. A body that
                            // fails to parse lands in the catch below.
                            if (!TextUtils.isEmpty(response)) {
                                KLog.json(response);

                                BaseApproveModel<ModifyMajorModel> model = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<ModifyMajorModel>>() {
                                }.getType());
                                // If the response has no data, mInfo becomes null and initData
                                // then changes nothing.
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

    /**
     * Back closes the screen, and the two approval buttons open the matching screen. The report
     * button only calls isFastClick. Ids without a case fall through the switch and do nothing.
     */
    @OnClick({R.id.header_back, R.id.bottom_report_leave_btn, R.id.bottom_approve_repulse,
            R.id.bottom_approve_agree, R.id.base_approve_btn})
    public void onClickView(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.bottom_approve_agree:
                // The screen opens only when isFastClick returns true. The "type" extra is "1"
                // here and "2" for repulse. "act" and "step" tell the approval screen the module
                // and the step being approved.
                if (ToolUtils.isFastClick()) {
                    intent = new Intent(mContext, AgreeApproveActivity.class);
                    intent.putExtra("id", detailId);
                    intent.putExtra("type", "1");
                    intent.putExtra("act", "modify");
                    intent.putExtra("step", mNextStepId);
                    // Request code 1000 is the only code onActivityResult handles.
                    startActivityForResult(intent, 1000);
                }
                break;
            case R.id.bottom_approve_repulse:
                if (ToolUtils.isFastClick()) {
                    intent = new Intent(mContext, RepulseApproveActivity.class);
                    intent.putExtra("id", detailId);
                    intent.putExtra("type", "2");
                    intent.putExtra("act", "modify");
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
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, including the first one after onCreate. Their
        // responses may arrive in either order, because each updates separate views.
        requestDetail();
        requestFlow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Canceled or failed approval screens cause no refresh.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 1000:
                // onResume follows this callback and sends both requests once more.
                requestDetail();
                requestFlow();

                // Setting the flag makes every later checkFlowAction hide the bar, even if
                // getNextTea still returns a step.
                if (!EmptyUtil.isNullOrEmpty(data) && data.getBooleanExtra("flowFinish", false)) {
                    stateViewModel.setFlowPassed(true);
                    detailBottomLl.setVisibility(View.GONE);
                }

                break;
        }
    }

    /**
     * 平时调用接口判断是否显示按钮
     */
    private void requestFlow() {
        // Only the first returned step's id is used. An empty or null list clears mNextStepId,
        // and checkFlowAction then hides the bar.
        String url = ApiWelcome.getParamUrlTeacher("modify", "getNextTea", userId, detailId);
        KLog.d(url);
        OkHttpUtils
                .get()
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

                                // The data is a list of steps. A malformed body throws here and is
                                // printed by the catch, leaving mNextStepId unchanged.
                                BaseApproveModel<List<Depart>> model = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<List<Depart>>>() {
                                }.getType());
                                if (!EmptyUtil.isNullOrEmpty(model.getData())) {
                                    // Only the first step's id is kept.
                                    mNextStepId = model.getData().get(0).getId();
                                } else {
                                    mNextStepId = null;
                                }
                                //调接口时会刷新流程的进度，这样可以更新按钮状态
                                checkFlowAction();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
