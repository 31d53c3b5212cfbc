/*
 * Holds the same three float counts, keyed by the shiyou string, with accessors and value equality
 * generated by Lombok @Data.
 */
package com.brivavia.wisdom.bean.model;

import lombok.Data;

@Data
public class VisitReasonCountModel {
    /**
     * shiyou : 20200104
     * total_num : 0
     * pass_num : 0
     * reject_num : 0
     */

    private String shiyou;
    private float total_num;
    private float pass_num;
    private float reject_num;

}
