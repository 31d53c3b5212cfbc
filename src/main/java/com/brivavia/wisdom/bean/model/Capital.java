/*
 * Holds one asset record as a plain data object, with most values kept as strings and two kept as
 * primitive ints.
 */
package com.brivavia.wisdom.bean.model;

import lombok.Data;

/**
 * Lombok generates getters, setters, toString, and equals/hashCode over every field, so two
 * records with identical values compare equal.
 */
@Data
public class Capital {
    private String id;
    private String createBy;
    /**
     * Times and dates are stored as text, and no format is enforced here.
     */
    private String createTime;
    private String updateBy;
    private String updateTime;
    private String sysOrgCode;
    private String checkStatus;
    private String assetNum;
    private String assetName;
    private String categoryNum;
    private String categoryName;
    private String invoiceNum;
    /**
     * Price is text, so callers must parse it before doing any arithmetic.
     */
    private String price;
    /**
     * As a primitive int this defaults to 0 and cannot be null, so an unset value reads as zero.
     */
    private int numberOfKits;
    private String brand;
    private String model;
    private String measurementUnit;
    private String usagePerson;
    private String usageDirection;
    private String usageDepart;
    private String parentDepart;
    private String secondDepart;
    private String storageLocation;
    private String acceptanceFormNumber;
    private String nowStatus;
    private String assetStatus;
    private String fundingSource;
    private String assetSource;
    private String purchaseDate;
    private String receiptDate;
    private String acceptanceDate;
    private int usageTime;
    private String financialClassification;
    private String voucherNumber;
    private String receiptType;
    private String country;
    private String putUndeerDate;
    private String financeCheckDate;
    private String imageURL;
    private String qrCode;
    private String imageList;
    private String recordType;
}
