/*
 * Shows vote options as a single-choice list, with a vote count where one is present. mPosition
 * holds the one selected index (-1 for none), and isSave switches between a mode with checkboxes
 * and a read-only mode that marks only the chosen row with a label. Tapping a row toggles its
 * selection, tells the OnOptionClickListener, then posts a full refresh so every row is bound
 * again and at most one box stays checked. setSave sets the mode and the selection from outside.
 */
package com.brivavia.wisdom.ui.activity.meeting;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.VoteOptionInfo;
import com.brivavia.wisdom.ui.adapter.interfaces.OnOptionClickListener;
import com.brivavia.wisdom.utils.EmptyUtil;

import java.util.List;

/**
 * Describe: 投票选项展示适配器
 */
public class VoteOptionShowAdapter extends RecyclerView.Adapter<VoteOptionShowAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private List<VoteOptionInfo> infoList;
    private OnOptionClickListener onOptionClickListener;
    /**
     * Selected row index, compared to position in onBindViewHolder; -1 matches no row.
     */
    private int mPosition = -1;
    /**
     * When true, taps are ignored and checkboxes are hidden.
     */
    private boolean isSave = false;

    public VoteOptionShowAdapter(Context context, OnOptionClickListener onOptionClickListener) {
        inflater = LayoutInflater.from(context);
        this.onOptionClickListener = onOptionClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_vote_option_show, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The listener is attached once per holder at creation and reads the holder's position at
        // tap time.
        viewHolder.itemOptionRl.setOnClickListener(v -> {
            if (isSave) {
                return;
            }
            // Tapping the checked row clears the selection; tapping any other row selects it
            // instead. Example: with row 2 selected, tapping row 4 sets mPosition to 4, and the
            // refresh then unchecks row 2.
            if (viewHolder.itemOptionCb.isChecked()) {
                mPosition = -1;
                viewHolder.itemOptionCb.setChecked(false);
                onOptionClickListener.optionClick(viewHolder.getBindingAdapterPosition(), false);
            } else {
                mPosition = viewHolder.getBindingAdapterPosition();
                viewHolder.itemOptionCb.setChecked(true);
                onOptionClickListener.optionClick(viewHolder.getBindingAdapterPosition(), true);
            }
            // The full refresh is posted to run after this click handler returns rather than
            // called inside it.
            new Handler().post(this::notifyDataSetChanged);
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        VoteOptionInfo voteOptionInfo = infoList.get(position);
        holder.itemOptionTitleTv.setText(voteOptionInfo.getTitle());
        // Read-only mode: the checkbox is hidden and only the row equal to mPosition shows the
        // checked label.
        if (isSave) {
            holder.itemOptionCb.setVisibility(View.GONE);
            if (position == mPosition) {
                holder.itemOptionCheckedTv.setVisibility(View.VISIBLE);
            } else {
                holder.itemOptionCheckedTv.setVisibility(View.GONE);
            }
        } else {
            holder.itemOptionCb.setVisibility(View.VISIBLE);
            holder.itemOptionCheckedTv.setVisibility(View.GONE);
            // Checked state is set on every bind, since recycled holders would keep the previous
            // row's state.
            holder.itemOptionCb.setChecked(position == mPosition);
        }
        // A null or empty value hides the count; a value such as "3" shows as "3票".
        if (EmptyUtil.isNullOrEmpty(voteOptionInfo.getValue())) {
            holder.itemOptionPollTv.setVisibility(View.GONE);
        } else {
            holder.itemOptionPollTv.setVisibility(View.VISIBLE);
            holder.itemOptionPollTv.setText(voteOptionInfo.getValue() + "票");
        }
    }

    @Override
    public int getItemCount() {
        if (infoList == null) {
            return 0;
        } else {
            return infoList.size();
        }
    }

    public void setInfoList(List<VoteOptionInfo> list) {
        this.infoList = list;
        notifyDataSetChanged();
    }

    /**
     * Replaces both mode and selection and redraws; passing -1 with isSave true shows no checked
     * label on any row.
     */
    public void setSave(boolean isSave, int mPosition) {
        this.isSave = isSave;
        this.mPosition = mPosition;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemOptionRl;
        TextView itemOptionTitleTv;
        CheckBox itemOptionCb;
        TextView itemOptionCheckedTv, itemOptionPollTv;

        /**
         * 采集点击视图
         */
        public ViewHolder(View itemView) {
            super(itemView);
            itemOptionRl = itemView.findViewById(R.id.item_option_rl);
            itemOptionTitleTv = itemView.findViewById(R.id.item_option_title_tv);
            itemOptionCb = itemView.findViewById(R.id.item_option_cb);
            itemOptionCheckedTv = itemView.findViewById(R.id.item_option_checked_tv);
            itemOptionPollTv = itemView.findViewById(R.id.item_option_poll_tv);
        }
    }
}
