/*
 * Phone-number and SMS-code login form that shares LoginViewModel with its hosting activity. The
 * phone field is prefilled from the "info" preferences. Two text watchers copy each edit of the
 * phone and code fields into the view model and restyle the login button. Tapping send-code
 * validates the phone, starts a countdown on tvSendCode and issues the SMS request; a failed or
 * rejected request ends the countdown early. Tapping login validates both fields and then only
 * sets the view model's login action to "phone". remainingSeconds is the shared state: -1 before
 * any send, 1 to 59 while counting, 0 when idle again.
 */
package com.brivavia.wisdom.ui.activity.basicFunction.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseResponse;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * 手机格登录
 */
public class PhoneLoginFragment extends Fragment {

    private Context context;
    private SharedPreferences preferences;
    /**
     * Both countdown objects are created together in setCountdown and nulled together in
     * cancelCountdown, so null means no countdown is scheduled.
     */
    private Timer countdownTimer;
    private TimerTask countdownTask;
    /**
     * Starts at -1 so the first send passes the guard in setCountdown; after that it is 0 when a
     * new code may be requested and 1 to 59 while the countdown runs.
     */
    private int remainingSeconds = -1;
    /**
     * Obtained from the activity's ViewModelProvider, so it is shared with the hosting activity;
     * it must exist before initConstants attaches watchers that write into it.
     */
    private LoginViewModel viewModel;

    /**
     * The arguments bundle is empty, and nothing in this class reads it.
     */
    public static PhoneLoginFragment getNewInstance() {
        PhoneLoginFragment fmt = new PhoneLoginFragment();
        Bundle bundle = new Bundle();
        fmt.setArguments(bundle);
        return fmt;
    }

    @BindView(R.id.login_username_et)
    EditText loginUsernameEt;
    @BindView(R.id.login_pwd_et)
    EditText loginPwdEt;
    @BindView(R.id.login_btn)
    TextView loginBtn;
    @BindView(R.id.tvSendCode)
    TextView tvSendCode;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_phone_login, container, false);
        ButterKnife.bind(this, view);
        // Set here rather than in onViewCreated so it is ready before initConstants and onResume
        // use it.
        viewModel = new ViewModelProvider(requireActivity()).get(LoginViewModel.class);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initConstants();
    }

    /**
     * 初始化语量
     */
    private void initConstants() {
        context = requireContext();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);

        // This setText runs before the watchers below are attached, so the saved number reaches
        // only the field, not the view model or the button style; the cursor is then placed after
        // the last digit.
        try {
            loginUsernameEt.setText(preferences.getString("LOGIN_PHONE", ""));
            loginUsernameEt.setSelection(preferences.getString("LOGIN_PHONE", "").length());
        } catch (Exception e) {
            e.printStackTrace();
        }


        loginUsernameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including the one made in onResume, is copied to the view model, and
                // the SMS request later reads the phone from that copy rather than from the field.
                viewModel.setPhone(s.toString());
                checkLoginBtn();
            }
        });
        loginPwdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                viewModel.setCode(s.toString());
                checkLoginBtn();
            }
        });
    }

    /**
     * 判断登录按钮显示哪一个样样式
     */
    private void checkLoginBtn() {
        // Only the background changes: shape_login_btn when either field is empty,
        // shape_login_enable_btn when both have text. The button stays clickable either way, so
        // checkInput still guards the login.
        if (EmptyUtil.isNullOrEmpty(loginUsernameEt.getText()) || EmptyUtil.isNullOrEmpty(loginPwdEt.getText())) {
            loginBtn.setBackgroundResource(R.drawable.shape_login_btn);
        } else {
            loginBtn.setBackgroundResource(R.drawable.shape_login_enable_btn);
        }
    }

    /**
     * 发送验证码获取
     */
    private void sendPhoneCode(String phone) {
        // The phone number is appended directly after the trailing slash of the SSO path, so phone
        // P gives .../login/sms/P.
        String url = ApiService.getSSOUrl("/m/sys/auth/v1/login/sms/") + phone;
        KLog.d(url);
        // The progress dialog opened here is closed in both callbacks.
        ToolUtils.showProgressDialog(requireContext(), "发送中...");
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                        // A network failure ends the countdown at once and sets the counter to 0,
                        // so the next tap can send again.
                        cancelCountdown();
                        remainingSeconds = 0;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        KLog.json("登录返回------>", response);
                        ToolUtils.cancelProgressDialog();
                        // Parsing is delegated to ForgetPasswordResetActivity.parseResponse; the
                        // server message is shown for any parsed answer, whether it succeeded or
                        // not.
                        BaseResponse<Object> baseResponse = ForgetPasswordResetActivity.parseResponse(response);
                        if (baseResponse != null) {
                            ToastUtils.show(baseResponse.getMessage());
                        }
                        // Any code other than "200", or an answer that can't be read, stops the
                        // ticking and sets the counter to 0, so the user can request a code again.
                        // A message is shown either way: the server's, or base_server for an
                        // unreadable answer.
                        if (baseResponse == null || !"200".equals(baseResponse.getCode())) {
                            cancelCountdown();
                            remainingSeconds = 0;
                        }
                    }
                });
    }

    /**
     * Starts one send cycle: it refuses while a countdown is running, and otherwise switches the
     * label color, sets 59, fires the request and schedules a tick every second.
     */
    private void setCountdown() {
        // Returning here keeps a second tap from sending another SMS while remainingSeconds is
        // still between 1 and 59.
        if (remainingSeconds > 0) {
            return;
        }
        tvSendCode.setTextColor(ColorUtils.getColor(R.color.dialog_default_light_gray4));
        // The guard above reads this value, so setting it before the request blocks repeat taps
        // for the whole cycle.
        remainingSeconds = 59;
        // Uses the view model's copy of the phone number, which the watcher keeps equal to the
        // field.
        sendPhoneCode(viewModel.getPhone());
        countdownTimer = new Timer();
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                // The timer thread only posts; reading and decrementing remainingSeconds and
                // changing the label happen on the UI thread.
                requireActivity().runOnUiThread(() -> {
                    // Trace: the first tick runs at once and shows 59, then 58 and so on. The tick
                    // that shows 1 leaves 0, and the next tick, 59 seconds after the start,
                    // restores the send label through cancelCountdown.
                    if (remainingSeconds > 0) {
                        tvSendCode.setText(getString(R.string.leave_apply_count_down_hint, String.valueOf(remainingSeconds)));
                        remainingSeconds--;
                    } else {
                        cancelCountdown();
                    }
                });
            }
        };
        countdownTimer.schedule(countdownTask, 0, 1000); // 立即开始执行，每隔1000毫秒执行一次
    }

    /**
     * Resets the label text and color even when nothing is scheduled, so a second call only
     * repeats the reset. It leaves remainingSeconds untouched; callers that end a cycle early set
     * it to 0 themselves.
     */
    private void cancelCountdown() {
        tvSendCode.setTextColor(ColorUtils.getColor(R.color.dialog_main_color));
        tvSendCode.setText(R.string.leave_apply_send_code_hint);
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer.purge();
            countdownTimer = null;
        }
    }

    /**
     * 验证
     */
    private boolean checkCode() {
        // Checks only the phone field, first for emptiness and then with
        // RegexUtils.isMobileSimple, and toasts the first failure; the code field is not needed to
        // request a code.
        if (TextUtils.isEmpty(loginUsernameEt.getText().toString())) {
            ToastUtils.show(R.string.phone_number_hint);
            return false;
        }
        if (!RegexUtils.isMobileSimple(loginUsernameEt.getText().toString())) {
            ToastUtils.show(R.string.phone_number_hint_2);
            return false;
        }
        return true;
    }

    /**
     * 验证
     */
    private boolean checkInput() {
        // Applies the same phone checks as checkCode, then requires a non-empty code; only the
        // code's presence is checked here.
        if (TextUtils.isEmpty(loginUsernameEt.getText().toString())) {
            ToastUtils.show(R.string.phone_number_hint);
            return false;
        }
        if (!RegexUtils.isMobileSimple(loginUsernameEt.getText().toString())) {
            ToastUtils.show(R.string.phone_number_hint_2);
            return false;
        }
        if (TextUtils.isEmpty(loginPwdEt.getText().toString())) {
            ToastUtils.show(R.string.leave_apply_verify_code_hint);
            return false;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Overwrites the field with the view model's phone on each resume, which also fires the
        // watcher and restyles the button.
        loginUsernameEt.setText(viewModel.getPhone());
    }

    @OnClick({R.id.login_btn, R.id.tvSendCode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSendCode:
                // The send path runs only when ToolUtils.isFastClickAction(1231) returns true, and
                // the login path only when ToolUtils.isFastClick() does.
                if (ToolUtils.isFastClickAction(1231)) {
                    if (checkCode()) {
                        setCountdown();
                    }
                }
                break;
            case R.id.login_btn:
                if (ToolUtils.isFastClick()) {
                    if (checkInput()) {
                        // Nothing is sent from here: "phone" is published on the view model for
                        // its observers, and the phone and code are already in the view model
                        // through the watchers.
                        viewModel.getLoginAction().setValue("phone");
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Stops any scheduled tick so it no longer posts into this fragment, and leaves the
        // counter at 0.
        cancelCountdown();
        remainingSeconds = 0;
        super.onDestroy();
    }
}
