/*
 * Binds a list of StudentTodoListModel records into the shared form-list card layout and shows
 * every record as a leave awaiting cancellation. The caller supplies data through setInfoList or
 * addInfoList, and each call redraws the whole list. getItemCount reports zero until a list is
 * set, so binding runs only once there is a list. onBindViewHolder fills one card per record and
 * sends taps to the listener registered with setOnItemClickListener, passing the record and its
 * position.
 */
package com.brivavia.wisdom.ui.activity.student.leave.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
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
import com.brivavia.wisdom.ui.activity.student.leave.model.StudentTodoListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TimeUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class StudentReportLeaveListAdapter
        extends RecyclerView.Adapter<StudentReportLeaveListAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    private List<StudentTodoListModel> infoList;
    /**
     * Optional; while it is null, taps on rows do nothing.
     */
    private RecyclerViewHolder.OnItemClickListener<StudentTodoListModel> mOnItemClickListener;
    private String mType = "academic_id";

    public StudentReportLeaveListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself; parent is still
        // passed so the layout params of the XML root are applied.
        View itemView = inflater.inflate(
                R.layout.recycler_item_student_form_list, parent, false);
        return new ViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {
            final StudentTodoListModel info = infoList.get(position);
            // Visibility, text and padding are set explicitly on every bind because holders are
            // recycled and would otherwise keep another row's state; every row gets the same badge
            // whatever its status.
            holder.tvMarkTop.setVisibility(View.VISIBLE);
            // 10dp padding on the left, top and right, none at the bottom.
            holder.clTopContent.setPadding(ConvertUtils.dp2px(10), ConvertUtils.dp2px(10), ConvertUtils.dp2px(10), 0);
            // status 1:待提交 2：待审批 3：审批拒绝 4：待销假 5：审批通过
            holder.tvMarkTop.setTextColor(ColorUtils.getColor(R.color.dialog_color2));
            holder.tvMarkTop.setText("待销假");
            holder.tvMarkTop.setBackgroundResource(R.drawable.shape_card_mark_top_orange);
            // measure(0, 0) passes an UNSPECIFIED spec on both axes, so the badge reports its
            // natural size for the text just set; this must come after setText, or the width would
            // be the previous label's.
            holder.tvMarkTop.measure(0, 0);
            int markTopWidth = holder.tvMarkTop.getMeasuredWidth(); //系统重新测量宽度
            String strTitle = info.getType() + "请假待销假";
            final SpannableString ss = new SpannableString(strTitle);
            // Indents only the first line of the title (rest margin 0) by the badge width plus
            // 5px, e.g. a 120px badge gives a 125px first-line margin so the title starts past the
            // badge.
            LeadingMarginSpan what = new LeadingMarginSpan.Standard(markTopWidth + 5, 0);
            ss.setSpan(what, 0, ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            holder.tvTitle.setText(ss);
            holder.tvTitle.setTextSize(16);
            holder.ivEnter.setVisibility(View.GONE);

            holder.tvContent1.setText(info.getReason());
            holder.tvContent2.setVisibility(View.GONE);
            holder.tvContent3.setVisibility(View.GONE);
            holder.ivSelect.setVisibility(View.GONE);
            holder.viewSplitLine.setVisibility(View.GONE);
            holder.rlBottomContent.setVisibility(View.VISIBLE);
            holder.ivCalender.setVisibility(View.VISIBLE);
            // The create time is formatted to minutes; a null or empty value leaves the field
            // blank instead of going to the formatter.
            holder.tvLeft.setText(EmptyUtil.isNullOrEmpty(info.getCreateTime()) ? "" :TimeUtils.getTime2StringMultiType(info.getCreateTime(), "yyyy-MM-dd HH:mm"));
            holder.tvRight.setVisibility(View.GONE);
            //整条item的点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(view, info, position);
                    }
                }
            });

        } catch (Exception e) {
            // Any exception during binding is printed and swallowed, and the row keeps whatever
            // was set before the failure.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return null == infoList ? 0 : infoList.size();
    }

    public void setInfoList(List<StudentTodoListModel> InfoList) {
        // Keeps the caller's list object itself, so a later addInfoList appends into that same
        // list.
        this.infoList = InfoList;
        notifyDataSetChanged();
    }

    public void addInfoList(List<StudentTodoListModel> InfoList) {
        // Appends into the held list; with no list held, the given one is adopted as is. Passing
        // null while a list is held throws from addAll.
        if (this.infoList != null) {
            this.infoList.addAll(InfoList);
        } else {
            this.infoList = InfoList;
        }
        // Redraws every row, not just the appended range.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<StudentTodoListModel> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(infoList);
    }

    public void setType(String type) {
        mType = type;
    }

    /**
     * 列表项布局
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout clTopContent;
        TextView tvMarkTop;
        TextView tvTitle;
        TextView tvSubtitle;
        ImageView ivDelete;
        TextView tvContent1;
        TextView tvContent2;
        TextView tvContent3;
        RelativeLayout rlBottomContent;
        View viewSplitLine;
        ImageView ivCalender;
        ImageView ivSelect;
        TextView tvLeft;
        TextView tvRight;
        ImageView ivEnter;
        LinearLayout llAction;

        public ViewHolder(View view) {
            super(view);
            clTopContent = (ConstraintLayout) view.findViewById(R.id.clTopContent);
            tvMarkTop = (TextView) view.findViewById(R.id.tvMarkTop);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvSubtitle = (TextView) view.findViewById(R.id.tvSubtitle);
            ivDelete = (ImageView) view.findViewById(R.id.ivDelete);
            tvContent1 = (TextView) view.findViewById(R.id.tvContent1);
            tvContent2 = (TextView) view.findViewById(R.id.tvContent2);
            tvContent3 = (TextView) view.findViewById(R.id.tvContent3);
            rlBottomContent = (RelativeLayout) view.findViewById(R.id.rlBottomContent);
            viewSplitLine = (View) view.findViewById(R.id.viewSplitLine);
            ivCalender = (ImageView) view.findViewById(R.id.ivCalender);
            ivSelect = (ImageView) view.findViewById(R.id.ivSelect);
            tvLeft = (TextView) view.findViewById(R.id.tvLeft);
            tvRight = (TextView) view.findViewById(R.id.tvRight);
            ivEnter = (ImageView) view.findViewById(R.id.ivEnter);
            llAction = (LinearLayout) view.findViewById(R.id.llAction);
        }
    }
}
