package com.brivavia.wisdom.ui.activity.student.info;

import com.brivavia.wisdom.ui.activity.count.model.StudentCourseInfo;
import com.zhuangfei.timetable.model.Schedule;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the student-affairs schedule rows (api/dmp_jw_course/v1/schedule) into timetable
 * schedules, read as {@link SubjectRepertory} reads the hall's rows; the room is roomDm.
 */
public class SubjectRepertoryNew {

    public static List<Schedule> convertCourse(List<StudentCourseInfo> courses) {
        List<Schedule> schedules = new ArrayList<>();
        if (courses == null) return schedules;
        for (StudentCourseInfo course : courses) {
            Schedule schedule = SubjectRepertory.toSchedule(course.getKcmc(), course.getRoomDm(), course.getJcz(),
                    course.getStimezc(), SubjectRepertory.parseWeeks(course.getStimezc(), course.getDsz()));
            if (schedule != null) schedules.add(schedule);
        }
        return schedules;
    }
}
