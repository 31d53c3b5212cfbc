/*
 * Holds one row of yearly registration statistics, with counts and ratios stored as strings, plus
 * identity and responsible-manager fields; rows nest into a tree through their own child list.
 */
package com.brivavia.wisdom.ui.activity.count.model;

import java.util.List;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over all fields.
 */
@Data
public class YearRegisterOverallModel {
    private String  shouldRegisterNum;        //应登记数
    private String  notRegisterNum;           //未登记数
    private String  notRegisterRatio;         //未登记率
    private String  registeredNum;            //已登记数
    private String  registeredRatio;          //已登记率
    private String  delayRegisterNum;         //延时登记数
    private String  delayRegisterRatio;       //延时登记率
    private String  suspensionNum;
    private String  suspensionRatio;
    private String  dropNum;
    private String  dropRatio;
    private String  notPaidNum;               //未缴费数
    private String  paidNum;                  //已缴费数
    private String  shouldPayNum;             //应缴费数
    private String  zxdk;
    private String  jdlk;
    private String  tysb;
    private String  xtx;
    private String  qt;             //其他数
    private String  name;
    private String  id;
    private String  manager;                  //归属负责人
    private String  managerPhone;             //负责人电话

    /**
     * For a boolean named isExpend, Lombok generates isExpend() and setExpend().
     */
    private boolean  isExpend;
    /**
     * Child rows use this same type, so generated equals and hashCode descend into the whole
     * subtree.
     */
    private List<YearRegisterOverallModel> records;
}
