/*
 * Tells DiffUtil how two GridMedia lists differ: size getters bound the positions DiffUtil passes
 * in, areItemsTheSame pairs items by id, and areContentsTheSame then uses equalsLocalMedia to
 * decide whether a matched item needs rebinding.
 */
package com.priromex.gridview.apapter;

import androidx.recyclerview.widget.DiffUtil;

import com.priromex.common.entity.GridMedia;

import java.util.Objects;

import java.util.List;

/**
 * 比较数据源的前后顺序
 *
 */
public class GridCallback extends DiffUtil.Callback {

    private final List<GridMedia> oldData;

    private final List<GridMedia> newData;

    public GridCallback(List<GridMedia> oldData, List<GridMedia> newData) {
        this.oldData = oldData;
        this.newData = newData;
    }

    @Override
    public int getOldListSize() {
        // A null list counts as empty, so DiffUtil never asks for a position in it.
        return oldData == null ? 0 : oldData.size();
    }

    @Override
    public int getNewListSize() {
        return newData == null ? 0 : newData.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        GridMedia oldData = this.oldData.get(oldItemPosition);
        GridMedia newData = this.newData.get(newItemPosition);
        // Objects.equals treats two null ids as the same item.
        return Objects.equals(oldData.getId(), newData.getId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        GridMedia oldData = this.oldData.get(oldItemPosition);
        GridMedia newData = this.newData.get(newItemPosition);
        // Called only for pairs whose ids already matched.
        return oldData.equalsLocalMedia(newData);
    }

}
