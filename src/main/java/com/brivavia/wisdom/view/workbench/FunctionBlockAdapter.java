/*
 * A RecyclerView adapter that shows the chosen function items as an icon, a name and a delete
 * button, backed directly by the list passed in. The delete button removes the item, marks it
 * unselected and tells the remove listener. During a long-press drag, DefaultItemCallback drives
 * onItemMove, onItemSelect and onItemClear, which reorder the list and shrink the dragged tile.
 * Because the list is not copied, each removal and reorder shows up in the caller's list.
 */
package com.brivavia.wisdom.view.workbench;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivavia.wisdom.R;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选功能板块：可拖动排序，点删除按钮移出列表
 */
public class FunctionBlockAdapter extends RecyclerView.Adapter<FunctionBlockAdapter.ViewHolder> implements ItemTouchHelperAdapter {

    private final LayoutInflater inflater;
    private final Context context;
    private List<FunctionItem> data = new ArrayList<>();
    private OnItemRemoveListener listener;

    /**
     * @param data 已选功能列表，直接持有不复制，删除和排序都改这个列表
     */
    public FunctionBlockAdapter(Context context, List<FunctionItem> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // A null list keeps the empty default, so getItemCount returns 0 instead of failing.
        if (data != null) {
            this.data = data;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.layout_service_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FunctionItem fi = data.get(position);
        // A positive icon3 is a local resource; otherwise the image URL is used.
        if (fi.getIcon3() > 0) {
            Glide.with(context)
                    .load(fi.getIcon3())
                    .placeholder(R.mipmap.ic_new_placeholder_2)
                    .error(R.mipmap.ic_new_placeholder_2)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(holder.iv);
        } else {
            setImage(fi.imageUrl, holder.iv);
        }
        holder.text.setText(fi.name);
        holder.btn.setImageResource(R.drawable.ic_delete_circle_fill_full);
        holder.btn.setOnClickListener(v -> {
            // Read at click time, since the position bound earlier may be stale after moves;
            // NO_POSITION (-1) or an index past the end is ignored.
            int index = holder.getBindingAdapterPosition();
            if (index < 0 || index >= data.size()) {
                return;
            }
            // Removed first, so the listener already sees the shorter list.
            FunctionItem item = data.remove(index);
            item.isSelect = false;
            // A full refresh rebinds every row, since all later positions shift by one.
            notifyDataSetChanged();
            if (listener != null) {
                listener.remove(item);
            }
        });
    }

    private void setImage(String path, ImageView imageView) {
        // Empty paths show the ic_more drawable, with no placeholder or error image.
        if (TextUtils.isEmpty(path)) {
            Glide.with(context)
                    .load(R.drawable.ic_more)
                    .into(imageView);
            return;
        }
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(path);
        // Disk caching is off, so an image is loaded again once the memory cache no longer holds
        // it.
        requestBuilder.placeholder(R.mipmap.ic_new_placeholder_2)
                .error(R.mipmap.ic_new_placeholder_2)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onItemMove(RecyclerView.ViewHolder holder, int from, int to) {
        // Guards against NO_POSITION from a holder that is being removed.
        if (from >= 0 && to >= 0 && from < data.size() && to < data.size()) {
            // Remove-then-insert shifts the items in between: moving 0 to 2 in [A, B, C, D] gives
            // [B, C, A, D], which matches notifyItemMoved(0, 2).
            data.add(to, data.remove(from));
            notifyItemMoved(from, to);
        }
    }

    /**
     * 不支持侧滑删除
     */
    @Override
    public void onItemDismiss(RecyclerView.ViewHolder holder) {
    }

    @Override
    public void onItemSelect(RecyclerView.ViewHolder holder) {
        // Shrinks the tile while it is dragged; onItemClear restores it when the drag ends or is
        // cancelled.
        holder.itemView.setScaleX(0.8f);
        holder.itemView.setScaleY(0.8f);
    }

    @Override
    public void onItemClear(RecyclerView.ViewHolder holder) {
        holder.itemView.setScaleX(1.0f);
        holder.itemView.setScaleY(1.0f);
    }

    public void setOnItemRemoveListener(OnItemRemoveListener listener) {
        this.listener = listener;
    }

    public interface OnItemRemoveListener {
        void remove(FunctionItem item);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv;
        private final TextView text;
        private final ImageView btn;

        public ViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
            text = itemView.findViewById(R.id.text);
            btn = itemView.findViewById(R.id.btn);
        }
    }
}
