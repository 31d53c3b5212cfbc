/*
 * Holds one row of a per-department leave and return statistics table drawn through the SmartTable
 * annotations. The @SmartTable name titles the table, and each @SmartColumn field becomes a column
 * placed by its id. Every figure is a String, so the table shows whatever text was set, and row
 * comparisons are textual rather than numeric. Callers fill a row through the setters and read it
 * back through the getters. equals, hashCode and toString also go through those getters and cover
 * all twelve fields, including the four that are not columns.
 */
package com.brivavia.wisdom.ui.activity.count.model;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

/**
 * The table title reads as student information statistics.
 */
@SmartTable(name = "学生信息统计")
public class StatisticsLeaveSchoolAcademicCountModel {
    /**
     * Not annotated, so it is never displayed, yet it still takes part in equality and the hash.
     */
    private String id;
    /**
     * Department name column; fixed = true asks the library to keep this column pinned while the
     * other columns scroll.
     */
    @SmartColumn(id = 1, name = "系部", fixed = true)
    private String name;
    /**
     * manager and managerPhone are not columns; they stay with the row and are still compared,
     * hashed and printed.
     */
    private String manager;
    private String managerPhone;
    /**
     * Ids 2 to 8 order the remaining columns left to right: total students on campus, leave
     * requested (holiday), no leave requested (holiday), left school, not left, returned and not
     * returned.
     */
    @SmartColumn(id = 2, name = "在校总人数")
    private String onCampusCount;
    /**
     * hasLeaveCount and noLeaveCount are independent strings; nothing here checks that they add up
     * to onCampusCount or that they hold digits at all.
     */
    @SmartColumn(id = 3, name = "已请假（假期）")
    private String hasLeaveCount;
    @SmartColumn(id = 4, name = "未请假（假期）")
    private String noLeaveCount;
    @SmartColumn(id = 5, name = "已离校数")
    private String hasLeaveSchoolCount;
    @SmartColumn(id = 6, name = "未离校数")
    private String noLeaveSchoolCount;
    @SmartColumn(id = 7, name = "已返校数")
    private String hasBackSchoolCount;
    @SmartColumn(id = 8, name = "未返校数")
    private String noBackSchoolCount;
    /**
     * A flag that is not a column, yet it is the first field equals compares and the first value
     * mixed into hashCode, so toggling it changes both.
     */
    private boolean isExpend;

    /**
     * equals calls this on the other object, so equality needs both sides to accept each other's
     * type. A subclass that narrows this check cannot equal a plain instance.
     */
    protected boolean canEqual(Object other) {
        return other instanceof StatisticsLeaveSchoolAcademicCountModel;
    }

    /**
     * Compares fields null-safely and returns false at the first mismatch. Two nulls match, and
     * null against a value does not. Otherwise String.equals decides, so "05" and "5" make rows
     * unequal.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof StatisticsLeaveSchoolAcademicCountModel)) {
            return false;
        } else {
            StatisticsLeaveSchoolAcademicCountModel other = (StatisticsLeaveSchoolAcademicCountModel) o;
            if (!other.canEqual(this)) {
                return false;
            } else if (this.isExpend() != other.isExpend()) {
                return false;
            } else {
                // In this labeled block, break skips the return false below when the ids match, so
                // reaching that return means a mismatch. It behaves the same as the if/else form
                // used for name.
                idCheck:
                {
                    String this$id = this.getId();
                    String other$id = other.getId();
                    if (this$id == null) {
                        if (other$id == null) {
                            break idCheck;
                        }
                    } else if (this$id.equals(other$id)) {
                        break idCheck;
                    }

                    return false;
                }

                String this$name = this.getName();
                String other$name = other.getName();
                if (this$name == null) {
                    if (other$name != null) {
                        return false;
                    }
                } else if (!this$name.equals(other$name)) {
                    return false;
                }

                String this$manager = this.getManager();
                String other$manager = other.getManager();
                if (this$manager == null) {
                    if (other$manager != null) {
                        return false;
                    }
                } else if (!this$manager.equals(other$manager)) {
                    return false;
                }

                String this$managerPhone = this.getManagerPhone();
                String other$managerPhone = other.getManagerPhone();
                if (this$managerPhone == null) {
                    if (other$managerPhone != null) {
                        return false;
                    }
                } else if (!this$managerPhone.equals(other$managerPhone)) {
                    return false;
                }

                // The same labeled-block pattern as for id, here for the on-campus total.
                onCampusCountCheck:
                {
                    String this$onCampusCount = this.getOnCampusCount();
                    String other$onCampusCount = other.getOnCampusCount();
                    if (this$onCampusCount == null) {
                        if (other$onCampusCount == null) {
                            break onCampusCountCheck;
                        }
                    } else if (this$onCampusCount.equals(other$onCampusCount)) {
                        break onCampusCountCheck;
                    }

                    return false;
                }

                String this$hasLeaveCount = this.getHasLeaveCount();
                String other$hasLeaveCount = other.getHasLeaveCount();
                if (this$hasLeaveCount == null) {
                    if (other$hasLeaveCount != null) {
                        return false;
                    }
                } else if (!this$hasLeaveCount.equals(other$hasLeaveCount)) {
                    return false;
                }

                noLeaveCountCheck:
                {
                    String this$noLeaveCount = this.getNoLeaveCount();
                    String other$noLeaveCount = other.getNoLeaveCount();
                    if (this$noLeaveCount == null) {
                        if (other$noLeaveCount == null) {
                            break noLeaveCountCheck;
                        }
                    } else if (this$noLeaveCount.equals(other$noLeaveCount)) {
                        break noLeaveCountCheck;
                    }

                    return false;
                }

                hasLeaveSchoolCountCheck:
                {
                    String this$hasLeaveSchoolCount = this.getHasLeaveSchoolCount();
                    String other$hasLeaveSchoolCount = other.getHasLeaveSchoolCount();
                    if (this$hasLeaveSchoolCount == null) {
                        if (other$hasLeaveSchoolCount == null) {
                            break hasLeaveSchoolCountCheck;
                        }
                    } else if (this$hasLeaveSchoolCount.equals(other$hasLeaveSchoolCount)) {
                        break hasLeaveSchoolCountCheck;
                    }

                    return false;
                }

                String this$noLeaveSchoolCount = this.getNoLeaveSchoolCount();
                String other$noLeaveSchoolCount = other.getNoLeaveSchoolCount();
                if (this$noLeaveSchoolCount == null) {
                    if (other$noLeaveSchoolCount != null) {
                        return false;
                    }
                } else if (!this$noLeaveSchoolCount.equals(other$noLeaveSchoolCount)) {
                    return false;
                }

                String this$hasBackSchoolCount = this.getHasBackSchoolCount();
                String other$hasBackSchoolCount = other.getHasBackSchoolCount();
                if (this$hasBackSchoolCount == null) {
                    if (other$hasBackSchoolCount != null) {
                        return false;
                    }
                } else if (!this$hasBackSchoolCount.equals(other$hasBackSchoolCount)) {
                    return false;
                }

                String this$noBackSchoolCount = this.getNoBackSchoolCount();
                String other$noBackSchoolCount = other.getNoBackSchoolCount();
                if (this$noBackSchoolCount == null) {
                    if (other$noBackSchoolCount != null) {
                        return false;
                    }
                } else if (!this$noBackSchoolCount.equals(other$noBackSchoolCount)) {
                    return false;
                }

                return true;
            }
        }
    }

    /**
     * Mixes fields in the same order as equals, using multiplier 59, 79 or 97 for the flag and 43
     * for null, so rows that are equal hash equally. With the flag false and every string null:
     * 1*59+97 = 156, then 156*59+43 = 9247 after id, and so on for ten more fields. int overflow
     * simply wraps.
     */
    public int hashCode() {
        int result = 1;
        result = result * 59 + (this.isExpend() ? 79 : 97);
        String $id = this.getId();
        result = result * 59 + ($id == null ? 43 : $id.hashCode());
        String $name = this.getName();
        result = result * 59 + ($name == null ? 43 : $name.hashCode());
        String $manager = this.getManager();
        result = result * 59 + ($manager == null ? 43 : $manager.hashCode());
        String $managerPhone = this.getManagerPhone();
        result = result * 59 + ($managerPhone == null ? 43 : $managerPhone.hashCode());
        String $onCampusCount = this.getOnCampusCount();
        result = result * 59 + ($onCampusCount == null ? 43 : $onCampusCount.hashCode());
        String $hasLeaveCount = this.getHasLeaveCount();
        result = result * 59 + ($hasLeaveCount == null ? 43 : $hasLeaveCount.hashCode());
        String $noLeaveCount = this.getNoLeaveCount();
        result = result * 59 + ($noLeaveCount == null ? 43 : $noLeaveCount.hashCode());
        String $hasLeaveSchoolCount = this.getHasLeaveSchoolCount();
        result = result * 59 + ($hasLeaveSchoolCount == null ? 43 : $hasLeaveSchoolCount.hashCode());
        String $noLeaveSchoolCount = this.getNoLeaveSchoolCount();
        result = result * 59 + ($noLeaveSchoolCount == null ? 43 : $noLeaveSchoolCount.hashCode());
        String $hasBackSchoolCount = this.getHasBackSchoolCount();
        result = result * 59 + ($hasBackSchoolCount == null ? 43 : $hasBackSchoolCount.hashCode());
        String $noBackSchoolCount = this.getNoBackSchoolCount();
        result = result * 59 + ($noBackSchoolCount == null ? 43 : $noBackSchoolCount.hashCode());
        return result;
    }

    /**
     * The flag feeds hashCode, so changing it on a row already held in a HashSet, or used as a
     * HashMap key, leaves that row under its old hash and lookups miss it.
     */
    public void setExpend(boolean isExpend) {
        this.isExpend = isExpend;
    }

    /**
     * Each setter stores the value as given, null included; the count setters have the same hash
     * effect as setExpend.
     */
    public void setHasBackSchoolCount(String hasBackSchoolCount) {
        this.hasBackSchoolCount = hasBackSchoolCount;
    }

    public void setHasLeaveCount(String hasLeaveCount) {
        this.hasLeaveCount = hasLeaveCount;
    }

    public void setHasLeaveSchoolCount(String hasLeaveSchoolCount) {
        this.hasLeaveSchoolCount = hasLeaveSchoolCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public void setManagerPhone(String managerPhone) {
        this.managerPhone = managerPhone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNoBackSchoolCount(String noBackSchoolCount) {
        this.noBackSchoolCount = noBackSchoolCount;
    }

    public void setNoLeaveCount(String noLeaveCount) {
        this.noLeaveCount = noLeaveCount;
    }

    public void setNoLeaveSchoolCount(String noLeaveSchoolCount) {
        this.noLeaveSchoolCount = noLeaveSchoolCount;
    }

    public void setOnCampusCount(String onCampusCount) {
        this.onCampusCount = onCampusCount;
    }

    /**
     * Prints all twelve fields, non-column ones included; a null field appears as the text null.
     */
    public String toString() {
        return "StatisticsLeaveSchoolAcademicCountModel(id=" + this.getId() + ", name=" + this.getName() + ", manager=" + this.getManager() + ", managerPhone=" + this.getManagerPhone() + ", onCampusCount=" + this.getOnCampusCount() + ", hasLeaveCount=" + this.getHasLeaveCount() + ", noLeaveCount=" + this.getNoLeaveCount() + ", hasLeaveSchoolCount=" + this.getHasLeaveSchoolCount() + ", noLeaveSchoolCount=" + this.getNoLeaveSchoolCount() + ", hasBackSchoolCount=" + this.getHasBackSchoolCount() + ", noBackSchoolCount=" + this.getNoBackSchoolCount() + ", isExpend=" + this.isExpend() + ")";
    }

    /**
     * equals, hashCode and toString read through these getters rather than the fields, so a
     * subclass override of any getter changes all three at once.
     */
    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getManager() {
        return this.manager;
    }

    public String getManagerPhone() {
        return this.managerPhone;
    }

    /**
     * Returns the raw text; a caller doing arithmetic must parse it and handle null or non-numeric
     * values itself.
     */
    public String getOnCampusCount() {
        return this.onCampusCount;
    }

    public String getHasLeaveCount() {
        return this.hasLeaveCount;
    }

    public String getNoLeaveCount() {
        return this.noLeaveCount;
    }

    public String getHasLeaveSchoolCount() {
        return this.hasLeaveSchoolCount;
    }

    public String getNoLeaveSchoolCount() {
        return this.noLeaveSchoolCount;
    }

    public String getHasBackSchoolCount() {
        return this.hasBackSchoolCount;
    }

    public String getNoBackSchoolCount() {
        return this.noBackSchoolCount;
    }

    /**
     * Uses the is prefix for the boolean getter, which pairs with setExpend as one property named
     * expend.
     */
    public boolean isExpend() {
        return this.isExpend;
    }
}
