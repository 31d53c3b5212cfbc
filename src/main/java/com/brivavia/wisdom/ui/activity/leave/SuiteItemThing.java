/*
 * Serializable person entry; Lombok's @Data generates its getters, setters, equals, hashCode and
 * toString.
 */
package com.brivavia.wisdom.ui.activity.leave;

import java.io.Serializable;

import lombok.Data;

@Data
public class SuiteItemThing implements Serializable {
    private String id;
    private String aid;
    private String name;
    private String sex;
    private String duty;
    private String zhiwu;

}
