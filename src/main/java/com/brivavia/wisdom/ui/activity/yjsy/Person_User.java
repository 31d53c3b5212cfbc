/*
 * Lombok @Data holder for one person record; canRemove defaults to true.
 */
package com.brivavia.wisdom.ui.activity.yjsy;

import lombok.Data;

@Data
public class Person_User {
    private String id;
    private String realname;
    private String depart;
    private String disabled;
    private boolean canRemove = true;

}
