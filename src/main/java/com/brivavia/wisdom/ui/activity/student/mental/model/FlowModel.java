/*
 * Holds a flow code, an ids string and a form URL, with Lombok-generated accessors.
 */
package com.brivavia.wisdom.ui.activity.student.mental.model;

import lombok.Data;

@Data
public class FlowModel {
    private String flowCode;
    private String ids;
    private String formUrl;

}
