/*
 * Combines a pend string, one DropOutListModel record in buss and a list of AuditModel entries.
 * Setters assign fields directly, and the Lombok getters, equals, hashCode and toString read all
 * three.
 */
package com.brivavia.wisdom.bean.model;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * 详情及审核流程
 */
@ToString
@NoArgsConstructor
@EqualsAndHashCode
public class DropOutDetailFlowModel {

    @Getter private String pend;
    @Getter private DropOutListModel buss;
    @Getter private List<AuditModel> audit;

    public void setAudit(List<AuditModel> audit) {
        this.audit = audit;
    }

    public void setBuss(DropOutListModel buss) {
        this.buss = buss;
    }

    public void setPend(String pend) {
        this.pend = pend;
    }
}
