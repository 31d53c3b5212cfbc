/*
 * Shows weekly entries as rows in a RecyclerView, with paging and multi-select. Pages of entries
 * are kept in pageInfoMap by page number and flattened into one list. That list goes to
 * ListAdapter, which diffs it with ListItemCallback before onBindViewHolder fills each row.
 * Selection lives on the model objects through setSelect; checkSelection recounts it into
 * mSelectCount, and the getters for ids, task ids and selected items read the flags back.
 * mSelectType decides whether a row shows its action button or a select mark, and whether a row
 * click toggles selection.
 */
package com.brivavia.wisdom.ui.activity.student.mental.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.mental.model.WeekApprovedModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TimeUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class WeekTodoPageListAdapter extends ListAdapter<WeekApprovedModel, WeekTodoPageListAdapter.ViewHolder> {
    private Context mContext;
    private final LayoutInflater mInflater;
    private RecyclerViewHolder.OnItemClickListener<WeekApprovedModel> mItemClickListener;
    private RecyclerViewHolder.OnItemClickListener<WeekApprovedModel> mItemActionClickListener;
    /**
     * One entry per page number. Putting the same page number again replaces that page instead of
     * adding duplicates. Pages are flattened in the HashMap's iteration order, not in the order
     * they were added.
     */
    private HashMap<Integer, List<WeekApprovedModel>> pageInfoMap = new HashMap<>();
    private String mType = "list";
    /**
     * Binding handles "dolist", "select", "list" and "select_none"; both type fields start as
     * "list".
     */
    private String mSelectType = "list";
    /**
     * Cached count that only checkSelection updates, so it is current only after a call to
     * checkSelection, as setSelectAll and the select-mode click make.
     */
    private int mSelectCount = 0;


    public WeekTodoPageListAdapter(Context context) {
        super(new ListItemCallback());
        mContext = context;
        // One inflater built from the context is reused for every row.
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView attaches the row itself, so attachToRoot is false, while the parent still
        // supplies the layout params.
        View itemView = mInflater.inflate(R.layout.recycler_item_student_form_list, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final WeekApprovedModel info = getItem(position);

        try {
            holder.clTopContent.setPadding(ConvertUtils.dp2px(10), ConvertUtils.dp2px(10),
                    ConvertUtils.dp2px(10), 0);
            holder.tvTitle.setText(EmptyUtil.isNullOrEmpty(info.getWeekId_dictText()) ? "" :
                    info.getWeekId_dictText());
            holder.tvTitle.setTextColor(ColorUtils.getColor(R.color.black));
            holder.clTopContent.setBackgroundColor(ColorUtils.getColor(R.color.white));
            holder.tvSubtitle.setVisibility(View.VISIBLE);
            holder.ivDelete.setVisibility(View.GONE);
            holder.viewSplitLine.setVisibility(View.GONE);

            // Blank dictionary text becomes "" before it is passed as the format argument, so the
            // row shows the label with an empty value.
            holder.tvContent1.setText(mContext.getString(R.string.major_edit_major_info, EmptyUtil.isNullOrEmpty(info.getFacultyId_dictText()) ? "" :
                    info.getFacultyId_dictText()));
            holder.tvContent2.setText(mContext.getString(R.string.major_edit_class_info, EmptyUtil.isNullOrEmpty(info.getClassesId_dictText()) ? "" :
                    info.getClassesId_dictText()));
            holder.tvContent2.setMaxLines(20);
            holder.tvContent3.setVisibility(View.GONE);
            holder.rlBottomContent.setVisibility(View.VISIBLE);

            // The create time drops its seconds: a value ending 08:30:15 shows as 08:30.
            holder.tvLeft.setText(mContext.getString(R.string.mental_health_upload_time_item, EmptyUtil.isNullOrEmpty(info.getCreateTime()) ? "" :
                    TimeUtils.getTime2String(info.getCreateTime(), "yyyy-MM-dd HH:mm:ss",
                            "yyyy-MM-dd HH:mm")));

            holder.tvSubtitle.setText(EmptyUtil.isNullOrEmpty(info.getBpmStatus_dictText()) ? "" : info.getBpmStatus_dictText());
            // Holders are recycled, so every property is set again on each bind. A holder last
            // bound in "select" mode had tvRight hidden, and this line brings it back.
            holder.tvRight.setVisibility(View.VISIBLE);
            holder.tvRight.setText("审核");
            holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.item_blue));

            holder.tvRight.setTextColor(ColorUtils.getColor(R.color.white));
            holder.tvRight.setPadding(ConvertUtils.dp2px(8), ConvertUtils.dp2px(4),
                    ConvertUtils.dp2px(8), ConvertUtils.dp2px(4));
            holder.tvRight.setBackgroundResource(R.drawable.selector_btn2);
            // The action listener is looked up at click time, so setOnItemActionClickListener can
            // be called after rows are bound. The position passed is the one at bind time.
            holder.tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mItemActionClickListener != null) {
                        mItemActionClickListener.onItemClick(view, info, position);
                    }
                }
            });
            // A mode other than the four listed leaves ivSelect with the visibility it had from
            // its previous bind.
            switch (mSelectType) {
                case "dolist":
                    holder.ivSelect.setVisibility(View.GONE);
                    break;
                case "select":
                    holder.tvRight.setVisibility(View.GONE);
                    holder.ivSelect.setVisibility(View.VISIBLE);
                    break;
                case "list":
                    holder.ivSelect.setVisibility(View.GONE);
                    break;
                case "select_none":
                    holder.ivSelect.setVisibility(View.GONE);
                    break;
            }

        } catch (Exception e) {
            // A failure in the view setup is printed and binding goes on, so the click wiring and
            // the selection icon below still run.
            e.printStackTrace();
        }

        //设置item的点击回掉
        if (mItemClickListener != null) {
            // The item listener is checked at bind time, so it must be set before rows are bound,
            // or those rows get no click handler.
            holder.itemView.setOnClickListener(view -> {
                if ("select".equals(mSelectType)) {

                    // The flag is flipped on the shared model object. The recount runs before the
                    // callback so that getSelectCount inside it already sees the new count.
                    // Because the change is made in place, the diff would see no change, so the
                    // whole list is redrawn.
                    info.setSelect(!info.isSelect());
                    checkSelection();
                    mItemClickListener.onItemClick(view, info, position);
                    notifyDataSetChanged();
                } else {
                    mItemClickListener.onItemClick(view, info, position);
                }
            });
        }

        // The icon is chosen on every bind whatever the mode; ivSelect's visibility alone decides
        // whether it is seen.
        if (info.isSelect()) {
            holder.ivSelect.setImageResource(R.drawable.ic_option);
        } else {
            holder.ivSelect.setImageResource(R.drawable.ic_option_normal);
        }
    }

    /**
     * Reloading a page replaces only that page. Start with map {1:[a,b], 2:[c]}; addInfoList([d],
     * 2) then submits [a,b,d].
     */
    public void addInfoList(List<WeekApprovedModel> InfoList, int pageNum) {
        List<WeekApprovedModel> items = new ArrayList<>();
        //将新的数据插入
        pageInfoMap.put(pageNum, InfoList);
        for (Map.Entry<Integer, List<WeekApprovedModel>> item : pageInfoMap.entrySet()) {
            items.addAll(item.getValue());
        }
        submitList(items);
    }

    /**
     * Drops all pages and stores the new list as page 1, so later addInfoList calls for page 2
     * onward append to it. The recount covers the new data before it is shown.
     */
    public void setInfoList(List<WeekApprovedModel> InfoList) {
        pageInfoMap.clear();
        pageInfoMap.put(1, InfoList);
        checkSelection();

        submitList(new ArrayList<>());
        notifyDataSetChanged();
        submitList(InfoList);
    }

    public void setType(String type) {
        this.mType = type;
        // The whole list is redrawn after the type is stored.
        notifyDataSetChanged();
    }


    private List<WeekApprovedModel> getCurrentItemList() {
        // Each call builds a new list, so callers cannot change the pages through it, but the
        // items in it are the same objects held in the map.
        List<WeekApprovedModel> items = new ArrayList<>();
        for (Map.Entry<Integer, List<WeekApprovedModel>> item : pageInfoMap.entrySet()) {
            items.addAll(item.getValue());
        }
        return items;
    }

    /**
     * 检查选择项设置选择数
     */
    public void checkSelection() {
        // Counts selected items across every page, walking the whole flattened list each time.
        int selectCount = 0;
        for (WeekApprovedModel item : getCurrentItemList()) {
            if (item.isSelect()) {
                selectCount++;
            }
        }
        mSelectCount = selectCount;
    }

    public void setSelectAll() {
        List<WeekApprovedModel> items = new ArrayList<>();

        for (Map.Entry<Integer, List<WeekApprovedModel>> item : pageInfoMap.entrySet()) {
            for (WeekApprovedModel info : item.getValue()) {
                // Every item on every page is marked, including pages not yet shown.
                info.setSelect(true);
            }
        }

        // Recount first so the count matches the new flags. A redraw follows the submit because
        // the flags were changed in place and the diff finds nothing different.
        checkSelection();
        submitList(getCurrentItemList());
        notifyDataSetChanged();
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

    public boolean isSelectAll() {
        // With no items loaded, 0 equals 0, so this returns true.
        return mSelectCount == getCurrentItemList().size();
    }

    public void setSelectType(String selectType) {
        this.mSelectType = selectType;
        // Every row is rebound so each one switches between the action button and the select mark.
        notifyDataSetChanged();
    }


    /**
     * 获取选择项id
     */
    public String getAllSelectIds() {
        // Joins selected ids with commas. Selected ids 3 and 7 first build "3,7,", and the
        // trailing comma is then removed to give "3,7"; with no selection the result is "".
        StringBuilder ids = new StringBuilder();
        for (WeekApprovedModel item : getCurrentItemList()) {
            if (item.isSelect()) {
                ids.append(item.getId()).append(",");
            }
        }

        if (!EmptyUtil.isNullOrEmpty(ids.toString()) && ids.length() > 0) {
            ids.deleteCharAt(ids.length() - 1);
        }

        return ids.toString();
    }

    public List<WeekApprovedModel> getAllSelected() {
        // Returns the selected items in flattened page order, as the same objects the adapter
        // holds.
        List<WeekApprovedModel> selectedItems = new ArrayList<>();
        for (WeekApprovedModel item : getCurrentItemList()) {
            if (item.isSelect()) {
                selectedItems.add(item);
            }
        }
        return selectedItems;
    }

    /**
     * 获取选择项任务id
     */
    public String getAllSelectTaskIds() {
        // Works like getAllSelectIds but joins task ids: task ids 5 and 9 give "5,9".
        StringBuilder ids = new StringBuilder();
        for (WeekApprovedModel item : getCurrentItemList()) {
            if (item.isSelect()) {
                ids.append(item.getTaskId()).append(",");
            }
        }

        if (!EmptyUtil.isNullOrEmpty(ids.toString()) && ids.length() > 0) {
            ids.deleteCharAt(ids.length() - 1);
        }

        return ids.toString();
    }


    /**
     * 判断数据是否为空<br>
     * 说明:判断每一页的集合是否为空
     *
     * @return true 为空
     */
    public boolean isDataSourceEmpty() {
        // True only when every page is empty or no page has been stored yet.
        return getCurrentItemList().size() > 0 ? false : true;
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<WeekApprovedModel> listener) {
        mItemClickListener = listener;
    }

    public void setOnItemActionClickListener(RecyclerViewHolder.OnItemClickListener<WeekApprovedModel> listener) {
        mItemActionClickListener = listener;
    }

    private static class ListItemCallback extends DiffUtil.ItemCallback<WeekApprovedModel> {
        @Override
        public boolean areItemsTheSame(WeekApprovedModel oldItem, WeekApprovedModel newItem) {
            try {
                // Identity covers the id, the display fields and the selection flag. A null field
                // throws, and the exception is caught below; false is then returned, so the pair
                // is treated as different items.
                return oldItem.getId().equals(newItem.getId()) &&
                        oldItem.getWeekId_dictText().equals(newItem.getWeekId_dictText()) &&
                        oldItem.getFacultyId_dictText().equals(newItem.getFacultyId_dictText()) &&
                        oldItem.getCreateTime().equals(newItem.getCreateTime()) &&
                        oldItem.getBpmStatus_dictText().equals(newItem.getBpmStatus_dictText()) &&
                        oldItem.isSelect() == newItem.isSelect();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        public boolean areContentsTheSame(WeekApprovedModel oldItem, WeekApprovedModel newItem) {
            // The id and class text are compared. Rows judged the same item keep their bound content.
            return oldItem.getId().equals(newItem.getId()) &&
                    Objects.equals(oldItem.getClassesId_dictText(), newItem.getClassesId_dictText());
        }
    }

    /**
     * Looks up every child view once per inflated row, so binding does no further lookups.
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
