/*
 * Shows one visit record fetched from the server and, when opened from the pending list, lets the
 * user approve or reject it. onCreate reads the user id from the "info" preferences and the record
 * id, source type and module from the intent. initData then shows or hides the approval area and
 * starts the requests: state for the pending list only, and detail in every case, whose success
 * starts the flow request. The approve and reject buttons check that both the detail and a state
 * tag have arrived, ask for confirmation and post the decision. The reply comes back through a
 * Handler that reloads state and detail on code 200, and the fields filled by these callbacks are
 * read by the binding and click code.
 */
package com.brivavia.wisdom.ui.activity.visit;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.base.BaseDetailData;
import com.brivavia.wisdom.bean.info.FlowInfo;
import com.brivavia.wisdom.bean.info.StatusInfo;
import com.brivavia.wisdom.bean.model.CommentsModel;
import com.brivavia.wisdom.bean.model.FlowModel;
import com.brivavia.wisdom.bean.model.StatusModel;
import com.brivavia.wisdom.bean.model.VisitDetailInfo;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.Flow2Adapter;
import com.brivavia.wisdom.ui.adapter.doc.ApprovalOpinionAdapter2;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.brivavia.wisdom.view.NoScrollListView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 人员来访详情
 */
public class VisitDetailActivity extends BaseActivity {

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvCar)
    TextView tvCar;
    @BindView(R.id.tvDepartment)
    TextView tvDepartment;
    @BindView(R.id.tvRenyuan)
    TextView tvRenyuan;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.tvVisitTime)
    TextView tvVisitTime;
    @BindView(R.id.detail_status_iv)
    ImageView detailStatusIv;
    @BindView(R.id.tvLeaveTime)
    TextView tvLeaveTime;
    @BindView(R.id.llCar)
    LinearLayout llCar;
    @BindView(R.id.tvFromDepartment)
    TextView tvFromDepartment;
    @BindView(R.id.detail_bottom_ll)
    LinearLayout detailBottomLl;
    @BindView(R.id.detail_flow_rv)
    MaxRecyclerView detailFlowRv;
    @BindView(R.id.detail_opinion_lv)
    NoScrollListView detailOpinionLv;
    @BindView(R.id.bottom_approve_repulse)
    Button bottom_approve_repulse;
    @BindView(R.id.et_sh)
    EditText etSh;

    @BindView(R.id.llspzt)
    LinearLayout llspzt;
    /**
     * 同行人员
     */
    @BindView(R.id.tvTxr)
    TextView tvTxr;
    @BindView(R.id.llTxr)
    LinearLayout llTxr;
    @BindView(R.id.tvTopTxr)
    TextView tvTopTxr;
    @BindView(R.id.llTopTxr)
    LinearLayout llTopTxr;

    @BindView(R.id.llOpinion)
    LinearLayout llOpinion;
    @BindView(R.id.llAction)
    LinearLayout llAction;
    /**
     * User id from the "info" preferences, "" when absent; passed to every getLeaveUrl call.
     */
    private String mId;
    /**
     * Record id from the intent's "id" extra; paired with mId in each request URL.
     */
    private String detailId;
    /**
     * Module from the "url_act" extra, passed first to every getLeaveUrl call.
     */
    private String mUrlModule;

    /**
     * Approval state from requestState, null until that request succeeds. Its tag decides whether
     * the action bar shows, and both tag and totag are posted with a decision.
     */
    private StatusInfo mInfo;
    /**
     * Set by requestDetail; stays null until the first successful detail response, which
     * checkedApprove relies on.
     */
    private VisitDetailInfo mDetailInfo;
    private List<CommentsModel> mOpinion;
    private List<FlowInfo> mFlowInfo;

    private Flow2Adapter mFlowAdapter;
    private Handler handler;
    /**
     * Holds only the most recently started GET; each request method overwrites it.
     */
    private RequestCall mCall;
    /**
     * Source type from the "comeType" extra; "dolist" is the only value that enables the approval
     * area in initData.
     */
    private String comeFrom;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_detail);
        // Binding must follow setContentView, since the views are looked up in the content just
        // set.
        ButterKnife.bind(this);
        // Order matters: initConstant fills comeFrom and the ids that initData and the URLs read,
        // and initView creates mFlowAdapter and handler before any response can use them.
        initConstant();
        initView();
        initData();
    }

    private void initConstant() {
        mContext = this;
        SharedPreferences preferences = getSharedPreferences("info", MODE_PRIVATE);
        mId = preferences.getString("id", "");

        Intent intent = getIntent();
        detailId = intent.getStringExtra("id");
        comeFrom = intent.getStringExtra("comeType");
        mUrlModule = intent.getStringExtra("url_act");

    }

    private void initView() {
        headerTitle.setText("人员来访详情");
        LinearLayoutManager flowManager = new LinearLayoutManager(this);
        // With nested scrolling off, the list moves with its parent instead of scrolling on its
        // own.
        detailFlowRv.setNestedScrollingEnabled(false);
        detailFlowRv.setLayoutManager(flowManager);
        //连接adapter
        mFlowAdapter = new Flow2Adapter(this);
        detailFlowRv.setAdapter(mFlowAdapter);
        try {
            // Gives llAction a layout weight of 2 inside its LinearLayout parent. Setting the same
            // params object again requests a new layout, and any failure is only printed.
            if (llAction.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams)llAction.getLayoutParams()).weight=2;
                llAction.setLayoutParams(llAction.getLayoutParams());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Created on the main thread during onCreate, so its callback runs there.
        // submitInApprove's OkHttp callback runs on a background thread and hands its result over
        // through this handler.
        handler = new Handler(msg -> {
            // msg.obj is cast before the switch, so every message sent here must carry a
            // BaseApproveModel.
            BaseApproveModel data = (BaseApproveModel) msg.obj;
            switch (msg.what) {

                // Codes 1 and 2 share this branch; submitInApprove sends 2.
                case 1:
                case 2: {
                    // On code 200, state and detail are both fetched again so the action bar and
                    // status image reflect the new decision. Otherwise the server's msg is shown,
                    // and the posting dialog is dismissed either way.
                    if (data.getCode() == 200) {
                        requestState();
                        requestDetail();
                    } else {
                        ToastUtils.show(data.getMsg());
                    }
                    ToolUtils.dismissPostingDialog();

                    break;
                }
            }

            return true;
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initData() {
        switch (comeFrom) {
            // Only the pending list shows the approval area and requests the state. Any other
            // value hides both parts and skips requestState.
            case "dolist": {
                //待处理
                llspzt.setVisibility(View.VISIBLE);
                detailBottomLl.setVisibility(View.VISIBLE);
                requestState();
                break;
            }
            default: {
                llspzt.setVisibility(View.GONE);
                detailBottomLl.setVisibility(View.GONE);
                break;
            }
        }
        // The detail is requested in every case, and its callback then starts requestFlow.
        requestDetail();

    }

    /**
     * 显示相关信息
     */
    void requestDetail() {
        // With action "show", builds the detail URL from the module, user id and record id.
        String urlDetail = ApiService.getLeaveUrl(mUrlModule, "show", mId, detailId);
        KLog.d(urlDetail);
        mCall = OkHttpUtils.get().url(urlDetail).build();

        mCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // An empty body is ignored without any message, while a network error shows
                    // base_server.
                    if (TextUtils.isEmpty(response)) {
                        return;
                    }
                    BaseApproveModel<BaseDetailData<VisitDetailInfo>> data = GsonUtils.fromJson(
                            response,
                            new TypeToken<BaseApproveModel<BaseDetailData<VisitDetailInfo>>>() {
                            }.getType()
                    );
                    // Only a non-empty data block updates mDetailInfo and mOpinion, and the flow
                    // request is started only after a detail has been bound.
                    if (!EmptyUtil.isNullOrEmpty(data.getData())) {
                        mDetailInfo = data.getData().getInfo();
                        mOpinion = data.getData().getOpinion();
                        bindView();
                        requestFlow();
                    }

                } catch (Exception e) {
                    // Parse or binding errors are only printed; no message reaches the user.
                    e.printStackTrace();
                }
            }
        });
    }

    private void bindView() {
        if (mDetailInfo != null) {
            try {
                // Only the first getFujian entry is shown. A null or empty list throws inside this
                // try and leaves ivImage unchanged.
                Glide.with(mContext)
                        .load(mDetailInfo.getFujian().get(0).getPath())
                        .into(ivImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvName.setText(EmptyUtil.isNullOrEmpty(mDetailInfo.getXingming()) ? "" : mDetailInfo.getXingming());
            tvPhone.setText(mDetailInfo.getDianhua());
            tvCar.setText(mDetailInfo.getChepai());
            // The car row is hidden when getChepai is null or empty, even though tvCar was already
            // set above.
            if (EmptyUtil.isNullOrEmpty(mDetailInfo.getChepai())) {
                llCar.setVisibility(View.GONE);
            } else {
                llCar.setVisibility(View.VISIBLE);
            }
            tvDepartment.setText(
                    !TextUtils.isEmpty(mDetailInfo.getDanweiname()) ? mDetailInfo.getDanweiname() : ""
            );
            tvRenyuan.setText(mDetailInfo.getRenyuan());
            tvReason.setText(mDetailInfo.getShiyou());
            // Times are formatted as "yyyy-MM-dd HH:mm" by TimeUtils.getTime2String; a missing
            // value shows "无".
            if (!EmptyUtil.isNullOrEmpty(mDetailInfo.getShijian())) {
                tvVisitTime.setText(
                        TimeUtils.getTime2String(mDetailInfo.getShijian(), "yyyy-MM-dd HH:mm")
                );
            } else {
                tvVisitTime.setText("无");
            }
            if (!EmptyUtil.isNullOrEmpty(mDetailInfo.getLxshijian())) {
                tvLeaveTime.setText(
                        TimeUtils.getTime2String(mDetailInfo.getLxshijian(), "yyyy-MM-dd HH:mm")
                );
            } else {
                tvLeaveTime.setText("无");
            }
            tvFromDepartment.setText(EmptyUtil.isNullOrEmpty(mDetailInfo.getCompany()) ? "无" : mDetailInfo.getCompany());
            //同行人员
            if (EmptyUtil.isNullOrEmpty(mDetailInfo.getTongxingren())) {
                llTxr.setVisibility(View.GONE);
            } else {
                llTxr.setVisibility(View.VISIBLE);
                tvTxr.setText(!EmptyUtil.isNullOrEmpty(mDetailInfo.getTongxingren()) ?
                        mDetailInfo.getTongxingren() : "无"
                );
            }
            // getBanjie "1" together with getIs_tui "1" shows the not-pass image, and getBanjie
            // "1" alone shows the concluded image. Anything else hides the image, and calling
            // equals on the literal means a null value simply fails the test.
            if ("1".equals(mDetailInfo.getBanjie()) && "1".equals(mDetailInfo.getIs_tui())) {
                //被拒绝
                detailStatusIv.setVisibility(View.VISIBLE);
                detailStatusIv.setImageResource(R.mipmap.ic_item_not_pass);
            } else if ("1".equals(mDetailInfo.getBanjie())) {
                //已审批
                detailStatusIv.setVisibility(View.VISIBLE);
                detailStatusIv.setImageResource(R.mipmap.ic_detail_conclude);
            } else {
                detailStatusIv.setVisibility(View.GONE);
            }


            // The opinion area is hidden when the list is empty or its first entry's value is
            // empty; otherwise a new adapter is attached on each bind.
            if (EmptyUtil.isNullOrEmpty(mOpinion) || EmptyUtil.isNullOrEmpty(mOpinion.get(0).getValue())) {
                llOpinion.setVisibility(View.GONE);
            } else {
                llOpinion.setVisibility(View.VISIBLE);
                ApprovalOpinionAdapter2 adapter = new ApprovalOpinionAdapter2(mContext, mOpinion);
                detailOpinionLv.setAdapter(adapter);
            }
        }

    }

    /**
     * 显示审批状态
     */
    private void requestState() {
        // Same "shenpido" endpoint as the submit, but with "show" to read the state instead of
        // "do" to act.
        String urlState = ApiService.getLeaveUrl(mUrlModule, "shenpido", mId, detailId, "show");
        KLog.d(urlState);
        mCall = OkHttpUtils.get().url(urlState).build();
        mCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    if (TextUtils.isEmpty(response)) {
                        return;
                    }
                    // If getData returns null, mInfo is null and initStatus throws inside this
                    // try, so the approval areas keep their current visibility.
                    StatusModel data = GsonUtils.fromJson(response, StatusModel.class);
                    mInfo = data.getData();
                    initStatus();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initStatus() {
        // With a tag, the action bar is shown. Without one, both the action bar and llspzt are
        // hidden. llspzt is never shown here, so whether it is visible still comes from initData.
        if (!EmptyUtil.isNullOrEmpty(mInfo.getTag())) {
            detailBottomLl.setVisibility(View.VISIBLE);
        } else {
            detailBottomLl.setVisibility(View.GONE);
            llspzt.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.header_back, R.id.bottom_approve_repulse, R.id.bottom_approve_agree, R.id.ivImage})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.ivImage:
                try {
                    // The preview opens only when isFastClick2 passes. A missing or empty
                    // getFujian throws and is caught, so the tap then does nothing.
                    if (ToolUtils.isFastClick2()) {
                        if (null != mDetailInfo) {
                            JFileUtils.showFile(
                                    mContext,
                                    mDetailInfo.getFujian().get(0).getPath(),
                                    mDetailInfo.getFujian().get(0).getTitle()
                            );
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.header_back:
                finish();
                break;
            // The confirmation opens only when isFastClick passes and checkedApprove holds, so
            // taps before the detail and state arrive are ignored without notice. This button
            // passes status "1" and reject passes "2", the codes submitInApprove posts and uses to
            // choose its default text.
            case R.id.bottom_approve_agree: {
                //点击同意
                if (ToolUtils.isFastClick() && checkedApprove()) {
                    showActionEnsure("您确定要同意该来访吗？",
                            "来访人员: " + mDetailInfo.getXingming(), "1");
                }
            }
            break;
            case R.id.bottom_approve_repulse: {
                //点击拒绝
                if (ToolUtils.isFastClick() && checkedApprove()) {
                    showActionEnsure("您确定要拒绝该来访吗？",
                            "来访人员: " + mDetailInfo.getXingming(), "2");
                }
            }

            break;
        }
    }

    /**
     * 显示流程
     */
    private void requestFlow() {
        // Started only from requestDetail's success, with action "liucheng".
        String urlFlow = ApiService.getLeaveUrl(mUrlModule, "liucheng", mId, detailId);
        KLog.d(urlFlow);
        mCall = OkHttpUtils.get().url(urlFlow).build();
        mCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    if (TextUtils.isEmpty(response)) {
                        return;
                    }
                    FlowModel flowModel = GsonUtils.fromJson(response, FlowModel.class);
                    // An empty flow list leaves the adapter showing whatever it had before.
                    if (!EmptyUtil.isNullOrEmpty(flowModel.getInfo())) {
                        mFlowInfo = flowModel.getInfo();
                        mFlowAdapter.setInfoList(mFlowInfo);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /*提交审批意见*/
    void submitInApprove(String status) {
        // The posting dialog opens before the request and is closed on every path: on failure, on
        // an unreadable reply, or through the handler.
        ToolUtils.showPostingDialog(mContext);
        String urlApprove = ApiService.getLeaveUrl(mUrlModule, "shenpido", mId, detailId, "do");
        KLog.d(urlApprove);
        String content = etSh.getText().toString();
        // Blank input falls back to a default by status, so content is never posted empty: "1"
        // gives "同意", and any other status gives "拒绝".
        if (EmptyUtil.isNullOrEmpty(content)) {
            if ("1".equals(status)) {
                //同意
                content = "同意";
            } else {
                content = "拒绝";
            }
        }
        // mInfo is read without a null check. Callers reach here only through showActionEnsure
        // after checkedApprove has confirmed mInfo and its tag.
        FormBody body = new FormBody.Builder()
                .add("tag", mInfo.getTag())
                .add("totag", mInfo.getTotag())
                .add("content", content)
                .add("status", status)
                .build();
        Request request = new Request.Builder()
                .post(body)
                .url(urlApprove)
                .build();
        OkHttpClient client = new OkHttpClient();
        // enqueue runs these callbacks on a background thread, so they touch no views directly and
        // the results go through handler.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToolUtils.dismissPostingDialog();
                ToastUtils.show(getResources().getString(R.string.base_server));
                KLog.d("submitInApprove");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                BaseApproveModel data = null;
                try {
                    // requireNonNull turns a missing body into an exception that the catch
                    // absorbs, leaving data null.
                    String res = Objects.requireNonNull(response.body()).string();
                    KLog.d("------", res);
                    data = GsonUtils.fromJson(
                            res,
                            new TypeToken<BaseApproveModel<String>>() {
                            }.getType()
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A null data means the body could not be read or parsed. Dismissing the dialog
                // and showing base_server is posted to the main thread.
                if (data == null) {
                    handler.post(() -> {
                        ToolUtils.dismissPostingDialog();
                        ToastUtils.show(R.string.base_server);
                    });
                    return;
                }

                // what = 2 sends the reply to the shared branch in initView's handler.
                Message message = handler.obtainMessage();
                message.what = 2;
                message.obj = data;
                handler.sendMessage(message);
            }
        });

    }

    /**
     * True once requestDetail has bound a non-empty detail and requestState has returned a tag.
     */
    private boolean checkedApprove() {

        return !EmptyUtil.isNullOrEmpty(mDetailInfo) && mInfo != null && !EmptyUtil.isNullOrEmpty(mInfo.getTag());

    }

    /**
     * The decision is posted only from the positive button; no callback is attached to the
     * negative button.
     */
    private void showActionEnsure(String title, String content, String status) {
        new MaterialDialog.Builder(mContext).title(title)
                .content(content)
                .positiveText(R.string.dialog_positive)
                .onPositive((dialog, which) -> submitInApprove(status))
                .negativeText(R.string.dialog_negative)
                .build().show();
    }
}
