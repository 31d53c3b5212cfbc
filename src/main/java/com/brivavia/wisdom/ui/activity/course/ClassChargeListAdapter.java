/*
 * A RecyclerView adapter that shows one row per ClassInfoModel, with the title and the grade
 * followed by a fixed suffix, and reports row clicks to one optional listener. The hosting
 * fragment replaces the list with setInfoList or extends it with addInfoList, and each change
 * redraws every row. It then calls isDataSourceEmpty to decide whether to show its no-data view.
 */
package com.brivavia.wisdom.ui.activity.course;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.ClassInfoModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class ClassChargeListAdapter extends RecyclerView.Adapter<ClassChargeListAdapter.ShowItemViewHolder> {
    /**
     * Null until the first setInfoList or addInfoList call, and getItemCount reports 0 while it is
     * null. The list is kept by reference, not copied, so addInfoList later changes the caller's
     * own list.
     */
    private List<ClassInfoModel> mInfoList;
    protected RecyclerViewHolder.OnItemClickListener<ClassInfoModel> mOnItemClickListener;
    private String mType = "list";

    private Context context = null;

    public ClassChargeListAdapter() {
    }

    public ClassChargeListAdapter(String type) {
        this.mType = type;
    }

    @NonNull
    @Override
    public ShowItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the first parent's context is stored; later calls keep it.
        if (context == null) {
            this.context = parent.getContext();
        }
        // Passing false for attachToRoot leaves it to the RecyclerView to attach the row;
        // attaching it here would give the row two parents.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_class_list, parent, false);
        return new ShowItemViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ShowItemViewHolder holder, int position) {
        ClassInfoModel model = mInfoList.get(position);
        holder.tvTitle.setText(model.getTitle());
        holder.tvSubtitle.setText(model.getGrade() + "级");
        // The lambda holds the model and position from bind time, but it reads
        // mOnItemClickListener only at click time, so a listener set after binding still gets
        // clicks.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, model, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mInfoList == null ? 0 : mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<ClassInfoModel> _OnItemClickListener) {
        mOnItemClickListener = _OnItemClickListener;
    }

    public void setInfoList(List<ClassInfoModel> infoList) {
        mInfoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * Appends in place when a list is already held; otherwise it adopts the given list. For
     * example, holding 2 items and adding 3 gives 5 rows, all redrawn by the full refresh.
     */
    public void addInfoList(List<ClassInfoModel> infoList) {
        if (mInfoList != null) {
            mInfoList.addAll(infoList);
        } else {
            mInfoList = infoList;
        }
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    /**
     * Looks up the three child views once per inflated row so that binding can reuse them;
     * onBindViewHolder never touches ivEnter.
     */
    public static class ShowItemViewHolder extends RecyclerView.ViewHolder {
        ImageView ivEnter;
        TextView tvTitle;
        TextView tvSubtitle;

        public ShowItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ivEnter = itemView.findViewById(R.id.ivEnter);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
        }
    }
}
