/*
 * Shows a plain list of title strings for a bottom-sheet picker, one row per string with a divider
 * line between rows. setInfoList supplies the strings and redraws. setOnItemClickListener has to
 * be called before rows are bound, because the click handler is attached only during binding.
 */
package com.brivavia.wisdom.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class SelectTitleBottomSheetListAdapter extends RecyclerView.Adapter<SelectTitleBottomSheetListAdapter.ViewHolder> {

    private List<String> infoList;
    protected RecyclerViewHolder.OnItemClickListener<String> mOnItemClickListener;

    private final LayoutInflater inflater;
    private final Context context;

    public SelectTitleBottomSheetListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @NonNull
    @NotNull
    @Override
    public SelectTitleBottomSheetListAdapter.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.recycler_item_select_title_bottom_sheet, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull SelectTitleBottomSheetListAdapter.ViewHolder holder, int position) {

        String title = infoList.get(position);
        // The title passes through ToolUtils.getEmptyCheck before display.
        holder.tvTitle.setText(ToolUtils.getEmptyCheck(title));

        // Visibility is set in both branches because holders are recycled; with three titles, rows
        // 0 and 1 show the divider and row 2 hides it.
        if (position == infoList.size() - 1) {
            holder.viewSplit.setVisibility(View.GONE);
        } else {
            holder.viewSplit.setVisibility(View.VISIBLE);
        }

        // If no listener is set at bind time, no click handler is attached; the listener receives
        // the title and the position it was bound at.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                holder.getBindingAdapterPosition();
                mOnItemClickListener.onItemClick(v, title, position);
            });
        }
    }

    @Override
    public int getItemCount() {
        return infoList == null ? 0 : infoList.size();
    }

    /**
     * Keeps the caller's list reference and redraws all rows.
     */
    public void setInfoList(List<String> list) {
        infoList = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<String> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        View viewSplit;

        public ViewHolder(@NonNull @NotNull View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            viewSplit = view.findViewById(R.id.viewSplit);
        }
    }
}
