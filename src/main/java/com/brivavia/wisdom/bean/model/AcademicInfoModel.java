/*
 * Lombok data holder for one academic entry, with an expand flag and its reports.
 */
package com.brivavia.wisdom.bean.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class AcademicInfoModel {

    private String id;
    private String title;
    private String full_title;
    private String code;
    private String admin;
    private String deprecated;
    private String addtime;
    private String updatetime;
    private boolean isExpend = false;
    /**
     * Starts as an empty list rather than null, so reads need no null check.
     */
    private List<SignReportModel> reportModelList = new ArrayList<>();

}
