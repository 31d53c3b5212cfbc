/*
 * A serializable student record whose getters, setters, equals, hashCode and toString come from
 * Lombok's @Data. The adapter reads its display fields and toggles its select flag.
 */
package com.brivavia.wisdom.ui.activity.student.sign.duty;

import java.io.Serializable;

import lombok.Data;

@Data
public class MyStudentModel implements Serializable {
    private String id;
    private String stu_uid;
    private String group_id;
    private String dqszj;
    private String class_id;
    private String academic_id;
    private String idcard;
    private String xh;

    private String realname;
    private String xymc;
    private String bjmc;
    private String depart_name;
    private String role;
    private String role_name;

    private boolean isSelect;
}
