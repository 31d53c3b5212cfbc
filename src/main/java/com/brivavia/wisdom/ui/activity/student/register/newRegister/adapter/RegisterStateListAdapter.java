/*
 * Shows student registration records as cards: a title with name and number, a colored state
 * badge, and lines for class, payment, return status or reason, and update time. The string set
 * through setType picks the badge text, colors and visible lines for every row, so it must be set
 * before rows bind. Null or empty fields are shown as "-". setInfoList replaces the data,
 * addInfoList appends, and updateSelect swaps the list without a refresh. Row taps and delete-icon
 * taps each go to their own optional listener.
 */
package com.brivavia.wisdom.ui.activity.student.register.newRegister.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.model.RegisterStateModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

/**
 * 通用信息列表Adapter
 */
public class RegisterStateListAdapter extends RecyclerView.Adapter<RegisterStateListAdapter.ViewHolder> {

    private final LayoutInflater mInflater;
    protected RecyclerViewHolder.OnItemClickListener<RegisterStateModel> mItemClickListener;
    private RecyclerViewHolder.OnItemClickListener<RegisterStateModel> mItemDeleteClickListener;
    /**
     * Null until data is first set; getItemCount treats null as zero rows.
     */
    private List<RegisterStateModel> mInfoList;
    private Context mContext;
    /**
     * Must be non-null when rows bind, because a switch on a null String throws, and the catch
     * below would then skip the rest of that row's text.
     */
    private String mType;


    public RegisterStateListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.recycler_item_student_action_form_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Read outside the try, so an out-of-range position throws out of the bind instead of
        // being caught.
        final RegisterStateModel info = mInfoList.get(position);
        try {
            // Each field below falls back to this dash when it is null or empty; for example, a
            // missing class name shows the class line with "-".
            String defaultText = "-";
            String className = EmptyUtil.isNullOrEmpty(info.getClassName()) ? defaultText : info.getClassName();
            String notCompleteReason = EmptyUtil.isNullOrEmpty(info.getNotCompleteReason_dictText()) ? defaultText : info.getNotCompleteReason_dictText();
            String registerState = EmptyUtil.isNullOrEmpty(info.getRegisterState_dictText()) ? defaultText : info.getRegisterState_dictText();
            String izPaid = EmptyUtil.isNullOrEmpty(info.getIzPaid_dictText()) ? defaultText : info.getIzPaid_dictText();
            String izReturn = EmptyUtil.isNullOrEmpty(info.getIzReturnSchool_dictText()) ? defaultText : info.getIzReturnSchool_dictText();
            String studentName = EmptyUtil.isNullOrEmpty(info.getStudentName()) ? defaultText : info.getStudentName();
            String studentNum = EmptyUtil.isNullOrEmpty(info.getStudentNum()) ? defaultText : info.getStudentNum();
            String approveTime = EmptyUtil.isNullOrEmpty(info.getUpdateTime()) ? defaultText : info.getUpdateTime();

            // The string resource fills in the name and number, each already defaulted to "-" when
            // missing.
            holder.tvTitle.setText(mContext.getString(R.string.card_base_num, studentName, studentNum));
            holder.tvSubtitle.setVisibility(View.VISIBLE);

            // Only these three keys get fixed badge text; any other value goes to the default
            // branch and shows the record's own state text.
            switch (mType) {
                case "registered": {//已注册
                    holder.tvSubtitle.setText("已注册");
                    holder.tvContent3.setVisibility(View.VISIBLE);
                    holder.tvContent4.setVisibility(View.VISIBLE);
                    holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.dialog_color4));
                    holder.tvSubtitle.setBackgroundResource(R.drawable.shape_card_item_green);
                    holder.tvSubtitle.setPadding(10, 5, 10, 5);
                    holder.tvContent3.setText(mContext.getString(R.string.register_item_is_return, izReturn));

                    break;
                }
                // A deferred registration shows its reason in place of return status and hides the
                // time line.
                case "delayRegister": {//暂缓注册
                    holder.tvSubtitle.setText("暂缓注册");
                    holder.tvContent3.setVisibility(View.VISIBLE);
                    holder.tvContent4.setVisibility(View.GONE);
                    holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.dialog_color2));
                    holder.tvSubtitle.setBackgroundResource(R.drawable.shape_card_item_orange);
                    holder.tvSubtitle.setPadding(10, 5, 10, 5);
                    holder.tvContent3.setText(mContext.getString(R.string.register_item_reason, notCompleteReason));

                    break;
                }
                // Lays out the same lines as the registered case, but uses a blue badge instead of
                // green.
                case "readyRegister": {//待注册
                    holder.tvSubtitle.setText("待注册");
                    holder.tvContent3.setVisibility(View.VISIBLE);
                    holder.tvContent4.setVisibility(View.VISIBLE);
                    holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.dialog_main_color));
                    holder.tvSubtitle.setBackgroundResource(R.drawable.shape_card_item_blue);
                    holder.tvSubtitle.setPadding(10, 5, 10, 5);
                    holder.tvContent3.setText(mContext.getString(R.string.register_item_is_return, izReturn));
                    break;
                }

                // The fourth line's visibility is not set here, and the badge shows the record's
                // state text, or "-" when that is missing.
                default: {
                    holder.tvContent3.setVisibility(View.GONE);
                    holder.tvSubtitle.setText(registerState);
                    holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.dialog_color2));
                    holder.tvSubtitle.setBackgroundResource(R.drawable.shape_card_border_orange);
                    holder.tvSubtitle.setPadding(10, 5, 10, 5);

                    break;
                }
            }

            holder.tvContent1.setText(mContext.getString(R.string.major_edit_class_info, className));

            // only the last character of the payment text is colored
            SpannableString colorContent = new SpannableString(mContext.getString(R.string.register_item_pay, izPaid));
            // The raw code is compared, not the display text. For "0" the last character of the
            // formatted line gets the third dialog color; any other value, including null, gets
            // the main color.
            if ("0".equals(info.getIzPaid())) {
                colorContent.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.dialog_color3)),
                        colorContent.length() - 1, colorContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            } else {
                colorContent.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.dialog_main_color)),
                        colorContent.length() - 1, colorContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.tvContent2.setText(colorContent);
            // The record's update time is shown on the apply-time line.
            holder.tvContent4.setText(mContext.getString(R.string.adjust_major_item_apply_time, approveTime));
            // The bottom area is hidden on every row this adapter binds.
            holder.rlBottomContent.setVisibility(View.GONE);

        } catch (Exception e) {
            // A failure while filling text is only logged, and the listener wiring below still
            // runs.
            e.printStackTrace();
        }

        // Listeners are attached only if they were set before this bind; rows bound earlier are
        // not updated.
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> mItemClickListener.onItemClick(v, info, position));
        }

        if (mItemDeleteClickListener != null) {
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The model and position captured at bind time are passed on; the delete
                    // action itself is left to the listener.
                    mItemDeleteClickListener.onItemClick(v, info, position);
                }
            });
        }
    }

    /**
     * If the current list is null or empty, the caller's list is adopted as is. Otherwise items
     * are added into the existing list, which is the object passed in an earlier call, so that
     * caller's list grows too. Example: holding A, adding [B, C] gives A, B, C.
     */
    public void addInfoList(List<RegisterStateModel> infoList) {
        if (EmptyUtil.isNullOrEmpty(this.mInfoList)) {
            this.mInfoList = infoList;
        } else {
            this.mInfoList.addAll(infoList);
        }
        notifyDataSetChanged();
    }

    public void setInfoList(List<RegisterStateModel> infoList) {
        this.mInfoList = infoList;
        notifyDataSetChanged();
    }

    public void updateSelect(List<RegisterStateModel> mList, int position) {
        // Replaces the reference without notifying, so rows show the new data only after some
        // other refresh.
        this.mInfoList = mList;
    }

    public void setType(String type) {
        this.mType = type;
        // Redraws all rows, because the type drives every card's badge and visible lines.
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        // Also true for an empty list, unlike getItemCount, which only checks for null.
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    @Override
    public int getItemCount() {
        // Only null needs a check here, since an empty list gives a size of zero.
        if (null == this.mInfoList) {
            return 0;
        }
        return this.mInfoList.size();
    }

    /**
     * 点击事件
     *
     * @param itemClickListener itemClickListener
     */
    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<RegisterStateModel> itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public void setOnItemDeleteClickListener(RecyclerViewHolder.OnItemClickListener<RegisterStateModel> itemClickListener) {
        // Handles taps on the delete icon, separately from whole-row taps.
        mItemDeleteClickListener = itemClickListener;
    }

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

        /**
         * Looks up each view once per holder so binding does not repeat findViewById.
         */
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
        }
    }
}
