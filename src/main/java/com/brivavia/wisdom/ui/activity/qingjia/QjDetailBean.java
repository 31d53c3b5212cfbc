/*
 * Gson model of the leave-detail response. It holds the request content and five parallel lists of
 * approval opinions, all using the same content, signer and time shape.
 */
package com.brivavia.wisdom.ui.activity.qingjia;

import java.util.List;

import lombok.Data;

/**
 * 请假详情（app.mh.php?act=leave_show）：请假内容和各级审批意见。
 */
@Data
public class QjDetailBean {
    /**
     * Numeric error code from the server. The shown code never compares it to anything.
     */
    private int error;
    private String message;
    private DataBean data;

    @Data
    public static class DataBean {
        private ContBean cont;
        // 部门、办公室、分管领导、党委书记、院长意见
        private List<BmyjBean> bmyj;
        private List<BmyjBean> bgsyj;
        private List<BmyjBean> fgldyj;
        private List<BmyjBean> dwsjyj;
        private List<BmyjBean> yzyj;

        @Data
        public static class ContBean {
            private String user;
            private String title;
            private String start;
            private String end;
            private String xiaojia;
        }

        @Data
        public static class BmyjBean {
            private String content;
            private String name_txt;
            private String addtime;
        }
    }
}
