/*
 * Lists FormItemModel entries as title and value rows inflated from recycler_item_form_item.
 * setInfoList replaces the data and addInfoList appends to it, and either call redraws every row.
 * isDataSourceEmpty lets callers check for null or empty data.
 */
package com.brivavia.wisdom.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.FormItemModel;
import com.brivavia.wisdom.utils.EmptyUtil;

import java.util.List;

public class PersonFormItemListAdapter extends RecyclerView.Adapter<PersonFormItemListAdapter.ViewHolder> {
    private final LayoutInflater inflater;
    private final Context context;
    /**
     * Stays null until a setter runs. getItemCount treats null as zero rows.
     */
    private List<FormItemModel> infoList;

    public PersonFormItemListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.recycler_item_form_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FormItemModel model = infoList.get(position);

        holder.tvTitle.setText(model.getTitle());
        holder.tvContent.setText(model.getValue());
    }

    @Override
    public int getItemCount() {
        return infoList == null ? 0 : infoList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvContent;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvContent = itemView.findViewById(R.id.tvContent);
        }
    }

    public void setInfoList(List<FormItemModel> list) {
        this.infoList = list;
        notifyDataSetChanged();
    }

    /**
     * If no list is held yet, the caller's list object itself is adopted, so later appends go into
     * that same object. When a list is already held, the list passed in must not be null.
     */
    public void addInfoList(List<FormItemModel> list) {
        if (infoList == null) {
            infoList = list;
        } else {
            infoList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * True in exactly the cases where getItemCount returns 0, namely a null or empty list.
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(infoList);
    }
}
