/*
 * Result of a submission: a success flag plus a message.
 */
package com.brivavia.wisdom.bean.info;

import lombok.Data;

@Data
public class SubmitModel {
    private boolean success;
    private String message;
}
