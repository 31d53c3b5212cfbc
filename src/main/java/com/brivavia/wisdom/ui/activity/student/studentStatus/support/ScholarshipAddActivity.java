/*
 * Lets a student submit an application form. onCreate binds the views, reads the stored student id
 * from the "info" preferences and sets up the header and submit button. Tapping submit posts that
 * id as s_id and the remark text as reason to a "major"/"doAdd" URL built with the same id. A
 * posting dialog stays up until the reply arrives. A code-200 reply returns RESULT_OK and closes
 * the screen; other replies only show their message.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.support;

import android.content.Context;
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
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * des:奖助学金申请
 */
public class ScholarshipAddActivity extends BaseActivity {

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.base_approve_btn)
    Button btnApprove;
    @BindView(R.id.tvAwardName)
    TextView tvAwardName;
    @BindView(R.id.tvIntelRank)
    TextView tvIntelRank;
    @BindView(R.id.tvMultRank)
    TextView tvMultRank;
    @BindView(R.id.tvClassCount)
    TextView tvClassCount;
    @BindView(R.id.tvIsPoor)
    TextView tvIsPoor;
    @BindView(R.id.sbPoor)
    SwitchButton sbPoor;
    @BindView(R.id.etCardNo)
    TextView etCardNo;
    @BindView(R.id.etRemark)
    TextView etRemark;

    /**
     * Opened in initConstants from the "info" preferences file; each read below falls back to an
     * empty string when its key is missing.
     */
    private SharedPreferences preferences;
    /**
     * Student id; it is sent as s_id and also passed into the request URL, so an empty id reaches
     * the server in both places.
     */
    private String mStuId;
    private String mxh;
    private String mName;
    private StudentInfoModel studentModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_scholarship);
        // Binding must come before initViews, which writes to headerTitle, headerRight and
        // btnApprove; until this call those fields are still null.
        ButterKnife.bind(this);
        initConstants();
        initViews();
    }

    private void initConstants() {
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        mStuId = preferences.getString("id", "");
        mxh = preferences.getString("xh", "");
        mName = preferences.getString("name", "");
    }
    private void initViews() {
        headerTitle.setText("奖助学金申请");
        headerRight.setVisibility(View.GONE);
        btnApprove.setText(R.string.base_submit);
    }
    private void submitForm(){
        // The dialog is closed in onError and again at the end of onResponse, so each request path
        // hides it exactly once.
        ToolUtils.showPostingDialog(mContext);
        String url = ApiWelcome.getParamUrlStudent("major", "doAdd", mStuId);
        KLog.d(url);
        OkHttpUtils.post()
                .addParams("s_id",mStuId)
                .addParams("reason",etRemark.getText().toString())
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
                    // A malformed body makes the parse throw, and a null result fails at getMsg;
                    // both land in the catch below and show the generic server error.
                    BaseApproveModel approveModel = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<String>>() {
                    }.getType());
                    ToastUtils.show(approveModel.getMsg());
                    // Only code 200 counts as success: RESULT_OK goes back to the launching screen
                    // and this one closes. Any other code just leaves the server message on
                    // screen.
                    if(approveModel.getCode()==200){
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(R.string.base_server);
                }
                // Placed outside the try, so it runs both after success and after a caught parse
                // failure.
                ToolUtils.dismissPostingDialog();
            }
        });
    }

    @OnClick({R.id.header_back, R.id.base_approve_btn, R.id.sbPoor})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.base_approve_btn:
                // Validation and submission go ahead only when ToolUtils.isFastClick() returns
                // true.
                if (ToolUtils.isFastClick()) {
                    if (checkParams()) submitForm();
                }
                break;
            case R.id.sbPoor:
                // Mirrors the switch state into tvIsPoor as 是 or 否; this choice is not part of the
                // posted form.
                if(sbPoor.isChecked()){
                    tvIsPoor.setText("是");
                }else{
                    tvIsPoor.setText("否");
                }
                break;
        }
    }

    /**
     * Returns true unconditionally, so every click that passes the click gate submits.
     */
    private boolean checkParams() {
        return true;
    }

}
