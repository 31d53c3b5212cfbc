/*
 * Renders ProgressModel items as timeline rows in a RecyclerView. Each row's connector lines, step
 * number, status icon and label colour depend on its position in the list and on its state string.
 * The text fields show the update time, the node type label and the state label. The list is
 * supplied by setInfoList or appended by addInfoList, and each call refreshes every row.
 */
package com.brivavia.wisdom.ui.activity.student.register.newRegister;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.model.ProgressModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RegisterFlowAdapter extends RecyclerView.Adapter<RegisterFlowAdapter.ViewHolder> {

    private Context mContext;
    private List<ProgressModel> mInfo;
    private LayoutInflater mInflater;
    protected RecyclerViewHolder.OnItemClickListener<ProgressModel> mOnItemClickListener;

    public RegisterFlowAdapter(Context mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public RegisterFlowAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent so the row gets its layout params, but does not attach it,
        // since RecyclerView adds the view itself.
        View view = mInflater.inflate(R.layout.recycler_item_round_flow, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RegisterFlowAdapter.ViewHolder holder, int position) {
        // Only reached when mInfo is non-null, because getItemCount reports 0 otherwise.
        ProgressModel entity = mInfo.get(position);
        try {
            // A single-item list hides both connector lines and the number. With three items, row
            // 0 hides only its top line, row 1 shows both lines, and row 2 hides its bottom line.
            if (position == 0 && position == mInfo.size() - 1) {
                holder.timeLineTop.setVisibility(View.INVISIBLE);
                holder.timeLineBottom.setVisibility(View.INVISIBLE);
                holder.tvFlowNumber.setVisibility(View.GONE);
            } else if (position == 0) {
                holder.timeLineTop.setVisibility(View.INVISIBLE);
                holder.timeLineBottom.setVisibility(View.VISIBLE);
                holder.tvFlowNumber.setVisibility(View.GONE);
            } else if (position == mInfo.size() - 1) {
                holder.timeLineTop.setVisibility(View.VISIBLE);
                holder.timeLineBottom.setVisibility(View.INVISIBLE);
                holder.tvFlowNumber.setText(String.valueOf(position + 1));
                if ("0".equals(entity.getState())) {
                    holder.tvFlowNumber.setVisibility(View.VISIBLE);
                    holder.tvFlowNumber.setBackgroundResource(R.drawable.shape_vote_dialog_blue);
                } else {
                    holder.tvFlowNumber.setVisibility(View.GONE);
                }
            } else {
                // Every branch sets the visibility of tvFlowNumber, so a recycled view never keeps
                // the number from its previous row.
                holder.tvFlowNumber.setVisibility(View.GONE);
                holder.timeLineTop.setVisibility(View.VISIBLE);
                holder.timeLineBottom.setVisibility(View.VISIBLE);
            }
            //状态判断
            if ("2".equals(entity.getState())) {
                // States "2" and "0" both use the check icon but with different label colours. Any
                // other state, including null, gets the gray label and the pink close icon.
                holder.itemFlowTimeTv.setTextColor(ColorUtils.getColor(R.color.dialog_color4));
                holder.timeLineStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_check_circle));
            } else if ("0".equals(entity.getState())) {
                holder.itemFlowTimeTv.setTextColor(ColorUtils.getColor(R.color.dialog_main_color));
                holder.timeLineStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_check_circle));
            } else {
                holder.itemFlowTimeTv.setTextColor(ColorUtils.getColor(R.color.dialog_default_gray));
                holder.timeLineStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_close_circle_pink));
            }
            // A null or empty update time shows "-", and an empty node type label falls back to a
            // fixed text.
            holder.itemFlowStepTv.setText(EmptyUtil.isNullOrEmpty(entity.getUpdateTime()) ? "-" : entity.getUpdateTime());
            holder.itemFlowNameTv.setText(TextUtils.isEmpty(entity.getNodeType_dictText()) ? "审批" : entity.getNodeType_dictText());
            holder.itemFlowTimeTv.setText(entity.getState_dictText());

        } catch (Exception e) {
            // Any exception while binding is printed and swallowed, which leaves the row partly
            // bound instead of ending the app.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        if (mInfo == null) {
            return 0;
        }
        return mInfo.size();
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * after the next notify.
     */
    public void setInfoList(List<ProgressModel> mInfo) {
        this.mInfo = mInfo;
        notifyDataSetChanged();
    }

    public void addInfoList(List<ProgressModel> mInfo) {
        // A null current list is replaced before appending. An empty one is replaced too, so an
        // empty list passed to setInfoList is never written into.
        if (EmptyUtil.isNullOrEmpty(this.mInfo)) {
            this.mInfo = new ArrayList<>();
        }
        this.mInfo.addAll(mInfo);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<ProgressModel> listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Looks up each row view once, when the holder is created, so binding needs no further
     * findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView itemFlowStepTv;
        TextView itemFlowNameTv;
        TextView itemFlowTimeTv;
        TextView tvFlowNumber;
        View timeLineTop;
        View timeLineStatus;
        View timeLineBottom;
        TextView tvFeedback;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            timeLineTop = itemView.findViewById(R.id.time_line_top);
            timeLineStatus = itemView.findViewById(R.id.time_line_status);
            timeLineBottom = itemView.findViewById(R.id.time_line_bottom);
            itemFlowStepTv = itemView.findViewById(R.id.item_flow_step_tv);
            itemFlowNameTv = itemView.findViewById(R.id.item_flow_name_tv);
            itemFlowTimeTv = itemView.findViewById(R.id.item_flow_time_tv);
            tvFeedback = itemView.findViewById(R.id.tvFeedback);
            tvFlowNumber = itemView.findViewById(R.id.tvFlowNumber);
        }
    }
}
