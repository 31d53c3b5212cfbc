/*
 * Feeds a RecyclerView with review summary rows. Each row inflates one shared layout, fills in
 * title, type, applicant, note and time text, and chooses a coloured status badge. setInfoList
 * replaces the list and addInfoList extends it, and both refresh the whole view; getItemCount
 * treats a null list as zero rows. The type and click listener are read only at bind time, so
 * changing them affects only rows bound afterwards.
 */
package com.brivavia.wisdom.ui.activity.hfxsc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LegalityReviewListAdapter extends RecyclerView.Adapter<LegalityReviewListAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * Held by reference, not copied: setInfoList stores the caller's list, and addInfoList may
     * append into that same list.
     */
    private List<LegalityReviewListModel> mInfoList;
    private final LayoutInflater mInflater;
    /**
     * Only the value "dolist" changes behaviour; any other value, including null, selects the
     * status-driven badge.
     */
    private String mType;
    protected RecyclerViewHolder.OnItemClickListener<LegalityReviewListModel> mOnItemClickListener;

    public LegalityReviewListAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_list_base_status, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null entry is allowed. Its text is left as the recycled row had it, but the click
        // listener below still fires with a null model.
        LegalityReviewListModel model = mInfoList.get(position);
        if (null != model) {
            // Any exception while filling text or badge is printed and swallowed, leaving the row
            // partly bound rather than stopping the list.
            try {
                holder.itemTitle.setText(EmptyUtil.isNullOrEmpty(model.getTitle()) ? "" : model
                    .getTitle());
                // Each format resource gets one argument. A resource with two placeholders would
                // throw, the throw would be caught below, and the row would be left partly filled.
                holder.itemCont1.setText(String.format(holder.itemView.getResources()
                    .getString(R.string.legality_review_type_item), ToolUtils
                    .getEmptyCheck(model.getLeixing())));
                holder.itemCont2.setText(String.format(holder.itemView.getResources()
                    .getString(R.string.legality_review_apply_person_item), ToolUtils
                    .getEmptyCheck(model.getWhoname())));
                holder.itemCont2.setMaxLines(2);
                holder.itemCont3.setText(String.format(holder.itemView.getResources()
                    .getString(R.string.student_sign_item_note), ToolUtils
                    .getEmptyCheck(model.getContent())));
                holder.itemCont3.setMaxLines(2);
                holder.itemProposer.setText(ToolUtils.getEmptyCheck(model.getAddtime()));
                // In this mode every row shows the same green processing badge, whatever the
                // record's status fields hold.
                if ("dolist".equals(mType)) {
                    holder.itemBgLl.setBackground(ContextCompat.getDrawable(mContext,
                        R.drawable.shape_item_type_green));
                    holder.itemFlow.setTextColor(ContextCompat.getColor(mContext, R.color
                        .item_green));
                    holder.itemFlow
                        .setText(holder.itemView.getResources().getString(R.string
                            .base_item_process));
                } else {
                    // A badge is set only when banjie and is_tui are both non-empty. Otherwise the
                    // badge background and text are cleared.
                    if (!EmptyUtil.isNullOrEmpty(model.getBanjie()) && !EmptyUtil.isNullOrEmpty(
                        model
                            .getIs_tui()) && !EmptyUtil.isNullOrEmpty(model.getBanjie())) {
                        // Worked cases: is_tui "1" with banjie "1" gives the black no-pass badge;
                        // is_tui "0" with banjie "1" gives the gray conclude badge; banjie "0"
                        // with any is_tui falls to the green flow badge.
                        if ("1".equals(model.getIs_tui()) && "1".equals(model.getBanjie())) {
                            holder.itemBgLl.setBackground(ContextCompat.getDrawable(mContext,
                                R.drawable.shape_item_type_black));
                            holder.itemFlow.setText(holder.itemView.getResources().getString(R
                                .string.base_item_no_pass));
                            holder.itemFlow.setTextColor(ContextCompat.getColor(mContext, R.color
                                .item_black));
                        } else if ("0".equals(model.getIs_tui()) && "1".equals(model.getBanjie
                            ())) {
                            holder.itemBgLl.setBackground(ContextCompat.getDrawable(mContext,
                                R.drawable.shape_item_type_gray));
                            holder.itemFlow.setText(holder.itemView.getResources().getString(R
                                .string.base_item_conclude));
                            holder.itemFlow.setTextColor(ContextCompat.getColor(mContext, R.color
                                .item_gray));
                        } else {
                            holder.itemBgLl.setBackground(ContextCompat.getDrawable(mContext,
                                R.drawable.shape_item_type_green));
                            holder.itemFlow.setTextColor(ContextCompat.getColor(mContext, R.color
                                .item_green));
                            // The flow text is formatted with a fixed literal argument, not with
                            // data from the model.
                            holder.itemFlow
                                .setText(String.format(holder.itemView.getResources().getString(R
                                    .string.base_item_flow), "办理"));
                        }
                    } else {
                        // Holders are recycled, so both must be cleared here; otherwise a row with
                        // missing status would show the badge of the row previously bound to this
                        // holder.
                        holder.itemBgLl.setBackground(null);
                        holder.itemFlow.setText("");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Attached outside the try, so clicks work even when binding threw; the callback receives
        // the position passed to this bind.
        if (null != mOnItemClickListener) {
            holder.itemView.setOnClickListener(view -> mOnItemClickListener.onItemClick(view,
                model, position));
        }
    }

    @Override
    public int getItemCount() {
        return mInfoList == null ? 0 : mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<LegalityReviewListModel> mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setInfoList(List<LegalityReviewListModel> infoList) {
        mInfoList = infoList;
        notifyDataSetChanged();
    }

    public void addInfoList(List<LegalityReviewListModel> infoList) {
        // A null or empty stored list is replaced by a fresh ArrayList, so an empty list given
        // earlier to setInfoList is not written to. Otherwise new items go into that same
        // caller-owned list.
        if (EmptyUtil.isNullOrEmpty(mInfoList)) {
            mInfoList = new ArrayList<>();
        }
        // A null or empty batch returns without notifying, so no refresh happens.
        if (EmptyUtil.isNullOrEmpty(infoList)) {
            return;
        }
        mInfoList.addAll(infoList);
        notifyDataSetChanged();
    }

    public void setType(String type) {
        mType = type;
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    /**
     * Looks up each view once when the holder is created, so each bind reuses these references
     * instead of searching the row again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemBgLl;
        TextView itemTitle;
        TextView itemTime;
        TextView itemCont1;
        TextView itemCont2;
        TextView itemCont3;
        TextView itemProposer;
        TextView itemFlow;

        public ViewHolder(View itemView) {
            super(itemView);
            itemBgLl = itemView.findViewById(R.id.item_list_base_bg_ll);
            itemTitle = itemView.findViewById(R.id.item_list_base_title);
            itemTime = itemView.findViewById(R.id.item_list_base_time);
            itemCont1 = itemView.findViewById(R.id.item_list_base_content1);
            itemCont2 = itemView.findViewById(R.id.item_list_base_content2);
            itemCont3 = itemView.findViewById(R.id.item_list_base_content3);
            itemProposer = itemView.findViewById(R.id.item_list_base_proposer);
            itemFlow = itemView.findViewById(R.id.item_list_base_flow);
        }
    }
}
