package com.brivavia.wisdom.ui.activity.student.punishment.model;

import java.util.List;

import lombok.Data;

/**
 * <p>功能说明：通知表单添加实体
 */
@Data
public class NoticeFormAddParams {
    /**
     * 表单列表
     */
    private List<StudentSelectInfo> notificationAddReqVOList;
    /**
     * 留言板
     */
    private List<String> feedbackList;
    /**
     * 功能id
     */
    private String regulationsId;
    /**
     * 通知备注
     */
    private String remark;
    /**
     * 附件集
     */
    private String enclosure;
    /**
     * 通知类型
     */
    private String type;

}
