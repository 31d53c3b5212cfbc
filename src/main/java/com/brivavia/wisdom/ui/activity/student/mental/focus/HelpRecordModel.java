package com.brivavia.wisdom.ui.activity.student.mental.focus;

import java.io.Serializable;

import lombok.Data;

@Data
public class HelpRecordModel implements Serializable {
    //主键
    private String id;
    //创建人
    private String createBy;
    //创建时间
    private String createTime;
    //更新人
    private String updateBy;
    //更新时间
    private String updateTime;
    //所属部门
    private String sysOrgCode;
    //发生帮扶主题
    private String mainType;
    //主题id
    private String mainId;
    //学生姓名
    private String realname;
    //学生学号
    private String stuNumber;
    //学生性别
    private String sex;
    //学生身份证号
    private String idcardNumber;
    //学生学院
    private String facultyId;
    //学生班级
    private String classesId;
    //本人联系方式
    private String phone;
    //次数
    private String times;
    //帮扶人
    private String helpUser;
    //帮扶人联系方式
    private String helpUserPhone;
    //转介标志
    private String referralFlag;
    //转介单位
    private String referralUnit;
    //困扰类型
    private String problemType;
    //帮扶问题详情
    private String problem;
    //帮扶采取措施
    private String measure;
    //帮扶效果评价
    private String evaluate;
    //关联附件
    private String fileInfo;
    //帮扶时间
    private String helpTime;
    //学期id
    private String semesterId;
    //待办id
    private String taskId;
    //多附件信息
    private String fileInfoList;
    //转介单位_dictText
    private String referralUnit_dictText;
    //发生帮扶主题_dictText
    private String mainType_dictText;
    //主题id_dictText
    private String mainId_dictText;
    //学生性别_dictText
    private String sex_dictText;
    //学生学院_dictText
    private String facultyId_dictText;
    //学生班级_dictText
    private String classesId_dictText;
    //转介标志_dictText
    private String referralFlag_dictText;
    //困扰类型_dictText
    private String problemType_dictText;
    //学期id_dictText
    private String semesterId_dictText;
    //审核人
    private String examineUser;
    //审核时间
    private String examineTime;
    //审核原因
    private String examineReason;
    //审核结果
    private String examineStatus;

}
