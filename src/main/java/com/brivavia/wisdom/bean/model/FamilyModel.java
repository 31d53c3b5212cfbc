/*
 * String fields for one family member, with Lombok generating accessors, equals, hashCode and
 * toString.
 */
package com.brivavia.wisdom.bean.model;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class FamilyModel {
    private String name;
    private String age;
    private String relationship;
    private String depart;
    private String yearIncome;
    private String health;
}
