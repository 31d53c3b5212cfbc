/*
 * Holds one record of loan, clothing, travel and guardian details as plain Strings. Lombok
 * generates its accessors, and Gson reads and writes it using @SerializedName keys where they are
 * given and the field name otherwise.
 */
package com.brivavia.wisdom.bean.model;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class UniformModel {

    /**
     * Unannotated like xm and academicID, so its JSON key is the field name itself, while
     * camelCase fields such as majorID rely on their annotations to match snake_case keys.
     */
    private String id;
    //姓名
    private String xm;
    //开课学院
    private String academicID;
    //年级
    private String grade;
    //  专业
    @SerializedName("major_id")
    private String majorID;
    //    身份证号码
    private String sfzh;
    //    助学贷款申请号
    @SerializedName("loan_code")
    private String loanCode;
    //  申请金额
    @SerializedName("app_money")
    private String appMoney;
    //贷款备注
    @SerializedName("loan_comment")
    private String loanComment;
    //    贷款附件
    @SerializedName("loan_attach")
    private String loanAttach;
    //    调查附件
    @SerializedName("survery_attach")
    private String surveryAttach;
    //    审核意见
    private String suggest;
    //    身高
    private String height;
    //    体重
    private String weight;
    //    鞋号
    @SerializedName("shoe_size")
    private String shoeSize;
    //    衣服型号
    @SerializedName("cloth_size")
    private String clothSize;
    //      服装备注
    @SerializedName("cloth_note")
    private String clothNote;
    //  始发站
    @SerializedName("start_station")
    private String startStation;
    //   终点站
    @SerializedName("end_station")
    private String endStation;
    //  出行方式
    @SerializedName("travel_way")
    private String travelWay;
    //  返回时间
    @SerializedName("final_time")
    private String finalTime;
    //    返回站
    @SerializedName("final_station")
    private String finalStation;
    //   人数
    @SerializedName("people_count")
    private String peopleCount;
    //    备注
    private String comment;
    private String migrate;
    //    添加时间
    private String addtime;
    //    错误信息
    private String msg;
    private String tytz_sf;
    private String tytz_xq;
    private String jcjb_sf;
    private String jcjb_xq;
    private String zdjb_sf;
    private String zdjb_xq;
    private String crjb_sf;
    private String crjb_xq;
    private String xlcp_sf;
    private String xlcp_xq;
    private String jk_qita;
    //    监护人的基本情况 姓名
    private String jz_xingming;
    //    监护人的基本情况  联系方式
    private String jz_lxfs;
    //    监护人的基本情况   与学生关系
    private String jz_guanxi;
    //    监护人的基本情况 工作单位
    private String jz_gzdw;
}
