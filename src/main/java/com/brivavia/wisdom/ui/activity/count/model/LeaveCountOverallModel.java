/*
 * Holds leave statistics as plain string data: a line-chart map, two NumSets lists and ranking
 * rows as string maps. Lombok @Data generates the accessors, equals, hashCode and toString.
 */
package com.brivavia.wisdom.ui.activity.count.model;

import java.util.List;
import java.util.Map;

import lombok.Data;

@Data
public class LeaveCountOverallModel {
    private Map<String, String> lineChart;
    private List<NumSets> numStats;
    private List<NumSets> numProportion;
    private List<Map<String, String>> ranking;


    @Data
    public static class NumSets {
        /**
         * The number is stored as a String, so it must be parsed before any arithmetic.
         */
        private String num;
        private String name;
        private String proportion;
    }

    @Data
    public static class NumSet {
        private String date;
        private String facultyName;
        private String percentage;
        private String count;
    }
}
