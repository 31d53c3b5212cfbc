/*
 * Pairs one resumption record, buss, with its list of AuditModel entries and a pend string.
 */
package com.brivavia.wisdom.bean.model;

import java.util.List;

import lombok.Data;

/**
 * 复学详细信息审批过程
 */
@Data
public class ResumptionDetailFlowModel {
    private String pend;
    private ResumptionListModel buss;
    private List<AuditModel> audit;
}
