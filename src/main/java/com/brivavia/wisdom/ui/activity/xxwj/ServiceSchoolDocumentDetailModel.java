/*
 * Lombok @Data generates accessors, equals, hashCode and toString for a school document detail,
 * whose per-department circulation groups and flat already-circulated list both hold user entries
 * of the nested per-user state type.
 */
package com.brivavia.wisdom.ui.activity.xxwj;

import com.brivavia.wisdom.bean.info.ATTInfo;

import java.util.List;

import lombok.Data;

// 校务文件详情
@Data
public class ServiceSchoolDocumentDetailModel {
    private String id;
    private String noticeState;
    private String noticeStateName;
    private String schoolNoticeId;
    private String userId;
    private String noticeType;
    private String title;
    private String noticeNo;
    private String noticeCategory;
    private String noticeCategoryName;
    private String content;
    private String attachment;
    private String createId;
    private String createBy;
    private String createTime;
    private List<CirculationDeptUserList> circulationDeptUserList;
    /**
     * Users sit in one flat list here, not grouped by department as in circulationDeptUserList.
     */
    private List<DeptLeaderUserList> haveBeenCirculatedUserList;
    private String historyId;
    private List<ATTInfo> historyFujianList;

    // 传阅科室人员列表
    @Data
    public static class CirculationDeptUserList {
        private String deptId;
        private String deptName;
        /**
         * Leaders and ordinary members share one entry type, so each person carries their own
         * state.
         */
        private List<DeptLeaderUserList> deptLeaderUserList;
        private List<DeptLeaderUserList> deptUserList;
    }

    // 传/已传阅科室领导列表
    @Data
    public static class DeptLeaderUserList {
        private String userId;
        private String realName;
        /**
         * Each user keeps a state value apart from the document's own noticeState.
         */
        private String noticeState;
        private String noticeStateName;
    }
}
