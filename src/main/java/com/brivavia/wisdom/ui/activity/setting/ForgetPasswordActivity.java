/*
 * Resets a forgotten password in two steps. First, the code button validates the ID card and
 * mobile number, starts a 60-second countdown on itself, and asks the server to send an SMS code.
 * Second, the header's submit button checks the form and posts the ID card, mobile, code and new
 * password to the reset endpoint. TimeCount shares the btHq button with the click handler, locking
 * it while ticking and restoring it on finish. Both actions run only when Utils.isFastClick
 * returns true.
 */
package com.brivavia.wisdom.ui.activity.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.NoDataResModel;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.GsonUtils;
import com.brivavia.wisdom.utils.RegexUtils;
import com.brivavia.wisdom.utils.Utils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends BaseActivity {

    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.et_idcard)
    EditText etIdcard;
    @BindView(R.id.et_id)
    EditText etId;
    @BindView(R.id.et_mess)
    EditText etMess;
    @BindView(R.id.change_password_new_1)
    EditText changePasswordNew1;
    @BindView(R.id.change_password_new_2)
    EditText changePasswordNew2;
    @BindView(R.id.bt_hq)
    Button btHq;
    @BindView(R.id.view_temp)
    View viewTemp;
    private SharedPreferences preferences;

    private String token = "";
    private Context context;
    /**
     * One timer for all code requests. It is created in initView and cancelled in onDestroy, so it
     * does not keep updating the button of a destroyed activity.
     */
    private TimeCount time;
    /**
     * Holds the RequestCall of the last reset request.
     */
    private RequestCall mCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        initConstant();
        initView();
    }

    @Override
    protected void onDestroy() {
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    private void initConstant() {
        context = this;
        preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        token = preferences.getString("uid", "");
    }

    private void initView() {
        headerTitle.setText("找回密码");
        headerRight.setVisibility(View.VISIBLE);
        headerRight.setText("提 交 ");
        // Runs 60000 ms with a tick every 1000 ms. Each tick shows the whole seconds left: for
        // example, 45300 ms shows 45.
        time = new TimeCount(60000, 1000);//构造CountDownTimer对象
        btHq.setBackgroundColor(Color.parseColor("#1487df"));

    }

    /**
     * Checks only that the ID card, the code and the first new password are present, and that both
     * new entries match. The mobile number is not checked here. An empty confirmation fails only
     * through the mismatch check: new "abc" with confirm "" shows the mismatch toast.
     */
    private boolean checkNewPwd() {

        if (etIdcard.getText().toString().equals("")) {
            Toast.makeText(context, "请输入身份证号", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (etMess.getText().toString().equals("")) {
            Toast.makeText(context, "请输入短信验证码", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (changePasswordNew1.getText().toString().equals("")) {
            Toast.makeText(context, "请填写新密码", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!(changePasswordNew1.getText().toString()).equals(changePasswordNew2.getText().toString())) {
            Toast.makeText(context, "两次输入的新密码不一致，请重新输入！", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    @OnClick({R.id.header_back, R.id.header_right, R.id.bt_hq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_hq:
                // The code request runs only after checkInput accepts the ID card and the mobile
                // number.
                if (Utils.isFastClick()) {
                    if (checkInput()) {
                        getCode();
                    }
                }
                break;
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                if (Utils.isFastClick()) {
                    if (checkNewPwd()) {
                        postData();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 提交数据
     */
    private void postData() {
        KLog.d("https://portal.example/index.php/mobile/admin/pwdforget?act=reset");
        // Posts the token from Utils, the ID card, the mobile number, the SMS code and only the
        // first new-password field. The built call is kept in mCall.
        mCall = OkHttpUtils.post()
                .url("https://portal.example/index.php/mobile/admin/pwdforget?act=reset")
                .addParams("token", Utils.getToken())
                .addParams("idcard", etIdcard.getText().toString())
                .addParams("mobile", etId.getText().toString())
                .addParams("msgcode", etMess.getText().toString())
                .addParams("pwd", changePasswordNew1.getText().toString())
                .build();
        mCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("------>", response);
                    JSONObject json = new JSONObject(response);
                    // error is read as a string and compared to "0"; getString also turns a
                    // numeric 0 into "0". The screen finishes after either toast, and only an
                    // exception in the catch keeps it open.
                    if (json.getString("error").equals("0")) {

                        Toast.makeText(context, "密码修改成功,请等待两分钟后重新登录", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "修改失败", Toast.LENGTH_SHORT).show();
                    }
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "修改失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // The countdown starts before the request, so the button stays locked for the full 60
        // seconds even if the send fails.
        time.start();//开始计时
        KLog.d("https://portal.example/index.php/mobile/admin/pwdforget?act=send");
        OkHttpUtils.post()
                .url("https://portal.example/index.php/mobile/admin/pwdforget?act=send")
                .addParams("token", Utils.getToken())
                .addParams("idcard", etIdcard.getText().toString())
                .addParams("mobile", etId.getText().toString())
                .build()
                .execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("------>", response);
                    // Gson parses the reply into NoDataResModel, and isSuccess decides between the
                    // success toast and the server's message. A parse failure shows the generic
                    // error toast.
                    NoDataResModel json = GsonUtils.fromJson(response, NoDataResModel.class);
                    if (json.isSuccess()) {
                        ToastUtils.show("发送成功！");
                    } else {
                        ToastUtils.show(json.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(R.string.base_error);
                }
            }
        });
    }

    /**
     * 验证输入
     */
    private boolean checkInput() {
        // Failing either check stops the code request with its own toast, so the countdown does
        // not start.
        if (!RegexUtils.isIDCard18(etIdcard.getText())) {
            ToastUtils.show("请先输入完整身份证号，用于确认您的账号！");
            return false;
        }
        if (!RegexUtils.isMobileSimple(etId.getText())) {
            ToastUtils.show("请输入正确手机号！");
            return false;
        }
        return true;
    }


    //验证码的倒计时
    class TimeCount extends CountDownTimer {
        /**
         * Constructed in initView on the main thread, so its callbacks run there and can update
         * btHq directly.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the clickability and color set in initView and shows a retry label.
            btHq.setText("重新获取验证码");
            btHq.setClickable(true);
            btHq.setBackgroundColor(Color.parseColor("#1487df"));
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            btHq.setBackgroundColor(Color.parseColor("#B6B6D8"));
            // Each tick sets the button unclickable, and onFinish undoes this.
            btHq.setClickable(false);
            btHq.setText("(" + millisUntilFinished / 1000 + ") 秒后可重新发送");
        }
    }


}
