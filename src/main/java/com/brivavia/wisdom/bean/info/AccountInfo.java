/*
 * Wraps a list of accounts, each holding id, user, password, names and last time as strings.
 */
package com.brivavia.wisdom.bean.info;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.ToString;

@Data
@ToString
@AllArgsConstructor
public class AccountInfo {
    List<Account> accountList;

    /**
     * Starts with an empty list so callers can add without a null check.
     */
    public AccountInfo() {
        super();
        accountList = new ArrayList<>();
    }

    @Data
    @ToString
    public static class Account {
        private String user;
        private String pwd;
        private String lastTime;
        private String realName;
        private String departName;
        private String id;

        /**
         * Argument order is id, user, pwd, realName, lastTime, departName, which differs from
         * field order.
         */
        public Account(String id, String user, String pwd, String realName, String lastTime, String departName) {
            this.id = id;
            this.user = user;
            this.pwd = pwd;
            this.realName = realName;
            this.lastTime = lastTime;
            this.departName = departName;
        }
    }
}
