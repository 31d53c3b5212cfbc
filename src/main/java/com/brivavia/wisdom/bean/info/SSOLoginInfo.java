/*
 * Models a single sign-on login: session values with the logged-in user's profile nested inside,
 * plus a separate id, name and code record.
 */
package com.brivavia.wisdom.bean.info;

import java.util.List;

import lombok.Data;

@Data
public class SSOLoginInfo {
    private String userId;
    private String token;
    /**
     * Expiry is kept as a string, so any numeric use must parse it first.
     */
    private String expireIn;
    private String onlineTicket;
    private String saSessionId;
    private LoginUser loginUser;

    /**
     * Static nested, so it can be created without an outer SSOLoginInfo instance.
     */
    @Data
    public static class LoginUser {
        /**
         * id
         */
        private String id;
        /**
         * 用户名
         */
        private String username;
        /**
         * 姓名
         */
        private String realName;
        /**
         * 手机
         */
        private String phone;
        /**
         * 电邮
         */
        private String email;
        /**
         * 类型
         */
        private String type;
        /**
         * 身份证号
         */
        private String idNumber;
        /**
         * session编号
         */
        private String sessionId;
        /**
         * 拥有的组信息
         */
        private List<String> groupIds;
        /**
         * 关联的部门
         */
        private List<String> deptIds;
        /**
         * 企业ID
         */
        private String facultyId;
        /**
         * 系统权限
         */
        private List<String> appIds;
        /**
         * 部门名称
         */
        private List<String> deptNames;
        /**
         * 菜单编号
         */
        private List<String> menuIds;
        /**
         * 是否超级管理员
         */
        private boolean superAdmin;
    }

    /**
     * Independent id, name and code triple; SSOLoginInfo itself holds no field of this type.
     */
    @Data
    public static class NameInfo{
        private String id;
        private String name;
        private String code;
    }
}
