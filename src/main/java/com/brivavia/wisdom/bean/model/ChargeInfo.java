/*
 * Charge response holder: a long code, a message, charge items, a notice, phone entries from
 * DormInfoModel and a string map; Lombok @Data generates accessors, equals, hashCode and toString.
 */
package com.brivavia.wisdom.bean.model;

import java.util.List;
import java.util.Map;

import lombok.Data;

@Data
public class ChargeInfo {
    private long code;
    private String msg;
    private List<ChargeModel> data;
    private ChargeNotice data1;
    private List<DormInfoModel.Phone> dianhua;
    private Map<String, String> MyInfo;

    @Data
    public static class ChargeNotice {
        private String wfjs;
        private String title;
        private String sm;
    }

    @Data
    public static class ChargeModel {
        private String sxnm;
        private String sfnd;
        private String sfndmc;
        private String sfqjnm;
        private String sfqjmc;
        private String sfxmdm;
        private String sfxmmc;
        private String sfxmmcbz;
        private String ysje;
        private String sjje;
        /**
         * Boxed Float, unlike the String amounts above, so it stays null when no value is set.
         */
        private Float djje;
    }
}
