/*
 * Shows a RecyclerView list of FeedbackSelectInfo rows, each showing only the item's name plus a
 * delete icon, and reports taps on a row or on its delete icon to listeners the host registers.
 * The host supplies rows through setInfoList, addInfoList or updateSelect, which replace or extend
 * the mInfoList that getItemCount and onBindViewHolder read; only the first two call
 * notifyDataSetChanged. noMoreFlag is only stored for the host: every list load resets it to
 * false, and only setNoMoreFlag sets it otherwise.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.punishment.model.FeedbackSelectInfo;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class ShowSelectFeedbackFormListAdapter extends RecyclerView.Adapter<ShowSelectFeedbackFormListAdapter.ViewHolder> {
    private String mType;
    private Context mContext;
    private boolean noMoreFlag = false;

    /**
     * Null until the first load, and getItemCount counts null as zero rows; it can be the caller's
     * own list object, so later appends land in that object.
     */
    private List<FeedbackSelectInfo> mInfoList;
    private final LayoutInflater mInflater;
    protected RecyclerViewHolder.OnItemClickListener<FeedbackSelectInfo> mItemClickListener;
    protected RecyclerViewHolder.OnItemClickListener<FeedbackSelectInfo> mItemDeleteClickListener;

    public ShowSelectFeedbackFormListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recycler_item_feedback_form_add_rule_list, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // position always lies within the size getItemCount reported, so get cannot go out of
        // range while the list is unchanged between count and bind.
        final FeedbackSelectInfo info = mInfoList.get(position);
        try {
            holder.tvTitle.setText(info.getName());
            // The row layout also has a subtitle and a rule icon, which this list never shows, so
            // both are hidden on every bind.
            holder.tvSubtitle.setVisibility(View.GONE);
            holder.ivRuleShow.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The listener field is checked at tap time, so a delete listener registered after rows
        // were bound still fires; the position passed is the one captured when the row was bound.
        holder.ivDelete.setOnClickListener(v -> {
            if (mItemDeleteClickListener != null) {
                mItemDeleteClickListener.onItemClick(v, info, position);
            }
        });

        // Checked at bind time instead: rows bound before setOnItemClickListener was called get no
        // click handler until they are bound again, for example after setInfoList.
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> mItemClickListener.onItemClick(v, info, position));
        }
    }

    /**
     * When the current list is null or empty the given list is adopted by reference; otherwise its
     * items are appended, e.g. 3 rows plus 2 gives 5. Passing null while rows exist makes addAll
     * throw.
     */
    public void addInfoList(List<FeedbackSelectInfo> signInfoList) {
        if (EmptyUtil.isNullOrEmpty(mInfoList)) {
            mInfoList = signInfoList;
        } else {
            mInfoList.addAll(signInfoList);
        }
        noMoreFlag = false;
        notifyDataSetChanged();
    }

    public void setInfoList(List<FeedbackSelectInfo> signInfoList) {
        mInfoList = signInfoList;
        noMoreFlag = false;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list without notifying the RecyclerView, so rows on screen change only at the
     * next rebind or notify call.
     */
    public void updateSelect(List<FeedbackSelectInfo> signInfo, int position) {
        mInfoList = signInfo;
        noMoreFlag = false;
    }

    public void setType(String types) {
        mType = types;
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    @Override
    public int getItemCount() {
        if (mInfoList == null) {
            return 0;
        } else {
            return mInfoList.size();
        }
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<FeedbackSelectInfo> l) {
        mItemClickListener = l;
    }

    public void setOnItemDeleteClickListener(RecyclerViewHolder.OnItemClickListener<FeedbackSelectInfo> l) {
        mItemDeleteClickListener = l;
    }



    public boolean isNoMoreFlag() {
        return noMoreFlag;
    }

    public void setNoMoreFlag(boolean noMoreFlag) {
        this.noMoreFlag = noMoreFlag;
    }


    /**
     * Looks each view up once per inflated row so that binding a recycled holder needs no further
     * findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout rlContent;
        ImageView ivDelete;
        TextView tvTitle;
        TextView tvSubtitle;
        ImageView ivRuleShow;

        public ViewHolder(View itemView) {
            super(itemView);
            rlContent = itemView.findViewById(R.id.rlContent);
            ivDelete = itemView.findViewById(R.id.ivDelete);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
            ivRuleShow = itemView.findViewById(R.id.ivRuleShow);
        }
    }
}
