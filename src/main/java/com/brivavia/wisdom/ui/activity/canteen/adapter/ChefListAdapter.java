/*
 * Binds a list of chef records to RecyclerView rows. Each row shows a name, content rendered from
 * HTML and a photo, plus an optional shop block with the shop's logo, name and position. The list
 * is replaced through setInfoList or extended through addInfoList, and each change triggers a full
 * refresh. Clicks on a row go to the listener registered through setOnItemClickListener, together
 * with the record and its position.
 */
package com.brivavia.wisdom.ui.activity.canteen.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.canteen.model.ChefListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.RegexUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

/**
 * 厨师列表适配器
 */

public class ChefListAdapter extends RecyclerView.Adapter<ChefListAdapter.ViewHolder> {

    /**
     * Created once from the constructor's context and reused for every row.
     */
    private LayoutInflater inflater;
    private RecyclerViewHolder.OnItemClickListener<ChefListModel> mOnItemClickListener;
    private List<ChefListModel> infoList;
    private String mType = "academic_id";
    /**
     * Passed to Glide.with for every photo and logo load.
     */
    private Context context;

    public ChefListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView adds the row to parent itself.
        return new ViewHolder(inflater.inflate(R.layout.recycler_item_canteen_chef, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Read outside the try block, so a null list or a bad position throws here instead of
        // being caught.
        ChefListModel info = infoList.get(position);
        try {
            holder.tvTitle.setText(ToolUtils.getEmptyCheck(info.getName()));
            // Content is parsed as HTML, so markup in it is shown as styled text rather than as
            // raw tags.
            holder.tvSubtitle.setText(Html.fromHtml(ToolUtils.getEmptyCheck(info.getContent())));
            // The photo view always gets an image: a value that fails the EmptyUtil or
            // RegexUtils.isURL check loads the ic_p3 resource directly.
            if (!EmptyUtil.isNullOrEmpty(info.getPhoto()) && RegexUtils.isURL(info.getPhoto())) {
                Glide.with(context).load(info.getPhoto()).error(R.mipmap.ic_p3).placeholder(R.mipmap.ic_p3).into(holder.ivTopImage);
            } else {
                Glide.with(context).load(R.mipmap.ic_p3).into(holder.ivTopImage);
            }
            // The shop block is shown only when the shop object passes the EmptyUtil check, and it
            // is hidden otherwise so a recycled row drops an earlier chef's shop.
            if (!EmptyUtil.isNullOrEmpty(info.getShop())) {
                holder.clShopContent.setVisibility(View.VISIBLE);
                // The logo follows the same rule as the chef photo, with ic_p3 as the placeholder,
                // the error image and the fallback.
                if (!EmptyUtil.isNullOrEmpty(info.getShop().getLogo_photo()) && RegexUtils.isURL(info.getShop().getLogo_photo())) {
                    Glide.with(context).load(info.getShop().getLogo_photo()).error(R.mipmap.ic_p3).placeholder(R.mipmap.ic_p3).into(holder.ivShopDetail);
                } else {
                    Glide.with(context).load(R.mipmap.ic_p3).into(holder.ivShopDetail);
                }
                // Name and position are passed straight to setText, without going through
                // ToolUtils.getEmptyCheck.
                holder.tvShopName.setText(info.getShop().getName());
                holder.tvShopPosition.setText(info.getShop().getPosition());
            } else {
                holder.clShopContent.setVisibility(View.GONE);
            }
            // Comes after every other step, so an exception earlier in the block skips it and the
            // image keeps the holder's previous visibility.
            holder.ivTopImage.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored until a listener is registered; the record and bind-time
                // position are forwarded.
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(v, info, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before data arrives.
        return infoList == null ? 0 : infoList.size();
    }

    public void setInfoList(List<ChefListModel> list) {
        this.infoList = list;
        notifyDataSetChanged();
    }

    public void addInfoList(List<ChefListModel> list) {
        if (this.infoList != null) {
            // Appends into the held list object itself, the caller's list if it came from
            // setInfoList; with nothing held yet, the given list is adopted.
            this.infoList.addAll(list);
        } else {
            this.infoList = list;
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<ChefListModel> mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(infoList);
    }

    public void setType(String type) {
        this.mType = type;
    }


    /* 自定义布局中的内容 */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivTopImage;
        TextView tvTitle;
        TextView tvSubtitle;
        ConstraintLayout clShopContent;
        ImageView ivShopDetail;
        TextView tvShopName;
        TextView tvShopPosition;

        /**
         * Finds all seven child views once per holder so each bind reuses the references.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ivTopImage = (ImageView) itemView.findViewById(R.id.ivTopImage);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvSubtitle = (TextView) itemView.findViewById(R.id.tvSubtitle);
            clShopContent = (ConstraintLayout) itemView.findViewById(R.id.clShopContent);
            ivShopDetail = (ImageView) itemView.findViewById(R.id.ivShopDetail);
            tvShopName = (TextView) itemView.findViewById(R.id.tvShopName);
            tvShopPosition = (TextView) itemView.findViewById(R.id.tvShopPosition);

        }

    }
}
