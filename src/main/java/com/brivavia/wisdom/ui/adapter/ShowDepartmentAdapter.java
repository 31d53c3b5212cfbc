/*
 * Shows a list of teacher groups, each row a title above a nested grid of that group's child
 * entries. The caller hands in the list with setInfoList. Each bind gives the row's inner
 * RecyclerView a new GridLayoutManager and a new ItemCall2Adapter, then passes it the group's
 * children.
 */
package com.brivavia.wisdom.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.StudentMessageDetailModel;
import com.brivavia.wisdom.cons.Const;

import java.util.List;

public class ShowDepartmentAdapter extends RecyclerView.Adapter<ShowDepartmentAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<StudentMessageDetailModel.Teacher> infoList;
    /**
     * Overwritten on every bind, so it only ever refers to the inner adapter of the row bound most
     * recently.
     */
    private ItemCall2Adapter appAdapter;


    public ShowDepartmentAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.recycler_item_show_department, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final StudentMessageDetailModel.Teacher model = this.infoList.get(position);
        holder.tvTitle.setText(model.getName());
        // The inner list is set up again on every bind, recycled holders included, so a reused row
        // never keeps the previous group's adapter; the column count comes from Const.spanCount.
        holder.recyclerView.setLayoutManager(new GridLayoutManager(context, Const.spanCount));
        holder.recyclerView.setHasFixedSize(true);
        // With nested scrolling off, the inner grid does not scroll by itself and the outer list
        // takes the scroll gestures.
        holder.recyclerView.setNestedScrollingEnabled(false);
        appAdapter = new ItemCall2Adapter(context);
        holder.recyclerView.setAdapter(appAdapter);
        appAdapter.setInfoList(model.getChild());
    }


    @Override
    public int getItemCount() {
        // Before setInfoList is called the list is null and the adapter shows no rows.
        if (infoList == null)
            return 0;
        return infoList.size();
    }

    public void setInfoList(List<StudentMessageDetailModel.Teacher> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        RecyclerView recyclerView;

        public ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            recyclerView = view.findViewById(R.id.recyclerView);
        }
    }
}
