/*
 * Holds one notice record as string fields whose accessors and value methods Lombok generates.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.model;

import lombok.Data;

@Data
public class NoticeCallbackModel {
    private String id;
    /**
     * Lombok derives getTitile and setTitile from this name, so renaming it renames both
     * accessors.
     */
    private String titile;
    private String msgContent;
    /**
     * Times and flags stay as unparsed strings.
     */
    private String startTime;
    private String endTime;
    private String sender;
    private String priority;
    private String msgCategory;
    private String msgType;
    private String sendStatus;
	private String sendTime;
	private String cancelTime;
	private String delFlag;
	private String createBy;
	private String createTime;
	private String updateBy;
	private String updateTime;
	private String userIdS;
	private String busType;
	private String busId;
	private String matterType;
	private String businessKey;
	private String openType;
	private String openPage;
	private String msgAbstract;
	private String dtTaskId;
	private String readFlag;
	private String starFlag;
	private String sendId;
	private String tenantId;
	private String align;

}
