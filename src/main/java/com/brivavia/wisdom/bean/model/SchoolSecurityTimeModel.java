/*
 * Holds three string fields with accessors generated by Lombok @Data.
 */
package com.brivavia.wisdom.bean.model;

import lombok.Data;

@Data
public class SchoolSecurityTimeModel {
    private String pushFlag;
    private String timePeriod;
    private String pushTime;
}
