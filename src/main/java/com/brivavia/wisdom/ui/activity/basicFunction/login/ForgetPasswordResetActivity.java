/*
 * Resets a forgotten password by phone number, SMS code and a new password entered twice. onCreate
 * binds the views, creates the SMS countdown on the send-code button, prefills the phone from the
 * "info" preferences and sets up clear-icon watchers. On submit, local checks run first, then the
 * password is sent to a check endpoint, and only a 200 reply leads to the reset request. A
 * successful reset cancels the countdown, clears the stored login token, expiry and password, and
 * closes the screen. The back key is taken over so that a quick second press exits the whole app.
 */
package com.brivavia.wisdom.ui.activity.basicFunction.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseResponse;
import com.brivavia.wisdom.bean.info.LoginParamsInfo;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.utils.CryptoUtils;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ForgetPasswordResetActivity extends AppCompatActivity {

    private SharedPreferences preferences;
    private Context context;
    @BindView(R.id.etUserName)
    EditText etUserName;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.etPassword1)
    EditText etPassword1;
    @BindView(R.id.etPassword2)
    EditText etPassword2;
    @BindView(R.id.login_pwd_show_iv)
    ImageView ivShow;
    @BindView(R.id.login_pwd_show_iv2)
    ImageView ivShow2;
    @BindView(R.id.ivClear)
    ImageView ivClear;
    @BindView(R.id.ivClear2)
    ImageView ivClear2;
    @BindView(R.id.tvSendCode)
    TextView tvSendCode;
    private String userName;
    /**
     * Created in onCreate, used to send codes, and cancelled both after a successful reset and in
     * onDestroy.
     */
    private SmsCodeCountdown smsCountdown;
    /**
     * True while the first password is masked; each accepted tap on its eye icon flips it, and
     * isHide2 does the same for the second field.
     */
    private boolean isHide = true;
    private boolean isHide2 = true;
    /**
     * Time of the last back press in milliseconds; starting at 0 makes the first press always show
     * the hint.
     */
    private long exitTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password_reset);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Must run before the countdown is built and before initData and initViews, because those
        // use bound views such as tvSendCode and etUserName.
        ButterKnife.bind(this);
        smsCountdown = new SmsCodeCountdown(this, tvSendCode);
        initData();
        initViews();
    }

    //初始化数据
    private void initData() {
        try {
            context = this;
            preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
            try {
                userName = preferences.getString("username", "");//用户名
                // Prefills the phone field from the stored "mobile" value, or leaves it empty when
                // none is saved.
                etUserName.setText(preferences.getString("mobile", ""));//手机号码
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //初始化View
    private void initViews() {
        // Each watcher shows the clear icon only while its field holds text, so clearing a field
        // hides its icon again.
        etPassword1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!EmptyUtil.isNullOrEmpty(s.toString())) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
            }
        });
        etPassword2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!EmptyUtil.isNullOrEmpty(s.toString())) {
                    ivClear2.setVisibility(View.VISIBLE);
                } else {
                    ivClear2.setVisibility(View.GONE);
                }
            }
        });
    }

    //验证手机号
    private boolean checkCode() {
        // Checks only the phone number, since that is all that sending a code needs; an empty
        // field gets its own message before the format check runs.
        if (TextUtils.isEmpty(etUserName.getText().toString())) {
            ToastUtils.show(R.string.phone_number_hint);
            return false;
        } else if (!RegexUtils.isMobileSimple(etUserName.getText().toString())) {
            ToastUtils.show(R.string.phone_number_hint_2);
            return false;
        }
        return true;
    }

    //校验密码可用性
    private void checkPasswordAvailable(String password) {
        // First step of submit: the check endpoint gets the password AES-encrypted as a form
        // parameter, and forgetReset runs only when it answers 200.
        String url = ApiService.getSSOUrl("/m/forgot/v1/password/check");
        KLog.d(url);
        ToolUtils.showProgressDialog(this, "检查中...");
        String aesPassword = CryptoUtils.getLoginAesEcbEncrypt(password);
        OkHttpUtils.post().url(url).addParams("password", aesPassword).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The progress dialog is closed on network failure as well as on success, so it
                // never stays open.
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                KLog.json("登录返回------>", response);
                ToolUtils.cancelProgressDialog();
                BaseResponse info = parseResponse(response);
                // parseResponse has already shown the server-error toast, so this only stops.
                if (info == null) {
                    return;
                }
                // The code is compared as the string "200", and any other code shows the server's
                // message.
                if ("200".equals(info.getCode())) {
                    forgetReset();
                } else {
                    ToastUtils.show(info.getMessage());
                }
            }
        });
    }

    //解析返回：空或非 JSON 时提示服务器异常并返回 null（本包发送验证码处同用）
    static BaseResponse<Object> parseResponse(String response) {
        BaseResponse<Object> info = null;
        try {
            // The anonymous TypeToken subclass captures the full generic type BaseResponse<Object>
            // for Gson, which a plain class literal cannot express.
            info = GsonUtils.fromJson(response, new TypeToken<BaseResponse<Object>>() {
            }.getType());
        } catch (Exception ignored) {
        }
        if (info == null) {
            ToastUtils.show(R.string.base_server);
        }
        return info;
    }

    //验证输入
    private boolean checkInput() {
        if (TextUtils.isEmpty(etUserName.getText().toString())) {
            ToastUtils.show(R.string.phone_number_hint);
            return false;
        } else if (!RegexUtils.isMobileSimple(etUserName.getText().toString())) {
            ToastUtils.show(R.string.phone_number_hint_2);
            return false;
        } else if (TextUtils.isEmpty(etCode.getText().toString())) {
            ToastUtils.show(R.string.leave_apply_verify_code_hint);
            return false;
        } else if (TextUtils.isEmpty(etPassword1.getText().toString())) {
            ToastUtils.show(R.string.login_pwd_input);
            return false;
        } else if (etPassword1.getText().length() < 6 || 20 < etPassword1.getText().length()) {
            ToastUtils.show(R.string.login_pwd_input2);
            return false;
        } else if (TextUtils.isEmpty(etPassword2.getText().toString())) {
            ToastUtils.show(R.string.login_pwd_input5);
            return false;
        } else if (etPassword2.getText().length() < 6 || 20 < etPassword2.getText().length()) {
            ToastUtils.show(R.string.login_pwd_input2);
            return false;
        } else if (!etPassword1.getText().toString().equals(etPassword2.getText().toString())) {
            ToastUtils.show(R.string.login_pwd_input3);
            return false;
        }
        return true;
    }

    //忘记密码
    private void forgetReset() {
        // Sends phone, SMS code and both passwords as a JSON body by PUT. The two passwords are
        // encrypted separately, so the server receives both for confirmation, and stateId is sent
        // as an empty string.
        String url = ApiService.getSSOUrl("/m/forgot/v1/reset");
        KLog.d(url);
        LoginParamsInfo loginParamsInfo = new LoginParamsInfo();
        loginParamsInfo.setPhone(etUserName.getText().toString());
        loginParamsInfo.setSmsCode(etCode.getText().toString());
        loginParamsInfo.setNewPassword(CryptoUtils.getLoginAesEcbEncrypt(etPassword1.getText().toString()));
        loginParamsInfo.setConfirmPassword(CryptoUtils.getLoginAesEcbEncrypt(etPassword2.getText().toString()));
        loginParamsInfo.setStateId("");
        String jsonStr = GsonUtils.toJson(loginParamsInfo);
        ToolUtils.showProgressDialog(context, "重置中...");
        OkHttpUtils.put().url(url).requestBody(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonStr)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                KLog.json("登录返回------>", response);
                ToolUtils.cancelProgressDialog();
                BaseResponse info = parseResponse(response);
                if (info == null) {
                    return;
                }
                // The server's message is shown whether the reset succeeded or not.
                ToastUtils.show(info.getMessage());
                if ("200".equals(info.getCode())) {
                    // Stops the countdown, then wipes the stored token, expiry, login timestamp
                    // and password. commit writes synchronously, so the cleared values are saved
                    // before finish.
                    smsCountdown.cancel();
                    preferences.edit().putString("satoken", "").putLong("LOGIN_EXPIRE_IN", 0).putLong("LOGIN_IN_TIMESTAMP", 0).putString("password", "").commit();
                    finish();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep updating tvSendCode after the activity is
        // destroyed.
        smsCountdown.cancel();//停止倒计时
    }

    /**
     * One dispatcher serves every clickable view and branches on the view id.
     */
    @OnClick({R.id.tvOther, R.id.tvSubmit, R.id.ivClear, R.id.ivClear2, R.id.tvSendCode, R.id.login_pwd_show_iv, R.id.login_pwd_show_iv2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvOther:
                finish();
                break;
            case R.id.tvSubmit:
                // isFastClickAction is evaluated first, so on a rejected repeat tap neither
                // checkInput's toasts nor the network check run.
                if (ToolUtils.isFastClickAction(1393) && checkInput()) {
                    checkPasswordAvailable(etPassword1.getText().toString());
                }
                break;
            case R.id.ivClear:
                if (ToolUtils.isFastClickAction(1399)) {
                    etPassword1.setText("");
                }
                break;
            case R.id.ivClear2:
                if (ToolUtils.isFastClickAction(1399)) {
                    etPassword2.setText("");
                }
                break;
            case R.id.login_pwd_show_iv:
                if (ToolUtils.isFastClickAction(1313)) {
                    // Setting the input type moves the cursor, so setSelection puts it back at the
                    // end of the text after each switch between visible and masked.
                    if (isHide) {
                        etPassword1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        etPassword1.setSelection(etPassword1.getText().length());
                        ivShow.setImageResource(R.mipmap.ic_show);
                    } else {
                        etPassword1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        etPassword1.setSelection(etPassword1.getText().length());
                        ivShow.setImageResource(R.mipmap.ic_conceal);
                    }
                    isHide = !isHide;
                }
                break;
            case R.id.login_pwd_show_iv2:
                if (ToolUtils.isFastClickAction(1313)) {
                    if (isHide2) {
                        etPassword2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        etPassword2.setSelection(etPassword2.getText().length());
                        ivShow2.setImageResource(R.mipmap.ic_show);
                    } else {
                        etPassword2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        etPassword2.setSelection(etPassword2.getText().length());
                        ivShow2.setImageResource(R.mipmap.ic_conceal);
                    }
                    isHide2 = !isHide2;
                }
                break;
            case R.id.tvSendCode:
                // A code is requested only for a number that passes checkCode, and the countdown
                // handles sending it.
                if (ToolUtils.isFastClickAction(1392) && checkCode()) {
                    smsCountdown.start(etUserName.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 返回键：两秒内连续按两次则退出应用，其他按键交给父类处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: with exitTime at 0, a press at 10000 ms sees a gap of 10000, above 2000, so it
        // shows the hint and stores 10000; a press at 11500 sees a gap of 1500 and exits.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                // 提示用户再次点击
                ToastUtils.show(R.string.press_again_to_exit);
                exitTime = System.currentTimeMillis();
            } else {
                moveTaskToBack(false);// 应用退到后台
                AppUtils.exitApp();
            }
            // Returning true consumes the back press, so the default handling never just finishes
            // this activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
