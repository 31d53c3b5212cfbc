/*
 * Holds one row of a test-result list that Gson builds from JSON, with every value kept as a
 * String. Lombok's @Data generates the getters, setters, equals, hashCode and toString, and
 * Serializable allows Java serialization of a whole row.
 */
package com.brivavia.wisdom.ui.activity.student.mental.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

/**
 * @Title: 测试结果列表数据
 **/
@Data
public class TestResultListModel implements Serializable {
    private String id;
    private String createBy;
    private String createTime;
    private String updateBy;
    private String updateTime;
    private String sysOrgCode;
    private String semesterId;
    private String stuNumber;
    private String realname;
    private String facultyId;
    private String majorId;
    private String classesId;
    private String sex;
    private String phone;
    private String idcardNumber;
    private String number;
    /**
     * 量表对应的key
     */
    private String lb;
    private String lbname;
    private String scoreRaw;
    /**
     * 是否心理异常
     */
    private String normal;
    private String evaluationExplain;
    private String evaluationTime;
    /**
     * 量表对应的key
     */
    private String evaluationKey;
    /**
     * Gson fills this field from the JSON key "semesterId_dictText". Each *_dictText field below
     * holds the text paired with the field named in its key.
     */
    @SerializedName("semesterId_dictText")
    private String semesterIDDictText;
    @SerializedName("facultyId_dictText")
    private String facultyIDDictText;
    @SerializedName("majorId_dictText")
    private String majorIDDictText;
    @SerializedName("classesId_dictText")
    private String classesIDDictText;
    @SerializedName("sex_dictText")
    private String sexDictText;
    @SerializedName("normal_dictText")
    private String normalDictText;
    @SerializedName("focusFlag")
    private String focusFlag;
    /**
     * Gson matches keys by exact spelling, so this annotation must keep the key "evaluationToal".
     * Any other spelling leaves the field null.
     */
    @SerializedName("evaluationToal")
    private String evaluationToal;
    @SerializedName("focusLevel")
    private String focusLevel;
    /**
     * The underscore stays in the Java name, so Lombok generates getFocusLevel_dictText, unlike
     * the renamed dictText fields above.
     */
    @SerializedName("focusLevel_dictText")
    private String focusLevel_dictText;
    @SerializedName("evaluationAbnormalTotal")
    private String evaluationAbnormalTotal;
    /**
     * 量表对应的evaluationId
     */
    @SerializedName("evaluationId")
    private String evaluationId;
    @SerializedName("answer")
    private String answer;
    @SerializedName("scoreT")
    private String scoreT;
    @SerializedName("scoreDetail")
    private String scoreDetail;
    @SerializedName("evaluationResult")
    private String evaluationResult;
}
