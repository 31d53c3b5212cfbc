/*
 * Holds a batch of transaction records: a count, the list of entries and a sign value, all as
 * strings, with accessors, equals, hashCode and toString generated by Lombok @Data.
 */
package com.brivavia.wisdom.bean.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class TransActionModel {

    /**
     * Count is kept as text and nothing here checks it against the list size.
     */
    private String count;
    private List<TransAction> list;
    private String sign;

    /**
     * Only this nested entry type implements Serializable; its amounts and times stay strings, so
     * no parsing happens here.
     */
    @Data
    public static class TransAction implements Serializable {

        private String recNum;
        private String accName;
        private String accNum;
        private String accAreaNum;
        private String payAreaNum;

        private String staName;
        private String staNum;
        private String terminalNum;
        private String staSid;
        private String terSid;


        private String businessName;
        private String businessNum;
        private String dealTime;
        private String uploadTime;

        private String depName;
        private String eWalletId;
        private String feeName;
        private String feeNum;
        private String monCard;
        private String monDb;
        private String monDeal;
        private String monDiscount;
        private String optNum;
        private String perCode;
        private String payWay;
        private String taNum;
    }
}
