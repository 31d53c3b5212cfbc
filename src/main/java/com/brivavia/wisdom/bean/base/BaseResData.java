/*
 * Lombok holder pairing a typed value list with a NumberModel.
 */
package com.brivavia.wisdom.bean.base;

import java.util.List;

import lombok.Data;

@Data
public class BaseResData<T> {

    private List<T> value;
    private NumberModel number;
}
