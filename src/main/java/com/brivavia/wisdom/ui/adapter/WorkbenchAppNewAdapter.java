/*
 * Keeps all of WorkbenchAppAdapter's grouping, search and binding, and changes only the per-group
 * grid that onBindViewHolder builds through createAppAdapter on every bind.
 */
package com.brivavia.wisdom.ui.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.bean.info.AppInfo;

import java.util.List;

/**
 * 同WorkbenchAppAdapter，应用格子用AppNewAdapter（本地图标）
 */
public class WorkbenchAppNewAdapter extends WorkbenchAppAdapter {

    public WorkbenchAppNewAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.Adapter<?> createAppAdapter(List<AppInfo> apps) {
        AppNewAdapter appAdapter = new AppNewAdapter(context);
        appAdapter.setInfoList(apps);
        return appAdapter;
    }
}
