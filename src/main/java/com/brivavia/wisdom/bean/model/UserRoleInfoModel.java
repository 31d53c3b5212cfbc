/*
 * Gson-mapped data holder for a user record that nests a separately typed contact block. Lombok
 * @Data generates the accessors, and only departName and lxfsData take their JSON keys from
 * @SerializedName; every other field uses its own name as the key.
 */
package com.brivavia.wisdom.bean.model;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class UserRoleInfoModel {
    private User user;

    @Data
    public static class User {
        private String id;
        private String xh;
        private String username;
        private String realname;
        private String idcard;
        private long depart;
        private String password;
        private String xueji_id;
        private String academic_id;
        private String ipass_num;
        private String lend_num;
        private String role;
        private int xtbg_id;
        private int utype;
        private String dqszj;
        private String xz;
        @SerializedName("depart_name")
        private String departName;
        /**
         * Gson fills this from a nested object under lxfs_data, and it stays null when the key is
         * absent.
         */
        @SerializedName("lxfs_data")
        private LxfsData lxfsData;
    }

    @Data
    public static class LxfsData {
        private String mobile;
        private String addr;
        private String tel;
        private String email;
    }
}
