/*
 * Lists shops. Each row shows a logo, a name, the getPosition value as a subtitle, share and hit
 * counts, up to two label tags and a three-column grid of at most three of the shop's dishes.
 * Binding builds a new ShopItemFoodListAdapter for the row and hands it the trimmed dish list and
 * the dish click listener held here, so dish taps and shop taps go to two separate listeners.
 * setInfoList replaces the shop list and addInfoList appends to it, each followed by a full
 * redraw.
 */
package com.brivavia.wisdom.ui.activity.canteen.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.RegexUtils;
import com.bumptech.glide.Glide;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.canteen.model.GoodsListModel;
import com.brivavia.wisdom.ui.activity.canteen.model.ShopModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺列表的适配器
 */
public class ShopListAdapter extends RecyclerView.Adapter<ShopListAdapter.ViewHolder> {
    private RecyclerViewHolder.OnItemClickListener<ShopModel> mOnItemClickListener;
    /**
     * Handed to each row's nested dish adapter during binding, so it should be set before rows are
     * bound. Rows bound earlier keep the value they were given.
     */
    private RecyclerViewHolder.OnItemClickListener<GoodsListModel> mOnItemGoodsClickListener;
    private LayoutInflater inflater;
    private List<ShopModel> infoList;
    private Context context;
    /**
     * Holds the string given to setType, starting as "academic_id".
     */
    private String mType="academic_id";

    public ShopListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivTopImage;
        TextView tvTitle, tvSubtitle, tvFavorite, tvHot, tvRecommendNum, tvStarNum;
        RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            ivTopImage = itemView.findViewById(R.id.ivTopImage);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
            tvFavorite = itemView.findViewById(R.id.tvFavorite);
            tvHot = itemView.findViewById(R.id.tvHot);
            tvRecommendNum = itemView.findViewById(R.id.tvRecommendNum);
            tvStarNum = itemView.findViewById(R.id.tvStarNum);
            recyclerView = itemView.findViewById(R.id.recyclerView);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.recycler_item_canteen_shop, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ShopModel info = infoList.get(position);
        try {

            // The logo is fetched only when it passes both the EmptyUtil check and blankj
            // RegexUtils.isURL. Glide shows the bundled image while loading and when the load
            // fails.
            if (!EmptyUtil.isNullOrEmpty(info.getLogo_photo())&&RegexUtils.isURL(info.getLogo_photo())) {
                Glide.with(context).load(info.getLogo_photo())
                        .error(R.mipmap.ic_p3)
                        .placeholder(R.mipmap.ic_p3)
                        .into(holder.ivTopImage);
            } else {
                // clear cancels any Glide load still pending on this recycled view before the
                // bundled image is set directly. Without it, a slow request for a previous shop
                // could overwrite the image.
                Glide.with(context).clear(holder.ivTopImage);
                holder.ivTopImage.setImageResource(R.mipmap.ic_p3);
            }

            holder.tvTitle.setText(ToolUtils.getEmptyCheck(info.getName()));
            holder.tvSubtitle.setText(ToolUtils.getEmptyCheck(info.getPosition()));
            // The subtitle is capped at two lines, with an ellipsis at the end.
            holder.tvSubtitle.setMaxLines(2);
            holder.tvSubtitle.setEllipsize(TextUtils.TruncateAt.END);
            holder.tvRecommendNum.setText(ToolUtils.getEmptyCheck(info.getSharenum())); //推荐数
            holder.tvStarNum.setText(ToolUtils.getEmptyCheck(info.getHitnum())); //星级

            // A new nested adapter and grid manager are made on every bind, so a recycled row
            // never shows the previous shop's dishes. A span count of 3 puts up to three dishes on
            // one line.
            ShopItemFoodListAdapter adapter = new ShopItemFoodListAdapter(context);
            holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            holder.recyclerView.setAdapter(adapter);

            // Example: labels [A, B, C] show A in tvFavorite and B in tvHot, and C is not shown. A
            // single label shows A and hides tvHot, and no labels hide both tags.
            if(!EmptyUtil.isNullOrEmpty(info.getLabels())){
                holder.tvFavorite.setText(info.getLabels().get(0).getName());//最爱
                holder.tvFavorite.setVisibility(View.VISIBLE);

                if(1<info.getLabels().size()){
                    holder.tvHot.setText(info.getLabels().get(1).getName());
                    holder.tvHot.setVisibility(View.VISIBLE);
                }else{
                    holder.tvHot.setVisibility(View.GONE);
                }

            }else {
                holder.tvFavorite.setVisibility(View.GONE);
                holder.tvHot.setVisibility(View.GONE);
            }

            // 最多显示前三个菜品
            if (info.getGoods().size() <= 3) {
                // Three or fewer dishes are passed as the shop's own list object.
                adapter.setInfoList(info.getGoods());
            } else {
                // Example: a shop with five dishes gets a new list holding the dishes at indices
                // 0, 1 and 2, and the shop's own list is not changed.
                List<GoodsListModel> list = new ArrayList<>();
                list.add(info.getGoods().get(0));
                list.add(info.getGoods().get(1));
                list.add(info.getGoods().get(2));
                adapter.setInfoList(list);
            }
            // Setting the listener after the list works because the nested adapter reads it only
            // when a dish is tapped.
            adapter.setOnItemClickListener(mOnItemGoodsClickListener);


        } catch (Exception e) {
            // Any exception in these steps, such as a null dish list, is printed. The row keeps
            // whatever was bound before the failure, and the click listener below is still
            // attached.
            e.printStackTrace();
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps on dish cards go to the nested adapter's listener, while a tap elsewhere on
                // the row reports the shop here.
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

    public void setInfoList(List<ShopModel> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    public void addInfoList(List<ShopModel> infoList) {
        // Appends into the list object already held. With none held, the given list becomes the
        // data source.
        if (this.infoList != null) {
            this.infoList.addAll(infoList);
        } else {
            this.infoList = infoList;
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<ShopModel> listener) {
        this.mOnItemClickListener = listener;
    }
    public void setOnItemGoodsClickListener(RecyclerViewHolder.OnItemClickListener<GoodsListModel> listener) {
        this.mOnItemGoodsClickListener = listener;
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
