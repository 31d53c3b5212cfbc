/*
 * Holds the detail of one opinion item: the record in the list screen's model plus its audit trail
 * as a list of Audit entries, with Lombok's @Data generating accessors, equals, hashCode and
 * toString for both classes.
 */
package com.brivavia.wisdom.ui.activity.advice;

import java.util.List;

import lombok.Data;

/**
 *    desc   : 民意详情model
 *
 */
@Data
public class AdviceDetailModel {

    private AdviceListModel record;

    /**
     * Each entry is one audit step; the list is taken as given, with no sorting or null handling
     * here.
     */
    private List<Audit> audit;

    @Data
    public static class Audit {
        /**
         * Every audit field, including ids and addtime, is a raw String, so callers parse numbers
         * or dates themselves.
         */
        private String id;
        private String affid;
        private String recid;
        private String nodid; //流程节点id
        private String node; //流程节点名
        private String mode; //批分or撤销
        private String limit;
        private String result;
        private String attach;
        private String suggest;
        private String nextaudit; //下一个流程节点审批人id
        private String nextnode;
        private String puser;
        private String pnode;
        private String adduid; //审批人id
        private String adduser; //审批人姓名
        private String adddepid;
        private String addrolid;
        private String addtime; //时间
        private String img; //审批人头像url
    }
}
