/*
 * Built through the all-arguments constructor as (name, subtitle, value), grouping AuditModel
 * records under one node.
 */
package com.brivavia.wisdom.bean.model;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 审核意见汇总中的一组：节点名称、节点描述和该节点的审核记录
 */
@Data
@AllArgsConstructor
public class AuditListModel {
    private String name;
    private String subtitle;
    private List<AuditModel> value;
}
