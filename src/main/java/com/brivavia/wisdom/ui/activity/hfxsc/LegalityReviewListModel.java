/*
 * Holds one legality review record parsed by Gson from the list response. Lombok's @Data generates
 * the accessors, such as the getId used when opening the detail screen, plus equals, hashCode and
 * toString.
 */
package com.brivavia.wisdom.ui.activity.hfxsc;

import lombok.Data;

@Data
public class LegalityReviewListModel {


    /**
     * 主键
     */
    private String id;
    /**
     * 排序
     */
    private String sort;
    /**
     * 添加人
     */
    private String adduser;

    /**
     * 添加时间
     */
    private String addtime;

    /**
     * 是否办结
     */
    private String banjie;

    /**
     * 办结时间
     */
    private String banjietime;

    private String depart;

    /**
     * 部门
     */
    private String bumen;

    private String whoname;
    /**
     * 是否退回
     */
    private String is_tui;
    /**
     * 标题
     */
    private String title;

    /**
     * 类型
     */
    private String leixing;

    /**
     * 内容
     */
    private String content;
}
