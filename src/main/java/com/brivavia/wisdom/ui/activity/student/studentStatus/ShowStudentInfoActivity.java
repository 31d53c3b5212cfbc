/*
 * Read-only screen that loads one student's record and shows it in text views. initConstants reads
 * the stored user id and the "id" intent extra. onResume calls getPersonInfo each time the screen
 * comes to the front, which sends both as GET parameters. The reply is parsed with a Gson that has
 * GsonTypeAdapterFactory registered, and the data part is kept in personInfoModel. setView then
 * copies that model's fields into the views, and the back view finishes the activity.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.info.Depart;
import com.brivavia.wisdom.bean.model.SearchStudentInfoModel;
import com.brivavia.wisdom.cons.ApiWelcome;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.GsonTypeAdapterFactory;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

@Deprecated
/**
 * description：学生基本信息查看
 */
public class ShowStudentInfoActivity extends BaseActivity {

  @BindView(R.id.header_back)
  TextView headerBack;
  @BindView(R.id.header_title)
  TextView headerTitle;
  private List<Depart> travelTypeListModels = new ArrayList<>();
  private List<Depart> endStationListModels = new ArrayList<>();
  private List<Depart> endTimeListModels    = new ArrayList<>();
  @BindView(R.id.base_approve_btn)
  Button                      btnApprove;
  /**
   * mStuId comes from stored preferences and mId from the launching intent; both are sent as
   * request parameters.
   */
  private String                    mStuId;
  private String mId;
  private SharedPreferences         preferences;
  @BindView(R.id.header_right)
  TextView                        headerRight;
  @BindView(R.id.tvExamNo)
  TextView                        tvExamNo;
  @BindView(R.id.tvStudentNo)
  TextView                        tvStudentNo;
  @BindView(R.id.tvIdCardNo)
  TextView                        tvIdCardNo;
  @BindView(R.id.tvName)
  TextView                        tvName;
  @BindView(R.id.tvGender)
  TextView                        tvGender;
  @BindView(R.id.tvBirthday)
  TextView                        tvBirthday;
  @BindView(R.id.tvNation)
  TextView                        tvNation;
  @BindView(R.id.tvPoliticalOutlook)
  TextView                        tvPoliticalOutlook;
  @BindView(R.id.tvDepartment)
  TextView                        tvDepartment;
  @BindView(R.id.tvMajor)
  TextView                        tvMajor;
  @BindView(R.id.tvClassName)
  TextView                        tvClassName;
  @BindView(R.id.tvEnrollmentType)
  TextView                        tvEnrollmentType;
  /**
   * Holds the last parsed record; each reply replaces it, possibly with null.
   */
  private SearchStudentInfoModel personInfoModel;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_student_info);
    ButterKnife.bind(this);
    initConstants();
    initViews();
  }

  private void initConstants() {
    // Reads the "id" key of the "info" preferences, with an empty string as the default.
    preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
    mStuId = preferences.getString("id", "");
    mId = getIntent().getStringExtra("id");
    KLog.d(mStuId);
  }

  private void initViews() {
    headerTitle.setText("学生信息查看");
    // The approve button from the shared layout is hidden because this screen only displays data.
    btnApprove.setVisibility(View.GONE);
  }

  private void getPersonInfo() {
    // The URL carries only the fixed path parts; stu_id and id are added as query parameters on
    // the request below.
    String url = ApiWelcome.getParamUrlDataFormat("student", "studentScan", "1");
    KLog.d(url);
    OkHttpUtils.get()
        .addParams("stu_id", mStuId)
        .addParams("id", mId)
        .url(url)
        .build()
        .execute(new StringCallback() {
          @Override
          public void onError(Call call, Exception e, int id) {
            // On a network error only a toast appears; the views keep whatever they showed before.
            ToastUtils.show(R.string.base_server);
          }

          @Override
          public void onResponse(String response, int id) {
            try {
              KLog.json("-------->", response);
              // An empty or null body makes fromJson return null, and the NullPointerException
              // from getData is caught below, which shows the server toast and leaves the views
              // unchanged.
              BaseApproveModel<SearchStudentInfoModel> responseApprove = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory()).create().fromJson(response,
                  new TypeToken<BaseApproveModel<SearchStudentInfoModel>>() {}.getType());
              // The response code is not checked; whatever data the body holds is shown, and a
              // body without data shows the server toast.
              personInfoModel = responseApprove.getData();
              // A null model still reaches setView, which then skips all updates, so the earlier
              // values stay on screen.
              if (null == personInfoModel) {
                ToastUtils.show(R.string.base_server);
              }
              setView();
            } catch (Exception e) {
              e.printStackTrace();
              ToastUtils.show(R.string.base_server);
            }
          }
        });
  }

  /**
   * Writes each of the twelve text views from the model only when one is present; any exception
   * while setting text is printed and swallowed.
   */
  private void setView() {
    try {
      if (null != personInfoModel) {
        tvExamNo.setText(personInfoModel.getKsh());
        tvStudentNo.setText(personInfoModel.getXh());
        tvName.setText(personInfoModel.getXm());
        tvGender.setText(personInfoModel.getXbmc());
        tvMajor.setText(personInfoModel.getZymc());
        tvDepartment.setText(personInfoModel.getXymc());
        tvBirthday.setText(personInfoModel.getCsny());
        tvNation.setText(personInfoModel.getMzmc());
        tvPoliticalOutlook.setText(personInfoModel.getZzmmmc());
        tvIdCardNo.setText(personInfoModel.getSfzh());
        tvClassName.setText(personInfoModel.getBjmc());
        tvEnrollmentType.setText(personInfoModel.getXslb());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Reloading here rather than in onCreate refreshes the data whenever the user returns to this
    // screen.
    getPersonInfo();
  }

  /**
   * Only the header back view is wired to this handler.
   */
  @OnClick(R.id.header_back)
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.header_back:
        finish();
        break;
      default:
        break;
    }
  }
}
