/*
 * Computes a node's depth by walking parent ids upward through a map of nodes keyed by id.
 */
package com.brivavia.wisdom.view.multi;

import android.util.Log;

import java.util.HashMap;

/**
 * 显示树型结构数据工具类，
 */

public class TreeUtils {

    /**
     * 获取点在树中的级别
     * @param point 树的一个节点点
     * @param hashMap 树的布局存储，首先树转换为字典
     * @return 当前级别的树，可以有多个树，但根节点的级别为0
     */
    public static int getLevel(TreePoint point, HashMap<String, TreePoint> hashMap) {
        // Parent id "0", or a parent not in the map, ends the walk at 0; e.g. A (parent "0"), B
        // (parent A), C (parent B) gives C level 2.
        if ("0".equals(point.getPARENTID())) {
            return 0;
        }
        TreePoint parent = getTreePoint(point.getPARENTID(), hashMap);
        if (parent == null) {
            return 0;
        }
        return getLevel(parent, hashMap) + 1;
    }
    public static TreePoint getTreePoint(String ID, HashMap<String, TreePoint> hashMap) {
        // Logs the missing id and returns null, which getLevel treats as a root.
        if (hashMap.containsKey(ID)) {
            return hashMap.get(ID);
        } else {
            Log.e("xlc", "ID:" + ID);
            return null;
        }
    }
}
