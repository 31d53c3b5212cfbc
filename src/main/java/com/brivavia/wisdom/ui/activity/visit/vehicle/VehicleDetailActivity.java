/*
 * Shows one vehicle registration in detail and lets an approver agree to it or send it back.
 * onCreate reads the user id, the record id, the origin and the module from preferences and the
 * intent. requestDetail then fetches the record, bindView fills the labels, and only after that
 * does requestFlow load the approval steps. requestState separately loads the current tag and
 * totag, which decide whether the approve bar shows. submitInApprove posts a decision on a
 * background OkHttp call and hands the result to a main-thread Handler, which reloads state and
 * detail on success; mDetailInfo and mInfo are the state that the click handlers and the submit
 * read.
 */
package com.brivavia.wisdom.ui.activity.visit.vehicle;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.info.FlowInfo;
import com.brivavia.wisdom.bean.info.StatusInfo;
import com.brivavia.wisdom.bean.model.CommentsModel;
import com.brivavia.wisdom.bean.model.FlowModel;
import com.brivavia.wisdom.bean.model.StatusModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.Flow2Adapter;
import com.brivavia.wisdom.ui.adapter.doc.ApprovalOpinionAdapter2;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.brivavia.wisdom.view.NoScrollListView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class VehicleDetailActivity extends BaseActivity {
    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.bottom_approve_repulse)
    Button bottom_approve_repulse;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvDepartment)
    TextView tvDepartment;
    @BindView(R.id.tvContact)
    TextView tvContact;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvCarNo)
    TextView tvCarNo;
    @BindView(R.id.tvCarColor)
    TextView tvCarColor;
    @BindView(R.id.tvRelation)
    TextView tvRelation;
    @BindView(R.id.tvDriveSubtitle)
    TextView tvDriveSubtitle;
    @BindView(R.id.tvUploadDriving)
    TextView tvUploadDriving;
    @BindView(R.id.rlRelation)
    RelativeLayout rlRelation;
    @BindView(R.id.llOpinion)
    LinearLayout llOpinion;
    @BindView(R.id.detail_status_iv)
    ImageView detailStatusIv;
    @BindView(R.id.detail_opinion_lv)
    NoScrollListView detailOpinionLv;
    @BindView(R.id.detail_flow_rv)
    MaxRecyclerView detailFlowRv;
    @BindView(R.id.detail_bottom_ll)
    LinearLayout detailBottomLl;
    @BindView(R.id.llAction)
    LinearLayout llAction;

    private Context mContext;
    private String comeFrom;
    private List<FlowInfo> mFlowInfo;
    private List<CommentsModel> mOpinion;
    /**
     * Approval state from requestState; submitInApprove sends its tag and totag back, and a
     * non-empty tag is what shows the approve bar and lets checkedApprove pass.
     */
    private StatusInfo mInfo;
    /**
     * mId is the logged-in user's id from preferences and detailId the record id from the intent;
     * every request URL here is built from mUrlModule, an action name, mId and detailId.
     */
    private String mId;
    private String detailId;

    private Flow2Adapter mFlowAdapter;
    private Handler handler;
    /**
     * Record returned by requestDetail; it stays null until the first successful load, and the
     * click handlers read its photo paths.
     */
    private VehicleDetailInfoModel mDetailInfo;

    /**
     * Module segment, taken from the "url_act" extra, passed first to every ApiService.getLeaveUrl
     * call in this class.
     */
    private String mUrlModule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_detail);
        ButterKnife.bind(this);
        // initData reads comeFrom and the ids, so initConstant must run first, and initView must
        // create the flow adapter and the handler before any response can arrive.
        initConstant();
        initView();
        initData();
    }

    /**
     * Runs before any request is built; detailId, comeFrom and mUrlModule are null when the
     * starting intent lacks those extras.
     */
    private void initConstant() {
        mContext = this;
        // mId falls back to "" when no "id" was stored.
        SharedPreferences sp_userinfo = getSharedPreferences("info", Context.MODE_PRIVATE);
        mId = sp_userinfo.getString("id", "");
        Intent intent = getIntent();
        detailId = intent.getStringExtra("id");
        comeFrom = intent.getStringExtra("comeType");
        mUrlModule = intent.getStringExtra("url_act");
    }

    private void initView() {
        this.headerTitle.setText("车辆登记详情");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Nested scrolling is turned off so the flow list does not take part in nested scrolling
        // with its parent.
        detailFlowRv.setNestedScrollingEnabled(false);
        this.detailFlowRv.setLayoutManager(manager);
        this.mFlowAdapter = new Flow2Adapter(this);
        this.detailFlowRv.setAdapter(this.mFlowAdapter);

        try {
            // The cast happens only when the parent supplies LinearLayout params, so a layout
            // change cannot raise ClassCastException here; weight 2 widens the action area against
            // its weighted siblings.
            if (this.llAction.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.llAction.getLayoutParams();
                params.weight = 2;
                llAction.setLayoutParams(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Created in onCreate on the main thread, so messages sent from OkHttp's worker thread are
        // handled here, where views may be touched. submitInApprove sends what 2 with the parsed
        // BaseApproveModel. Code 200 reloads state and detail so the bar and the data reflect the
        // decision, any other code shows the server message, and the posting dialog is dismissed
        // in both cases.
        this.handler = new Handler(msg -> {
            BaseApproveModel model = (BaseApproveModel) msg.obj;
            switch (msg.what) {
                case 1:
                case 2:
                    if (model.getCode() == 200) {
                        requestState();
                        requestDetail();
                    } else {
                        ToastUtils.show(model.getMsg());
                    }
                    ToolUtils.dismissPostingDialog();
                    break;
            }
            return true;
        });

        this.tvDriveSubtitle.setText("查看用户行驶证信息");
        this.tvUploadDriving.setText("立即查看");

        this.bottom_approve_repulse.setText("退回");
    }

    private void initData() {
        // Only the "dolist" origin asks for the approval state; "list" and every other value keep
        // the bar hidden. initStatus later sets the bar again from the tag, so on "dolist" it
        // stays visible only if the server returns one.
        switch (comeFrom) {
            case "dolist":
                this.detailBottomLl.setVisibility(View.VISIBLE);
                requestState();
                break;
            case "list":
            default:
                this.detailBottomLl.setVisibility(View.GONE);
                break;
        }
        // The detail is loaded for every origin.
        this.requestDetail();
    }

    void requestDetail() {
        // A POST carrying the user token; the state, flow and submit requests in this class send
        // no token.
        String url = ApiService.getLeaveUrl(mUrlModule, "vehicle_show",mId,detailId);
        KLog.d(url);
        OkHttpUtils.post().url(url).addParams("token", JUtils.getToken(mContext)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json(response);
                    if (!TextUtils.isEmpty(response)) {
                        BaseTRes<VehicleDetailInfoModel> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<VehicleDetailInfoModel>>() {}.getType());
                        // Only a non-empty data object replaces mDetailInfo, so an empty or
                        // unparsable reply leaves the previous detail and view as they were.
                        // requestFlow starts only after a successful bind, so the flow list is not
                        // loaded when the detail fails.
                        if (!EmptyUtil.isNullOrEmpty(res.getData())) {
                            mDetailInfo = res.getData();
                            bindView();
                            requestFlow();
                        }
                    }
                } catch (Exception e) {
                    // Exceptions from parsing and from binding are swallowed here, so a bad reply
                    // shows nothing to the user.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Does nothing while mDetailInfo is still null.
     */
    private void bindView() {
        if (null != mDetailInfo) {
            tvName.setText(mDetailInfo.getXm());
            tvDepartment.setText(mDetailInfo.getBmmc());
            tvContact.setText(mDetailInfo.getMobile());
            tvCarNo.setText(mDetailInfo.getPlate_num());
            tvCarColor.setText(mDetailInfo.getColor());
            // Type codes map to labels: "1" is 教职工, "2" is 外聘, "3" is 校企合作. Any other value leaves
            // tvType's text unchanged, and because equals is called on the literal, a null type
            // simply matches nothing.
            if ("1".equals(mDetailInfo.getType())) {
                tvType.setText("教职工");
            } else if ("2".equals(mDetailInfo.getType())) {
                tvType.setText("外聘");
            } else if ("3".equals(mDetailInfo.getType())) {
                tvType.setText("校企合作");
            }
            // Relative codes "1" to "4" map the same way; for example "2" shows 配偶, while "5"
            // leaves the text as it was.
            if ("1".equals(mDetailInfo.getRelative())) {
                tvRelation.setText("本人");
            } else if ("2".equals(mDetailInfo.getRelative())) {
                tvRelation.setText("配偶");
            } else if ("3".equals(mDetailInfo.getRelative())) {
                tvRelation.setText("父母");
            } else if ("4".equals(mDetailInfo.getRelative())) {
                tvRelation.setText("子女");
            }

            // The relation-proof row, and with it its click target, appears only when a relation
            // photo path is present.
            if (!EmptyUtil.isNullOrEmpty(mDetailInfo.getRelative_photo())) {
                rlRelation.setVisibility(View.VISIBLE);
            } else {
                rlRelation.setVisibility(View.GONE);
            }

            // The status image is hidden on every bind.
            this.detailStatusIv.setVisibility(View.GONE);

            // The opinion block shows only when the list has entries and the first one carries a
            // value; an empty first value hides every entry.
            if (!EmptyUtil.isNullOrEmpty(mOpinion) && !EmptyUtil.isNullOrEmpty(mOpinion.get(0).getValue())) {
                llOpinion.setVisibility(View.VISIBLE);
                ApprovalOpinionAdapter2 adapter = new ApprovalOpinionAdapter2(mContext, mOpinion);
                detailOpinionLv.setAdapter(adapter);
            } else {
                llOpinion.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取当前审批状态
     */
    private void requestState() {
        // A GET with the "show" action; submitInApprove posts to the same endpoint with "do".
        String url = ApiService.getLeaveUrl(mUrlModule, "shenpido",mId,detailId, "show");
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
                        StatusModel model = GsonUtils.fromJson(response, StatusModel.class);
                        mInfo = model.getData();
                        // initStatus runs inside the same try, so an exception there is caught
                        // along with parse errors.
                        initStatus();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initStatus() {
        // The bar is visible exactly when the last state reply had a non-empty tag.
        if (!EmptyUtil.isNullOrEmpty(mInfo.getTag())) {
            detailBottomLl.setVisibility(View.VISIBLE);
        } else {
            detailBottomLl.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.bottom_approve_repulse, R.id.bottom_approve_agree, R.id.header_back, R.id.rlDrivingLicense, R.id.rlRelation})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.rlDrivingLicense:
                // Opens the viewer on the driving licence with the register photo path and its
                // second id, and only when ToolUtils.isFastClick returns true.
                if (ToolUtils.isFastClick()) {
                    mContext.startActivity(new Intent(mContext, ShowVehicleInfoActivity.class)
                            .putExtra("type", "drive")
                            .putExtra("title", "行驶证信息")
                            .putExtra("FILE_PATH", this.mDetailInfo.getRegister_photo())
                            .putExtra("file_id", this.mDetailInfo.getRegister_photo_sec()));
                }
                break;
            case R.id.rlRelation:
                if (ToolUtils.isFastClick()) {
                    // Same viewer and type for the relation proof, but no file_id extra is passed.
                    mContext.startActivity(new Intent(mContext, ShowVehicleInfoActivity.class)
                            .putExtra("type", "drive")
                            .putExtra("title", "关系证明")
                            .putExtra("FILE_PATH", this.mDetailInfo.getRelative_photo()));
                }
                break;
            case R.id.bottom_approve_agree:
                if (ToolUtils.isFastClick()) {
                    // Approve and return are offered only after the detail and the approval state
                    // have loaded.
                    if (checkedApprove()) {
                        MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                                .title("您确定要同意该登记吗？")
                                .positiveText(R.string.dialog_positive)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        // Agree sends status "1" with an empty opinion, which
                                        // submitInApprove replaces with 同意.
                                        submitInApprove("1", "");
                                    }
                                })
                                .negativeText(R.string.dialog_negative)
                                .build();
                        dialog.show();
                    }
                }
                break;
            case R.id.bottom_approve_repulse:
                if (ToolUtils.isFastClick()) {
                    if (checkedApprove()) {
                        MaterialDialog dialog1 = new MaterialDialog.Builder(mContext)
                                .title("您确定要退回该登记吗？")
                                .input("请输入退回意见", "", new MaterialDialog.InputCallback() {
                                    @Override
                                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                                        submitInApprove("2", input.toString());
                                    }
                                })
                                .positiveText(R.string.dialog_positive)
                                .negativeText(R.string.dialog_negative)
                                .build();
                        dialog1.show();
                    }
                }
                break;
            case R.id.header_back:
                finish();
                break;
        }
    }

    private void requestFlow() {
        String url = ApiService.getLeaveUrl(mUrlModule, "liucheng",mId,detailId);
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
                        FlowModel flowModel = GsonUtils.fromJson(response, FlowModel.class);
                        // Only a non-empty step list replaces the adapter's data, so an empty
                        // reply keeps the steps already shown.
                        if (!EmptyUtil.isNullOrEmpty(flowModel.getInfo())) {
                            mFlowInfo = flowModel.getInfo();
                            mFlowAdapter.setInfoList(mFlowInfo);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 提交审核结果到服务器
     */
    void submitInApprove(String result, String opinion) {
        // The posting dialog is shown first and is dismissed on each outcome: by the failure
        // callback, by the null-model post, or by the handler's what 2 branch.
        ToolUtils.showPostingDialog(mContext);
        String url = ApiService.getLeaveUrl(mUrlModule, "shenpido",mId,detailId, "do");
        KLog.d(url);

        // A blank opinion gets a default from the result: "1" becomes 同意 and anything else 退回. For
        // example, submitInApprove("2", "") posts content 退回 with status 2.
        if (EmptyUtil.isNullOrEmpty(opinion)) {
            if ("1".equals(result)) {
                opinion = "同意";
            } else {
                opinion = "退回";
            }
        }

        // tag and totag come from the last requestState reply, which checkedApprove requires
        // before the buttons can reach this method.
        FormBody formBody = new FormBody.Builder()
                .add("tag", mInfo.getTag())
                .add("totag", mInfo.getTotag())
                .add("content", opinion)
                .add("status", result)
                .build();
        Request request = new Request.Builder()
                .post(formBody)
                .url(url)
                .build();

        // A new client is built for each submit; its callbacks run on an OkHttp worker thread, not
        // on the main thread.
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                ToolUtils.dismissPostingDialog();
                ToastUtils.show(getResources().getString(R.string.base_server));
                KLog.d("submitInApprove");
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // model stays null when the body is missing or the JSON cannot be parsed, because
                // requireNonNull and fromJson throw into the catch.
                BaseApproveModel model = null;
                try {
                    ResponseBody responseBody = response.body();
                    String htmlStr = Objects.requireNonNull(responseBody).string();
                    KLog.d("------", htmlStr);
                    model = GsonUtils.fromJson(htmlStr, new TypeToken<BaseApproveModel<String>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (model == null) {
                    // Posted to the handler so the dialog and the toast run on the main thread.
                    handler.post(() -> {
                        ToolUtils.dismissPostingDialog();
                        ToastUtils.show(R.string.base_server);
                    });
                    return;
                }
                // what 2 sends the model to the handler's branch that either refreshes or shows a
                // toast.
                Message msg = handler.obtainMessage();
                msg.what = 2;
                msg.obj = model;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * True only once requestDetail has stored a non-empty detail and requestState has returned a
     * tag.
     */
    private boolean checkedApprove() {
        return !EmptyUtil.isNullOrEmpty(mDetailInfo) && mInfo != null && !EmptyUtil.isNullOrEmpty(mInfo.getTag());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
