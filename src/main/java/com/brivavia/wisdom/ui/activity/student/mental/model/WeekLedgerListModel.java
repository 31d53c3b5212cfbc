/*
 * Holds one list row with ids, their _dictText display labels and a local selection flag; it is
 * Serializable, so it can be stored or passed as a whole.
 */
package com.brivavia.wisdom.ui.activity.student.mental.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class WeekLedgerListModel implements Serializable {
    private String id;
    private String createBy;
    private String createTime;
    private Object updateBy;
    private String updateTime;
    private String sysOrgCode;
    private String name;
    private String fullName;
    private String type;
    private String studyYear;
    private String serialNumber;
    private String majorId;
    private String facultyId;
    private String grade;
    private String manager;
    private String managerPhone;
    private String status;
    private String majorId_dictText;
    private String facultyId_dictText;
    private String manager_dictText;
    private String status_dictText;
    /**
     * For this boolean field Lombok names the accessors isSelect and setSelect.
     */
    private boolean isSelect;//是否选择
}
