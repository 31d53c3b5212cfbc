/*
 * Describes one chef, linked to a room and a shop by id strings, and can also carry a nested shop
 * object.
 */
package com.brivavia.wisdom.ui.activity.canteen.model;

import java.io.Serializable;

import lombok.Data;
import lombok.ToString;

/**
 * 厨师数据模型类
 */
@Data
@ToString
public class ChefListModel implements Serializable {

    private String id;
    private String room_id;
    private String shop_id;
    private String name;
    private String attid;
    private String content;
    private String addtime;
    private String updatetime;
    private String adduid;
    private String adduser;
    private String photo;

    /**
     * Serializing a chef also serializes this reference, which works only if ShopModel is
     * Serializable as well.
     */
    private ShopModel shop;
}
