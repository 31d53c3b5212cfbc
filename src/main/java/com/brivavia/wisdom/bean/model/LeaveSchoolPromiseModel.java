/*
 * Serializable record of ten string fields; Lombok @Data keeps the snake_case names in its
 * accessors, so vacation_id gives getVacation_id() and setVacation_id().
 */
package com.brivavia.wisdom.bean.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class LeaveSchoolPromiseModel implements Serializable {

    private String id;
    private String vacation_id;
    private String vacation;
    private String attach;
    private String need_sign;
    private String academic;
    private String academic_id;
    private String adduid;
    private String addtime;
    private String seq;
}
