/*
 * Drives the login screen: it restores saved credentials from the "info" preferences, then offers
 * three ways to submit them: a password form, a gesture lock panel, and a fingerprint check run in
 * a separate activity. Every path ends in checkInput followed by newLogin. newLogin's callback
 * hands the parsed account data to saveAutoLogin, which writes it back into the same preferences
 * and then either opens the main screen or forces a password change. The view fields are filled by
 * ButterKnife.bind in onCreate, so initData and every handler rely on that call having run first.
 */
package com.brivavia.wisdom.ui.activity.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.MainActivity;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseResponse;
import com.brivavia.wisdom.bean.info.Login;
import com.brivavia.wisdom.bean.info.LoginInfo;
import com.brivavia.wisdom.bean.model.LoginModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.setting.ChangePasswordActivity;
import com.brivavia.wisdom.ui.activity.setting.ForgetPasswordActivity;
import com.brivavia.wisdom.utils.Utils;
import com.brivavia.wisdom.view.lock.ExpandLockView;
import com.brivavia.wisdom.view.lock.FingerprintActivity;
import com.brivavia.wisdom.view.lock.SPUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Class: 登录界面
 */
public class LoginActivity extends Activity implements ExpandLockView.OnLockPanelListener,
        ExpandLockView.OnUpdateMessageListener, ExpandLockView.OnFinishDrawPasswordListener {
    @BindView(R.id.login_username_et)
    EditText loginUsernameEt;
    @BindView(R.id.login_pwd_et)
    EditText loginPwdEt;
    @BindView(R.id.login_pwd_show_iv)
    ImageView loginPwdShowIv;
    @BindView(R.id.login_forget_tv)
    TextView loginForgetTv;
    @BindView(R.id.login_btn)
    TextView loginBtn;
    @BindView(R.id.login_log_ll)
    LinearLayout loginLogLl;
    @BindView(R.id.login_elv)
    ExpandLockView loginElv;
    @BindView(R.id.login_pwd_lg_tv)
    TextView loginPwdLgTv;
    @BindView(R.id.login_ss_rl)
    RelativeLayout loginSsRl;// 手势登录布局

    /**
     * Request code passed to ChangePasswordActivity; onActivityResult clears the password field
     * when a result with this code comes back.
     */
    private static final int REQUEST_CODE_ON_CHANGE_PASSWORD_BACK = 1000;

    @BindView(R.id.cb_remember)
    CheckBox cbRemember;    // 记住密码

    private Context context;
    private SharedPreferences preferences;
    /**
     * True while the password text is masked; each tap on the eye icon flips it.
     */
    private boolean isHide = true;
    private boolean isfingerprint = true;
    /**
     * Obtained in initData only on API 23 and above, so it stays null on older devices.
     */
    FingerprintManager manager;
    /**
     * Time in milliseconds of the last back press that showed the exit hint; starting at 0 makes
     * the first press always show the hint.
     */
    private long exitTime = 0;
    /**
     * Set only by login(); saveAutoLogin does not read it.
     */
    private Login login;
    /**
     * Account data from the latest newLogin response; saveAutoLogin reads every stored field from
     * it, so it must be set before that call.
     */
    private LoginInfo info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Fullscreen set here is overridden in saveAutoLogin by FLAG_FORCE_NOT_FULLSCREEN just
        // before leaving the screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Must follow setContentView, because the bindings look the views up in the window's decor
        // view; initData then uses those fields.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        try {
            context = this;
            preferences = getSharedPreferences("info", Context.MODE_PRIVATE);

            // The username is always restored, and the selection puts the cursor after the
            // restored text.
            loginUsernameEt.setText(preferences.getString("username", ""));
            loginUsernameEt.setSelection(preferences.getString("username", "").length());


            // The default of true means a first run with no stored flag still fills the password;
            // the flag is rewritten from the checkbox on each successful login.
            if (preferences.getBoolean("checked", true)) {
                loginPwdEt.setText(preferences.getString("password", ""));
                loginPwdEt.setSelection(preferences.getString("password", "").length());
            } else {
                cbRemember.setChecked(false);//默认不选中
            }

            // Masks the restored password; isHide starts as true to match this state.
            loginPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());

            //判断是否有手势登录
            SharedPreferences preferences = getSharedPreferences("info", MODE_PRIVATE);
            String gesturePw = (String) SPUtils.get(context, "gesturePw", "");
            // Gesture mode needs both the "shoushi" preference and the gesturePw value from
            // SPUtils to be non-empty; if either is empty, the password form stays visible.
            if (!preferences.getString("shoushi", "").equals("") && !gesturePw.equals("")) {
                // 手势登录
                loginLogLl.setVisibility(View.GONE);
                loginSsRl.setVisibility(View.VISIBLE);
                loginElv.setActionMode(1);
                loginElv.setShowError(true);
                // These listeners route panel events back into this activity, where onOpenLock
                // submits the restored username and password.
                loginElv.setOnLockPanelListener(this);
                loginElv.setOnUpdateMessageListener(this);
                loginElv.setOnFinishDrawPasswordListener(this);
            }

        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        //判断是否有指纹登录
        try {
            // FingerprintManager exists only from API 23 on, so older devices skip the fingerprint
            // path entirely.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    manager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
                    // When isFinger returns true, FingerprintActivity is launched, and its answer
                    // arrives in onActivityResult.
                    if (isFinger()) {
                        isFingerprint();
                    }
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void onOpenLock() {
        // Unlocking the gesture panel submits the username and password fields as initData
        // restored them; if remember-password was off, the password is empty and checkInput stops
        // with a toast.
        if (checkInput()) {
            newLogin();
        }
    }


    @Override
    public void onLockPanel() {

    }


    @Override
    public void onUpdateMessage(String message) {
        // Empty messages from the panel are ignored instead of showing a blank toast.
        if (!"".equals(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSetPassword(String password) {
    }


    @Override
    public void vibration(String s) {

    }



    /**
     * Returns false when the "zhiwen" preference is empty. It also returns false, after a toast,
     * when the device has no fingerprint hardware or no enrolled fingerprints. An exception from
     * the manager calls is only logged, and the method then returns true.
     */
    public boolean isFinger(){
        if(preferences.getString("zhiwen","").equals("")){
            return false;
        }else{
            try {
                if(!manager.isHardwareDetected()){
                    Toast.makeText(LoginActivity.this,"没有指纹识别模块",Toast.LENGTH_SHORT).show();
                    return false;
                }else if(!manager.hasEnrolledFingerprints()){
                    Toast.makeText(LoginActivity.this,"没有录入指纹",Toast.LENGTH_SHORT).show();
                    return false;
                }
            }catch (Exception ignored){
                ignored.printStackTrace();
            }
            return true;
        }
    }
    /**
     * 检查信息输入是否符合规则
     */
    private boolean checkInput() {
        // The username is checked before the password, so with both empty only the username prompt
        // shows.
        if (TextUtils.isEmpty(loginUsernameEt.getText().toString())) {
            ToastUtils.show(R.string.login_username_input);
            return false;
        }
        if (TextUtils.isEmpty(loginPwdEt.getText().toString())) {
            ToastUtils.show(R.string.login_pwd_input);
            return false;
        }
        return true;
    }

    /**
     * 登录
     */
    private void login() {
        // The posting dialog opened here is dismissed in both callbacks below.
        Utils.showPostingDialog(context);
        // Posts token, user and pwd; a parsed error of 0 calls saveAutoLogin(0), while any other
        // value shows the server's message.
        OkHttpUtils.post()
                .url("http://e.school.example/app.mh.php?act=login_stu")
                .addParams("token", Utils.getToken())
                .addParams("user", loginUsernameEt.getText().toString())
                .addParams("pwd", loginPwdEt.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        Utils.dismissPostingDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Utils.dismissPostingDialog();
                            KLog.json("登录返回------>", response);
                            Gson gson = new Gson();
                            login = gson.fromJson(response, Login.class);
                            if (login.getError() == 0) {
                                saveAutoLogin(login.getError());
                            } else {
                                ToastUtils.show((Object) login.getMessage());
                            }
                        } catch (Exception ignored) {
                            // Any exception while parsing or saving ends in this generic error
                            // toast.
                            Toast.makeText(context, "未知错误！", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void newLogin() {
        // The endpoint comes from ApiService; unlike login(), this sends no token and shows no
        // progress dialog.
        String paramUrl = ApiService.getParamUrl("login");
        KLog.d(paramUrl);
        OkHttpUtils.post()
                .url(paramUrl)
                .addParams("user", loginUsernameEt.getText().toString())
                .addParams("pwd", loginPwdEt.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        KLog.json("登录返回------>", response);
                        LoginModel model = GsonUtils.fromJson(response, LoginModel.class);
                        // A success and the weak-password error code both store the returned data
                        // and pass the server's error code on, so saveAutoLogin decides between
                        // opening the main screen and forcing a password change.
                        if (model.isSuccess()) {
                            info = model.getData();
                            saveAutoLogin(model.getError());
                        } else {
                            if (model.getError() == BaseResponse.ERROR_CODE_PASSWORD_WEEK) {
                                info = model.getData();
                                saveAutoLogin(model.getError());
                            } else {
                                // Any other failure only shows the server message and leaves the
                                // form as it is.
                                ToastUtils.show(model.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * 保存用户信息至自动登录
     */
    private void saveAutoLogin(int error) {
//                                用户名
        preferences.edit().putString("username", loginUsernameEt.getText().toString()).apply();
//                                用户ID
        preferences.edit().putString("id", info.getId()).apply();
//                                事务系统ID
        preferences.edit().putString("uid", info.getXtbgId()).apply();
//                                身份证号
        preferences.edit().putString("cid", info.getIdcard()).apply();
//                                归属院部ID
        preferences.edit().putString("depart", info.getDepart()).apply();
//                                姓名
        preferences.edit().putString("name", info.getRealname()).apply();
//                                学号
        preferences.edit().putString("user", info.getUsername()).apply();
//                                院部名称
        preferences.edit().putString("depart_name", info.getDepartName()).apply();
//                                角色
        preferences.edit().putInt("role", info.getUtype()).apply();
//                                密码
        preferences.edit().putString("password2", loginPwdEt.getText().toString()).apply();
        // Both "password2" and "password" receive the field's text; initData refills the form from
        // "password" only.
        preferences.edit().putString("password", loginPwdEt.getText().toString()).apply();
//                                手机号
        preferences.edit().putString("mobile", info.getLxfs().getMobile()).apply();
//                                I智学工号
        preferences.edit().putString("ipass_num", info.getIPassNum()).apply();
//                                借阅卡号
        preferences.edit().putString("lend_num", info.getLendNum()).apply();
//                                固话
        preferences.edit().putString("tel", info.getLxfs().getTel()).apply();
//                                邮箱
        preferences.edit().putString("email", info.getLxfs().getEmail()).apply();
        // The checkbox state stored here decides, on the next start, whether initData refills the
        // password.
        preferences.edit().putBoolean("checked", cbRemember.isChecked()).apply();
        // Clears the fullscreen mode set in onCreate before the next screen appears.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        // Error 0 opens MainActivity and closes this screen, and error 2 blocks with a
        // weak-password dialog. Any other value leaves the user here, with the account data
        // already stored.
        if (error == 0) {
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
            finish();
        }else if (error == 2) {
            // Stored as the string "true", not as a boolean.
            preferences.edit().putString("is_week_password","true").apply();
            // setCancelable(false) leaves the positive button as the only way out of this dialog.
            new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setTitle("密码过于简单")
                    .setMessage("请修改密码")
                    .setPositiveButton("立即修改", (dialog, which) -> {
                        ChangePasswordActivity.startNewActivity(LoginActivity.this,true,REQUEST_CODE_ON_CHANGE_PASSWORD_BACK);
                        finish();
                    })
                    .create()
                    .show();
        }

    }

    /**
     * Request code 4 is never compared in onActivityResult; the fingerprint result is recognised
     * by its bundle key instead.
     */
    private void isFingerprint(){
        try{
            Intent intent = new Intent();
            intent.setClass(LoginActivity.this,FingerprintActivity.class);
            startActivityForResult(intent,4);
        }catch (Exception ignored){
            ignored.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The field is cleared before the extras check, so this happens even when the returned
        // intent has no extras.
        if (requestCode == REQUEST_CODE_ON_CHANGE_PASSWORD_BACK) {
            // 清空当前的密码
            loginPwdEt.setText("");
        }
        try {
            // A null data intent throws here and is only logged by the catch below.
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            //判断是否有指纹登录
            if (bundle.containsKey("指纹验证")) {
                String flag = bundle.getString("指纹验证");
                if (flag.equals("指纹验证通过")) {
                    Toast.makeText(context,"指纹验证通过",Toast.LENGTH_SHORT).show();
                    if (checkInput()) {
                        newLogin();
                    }
                } else if (flag.equals("无效指纹")) {
                    Toast.makeText(context,"无效指纹不通过，请检查用户权限",Toast.LENGTH_SHORT).show();
                } else if ((flag.equals("无指纹验证功能"))) {
                    Toast.makeText(context,"指纹识别不可用，请确保设备已录入用户指纹并" +
                            "设置指纹解锁功能已打开",Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @OnClick({R.id.login_pwd_show_iv, R.id.login_forget_tv, R.id.login_btn,R.id.login_pwd_lg_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_pwd_show_iv://查看密码相关
                // Each branch switches the input type, then puts the cursor back at the end of the
                // text before swapping the icon and flipping isHide.
                if (isHide) {
                    loginPwdEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    loginPwdEt.setSelection(loginPwdEt.getText().length());
                    loginPwdShowIv.setImageResource(R.mipmap.ic_show);
                    isHide = !isHide;
                } else {
                    loginPwdEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    loginPwdEt.setSelection(loginPwdEt.getText().length());
                    loginPwdShowIv.setImageResource(R.mipmap.ic_conceal);
                    isHide = !isHide;
                }

                break;
            case R.id.login_forget_tv://忘记密码
                startActivity(new Intent(context, ForgetPasswordActivity.class));
                break;
            case R.id.login_btn://登录
                // The form is submitted only when Utils.isFastClick returns true.
                if (Utils.isFastClick()) {
                    if (checkInput()) {
                        newLogin();
                    }
                }
                break;
            case R.id.login_pwd_lg_tv:// 密码登录
                // Switches from the gesture panel back to the password form; nothing in this class
                // shows the panel again until initData runs in a new onCreate.
                loginLogLl.setVisibility(View.VISIBLE);
                loginSsRl.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 双击返回键退出应用程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A press more than 2000 ms after the last hint shows the hint and records the time, and a
        // second press within that window exits. Example: a press at 10000 ms with exitTime 0
        // shows the hint and sets exitTime to 10000; a press at 11500 ms comes 1500 ms later, so
        // the task moves back and the activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                moveTaskToBack(false);
                finish();
            }
            // Both branches consume the back key, so the default back handling never runs for it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
