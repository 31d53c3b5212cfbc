/*
 * Adapter for a RecyclerView of visit records, inflating one recycler_item_visit_list row per
 * VisitListInfo and filling it with photo, name, phone, apply time, person, reason and an approval
 * status. mType switches the rows between three looks: a status-only list, a multi-select list
 * with check icons, or rows with agree and cancel buttons. Selection lives as a flag on each
 * VisitListInfo, and mSelectCount caches how many are set. Callers read that count back through
 * getSelectCount, isSelectAll and getAllSelectIds.
 */
package com.brivavia.wisdom.ui.activity.visit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.bumptech.glide.Glide;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.VisitListInfo;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TimeUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class VisitNewListAdapter extends RecyclerView.Adapter<VisitNewListAdapter.ViewHolder> {

    /**
     * Row-tap listener. A click handler is attached to a row only if this is non-null when the row
     * is bound, so set it before data arrives or rebind afterwards.
     */
    protected RecyclerViewHolder.OnItemClickListener<VisitListInfo> mItemClickListener;
    /**
     * Agree and cancel listeners are checked for null when the button is clicked, not when the row
     * is bound, so they may be set at any time.
     */
    private RecyclerViewHolder.OnItemClickListener<VisitListInfo> mItemAgreeClickListener, mItemCancelClickListener;

    /**
     * Row mode: "list" shows the status text, "select" shows check icons, and any other value,
     * including null, shows the action buttons.
     */
    private String mType;
    private final LayoutInflater mInflater;
    private Context mContext;

    /**
     * Backing data. setInfoList swaps in the caller's list, so every later read and write here
     * works on that list.
     */
    private List<VisitListInfo> mInfoList;

    /**
     * Cached number of selected items. setSelectAll, setSelectNone and checkSelection set it, and
     * setInfoList resets it to 0; isSelectAll compares against it.
     */
    private int mSelectCount;

    public VisitNewListAdapter(Context context) {
        mInfoList = new ArrayList<>();
        mSelectCount = 0;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recycler_item_visit_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Kept final because the click lambdas below capture this item and its bind-time position.
        final VisitListInfo info = mInfoList.get(position);
        try {
            // An item without an attachment passes a null model to Glide.
            Glide.with(mContext).load(info.getFujian() == null ? null : info.getFujian().getPath()).into(holder.ivImage);

            holder.tvContent1.setText(EmptyUtil.isNullOrEmpty(info.getXingming()) ? "" : info.getXingming());

            holder.tvContent2.setText(mContext.getString(R.string.visit_item_phone, (EmptyUtil.isNullOrEmpty(info.getDianhua()) ? "" : info.getDianhua())));

            // The apply time is reformatted by TimeUtils to "yyyy-MM-dd HH:mm"; an empty value
            // stays "".
            holder.tvContent3.setText(mContext.getString(R.string.visit_item_apply_time, EmptyUtil.isNullOrEmpty(info.getShijian()) ? "" : TimeUtils.getTime2String(info.getShijian(), "yyyy-MM-dd HH:mm")));

            holder.tvContent4.setText(mContext.getString(R.string.visit_item_person, (EmptyUtil.isNullOrEmpty(info.getRenyuan()) ? "" : info.getRenyuan())));

            holder.tvContent5.setText(mContext.getString(R.string.visit_item_reason, (EmptyUtil.isNullOrEmpty(info.getShiyou()) ? "" : info.getShiyou())));
            // Status from two flags: is_do "1" with is_tui "1" shows black "not passed", is_do "1"
            // with is_tui "0" shows green "passed", and every other combination, including null
            // flags, shows orange "under review".
            if ("1".equals(info.getIs_do()) && "1".equals(info.getIs_tui())) {
                holder.tvStatus.setText("未通过");
                holder.tvStatus.setTextColor(ColorUtils.getColor(R.color.black));
            } else if ("1".equals(info.getIs_do()) && "0".equals(info.getIs_tui())) {
                holder.tvStatus.setText("已通过");
                holder.tvStatus.setTextColor(ColorUtils.getColor(R.color.item_green));
            } else {
                holder.tvStatus.setText("审核中");
                holder.tvStatus.setTextColor(ColorUtils.getColor(R.color.item_orange));
            }
        } catch (Exception e) {
            // An exception while filling the views is only printed, so the visibility, icon and
            // listener setup below still runs for this row.
            e.printStackTrace();
        }
        // "list" mode hides the action bar and shows the status text; every other mode does the
        // reverse.
        if ("list".equals(mType)) {
            holder.llAction.setVisibility(View.GONE);
            holder.tvStatus.setVisibility(View.VISIBLE);
        } else {
            holder.llAction.setVisibility(View.VISIBLE);
            holder.tvStatus.setVisibility(View.GONE);
        }
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(view -> {
                //选择
                if ("select".equals(mType)) {
                    // In select mode the flag is toggled and the count is recomputed before the
                    // callback, so getSelectCount is already current inside it.
                    // notifyDataSetChanged then redraws the check icons.
                    info.setSelect(!info.isSelect());
                    checkSelection();
                    mItemClickListener.onItemClick(view, info, position);
                    notifyDataSetChanged();
                } else {
                    mItemClickListener.onItemClick(view, info, position);
                }
            });
        }
        //选择处理逻辑
        if ("select".equals(mType)) {
            // This runs after the block above, so it sets llAction's final visibility: it is
            // hidden only in "select" mode.
            holder.llAction.setVisibility(View.GONE);
            holder.ivSelect.setVisibility(View.VISIBLE);
        } else {
            holder.llAction.setVisibility(View.VISIBLE);
            holder.ivSelect.setVisibility(View.GONE);
        }
        // The icon follows the item's own flag, so selection survives view recycling.
        if (info.isSelect()) {
            holder.ivSelect.setImageResource(R.drawable.ic_option);
        } else {
            holder.ivSelect.setImageResource(R.drawable.ic_option_normal);
        }
        // Agree and cancel report the item and position that were bound to this row.
        holder.btnAgree.setOnClickListener(view -> {
            if (null != mItemAgreeClickListener) {
                mItemAgreeClickListener.onItemClick(view, info, position);
            }
        });
        holder.btnCancel.setOnClickListener(view -> {
            if (null != mItemCancelClickListener) {
                mItemCancelClickListener.onItemClick(view, info, position);
            }
        });
    }

    /**
     * Both branches end with addAll, so the result is always the existing items followed by data.
     * mSelectCount is left unchanged.
     */
    public void addInfoList(List<VisitListInfo> data) {
        if (EmptyUtil.isNullOrEmpty(mInfoList)) {
            mInfoList.clear();
            mInfoList.addAll(data);
        } else {
            mInfoList.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Takes the caller's list as the backing list and resets the selection count to 0 without
     * reading the new items' flags. checkSelection recomputes the count on the next select tap.
     */
    public void setInfoList(List<VisitListInfo> mInfoList) {
        this.mInfoList.clear();
        this.mInfoList = mInfoList;
        mSelectCount = 0;
        notifyDataSetChanged();
    }

    public void setType(String type) {
        this.mType = type;
        notifyDataSetChanged();
    }

    /**
     * Marks every item and sets the count to the list size; it returns early on a null or empty
     * list.
     */
    public void setSelectAll() {
        if (EmptyUtil.isNullOrEmpty(mInfoList)) return;
        for (VisitListInfo info : mInfoList) {
            info.setSelect(true);
        }
        mSelectCount = mInfoList.size();
        notifyDataSetChanged();
    }

    /**
     * Clears every flag and the count; it returns early on a null or empty list.
     */
    public void setSelectNone() {
        if (EmptyUtil.isNullOrEmpty(mInfoList)) return;
        for (VisitListInfo info : mInfoList) {
            info.setSelect(false);
        }
        mSelectCount = 0;
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    /**
     * Recounts selected items with one full pass. It runs after each select-mode tap.
     */
    public void checkSelection() {
        int selected = 0;
        for (VisitListInfo info : mInfoList) {
            if (info.isSelect()) {
                selected++;
            }
        }
        mSelectCount = selected;
    }

    public int getSelectCount() {
        return mSelectCount;
    }

    /**
     * Compares the cached count with the list size. For example, 3 of 3 selected gives true, and
     * an empty list with a count of 0 also gives true.
     */
    public boolean isSelectAll() {
        return mSelectCount == mInfoList.size();
    }

    /**
     * Joins the ids of selected items with commas and drops the trailing comma. For example,
     * selected ids 3 and 7 build "3,7," and return "3,7"; with nothing selected the result is "".
     */
    public String getAllSelectIds() {
        StringBuilder stringBuilder = new StringBuilder();
        for (VisitListInfo info : mInfoList) {
            if (info.isSelect()) {
                stringBuilder.append(info.getId()).append(",");
            }
        }
        if (!EmptyUtil.isNullOrEmpty(stringBuilder.toString())) {
            if (stringBuilder.length() > 0) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
        }
        return stringBuilder.toString();
    }

    @Override
    public int getItemCount() {
        // Guards against a null list, which setInfoList can install.
        return mInfoList == null ? 0 : mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<VisitListInfo> listener) {
        mItemClickListener = listener;
    }

    public void setOnItemCancelClickListener(RecyclerViewHolder.OnItemClickListener<VisitListInfo> mItemCancelClickListener) {
        this.mItemCancelClickListener = mItemCancelClickListener;
    }

    public void setOnItemAgreeClickListener(RecyclerViewHolder.OnItemClickListener<VisitListInfo> mItemAgreeClickListener) {
        this.mItemAgreeClickListener = mItemAgreeClickListener;
    }

    /**
     * Looks up each child view once per inflated row, so binding does no findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivImage, ivSelect;
        TextView tvContent1, tvContent2, tvContent3, tvContent4, tvContent5, tvStatus;
        Button btnCancel, btnAgree;
        LinearLayout llAction;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.ivImage);
            tvContent1 = itemView.findViewById(R.id.tvContent1);
            tvContent2 = itemView.findViewById(R.id.tvContent2);
            tvContent3 = itemView.findViewById(R.id.tvContent3);
            tvContent4 = itemView.findViewById(R.id.tvContent4);
            tvContent5 = itemView.findViewById(R.id.tvContent5);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            ivSelect = itemView.findViewById(R.id.ivSelect);
            llAction = itemView.findViewById(R.id.llAction);
            btnCancel = itemView.findViewById(R.id.btnCancel);
            btnAgree = itemView.findViewById(R.id.btnAgree);
        }
    }
}
