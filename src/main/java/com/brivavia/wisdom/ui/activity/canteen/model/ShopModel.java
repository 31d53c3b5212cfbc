/*
 * Holds one shop record as string fields plus nested label and goods lists. Lombok generates the
 * accessors, equals, hashCode and toString, and Java serialization of an instance succeeds only if
 * the list elements are serializable too.
 */
package com.brivavia.wisdom.ui.activity.canteen.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class ShopModel implements Serializable {

    private String id;
    private String room_id;
    private String name;
    private String position;
    private String brief;
    private String businesstime;
    private String attid;
    private String label;
    private String sharenum;
    private String hitnum;
    private String seq;
    private String addtime;
    private String updatetime;
    private String adduid;
    private String adduser;
    private String photo;
    private String logo_photo;
    private List<LabelListModel> labels;
    private List<GoodsListModel> goods;
}
