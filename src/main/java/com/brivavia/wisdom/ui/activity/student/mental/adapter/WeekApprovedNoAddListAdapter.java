/*
 * Binds WeekApprovedModel records to RecyclerView rows that show the week as the title, then the
 * faculty, class, status text in green and an upload time; the third content line and the 审核
 * action button are always hidden. mSelectType selects plain listing or a select mode in which a
 * row tap toggles the model's select flag, recounts mSelectCount, calls the row listener and
 * redraws all rows. Data comes in through setInfoList, addInfoList or updateSelect. The selection
 * is read back by scanning the list (getAllSelectIds, getAllSelected) or from the cached count
 * (getSelectCount, isSelectAll).
 */
package com.brivavia.wisdom.ui.activity.student.mental.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.blankj.utilcode.util.ConvertUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.mental.model.WeekApprovedModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TimeUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 最新不添加 心理健康 周表审核列表
 * </pre>
 */
public class WeekApprovedNoAddListAdapter extends RecyclerView.Adapter<WeekApprovedNoAddListAdapter.ViewHolder> {
    private final LayoutInflater mInflater;
    /**
     * Held by reference and null until data arrives; getItemCount reports zero rows for null.
     */
    private List<WeekApprovedModel> mInfoList;
    private RecyclerViewHolder.OnItemClickListener<WeekApprovedModel> mItemClickListener;
    private RecyclerViewHolder.OnItemClickListener<WeekApprovedModel> mItemActionClickListener;
    private Context mContext;
    private String mType = "list";
    /**
     * list               不是编辑模式，显示item
     * select             是编辑模式
     * select_none        是编辑模式，且隐藏复选框
     * dolist             待办
     */
    private String mSelectType = "list";
    /**
     * Cached count of selected models. checkSelection and updateSelect refresh it.
     */
    private int mSelectCount = 0;

    /**
     * Keeps the context for string formatting and creates the inflater from it once.
     */
    public WeekApprovedNoAddListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mView = mInflater.inflate(R.layout.recycler_item_student_form_list, parent, false);
        return new ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Needs mInfoList to be non-null; the position is always below getItemCount.
        WeekApprovedModel info = mInfoList.get(position);
        // Any exception during row setup is printed and ends the setup early; the click wiring and
        // the selection icon after the try still run.
        try {
            holder.clTopContent.setPadding(ConvertUtils.dp2px(10f), ConvertUtils.dp2px(10f), ConvertUtils.dp2px(10f), 0);
            // A missing week shows as an empty title.
            holder.tvTitle.setText(EmptyUtil.isNullOrEmpty(info.getWeekId_dictText()) ? "" : info.getWeekId_dictText());
            holder.tvTitle.setTextColor(ColorUtils.getColor(R.color.black));
            holder.clTopContent.setBackgroundColor(ColorUtils.getColor(R.color.white));
            holder.tvSubtitle.setVisibility(View.VISIBLE);
            holder.ivDelete.setVisibility(View.GONE);
            holder.viewSplitLine.setVisibility(View.GONE);
            holder.tvContent1.setText(mContext.getString(R.string.major_edit_major_info, EmptyUtil.isNullOrEmpty(info.getFacultyId_dictText()) ? "" : info.getFacultyId_dictText()));
            holder.tvContent2.setText(mContext.getString(R.string.major_edit_class_info, EmptyUtil.isNullOrEmpty(info.getClassesId_dictText()) ? "" : info.getClassesId_dictText()));
            // Allows the class text to wrap up to 20 lines; tvContent3 is hidden because this
            // layout uses only two content lines.
            holder.tvContent2.setMaxLines(20);
            holder.tvContent3.setVisibility(View.GONE);
            holder.rlBottomContent.setVisibility(View.VISIBLE);
            // The time is parsed as yyyy-MM-dd HH:mm:ss and shown without seconds; an empty
            // createTime leaves the time blank.
            holder.tvLeft.setText(mContext.getString(R.string.mental_health_upload_time_item, EmptyUtil.isNullOrEmpty(info.getCreateTime()) ? "" : TimeUtils.getTime2String(info.getCreateTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm")));

            // The button is hidden for every row, yet its label, style and click listener are
            // still set below.
            holder.tvRight.setVisibility(View.GONE);
            holder.tvSubtitle.setText(EmptyUtil.isNullOrEmpty(info.getBpmStatus_dictText()) ? "" : info.getBpmStatus_dictText());
            holder.tvRight.setText("审核");
            holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.item_green));
            holder.tvRight.setTextColor(ColorUtils.getColor(R.color.white));
            holder.tvRight.setPadding(ConvertUtils.dp2px(8f), ConvertUtils.dp2px(4f), ConvertUtils.dp2px(8f), ConvertUtils.dp2px(4f));
            holder.tvRight.setBackgroundResource(R.drawable.selector_btn2);
            // Captures info and position at bind time and forwards them to the action listener, if
            // one is set.
            holder.tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mItemActionClickListener != null) {
                        mItemActionClickListener.onItemClick(view, info, position);
                    }
                }
            });
            // "select" shows the checkbox; "list", "select_none" and "dolist" hide it.
            switch (mSelectType) {
                case "list":
                    holder.ivSelect.setVisibility(View.GONE);
                    break;
                case "select":
                    holder.tvRight.setVisibility(View.GONE);
                    holder.ivSelect.setVisibility(View.VISIBLE);
                    break;
                case "select_none":
                    //编辑模式时，隐藏复选框
                    holder.ivSelect.setVisibility(View.GONE);
                    break;
                case "dolist":
                    //待办
                    holder.ivSelect.setVisibility(View.GONE);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Wired only if a listener exists at bind time. In select mode the recount runs before the
        // listener, so getSelectCount already reflects the toggle. For example, 2 of 5 selected
        // and tapping a selected row gives 1. The full refresh then redraws every icon.
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener((view) -> {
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

        // Set after the try, so the icon tracks the select flag even when the row setup failed.
        if (info.isSelect()) {
            holder.ivSelect.setImageResource(R.drawable.ic_option);
        } else {
            holder.ivSelect.setImageResource(R.drawable.ic_option_normal);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void addInfoList(List<WeekApprovedModel> infoList) {
        // An empty or null current list is replaced by the passed reference; otherwise the new
        // items are appended into the current list in place.
        if (EmptyUtil.isNullOrEmpty(mInfoList)) {
            mInfoList = infoList;
        } else {
            mInfoList.addAll(infoList);
        }
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setInfoList(List<WeekApprovedModel> mAllowance) {
        // mSelectCount keeps its previous value until checkSelection or updateSelect runs.
        mInfoList = mAllowance;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setType(String type){
        // Stores the tag for getType and redraws all rows.
        mType=type;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelectType(String selectType) {
        mSelectType = selectType;
        notifyDataSetChanged();
    }

    /**
     * Swaps the list, stores the given selected count and refreshes all rows.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void updateSelect(List<WeekApprovedModel> list, int selectCount) {
        // The count is taken as given, so it can disagree with the models' flags; isSelectAll and
        // getSelectCount use it as stored.
        mInfoList = list;
        mSelectCount = selectCount;
        notifyDataSetChanged();
    }

    /**
     * Counts the models whose select flag is on, for example 2 in a list of 6 with two flagged,
     * and caches the result. Needs a non-null list.
     */
    public void checkSelection() {
        int selectCount = 0;
        for (WeekApprovedModel model : mInfoList) {
            if (model.isSelect()) {
                selectCount++;
            }
        }
        mSelectCount = selectCount;
    }

    public int getSelectCount() {
        return mSelectCount;
    }

    public String getType() {
        return mType;
    }

    public String getSelectType() {
        return mSelectType;
    }

    /**
     * True when the cached count equals the list size, including 0 against an empty list. Needs a
     * non-null list.
     */
    public boolean isSelectAll() {
        return mSelectCount == mInfoList.size();
    }

    /**
     * Joins the selected ids with commas in list order, dropping the trailing comma; ids 3 and 8
     * give "3,8", and no selection gives "".
     */
    public String getAllSelectIds() {
        StringBuilder sb = new StringBuilder();
        for (WeekApprovedModel model : mInfoList) {
            if (model.isSelect()) {
                sb.append(model.getId()).append(",");
            }
        }
        if (!EmptyUtil.isNullOrEmpty(sb.toString()) && sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * Returns a new list on each call that holds the adapter's own model objects.
     */
    public List<WeekApprovedModel> getAllSelected() {
        List<WeekApprovedModel> selected = new ArrayList<>();
        for (WeekApprovedModel model : mInfoList) {
            if (model.isSelect()) {
                selected.add(model);
            }
        }
        return selected;
    }

    /**
     * True for a null or empty list.
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }


    @Override
    public int getItemCount() {
        // Reports zero rows while no list is set.
        return mInfoList == null ? 0 : mInfoList.size();
    }

    /**
     * Rows bound before this is set keep no row click until they are bound again.
     */
    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<WeekApprovedModel> itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * Read when the button is tapped, so it can be set at any time.
     */
    public void setOnItemActionClickListener(RecyclerViewHolder.OnItemClickListener<WeekApprovedModel> itemClickListener) {
        mItemActionClickListener = itemClickListener;
    }

    /**
     * Resolves each child view once per inflated row, for reuse on every bind.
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
}
