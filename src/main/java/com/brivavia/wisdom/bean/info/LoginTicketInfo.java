package com.brivavia.wisdom.bean.info;

import lombok.Data;

/**
 * 获取 ticket 返回格式
 */
@Data
public class LoginTicketInfo {
    /** ticket */
    public String msg;
    /** 是否成功 */
    public boolean success;
}
