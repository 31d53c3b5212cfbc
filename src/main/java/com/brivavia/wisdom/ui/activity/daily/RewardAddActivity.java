/*
 * Screen for submitting a reward request for the student stored in the "info" shared preferences.
 * onCreate binds views, reads the student id, number and name from preferences, and fills the
 * header and student labels. A press on the submit button passes a fast-click guard and
 * checkParams before submitForm posts the student id and reason text. The server message is shown
 * as a toast, and a response code of 200 returns RESULT_OK and closes the screen.
 */
package com.brivavia.wisdom.ui.activity.daily;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.model.StudentInfoModel;
import com.brivavia.wisdom.cons.ApiWelcome;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class RewardAddActivity extends BaseActivity {
    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.base_approve_btn)
    Button btnApprove;
    @BindView(R.id.tvStudentName)
    TextView tvStudentName;
    @BindView(R.id.tvGrade)
    TextView tvGrade;
    @BindView(R.id.etReason)
    TextView etReason;

    private StudentInfoModel studentModel;
    private String mStuId, mxh, mName;
    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_add);
        // ButterKnife.bind must run after setContentView so the views exist, and before initViews
        // touches the bound fields.
        ButterKnife.bind(this);
        initConstants();
        initViews();
    }

    private void initConstants() {
        // Missing keys fall back to empty strings, so a student that was never saved sends an
        // empty id in both the URL and the s_id parameter.
        preferences = mContext.getSharedPreferences("info", MODE_PRIVATE);
        mStuId = preferences.getString("id", "");//学生id
        mxh = preferences.getString("xh", "");
        mName = preferences.getString("name", "");

    }

    private void initViews() {
        headerTitle.setText("奖励申请");
        headerRight.setVisibility(View.GONE);
        btnApprove.setText(R.string.base_submit);

        tvStudentName.setText(mName);
        tvGrade.setText("2022级");

    }


    private void submitForm() {
        // The posting dialog opened here is dismissed in both callbacks; onResponse dismisses it
        // after the try block, so a parse failure still closes it.
        ToolUtils.showPostingDialog(mContext);

        String url = ApiWelcome.getParamUrlStudent("major", "doAdd", mStuId);
        KLog.d(url);
      OkHttpUtils.post()
                .addParams("s_id", mStuId)
                .addParams("reason", etReason.getText().toString())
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
                            KLog.json(response);
                            // The response is parsed with a String payload type; if parsing fails,
                            // the toast and finish are skipped and the form stays open.
                            BaseApproveModel info = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<String>>() {
                            }.getType());
                            ToastUtils.show(info.getMsg());
                            // Only code 200 ends the screen with RESULT_OK; with any other code
                            // the message is shown and the form stays for another try.
                            if (info.getCode() == 200) {
                                setResult(RESULT_OK);
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ToolUtils.dismissPostingDialog();
                    }
                });
    }

    @OnClick({R.id.header_back, R.id.base_approve_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.base_approve_btn:
                // The nested ifs submit only when isFastClick accepts this press and checkParams
                // passes.
                if (ToolUtils.isFastClick())//防止连点
                    if (checkParams()) submitForm();
                break;
        }
    }

    private boolean checkParams() {
        boolean flag = true;

        return flag;
    }
}
