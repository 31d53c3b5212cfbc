/*
 * Holds one row of a school document list as plain strings (counts and the user list included),
 * with Lombok @Data generating accessors, equals, hashCode and toString.
 */
package com.brivavia.wisdom.ui.activity.xxwj;

import lombok.Data;

@Data
public class ServiceSchoolDocumentListModel {
    private String id;
    private String schoolNoticeId;
    private String userId;
    private String noticeState;
    private String noticeStateName;
    private String title;
    private String noticeNo;
    private String noticeCategory;
    private String noticeCategoryName;
    private String createId;
    private String createBy;
    private String createTime;
    private String unreadCount;
    private String schoolNoticeUserList;
}
