/*
 * Lombok-generated wrapper holding an int code, a message, a typed payload and a map of strings.
 */
package com.brivavia.wisdom.bean.base;

import java.util.Map;

import lombok.Data;

@Data
public class BaseApproveModel<T> {

    private int code;
    private String msg;
    private T data;
    private Map<String,String> MyInfo;
}
