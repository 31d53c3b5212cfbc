/*
 * Holds three schedule strings, a date, a start time and an end time, with value-based equals,
 * hashCode and toString over all three. The fields start as empty strings. The setters accept
 * null, and equals and hashCode treat null as a distinct value.
 */
package com.brivavia.wisdom.ui.activity.student.schedule;

import androidx.lifecycle.ViewModel;

public class StudentDailyScheduleViewModel extends ViewModel {

    /**
     * All three fields default to "" rather than null, so a fresh instance never returns null from
     * its getters.
     */
    private String dateTime = "";
    private String startTime = "";
    private String endTime = "";

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof StudentDailyScheduleViewModel)) return false;
        final StudentDailyScheduleViewModel other = (StudentDailyScheduleViewModel) o;
        // The reverse canEqual check keeps equality symmetric: a subclass that rejects base
        // instances in canEqual is unequal in both directions.
        if (!other.canEqual(this)) return false;
        final Object this$dateTime = this.getDateTime();
        final Object other$dateTime = other.getDateTime();
        // Two null fields count as equal. A null and a non-null field never do.
        if (this$dateTime == null ? other$dateTime != null : !this$dateTime.equals(other$dateTime)) return false;
        final Object this$startTime = this.getStartTime();
        final Object other$startTime = other.getStartTime();
        if (this$startTime == null ? other$startTime != null : !this$startTime.equals(other$startTime)) return false;
        final Object this$endTime = this.getEndTime();
        final Object other$endTime = other.getEndTime();
        if (this$endTime == null ? other$endTime != null : !this$endTime.equals(other$endTime)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof StudentDailyScheduleViewModel;
    }

    @Override
    public int hashCode() {
        // Each field folds into the result as result*59 + fieldHash, using 43 for null. With all
        // three fields "" (hash 0): 1*59 = 59, then 59*59 = 3481, then 3481*59 = 205379.
        final int PRIME = 59;
        int result = 1;
        final Object $dateTime = this.getDateTime();
        result = result * PRIME + ($dateTime == null ? 43 : $dateTime.hashCode());
        final Object $startTime = this.getStartTime();
        result = result * PRIME + ($startTime == null ? 43 : $startTime.hashCode());
        final Object $endTime = this.getEndTime();
        result = result * PRIME + ($endTime == null ? 43 : $endTime.hashCode());
        return result;
    }

    /**
     * No null check here, so a null set through these setters is kept and printed as "null" by
     * toString.
     */
    public void setDateTime(final String dateTime) {
        this.dateTime = dateTime;
    }

    public void setStartTime(final String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(final String endTime) {
        this.endTime = endTime;
    }

    public String toString() {
        return "StudentDailyScheduleViewModel(dateTime=" + this.getDateTime() + ", startTime=" + this.getStartTime() + ", endTime=" + this.getEndTime() + ")";
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
