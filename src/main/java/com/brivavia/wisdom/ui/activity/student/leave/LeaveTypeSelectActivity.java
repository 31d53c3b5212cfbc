/*
 * Shows a list of leave types fetched from the student-leave service. When one is tapped, it opens
 * LeaveApplyFunctionActivity with the chosen LeaveTypeModel under the "content" extra and closes
 * itself. onCreate binds the views, reads the saved id from the "info" preferences and builds the
 * RecyclerView with its adapter. onResume then calls getLeaveTypeList, so the list is requested
 * again each time the screen returns to the foreground. The response handler fills the adapter
 * only when the result is successful and non-empty, and shows a server-error toast on request or
 * parse failures.
 */
package com.brivavia.wisdom.ui.activity.student.leave;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.landalix.superbottomsheet.DividerItemDecoration;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.student.leave.adapter.LeaveTypeSelectAdapter;
import com.brivavia.wisdom.ui.activity.student.leave.model.LeaveTypeModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class LeaveTypeSelectActivity extends BaseActivity {
  @BindView(R.id.header_back)
  TextView headerBack;
  @BindView(R.id.header_title)
  TextView headerTitle;
  @BindView(R.id.header_right)
  TextView headerRight;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  private SharedPreferences preferences;
  private String uid;
  /**
   * Created in initViews during onCreate, which runs before onResume, so it exists by the time
   * getLeaveTypeList fills it.
   */
  private LeaveTypeSelectAdapter mAdapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_student_leave_type_select_2);
    ButterKnife.bind(this);
    // Both run after ButterKnife.bind, because initViews uses the bound header and list views and
    // would hit null fields if called before it.
    initConstants();
    initViews();
  }

  private void initConstants() {
    preferences = mContext.getSharedPreferences("info",
        Context.MODE_PRIVATE);
    // Falls back to an empty string when no id has been saved.
    uid = preferences.getString("id", "");
  }

  private void initViews() {
    headerTitle.setText(R.string.leave_outer_teacher_title);
    headerRight.setVisibility(View.GONE);
    headerRight.setText(R.string.base_apply);
    mAdapter = new LeaveTypeSelectAdapter(mContext);
    // The tap opens the apply screen only when ToolUtils.isFastClick2() returns true; finish()
    // then removes this screen, so back from the apply screen does not return here.
    mAdapter.setOnItemClickListener((v, leaveTypeModel, position) -> {
      if (ToolUtils.isFastClick2()) {
        mContext.startActivity(new Intent(mContext,
            LeaveApplyFunctionActivity.class).putExtra("content",
            leaveTypeModel));
        finish();
      }
    });
    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    recyclerView.setAdapter(mAdapter);
    recyclerView.addItemDecoration(new DividerItemDecoration(mContext, 1));

  }



  public void getLeaveTypeList() {
    String serviceUrl = ApiService.getStudentLeaveUrl("mobile/student_leave_option/leave_type");
    KLog.d(serviceUrl);
    // Sends a GET with the token from JUtils.getToken in the X-Access-Token header; results reach
    // the adapter only through onResponse below.
    OkHttpUtils.get()
        .url(serviceUrl)
        .addHeader("X-Access-Token", JUtils.getToken(mContext))
        .build()
        .execute(
            new StringCallback() {
              @Override
              public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
              }

              @Override
              public void onResponse(String response, int id) {
                try {
                  KLog.json(response);
                  // Parses the whole body as a JBaseResponse whose result is a
                  // List<LeaveTypeModel>; the anonymous TypeToken keeps that generic element type
                  // so Gson builds LeaveTypeModel items.
                  JBaseResponse<List<LeaveTypeModel>> jBaseResponse = GsonUtils.fromJson(
                      response,
                      new TypeToken<JBaseResponse<List<LeaveTypeModel>>>() {
                      }.getType());

                  // An unsuccessful flag, or a null or empty list, leaves the adapter untouched,
                  // so a list shown by an earlier load stays on screen.
                  if (jBaseResponse.getSuccess()) {
                    List<LeaveTypeModel> applies = jBaseResponse.getResult();
                    if (!EmptyUtil.isNullOrEmpty(applies)) {
                      mAdapter.setInfoList(applies);
                    }
                  }
                } catch (Exception e) {
                  // Parse errors are printed and shown as a toast, and the list stays as it was.
                  e.printStackTrace();
                  ToastUtils.show(R.string.base_server);
                }


              }
            });
  }


  @Override
  protected void onResume() {
    super.onResume();
    // Runs on the first show and on every return to this screen, so the leave types are fetched
    // again each time.
    getLeaveTypeList();
  }

  @OnClick({R.id.header_back, R.id.header_right,})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.header_back:
        finish();
        break;
      case R.id.header_right:
        ToolUtils.isFastClick2();
        break;
      default:
        break;
    }
  }
}
