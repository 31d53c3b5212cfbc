/*
 * Holds a purchase request's detail response as two lists of nested beans. Lombok's @Data
 * generates the accessors, equals, hashCode and toString, so callers read every item through
 * getters such as getChar1() or getSfbhxxh().
 */
package com.brivavia.wisdom.ui.activity.cgxt;

import java.util.List;

import lombok.Data;

/**
 * 采购申请详情（caigou.php?act=show）：value 为申请信息（char1~char13 为表单各项），value2 为处理意见
 */
@Data
public class CgxtDetailBean {

    private List<ValueBean> value;
    private List<Value1Bean> value2;

    @Data
    public static class ValueBean {
        private String id;
        private String type;
        private String adduser;
        private String depart;
        private String banjie;
        private String char1;
        private String char2;
        private String char3;
        private String char4;
        private String char5;
        private String char6;
        private String char7;
        private String char9;
        private String char10;
        private String char11;
        private String char12;
        private String char13;
        /**
         * "1" 表示包含信息化
         */
        private String sfbhxxh;
        private String sftdlz;
        /**
         * Lombok derives getNewName and getOldName from these capitalized field names.
         */
        private String NewName;
        private String OldName;
    }

    @Data
    public static class Value1Bean {
        private String content;
        private String adduser;
        private String addtime;
        private String img;
    }
}
