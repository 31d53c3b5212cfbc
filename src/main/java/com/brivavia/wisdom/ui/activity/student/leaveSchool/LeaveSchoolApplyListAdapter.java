/*
 * Shows leave-school handover applications as cards in a RecyclerView. The owner supplies data
 * through setInfoList, which replaces the list, or addInfoList, which appends for paging; both
 * reset noMoreFlag and redraw. onBindViewHolder fills each card from a LeaveSchoolApplyListModel,
 * colours the type tag and state badge by code, and sets the selection icon from mSelectType. Row
 * clicks reach only a listener registered before the row is bound, because the handler is attached
 * during binding.
 */
package com.brivavia.wisdom.ui.activity.student.leaveSchool;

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
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class LeaveSchoolApplyListAdapter extends RecyclerView.Adapter<LeaveSchoolApplyListAdapter.ViewHolder> {

    private Context mContext;
    private List<LeaveSchoolApplyListModel> mInfoList;
    private RecyclerViewHolder.OnItemClickListener<LeaveSchoolApplyListModel> mItemClickListener;
    private RecyclerViewHolder.OnItemClickListener<LeaveSchoolApplyListModel> mItemActionClickListener;

    private String mType = "list";//操作状态
    /**
     * Read in onBindViewHolder as list, select, select_none or dolist; any other value leaves
     * ivSelect as the recycled holder had it.
     */
    private String mSelectType = "list";//选择列表状态
    private int mSelectCount = 0;//选择的数量

    private final LayoutInflater mInflater;
    /**
     * Reset to false whenever data is replaced or appended; the caller sets and reads it to track
     * whether paging has reached the end.
     */
    private boolean noMoreFlag = false;

    public LeaveSchoolApplyListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public LeaveSchoolApplyListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recycler_item_student_form_list, parent, false);
        return new LeaveSchoolApplyListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LeaveSchoolApplyListAdapter.ViewHolder holder, int position) {
        // Read outside the try, so a bad position throws rather than being logged; the final model
        // is captured by the click lambda below.
        final LeaveSchoolApplyListModel model = mInfoList.get(position);
        // A failure inside is only logged, and the row still gets its click handler, possibly
        // showing partly bound content from a recycled holder.
        try {
            // dp2px converts 10dp to pixels for the screen density, e.g. 30px at density 3; bottom
            // padding is 0.
            holder.clTopContent.setPadding(ConvertUtils.dp2px(10), ConvertUtils.dp2px(10), ConvertUtils.dp2px(10), 0);
            // A missing name or number becomes "-", so a record with a name but no number shows
            // Name(-).
            String studentName = EmptyUtil.isNullOrEmpty(model.getStudentName()) ? "-" : model.getStudentName();
            String stuNum = EmptyUtil.isNullOrEmpty(model.getStudentNum()) ? "-" : model.getStudentNum();
            holder.tvTitle.setText(studentName + "(" + stuNum + ")");
            holder.tvTitle.setTextColor(ColorUtils.getColor(R.color.black));
            holder.clTopContent.setBackgroundColor(ColorUtils.getColor(R.color.white));
            holder.tvSubtitle.setVisibility(View.VISIBLE);
            holder.tvSubtitle.setText(ToolUtils.getEmptyCheck(model.getHandoverType_dictText()));
            holder.ivDelete.setVisibility(View.GONE);
            holder.viewSplitLine.setVisibility(View.GONE);
            // An empty faculty or class fills the format string with an empty value, not "-".
            holder.tvContent1.setText(mContext.getString(R.string.major_edit_major_info, EmptyUtil.isNullOrEmpty(model.getFacultyName()) ? "" : model.getFacultyName()));
            holder.tvContent2.setText(mContext.getString(R.string.major_edit_class_info, EmptyUtil.isNullOrEmpty(model.getClassName()) ? "" : model.getClassName()));
            holder.tvContent2.setMaxLines(20);
            holder.tvContent3.setVisibility(View.VISIBLE);
            String notCompleteNum = EmptyUtil.isNullOrEmpty(model.getNotCompleteNum()) ? "" : model.getNotCompleteNum();
            holder.tvContent3.setText(mContext.getString(R.string.graduate_todo_num_item, notCompleteNum));//未完
            holder.tvContent4.setVisibility(View.GONE);

            // Codes match those given to the list fragments; cancel_handover and any unknown or
            // empty code fall to the gray default.
            switch (ToolUtils.getEmptyCheck(model.getHandoverType())) {
                case "back_handover":
                    holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.dialog_color6));
                    holder.tvSubtitle.setBackgroundResource(R.drawable.shape_card_mark_top_cyan);
                    // These paddings are raw pixels, not dp, so they look smaller on denser
                    // screens than the dp2px padding above.
                    holder.tvSubtitle.setPadding(10, 5, 10, 5);
                    break;
                case "graduate_handover":
                    holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.dialog_color4));
                    holder.tvSubtitle.setBackgroundResource(R.drawable.shape_card_mark_top_green);
                    holder.tvSubtitle.setPadding(10, 5, 10, 5);
                    break;
                case "suspension_handover":
                    holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.dialog_color2));
                    holder.tvSubtitle.setBackgroundResource(R.drawable.shape_card_mark_top_orange);
                    holder.tvSubtitle.setPadding(10, 5, 10, 5);
                    break;
                case "drop_handover":
                    holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.dialog_color3));
                    holder.tvSubtitle.setBackgroundResource(R.drawable.shape_card_mark_top_red);
                    holder.tvSubtitle.setPadding(10, 5, 10, 5);
                    break;
                default:
                    holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.item_gray));
                    holder.tvSubtitle.setBackgroundResource(R.drawable.shape_card_border_dialog_gray);
                    holder.tvSubtitle.setPadding(10, 5, 10, 5);
                    break;
            }

            holder.rlBottomContent.setVisibility(View.VISIBLE);
            // createTime is shown through TimeUtils in yyyy-MM-dd HH:mm form; what inputs it
            // accepts is up to that helper.
            String handoverApplyTime = ToolUtils.getEmptyCheck(model.getCreateTime());
            holder.tvLeft.setText(TimeUtils.getTime2StringMultiType(handoverApplyTime, "yyyy-MM-dd HH:mm"));

            holder.tvRight.setText(ToolUtils.getEmptyCheck(model.getHandoverState_dictText()));
            // Badge colour comes from the state code while the label comes from the dictionary
            // text, e.g. code "1" is blue, "2" green, anything else gray, whatever the label says.
            switch (ToolUtils.getEmptyCheck(model.getHandoverState())) {
                case "1":
                    holder.tvRight.setTextColor(ColorUtils.getColor(R.color.dialog_main_color));
                    holder.tvRight.setBackgroundResource(R.drawable.shape_card_mark_top_blue);
                    holder.tvRight.setPadding(10, 5, 10, 5);
                    break;
                case "2":
                    holder.tvRight.setTextColor(ColorUtils.getColor(R.color.dialog_color4));
                    holder.tvRight.setBackgroundResource(R.drawable.shape_card_mark_top_green);
                    holder.tvRight.setPadding(10, 5, 10, 5);
                    break;
                default:
                    holder.tvRight.setTextColor(ColorUtils.getColor(R.color.item_gray));
                    holder.tvRight.setBackgroundResource(R.drawable.shape_card_border_dialog_gray);
                    holder.tvRight.setPadding(10, 5, 10, 5);
                    break;
            }

            // Each listed mode sets ivSelect explicitly because a recycled holder may still show
            // the icon from an earlier select-mode bind.
            switch (mSelectType) {
                case "list"://列表
                    holder.ivSelect.setVisibility(View.GONE);
                    break;
                case "select"://批量操作
                    holder.tvRight.setVisibility(View.GONE);
                    holder.ivSelect.setVisibility(View.VISIBLE);
                    break;
                case "select_none":
                    holder.ivSelect.setVisibility(View.GONE);
                    break;
                case "dolist":
                    holder.ivSelect.setVisibility(View.GONE);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                // In select mode the whole list is redrawn after the callback, so every row
                // rebinds from the current models.
                if ("select".equals(mSelectType)) {
                    mItemClickListener.onItemClick(v, model, position);
                    notifyDataSetChanged();
                } else
                    mItemClickListener.onItemClick(v, model, position);
            });
        }
    }

    /**
     * When the current list is null or empty, the incoming list object itself is adopted, so later
     * appends change it; otherwise items are appended, e.g. 20 held plus 20 loaded gives 40. A
     * null infoList with a non-empty current list throws from addAll.
     */
    public void addInfoList(List<LeaveSchoolApplyListModel> infoList) {
        if (EmptyUtil.isNullOrEmpty(mInfoList))
            mInfoList = infoList;
        else
            mInfoList.addAll(infoList);
        noMoreFlag = false;
        notifyDataSetChanged();
    }

    public void setInfoList(List<LeaveSchoolApplyListModel> infoList) {
        // Stores the reference as given; null is allowed and makes getItemCount return 0.
        mInfoList = infoList;
        noMoreFlag = false;
        notifyDataSetChanged();
    }

    public void setType(String type) {
        mType = type;
        notifyDataSetChanged();
    }

    public void updateSelect(List<LeaveSchoolApplyListModel> infoList, int selectCount) {
        // Swaps the list reference without a notify call, so the screen changes only on the next
        // redraw.
        this.mInfoList = infoList;
    }

    public int getSelectCount() {
        return mSelectCount;
    }

    public String getType() {
        return mType;
    }

    public boolean isSelectAll() {
        // Compares the count with the list size, so a count of 0 with an empty list gives true; a
        // null list throws here.
        return mSelectCount == mInfoList.size();
    }

    public void setSelectType(String selectType) {
        // Redraws every row because the selection icon and tvRight visibility depend on this mode.
        mSelectType = selectType;
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        // Null and empty lists both count as empty.
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    public boolean isNoMoreFlag() {
        return noMoreFlag;
    }

    public void setNoMoreFlag(boolean noMoreFlag) {
        this.noMoreFlag = noMoreFlag;
    }

    @Override
    public int getItemCount() {
        // A list never set, or set to null, gives zero rows instead of throwing.
        return mInfoList == null ? 0 : mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<LeaveSchoolApplyListModel> itemListener) {
        mItemClickListener = itemListener;
    }

    public void setOnItemActionClickListener(RecyclerViewHolder.OnItemClickListener<LeaveSchoolApplyListModel> itemListener) {
        mItemActionClickListener = itemListener;
    }

    /**
     * Looks up the card's child views once per inflated item, so binding reuses them instead of
     * searching the view tree on each bind.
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

        public ViewHolder(View itemView) {
            super(itemView);
            clTopContent = itemView.findViewById(R.id.clTopContent);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
            ivDelete = itemView.findViewById(R.id.ivDelete);
            tvContent1 = itemView.findViewById(R.id.tvContent1);
            tvContent2 = itemView.findViewById(R.id.tvContent2);
            tvContent3 = itemView.findViewById(R.id.tvContent3);
            tvContent4 = itemView.findViewById(R.id.tvContent4);
            rlBottomContent = itemView.findViewById(R.id.rlBottomContent);
            viewSplitLine = itemView.findViewById(R.id.viewSplitLine);
            tvLeft = itemView.findViewById(R.id.tvLeft);
            tvRight = itemView.findViewById(R.id.tvRight);
            ivEnter = itemView.findViewById(R.id.ivEnter);
            llAction = itemView.findViewById(R.id.llAction);
            ivSelect = itemView.findViewById(R.id.ivSelect);
        }
    }
}
