/*
 * Shows the detail screen for one seal-use request. onCreate starts up to three asynchronous HTTP
 * GETs: the detail record, the flow progress list, and, only when the source is "dolist", the
 * state that decides which bottom action area appears. The intent extras "id", "comeType" and
 * "act", plus the stored "uid", fix which record and endpoint module every request uses, so
 * initConstant must run before initData. Detail responses are stored in mDetailInfo and drawn by
 * bindView, whose status line depends on comeFrom, while flow responses go straight into the
 * FlowAdapter. The handle button opens a confirmation dialog and then posts the step; state and
 * detail are requested again with comeFrom set to "result".
 */
package com.brivavia.wisdom.ui.activity.stamp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.brivavia.wisdom.bean.info.FlowInfo;
import com.brivavia.wisdom.bean.info.SealDetailInfo;
import com.brivavia.wisdom.bean.info.SignetAttachment;
import com.brivavia.wisdom.bean.info.StatusInfo;
import com.brivavia.wisdom.bean.model.CommentsModel;
import com.brivavia.wisdom.bean.model.FlowModel;
import com.brivavia.wisdom.bean.model.SealDetailModel;
import com.brivavia.wisdom.bean.model.StatusModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.cons.ApiXT;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.FlowAdapter;
import com.brivavia.wisdom.ui.adapter.fileList.SignetAttachmentAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GsonUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.brivavia.wisdom.view.NoScrollListView;
import com.socks.library.KLog;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.toast.XToast;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Objects;

import java.util.List;

import okhttp3.Call;

/**
 * 介绍：用印详情
 */
public class SealDetailActivity extends BaseActivity {

    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.detail_bottom_ll)
    LinearLayout detailBottomLl;
    @BindView(R.id.detail_conclude_ll)
    LinearLayout detailConcludeLl;
    @BindView(R.id.base_approve_btn)
    Button baseApproveBtn;
    @BindView(R.id.detail_apply_title_tv)
    TextView detailApplyTitleTv;
    @BindView(R.id.detail_apply_depart_tv)
    TextView detailApplyDepartTv;
    @BindView(R.id.detail_status_tv)
    TextView detailStatusTv;
    @BindView(R.id.detail_status_iv)
    ImageView detailStatusIv;
    @BindView(R.id.detail_number_tv)
    TextView detailNumberTv;
    @BindView(R.id.detail_apply_time_tv)
    TextView detailApplyTimeTv;
    @BindView(R.id.seal_operator_tv)
    TextView sealOperatorTv;
    @BindView(R.id.seal_file_name_tv)
    TextView sealFileNameTv;
    @BindView(R.id.seal_reason_tv)
    TextView sealReasonTv;
    @BindView(R.id.seal_use_time_tv)
    TextView sealUseTimeTv;
    @BindView(R.id.seal_use_type_tv)
    TextView sealUseTypeTv;
    @BindView(R.id.seal_use_number_tv)
    TextView sealUseNumberTv;
    @BindView(R.id.detail_comment_tv)
    TextView detailCommentTv;
    @BindView(R.id.base_accessory_ll)
    LinearLayout baseAccessoryLl;
    @BindView(R.id.accessory_list)
    NoScrollListView accessoryList;
    @BindView(R.id.detail_opinion_lv)
    NoScrollListView detailOpinionLv;
    @BindView(R.id.detail_flow_rv)
    MaxRecyclerView detailFlowRv;


    private Context mContext;
    private String uid;  //用户id
    /**
     * comeFrom is matched against "list" and "dolist", with any other value taking the default
     * path; after a submit or a matching activity result it is set to "result", so later status
     * drawing takes the animated default branch.
     */
    private String detailId, comeFrom, mUrlModule;  // 详情页Id,数据来源(待审列表,已审列表),接口模块
    private SealDetailInfo mDetailInfo;  //详情数据
    private List<SignetAttachment> attachments;  //详情文件
    private SignetAttachmentAdapter attachmentAdapter;  //详情文件适配器
    private List<CommentsModel> mOpinion;  //意见
    private List<FlowInfo> mFlowInfo;  //流程进度
    private FlowAdapter mAdapter;  //流程进度适配器
    /**
     * Stays null until the state response arrives; initStatus, principalConsult and submitData all
     * read it.
     */
    private StatusInfo mInfo;  // 状态信息

    /**
     * The order matters: the content view must exist before binding, constants must be read before
     * any URL is built, and initView must create mAdapter before a flow response can call
     * setInfoList on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stamp_detail);
        ButterKnife.bind(this);
        initConstant();
        initView();
        initData();
    }

    private void initConstant() {
        mContext = this;
        // Defaults to "" when nothing is stored under "uid" in the "info" preferences; the value
        // is put into the flow and state URLs.
        uid = getSharedPreferences("info", MODE_PRIVATE).getString("uid", "");
        Intent intent = getIntent();
        detailId = intent.getStringExtra("id");
        comeFrom = intent.getStringExtra("comeType");
        mUrlModule = intent.getStringExtra("act");
    }

    private void initView() {
        headerTitle.setText("用印详情");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        detailFlowRv.setNestedScrollingEnabled(false);
        detailFlowRv.setLayoutManager(manager);
        mAdapter = new FlowAdapter(this);
        detailFlowRv.setAdapter(mAdapter);

        // Centers XToast messages while this screen is alive; onDestroy resets the gravity so
        // other screens are unaffected.
        XToast.Config.get().setGravity(Gravity.CENTER);
    }

    /**
     * "dolist" shows the bottom area and also fetches the state, while every other source hides
     * it. The detail and flow requests always run, and because they are asynchronous their
     * responses may arrive in any order.
     */
    private void initData() {
        switch (comeFrom) {
            case "list":
                //已审结
                detailBottomLl.setVisibility(View.GONE);
                break;
            case "dolist":
                //待审批
                detailBottomLl.setVisibility(View.VISIBLE);
                requestState();
                break;
            default:
                //其它
                detailBottomLl.setVisibility(View.GONE);
                break;
        }
        requestDetail();  // 详情数据http请求
        requestFlow();  // 流程数据http请求
    }

    /**
     * 详情数据http请求
     */
    void requestDetail() {
        // Built through ApiXT with the action "show". Unlike the flow and state URLs it carries no
        // uid, and identity is sent as the "token" query parameter instead.
        String paramUrl = ApiXT.getParamUrl(mUrlModule, "show", detailId);
        KLog.d(paramUrl);
        OkHttpUtils.get().url(paramUrl).addParams("token",
                JUtils.getToken(mContext)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                // A blank body, or a model whose isSuccess is false, leaves the screen as it was.
                // Parse errors are caught and only printed, so no toast appears for a bad body.
                try {
                    if (!TextUtils.isEmpty(response)) {
                        SealDetailModel model = GsonUtils.fromJson(response, SealDetailModel.class);
                        if (model.isSuccess()) {
                            mDetailInfo = model.getData();
                            bindView();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 绑定mDetailInfo详情数据
     */
    private void bindView() {
        // Guards against a response whose data was absent, so the views are not filled from a null
        // record.
        if (mDetailInfo == null) return;
        detailApplyTitleTv.setText(String.format(getResources().getString(R.string.seal_item_title), mDetailInfo.getAdduser()));
        detailApplyDepartTv.setText(mDetailInfo.getDepart());
        initStatusTv();  //状态
        // Optional values are shown as "" when null or empty. Times are only formatted when
        // present: getAddtime is shown with the pattern "yyyy-MM-dd", and getYytime with
        // "yyyy-MM-dd HH:mm", which keeps the hours and minutes.
        detailNumberTv.setText(EmptyUtil.isNullOrEmpty(mDetailInfo.getXhid()) ? "" : mDetailInfo.getXhid());
        detailApplyTimeTv.setText(EmptyUtil.isNullOrEmpty(mDetailInfo.getAddtime()) ? "" : TimeUtils.getTimeForStr(mDetailInfo.getAddtime(), "yyyy-MM-dd"));
        sealReasonTv.setText(mDetailInfo.getTitle());
        sealUseTypeTv.setText(mDetailInfo.getType());
        sealUseTimeTv.setText(EmptyUtil.isNullOrEmpty(mDetailInfo.getYytime()) ? "" : TimeUtils.getTimeForStr(mDetailInfo.getYytime(), "yyyy-MM-dd HH:mm"));
        detailCommentTv.setText("");
        // 相关附件
        if (EmptyUtil.isNullOrEmpty(mDetailInfo.getFujian())) {
            baseAccessoryLl.setVisibility(View.GONE);
        } else {
            baseAccessoryLl.setVisibility(View.VISIBLE);
            attachments = mDetailInfo.getFujian();
            KLog.d("附件", attachments.size());
            attachmentAdapter = new SignetAttachmentAdapter(mContext, attachments);
            accessoryList.setAdapter(attachmentAdapter);
            attachmentAdapter.notifyDataSetChanged();
        }
        // 意见
        if (!EmptyUtil.isNullOrEmpty(mOpinion)) {

        }
    }

    /**
     * 初始化状态
     */
    private void initStatusTv() {
        // "dolist" always shows base_status in orange with no icon and does not read the record.
        // For the other sources, getBanjie "1" with getIs_tui "0" gives the conclude text in gray
        // with the conclude icon, "1" with "1" gives the no-pass text in black with the refuse
        // icon, and anything else, for example getBanjie "0", gives the in-process text in green
        // with the icon hidden.
        switch (comeFrom) {
            case "dolist":
                //待审批
                detailStatusTv.setText(getResources().getString(R.string.base_status));
                detailStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.item_orange));
                detailStatusIv.setVisibility(View.GONE);
                break;
            case "list":
                //已审结
                if ("1".equals(mDetailInfo.getBanjie()) && "0".equals(mDetailInfo.getIs_tui())) {
                    detailStatusTv.setText(getResources().getString(R.string.base_item_conclude));
                    detailStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.item_gray));
                    detailStatusIv.setVisibility(View.VISIBLE);
                    detailStatusIv.setImageResource(R.mipmap.ic_detail_conclude);
                } else if ("1".equals(mDetailInfo.getBanjie()) && "1".equals(mDetailInfo.getIs_tui())) {
                    detailStatusTv.setText(getResources().getString(R.string.base_item_no_pass));
                    detailStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.item_black));
                    detailStatusIv.setVisibility(View.VISIBLE);
                    detailStatusIv.setImageResource(R.mipmap.ic_detail_refuse);
                } else {
                    detailStatusTv.setText(getResources().getString(R.string.base_item_process));
                    detailStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.item_green));
                    detailStatusIv.setVisibility(View.GONE);
                }
                break;
            default:
                //其它：状态图标带缩放动画
                if ("1".equals(mDetailInfo.getBanjie()) && "0".equals(mDetailInfo.getIs_tui())) {
                    detailStatusTv.setText(getResources().getString(R.string.base_item_conclude));
                    detailStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.item_gray));
                    detailStatusIv.setVisibility(View.VISIBLE);
                    detailStatusIv.setImageResource(R.mipmap.ic_detail_conclude);
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_scale);
                    detailStatusIv.startAnimation(animation);
                } else if ("1".equals(mDetailInfo.getBanjie()) && "1".equals(mDetailInfo.getIs_tui())) {
                    detailStatusTv.setText(getResources().getString(R.string.base_item_no_pass));
                    detailStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.item_black));
                    detailStatusIv.setVisibility(View.VISIBLE);
                    detailStatusIv.setImageResource(R.mipmap.ic_detail_refuse);
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_scale);
                    detailStatusIv.startAnimation(animation);
                } else {
                    detailStatusTv.setText(getResources().getString(R.string.base_item_process));
                    detailStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.item_green));
                    detailStatusIv.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * 流程数据http请求
     */
    private void requestFlow() {
        // Uses the action "liucheng" with both uid and detailId, and sends no token parameter.
        String paramUrl = ApiService.getParamUrl(mUrlModule, "liucheng", uid, detailId);
        KLog.d(paramUrl);
        OkHttpUtils.get().url(paramUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    if (!TextUtils.isEmpty(response)) {
                        FlowModel model = GsonUtils.fromJson(response, FlowModel.class);
                        // An empty or missing list leaves the rows the adapter already has.
                        if (!EmptyUtil.isNullOrEmpty(model.getInfo())) {
                            mFlowInfo = model.getInfo();
                            mAdapter.setInfoList(mFlowInfo);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取状态信息
     */
    private void requestState() {
        // Uses the same "shenpido" path as submitData, but with "show" where submitData passes
        // "do".
        String paramUrl = ApiService.getParamUrl(mUrlModule, "shenpido", uid, detailId, "show");
        KLog.d(paramUrl);
        OkHttpUtils.get().url(paramUrl).build().execute(new StringCallback() {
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
                        initStatus();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 根据状态信息显示底部操作区或办理按钮
     */
    private void initStatus() {
        // An empty getTag hides both action areas. When a tag is present, getOptbtn "1" shows the
        // bottom area; any other value shows the conclude area, whose button is labelled with
        // getTagName, or "办理" when that name is empty.
        if (!EmptyUtil.isNullOrEmpty(mInfo.getTag())) {
            if (mInfo.getOptbtn().equals("1")) {
                detailConcludeLl.setVisibility(View.GONE);
                detailBottomLl.setVisibility(View.VISIBLE);
            } else {
                detailConcludeLl.setVisibility(View.VISIBLE);
                detailBottomLl.setVisibility(View.GONE);
                baseApproveBtn.setText(EmptyUtil.isNullOrEmpty(mInfo.getTagName()) ? "办理" : mInfo.getTagName());
            }
        } else {
            detailConcludeLl.setVisibility(View.GONE);
            detailBottomLl.setVisibility(View.GONE);
        }


    }

    @OnClick({R.id.header_back, R.id.bottom_approve_repulse,
            R.id.bottom_approve_agree, R.id.base_approve_btn})
    public void onClickView(View view) {
        // bottom_approve_repulse and bottom_approve_agree are bound to this method but reach the
        // default case.
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.base_approve_btn:
                // The dialog opens only when ToolUtils.isFastClick() returns true.
                if (ToolUtils.isFastClick()) principalConsult();
                break;
            default:
                break;

        }
    }

    /**
     * @descript 办理确认弹窗
     */
    private void principalConsult() {
        // The message is formatted with the tag name. Because cancelable is false, the dialog
        // closes only through its buttons, and only the positive button calls submitData.
        new MaterialDialog.Builder(mContext).content(String.format(getString(R.string.base_conclude_title), mInfo.getTagName()))
                .cancelable(false).positiveText(R.string.dialog_positive).negativeText(R.string.dialog_negative).onPositive((dialog, which) -> submitData()).show();
    }

    private void submitData() {
        // The posting dialog is dismissed in onError and onResponse.
        ToolUtils.showPostingDialog(mContext);
        // The tag and totag values are each sent as "" when null or empty, so both parameters are
        // always present.
        String paramUrl = ApiService.getParamUrl(mUrlModule, "shenpido", uid, detailId, "do");
        KLog.d(paramUrl);
        OkHttpUtils.post().url(paramUrl)
                .addParams("tag", EmptyUtil.isNullOrEmpty(mInfo.getTag()) ? "" : mInfo.getTag())
                .addParams("totag", !EmptyUtil.isNullOrEmpty(mInfo.getTotag()) ? mInfo.getTotag() : "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                ToolUtils.dismissPostingDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                // The body is logged but not parsed, so any response counts as done and triggers
                // the refresh.
                KLog.d(response);
                ToolUtils.dismissPostingDialog();
                requestState();
                // Set right after the state request goes out and before requestDetail is called,
                // so initStatusTv takes the animated branch when the new detail is drawn.
                comeFrom = "result";
                requestDetail();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requestCode 1 with resultCode 3 is handled. A "result" extra of 101 triggers the
        // same refresh as a submit; a missing extra reads as 100, which does nothing.
        // requireNonNull throws if no intent came back.
        if (requestCode == 1 && resultCode == 3) {
            int result = Objects.requireNonNull(data).getIntExtra("result", 100);
            if (result == 101) {
                requestState();
                comeFrom = "result";
                requestDetail();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Reset before super.onDestroy so the global toast setting is restored while this screen
        // is still finishing.
        XToast.Config.get().resetGravity(); //还原原来的设置
        super.onDestroy();
    }
}
