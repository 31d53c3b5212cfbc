/*
 * Picks the first real screen at launch. A stored privacy-policy flag decides whether to go
 * straight on or to show the agreement dialog first. startAct then reads the saved login data from
 * the "info" preferences. It sends the user to login if the credentials are missing or near
 * expiry; otherwise it opens MainActivity or, for a non-zero role in "AI" mode, an in-app browser
 * page that carries the token. Every branch finishes this activity.
 */
package com.brivavia.wisdom.ui.activity.basicFunction.splash;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivavia.wisdom.MainActivity;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.basicFunction.browser.BrowserActivity;
import com.brivavia.wisdom.ui.activity.basicFunction.login.LoginActivity;
import com.brivavia.wisdom.ui.dialog.UserAgreementAndPrivacyPolicyDialog;
import com.brivavia.wisdom.utils.AppShortCutUtil;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.LocalAppUtils;
import com.socks.library.KLog;

/**
 * <p>描述：欢迎页</p>
 */
public class WelcomeActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.welcome_skip_ll)
    LinearLayout welcomeSkipLl;
    @BindView(R.id.welcome_skip_txt)
    TextView welcomeSkipTxt;

    /**
     * Opened in initViews and read again by startAct, so initViews has to run before any
     * navigation.
     */
    private SharedPreferences preferences;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);

        initViews();
    }

    private void initViews() {
        context = this;

        preferences = getSharedPreferences("info", MODE_PRIVATE);
        String mPrivacyPolicy = preferences.getString("PRIVACY_POLICY", "");
        // The values "1" and "2" both skip the dialog. Any other value, including the default
        // empty string, shows it.
        if ("1".equals(mPrivacyPolicy)) {
            startAct();
        } else if ("2".equals(mPrivacyPolicy)) {
            startAct();
        } else {
            // A callback type of "1" applies local settings first. Every answer from the dialog
            // goes on to startAct.
            UserAgreementAndPrivacyPolicyDialog.getNewIntent((empty, type, uuidString) -> {
                if ("1".equals(type)) {
                    LocalAppUtils.setLocalSettings(getApplicationContext());
                }
                startAct();
            }).show(getSupportFragmentManager(), "");
        }

        // Resets the badge count to 0 as soon as navigation has started or the dialog is showing.
        AppShortCutUtil.setCount(0, context);
    }


    private void startAct() {
        String saToken = preferences.getString("satoken", "");
        String idCard = preferences.getString("cid", "");
        long expireIn = preferences.getLong("LOGIN_EXPIRE_IN", 0);
        long lastLoginTimestamp = preferences.getLong("LOGIN_IN_TIMESTAMP", 0);
        String splashMode = preferences.getString("DEFAULT_SPLASH_ACTIVITY", "AI");
        int role = preferences.getInt("role", 0);

        // The token itself is a secret, so only whether one is stored is logged.
        KLog.d("saToken" + (EmptyUtil.isNullOrEmpty(saToken) ? "" : "***"));
        KLog.d("idCard" + idCard);
        KLog.d("expireIn" + expireIn);
        KLog.d("lastLoginTimestamp" + lastLoginTimestamp);
        KLog.d("splashMode" + splashMode);
        KLog.d("role" + role);
        KLog.d("Current" + System.currentTimeMillis());

        // A missing token or card id always leads to the login page.
        if (EmptyUtil.isNullOrEmpty(saToken) || EmptyUtil.isNullOrEmpty(idCard)) {
            toLoginPage();

        } else if (!EmptyUtil.isNullOrEmpty(saToken) && !EmptyUtil.isNullOrEmpty(idCard)) {

            // Expiry is checked only when both stored values are positive. The 0 defaults skip the
            // check.
            if (0 < expireIn && 0 < lastLoginTimestamp) {
                // Treat the login as expired one day before it actually runs out.
                if (expireIn <= 86400 + (System.currentTimeMillis() - lastLoginTimestamp) / 1000) {
                    toLoginPage();
                } else {
                    startAction(role, saToken, splashMode);
                }
            } else {
                startAction(role, saToken, splashMode);
            }

        } else {
            toLoginPage();
        }
    }

    private void startAction(int role, String saToken, String splashMode) {
        // Role 0 always goes to MainActivity. Other roles choose by splashMode, which defaults to
        // "AI".
        if (role == 0) {
            startActivity(new Intent(mContext, MainActivity.class));
            finish();
        } else {
            if ("AI".equals(splashMode)) {
                // The token is sent as a query parameter in the page address. The extras set up
                // BrowserActivity's title bar and back handling.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://llm.company.example/llm-app/workbench?token=" + saToken), context, BrowserActivity.class)
                        .putExtra("isHideActivityTitle", true)
                        .putExtra("isDoubleCheckBack", true)
                        .putExtra("title", ""));
            } else {
                startActivity(new Intent(mContext, MainActivity.class));
            }
            finish();
        }
    }

    /**
     * Finishing here means back from the login page does not return to this screen.
     */
    private void toLoginPage() {
        startActivity(new Intent(mContext, LoginActivity.class));
        finish();
    }


    /**
     * There are no cases, so a click routed here does nothing.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
        }
    }


}
