/*
 * Carries a single reset_pwd string, serialized under that same key.
 */
package com.brivavia.wisdom.bean.model;

import lombok.Data;

@Data
public class StudentResetPassword {
    private String reset_pwd;
}
