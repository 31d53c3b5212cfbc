/*
 * Shows the detail of one approval item for a sent notice, chosen by the "id" intent extra, and on
 * the to-do path lets the user approve it or return it. onCreate reads the extras, then initData
 * picks a path by the "comeType" extra. "dolist" fetches the user's action state (getFlowData)
 * alongside the detail. Any other value hides the bottom action bar and sets the status text from
 * the "do" extra. requestDetail fills the views through bindView and only then chains requestFlow
 * for the flow timeline. The approve and return buttons open other screens with request code 1000,
 * and an OK result from them refetches the detail, the flow and the action state into the shared
 * fields.
 */
package com.brivavia.wisdom.ui.activity.xxzx;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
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

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.info.FlowInfo;
import com.brivavia.wisdom.bean.info.StatusInfo;
import com.brivavia.wisdom.bean.model.CommentsModel;
import com.brivavia.wisdom.bean.model.FlowModel;
import com.brivavia.wisdom.cons.ApiXT;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.File_Ada;
import com.brivavia.wisdom.ui.adapter.Flow2Adapter;
import com.brivavia.wisdom.ui.adapter.doc.ApprovalOpinionAdapter2;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.brivavia.wisdom.view.NoScrollListView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

/**
 * 功能描述: 内部办公公告发送 详情
 */

public class NoticeSendDetailActivity extends BaseActivity {

    private Context mContext;
    private String mUId;
    private String detailId;
    /**
     * The first entry of the detail response's info list. It stays null until a detail response
     * with data arrives, and bindView returns early while it is null.
     */
    private SendListModel mDetailInfo;
    /**
     * Opinions from the same detail response. They are shown through ApprovalOpinionAdapter2 when
     * the first entry has a non-empty value.
     */
    private List<CommentsModel> mOpinion;
    private List<FlowInfo> mFlowInfo;
    private Flow2Adapter mFlowAdapter;
    /**
     * Taken from the "do" extra. "1" marks the item as concluded on the non-"dolist" path.
     */
    private String mIsDone;
    /**
     * Filled only by getFlowData. Its tag and tag name label the agree buttons and are forwarded
     * to the agree screen.
     */
    private StatusInfo mInfo;
    /**
     * Taken from the "comeType" extra. Only "dolist" selects the to-do path with approve and
     * return actions.
     */
    private String comeFrom;
    private Handler handler;
    RequestCall mCall;


    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.header_back)
    TextView headerBack;


    @BindView(R.id.detail_status_tv)
    TextView tvStates;//审批状态

    @BindView(R.id.tvTitle)
    TextView tvTitle;//标题
    @BindView(R.id.tvAddTime)
    TextView tvAddTime;//添加时间
    @BindView(R.id.tvNbyj)
    TextView tvNbyj;

    @BindView(R.id.detail_status_iv)
    ImageView ivStatus;//右上角状态标签
    @BindView(R.id.detail_title_tv)
    TextView tvDetailTitle;
    @BindView(R.id.detail_depart_tv)
    TextView tvDepart;
    @BindView(R.id.tvContent)
    TextView tvContent;

    @BindView(R.id.detail_accessory_ll)
    LinearLayout detailAccessoryLl;
    @BindView(R.id.detail_accessory_lv)
    NoScrollListView detailAccessoryLv;//附件
    @BindView(R.id.llOpinion)
    LinearLayout llOpinion;
    @BindView(R.id.detail_opinion_lv)
    NoScrollListView detailOpinionLv;
    @BindView(R.id.llNbyj)
    LinearLayout llNbyj;
    @BindView(R.id.detail_conclude_ll)
    LinearLayout detail_conclude_ll;
    @BindView(R.id.detail_bottom_ll)
    LinearLayout detailBottomLl;
    @BindView(R.id.detail_flow_rv)
    MaxRecyclerView detailFlowRv;

    @BindView(R.id.bottom_approve_repulse)
    Button bottom_approve_repulse;     //  退件
    @BindView(R.id.bottom_approve_agree)
    Button bottom_approve_agree;        //  同意按钮
    @BindView(R.id.base_approve_btn)
    Button base_approve_btn;


    @BindView(R.id.llAction)
    LinearLayout llAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife must bind before initView touches the header and list views. initConstant
        // must run before initData, which reads comeFrom, detailId and mIsDone.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_send_detail);
        ButterKnife.bind(this);
        initConstant();
        initView();
        initData();
    }

    private void initConstant() {
        mContext = this;
        // Reads the "uid" value from the private "info" preferences, and gets an empty string when
        // it is missing.
        SharedPreferences sp = getSharedPreferences("info", Context.MODE_PRIVATE);
        mUId = sp.getString("uid", "");
        Intent intent = getIntent();
        detailId = intent.getStringExtra("id");
        comeFrom=intent.getStringExtra("comeType");
        mIsDone = intent.getStringExtra("do");
    }

    private void initView() {
        headerTitle.setText(R.string.notice_send_detail_title);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        // Nested scrolling is turned off so the flow list scrolls with the outer page instead of
        // on its own.
        detailFlowRv.setNestedScrollingEnabled(false);
        detailFlowRv.setLayoutManager(mLayoutManager);
        mFlowAdapter = new Flow2Adapter(this);
        detailFlowRv.setAdapter(mFlowAdapter);

        try {
            // The weight of 2 is applied only when llAction sits in a LinearLayout, since only
            // LinearLayout.LayoutParams carry a weight. Any exception is just logged.
            if(llAction.getLayoutParams() instanceof LinearLayout.LayoutParams){
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) llAction.getLayoutParams();
                lp.weight=2;
                llAction.setLayoutParams(lp);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取数据
     */
    private void initData() {
        // On "dolist" the status first reads as pending in orange. The action-state and detail
        // requests then run in parallel, and bindView later overwrites this status text.
        switch (comeFrom) {
            case "dolist":
                tvStates.setText(getResources().getString(R.string.base_status));
                tvStates.setTextColor(ContextCompat.getColor(mContext,R.color.item_orange));
                getFlowData();
                requestDetail();
                break;
            default:
                detailBottomLl.setVisibility(View.GONE);
                // "1".equals also accepts a null extra. Any value other than "1", null included,
                // shows the in-process status in green.
                if("1".equals(mIsDone)){
                    tvStates.setText(getResources().getString(R.string.base_item_conclude));
                    tvStates.setTextColor(ContextCompat.getColor(mContext,R.color.item_gray));
                }else {
                    tvStates.setText(getResources().getString(R.string.base_item_process));
                    tvStates.setTextColor(ContextCompat.getColor(mContext,R.color.item_green));
                }
                requestDetail();
                break;
        }
    }

    //请求发送数据
    void requestDetail() {
        // The URL is built from module "infosp", action "show" and the item id, and the login
        // token is added as a request parameter. A network error only shows the base_server toast.
        String url = ApiXT.getParamUrl("infosp", "show", detailId);
        KLog.d(url);
        OkHttpUtils
                .get()
                .url(url)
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
                            // An empty body is ignored, leaving the views as they were.
                            if (!TextUtils.isEmpty(response)) {
                                KLog.json(response);

                                BaseApproveModel<SendDetailModel> detailBaseModel = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<SendDetailModel>>() {
                                }.getType());

                                {
                                    // Only the first info entry is used. An empty info list makes
                                    // get(0) throw, which the catch below only logs. When the data
                                    // is empty, nothing is drawn and requestFlow is not started.
                                    if (!EmptyUtil.isNullOrEmpty(detailBaseModel.getData())) {
                                        mDetailInfo = detailBaseModel.getData().getInfo().get(0);
                                        mOpinion = detailBaseModel.getData().getOpinion();
                                        bindView();
                                        // The flow timeline is requested only after a detail
                                        // response has been bound.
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
        if (mDetailInfo == null) return;
        // The adder's name is put into the notice_send_title format string.
        tvDetailTitle.setText(String.format(getResources().getString(R.string.notice_send_title), mDetailInfo.getAdduser()));
        // The unit and content fields are rendered as HTML through Html.fromHtml. A null or empty
        // value gives an empty text.
        tvDepart.setText(EmptyUtil.isNullOrEmpty(mDetailInfo.getDanwei()) ? "" : Html.fromHtml(mDetailInfo.getDanwei()));
        tvTitle.setText(EmptyUtil.isNullOrEmpty(mDetailInfo.getTitle()) ? "" : mDetailInfo.getTitle());

        tvContent.setText(EmptyUtil.isNullOrEmpty(mDetailInfo.getContent()) ? "" : Html.fromHtml(mDetailInfo.getContent()));
        // The add time is re-formatted through TimeUtils.getTimeForStr with the pattern
        // "yyyy-MM-dd HH:mm".
        tvAddTime.setText(EmptyUtil.isNullOrEmpty(mDetailInfo.getAddtime()) ? "" : TimeUtils.getTimeForStr(mDetailInfo.getAddtime(), "yyyy-MM-dd HH:mm"));

        // Attachments need both newName and oldName. If either is null, the attachment block keeps
        // its current visibility. If either is an empty string, the block is hidden. Otherwise
        // both are converted to arrays with Utils.convertStrToArray and passed together to
        // File_Ada.
        if(mDetailInfo.getNewName() == null || mDetailInfo.getOldName() == null){
        }else {
            if(mDetailInfo.getNewName().equals("") || mDetailInfo.getOldName().equals("")){
                detailAccessoryLl.setVisibility(View.GONE);
            }else {
                detailAccessoryLl.setVisibility(View.VISIBLE);
                List<String> newNamelist = new ArrayList<>();
                List<String> oldNamelist = new ArrayList<>();

                String[] newName = Utils.convertStrToArray(mDetailInfo.getNewName());
                String[] oldName = Utils.convertStrToArray(mDetailInfo.getOldName());
                newNamelist = Arrays.asList(newName);
                oldNamelist = Arrays.asList(oldName);
                detailAccessoryLv.setAdapter(new File_Ada(mContext, newNamelist, oldNamelist));
            }
        }

        // Precedence of the status: isTui "1" with banjie "1" shows not-passed with the refuse
        // stamp, banjie "1" alone shows concluded, and anything else shows in-process. For
        // example, isTui "1" with banjie "0" shows in-process. This overrides the status set in
        // initData.
        if ("1".equals(mDetailInfo.getIsTui()) && "1".equals(mDetailInfo.getBanjie())) {
            tvStates.setText(R.string.base_item_no_pass);
            tvStates.setTextColor(ColorUtils.getColor(R.color.item_black));
            ivStatus.setImageResource(R.mipmap.ic_detail_refuse);
            ivStatus.setVisibility(View.VISIBLE);
        } else if ("1".equals(mDetailInfo.getBanjie())) {
            tvStates.setText(R.string.base_item_conclude);
            tvStates.setTextColor(ColorUtils.getColor(R.color.item_gray));
            ivStatus.setImageResource(R.mipmap.ic_detail_conclude);
            ivStatus.setVisibility(View.VISIBLE);
        } else {
            tvStates.setText(R.string.base_item_process);
            tvStates.setTextColor(ColorUtils.getColor(R.color.item_green));
        }

        // Only the first opinion is checked. A list whose first value is "" hides the whole block
        // even if later entries have text.
        if (EmptyUtil.isNullOrEmpty(mOpinion)||mOpinion.get(0).getValue().isEmpty()) {
            llOpinion.setVisibility(View.GONE);
        } else {
            llOpinion.setVisibility(View.VISIBLE);
            ApprovalOpinionAdapter2 adapter = new ApprovalOpinionAdapter2(mContext, mOpinion);
            detailOpinionLv.setAdapter(adapter);

        }

    }

    /**获取 审批流程*/
    private void getFlowData() {
        // POSTs to "infosp"/"shenpido" with the id and "show". The StatusInfo response supplies
        // tag, tagName and optbtn.
        String url = ApiXT.getParamUrl("infosp", "shenpido", detailId, "show");
        KLog.d(url);
        OkHttpUtils.post()
                .url(url)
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
                            KLog.json("登录返回------>", response);
                            BaseApproveModel<StatusInfo> statusList = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<StatusInfo>>() {
                            }.getType());

                            // The returned tag is not used, but a null data object makes this call
                            // throw, which sends control to the catch below.
                            statusList.getData().getTag();

                            mInfo = statusList.getData();

                            // Both agree buttons are labelled with the server's tag name.
                            bottom_approve_agree.setText(statusList.getData().getTagName());
                            base_approve_btn.setText(statusList.getData().getTagName());
                            setFlowTag(mInfo);


                        } catch (Exception e) {
                            // Any failure to parse or read the response hides both the conclude
                            // area and the bottom action bar, so no action is offered.
                            detail_conclude_ll.setVisibility(View.GONE);
                            detailBottomLl.setVisibility(View.GONE);
                            e.printStackTrace();
                        }
                    }

                });

    }



    /**
     * optbtn "1" means the user may act, so the bottom bar is shown and the conclude area is
     * hidden. Any other value, null included, does the opposite.
     */
    private void setFlowTag(StatusInfo mInfo) {
        try {
            if("1".equals(mInfo.getOptbtn())){
                detail_conclude_ll.setVisibility(View.GONE);
                detailBottomLl.setVisibility(View.VISIBLE);
            }else {
                detail_conclude_ll.setVisibility(View.VISIBLE);
                detailBottomLl.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 功能 : 按键处理功能
     */
    @OnClick({R.id.header_back,R.id.bottom_approve_repulse,R.id.bottom_approve_agree,R.id.base_approve_btn})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.bottom_approve_repulse://退件
                // ToolUtils.isFastClick gates each button, so only taps that pass it open a new
                // screen.
                if (ToolUtils.isFastClick()) {
                    Intent intent = new Intent(mContext, SendRepulseApproveActivity.class);
                    intent.putExtra("id", detailId);
                    // Both approve screens get "url_act" set to "infosp", the same module used in
                    // this screen's URLs. Request code 1000 is the one onActivityResult checks.
                    intent.putExtra("type", "2");//1是同意，2是拒绝
                    intent.putExtra("url_act","infosp");
                    startActivityForResult(intent, 1000);
                }

                break;
            case R.id.bottom_approve_agree://同意
            case R.id.base_approve_btn://同意
                if (ToolUtils.isFastClick()) {
                    Intent intent = new Intent(mContext, SendAgreeApproveActivity.class);
                    intent.putExtra("id", detailId);
                    intent.putExtra("type", "1");
                    // mInfo is filled only by getFlowData, which initData calls only on the
                    // "dolist" path.
                    intent.putExtra("tag",mInfo.getTag());
                    intent.putExtra("name",mInfo.getTagName());
                    intent.putExtra("url_act","infosp");
                    startActivityForResult(intent, 1000);
                }
                break;
            case R.id.header_back:
                finish();
                break;

        }
    }

    //请求审批状态流转数据
    private void requestFlow() {
        // GETs "infosp"/"liucheng" for the item. The adapter's list is replaced only when the
        // response has entries, so an empty reply keeps the previous timeline.
        String url = ApiXT.getParamUrl("infosp", "liucheng", detailId);
        KLog.d(url);
        OkHttpUtils
                .get()
                .url(url)
                .addParams("token",JUtils.getToken(mContext))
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
                                FlowModel mFlow = GsonUtils.fromJson(response, FlowModel.class);
                                if (!EmptyUtil.isNullOrEmpty(mFlow.getInfo())) {
                                    mFlowInfo = mFlow.getInfo();
                                    mFlowAdapter.setInfoList(mFlowInfo);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after an approve or return screen ends with RESULT_OK for request 1000. The detail
        // and flow are refetched, and both action areas are hidden first. The asynchronous
        // getFlowData response then shows the area that fits the new state, so stale buttons are
        // not left tappable meanwhile.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            requestDetail();
            requestFlow();
            detail_conclude_ll.setVisibility(View.GONE);
            detailBottomLl.setVisibility(View.GONE);
            getFlowData();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
