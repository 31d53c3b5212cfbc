/*
 * Holds a count plus a list of records as plain mutable data; Lombok's @Data generates accessors,
 * equals, hashCode and toString for all three classes.
 */
package com.brivavia.wisdom.ui.activity.yjsy;

import java.util.List;

import lombok.Data;

@Data
public class XtbgListBean {
  private NumberBean number;
  private List<ValueBean> value;

  @Data
  public static class NumberBean {
    private int number;
  }

  @Data
  public static class ValueBean {
    private String id;
    private String time;
    private String danwei;
    private String title;
    private String adduser;
    private String addtime;
    /**
     * As a primitive int this reads 0 until set, while the String fields start as null.
     */
    private int is_tui;
    private String banjie;
    private String tag;
  }
}
