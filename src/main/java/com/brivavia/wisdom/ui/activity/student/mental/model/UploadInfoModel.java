/*
 * Five private String fields with no accessors, so outside code reaches them only through
 * reflection.
 */
package com.brivavia.wisdom.ui.activity.student.mental.model;

public class UploadInfoModel {
    private String remark; //原因描述
    private String needMeeting;//是否需要约谈
    private String meetingType;// 约谈类型
    private String focusLevel;
    private String focusLevelDesc;
}
