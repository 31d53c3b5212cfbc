/*
 * Envelope without Gson annotations, which reports success only when the code string equals "200".
 */
package com.brivavia.wisdom.bean.base;

import lombok.Data;

/**
 * 通用返回值
 */
@Data
public class BaseResponse3<T> {

  private String code;
  private T      data;
  private String message;
  private static String SUCCESS_CODE = "200";

  //是否成功
  public boolean isSuccess() {
    return getCode().equals(SUCCESS_CODE);
  }
}
