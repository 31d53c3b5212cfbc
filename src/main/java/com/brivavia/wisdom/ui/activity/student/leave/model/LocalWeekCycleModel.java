/*
 * Lombok bean for one weekly cycle entry with string-typed times and titles. @Accessors(chain =
 * true) makes the generated setters return this, so several setters can be chained in one
 * expression.
 */
package com.brivavia.wisdom.ui.activity.student.leave.model;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class LocalWeekCycleModel {

    private String weekStartTime;

    private String weekEndTime;

    private String weekCycle;

    private String weekCycleTitle;

    private String startTime;

    private String endTime;

    private String hours;

    private String weekCycleFullTitle;

    /**
     * Lombok skips generating a getter when a method with that name already exists, so these
     * explicit getters take the place of the generated ones and behave the same.
     */
    public String getWeekStartTime() {
        return weekStartTime;
    }

    public String getWeekEndTime() {
        return weekEndTime;
    }

    public String getWeekCycle() {
        return weekCycle;
    }

    public String getWeekCycleTitle() {
        return weekCycleTitle;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getHours() {
        return hours;
    }

    public String getWeekCycleFullTitle() {
        return weekCycleFullTitle;
    }
}
