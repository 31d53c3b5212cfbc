/*
 * Shows a list of key/value rows, inflating one layout per row with the key as the title and the
 * value as the subtitle. The list comes from outside through setInfoList or is extended through
 * addInfoList, and either call refreshes the whole list. An optional item-click listener receives
 * the clicked row's model and position.
 */
package com.brivavia.wisdom.ui.activity.basicFunction.capital;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.CapitalDetailItemModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class CapitalDetailItemListAdapter extends RecyclerView.Adapter<CapitalDetailItemListAdapter.ViewHolder> {

    private List<CapitalDetailItemModel> infoList;
    private Context context;
    private LayoutInflater inflater;
    private RecyclerViewHolder.OnItemClickListener<CapitalDetailItemModel> mOnItemClickListener;

    public CapitalDetailItemListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CapitalDetailItemListAdapter.ViewHolder(inflater.inflate(R.layout.recycler_item_capital_key_value, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // getItemCount returns 0 while infoList is null, so this runs only after a list has been
        // set.
        CapitalDetailItemModel model = infoList.get(position);
        holder.tvTitle.setText(model.getKey());
        holder.tvSubtitle.setText(model.getValue());

        // A new listener is installed on every bind and captures that bind's model and position.
        // The click listener field is checked at click time, so a listener set after binding still
        // applies.
        holder.itemView.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, model, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data arrives.
        return infoList == null ? 0 : infoList.size();
    }

    /**
     * Keeps the caller's own list object, so a later addInfoList appends into that same list.
     */
    public void setInfoList(List<CapitalDetailItemModel> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * When no list is held yet, the given list is taken as is instead of being appended to.
     */
    public void addInfoList(List<CapitalDetailItemModel> infoList) {
        if (this.infoList != null) {
            this.infoList.addAll(infoList);
        } else {
            this.infoList = infoList;
        }
        notifyDataSetChanged();
    }

    /**
     * True when no list has been set or the held list is empty.
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(infoList);
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<CapitalDetailItemModel> onItemClickListener) {

        this.mOnItemClickListener = onItemClickListener;

    }

    /**
     * Looks up the two text views once per inflated row, so binding does not search the view tree
     * again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tvSubtitle;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
        }
    }
}
