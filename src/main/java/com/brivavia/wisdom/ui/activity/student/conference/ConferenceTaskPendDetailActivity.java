/*
 * Displays one pending conference task handed over in the Intent extra "content" and lets the user
 * continue to submit it. onCreate inflates the layout and binds views, then initConstant reads the
 * model, initView sets the header and buttons, and bindView copies each field into its TextView
 * through ToolUtils.getEmptyCheck. The second button starts ConferenceTaskAddActivity with the
 * task id under request code 1000, and a RESULT_OK reply for that code closes this screen.
 */
package com.brivavia.wisdom.ui.activity.student.conference;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.student.conference.model.ConferenceTaskPendModel;
import com.brivavia.wisdom.utils.ToolUtils;

public class ConferenceTaskPendDetailActivity extends BaseActivity {


  @BindView(R.id.header_title)
  TextView headerTitle;
  @BindView(R.id.tvSubject)
  TextView tvSubject;
  @BindView(R.id.tvContent)
  TextView tvContent;
  @BindView(R.id.tvReceiveGrade)
  TextView tvReceiveGrade;
  @BindView(R.id.tvStartDate)
  TextView tvStartDate;
  @BindView(R.id.tvEndDate)
  TextView tvEndDate;
  @BindView(R.id.tvAddUser)
  TextView tvAddUser;
  @BindView(R.id.tvAddTime)
  TextView tvAddTime;
  @BindView(R.id.detail_bottom_ll)
  LinearLayout llBottomAction;
  @BindView(R.id.btnAction1)
  Button btnAction1;
  @BindView(R.id.btnAction2)
  Button btnAction2;
  private ConferenceTaskPendModel mDetailInfo;
  private Context mContext;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_class_conference_task_pend_detail);
    ButterKnife.bind(this);
    initConstant();
    initView();
    // The order matters: bindView needs both the bound views and the model read by initConstant.
    bindView();
  }

  private void initConstant() {
    mContext = this;
    getSharedPreferences("info", MODE_PRIVATE);
    // Yields null when the extra is absent, in which case bindView leaves every field as laid out.
    mDetailInfo = (ConferenceTaskPendModel) getIntent().getSerializableExtra("content");
  }

  private void initView() {
    headerTitle.setText("班会详情");
    btnAction1.setVisibility(View.GONE);
    btnAction2.setText("上传班会");
  }

  private void bindView() {
    if (mDetailInfo != null) {
      tvSubject.setText(ToolUtils.getEmptyCheck(mDetailInfo.getTitle()));
      // The content is rendered as HTML markup rather than shown as raw text.
      tvContent.setText(Html.fromHtml(ToolUtils.getEmptyCheck(mDetailInfo.getContent())));
      tvReceiveGrade.setText(ToolUtils.getEmptyCheck(mDetailInfo.getGrade()));
      tvStartDate.setText(ToolUtils.getEmptyCheck(mDetailInfo.getStart()));
      tvEndDate.setText(ToolUtils.getEmptyCheck(mDetailInfo.getEnd()));
      tvAddUser.setText(ToolUtils.getEmptyCheck(mDetailInfo.getAdduser()));
      tvAddTime.setText(ToolUtils.getEmptyCheck(mDetailInfo.getAddtime()));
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

  @OnClick({R.id.header_back, R.id.btnAction1, R.id.btnAction2})
  public void onClickView(View view) {
    switch (view.getId()) {
      case R.id.header_back:
        finish();
        break;
      case R.id.btnAction1:
        ToolUtils.isFastClick();
        break;
      case R.id.btnAction2:
        // The Intent must carry a model for this button to work, since its id is read without a
        // null check.
        if (ToolUtils.isFastClick()) {
          startActivityForResult(new Intent(mContext, ConferenceTaskAddActivity.class)
                  .putExtra("id", mDetailInfo.getId()), 1000);
        }
        break;
      default:
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Both checks are needed so that only a successful reply from the add screen started below
    // closes the detail view.
    if (resultCode == RESULT_OK && requestCode == 1000) {
      finish();
    }
  }
}
