/*
 * Screen for sending back a refusal on an approval record. initConstant reads the record id, act
 * and step from the launching intent and the user id from the "info" preferences. The submit
 * button posts sp_result "2", the typed suggestion and the step to a URL built from act,
 * "doVerifyTea", the user id and the record id. A reply with code 200 closes the screen with
 * RESULT_OK and flowFinish true; the back view closes it with result code 3 instead.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.cons.ApiWelcome;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * description 退回审批流程
 */
public class RepulseApproveActivity extends BaseActivity {

  @BindView(R.id.header_back)
  TextView            headerBack;
  @BindView(R.id.header_title)
  TextView            headerTitle;
  @BindView(R.id.header_right)
  TextView            headerRight;
  @BindView(R.id.base_repulse_message_ll)
  LinearLayout        baseRepulseMessageLl;
  @BindView(R.id.base_repulse_message_cb)
  CheckBox            baseRepulseMessageCb;
  @BindView(R.id.base_repulse_approve_btn)
  Button              baseRepulseApproveBtn;
  @BindView(R.id.base_repulse_content_et)
  EditText            baseRepulseContentEt;
  /**
   * Filled once in initConstant from intent extras "id", "type", "act" and "step" and from stored
   * preferences; mTagName is set in initView.
   */
  private   String    detailId, status, mAct, mStep, mTagName, userId;
  private   Context   context;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_repulse_approve);
    // Must come before initView, which writes to the bound header and input views.
    ButterKnife.bind(this);
    initConstant();
    initView();
    initEvent();
  }

  private void initConstant() {
    context = this;
    // Defaults to an empty string when nothing is stored, and that empty value then goes into the
    // request URL.
    userId = getSharedPreferences("info", Context.MODE_PRIVATE)
        .getString("id", "");
    Intent intent = getIntent();
    detailId = intent.getStringExtra("id");
    status = intent.getStringExtra("type");
    mAct = intent.getStringExtra("act");
    mStep = intent.getStringExtra("step");
  }

  private void initView() {
    headerRight.setVisibility(View.GONE);
    mTagName = "审批";
    headerTitle.setText(mTagName);
    // Fills the approve_content_hint format string with the word "拒绝".
    baseRepulseContentEt.setHint(String.format(getResources().getString(R.string.approve_content_hint), "拒绝"));
  }

  @OnClick({R.id.base_repulse_approve_btn, R.id.header_back})
  public void OnClick(View view) {
    switch (view.getId()) {
      case R.id.header_back:
        // Result code 3 with extra result 100 lets the caller tell a back press from a completed
        // refusal, which returns RESULT_OK.
        setResult(3, new Intent().putExtra("result", 100));
        finish();
        break;
      case R.id.base_repulse_approve_btn:
        // Submits only when ToolUtils.isFastClick() returns true; checkParams as written always
        // passes, so the suggestion may be sent empty.
        if (ToolUtils.isFastClick() && checkParams()) {
          submitInApprove();
        }
        break;
      default:
        break;
    }
  }

  /**
   * description 进行审批
   */
  void submitInApprove() {
    // Every outcome of the request below, whether error, empty reply, parse failure or success,
    // dismisses this dialog.
    ToolUtils.showPostingDialog(context);
    String url = ApiWelcome.getParamUrlTeacher(mAct, "doVerifyTea", userId, detailId);
    KLog.d(url);
    // sp_result is always "2" on this screen, and sp_next carries the step passed in by the
    // caller.
    OkHttpUtils.post().url(url)
        .addParams("sp_result", "2")
        .addParams("suggest", baseRepulseContentEt.getText().toString())
        .addParams("sp_next", mStep)
        .build()
        .execute(new StringCallback() {
          @Override
          public void onError(Call call, Exception e, int id) {
            ToastUtils.show(R.string.base_server);
            ToolUtils.dismissPostingDialog();
          }

          @Override
          public void onResponse(String response, int id) {
            try {
              // An empty reply gives no toast and leaves the screen open; only the dialog is
              // dismissed.
              if (!TextUtils.isEmpty(response)) {
                KLog.json(response);
                BaseApproveModel<String> responseApproveModel = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<String>>() {}.getType());
                // The server message is shown for every code, but only code 200 closes the screen.
                ToastUtils.show(responseApproveModel.getMsg());
                if (responseApproveModel.getCode() == 200) {
                  setResult(RESULT_OK, new Intent().putExtra("flowFinish", true));
                  finish();
                }
              }
            } catch (Exception e) {
              e.printStackTrace();
              ToastUtils.show(R.string.base_server);
            }
            // Placed after the try/catch so the dialog also closes when parsing throws.
            ToolUtils.dismissPostingDialog();
          }
        });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  private void initEvent() {

  }

  /**
   * description 预提交检查
   */
  private boolean checkParams() {
    boolean isOk = true;
    return isOk;
  }
}
