/*
 * Lombok data holder for a pre-order: account name, card number, person code, balance, fees,
 * concession, transaction amounts, serial number and sign, all kept as strings.
 */
package com.brivavia.wisdom.bean.model;

import lombok.Data;

/**
 * Generates getters, setters, equals, hashCode and toString over every field.
 */
@Data
public class PreOrder {
    /**
     * 用户名
     */
    private String accName;
    /**
     * 卡号
     */
    private String accNum;

    /**
     * 人员编码
     */
    private String perCode;

    /**
     * 余额
     */
    private String balance;

    /**
     * 消费管理费
     */
    private String consumeMgFee;

    /**
     * 优免金额
     */
    private String concessionsMon;


    /**
     * 交易金额
     */
    private String monTrans;


    /**
     * 交易流水号
     */
    private String recId;

    /**
     * 实际交易金额
     */
    private String actualMonTrans;

    /**
     * sign
     */
    private String sign;

}
