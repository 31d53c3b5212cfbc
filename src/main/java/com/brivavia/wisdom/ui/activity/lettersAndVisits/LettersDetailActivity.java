/*
 * Shows one letters-and-visits case, chosen by the "id" extra, and lets the user act on it. Data
 * comes from up to three GET requests on the "xinfang" module, each carrying the user token.
 * requestDetail fills the fields, attachments and opinions, then chains to requestFlow for the
 * process steps. requestState runs only for to-do entries and after follow-up screens return; it
 * stores mInfo, which decides which action controls appear and where button taps lead. Follow-up
 * screens start with request code 1, and onActivityResult reloads state and detail with comeFrom
 * set to "result".
 */
package com.brivavia.wisdom.ui.activity.lettersAndVisits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.info.FlowInfo;
import com.brivavia.wisdom.bean.info.StatusNewInfo;
import com.brivavia.wisdom.bean.model.CommentsModel;
import com.brivavia.wisdom.bean.model.FlowModel;
import com.brivavia.wisdom.bean.model.StatusNewModel;
import com.brivavia.wisdom.bean.model.XFDetailInfo;
import com.brivavia.wisdom.bean.model.XFDetailModel;
import com.brivavia.wisdom.bean.model.XFInfo;
import com.brivavia.wisdom.cons.ApiXT;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.File_Ada;
import com.brivavia.wisdom.ui.adapter.FlowShowerAdapter;
import com.brivavia.wisdom.ui.adapter.doc.ApprovalOpinionAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GsonUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.brivavia.wisdom.view.NoScrollListView;
import com.socks.library.KLog;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

/**
 * 基础审批详情
 */
public class LettersDetailActivity extends BaseActivity {

    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.detail_status_iv)
    ImageView detailStatusIv;
    @BindView(R.id.detail_status_tv)
    TextView detailStatusTv;
    @BindView(R.id.detail_title_tv)
    TextView detailTitleTv;
    @BindView(R.id.detail_depart_tv)
    TextView detailDepartTv;
    @BindView(R.id.detail_flow_rv)
    MaxRecyclerView detailFlowRv;
    @BindView(R.id.base_approve_btn)
    Button baseApproveBtn;
    @BindView(R.id.detail_conclude_ll)
    LinearLayout detailConcludeLl;
    @BindView(R.id.bottom_report_leave_btn)
    Button bottomReportLeaveBtn;
    @BindView(R.id.detail_bottom_ll)
    LinearLayout detailBottomLl;
    @BindView(R.id.detail_opinion_lv)
    NoScrollListView detailOpinionLv;

    @BindView(R.id.tvNo)
    TextView tvNo;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.tvSource)
    TextView tvSource;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvUrgency)
    TextView tvUrgency;
    @BindView(R.id.tvAddTime)
    TextView tvAddTime;
    @BindView(R.id.tvDeadline)
    TextView tvDeadline;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.tvFocus)
    TextView tvFocus;
    @BindView(R.id.llFocus)
    LinearLayout llFocus;
    @BindView(R.id.tvRating)
    TextView tvRating;
    @BindView(R.id.llRating)
    LinearLayout llRating;
    @BindView(R.id.detail_accessory_ll)
    LinearLayout detailAccessoryLl;
    @BindView(R.id.detail_accessory_lv)
    NoScrollListView detailAccessoryLv;


    /**
     * Set to this in initConstant and used as the context for requests, adapters, dialogs and
     * intents.
     */
    private Context mContext;
    /**
     * Read from the "id" extra; it is appended to every request URL and forwarded as "id" to each
     * follow-up screen.
     */
    private String detailId; //基础Id
    /**
     * Holds "xf_list" or "xf_dolist" from the "comeType" extra, or "result" after a follow-up
     * screen returns; initData and initStatusTv both switch on it.
     */
    private String  comeFrom; //来自事项，来自待办
    /**
     * Module segment passed to every ApiXT URL and forwarded to follow-up screens as "act".
     */
    private String mUrlModule;

    /**
     * Flow steps from the most recent non-empty requestFlow response, also handed to mFlowAdapter.
     */
    private List<FlowInfo> mFlowInfo;
    private FlowShowerAdapter mFlowAdapter;
    /**
     * Opinion list from the detail response; bindView binds it only when it is non-empty.
     */
    private List<CommentsModel> mOpinion;
    /**
     * Approval state from requestState; it stays null until that response arrives, and the click
     * handler ignores taps on action buttons while it is null.
     */
    private StatusNewInfo mInfo;

    /**
     * The info part of the detail data, read by bindView, initStatusTv and the tag-specific click
     * branches; mOutInfo keeps the whole data object.
     */
    private XFDetailInfo mDetailInfo;
    private XFInfo mOutInfo;

    /**
     * Both lists start empty and are replaced together by the fixed-size lists from Arrays.asList
     * when both attachment strings are non-empty; they are passed side by side to File_Ada.
     */
    private List<String> filenameList = new ArrayList<>();
    private List<String> filepathList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_letters_detail);
        ButterKnife.bind(this);
        // Runs before initData because initData switches on comeFrom, and after ButterKnife.bind
        // because initView touches bound views.
        initConstant();
        initView();
        initData();
    }

    /**
     * 初始化常量
     */
    private void initConstant() {
        mContext = this;

        Intent intent = getIntent();
        detailId = intent.getStringExtra("id");
        comeFrom = intent.getStringExtra("comeType");

        // Fixed module name; every request and every follow-up intent uses it.
        mUrlModule = "xinfang";
    }

    private void initView() {
        headerTitle.setText(R.string.letters_and_visits_detail);

        // Vertical list for the flow steps; the adapter starts empty here and requestFlow fills it
        // later.
        LinearLayoutManager mStaggeredGridLayoutManager = new LinearLayoutManager(this);
        // Keeps the flow list out of nested scrolling, so it does not scroll on its own inside the
        // page.
        detailFlowRv.setNestedScrollingEnabled(false);
        detailFlowRv.setLayoutManager(mStaggeredGridLayoutManager);
        mFlowAdapter = new FlowShowerAdapter(this);
        detailFlowRv.setAdapter(mFlowAdapter);
    }

    private void initData() {
        // A to-do entry shows the bottom bar and also fetches the approval state; a list entry or
        // any other value hides the bar. The state and detail requests then run at the same time,
        // and their responses can arrive in either order.
        switch (comeFrom) {
            case "xf_list":
                detailBottomLl.setVisibility(View.GONE);

                break;
            case "xf_dolist":
                detailBottomLl.setVisibility(View.VISIBLE);

                requestState();
                break;
            default:
                detailBottomLl.setVisibility(View.GONE);
                break;
        }
        // The detail is requested for every entry type; the flow request waits until this one
        // succeeds.
        requestDetail();

    }

    void requestDetail() {
        // URL is built from the module, the "show" action and the case id.
        String detailUrl = ApiXT.getXTUrl("oa.example", mUrlModule, "show", detailId);
        KLog.d(detailUrl);
        OkHttpUtils.get()
                .url(detailUrl)
                .addParams("token", JUtils.getToken(mContext))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failure only shows a toast; the fields keep whatever they showed
                        // before.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            if (!TextUtils.isEmpty(response)) {
                                KLog.json(response);
                                XFDetailModel mModel = GsonUtils.fromJson(response, XFDetailModel.class);
                                // The screen updates only when the reply parses, reports success
                                // and carries data; any other reply is ignored, and parse
                                // exceptions are caught and printed.
                                if (mModel.isSuccess()) {
                                    if (!EmptyUtil.isNullOrEmpty(mModel.getData())) {
                                        mOutInfo = mModel.getData();
                                        mDetailInfo = mModel.getData().getInfo();
                                        mOpinion = mModel.getData().getOpinion();

                                        // Fields are bound before the flow request starts, so the
                                        // flow list is only loaded for a case whose detail loaded.
                                        bindView();
                                        requestFlow();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void bindView() {
        if (mDetailInfo != null) {
            // The title is the letters_detail_title format filled with the adding user.
            detailTitleTv.setText(String.format(getResources().getString(R.string.letters_detail_title),mDetailInfo.getAdduser()));
            // The add time goes through TimeUtils with the pattern yyyy-MM-dd HH:mm:ss.
            detailDepartTv.setText(TimeUtils.getTimeForStr(mDetailInfo.getAddtime(), "yyyy-MM-dd HH:mm:ss"));
            
            // The status line depends on comeFrom, so a reload that sets comeFrom to "result"
            // redraws it through the animated branch.
            initStatusTv();

            tvNo.setText(mDetailInfo.getQuanbh());
            tvReason.setText(mDetailInfo.getXfsy());
            tvSource.setText(mDetailInfo.getXfly());
            tvPhone.setText(mDetailInfo.getLxdh());
            tvUrgency.setText(mDetailInfo.getJjdu());
            tvAddTime.setText(mDetailInfo.getLjtime());
            tvDeadline.setText(mDetailInfo.getYqbjtime());
            tvContent.setText(mDetailInfo.getZycon());
            tvFocus.setText(mDetailInfo.getBjbeizhu());
            tvRating.setText(mDetailInfo.getBjpj());

            // Each optional section is shown only when its flag is exactly "1"; null, "0" or any
            // other value hides it.
            if ("1".equals(mDetailInfo.getShowzycon())) {
                llContent.setVisibility(View.VISIBLE);
            } else {
                llContent.setVisibility(View.GONE);
            }

            if ("1".equals(mDetailInfo.getShowbjbeizhu())) {
                llFocus.setVisibility(View.VISIBLE);
            } else {
                llFocus.setVisibility(View.GONE);
            }

            if ("1".equals(mDetailInfo.getShowbjpj())) {
                llRating.setVisibility(View.VISIBLE);
            } else {
                llRating.setVisibility(View.GONE);
            }

            // If either attachment string is null, the section's visibility is not touched and
            // keeps its current state; if both are non-null but either is empty, the section is
            // hidden.
            if (mDetailInfo.getNewname() != null &&mDetailInfo.getOldname() != null) {
                if (!mDetailInfo.getNewname().equals("") && !mDetailInfo.getOldname().equals("")) {
                    detailAccessoryLl.setVisibility(View.VISIBLE);
                    // Both strings are split with Utils.convertStrToArray, and the two arrays
                    // become the path and name lists for the adapter.
                    filepathList = Arrays.asList(Utils.convertStrToArray(mDetailInfo.getNewname()));
                    filenameList = Arrays.asList(Utils.convertStrToArray(mDetailInfo.getOldname()));
                    detailAccessoryLv.setAdapter(new File_Ada(mContext, filepathList, filenameList));
                } else {
                    detailAccessoryLl.setVisibility(View.GONE);
                }
            }

            //审批意见
            if (!EmptyUtil.isNullOrEmpty(mOpinion)) {
                ApprovalOpinionAdapter mAdapter = new ApprovalOpinionAdapter(mContext, mOpinion);
                detailOpinionLv.setAdapter(mAdapter);
            }
        }
    }

    /**
     * Picks the status text, colour and icon from banjie and isTui. Example: banjie "1" with isTui
     * "0" gives the concluded text in gray with the conclude icon; banjie "1" with isTui "1" gives
     * the no-pass text with the refuse icon; banjie "1" with isTui null falls to in-process green
     * with the icon hidden.
     */
    private void initStatusTv() {
        // The cases here are the entry values "xf_list" and "xf_dolist". "result" after a reload
        // takes the default branch.
        switch (comeFrom) {
            case "xf_list":
                if ("1".equals(mDetailInfo.getBanjie()) && "0".equals(mDetailInfo.getIsTui())) {
                    detailStatusTv.setText(getResources().getString(R.string.base_item_conclude));
                    detailStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.item_gray));
                    detailStatusIv.setVisibility(View.VISIBLE);
                    detailStatusIv.setImageResource(R.mipmap.ic_detail_conclude);
                } else if ("1".equals(mDetailInfo.getBanjie()) && "1".equals(mDetailInfo.getIsTui())){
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
            case "xf_dolist":
                // A to-do entry always shows the base_status text in orange, whatever banjie and
                // isTui hold.
                detailStatusTv.setText(getResources().getString(R.string.base_status));
                detailStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.item_orange));
                detailStatusIv.setVisibility(View.GONE);
                break;
            default:
                if ("1".equals(mDetailInfo.getBanjie()) && "0".equals(mDetailInfo.getIsTui())) {
                    detailStatusTv.setText(getResources().getString(R.string.base_item_conclude));
                    detailStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.item_gray));
                    detailStatusIv.setVisibility(View.VISIBLE);
                    detailStatusIv.setImageResource(R.mipmap.ic_detail_conclude);
                    // Only this branch plays the scale animation on the icon, so the animation
                    // appears after returning from a follow-up screen, not on first load.
                    Animation mAnim = AnimationUtils.loadAnimation(this, R.anim.anim_scale);
                    detailStatusIv.startAnimation(mAnim);
                } else if ("1".equals(mDetailInfo.getBanjie()) && "1".equals(mDetailInfo.getIsTui())){
                    detailStatusTv.setText(getResources().getString(R.string.base_item_no_pass));
                    detailStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.item_black));
                    detailStatusIv.setVisibility(View.VISIBLE);
                    detailStatusIv.setImageResource(R.mipmap.ic_detail_refuse);
                    Animation mAnim = AnimationUtils.loadAnimation(this, R.anim.anim_scale);
                    detailStatusIv.startAnimation(mAnim);
                } else {
                    detailStatusTv.setText(getResources().getString(R.string.base_item_process));
                    detailStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.item_green));
                    detailStatusIv.setVisibility(View.GONE);
                }
                break;
        }
    }

    private void requestState(){
        // The action segment carries "shenpido&do=show", so the state query reuses the case-id URL
        // shape of the other requests.
        String detailUrl = ApiXT.getXTUrl("oa.example", mUrlModule, "shenpido&do=show", detailId);
        KLog.d(detailUrl);
        OkHttpUtils.get()
                .url(detailUrl)
                .addParams("token", JUtils.getToken(mContext))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On network failure mInfo keeps its previous value, and the controls keep
                        // their current visibility.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            if (!TextUtils.isEmpty(response)) {
                                KLog.json(response);
                                StatusNewModel mModel = GsonUtils.fromJson(response, StatusNewModel.class);
                                // mInfo is replaced even when data is missing. In that case
                                // the bottom controls are hidden instead of calling initStatus.
                                mInfo = mModel.getData();
                                if (mInfo != null) {
                                    initStatus();
                                } else {
                                    detailConcludeLl.setVisibility(View.GONE);
                                    detailBottomLl.setVisibility(View.GONE);
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //提交审批
    void submitInApprove() {
        //请求开启动画
        ToolUtils.showPostingDialog(mContext);
        // Posts to the "shenpido" action with "do" as an extra segment; mInfo must be non-null
        // here because its tag and totag are read, and the only caller, the "66" confirmation,
        // checks that first.
        String backUrl = ApiXT.getXTUrl("oa.example", mUrlModule, "shenpido", detailId, "do");
        KLog.d(backUrl);
        OkHttpUtils.get()
                .url(backUrl)
                .addParams("token", JUtils.getToken(mContext))
                .addParams("tag", mInfo.getTag())
                .addParams("totag", ToolUtils.getEmptyCheck(mInfo.getTotag()))
                .addParams("content", "")
                .addParams("status", "0")
                .addParams("mobilelei", "安卓")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        // The posting dialog is closed on both paths, so a failed request does not
                        // leave it open.
                        ToolUtils.dismissPostingDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Closed before parsing, so a parse exception caught below still
                            // leaves the dialog dismissed.
                            ToolUtils.dismissPostingDialog();
                            if (!TextUtils.isEmpty(response)) {
                                KLog.json(response);
                                // The generic reply is parsed with a TypeToken for
                                // BaseApproveModel<Object>; its message is always shown, and only
                                // code 200 closes the screen.
                                BaseApproveModel mModel = com.blankj.utilcode.util.GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<Object>>() {
                                }.getType());
                                ToastUtils.show(mModel.getMsg());
                                if (mModel.getCode() == 200) {
                                    finish();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Maps the state tag to the controls. Tags "8", "1", "2", "3", "66", "11", "33" and any
     * unlisted value show the conclude row with the approve button; "22" and "211" show the bottom
     * bar instead. Example: tag "33" shows the conclude row, labels the button with getTgName and
     * hides the bottom bar.
     */
    private void initStatus() {
        if (!EmptyUtil.isNullOrEmpty(mInfo.getTag())) {
            switch (mInfo.getTag()) {
                case "8":
                case "1":
                case "2":
                case "3":
                    detailConcludeLl.setVisibility(View.VISIBLE);
                    // Listed tags label the button with getTgName, but the default branch below
                    // uses getTagname.
                    baseApproveBtn.setText(mInfo.getTgName());
                    detailBottomLl.setVisibility(View.GONE);
                    break;
                case "66":
                    detailConcludeLl.setVisibility(View.VISIBLE);
                    baseApproveBtn.setText(mInfo.getTgName());
                    detailBottomLl.setVisibility(View.GONE);
                    break;

                case "11"://转发交办
                case "33":
                    detailConcludeLl.setVisibility(View.VISIBLE);
                    baseApproveBtn.setText(mInfo.getTgName());
                    detailBottomLl.setVisibility(View.GONE);
                    break;

                case "22":
                    detailConcludeLl.setVisibility(View.GONE);
                    detailBottomLl.setVisibility(View.VISIBLE);
                    break;
                case "211":
                    detailConcludeLl.setVisibility(View.GONE);
                    detailBottomLl.setVisibility(View.VISIBLE);
                    // Only tag "211" reveals the report-leave button, and nothing here hides it
                    // again on a later state.
                    bottomReportLeaveBtn.setVisibility(View.VISIBLE);
                    break;

                default:
                    detailConcludeLl.setVisibility(View.VISIBLE);
                    baseApproveBtn.setText(mInfo.getTagname());
                    detailBottomLl.setVisibility(View.GONE);
                    break;
            }
        } else {
            // A null or empty tag hides both the conclude row and the bottom bar, so the user has
            // no action.
            detailConcludeLl.setVisibility(View.GONE);
            detailBottomLl.setVisibility(View.GONE);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @OnClick({R.id.base_approve_btn,R.id.bottom_approve_agree, R.id.bottom_approve_repulse,R.id.bottom_report_leave_btn, R.id.header_back})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.base_approve_btn:
                // A tap counts only when ToolUtils.isFastClick returns true and the state has
                // loaded; otherwise it does nothing.
                if (ToolUtils.isFastClick() && mInfo != null) {
                    // The tag-specific branches also need the detail loaded; without it, each
                    // check fails and control reaches the final else. Example: tag "2" before the
                    // detail arrives opens LettersApproveActivity with type "0".
                    if (mInfo.getTag().equals("2") && mDetailInfo != null) {
                        // When getMj() is 1 the secret transact screen opens; any other value
                        // opens the ordinary transact screen with the same extras.
                        if (1 == mInfo.getMj()){
                            Intent mIntent = new Intent(mContext, LettersSecretTransactActivity.class);
                            mIntent.putExtra("status", mInfo);
                            mIntent.putExtra("id", detailId);
                            mIntent.putExtra("tag",  mInfo.getTag());
                            mIntent.putExtra("type", "0");
                            mIntent.putExtra("act", mUrlModule);
                            // The title is letters_item_feedback_title filled with the case source
                            // and number.
                            mIntent.putExtra("title",getString(R.string.letters_item_feedback_title,mDetailInfo.getXfly(),mDetailInfo.getQuanbh()));
                            startActivityForResult(mIntent, 1);
                        } else {
                            Intent mIntent = new Intent(mContext, LettersTransactActivity.class);
                            mIntent.putExtra("status", mInfo);
                            mIntent.putExtra("id", detailId);
                            mIntent.putExtra("tag",  mInfo.getTag());
                            mIntent.putExtra("type", "0");
                            mIntent.putExtra("act", mUrlModule);
                            mIntent.putExtra("title",getString(R.string.letters_item_feedback_title,mDetailInfo.getXfly(),mDetailInfo.getQuanbh()));
                            startActivityForResult(mIntent, 1);
                        }

                    }  else if (mInfo.getTag().equals("8") && mDetailInfo != null) {
                        Intent mIntent = new Intent(mContext, LettersRatingActivity.class);
                        mIntent.putExtra("status", mInfo);
                        mIntent.putExtra("id", detailId);
                        mIntent.putExtra("tag",  mInfo.getTag());
                        mIntent.putExtra("totag",  mInfo.getTotag());
                        mIntent.putExtra("type", "0");
                        mIntent.putExtra("act", mUrlModule);
                        // The rating screen receives the case deadline as "beginTime" along with
                        // the tag and totag.
                        mIntent.putExtra("beginTime", mDetailInfo.getYqbjtime());
                        startActivityForResult(mIntent, 1);

                    }  else if (mInfo.getTag().equals("11") && mDetailInfo != null) {//转发交办
                        // For tag "11" only a message is shown and no screen or request starts.
                        ToastUtils.show("请使用电脑端分发该信访件");

                    } else if (mInfo.getTag().equals("66") && mDetailInfo != null) {
                        // Tag "66" needs confirmation; the dialog title and question use
                        // getTgName, and only the positive button calls submitInApprove.
                        new MaterialDialog.Builder(mContext)
                                .title(ToolUtils.getEmptyCheck(mInfo.getTgName()))
                                .content("您确定" + ToolUtils.getEmptyCheck(mInfo.getTgName()) + "吗?")
                                .negativeText(R.string.dialog_negative)
                                .positiveText(R.string.dialog_positive)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        submitInApprove();
                                    }
                                }).build().show();
                    } else {
                        // Every other tag opens the generic approve screen with type "0".
                        Intent mIntent = new Intent(mContext, LettersApproveActivity.class);
                        mIntent.putExtra("status", mInfo);
                        mIntent.putExtra("id", detailId);
                        mIntent.putExtra("type", "0");
                        mIntent.putExtra("act", mUrlModule);
                        startActivityForResult(mIntent, 1);
                    }
                }
                break;
            case R.id.bottom_approve_agree:
                if (ToolUtils.isFastClick() && mInfo != null) {
                    Intent mIntent = new Intent(mContext, LettersApproveActivity.class);
                    mIntent.putExtra("status", mInfo);
                    mIntent.putExtra("id", detailId);
                    // Agree opens the same approve screen with type "1", and repulse below uses
                    // type "2"; both use request code 1 so onActivityResult sees the result.
                    mIntent.putExtra("type", "1");
                    mIntent.putExtra("act", mUrlModule);
                    startActivityForResult(mIntent, 1);
                }
                break;
            case R.id.bottom_approve_repulse:
                if (ToolUtils.isFastClick() && mInfo != null) {
                    Intent mIntent = new Intent(mContext, LettersApproveActivity.class);
                    mIntent.putExtra("status", mInfo);
                    mIntent.putExtra("id", detailId);
                    mIntent.putExtra("type", "2");
                    mIntent.putExtra("act", mUrlModule);
                    startActivityForResult(mIntent, 1);
                }

                break;

            case R.id.header_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // For request code 1 with result code 3, the data intent must exist, or requireNonNull
        // throws; only a "result" of 101 reloads, while a missing extra defaults to 100 and does
        // nothing.
        if (requestCode == 1 && resultCode == 3) {
            int result = Objects.requireNonNull(intent).getIntExtra("result", 100);
            if (result == 101){
                // The state is requested again because the follow-up screen may have changed the
                // tag; initData does not run again, so only the state response sets the bottom bar
                // now.
                requestState();
                // Set before requestDetail so that its later bindView draws the status through the
                // animated default branch; the state callback does not read comeFrom, so setting
                // it after requestState is harmless.
                comeFrom = "result";
                requestDetail();
            }
        } else if (resultCode==RESULT_OK){
            requestState();
            comeFrom = "result";
            requestDetail();
        }
    }

    private void requestFlow() {
        // The process steps come from the "liucheng" action for the same case id.
        String flowUrl = ApiXT.getXTUrl("oa.example", mUrlModule, "liucheng", detailId);
        KLog.d(flowUrl);
        OkHttpUtils.get()
                .url(flowUrl)
                .addParams("token", JUtils.getToken(mContext))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            if (!TextUtils.isEmpty(response)){
                                FlowModel mModel = GsonUtils.fromJson(response, FlowModel.class);
                                // Only a non-empty step list replaces the adapter's data; an empty
                                // or missing list leaves the previous steps shown, and responses
                                // are parsed without a success check.
                                if (!EmptyUtil.isNullOrEmpty(mModel.getInfo())) {
                                    mFlowInfo = mModel.getInfo();
                                    mFlowAdapter.setInfoList(mFlowInfo);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
