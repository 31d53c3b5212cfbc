/*
 * Groups a titled section of items of type T with a direction, an expanded flag and a count, all
 * exposed through Lombok-generated accessors.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lombok.Data;

@Data
public class FunctionModel<T> {
    private String mTitle; // 主标题
    private String mSubtitle; // 副标题
    private int mDirection = 0; // 滑动方向 垂直 水平
    /**
     * Starts as an empty list rather than null, so items can be added right after construction.
     */
    private List<T> functionItemList = new ArrayList();
    private boolean isExpend = true;
    private String number; // 待办数量
    private String numberType = "dolist";

    @Data
    public static class FunctionItemModel {
        private String mTitle;
        private int imageRes;
        private String imageUrl;
        private Class jumpTo;
        private HashMap<String, String> jumpParams = new HashMap<>();
    }


}
