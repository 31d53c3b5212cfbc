/*
 * Shows one cultural-event application and lets an approver agree to it or reject it. onCreate
 * reads the user ids from the "info" preferences and the record id and entry type from the intent,
 * sets up the flow and attachment lists, and hides the bottom approval bar. Every onResume fires
 * two independent GET requests: requestDetail fills mInfo and renders it through initData, while
 * requestFlow stores the next step id and re-runs checkFlowAction. The agree and reject buttons
 * open approval screens with request code 1000. A successful result reloads both requests and may
 * mark the flow as passed in the StateViewModel, which keeps the bar hidden.
 */
package com.brivavia.wisdom.ui.activity.sthd.culturalEvent;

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

public class CulturalEventDetailActivity extends BaseActivity {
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

    /**
     * Holds the attachment rows; initData always replaces them with a one-entry list.
     */
    private ATTShowAdapter attachmentAdapter;
    /**
     * Both ids come from the "info" preferences with an empty default; only userId goes into the
     * request URLs.
     */
    private String userId, uid;
    private String detailId;
    /**
     * Value of the "comeType" extra; "0" keeps the approval bar hidden whatever else holds.
     */
    private String comeFrom;
    private Context mContext;
    private FlowStudentAdapter mFlowAdapter;
    private List<Depart> flowList;
    /**
     * Id of the first entry returned by getNextTea, and null until that response arrives. It is
     * sent as the "step" extra to both approval screens, and a later empty response leaves the old
     * value in place.
     */
    private String mNextStepId;
    /**
     * Obtained through ViewModelProvider, so its flow-passed flag outlives configuration changes
     * of this activity.
     */
    private StateViewModel stateViewModel;
    /**
     * Last parsed detail record; initData renders nothing while it is null.
     */
    private CulturalEventDetailModel mInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cultural_event_detail);
        // Binding must come before initView, which touches the bound views.
        ButterKnife.bind(this);
        // initConstant must run first so that stateViewModel exists when initView reaches
        // checkFlowAction.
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
        headerTitle.setText(R.string.cultural_event_apply_detail_title);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        // With nested scrolling off, the list scrolls along with its parent instead of on its own.
        detailFlowRv.setNestedScrollingEnabled(false);
        detailFlowRv.setLayoutManager(layoutManager2);
        mFlowAdapter = new FlowStudentAdapter(this);
        detailFlowRv.setAdapter(mFlowAdapter);
        attachmentAdapter = new ATTShowAdapter(mContext);
        detailAccessoryLv.setAdapter(attachmentAdapter);
        // mNextStepId is still null at this point, so the bar starts hidden.
        checkFlowAction();
    }

    private void checkFlowAction() {
        // The bar ends visible only when all three conditions hold: a next step id exists,
        // comeFrom is not "0", and the flow has not passed. Each later check can only hide it, so
        // step "5" with comeFrom "0" still ends hidden.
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
        // A null record leaves the previous display as it was. Any exception while filling views
        // is printed and stops the remaining updates, so the screen can be left partly filled.
        try {
            if(mInfo != null) {
                //author
                detailTitleTv.setText(getString(R.string.cultural_event_apply_detail_add_title,
                        EmptyUtil.isNullOrEmpty(mInfo.getXm()) ? "\u65e0" : mInfo.getXm()));
                // The department line shows the same getXm value as the title, with the same
                // fallback when it is empty.
                detailDepartTv.setText(EmptyUtil.isNullOrEmpty(mInfo.getXm()) ? "\u65e0" : mInfo.getXm());
                tvName.setText(mInfo.getTitle());
                tvLocation.setText(mInfo.getAddr());
                tvOrg.setText(mInfo.getDanwei());
                tvContent.setText(mInfo.getContent());
                tvStartTime.setText(mInfo.getStart());
                tvEndTime.setText(mInfo.getEnd());
                tvJoin.setText(mInfo.getDuixiang());
                tvJoinCount.setText(mInfo.getRenshu());
                // pstate "1" shows the concluded text in gray with its icon, and "2" shows not
                // passed in black with the refuse icon. Any other value, null included, shows in
                // process in green and leaves ivStatus visibility unchanged.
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
                //opinion && flow
                List<ShenheModel> mShenhe = new ArrayList<>();
                // A first row with result "99" is built from the record's own addtime and getXm,
                // and the approval entries follow it, so a record with two entries gives the flow
                // list three rows.
                ShenheModel start = new ShenheModel();
                start.setResult("99");
                start.setAddtime(mInfo.getAddtime());
                start.setRealname(mInfo.getXm());
                mShenhe.add(start);
                // The opinion list gets an adapter only when approval entries exist; otherwise it
                // keeps whatever adapter it already had.
                if (!EmptyUtil.isNullOrEmpty(mInfo.getShenhe())) {
                    ApprovalOpinionAdapter adapter = new ApprovalOpinionAdapter(mContext, ToolUtils.transShenhe2Comment(mInfo.getShenhe()));
                    detailOpinionLv.setAdapter(adapter);
                    mShenhe.addAll(mInfo.getShenhe());
                }
                llFlowContent.setVisibility(View.VISIBLE);
                mFlowAdapter.setInfoList(mShenhe);
                //atts
                List<ATTInfo> mAtt = new ArrayList<>();
                // The attachment list always holds exactly one entry. Its address is getAttach,
                // and its title is the file name FileUtils takes from that path.
                ATTInfo addr = new ATTInfo();
                addr.setAddr(mInfo.getAttach());
                addr.setTitle(FileUtils.getFileName(mInfo.getAttach()));
                mAtt.add(addr);
                attachmentAdapter.setAttachments(mAtt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty responses are ignored without notice. A parse failure or a network error shows the
     * base_server toast.
     */
    void requestDetail() {
        // The URL is built from the "org-shccul" module, the "getInfo" action, the user id and the
        // record id.
        String url = ApiWelcome.getParamUrlTeacher("org-shccul","getInfo", userId, detailId);
        KLog.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    if (TextUtils.isEmpty(response)) return;
                    KLog.json(response);
                    BaseApproveModel<CulturalEventDetailModel> model = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<CulturalEventDetailModel>>() {
                    }.getType());
                    // A response without data sets mInfo to null, after which initData leaves the
                    // views untouched.
                    mInfo = model.getData();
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
     * Back closes the screen. Reject and agree each start their approval screen only when
     * ToolUtils.isFastClick() returns true. They pass the record id, type "2" or "1", the
     * "org-shccul" module and the current mNextStepId, with request code 1000 so onActivityResult
     * can reload. base_approve_btn reaches the default branch.
     */
    @OnClick({R.id.header_back, R.id.bottom_approve_repulse, R.id.bottom_approve_agree, R.id.bottom_report_leave_btn, R.id.base_approve_btn})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.bottom_approve_repulse:
                if (ToolUtils.isFastClick()) {
                    Intent intent = new Intent(mContext, RepulseApproveActivity.class);
                    intent.putExtra("id", detailId);
                    intent.putExtra("type", "2");
                    intent.putExtra("act", "org-shccul");
                    intent.putExtra("step", mNextStepId);
                    startActivityForResult(intent, 1000);
                }
                break;
            case R.id.bottom_approve_agree:
                if (ToolUtils.isFastClick()) {
                    Intent intent = new Intent(mContext, AgreeApproveActivity.class);
                    intent.putExtra("id", detailId);
                    intent.putExtra("type", "1");
                    intent.putExtra("act", "org-shccul");
                    intent.putExtra("step", mNextStepId);
                    startActivityForResult(intent, 1000);
                }

                break;
            case R.id.bottom_report_leave_btn:
                ToolUtils.isFastClick();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        // Both requests run again on every resume, the first one after onCreate included, so the
        // screen refreshes whenever the user returns to it; their responses can arrive in either
        // order.
        super.onResume();
        requestDetail();
        requestFlow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed approval screen changes nothing here.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 1000) {
            requestDetail();
            requestFlow();
            // flowFinish marks the whole flow as passed in the ViewModel, so later checkFlowAction
            // calls, such as when requestFlow answers, keep the bar hidden.
            if (!EmptyUtil.isNullOrEmpty(data)) {
                boolean flowFinish = data.getBooleanExtra("flowFinish", false);
                if (flowFinish) {
                    stateViewModel.setFlowPassed(true);
                    detailBottomLl.setVisibility(View.GONE);
                }
            }
        }
    }

    private void requestFlow() {
        // Uses the getNextTea action with the same user id and record id.
        String url = ApiWelcome.getParamUrlTeacher("org-shccul","getNextTea", userId, detailId);
        KLog.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    if (TextUtils.isEmpty(response)) return;
                    KLog.json(response);
                    BaseApproveModel<List<Depart>> model = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<List<Depart>>>() {
                    }.getType());
                    // Only the first Depart in the list is used, and an empty or missing list
                    // leaves mNextStepId and the bar as they were. Unlike requestDetail, a parse
                    // failure here shows no toast.
                    if (!EmptyUtil.isNullOrEmpty(model.getData())) {
                        mNextStepId = model.getData().get(0).getId();
                        checkFlowAction();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void requestNextFlow() {
        String url = ApiWelcome.getParamUrlTeacher("org-shccul","getNextTea", userId, detailId);
        KLog.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    if (TextUtils.isEmpty(response)) return;
                    KLog.json(response);
                    BaseApproveModel<List<TypeList.DepartBean>> model = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<List<TypeList.DepartBean>>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
