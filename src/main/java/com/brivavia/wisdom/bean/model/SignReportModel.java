/*
 * Holds one dormitory sign-in record as received, with abbreviated and snake_case field names, and
 * turns it into a smaller row type for an annotated SmartTable report. turn2SignReport copies
 * seven fields into SignReport and derives the status column from state through
 * Utils.getLeaveTypeName. Lombok @Data generates the getters, setters, equals, hashCode and
 * toString for both classes.
 */
package com.brivavia.wisdom.bean.model;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.Utils;

import lombok.Data;

@Data
public class SignReportModel {
    private String id;
    private String date;
    private String time;
    private String position;
    private String xm;
    private String xh;
    private String stu_uid;
    private String bjmc;
    private String class_id;
    private String xymc;
    private String academic_id;
    private String sex;
    private String state;
    private String note;
    private String is_remark;
    private String remark_note;
    private String remark_time;
    private String remark_uid;
    private String leave_id;
    private String leave_starttime;
    private String leave_endtime;
    private String addtime;
    private String room_id;
    private String abnormal_msg;
    private String sfzh;

    public SignReport turn2SignReport() {
        // The constructor takes xm fifth even though it is column 1, so arguments must follow the
        // parameter order rather than the column order.
        SignReport signReport = new SignReport(date,time,xymc,bjmc,xm,note,remark_note);
        // When state is null or empty, stateContent is left null instead of being mapped.
        if (!EmptyUtil.isNullOrEmpty(state)) {
            signReport.setStateContent(Utils.getLeaveTypeName(state));
        }
        return signReport;
    }

    /**
     * Only the eight fields marked with SmartColumn appear as columns, numbered 1 to 8 by their id
     * values.
     */
    @SmartTable(name = "宿舍考勤明细")
    @Data
    public static class SignReport {
        @SmartColumn(id = 1, name = "学生姓名")
        private String xm;
        @SmartColumn(id = 2, name = "打卡状态")
        private String stateContent;
        @SmartColumn(id = 3, name = "打卡日期")
        private String date;
        @SmartColumn(id = 4, name = "打卡时间")
        private String time;
        @SmartColumn(id = 5, name = "系部")
        private String xymc;
        @SmartColumn(id = 6, name = "班级")
        private String bjmc;
        @SmartColumn(id = 7, name = "备注")
        private String note;
        @SmartColumn(id = 8, name = "教师备注")
        private String remark_note;

        /**
         * stateContent is not a parameter; it is filled afterwards through its generated setter.
         */
        public SignReport(String date, String time, String xymc, String bjmc, String xm, String note, String remark_note) {
            this.date = date;
            this.time = time;
            this.xymc = xymc;
            this.bjmc = bjmc;
            this.xm = xm;
            this.note = note;
            this.remark_note = remark_note;
        }

    }

}
