/*
 * Holds one node of a flat tree list: id, name, parent id, order, level and expand/select flags.
 * Lombok generates getters, chained setters, toString and the no-arg and all-args constructors.
 */
package com.brivavia.wisdom.view.multi;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * 树状列表结构
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
@ToString
@Accessors(chain = true)
public class TreePoint {

    //node id
    private String ID;
    //node name
    private String NNAME;
    //parent node id
    private String PARENTID;
    private String ISLEAF;
    private int DISPLAY_ORDER;
    // This node level
    private int level;
    //Is expanded
    private boolean isExpand = false;
    private boolean isSelected = false;
    private String mobile;
    private String tel;

    /**
     * Leaves isExpand and isSelected false and mobile and tel null.
     */
    public TreePoint(String ID, String NNAME, String PARENTID, String ISLEAF, int DISPLAY_ORDER, int level) {
        this.ID = ID;
        this.NNAME = NNAME;
        this.PARENTID = PARENTID;
        this.ISLEAF = ISLEAF;
        this.DISPLAY_ORDER = DISPLAY_ORDER;
        this.level = level;
    }

}
