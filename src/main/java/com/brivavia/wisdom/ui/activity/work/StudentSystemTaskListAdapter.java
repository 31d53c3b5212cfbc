/*
 * Shows a list of student to-do entries as rows of a RecyclerView and reports row taps to a
 * caller-supplied listener. A caller sets the display type with setType, fills the list with
 * setInfoList or grows it with addInfoList, and each change triggers a full refresh.
 * onBindViewHolder reads the entry at the bound position, fills the title, type and creation-time
 * lines, hides three unused fields of the shared row layout, and styles the flow label by mType.
 * The noMoreFlag is only stored here; both list setters reset it to false.
 */
package com.brivavia.wisdom.ui.activity.work;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.StudentSystemUnreadInfo;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TimeUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class StudentSystemTaskListAdapter extends RecyclerView.Adapter<StudentSystemTaskListAdapter.ViewHolder> {
    private final Context mContext;
    private final LayoutInflater mInflater;

    /**
     * Reset to false whenever the list is replaced or extended; only the getter and setter read or
     * change it otherwise.
     */
    private boolean noMoreFlag = false;


    /**
     * Attached to rows only while binding, so rows already bound before this is set get no click
     * handler until they are rebound.
     */
    protected RecyclerViewHolder.OnItemClickListener<StudentSystemUnreadInfo> mOnItemClickListener;

    /**
     * Held by reference: addInfoList appends into this same list object, so a list passed to
     * setInfoList is changed in place.
     */
    private List<StudentSystemUnreadInfo> mInfoList;

    /**
     * True both when no list has been set and when the list has no entries.
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    public StudentSystemTaskListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for layout parameters; attachToRoot is false because
        // RecyclerView attaches the row itself.
        View view = mInflater.inflate(R.layout.item_list_meeting_status_adjust, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        StudentSystemUnreadInfo item = mInfoList.get(position);
        // A null entry is skipped, so a recycled holder keeps whatever it showed for its previous
        // row.
        if (item != null) {
            holder.itemTitle.setText(EmptyUtil.isNullOrEmpty(item.getBpmBizTitle()) ? "" : item.getBpmBizTitle());

            // A null or empty value leaves only the label, e.g. "待办类型: " with nothing after it.
            holder.itemCont1.setText("待办类型: " + (EmptyUtil.isNullOrEmpty(item.getClassifyCode_dictText()) ? "" : item.getClassifyCode_dictText()));
            // A non-empty creation time is handed to TimeUtils with the "yyyy-MM-dd HH:mm"
            // pattern; otherwise the label stands alone.
            holder.itemProposer.setText("创建时间: " + (!EmptyUtil.isNullOrEmpty(item.getCreateTime()) ? TimeUtils.getTime2StringMultiType(item.getCreateTime(), "yyyy-MM-dd HH:mm") : ""));
            // The row layout is shared, and this list uses only the title, first content line and
            // proposer line.
            holder.itemTime.setVisibility(View.GONE);
            holder.itemCont2.setVisibility(View.GONE);
            holder.itemCont3.setVisibility(View.GONE);
            holder.tv_progress.setText("办理");

            // setType must be called before any row is bound, because the switch reads mType. Both
            // branches set the same green background and text colour; "dolist" shows the fixed
            // process string, and every other type fills the flow template with "办理".
            switch (mType) {
                case "dolist":
                    holder.itemBgLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_item_type_green));
                    holder.itemFlow.setTextColor(ContextCompat.getColor(mContext, R.color.item_green));
                    holder.itemFlow.setText(holder.itemView.getResources().getString(R.string.base_item_process));
                    break;
                default:
                    holder.itemBgLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_item_type_green));
                    holder.itemFlow.setTextColor(ContextCompat.getColor(mContext, R.color.item_green));
                    holder.itemFlow.setText(String.format(holder.itemView.getResources().getString(R.string.base_item_flow), "办理"));
                    break;
            }
            if (mOnItemClickListener != null) {
                // The lambda captures the item and position from this bind, so the click reports
                // the row as it was when last bound.
                holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, item, position));
            }
        }
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as zero rows rather than failing.
        return mInfoList == null ? 0 : mInfoList.size();
    }

    public boolean isNoMoreFlag() {
        return noMoreFlag;
    }

    public void setNoMoreFlag(boolean noMoreFlag) {
        this.noMoreFlag = noMoreFlag;
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<StudentSystemUnreadInfo> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemBgLl;
        TextView itemTitle;
        TextView itemTime;
        TextView itemCont1;
        TextView itemCont2;
        TextView itemCont3;
        TextView itemProposer;
        TextView itemFlow;
        TextView tv_progress;

        public ViewHolder(View v) {
            super(v);
            itemBgLl = v.findViewById(R.id.item_list_base_bg_ll);
            itemTitle = v.findViewById(R.id.item_list_base_title);
            itemTime = v.findViewById(R.id.item_list_base_time);
            itemCont1 = v.findViewById(R.id.item_list_base_content1);
            itemCont2 = v.findViewById(R.id.item_list_base_content2);
            itemCont3 = v.findViewById(R.id.item_list_base_content3);
            itemProposer = v.findViewById(R.id.item_list_base_proposer);
            itemFlow = v.findViewById(R.id.item_list_base_flow);
            tv_progress = v.findViewById(R.id.tv_progress);

        }
    }

    /**
     * Replaces the whole list by reference and redraws every row.
     */
    public void setInfoList(List<StudentSystemUnreadInfo> infoList) {
        this.mInfoList = infoList;
        notifyDataSetChanged();
        noMoreFlag = false;
    }

    public void addInfoList(List<StudentSystemUnreadInfo> infos) {
        // With no current entries the given list object is adopted as is; otherwise its entries
        // are appended. For example, 10 rows plus a page of 10 gives 20 rows and a full refresh.
        if (EmptyUtil.isNullOrEmpty(mInfoList)) {
            mInfoList = infos;
        } else {
            mInfoList.addAll(infos);
        }
        noMoreFlag = false;
        notifyDataSetChanged();
    }

    /**
     * Chooses the flow-label text in onBindViewHolder; it stays null until setType is called.
     */
    private String mType;

    public void setType(String s) {
        this.mType = s;
    }
}
