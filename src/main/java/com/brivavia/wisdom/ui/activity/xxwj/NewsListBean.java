package com.brivavia.wisdom.ui.activity.xxwj;

import java.util.List;

import lombok.Data;

/**
 * 学校文件列表 (rzapp.xtbg xuexiao_*): error 0 is success, data holds the rows and message the
 * server's text otherwise.
 */
@Data
public class NewsListBean {

    private int error;
    private List<DataBean> data;
    private Object message;

    @Data
    public static class DataBean {
        private String id;
        private String title;
        private String adduser;
        private String addtime;
        /**
         * "0" while the current user has not read the file.
         */
        private String is_read;
    }
}
