/*
 * Holds a student's choice of how to receive a certificate, with recipient, surrogate and address
 * details and references to ID card images and a signature. Lombok generates the remaining
 * accessors and an equals/hashCode that includes the parent's. The three image getters are written
 * by hand, so Lombok does not generate them. Each returns its stored value with the current token
 * appended as a query parameter when the value is non-empty, and the raw value otherwise.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.model;

import com.blankj.utilcode.util.Utils;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class ReceiveCertWayModel extends StudentApproveModel{

    private String createBy;
    private String createTime;
    private long deleted;
    private String id;
    private String objId;
    private String receiveWay;
    private String recipientAddress;
    private String recipientName;
    private String recipientPhone;
    private String surrogateName;
    private String surrogatePhone;
    private String sysOrgCode;
    private String updateBy;
    private String updateTime;
    private String idCardFont;
    private String idCardBack;
    private String signature;

    public String getIdCardFont() {
        try {
            if (!EmptyUtil.isNullOrEmpty(idCardFont)) {
                // For example, a stored "a.jpg" is returned as "a.jpg?token=" followed by the
                // token that JUtils.getToken gives for the application context.
                return idCardFont + "?" + "token" + "=" + JUtils.getToken(Utils.getApp());
            }
            return idCardFont;
        }catch (Exception e){
            e.printStackTrace();
            return idCardFont;
        }
    }

    public String getIdCardBack() {
        try {
            if (!EmptyUtil.isNullOrEmpty(idCardBack)) {
                return idCardBack + "?" + "token" + "=" + JUtils.getToken(Utils.getApp());
            }
            return idCardBack;
        }catch (Exception e){
            e.printStackTrace();
            return idCardBack;
        }
    }

    public String getSignature() {
        try {
            if (!EmptyUtil.isNullOrEmpty(signature)) {
                return signature + "?" + "token" + "=" + JUtils.getToken(Utils.getApp());
            }
            return signature;
        }catch (Exception e){
            e.printStackTrace();
            return signature;
        }
    }
}
