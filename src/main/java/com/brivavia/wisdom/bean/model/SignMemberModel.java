/*
 * Holds one member's sign-in record parsed from JSON by Gson, with Lombok generating accessors.
 * turn2MultiModel copies the few fields a bulk-approval table needs into a SignFailMemberModel.
 * The SmartTable and SmartColumn annotations on that class let the table library build its
 * columns, ordered by column id.
 */
package com.brivavia.wisdom.bean.model;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class SignMemberModel {
    private String id;                  // 主键id
    private String xh;                  // 学号
    private String realname;            // 姓名
    /**
     * The JSON key class is a Java keyword, so it is mapped onto datumClass.
     */
    @SerializedName("class")
    private String datumClass;                 // 班级
    private String idcard;              // 身份证
    private String idcard2;             // 身份证
    private String note;                // 备注
    private String leave_id;            // 假条id
    private String is_remark;           // 是否点评
    private String remark_note;         // 点评内容
    private String remark_time;         // 点评时间
    private String date;                // 日期
    private String mType;               // 晚签到类型
    private String stu_uid;
    private String tea_name;            // 晚签到联系人-姓名
    private String tea_phone;           // 晚签到联系人-电话
    private String area_name;           // 校区名称
    private String build_name;          // 寝室楼名称
    private String room_name;           // 寝室名称
    private String time;                // 晚签到时间
    private String starttime;           // 晚签到开始时间
    private String endtime;             // 晚签到结束时间
    private String abnormal_msg;        // 晚签到异常信息

    /**
     * Builds a fresh, unticked row from this record's class, student number, ID card and name;
     * other fields are not carried over, and setting new values on the row leaves this record
     * unchanged.
     */
    public SignFailMemberModel turn2MultiModel() {
        final SignFailMemberModel signFailMemberModel = new SignFailMemberModel();
        signFailMemberModel.setCheck(false);
        signFailMemberModel.setDatumClass(datumClass);
        signFailMemberModel.setXh(xh);
        signFailMemberModel.setIdcard(idcard);
        signFailMemberModel.setRealname(realname);
        return signFailMemberModel;
    }

    @Data
    @SmartTable(name = "批量审批")
    public static class SignFailMemberModel {
        /**
         * Lombok drops the is prefix for this boolean, so the setter is setCheck, as
         * turn2MultiModel uses.
         */
        @SmartColumn(id = 1, name = "勾选")
        private boolean isCheck;

        @SmartColumn(id = 2, name = "班级")
        private String datumClass;

        @SmartColumn(id = 3, name = "学号")
        private String xh;

        @SmartColumn(id = 4, name = "身份证")
        private String idcard;

        @SmartColumn(id = 5, name = "姓名")
        private String realname;
    }
}
