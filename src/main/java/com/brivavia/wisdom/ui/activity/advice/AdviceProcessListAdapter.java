/*
 * Renders AdviceDetailModel.Audit records as process steps in a RecyclerView. Each row shows the
 * suggestion text, a time or a pending label, either a signature image or the adding user's name,
 * and a nested file list built from the record's attachment string. Data arrives through
 * setInfoList or addInfoList, which both redraw the whole list, and row taps go to the listener
 * set by setOnItemClickListener. The Context for image loading and the nested lists is captured in
 * onCreateViewHolder, which RecyclerView calls before binding.
 */
package com.brivavia.wisdom.ui.activity.advice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Glide;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.adapter.PerformanceFileAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.Utils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.codeboy.android.aligntextview.AlignTextView;

public class AdviceProcessListAdapter extends RecyclerView.Adapter<AdviceProcessListAdapter.ShowItemViewHolder> {
    /**
     * 数据源
     */
    private List<AdviceDetailModel.Audit> mInfoList;
    /**
     * Stored by both the constructor that takes a type and by setType; it stays "list" unless one
     * of them is called.
     */
    private String mType = "list";//实例类型，默认list

    protected RecyclerViewHolder.OnItemClickListener<AdviceDetailModel.Audit> mOnItemClickListener;

    public AdviceProcessListAdapter() {
    }

    public AdviceProcessListAdapter(String type) {
        mType = type;
    }

    @NonNull
    @Override
    public ShowItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the first parent's context is kept; every later row reuses it for Glide and for the
        // nested file lists in onBindViewHolder.
        if (context == null) {
            context = parent.getContext();
        }

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_document_process2, parent, false);
        return new ShowItemViewHolder(itemView);
    }

    private Context context = null;

    @Override
    public void onBindViewHolder(@NonNull ShowItemViewHolder holder, int position) {
        final AdviceDetailModel.Audit item = mInfoList.get(position);

        holder.tvTitle.setText(item.getSuggest());
        // An empty add time means the step has not been handled yet, so the pending label is shown
        // instead of a time formatted as "yyyy-MM-dd HH:mm".
        holder.tvTime.setText(EmptyUtil.isNullOrEmpty(item.getAddtime()) ? "待办理" : TimeUtils.getTime2StringMultiType(item.getAddtime(), "yyyy-MM-dd HH:mm"));
        // A signature image URL takes priority over the name; the text and the image visibilities
        // are always switched as a pair so a recycled row never shows both.
        if (!EmptyUtil.isNullOrEmpty(item.getImg())){
            holder.tvSign.setVisibility(View.GONE);
            holder.ivSign.setVisibility(View.VISIBLE);
            Glide.with(context).load(item.getImg()).into(holder.ivSign);
        } else {
            holder.tvSign.setVisibility(View.VISIBLE);
            holder.ivSign.setVisibility(View.GONE);
            holder.tvSign.setText(item.getAdduser());
        }

        // A fresh layout manager and file adapter are attached on every bind, so a recycled row
        // does not keep the previous record's files, even when this record has no attachments.
        holder.accessory_mrv.setLayoutManager(new LinearLayoutManager(context));
        PerformanceFileAdapter mrvAdapter = new PerformanceFileAdapter(context);
        holder.accessory_mrv.setAdapter(mrvAdapter);
        if (!EmptyUtil.isNullOrEmpty(item.getAttach())) {
            holder.llAccessory.setVisibility(View.VISIBLE);
            // The attachment string is split into paths, and each path's file name is collected in
            // the same order, so paths and names pair up by index.
            List<String> accessoryPaths = Arrays.asList(Utils.convertStrToArray(item.getAttach()));
            List<String> names = new ArrayList<String>();
            for (String path : accessoryPaths) {
                names.add(FileUtils.getFileName(path));
            }
            mrvAdapter.setPathsAndName(accessoryPaths, names);
        } else {
            holder.llAccessory.setVisibility(View.GONE);
        }

        // The position captured here is the one from bind time; it is passed to the listener
        // together with the item.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, item, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 until a list is set, so the adapter can be attached before any data arrives.
        if (mInfoList == null) {
            return 0;
        } else {
            return mInfoList.size();
        }
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<AdviceDetailModel.Audit> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setInfoList(List<AdviceDetailModel.Audit> infoList) {
        this.mInfoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list currently held, which is the caller's own list from setInfoList, so
     * that list changes too; if none is held, the given list itself is adopted. Either way the
     * whole list is redrawn.
     */
    public void addInfoList(List<AdviceDetailModel.Audit> infoList) {
        if (mInfoList != null) {
            this.mInfoList.addAll(infoList);
        } else {
            this.mInfoList = infoList;
        }
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    public void setType(String type) {
        mType = type;
    }

    public static class ShowItemViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout comment_content;
        AlignTextView tvTitle;
        LinearLayout llAccessory;
        RecyclerView accessory_mrv;
        ImageView ivEdit;
        ImageView ivSign;
        TextView tvSign;
        TextView tvTime;

        public ShowItemViewHolder(View itemView) {
            super(itemView);
            comment_content = itemView.findViewById(R.id.comment_content);
            tvTitle = itemView.findViewById(R.id.document_process_text);
            llAccessory = itemView.findViewById(R.id.accessory_ll);
            accessory_mrv = itemView.findViewById(R.id.accessory_mrv);
            ivEdit = itemView.findViewById(R.id.iv_edit);
            ivSign = itemView.findViewById(R.id.img_fbr);
            tvSign = itemView.findViewById(R.id.document_process_name);
            tvTime = itemView.findViewById(R.id.document_process_time);
        }
    }
}
