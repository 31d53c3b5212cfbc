package com.brivavia.wisdom.bean.info;

import lombok.Data;

/**
 * 获取公钥 返回格式
 */
@Data
public class LoginPublicKeyInfo {
    /** 公钥内容 */
    private String content;
}
