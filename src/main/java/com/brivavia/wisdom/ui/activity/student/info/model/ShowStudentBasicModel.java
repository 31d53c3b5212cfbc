/*
 * Bundles a person's base record, detail record and an Agent holder into one object, each set on
 * its own and null until set. Lombok equality and hash code compare all three parts.
 */
package com.brivavia.wisdom.ui.activity.student.info.model;

import com.brivavia.wisdom.bean.model.PersonInfoModel;

import lombok.EqualsAndHashCode;

@EqualsAndHashCode
public class ShowStudentBasicModel {
    private PersonInfoModel.BaseInfo xueji;
    private PersonInfoModel.DetailInfo ext;
    private Agent agent;

    @Override
    public String toString() {
        return "ShowStudentBasicModel(xueji=" + this.getXueji() + ", ext=" + this.getExt() + ", agent=" + this.getAgent() + ")";
    }

    public PersonInfoModel.BaseInfo getXueji() {
        return this.xueji;
    }

    public PersonInfoModel.DetailInfo getExt() {
        return this.ext;
    }

    public Agent getAgent() {
        return this.agent;
    }

    public void setAgent(Agent agent) {
        this.agent = agent;
    }

    public void setExt(PersonInfoModel.DetailInfo ext) {
        this.ext = ext;
    }

    public void setXueji(PersonInfoModel.BaseInfo xueji) {
        this.xueji = xueji;
    }

    /**
     * Agent has only private fields, with no accessors or constructor arguments, so the fields can
     * be filled only by reflection. It lacks EqualsAndHashCode and so compares by identity, which
     * makes two outer models equal only when they share one Agent instance or both hold null.
     */
    public static class Agent {
        private String is_agent;
        private String agent_enable;
        private String agent_man;
    }
}
