/*
 * Lombok data holder of nine string fields only, so each unset field stays null, and the generated
 * equals compares all of them.
 */
package com.brivavia.wisdom.bean.info;

import lombok.Data;

@Data
public class User {

    private String id;
    private String depart;
    private String realname;
    private String mobile;
    private String tel;
    private String qq;
    private String weixin;
    private String show;
    private String idcard;

}
