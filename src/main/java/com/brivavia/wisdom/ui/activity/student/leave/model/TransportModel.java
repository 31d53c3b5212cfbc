/*
 * Pairs an id with a transport value, both strings; Lombok generates the accessors.
 */
package com.brivavia.wisdom.ui.activity.student.leave.model;

import lombok.Data;

@Data
public class TransportModel {
    private String id;
    private String transport;

}
