package com.brivavia.wisdom.ui.activity.xxwj;

import java.util.List;

import lombok.Data;

/**
 * 学校文件详情 (rzapp.xtbg xuexiao_xiangqing): the document in data.content and its attachments in
 * data.fujian. FujianBean is also the attachment element of BanWenBean, NewsDetailInfo and File_Adapter.
 */
@Data
public class NewsBean {

    private int error;
    private DataBean data;
    private Object message;

    @Data
    public static class DataBean {
        private ContentBean content;
        private List<FujianBean> fujian;

        @Data
        public static class ContentBean {
            private String title;
            private String adduser;
            private String addtime;
            private String content;
        }

        @Data
        public static class FujianBean {
            private String title;
            private String addr;
        }
    }
}
