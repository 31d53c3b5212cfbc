package com.brivavia.wisdom.ui.activity.student.info;

import com.brivavia.wisdom.ui.activity.course.CourseData;
import com.zhuangfei.timetable.model.Schedule;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the hall's course rows into timetable schedules. jcz chars 1 and 2 are the day (1 = 星期一)
 * and the two-section slot (1 = 1-2节, 2 = 3-4节 ...), as the course list screen reads them;
 * stimezc is the week span ("1-16", "1-8,10-16") and dsz 单/双 keeps only odd or even weeks.
 */
public class SubjectRepertory {

    /**
     * Courses of the whole term: each keeps the weeks it is held in.
     */
    public static List<Schedule> convertCourse(List<CourseData> courses) {
        List<Schedule> schedules = new ArrayList<>();
        if (courses == null) return schedules;
        for (CourseData course : courses) {
            Schedule schedule = toSchedule(course.getKcmc(), course.getRoom(), course.getJcz(),
                    course.getStimezc(), parseWeeks(course.getStimezc(), course.getDsz()));
            if (schedule != null) schedules.add(schedule);
        }
        return schedules;
    }

    /**
     * Courses of the one week the server picked by date: all are held in the week shown.
     */
    public static List<Schedule> convertKCourse(List<CourseData> courses) {
        List<Schedule> schedules = new ArrayList<>();
        if (courses == null) return schedules;
        for (CourseData course : courses) {
            Schedule schedule = toSchedule(course.getKcmc(), course.getRoom(), course.getJcz(),
                    course.getStimezc(), new ArrayList<>());
            if (schedule != null) schedules.add(schedule);
        }
        return schedules;
    }

    /**
     * The week span goes in the teacher field, which the cell builders show followed by 周. A row
     * whose jcz gives no day and slot is left out.
     */
    static Schedule toSchedule(String name, String room, String jcz, String weeks, List<Integer> weekList) {
        if (jcz == null || jcz.length() < 3
                || !Character.isDigit(jcz.charAt(1)) || !Character.isDigit(jcz.charAt(2))) {
            return null;
        }
        int day = jcz.charAt(1) - '0';
        int slot = jcz.charAt(2) - '0';
        if (day < 1 || day > 7 || slot < 1) return null;
        return new Schedule(name, room, weeks, weekList, slot * 2 - 1, 2, day);
    }

    static List<Integer> parseWeeks(String span, String dsz) {
        List<Integer> weeks = new ArrayList<>();
        if (span == null) return weeks;
        for (String part : span.split("[,，]")) {
            String[] ends = part.replaceAll("[^0-9-]", "").split("-");
            try {
                int from = Integer.parseInt(ends[0]);
                int to = ends.length > 1 ? Integer.parseInt(ends[1]) : from;
                for (int week = from; week <= to; week++) {
                    if ("单".equals(dsz) && week % 2 == 0) continue;
                    if ("双".equals(dsz) && week % 2 == 1) continue;
                    weeks.add(week);
                }
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                // not a week number: skipped
            }
        }
        return weeks;
    }
}
