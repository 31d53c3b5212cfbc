package com.brivavia.wisdom.bean.model;

import lombok.Data;

/**
 * accName：账户名称-姓名
 * accNum：帐号
 * sexNum：性别
 * accStatusNum：账户状态
 * cardAccNum：卡帐号
 * accType：账户类型
 * campusId：校园标识
 * birthday：生日
 * idNo：身份证号
 * idTypeNum：证件类型编号
 * clsName：班级
 * clsNum：班级编号
 * accDepFullPathName：部门全名
 * accDepName：部门
 * accDepNum：部门编号
 * email：邮箱
 * joinDate：入学日期
 * disableDate：失效日期
 * phoneNo：手机号
 * isFreezed：是否冻结
 * nativePlace：籍贯
 * zkPerCode：单位号
 * qq
 * rechargeable：是否可充值
 * rechargeableAmount：充值金额
 * cardAlias：卡别名
 * cardSid：校园卡ID
 * cardStatusNum：卡状态
 * balance：卡余额
 * eWalletId：虚拟子卡帐号
 * eWalletName：虚拟子卡帐号名称
 * idZipPhoto：证件头像压缩图
 * faceOriPhoto：证件头像原图
 * perCode：账户号
 * mainOrViceNum：是否是主副卡
 */
@Data
public class CardAccountModel {
    private String accName;
    private String accNum;
    private String sexNum;
    private String accStatusNum;
    private String cardAccNum;
    private String accType;
    private String campusId;
    private String birthday;
    private String idNo;
    private String idTypeNum;
    private String clsName;
    private String clsNum;
    private String accDepFullPathName;
    private String accDepName;
    private String accDepNum;
    private String email;
    private String joinDate;
    private String disableDate;
    private String phoneNo;
    /**
     * Because this is a String and not a boolean, Lombok names the accessors getIsFreezed and
     * setIsFreezed.
     */
    private String isFreezed;
    private String nativePlace;
    private String zkPerCode;
    private String qq;
    private String rechargeable;
    private String rechargeableAmount;
    private String cardAlias;
    private String cardSid;
    private String cardStatusNum;
    private String balance;
    /**
     * Lombok names the accessors getEWalletId and setEWalletId.
     */
    private String eWalletId;
    private String eWalletName;
    private String idZipPhoto;
    private String faceOriPhoto;
    private String perCode;
    private String mainOrViceNum;
    private String sign;//卡人员信息二维码内容
}
