/*
 * Lombok @Data holder for a demerit form, with category, classification and reason fields, a list
 * of student entries, and one student's own details.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.model;

import java.util.List;

import lombok.Data;

@Data
public class DemeritFormAddParams {
    private String type;//(处罚类别)
    private String punishmentType;//(处罚分类编号)
    private String regulationsId;//(处罚事由编号)
    private String remark;
    private String enclosure;
    /**
     * StudentSelectInfo entries, kept apart from the single-student fields below.
     */
    private List<StudentSelectInfo> punishmentAddReqVOList;

    private String studentId;
    private String studentName;
    private String classId;//(班级id)
    private String idCard;//(身份证号)
    private String className;//(班级名称)
    private String majorId;//(专业id)
    private String majorName;//(专业名称)
    private String facultyId;//(学院id)
    private String facultyName;//(学院名称)
    private String sex;//(性别)
    private String studentNumber;//(学生学号)
    private String dormitory;//(宿舍)
    private String park;
    private String buildNo;//(楼号)
    private String roomNo;//(房间号)

    /**
     * Each new instance starts with the string "1"; the generated setter can replace it.
     */
    private String curIndex = "1";
}
