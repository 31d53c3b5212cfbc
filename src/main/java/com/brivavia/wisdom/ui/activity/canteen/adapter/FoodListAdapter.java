/*
 * Displays dish entries as cards, each with a name, share count, hit count, price and a photo
 * loaded through Glide, and forwards card taps to a listener. Data arrives through setInfoList,
 * which replaces the list, or addInfoList, which appends to it, and both redraw all cards. Binding
 * reads the model at the row's position, fills the text views and chooses between the remote photo
 * and a bundled image. It then fixes the visibility of the background title, the image and the
 * info block.
 */
package com.brivavia.wisdom.ui.activity.canteen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.canteen.model.GoodsListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.RegexUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

/**
 * 菜品列表的适配器
 */
public class FoodListAdapter extends RecyclerView.Adapter<FoodListAdapter.ViewHolder> {
    /**
     * Null until setOnItemClickListener is called, and taps are ignored while it is null.
     */
    private RecyclerViewHolder.OnItemClickListener<GoodsListModel> mOnItemClickListener;
    /**
     * Created once from the constructor's context and reused to inflate every card.
     */
    private LayoutInflater inflater;
    private List<GoodsListModel> infoList;
    private Context context;
    /**
     * Holds the string given to setType, starting as "academic_id".
     */
    private String mType="academic_id";

    public FoodListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvBackgroundTitle, tvTitle,tvHit,tvShareNum,tvRecommendFoodPrice1;
        ImageView ivTopImage;
        LinearLayout linearLayout5;
        public ViewHolder(View itemView) {
            super(itemView);
            tvBackgroundTitle = itemView.findViewById(R.id.tvBackgroundTitle);
            ivTopImage = itemView.findViewById(R.id.ivTopImage);
            linearLayout5 = itemView.findViewById(R.id.linearLayout5);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvHit = itemView.findViewById(R.id.tvHit);
            tvShareNum = itemView.findViewById(R.id.tvShareNum);
            tvRecommendFoodPrice1 = itemView.findViewById(R.id.tvRecommendFoodPrice1);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.recycler_item_canteen_food, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final GoodsListModel info = infoList.get(position);
        try {

            // Each text field passes through ToolUtils.getEmptyCheck before it is shown.
            holder.tvTitle.setText(ToolUtils.getEmptyCheck(info.getName()));
            holder.tvShareNum.setText(ToolUtils.getEmptyCheck(info.getSharenum()));
            holder.tvHit.setText(ToolUtils.getEmptyCheck(info.getHitnum()));
            holder.tvRecommendFoodPrice1.setText(ToolUtils.getEmptyCheck(info.getPrice()));

            // The remote photo is fetched only when it passes both the EmptyUtil check and
            // RegexUtils.isURL, and Glide shows the bundled image while loading and when the load
            // fails. Any other value loads the bundled image through Glide as well, which replaces
            // an earlier request still pending on this recycled view.
            if (!EmptyUtil.isNullOrEmpty(info.getPhoto())&&RegexUtils.isURL(info.getPhoto())) {
                Glide.with(context)
                        .load(info.getPhoto())
                        .error(R.mipmap.ic_p3)
                        .placeholder(R.mipmap.ic_p3)
                        .into(holder.ivTopImage);
            } else {
                //地址为空 或者不是图片地址
                Glide.with(context)
                        .load(R.mipmap.ic_p3)
                        .into(holder.ivTopImage);
            }

            // Visibility is set on every bind, hiding the background title and showing the image
            // and info block, so a recycled card never keeps a different state.
            holder.tvBackgroundTitle.setVisibility(View.GONE);
            holder.ivTopImage.setVisibility(View.VISIBLE);
            holder.linearLayout5.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            // Errors while filling the card are printed and skipped, so the click listener below
            // is still attached.
            e.printStackTrace();
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The model and position captured at bind time are passed to the listener.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, info, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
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
        // Appends into the list object already held. With no list yet, the given list becomes the
        // data source.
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

    /**
     * 设置类型
     *
     * @param type
     */
    public void setType(String type) {
        this.mType = type;
    }
}
