/*
 * Renders each leave request in a list as a card for review, filling one inflated row layout per
 * record from a TeacherShowLeaveListModel. onBindViewHolder writes the title, the status tag, the
 * time range, the duration, the reason, the destination and a colored type line. For the "假期" type
 * it then calls setVacationTypeView, which rewrites the first five content rows. Two string modes
 * drive the row chrome: mType decides whether the approval action row shows, and mSelectType
 * switches between plain list and multi-select. Selection lives on the model items themselves;
 * checkSelection counts them into mSelectCount, and the getAllSelect* methods read them back for
 * batch actions.
 */
package com.brivavia.wisdom.ui.activity.student.leave.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.leave.model.TeacherShowLeaveListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Click callbacks are wired on every bind and capture that bind's record and position. Every data
 * or mode change calls notifyDataSetChanged, so all rows rebind together and those captures stay
 * current.
 */
public class LeaveApproveListAdapter extends RecyclerView.Adapter<LeaveApproveListAdapter.ViewHolder> {
    
    private Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Only the value "leaveTodo" makes the action row visible in the first check. For the four
     * values the mSelectType switch handles, that switch sets the row again, so mType only takes
     * effect when mSelectType holds some other string.
     */
    private String mType = "list";
    /**
     * The switch in onBindViewHolder handles "select", "list", "select_none" and "dolist". Only
     * "select" shows the check icon, hides the action row and makes a row tap toggle selection.
     */
    private String mSelectType = "list";
    /**
     * This stays null until setInfoList or addInfoList is called; getItemCount and
     * isDataSourceEmpty treat null as empty.
     */
    private List<TeacherShowLeaveListModel> mInfoList;
    /**
     * Only checkSelection updates this cache, so replacing the list leaves it holding the old
     * count until checkSelection runs again.
     */
    private int mSelectCount = 0;
    
    public LeaveApproveListAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }
    
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.recycler_item_student_action_form_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The row's record is read outside the try so the click listeners attached after the catch
        // can capture it.
        TeacherShowLeaveListModel info = mInfoList.get(position);
        // Any exception thrown while filling views is printed and swallowed, so the row keeps
        // whatever that recycled view showed before. The listeners below are still attached.
        try {
            // A missing value becomes "-" so the formatted strings never receive null.
            String name = EmptyUtil.isNullOrEmpty(info.getName()) ? "-" : info.getName();
            String hour = EmptyUtil.isNullOrEmpty(info.getHour()) ? "-" : info.getHour();
            String day = EmptyUtil.isNullOrEmpty(info.getDay()) ? "-" : info.getDay();
            String startTime = EmptyUtil.isNullOrEmpty(info.getStartTime()) ? "-" : info.getStartTime().turnModel2ReadString();
            String endTime = EmptyUtil.isNullOrEmpty(info.getEndTime()) ? "-" : info.getEndTime().turnModel2ReadString();
            String startDate = EmptyUtil.isNullOrEmpty(info.getStartDay()) ? "-" : TimeUtils.getTimeForStr(info.getStartDay(), "yyyy-MM-dd");
            String endDate = EmptyUtil.isNullOrEmpty(info.getEndDay()) ? "-" : TimeUtils.getTimeForStr(info.getEndDay(), "yyyy-MM-dd");
            holder.tvTitle.setText(mContext.getString(R.string.leave_item_title_server, name));
            holder.tvSubtitle.setVisibility(View.VISIBLE);
            // Statuses "1" and "2" both show as pending. For any other value, including empty, the
            // subtitle keeps the text and color from this view's previous bind.
            String status = EmptyUtil.isNullOrEmpty(info.getStatus()) ? "" : info.getStatus();
            switch (status) {
                case "1":
                case "2":
                    holder.tvSubtitle.setText("待审批");
                    holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.dialog_main_color));
                    break;
                case "3":
                    holder.tvSubtitle.setText("审批拒绝");
                    holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.dialog_color3));
                    break;
                case "4":
                    holder.tvSubtitle.setText("待销假");
                    holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.dialog_color2));
                    break;
                case "5":
                    holder.tvSubtitle.setText("审批通过");
                    holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.dialog_color4));
                    break;
                default:
                    break;
            }
            // 时间处理
            SpannableStringBuilder builder1;
            builder1 = new SpannableStringBuilder();
            // A start time takes priority; the start day, formatted as yyyy-MM-dd, is used only
            // when no time is present.
            if (!EmptyUtil.isNullOrEmpty(info.getStartTime())) {
                builder1.append(mContext.getString(R.string.base_start_time_item_hint, startTime));
            } else {
                builder1.append(mContext.getString(R.string.base_start_date_item_hint, startDate));
            }
            // The first five characters are drawn in the lighter gray, and the rest takes the text
            // color set on the next line. If the formatted string is shorter than five characters,
            // setSpan throws and the catch block ends this bind.
            builder1.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.dialog_default_light_gray4)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvContent1.setTextColor(ColorUtils.getColor(R.color.dialog_item_right_gray));
            holder.tvContent1.setText(builder1);
            builder1 = new SpannableStringBuilder();
            if (!EmptyUtil.isNullOrEmpty(info.getEndTime())) {
                builder1.append(mContext.getString(R.string.base_end_time_item_hint, endTime));
            } else {
                builder1.append(mContext.getString(R.string.base_end_date_item_hint, endDate));
            }
            builder1.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.dialog_default_light_gray4)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvContent2.setTextColor(ColorUtils.getColor(R.color.dialog_item_right_gray));
            holder.tvContent2.setText(builder1);
            // 请假时长
            SpannableStringBuilder builder2;
            builder2 = new SpannableStringBuilder();
            // An hour value is parsed to an int and formatted as days and hours. Otherwise the day
            // count gets "天" appended; when both are empty, this shows "-天".
            if (!EmptyUtil.isNullOrEmpty(info.getHour())) {
                builder2.append(mContext.getString(R.string.student_sign_item_leave, TimeUtils.getDayHourFormatByHour(ToolUtils.getIntParse(hour))));
            } else {
                builder2.append(mContext.getString(R.string.student_sign_item_leave, day + "天"));
            }
            builder2.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.dialog_default_light_gray4)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvContent3.setTextColor(ColorUtils.getColor(R.color.dialog_item_right_gray));
            holder.tvContent3.setText(builder2);
            // 原因
            builder2 = new SpannableStringBuilder();
            builder2.append(mContext.getString(R.string.student_leave_reason_item, ToolUtils.getEmptyCheck(info.getReason())));
            builder2.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.dialog_default_light_gray4)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvContent4.setTextColor(ColorUtils.getColor(R.color.dialog_item_right_gray));
            holder.tvContent4.setText(builder2);
            holder.tvContent4.setVisibility(View.VISIBLE);
            // This bottom area is shown on every successful bind, because a recycled view may have
            // had it hidden.
            holder.rlBottomContent.setVisibility(View.VISIBLE);
            // 去向类型
            SpannableStringBuilder builder3;
            builder3 = new SpannableStringBuilder();
            // leaveSchool = 0 校内，其他 校外
            if ("0".equals(info.getLeaveSchool())) {
                holder.tvContent5.setVisibility(View.GONE);
                holder.tvContent6.setVisibility(View.GONE);
                // Internship records on campus show the bare type name, without the "校内 - " prefix
                // or its extra span.
                if ("实习".equals(info.getType())) {
                    builder3.append(mContext.getString(R.string.leave_item_type, "" + ToolUtils.getEmptyCheck(info.getType())));
                } else {
                    builder3.append(mContext.getString(R.string.leave_item_type, "校内 - " + ToolUtils.getEmptyCheck(info.getType())));
                    // The range 5 to 10 covers five characters, the length of "校内 - ". It colors
                    // that prefix when the resource text before the argument is also five
                    // characters, matching the 0–5 gray span applied later.
                    builder3.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.dialog_item_right_gray)), 5, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                SpannableStringBuilder builderDest;
                builderDest = new SpannableStringBuilder();
                builderDest.append(mContext.getString(R.string.leave_apply_dest_item, ToolUtils.getEmptyCheck(info.getArrivePosition())));
                // These destination rows gray seven leading characters rather than five.
                builderDest.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.dialog_default_light_gray4)), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tvContent5.setTextColor(ColorUtils.getColor(R.color.dialog_item_right_gray));
                holder.tvContent5.setText(builderDest);
                holder.tvContent5.setVisibility(View.VISIBLE);
                
                builderDest = new SpannableStringBuilder();
                builderDest.append(mContext.getString(R.string.leave_apply_dest_location_item, ToolUtils.getEmptyCheck(info.getArriveDetailAddress())));
                builderDest.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.dialog_default_light_gray4)), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tvContent6.setTextColor(ColorUtils.getColor(R.color.dialog_item_right_gray));
                holder.tvContent6.setText(builderDest);
                holder.tvContent6.setVisibility(View.VISIBLE);
                
                builder3.append(mContext.getString(R.string.leave_item_type, "校外 - " + ToolUtils.getEmptyCheck(info.getType())));
                // With "校外 - " placed at index 5, indices 5–9 hold "校外 -" in the alert color and
                // index 9–10 holds the trailing space in the body gray.
                builder3.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.dialog_color3)), 5, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder3.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.dialog_item_right_gray)), 9, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // 假期特殊处理
            if ("假期".equals(info.getType())) {
                // This must run after the generic rows above, because it overwrites tvContent1 to
                // tvContent5 with vacation-specific text. Calling it earlier would let the generic
                // text win.
                setVacationTypeView(holder, info);
            }
            // The leading-label gray goes on last. Its range 0–5 does not overlap the 5–10 or 5–9
            // spans set in the branches.
            builder3.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.dialog_default_light_gray4)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The type sets the base color of tvLeft, which shows only where no span covers the
            // text, in practice the type name after the prefix. An empty type leaves the color
            // from the previous bind.
            if(!EmptyUtil.isNullOrEmpty(info.getType())){
                switch (info.getType()) {
                    case "事假":
                        holder.tvLeft.setTextColor(ColorUtils.getColor(R.color.leave_color2));
                        break;
                    case "大赛":
                        holder.tvLeft.setTextColor(ColorUtils.getColor(R.color.leave_color4));
                        break;
                    case "实习":
                        holder.tvLeft.setTextColor(ColorUtils.getColor(R.color.leave_color6));
                        break;
                    case "自考":
                        holder.tvLeft.setTextColor(ColorUtils.getColor(R.color.leave_color8));
                        break;
                    case "专升本":
                        holder.tvLeft.setTextColor(ColorUtils.getColor(R.color.leave_color9));
                        break;
                    case "病假":
                        holder.tvLeft.setTextColor(ColorUtils.getColor(R.color.leave_color1));
                        break;
                    case "活动":
                        holder.tvLeft.setTextColor(ColorUtils.getColor(R.color.leave_color3));
                        break;
                    case "其他":
                        holder.tvLeft.setTextColor(ColorUtils.getColor(R.color.leave_color10));
                        break;
                    case "培训":
                        holder.tvLeft.setTextColor(ColorUtils.getColor(R.color.leave_color7));
                        break;
                    case "假期":
                        holder.tvLeft.setTextColor(ColorUtils.getColor(R.color.leave_color5));
                        break;
                    default:
                        holder.tvLeft.setTextColor(ColorUtils.getColor(R.color.dialog_item_right_gray));
                        break;
                }
            }
            holder.tvLeft.setText(builder3);
            // 审批
            if ("leaveTodo".equals(mType)) {
                holder.llActionContent.setVisibility(View.VISIBLE);
            } else {
                holder.llActionContent.setVisibility(View.GONE);
            }
            // This switch runs after the mType check and overrides llActionContent for each value
            // it handles.
            switch (mSelectType){
                case "select":
                    holder.ivSelect.setVisibility(View.VISIBLE);
                    holder.llActionContent.setVisibility(View.GONE);
                    break;
                case "list":
                    holder.ivSelect.setVisibility(View.GONE);
                    holder.llActionContent.setVisibility(View.VISIBLE);
                    break;
                case "select_none":
                    holder.ivSelect.setVisibility(View.GONE);
                    holder.llActionContent.setVisibility(View.VISIBLE);
                    break;
                case "dolist":
                    holder.ivSelect.setVisibility(View.GONE);
                    holder.llActionContent.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            // The icon reflects the selection flag stored on the model, so it survives scrolling
            // and rebinding.
            if (info.isSelect()){
                holder.ivSelect.setImageResource(R.drawable.ic_option);
            } else {
                holder.ivSelect.setImageResource(R.drawable.ic_option_normal);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The action listeners are replaced on every bind and check for null at click time, so
        // they can be set after rows are bound.
        holder.tvAction1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mItemAction1ClickListener) mItemAction1ClickListener.onItemClick(view, info, position);
            }
        });
        holder.tvAction2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mItemAction2ClickListener) mItemAction2ClickListener.onItemClick(view, info, position);
            }
        });
        // The row-tap and delete listeners are attached only if set before this bind. Rows bound
        // earlier get them on their next rebind.
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                // In select mode a tap flips the item's flag and recounts before calling the
                // listener, so the listener sees the new state and getSelectCount. It then rebinds
                // every row to redraw the icons.
                if ("select".equals(mSelectType)) {
                    info.setSelect(!info.isSelect());
                    checkSelection();
                    mItemClickListener.onItemClick(v, info, position);
                    notifyDataSetChanged();
                    return;
                }
                mItemClickListener.onItemClick(v, info, position);
            });

        }

        if (mItemDeleteClickListener != null) {
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemDeleteClickListener.onItemClick(v, info, position);
                }
            });
        }
    }

    /**
     * 设置假期类型 item
     */
    private void setVacationTypeView(ViewHolder holder, TeacherShowLeaveListModel info) {
        // Missing times become "" here, not "-". Each time is passed to ToolUtils.getEmptyCheck
        // together with the leave or return school date, formatted as yyyy-MM-dd, to form the
        // shown value.
        String startTime = EmptyUtil.isNullOrEmpty(info.getStartTime()) ? "" : info.getStartTime().turnModel2ReadString();
        String endTime = EmptyUtil.isNullOrEmpty(info.getEndTime()) ? "" : info.getEndTime().turnModel2ReadString();
        String leaveSchoolDate = EmptyUtil.isNullOrEmpty(info.getLeaveSchoolDate()) ? "-" : TimeUtils.getTime2StringMultiType(info.getLeaveSchoolDate(), "yyyy-MM-dd");
        String backSchoolDate = EmptyUtil.isNullOrEmpty(info.getBackSchoolDate()) ? "-" : TimeUtils.getTime2StringMultiType(info.getBackSchoolDate(), "yyyy-MM-dd");
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(mContext.getString(R.string.base_start_time_item_hint,
                ToolUtils.getEmptyCheck(startTime, leaveSchoolDate)));
        builder.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.dialog_default_light_gray4)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvContent1.setTextColor(ColorUtils.getColor(R.color.dialog_item_right_gray));
        holder.tvContent1.setText(builder);
        
        builder = new SpannableStringBuilder();
        builder.append(mContext.getString(R.string.base_end_time_item_hint,
                ToolUtils.getEmptyCheck(endTime, backSchoolDate)));
        builder.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.dialog_default_light_gray4)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvContent2.setTextColor(ColorUtils.getColor(R.color.dialog_item_right_gray));
        holder.tvContent2.setText(builder);
        
        builder = new SpannableStringBuilder();
        builder.append(mContext.getString(R.string.leave_school_item_vacation_name, EmptyUtil.isNullOrEmpty(info.getLeaveName()) ? "-" : info.getLeaveName()));
        builder.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.dialog_default_light_gray4)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvContent3.setTextColor(ColorUtils.getColor(R.color.dialog_item_right_gray));
        holder.tvContent3.setText(builder);
        
        builder = new SpannableStringBuilder();
        // In the vacation layout, the reason row shows the record's type, not its reason.
        builder.append(mContext.getString(R.string.student_leave_reason_item, ToolUtils.getEmptyCheck(info.getType())));
        builder.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.dialog_default_light_gray4)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvContent4.setTextColor(ColorUtils.getColor(R.color.dialog_item_right_gray));
        holder.tvContent4.setText(builder);
        
        builder = new SpannableStringBuilder();
        // Only the text is set here; whether tvContent5 is visible stays as the leaveSchool branch
        // left it.
        builder.append(mContext.getString(R.string.leave_apply_dest_item, ToolUtils.getEmptyCheck(info.getVacationDestination())));
        builder.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.dialog_default_light_gray4)), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvContent5.setTextColor(ColorUtils.getColor(R.color.dialog_item_right_gray));
        holder.tvContent5.setText(builder);
    }
    
    public String getSelectType(){
        return mSelectType;
    }
    /**
     * Changing the mode rebinds every row so icons, action rows and tap behavior switch together.
     */
    public void setSelectType(String type){
        this.mSelectType = type;
        notifyDataSetChanged();
    }
    
    /**
     * Selected ids are joined in list order with commas, and the last comma is removed. For
     * example, selected ids 7 and 9 give "7,9"; with nothing selected the result is "".
     */
    public String getAllSelectIds() {
        StringBuilder builder = new StringBuilder();
        for (TeacherShowLeaveListModel s : mInfoList) {
            if (s.isSelect()) {
                builder.append(s.getId());
                builder.append(",");
            }
        }
        if (!EmptyUtil.isNullOrEmpty(builder.toString()) && builder.length() > 0){
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    /**
     * This works like getAllSelectIds but joins task ids; for example, selected task ids 3 and 5
     * give "3,5".
     */
    public String getAllSelectTaskIds() {
        StringBuilder builder = new StringBuilder();
        for (TeacherShowLeaveListModel s : mInfoList) {
            if (s.isSelect()) {
                builder.append(s.getTaskId());
                builder.append(",");
            }
        }
        if (!EmptyUtil.isNullOrEmpty(builder.toString()) && builder.length() > 0){
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }
    
    /**
     * This returns a new list holding the selected model objects themselves, in display order.
     */
    public List<TeacherShowLeaveListModel> getAllSelected(){
        List<TeacherShowLeaveListModel> list = new ArrayList<>();
        for(TeacherShowLeaveListModel s : mInfoList){
            if (s.isSelect()){
                list.add(s);
            }
        }
        return list;
    }
    
    /**
     * This recounts all items rather than adjusting by one, so the count stays correct after bulk
     * changes to the flags.
     */
    public void checkSelection() {
        int i = 0;
        for (TeacherShowLeaveListModel s : mInfoList) {
            if (s.isSelect()) {
                i++;
            }
        }
        mSelectCount = i;
    }
    
    public int getSelectCount(){
        return mSelectCount;
    }
    
    /**
     * When the current list is null or empty, the passed list object itself becomes the backing
     * list, so later appends add into it. Otherwise the records are appended after the existing
     * ones.
     */
    public void addInfoList(List<TeacherShowLeaveListModel> recordList){
        if(EmptyUtil.isNullOrEmpty(mInfoList)){
            mInfoList = recordList;
        }else{
            mInfoList.addAll(recordList);
        }
        notifyDataSetChanged();
    }
    
    /**
     * This replaces the list reference and redraws, but does not recount mSelectCount.
     */
    public void setInfoList(List<TeacherShowLeaveListModel> data) {
        mInfoList = data;
        notifyDataSetChanged();
    }

    /**
     * This swaps the backing list without calling notify, so nothing redraws until something else
     * triggers a rebind.
     */
    public void updateSelect(List<TeacherShowLeaveListModel> data, int position) {
        mInfoList = data;
    }
    
    /**
     * Setting the mode rebinds all rows so the action-row visibility updates at once.
     */
    public void setType(String type){
        this.mType = type;
        notifyDataSetChanged();
    }
    
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }
    
    @Override
    public int getItemCount() {
        return mInfoList == null ? 0 : mInfoList.size();
    }
    
    /**
     * The view lookups run once per inflated row; onBindViewHolder then reuses these references on
     * every rebind.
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
        TextView tvContent5;
        TextView tvContent6;
        RelativeLayout rlBottomContent;
        TextView tvLeft;
        ImageView ivSelect;
        LinearLayout llActionContent;
        TextView tvAction1;
        TextView tvAction2;
        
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
            tvContent5 = itemView.findViewById(R.id.tvContent5);
            tvContent6 = itemView.findViewById(R.id.tvContent6);
            rlBottomContent = itemView.findViewById(R.id.rlBottomContent);
            tvLeft = itemView.findViewById(R.id.tvLeft);
            ivSelect = itemView.findViewById(R.id.ivSelect);
            llActionContent = itemView.findViewById(R.id.llActionContent);
            tvAction1 = itemView.findViewById(R.id.tvAction1);
            tvAction2 = itemView.findViewById(R.id.tvAction2);
        }
    }
    
    /**
     * Each callback receives the clicked view, the row's record and the adapter position from the
     * last bind.
     */
    protected RecyclerViewHolder.OnItemClickListener<TeacherShowLeaveListModel> mItemClickListener;
    private RecyclerViewHolder.OnItemClickListener<TeacherShowLeaveListModel> mItemDeleteClickListener;
    private RecyclerViewHolder.OnItemClickListener<TeacherShowLeaveListModel> mItemAction1ClickListener, mItemAction2ClickListener;
    
    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<TeacherShowLeaveListModel> listener) {
        this.mItemClickListener = listener;
    }
    
    public void setOnItemDeleteClickListener(RecyclerViewHolder.OnItemClickListener<TeacherShowLeaveListModel> listener) {
        this.mItemDeleteClickListener = listener;
    }

    public void setOnAction1ClickListener(RecyclerViewHolder.OnItemClickListener<TeacherShowLeaveListModel> listener) {
        this.mItemAction1ClickListener = listener;
    }
    public void setOnAction2ClickListener(RecyclerViewHolder.OnItemClickListener<TeacherShowLeaveListModel> listener) {
        this.mItemAction2ClickListener = listener;
    }
}
