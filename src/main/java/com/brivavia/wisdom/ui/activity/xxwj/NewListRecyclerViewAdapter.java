package com.brivavia.wisdom.ui.activity.xxwj;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.OnItemClickListener;
import com.brivavia.wisdom.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class NewListRecyclerViewAdapter extends RecyclerView.Adapter<NewListRecyclerViewAdapter.ViewHolder> {

    /**
     * Starts empty so getItemCount works before setInfoList is called.
     */
    private List<NewsListBean.DataBean> mInfoList = new ArrayList<>();
    private OnItemClickListener<NewsListBean.DataBean> mOnItemClickListener;

    public NewListRecyclerViewAdapter(OnItemClickListener<NewsListBean.DataBean> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_news_adjust_type, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {
        final NewsListBean.DataBean dataBean = mInfoList.get(i);
        // Captures the bound position, which is stale if items move without a rebind.
        viewHolder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(viewHolder.itemView, dataBean, i));

        viewHolder.tvTitle.setText(Html.fromHtml(dataBean.getTitle()));
        viewHolder.tvRightTitle.setText(dataBean.getAdduser());
        viewHolder.tvRightSubtitle.setText(Utils.formatTimeStamp( dataBean.getAddtime()));
        viewHolder.tvAddUser.setVisibility(View.VISIBLE);
        viewHolder.tvAddUser.setText(StringUtils.getString(R.string.add_user, dataBean.getAdduser()));
        try {
            // Only "0" shows the mark and any other value hides it. A null value throws, the catch
            // absorbs it, and a recycled row keeps its previous visibility.
            if (dataBean.getIs_read().equals("0")){
                viewHolder.tvMark.setVisibility(View.VISIBLE);
            }else {
                viewHolder.tvMark.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mInfoList.size();
    }

    /**
     * Keeps the caller's list rather than a copy, and redraws every row. Later changes to that
     * list need another call.
     */
    public void setInfoList(List<NewsListBean.DataBean> mInfoList) {
        this.mInfoList = mInfoList;
        notifyDataSetChanged();
    }

    /**
     * Views are looked up once per holder, not on every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvMark, tvRightTitle, tvRightSubtitle,tvAddUser;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_item_wen_title);
            tvMark = itemView.findViewById(R.id.tv_qs);
            tvRightTitle = itemView.findViewById(R.id.tv_fbr);
            tvRightSubtitle = itemView.findViewById(R.id.tv_sj);
            tvAddUser = itemView.findViewById(R.id.tvAddUser);
        }
    }
}
