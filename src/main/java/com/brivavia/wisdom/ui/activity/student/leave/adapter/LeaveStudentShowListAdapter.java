/*
 * Binds student leave records to list rows in a RecyclerView, one record per row. Each row shows
 * the applicant, a status label, start and end, duration, reason, on- or off-campus details with
 * destination, and a type-coloured label; vacation-type records then have several rows overwritten
 * by setVacationTypeView. The shared list mInfoList is replaced by setInfoList or updateSelect and
 * grown by addInfoList. mType decides which action buttons appear, and mSelectType decides whether
 * a check icon shows and whether tapping a row toggles its selection. Selection flags live on the
 * records themselves, and checkSelection counts them into mSelectCount.
 */
package com.brivavia.wisdom.ui.activity.student.leave.adapter;

import android.annotation.SuppressLint;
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
import com.brivavia.wisdom.ui.activity.student.leave.model.StudentTodoListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class LeaveStudentShowListAdapter extends RecyclerView.Adapter<LeaveStudentShowListAdapter.ViewHolder> {
    /**
     * Created once from the constructor's context and reused for every row inflation.
     */
    private final LayoutInflater mInflater;
    /**
     * Null until setInfoList, addInfoList or updateSelect assigns it; getItemCount treats null as
     * zero rows, so nothing is bound before then.
     */
    private List<StudentTodoListModel> mInfoList;
    private Context mContext;
    /**
     * Row-tap callback, attached to a row only if it is already set when that row is bound.
     */
    protected OnItemClickListener<StudentTodoListModel> mItemClickListener;
    private OnItemClickListener<StudentTodoListModel> mItemDeleteClickListener;
    private OnItemClickListener<StudentTodoListModel> mItemAction1ClickListener;
    private OnItemClickListener<StudentTodoListModel> mItemAction2ClickListener;

    /**
     * Screen mode checked in onBindViewHolder: "leaveTodo" and "leaveSearch" show the action bar,
     * and any other value, including this default, hides it.
     */
    private String mType = "list";

    /**
     * Selection mode: only "select" shows the check icon and makes a row tap toggle the record's
     * selection; "dolist", "list" and "select_none" hide the icon.
     */
    private String mSelectType = "list";
    /**
     * Cached count, refreshed only by checkSelection, so it reflects the flags as of the last call
     * to that method.
     */
    private int mSelectCount = 0;

    /**
     * Paging flag held for callers; setInfoList, addInfoList and updateSelect all reset it to
     * false, so a caller must set it again after loading the last page.
     */
    private boolean noMoreFlag = false;

    /**
     * The context is kept because binding reads string resources through it.
     */
    public LeaveStudentShowListAdapter(Context mContext) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // gives the row its layout params.
        View view = mInflater.inflate(R.layout.recycler_item_student_action_form_list, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The record fetched here is captured by the click callbacks below, so a click reports the
        // record and position as of this bind.
        StudentTodoListModel info = mInfoList.get(position);

        // Any exception while filling the text is printed and swallowed, so one bad record does
        // not stop the list; the click wiring after the catch still runs.
        try {
            //申请人姓名
            String stuName = EmptyUtil.isNullOrEmpty(info.getName()) ? "-" : info.getName();
            //请假时长，单位小时
            String leaveHour = EmptyUtil.isNullOrEmpty(info.getHour()) ? "-" : info.getHour();
            //请假时长，单位天
            String leaveDay = EmptyUtil.isNullOrEmpty(info.getDay()) ? "-" : info.getDay();
            //开始时间 yyyy-MM-dd HH:mm
            String startTime = EmptyUtil.isNullOrEmpty(info.getStartTime()) ? "-" : TimeUtils.getTime2StringMultiType(info.getStartTime(), "yyyy-MM-dd HH:mm");
            //结束时间 yyyy-MM-dd HH:mm
            String endTime = EmptyUtil.isNullOrEmpty(info.getEndTime()) ? "-" : TimeUtils.getTime2StringMultiType(info.getEndTime(), "yyyy-MM-dd HH:mm");
            //开始日期 yyyy-MM-dd
            String startDate = EmptyUtil.isNullOrEmpty(info.getStartDay()) ? "-" : TimeUtils.getTime2StringMultiType(info.getStartDay(), "yyyy-MM-dd");
            //结束日期 yyyy-MM-dd
            String endDate = EmptyUtil.isNullOrEmpty(info.getEndDay()) ? "-" : TimeUtils.getTime2StringMultiType(info.getEndDay(), "yyyy-MM-dd");


            // Fills the title from a string resource with the applicant name, which falls back to
            // "-" when empty.
            holder.tvTitle.setText(mContext.getString(R.string.leave_item_title_server, stuName));
            holder.tvSubtitle.setVisibility(View.VISIBLE);
            // A null or empty status becomes "" because a switch on a null String throws
            // NullPointerException.
            String strState = EmptyUtil.isNullOrEmpty(info.getStatus()) ? "" : info.getStatus();
            // Statuses "1" and "2" show the same pending label and colour, "3", "4" and "5" each
            // have their own, and any other value matches no case and sets neither text nor colour
            // here.
            switch (strState) {
                case "1":
                    holder.tvSubtitle.setText("待审批");
                    holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.dialog_main_color));
                    break;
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
                    holder.tvSubtitle.setText("已办结");
                    holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.dialog_color4));
                    break;
            }


            SpannableStringBuilder ssBuilder = new SpannableStringBuilder();
            // The exact start time is preferred; only when getStartTime is empty is the start date
            // used, e.g. no time but a start day gives the date-style row.
            if (!EmptyUtil.isNullOrEmpty(info.getStartTime())) {
                ssBuilder.append(mContext.getString(R.string.base_start_time_item_hint, startTime));
            } else {
                ssBuilder.append(mContext.getString(R.string.base_start_date_item_hint, startDate));
            }
            // Greys the first five characters of the formatted text; the rest takes the text
            // colour set on the next line.
            ssBuilder.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.dialog_default_light_gray4)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvContent1.setTextColor(ColorUtils.getColor(R.color.dialog_item_right_gray));

            holder.tvContent1.setText(ssBuilder);
            SpannableStringBuilder ssBuilder2 = new SpannableStringBuilder();
            // The same time-over-date choice as the start row, using the end fields.
            if (!EmptyUtil.isNullOrEmpty(info.getEndTime())) {
                ssBuilder2.append(mContext.getString(R.string.base_end_time_item_hint, endTime));
            } else {
                ssBuilder2.append(mContext.getString(R.string.base_end_date_item_hint, endDate));
            }

            ssBuilder2.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.dialog_default_light_gray4)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvContent2.setTextColor(ColorUtils.getColor(R.color.dialog_item_right_gray));

            holder.tvContent2.setText(ssBuilder2);
            SpannableStringBuilder ssBuilder3 = new SpannableStringBuilder();
            // Hours win over days: a non-empty getHour is parsed to an int and passed to
            // TimeUtils.getDayHourFormatByHour; otherwise the day value gets the day suffix, so
            // day "2" gives "2天" and neither field gives "-天".
            if (!EmptyUtil.isNullOrEmpty(info.getHour())) {
                ssBuilder3.append(mContext.getString(R.string.student_sign_item_leave, TimeUtils.getDayHourFormatByHour(ToolUtils.getIntParse(leaveHour))));
            } else {
                ssBuilder3.append(mContext.getString(R.string.student_sign_item_leave, (leaveDay + "天")));
            }

            ssBuilder3.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.dialog_default_light_gray4)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvContent3.setTextColor(ColorUtils.getColor(R.color.dialog_item_right_gray));

            holder.tvContent3.setText(ssBuilder3);
            // The bottom section is always shown for every record.
            holder.rlBottomContent.setVisibility(View.VISIBLE);

            SpannableStringBuilder ssBuilder4 = new SpannableStringBuilder();
            ssBuilder4.append(mContext.getString(R.string.student_leave_reason_item, ToolUtils.getEmptyCheck(info.getReason())));
            ssBuilder4.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.dialog_default_light_gray4)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvContent4.setTextColor(ColorUtils.getColor(R.color.dialog_item_right_gray));

            holder.tvContent4.setText(ssBuilder4);
            holder.tvContent4.setVisibility(View.VISIBLE);
            // tvContent5 is hidden by default and shown again only in the off-campus branch below.
            holder.tvContent5.setVisibility(View.GONE);
            SpannableStringBuilder ssBuilder5 = new SpannableStringBuilder();

            // A null leaveSchool takes the off-campus branch, since "0".equals(null) is false.
            if ("0".equals(info.getLeaveSchool())) {
                //0:校内，其余为校外
                holder.tvContent5.setVisibility(View.GONE);
                holder.tvContent6.setVisibility(View.GONE);
                // Internship records show the type alone, with no campus prefix and no extra span.
                if ("实习".equals(info.getType())) {
                    ssBuilder5.append(mContext.getString(R.string.leave_item_type, ("" + ToolUtils.getEmptyCheck(info.getType()))));
                } else {
                    ssBuilder5.append(mContext.getString(R.string.leave_item_type, ("校内 - " + ToolUtils.getEmptyCheck(info.getType()))));
                    // Characters 5 to 10 get the normal item colour; characters 0 to 5 are greyed
                    // later for every branch.
                    ssBuilder5.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.dialog_item_right_gray)), 5, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                //目的地
                SpannableStringBuilder ssBuilder6 = new SpannableStringBuilder();
                // Off-campus rows show the destination, with the first seven characters greyed and
                // the rest in the item colour.
                ssBuilder6.append(mContext.getString(R.string.leave_apply_dest_item, ToolUtils.getEmptyCheck(info.getArrivePosition())));
                ssBuilder6.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.dialog_default_light_gray4)), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tvContent5.setTextColor(ColorUtils.getColor(R.color.dialog_item_right_gray));
                holder.tvContent5.setText(ssBuilder6);
                holder.tvContent5.setVisibility(View.VISIBLE);
                //目的地具体位置
                SpannableStringBuilder ssBuilder8 = new SpannableStringBuilder();
                // The detailed address uses the same seven-character grey span and is shown in
                // tvContent6.
                ssBuilder8.append(mContext.getString(R.string.leave_apply_dest_location_item, ToolUtils.getEmptyCheck(info.getArriveDetailAddress())));
                ssBuilder8.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.dialog_default_light_gray4)), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tvContent6.setTextColor(ColorUtils.getColor(R.color.dialog_item_right_gray));
                holder.tvContent6.setText(ssBuilder8);
                holder.tvContent6.setVisibility(View.VISIBLE);

                // The off-campus prefix gets two spans: characters 5 to 9 in dialog_color3 and
                // character 9 in the normal item colour.
                ssBuilder5.append(mContext.getString(R.string.leave_item_type, ("校外 - " + ToolUtils.getEmptyCheck(info.getType()))));
                ssBuilder5.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.dialog_color3)), 5, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssBuilder5.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.dialog_item_right_gray)), 9, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
            // This runs after the rows above are filled, so for vacation records its text replaces
            // what tvContent1 to tvContent5 just received; moving it earlier would let the generic
            // text win.
            if ("假期".equals(info.getType())) {
                setVacationTypeView(holder, info);
            }
            // Applied after either branch, so the first five characters of the type label are
            // greyed whichever text was built.
            ssBuilder5.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.dialog_default_light_gray4)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // A null or empty type skips the switch entirely, leaving tvLeft's colour as it was;
            // an unlisted type gets the default item colour.
            if (!EmptyUtil.isNullOrEmpty(info.getType())) {
                switch (info.getType()) {
                    case "病假":
                        holder.tvLeft.setTextColor(ColorUtils.getColor(R.color.leave_color1));
                        break;
                    case "事假":
                        holder.tvLeft.setTextColor(ColorUtils.getColor(R.color.leave_color2));
                        break;
                    case "活动":
                        holder.tvLeft.setTextColor(ColorUtils.getColor(R.color.leave_color3));
                        break;
                    case "大赛":
                        holder.tvLeft.setTextColor(ColorUtils.getColor(R.color.leave_color4));
                        break;
                    case "假期":
                        holder.tvLeft.setTextColor(ColorUtils.getColor(R.color.leave_color5));
                        break;
                    case "实习":
                        holder.tvLeft.setTextColor(ColorUtils.getColor(R.color.leave_color6));
                        break;
                    case "培训":
                        holder.tvLeft.setTextColor(ColorUtils.getColor(R.color.leave_color7));
                        break;
                    case "自考":
                        holder.tvLeft.setTextColor(ColorUtils.getColor(R.color.leave_color8));
                        break;
                    case "专升本":
                        holder.tvLeft.setTextColor(ColorUtils.getColor(R.color.leave_color9));
                        break;
                    case "其他":
                        holder.tvLeft.setTextColor(ColorUtils.getColor(R.color.leave_color10));
                        break;
                    default:
                        holder.tvLeft.setTextColor(ColorUtils.getColor(R.color.dialog_item_right_gray));
                        break;
                }
            }
            // ssBuilder5 is set here after its colour is chosen, so the spans set earlier override
            // tvLeft's base colour only for their ranges.
            holder.tvLeft.setText(ssBuilder5);


            //待办列表
            if ("leaveTodo".equals(mType)) {
                //待我审批
                holder.llActionContent.setVisibility(View.VISIBLE);
                //待我审批页面：按钮二显示同意
                holder.tvAction2.setText("同意");
            } else if ("leaveSearch".equals(mType) && "4".equals(info.getStatus())) {
                //待我审批
                holder.llActionContent.setVisibility(View.VISIBLE);
                //待销假：只显示销假
                holder.tvAction1.setVisibility(View.GONE);
                // In search mode only records with status "4" get the action bar: the first action
                // is hidden and the second is relabelled for cancelling the leave.
                holder.tvAction2.setText("销假");
            } else {
                // Every other mode, and search-mode records with another status, hide the whole
                // action bar.
                holder.llActionContent.setVisibility(View.GONE);
            }

            // Only "select" makes the check icon visible; a value not listed here leaves its
            // visibility unchanged.
            switch (mSelectType) {
                case "dolist":
                    //待办列表
                    holder.ivSelect.setVisibility(View.GONE);
                    break;
                case "select":
                    //选择
                    holder.ivSelect.setVisibility(View.VISIBLE);
                    break;
                case "list":
                    //基础列表
                    holder.ivSelect.setVisibility(View.GONE);
                    break;
                case "select_none":
                    //可执行批量操作，但暂时不选择。
                    holder.ivSelect.setVisibility(View.GONE);
                    break;
            }

            // The icon follows isSelect even while hidden, so switching to "select" mode and
            // refreshing shows the right state at once.
            if (info.isSelect()) {
                holder.ivSelect.setImageResource(R.drawable.ic_option);
            } else {
                holder.ivSelect.setImageResource(R.drawable.ic_option_normal);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Action buttons get a listener on every bind; the callback field is read only at click
        // time, so it may be set after the rows are bound.
        holder.tvAction1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemAction1ClickListener != null) {
                    mItemAction1ClickListener.onItemClick(view, info, position);
                }
            }
        });

        // Same pattern as the first action: the second callback is looked up when the button is
        // clicked.
        holder.tvAction2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemAction2ClickListener != null) {
                    mItemAction2ClickListener.onItemClick(view, info, position);
                }
            }
        });


        // Unlike the action buttons, the row listener is attached only if the callback exists at
        // bind time, so setOnItemClickListener must come before the data or be followed by a
        // refresh.
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(view -> {
                if ("select".equals(mSelectType)) {
                    // In select mode a tap flips the flag and recounts before the callback, so the
                    // callback sees the new count; e.g. with two of five rows selected, tapping an
                    // unselected row makes getSelectCount return 3.
                    info.setSelect(!info.isSelect());
                    checkSelection();
                    mItemClickListener.onItemClick(view, info, position);
                    // Rebinds every row so the check icons match the flags just changed.
                    notifyDataSetChanged();
                } else {
                    // Outside select mode a tap only reports the record; no selection flag
                    // changes.
                    mItemClickListener.onItemClick(view, info, position);
                }
            });
        }

        // The delete icon follows the same rule as the row tap: it is wired only if its callback
        // is set before binding.
        if (mItemDeleteClickListener != null) {
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mItemDeleteClickListener.onItemClick(view, info, position);
                }
            });
        }
    }

    /**
     * 请假类型为 假期时，展示新的UI
     */
    @SuppressLint("SetTextI18n")
    private void setVacationTypeView(ViewHolder holder, StudentTodoListModel info) {
        //开始时间 yyyy-MM-dd HH:mm
        String startTime = EmptyUtil.isNullOrEmpty(info.getStartTime()) ? "" : TimeUtils.getTime2StringMultiType(info.getStartTime(), "yyyy-MM-dd HH:mm");
        //结束时间 yyyy-MM-dd HH:mm
        String endTime = EmptyUtil.isNullOrEmpty(info.getEndTime()) ? "" : TimeUtils.getTime2StringMultiType(info.getEndTime(), "yyyy-MM-dd HH:mm");
        //离校时间 yyyy-MM-dd
        String leaveSchoolDate = EmptyUtil.isNullOrEmpty(info.getLeaveSchoolDate()) ? "-" : TimeUtils.getTime2StringMultiType(info.getLeaveSchoolDate(), "yyyy-MM-dd");
        //返校时间 yyyy-MM-dd
        String backSchoolDate = EmptyUtil.isNullOrEmpty(info.getBackSchoolDate()) ? "-" : TimeUtils.getTime2StringMultiType(info.getBackSchoolDate(), "yyyy-MM-dd");

        // The start row takes its value from ToolUtils.getEmptyCheck applied to the start time and
        // the leave-school date; an empty start time is "" here rather than "-".
        SpannableStringBuilder ssBuilder = new SpannableStringBuilder();
        ssBuilder.append(mContext.getString(R.string.base_start_time_item_hint, ToolUtils.getEmptyCheck(startTime, leaveSchoolDate)));
        ssBuilder.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.dialog_default_light_gray4)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvContent1.setTextColor(ColorUtils.getColor(R.color.dialog_item_right_gray));
        holder.tvContent1.setText(ssBuilder);

        SpannableStringBuilder ssBuilder2 = new SpannableStringBuilder();
        // The end row does the same with the end time and the back-school date.
        ssBuilder2.append(mContext.getString(R.string.base_end_time_item_hint, ToolUtils.getEmptyCheck(endTime, backSchoolDate)));
        ssBuilder2.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.dialog_default_light_gray4)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvContent2.setTextColor(ColorUtils.getColor(R.color.dialog_item_right_gray));
        holder.tvContent2.setText(ssBuilder2);

        //假期名称
        String vacationName = EmptyUtil.isNullOrEmpty(info.getLeaveName()) ? "-" : info.getLeaveName();
        SpannableStringBuilder ssBuilder4 = new SpannableStringBuilder();
        // The vacation name replaces the duration shown in tvContent3, falling back to "-" when
        // empty.
        ssBuilder4.append(mContext.getString(R.string.leave_school_item_vacation_name, vacationName));
        ssBuilder4.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.dialog_default_light_gray4)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvContent3.setTextColor(ColorUtils.getColor(R.color.dialog_item_right_gray));
        holder.tvContent3.setText(ssBuilder4);

        SpannableStringBuilder ssBuilder6 = new SpannableStringBuilder();
        // The reason row in tvContent4 is filled from the record's type for vacation records.
        ssBuilder6.append(mContext.getString(R.string.student_leave_reason_item, ToolUtils.getEmptyCheck(info.getType())));
        ssBuilder6.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.dialog_default_light_gray4)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvContent4.setTextColor(ColorUtils.getColor(R.color.dialog_item_right_gray));
        holder.tvContent4.setText(ssBuilder6);

        SpannableStringBuilder ssBuilder8 = new SpannableStringBuilder();
        // tvContent5's visibility is not changed here, so the vacation destination shows only when
        // the off-campus branch already made the view visible.
        ssBuilder8.append(mContext.getString(R.string.leave_apply_dest_item, ToolUtils.getEmptyCheck(info.getVacationDestination())));
        ssBuilder8.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.dialog_default_light_gray4)), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvContent5.setTextColor(ColorUtils.getColor(R.color.dialog_item_right_gray));
        holder.tvContent5.setText(ssBuilder8);
    }


    public String getSelectType() {
        // Returns the current selection mode string as last set.
        return mSelectType;
    }

    /**
     * Refreshes every row so the check icons appear or disappear; selection flags and mSelectCount
     * are left untouched.
     */
    public void setSelectType(String selectType) {
        mSelectType = selectType;
        notifyDataSetChanged();
    }

    /**
     * Joins the ids of selected records with commas: if the records with ids 7 and 9 are selected,
     * the builder holds "7,9," and the trailing comma is removed to give "7,9"; with none selected
     * it returns "".
     */
    public String getAllSelectIds() {
        StringBuilder sb = new StringBuilder();
        for (StudentTodoListModel jJxxStudentLeavelisttoModel : mInfoList) {
            if (jJxxStudentLeavelisttoModel.isSelect()) {
                sb.append(jJxxStudentLeavelisttoModel.getId());
                sb.append(",");
            }
        }
        // The trailing comma is removed only when something was appended, so an empty result stays
        // empty.
        if (!EmptyUtil.isNullOrEmpty(sb.toString())) {
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
        }
        return sb.toString();
    }

    /**
     * 返回当前选中项的信息
     *
     * @return list
     */
    public List<StudentTodoListModel> getAllSelected() {
        // A new list is built on each call, but it holds the adapter's own record objects, so
        // changing them changes the rows too.
        List<StudentTodoListModel> selected = new ArrayList<>();
        for (StudentTodoListModel jJxxStudentLeavelisttoModel : mInfoList) {
            if (jJxxStudentLeavelisttoModel.isSelect()) {
                selected.add(jJxxStudentLeavelisttoModel);
            }
        }
        return selected;
    }


    /**
     * 计算当前选中项的数量
     */
    public void checkSelection() {
        // Recounts by a full scan, e.g. three records with two selected gives 2; nothing is
        // refreshed here.
        int selectAmount = 0;
        for (StudentTodoListModel info : mInfoList) {
            if (info.isSelect()) {
                selectAmount++;
            }
        }
        mSelectCount = selectAmount;
    }

    public int getSelectCount() {
        // Returns the count from the last checkSelection call.
        return mSelectCount;
    }

    /**
     * 追加数据（加载更多时用）
     */
    public void addInfoList(List<StudentTodoListModel> infoList) {
        // With no current rows the adapter adopts the caller's list itself; otherwise the new
        // records are appended in place to the held list.
        if (EmptyUtil.isNullOrEmpty(mInfoList)) {
            mInfoList = infoList;
        } else {
            mInfoList.addAll(infoList);
        }
        noMoreFlag = false;
        notifyDataSetChanged();
    }

    /**
     * 刷新数据
     */
    public void setInfoList(List<StudentTodoListModel> infoList) {
        // Replaces the held list outright; selection state travels with the records in the new
        // list.
        mInfoList = infoList;
        noMoreFlag = false;
        notifyDataSetChanged();
    }


    /**
     * 更新列表选择项
     */
    public void updateSelect(List<StudentTodoListModel> infoList, int selectCount) {
        // Swaps the list without notifying the RecyclerView and without recounting, so the caller
        // must refresh and call checkSelection itself.
        noMoreFlag = false;
        mInfoList = infoList;
    }


    /**
     * 设置列表不同的按钮、布局所显示的 list
     *
     * @param type :"leaveTodo":待办事项列表、"leaveSearch":待办事项的查询页面
     */
    public void setType(String type) {
        // Rebinds every row because the action bar depends on this mode.
        mType = type;
        notifyDataSetChanged();
    }


    public boolean isDataSourceEmpty() {
        // True for both a null and an empty list.
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    public boolean isNoMoreFlag() {
        // Returns the paging flag last set by a caller or reset by a data change.
        return noMoreFlag;
    }

    public void setNoMoreFlag(boolean noMoreFlag) {
        this.noMoreFlag = noMoreFlag;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so binding never runs before data arrives.
        return mInfoList == null ? 0 : mInfoList.size();
    }


    public void setOnItemClickListener(OnItemClickListener<StudentTodoListModel> adapterItemClickListener) {
        // Must be set before rows are bound, since the row-tap listener is attached only at bind
        // time.
        mItemClickListener = adapterItemClickListener;
    }

    public void setOnItemDeleteClickListener(OnItemClickListener<StudentTodoListModel> adapterDeleteClickListener) {
        // Same timing rule as the row-tap callback: rows bound earlier get no delete handler.
        mItemDeleteClickListener = adapterDeleteClickListener;
    }

    public void setOnAction1ClickListener(OnItemClickListener<StudentTodoListModel> clickListener) {
        // May be set at any time, because the button handler reads this field when clicked.
        mItemAction1ClickListener = clickListener;
    }

    public void setOnAction2ClickListener(OnItemClickListener<StudentTodoListModel> clickListener) {
        // Read at click time like the first action callback, so later changes take effect without
        // rebinding.
        mItemAction2ClickListener = clickListener;
    }

    /**
     * Holds the row's views so each lookup happens once per inflated row rather than on every
     * bind.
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

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Every id is looked up in recycler_item_student_action_form_list, the layout inflated
            // in onCreateViewHolder.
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
}
