/*
 * Shows uploaded images in a RecyclerView grid, followed by a trailing "add" tile while the count
 * is below mSelectMax. Both view types use one layout, and binding decides whether it shows an
 * image with a delete button or the add icon. Tapping the add tile calls the constructor's
 * listener. Tapping delete removes the image from the backing list in place and sends the matching
 * change notifications.
 */
package com.brivavia.wisdom.ui.activity.student.conference;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.conference.model.UploadFileModel;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ImageServerGridAdapter extends RecyclerView.Adapter<ImageServerGridAdapter.ViewHolder> {
    /**
     * TYPE_CAMERA marks the trailing add tile; TYPE_PICTURE marks a real image.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    private LayoutInflater mInflater;
    private OnAddPicClickListener mOnAddPicClickListener;
    protected RecyclerViewHolder.OnItemClickListener<UploadFileModel> mItemClickListener;

    public interface OnAddPicClickListener {
        void onAddPicClick();
    }

    private List<UploadFileModel> mList = new ArrayList<>();
    /**
     * The image limit defaults to 9; once the list reaches it, the add tile is no longer counted.
     */
    private int mSelectMax = 9;

    public ImageServerGridAdapter(Context context, OnAddPicClickListener onAddPicClickListener) {
        mInflater = LayoutInflater.from(context);
        mOnAddPicClickListener = onAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        mSelectMax = selectMax;
    }

    /**
     * The caller's list is stored by reference, so deletions made here also change that list.
     */
    public void setSelectList(List<UploadFileModel> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void update(List<UploadFileModel> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With a limit of 9, three images give four items with the add tile at position 3. Nine
        // images give nine items and no tile.
        if (mList.size() < mSelectMax) {
            return mList.size() + 1;
        } else {
            return mList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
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
     * 判断是否需要添加最后一个添加item：当图片数量小于设置的最大值，末尾显示继续添加的图标
     *
     * @param position
     * @return
     */
    private boolean isShowAddItem(int position) {
        // When the list is full, the item count equals the size, so no position reaches size and
        // no add tile is shown.
        int size = mList.size();
        return position == size;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_CAMERA) {
            holder.ivSelectPic.setImageResource(R.drawable.ic_add_image);
            holder.ivSelectPic.setOnClickListener(view -> mOnAddPicClickListener.onAddPicClick());
            holder.llDelete.setVisibility(View.INVISIBLE);
        } else {
            holder.llDelete.setVisibility(View.VISIBLE);
            holder.llDelete.setOnClickListener(view -> {
                // The position is read at click time rather than taken from the bind argument,
                // because earlier removals may have shifted this item.
                int index = holder.getAdapterPosition();
                // 这里有时会返回-1
                if (index != RecyclerView.NO_POSITION) {
                    mList.remove(index);
                    notifyItemRemoved(index);
                    // A full list shows no add tile; once one image is gone the tile comes back.
                    if (mList.size() == mSelectMax - 1) {
                        notifyItemInserted(mList.size());
                    }
                    // Rebinds the items from the removed index on, so their click lambdas capture
                    // their new positions.
                    notifyItemRangeChanged(index, mList.size());
                }
            });
            UploadFileModel e = mList.get(position);
            Glide.with(holder.itemView.getContext())
                    .load(e.getUrl())
                    .into(holder.ivSelectPic);
            if (mItemClickListener != null) {
                // The position is captured at bind time and stays valid only until items shift;
                // that is why deletions rebind the following range.
                holder.itemView.setOnClickListener(v -> mItemClickListener.onItemClick(v, e, position));
            }
        }
    }

    public void setItemClickListener(RecyclerViewHolder.OnItemClickListener<UploadFileModel> listener) {
        this.mItemClickListener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivSelectPic;
        LinearLayout llDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ivSelectPic = (ImageView) itemView.findViewById(R.id.iv_select_pic);
            llDelete = (LinearLayout) itemView.findViewById(R.id.ll_delete);
        }
    }
}
