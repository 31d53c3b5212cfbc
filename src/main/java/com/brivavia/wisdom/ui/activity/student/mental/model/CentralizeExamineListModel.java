/*
 * Holds one list row as plain String fields; Lombok's @Data generates getters, setters, equals,
 * hashCode and toString, so any added field joins equality and toString automatically.
 */
package com.brivavia.wisdom.ui.activity.student.mental.model;

import lombok.Data;

/*
*
*  集中体检Model
* */
@Data
public class CentralizeExamineListModel {
 private String createTime;
 private String  id;
 private String assessmentId;
 private  String studentId;
 private String semesterId;
 private  String  studentNumber;
 private  String  realname;
 private  String  facultyName;
 private String classFullName;
 private String sex;
 private String phone;
 private String normal;
 private String result;
 private String problem;
 private String measures;
 private String gradeLevel;
 private String bpmStatus;
 private String taskId;
 private String taskDefKey;
 private String taskName;
 private String procInsId;
 private String procDefId;
 private String assignee;
 private String taskCreateTime;
 private String taskStartTime;
 private String taskEndTime;
 private String deleteReason;
 private String startUserId;
 private String duration;
 private String startTime;
 private String priority;

 /**
  * Each _dictText field shares its stem with a raw field above; Lombok keeps the underscore in
  * accessor names, e.g. getSex_dictText().
  */
 private String sex_dictText;
 private String normal_dictText;
 private String result_dictText;
 private String  gradeLevel_dictText;
 private String bpmStatus_dictText;
 /**
  * Starts false; for a boolean named isSelect Lombok generates isSelect() and setSelect(), not
  * isIsSelect().
  */
 private boolean isSelect;
}
