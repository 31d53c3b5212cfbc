/*
 * Binds a list of SignMemberModel records into recycler_item_sign_state rows showing each member's
 * name, class, ID card, dorm, head teacher and sign-in status. The status layout for every row
 * comes from one adapter-wide type string set through setType, so one adapter instance shows one
 * status category at a time. A department role value read when rows are inflated decides whether
 * the 添加备注 button can appear. Callers supply data with setInfoList or addInfoList and can register
 * three click callbacks: one for the whole row, one for the remark button, and one shared by the
 * dorm and teacher text views for calling.
 */
package com.brivavia.wisdom.ui.activity.student.sign.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.SignMemberModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

/**
 * 成员签到状态列表适配器
 */
public class SignMemberListAdapter extends RecyclerView.Adapter<SignMemberListAdapter.ViewHolder> {

    /**
     * Held by reference: setInfoList stores the caller's list object itself, and addInfoList
     * appends into whatever list is held, so later changes the caller makes to that list show up
     * at the next rebind.
     */
    private List<SignMemberModel> mInfoList;
    /**
     * Fired when the row itself is tapped; the model's type field is set to the adapter's current
     * type just before the call.
     */
    protected RecyclerViewHolder.OnItemClickListener<SignMemberModel> mOnItemClickListener;
    /**
     * Fired by the tvSubtitle button, which only the absence and late cases can make visible.
     */
    protected RecyclerViewHolder.OnItemClickListener<SignMemberModel> mOnActionItemClickListener;
    /**
     * Shared by the dorm line and both head-teacher lines, so the receiver gets the same model and
     * position whichever of the three was tapped.
     */
    protected RecyclerViewHolder.OnItemClickListener<SignMemberModel> mOnPhoneCallItemClickListener;

    //类型 absence	缺勤 leave 请假 normal	正常 late 迟到 abnormal	异常
    private String mType = "";

    //部门角色类型
    private int role = 100;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_sign_state, parent, false);
        // Read again on every inflation, so it is set before the first bind. A value below 100
        // lets the absence and late cases show the remark button, and the initial 100 keeps it
        // hidden.
        role = JUtils.getDepartRoleType(parent.getContext());
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Assumes mInfoList is non-null here; getItemCount returns 0 for a null list, so a bind is
        // not reached before data exists.
        final SignMemberModel info = mInfoList.get(position);
        final Context context = holder.itemView.getContext();
        // Any exception in the bind is caught and printed. Views not yet reached keep whatever an
        // earlier bind gave them.
        try {
            holder.itemTitle.setText(EmptyUtil.isNullOrEmpty(info.getRealname()) ? "" : info.getRealname());
            //班级
            holder.itemCont1.setText(context.getString(R.string.major_edit_class_info, EmptyUtil.isNullOrEmpty(info.getDatumClass()) ? "" : info.getDatumClass()));
            // Rows are recycled, so the note lines and the subtitle button are hidden on every
            // bind. Only the status cases below show them again.
            holder.itemCont3.setVisibility(View.GONE);
            holder.itemCont4.setVisibility(View.GONE);
            holder.itemFlow.setText("");
            //身份证
            holder.itemProposer.setText(EmptyUtil.isNullOrEmpty(info.getIdcard()) ? "" : info.getIdcard());
            holder.tvSubtitle.setVisibility(View.GONE);
            holder.tvSubtitle.setText("添加备注");

            // The dorm line is always shown. It joins the area with whatever
            // ToolUtils.getEmptyCheck returns for building and room, and shows "-" when there is
            // no area name, in which case building and room are ignored.
            holder.itemCont5.setVisibility(View.VISIBLE);
            if (!EmptyUtil.isNullOrEmpty(info.getArea_name())) {
                holder.itemCont5.setText(context.getString(R.string.student_dorm_no_item,
                        info.getArea_name() +
                                ToolUtils.getEmptyCheck(info.getBuild_name()) +
                                ToolUtils.getEmptyCheck(info.getRoom_name())));
            } else {
                holder.itemCont5.setText(context.getString(R.string.student_dorm_no_item, "-"));
            }

            //班主任
            holder.itemCont6.setVisibility(View.VISIBLE);
            //联系班主任
            holder.itemCont7.setVisibility(View.VISIBLE);
            holder.itemCont6.setText(context.getString(R.string.major_edit_class_manager, EmptyUtil.isNullOrEmpty(info.getTea_name()) ? "-" : info.getTea_name()));
            holder.itemCont7.setText(context.getString(R.string.vehicle_apply_item_contact, EmptyUtil.isNullOrEmpty(info.getTea_phone()) ? "-" : info.getTea_phone()));
            // Teacher name and phone are blue when a phone number exists and gray otherwise. The
            // click listeners below are attached in both cases.
            if (!EmptyUtil.isNullOrEmpty(info.getTea_phone())) {
                holder.itemCont6.setTextColor(ColorUtils.getColor(R.color.item_blue));
                holder.itemCont7.setTextColor(ColorUtils.getColor(R.color.item_blue));
            } else {
                holder.itemCont6.setTextColor(ColorUtils.getColor(R.color.gray2));
                holder.itemCont7.setTextColor(ColorUtils.getColor(R.color.gray2));
            }

            // An empty type skips the switch, and an unknown type falls to default. Either way the
            // status label keeps the empty text set above.
            if (!EmptyUtil.isNullOrEmpty(mType)) {
                switch (mType) {
                    case "absence"://缺勤
                        holder.itemFlow.setText(context.getString(R.string.student_sign_absence));
                        holder.itemFlow.setTextColor(ColorUtils.getColor(R.color.item_red));
                        // Only this case sets itemCont2 visible explicitly; the other cases write
                        // text into it without changing its visibility.
                        holder.itemCont2.setVisibility(View.VISIBLE);
                        if (role < 100) {
                            holder.tvSubtitle.setVisibility(View.VISIBLE);
                        }
                        //打卡时间
                        holder.itemCont2.setText(context.getString(R.string.student_sign_item_sign_time, EmptyUtil.isNullOrEmpty(info.getDate()) ? "" : info.getDate()));

                        //备注 如果有备注就显示 没有就不显示
                        if (!EmptyUtil.isNullOrEmpty(info.getNote())) {
                            holder.itemCont3.setVisibility(View.VISIBLE);
                            holder.itemCont3.setText(context.getString(R.string.student_sign_item_note, EmptyUtil.isNullOrEmpty(info.getNote()) ? "" : info.getNote()));
                        } else {
                            holder.itemCont3.setVisibility(View.GONE);
                        }

                        //备注 如果有备注就显示 没有就不显示
                        if (!EmptyUtil.isNullOrEmpty(info.getRemark_note())) {
                            // Absence and late show both the note and the remark note, each only
                            // when non-empty; normal and abnormal show only the note.
                            holder.itemCont4.setVisibility(View.VISIBLE);
                            holder.itemCont4.setText(context.getString(R.string.student_sign_item_note_remark,
                                    !EmptyUtil.isNullOrEmpty(info.getRemark_note()) ? info.getRemark_note() : ""));
                        } else {
                            holder.itemCont4.setVisibility(View.GONE);
                        }

                        break;
                    case "normal"://正常
                        // Normal, late and abnormal show the sign time and fall back to the date
                        // when the time is empty. Absence above uses only the date, through a
                        // different string resource.
                        holder.itemFlow.setText(context.getString(R.string.student_sign_signed));
                        holder.itemFlow.setTextColor(ColorUtils.getColor(R.color.item_green));
                        //打卡时间
                        holder.itemCont2.setText(context.getString(R.string.student_sign_item_time, EmptyUtil.isNullOrEmpty(info.getTime()) ? info.getDate() : info.getTime()));

                        //备注
                        if (!EmptyUtil.isNullOrEmpty(info.getNote())) {
                            holder.itemCont3.setVisibility(View.VISIBLE);
                            holder.itemCont3.setText(context.getString(R.string.student_sign_item_note,
                                    !EmptyUtil.isNullOrEmpty(info.getNote()) ? info.getNote() : ""));
                        } else {
                            holder.itemCont3.setVisibility(View.GONE);
                        }
                        break;
                    case "late"://迟到
                        holder.itemFlow.setText(context.getString(R.string.student_sign_late));
                        holder.itemFlow.setTextColor(ColorUtils.getColor(R.color.item_orange));
                        //打卡时间
                        holder.itemCont2.setText(context.getString(R.string.student_sign_item_time,
                                EmptyUtil.isNullOrEmpty(info.getTime()) ? info.getDate() : info.getTime()));
                        // Same role rule as in the absence case: the remark button appears only
                        // for roles below 100.
                        if (role < 100) {
                            holder.tvSubtitle.setVisibility(View.VISIBLE);
                        }
                        //备注 如果有备注就显示 没有就不显示
                        if (!EmptyUtil.isNullOrEmpty(info.getNote())) {
                            holder.itemCont3.setVisibility(View.VISIBLE);
                            holder.itemCont3.setText(context.getString(R.string.student_sign_item_note, EmptyUtil.isNullOrEmpty(info.getNote()) ? "" : info.getNote()));
                        } else {
                            holder.itemCont3.setVisibility(View.GONE);
                        }

                        //备注 如果有备注就显示 没有就不显示
                        if (!EmptyUtil.isNullOrEmpty(info.getRemark_note())) {
                            holder.itemCont4.setVisibility(View.VISIBLE);
                            holder.itemCont4.setText(context.getString(R.string.student_sign_item_note_remark,
                                    !EmptyUtil.isNullOrEmpty(info.getRemark_note()) ? info.getRemark_note() : ""));
                        } else {
                            holder.itemCont4.setVisibility(View.GONE);
                        }
                        break;
                    // Leave shows no note lines; they stay hidden from the reset at the start of
                    // the bind.
                    case "leave"://请假
                        holder.itemFlow.setText(context.getString(R.string.student_sign_leave));
                        holder.itemFlow.setTextColor(ColorUtils.getColor(R.color.item_blue));
                        //请假时间
                        if (!EmptyUtil.isNullOrEmpty(info.getStarttime())) {
                            // A start and end time are each formatted as MM月dd日 and joined by "-".
                            // A start that formats to 03月01日 and an end that formats to 03月05日
                            // read 03月01日-03月05日. An empty end time reaches the formatter as an
                            // empty string. Without a start time, the plain date or "-" is shown
                            // instead.
                            String beginDate =
                                    TimeUtils.getTime2StringMultiType(EmptyUtil.isNullOrEmpty(info.getStarttime()) ? "" : info.getStarttime(), "MM月dd日");
                            String endDate =
                                    TimeUtils.getTime2StringMultiType(!EmptyUtil.isNullOrEmpty(info.getEndtime()) ? info.getEndtime() : "", "MM月dd日");
                            holder.itemCont2.setText(context.getString(R.string.student_sign_item_leave, beginDate + "-" + endDate));
                        } else {
                            holder.itemCont2.setText(context.getString(R.string.student_sign_item_leave, !EmptyUtil.isNullOrEmpty(info.getDate()) ? info.getDate() : "-"));
                        }
                        break;
                    case "abnormal"://异常
                        holder.itemFlow.setText(context.getString(R.string.student_sign_abnormal));
                        holder.itemFlow.setTextColor(ColorUtils.getColor(R.color.item_orange));
                        //打卡时间
                        holder.itemCont2.setText(context.getString(R.string.student_sign_item_time,
                                EmptyUtil.isNullOrEmpty(info.getTime()) ? info.getDate() : info.getTime()));

                        //备注 如果有备注就显示 没有就不显示
                        if (!EmptyUtil.isNullOrEmpty(info.getNote())) {
                            holder.itemCont3.setVisibility(View.VISIBLE);
                            holder.itemCont3.setText(context.getString(R.string.student_sign_item_note,
                                    !EmptyUtil.isNullOrEmpty(info.getNote()) ? info.getNote() : ""));
                        } else {
                            holder.itemCont3.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        break;
                }
            }

            // The button styling is reapplied on every bind, whether or not the button is visible.
            holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.white));
            holder.tvSubtitle.setPadding(ConvertUtils.dp2px(8), ConvertUtils.dp2px(4),
                    ConvertUtils.dp2px(8), ConvertUtils.dp2px(4));
            holder.tvSubtitle.setBackgroundResource(R.drawable.selector_btn2);
            // The click captures this bind's model and position, and it does nothing unless an
            // action listener has been registered.
            holder.tvSubtitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnActionItemClickListener != null) {
                        mOnActionItemClickListener.onItemClick(view, info, position);
                    }
                }
            });
            //添加异常类型
            if (!EmptyUtil.isNullOrEmpty(info.getAbnormal_msg()) && !"正常".equals(info.getAbnormal_msg())) {
                // Appends the abnormal message in brackets to the status label unless the message
                // is empty or 正常. A label S with message M becomes S(M), limited to one line with
                // a trailing ellipsis.
                holder.itemFlow.setText(holder.itemFlow.getText().toString() + "(" + info.getAbnormal_msg() + ")");
                holder.itemFlow.setSingleLine(true);
                holder.itemFlow.setMaxLines(1);
                holder.itemFlow.setEllipsize(TextUtils.TruncateAt.END);
            }

            //点击条目
            holder.itemView.setOnClickListener(view -> {
                if (mOnItemClickListener != null) {
                    // Stamps the current list type onto the shared model object so the receiver
                    // knows which status list the tap came from.
                    info.setMType(mType);
                    mOnItemClickListener.onItemClick(view, info, position);
                }
            });
            //拨打电话
            holder.itemCont5.setOnClickListener(view -> {
                // Tapping the dorm line reaches the same phone-call listener as the two teacher
                // lines.
                if (mOnPhoneCallItemClickListener != null) {
                    mOnPhoneCallItemClickListener.onItemClick(view, info, position);
                }
            });
            //拨打电话
            holder.itemCont6.setOnClickListener(view -> {
                if (mOnPhoneCallItemClickListener != null) {
                    mOnPhoneCallItemClickListener.onItemClick(view, info, position);
                }
            });
            //拨打电话
            holder.itemCont7.setOnClickListener(view -> {
                if (mOnPhoneCallItemClickListener != null) {
                    mOnPhoneCallItemClickListener.onItemClick(view, info, position);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data arrives.
        return mInfoList == null ? 0 : mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<SignMemberModel> listener) {
        mOnItemClickListener = listener;
    }

    public void setOnActionItemClickListener(RecyclerViewHolder.OnItemClickListener<SignMemberModel> listener) {
        mOnActionItemClickListener = listener;
    }

    public void setOnPhoneCallItemClickListener(RecyclerViewHolder.OnItemClickListener<SignMemberModel> listener) {
        mOnPhoneCallItemClickListener = listener;
    }

    /**
     * Replaces the whole data source and redraws every row; passing null gives an empty list.
     */
    public void setInfoList(List<SignMemberModel> infoList) {
        this.mInfoList = infoList;
        notifyDataSetChanged();
    }

    public void addInfoList(List<SignMemberModel> infoList) {
        // Appends to the held list when one exists, otherwise adopts the given list. Either way
        // all rows are redrawn, not just the new range.
        if (this.mInfoList != null) {
            this.mInfoList.addAll(infoList);
        } else {
            this.mInfoList = infoList;
        }
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        // Delegates to EmptyUtil.isNullOrEmpty on the held list, which is still null before any
        // data is set.
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    /**
     * Does not trigger a redraw, so call it before setInfoList or addInfoList; rows already bound
     * keep their old status layout until they are rebound.
     */
    public void setType(String type) {
        this.mType = type;
    }

    /**
     * Caches each child view once per inflated row so binds avoid repeated lookups. An id missing
     * from recycler_item_sign_state leaves its field null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemBgLl;
        TextView itemTitle;//标题
        TextView tvSubtitle;
        TextView itemTime;
        TextView itemCont1;//班级
        TextView itemCont2;//打卡日期
        TextView itemCont3;//备注
        TextView itemCont4;//备注
        TextView itemCont5;//宿舍
        TextView itemCont6;//负责人
        TextView itemCont7;//联系负责人

        TextView itemProposer;//身份证
        TextView itemFlow;//签到状态


        public ViewHolder(View itemView) {
            super(itemView);
            itemBgLl = itemView.findViewById(R.id.item_list_base_bg_ll);
            itemTitle = itemView.findViewById(R.id.item_list_base_title);
            tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
            itemTime = itemView.findViewById(R.id.item_list_base_time);
            itemCont1 = itemView.findViewById(R.id.item_list_base_content1);
            itemCont2 = itemView.findViewById(R.id.item_list_base_content2);
            itemCont3 = itemView.findViewById(R.id.item_list_base_content3);
            itemCont4 = itemView.findViewById(R.id.item_list_base_content4);
            itemCont5 = itemView.findViewById(R.id.item_list_base_content5);
            itemCont6 = itemView.findViewById(R.id.item_list_base_content6);
            itemCont7 = itemView.findViewById(R.id.item_list_base_content7);
            itemProposer = itemView.findViewById(R.id.item_list_base_proposer);
            itemFlow = itemView.findViewById(R.id.item_list_base_flow);
        }
    }
}
