/*
 * Shows a shop's dishes as small cards with a name, price and rounded image, and passes taps on a
 * card to a listener. ShopListAdapter creates one of these for each shop row and fills it with at
 * most three dishes. Data enters through setInfoList or addInfoList, each of which redraws every
 * card. Binding loads either the dish photo or a bundled image with Glide.
 */
package com.brivavia.wisdom.ui.activity.canteen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.canteen.model.GoodsListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.RegexUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

/**
 * 店铺内菜品列表的适配器
 */
public class ShopItemFoodListAdapter extends RecyclerView.Adapter<ShopItemFoodListAdapter.ViewHolder> {
    /**
     * Read when a card is tapped rather than when it is bound, so it can be set before or after
     * the list.
     */
    private RecyclerViewHolder.OnItemClickListener<GoodsListModel> mOnItemClickListener;
    /**
     * Built from the constructor's context and reused to inflate each card.
     */
    private LayoutInflater inflater;
    private List<GoodsListModel> infoList;
    private Context context;

    public ShopItemFoodListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvRecommendFoodName1, tvRecommendFoodPrice1;
        ShapeableImageView ivRecommendFood1;

        public ViewHolder(View itemView) {
            super(itemView);
            ivRecommendFood1 = itemView.findViewById(R.id.ivRecommendFood1);
            tvRecommendFoodName1 = itemView.findViewById(R.id.tvRecommendFoodName1);
            tvRecommendFoodPrice1 = itemView.findViewById(R.id.tvRecommendFoodPrice1);

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.recycler_item_canteen_shop_item_food, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final GoodsListModel info = infoList.get(position);
        try {
            // Name and price pass through ToolUtils.getEmptyCheck before display.
            holder.tvRecommendFoodName1.setText(ToolUtils.getEmptyCheck(info.getName()));
            holder.tvRecommendFoodPrice1.setText(ToolUtils.getEmptyCheck(info.getPrice()));

            // Only a photo value that passes the EmptyUtil check and RegexUtils.isURL is fetched,
            // and the bundled image stands in while loading and when the load fails. Any other
            // value loads the bundled image directly through Glide, which also replaces a request
            // still pending on this recycled view.
            if (!EmptyUtil.isNullOrEmpty(info.getPhoto())&&RegexUtils.isURL(info.getPhoto())) {
                Glide.with(context)
                        .load(info.getPhoto())
                        .placeholder(R.mipmap.ic_p3)
                        .error(R.mipmap.ic_p3)
                        .into(holder.ivRecommendFood1);
            } else {
                //地址为空 或者不是图片地址
                Glide.with(context)
                        .load(R.mipmap.ic_p3)
                        .into(holder.ivRecommendFood1);
            }

        } catch (Exception e) {
            // Binding errors are printed and do not stop the click listener from being attached.
            e.printStackTrace();
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, info, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list means zero cards.
        if (infoList == null) {
            return 0;
        } else {
            return infoList.size();
        }
    }

    public void setInfoList(List<GoodsListModel> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    public void addInfoList(List<GoodsListModel> infoList) {
        // Adds to the list object already held. If none is held, the given list is used as is.
        if (this.infoList != null) {
            this.infoList.addAll(infoList);
        } else {
            this.infoList = infoList;
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<GoodsListModel> listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * 判断数据源是否为空
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(infoList);
    }


}
