/*
 * Gson-mapped response envelope whose success is judged by the error field, not the code string.
 */
package com.brivavia.wisdom.bean.base;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * 通用返回值
 */
@Data
public class BaseResponse<T> {

  @SerializedName("code")
  private String code;
  @SerializedName("error")
  private Integer  error;
  @SerializedName("data")
  private T        data;
  @SerializedName("message")
  private String   message;

  public static int ERROR_CODE_PASSWORD_WEEK = 2;
  private static int SUCCESS_CODE            = 0;

  //是否成功
  public boolean isSuccess() {
    // Success means the error value equals zero, so any other error value, such as 2, counts as
    // failure.
    return getError() == SUCCESS_CODE;
  }

}
