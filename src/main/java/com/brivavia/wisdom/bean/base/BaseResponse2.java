/*
 * Gson-mapped envelope in which the JSON key "msg" fills the message field.
 */
package com.brivavia.wisdom.bean.base;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * 通用返回值
 */
@Data
public class BaseResponse2<T> {

  @SerializedName("code")
  private String code;
  @SerializedName("data")
  private T      data;
  @SerializedName("msg")
  private String message;
  private static String SUCCESS_CODE = "200";

  //是否成功
  public boolean isSuccess() {
    // Success holds only when the code string equals "200"; equals compares the content, not the
    // reference.
    return getCode().equals(SUCCESS_CODE);
  }
}
