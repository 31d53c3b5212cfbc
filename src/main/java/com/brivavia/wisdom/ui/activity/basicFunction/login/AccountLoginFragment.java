/*
 * Drives the username-and-password login form. It restores the last username from the "info"
 * preferences, and also the password unless the remember box was saved unchecked. It then mirrors
 * every edit of both fields into the activity-scoped LoginViewModel. Each edit also restyles the
 * login button and shows or hides the clear icon. A tap on login checks both fields, copies the
 * remember-box state into the view model and signals the login action, which is acted on by
 * whatever observes it. The view fields come from the ButterKnife binding in onCreateView, so
 * every later method relies on that having run first.
 */
package com.brivavia.wisdom.ui.activity.basicFunction.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;

public class AccountLoginFragment extends Fragment {

    /**
     * Both set in initConstants, so they are null until onViewCreated has run.
     */
    private Context context;
    private SharedPreferences pref;

    @BindView(R.id.login_username_et)
    EditText loginUsernameEt;

    @BindView(R.id.login_pwd_et)
    EditText loginPwdEt;
    @BindView(R.id.cb_remember)
    CheckBox cbRemember;

    @BindView(R.id.login_pwd_show_iv)
    ImageView loginPwdShowIv;

    @BindView(R.id.login_forget_tv)
    TextView loginForgetTv;
    @BindView(R.id.login_btn)
    TextView loginBtn;
    @BindView(R.id.ivClear)
    ImageView ivClear;

    //控制密码可见的标识符
    private boolean isHide = true;

    /**
     * Obtained with the host activity as owner, so the activity and any other fragment asking it
     * for LoginViewModel share this same instance.
     */
    private LoginViewModel viewModel;

    /**
     * 创建Fragment
     */
    public static AccountLoginFragment getNewInstance() {
        // The arguments are an empty Bundle; nothing in this class reads them.
        AccountLoginFragment fragment = new AccountLoginFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_account_login, container, false);
        // Fills the @BindView fields and wires onClick; onCreateView always precedes
        // onViewCreated, so the fields are ready when initConstants uses them.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restoring the fields first lets hidePassword place the cursor after any restored
        // password text.
        initConstants();
        hidePassword();
    }

    /**
     * 初始化常量内容及View
     */
    private void initConstants() {
        context = requireContext();
        pref = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        viewModel = new ViewModelProvider(requireActivity()).get(LoginViewModel.class);
        // Any failure while restoring is printed and skipped, so the watchers below still get
        // attached.
        try {
            // The text is set before the watchers below are attached, so they do not fire here;
            // that is why the user name is pushed to the view model by hand.
            loginUsernameEt.setText(pref.getString("username", ""));
            loginUsernameEt.setSelection(pref.getString("username", "").length());
            viewModel.setUserName(loginUsernameEt.getText().toString());
            // A missing "checked" key counts as true, so on first launch the password field gets
            // the default empty string and the checkbox keeps its layout state.
            if (pref.getBoolean("checked", true)) {
                loginPwdEt.setText(pref.getString("password", ""));
                loginPwdEt.setSelection(pref.getString("password", "").length());
            } else{
                cbRemember.setChecked(false);
            }
            loginPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
        loginUsernameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                viewModel.setUserName(s.toString());
                checkLoginBtn();
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        loginPwdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the password field holds text, so emptying it
                // through ivClear hides the icon again.
                if (!EmptyUtil.isNullOrEmpty(s.toString())) {
                    ivClear.setVisibility(View.VISIBLE);
                }else{
                    ivClear.setVisibility(View.GONE);
                }
                viewModel.setPassword(s.toString());
                checkLoginBtn();
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // Sets the button look once for the restored values, since the watchers did not see them.
        checkLoginBtn();
    }

    /**
     * Only swaps the background, using the enabled shape when both fields have text and the plain
     * one otherwise; the button stays clickable, and checkInput guards the actual login.
     */
    private void checkLoginBtn() {
        if (EmptyUtil.isNullOrEmpty(loginUsernameEt.getText()) || EmptyUtil.isNullOrEmpty(loginPwdEt.getText())) {
            loginBtn.setBackgroundResource(R.drawable.shape_login_btn);
        } else {
            loginBtn.setBackgroundResource(R.drawable.shape_login_enable_btn);
        }
    }

    /**
     * 校验输入框
     */
    private boolean checkInput() {
        // The username is checked before the password, so with both empty only the username prompt
        // is shown.
        if (TextUtils.isEmpty(loginUsernameEt.getText().toString())) {
            ToastUtils.show(R.string.login_username_input2);
            return false;
        } else if (TextUtils.isEmpty(loginPwdEt.getText().toString())) {
            ToastUtils.show(R.string.login_pwd_input);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the user name held in the shared view model on every resume; the watcher is
        // attached by now, so this writes the same value back and refreshes the button.
        loginUsernameEt.setText(viewModel.getUserName());
    }

    /**
     * 隐藏密码
     */
    private void hidePassword() {
        //设置EditText文本为隐藏的
        loginPwdEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        //设置光标位置
        loginPwdEt.setSelection(loginPwdEt.getText().length());
        //切换为闭眼状态
        loginPwdShowIv.setImageResource(R.mipmap.ic_conceal);
        //修改标识
        isHide = true;
    }


    /**
     * One handler serves six views and switches on the clicked view's id.
     */
    @OnClick({R.id.login_btn, R.id.ivClear, R.id.login_pwd_show_iv, R.id.llForgetPassword, R.id.login_remember_tv, R.id.llCbNumber})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                //登录
                if (ToolUtils.isFastClick() && checkInput()) {
                    // The remember choice is copied before the action is signalled, so it is
                    // already in place for whatever reacts to the action.
                    viewModel.isChecked = cbRemember.isChecked();
                    // The field values are already in the view model from the watchers, so only
                    // the login kind is passed here.
                    viewModel.getLoginAction().setValue("password");
                }
                break;
            case R.id.login_pwd_show_iv:
                // isHide true means the text is masked, so this tap reveals it; otherwise
                // hidePassword masks it again and resets the flag.
                if (isHide) {
                    //设置EditText文本为可见的
                    loginPwdEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    //设置光标位置
                    loginPwdEt.setSelection(loginPwdEt.getText().length());
                    //切换为睁眼状态
                    loginPwdShowIv.setImageResource(R.mipmap.ic_show);
                    //修改标识
                    isHide = !isHide;
                } else {
                    hidePassword();
                }
                break;
            case R.id.ivClear:
                // Setting empty text fires the password watcher, which hides this icon and clears
                // the view model's password.
                loginPwdEt.setText("");
                break;
            case R.id.llForgetPassword:
                // The reset screen opens only when ToolUtils.isFastClickAction returns true for
                // this call.
                if (ToolUtils.isFastClickAction(12111)){
                    startActivity(new Intent(context, ForgetPasswordResetActivity.class));
                }
                break;
            case R.id.login_remember_tv:
            // The remember label and its container both toggle the checkbox, so either can be
            // tapped instead of the box itself.
            case R.id.llCbNumber:
                cbRemember.setChecked(!cbRemember.isChecked());
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
