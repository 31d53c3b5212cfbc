/*
 * Shows one solicitation report item by id and, when it is opened from a to-do list, offers
 * approval buttons that lead to SolicitationApproveActivity. onCreate reads the token and the
 * intent extras, sets up the flow RecyclerView, then requests the item detail. The detail callback
 * binds the fields, starts a second request for the item's flow records, and finally picks the
 * bottom buttons from the item's flow code. The flow id and code picked there are kept in fields
 * and passed on by the click handler. When the approval screen returns result code 3 with result
 * 101, the detail is requested again and the same chain runs again.
 */
package com.brivavia.wisdom.ui.activity.solicitation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.SolicitationDetailModel;
import com.brivavia.wisdom.bean.model.SolicitationFlowModel;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.FileDocumentAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.FileUtils;
import com.brivavia.wisdom.utils.GsonUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.brivavia.wisdom.view.NoScrollListView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Objects;

import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

/**
 * Most bound views are filled only after the detail request succeeds; until then they keep their
 * layout defaults.
 */
public class SolicitationDetailActivity extends BaseActivity {

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.detail_title_tv)
    TextView detailTitleTv;
    @BindView(R.id.detail_status_iv)
    ImageView detailStatusIv;
    @BindView(R.id.detail_status_tv)
    TextView detailStatusTv;
    @BindView(R.id.detail_number_tv)
    TextView detailNumberTv;
    @BindView(R.id.detail_apply_subordinate_tv)
    TextView detailApplySubordinateTv;
    @BindView(R.id.detail_apply_hqdepart_tv)
    TextView detailApplyHqdepartTv;
    @BindView(R.id.detail_apply_item_tv)
    TextView detailApplyItemTv;
    @BindView(R.id.detail_apply_zbdepart_tv)
    TextView detailApplyZbdepartTv;
    @BindView(R.id.detail_apply_time_tv)
    TextView detailApplyTimeTv;
    @BindView(R.id.detail_apply_name_tv)
    TextView detailApplyNameTv;
    @BindView(R.id.solicitation_huibaoren_tv)
    TextView solicitationHuibaorenTv;
    @BindView(R.id.solicitation_huibaotime_tv)
    TextView solicitationHuibaotimeTv;
    @BindView(R.id.solicitation_lianxiren_tv)
    TextView solicitationLianxirenTv;
    @BindView(R.id.solicitation_lianxitel_tv)
    TextView solicitationLianxitelTv;
    @BindView(R.id.detail_comment_tv)
    TextView detailCommentTv;
    @BindView(R.id.detail_depart_tv)
    TextView detailDepartTv;
    @BindView(R.id.detail_accessory_ll)
    LinearLayout detailAccessoryLl;
    @BindView(R.id.detail_accessory_lv)
    NoScrollListView detailAccessoryLv;
    @BindView(R.id.detail_bgs_tv)
    TextView detailBgsTv;
    @BindView(R.id.detail_fgld_tv)
    TextView detailFgldTv;
    @BindView(R.id.detail_sj_tv)
    TextView detailSjTv;
    @BindView(R.id.detail_flow_rv)
    MaxRecyclerView detailFlowRv;
    @BindView(R.id.detail_opinion_lv)
    NoScrollListView detailOpinionLv;
    @BindView(R.id.bottom_approve_repulse)
    Button bottomApproveRepulse;
    @BindView(R.id.bottom_approve_agree)
    Button bottomApproveAgree;
    @BindView(R.id.bottom_report_leave_btn)
    Button bottomReportLeaveBtn;
    @BindView(R.id.detail_bottom_ll)
    LinearLayout detailBottomLl;
    @BindView(R.id.base_approve_btn)
    Button baseApproveBtn;
    @BindView(R.id.detail_conclude_ll)
    LinearLayout detailConcludeLl;
    @BindView(R.id.detail_bgs_ll)
    LinearLayout detailBgsLl;
    @BindView(R.id.detail_fgld_ll)
    LinearLayout detailFgldLl;
    @BindView(R.id.detail_sj_ll)
    LinearLayout detailSjLl;
    @BindView(R.id.detail_comment_ll)
    LinearLayout detailCommentLl;

    /**
     * Set to this activity in initConstant and used for the adapters, the colors and the approval
     * intents.
     */
    private Context mContext;
    /**
     * Read once from the "info" shared preferences under "meeting_token", and sent as the
     * X-Access-Token header on both requests.
     */
    private String accessToken;

    /**
     * Comes from the "comeType" extra; initData shows the two-button bar only for "dolist" and
     * treats any other value like "list".
     */
    private String comeFrom;
    /**
     * Comes from the "id" extra; it is added to both request URLs and passed to the approval
     * screen.
     */
    private String detailId;
    /**
     * These two are filled by requestState from the loaded detail, so they stay null unless the
     * item was opened with "dolist".
     */
    private String comeflowId;
    private String comeflowCode;

    /**
     * Holds the last successful detail result and is replaced on every reload.
     */
    private SolicitationDetailModel.ResultBean mDetailInfo;
    /**
     * Flow records from the list request, used by both the RecyclerView adapter and the opinion
     * list.
     */
    private List<SolicitationFlowModel.ResultBean.RecordsBean> mFlowInfo;
    private SolicitationFlowAdapter mFlowAdapter;
    /**
     * Passed on unchanged as the "act" extra of each approval intent.
     */
    private String mUrlModule;
    /**
     * Shown as it is in the subordinate field; it comes from the intent, not from the detail
     * response.
     */
    private String collectId_dictText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solicitation_detail);
        // Binding must come before initView, which uses the bound views; initView must come before
        // requestDetail, because the flow callback writes into mFlowAdapter.
        ButterKnife.bind(this);
        initConstant();
        initView();
        requestDetail();

    }

    private void initConstant() {
        mContext = this;
        accessToken = getSharedPreferences("info", Context.MODE_PRIVATE)
                .getString("meeting_token", "");
        Intent intent = getIntent();
        detailId = intent.getStringExtra("id");
        comeFrom = intent.getStringExtra("comeType");
        mUrlModule = intent.getStringExtra("url_act");
        collectId_dictText = intent.getStringExtra("collectId_dictText");
    }

    private void initView() {

        headerTitle.setText(R.string.solicitation_report_detail_title);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SolicitationDetailActivity.this);
        detailFlowRv.setNestedScrollingEnabled(false);
        detailFlowRv.setLayoutManager(linearLayoutManager);
        // Created empty here; requestFlow's callback fills it later by calling setInfoList on this
        // instance.
        mFlowAdapter = new SolicitationFlowAdapter(SolicitationDetailActivity.this);
        detailFlowRv.setAdapter(mFlowAdapter);

    }

    /**
     * Called last in the detail callback, after mDetailInfo is set, because requestState reads it.
     * A null comeFrom makes this switch throw inside that callback's try block: the exception is
     * printed, and the buttons keep their layout state, while the fields already bound and the
     * flow request already started are not affected.
     */
    private void initData() {

        switch (comeFrom) {
            case "dolist":

                // Shown first here; requestState may hide it again for flow codes that use the
                // single button instead.
                detailBottomLl.setVisibility(View.VISIBLE);
                requestState();
                break;
            case "list":
            default:
                detailBottomLl.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Makes no request. It maps the loaded flow code to which action area is shown and what its
     * buttons say. The single-button area is hidden first and shown only by the cases that use
     * baseApproveBtn. For example, "bgszrsh" keeps the bar visible with new labels and the single
     * area hidden, while "fgldpy" hides the bar and shows the single button.
     */
    private void requestState() {
        // Kept so that onClickView can pass them on; they always match the detail loaded most
        // recently.
        comeflowId = mDetailInfo.getFlowId();
        comeflowCode = mDetailInfo.getFlowCode();
        detailConcludeLl.setVisibility(View.GONE);
        // A null flow code throws here, and the detail callback's try block catches it.
        switch (mDetailInfo.getFlowCode()) {
            case "ytgd"://已归档
                detailBottomLl.setVisibility(View.GONE);
                detailConcludeLl.setVisibility(View.VISIBLE);
                baseApproveBtn.setText("归档");
                break;
            case "bgsshff"://办公室审核分发
                bottomApproveRepulse.setText("退回");
                bottomApproveAgree.setText("分发");
                break;
            case "bgszrsh"://办公室主任审核
                bottomApproveRepulse.setText("退回");
                bottomApproveAgree.setText("通过");
                break;
            case "bmfzrsh"://部门负责人审核
                bottomApproveRepulse.setText("退回");
                bottomApproveAgree.setText("通过");
                break;
            case "bmhq"://部门会签
                detailBottomLl.setVisibility(View.GONE);
                detailConcludeLl.setVisibility(View.VISIBLE);
                baseApproveBtn.setText("会签");
                break;
            case "zyldps"://主要领导批示
                detailBottomLl.setVisibility(View.GONE);
                detailConcludeLl.setVisibility(View.VISIBLE);
                baseApproveBtn.setText("批示");
                break;
            // Changes neither labels nor visibility, so the bar stays visible with the button
            // texts from the layout.
            case "bmsb"://部门上报
                break;
            case "fgldpy"://分管领导批阅
                detailBottomLl.setVisibility(View.GONE);
                detailConcludeLl.setVisibility(View.VISIBLE);
                baseApproveBtn.setText("批阅");
                break;
            // Any other code hides both action areas, which leaves no approval entry on this
            // screen.
            default:
                detailBottomLl.setVisibility(View.GONE);
                detailConcludeLl.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Called only from a successful detail callback. Its own callback arrives later, apart from
     * initData, which runs right after this call returns.
     */
    private void requestFlow() {
        String url = "https://portal.example/rz-cms/flow/colTopicFlowrecord/list?topicId=" + this.detailId;
        KLog.d(url);
        // The GET sends the token header and a column=createTime query parameter.
        OkHttpUtils.get().url(url)
                .addHeader("X-Access-Token", accessToken)
                .addParams("column", "createTime")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                // A parse failure or a null result inside the callback is caught and only printed,
                // so the flow views stay as they were.
                try {
                    if (!TextUtils.isEmpty(response)) {
                        KLog.json(response);
                        SolicitationFlowModel model = GsonUtils.fromJson(response, SolicitationFlowModel.class);
                        // Records are taken only when the response reports success and has a
                        // non-empty result; otherwise both adapters keep their previous data.
                        if (model.isSuccess() && !EmptyUtil.isNullOrEmpty(model.getResult())) {
                            mFlowInfo = model.getResult().getRecords();
                            mFlowAdapter.setInfoList(mFlowInfo);
                            // The same record list feeds both the RecyclerView adapter and a new
                            // opinion adapter.
                            initFlow();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initFlow() {
        // A null or empty record list hides the opinion list instead of showing it empty.
        if (!EmptyUtil.isNullOrEmpty(mFlowInfo)) {
            detailOpinionLv.setVisibility(View.VISIBLE);
            // A new adapter is built on each call, so a reload replaces the earlier opinion rows.
            SolicitationOpinionAdapter adapter = new SolicitationOpinionAdapter(mContext, mFlowInfo);
            detailOpinionLv.setAdapter(adapter);
        } else {
            detailOpinionLv.setVisibility(View.GONE);
        }
    }


    /**
     * Also called from onActivityResult to refresh; each call repeats the whole chain of binding,
     * the flow request and the button setup.
     */
    void requestDetail() {
        String url = "https://portal.example/rz-cms/topic/colTopicMaininfo/queryById?id=" + this.detailId;
        KLog.d(url);
        // On a network error only a toast is shown, and the fields keep their earlier values.
        OkHttpUtils.get().url(url)
                .addHeader("X-Access-Token", accessToken)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    if (!TextUtils.isEmpty(response)) {
                        KLog.json(response);
                        SolicitationDetailModel model = GsonUtils.fromJson(response, SolicitationDetailModel.class);
                        // A response that fails either check is dropped without a message, and
                        // none of the steps below run.
                        if (model.isSuccess() && !EmptyUtil.isNullOrEmpty(model.getResult())) {
                            // Stored before the three calls below, because each of them reads it.
                            mDetailInfo = model.getResult();
                            bindView();
                            requestFlow();
                            initData();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Copies the detail into the text views. A null or empty string becomes "", so on a reload an
     * old value is cleared rather than kept.
     */
    private void bindView() {
        if (mDetailInfo != null) {

            // The report name is put into the solicitation_item_proposer format string; a null
            // name is written as the text "null" by String.format.
            detailTitleTv.setText(String.format(getResources().getString(R.string.solicitation_item_proposer), mDetailInfo.getReportName()));
            initStatusTv();

            detailApplySubordinateTv.setText(TextUtils.isEmpty(collectId_dictText) ? "" : collectId_dictText);
            detailApplyNameTv.setText(TextUtils.isEmpty(mDetailInfo.getTitle()) ? "" : mDetailInfo.getTitle());
            detailApplyZbdepartTv.setText(TextUtils.isEmpty(mDetailInfo.getOrgName()) ? "" : mDetailInfo.getOrgName());
            solicitationHuibaorenTv.setText(TextUtils.isEmpty(mDetailInfo.getReportName()) ? "" : mDetailInfo.getReportName());
            solicitationHuibaotimeTv.setText(TextUtils.isEmpty(mDetailInfo.getReportNeedTime()) ? "" : mDetailInfo.getReportNeedTime());

            detailApplyItemTv.setText(TextUtils.isEmpty(mDetailInfo.getContent()) ? "" : mDetailInfo.getContent());
            detailApplyTimeTv.setText(TextUtils.isEmpty(mDetailInfo.getFinishTime()) ? "" : mDetailInfo.getFinishTime());
            detailApplyHqdepartTv.setText(TextUtils.isEmpty(mDetailInfo.getCountersignOrgName()) ? "" : mDetailInfo.getCountersignOrgName());
            solicitationLianxirenTv.setText(TextUtils.isEmpty(mDetailInfo.getConnectUser()) ? "" : mDetailInfo.getConnectUser());
            solicitationLianxitelTv.setText(TextUtils.isEmpty(mDetailInfo.getConnectPhone()) ? "" : mDetailInfo.getConnectPhone());

            detailCommentTv.setText(TextUtils.isEmpty(mDetailInfo.getFileDescribe()) ? "" : mDetailInfo.getFileDescribe());

            // The file-info string is split by FileUtils.convertStrToArray, and the same split
            // list is passed as both list arguments of the adapter.
            if (EmptyUtil.isNullOrEmpty(mDetailInfo.getFileInfo())) {
                detailAccessoryLv.setVisibility(View.GONE);
            } else {
                detailAccessoryLv.setVisibility(View.VISIBLE);
                FileDocumentAdapter adDocument = new FileDocumentAdapter(this,
                        Arrays.asList(FileUtils.convertStrToArray(mDetailInfo.getFileInfo())),
                        Arrays.asList(FileUtils.convertStrToArray(mDetailInfo.getFileInfo())), false);
                detailAccessoryLv.setAdapter(adDocument);
            }
            // Each of the three opinion blocks is shown only when its text is non-empty, so an
            // item with no opinions yet shows none of them.
            if (EmptyUtil.isNullOrEmpty(mDetailInfo.getOfficeOpinion())) {
                detailBgsLl.setVisibility(View.GONE);
            } else {
                detailBgsLl.setVisibility(View.VISIBLE);
                detailBgsTv.setText(mDetailInfo.getOfficeOpinion());
            }
            if (EmptyUtil.isNullOrEmpty(mDetailInfo.getChargeLeaderOpinion())) {
                detailFgldLl.setVisibility(View.GONE);
            } else {
                detailFgldLl.setVisibility(View.VISIBLE);
                detailFgldTv.setText(mDetailInfo.getChargeLeaderOpinion());
            }
            if (EmptyUtil.isNullOrEmpty(mDetailInfo.getMainLeaderOpinion())) {
                detailSjLl.setVisibility(View.GONE);
            } else {
                detailSjLl.setVisibility(View.VISIBLE);
                detailSjTv.setText(mDetailInfo.getMainLeaderOpinion());
            }
        }
    }

    /**
     * Maps status "1" to "4" to a label, a color and the icon's visibility; "1" and "2" look the
     * same. Any other value matches no case and leaves the views as they were. A null status
     * throws inside the detail callback's try block.
     */
    private void initStatusTv() {
        switch (mDetailInfo.getStatus()) {
            case "1":
                detailStatusTv.setText("审核中");
                detailStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.item_green));
                detailStatusIv.setVisibility(View.GONE);
                break;
            case "2":
                detailStatusTv.setText("审核中");
                detailStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.item_green));
                detailStatusIv.setVisibility(View.GONE);
                break;
            case "3":
                detailStatusTv.setText("审核通过");
                detailStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.item_gray));
                detailStatusIv.setVisibility(View.GONE);
                break;
            case "4":
                detailStatusTv.setText("已归档");
                detailStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.item_black));
                detailStatusIv.setVisibility(View.VISIBLE);
                break;
        }
    }


    @OnClick({R.id.base_approve_btn, R.id.bottom_approve_repulse, R.id.bottom_approve_agree, R.id.header_back, R.id.bottom_report_leave_btn})
    public void onClickView(View view) {
        // The three approval branches build the same intent and differ only in the "type" extra:
        // "1" for the single button and the agree button, "2" for the repulse button.
        switch (view.getId()) {
            case R.id.base_approve_btn://审核

                // Each branch acts only when ToolUtils.isFastClick() returns true.
                if (ToolUtils.isFastClick()) {
                    Intent intent = new Intent(mContext, SolicitationApproveActivity.class);
                    intent.putExtra("flowId", comeflowId);
                    intent.putExtra("flowCode", comeflowCode);
                    intent.putExtra("id", detailId);
                    //1 分发、通过、批阅 2拒绝
                    intent.putExtra("type", "1");
                    intent.putExtra("act", mUrlModule);
                    // Request code 1 is passed, but onActivityResult never checks it; it filters
                    // by result code instead.
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.bottom_approve_agree://通过
                if (ToolUtils.isFastClick()) {
                    Intent intent = new Intent(mContext, SolicitationApproveActivity.class);
                    intent.putExtra("flowId", comeflowId);
                    intent.putExtra("flowCode", comeflowCode);
                    intent.putExtra("id", detailId);
                    //1 分发、通过、批阅 2拒绝
                    intent.putExtra("type", "1");
                    intent.putExtra("act", mUrlModule);
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.bottom_approve_repulse://拒绝
                if (ToolUtils.isFastClick()) {
                    Intent intent = new Intent(mContext, SolicitationApproveActivity.class);
                    intent.putExtra("flowId", comeflowId);
                    intent.putExtra("flowCode", comeflowCode);
                    intent.putExtra("id", detailId);
                    //1 分发、通过、批阅 2拒绝
                    intent.putExtra("type", "2");
                    intent.putExtra("act", mUrlModule);
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.header_back://返回
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 3 is handled; any other result, a cancel included, leaves the screen as
        // it is.
        if (resultCode == 3) {//审核页返回后刷新详情
            // If result code 3 comes back with no intent, requireNonNull throws here. A missing
            // "result" extra defaults to 100, which does not trigger a reload.
            int code = Objects.requireNonNull(data).getIntExtra("result", 100);
            if (code == 101) {
                // Running requestDetail again rebinds all fields, reloads the flow records and
                // sets up the buttons again from the new flow code.
                requestDetail();
            }
        }
    }

}
