/*
 * Holds one item of a handover list as plain string fields, with Lombok generating the accessors,
 * equals, hashCode and toString.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.model;

import lombok.Data;

@Data
public class HandoverItemModel {
    private String id;//ID
    private String createBy;//创建人
    private String createTime;//创建时间
    private String updateBy;//更新人
    private String updateTime;//更新时间
    private String deleted;//删除标识
    private String sysOrgCode;//所属部门
    private String handoverId;//交接清单ID
    private String matterId;//交接事项类型
    private String msgTemplateId;//消息模板
    private String priority;//优先级
    private String manager;//事项负责人
    /**
     * Each of these four fields pairs by name with the field above that lacks the _dictText
     * suffix, but nothing in the code links or fills them.
     */
    private String handoverId_dictText;
    private String matterId_dictText;
    private String msgTemplateId_dictText;
    private String manager_dictText;
}
