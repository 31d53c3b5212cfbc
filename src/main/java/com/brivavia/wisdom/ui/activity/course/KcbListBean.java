/*
 * Gson target for the timetable reply: an error code, the teaching-week number, a message of any
 * JSON type and the list of courses.
 */
package com.brivavia.wisdom.ui.activity.course;

import java.util.List;

import lombok.Data;

@Data
public class KcbListBean {

    private int error;
    private int weekth;
    private Object message;
    private List<CourseData> data;

    public int getError() {
        return error;
    }

    public int getWeekth() {
        return weekth;
    }

    public Object getMessage() {
        return message;
    }

    public List<CourseData> getData() {
        return data;
    }
}
