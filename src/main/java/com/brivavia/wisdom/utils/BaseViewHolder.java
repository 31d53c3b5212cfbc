/*
 * Returns a child view of convertView by id, keeping earlier lookups in a SparseArray stored as
 * convertView's tag so repeat calls skip findViewById.
 */
package com.brivavia.wisdom.utils;

import android.util.SparseArray;
import android.view.View;

public class BaseViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T getViewHolder(View convertView, int viewID) {
        // Throws ClassCastException if the tag was already set to something other than a
        // SparseArray.
        SparseArray<View> viewArrayList = (SparseArray<View>) convertView.getTag();
        if (viewArrayList == null) {
            viewArrayList = new SparseArray<>();
            convertView.setTag(viewArrayList);
        }
        View childView = viewArrayList.get(viewID);
        // A null result is stored too, but get then returns null again, so a missing id is looked
        // up anew on every call.
        if (childView == null) {
            childView = convertView.findViewById(viewID);
            viewArrayList.put(viewID, childView);
        }
        // The caller picks T; a view of another type fails with ClassCastException at the caller's
        // assignment.
        return (T) childView;
    }
}
