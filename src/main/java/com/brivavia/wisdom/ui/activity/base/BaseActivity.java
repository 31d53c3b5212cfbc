/*
 * Base activity that wraps its base context through ViewPump and keeps itself as mContext between
 * onCreate and onDestroy. It offers helpers for a notice dialog, for reading the stored
 * privacy-policy consent and for showing a privacy-policy dialog. Subclasses hook in by overriding
 * ensurePrivacyPolicy, which gets the privacy dialog's choice, and selectImageBack or
 * cancelSelectImage, which get the outcome of media picking started through requestLauncherACR.
 * mContext is null before onCreate and after onDestroy, so getEnsurePrivacyPolicy only works in
 * between.
 */
package com.brivavia.wisdom.ui.activity.base;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.DialogBuilderParams;
import com.brivavia.wisdom.ui.activity.student.leave.dialog.LeaveNoticeDialog;
import com.brivavia.wisdom.ui.dialog.UserAgreementAndPrivacyPolicyDialog;
import com.brivavia.wisdom.utils.ToolUtils;
import com.priromex.common.entity.LocalMedia;
import com.priromex.multimedia.settings.MultiMediaSetting;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

/**
 * 基类
 */
public class BaseActivity extends AppCompatActivity {

    //隐私权政策对象
    private UserAgreementAndPrivacyPolicyDialog privacyPolicyDialog;
    /**
     * The same object as this, set in onCreate and cleared in onDestroy.
     */
    protected Context mContext;

    /**
     * registerForActivityResult has to be called before the activity is started, and a field
     * initializer meets that. A result that is not RESULT_OK, or that gives no file, goes to
     * cancelSelectImage. The camera answers without data; obtainLocalMediaResult gives its file.
     */
    protected final ActivityResultLauncher<Intent> requestLauncherACR = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() != RESULT_OK) {
                    cancelSelectImage();
                    return;
                }
                List<LocalMedia> selectAll = MultiMediaSetting.obtainLocalMediaResult(result.getData());
                if (selectAll.isEmpty()) {
                    cancelSelectImage();
                    return;
                }
                selectImageBack(selectAll);
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate and before any layout inflation, so wrapping here
        // lets ViewPump see every view this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * 消息提示Dialog
     *
     * @param title      标题
     * @param content    说明
     * @param cancelable cancelable
     * @param countdown  countdown
     */
    protected void showCustomDialog(String title, String content, boolean cancelable, int countdown) {
        // The dialog is shown only when ToolUtils.isFastClickAction(98100) returns true; a call
        // for which it returns false shows nothing.
        if (ToolUtils.isFastClickAction(98100)) {
            DialogBuilderParams params = new DialogBuilderParams()
                    .setShowDialogTitle(true)
                    .setDialogTitle(title)
                    .setShowContentDescription(true)
                    .setDialogContentDescription(content)
                    .setDialogContentAlign("left")
                    .setCancelable(cancelable)
                    .setCountdown(countdown)
                    .setFirstActionColor(R.color.dialog_main_color)
                    .setFirstActionTitle(getString(R.string.dialog_positive));
            LeaveNoticeDialog.getNewIntent(params).show(getSupportFragmentManager(), "RegisterMultiAuditDialog");
        }
    }

    /**
     * 自定义sp是否已经同意隐私政策
     */
    protected boolean getEnsurePrivacyPolicy() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("info", MODE_PRIVATE);
        // Consent counts only when the "info" preferences hold exactly "1" under PRIVACY_POLICY; a
        // missing key reads as "" and returns false, as does any other value.
        return "1".equals(sharedPreferences.getString("PRIVACY_POLICY", ""));
    }

    /**
     * 显示隐私政策与用户协议
     */
    protected void showPrivacy() {
        // A new dialog is built only when none exists, or when the previous one is neither added
        // nor visible, so a call while the dialog is up does nothing.
        if (privacyPolicyDialog == null || !(privacyPolicyDialog.isAdded() || privacyPolicyDialog.isVisible())) {
            if (ToolUtils.isFastClickAction(1999)) {
                // Only the which argument is passed on to ensurePrivacyPolicy; the dialog and type
                // arguments are dropped.
                privacyPolicyDialog = UserAgreementAndPrivacyPolicyDialog.getNewIntent((dialog, which, type) -> {
                    ensurePrivacyPolicy(which);
                });
                privacyPolicyDialog.show(getSupportFragmentManager(), "privacy_policy");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed only if it is visible, but the reference is dropped in every
        // case.
        if (privacyPolicyDialog != null && privacyPolicyDialog.isVisible()) {
            privacyPolicyDialog.dismiss();
        }
        this.privacyPolicyDialog = null;
        mContext = null;
    }

    /**
     * 隐私政策对话框的回调，见{@link #showPrivacy()}
     */
    protected void ensurePrivacyPolicy(String type) {
    }

    /**
     * Empty by default; requestLauncherACR calls it with a non-empty list of picked media.
     */
    protected void selectImageBack(List<LocalMedia> selectAll) {
    }

    protected void cancelSelectImage() {
    }

}
