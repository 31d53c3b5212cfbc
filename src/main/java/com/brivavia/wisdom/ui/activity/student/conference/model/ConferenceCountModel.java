/*
 * Holds string-valued count fields and a nested list of per-type counts, with Lombok-generated
 * getters, setters, equals, hashCode and toString.
 */
package com.brivavia.wisdom.ui.activity.student.conference.model;

import java.util.List;

import lombok.Data;

@Data
public class ConferenceCountModel {
    private String academic_id;
    private String xymc;
    private String class_id;
    private String bjmc;
    private String class_num;
    private String localCountNumber;
    private List<ConferenceCount> types;
    /**
     * Starts false; Lombok names the accessors for this boolean field isExpend() and setExpend().
     */
    private boolean isExpend = false;

    @Data
    public static class ConferenceCount {
        private String id;
        private String name;
        private String num;
    }
}
