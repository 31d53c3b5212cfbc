/*
 * Holds one student's diploma record as parsed from JSON, with Lombok generating accessors,
 * equals, hashCode and toString. Getters for the picture fields (both ID card sides, surrogate ID
 * card sides and both signatures) append the token from JUtils as a query parameter, so the
 * returned string can be loaded directly. Null or empty values pass through unchanged, and if
 * anything throws, the stored value is returned as is. Gson reads and writes the fields directly,
 * so serialized output still carries the raw values without the token.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.model;

import com.blankj.utilcode.util.Utils;
import com.google.gson.annotations.SerializedName;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;

import lombok.Data;

/**
 * Lombok generates only the accessors not written by hand, so the getters below replace the
 * generated ones.
 */
@Data
public class StudentDiplomaListModel {
    private String id;//pk
    private String createBy;//创建人
    private String createTime;//创建时间
    private String updateBy;//更新人
    private String updateTime;//更新时间
    private String deleted;//删除标记
    private String sysOrgCode;//机构编码
    private String studentId;//用户id
    private String classId;//所在班
    private String majorId;//专业id
    private String facultyId;//院系id
    private String grade;//年级
    private String receiveWay;//领取方式
    private String surrogateName;//受托人姓名
    private String surrogatePhone;//受托人手机号
    private String recipientName;//收件人姓名
    private String recipientPhone;//收件人手机号
    private String recipientAddress;//收件地址
    private String signature;//签名
    private String signingTime;//签字日期
    private String issuer;//发证机构
    private String state;//毕业证状态
    private String completeHandover;//移交是否完整
    /**
     * The JSON key has an underscore that the field name drops, so the mapping must be named
     * explicitly.
     */
    @SerializedName("receiveWay_dictText")
    private String receiveWaydictText;
    @SerializedName("state_dictText")
    private String statedictText;
    private String studentNum;//学号
    private String studentName;//学生姓名
    private String surrogateIdCardFont;//受托人身份证正面
    private String surrogateIdCardBack;//受托人身份证反面
    private String signatureOwn;
    private String idCardFont;//身份证正面
    private String idCardBack;//身份证反面
    @SerializedName("gcType_dictText")
    private String gcType_dictText;
    public String getStudentName() {
        return studentName;
    }
    public String getGcType_dictText() {
        return gcType_dictText;
    }

    /**
     * For example, a stored value "a.jpg" with token t comes back as "a.jpg?token=t".
     */
    public String getSurrogateIdCardFont() {
        try {
            // The token is fetched on each call, so every read uses whatever JUtils returns at
            // that moment rather than a value fixed at parse time.
            if (!EmptyUtil.isNullOrEmpty(surrogateIdCardFont)) {
                return surrogateIdCardFont + "?token=" + JUtils.getToken(Utils.getApp());
            } else {
                return surrogateIdCardFont;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return surrogateIdCardFont;
    }

    public String getSurrogateIdCardBack() {
        try {
            if (!EmptyUtil.isNullOrEmpty(surrogateIdCardBack)) {
                return surrogateIdCardBack + "?token=" + JUtils.getToken(Utils.getApp());
            } else {
                return surrogateIdCardBack;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return surrogateIdCardBack;
    }


    public String getSignatureOwn() {
        try {
            if (!EmptyUtil.isNullOrEmpty(signatureOwn)) {
                return signatureOwn + "?token=" + JUtils.getToken(Utils.getApp());
            } else {
                return signatureOwn;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return signatureOwn;
    }


    public String getIdCardFont() {
        try {
            if (!EmptyUtil.isNullOrEmpty(idCardFont)) {
                return idCardFont + "?token=" + JUtils.getToken(Utils.getApp());
            } else {
                return idCardFont;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return idCardFont;
    }


    public String getIdCardBack() {
        try {
            if (!EmptyUtil.isNullOrEmpty(idCardBack)) {
                return idCardBack + "?token=" + JUtils.getToken(Utils.getApp());
            } else {
                return idCardBack;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return idCardBack;
    }

    /**
     * The emptiness check keeps a missing signature from turning into a bare "?token=" string, and
     * null stays null.
     */
    public String getSignature() {
        try {
            if (!EmptyUtil.isNullOrEmpty(signature)) {
                return signature + "?token=" + JUtils.getToken(Utils.getApp());
            } else {
                return signature;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return signature;
    }

}
