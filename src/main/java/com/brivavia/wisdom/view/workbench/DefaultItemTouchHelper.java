/*
 * Adds nothing to ItemTouchHelper; all drag and swipe behavior comes from the Callback passed to
 * the constructor.
 */
package com.brivavia.wisdom.view.workbench;

import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * 默认拖动
 */
public class DefaultItemTouchHelper extends ItemTouchHelper {

    public DefaultItemTouchHelper(Callback callback) {
        super(callback);
    }

}
