/*
 * Carries one leave and travel record as string fields: contacts, times, destination and
 * transport. Lombok @Data generates the accessors, so the underscore fields get getters such as
 * getVacationDestination_dictText.
 */
package com.brivavia.wisdom.ui.activity.count.model;

import lombok.Data;

@Data
public class LeaveDestInfoModel {
    private String id;
    private String idCard;
    private String phone;
    private String parentPhone;
    private String emergencyContact;
    private String emergencyContactPhone;
    /**
     * Times and dates are plain Strings, so nothing checks their format when they are set.
     */
    private String startTime;
    private String endTime;
    private String leaveSchoolDate;
    private String arriveTime;
    private String vacationBackSchoolDate;
    private String confirmLeaveSchoolTime;
    private String vacationDestination;
    private String vacationDestination_dictText;
    private String vehicle;
    private String itinerary;
    private String vehiclesNumber;
    private String studentId_dictText;
    private String studentNum;
    private String classId_dictText;
    private String type_dictText;
}
