/*
 * One entry of a class meeting list, a flat set of string fields with Lombok-generated getters,
 * setters, equals, hashCode and toString.
 */
package com.brivavia.wisdom.ui.activity.student.conference.model;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Data
@EqualsAndHashCode
@ToString
public class ClassConferenceListModel {

    @Getter
    private String id;

    @Getter
    private String title;

    @Getter
    @SerializedName("term_id")
    private String termID;

    @Getter
    private String weekth;

    @Getter
    private String month;

    @Getter
    private String date;

    @Getter
    private String content;

    @Getter
    private String attach;

    @Getter
    @SerializedName("class_id")
    private String classID;

    @Getter
    @SerializedName("academic_id")
    private String academicID;

    @Getter
    private String bjmc;

    @Getter
    private String xymc;

    @Getter
    private String dqszj;

    @Getter
    private String addtime;

    @Getter
    private String adduid;

    @Getter
    private String adduser;

    /**
     * images and img_url stay raw strings; nothing here is parsed into Attach objects as in the
     * detail model.
     */
    @Getter
    private String images;

    @Getter
    private String img_url;
}
