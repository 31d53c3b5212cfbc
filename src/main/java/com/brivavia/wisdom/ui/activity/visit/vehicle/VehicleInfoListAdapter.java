/*
 * Shows vehicle photo slots as tiles in a RecyclerView, each with a title, an optional background
 * drawable and one of three photo states: a local file with a delete button, a server image
 * without one, or no image. Callers supply the list through setInfoList or addInfoList, and either
 * call redraws every row. Click and delete listeners are stored in fields and report the bound
 * model and its position. Glide loads skip both memory and disk caches, so a file rewritten at the
 * same path is read again on each bind.
 */
package com.brivavia.wisdom.ui.activity.visit.vehicle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.io.File;
import java.util.List;

/**
 * Information list adapter
 */
public class VehicleInfoListAdapter extends RecyclerView.Adapter<VehicleInfoListAdapter.ViewHolder> {

    /**
     * Null until a list is supplied; getItemCount and isDataSourceEmpty treat null as empty.
     */
    private List<VehicleInfoModel> mInfoList;
    private Context mContext;
    private final LayoutInflater mInflater;
    private String mType;

    protected RecyclerViewHolder.OnItemClickListener<VehicleInfoModel> mItemClickListener;
    protected RecyclerViewHolder.OnItemClickListener<VehicleInfoModel> mItemDeleteClickListener;

    public VehicleInfoListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = mInflater.inflate(R.layout.recycler_item_vehicle_photo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        final VehicleInfoModel model = mInfoList.get(position);
        // Data processing
        viewHolder.tvTitle.setText(model.getTitle());
        // Both title views get the same text; the isShowAddIcon check below decides which one is
        // visible.
        viewHolder.tvTitleCopy.setText(model.getTitle());

        // A background of 0 means no resource, and the drawable is cleared so a recycled row does
        // not keep the previous item's background.
        if (model.getBackground() != 0) {
            viewHolder.ivBackgroundImage.setImageResource(model.getBackground());
        } else {
            viewHolder.ivBackgroundImage.setImageDrawable(null);
        }
        // A local path wins over a server path. If both are set, the local file is shown with the
        // delete button, and the server image is ignored.
        if (EmptyUtil.isNullOrEmpty(model.getMLocalPath())) {
            if (EmptyUtil.isNullOrEmpty(model.getMServerPath())) {
                // With neither path set, the tile shows only its title and background.
                viewHolder.ivImage.setVisibility(View.GONE);
                viewHolder.ivDelete.setVisibility(View.GONE);
            } else {
                viewHolder.ivImage.setVisibility(View.VISIBLE);
                viewHolder.ivDelete.setVisibility(View.GONE);

                // A server image can't be deleted from the tile, so the delete button stays
                // hidden.
                Glide.with(mContext)
                        .load(model.getMServerPath())
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(viewHolder.ivImage);
            }
        } else {
            viewHolder.ivImage.setVisibility(View.VISIBLE);
            viewHolder.ivDelete.setVisibility(View.VISIBLE);

            File mFile = new File(model.getMLocalPath());
            Glide.with(mContext)
                    .load(mFile)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(viewHolder.ivImage);
        }

        // When true, the title and the centre add icon show and the copy title hides. When false,
        // only the copy title shows.
        if (model.isShowAddIcon()) {
            viewHolder.tvTitle.setVisibility(View.VISIBLE);
            viewHolder.ivImageCenter.setVisibility(View.VISIBLE);
            viewHolder.tvTitleCopy.setVisibility(View.GONE);
        } else {
            viewHolder.tvTitle.setVisibility(View.GONE);
            viewHolder.ivImageCenter.setVisibility(View.GONE);
            viewHolder.tvTitleCopy.setVisibility(View.VISIBLE);
        }

        // Add event
        if (mItemClickListener != null) {
            // The listener is attached only if one is registered when the row binds, so a listener
            // set later takes effect once rows rebind.
            viewHolder.itemView.setOnClickListener(view -> mItemClickListener.onItemClick(view, model, position));
        }
        // The delete listener is checked when the click happens, so registering it after binding
        // still works.
        viewHolder.ivDelete.setOnClickListener(view -> {
            if (mItemDeleteClickListener != null) {
                mItemDeleteClickListener.onItemClick(view, model, position);
            }
        });
    }

    /**
     * If the current list is null or empty, the caller's list becomes the backing list by
     * reference. Otherwise the new items are appended to it. Either way every row is redrawn.
     */
    public void addInfoList(List<VehicleInfoModel> dataList) {
        if (EmptyUtil.isNullOrEmpty(mInfoList)) {
            mInfoList = dataList;
        } else {
            mInfoList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list reach the adapter
     * on the next notify.
     */
    public void setInfoList(List<VehicleInfoModel> dataList) {
        this.mInfoList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Setting the type redraws every row.
     */
    public void setType(String memberType) {
        this.mType = memberType;
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(this.mInfoList);
    }

    @Override
    public int getItemCount() {
        if (mInfoList == null) {
            return 0;
        }
        return mInfoList.size();
    }


    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<VehicleInfoModel> listener) {
        this.mItemClickListener = listener;
    }

    public void setOnItemDeleteClickListener(RecyclerViewHolder.OnItemClickListener<VehicleInfoModel> listener) {
        this.mItemDeleteClickListener = listener;
    }

    /**
     * Looks up the six child views once per inflated row so that binding does not search the
     * layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivBackgroundImage;
        ImageView ivImageCenter;
        TextView tvTitle;
        TextView tvTitleCopy;
        ImageView ivImage;
        ImageView ivDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            this.ivBackgroundImage = itemView.findViewById(R.id.ivBackgroundImage);
            this.ivImageCenter = itemView.findViewById(R.id.ivImageCenter);
            this.tvTitle = itemView.findViewById(R.id.tvTitle);
            this.tvTitleCopy = itemView.findViewById(R.id.tvTitleCopy);
            this.ivImage = itemView.findViewById(R.id.ivImage);
            this.ivDelete = itemView.findViewById(R.id.ivDelete);
        }
    }
}
