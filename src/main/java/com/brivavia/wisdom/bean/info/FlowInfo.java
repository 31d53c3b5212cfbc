/*
 * Carries one flow entry as twelve string fields with Lombok @Data accessors, and even the times
 * and the ordering value are stored as strings.
 */
package com.brivavia.wisdom.bean.info;

import lombok.Data;

@Data
public class FlowInfo {

    private String tag;
    private String user;
    private String is_do;
    private String title;
    private String tagname;
    private String showorder;
    private String addtime;
    private String username;
    private String renyuan;
    private String opt;
    private String time;
    private String result;
}
