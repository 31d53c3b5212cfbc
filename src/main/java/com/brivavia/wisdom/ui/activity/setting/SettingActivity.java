/*
 * Settings screen that loads login and account state from two SharedPreferences files when it is
 * created, then sends every row tap through one click handler. Each tap opens another screen,
 * shows a confirm dialog or writes a preference. The "info" file holds role, username, token and
 * the login-mode flags. The "account" file holds a JSON account list and a "first" flag that
 * controls the switch-account notice. Logout clears the token, removes the current user from the
 * stored list and relaunches the app. onResume rebuilds the login-mode label, so it is current
 * after returning from the lock or password screens.
 */
package com.brivavia.wisdom.ui.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.GsonUtils;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.MainActivity;
import com.brivavia.wisdom.OldMainActivity;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.AccountInfo;
import com.brivavia.wisdom.bean.model.DialogBuilderParams;
import com.brivavia.wisdom.cons.Const;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.basicFunction.browser.BrowserActivity;
import com.brivavia.wisdom.ui.activity.basicFunction.browser.WebActivity;
import com.brivavia.wisdom.ui.activity.basicFunction.login.ChangePasswordResetActivity;
import com.brivavia.wisdom.ui.activity.basicFunction.login.LoginActivity;
import com.brivavia.wisdom.ui.activity.basicFunction.login.LoginTypeSelectActivity;
import com.brivavia.wisdom.ui.activity.h5.PersonInfoShowActivity;
import com.brivavia.wisdom.ui.activity.hfxsc.LegalityReviewActivity;
import com.brivavia.wisdom.ui.activity.meeting.MeetingBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.second.WzDetail;
import com.brivavia.wisdom.ui.activity.student.leave.LeaveReportBackActivity;
import com.brivavia.wisdom.ui.activity.student.leaveSchool.LeaveSchoolArriveActivity;
import com.brivavia.wisdom.ui.activity.student.punishment.PunishmentBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.work.StudentSystemTaskActivity;
import com.brivavia.wisdom.ui.dialog.ShowServiceNoticeDialog;
import com.brivavia.wisdom.utils.DataCleanManager;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.NotificationUtils;
import com.brivavia.wisdom.utils.SettingSPUtils;
import com.brivavia.wisdom.utils.StartActUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.UtilsVersionUpdate;
import com.brivavia.wisdom.view.lock.LockActivity;
import com.brivavia.wisdom.view.lock.SPUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;
import com.xuexiang.xutil.app.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.sw_mima)
    TextView swMima;
    /**
     * Assigned to this in initData; dialogs, intents and click handlers all use it, so it is null
     * until initData has run.
     */
    private Context context;
    /**
     * Fingerprint system service fetched in initData and queried by isFinger.
     */
    private FingerprintManager manager;
    @BindView(R.id.llEditUserInfo)
    LinearLayout llEditUserInfo;
    @BindView(R.id.Re_mm)
    LinearLayout llRe;
    @BindView(R.id.llSwitchAccount)
    LinearLayout llSwitchAccount;
    @BindView(R.id.llSystemSetting)
    LinearLayout llSystemSetting;
    private SharedPreferences preferences;
    @BindView(R.id.setting_typeface_sb)
    SwitchButton settingTypefaceSb;
    @BindView(R.id.tvFont)
    TextView tvFont;
    /**
     * Read from the "info" preference "role" with a default of 1; a value of 3 hides the
     * password-change row in initEvents.
     */
    private int role;

    /**
     * Becomes false only when the fingerprint service lookup throws; otherwise true.
     */
    private boolean isZw;
    private String mIdCard;
    /**
     * Username stored at creation time; on logout, checkAccountList looks for the account whose
     * user equals it.
     */
    private String nowAccountUser;
    private String _token;

    private SharedPreferences accountPreferences;

    private AccountInfo accountInfo;

    /**
     * Mirrors the "first" flag in account preferences, which defaults to true; both are set false
     * once the notice dialog is confirmed, so the notice appears only until then.
     */
    private boolean showAccountNotice = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Views must be bound before initData writes to them, and initData must run before
        // initEvents because initEvents reads role.
        ButterKnife.bind(this);
        initData();
        initEvents();
    }

    private void initEvents() {
        // The switch has already changed its checked state by the time this runs; the dialog then
        // either keeps that state or flips it back.
        settingTypefaceSb.setOnClickListener(view -> {
            // When ToolUtils.isFastClick returns false the tap is ignored and no dialog is shown.
            if (!ToolUtils.isFastClick()) {
                return;
            }
            new MaterialDialog.Builder(mContext)
                    .title("切换字体")
                    .content("切换字体需重启App后生效, 点击“重启”应用将自动重启！")
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .positiveText("重启")
                    .negativeText(R.string.dialog_negative)
                    .onPositive((dialog, which) -> {
                        // Saves the switch's current state before calling the reboot, because the
                        // font choice only takes effect when the app starts again.
                        SettingSPUtils.getInstance().setIsUseCustomFont(settingTypefaceSb.isChecked());
                        AppUtils.rebootApp(500);
                    })
                    .onNegative((dialog, which) -> settingTypefaceSb.setChecked(!settingTypefaceSb.isChecked()))
                    .build().show();
        });
        // Depends on role having been loaded by initData; role 3 cannot reach the password-change
        // screen from here.
        if (3 == role) {
            llRe.setVisibility(View.GONE);
        }
    }


    private void initData() {
        SettingSPUtils instance = SettingSPUtils.getInstance();
        boolean useCustomFont = instance.isUseCustomFont();
        settingTypefaceSb.setChecked(useCustomFont);
        context = this;
        // Cached for later use by onViewClicked, checkAccountList and onResume, which read and
        // write this same "info" file.
        preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        headerTitle.setText("设置");
        role = preferences.getInt("role", 1);
        nowAccountUser = preferences.getString("username", "");
        mIdCard = preferences.getString("sfz", "");
        _token = preferences.getString("satoken", "");
        SettingSPUtils instance1 = SettingSPUtils.getInstance();
        boolean useCustomFont1 = instance1.isUseCustomFont();
        settingTypefaceSb.setChecked(useCustomFont1);
        // The font label follows the stored preference, not the switch's layout default.
        if (useCustomFont1) {
            tvFont.setText("华文行楷");
        } else {
            tvFont.setText("默认字体");
        }
        try {
            // Success here sets isZw true; any exception is logged and leaves isZw false.
            manager = (FingerprintManager) getSystemService(FINGERPRINT_SERVICE);
            isZw = true;
        } catch (Exception e) {
            e.printStackTrace();
            isZw = false;
        }
        // The two checks run in order, so when both flags are non-empty the "shoushi" label
        // overwrites the "zhiwen" one; onResume uses the same precedence.
        if (!preferences.getString("zhiwen", "").equals("")) {
            swMima.setText("指纹登录");
        }
        if (!preferences.getString("shoushi", "").equals("")) {
            swMima.setText("手势登录");
        }

        accountPreferences = getSharedPreferences("account", Context.MODE_PRIVATE);
        String accountStr = accountPreferences.getString("account", "");
        // Defaults to true when the key is missing, so a fresh install shows the switch-account
        // notice on the first switch attempt.
        showAccountNotice = accountPreferences.getBoolean("first", true);
        // This parsed copy may be stale later, so checkAccountList parses the stored JSON again
        // itself.
        accountInfo = GsonUtils.fromJson(accountStr, AccountInfo.class);


        // If JUtils.getIsTeacher throws, the exception is logged and both rows keep their layout
        // visibility.
        try {
            // Only teachers see the switch-account row; the system-setting row is hidden for every
            // role.
            if (JUtils.getIsTeacher(context)) {
                llSwitchAccount.setVisibility(View.VISIBLE);
            } else {
                llSwitchAccount.setVisibility(View.GONE);
            }
            llSystemSetting.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Returns false with a toast when there is no fingerprint hardware, and false with a dialog
     * that can open system settings when no fingerprint is enrolled. In all other cases it returns
     * true, including when a manager call throws, because the catch block only logs the exception
     * and falls through.
     */
    public boolean isFinger() {
        try {
            if (!manager.isHardwareDetected()) {
                ToastUtils.show(R.string.login_no_fingerprints_device);
                return false;
            }
            if (!manager.hasEnrolledFingerprints()) {
                new MaterialDialog.Builder(this).title(R.string.login_no_fingerprints)
                        .content("录入指纹，即可开启指纹登录模式").cancelable(true)
                        .canceledOnTouchOutside(false).positiveText(R.string.settings)
                        .negativeText(R.string.dialog_negative)
                        .onPositive((dialog, which) -> startActivity(new Intent(Settings.ACTION_SETTINGS)))
                        .build().show();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }


    /**
     * Each annotated view id is dispatched through the switch below; ids with no matching case
     * reach default and do nothing.
     */
    @OnClick({R.id.llSwitchAccount, R.id.header_back, R.id.setting_exit, R.id.Re_check, R.id.Re_clear, R.id.lin_dlfs, R.id.Re_mm, R.id.llUserAgreement, R.id.llPrivacyPolicy, R.id.llGuide, R.id.llEditUserInfo, R.id.Re_sssz, R.id.llAccountCanecel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.Re_check:
                if (!ToolUtils.isFastClick()) {
                    break;
                }
                // Creating the updater with true starts the version check; the instance is not
                // kept.
                new UtilsVersionUpdate(context, true);
                break;
            case R.id.Re_clear:
                try {
                    // Measures and formats the size of the Const.BASE_FILE_PATH folder under the
                    // app's files directory; if measuring throws, no dialog is shown.
                    String cacheSizeStr = "缓存大小（" + DataCleanManager.getFormatSize(DataCleanManager.getFolderSize(new File(context.getFilesDir(), Const.BASE_FILE_PATH))) + ")";
                    ShowServiceNoticeDialog.getNewIntent(new DialogBuilderParams()
                                    .setDialogTitle("您确定要清除缓存吗？")
                                    .setShowContentDescription(true)
                                    .setDialogContentDescription(cacheSizeStr)
                                    .setDialogContentAlign("left")
                                    .setFirstActionColor(R.color.dialog_main_color)
                                    .setFirstActionTitle(getString(R.string.dialog_negative))
                                    .setSecondActionColor(R.color.white)
                                    .setSecondActionTitle(getString(R.string.dialog_positive)),
                            new RecyclerViewHolder.OnItemClickListener<String>() {
                                @Override
                                public void onItemClick(View itemView, String item, int position) {
                                    // Deletes the same folder that was measured for the size shown
                                    // in the dialog.
                                    DataCleanManager.deleteFolderFile(new File(SettingActivity.this.context.getFilesDir(), Const.BASE_FILE_PATH).getPath(), true);
                                }
                            }).show(getSupportFragmentManager(), "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.lin_dlfs:
                if (!ToolUtils.isFastClickAction(54100)) {
                    break;
                }
                context.startActivity(new Intent(context, LoginTypeSelectActivity.class));
                break;
            case R.id.Re_mm:
                if (!ToolUtils.isFastClick()) {
                    break;
                }
                startActivity(new Intent(context, ChangePasswordResetActivity.class));
                break;
            case R.id.llGuide:
                // apply updates the in-memory preferences at once, so MainActivity sees
                // "IS_SHOW_MAIN_GUIDE" as "1" even before the disk write finishes.
                preferences.edit().putString("IS_SHOW_MAIN_GUIDE", "1").apply();
                startActivity(new Intent(context, MainActivity.class));
                // This screen finishes after opening MainActivity, so back navigation from there
                // does not return here.
                finish();
                break;
            case R.id.llUserAgreement:
                mContext.startActivity(new Intent(mContext, WebActivity.class).putExtra("tag", "用户协议").putExtra("url", "file:///android_asset/UserAgreement.html"));
                break;
            case R.id.llPrivacyPolicy:
                mContext.startActivity(new Intent(mContext, WebActivity.class).putExtra("tag", "隐私政策").putExtra("url", "file:///android_asset/PrivacyPolicy.html"));
                break;
            case R.id.llEditUserInfo:
                if (!ToolUtils.isFastClick()) {
                    break;
                }
                if (JUtils.getIsTeacher(context)) {
                    context.startActivity(new Intent(context, PersonInfoShowActivity.class));
                } else {
                    context.startActivity(new Intent(context, PersonInfoShowActivity.class));
                }
                break;
            case R.id.Re_sssz:
                // The "gesturePw" value is read through the lock package's SPUtils, not the "info"
                // file. An empty value opens LockActivity with tag "sz" after a toast; otherwise
                // it opens with tag "cz".
                if (((String) SPUtils.get(context, "gesturePw", "")).equals("")) {
                    ToastUtils.show("请设置手势密码");
                    startActivity(new Intent(context, LockActivity.class).putExtra("tag", "sz"));
                } else {
                    startActivity(new Intent(context, LockActivity.class).putExtra("tag", "cz"));
                }
                break;
            case R.id.llSwitchAccount:
                // Uses the isFastClick2 throttle rather than isFastClick.
                if (!ToolUtils.isFastClick2()) {
                    break;
                }
                // Reads the account JSON at tap time rather than using the copy from onCreate.
                // There are three outcomes: with no saved accounts it offers login; on the first
                // visit it shows the notice, which then opens the switch screen; otherwise it
                // opens the switch screen directly.
                String accountStr = accountPreferences.getString("account", "");
                if (TextUtils.isEmpty(accountStr)) {
                    toLogin();
                    break;
                }
                if (showAccountNotice) {
                    showAccountNotice();
                    break;
                }

                startActivity(new Intent(context, SwitchAccountActivity.class));
                break;
            case R.id.setting_exit:
                new MaterialDialog.Builder(context)
                        .title("您确定要退出登录吗？")
                        .cancelable(false)
                        .canceledOnTouchOutside(false)
                        .positiveText(R.string.dialog_positive)
                        .negativeText(R.string.dialog_negative)
                        .onPositive((dialog, which) -> {
                            // commit writes synchronously, so the cleared token and the zeroed
                            // expiry and timestamp are on disk before the app relaunches.
                            preferences.edit().putString("satoken", "").putLong("LOGIN_EXPIRE_IN", 0L).putLong("LOGIN_IN_TIMESTAMP", 0L).commit();
                            // Removes the logged-out user from the saved account list so it is no
                            // longer offered for switching.
                            checkAccountList();
                            startActivity(new Intent(this, LoginActivity.class));
                            com.blankj.utilcode.util.AppUtils.relaunchApp();
                        })
                        .build().show();
                break;
            default:
                break;
        }
    }

    /**
     * Parses the stored account JSON and returns early if the result or its list is null or empty.
     * It then finds the first account whose user equals nowAccountUser, removes only that entry
     * and writes the list back. For example, users [a, b, c] with nowAccountUser "b" gives index 1
     * and saves [a, c]. With no match, the index stays -1 and the unchanged list is still
     * rewritten.
     */
    private void checkAccountList() {
        accountInfo = GsonUtils.fromJson(accountPreferences.getString("account", ""), AccountInfo.class);
        if (EmptyUtil.isNullOrEmpty(accountInfo) || EmptyUtil.isNullOrEmpty(accountInfo.getAccountList())) {
            return;
        }
        int index = -1;
        for (int i = 0; i < accountInfo.getAccountList().size(); i++) {
            AccountInfo.Account account = accountInfo.getAccountList().get(i);
            if (account.getUser().equals(nowAccountUser)) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            accountInfo.getAccountList().remove(index);
        }

        accountPreferences.edit().putString("account", GsonUtils.toJson(accountInfo)).apply();
    }

    private void showAccountNotice() {
        // The dialog has only a negative button, which uses the positive-text label. Pressing it
        // clears the flag in memory and in preferences, then opens the switch screen; dismissing
        // the dialog any other way leaves the flag set.
        new MaterialDialog.Builder(this).canceledOnTouchOutside(false).title(R.string.switch_account_hint_title).content(R.string.switch_account_hint_content).negativeText(R.string.dialog_positive).onNegative((dialog, which) -> {
            showAccountNotice = false;
            accountPreferences.edit().putBoolean("first", false).apply();
            startActivity(new Intent(context, SwitchAccountActivity.class));
        }).build().show();
    }

    private void toLogin() {
        // Shown when no accounts are saved; confirming opens LoginActivity and leaves this screen
        // on the back stack.
        new MaterialDialog.Builder(context).canceledOnTouchOutside(false).title(R.string.dialog_first_account_title).content(R.string.dialog_first_account_count).positiveText(R.string.dialog_positive).negativeText(R.string.dialog_negative).onPositive((dialog, which) -> startActivity(new Intent(context, LoginActivity.class))).build().show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputed on every resume from the current preferences. The "shoushi" flag takes
        // precedence over "zhiwen", and when both are empty the label resets to the password text,
        // a case initData does not cover.
        if (!EmptyUtil.isNullOrEmpty(preferences.getString("zhiwen", ""))) {
            swMima.setText("指纹登录");
        }
        if (!EmptyUtil.isNullOrEmpty(preferences.getString("shoushi", ""))) {
            swMima.setText("手势登录");
        }
        if (EmptyUtil.isNullOrEmpty(preferences.getString("shoushi", "")) && EmptyUtil.isNullOrEmpty(preferences.getString("zhiwen", ""))) {
            swMima.setText("密码登录");
        }
    }


    /**
     * Builds a labelled list of modules; the position passed to the callback is the index of the
     * label in the order it was added below.
     */
    private void showFunctionDialog() {

        List<String> items = new ArrayList<>();
        items.add("会议管理");
        items.add("学生待办");
        items.add("学生违纪 - 教师");
        items.add("学生违纪");
        items.add("学生违纪 - 学生会");
        items.add("学籍打印");
        items.add("合法性审查");
        items.add("测试网页");
        items.add("旧主页");
        items.add("清空Token");
        items.add("推送id");
        new MaterialDialog.Builder(context).title("选择功能模块")
                .items(items)
                .itemsCallbackSingleChoice(-1, (dialog, itemView, position, text) -> {
                    switch (position) {
                        case 0:
                            context.startActivity(new Intent(context, MeetingBaseFunctionActivity.class)
                                    .putExtra("title", "会议管理")
                                    .putExtra("type", "INTENT_VALUE_MEETING_FUNCTION"));
                            break;
                        case 1:
                            context.startActivity(new Intent(context, StudentSystemTaskActivity.class));
                            break;
                        case 2:
                            context.startActivity(new Intent(context, PunishmentBaseFunctionActivity.class)
                                    .putExtra("title", "违纪管理")
                                    .putExtra("type", "INTENT_VALUE_LEADER_ROLE"));
                            break;
                        case 3:
                            context.startActivity(new Intent(context, PunishmentBaseFunctionActivity.class)
                                    .putExtra("title", "违纪处分")
                                    .putExtra("type", "INTENT_VALUE_STUDENT_ROLE"));
                            break;
                        case 4:
                            context.startActivity(new Intent(context, PunishmentBaseFunctionActivity.class)
                                    .putExtra("title", "违纪处分 - 学生会")
                                    .putExtra("type", "INTENT_VALUE_STUDENT_UNION_ROLE"));
                            break;
                        case 5:
                            // Opens the target through StartActUtils using the identifier "945"
                            // instead of a direct intent.
                            StartActUtils.startActivityUtil(context, "945");
                            break;
                        case 6:
                            context.startActivity(new Intent(context, LegalityReviewActivity.class));
                            break;
                        case 7:
                            context.startActivity(new Intent(context, BrowserActivity.class).putExtra("isShowDevNavigation", true));
                            break;
                        case 8:
                            context.startActivity(new Intent(context, OldMainActivity.class));
                            break;
                        case 9:
                            startActivity(new Intent(context, WzDetail.class).putExtra("url", "").putExtra("id", ""));
                            break;
                        case 10:
                            // Opens the notification settings only when notifications are
                            // disabled, then shows the JPush registration ID in a toast either
                            // way.
                            if (!NotificationUtils.areNotificationsEnabled(context)) {
                                NotificationUtils.openNotificationSettings(context);
                            }
                            ToastUtils.show(JPushInterface.getRegistrationID(context.getApplicationContext()));
                            break;
                        case 11:
                            context.startActivity(new Intent(context, LeaveReportBackActivity.class));
                            break;
                        case 12:
                            context.startActivity(new Intent(context, LeaveSchoolArriveActivity.class));
                            break;
                        default:
                            break;
                    }
                    return false;
                }).build().show();
    }

}
