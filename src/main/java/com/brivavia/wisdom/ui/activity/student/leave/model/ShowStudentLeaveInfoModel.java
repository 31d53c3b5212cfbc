package com.brivavia.wisdom.ui.activity.student.leave.model;

import java.util.List;

import lombok.Data;

/**
 * 学生请假信息 实体类
 */
@Data
public class ShowStudentLeaveInfoModel {

    /*返回 学生请假数据 集合  */
    private List<StudentTodoListModel> list;
    /*请假时间*/
    private String leaveTime;
    /*请假天数*/
    private String leaveCount;
}
