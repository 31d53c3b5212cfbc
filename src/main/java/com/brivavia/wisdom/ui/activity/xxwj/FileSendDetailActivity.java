/*
 * Shows one approval record and lets the user act on it. initConstant reads the record id, the
 * source screen and a done flag from the intent, and the uid from shared preferences. initData
 * then sets a provisional status label. For the "dolist" source it also calls getFlowData, which
 * fetches action info, labels the approve buttons and picks which bottom bar is shown.
 * requestDetail loads the record and its opinions, binds them, and only then calls requestFlow to
 * fill the flow list. After approving or rejecting in a child screen, onActivityResult refetches
 * all three.
 */
package com.brivavia.wisdom.ui.activity.xxwj;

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
import com.brivavia.wisdom.ui.activity.xxzx.SendAgreeApproveActivity;
import com.brivavia.wisdom.ui.activity.xxzx.SendDetailModel;
import com.brivavia.wisdom.ui.activity.xxzx.SendListModel;
import com.brivavia.wisdom.ui.activity.xxzx.SendRepulseApproveActivity;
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
 * Every view field is assigned by ButterKnife.bind in onCreate, so none of them may be touched
 * before that call.
 */
public class FileSendDetailActivity extends BaseActivity {

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.bottom_approve_agree)
    Button bottom_approve_agree;
    @BindView(R.id.bottom_approve_repulse)
    Button bottom_approve_repulse;


    private Context mContext;
    /**
     * Read in initConstant but not read anywhere else in this class.
     */
    private String mUId;
    private String detailId;
    /**
     * Chooses the branch in initData; any value other than "dolist" is handled like "list".
     */
    private String comeFrom;
    /**
     * The string "1" marks a finished record; it sets only the provisional status label shown
     * before the detail arrives.
     */
    private String mIsDone;

    /**
     * Filled only by getFlowData, and read by the approve click handler for the tag and tag name
     * it forwards.
     */
    private StatusInfo mInfo;

    private RequestCall mCall;
    /**
     * The first entry of the detail response's info list; bindView skips everything while it is
     * null.
     */
    private SendListModel mDetailInfo;
    private List<CommentsModel> mOpinion;

    private List<FlowInfo> mFlowInfo;
    private Flow2Adapter mFlowAdapter;

    private Handler handler;

    @BindView(R.id.detail_title_tv)
    TextView tvDetailTitle;//详情标题
    @BindView(R.id.detail_depart_tv)
    TextView tvDepart;//创建部门
    @BindView(R.id.detail_status_tv)
    TextView tvStates;//审核状态

    @BindView(R.id.tvTitle)
    TextView tvTitle;//主题
    @BindView(R.id.tvContent)
    TextView tvContent;// 公文内容
    @BindView(R.id.tvAddTime)
    TextView tvAddTime;// 发布时间
    @BindView(R.id.llNbyj)
    LinearLayout llNbyj;// 内部意见
    @BindView(R.id.tvNbyj)
    TextView tvNbyj;//内部意见内容
    @BindView(R.id.detail_accessory_ll)
    LinearLayout detailAccessoryLl;//附件部分
    @BindView(R.id.detail_accessory_lv)
    NoScrollListView detailAccessoryLv;//附件内容
    @BindView(R.id.detail_status_iv)
    ImageView ivStatus;//状态图标
    @BindView(R.id.detail_opinion_lv)
    NoScrollListView detailOpinionLv;//审批意见

    @BindView(R.id.detail_flow_rv)
    MaxRecyclerView detailFlowRv;//审批流程

    @BindView(R.id.llOpinion)
    LinearLayout llOpinion;

    @BindView(R.id.detail_bottom_ll)
    LinearLayout detailBottomLl;//底部

    @BindView(R.id.llAction)
    LinearLayout llAction;
    @BindView(R.id.detail_conclude_ll)
    LinearLayout detail_conclude_ll;
    @BindView(R.id.base_approve_btn)
    Button base_approve_btn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_send_detail);
        ButterKnife.bind(this);

        // The order matters: initData switches on comeFrom, which initConstant sets, and the
        // requestFlow callback uses mFlowAdapter, which initView creates.
        initConstant();
        initView();
        initData();
    }

    private void initConstant() {
        mContext = FileSendDetailActivity.this;
        SharedPreferences sp = getSharedPreferences("info", Context.MODE_PRIVATE);
        mUId = sp.getString("uid", "");
        Intent intent = getIntent();
        detailId = intent.getStringExtra("id");
        comeFrom = intent.getStringExtra("comeType");//列表中传过来的数据
        mIsDone = intent.getStringExtra("do");
    }

    private void initView() {
        headerTitle.setText(R.string.file_send_detail_title);
        LinearLayoutManager linearLayout = new LinearLayoutManager(this);
        // Nested scrolling is off so the flow list scrolls with the enclosing page rather than on
        // its own.
        detailFlowRv.setNestedScrollingEnabled(false);
        detailFlowRv.setLayoutManager(linearLayout);
        mFlowAdapter = new Flow2Adapter(this);
        detailFlowRv.setAdapter(mFlowAdapter);
        // The weight is set only when the parent's layout params are LinearLayout params; the
        // instanceof check stops a ClassCastException for any other parent type.
        try {
            if (llAction.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llAction.getLayoutParams();
                layoutParams.weight = 2;//设置当前控件布局的比重
                llAction.setLayoutParams(layoutParams);//将设置好的布局参数应用到控件中
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        // The "list" case falls into default, so the source screen decides the branch. For
        // example, comeType "dolist" gives an orange pending label and asks the server for action
        // info; "list", or any other value, hides the bottom bar. For that branch, mIsDone "1"
        // gives the grey concluded label and any other value the green in-process label. bindView
        // later replaces this label once the detail has loaded.
        switch (comeFrom) {
            case "list":
            default:
                detailBottomLl.setVisibility(View.GONE);
                if ("1".equals(mIsDone)) {
                    tvStates.setText(getResources().getString(R.string.base_item_conclude));
                    tvStates.setTextColor(ContextCompat.getColor(mContext, R.color.item_gray));
                } else {
                    tvStates.setText(getResources().getString(R.string.base_item_process));
                    tvStates.setTextColor(ContextCompat.getColor(mContext, R.color.item_green));
                }
                break;
            case "dolist":
                tvStates.setText(getResources().getString(R.string.base_status));
                tvStates.setTextColor(ContextCompat.getColor(mContext, R.color.item_orange));
                getFlowData();//待办跳转来的，获取标识
                break;
        }
        // The detail is requested on every path, so it runs alongside getFlowData for the "dolist"
        // case.
        requestDetail();
    }

    void requestDetail() {
        // GET of the filesp "show" endpoint for this record, with the login token as a query
        // parameter.
        String url = ApiXT.getParamUrl("filesp", "show", detailId);
        KLog.d(url);
        OkHttpUtils.get().url(url)
                .addParams("token", JUtils.getToken(mContext))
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
                        BaseApproveModel<SendDetailModel> baseModel = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<SendDetailModel>>() {
                        }.getType());
                        // Only the first info entry is used. The flow request runs only after a
                        // non-empty detail has been bound. If the info list is empty, get(0)
                        // throws, the catch logs it, and the screen stays blank with no flow list.
                        if (!EmptyUtil.isNullOrEmpty(baseModel.getData())) {
                            mDetailInfo = baseModel.getData().getInfo().get(0);
                            mOpinion = baseModel.getData().getOpinion();
                            bindView();
                            requestFlow();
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
            // The header text is the file_send_title format string filled with the adding user's
            // name.
            tvDetailTitle.setText(String.format(getResources().getString(R.string.file_send_title), mDetailInfo.getAdduser()));
            tvDepart.setText(EmptyUtil.isNullOrEmpty(mDetailInfo.getDanwei()) ? "" : Html.fromHtml(mDetailInfo.getDanwei()));
            tvTitle.setText(EmptyUtil.isNullOrEmpty(mDetailInfo.getTitle()) ? "" : mDetailInfo.getTitle());
            tvContent.setText(EmptyUtil.isNullOrEmpty(mDetailInfo.getContent()) ? "" : Html.fromHtml(mDetailInfo.getContent()));
            tvAddTime.setText(EmptyUtil.isNullOrEmpty(mDetailInfo.getAddtime()) ? "" : TimeUtils.getTimeForStr(mDetailInfo.getAddtime(), "yyyy-MM-dd HH:mm"));
            // Attachments are shown only when both name strings are non-null and non-empty. If
            // either is null, the section keeps whatever visibility it already had. The two
            // strings are split into lists that File_Ada receives together, the new names
            // alongside the old names.
            if (mDetailInfo.getNewName() != null && mDetailInfo.getOldName() != null) {
                if (!mDetailInfo.getNewName().equals("") && !mDetailInfo.getOldName().equals("")) {
                    detailAccessoryLl.setVisibility(View.VISIBLE);
                    List<String> newFileArr = new ArrayList<>();
                    List<String> oldFileArr = new ArrayList<>();
                    newFileArr = Arrays.asList(Utils.convertStrToArray(mDetailInfo.getNewName()));
                    oldFileArr = Arrays.asList(Utils.convertStrToArray(mDetailInfo.getOldName()));
                    detailAccessoryLv.setAdapter(new File_Ada(mContext, newFileArr, oldFileArr));
                } else {
                    detailAccessoryLl.setVisibility(View.GONE);
                }
            }

            // The refuse state needs both flags equal to "1" and is checked first. For example,
            // isTui "1" with banjie "1" gives the refuse icon; isTui "1" with banjie "0" falls to
            // the in-process branch. That branch leaves the status icon's visibility unchanged.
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

            // Only the first opinion's value decides visibility. A non-empty list whose first
            // value is empty hides the whole section, even when later entries have text.
            if (!EmptyUtil.isNullOrEmpty(mOpinion)) {
                if (!mOpinion.get(0).getValue().isEmpty()) {
                    llOpinion.setVisibility(View.VISIBLE);
                    ApprovalOpinionAdapter2 adapter = new ApprovalOpinionAdapter2(mContext, mOpinion);
                    detailOpinionLv.setAdapter(adapter);
                } else {
                    llOpinion.setVisibility(View.GONE);
                }
            } else {
                llOpinion.setVisibility(View.GONE);
            }
        }
    }

    private void getFlowData() {
        // A POST to the filesp "shenpido" endpoint, with this record id and "show", asks what the
        // current user may do with this record.
        String url = ApiXT.getParamUrl("filesp", "shenpido", detailId, "show");
        KLog.d(url);
        OkHttpUtils.post().url(url)
                .addParams("token", JUtils.getToken(mContext))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("登录返回------>", response);
                    BaseApproveModel<StatusInfo> approveModel = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<StatusInfo>>() {
                    }.getType());
                    // Dereferencing getData() here makes a missing data object throw before mInfo
                    // is assigned. Control then goes to the catch that hides both bottom bars,
                    // instead of mInfo being set to null.
                    approveModel.getData().getTag();
                    mInfo = approveModel.getData();
                    // Both approve buttons, the one in the bottom bar and the one in the conclude
                    // bar, show the same server-supplied tag name.
                    bottom_approve_agree.setText(approveModel.getData().getTagName());
                    base_approve_btn.setText(approveModel.getData().getTagName());
                    setFlowTag(mInfo);
                } catch (Exception e) {
                    detail_conclude_ll.setVisibility(View.GONE);
                    detailBottomLl.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }
        });
    }

    private void setFlowTag(StatusInfo mInfo) {
        try {
            // Exactly one of the two bars is visible afterwards. An optbtn of "1" shows the
            // agree/reject bar; any other value, including null, shows the conclude bar with its
            // single approve button.
            if ("1".equals(mInfo.getOptbtn())) {
                detail_conclude_ll.setVisibility(View.GONE);
                detailBottomLl.setVisibility(View.VISIBLE);
            } else {
                detail_conclude_ll.setVisibility(View.VISIBLE);
                detailBottomLl.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.bottom_approve_agree, R.id.bottom_approve_repulse, R.id.header_back, R.id.base_approve_btn})
    public void onClickView(View view) {
        switch (view.getId()) {
            // Both approve buttons take the same path. They open the agree screen with type "1",
            // the tag and tag name from mInfo, and "filesp" as the action, under request code
            // 1000, which onActivityResult handles.
            case R.id.base_approve_btn:
            case R.id.bottom_approve_agree:
                if (ToolUtils.isFastClick()) {
                    Intent intent = new Intent(mContext, SendAgreeApproveActivity.class);
                    intent.putExtra("id", detailId);
                    intent.putExtra("type", "1");
                    intent.putExtra("tag", mInfo.getTag());
                    intent.putExtra("name", mInfo.getTagName());
                    intent.putExtra("url_act", "filesp");
                    startActivityForResult(intent, 1000);
                }
                break;
            // Rejection sends type "2" and no tag, under the same request code 1000, so both
            // outcomes trigger the same refresh.
            case R.id.bottom_approve_repulse:
                if (ToolUtils.isFastClick()) {
                    Intent intent = new Intent(mContext, SendRepulseApproveActivity.class);
                    intent.putExtra("id", detailId);
                    intent.putExtra("url_act", "filesp");
                    intent.putExtra("type", "2");
                    startActivityForResult(intent, 1000);
                }
                break;
            case R.id.header_back:
                finish();
                break;
        }
    }

    private void requestFlow() {
        // A GET of the filesp "liucheng" endpoint returns the approval steps for this record.
        String url = ApiXT.getParamUrl("filesp", "liucheng", detailId);
        KLog.d(url);
        OkHttpUtils.get().url(url)
                .addParams("token", JUtils.getToken(mContext))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json(response);
                    if (!TextUtils.isEmpty(response)) {
                        FlowModel flowModel = GsonUtils.fromJson(response, FlowModel.class);
                        // An empty or missing step list leaves the adapter's previous list
                        // unchanged rather than clearing it.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen returns without refreshing anything.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1000:
                requestDetail();
                requestFlow();
                // Both bars are hidden before getFlowData runs, so no stale action button stays
                // clickable. They reappear only when setFlowTag decides again from the new action
                // info. This refresh runs whatever the original source screen was.
                detail_conclude_ll.setVisibility(View.GONE);
                detailBottomLl.setVisibility(View.GONE);
                getFlowData();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
