/*
 * Lets a signed-in user change their password. onCreate binds the views and reads the stored user
 * id. The header's right button runs the field checks, then posts the old password, the new one
 * and its repeat to the reset endpoint. A success reply clears the stored preferences and sends
 * the user to the welcome screen. Two eye icons switch each new-password field between shown and
 * hidden text. Back, from the header or the hardware key, goes through one handler that will not
 * leave while the forced flag from startNewActivity is set.
 */
package com.brivavia.wisdom.ui.activity.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.basicFunction.splash.WelcomeActivity;
import com.brivavia.wisdom.utils.ActivityTaskManager;
import com.brivavia.wisdom.utils.JUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 修改密码
 */
@Deprecated
public class ChangePasswordActivity extends BaseActivity {

    /**
     * Intent extra key for the forced-change flag, prefixed with the class name to keep it apart
     * from other extras. backHandle reads it with a default of false, so a start without this
     * extra is not forced.
     */
    private static final String INTENT_KEY_IS_FORCE_CHANGE_PASSWORD = "ChangePasswordActivity.INTENT_KEY_IS_FORCE_CHANGE_PASSWORD";

    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.change_password_old)
    EditText changePasswordOld;
    @BindView(R.id.change_password_new_1)
    EditText changePasswordNew1;
    @BindView(R.id.change_password_new_2)
    EditText changePasswordNew2;
    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.npwd_show_iv)
    ImageView changePassWordShow1;
    @BindView(R.id.repwd_show_iv)
    ImageView changePassWordShow2;

    private String token;
    /**
     * Stored user id from the "info" preferences, sent as the uid parameter; it is an empty string
     * when nothing is stored.
     */
    private String uid;
    /**
     * The private "info" preferences file; a successful change clears all of it, including the ids
     * read in initConstant.
     */
    private SharedPreferences preferences;
    /**
     * Same object as this, kept so the network callback and the dialog lambda can reach the
     * activity.
     */
    private Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Must run after setContentView and before initView, because initView uses the header
        // views that this call fills in from the inflated layout.
        ButterKnife.bind(this);
        initConstant();
        initView();
    }


    private void initConstant() {
        context = this;
        // Missing keys give empty strings, not null, so later string use does not fail on a first
        // run.
        preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        token = preferences.getString("uid", "");
        uid = preferences.getString("id", "");
    }

    private void initView() {
        headerTitle.setText(R.string.login_change_pwd);
        headerRight.setText("提 交 ");
        headerBack.setVisibility(View.VISIBLE);
        headerBack.setText(" 返 回");

    }

    /**
     * Passes this screen's three fields to the shared static check.
     */
    private boolean checkNewPwd() {
        return checkNewPwd(changePasswordOld, changePasswordNew1, changePasswordNew2);
    }

    /** The same checks for any screen with an old, a new and a confirmed password field. */
    public static boolean checkNewPwd(EditText changePasswordOld, EditText changePasswordNew1, EditText changePasswordNew2) {
        // Checks run in order and stop at the first failure, so only one toast shows: old empty,
        // new empty, confirmation empty, then mismatch. Example: old "a", new "b", confirm "c"
        // passes the three emptiness checks and fails at the equality check with the mismatch
        // toast. No length or strength rule is applied.
        if (TextUtils.isEmpty(changePasswordOld.getText().toString())) {
            ToastUtils.show(R.string.login_origin_pwd_hint);
            return false;
        }
        if (TextUtils.isEmpty(changePasswordNew1.getText().toString())) {
            ToastUtils.show(R.string.login_new_pwd_hint);
            return false;
        }
        if (TextUtils.isEmpty(changePasswordNew2.getText().toString())) {
            ToastUtils.show(R.string.login_check_pwd_hint);
            return false;
        }
        if (!changePasswordNew1.getText().toString().equals(changePasswordNew2.getText().toString())) {
            ToastUtils.show(R.string.login_check_pwd_incorrect);
            return false;
        }
        return true;
    }

    /**
     * One handler for all four bound clicks, dispatched by view id.
     */
    @OnClick({R.id.header_back, R.id.header_right, R.id.npwd_show_iv, R.id.repwd_show_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                backHandle();
                break;
            case R.id.header_right:
                // Nothing is posted unless every check passes; each failed check has already shown
                // its own toast.
                if (checkNewPwd()) {
                    postData();
                }
                break;
            case R.id.npwd_show_iv:
                // The field counts as shown only when its input type is exactly text plus
                // visible-password. Any other value is treated as hidden, so the else branch makes
                // the text visible.
                if (changePasswordNew1.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                    changePasswordNew1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    // Setting the input type resets the cursor, so it is moved back to the end of
                    // the current text.
                    changePasswordNew1.setSelection(changePasswordNew1.getText().length());
                    // The icon follows the state: the conceal icon while hidden, the show icon
                    // while visible.
                    changePassWordShow1.setImageResource(R.mipmap.ic_conceal);
                } else {
                    changePasswordNew1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    changePasswordNew1.setSelection(changePasswordNew1.getText().length());
                    changePassWordShow1.setImageResource(R.mipmap.ic_show);

                }

                break;
            case R.id.repwd_show_iv:
                // Same toggle for the confirmation field, driven by that field's own input type,
                // so the two fields switch independently.
                if (changePasswordNew2.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                    changePasswordNew2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    changePasswordNew2.setSelection(changePasswordNew2.getText().length());
                    changePassWordShow2.setImageResource(R.mipmap.ic_conceal);
                } else {
                    changePasswordNew2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    changePasswordNew2.setSelection(changePasswordNew2.getText().length());
                    changePassWordShow2.setImageResource(R.mipmap.ic_show);
                }

                break;
            default:
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles the back key on press-down and returns true, so the default finish does not run
        // and the key takes the same path as the header back button. Other keys go to the
        // superclass.
        if (keyCode == (KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            backHandle();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void backHandle() {
        // In forced mode back only shows a dialog whose button does nothing, and the method
        // returns without finishing. In that mode the success dialog's button is the path in this
        // class that finishes the screen.
        if (getIntent().getBooleanExtra(INTENT_KEY_IS_FORCE_CHANGE_PASSWORD, false)) {
            new AlertDialog.Builder(this)
                    .setCancelable(true)
                    .setTitle("请先完成密码修改")
                    .setPositiveButton("确定", (dialog, which) -> {
                    })
                    .create()
                    .show();
            return;
        }
        finish();

    }


    /**
     * 提交数据
     */
    private void postData() {
        // Sends the token from JUtils, the uid, the old password as opwd and the two new entries
        // as pwd and npwd. The callback below runs when the request completes.
        OkHttpUtils.post()
                .url(ApiService.getParamUrl("pwdreset"))
                .addParams("token", JUtils.getToken(this))
                .addParams("uid", uid)
                .addParams("opwd", changePasswordOld.getText().toString())
                .addParams("pwd", changePasswordNew1.getText().toString())
                .addParams("npwd", changePasswordNew2.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        KLog.d("修改密码返回", response);
                        try {
                            JSONObject json = new JSONObject(response);
                            // The reply must be JSON with an integer "error"; 0 means success, and
                            // any other value shows the server's "message" text. A reply that is
                            // not JSON or lacks these keys throws and reaches the catch, which
                            // shows a generic failure toast.
                            int result = json.getInt("error");
                            if (result == 0) {
                                // Clearing the whole "info" store removes the saved ids before the
                                // user is sent back to the welcome screen.
                                preferences.edit().clear().apply();

                                // Not cancelable, so the positive button is the only way out. It
                                // uses context because, inside the callback, this refers to the
                                // callback object.
                                new AlertDialog.Builder(context)
                                        .setCancelable(false)
                                        .setTitle(R.string.login_change_pwd_success_title)
                                        .setMessage(R.string.login_change_pwd_success_content)
                                        .setPositiveButton(R.string.dialog_positive, (dialog, which) -> {
                                            // Order matters: start the welcome screen, remove the
                                            // activity registered as "MainActivity" from the task
                                            // manager, then finish this one, which leaves the
                                            // welcome screen in front.
                                            startActivity(new Intent(context, WelcomeActivity.class));
                                            ActivityTaskManager.getInstance().removeActivity("MainActivity");
                                            ChangePasswordActivity.this.finish();
                                        })
                                        .create()
                                        .show();
                            } else {
                                ToastUtils.show(json.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show("修改失败");
                        }
                    }
                });
    }

    /**
     * Uses startActivityForResult, so the caller's onActivityResult is called with requestCode
     * when this screen closes.
     */
    public static void startNewActivity(Activity context, boolean isForceChangePassword, int requestCode) {
        Intent intent = new Intent(context, ChangePasswordActivity.class);
        intent.putExtra(INTENT_KEY_IS_FORCE_CHANGE_PASSWORD, isForceChangePassword);
        context.startActivityForResult(intent, requestCode);
    }
}
