/*
 * Plain String holder; Lombok @Data generates getters, setters, equals, hashCode and toString for
 * all five fields.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.model;

import lombok.Data;

@Data
public class UploadFileBackModel {
    private String msg;
    private String successCount;
    private String fileUrl;
    private String fileName;
    private String errorCount;
}
