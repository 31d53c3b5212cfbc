/*
 * Plain data holder for one workflow task record; Lombok's @Data supplies getters, setters,
 * equals, hashCode and toString, and all counts and sizes are kept as strings.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.model;

import java.util.List;

import lombok.Data;

@Data
public class TaskListModel {
    private String taskNameStartTime;
    private List<Object> bpmLogList;
    private String turnbackTaskId;
    private String taskAssigneeName;
    private String histListSize;
    private List<Object> histListNode;
    private List<Object> bpmLogStepList;
    private String bpmLogStepListCount;
    private String nextCodeCount;
    private String taskName;
    private List<TransitionList> transitionList;
    private String taskId;
    private String bpmLogListCount;

    /**
     * One possible next step of the task, pairing a next node with its transition value.
     */
    @Data
    public static class TransitionList  {
        private String nextnode;
        private String Transition;

    }
}
