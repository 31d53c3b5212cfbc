/*
 * Bundles a pend string, one SuspendListModel and a list of AuditModel entries.
 */
package com.brivavia.wisdom.bean.model;

import java.util.List;

import lombok.Data;

@Data
public class SuspendDetailFlowModel {
    private String pend;
    private SuspendListModel buss;
    private List<AuditModel> audit;
}
