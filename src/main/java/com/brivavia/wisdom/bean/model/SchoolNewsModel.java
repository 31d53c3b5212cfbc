/*
 * Holds one news item as plain strings, with accessors generated by @Data.
 */
package com.brivavia.wisdom.bean.model;

import lombok.Data;

@Data
public class SchoolNewsModel {
    private String date;
    private String treeid;
    private String author;
    private String id;
    private String title;
    private String link;
    private String pic;
}
