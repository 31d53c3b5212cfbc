package com.brivavia.wisdom.ui.activity.count.model;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * Lombok generates the accessors. For the boolean isSelect they are isSelect() and setSelect(),
 * not setIsSelect(). Gson reads fields directly, so any other JSON key must match its field name
 * exactly.
 */
@Data
public class StudentInfoModel {
    private String id;     // 主键
    private String name;       // 姓名
    private String studentNum;    // 学号
    private String classLeader;    // 班主任
    private String facultyId;    // 系代码
    private String facultyName;    // 系名称
    private String majorId;    // 专业代码
    private String majorName;// 专业名称
    private String grade;// 年级
    private String classId;    // 班级代码
    private String className;// 班级名称
    private String birthPlace;       // 籍贯
    private String birthPlaceCode;// 籍贯代码
    private String nation;       // 民族
    private String nationCode;// 民族code
    private String politicalAffiliation;            // 政治面貌
    private String phone;            // 联系电话
    private String idCard;            // 身份证
    private String userName;// 账号
    private String sex;// 性别

    private String offCampus;// 是否离校
    private String offCampusReason;// 离校原因
    private String state;// 状态
    private String izSuspension;// 是否停缓助
    private String stateRemark;// 停缓助备注
    private String dormitoryName;//宿舍名称

    private String createBy;       // 创建人
    private String createTime;// 创建时间
    private String updateBy;        // 更新人
    private String updateTime;    // 更新时间
    private String deleted;        // 删除状态
    private String sysOrgCode;    // 所属部门

    private String classManagerName;    // 班主任姓名
    private String classManagerPhone;    // 班主任手机号

    /**
     * The JSON keys carry a "_dictText" suffix. Without these annotations Gson would look for keys
     * like "sexDictText" and leave the fields null.
     */
    @SerializedName("sex_dictText")
    private String sexDictText;     // 性别(字典值)
    @SerializedName("offCampus_dictText")
    private String offCampusDictText;    // 是否离校(字典值)
    @SerializedName("offCampusReason_dictText")
    private String offCampusReasonDictText;    // 离校原因(字典值)
    @SerializedName("state_dictText")
    private String stateDictText;    // 状态(字典值)

    private String insureName;// 保险名
    private String stopTimeEnd;//过期时间

    /**
     * Gson leaves this false when the JSON has no "isSelect" key.
     */
    private boolean isSelect;//选中状态
    private String homeAddress;//家庭地址

}
