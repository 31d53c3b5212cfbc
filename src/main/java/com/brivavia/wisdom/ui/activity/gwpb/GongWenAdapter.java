/*
 * Binds a list of document entries to rows of item_wen_adjust_type, each showing a title, a time
 * line and a progress label that is always visible. A tap on a row goes to the listener given at
 * construction. A tap on the progress label goes to the optional listener set through
 * setOnProcessClickListener. The list starts empty, and setInfoList replaces it wholesale and
 * redraws every row.
 */
package com.brivavia.wisdom.ui.activity.gwpb;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class GongWenAdapter extends RecyclerView.Adapter<GongWenAdapter.ViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 before the first setInfoList call.
     */
    private List<GongWenListBean.DataBean> mInfoList = new ArrayList<>();
    private OnItemClickListener<GongWenListBean.DataBean> mOnItemClickListener;
    /**
     * Optional and null until setOnProcessClickListener is called. A progress-label click is
     * ignored while it is null.
     */
    private OnItemClickListener<GongWenListBean.DataBean> mOnProcessClickListener;

    public void setOnProcessClickListener(OnItemClickListener<GongWenListBean.DataBean> onProcessClickListener) {
        mOnProcessClickListener = onProcessClickListener;
    }

    public GongWenAdapter(OnItemClickListener<GongWenListBean.DataBean> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvSubtitle;
        TextView tvProgress;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle =itemView.findViewById(R.id.tv_item_wen_title);
            tvSubtitle = itemView.findViewById(R.id.tv_item_wen_swtime);
            tvProgress=itemView.findViewById(R.id.tv_progress);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_wen_adjust_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both click lambdas below capture this entry and the position it had when the row was
        // bound.
        final GongWenListBean.DataBean info=mInfoList.get(position);
        holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(v ,info,position));
        // Non-empty text is rendered as HTML, so markup such as <b> shows as styling. Null or
        // empty text is set as it is, which clears any text left in a reused row.
        if (!EmptyUtil.isNullOrEmpty(info.getTitle())){
            holder.tvTitle.setText(Html.fromHtml(info.getTitle()));
        }else{
            holder.tvTitle.setText(info.getTitle());
        }
        if (!EmptyUtil.isNullOrEmpty(info.getSwtime())){
            holder.tvSubtitle.setText(Html.fromHtml(info.getSwtime()));
        }else{
            holder.tvSubtitle.setText(info.getSwtime());
        }
        holder.tvProgress.setVisibility(View.VISIBLE);
        holder.tvProgress.setOnClickListener(v -> {
            if (mOnProcessClickListener!=null){
                mOnProcessClickListener.onItemClick(v,info,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mInfoList.size();
    }

    /**
     * Keeps the given list object rather than a copy, so later changes to it appear only after
     * another notify call.
     */
    public void setInfoList(List< GongWenListBean.DataBean> infoList) {
        mInfoList=infoList;
        notifyDataSetChanged();
    }
}
