/*
 * Shows workbench groups in a RecyclerView, each row a title over a nested grid of apps.
 * setInfoList stores the full list and makes it the shown list. setSearch rebuilds the shown list
 * from the stored groups without changing them, and onBindViewHolder reads only showList. Each
 * nested grid's adapter comes from createAppAdapter, which a subclass can override to change the
 * app cells.
 */
package com.brivavia.wisdom.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.AppInfo;
import com.brivavia.wisdom.bean.info.WorkbenchInfo;
import com.brivavia.wisdom.cons.Const;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作台分组列表：每组一个标题和一格格的应用（AppAdapter）。setSearch按应用名称过滤，没有匹配应用的分组不显示。
 */
public class WorkbenchAppAdapter extends RecyclerView.Adapter<WorkbenchAppAdapter.ViewHolder> {

    protected final Context context;
    private final LayoutInflater inflater;
    /**
     * Full, unfiltered groups. setSearch always filters from here, so a new search never narrows
     * an earlier result.
     */
    private List<WorkbenchInfo> infoList = new ArrayList<>();
    /**
     * Groups to show: the whole list, or for a search new groups holding only the matching apps.
     */
    private List<WorkbenchInfo> showList = new ArrayList<>();

    public WorkbenchAppAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 设置全部分组，清除搜索条件
     */
    public void setInfoList(List<WorkbenchInfo> infoList) {
        this.infoList = infoList == null ? new ArrayList<>() : infoList;
        this.showList = this.infoList;
        notifyDataSetChanged();
    }

    /**
     * @param text 应用名称关键词，空时显示全部
     */
    public void setSearch(String text) {
        if (TextUtils.isEmpty(text)) {
            // Empty or null text points showList back at the same list object as infoList.
            showList = infoList;
        } else {
            showList = new ArrayList<>();
            for (WorkbenchInfo info : infoList) {
                List<AppInfo> apps = new ArrayList<>();
                if (info.getAffairData() != null) {
                    for (AppInfo app : info.getAffairData()) {
                        // This is a plain, case-sensitive substring match, and apps with a null
                        // title never match. Example: groups A[课表, 成绩] and B[邮箱] searched with 成
                        // give one new group A holding only 成绩, and B is dropped.
                        if (app.getTitle() != null && app.getTitle().contains(text)) {
                            apps.add(app);
                        }
                    }
                }
                if (!apps.isEmpty()) {
                    // A fresh group carries only the title and the matches, so the groups in
                    // infoList keep their full app lists.
                    WorkbenchInfo group = new WorkbenchInfo();
                    group.setTitle(info.getTitle());
                    group.setAffairData(apps);
                    showList.add(group);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 一组应用格子的适配器
     */
    protected RecyclerView.Adapter<?> createAppAdapter(List<AppInfo> apps) {
        // Called on every bind, and the result becomes the inner grid's adapter.
        AppAdapter appAdapter = new AppAdapter(context);
        appAdapter.setInfoList(apps);
        return appAdapter;
    }

    @Override
    public int getItemCount() {
        return showList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_workbench_app, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WorkbenchInfo info = showList.get(position);
        holder.tvTitle.setText(info.getTitle());
        // The layout manager and adapter are created anew on every bind, so a recycled row never
        // keeps the previous group's apps.
        holder.recyclerView.setLayoutManager(new GridLayoutManager(context, Const.spanCount));
        // Nested scrolling is turned off so the inner grid does not scroll on its own inside the
        // outer list.
        holder.recyclerView.setNestedScrollingEnabled(false);
        holder.recyclerView.setAdapter(createAppAdapter(info.getAffairData() == null ? new ArrayList<>() : info.getAffairData()));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            recyclerView = itemView.findViewById(R.id.recyclerView);
        }
    }
}
