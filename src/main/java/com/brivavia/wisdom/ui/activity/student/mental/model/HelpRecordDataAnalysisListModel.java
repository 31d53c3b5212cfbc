package com.brivavia.wisdom.ui.activity.student.mental.model;

import java.util.List;

import lombok.Data;

/**
 * 帮扶记录数据分析列表响应类
 */
@Data
public class HelpRecordDataAnalysisListModel {

    /**
     * 学年学期
     */
    private List<String> semesterList;
    /**
     * 班主任帮扶总数
     */
    private List<String> classteacherHelpTotalList;
    /**
     * 院帮扶总数
     */
    private List<String> facultyHelpTotalList;
    /**
     * 学校帮扶总数
     */
    private List<String> unitHelpTotalList;
}
