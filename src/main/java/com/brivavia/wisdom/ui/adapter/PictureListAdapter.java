/*
 * Displays a grid of image attachments, loading each from its URL with Glide and falling back to a
 * fixed placeholder image when loading fails. Data arrives through setDataSource, which replaces
 * the list, or addDataSource, which appends to it; every change redraws all rows. Clicks forward
 * the item and its bound position to the registered listener.
 */
package com.brivavia.wisdom.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.Attach;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

/**
 * 选择图片的list 列表适配器
 *
 */
@Deprecated
public class PictureListAdapter extends RecyclerView.Adapter<PictureListAdapter.ViewHolder> {

    private List<Attach> mDataSource;
    private RecyclerViewHolder.OnItemClickListener<Attach> mOnItemClickListener;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_item_select_image_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final Context context = holder.itemView.getContext();
        final Attach item = mDataSource.get(position);
        // Glide ties the request to the row's context and swaps in the error image when the URL
        // cannot be loaded.
        Glide.with(context).load(item.getUrl())
                .error(R.mipmap.no_photos)
                .into(holder.ivSelectPic);

        // INVISIBLE rather than GONE keeps the delete area's space in the layout while hiding it
        // on every row.
        holder.llDelete.setVisibility(View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, item, position);
            }
        });
    }


    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<Attach> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mDataSource == null ? 0 : mDataSource.size();
    }

    /**
     * When the current list is null or empty, the caller's list reference is adopted as is.
     * Otherwise its items are added to the existing list, which must therefore support addAll; for
     * example, 3 rows plus 2 new ones gives 5.
     */
    public void addDataSource(List<Attach> dataSource) {
        if (EmptyUtil.isNullOrEmpty(mDataSource)) {
            mDataSource = dataSource;
        } else {
            mDataSource.addAll(dataSource);
        }
        notifyDataSetChanged();
    }

    public void setDataSource(List<Attach> dataSource) {
        mDataSource = dataSource;
        notifyDataSetChanged();
    }

    /**
     * Reports true for both a null list and an empty one.
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mDataSource);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivSelectPic;
        LinearLayout llDelete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivSelectPic = itemView.findViewById(R.id.iv_select_pic);
            llDelete = itemView.findViewById(R.id.ll_delete);
        }
    }
}
