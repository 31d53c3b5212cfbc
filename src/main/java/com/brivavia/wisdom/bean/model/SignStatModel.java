package com.brivavia.wisdom.bean.model;

import lombok.Data;

@Data
public class SignStatModel {

    /**
     * stat : {"abnormal":"0","absence":"0","normal":"1","late":"0","leave":"0","count":"1","num":"1","total":"1636"}
     */

    private Stat stat;

    @Data
    public static class Stat {
        /**
         * abnormal : 0 //异常
         * absence : 0  //事假
         * normal : 1   //正常
         * late : 0    //迟到
         * leave : 0  //早退
         * count : 1  到岗
         * num : 1   缺勤
         * total : 1636 总人数
         */

        private String abnormal;
        private String absence;
        private String normal;
        private String late;
        private String leave;
        private String count;
        private String num;
        private String total;

    }
}
