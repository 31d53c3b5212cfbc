/*
 * Shows a change-password form with old, new and confirm fields, checks the input locally, then
 * posts it to the pwdreset endpoint; on success it wipes the stored "info" preferences and
 * relaunches the app. onCreate binds the views, reads the user id from preferences and hides the
 * header's back and right items. A tap on submit runs checkNewPwd and then postData, whose
 * callback either shows the server's message or the success dialog. The two eye icons switch each
 * new-password field between showing and hiding its text. With the header back item hidden, the
 * hardware back key is the only way off this screen, and onKeyDown turns it into a double-press
 * exit of the whole app.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.JUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

@Deprecated
public class WeakPasswordActivity extends BaseActivity {

    /**
     * Extra key under which startNewActivity stores the force-change flag.
     */
    private static final String INTENT_KEY_IS_FORCE_CHANGE_PASSWORD = "WeakPasswordActivity.INTENT_KEY_IS_FORCE_CHANGE_PASSWORD";

    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.header_back)
    TextView headerBack;

    @BindView(R.id.change_password_old)
    EditText changePasswordOld;
    @BindView(R.id.change_password_new_1)
    EditText changePasswordNew1;
    @BindView(R.id.change_password_new_2)
    EditText changePasswordNew2;
    @BindView(R.id.npwd_show_iv)
    ImageView changePassWordShow1;
    @BindView(R.id.repwd_show_iv)
    ImageView changePassWordShow2;
    @BindView(R.id.base_approve_btn)
    Button baseApplyBtn;
    private Context context;
    /**
     * Time in ms of the last back press that only showed the exit hint. It starts at 0, so the
     * first press always lands in the hint branch.
     */
    private long exitTime;
    private String token;
    /**
     * Value read from the "id" preference key and sent as the uid parameter in postData.
     */
    private String uid;
    /**
     * Handle on the "info" preferences file, which is cleared after a successful change.
     */
    private SharedPreferences preferences;

    /**
     * Starts this screen for a result, so the caller's onActivityResult receives requestCode when
     * it closes. The flag travels as a boolean extra.
     */
    public static void startNewActivity(Activity activity, boolean isForceChangePassword, int requestCode) {
        Intent intent = new Intent(activity, WeakPasswordActivity.class);
        intent.putExtra(INTENT_KEY_IS_FORCE_CHANGE_PASSWORD, isForceChangePassword);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weak_password);
        ButterKnife.bind(this);
        // initConstant must run before any click can reach postData, which needs the uid and
        // preferences set here.
        initConstant();
        initView();
    }

    private void initConstant() {
        this.context = this;
        preferences = getSharedPreferences("info", MODE_PRIVATE);
        this.token = preferences.getString("uid", "");
        this.uid = preferences.getString("id", "");
    }

    private void initView() {
        headerTitle.setText(R.string.login_change_pwd);
        headerRight.setVisibility(View.GONE);
        headerBack.setVisibility(View.GONE);
        baseApplyBtn.setText(R.string.base_submit);

    }

    /**
     * Returns true only when all three fields are non-empty and the two new entries match exactly.
     * The checks run in order and only the first failure's hint shows: for example, an empty old
     * field with mismatched new ones reports just the old field. Nothing is trimmed, so a lone
     * space counts as filled.
     */
    private boolean checkNewPwd() {
        String oldPwd = changePasswordOld.getText().toString();
        String newPwd = changePasswordNew1.getText().toString();
        String confirmPwd = changePasswordNew2.getText().toString();
        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtils.show(R.string.login_origin_pwd_hint);
            return false;
        }
        if (TextUtils.isEmpty(newPwd)) {
            ToastUtils.show(R.string.login_new_pwd_hint);
            return false;
        }
        if (TextUtils.isEmpty(confirmPwd)) {
            ToastUtils.show(R.string.login_check_pwd_hint);
            return false;
        }
        if (!newPwd.equals(confirmPwd)) {
            ToastUtils.show(R.string.login_check_pwd_incorrect);
            return false;
        }
        return true;
    }

    @OnClick({R.id.header_back, R.id.npwd_show_iv, R.id.repwd_show_iv, R.id.base_approve_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.base_approve_btn:
                // Nothing is sent unless the local checks pass.
                if (checkNewPwd()) {
                    postData();
                }
                break;
            case R.id.npwd_show_iv:
                // The field counts as visible only when its input type equals
                // TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_VISIBLE_PASSWORD exactly. Any other type,
                // including the hidden type set below, makes the next tap show the text.
                if (changePasswordNew1.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                    changePasswordNew1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    // Changing the input type can move the cursor, so it is put back at the end of
                    // the text.
                    changePasswordNew1.setSelection(changePasswordNew1.getText().length());
                    // ic_conceal marks the hidden state and ic_show the visible one.
                    changePassWordShow1.setImageResource(R.mipmap.ic_conceal);
                } else {
                    changePasswordNew1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    changePasswordNew1.setSelection(changePasswordNew1.getText().length());
                    changePassWordShow1.setImageResource(R.mipmap.ic_show);
                }
                break;
            case R.id.repwd_show_iv:
                // Same toggle as above, applied to the confirm field and its icon.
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
        // Double-press exit worked through: with exitTime 0, a press at 10000 ms gives a gap over
        // 2000, so the hint shows and exitTime becomes 10000. A second press at 11500 is 1500 ms
        // later and exits. A gap of exactly 2000 also exits.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtils.show(R.string.press_again_to_exit);
                exitTime = System.currentTimeMillis();
            } else {
                // The task goes to the background first; then AppUtils.exitApp finishes the app's
                // activities and ends it.
                moveTaskToBack(false);
                AppUtils.exitApp();
            }
            // The back event is always consumed, so this activity never finishes through the
            // default back handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sends the form as POST parameters: opwd is the old password, and pwd and npwd are the new
     * one and its confirmation, which checkNewPwd has already made equal. The token comes from
     * JUtils.getToken and the uid from preferences.
     */
    private void postData() {
        OkHttpUtils
            .post()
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
                    // A transport failure only shows a generic server toast, and the form keeps
                    // its text for another try.
                    ToastUtils.show(R.string.base_server);
                }

                @Override
                public void onResponse(String response, int id) {
                    KLog.d("修改密码返回", response);
                    try {
                        JSONObject object = new JSONObject(response);
                        // getInt throws if "error" is missing or not a number, which lands in the
                        // catch below with the generic failure toast.
                        int error = object.getInt("error");
                        if (error == 0) {
                            // 修改密码成功后清空SP配置文件
                            preferences.edit().clear().apply();
                            // The dialog cannot be dismissed by back or an outside tap, so its
                            // positive button, which relaunches the app, is the only way on.
                            // Because the preferences were just cleared, the relaunched app no
                            // longer has the stored id.
                            new AlertDialog.Builder(context)
                                .setCancelable(false)
                                .setTitle(R.string.login_change_pwd_success_title)
                                .setMessage(R.string.login_change_pwd_success_content)
                                .setPositiveButton(R.string.dialog_positive, (dialog, which) -> {
                                    AppUtils.relaunchApp();
                                })
                                .create()
                                .show();
                        } else {
                            // Any non-zero error shows the server's message text; a missing
                            // message throws and falls to the catch.
                            ToastUtils.show(object.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show("修改失败");
                    }
                }
            });
    }

}
