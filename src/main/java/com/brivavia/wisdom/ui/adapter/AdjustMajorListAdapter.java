/*
 * Shows major-adjustment requests as status cards in a RecyclerView. Callers hand in the list with
 * setInfoList or addInfoList and pick a mode with setType. onBindViewHolder fills each card from a
 * MajorDetailModel, using getXm for both the title and the proposer line. It chooses the status
 * label and card tint from mType and getPstate. A tap goes to the listener set by
 * setOnItemClickListener, together with the bound item and its position.
 */
package com.brivavia.wisdom.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.MajorDetailModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.OnItemClickListener;

import java.util.List;

public class AdjustMajorListAdapter extends RecyclerView.Adapter<AdjustMajorListAdapter.ViewHolder> {

    /**
     * Holds the views of one item_list_meeting_status row, looked up once per inflated row so
     * binding does not search the view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llBackground;
        ImageView ivImage;
        TextView tvTitle;
        TextView tvTime;
        TextView tvContent1;
        TextView tvContent2;
        TextView tvContent3;
        TextView tvProposer;
        TextView tvFlow;

        public ViewHolder(View itemView) {
            super(itemView);
            llBackground = itemView.findViewById(R.id.item_list_base_bg_ll);
            ivImage = itemView.findViewById(R.id.item_image);
            tvTitle = itemView.findViewById(R.id.item_list_base_title);
            tvTime = itemView.findViewById(R.id.item_list_base_time);
            tvContent1 = itemView.findViewById(R.id.item_list_base_content1);
            tvContent2 = itemView.findViewById(R.id.item_list_base_content2);
            tvContent3 = itemView.findViewById(R.id.item_list_base_content3);
            tvProposer = itemView.findViewById(R.id.item_list_base_proposer);
            tvFlow = itemView.findViewById(R.id.item_list_base_flow);
        }
    }

    private List<MajorDetailModel> infoList;
    private final LayoutInflater inflater;
    private final Context context;
    private OnItemClickListener<MajorDetailModel> mOnItemClickListener;
    /**
     * Starts as an empty string, so until setType is called with "0", binding uses the per-item
     * getPstate branch.
     */
    private String mType = "";

    public AdjustMajorListAdapter(@NonNull Context c) {
        this.inflater = LayoutInflater.from(c);
        this.context = c;
    }

    @NonNull
    @Override
    public AdjustMajorListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false takes layout params from the
        // RecyclerView and leaves attaching the row to RecyclerView itself.
        return new AdjustMajorListAdapter.ViewHolder(inflater.inflate(R.layout.item_list_meeting_status, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AdjustMajorListAdapter.ViewHolder holder, int position) {
        // Any exception while binding, such as an index outside infoList or a null entry, is
        // printed and swallowed. Views already set in this pass keep their new values, and the
        // rest keep what the recycled row showed before.
        try {
            final MajorDetailModel info = infoList.get(position);
            // Each text is a resource pattern filled by String.format, and a null or empty field
            // is replaced by "". A missing getXm therefore still yields the pattern with an empty
            // slot, not the text "null".
            holder.tvTitle.setText(String.format(holder.itemView.getResources().getString(R.string.adjust_major_title),
                    EmptyUtil.isNullOrEmpty(info.getXm()) ? "" : info.getXm()));
            // The time view is hidden on every bind, because this list shows the apply time in
            // tvContent3 instead.
            holder.tvTime.setVisibility(View.GONE);
            holder.tvContent1.setText(String.format(holder.itemView.getResources().getString(R.string.adjust_major_item_before),
                    EmptyUtil.isNullOrEmpty(info.getLast_major()) ? "" : info.getLast_major()));
            holder.tvContent2.setText(String.format(holder.itemView.getResources().getString(R.string.adjust_major_item_after),
                    EmptyUtil.isNullOrEmpty(info.getNew_major()) ? "" : info.getNew_major()));
            holder.tvContent3.setText(String.format(holder.itemView.getResources().getString(R.string.adjust_major_item_apply_time),
                    EmptyUtil.isNullOrEmpty(info.getAddtimeStr()) ? "" : info.getAddtimeStr()));
            holder.tvProposer.setText(String.format(holder.itemView.getResources().getString(R.string.base_item_proposer),
                    EmptyUtil.isNullOrEmpty(info.getXm()) ? "" : info.getXm()));
            // In type "0" every row shows the in-process label in green, whatever getPstate holds,
            // and the row background is left unchanged.
            if ("0".equals(mType)) {
                holder.tvFlow.setText(R.string.base_item_process);
                holder.tvFlow.setTextColor(ColorUtils.getColor(R.color.item_green));
            } else {
                // Otherwise getPstate picks the look: "1" gives the concluded label in gray, "2"
                // the not-passed label in black, and anything else, including null, the in-process
                // label in green. Text, color and background are set together, so a recycled row
                // in this mode takes all three from the current item.
                if ("1".equals(info.getPstate())) {
                    holder.tvFlow.setText(R.string.base_item_conclude);
                    holder.tvFlow.setTextColor(ColorUtils.getColor(R.color.item_gray));
                    holder.llBackground.setBackground(AppCompatResources.getDrawable(context, R.drawable.shape_item_type_gray));
                } else if ("2".equals(info.getPstate())) {
                    holder.tvFlow.setText(R.string.base_item_no_pass);
                    holder.tvFlow.setTextColor(ColorUtils.getColor(R.color.item_black));
                    holder.llBackground.setBackground(AppCompatResources.getDrawable(context, R.drawable.shape_item_type_black));
                } else {
                    holder.tvFlow.setText(R.string.base_item_process);
                    holder.tvFlow.setTextColor(ColorUtils.getColor(R.color.item_green));
                    holder.llBackground.setBackground(AppCompatResources.getDrawable(context, R.drawable.shape_item_type_green));
                }
            }
            // The listener field is read when the tap happens, not at bind time, so a listener set
            // after the list still reaches rows already on screen. The item and position passed
            // are the ones captured at this bind.
            holder.itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, info, position);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A list that has not been set counts as zero rows, so RecyclerView binds nothing before
        // setInfoList or addInfoList.
        return infoList == null ? 0 : infoList.size();
    }

    /**
     * Keeps the caller's list object itself and redraws every row.
     */
    public void setInfoList(List<MajorDetailModel> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * Appends in place to the current list, or adopts the given list when none is set yet. After
     * adoption, a later call appends into the caller's own list object.
     */
    public void addInfoList(List<MajorDetailModel> infoList) {
        if (this.infoList != null) {
            this.infoList.addAll(infoList);
        } else {
            this.infoList = infoList;
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<MajorDetailModel> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Delegates to EmptyUtil.isNullOrEmpty on the current list, so callers can ask before any list
     * has been set.
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(infoList);
    }

    /**
     * Only the value "0" changes binding. This setter does not redraw, so set the list or notify
     * afterwards for rows to reflect it.
     */
    public void setType(String type) {
        this.mType = type;
    }

}
