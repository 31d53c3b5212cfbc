/*
 * Holds a state string and a message string; Lombok's @Data generates all accessors.
 */
package com.brivavia.wisdom.bean.info;

import lombok.Data;

@Data
public class BaseStateResponse {

    private String state;
    private String message;
}
