/*
 * Holds a response envelope (success flag, message, numeric code, timestamp) around a paged result
 * whose records are flat all-string entries. Each of the three levels is Serializable, so the
 * whole tree can be serialized when the list and Object values it holds are too.
 */
package com.brivavia.wisdom.bean.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class SolicitationFlowModel implements Serializable {

    private boolean success;
    private String message;
    private int code;
    private ResultBean result;
    private long timestamp;

    @Data
    public static class ResultBean implements Serializable {

        private int total;
        private int size;
        private int current;
        private boolean optimizeCountSql;
        private boolean hitCount;
        /**
         * Typed as Object, so any value, including null, can be stored without a fixed type.
         */
        private Object countId;
        private Object maxLimit;
        private boolean searchCount;
        private int pages;
        private List<RecordsBean> records;
        /**
         * Wildcard list, so entries are read only as Object.
         */
        private List<?> orders;

        @Data
        public static class RecordsBean implements Serializable {

            /**
             * Every record field is a String, so times, ids and codes keep their text form.
             */
            private String handleComment;
            private String handleResult;
            private String nextFlowCode;
            private String handlerName;
            private String nextFlowType;
            private String previousFlowType;
            private String flowCode;
            private String updateBy;
            private String handlerId;
            private String handleStatus;
            private String previousFlowCode;
            private String id;
            private String beginTime;
            private String nextFlowName;
            private String handleTime;
            /**
             * Lombok keeps the underscore, giving getHandleResult_dictText and
             * setHandleResult_dictText.
             */
            private String handleResult_dictText;
            private String collectId;
            private String updateTime;
            private String flowName;
            private String createBy;
            private String topicId;
            private String createTime;
            private String phone;
            private String sysOrgCode;
            private String previousFlowName;
            private String flowType;

        }
    }
}
