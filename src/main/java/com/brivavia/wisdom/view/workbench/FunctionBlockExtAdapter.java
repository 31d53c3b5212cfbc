/*
 * Shows HomeBusinessInfo entries as grid cells with an icon, a name and an optional delete button,
 * and reorders them through the ItemTouchHelperAdapter callbacks. Icons are resolved from the
 * item's mobile icon file into a full URL and loaded with Glide. onItemSelect shrinks a row, and
 * onItemMove moves its item within data and notifies a single move. onItemClear restores the row's
 * size. Delete taps and item taps are passed to listeners, and this adapter never removes items
 * from data itself.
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
import com.brivavia.wisdom.bean.kotlin.FileInfo;
import com.brivavia.wisdom.bean.kotlin.HomeBusinessInfo;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.Utils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能板块拖拽Adapter
 *
 */
public class FunctionBlockExtAdapter extends RecyclerView.Adapter<FunctionBlockExtAdapter.ViewHolder> implements ItemTouchHelperAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<HomeBusinessInfo> data = new ArrayList<>();
    /**
     * Rows show the delete button unless setShowDelete turns it off.
     */
    private boolean isShowDelete = true;

    private FunctionBlockExtAdapter.OnItemRemoveListener listener;

    private RecyclerViewHolder.OnItemClickListener<HomeBusinessInfo> mOnItemClickListener;
    /**
     * 排序的点击事件
     */
    private RecyclerViewHolder.OnItemClickListener<HomeBusinessInfo> mOnItemMoveListener;

    public FunctionBlockExtAdapter(Context context, List<HomeBusinessInfo> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        if (data != null) {
            this.data = data;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(inflater.inflate(R.layout.layout_service_grid_item, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position is read once here and captured by the item click handler below, so it acts on
        // the index the row had when it was bound.
        int idx = holder.getBindingAdapterPosition();
        HomeBusinessInfo fi = data.get(idx);
        FileInfo iconFile = Utils.getIconFile(fi.getMobileIcon());
        // When the icon file lookup yields something, its url is appended to the fixed file host;
        // otherwise a literal marker is passed instead.
        if (!EmptyUtil.isNullOrEmpty(iconFile)) {
            setImage("https://files.example" + iconFile.getUrl(), holder.iv);
        } else {
            // "empty" is not an empty string, so setImage takes its URL branch rather than the
            // ic_more fallback.
            setImage("empty", holder.iv);
        }

        holder.text.setText(fi.getName());

        if (isShowDelete) {
            holder.btn.setVisibility(View.VISIBLE);
        } else {
            holder.btn.setVisibility(View.GONE);
        }

        holder.btn.setImageResource(R.drawable.ic_delete_circle_fill_full);

        // 点击删除
        holder.btn.setOnClickListener(v -> {
            // The position is read at tap time, so a row that has moved since binding still acts
            // on its current item. NO_POSITION means the row is no longer part of the adapter.
            int pos = holder.getBindingAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            HomeBusinessInfo info = data.get(pos);
            // Removing the item from data is left to the listener, and the redraw below shows
            // whatever it changed.
            if (listener != null) {
                listener.remove(info);
            }
            notifyDataSetChanged();
        });

        // The click handler is attached only if a listener was set before this bind; rows bound
        // earlier don't get one.
        if (!EmptyUtil.isNullOrEmpty(mOnItemClickListener)) {
            holder.itemView.setOnClickListener(new RecyclerView.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(v, fi, idx);
                }
            });
        }
    }

    /**
     * An empty path shows ic_more. Any other path is loaded with the placeholder for loading and
     * failure, and with disk caching off.
     */
    public void setImage(String path, ImageView imageView) {
        try {
            if (TextUtils.isEmpty(path)) {
                Glide.with(context)
                        .load(R.drawable.ic_more)
                        .into(imageView);
                return;
            }
            RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(path);
            requestBuilder.placeholder(R.mipmap.ic_new_placeholder_2)
                    .error(R.mipmap.ic_new_placeholder_2)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onItemDismiss(RecyclerView.ViewHolder holder) {
    }

    /**
     * Moves by remove-then-insert. For example, data [A, B, C] with from 0 and to 2 becomes [B, C]
     * after the remove, then [B, C, A] after inserting at 2.
     */
    @Override
    public void onItemMove(RecyclerView.ViewHolder holder, int from, int to) {
        // 交换数据位置
        if (from < data.size() && to < data.size()) {
            // Indexes at or beyond the list size skip both the move and its notification.
            data.add(to, data.remove(from));
            // 更新UI中的item位置，主要是给用户看到交互效果
            notifyItemMoved(from, to);
        }

        // 监听移动效果
        if (!EmptyUtil.isNullOrEmpty(mOnItemMoveListener)) {
            // The move listener fires even when the move was skipped, with a null item and the
            // target position as index.
            mOnItemMoveListener.onItemClick(holder.itemView, null, to);
        }
    }

    @Override
    public void onItemSelect(RecyclerView.ViewHolder holder) {
        // Shrinks the picked-up row to 80% as drag feedback.
        holder.itemView.setScaleX(0.8f);
        holder.itemView.setScaleY(0.8f);
    }

    @Override
    public void onItemClear(RecyclerView.ViewHolder holder) {
        // Restores full size, undoing the shrink from onItemSelect.
        holder.itemView.setScaleX(1.0f);
        holder.itemView.setScaleY(1.0f);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv;
        private TextView text;
        private ImageView btn;

        public ViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
            text = itemView.findViewById(R.id.text);
            btn = itemView.findViewById(R.id.btn);
        }
    }

    /**
     * 设置删除监听器
     *
     * @param listener the listener
     */
    public void setOnItemRemoveListener(FunctionBlockExtAdapter.OnItemRemoveListener listener) {
        this.listener = listener;
    }

    public interface OnItemRemoveListener {
        void remove(HomeBusinessInfo info);
    }

    /**
     * 功能按钮的点击监听器
     *
     * @param listener the listener
     */
    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<HomeBusinessInfo> listener) {
        mOnItemClickListener = listener;
    }

    /**
     * 排序的的点击监听器
     *
     * @param listener
     */
    public void setOnItemMoveListener(RecyclerViewHolder.OnItemClickListener<HomeBusinessInfo> listener) {
        this.mOnItemMoveListener = listener;
    }

    /**
     * @param dataSource 数据源
     * @描述: 设置数据源
     */
    public void setDataSource(List<HomeBusinessInfo> dataSource) {
        // The list is kept by reference, so later drags reorder the caller's list too.
        this.data = dataSource;
        notifyDataSetChanged();
    }

    /**
     * 是否显示删除按钮
     *
     * @param show
     */
    public void setShowDelete(boolean show) {
        // No redraw is triggered; the change shows on rows as they are next bound.
        isShowDelete = show;
    }

    public List<HomeBusinessInfo> getData() {
        // Returns the live list in its current drag order.
        return data;
    }
}
