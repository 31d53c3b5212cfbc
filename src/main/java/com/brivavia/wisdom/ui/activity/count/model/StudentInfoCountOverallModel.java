/*
 * Groups several statistics lists, each a list of maps from string keys to string values, with
 * Lombok generating the accessors.
 */
package com.brivavia.wisdom.ui.activity.count.model;

import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * 学生信息统计
 */
@Data
public class StudentInfoCountOverallModel {

    /**
     * This class fixes no map keys; each entry's keys come from whatever fills it.
     */
    private List<Map<String, String>> schoolLeavingStatistics; // 离校统计
    private List<Map<String, String>> genderAnalysis; // 在校生性别统计
    private List<Map<String, String>> birthPlace; // 在校生出生地统计
    private List<Map<String, String>> studentNum; // 人数统计
    private List<Map<String, String>> insurancePurchases; // 保险购买统计
    private List<Map<String, String>> insurerMedical;
}
