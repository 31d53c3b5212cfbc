/*
 * Holds a login reply's status code and message, with a nested class for the user's realname.
 */
package com.brivavia.wisdom.bean.info;

import lombok.Data;

/**
 * 登录返回：error 为 0 表示成功
 */
@Data
public class Login {
    private int error;
    private String message;

    @Data
    public static class DataBean {
        private String realname;
    }
}
