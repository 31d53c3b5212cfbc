/*
 * Lists the accounts saved on the device and lets the user switch to one, remove one, or add
 * another. Saved accounts are stored as one JSON AccountInfo under "account" in the "account"
 * preferences, and the current session is kept in the "info" preferences. initData reads both
 * before initViews builds the list. Tapping another account sends its stored user and password to
 * the SSO token endpoint through newLogin. A "200" reply goes to saveLoginInfo, which rewrites the
 * session and restarts MainActivity in a fresh task. Long-pressing another account offers to
 * delete it. The add button opens LoginActivity unless four accounts are already saved.
 */
package com.brivavia.wisdom.ui.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.MainActivity;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseResponse;
import com.brivavia.wisdom.bean.info.AccountInfo;
import com.brivavia.wisdom.bean.info.LoginParamsInfo;
import com.brivavia.wisdom.bean.info.SSOLoginInfo;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.basicFunction.login.LoginActivity;
import com.brivavia.wisdom.ui.adapter.AccountListAdapter;
import com.brivavia.wisdom.utils.CryptoUtils;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

public class SwitchAccountActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private int role;
    /**
     * "info" holds the current session that saveLoginInfo overwrites, and "account" holds the
     * saved-account list as JSON.
     */
    private SharedPreferences preferences;
    private SharedPreferences accountPreferences;

    private Context context;

    private AccountListAdapter accountListAdapter;

    /**
     * Username of the signed-in account, compared with each row so that the current account can't
     * be logged into again or deleted. It is empty when nothing is stored.
     */
    private String nowAccountUser;

    private String nowId;
    private String welcomeStatus;

    /**
     * The whole saved-account record. It may be null when nothing is stored, which initViews and
     * onViewClicked check for. showAction edits its list in place and then saves it back.
     */
    private AccountInfo accountInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_account_new);
        ButterKnife.bind(this);

        initData();
        initViews();
    }


    private void initData() {
        context = this;
        preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        role = preferences.getInt("role", 1);
        nowAccountUser = preferences.getString("username", "");
        nowId = preferences.getString("id", "");
        welcomeStatus = preferences.getString("welcome_status", "");

        accountPreferences = getSharedPreferences("account", Context.MODE_PRIVATE);
        accountInfo = GsonUtils.fromJson(accountPreferences.getString("account", ""), AccountInfo.class);
    }

    private void initViews() {

        accountListAdapter = new AccountListAdapter(context);
        accountListAdapter.setNowAccountUser(nowAccountUser);
        accountListAdapter.setNowId(nowId);
        // Returning false turns off vertical scrolling for the RecyclerView itself, so the list
        // never scrolls on its own.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setAdapter(accountListAdapter);
        // The lambda's accountInfo is the tapped row, not the field of the same name.
        accountListAdapter.setOnItemClickListener((view, accountInfo, position) -> {
            if (nowAccountUser.equals(accountInfo.getUser())) {
                ToastUtils.show("已登录当前账号，不可重复登录");
                return;
            }
            // Switching reuses the password saved with the row, and newLogin encrypts it before
            // sending.
            newLogin(accountInfo.getUser(), accountInfo.getPwd());

        });
        accountListAdapter.setOnItemLongClickListener((v, accountInfo, position) -> {
            if (nowAccountUser.equals(accountInfo.getUser())) {
                ToastUtils.show("当前登录账号，不可操作");
                return;
            }
            // The row position is passed on so the confirm dialog removes that same index from the
            // saved list.
            showAction(position);
        });
        if (accountInfo != null) {
            accountListAdapter.setInfoList(accountInfo.getAccountList());
        }
    }

    @OnClick({R.id.clAddAccount, R.id.ivBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.clAddAccount:
                // The add action runs only when ToolUtils.isFastClick2() returns true, in addition
                // to the debounce on the bound listener.
                if (ToolUtils.isFastClick2()) {
                    // At most four accounts can be saved. With no record, or 0 to 3 stored,
                    // LoginActivity opens with action=true; with 4 or more, accountOver() shows
                    // the limit instead.
                    if (EmptyUtil.isNullOrEmpty(accountInfo) || EmptyUtil.isNullOrEmpty(accountInfo.getAccountList()) || accountInfo.getAccountList().size() < 4) {
                        startActivity(new Intent(context, LoginActivity.class).putExtra("action", true));
                    }else {
                        accountOver();
                    }
                }
                break;
        }
    }
    /**
     * A dialog for information only: its single button just closes it, and tapping outside does
     * not dismiss it.
     */
    private void accountOver() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.canceledOnTouchOutside(false);
        builder.title(R.string.dialog_first_account_title);
        builder.content(R.string.dialog_first_account_over_count);
        builder.negativeText(R.string.dialog_positive);
        MaterialDialog dialog = builder.build();
        dialog.show();
    }
    private void showAction(final int position) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.canceledOnTouchOutside(false);
        builder.content(R.string.delete_account);
        builder.positiveText(R.string.base_yes);
        builder.negativeText(R.string.base_no);
        // The entry is removed in memory first, then the whole record is saved back as JSON with
        // apply(), then the adapter gets the shorter list so the screen matches what is stored.
        builder.onPositive((dialog, which) -> {
            accountInfo.getAccountList().remove(position);
            accountPreferences.edit().putString("account", GsonUtils.toJson(accountInfo)).apply();
            accountListAdapter.setInfoList(accountInfo.getAccountList());
        });
        MaterialDialog dialog = builder.build();
        dialog.show();
    }

    private void newLogin(final String user, final String loginPwd) {
        String url = ApiService.getSSOUrl("/m/sys/auth/v1/token");
        KLog.d(url);
        // The body carries the username, the password encrypted with
        // CryptoUtils.getLoginAesEcbEncrypt, and grant type "1", serialized as JSON.
        LoginParamsInfo loginParamsInfo = new LoginParamsInfo();
        loginParamsInfo.setUsername(user);
        loginParamsInfo.setPassword(CryptoUtils.getLoginAesEcbEncrypt(loginPwd));
        loginParamsInfo.setGrantType("1");
        String json = GsonUtils.toJson(loginParamsInfo);
        // The progress dialog opened here is closed in both callbacks; in onResponse that happens
        // before the reply is parsed.
        ToolUtils.showProgressDialog(context, "登录中...");
        OkHttpUtils.postString().url(url).content(json).mediaType(MediaType.parse("application/json;charset=utf-8")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                ToolUtils.cancelProgressDialog();
                BaseResponse<SSOLoginInfo> userResponse = GsonUtils.fromJson(response, new TypeToken<BaseResponse<SSOLoginInfo>>() {
                }.getType());
                // The code is compared as a string. Any other value shows the server's message,
                // and the user stays on this screen.
                if ("200".equals(userResponse.getCode())) {
                    saveLoginInfo(user, loginPwd, userResponse.getData());
                } else {
                    ToastUtils.show(userResponse.getMessage());
                }
            }
        });
    }

    private void saveLoginInfo(String user, String loginPwd, SSOLoginInfo data) {
        // Without login data or a login user, nothing is saved and the screen stays as it is, with
        // the progress dialog already closed.
        if (EmptyUtil.isNullOrEmpty(data) || EmptyUtil.isNullOrEmpty(data.getLoginUser())) {
            return;
        }
        // Rewrites the session. The phone-login fields, uid and xh are cleared; id and userid both
        // take the user id; cid and sfz both take the ID number. A user type of "1" maps to role 0
        // and role_value "100", and any other type maps to role 1 and "3".
        preferences.edit()
                .putString("username", user)
                .putString("password", loginPwd)
                .putString("LOGIN_PHONE", "")
                .putString("LOGIN_CODE", "")
                .putString("id", data.getUserId())
                .putString("userid", data.getUserId())
                .putString("uid", "")
                .putString("cid", data.getLoginUser().getIdNumber())
                .putString("name", data.getLoginUser().getRealName())
                .putString("user", data.getLoginUser().getUsername())
                .putInt("role", "1".equals(data.getLoginUser().getType())?0:1)
                .putString("role_value", "1".equals(data.getLoginUser().getType())?"100":"3")
                .putString("mobile", data.getLoginUser().getPhone())
                .putString("tel", data.getLoginUser().getPhone())
                .putString("email", data.getLoginUser().getEmail())
                .putString("xh", "")
                .putString("sfz", data.getLoginUser().getIdNumber())
                .putString("satoken", data.getToken())
                .putString("academic_id", data.getLoginUser().getFacultyId())
                .apply();
        Intent intent = new Intent(context, MainActivity.class);
        //清空任务栈后在新任务中打开主页
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The edits above use apply(), which updates the in-memory preferences at once, so the
        // restarted MainActivity sees the new session even before it is written to disk.
        startActivity(intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
