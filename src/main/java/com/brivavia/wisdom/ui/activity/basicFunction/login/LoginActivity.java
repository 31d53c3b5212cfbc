/*
 * Login screen offering account-and-password and phone-and-SMS-code login on two pager tabs, plus
 * gesture-pattern and biometric panels that log in again with the saved username and password.
 * Values read from the "info" preferences at start decide which panel shows. Every login path runs
 * checkInput and then newLogin or newPhoneLogin, which post JSON to the SSO token endpoint. On
 * code "200", saveLoginInfo stores the session and profile, updates the saved-account list in the
 * "account" preferences, and opens MainActivity or a browser page depending on user type.
 * LoginViewModel holds the username, password, phone and code that the checks and requests read.
 */
package com.brivavia.wisdom.ui.activity.basicFunction.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.MainActivity;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseResponse;
import com.brivavia.wisdom.bean.info.AccountInfo;
import com.brivavia.wisdom.bean.info.LoginParamsInfo;
import com.brivavia.wisdom.bean.info.SSOLoginInfo;
import com.brivavia.wisdom.bean.kotlin.DeviceInfo;
import com.brivavia.wisdom.bean.model.DialogBuilderParams;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.basicFunction.browser.BrowserActivity;
import com.brivavia.wisdom.ui.adapter.FragmentAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentNavAdapter;
import com.brivavia.wisdom.ui.dialog.ShowNoticeActionButtonDialog;
import com.brivavia.wisdom.utils.AppShortCutUtil;
import com.brivavia.wisdom.utils.CryptoUtils;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GsonTypeAdapterFactory;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.UtilsVersionUpdate;
import com.brivavia.wisdom.utils.navigator.GradientFragmentAdapter;
import com.brivavia.wisdom.view.lock.ExpandLockView;
import com.brivavia.wisdom.view.lock.SPUtils;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executor;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Implements the ExpandLockView listener interfaces so the gesture panel's callbacks reach this
 * activity, and FragmentNavAdapter's pager-change listener so a tab selection can move the pager.
 */
public class LoginActivity extends AppCompatActivity implements ExpandLockView.OnFinishDrawPasswordListener, ExpandLockView.OnLockPanelListener, ExpandLockView.OnUpdateMessageListener, FragmentNavAdapter.OnPagerChangeListener {
    /**
     * Stays null until initData assigns it. The version check in onCreate runs after initData, so
     * it receives this activity rather than null.
     */
    private Context context;
    @BindView(R.id.base_mi)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.base_vg)
    ViewPager baseVg;
    private List<Fragment> fragments;
    private SharedPreferences preferences;
    /**
     * Read once in initData from SPUtils key "gesturePw". Together with SHOUSHI, read from the
     * "info" key "shoushi", it decides whether the gesture panel can be shown. Both must be
     * non-empty.
     */
    private String gesturePw;
    private String SHOUSHI;

    @BindView(R.id.login_elv)
    ExpandLockView loginElv;
    /**
     * Holds the saved-account list as JSON under key "account". accountInfo is the parsed copy
     * that setAccountInfo edits and writes back in full.
     */
    private SharedPreferences accountPreferences;
    private AccountInfo accountInfo;

    @BindView(R.id.clProgressLoading)
    ConstraintLayout clProgressLoading;
    @BindView(R.id.llBottomAction)
    LinearLayout llBottomAction;
    @BindView(R.id.login_log_ll)
    LinearLayout loginLogLl;//登录模块
    @BindView(R.id.rlSSLogin)
    RelativeLayout rlSSLogin;//手势解锁图案模块
    @BindView(R.id.rlBioLoginContent)
    RelativeLayout rlBioLoginContent;//生物识别模块

    private LoginViewModel viewModel;
    private String userName;

    private boolean moveBack = false;//为true时，返回键直接关闭本页面而不退出应用

    /**
     * Filled from JUtils in initData. When false, the login requests send "PrivacyPolicyNotAgreed"
     * instead of reading the network type.
     */
    private boolean ensurePrivacyPolicy = false;

    /**
     * Time of the last back press that showed the exit hint. Starting at 0 makes the first press
     * always show the hint, because the gap from 0 is far above 2000 ms.
     */
    private long exitTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Views must be bound before initData, which sets their visibility. The view model is
        // created before initData because initData fills its fields.
        ButterKnife.bind(this);
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        initData();
        initViews();
        new UtilsVersionUpdate(context, false, true);
    }


    private void initData() {
        try {
            fragments = new ArrayList<>();
            // The list order must match the tab titles built in initViews: index 0 is account
            // login and index 1 is phone login.
            fragments.add(AccountLoginFragment.getNewInstance());
            fragments.add(PhoneLoginFragment.getNewInstance());
            context = this;
            preferences = getSharedPreferences("info", MODE_PRIVATE);
            ensurePrivacyPolicy = JUtils.isEnsurePrivacyPolicy(context);
            // Inner try, so a failure while reading saved credentials still lets the panels and
            // lock view below be set up.
            try {
                userName = preferences.getString("username", "");
                viewModel.setUserName(preferences.getString("username", ""));
                viewModel.setPhone(preferences.getString("LOGIN_PHONE", ""));
                if (!EmptyUtil.isNullOrEmpty(userName)) {
                    llBottomAction.setVisibility(View.VISIBLE);
                } else {
                    llBottomAction.setVisibility(View.GONE);
                }
                // "checked" defaults to true, so the saved password is prefilled unless a later
                // login stored false. The same flag also gates the gesture and biometric panels.
                if (preferences.getBoolean("checked", true)) {
                    viewModel.setPassword(preferences.getString("password", ""));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            moveBack = getIntent().getBooleanExtra("action", false);
            gesturePw = (String) SPUtils.get(context, "gesturePw", "");
            SHOUSHI = preferences.getString("shoushi", "");
            // The gesture panel replaces the form only when "shoushi" and the gesture password are
            // both saved and "checked" is true.
            if (!EmptyUtil.isNullOrEmpty(SHOUSHI) && !SHOUSHI.equals("") && preferences.getBoolean("checked", true) && !gesturePw.equals("")) {
                loginLogLl.setVisibility(View.GONE);
                rlSSLogin.setVisibility(View.VISIBLE);
                llBottomAction.setVisibility(View.GONE);
            }
            // Runs after the gesture check. If both quick logins are configured, setBioLogin hides
            // the gesture panel, so the biometric panel wins.
            if (!EmptyUtil.isNullOrEmpty(preferences.getString("zhiwen", "")) && preferences.getBoolean("checked", true)) {
                setBioLogin();
            }
            loginElv.setActionMode(1);
            loginElv.setShowError(true);
            // These registrations route the lock view's open and message callbacks to onOpenLock
            // and onUpdateMessage.
            loginElv.setOnLockPanelListener(this);
            loginElv.setOnUpdateMessageListener(this);
            loginElv.setOnFinishDrawPasswordListener(this);
            accountPreferences = getSharedPreferences("account", MODE_PRIVATE);
            // The parse result may leave accountInfo null when nothing is saved. setAccountInfo
            // replaces a null value or one with a null list before using it.
            accountInfo = GsonUtils.fromJson(accountPreferences.getString("account", ""), AccountInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        FragmentAdapter fragmentAdapter = new FragmentAdapter<>(getSupportFragmentManager(), 1);
        fragmentAdapter.setFragments(fragments);
        baseVg.setAdapter(fragmentAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        GradientFragmentAdapter loginAdapter = new GradientFragmentAdapter(this);
        List<String> dataList = new ArrayList<>();
        dataList.add("账号登录");
        dataList.add("手机号登录");
        loginAdapter.setIsBoldSelect(true);
        loginAdapter.setTitleList(dataList);
        commonNavigator.setAdapter(loginAdapter);
        commonNavigator.setAdjustMode(true);
        mMagicIndicator.setNavigator(commonNavigator);
        // Binding ties indicator and pager together, so swipes and tab taps stay in sync.
        ViewPagerHelper.bind(mMagicIndicator, baseVg);

        // A login is requested through this LiveData. "password" takes the account path, and any
        // other non-empty value takes the phone path. Resetting it to null afterwards means a
        // later observer is not redelivered the old action and does not log in twice. The null
        // itself then reaches this observer and is skipped by the empty check.
        viewModel.getLoginAction().observe(this, item -> {
            if (!EmptyUtil.isNullOrEmpty(item)) {
                if ("password".equals(item)) {
                    if (checkInput(true))
                        newLogin();
                } else {
                    if (checkInput(false))
                        newPhoneLogin();
                }
                viewModel.getLoginAction().setValue(null);
            }
        });
    }

    @Override
    public void onLockPanel() {
    }

    /**
     * Called by the lock view when the pattern opens it. The drawn pattern is not sent: the login
     * uses the username and password already held in the view model.
     */
    @Override
    public void onOpenLock() {
        if (checkInput(true))
            newLogin();
    }

    @Override
    public void onSetPassword(String password) {
    }

    @Override
    public void onUpdateMessage(String message) {
        // Empty messages from the lock view are dropped rather than shown as blank toasts.
        if (!"".equals(message)) {
            Toast.makeText(LoginActivity.this, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void vibration(String tag) {

    }

    /**
     * Shows a prompt limited to strong biometrics, with a "use password" negative button and
     * explicit confirmation. Callbacks run on the main executor, so toasts and the login call
     * happen on the UI thread. On success no biometric data is sent: newLogin reuses the stored
     * credentials. Pressing the negative button ends the prompt through onAuthenticationError, so
     * its message is toasted.
     */
    private void checkBio() {
        Executor executor = ContextCompat.getMainExecutor(context);
        BiometricPrompt.AuthenticationCallback callback = new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                KLog.d("认证失败：" + errString);
                ToastUtils.show(errString);
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                KLog.d("认证失败");
                ToastUtils.show("认证失败");
            }

            @Override
            public void onAuthenticationSucceeded(@NonNull final BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                KLog.d("认证成功：" + result.getAuthenticationType());
                if (checkInput(true))
                    newLogin();
            }
        };
        final BiometricPrompt biometricPrompt = new BiometricPrompt(this, executor,
                callback);
        final BiometricPrompt.PromptInfo promptInfo =
                new BiometricPrompt.PromptInfo.Builder()
                        .setTitle("生物识别登录")
                        .setSubtitle("请验证已有生物特征")
                        .setNegativeButtonText("使用密码")
                        .setConfirmationRequired(true)

                        .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                        .build();
        biometricPrompt.authenticate(promptInfo);
    }


    /**
     * Checks only the fields of the chosen mode, in order, and stops at the first empty one with a
     * matching toast. For example, username "a" with an empty password shows login_pwd_input and
     * returns false; the phone fields are not examined.
     */
    private boolean checkInput(boolean isPwdLogin) {
        if (isPwdLogin) {
            if (TextUtils.isEmpty(viewModel.getUserName())) {
                ToastUtils.show(R.string.login_username_input2);
                return false;
            } else if (TextUtils.isEmpty(viewModel.getPassword())) {
                ToastUtils.show(R.string.login_pwd_input);
                return false;
            }
        } else {
            if (TextUtils.isEmpty(viewModel.getPhone())) {
                ToastUtils.show(R.string.phone_number_hint);
                return false;
            } else if (TextUtils.isEmpty(viewModel.getCode())) {
                ToastUtils.show(R.string.leave_apply_verify_code_hint);
                return false;
            }
        }
        return true;
    }

    private void newLogin() {
        String newUrl = ApiService.getSSOUrl("/m/sys/auth/v1/token");
        KLog.d(newUrl);

        LoginParamsInfo loginParamsInfo = new LoginParamsInfo();
        loginParamsInfo.setUsername(viewModel.getUserName());
        // The password goes out encrypted by CryptoUtils. grantType "1" marks this request as the
        // password login, and newPhoneLogin sends "2" to the same endpoint.
        loginParamsInfo.setPassword(CryptoUtils.getLoginAesEcbEncrypt(viewModel.getPassword()));
        loginParamsInfo.setGrantType("1");
        // The network field is "PrivacyPolicyNotAgreed" until the policy is accepted. After that
        // it is "WIFI" when Wi-Fi is enabled and "MobileData" otherwise. The first DeviceInfo
        // argument is always empty here.
        loginParamsInfo.setDeviceInfo(GsonUtils.toJson(new DeviceInfo("", DeviceUtils.getModel(), "Android", DeviceUtils.getSDKVersionName(), AppUtils.getAppVersionName(), ensurePrivacyPolicy ? (NetworkUtils.getWifiEnabled() ? "WIFI" : "MobileData") : "PrivacyPolicyNotAgreed")));
        final String params = GsonUtils.toJson(loginParamsInfo);

        // The dialog stays up until a callback below cancels it, or until saveLoginInfo cancels it
        // or leaves the screen.
        ToolUtils.showProgressDialog(context, "登录中...");
        OkHttpUtils.postString()
                .url(newUrl)
                .content(params)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build().connTimeOut(15000).readTimeOut(15000).writeTimeOut(15000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // The body is parsed into BaseResponse<SSOLoginInfo> with a Gson that
                            // carries the project's GsonTypeAdapterFactory. The code is compared
                            // as the string "200", and any other code shows the server's message.
                            final Gson tempGson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory()).create();
                            BaseResponse<SSOLoginInfo> loginInfo = tempGson.fromJson(response, new TypeToken<BaseResponse<SSOLoginInfo>>() {
                            }.getType());
                            if ("200".equals(loginInfo.getCode())) {
                                SSOLoginInfo sSOLoginInfo = loginInfo.getData();
                                saveLoginInfo(sSOLoginInfo);
                            } else {
                                ToolUtils.cancelProgressDialog();
                                ToastUtils.show(loginInfo.getMessage());
                            }
                        } catch (Exception e) {
                            ToolUtils.cancelProgressDialog();
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void newPhoneLogin() {
        String newUrl = ApiService.getSSOUrl("/m/sys/auth/v1/token");
        KLog.d(newUrl);

        LoginParamsInfo loginParamsInfo = new LoginParamsInfo();
        // The phone number and SMS code are sent as entered. The password fields stay unset.
        loginParamsInfo.setPhone(viewModel.getPhone());
        loginParamsInfo.setSmsCode(viewModel.getCode());
        loginParamsInfo.setGrantType("2");
        loginParamsInfo.setDeviceInfo(GsonUtils.toJson(new DeviceInfo("", DeviceUtils.getModel(), "Android", DeviceUtils.getSDKVersionName(), AppUtils.getAppVersionName(), ensurePrivacyPolicy ? (NetworkUtils.getWifiEnabled() ? "WIFI" : "MobileData") : "PrivacyPolicyNotAgreed")));
        final String params = GsonUtils.toJson(loginParamsInfo);

        ToolUtils.showProgressDialog(context, "登录中...");
        OkHttpUtils.postString()
                .url(newUrl)
                .content(params)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                        // Unlike the password path, a network error here also hides the inline
                        // loading overlay.
                        clProgressLoading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            final Gson tempGson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory()).create();
                            BaseResponse<SSOLoginInfo> loginInfo = tempGson.fromJson(response, new TypeToken<BaseResponse<SSOLoginInfo>>() {
                            }.getType());
                            if ("200".equals(loginInfo.getCode())) {
                                SSOLoginInfo sSOLoginInfo = loginInfo.getData();
                                saveLoginInfo(sSOLoginInfo);
                            } else {
                                ToolUtils.cancelProgressDialog();
                                ToastUtils.show(loginInfo.getMessage());
                            }
                        } catch (Exception e) {
                            ToolUtils.cancelProgressDialog();
                            ToastUtils.show(R.string.base_server);
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void saveLoginInfo(SSOLoginInfo loginInfo) {
        // Both the data and its loginUser must be present. Otherwise the only effect is closing
        // the dialog, and the user stays on this screen.
        if (!EmptyUtil.isNullOrEmpty(loginInfo) && !EmptyUtil.isNullOrEmpty(loginInfo.getLoginUser())) {
            // All view-model fields are stored whatever the login type, so a phone login also
            // writes the username and password currently held. The user id is written under both
            // "id" and "userid".
            preferences.edit()
                    .putString("username", viewModel.getUserName())
                    .putString("password", viewModel.getPassword())
                    .putString("LOGIN_PHONE", viewModel.getPhone())
                    .putString("LOGIN_CODE", viewModel.getCode())
                    .putString("id", loginInfo.getUserId())
                    .putString("userid", loginInfo.getUserId())
                    .putString("uid", "")
                    .putLong("LOGIN_EXPIRE_IN", ToolUtils.getLongParse(loginInfo.getExpireIn()))
                    .putLong("LOGIN_IN_TIMESTAMP", System.currentTimeMillis())
                    .putString("cid", loginInfo.getLoginUser().getIdNumber())
                    .putString("name", loginInfo.getLoginUser().getRealName())
                    .putString("user", loginInfo.getLoginUser().getUsername())
                    .putInt("role", !"1".equals(loginInfo.getLoginUser().getType()) ? 1 : 0)
                    .putString("role_value", "1".equals(loginInfo.getLoginUser().getType()) ? "100" : "3")
                    .putString("mobile", loginInfo.getLoginUser().getPhone())
                    .putString("tel", loginInfo.getLoginUser().getPhone())
                    .putString("email", loginInfo.getLoginUser().getEmail())
                    .putString("xh", "")
                    .putString("sfz", loginInfo.getLoginUser().getIdNumber())
                    .putBoolean("checked", viewModel.isChecked)
                    .putString("satoken", loginInfo.getToken())
                    .putString("academic_id", loginInfo.getLoginUser().getFacultyId())
                    .apply();

            setAccountInfo(loginInfo.getUserId(), viewModel.getUserName(), viewModel.getPassword(), loginInfo.getLoginUser().getRealName());

            ToastUtils.show("登录成功");
            AppShortCutUtil.setCount(0, context);
            // Type "1" opens MainActivity. Every other type opens BrowserActivity on a fixed
            // workbench page, with the token as a query parameter, the title hidden and the
            // double-check back option set. Both branches finish this screen.
            if ("1".equals(loginInfo.getLoginUser().getType())) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else {
                ToolUtils.cancelProgressDialog();
                Uri oaUrl = Uri.parse("https://llm.school.example/llm-app/workbench?token=" + loginInfo.getToken());
                Intent intent = new Intent(Intent.ACTION_VIEW, oaUrl, context, BrowserActivity.class);
                context.startActivity(intent.putExtra("isHideActivityTitle", true).putExtra("isDoubleCheckBack", true).putExtra("title", ""));
                finish();
            }
        } else {
            ToolUtils.cancelProgressDialog();
        }
    }

    /**
     * Finds a saved account whose user matches inputUserName or whose id matches id; the first
     * match wins. A new entry is appended with the current time as "yyyy-MM-dd HH:mm" and an empty
     * department. A match gets the new time and password and a cleared department, and its user
     * and name stay unchanged. For example, with saved {user "a", id "7"}, a login as "b" with id
     * "7" updates that entry, and it keeps user "a". The whole list is then rewritten as JSON. Any
     * exception skips the write.
     */
    private void setAccountInfo(String id, String inputUserName, String inputPwd, String name) {
        try {
            if (EmptyUtil.isNullOrEmpty(accountInfo)) {
                accountInfo = new AccountInfo();
            } else {
                // A parsed object without a list is replaced, so the loop below always has a list
                // to search.
                if (accountInfo.getAccountList() == null) {
                    accountInfo = new AccountInfo();
                }
            }
            //查找已保存的同名或同ID账号
            int index = -1;
            for (int i = 0; i < accountInfo.getAccountList().size(); i++) {
                AccountInfo.Account account = accountInfo.getAccountList().get(i);
                if (inputUserName.equals(account.getUser()) || id.equals(account.getId())) {
                    index = i;
                    break;
                }
            }
            if (index < 0) {
                accountInfo.getAccountList().add(new AccountInfo.Account(id, inputUserName, inputPwd, name, TimeUtils.getTimeForLong(new Date().getTime(), "yyyy-MM-dd HH:mm"), ""));
                accountPreferences.edit()
                        .putString("account", GsonUtils.toJson(accountInfo))
                        .apply();
            } else {
                accountInfo.getAccountList().get(index).setLastTime(TimeUtils.getTimeForLong(new Date().getTime(), "yyyy-MM-dd HH:mm"));
                accountInfo.getAccountList().get(index).setPwd(inputPwd);
                accountInfo.getAccountList().get(index).setDepartName("");
                accountPreferences.edit()
                        .putString("account", GsonUtils.toJson(accountInfo))
                        .apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPagerChange(int position) {
        // Keeps the pager on the page the navigator reports as selected.
        baseVg.setCurrentItem(position);
    }

    /**
     * 隐藏手势图案解锁，显示生物识别登录模块
     */
    private void setBioLogin() {
        rlBioLoginContent.setVisibility(View.VISIBLE);
        loginLogLl.setVisibility(View.GONE);
        rlSSLogin.setVisibility(View.GONE);
        llBottomAction.setVisibility(View.GONE);
    }

    @OnClick({R.id.login_pwd_lg_tv, R.id.tvLoginTitle, R.id.llBioLogin, R.id.llGesLogin, R.id.tvOther, R.id.tvCheckBio})
    public void onClick(View view) {
        // Switches between the form, gesture and biometric panels and starts the biometric prompt.
        switch (view.getId()) {
            //显示登录页面
            case R.id.login_pwd_lg_tv:
            case R.id.tvOther: {
                loginLogLl.setVisibility(View.VISIBLE);
                rlSSLogin.setVisibility(View.GONE);
                rlBioLoginContent.setVisibility(View.GONE);
                // userName was read once in initData, so the bottom actions reflect the account
                // saved at launch, not one typed since.
                if (!EmptyUtil.isNullOrEmpty(userName)) {
                    llBottomAction.setVisibility(View.VISIBLE);
                } else {
                    llBottomAction.setVisibility(View.GONE);
                }
                break;
            }
            //生物识别登录
            case R.id.tvCheckBio: {
                // checkBio runs only when ToolUtils.isFastClickAction returns true for this call.
                if (ToolUtils.isFastClickAction(1292)) {
                    checkBio();
                }
                break;
            }
            //显示生物识别解锁模块
            case R.id.llBioLogin: {
                // Only a saved "zhiwen" value is checked here. Unlike initData, "checked" is not
                // consulted. Without it, a notice explains how to enable the feature, and its
                // click listener does nothing.
                if (!EmptyUtil.isNullOrEmpty(preferences.getString("zhiwen", ""))) {
                    setBioLogin();
                } else {
                    ShowNoticeActionButtonDialog noticeSetDialog = ShowNoticeActionButtonDialog.getNewIntent(new DialogBuilderParams()
                            .setDialogTitle("提示")
                            .setShowContentDescription(true)
                            .setDialogContentDescription("您尚未开启指纹/人脸快捷登录！请使用其他方式完成登录后，依次点击“我的”-“设置”-“登录方式”，开启指纹/人脸登录。")
                            .setDialogContentAlign("left")
                            .setFirstActionColor(R.color.dialog_main_color)
                            .setFirstActionTitle(getString(R.string.dialog_negative))
                            .setSecondActionColor(R.color.white)
                            .setSecondActionTitle(getString(R.string.dialog_positive)), new RecyclerViewHolder.OnItemClickListener<String>() {
                        @Override
                        public void onItemClick(View itemView, String item, int position) {

                        }
                    });
                    noticeSetDialog.show(this.getSupportFragmentManager(), "");
                }
                break;
            }
            //显示手势解锁模块
            case R.id.llGesLogin: {
                // Both values come from initData, so a gesture set up after this screen opened is
                // not seen. The return leaves the current panel unchanged.
                if (EmptyUtil.isNullOrEmpty(gesturePw) || EmptyUtil.isNullOrEmpty(SHOUSHI)) {
                    ShowNoticeActionButtonDialog noticeSetDialog = ShowNoticeActionButtonDialog.getNewIntent(new DialogBuilderParams()
                            .setDialogTitle("提示")
                            .setShowContentDescription(true)
                            .setDialogContentDescription("您尚未开启手势快捷登录！请使用其他方式完成登录后，依次点击“我的”-“设置”-“登录方式”，开启手势登录。")
                            .setDialogContentAlign("left")
                            .setFirstActionColor(R.color.dialog_main_color)
                            .setFirstActionTitle(getString(R.string.dialog_negative))
                            .setSecondActionColor(R.color.white)
                            .setSecondActionTitle(getString(R.string.dialog_positive)), new RecyclerViewHolder.OnItemClickListener<String>() {
                        @Override
                        public void onItemClick(View itemView, String item, int position) {

                        }
                    });
                    noticeSetDialog.show(this.getSupportFragmentManager(), "");
                    return;
                }
                loginLogLl.setVisibility(View.GONE);
                rlSSLogin.setVisibility(View.VISIBLE);
                rlBioLoginContent.setVisibility(View.GONE);
                llBottomAction.setVisibility(View.GONE);
                break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Without moveBack, two back presses within 2000 ms exit. For example, with exitTime 0, a
        // press at 10000 ms shows the hint and sets exitTime to 10000. A press at 11500 ms is 1500
        // ms later, so the task moves back and the app exits. Both presses are consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!moveBack) {
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    ToastUtils.show(R.string.press_again_to_exit);
                    exitTime = System.currentTimeMillis();
                } else {
                    moveTaskToBack(false);
                    AppUtils.exitApp();
                }
                return true;
            } else {
                // With moveBack set, only this screen closes. The event then falls through to the
                // default handling below.
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
