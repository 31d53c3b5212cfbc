/*
 * Lets a student submit a talk-record form with a single attached file. On create, the class name,
 * major and student id are read from the "info" preferences, and the names label the form. The
 * attachment button asks for storage read permission, and only a grant opens the file picker,
 * whose result replaces docPaths and refreshes the list. Submitting passes the fast-click gate and
 * the input checks, resolves the first Uri to a file and posts it as a multipart request. A
 * response with code 200 sets RESULT_OK and closes the screen.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.brivavia.wisdom.ui.adapter.attachment.ShowFileAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.socks.library.KLog;
import com.yalantis.ucrop.util.FileUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.FilePickerConst;
import droidninja.filepicker.utils.ContentUriUtils;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;

public class MentalFormAddActivity extends BaseActivity {

  private ShowFileAdapter mAdapter;

  @BindView(R.id.header_title)
  TextView headTitle;
  @BindView(R.id.base_approve_btn)
  Button baseApplyBtn;
  @BindView(R.id.rbApply)
  RadioButton rbApply;
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.tvClassName)
  TextView tvClassName;
  @BindView(R.id.tvMajor)
  TextView tvMajor;
  private Context mContext;
  private SharedPreferences preferences;
  private String uid;// 获取uid
  private String mName;//班级名称
  private String mDepart;//专业
  private String mStuId;//学生Id
  /**
   * Selected attachments, at most one. After each change the list is passed to the adapter again.
   */
  private ArrayList<Uri> docPaths = new ArrayList<>();
  private String auditId;
  private String mUrlAct;
  private String mTag;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_mental_form_add);
    ButterKnife.bind(this);
    initConstants();
    initViews();
  }

  private void initConstants() {
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    mContext = this;
    //获取偏好设置
    preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
    getIntent();
    mName = preferences.getString("name", "");
    mDepart = preferences.getString("depart_name", "");
    uid = preferences.getString("uid", "");
    // Student id, used both in the submit URL and as the stu_id parameter.
    mStuId = preferences.getString("id", "");
  }

  private void initViews() {
    headTitle.setText("谈心谈话记录");
    baseApplyBtn.setText(getString(R.string.base_submit));
    tvClassName.setText(mName);
    tvMajor.setText(mDepart);
    LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
    recyclerView.setNestedScrollingEnabled(false);
    recyclerView.setLayoutManager(mLayoutManager);
    // The removal callback deletes the item at the given position and passes the list back to the
    // adapter so it redraws. This frees the slot for another pick.
    mAdapter = new ShowFileAdapter(this, position -> {
      docPaths.remove(position);
      mAdapter.setPaths(docPaths);
    });
    recyclerView.setAdapter(mAdapter);
    mAdapter.setPaths(docPaths);
    // Tapping an item resolves its Uri to a path and opens the file with JFileUtils.
    mAdapter.setOnItemClickListener(position ->
        JFileUtils.startActionFile(mContext, FileUtils.getPath(mContext,docPaths.get(position)) ));
  }

  @OnClick({R.id.header_back,
             R.id.base_approve_btn,
             R.id.leave_apply_select_picture_ib
  })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.header_back://  页面退出按钮
        finish();
        break;
      case R.id.base_approve_btn:// 申请提交
        // Submission goes ahead only when isFastClick returns true and checkInput passes.
        // checkInput ensures docPaths is not empty, so get(0) always has an element.
        if (ToolUtils.isFastClick()) {
          if (checkInput()) {
            try {
              // Only the first Uri is sent, which covers the whole list under the one-file limit.
              // A Uri that cannot be resolved to a path lands in the catch, and the user is asked
              // to pick the file again.
              File file = new File(ContentUriUtils.INSTANCE.getFilePath(mContext, docPaths.get(0)));
              submitData(file);
            } catch (Exception e) {
              e.printStackTrace();
              ToastUtils.show("文件读取失败，请重新选择");
            }
          }
        }
        break;
      case R.id.leave_apply_select_picture_ib:// 选择附件
        if (ToolUtils.isFastClick2()) {
          // The picker opens from the permission callback rather than here, so it appears only
          // after the user grants storage read access.
          permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        break;
      default:
        break;
    }
  }

  private void selectPicture() {
    // Gives the slots left under the one-file limit. With no file, pickCount is 1; with one file,
    // the method returns before using the value, which would be 0.
    int pickCount = 1 - docPaths.size();
    if (docPaths.size() == 1) {
      ToastUtils.show("已达附件上传上限 1 件");
      return;
    }
    // Passing the current selection lets the picker open with those files already checked, so its
    // result is the full selection.
    FilePickerBuilder.Companion.getInstance()
        .setMaxCount(pickCount)
        .setSelectedFiles(docPaths)
        .enableDocSupport(true)
        .enableImagePicker(true)
        .setActivityTheme(R.style.LibAppTheme)
        .pickFile(this);
  }

  private boolean checkInput() {
    // Attachments are checked first, then auditId. Each failure shows its own toast and returns
    // false, so only the first problem is reported.
    if (EmptyUtil.isNullOrEmpty(docPaths)) {
      ToastUtils.show("请选择相关材料并上传");
      return false;
    }
    if (TextUtils.isEmpty(auditId)){
      ToastUtils.show(R.string.base_choose_auditor);
      return false;
    }
    return true;
  }

  /*********************************** 提交申请 **********************************************/
  private void submitData(File file) {
    ToolUtils.showPostingDialog(mContext);
    String urlAct = "org-activity";
    String urlMod = "doAdd";
    // The URL is built from the action and method names plus the student id. stu_id is also sent
    // in the body, next to the file part named attach.
    String url = ApiWelcome.getParamUrlStudent(urlAct,urlMod,mStuId);
    KLog.d(url);
    OkHttpUtils.post()
            .addParams("stu_id",mStuId)
            .addFile("attach", file.getName(), file)
            .url(url)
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
                  // The dialog is dismissed before parsing, so it closes even if parsing throws.
                  ToolUtils.dismissPostingDialog();
                  KLog.json(response);
                  BaseApproveModel<String> baseModel = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<String>>() {
                  }.getType());
                  // The server message is shown for any code. Only code 200 reports RESULT_OK to
                  // the caller and closes the screen; otherwise the form stays open for another
                  // try.
                  ToastUtils.show(baseModel.getMsg());
                  if (baseModel.getCode() == 200) {
                    setResult(RESULT_OK);
                    finish();
                  }

                } catch (Exception e) {
                  e.printStackTrace();
                  ToastUtils.show(R.string.base_server);
                }
              }
            });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Canceled or failed results are ignored, and the current selection is left as it was.
    if (resultCode != Activity.RESULT_OK) {
      return;
    }
    switch (requestCode) {
      case FilePickerConst.REQUEST_CODE_DOC:
        if (resultCode == RESULT_OK && data != null) {
          ArrayList<Uri> selectedDocPaths = data.getParcelableArrayListExtra(FilePickerConst.KEY_SELECTED_DOCS);
          if (selectedDocPaths != null) {
            // A new list replaces the old one instead of adding to it, because the picker returns
            // the whole selection it was seeded with.
            docPaths = new ArrayList<>();
            docPaths.addAll(selectedDocPaths);
            mAdapter.setPaths(docPaths);
          }
        }
        break;
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
  }
  /**
   * Registered in a field initializer, so the launcher exists before the activity starts, as
   * registerForActivityResult requires. A denial shows a dialog with the set_read_permissions text
   * instead of opening the picker.
   */
  private final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
      new ActivityResultContracts.RequestPermission(),
      isGranted -> {
        if (isGranted){
          selectPicture();
        }else {
          Utils.showDialog(this, getString(R.string.set_read_permissions));
        }
      });
}
