/*
 * Binds CentralizeExamineListModel records to RecyclerView rows that show a masked student name
 * and number, faculty, class, a color-coded level, a blue status and the creation time. Outside
 * select mode, a "审核" button on each row reports taps to the action listener. Data arrives through
 * setInfoList, addInfoList or updateSelect, each of which stores the list by reference. Selection
 * flags live on the items; mSelectCount caches how many are set, and "select" mode toggles a flag
 * and recounts on each row tap. Selected ids, task ids and items are gathered by rescanning the
 * list on each call.
 */
package com.brivavia.wisdom.ui.activity.student.mental.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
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
import com.brivavia.wisdom.ui.activity.student.mental.model.CentralizeExamineListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CentralizeTodoListAdapter extends RecyclerView.Adapter<CentralizeTodoListAdapter.ViewHolder> {

    private final LayoutInflater mInflater;
    private RecyclerViewHolder.OnItemClickListener<CentralizeExamineListModel> mItemClickListener;
    private RecyclerViewHolder.OnItemClickListener<CentralizeExamineListModel> mItemActionClickListener;
    private Context mContext;
    private String mType = "list";
    /**
     * Read when binding and when a row is tapped. "select" shows the check icon, hides the "审核"
     * button and makes taps toggle the item. "list", "select_none" and "dolist" hide the icon and
     * leave the button visible. setSelectType redraws every row.
     */
    private String mSelectType = "list";
    /**
     * Changes through checkSelection and updateSelect, and setInfoList starts it again at 0.
     * addInfoList leaves it at its old value until the next recount.
     */
    private int mSelectCount = 0;

    /**
     * Keeps the context for formatting resource strings, and builds the inflater used to create
     * rows.
     */
    public CentralizeTodoListAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);

    }

    /*
     * 数据源
     * */
    private List<CentralizeExamineListModel> mInfoList;

    /*
     * 增加item
     * */
    public void addInfoList(List<CentralizeExamineListModel> mInfoList) {
        // If EmptyUtil judges the stored list null or empty, the passed list object itself is
        // adopted, so later appends go into that caller-held list. Otherwise the new elements are
        // appended to the stored list.
        if (EmptyUtil.isNullOrEmpty(this.mInfoList)) {
            this.mInfoList = mInfoList;
        } else {
            this.mInfoList.addAll(mInfoList);
        }
        notifyDataSetChanged();
    }

    /*
     * 设置数据源
     * */
    public void setInfoList(List<CentralizeExamineListModel> mInfoList) {
        // The zero reset ignores flags already set on the incoming items. A new list with two
        // flagged items reports getSelectCount 0 until checkSelection runs, while getAllSelected
        // still returns both.
        this.mInfoList = mInfoList;
        mSelectCount = 0;
        notifyDataSetChanged();
    }

    /*
     * 设置列表类型
     * */
    public void setType(String type) {
        this.mType = type;
        notifyDataSetChanged();
    }

    /**
     * Does not call notifyDataSetChanged, so rows on screen keep their old icons until something
     * else triggers a redraw. The count is taken as given, without checking it against the items'
     * flags.
     */
    public void updateSelect(List<CentralizeExamineListModel> mInfoList, int mSelectCount) {
        this.mInfoList = mInfoList;
        this.mSelectCount = mSelectCount;
    }

    /*
     * 重新获取列表选中数量
     * */
    public void checkSelection() {
        // Counts items with the flag set; for example, flags true, true, false give 2. mInfoList
        // must be non-null for the loop.
        int num = 0;
        for (CentralizeExamineListModel item : mInfoList) {
            if (item.isSelect()) {
                num++;
            }
        }
        mSelectCount = num;
    }

    /**
     * 是否已经全选
     *
     * @return true || false
     */
    public boolean isSelectAll() {
        // Uses the cached tally, not the flags. Four items with a tally of 4 give true. After
        // addInfoList adds one item without a recount, 4 against 5 gives false. An empty list with
        // a tally of 0 gives true.
        return mSelectCount == mInfoList.size();
    }

    public int getSelectCount() {
        return mSelectCount;
    }

    /*
     * 获取列表当前模式
     * */
    public String getType() {
        return mType;
    }

    public String getSelectType() {
        return mSelectType;
    }

    public void setSelectType(String selectType) {
        this.mSelectType = selectType;
        notifyDataSetChanged();
    }

    /*
     * 获取所有已选择条目的id
     * */
    public String getAllSelectIds() {
        // Joins selected ids in list order and removes the final comma. Ids 3 and 7 build "3,7,"
        // and return "3,7". With no selection nothing is deleted and an empty string is returned.
        StringBuilder builder = new StringBuilder();
        for (CentralizeExamineListModel info : mInfoList) {
            if (info.isSelect()) {
                builder.append(info.getId()).append(",");
            }
        }
        if (!EmptyUtil.isNullOrEmpty(builder.toString()) && builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    /*
     * 获取所有已选择条目的TaskId
     * */
    public String getAllSelectTaskIds() {
        // Same joining rule as for ids, using each selected item's task id. Task ids a1 and b2
        // give "a1,b2". A null task id is appended by StringBuilder as the text "null".
        StringBuilder builder = new StringBuilder();
        for (CentralizeExamineListModel info : mInfoList) {
            if (info.isSelect()) {
                builder.append(info.getTaskId()).append(",");
            }
        }
        if (!EmptyUtil.isNullOrEmpty(builder.toString()) && builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    /*
     * 获取所有已选择条目
     * */
    public List<CentralizeExamineListModel> getAllSelected() {
        // Returns a new list of the same item objects whose flag is set, kept in list order.
        List<CentralizeExamineListModel> infoList = new ArrayList<>();
        for (CentralizeExamineListModel info : mInfoList) {
            if (info.isSelect()) {
                infoList.add(info);
            }
        }
        return infoList;
    }

    /**
     * 判断数据是否为空
     *
     * @return true || false
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves every viewType. Passing false for attachToRoot leaves attaching the
        // view to the RecyclerView.
        View view = mInflater.inflate(R.layout.recycler_item_student_form_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Outside the try block, so a bad position throws out of the method instead of being
        // printed.
        final CentralizeExamineListModel item = mInfoList.get(position);
        try {
            // Reapplied on each bind because holders are recycled; the bottom padding is 0.
            holder.clTopContent.setPadding(ConvertUtils.dp2px(10), ConvertUtils.dp2px(10), ConvertUtils.dp2px(10), 0);
            // A null or empty name or number becomes "-", so JUtils masking never receives an
            // empty value.
            String name = EmptyUtil.isNullOrEmpty(item.getRealname()) ? "-" : item.getRealname();
            String number = EmptyUtil.isNullOrEmpty(item.getStudentNumber()) ? "-" : item.getStudentNumber();
            String studentName = JUtils.hideStudentName(name);
            String studentNo = JUtils.hideStudentNo(number);
            holder.tvTitle.setText(studentName + "(" + studentNo + ")");
            holder.tvTitle.setTextColor(ColorUtils.getColor(R.color.black));
            holder.clTopContent.setBackgroundColor(ColorUtils.getColor(R.color.white));
            holder.tvSubtitle.setVisibility(View.VISIBLE);
            holder.ivDelete.setVisibility(View.GONE);
            holder.viewSplitLine.setVisibility(View.GONE);

            // Faculty and class fall back to an empty string rather than "-".
            holder.tvContent1.setText(mContext.getString(R.string.major_edit_major_info, EmptyUtil.isNullOrEmpty(item.getFacultyName()) ? "" : item.getFacultyName()));
            holder.tvContent2.setText(mContext.getString(R.string.major_edit_class_info, EmptyUtil.isNullOrEmpty(item.getClassFullName()) ? "" : item.getClassFullName()));
            holder.tvContent2.setMaxLines(20);

            // A missing level becomes "-". The last two characters of the formatted text are
            // colored: "一般" yellow, "较高" orange, "最高" red, and anything else, including "-", blue.
            String gradeLevel = EmptyUtil.isNullOrEmpty(item.getGradeLevel_dictText()) ? "-" : item.getGradeLevel_dictText();
            SpannableString printText = new SpannableString(mContext.getString(R.string.mental_health_focus_level_item, gradeLevel));
            if ("一般".equals(gradeLevel)) {
                printText.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.item_yellow)),
                        printText.length() - 2, printText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if ("较高".equals(gradeLevel)) {
                printText.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.item_orange)),
                        printText.length() - 2, printText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if ("最高".equals(gradeLevel)) {
                printText.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.item_red)),
                        printText.length() - 2, printText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                printText.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.item_blue)),
                        printText.length() - 2, printText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.tvContent3.setText(printText);

            holder.rlBottomContent.setVisibility(View.VISIBLE);
            // The creation time drops its seconds when reformatted; an empty time gives an empty
            // argument.
            holder.tvLeft.setText(mContext.getString(R.string.mental_health_upload_time_item,
                    EmptyUtil.isNullOrEmpty(item.getCreateTime()) ? "" :
                            TimeUtils.getTime2String(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm")));
            // Made visible on every bind so the button comes back on a recycled row that "select"
            // mode had hidden.
            holder.tvRight.setVisibility(View.VISIBLE);
            // An absent status shows as empty text, drawn blue.
            String statusText = EmptyUtil.isNullOrEmpty(item.getBpmStatus_dictText()) ? "" : item.getBpmStatus_dictText();
            holder.tvSubtitle.setText(statusText);

            holder.tvRight.setText("审核");
            holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.item_blue));
            holder.tvRight.setTextColor(ColorUtils.getColor(R.color.white));
            holder.tvRight.setPadding(ConvertUtils.dp2px(8), ConvertUtils.dp2px(4), ConvertUtils.dp2px(8), ConvertUtils.dp2px(4));
            holder.tvRight.setBackgroundResource(R.drawable.selector_btn2);
            // The callback receives the item and position captured at this bind, and only fires if
            // an action listener is set when tapped.
            holder.tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mItemActionClickListener != null) {
                        mItemActionClickListener.onItemClick(view, item, position);
                    }
                }
            });

            // Values outside these four cases leave ivSelect as the recycled holder had it.
            switch (mSelectType) {
                case "list":
                    holder.ivSelect.setVisibility(View.GONE);
                    break;
                case "select":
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
        // Attached only when an item listener exists at bind time. In "select" mode a tap flips
        // the flag and calls checkSelection before the callback, so the callback reads the updated
        // count, then redraws all rows. Other modes just call back.
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                if ("select".equals(mSelectType)) {
                    item.setSelect(!item.isSelect());
                    checkSelection();
                    mItemClickListener.onItemClick(v, item, position);
                    notifyDataSetChanged();
                } else {
                    mItemClickListener.onItemClick(v, item, position);
                }
            });
        }

        // Outside the try block, so the icon follows the item's flag even if earlier setup failed.
        if (item.isSelect()) {
            holder.ivSelect.setImageResource(R.drawable.ic_option);
        } else {
            holder.ivSelect.setImageResource(R.drawable.ic_option_normal);
        }
    }

    @Override
    public int getItemCount() {
        // Before any list is set, the adapter reports 0 rows.
        if (mInfoList == null) {
            return 0;
        } else {
            return mInfoList.size();
        }
    }

    /**
     * Finds each child view once per inflated row so every bind reuses the references.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout clTopContent;
        TextView tvTitle;
        TextView tvSubtitle;
        ImageView ivDelete;
        TextView tvContent1;
        TextView tvContent2;
        TextView tvContent3;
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
            rlBottomContent = itemView.findViewById(R.id.rlBottomContent);
            viewSplitLine = itemView.findViewById(R.id.viewSplitLine);
            tvLeft = itemView.findViewById(R.id.tvLeft);
            tvRight = itemView.findViewById(R.id.tvRight);
            ivEnter = itemView.findViewById(R.id.ivEnter);
            llAction = itemView.findViewById(R.id.llAction);
            ivSelect = itemView.findViewById(R.id.ivSelect);
        }
    }

    /**
     * Rows bound while no listener was set get no click handler until they bind again. Rows
     * already bound call the listener held when tapped.
     */
    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<CentralizeExamineListModel> listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Read only on a button tap, so replacing it affects rows already bound.
     */
    public void setOnItemActionClickListener(RecyclerViewHolder.OnItemClickListener<CentralizeExamineListModel> listener) {
        this.mItemActionClickListener = listener;
    }
}
