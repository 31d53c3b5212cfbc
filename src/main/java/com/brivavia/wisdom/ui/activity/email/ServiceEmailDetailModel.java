/*
 * Holds one service email record as plain string fields, plus its receiving users, its attached
 * file entries, and nested original and parent emails of the same type. Lombok's @Data on the
 * outer class generates the accessors, equals, hashCode and toString.
 */
package com.brivavia.wisdom.ui.activity.email;

import java.util.List;

import lombok.Data;

/**
 * The generated equals, hashCode and toString cover every field, so they also walk into the lists
 * and into the nested original and parent models.
 */
@Data
public class ServiceEmailDetailModel {

    private String id;
    private String deleted;
    private String createId;
    private String createBy;
    private String createTime;
    private String updateId;
    private String updateBy;
    private String updateTime;
    private String title;
    private String content;
    private String officialFlag;
    private String smsFlag;
    private String status;
    private String parentId;
    private String rootId;
    private String userId;
    private String receiverId;
    private String receiverType;
    private String readFlag;
    private String replayFlag;
    /**
     * Each receiver is a nested UserInfo, which holds account, login and identity details, all
     * kept as strings.
     */
    private List<UserInfo> receiveUserList;
    private List<Object> fileList;
    private List<Object> fileJson;
    /**
     * These fields have the enclosing type, so a detail model can hold further detail models
     * nested to any depth.
     */
    private ServiceEmailDetailModel original;
    private ServiceEmailDetailModel parent;

    public static class UserInfo {

        private String id;
        private String classId;
        private String deptId;
        private String postId;
        private String category;
        private String username;
        private String password;
        private String avatar;
        private String gender;
        private String phone;
        private String email;
        private String pwdSetTime;
        private String loginStartTime;
        private String loginEndTime;
        private String loginLastTime;
        private String status;
        private String loginTimeLimitFlag;
        private String remark;
        private String deleted;
        private String createId;
        private String createBy;
        private String createTime;
        private String updateId;
        private String updateBy;
        private String updateTime;
        private String userOrder;
        private String type;
        private String realName;
        private String headPortrait;
        private String userNo;
        private String idNumber;
        private String idType;
        private String updatePwdManualFlag;
    }
}
