package com.brivavia.wisdom.bean.model;

import lombok.Data;

/**
 * 订单处理
 */
@Data
public class OrderHandle {

    /**
     * transRecId
     */
    private String transRecId;

    /**
     * actualMonTrans
     */
    private String actualMonTrans;

    /**
     * balance
     */
    private String balance;

    /**
     * sign
     */
    private String sign;
}
