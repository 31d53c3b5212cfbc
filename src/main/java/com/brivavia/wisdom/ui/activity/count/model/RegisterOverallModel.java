/*
 * Holds a term's student registration statistics: overall counts and ratios, plus a list of
 * records carrying the same figures with a name, id and manager contact. Every figure is a String,
 * so this class does no arithmetic or formatting; values are stored exactly as set.
 */
package com.brivavia.wisdom.ui.activity.count.model;

import java.util.List;

import lombok.Data;

/**
 * Lombok generates the getters, setters, equals, hashCode and toString for every field.
 */
@Data
public class RegisterOverallModel {
    private String enrolmentNum;    //本学期在籍学生总数

    private String shouldRegisterNum;   //本学期应注册人数
    private String shouldRegisterRatio; //本学期应注册百分比

    private String suspensionNum;  //休学人数
    private String suspensionRatio;;    //休学人数百分比

    private String hasRegisterNum;  //实际已注册人数
    private String hasRegisterRatio;    //实际已注册百分比

    private String notRegisterNum;  //未注册人数
    private String notRegisterRatio;    //未注册百分比

    private String deferRegisterNum;    //缓注册人数
    private String deferRegisterRatio;  //缓注册百分比

    private String suspensionSickNum;  //休学人数-疾病
    private String suspensionSickRatio;//休学人数-疾病百分比

    private String suspensionArmyNum;  //休学人数-参军
    private String suspensionArmyRatio;  //休学人数-参军百分比

    private String suspensionBusinessNum;  //休学人数-创业
    private String suspensionBusinessRatio;  //休学人数-创业百分比

    private String suspensionOtherNum;  //休学人数-其他
    private String suspensionOtherRatio;  //休学人数-其他百分比

    /**
     * Each element repeats the overall figures for one named entry; the list is null until it is
     * set.
     */
    private List<Record> records;

    /**
     * Being static, a Record can be created without an enclosing RegisterOverallModel.
     */
    @Data
    public static class Record{
        private String enrolmentNum;
        private String shouldRegisterNum;
        private String shouldRegisterRatio;
        private String suspensionNum;
        private String suspensionRatio;
        private String hasRegisterNum;
        private String hasRegisterRatio;
        private String notRegisterNum;
        private String notRegisterRatio;
        private String deferRegisterNum;
        private String deferRegisterRatio;
        private String suspensionSickNum;
        private String suspensionSickRatio;
        private String suspensionArmyNum;
        private String suspensionArmyRatio;
        private String suspensionBusinessNum;
        private String suspensionBusinessRatio;
        private String suspensionOtherNum;
        private String suspensionOtherRatio;
        /**
         * Unlike the outer list, this holds the nested data as a single String.
         */
        private String records;    //二级数据，班级信息
        private String name;    //班级名称
        private String id;  //班级id
        private String manager;
        private String managerPhone;
        /**
         * Lombok names this field's accessors isExpend() and setExpend(), dropping the prefix for
         * the setter.
         */
        private boolean isExpend = false;  //初始化展开关闭的箭头状态
    }
}
