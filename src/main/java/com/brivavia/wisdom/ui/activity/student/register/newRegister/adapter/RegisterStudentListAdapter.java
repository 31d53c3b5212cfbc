/*
 * Binds a list of student registration records to cards, filling each card's title, status badge,
 * type, class, term, payment and reason lines, plus an optional timestamp line. Two string modes
 * steer binding: mType picks which timestamp and wording appear in the sixth line, and mSelectType
 * decides whether the selection icon shows. In "select" mode a tap flips the record's own select
 * flag, recounts the selection and redraws the list, so selection state lives in the model objects
 * rather than in the adapter. Callers supply data through setInfoList or addInfoList and read
 * selections back through getAllSelectIds, getAllSelected or getSelectCount.
 */
package com.brivavia.wisdom.ui.activity.student.register.newRegister.adapter;

import android.annotation.SuppressLint;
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
import com.brivavia.wisdom.ui.activity.student.register.newRegister.model.RegisterAdminApproveListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RegisterStudentListAdapter extends RecyclerView.Adapter<RegisterStudentListAdapter.ViewHolder> {
    private final LayoutInflater mInflater;
    private Context mContext;
    private List<RegisterAdminApproveListModel> mInfoList;
    /**
     * Binding matches "applyDone", "confirmDone", "applyTodo" and "confirmTodo"; any other value,
     * including the default "list", hides the timestamp line.
     */
    private String mType = "list";
    /**
     * Only "select" shows the selection icon and turns taps into toggles; "select_none", "dolist"
     * and "list" hide it, and an unmatched value leaves the icon as the recycled view had it.
     */
    private String mSelectType = "list";
    /**
     * Cached total, refreshed only by checkSelection, so it reflects the flags as of the last
     * call.
     */
    private int mSelectCount = 0;

    protected RecyclerViewHolder.OnItemClickListener<RegisterAdminApproveListModel> mItemClickListener;   //点击事件监听
    /**
     * Receives taps on the card's delete icon; it is set only through
     * setOnItemDeleteClickListener.
     */
    private RecyclerViewHolder.OnItemClickListener<RegisterAdminApproveListModel> mItemDeleteClickListener;   //点击事件监听


    public RegisterStudentListAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recycler_item_student_action_form_list, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint({"StringFormatInvalid", "StringFormatMatches"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The click listeners below capture this record, so they read and change the model object
        // itself.
        RegisterAdminApproveListModel info = mInfoList.get(position);
        // Any exception while filling views is printed and swallowed, so a bad record leaves its
        // card partly filled, but the listeners after the catch are still attached.
        try {
            // Each missing or empty field is shown as "-" instead of blank text.
            String studentName = EmptyUtil.isNullOrEmpty(info.getStudentName()) ? "-" : info.getStudentName();
            String studentNum = EmptyUtil.isNullOrEmpty(info.getStudentNum()) ? "-" : info.getStudentNum();
            String studentState = EmptyUtil.isNullOrEmpty(info.getState()) ? "-" : info.getState();
            String studentStateStr = EmptyUtil.isNullOrEmpty(info.getState_dictText()) ? "-" : info.getState_dictText();
            holder.tvTitle.setText(mContext.getString(R.string.card_base_num, studentName, studentNum));
            holder.tvSubtitle.setVisibility(View.VISIBLE);
            // The badge text is the same for every record and every mode.
            holder.tvSubtitle.setText("\u6682\u7f13\u6ce8\u518c");
            switch (mType) {
                case "applyDone":
                    holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.dialog_color2));
                    holder.tvSubtitle.setBackgroundResource(R.drawable.shape_card_item_orange);
                    holder.tvSubtitle.setPadding(10, 5, 10, 5);
                    holder.tvContent6.setVisibility(View.VISIBLE);
                    String time = EmptyUtil.isNullOrEmpty(info.getUpdateTime()) ? "-" : info.getUpdateTime();
                    holder.tvContent6.setText(mContext.getString(R.string.register_item_delay_time, time));
                    break;
                case "confirmDone":
                    holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.dialog_color2));
                    holder.tvSubtitle.setBackgroundResource(R.drawable.shape_card_item_orange);
                    holder.tvSubtitle.setPadding(10, 5, 10, 5);
                    holder.tvContent6.setVisibility(View.VISIBLE);
                    String time2 = EmptyUtil.isNullOrEmpty(info.getUpdateTime()) ? "-" : info.getUpdateTime();
                    holder.tvContent6.setText(mContext.getString(R.string.register_item_ensure_pass, time2));
                    break;
                case "applyTodo":
                    holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.dialog_color2));
                    holder.tvSubtitle.setBackgroundResource(R.drawable.shape_card_item_orange);
                    holder.tvSubtitle.setPadding(10, 5, 10, 5);
                    holder.tvContent6.setVisibility(View.VISIBLE);
                    String time3 = EmptyUtil.isNullOrEmpty(info.getCreateTime()) ? "-" : info.getCreateTime();
                    holder.tvContent6.setText(mContext.getString(R.string.register_item_delay_time, time3));
                    break;
                case "confirmTodo":
                    holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.dialog_color2));
                    holder.tvSubtitle.setBackgroundResource(R.drawable.shape_card_item_orange);
                    holder.tvSubtitle.setPadding(10, 5, 10, 5);
                    holder.tvContent6.setVisibility(View.VISIBLE);
                    String time4 = EmptyUtil.isNullOrEmpty(info.getCreateTime()) ? "-" : info.getCreateTime();
                    holder.tvContent6.setText(mContext.getString(R.string.register_item_delay_time, time4));
                    break;
                default:
                    holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.dialog_color2));
                    holder.tvSubtitle.setBackgroundResource(R.drawable.shape_card_item_orange);
                    holder.tvSubtitle.setPadding(10, 5, 10, 5);
                    holder.tvContent6.setVisibility(View.GONE);
                    break;
            }
            String semRegType = EmptyUtil.isNullOrEmpty(info.getSemRegType_dictText()) ? "-" : info.getSemRegType_dictText();
            String content = mContext.getString(R.string.register_item_type, semRegType);
            SpannableString spannableString = new SpannableString(content);
            // Colors the last four characters of the formatted text; for a 10-character string the
            // span covers indices 6 to 10.
            spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.dialog_main_color)), spannableString.length() - 4, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvContent1.setText(spannableString);

            String className = EmptyUtil.isNullOrEmpty(info.getClassName()) ? "-" : info.getClassName();
            holder.tvContent2.setText(mContext.getString(R.string.major_edit_class_info, className));

            String semName = EmptyUtil.isNullOrEmpty(info.getSemesterId_dictText()) ? "-" : info.getSemesterId_dictText();
            holder.tvContent3.setText(mContext.getString(R.string.major_edit_term_info, semName));
            String payState = EmptyUtil.isNullOrEmpty(info.getIzPaid_dictText()) ? "-" : info.getIzPaid_dictText();
            SpannableString spannableString2 = new SpannableString(mContext.getString(R.string.register_item_pay, payState));
            // Only the final character is colored: the dialog_color3 color when the raw paid flag
            // is "0", and the main color for any other value, null included.
            if ("0".equals(info.getIzPaid())) {
                spannableString2.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.dialog_color3)), spannableString2.length() - 1, spannableString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannableString2.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.dialog_main_color)), spannableString2.length() - 1, spannableString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.tvContent4.setVisibility(View.VISIBLE);
            holder.tvContent4.setText(spannableString2);
            holder.tvContent5.setVisibility(View.VISIBLE);
            String reason = EmptyUtil.isNullOrEmpty(info.getNotCompleteReason_dictText()) ? "-" : info.getNotCompleteReason_dictText();
            holder.tvContent5.setText(mContext.getString(R.string.register_item_reason, reason));

            // The bottom area is hidden for every record, whatever the mode.
            holder.rlBottomContent.setVisibility(View.GONE);
            switch (mSelectType) {
                case "select_none":
                    holder.ivSelect.setVisibility(View.GONE);
                    break;
                case "select":
                    holder.ivSelect.setVisibility(View.VISIBLE);
                    break;
                case "dolist":
                    holder.ivSelect.setVisibility(View.GONE);
                    break;
                case "list":
                    holder.ivSelect.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            // The icon image follows the model's flag even while the icon itself is hidden, so
            // switching to "select" mode shows the current state at once.
            if (info.isSelect()) {
                holder.ivSelect.setImageResource(R.drawable.ic_option);
            } else {
                holder.ivSelect.setImageResource(R.drawable.ic_option_normal);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Listeners are attached only if registered before this bind; one registered later applies
        // once rows are rebound.
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                // The flag flips and the count is refreshed before the callback, so the listener
                // sees the new state and a current getSelectCount.
                if ("select".equals(mSelectType)) {
                    info.setSelect(!info.isSelect());
                    //多选则需要使用多选的数量来更新
                    checkSelection();
                    mItemClickListener.onItemClick(v, info, position);
                    // Redraws every row so the toggled icon switches image.
                    notifyDataSetChanged();
                } else {
                    mItemClickListener.onItemClick(v, info, position);
                }
            });
        }
        if (mItemDeleteClickListener != null) {
            // Delete taps go to the delete listener with the same record and position, whatever
            // the select mode.
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 确定点击的item
                    mItemDeleteClickListener.onItemClick(view, info, position);
                }
            });
        }

    }

    public String getSelectType() {
        return mSelectType;
    }

    /**
     * Redraws all rows so icons appear or hide under the new mode.
     */
    public void setSelectType(String selectType) {
        this.mSelectType = selectType;
        notifyDataSetChanged();
    }

    /**
     * Joins the progress ids of selected records with commas and drops the trailing comma:
     * selected ids 12 and 15 give "12,15"; with nothing selected the result is "".
     */
    public String getAllSelectIds() {
        StringBuilder ids = new StringBuilder();
        for (RegisterAdminApproveListModel model : mInfoList) {
            if (model.isSelect()) {
                ids.append(model.getSemRegProgressId()).append(",");
            }
        }
        if (!EmptyUtil.isNullOrEmpty(ids.toString()) && ids.length() > 0) {
            ids.deleteCharAt(ids.length() - 1);
        }
        return ids.toString();
    }

    /**
     * Builds a new list on each call, holding the same model objects as the adapter's list.
     */
    public List<RegisterAdminApproveListModel> getAllSelected() {
        List<RegisterAdminApproveListModel> arrayList = new ArrayList<>();
        for (RegisterAdminApproveListModel model : mInfoList) {
            if (model.isSelect()) {
                arrayList.add(model);
            }
        }
        return arrayList;
    }

    /**
     * Counts flagged records across the whole list and caches the total for getSelectCount; the
     * select-mode tap handler calls it after each toggle.
     */
    public void checkSelection() {
        int count = 0;
        for (RegisterAdminApproveListModel model : mInfoList) {
            if (model.isSelect()) {
                count += 1;
            }
        }
        mSelectCount = count;
    }

    public int getSelectCount() {
        return mSelectCount;
    }

    /**
     * When the current list is null or empty the given list is adopted as is; otherwise its items
     * are appended into the current list, which must then accept additions.
     */
    public void addInfoList(List<RegisterAdminApproveListModel> list) {
        if (EmptyUtil.isNullOrEmpty(mInfoList)) {
            mInfoList = list;
        } else {
            mInfoList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setInfoList(List<RegisterAdminApproveListModel> list) {
        // Stores the caller's list reference, so later changes made through that list show up on
        // the next redraw.
        this.mInfoList = list;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateSelect(List<RegisterAdminApproveListModel> list, int position) {
        this.mInfoList = list;
    }

    public void setType(String type) {
        this.mType = type;
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        // True when the list is null or has no items.
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    @Override
    public int getItemCount() {
        return mInfoList == null ? 0 : mInfoList.size();
    }

    /**
     * Holds the card's views, looked up once per inflated view so that rebinding does not search
     * the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout clTopContent;
        TextView tvTitle, tvSubtitle;
        ImageView ivDelete;
        TextView tvContent1, tvContent2, tvContent3, tvContent4, tvContent5, tvContent6;
        RelativeLayout rlBottomContent;
        TextView tvLeft;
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
            tvContent5 = itemView.findViewById(R.id.tvContent5);
            tvContent6 = itemView.findViewById(R.id.tvContent6);
            rlBottomContent = itemView.findViewById(R.id.rlBottomContent);
            tvLeft = itemView.findViewById(R.id.tvLeft);
            ivSelect = itemView.findViewById(R.id.ivSelect);
        }
    }


    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<RegisterAdminApproveListModel> itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public void setOnItemDeleteClickListener(RecyclerViewHolder.OnItemClickListener<RegisterAdminApproveListModel> itemClickListener) {
        this.mItemDeleteClickListener = itemClickListener;
    }


}
