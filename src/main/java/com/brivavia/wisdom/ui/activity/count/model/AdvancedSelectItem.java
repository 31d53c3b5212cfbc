/*
 * Pairs a display name and value with a list of dictionary options, the chosen option's position
 * and the underlying item; Lombok @Data supplies the accessors.
 */
package com.brivavia.wisdom.ui.activity.count.model;

import com.brivavia.wisdom.bean.model.CommonItemModel;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class AdvancedSelectItem {

    private String valueName;
    private String value;
    /**
     * Starts as an empty list rather than null.
     */
    private List<CommonItemModel> dictItemList = new ArrayList<>();
    private int selectIndex = -1; // 默认未选中

    private AdvancedItemModel advancedItemModel;

}
