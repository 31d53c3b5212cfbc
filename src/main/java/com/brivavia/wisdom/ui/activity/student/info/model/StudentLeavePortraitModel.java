/*
 * Holds a student's leave summary as plain data: string counts, a total time, and two lists of
 * leave entries. Lombok supplies getters, chained setters, equals/hashCode and toString for the
 * outer and nested class.
 */
package com.brivavia.wisdom.ui.activity.student.info.model;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

@EqualsAndHashCode
@ToString
@Setter
@Getter
@Accessors(chain = true)
public class StudentLeavePortraitModel {

    private String applyCount;
    /**
     * Both lists share the nested element type, so any entry can move between them without
     * conversion.
     */
    private List<CurrentListElement> currentList;
    private List<CurrentListElement> noBackList;
    private String passedCount;
    private String totalTime;

    /**
     * One leave entry, with start and end times, reason, status and type all kept as strings.
     */
    @Getter
    @Setter
    @Accessors(chain = true)
    @ToString
    @EqualsAndHashCode
    public static class CurrentListElement {

        private String endTime;
        private String reason;
        private String startTime;
        private String status;
        private String type;
    }
}
