/*
 * Holds the two values entered for an approval, with Lombok-generated accessors.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.model;

import lombok.Data;

@Data
public class LocalApproveModel {
    private String inputContent;/*输入框内容*/
    private String certificateUrl;/*证件照*/
}
