/*
 * Lists DictValueModel entries as flat cards from recycler_item_class_list, with the entry text as
 * the title, the subtitle hidden and the card elevation set to zero. setInfoList replaces the data
 * and addInfoList appends to an existing list, and both redraw all rows. Each row passes taps,
 * with the bound entry and its position, to the listener set through setOnItemClickListener. A
 * type string given to the constructor and a group id with its getter and setter are stored
 * alongside.
 */
package com.brivavia.wisdom.ui.activity.student.mental.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.mental.model.DictValueModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

/**
 * 功能列表
 */
public class FunctionListAdapter extends RecyclerView.Adapter<FunctionListAdapter.ShowItemViewHolder> {

    private List<DictValueModel> mInfoList;
    protected RecyclerViewHolder.OnItemClickListener<DictValueModel>
            mOnItemClickListener;
    /**
     * Defaults to "list" and changes only through the one-argument constructor.
     */
    private String mType = "list";
    private String mGroupId = "";

    public String getmGroupId() {
        return mGroupId;
    }

    public void setmGroupId(String mGroupId) {
        this.mGroupId = mGroupId;
    }

    // 构造方法
    public FunctionListAdapter() {

    }

    // 构造方法
    public FunctionListAdapter(String string) {
        this.mType = string;
    }

    /**
     * Taken from the parent of the first holder created and kept after that, while the inflater
     * uses the parent passed to each call.
     */
    private Context context = null;

    @Override
    public ShowItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_class_list, parent, false);
        return new ShowItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShowItemViewHolder holder, int position) {
        final DictValueModel
                info = mInfoList.get(position);
        holder.tvTitle.setText(info.getText());
        holder.tvSubtitle.setVisibility(View.GONE);
        holder.cvContent.setCardElevation(0);
        // The listener field is checked when the row is tapped, so a listener set after binding
        // still receives taps, and with no listener a tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, info, position);
            }
        });
    }


    @Override
    public int getItemCount() {
        // Before any data arrives the list is null and the adapter shows no rows.
        if (mInfoList == null) {
            return 0;
        } else {
            return mInfoList.size();
        }
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<DictValueModel> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public static class ShowItemViewHolder extends RecyclerView.ViewHolder {

        CardView cvContent;
        ImageView ivEnter;
        TextView tvTitle;
        TextView tvSubtitle;

        public ShowItemViewHolder(View itemView) {
            super(itemView);

            cvContent = itemView.findViewById(R.id.cvContent);
            ivEnter = itemView.findViewById(R.id.ivEnter);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
        }
    }

    public void setInfoList(List<DictValueModel> infoList) {
        mInfoList = infoList;
        notifyDataSetChanged();
    }

    public void addInfoList(List<DictValueModel> infoList) {
        // Any non-null current list, even an empty one, is appended to. Only a null list is
        // replaced, and then by the caller's list object itself.
        if (mInfoList != null) {
            mInfoList.addAll(infoList);
        } else {
            mInfoList = infoList;
        }
        notifyDataSetChanged();
    }

    /**
     * 数据源是否为空
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }
}
