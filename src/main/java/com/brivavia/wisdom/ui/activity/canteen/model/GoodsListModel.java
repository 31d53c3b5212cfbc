/*
 * Holds one goods item as plain string fields. Lombok's @Data generates its getters, setters,
 * equals, hashCode and toString, and Serializable allows the object to go through standard Java
 * serialization.
 */
package com.brivavia.wisdom.ui.activity.canteen.model;

import java.io.Serializable;

import lombok.Data;

/**
 * 商品列表Model类
 */

@Data
public class GoodsListModel implements Serializable {
    private String id;
    private String room_id;
    private String shop_id;
    private String name;
    private String attid;
    private String content;
    private String sharenum;
    private String hitnum;
    private String is_cheap;
    private String is_recommend;
    /**
     * The price is kept as text, so it must be parsed before any arithmetic.
     */
    private String price;
    private String addtime;
    private String updatetime;
    private String adduid;
    private String adduser;
    private String photo;
    private String isShare;
    private String isHit;
}
