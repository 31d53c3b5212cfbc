package com.brivavia.wisdom.ui.activity.student.register.newRegister.model;

import lombok.Data;

@Data
public class RegisterStateModel {

    /**
     * 学期名称
     */
    private String semesterTitle;//学期名称
    /**
     * 注册主键id
     */
    private String semRegId;//Id
    /**
     * 姓名
     */
    private String studentName;//姓名
    /**
     * 学号
     */
    private String studentNum;//学号
    /**
     * 学院名称
     */
    private String facultyName;//学院名称
    /**
     * 班级
     */
    private String className;//班级
    /**
     * 是否缴费
     */
    private String izPaid;//是否缴费
    /**
     * 是否返校
     */
    private String izReturnSchool;//是否返校
    /**
     * 不符合返校原因
     */
    private String reason;//不符合返校原因
    /**
     * 备注
     */
    private String remark;//备注
    /**
     * 注册状态
     */
    private String registerState;//注册状态
    /**
     * 不能完成注册原因
     */
    private String notCompleteReason;//不能完成注册原因
    /**
     * 不能完成注册原因(中文)
     */
    private String notCompleteReason_dictText;//不能完成注册原因(中文)
    /**
     * 联系电话
     */
    private String phone;//联系电话
    /**
     * 更新时间
     */
    private String updateTime;//更新时间
    /**
     * 是否缴费(中文)
     */
    private String izPaid_dictText;//是否缴费
    /**
     * 是否返校(中文)
     */
    private String izReturnSchool_dictText;//是否返校
    /**
     * 注册状态(中文)
     */
    private String registerState_dictText;//注册状态

}
