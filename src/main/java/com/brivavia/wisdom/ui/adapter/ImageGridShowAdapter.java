/*
 * Displays a grid of image paths, one cell per string, loading each path into the cell's ImageView
 * with Glide. The caller hands in the list through setSelectList or update, and only update also
 * tells the RecyclerView to redraw. Each bound cell hides its delete button but still wires it to
 * remove its entry. Taps on the whole cell go to the registered click listener with the cell's
 * adapter position, read at tap time.
 */
package com.brivavia.wisdom.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.EmptyUtil;

import java.util.ArrayList;
import java.util.List;

public class ImageGridShowAdapter extends RecyclerView.Adapter<ImageGridShowAdapter.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType; onCreateViewHolder inflates the same layout
     * whichever code it receives.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;


    /**
     * Holds the caller's list by reference, not a copy, so a removal made by the delete handler
     * also changes the caller's list.
     */
    private List<String> mList = new ArrayList<>();
    private LayoutInflater mInflater;
    protected OnItemClickListener mItemClickListener;
    private int mSelectMax = 8; //设置默认选择数量



    /**
     * Replaces the list without notifying the RecyclerView, so rows already on screen keep their
     * old content until something triggers a rebind.
     */
    public void setSelectList(List<String> stringList) {
        this.mList = stringList;
    }

    public ImageGridShowAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void update(List<String> stringList) {
        mList = stringList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so binding never starts before a list has been set.
        if (EmptyUtil.isNullOrEmpty(mList)) return 0;
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // isShowAddItem is true only for the position one past the last entry: with 3 paths,
        // position 3 gives TYPE_CAMERA and positions 0 to 2 give TYPE_PICTURE.
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adapter_select_image_grid_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * 是否显示添加按钮
     */
    private boolean isShowAddItem(int position) {
        int size = mList.size();
        return position == size;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        //delete
        holder.llDelete.setVisibility(View.GONE);
        holder.llDelete.setOnClickListener(view -> {
            // The position is read at click time rather than taken from the bind, because earlier
            // removals shift rows without rebinding this one; NO_POSITION means the row is leaving
            // the layout, and the click is then ignored.
            int position1 = holder.getAdapterPosition();
            if (position1 != RecyclerView.NO_POSITION) {
                mList.remove(position1);
                notifyItemRemoved(position1);
                // Rebinds the rows from the removed index onward so that their images and handlers
                // follow their new indices; removing index 1 of 4 leaves 3 paths and refreshes
                // from index 1.
                notifyItemRangeChanged(position1, mList.size());
            }
        });


        String path = mList.get(position);
        //使用Glide加载图片
        Glide.with(holder.itemView.getContext())
                .load(path)//加载的路径
                .into(holder.ivSelectPic);//显示图片

        //设置图片点击事件
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int adapterPosition = holder.getAdapterPosition();
                mItemClickListener.onItemClick(adapterPosition, v);
            });
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivSelectPic;
        LinearLayout llDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ivSelectPic = itemView.findViewById(R.id.iv_select_pic);
            llDelete = itemView.findViewById(R.id.ll_delete);
        }
    }

    public interface OnItemClickListener {
        /**
         * picture selected
         */
        void onItemClick(int position, View v);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

}
