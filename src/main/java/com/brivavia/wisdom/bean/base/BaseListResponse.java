/*
 * Lombok response envelope with a success flag, message, code, timestamp and a list of typed
 * items.
 */
package com.brivavia.wisdom.bean.base;

import java.util.List;

import lombok.Data;

@Data
public class BaseListResponse<T> {

  private Boolean  success;
  private String   message;
  private Integer  code;
  private List<T>   result;
  private Long     timestamp;


}
