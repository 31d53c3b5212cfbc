/*
 * Holds one room as string fields. With chain set to true, each Lombok setter returns this, so
 * setter calls can be chained in one expression.
 */
package com.brivavia.wisdom.ui.activity.canteen.model;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 房间列表Model类
 */

@Data
@Accessors(chain = true)
public class RoomListModel {
    private String id;
    private String name;
    private String position;
    private String seq;
    private String addtime;
    private String updatetime;
    private String adduid;
    private String adduser;
}
