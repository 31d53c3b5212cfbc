/*
 * Shows one work-approval issue, named by the intent extra "id": its status, opinions, flow steps
 * and attachments, plus buttons that open the agree or repulse screens. onResume fires three
 * independent GET requests (detail, flow and state), each carrying the stored token. Their
 * callbacks fill mInfo, mFlowInfo and mStatusInfo and redraw the matching parts in whatever order
 * the responses arrive. initStatus picks the action area from mStatusInfo, and a successful return
 * from a child screen repeats all three requests.
 */
package com.brivavia.wisdom.ui.activity.workApprove;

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
import com.brivavia.wisdom.bean.info.Depart;
import com.brivavia.wisdom.bean.info.FlowInfo;
import com.brivavia.wisdom.bean.info.StatusInfo;
import com.brivavia.wisdom.bean.model.CommentsModel;
import com.brivavia.wisdom.bean.model.FlowModel;
import com.brivavia.wisdom.bean.model.WorkApproveDetailModel;
import com.brivavia.wisdom.bean.model.WorkApproveListModel;
import com.brivavia.wisdom.cons.ApiXT;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.File_Ada;
import com.brivavia.wisdom.ui.adapter.FlowShowerAdapter;
import com.brivavia.wisdom.ui.adapter.doc.ApprovalOpinionAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.brivavia.wisdom.view.NoScrollListView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

public class WorkApproveDetailActivity extends BaseActivity {

  @BindView(R.id.header_title)
  TextView headerTitle;
  @BindView(R.id.detail_status_iv)
  ImageView ivStatus;
  @BindView(R.id.detail_title_tv)
  TextView detailTitleTv;
  @BindView(R.id.detail_depart_tv)
  TextView detailDepartTv;
  @BindView(R.id.detail_status_tv)
  TextView detailStatusTv;
  @BindView(R.id.tvReason)
  TextView tvReason;
  @BindView(R.id.tvAddTime)
  TextView tvAddTime;
  @BindView(R.id.tvNbYj)
  TextView tvNbYj;
  @BindView(R.id.detail_opinion_lv)
  NoScrollListView detailOpinionLv;
  @BindView(R.id.detail_flow_rv)
  MaxRecyclerView detailFlowRv;
  @BindView(R.id.detail_accessory_ll)
  LinearLayout detailAccessoryLl;
  @BindView(R.id.detail_accessory_lv)
  NoScrollListView detailAccessoryLv;
  @BindView(R.id.base_approve_btn)
  Button baseApproveBtn;
  @BindView(R.id.detail_conclude_ll)
  LinearLayout detailConcludeLl;
  @BindView(R.id.detail_bottom_ll)
  LinearLayout detailBottomLl;

  /**
   * Set in initConstant and used as the context for adapters, intents and token lookups.
   */
  private Context mContext;
  private String uid;
  private String userId;
  private String detailId;
  private String comeFrom;

  /**
   * Both attachment lists are replaced in initData by fixed-size Arrays.asList views over the
   * split strings.
   */
  private List<String> filenameList = new ArrayList<>();  //附件名称
  private List<String> filepathList = new ArrayList<>();  //附件路径
  /**
   * Created once in initView; each successful requestFlow response refills it.
   */
  private FlowShowerAdapter mFlowAdapter;
  private List<Depart> flowList;
  private List<FlowInfo> mFlowInfo;
  /**
   * Stays null until a requestState response with data arrives; it is passed whole as the "status"
   * extra, so StatusInfo must be Serializable or Parcelable for putExtra to accept it.
   */
  private StatusInfo mStatusInfo;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // ButterKnife.bind must come before initView, which uses the bound views. At this point
    // initStatus always sees a null mStatusInfo and hides both action areas.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_work_approve_detail);
    ButterKnife.bind(this);
    initConstant();
    initView();
    initStatus();
  }

  private void initConstant() {
    mContext = this;

    // Missing keys give empty strings.
    SharedPreferences sp = getSharedPreferences("info", Context.MODE_PRIVATE);
    uid = sp.getString("uid", "");
    userId = sp.getString("id", "");

    Intent intent = getIntent();
    // Either extra is null if the launching intent did not supply it.
    detailId = intent.getStringExtra("id");
    comeFrom = intent.getStringExtra("comeType");
  }

  private void initView() {
    headerTitle.setText(R.string.work_approve_detail);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    // With nested scrolling off, the flow list does not pass scroll events up to an enclosing
    // scrolling parent.
    detailFlowRv.setNestedScrollingEnabled(false);
    detailFlowRv.setLayoutManager(linearLayoutManager);
    mFlowAdapter = new FlowShowerAdapter(this);
    detailFlowRv.setAdapter(mFlowAdapter);
  }

  /**
   * Case table: no status or an empty tag hides both areas; optbtn "1" shows the bottom
   * agree/repulse bar; any other optbtn shows the single conclude button.
   */
  private void initStatus(){
    if (EmptyUtil.isNullOrEmpty(mStatusInfo)){
      detailConcludeLl.setVisibility(View.GONE);
      detailBottomLl.setVisibility(View.GONE);
    } else {
      if (!EmptyUtil.isNullOrEmpty(mStatusInfo.getTag())){
        if (mStatusInfo.getOptbtn().equals("1")){
          detailConcludeLl.setVisibility(View.GONE);
          detailBottomLl.setVisibility(View.VISIBLE);
        } else {
          detailBottomLl.setVisibility(View.GONE);
          detailConcludeLl.setVisibility(View.VISIBLE);
          // Example: tag "x", optbtn "0" and an empty tagName show the conclude area with the
          // button text "办理".
          baseApproveBtn.setText(EmptyUtil.isNullOrEmpty(mStatusInfo.getTagName()) ? "办理" : mStatusInfo.getTagName());
        }
      } else {
        detailConcludeLl.setVisibility(View.GONE);
        detailBottomLl.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Returns without change when the detail or its info list is empty, and uses only the first info
   * entry. Any exception is printed and leaves the views partly filled.
   */
  private void initData(){
    try {
      if (mInfo == null || EmptyUtil.isNullOrEmpty(mInfo.getInfo()))
        return;
      WorkApproveListModel model = mInfo.getInfo().get(0);
      List<CommentsModel> opinionList = mInfo.getOpinion();
      // An empty adder name is shown as "无" inside the R.string.work_approve_item_title format.
      detailTitleTv.setText(getString(R.string.work_approve_item_title, EmptyUtil.isNullOrEmpty(model.getAdduser()) ? "无" : model.getAdduser()));
      detailDepartTv.setText(EmptyUtil.isNullOrEmpty(model.getUserbm()) ? "无" : model.getUserbm());

      tvReason.setText(model.getTitle());
      tvAddTime.setText(model.getAddtime());
      //事情简述
      tvNbYj.setText(model.getNbcont());
      // status "1" is checked before banjie, so status "1" with banjie "1" shows the not-passed
      // text. The in-process branch leaves ivStatus's visibility as it was.
      if ("1".equals(model.getStatus())){
        detailStatusTv.setText(R.string.base_item_no_pass);
        detailStatusTv.setTextColor(ColorUtils.getColor(R.color.item_black));
        ivStatus.setImageResource(R.mipmap.ic_detail_refuse);
        ivStatus.setVisibility(View.VISIBLE);
      } else if ("1".equals(model.getBanjie())){
        detailStatusTv.setText(R.string.base_item_conclude);
        detailStatusTv.setTextColor(ColorUtils.getColor(R.color.item_gray));
        ivStatus.setImageResource(R.mipmap.ic_detail_conclude);
        ivStatus.setVisibility(View.VISIBLE);
      } else {
        detailStatusTv.setText(R.string.base_item_process);
        detailStatusTv.setTextColor(ColorUtils.getColor(R.color.item_green));
      }

      if (!EmptyUtil.isNullOrEmpty(opinionList)){
        ApprovalOpinionAdapter adapter = new ApprovalOpinionAdapter(mContext, opinionList);
        detailOpinionLv.setAdapter(adapter);
      }

      // 附件
      if (!EmptyUtil.isNullOrEmpty(model.getNewName()) && !EmptyUtil.isNullOrEmpty(model.getOldName())){
        detailAccessoryLl.setVisibility(View.VISIBLE);

        // The code pairs newName values into filepathList and oldName values into filenameList,
        // and File_Ada receives the path list first.
        String[] nameStr = Utils.convertStrToArray(model.getNewName());     //附件路径
        String[] pathStr = Utils.convertStrToArray(model.getOldName());     //附件名称

        filepathList = Arrays.asList(nameStr);
        filenameList = Arrays.asList(pathStr);

        File_Ada fileAdapter = new File_Ada(mContext, filepathList, filenameList);
        detailAccessoryLv.setAdapter(fileAdapter);
      } else {
        detailAccessoryLl.setVisibility(View.GONE);
      }
    } catch (Exception e){
      e.printStackTrace();
    }
  }

  //region  获取数据信息
  private WorkApproveDetailModel mInfo;

  void requestDetail(){
    // Builds the issues "show" URL for detailId; the token goes as a query parameter.
    String url = ApiXT.getParamUrl("issues", "show", detailId);
    KLog.d(url);
    OkHttpUtils.get().url(url).addParams("token", JUtils.getToken(mContext)).build().execute(new StringCallback() {
      @Override
      public void onError(Call call, Exception e, int id) {
        ToastUtils.show(R.string.base_server);
      }

      @Override
      public void onResponse(String response, int id) {
        try {
          if(!TextUtils.isEmpty(response)){
            KLog.json(response);
            // The anonymous TypeToken keeps the generic argument, so getData can be cast to
            // WorkApproveDetailModel.
            BaseApproveModel model = GsonUtils.fromJson(response,
                new TypeToken<BaseApproveModel<WorkApproveDetailModel>>() {
                }.getType());
            // A null data field leaves mInfo null, and initData then returns early.
            mInfo = (WorkApproveDetailModel) model.getData();
            initData();
          }
        }catch(Exception e){
          e.printStackTrace();
        }
      }
    });
  }
  //endregion

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  protected void onRestart() {
    super.onRestart();
  }

  /**
   * When isFastClick returns false, the repulse case falls through into default, which only
   * breaks.
   */
  @OnClick({R.id.header_back, R.id.bottom_approve_repulse, R.id.bottom_approve_agree, R.id.bottom_report_leave_btn,
      R.id.base_approve_btn})
  public void onClickView(View view){
    Intent intent;
    switch(view.getId()){
      case R.id.header_back:
        finish();
        break;
      case R.id.base_approve_btn:
        // The screen opens only when ToolUtils.isFastClick returns true.
        if (ToolUtils.isFastClick()) {
          // The conclude button and the agree button open the same screen with the same extras and
          // request code 1000, which onActivityResult checks.
          intent = new Intent(mContext, WorkAgreeApproveActivity.class);
          intent.putExtra("id", detailId);
          intent.putExtra("type", "1");
          intent.putExtra("act", "issues");
          intent.putExtra("show", "1");
          intent.putExtra("status", mStatusInfo);
          startActivityForResult(intent, 1000);
        }
        break;
      case R.id.bottom_approve_agree:
        if (ToolUtils.isFastClick()){//判断避免点击过快
          intent = new Intent(mContext, WorkAgreeApproveActivity.class);
          intent.putExtra("id", detailId);
          intent.putExtra("type", "1");
          intent.putExtra("act", "issues");
          intent.putExtra("show", "1");
          intent.putExtra("status", mStatusInfo);
          startActivityForResult(intent, 1000);
        }
        break;
      case R.id.bottom_approve_repulse:
        if (ToolUtils.isFastClick()){//判断避免点击过快
          intent = new Intent(mContext, WorkRepulseApproveActivity.class);
          intent.putExtra("id", detailId);
          intent.putExtra("type", "2");
          intent.putExtra("act", "issues");
          // The bottom bar holding this button is made visible only after mStatusInfo is non-null,
          // so tag and totag are read from a loaded status.
          intent.putExtra("tag", mStatusInfo.getTag());
          intent.putExtra("totag", mStatusInfo.getTotag());
          startActivityForResult(intent, 1000);
          break;
        }
      default:
        break;
    }
  }

  @Override
  protected void onResume() {
    // Android delivers onActivityResult before onResume, so a successful return sends each of the
    // three requests twice.
    super.onResume();
    requestDetail();
    requestFlow();
    requestState();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A successful agree (result code 3, "result" 101) or repulse (RESULT_OK) reloads detail, flow
    // and state. flowFinish hides the bottom bar at once, but a later requestState response runs
    // initStatus and can show it again.
    boolean agreed = resultCode == 3 && data != null && data.getIntExtra("result", 100) == 101;
    if ((resultCode == RESULT_OK || agreed) && requestCode == 1000){
      requestDetail();
      requestFlow();
      requestState();

      // Guards against a null intent, since a RESULT_OK return may come back with no data.
      if (!EmptyUtil.isNullOrEmpty(data)){
        boolean isFinish = data.getBooleanExtra("flowFinish", false);
        if (isFinish){
          detailBottomLl.setVisibility(View.GONE);
        }
      }
    }
  }

  /**
   * The adapter is updated only when the response has a non-empty info list, so an empty reply
   * keeps the steps already shown.
   */
  private void requestFlow(){
    String url = ApiXT.getParamUrl("issues", "liucheng", detailId);
    KLog.d(url);
    OkHttpUtils.get().url(url).addParams("token", JUtils.getToken(mContext)).build().execute(new StringCallback() {
      @Override
      public void onError(Call call, Exception e, int id) {
        ToastUtils.show(R.string.base_server);
      }

      @Override
      public void onResponse(String response, int id) {
        try {
          if (!TextUtils.isEmpty(response)) {
            // Parses with the project's own GsonUtils into a plain FlowModel class, unlike the
            // other two requests.
            FlowModel model = com.brivavia.wisdom.utils.GsonUtils.fromJson(response, FlowModel.class);
            if (!EmptyUtil.isNullOrEmpty(model.getInfo())) {
              mFlowInfo = model.getInfo();
              mFlowAdapter.setInfoList(mFlowInfo);
            }
          }
        } catch(Exception e){
          e.printStackTrace();
        }
      }
    });
  }

  private void requestState(){
    // Builds the issues "shenpido" URL for detailId with "show" as its last segment; the mobilelei
    // parameter is sent as "安卓".
    String url = ApiXT.getParamUrl("issues", "shenpido", detailId, "show");
    KLog.d(url);
    OkHttpUtils.get().url(url)
        .addParams("mobilelei", "安卓")
        .addParams("token", JUtils.getToken(mContext)).build().execute(new StringCallback() {
      @Override
      public void onError(Call call, Exception e, int id) {
        ToastUtils.show(R.string.base_server);
      }

      @Override
      public void onResponse(String response, int id) {
        try{
          if (!TextUtils.isEmpty(response)) {
            KLog.json(response);
            BaseApproveModel model = GsonUtils.fromJson(response,
                new TypeToken<BaseApproveModel<StatusInfo>>() {
                }.getType());
            StatusInfo info = (StatusInfo) model.getData();
            // Null data keeps the previous mStatusInfo, and the action areas stay as they were.
            if (!EmptyUtil.isNullOrEmpty(info)) {
              mStatusInfo = info;
              initStatus();
            }
          }
        }catch(Exception e){
          e.printStackTrace();
        }
      }
    });
  }
}
