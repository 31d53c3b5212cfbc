/*
 * Lombok @Data generates getters, setters, equals, hashCode and toString for these package-private
 * string fields.
 */
package com.brivavia.wisdom.ui.activity.course;

import lombok.Data;

@Data
public class CourseData {
    String kcmc;
    String room;
    String stimezc;
    String dsz;
    String jcz;
    String xn;
    String xq_id;
}
