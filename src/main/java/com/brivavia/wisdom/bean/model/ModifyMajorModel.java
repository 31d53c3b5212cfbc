/*
 * Holds one major-change request record as Gson reads it from JSON, with student, major, college
 * and class fields, the reason, an attachment and review status. Lombok's @Data generates the
 * accessors, equals, hashCode and toString for it and both nested classes. The bianhua map pairs
 * keys with old and new values.
 */
package com.brivavia.wisdom.bean.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

import lombok.Data;

@Data
public class ModifyMajorModel {
    private String id;

    /**
     * Gson fills this from the JSON key "xj_id"; without the annotation it would expect the key
     * "xjID".
     */
    @SerializedName("xj_id")
    private String xjID;

    @SerializedName("academic_id")
    private String academicID;

    @SerializedName("class_id")
    private String classID;
    /**
     * 考生号
     */
    private String ksh;
    /**
     * 学号
     */
    private String xh;
    /**
     * 姓名
     */
    private String xm;
    /**
     * 性别代码
     */
    private String xbdm;
    /**
     * 性别名称
     */
    private String xbmc;
    /**
     * 身份证号
     */
    private String sfzh;
    /**
     * 出生年月
     */
    private String csny;
    /**
     * 家庭地址
     */
    private String jtdz;
    /**
     * 联系电话
     */
    private Object lxdh;
    /**
     * 专业代码
     */
    private String zydm;
    /**
     * 专业名称
     */
    private String zymc;
    /**
     * 民族代码
     */
    private String mzdm;
    /**
     * 民族名称
     */
    private String mzmc;
    /**
     * 政治面貌代码
     */
    private String zzmmdm;
    /**
     * 政治面貌名称
     */
    private String zzmmmc;
    /**
     * 学院代码
     */
    private String xydm;
    /**
     * 学院名称
     */
    private String xymc;
    /**
     * 当前所在级
     */
    private String dqszj;
    /**
     * Typed Object, so Gson keeps whatever JSON type arrives, e.g. a number becomes a Double and
     * text a String.
     */
    private Object bh;
    /**
     * 班级名称
     */
    private String bjmc;
    /**
     * 入学日期
     */
    private String rxrq;
    /**
     * 学生类别
     */
    private String xslb;
    /**
     * 学制
     */
    private String xz;
    /**
     * 生源地
     */
    private String syd;
    /**
     * 添加时间
     */
    private String addtime;
    /**
     * 操作员
     */
    private Object adduid;
    /**
     * 转学原因
     */
    private String reason;
    /**
     * 附件
     */
    private String attach;
    /**
     * 审核状态 success 通过
     */
    private String pstate;
    private String pnode;
    /**
     * Keys are taken as-is from the JSON object's keys.
     */
    private Map<String, Bianhua> bianhua;
    private AcademicInfoModel academicInfo;
    private AcademicInfoModel academicInfo2;
    private ClassInfoModel classInfo;
    private String addtimeStr;
    private List<ShenheModel> shenhe;

    @Data
    public static class Bianhua {
        private String old;
        /**
         * "new" is a Java keyword, so the JSON key "new" is mapped onto this field.
         */
        @SerializedName("new")
        private String bianhuaNew;

    }

    @Data
    public static class Change {
        private String title;
        private String old;
        private String bianhuaNew;

    }

}
