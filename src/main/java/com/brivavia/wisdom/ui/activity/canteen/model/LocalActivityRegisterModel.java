/*
 * Carries two string item contents, with accessors generated by Lombok's @Data.
 */
package com.brivavia.wisdom.ui.activity.canteen.model;

import lombok.Data;

@Data
public class LocalActivityRegisterModel {
    private String itemContent1;
    private String itemContent2;
}
