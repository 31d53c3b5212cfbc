/*
 * Holds one student's record together with their evaluation counts. Lombok's @Data generates the
 * getters, setters, equals, hashCode and toString, so the class declares only fields.
 */
package com.brivavia.wisdom.ui.activity.student.mental.model;

import lombok.Data;

@Data
public class StudentCountInfoModel {

    private Object id;
    private Object createBy;
    private Object createTime;
    private Object updateBy;
    private Object updateTime;
    private Object sysOrgCode;
    private Object semesterId;
    private String stuNumber;
    private String realname;
    private Object facultyId;
    private Object majorId;
    private Object classesId;
    private String sex;
    private Object phone;
    private Object idcardNumber;
    private Object number;
    private Object lb;
    private Object lbname;
    private Object scoreRaw;
    private Object normal;
    private Object evaluationExplain;
    private Object evaluationTime;
    private Object evaluationKey;
    /**
     * This field and the next are primitive longs, so they read 0 rather than null when never set,
     * unlike the Object fields.
     */
    private long evaluationToal;
    private long evaluationAbnormalTotal;
    private String focusFlag;
    private String sex_dictText;

}
