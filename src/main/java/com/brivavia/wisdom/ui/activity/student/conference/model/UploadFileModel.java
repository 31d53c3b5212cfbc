/*
 * Holds five string fields; Lombok chain accessors make each setter return this, so setter calls
 * can be chained.
 */
package com.brivavia.wisdom.ui.activity.student.conference.model;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class UploadFileModel {

    private String code;
    private String msg;
    private String url;
    private String origin;
    private String attid;
}
