/*
 * Holds two instances of one nested type, so the current and previous semester figures share
 * identical fields and can be compared field by field. Every figure is a String, counts and
 * percentages alike, so any arithmetic needs parsing first.
 */
package com.brivavia.wisdom.ui.activity.student.mental.model;

import lombok.Data;

/**
 * 本学期与上学期对比分析
 */
@Data
public class SemesterAnalysisModel {

    /**
     * 本学期
     */
    private SemesterAnalysis nowSemesterAnalysis;
    /**
     * 上学期
     */
    private SemesterAnalysis previousSemesterAnalysis;

    @Data
    public static class SemesterAnalysis {
        /**
         * 全部学生总数
         */
        private String allStudentTotal;
        /**
         * 关注学生总数
         */
        private String focusStudentTotal;
        /**
         * 异常学生占比(%)
         */
        private String abnormalProportion;
        /**
         * 新增关注学生总数
         */
        private String weekAddFocusStudentTotal;
        /**
         * 待帮扶任务总量
         */
        private String needHelpTaskTotal;
        /**
         * 完成帮扶任务总量
         */
        private String doneHelpTaskTotal;
        /**
         * 帮扶完成率
         */
        private String helpTaskRatio;
        /**
         * 未完成帮扶任务总数
         */
        private String unHelpTaskTotal;
        /**
         * 未完成帮扶任务占比
         */
        private String unHelpTaskRatio;
    }
}
