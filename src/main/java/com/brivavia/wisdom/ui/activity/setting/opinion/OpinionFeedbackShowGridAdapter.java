/*
 * Shows a read-only grid of remote images, one item per SliderFileInfo, whose file id is appended
 * to filePrefix to build the URL that Glide loads with center crop, a color placeholder and full
 * disk caching. Every bind hides the add tile and delete control from the item layout. Taps go to
 * the constructor's listener, unless a listener set through setItemClickListener is non-null when
 * the item binds, in which case it replaces the first. setSelectList and update behave the same:
 * both swap in the given list and redraw every item.
 */
package com.brivavia.wisdom.ui.activity.setting.opinion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.kotlin.SliderFileInfo;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 *  description : 显示九宫格图片的Adapter
 */
public class OpinionFeedbackShowGridAdapter extends RecyclerView.Adapter<OpinionFeedbackShowGridAdapter.ViewHolder>{

    /**
     * Starts empty so the grid shows nothing before a list arrives; later lists are held by
     * reference, so changes made elsewhere show up after the next notify, and a null list would
     * make getItemCount throw.
     */
    private List<SliderFileInfo> mList = new ArrayList<>();

    private LayoutInflater mInflater;

    private RecyclerViewHolder.OnItemClickListener<SliderFileInfo> mOnItemClickListener;

    public OpinionFeedbackShowGridAdapter(Context context, RecyclerViewHolder.OnItemClickListener<SliderFileInfo> onItemClickListener) {
        this.mInflater = LayoutInflater.from(context);
        mOnItemClickListener = onItemClickListener;
    }

    public void setSelectList(List<SliderFileInfo> selectList){
        this.mList = selectList;
        notifyDataSetChanged();
    }

    /**
     * Same effect as setSelectList: the reference is replaced and every item rebinds.
     */
    public void update(List<SliderFileInfo> selectList) {
        this.mList = selectList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.recycler_item_select_image_grid_blue, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        SliderFileInfo media = mList.get(i);
        // This grid only displays images, so the add tile and delete control are hidden on every
        // bind, including recycled holders.
        viewHolder.clAddContent.setVisibility(View.GONE);
        viewHolder.llDelete.setVisibility(View.GONE);
        viewHolder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, media, i));
        // No separator is added, so the prefix keeps its trailing slash; for example, the prefix
        // plus file id "a.png" yields ".../static/a.png".
        String imageUrl = filePrefix + media.getFileId();
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.color.bottom_notepad_panel_bg)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(viewHolder.itemView.getContext()).load(imageUrl).apply(options).into(viewHolder.ivSelectPic);

        if (mItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(v -> mItemClickListener.onItemClick(v, media, i));
        }
    }

    /**
     * When non-null, it takes precedence over the constructor listener, but only for items bound
     * after it is set.
     */
    protected RecyclerViewHolder.OnItemClickListener<SliderFileInfo> mItemClickListener;

    public void setItemClickListener(RecyclerViewHolder.OnItemClickListener<SliderFileInfo> itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * Base for every image URL; a change through setFilePrefix reaches only items bound
     * afterwards.
     */
    private String filePrefix="https://files.example/xsxxgl-server/sys/common/static/";

    public String getFilePrefix() {
        return filePrefix;
    }

    public void setFilePrefix(String filePrefix) {
        this.filePrefix = filePrefix;
    }

    /**
     * Looks up the three item views once per inflated item so that binding does not search the
     * view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView){
            super(itemView);
            ivSelectPic = itemView.findViewById(R.id.iv_select_pic);
            llDelete = itemView.findViewById(R.id.ll_delete);
            clAddContent = itemView.findViewById(R.id.clAddContent);
        }

        ImageView ivSelectPic;
        LinearLayout llDelete;
        ConstraintLayout clAddContent;
    }

}
