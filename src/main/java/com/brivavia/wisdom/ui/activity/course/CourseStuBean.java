/*
 * Holds a parsed response with an int error field, an untyped message and a list of per-student
 * rows. Every row field is a string, and Lombok @Data supplies the accessors.
 */
package com.brivavia.wisdom.ui.activity.course;

import java.util.List;

import lombok.Data;

@Data
public class CourseStuBean {

    private int error;
    private Object message;
    private List<DataBean> data;

    @Data
    public static class DataBean {

        private String student_uid;
        private String student_name;
        private String kaoqin_c;
        private String zuoye_c;
        private String jiaoan_c;
        private String tiwen_c;
    }
}
