/*
 * Flat record of string fields with Lombok @Data accessors, made Serializable for Java object
 * serialization. No serialVersionUID is declared, so the runtime computes one from the class
 * shape, and adding or removing fields changes it.
 */
package com.brivavia.wisdom.ui.activity.student.conference.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class ConferenceTaskPendModel implements Serializable {
    private String id;
    private String title;
    private String content;
    private String attach;
    private String grade;
    private String academic;
    private String read_num;
    private String start;
    private String end;
    private String adduid;
    private String adduser;
    private String adddepid;
    private String adddepart;
    private String addtime;
    private String num;
}
