/*
 * Holds one overall count plus a list of per-row records; Lombok @Data generates the accessors.
 */
package com.brivavia.wisdom.ui.activity.count.model;

import java.util.List;

import lombok.Data;

@Data
public class StudentInfoOverallModel {
    private OverAllNumberModel overall;
    private List<AcademicRecordModel> records;
}
