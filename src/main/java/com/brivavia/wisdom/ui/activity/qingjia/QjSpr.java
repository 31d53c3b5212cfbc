/*
 * Maps a reply carrying an error code, an untyped message, and data with a depart string and a
 * list of id/realname users.
 */
package com.brivavia.wisdom.ui.activity.qingjia;

import java.util.List;

import lombok.Data;

@Data
public class QjSpr {

    private int error;
    private DataBean data;
    private Object message;

    @Data
    public static class DataBean {

        private String depart;
        private List<UserBean> user;

        @Data
        public static class UserBean {

            private String id;
            private String realname;
        }
    }
}
