/*
 * Plain data holder for one review record: text fields kept as strings plus three attachment
 * lists. Lombok generates accessors, equals, hashCode and toString, and equality ignores any
 * superclass state.
 */
package com.brivavia.wisdom.ui.activity.hfxsc;

import com.brivavia.wisdom.bean.info.SignetAttachment;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 *
 * 合法性审查  详情
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class LegalityReviewDetailModel {

  private String id;
  private String sort;
  private String adduser;
  private String addtime;
  private String banjie;
  private String banjietime;
  private String depart;
  private String bumen;
  private String whoname;
  /**
   * The list adapter compares is_tui and banjie with the strings "1" and "0" to choose a row
   * badge.
   */
  private String is_tui;
  private String title;
  private String leixing;
  private String content;
  private List<SignetAttachment> fujian;
  private List<SignetAttachment> fujian_1;
  private List<SignetAttachment> fujian_2;
}
