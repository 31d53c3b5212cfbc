/*
 * Keeps the login form values in plain fields, which notify no one, and exposes one LiveData whose
 * value changes are the only observable event for screens that share this ViewModel.
 */
package com.brivavia.wisdom.ui.activity.basicFunction.login;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * 登录页与两个登录方式页共享的输入；loginAction 为 "password" 或 "phone" 时由登录页发起登录
 */
public class LoginViewModel extends ViewModel {

    private String userName;
    private String password;
    private String phone;
    private String code;

    /**
     * 记住密码
     */
    public boolean isChecked;

    /**
     * The field is final and handed out as a mutable LiveData, so any holder of the ViewModel can
     * set the action.
     */
    private final MutableLiveData<String> loginAction = new MutableLiveData<>();

    public MutableLiveData<String> getLoginAction() {
        return loginAction;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
