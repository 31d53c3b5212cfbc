/*
 * Holds summary totals with the same count, map and list fields as the per-class row, but with no
 * class identity and no table annotations; Lombok @Data supplies the accessors.
 */
package com.brivavia.wisdom.ui.activity.count.model;

import java.util.List;
import java.util.Map;

import lombok.Data;

@Data
public class StatisticsBackSchoolCountModel {

    private String hasLeaveCount;
    private String hasConfirmCount;
    private String noConfirmCount;
    private String hasBackSchoolCount;
    private Map<String,String> estimatedBackSchoolInfo;
    private List<CountNumberModel> estimatedBackSchoolList;

}
