/*
 * Holds a read flag and read time as strings whose JSON keys match the field names.
 */
package com.brivavia.wisdom.bean.model;

import lombok.Data;

@Data
public class StudentReadStatusModel {
    private String id;
    private String sid;
    private String realname;
    private String is_read;
    private String read_time;
}
