/*
 * Teacher's Day popup data: teacher name, date, number and a pop flag; Serializable, so it can
 * travel as an extra.
 */
package com.brivavia.wisdom.bean.info;

import java.io.Serializable;

import lombok.Data;

/**
 * 教师节弹窗：is_pop 为 true 时弹出
 */
@Data
public class TeacherDayShowInfo implements Serializable {
    private String tea_name;
    private String date;
    private String number;
    private boolean is_pop;

    public boolean is_pop() {
        return is_pop;
    }
}
