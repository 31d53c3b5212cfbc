/*
 * Renders punishment publicity records as read-only cards in a RecyclerView, one
 * PublicityListModel per row. Data arrives through setInfoList or addInfoList, and each call
 * redraws the whole list. onBindViewHolder then fills a card layout, hiding the parts that this
 * list does not show. Row taps go to the listener from setOnItemClickListener, so set that
 * listener before rows are bound. The type and select-type strings are stored and returned for
 * callers but do not change how rows are drawn here.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.punishment.model.PublicityListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class PublicityListAdapter extends RecyclerView.Adapter<PublicityListAdapter.ViewHolder> {

    /**
     * Built once from the constructor's context, so every row inflates with the same inflater.
     */
    private final LayoutInflater mInflater;
    private Context mContext;
    private List<PublicityListModel> mInfoList;

    private RecyclerViewHolder.OnItemClickListener<PublicityListModel> mItemClickListener;
    private String mType = "list";
    private String mSelectType = "list";
    private int mSelectCount = 0;

    public PublicityListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Attach is false because RecyclerView adds the row to its parent itself; parent is passed
        // only so the item XML's layout params apply.
        View view = mInflater.inflate(R.layout.recycler_item_student_form_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final PublicityListModel itemData = mInfoList.get(position);
        // Every view property is reset on each bind because holders are recycled, and a value left
        // unset would show the previous row's state. If any step throws, the stack trace is
        // printed and the row keeps whatever was set before the failure; the click wiring below
        // still runs.
        try {
            // 10dp on the left, top and right, and none at the bottom.
            holder.clTopContent.setPadding(ConvertUtils.dp2px(10f), ConvertUtils.dp2px(10f), ConvertUtils.dp2px(10f), 0);
            holder.tvTitle.setText(itemData.getTitle());
            holder.tvTitle.setTextColor(ColorUtils.getColor(R.color.black));
            holder.clTopContent.setBackgroundColor(ColorUtils.getColor(R.color.white));
            // The subtitle text is still filled while the view stays hidden, so showing it later
            // needs only a visibility change.
            holder.tvSubtitle.setVisibility(View.GONE);
            holder.tvSubtitle.setText(ToolUtils.getEmptyCheck(itemData.getPublishState_dictText()));
            holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.item_green));
            holder.ivDelete.setVisibility(View.GONE);
            holder.viewSplitLine.setVisibility(View.GONE);
            holder.tvContent1.setText(mContext.getString(R.string.student_message_item_add_user_hint, ToolUtils.getEmptyCheck(itemData.getCreateBy_dictText())));
            holder.tvContent2.setText(mContext.getString(R.string.punishment_publicity_type_item, ToolUtils.getEmptyCheck(itemData.getLevel_dictText())));
            // Lets the level text wrap up to 20 lines.
            holder.tvContent2.setMaxLines(20);
            // Start and end times are formatted as year-month-day hours:minutes and passed through
            // getEmptyCheck before going into their string resources.
            holder.tvContent3.setText(mContext.getString(R.string.punishment_publicity_start_time_item, ToolUtils.getEmptyCheck(TimeUtils.getTime2StringMultiType(itemData.getPublicityTimeStart(), "yyyy-MM-dd HH:mm"))));
            holder.tvContent4.setVisibility(View.VISIBLE);
            holder.tvContent4.setText(mContext.getString(R.string.punishment_publicity_end_time_item, ToolUtils.getEmptyCheck(TimeUtils.getTime2StringMultiType(itemData.getPublicityTimeEnd(), "yyyy-MM-dd HH:mm"))));
            holder.rlBottomContent.setVisibility(View.VISIBLE);
            holder.tvRight.setText(TimeUtils.getTime2StringMultiType(itemData.getCreateTime(), "yyyy-MM-dd HH:mm"));
            holder.tvLeft.setText(ToolUtils.getEmptyCheck(itemData.getPublishState_dictText()));
            holder.ivSelect.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Attached only when a listener exists, so rows bound before setOnItemClickListener have
        // no handler until they are bound again. The lambda captures the position as it was at
        // bind time.
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> mItemClickListener.onItemClick(v, itemData, position));
        }
    }

    /**
     * When the current list is null or empty, the given list object is kept as is. Otherwise its
     * items are appended to the current list, which may be a list object the caller passed in
     * earlier. In both cases all rows are redrawn.
     */
    public void addInfoList(List<PublicityListModel> infoList) {
        if (EmptyUtil.isNullOrEmpty(mInfoList)) {
            mInfoList = infoList;
        } else {
            mInfoList.addAll(infoList);
        }
        notifyDataSetChanged();
    }

    public void setInfoList(List<PublicityListModel> infoList) {
        mInfoList = infoList;
        notifyDataSetChanged();
    }

    public void setType(String type) {
        mType = type;
        notifyDataSetChanged();
    }

    public String getSelectType() {
        return mSelectType;
    }

    /**
     * Replaces the list without notifying the RecyclerView, so the screen shows the new data only
     * after a later refresh.
     */
    public void updateSelect(List<PublicityListModel> infoList, int pos) {
        mInfoList = infoList;
    }

    public int getSelectCount() {
        return mSelectCount;
    }

    public String getType() {
        return mType;
    }

    /**
     * Needs a list to have been set, because it reads mInfoList.size() without a null check.
     */
    public boolean isSelectAll() {
        return mSelectCount == mInfoList.size();
    }

    public void setSelectType(String selectType) {
        mSelectType = selectType;
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    @Override
    public int getItemCount() {
        // Null-safe, so the count is 0 before any data is set.
        return null == mInfoList ? 0 : mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<PublicityListModel> listener) {
        mItemClickListener = listener;
    }

    /**
     * Caches the views of the card layout once per holder, so binding does not search the view
     * tree on every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout clTopContent;
        TextView tvTitle;
        TextView tvSubtitle;
        ImageView ivDelete;
        TextView tvContent1;
        TextView tvContent2;
        TextView tvContent3;
        TextView tvContent4;
        RelativeLayout rlBottomContent;
        View viewSplitLine;
        TextView tvLeft;
        TextView tvRight;
        ImageView ivEnter;
        LinearLayout llAction;
        ImageView ivSelect;

        public ViewHolder(View view) {
            super(view);
            clTopContent = view.findViewById(R.id.clTopContent);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvSubtitle = view.findViewById(R.id.tvSubtitle);
            ivDelete = view.findViewById(R.id.ivDelete);

            tvContent1 = view.findViewById(R.id.tvContent1);
            tvContent2 = view.findViewById(R.id.tvContent2);
            tvContent3 = view.findViewById(R.id.tvContent3);
            tvContent4 = view.findViewById(R.id.tvContent4);

            rlBottomContent = view.findViewById(R.id.rlBottomContent);
            viewSplitLine = view.findViewById(R.id.viewSplitLine);

            tvLeft = view.findViewById(R.id.tvLeft);
            tvRight = view.findViewById(R.id.tvRight);

            ivEnter = view.findViewById(R.id.ivEnter);
            llAction = view.findViewById(R.id.llAction);
            ivSelect = view.findViewById(R.id.ivSelect);
        }
    }
}
