/*
 * Shows one meeting-minutes record fetched by id, its attached files and its approval flow
 * history, and lets the user start an approve or return action. onCreate reads the user id, the
 * token and the intent extras. It then sets up the header and flow list and calls initData, which
 * sets the status line by source and requests the detail. A successful detail response stores
 * mDetailInfo, then runs bindView, requestFlow and requestState in turn. The action buttons open
 * MeetingMinutesRepulseApproveActivity with request code 1000, and an OK result reloads the detail
 * and flow data.
 */
package com.brivavia.wisdom.ui.activity.meeting.minutes;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.model.BasePageModel;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.File_Ada;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.brivavia.wisdom.view.NoScrollListView;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

/**
 * @description 会议纪要申报详情
 */

public class MeetingMinutesDetailActivity extends BaseActivity {

    /**
     * requestState relabels the two bottom buttons for two-button flow steps. It relabels
     * baseApproveBtn for single-button steps, when it also hides detailBottomLl and shows
     * detailConcludeLl.
     */
    @BindView(R.id.bottom_approve_agree)
    Button bottomApproveAgree;
    @BindView(R.id.bottom_approve_repulse)
    Button bottomApproveRepulse;
    @BindView(R.id.base_approve_btn)
    Button baseApproveBtn;
    @BindView(R.id.detail_conclude_ll)
    LinearLayout detailConcludeLl;
    @BindView(R.id.detail_bottom_ll)
    LinearLayout detailBottomLl;

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.detail_status_tv)
    TextView tvStates;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvMeetingName)
    TextView tvMeetingName;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.tvAddTime)
    TextView tvAddTime;


    @BindView(R.id.detail_accessory_lv)
    NoScrollListView detailAccessoryLv;
    @BindView(R.id.detail_accessory_ll)
    LinearLayout detailAccessoryLl;
    @BindView(R.id.detail_flow_rv)
    MaxRecyclerView detailFlowRv;
    @BindView(R.id.detail_title_tv)
    TextView tvDetailTitle;

    @BindView(R.id.llAction)
    LinearLayout llAction;

    /**
     * initData treats "dolist" specially; "list" and any other value get the read-only layout.
     */
    private String comeFrom;//来源，列表或待办列表
    private String detailId;
    private String mIsDone;//为"3"或"1"时显示处理中状态

    /**
     * Read from the "info" preferences with an empty-string default.
     */
    private String mUId;

    /**
     * These labels are empty until requestState runs. onClickView passes them as the "act" extra,
     * so an early or unmatched flow code sends an empty label.
     */
    private String mAgree = "";
    private String mRepulse = "";

    private FlowMeetingMinutesAdapter mFlowAdapter;

    /**
     * Sent as the X-Access-Token header on both requests. It is empty when the preference is
     * missing.
     */
    private String accessToken;
    private Context mContext;
    /**
     * Stays null until the first successful detail response. The click handlers check it before
     * opening the approval screen.
     */
    private MeetingMinutesListModel mDetailInfo;
    /**
     * Holds the records from the last flow response, in the same list handed to mFlowAdapter.
     */
    private List<MeetingMinutesFlowModel> mFlowInfo;

    /**
     * ButterKnife.bind must run before initView, because initView uses the bound views.
     * initConstant must run before initData, because initData switches on comeFrom and the
     * requests need detailId and accessToken.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_minutes_detail);
        ButterKnife.bind(this);

        initConstant();
        initView();
        initData();
    }

    private void initConstant() {
        mContext = this;
        // The token and the uid both come from the same "info" preferences file.
        String sharedToken = "meeting_token";//会议系统存入的token
        SharedPreferences preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        mUId = preferences.getString("uid", "");
        Intent intent = getIntent();
        // Each extra is null when the caller did not supply it.
        detailId = intent.getStringExtra("id");
        comeFrom = intent.getStringExtra("comeType");
        mIsDone = intent.getStringExtra("do");
        accessToken = preferences.getString(sharedToken, "");
    }

    /**
     * 设置顶部显示
     */
    private void initView() {
        headerTitle.setText(R.string.meeting_minutes_detail_title);
        detailFlowRv.setLayoutManager(new LinearLayoutManager(mContext));
        mFlowAdapter = new FlowMeetingMinutesAdapter(mContext);
        detailFlowRv.setAdapter(mFlowAdapter);
        // Tapping a flow record shows its handle comment in a dialog, but only when
        // ToolUtils.isFastClickAction(view) returns true.
        mFlowAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<MeetingMinutesFlowModel>() {
            @Override
            public void onItemClick(View view, MeetingMinutesFlowModel data, int position) {
                if (ToolUtils.isFastClickAction(view)) {
                    new MaterialDialog.Builder(mContext)
                            .title("审批意见")
                            .content(data.getHandleComment())
                            .positiveText(R.string.dialog_positive)
                            .build()
                            .show();
                }
            }
        });
        // The weight is set to 2 only when llAction sits in LinearLayout params. Other params
        // types are left as they are, and any exception is printed rather than thrown.
        try {
            if(llAction.getLayoutParams() instanceof LinearLayout.LayoutParams){
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) llAction.getLayoutParams();
                linearParams.weight = 2f;
                llAction.setLayoutParams(linearParams);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Stays hidden until a flow response brings at least one record.
        tvDetailTitle.setVisibility(View.GONE);

    }

    //根据流程节点设置按钮文字与显示
    private void requestState() {
        String state = mDetailInfo.getFlowCode();
        switch (state) {

            case "bmsb":
                break;
            case "bgsshff":
            {
                mAgree = "分发";
                mRepulse = "退回";
                bottomApproveRepulse.setText(mRepulse);
                bottomApproveAgree.setText(mAgree);

            }
            break;
            case "bgszrsh":
            case "bmfzrsh":{
                mAgree = "通过";
                mRepulse = "退回";
                bottomApproveRepulse.setText(mRepulse);
                bottomApproveAgree.setText(mAgree);
            }
            break;
            case "bmhq":{
                detailBottomLl.setVisibility(View.GONE);
                detailConcludeLl.setVisibility(View.VISIBLE);
                mAgree = "通过";
                baseApproveBtn.setText(mAgree);
            }
            break;
            case "fgldpy":
                detailBottomLl.setVisibility(View.GONE);
                detailConcludeLl.setVisibility(View.VISIBLE);
                mAgree = "批阅";
                baseApproveBtn.setText(mAgree);
                break;
            case "zyldps":
                detailBottomLl.setVisibility(View.GONE);
                detailConcludeLl.setVisibility(View.VISIBLE);
                mAgree = "批示";
                baseApproveBtn.setText(mAgree);
                break;
            case "ytgd":{
                detailBottomLl.setVisibility(View.GONE);
                detailConcludeLl.setVisibility(View.VISIBLE);
                mAgree = "归档";
                baseApproveBtn.setText(mAgree);
            }
            break;
            default:
                detailBottomLl.setVisibility(View.GONE);
                detailConcludeLl.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The "list" branch also serves as default. It hides the action bar and shows the processing
     * status when mIsDone is "3" or "1", and the concluded status otherwise; for example, "2" or
     * null gives concluded in gray. "dolist" shows the action bar with the pending status. The
     * detail request is sent only after the status line is set.
     */
    private void initData() {
        switch (comeFrom) {
            case "list":
            default:
                detailBottomLl.setVisibility(View.GONE);
                if ("3".equals(mIsDone) || "1".equals(mIsDone)) {
                    tvStates.setText(getResources().getString(R.string.base_item_process));
                    tvStates.setTextColor(ContextCompat.getColor(mContext, R.color.item_green));
                } else {
                    tvStates.setText(getResources().getString(R.string.base_item_conclude));
                    tvStates.setTextColor(ContextCompat.getColor(mContext, R.color.item_gray));
                }
                break;
            case "dolist":
                detailBottomLl.setVisibility(View.VISIBLE);
                tvStates.setText(getResources().getString(R.string.base_status));
                tvStates.setTextColor(ContextCompat.getColor(mContext, R.color.item_orange));
                break;
        }

        requestDetail();
    }

    /**
     * 请求详情
     */
    void requestDetail() {
        String serverUrl = "https://meeting-server.example/rz-cms/meetingsummary/meetingSummary/queryById";
        KLog.d(serverUrl);
        OkHttpUtils.get()
                .addParams("id", detailId)
                .addHeader("X-Access-Token", accessToken)
                .url(serverUrl)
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
                                Type beanType = new TypeToken<JBaseResponse<MeetingMinutesListModel>>() {
                                }.getType();
                                JBaseResponse jBaseResponse = GsonUtils.fromJson(response, beanType);
                                if (jBaseResponse.getSuccess()
                                        && !EmptyUtil.isNullOrEmpty((MeetingMinutesListModel) jBaseResponse.getResult())) {
                                    // requestState must run after mDetailInfo is assigned, because
                                    // it reads the flow code from it. requestFlow only needs
                                    // detailId, and its response arrives on its own callback.
                                    mDetailInfo = (MeetingMinutesListModel) jBaseResponse.getResult();
                                    bindView();
                                    requestFlow();
                                    requestState();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Null or empty text fields are shown as "". A non-empty fileInfo string is split into entries
     * by Utils.convertStrToArrayByDot. Each entry's display name comes from FileUtils.getFileName,
     * and the adapter receives the full entries and the names in the same order. An empty string
     * hides the accessory section; a null fileInfo leaves its visibility unchanged.
     */
    private void bindView(){
        if(mDetailInfo !=null){
            tvTitle.setText((EmptyUtil.isNullOrEmpty(mDetailInfo.getTitle())) ? "": mDetailInfo.getTitle());
            tvMeetingName.setText((EmptyUtil.isNullOrEmpty(mDetailInfo.getMeetingId_dictText())) ? "": mDetailInfo.getMeetingId_dictText());
            tvRemark.setText((EmptyUtil.isNullOrEmpty(mDetailInfo.getRemark())) ? "": mDetailInfo.getRemark());
            tvAddTime.setText((EmptyUtil.isNullOrEmpty(mDetailInfo.getCreateTime())) ? "": mDetailInfo.getCreateTime());

            if (mDetailInfo.getFileInfo()!=null && mDetailInfo.getFileInfo()!=null) {
                if (!mDetailInfo.getFileInfo().equals("") && !mDetailInfo.getFileInfo().equals("")) {

                    detailAccessoryLl.setVisibility(View.VISIBLE);
                    List<String> showFileDesc = new ArrayList<>();
                    List<String> file = new ArrayList<>();
                    // Arrays.asList returns a fixed-size list backed by the split array, so the
                    // adapter's list cannot grow or shrink.
                    file = Arrays.asList(Utils.convertStrToArrayByDot(mDetailInfo.getFileInfo()));
                    for (String item : file) {
                        String name = FileUtils.getFileName(item);
                        showFileDesc.add(name);
                    }
                    detailAccessoryLv.setAdapter(new File_Ada(mContext, file, showFileDesc));
                } else {
                    detailAccessoryLl.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 审批按钮点击监听
     *
     * @param view view
     */
    @OnClick({R.id.base_approve_btn, R.id.header_back, R.id.bottom_approve_agree, R.id.bottom_approve_repulse})
    public void onClickView(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.base_approve_btn:
                if (ToolUtils.isFastClick() && !EmptyUtil.isNullOrEmpty(mDetailInfo)) {
                    intent = new Intent(mContext, MeetingMinutesRepulseApproveActivity.class);
                    intent.putExtra("id", mDetailInfo.getFlowId());
                    intent.putExtra("act", mAgree);//文字显示
                    intent.putExtra("tag", mDetailInfo.getFlowCode());//这决定审批接口的参数
                    intent.putExtra("type", "pass");
                    startActivityForResult(intent, 1000);
                }
                break;
            case R.id.bottom_approve_repulse:
                if (ToolUtils.isFastClick() && !EmptyUtil.isNullOrEmpty(mDetailInfo)) {
                    intent = new Intent(mContext, MeetingMinutesRepulseApproveActivity.class);
                    intent.putExtra("id", mDetailInfo.getFlowId());
                    intent.putExtra("act", mRepulse);
                    intent.putExtra("tag", mDetailInfo.getFlowCode());
                    intent.putExtra("type", "refuse");
                    startActivityForResult(intent, 1000);
                }
                break;
            case R.id.bottom_approve_agree:
                if (ToolUtils.isFastClick() && !EmptyUtil.isNullOrEmpty(mDetailInfo)) {
                    intent = new Intent(mContext, MeetingMinutesRepulseApproveActivity.class);
                    intent.putExtra("id", mDetailInfo.getFlowId());
                    intent.putExtra("act", mAgree);
                    intent.putExtra("tag", mDetailInfo.getFlowCode());
                    intent.putExtra("type", "pass");
                    startActivityForResult(intent, 1000);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 请求流程数据
     */
    private void requestFlow() {
        String serverUrl = "https://meeting-server.example/rz-cms/flow/colTopicFlowrecord/list";
        KLog.d(serverUrl);
        OkHttpUtils.get()
                .addParams("topicId", detailId)
                .addParams("pageNo", "1")
                .addParams("pageSize", "120")
                .addHeader("X-Access-Token", accessToken)
                .url(serverUrl)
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
                                Type beanType = new TypeToken<JBaseResponse<BasePageModel<MeetingMinutesFlowModel>>>() {
                                }.getType();
                                JBaseResponse jBaseResponse = GsonUtils.fromJson(response, beanType);
                                if (jBaseResponse.getSuccess()
                                        && !EmptyUtil.isNullOrEmpty((BasePageModel) jBaseResponse.getResult())) {
                                    mFlowInfo = ((BasePageModel) jBaseResponse.getResult()).getRecordsX();
                                    mFlowAdapter.setInfoList(mFlowInfo);
                                    if (!EmptyUtil.isNullOrEmpty(((BasePageModel) jBaseResponse.getResult()).getRecordsX())) {
                                        // Only the first record's handler name is used. With
                                        // records for A then B, the title shows A.
                                        tvDetailTitle.setText(String.format(getResources().getString(R.string.meeting_minutes_uploader), ((MeetingMinutesFlowModel)((BasePageModel) jBaseResponse.getResult()).getRecordsX().get(0)).getHandlerName()));
                                        tvDetailTitle.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Reacts only to request 1000 with RESULT_OK. It reloads the detail and the flow records,
     * which refreshes the labels. When the result carries FINISH=true, it hides the action bar and
     * shows the released status. Neither reload writes tvStates or makes detailBottomLl visible
     * again, so that state persists.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1000) {
            requestDetail();
            requestFlow();
            if (!EmptyUtil.isNullOrEmpty(data) && data.getBooleanExtra("FINISH", false)) {
                detailBottomLl.setVisibility(View.GONE);
                tvStates.setText(getResources().getString(R.string.base_item_release));
                tvStates.setTextColor(ContextCompat.getColor(mContext, R.color.item_green));
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
