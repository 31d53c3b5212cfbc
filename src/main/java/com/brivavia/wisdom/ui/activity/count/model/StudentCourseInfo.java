/*
 * Plain data holder for one student's course record, kept as string fields; Lombok @Data generates
 * accessors, equals, hashCode and toString, and chained accessors make each setter return this.
 */
package com.brivavia.wisdom.ui.activity.count.model;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class StudentCourseInfo {
    private String zjsjwyxbs;
    private String xn;
    private String xqId;
    private String userKcdm;
    private String kcmc;
    private String skbj;
    private String stimezc;
    private String dsz;
    private String jcinfo;
    private String jcz;
    private String roomDm;
    private String userXh;
    private String sfzh;
    private String xm;
    private String sjcjsj;
    private String snowId;
}
