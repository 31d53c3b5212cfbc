// Stand-in for the TimetableView library (not served): one course placed in the timetable.
package com.zhuangfei.timetable.model;

import java.util.ArrayList;
import java.util.List;

public class Schedule {
    private String name;
    private String room;
    private String teacher;
    /** Teaching weeks the course is held in; empty means every week. */
    private List<Integer> weekList = new ArrayList<>();
    /** First section (1-based) and number of sections. */
    private int start;
    private int step;
    /** Day of the week, 1 = Monday ... 7 = Sunday. */
    private int day;

    public Schedule() {
    }

    public Schedule(String name, String room, String teacher, List<Integer> weekList, int start, int step, int day) {
        this.name = name;
        this.room = room;
        this.teacher = teacher;
        this.weekList = weekList;
        this.start = start;
        this.step = step;
        this.day = day;
    }

    public String getName() {
        return name;
    }

    public String getRoom() {
        return room;
    }

    public String getTeacher() {
        return teacher;
    }

    public List<Integer> getWeekList() {
        return weekList;
    }

    public int getStart() {
        return start;
    }

    public int getStep() {
        return step;
    }

    public int getDay() {
        return day;
    }
}
