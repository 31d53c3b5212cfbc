/*
 * Mirrors a nested reply: result holds records, and each record is one solicitation with title,
 * content, status, organisation and reporter names, and flow id and code. All three levels
 * implement Serializable, so the whole tree can be put into an Intent extra.
 */
package com.brivavia.wisdom.bean.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 征求意见列表
 */
@Data
public class SolicitationListModel implements Serializable {
    private ResultBean result;

    @Data
    public static class ResultBean implements Serializable {
        private List<RecordsBean> records;

        @Data
        public static class RecordsBean implements Serializable {
            private String id;
            private String title;
            private String content;
            private String status;
            private String orgName;
            private String reportName;
            private String collectId_dictText;
            private String flowId;
            private String flowCode;
        }
    }
}
