/*
 * Holds one leave type record as plain strings, and Lombok's @Data generates getters, setters,
 * equals, hashCode and toString for every field.
 */
package com.brivavia.wisdom.ui.activity.qingjia;

import lombok.Data;

@Data
public class LeaveTypeModel {

    /**
     * 请假系统参数ID
     */
    private String id;

    /**
     * 请假类型名称
     */
    private String title;

    /**
     * 单位
     */
    private String unit;

    /**
     * 启用状态
     */
    private String enable;

    /**
     * 排序号
     */
    private String seq;

    /**
     * 创建人
     */
    private String adduid;

    /**
     * 创建时间
     */
    private String addtime;

    private String repeat;
}
