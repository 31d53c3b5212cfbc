/*
 * Holds handover statistics as plain values: overall counts and percentage ratios, a per-matter
 * breakdown list, and a list of Record entries that repeat the same counters alongside identifying
 * and contact details. Numbers and ratios are kept as strings, so ratios carry their percent sign,
 * as the sample below shows.
 */
package com.brivavia.wisdom.ui.activity.count.model;

import java.util.List;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for every field here.
 */
@Data
public class HandoverOverallModel {


    /**
     * graduateNum : 231
     * hasCompleteHandoverNum : 2
     * hasCompleteHandoverRatio : 0.9%
     * hasIssuedNum : 2
     * hasIssuedRatio : 0.9%
     * notIssuedNum : 229
     * notCompleteHandoverNum : 2
     * notCompleteHandoverRatio : 0.9%
     * notIssuedRatio : 99.1%
     * graduateHandoverStatsList : [{"handoverMatterName":"公寓权证交还","handoverMatterId":"402883ef6a98e288016a98e4dc1c0000","notCompleteNum":"22","notCompleteRatio":"9.8%","completeNum":"21","completeRatio":"9.5%"}]
     */

    private String graduateNum;
    private String hasCompleteHandoverNum;
    private String hasCompleteHandoverRatio;
    private String hasIssuedNum;
    private String hasIssuedRatio;
    private String String;
    private String notIssuedNum;
    private String notIssuedRatio;


    private String notCompleteHandoverNum;
    private String notCompleteHandoverRatio;
    private List<GraduateHandoverStatsList> graduateHandoverStatsList;
    /**
     * Each entry can hold its own per-matter list, giving a second level of the same statistics.
     */
    private List<Record> records;


    @Data
    public static class Record {
        private String graduateNum;
        private String hasCompleteHandoverNum;
        private String hasCompleteHandoverRatio;
        private String hasIssuedNum;
        private String hasIssuedRatio;


        private String String;
        private String notIssuedNum;
        private String notIssuedRatio;
        private String notCompleteHandoverNum;
        private String notCompleteHandoverRatio;
        private List<GraduateHandoverStatsList> graduateHandoverStatsList;
        private String records;

        private String name;
        private String id;
        private String manager;
        private String managerPhone;
        /**
         * Starts false for each new Record; for this boolean name Lombok generates isExpend() and
         * setExpend().
         */
        private boolean isExpend=false;
    }


    /**
     * One handover matter's completion counts and ratios, identified by handoverMatterId.
     */
    @Data
    public static class GraduateHandoverStatsList {
        /**
         * handoverMatterName : 公寓权证交还
         * handoverMatterId : 402883ef6a98e288016a98e4dc1c0000
         * notCompleteNum : 22
         * notCompleteRatio : 9.8%
         * completeNum : 21
         * completeRatio : 9.5%
         */

        private String handoverMatterName;
        private String handoverMatterId;
        /**
         * Counts are strings, so callers must parse them before doing arithmetic.
         */
        private String notCompleteNum;
        private String notCompleteRatio;
        private String completeNum;
        private String completeRatio;
    }
}
