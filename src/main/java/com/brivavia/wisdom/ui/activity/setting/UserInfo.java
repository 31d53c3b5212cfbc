/*
 * Plain data holder for the contact and account fields edited on the personal-info screen; Lombok
 * @Data supplies the getters (getIPassNum and the rest), setters, equals, hashCode and toString.
 */
package com.brivavia.wisdom.ui.activity.setting;

import lombok.Data;

@Data
public class UserInfo {

    private String iPassNum;
    private String lendNum;
    //手机号
    private String phoneNumber;
    //电子邮箱
    private String email;
    //固定电话
    private String tel;
    //微信号
    private String wx;
    //qq号
    private String qq;

    /**
     * Parameters come in the order phone, email, iPassNum, lendNum, tel, not field order; wx and
     * qq stay null.
     */
    public UserInfo(String phoneNumber, String email, String iPassNum, String lendNum, String tel) {
        this.phoneNumber = phoneNumber;
        this.iPassNum = iPassNum;
        this.email = email;
        this.lendNum = lendNum;
        this.tel = tel;
    }

    /**
     * Same argument order as the five-argument form, with wx and qq appended.
     */
    public UserInfo(String phoneNumber, String email, String iPassNum, String lendNum, String tel, String wx, String qq) {
        this.phoneNumber = phoneNumber;
        this.iPassNum = iPassNum;
        this.email = email;
        this.lendNum = lendNum;
        this.tel = tel;
        this.wx = wx;
        this.qq = qq;
    }
}
