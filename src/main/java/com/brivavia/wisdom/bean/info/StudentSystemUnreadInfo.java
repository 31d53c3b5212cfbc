/*
 * One pending task from the student affairs system: task, process and business keys, a classify
 * code with its classifyCode_dictText companion, title, creation time and mobile link, plus
 * extFields naming the student and assessment.
 */
package com.brivavia.wisdom.bean.info;

import lombok.Data;

/**
 * 学工系统待办
 */
@Data
public class StudentSystemUnreadInfo {
    private String id;
    private String taskId;
    private String processKey;
    private String businessKey;
    private String classifyCode;
    private String classifyCode_dictText;
    private String bpmBizTitle;
    private String createTime;
    private String mobileUrl;
    private ExtFields extFields;

    @Data
    public static class ExtFields {
        private String id;
        private String type;
        private String taskId;
        private String studentId;
        private String assessmentId;
        private String assessmentType;
    }
}
