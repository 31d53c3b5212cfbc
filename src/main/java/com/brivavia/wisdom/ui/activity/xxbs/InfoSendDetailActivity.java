/*
 * Shows one information-report item, identified by ids from the launching Intent. It fetches the
 * item's detail and then its approval flow from the server, and it offers agree and reject actions
 * when opened as a to-do item. onCreate runs initConstant, initView and initData in that order,
 * since initData reads comeFrom and the adapter must exist before flow data arrives. requestDetail
 * parses the response, fills the views through bindView and then chains requestFlow. Approval
 * screens are started with request code 1000, and a successful result reloads both requests.
 */
package com.brivavia.wisdom.ui.activity.xxbs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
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

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.base.BaseDetailData;
import com.brivavia.wisdom.bean.info.FlowInfo;
import com.brivavia.wisdom.bean.info.StatusInfo;
import com.brivavia.wisdom.bean.model.CommentsModel;
import com.brivavia.wisdom.bean.model.FlowModel;
import com.brivavia.wisdom.bean.model.InfoSendDetailModel;
import com.brivavia.wisdom.cons.ApiXT;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.File_Ada;
import com.brivavia.wisdom.ui.adapter.Flow2Adapter;
import com.brivavia.wisdom.ui.adapter.doc.ApprovalOpinionAdapter2;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.brivavia.wisdom.view.NoScrollListView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

/**
 * 信息报送
 * */
public class InfoSendDetailActivity extends BaseActivity {

    @BindView(R.id.header_back)    TextView headerBack; // 顶部返回

    @BindView(R.id.header_title)    TextView headerTitle; //标题

    @BindView(R.id.header_right)    TextView headerRight;

    @BindView(R.id.detail_title_tv)  TextView tvDetailTitle; //详情标题

    @BindView(R.id.detail_status_tv)  TextView tvStates; //详情状态

    @BindView(R.id.tvTitle) TextView tvTitle; //标题

    @BindView(R.id.detail_flow_rv)    MaxRecyclerView detailFlowRv;

    @BindView(R.id.detail_opinion_lv)     NoScrollListView detailOpinionLv; //单位意见

    @BindView(R.id.detail_accessory_ll) LinearLayout detailAccessoryLl;      //附件容器

    @BindView(R.id.detail_accessory_lv) NoScrollListView detailAccessoryLv;   //附件listview

    @BindView(R.id.llOpinion)  LinearLayout llOpinion; //单位意见 总布局

    @BindView(R.id.detail_bottom_ll) LinearLayout detailBottomLl; //底部按钮区域

    @BindView(R.id.bottom_approve_repulse) Button bottom_approve_repulse; //审批驳回

    @BindView(R.id.tvType)     TextView tvType;     //类型
    @BindView(R.id.tvContent) TextView tvContent; //内容
    @BindView(R.id.tvAddTime)     TextView tvAddTime;       //添加时间

    @BindView(R.id.llUseType) LinearLayout llUseType; //使用类别
    @BindView(R.id.llAction)  LinearLayout llAction; //底部按钮区域

    @BindView(R.id.tvUseType) TextView tvUseType; //使用类别textview

    @BindView(R.id.llEndTime)  LinearLayout llEndTime; //加急完成时间
    @BindView(R.id.tvEndTime) TextView tvEndTime; //加急完成时间textView

    private Flow2Adapter mFlowAdapter;    //流程适配器

    private List<FlowInfo> mFlowInfo; //流程信息

    private Handler handler;

    private StatusInfo mInfo;

    private RequestCall mCall;

    private List<CommentsModel> mOpinion;  //单位意见

    private  InfoSendDetailModel mDetailInfo; //详情数据

    private  String detailId; //详情ID

    private  String blId; //关联ID

    private Context mContext;

    private String mIsDone; //是否已办

    private String comeFrom; //从哪里来的  list 已办列表   dolist 待办列表

    private  String mUId; //用户userId

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_send_detail);
        ButterKnife.bind(this);
        initConstant();
        initView();
        initData();
    }

    private void initConstant(){
        mContext = this;
        // Reads "uid" from the private "info" preferences. An empty string is used when the entry
        // is absent.
        SharedPreferences userInfo = getSharedPreferences("info", MODE_PRIVATE);
        mUId = userInfo.getString("uid","");

        Intent intent = getIntent();
        // Any extra that is missing yields null. The "id" and "EP_ID" values are forwarded
        // unchanged to the approve and reject screens.
        detailId  = intent.getStringExtra("id");
        blId  = intent.getStringExtra("EP_ID");
        comeFrom = intent.getStringExtra("comeType");
        mIsDone  = intent.getStringExtra("do");
    }

    private void initView() {
        headerTitle.setText(R.string.info_send_detail_title);
        //流程相关
        LinearLayoutManager manager=new LinearLayoutManager(this);
        detailFlowRv.setNestedScrollingEnabled(false);//解决滑动粘稠，卡顿问题
        detailFlowRv.setLayoutManager(manager);
        // The adapter starts empty. requestFlow fills it later through setInfoList.
        detailFlowRv.setAdapter(mFlowAdapter = new Flow2Adapter(this));

        //底部操作区域权重设为2
        try {
            // Only a LinearLayout parent's params carry a weight, so any other params type is left
            // unchanged.
            if (llAction.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llAction.getLayoutParams();
                params.weight = 2.0F;
                llAction.setLayoutParams(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        String comeType = comeFrom;


        // comeType must be non-null, because a switch on a null String throws
        // NullPointerException.
        switch (comeType) {
            // Any value other than "dolist", including "list", lands in this read-only branch. For
            // example mIsDone "1" shows the concluded text in grey, while null or "0" shows the
            // in-progress text in green.
            case "list":
            default:
                detailBottomLl.setVisibility(View.GONE);
                //已办列表
                if("1".equals(mIsDone)){
                    tvStates.setText(getResources().getString(R.string.base_item_conclude));
                    tvStates.setTextColor(ContextCompat.getColor(mContext, R.color.item_gray));
                }else{
                    tvStates.setText(getResources().getString(R.string.base_item_process));
                    tvStates.setTextColor(ContextCompat.getColor(mContext, R.color.item_green));
                }

                requestDetail();
                break;

            // The to-do case shows the bottom approve and reject bar with an orange status label.
            case "dolist":
                detailBottomLl.setVisibility(View.VISIBLE);
                tvStates.setText(getResources().getString(R.string.base_status));
                tvStates.setTextColor(ContextCompat.getColor(mContext, R.color.item_orange));
                requestDetail();
                break;
        }
    }

    void requestDetail(){
        // Builds the detail URL for module "infosb" and action "show" from both ids. The token is
        // then added as a request parameter.
        String url = ApiXT.getParamGwUrl("infosb","show", detailId, blId);

        KLog.d(url);
        OkHttpUtils
                .get()
                .url(url)
                .addParams("token",JUtils.getToken(mContext))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error only a toast is shown. Nothing is bound and the flow
                        // is not requested.
                        com.hjq.toast.ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            if (!TextUtils.isEmpty(response)) {
                                KLog.json(response);
                                // The TypeToken preserves the nested generic types so Gson can
                                // build data.info as a list of InfoSendDetailModel alongside
                                // data.opinion.
                                Type jsonType = new TypeToken<BaseApproveModel<BaseDetailData<List<InfoSendDetailModel>>>>(){}.getType();
                                BaseApproveModel<BaseDetailData<List<InfoSendDetailModel>>> objFromJson = GsonUtils.fromJson(response, jsonType);

                                if (!EmptyUtil.isNullOrEmpty(objFromJson.getData())) {
                                    // Only the first info element is shown. If the list is empty,
                                    // get(0) throws inside the try and the catch swallows it, so
                                    // the view stays unfilled and no flow request is made.
                                    mDetailInfo = objFromJson.getData().getInfo().get(0);
                                    // 单位意见
                                    mOpinion = objFromJson.getData().getOpinion();
                                    bindView();

                                    // The flow is requested only after the detail has bound
                                    // successfully, so a failed detail parse also leaves the flow
                                    // list empty.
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

            // The header text is the info_send_title format string filled with the submitter
            // returned by getAdduser.
            tvDetailTitle.setText(String.format(getResources().getString(R.string.info_send_title),mDetailInfo.getAdduser()));

            tvTitle.setText(EmptyUtil.isNullOrEmpty(mDetailInfo.getTitle()) ? "" : mDetailInfo.getTitle());
            tvType.setText(EmptyUtil.isNullOrEmpty(mDetailInfo.getTypename()) ? "" : mDetailInfo.getTypename());
            // Content and add time go through Html.fromHtml so markup sent by the server renders.
            // An empty or null value shows "" instead.
            tvContent.setText(EmptyUtil.isNullOrEmpty(mDetailInfo.getContent()) ? "" : Html.fromHtml(mDetailInfo.getContent()));
            tvAddTime.setText(EmptyUtil.isNullOrEmpty(mDetailInfo.getAddtime()) ?  "" : Html.fromHtml(mDetailInfo.getAddtime()));



            // The use-type row and the end-time row are shown only when their value is non-empty,
            // and hidden otherwise.
            if(!EmptyUtil.isNullOrEmpty(mDetailInfo.getCyleibie())){
                llUseType.setVisibility(View.VISIBLE);
                tvUseType.setText(mDetailInfo.getCyleibie());
            }else{
                llUseType.setVisibility(View.GONE);
            }

            if(!EmptyUtil.isNullOrEmpty(mDetailInfo.getJztime())){
                llEndTime.setVisibility(View.VISIBLE);
                tvEndTime.setText(mDetailInfo.getJztime());
            }else{
                llEndTime.setVisibility(View.GONE);
            }



            // 附件显示
            if(mDetailInfo.getNewName() != null && mDetailInfo.getOldName() != null){
                if(!mDetailInfo.getNewName().equals("") && !mDetailInfo.getOldName().equals("")){
                    detailAccessoryLl.setVisibility(View.VISIBLE);
                    List<String> downLoadUrls = new ArrayList<>();
                    List<String> fileNames = new ArrayList<>();
                    // Both strings are split with Utils.convertStrToArray and passed to File_Ada
                    // as parallel lists, so their entries pair up by position.
                    downLoadUrls = Arrays.asList(Utils.convertStrToArray(mDetailInfo.getNewName()));
                    fileNames = Arrays.asList(Utils.convertStrToArray(mDetailInfo.getOldName()));
                    detailAccessoryLv.setAdapter(new File_Ada(mContext, downLoadUrls, fileNames));
                } else{
                    detailAccessoryLl.setVisibility(View.GONE);
                }
            }

            // 单位意见
            if(!EmptyUtil.isNullOrEmpty(mOpinion) && !mOpinion.get(0).getValue().isEmpty()){
                llOpinion.setVisibility(View.VISIBLE);
                ApprovalOpinionAdapter2 opinionAdapter = new ApprovalOpinionAdapter2(mContext, mOpinion);
                detailOpinionLv.setAdapter(opinionAdapter);
            }else{
                llOpinion.setVisibility(View.GONE);
            }

        }
    }


    /**
     * bottom_approve_agree has no bound field, but it is still wired here for clicks.
     */
    @OnClick({R.id.header_back, R.id.bottom_approve_repulse, R.id.bottom_approve_agree})
    public void onClickView(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;

            case R.id.bottom_approve_agree:
                // The approval screen is launched only when ToolUtils.isFastClick returns true.
                if (ToolUtils.isFastClick()) {
                    intent = new Intent(mContext, InfoSendAgreeApproveActivity.class);
                    intent.putExtra("id", detailId);
                    intent.putExtra("EP_ID", blId);
                    // "type" is "1" for the agree screen and "2" for the reject screen. Both use
                    // request code 1000, which onActivityResult checks for.
                    intent.putExtra("type", "1");
                    startActivityForResult(intent, 1000);
                }
                break;

            case R.id.bottom_approve_repulse:
                if (ToolUtils.isFastClick()) {
                    intent = new Intent(mContext, InfoSendRepulseApproveActivity.class);
                    intent.putExtra("id", detailId);
                    intent.putExtra("EP_ID", blId);
                    intent.putExtra("type", "2");
                    startActivityForResult(intent, 1000);
                }
                break;
            default:
                break;
        }
    }


    private void requestFlow() {
        // Uses the same URL builder with action "liucheng" and the same two ids.
        String url = ApiXT.getParamGwUrl("infosb","liucheng", detailId, blId);
        KLog.d(url);
        OkHttpUtils
                .get()
                .url(url)
                .addParams("token", JUtils.getToken(mContext))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        com.hjq.toast.ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            if (!TextUtils.isEmpty(response)) {
                                FlowModel models = GsonUtils.fromJson(response, FlowModel.class);

                                // When info is null or empty, the adapter keeps its previous list.
                                if (!EmptyUtil.isNullOrEmpty(models.getInfo())) {
                                    mFlowInfo = models.getInfo();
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
        // Only a RESULT_OK coming back from the approve or reject screens, which use code 1000,
        // triggers a refresh.
        if (Activity.RESULT_OK == resultCode && 1000 == requestCode) {
            //流程界面刷新
            requestDetail();
            // Both requests start here without waiting on each other. Because requestDetail also
            // chains requestFlow on success, the flow can be fetched twice.
            requestFlow();
            // The bottom bar is hidden only when the result carries flowFinish set to true.
            // Otherwise it keeps its current visibility.
            if(!EmptyUtil.isNullOrEmpty(data) && data.getBooleanExtra("flowFinish", false)){
                detailBottomLl.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        // Nothing is refreshed on resume. Data reloads only through onActivityResult.
        super.onResume();
    }



}
