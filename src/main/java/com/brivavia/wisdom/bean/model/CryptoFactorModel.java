/*
 * Carries key, iv and sign strings together, with Lombok generating accessors.
 */
package com.brivavia.wisdom.bean.model;

import lombok.Data;

@Data
public class CryptoFactorModel {
    private String key;
    private String iv;
    private String sign;
}
