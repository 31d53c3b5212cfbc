/*
 * Holds one list entry as nineteen string fields and has no logic of its own.
 */
package com.brivavia.wisdom.bean.model;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString from all fields, so adding a
 * field changes each of them.
 */
@Data
public class WorkApproveListModel {

    private String id;
    private String year;
    private String month;
    private String sort;
    private String time;
    private String title;
    private String adduser;
    private String addtime;
    private String depart;
    private String user;
    private String userbm;
    private String banjie;
    private String banjietime;
    private String nbcont;
    private String nbtime;
    private String status;
    private String statususer;
    private String NewName;
    private String OldName;
}
