/*
 * Holds dorm details with lists of phone entries and named points. Lombok @Data generates
 * accessors for the outer and each nested class.
 */
package com.brivavia.wisdom.bean.model;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 宿舍信息对象
 */
@Data
public class DormInfoModel {

    private String bjmc;
    private String bedID;
    private String dorm;
    private String msg;
    private List<Phone> dianhua;
    private List<Po> pos;

    @Data
    public static class Phone {

        private String name;
        private String tel;

    }

    @Data
    public static class Po {

        private String name;
        private Addr addr;

    }

    @Data
    @AllArgsConstructor
    public static class Addr {
        private float j;
        private float w;
    }
}
