/*
 * Shows a list of students. Each row gives the name and student number, an on-campus or off-campus
 * label, three label-value lines for the off-campus reason, phone and ID card, and an optional
 * selection mark. mSelectType sets the mode: in "select" the mark is shown, and tapping a row
 * toggles that student's isSelect flag, recounts the selection, tells the listener and redraws. In
 * other modes a tap only tells the listener. Selection is stored on the StudentInfoModel objects
 * themselves, so getAllSelected, getAllSelectIds and checkSelection read it straight from the
 * current list.
 */
package com.brivavia.wisdom.ui.activity.count.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.brivavia.wisdom.ui.activity.count.model.StudentInfoModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ClassGlobalStudentListAdapter extends RecyclerView.Adapter<ClassGlobalStudentListAdapter.ViewHolder> {

    /**
     * Row tap listener; it is attached to a row only if it is non-null when that row is bound.
     */
    protected RecyclerViewHolder.OnItemClickListener<StudentInfoModel> mItemClickListener;

    /**
     * Tap listener for each row's delete icon, attached under the same rule as the row listener.
     */
    private RecyclerViewHolder.OnItemClickListener<StudentInfoModel> mItemDeleteClickListener;

    private Context mContext;

    private List<StudentInfoModel> mInfoList;

    private final LayoutInflater mInflater;

    private String mType = "list";

    /**
     * Row mode: "list", "select", "dolist" or "select_none"; only "select" shows the mark and
     * makes taps toggle selection.
     */
    private String mSelectType = "list";

    /**
     * Cached number of selected students, refreshed only by checkSelection; it is not recalculated
     * when the list is replaced or extended.
     */
    private int mSelectCount = 0;


    public ClassGlobalStudentListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recycler_item_student_action_form_list, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Text and icons are set inside a try block that prints any exception; the click listeners are
     * wired afterwards, outside it.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        StudentInfoModel info = mInfoList.get(position);
        try {

            // An empty name or student number shows as "-" within the card_base_num format.
            String name = EmptyUtil.isNullOrEmpty(info.getName()) ? "-" : info.getName();
            String studentNum = EmptyUtil.isNullOrEmpty(info.getStudentNum()) ? "-" : info.getStudentNum();

            holder.tvTitle.setText(mContext.getString(R.string.card_base_num, name, studentNum));

            holder.tvSubtitle.setVisibility(View.VISIBLE);
            // Only the exact string "0" counts as on campus; null, empty or any other value gets
            // the red off-campus label, and comparing from the literal avoids a
            // NullPointerException on null.
            if ("0".equals(info.getOffCampus())) {
                holder.tvSubtitle.setText("在校");
                holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.item_green));
            } else {
                holder.tvSubtitle.setText("离校");
                holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.item_red));
            }

            String callState = ToolUtils.getEmptyCheck(info.getOffCampusReasonDictText());
            String statePhone = mContext.getString(R.string.register_on_campus_state_item, callState);
            SpannableString spanEvent = new SpannableString(statePhone);
            int drawColor = ColorUtils.getColor(R.color.text_color1);
            // The formatted string is coloured from index 5 to its end, so its first five
            // characters keep the gray set on the view and the rest takes text_color1; e.g. a
            // 12-character result has characters 5 to 11 recoloured.
            spanEvent.setSpan(new ForegroundColorSpan(drawColor), 5, spanEvent.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvContent1.setTextColor(ColorUtils.getColor(R.color.dialog_default_gray));
            holder.tvContent1.setText(spanEvent);

            String number = EmptyUtil.isNullOrEmpty(info.getPhone()) ? "-" : info.getPhone();
            // Same labelling as the line above: "-" stands in for a missing phone and the coloured
            // span starts at index 5.
            number = mContext.getString(R.string.phone_number_item, number);
            SpannableString spanPhone = new SpannableString(number);
            int drawColor2 = ColorUtils.getColor(R.color.text_color1);
            spanPhone.setSpan(new ForegroundColorSpan(drawColor2), 5, spanPhone.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvContent2.setTextColor(ColorUtils.getColor(R.color.dialog_default_gray));
            holder.tvContent2.setText(spanPhone);
            SpannableString spanClass;

            // The ID card defaults to "-" and is coloured from index 5 like the other lines.
            String identity = "-";
            if (!EmptyUtil.isNullOrEmpty(info.getIdCard())) {
                identity = info.getIdCard();
            }
            identity = mContext.getString(R.string.account_info_id_card, identity);
            spanClass = new SpannableString(identity);
            int calssColor = ColorUtils.getColor(R.color.text_color1);
            spanClass.setSpan(new ForegroundColorSpan(calssColor), 5, spanClass.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvContent3.setTextColor(ColorUtils.getColor(R.color.dialog_default_gray));
            holder.tvContent3.setText(spanClass);

            // These views are hidden on every bind, so a recycled row shows none of them.
            holder.tvContent4.setVisibility(View.GONE);
            holder.tvContent5.setVisibility(View.GONE);
            holder.rlBottomContent.setVisibility(View.GONE);

            // An unrecognised mode falls to default and leaves the mark's visibility as the
            // recycled holder last had it.
            switch (mSelectType) {
                case "list":
                    holder.ivSelect.setVisibility(View.GONE);
                    break;
                case "select":
                    holder.ivSelect.setVisibility(View.VISIBLE);
                    break;
                case "dolist":
                    holder.ivSelect.setVisibility(View.GONE);
                    break;
                case "select_none":
                    holder.ivSelect.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

            // The icon follows isSelect in every mode, even while the mark is hidden, so switching
            // to "select" shows the choices already made.
            if (info.isSelect()) {
                holder.ivSelect.setImageResource(R.drawable.ic_option);
            } else {
                holder.ivSelect.setImageResource(R.drawable.ic_option_normal);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

        // A listener set after rows are bound reaches them only when they are next bound.
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(view -> {

                // The order matters: toggle, recount, then call the listener, so the listener
                // reads the new getSelectCount, e.g. with two selected, tapping an unselected row
                // makes the count 3 before onItemClick; notifyDataSetChanged then redraws the
                // icons.
                if ("select".equals(mSelectType)) {
                    info.setSelect(!info.isSelect());

                    checkSelection();

                    mItemClickListener.onItemClick(view, info, position);

                    notifyDataSetChanged();
                } else {
                    mItemClickListener.onItemClick(view, info, position);
                }
            });
        }

        if (mItemDeleteClickListener != null) {
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position captured when this row was last bound.
                    mItemDeleteClickListener.onItemClick(v, info, position);
                }
            });
        }
    }

    public String getSelectType() {
        return mSelectType;
    }

    /**
     * Changing the mode rebinds every row so the selection marks appear or disappear at once.
     */
    public void setSelectType(String selectType) {
        mSelectType = selectType;
        notifyDataSetChanged();
    }

    /**
     * Joins the ids of selected students in list order with commas and drops the trailing comma;
     * e.g. ids a and c selected gives "a,c", and none selected gives an empty string.
     */
    public String getAllSelectIds() {
        StringBuilder ids = new StringBuilder();
        for (StudentInfoModel model : mInfoList) {
            if (model.isSelect()) {
                ids.append(model.getId()).append(",");
            }
        }

        if (!EmptyUtil.isNullOrEmpty(ids.toString())) {
            if (ids.length() > 0) {
                ids.deleteCharAt(ids.length() - 1);
            }
        }

        return ids.toString();
    }

    /**
     * Returns a new list holding the selected model objects themselves in list order; like the
     * other selection helpers it needs a list to have been set, since iterating null throws
     * NullPointerException.
     */
    public List<StudentInfoModel> getAllSelected() {
        List<StudentInfoModel> models = new ArrayList<>();
        for (StudentInfoModel model : mInfoList) {
            if (model.isSelect()) {
                models.add(model);
            }
        }

        return models;
    }

    /**
     * Counts isSelect flags across the whole list and stores the result for getSelectCount; call
     * it after any change to the list or the flags that is not made by a row tap.
     */
    public void checkSelection() {
        int count = 0;
        for (StudentInfoModel model : mInfoList) {
            if (model.isSelect()) {
                count++;
            }
        }

        mSelectCount = count;
    }

    public int getSelectCount() {
        return mSelectCount;
    }

    /**
     * An empty or missing current list is replaced by the given one; otherwise the items are
     * appended into the current list object, which may be a list the caller still holds.
     */
    public void addInfoList(List<StudentInfoModel> infoList) {
        if (EmptyUtil.isNullOrEmpty(mInfoList)) {
            mInfoList = infoList;
        } else {
            mInfoList.addAll(infoList);
        }
        notifyDataSetChanged();
    }

    public void setInfoList(List<StudentInfoModel> infoList) {
        mInfoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * Swaps the backing list without notifying, so rows show the new data only after a later
     * notify or rebind, and the cached selection count is left as it was.
     */
    public void updateSelect(List<StudentInfoModel> infoList, int position) {
        mInfoList = infoList;
    }

    /**
     * Stores the type and rebinds all rows.
     */
    public void setType(String type) {
        mType = type;
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as zero rows.
        if (mInfoList == null) {
            return 0;
        }
        return mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<StudentInfoModel> itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public void setOnItemDeleteClickListener(RecyclerViewHolder.OnItemClickListener<StudentInfoModel> itemClickListener) {
        mItemDeleteClickListener = itemClickListener;
    }

    /**
     * Looks up each view of the student row once per inflated layout so binding avoids repeated
     * findViewById calls.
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

        public ViewHolder(@NonNull View view) {
            super(view);
            clTopContent = view.findViewById(R.id.clTopContent);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvSubtitle = view.findViewById(R.id.tvSubtitle);
            ivDelete = view.findViewById(R.id.ivDelete);
            tvContent1 = view.findViewById(R.id.tvContent1);
            tvContent2 = view.findViewById(R.id.tvContent2);
            tvContent3 = view.findViewById(R.id.tvContent3);
            tvContent4 = view.findViewById(R.id.tvContent4);
            tvContent5 = view.findViewById(R.id.tvContent5);
            tvContent6 = view.findViewById(R.id.tvContent6);
            rlBottomContent = view.findViewById(R.id.rlBottomContent);
            tvLeft = view.findViewById(R.id.tvLeft);
            ivSelect = view.findViewById(R.id.ivSelect);
        }
    }
}
