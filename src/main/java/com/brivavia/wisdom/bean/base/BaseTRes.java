/*
 * Lombok envelope with an int error, a message and typed data; an error of zero means success.
 */
package com.brivavia.wisdom.bean.base;

import lombok.Data;

@Data
public class BaseTRes<T> {
    private int     error;
    private String  message;
    private T       data;

    public boolean isSuccess() {
        return getError() == 0;
    }
}
