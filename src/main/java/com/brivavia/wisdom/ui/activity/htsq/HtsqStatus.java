/*
 * Holds four strings; Lombok @Data generates accessors, equals, hashCode and toString.
 */
package com.brivavia.wisdom.ui.activity.htsq;

import lombok.Data;

@Data
public class HtsqStatus {
    private String tag;
    private String status;
    private String userid;
    private String totag;

}
