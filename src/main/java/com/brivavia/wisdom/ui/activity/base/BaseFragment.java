package com.brivavia.wisdom.ui.activity.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brivavia.wisdom.ui.dialog.UserAgreementAndPrivacyPolicyDialog;
import com.brivavia.wisdom.utils.ToolUtils;

/**
 * Base fragment that keeps the host context from onCreate to onDestroy and manages the
 * privacy-policy dialog. showPrivacy opens the agreement dialog and sends a confirmation to the
 * ensurePrivacyPolicy hook; getEnsurePrivacyPolicy reports whether agreement is stored in the
 * "info" preferences.
 */
public class BaseFragment extends Fragment {
    protected Context mContext;
    private UserAgreementAndPrivacyPolicyDialog privacyPolicyDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = requireContext();
    }

    // 展示隐私政策提示框
    protected void showPrivacy() {
        // The dialog is rebuilt only when none exists or the previous one is neither added nor
        // visible, and only if ToolUtils.isFastClickAction(1999) also returns true.
        if ((privacyPolicyDialog == null || (!privacyPolicyDialog.isAdded() && !privacyPolicyDialog.isVisible())) && ToolUtils.isFastClickAction(1999)) {
            privacyPolicyDialog = UserAgreementAndPrivacyPolicyDialog.getNewIntent((view, position, index) -> {
                if ("1".equals(position)) {
                    // 确认隐私政策
                    ensurePrivacyPolicy();
                }
            });
            privacyPolicyDialog.show(getParentFragmentManager(), "privacy_policy_dialog");
        }
    }

    // 确认隐私政策
    protected void ensurePrivacyPolicy() {

    }

    // 是否同意隐私协议
    protected boolean getEnsurePrivacyPolicy() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        String PRIVACY_POLICY = sharedPreferences.getString("PRIVACY_POLICY", "");
        // A missing key reads as "" and counts as not agreed; only the exact value "1" counts as
        // agreement.
        return "1".equals(PRIVACY_POLICY);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (privacyPolicyDialog != null && privacyPolicyDialog.isVisible()) {
            privacyPolicyDialog.dismiss();
        }
        // mContext is null after this, so getEnsurePrivacyPolicy must not be called after
        // onDestroy.
        privacyPolicyDialog = null;
        //noinspection RedundantSuppression
        mContext = null;
    }
}
