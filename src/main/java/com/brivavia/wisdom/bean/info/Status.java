/*
 * Lombok @Data holder of five string fields with generated accessors.
 */
package com.brivavia.wisdom.bean.info;

import lombok.Data;

@Data
public class Status {
    private String tag;
    private String status;
    private String userid;
    private String totag;
    private String nbcont;//内部消息内容
}
