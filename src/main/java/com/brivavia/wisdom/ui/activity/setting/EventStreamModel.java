/*
 * Holds one event's fields as strings; Lombok @Data generates the accessors, equals, hashCode and
 * toString.
 */
package com.brivavia.wisdom.ui.activity.setting;

import lombok.Data;

@Data
public class EventStreamModel {
    private String event;
    private String conversation_id;
    private String message_id;
    private String task_id;
    private String created_at;
    private String id;
    private String answer;
}
