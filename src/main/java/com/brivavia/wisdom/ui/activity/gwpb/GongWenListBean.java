/*
 * Gson model for the document-list response: a message, an int error code, and a list of DataBean
 * rows whose fields are all strings. Lombok's @Data supplies getters, setters, equals and
 * hashCode, and toString is written out to list every field.
 */
package com.brivavia.wisdom.ui.activity.gwpb;

import java.util.List;

import lombok.Data;

@Data
public class GongWenListBean {

    private String message;
    private int error;
    /**
     * When this is null or empty, the fragment clears its rows on refresh and keeps them on
     * load-more.
     */
    private List<DataBean> data;

    @Override
    public String toString() {
        return "GongWenListBean(message=" + this.getMessage() + ", error=" + this.getError() + ", data=" + this.getData() + ")";
    }

    @Data
    public static class DataBean {

        private String id;
        private String title;
        private String swtime;
        private String danwei;
        private String wenhao;
        private String adduser;
        private String is_do;
        private String jinji;
        private String tag;

        @Override
        public String toString() {
            return "GongWenListBean.DataBean(id=" + this.getId() + ", title=" + this.getTitle() + ", swtime=" + this.getSwtime() + ", danwei=" + this.getDanwei() + ", wenhao=" + this.getWenhao() + ", adduser=" + this.getAdduser() + ", is_do=" + this.getIs_do() + ", jinji=" + this.getJinji() + ", tag=" + this.getTag() + ")";
        }
    }
}
