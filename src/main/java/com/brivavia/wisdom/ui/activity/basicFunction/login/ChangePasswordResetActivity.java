/*
 * Changes the signed-in user's password. The phone number is prefilled from the "info" preferences
 * and a code is requested through SmsCodeCountdown. On submit the inputs are checked in order and
 * sent as JSON with the stored token. Field 1 holds the current password, and fields 2 and 3 hold
 * the new password and its repeat; all three are encrypted before sending. A "200" response code
 * clears the stored session and restarts the task at the login screen; any other result only shows
 * the server's message.
 */
package com.brivavia.wisdom.ui.activity.basicFunction.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseResponse;
import com.brivavia.wisdom.bean.info.LoginParamsInfo;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.CryptoUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 修改密码：手机验证码 + 原密码 + 新密码（两次），成功后须重新登录
 */
public class ChangePasswordResetActivity extends BaseActivity {

    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.etUserName)
    EditText etUserName;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.etPassword1)
    EditText etPassword1;
    @BindView(R.id.etPassword2)
    EditText etPassword2;
    @BindView(R.id.etPassword3)
    EditText etPassword3;
    @BindView(R.id.login_pwd_show_iv)
    ImageView ivShow;
    @BindView(R.id.login_pwd_show_iv2)
    ImageView ivShow2;
    @BindView(R.id.login_pwd_show_iv3)
    ImageView ivShow3;
    @BindView(R.id.ivClear)
    ImageView ivClear;
    @BindView(R.id.ivClear2)
    ImageView ivClear2;
    @BindView(R.id.ivClear3)
    ImageView ivClear3;
    @BindView(R.id.tvSendCode)
    TextView tvSendCode;

    /**
     * Set in onCreate so the network callbacks can use the activity for the progress dialog and
     * intents.
     */
    private Context context;
    /**
     * The "info" file supplies the phone number and the "satoken" header, and it is where the
     * session is cleared after success.
     */
    private SharedPreferences preferences;
    private SmsCodeCountdown smsCountdown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password_reset);
        ButterKnife.bind(this);
        // One countdown per activity; it is cancelled in onDestroy.
        smsCountdown = new SmsCodeCountdown(this, tvSendCode);
        context = this;
        preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        headerTitle.setText("修改密码");
        // Falls back to an empty string when no mobile is stored, and the field stays editable.
        etUserName.setText(preferences.getString("mobile", ""));//手机号码
    }

    //验证输入
    private boolean checkInput() {
        // Checks run top to bottom and stop at the first failure with a single toast, so the user
        // sees one problem at a time; the SMS code is only checked for being non-empty.
        if (TextUtils.isEmpty(etUserName.getText().toString())) {
            ToastUtils.show(R.string.phone_number_hint);
            return false;
        } else if (!RegexUtils.isMobileSimple(etUserName.getText().toString())) {
            ToastUtils.show(R.string.phone_number_hint_2);
            return false;
        } else if (TextUtils.isEmpty(etCode.getText().toString())) {
            ToastUtils.show(R.string.leave_apply_verify_code_hint);
            return false;
        } else if (TextUtils.isEmpty(etPassword1.getText().toString()) || TextUtils.isEmpty(etPassword2.getText().toString())) {
            ToastUtils.show(R.string.login_pwd_input);
            return false;
        } else if (etPassword2.getText().length() < 6 || 20 < etPassword2.getText().length()) {
            ToastUtils.show(R.string.login_pwd_input2);
            return false;
        } else if (TextUtils.isEmpty(etPassword3.getText().toString())) {
            ToastUtils.show(R.string.login_pwd_input5);
            return false;
        } else if (!etPassword2.getText().toString().equals(etPassword3.getText().toString())) {
            ToastUtils.show(R.string.login_pwd_input3);
            return false;
        }
        return true;
    }

    //修改密码
    private void changePassword() {
        // The request is a PUT with a JSON body to the SSO change-password endpoint.
        String url = ApiService.getSSOUrl("/m/sys/user/v1/change_password");
        KLog.d(url);
        LoginParamsInfo loginParamsInfo = new LoginParamsInfo();
        loginParamsInfo.setPhone(etUserName.getText().toString());
        loginParamsInfo.setSmsCode(etCode.getText().toString());
        // Each password is encrypted separately, while the phone number and SMS code are sent as
        // plain text.
        loginParamsInfo.setPassword(CryptoUtils.getLoginAesEcbEncrypt(etPassword1.getText().toString()));
        loginParamsInfo.setNewPassword(CryptoUtils.getLoginAesEcbEncrypt(etPassword2.getText().toString()));
        loginParamsInfo.setConfirmPassword(CryptoUtils.getLoginAesEcbEncrypt(etPassword3.getText().toString()));
        // The dialog is dismissed in both the error callback and the response callback.
        ToolUtils.showProgressDialog(context, "修改中...");
        // The stored "satoken" goes in the header, or an empty string if none is stored.
        OkHttpUtils.put().url(url)
                .addHeader("satoken", preferences.getString("satoken", ""))
                .requestBody(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(loginParamsInfo)))
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        KLog.json("修改密码返回------>", response);
                        ToolUtils.cancelProgressDialog();
                        // The body is parsed as a generic BaseResponse, and its message is toasted
                        // whether or not the change succeeded.
                        BaseResponse info = GsonUtils.fromJson(response, new TypeToken<BaseResponse<Object>>() {
                        }.getType());
                        ToastUtils.show(info.getMessage());
                        // The code is compared as a string, so only exactly "200" counts as
                        // success.
                        if ("200".equals(info.getCode())) {
                            // 旧会话作废，重新登录
                            preferences.edit().putString("satoken", "").putLong("LOGIN_EXPIRE_IN", 0).putLong("LOGIN_IN_TIMESTAMP", 0).putString("password", "").commit();
                            // NEW_TASK with CLEAR_TASK removes every activity of the task, so back
                            // cannot return to screens of the old session. commit writes the
                            // cleared values synchronously before this starts.
                            startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            finish();
                        }
                    }
                });
    }

    /**
     * Switches a password field between hidden and visible text and sets its eye icon to match.
     */
    private void toggle(EditText editText, ImageView imageView) {
        // Any input type other than visible-password text counts as hidden, so the first tap on a
        // field declared with another type reveals the text.
        boolean hidden = editText.getInputType() != (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | (hidden ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        // Changing the input type can move the cursor, so it is put back at the end of the text.
        editText.setSelection(editText.getText().length());
        imageView.setImageResource(hidden ? R.mipmap.ic_show : R.mipmap.ic_conceal);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so its ticks no longer touch this screen's views after the activity is
        // gone.
        smsCountdown.cancel();//停止倒计时
    }

    @OnClick({R.id.header_back, R.id.tvSubmit, R.id.tvSendCode, R.id.login_pwd_show_iv, R.id.login_pwd_show_iv2, R.id.login_pwd_show_iv3,
            R.id.ivClear, R.id.ivClear2, R.id.ivClear3})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.header_back) {
            finish();
        } else if (id == R.id.tvSubmit) {
            // Because of short-circuit evaluation, validation and the request run only when
            // ToolUtils.isFastClickAction returns true; the submit and send-code buttons each pass
            // their own number.
            if (ToolUtils.isFastClickAction(1393) && checkInput()) {
                changePassword();
            }
        } else if (id == R.id.tvSendCode) {
            // The phone number must be non-empty and pass the simple mobile check before a code is
            // requested, and both failures show the same toast.
            if (TextUtils.isEmpty(etUserName.getText().toString()) || !RegexUtils.isMobileSimple(etUserName.getText().toString())) {
                ToastUtils.show(R.string.phone_number_hint_2);
            } else if (ToolUtils.isFastClickAction(1392)) {
                // start ignores the call while a countdown is still running.
                smsCountdown.start(etUserName.getText().toString());
            }
        } else if (id == R.id.login_pwd_show_iv) {
            toggle(etPassword1, ivShow);
        } else if (id == R.id.login_pwd_show_iv2) {
            toggle(etPassword2, ivShow2);
        } else if (id == R.id.login_pwd_show_iv3) {
            toggle(etPassword3, ivShow3);
        } else if (id == R.id.ivClear) {
            // Each clear button empties only its own password field.
            etPassword1.setText("");
        } else if (id == R.id.ivClear2) {
            etPassword2.setText("");
        } else if (id == R.id.ivClear3) {
            etPassword3.setText("");
        }
    }
}
