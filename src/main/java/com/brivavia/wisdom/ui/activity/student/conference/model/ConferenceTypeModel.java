/*
 * Plain record of six string fields whose accessors, equals, hashCode and toString come from
 * Lombok @Data.
 */
package com.brivavia.wisdom.ui.activity.student.conference.model;

import lombok.Data;

@Data
public class ConferenceTypeModel {
    private String id;
    private String name;
    private String status;
    private String adduid;
    private String addtime;
    private String seq;
}
