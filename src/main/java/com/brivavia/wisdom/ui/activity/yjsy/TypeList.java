/*
 * Pairs a list of departments with a list of users, each a Lombok @Data bean.
 */
package com.brivavia.wisdom.ui.activity.yjsy;

import java.util.List;

import lombok.Data;

@Data
public class TypeList {

    private List<DepartBean> depart;
    private List<UserBean> user;

    @Data
    public static class UserBean {

        private String id;
        private String realname;
        private String name;
        private String depart;
        private String key;
        /**
         * Each new user starts removable and unchecked until set otherwise.
         */
        private boolean canRemove = true;
        private boolean checked = false;
    }

    @Data
    public static class DepartBean {

        private String id;
        private String name;
    }
}
