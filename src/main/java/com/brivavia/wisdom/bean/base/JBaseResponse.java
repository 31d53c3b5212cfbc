/*
 * Lombok envelope with a success flag, message, Integer code, one typed result and a timestamp.
 */
package com.brivavia.wisdom.bean.base;

import lombok.Data;

@Data
public class JBaseResponse<T> {

  private Boolean success;
  private String  message;
  private Integer code;
  private T       result;
  private Long    timestamp;
}
