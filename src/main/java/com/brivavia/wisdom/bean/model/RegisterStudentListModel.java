/*
 * Holds a list of student registration records and turns each one into a row for an annotated
 * table. RegisterModel carries the raw fields, and turn2FormModel copies a subset of them into a
 * RegisterFormModel, formatting the time and mapping the type code to a label. Lombok @Data
 * generates the accessors that the conversion calls.
 */
package com.brivavia.wisdom.bean.model;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;
import com.brivavia.wisdom.utils.TimeUtils;

import java.util.List;

import lombok.Data;

@Data
public class RegisterStudentListModel {

    private List<RegisterModel> data;
    private String undo;

    @Data
    public static class RegisterModel {
        private boolean isCheck;
        private String id;
        private String xm;
        private String xh;
        private String dqszj;
        private String sfzh;
        private String bjmc;
        private String xymc;
        private String classID;
        private String academicID;
        private String termID;
        private String term;
        private String note;
        private String type;
        private String reg_date;
        private String reg_position;
        private String addtime;
        private String adduid;

        /**
         * Builds the table row; type "1" is a return-to-school registration, "3" a deferred one
         * (shown without a date), anything else a registration without returning to school.
         */
        public RegisterFormModel turn2FormModel() {
            // Only name, department, class, term, note, time and type are copied, so id, xh, sfzh
            // and the other fields stay null in the row.
            RegisterFormModel formModel = new RegisterFormModel();
            formModel.setXm(xm);
            formModel.setXymc(xymc);
            formModel.setBjmc(bjmc);
            formModel.setTerm(term);
            formModel.setNote(note);
            // The date is set before the type branch so that type "3" can clear it afterwards; the
            // other types keep it.
            formModel.setAddtime(TimeUtils.getTimeForStr(addtime, "yyyy-MM-dd"));
            if ("1".equals(type)) {
                formModel.setType("返校注册");
            } else if ("3".equals(type)) {
                formModel.setType("延期注册");
                formModel.setAddtime("");
            } else {
                formModel.setType("不返校注册");
            }
            return formModel;
        }
    }

    @Data
    @SmartTable(name = "学期注册统计表")
    public static class RegisterFormModel {
        /**
         * Only fields marked with SmartColumn become table columns, and the ids 1 to 7 number
         * them.
         */
        private boolean isCheck;
        private String id;
        @SmartColumn(id = 1, name = "姓名")
        private String xm;
        private String xh;
        private String dqszj;
        private String sfzh;
        @SmartColumn(id = 3, name = "班级名称")
        private String bjmc;
        @SmartColumn(id = 2, name = "系部")
        private String xymc;
        private String classID;
        private String academicID;
        private String termID;
        @SmartColumn(id = 4, name = "注册学期")
        private String term;
        @SmartColumn(id = 7, name = "备注")
        private String note;
        @SmartColumn(id = 5, name = "注册类型")
        private String type;
        /**
         * These names differ from reg_date and reg_position, and turn2FormModel never sets them.
         */
        private String regDate;
        private String regPosition;
        @SmartColumn(id = 6, name = "注册日期")
        private String addtime;
        private String adduid;
    }
}
