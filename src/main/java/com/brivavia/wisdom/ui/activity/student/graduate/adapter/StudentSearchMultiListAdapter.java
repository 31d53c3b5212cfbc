/*
 * Shows a list of student names in a RecyclerView and, when the type is "select", lets the user
 * tick rows. Selection lives on each model's isSelect flag. mSelectCount is a cached count that
 * setSelectAll, setSelectNone, setInfoList and checkSelection keep in step, and that
 * getSelectCount and isSelectAll read. A click in select mode flips the flag, recounts, calls the
 * item listener and then redraws every row. getAllSelectIds and getAllSelected read the flags
 * directly instead of the cached count.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.graduate.model.StudentInfoListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class StudentSearchMultiListAdapter extends RecyclerView.Adapter<StudentSearchMultiListAdapter.ViewHolder> {

    /**
     * Starts as an empty list owned by the adapter. setInfoList replaces it with the caller's own
     * list object, so later clears and appends act on that object.
     */
    private List<StudentInfoListModel> mInfoList = new ArrayList<>();

    private final LayoutInflater mInflater;

    /**
     * 列表显示类型
     * <p>
     * list显示 不带选择
     * select显示 带选择
     * dolist显示 不带选择
     * select_none显示 不带选择
     */
    private String mType = "list";
    /**
     * 选择个数
     */
    private int mSelectCount = 0;
    /**
     * item点击事件
     */
    protected RecyclerViewHolder.OnItemClickListener<StudentInfoListModel> mItemClickListener;
    private Context mContext;
    private RecyclerViewHolder.OnItemClickListener<StudentInfoListModel> mItemCancelClickListener;
    private RecyclerViewHolder.OnItemClickListener<StudentInfoListModel> mItemAgreeClickListener;

    public StudentSearchMultiListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.recycler_item_dialog_search_select_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final StudentInfoListModel info = mInfoList.get(position);
        try {
            holder.tvTitle.setText((EmptyUtil.isNullOrEmpty(info.getName())) ? "" : info.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only these four type values set the tick icon's visibility; any other value leaves
        // whatever visibility the recycled view had.
        switch (mType) {
            case "select":
                holder.ivSelect.setVisibility(View.VISIBLE);
                break;
            case "dolist":
                holder.ivSelect.setVisibility(View.GONE);
                break;
            case "select_none":
            case "list":
                holder.ivSelect.setVisibility(View.GONE);
                break;
        }
        // The click listener is attached only when an item listener is registered. In select mode
        // the flag is flipped and the count refreshed before the listener runs, so the listener
        // sees the new state. notifyDataSetChanged then redraws all rows so the tick icons match.
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(view -> {
                if ("select".equals(mType)) {
                    info.setSelect(!info.isSelect());
                    checkSelection();
                    mItemClickListener.onItemClick(view, info, position);
                    notifyDataSetChanged();
                } else {
                    mItemClickListener.onItemClick(view, info, position);
                }
            });
        }
        // The icon follows isSelect in every type, even while the view is hidden, so switching to
        // "select" later shows the right state.
        if (info.isSelect()) {
            holder.ivSelect.setImageResource(R.drawable.ic_option);
        } else {
            holder.ivSelect.setImageResource(R.drawable.ic_option_normal);
        }
    }


    /**
     * 追加数据
     */
    public void addInfoList(List<StudentInfoListModel> dataList) {
        //添加后刷新数据，保持和数据源一致
        if (EmptyUtil.isNullOrEmpty(mInfoList)) {
            // When the current list is empty the new data is copied into it; otherwise it is
            // appended. The dataList object itself is not kept, but its items go into whatever
            // list mInfoList holds, which may be a list passed earlier to setInfoList.
            mInfoList.clear();
            mInfoList.addAll(dataList);
        } else {
            mInfoList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    public void setInfoList(List<StudentInfoListModel> dataList) {
        // Clearing empties the previous list object itself, which matters if it was a list the
        // caller passed in earlier.
        if (!EmptyUtil.isNullOrEmpty(mInfoList)) {
            mInfoList.clear();
        }
        mInfoList = dataList;
        // The count is reset to zero without looking at the new items' flags; call checkSelection
        // if incoming items may already be selected.
        mSelectCount = 0;
        notifyDataSetChanged();
    }

    /**
     * 设置类型
     */
    public void setType(String type) {
        mType = type;
        notifyDataSetChanged();
    }

    /**
     * 全选
     */
    public void setSelectAll() {
        if (EmptyUtil.isNullOrEmpty(mInfoList)) {
            return;
        }
        for (StudentInfoListModel info : mInfoList) {
            info.setSelect(true);
        }
        // Every item is now flagged, so the count is simply the list size.
        mSelectCount = mInfoList.size();
        notifyDataSetChanged();
    }

    /**
     * 全不选
     */
    public void setSelectNone() {
        if (EmptyUtil.isNullOrEmpty(mInfoList)) {
            return;
        }
        for (StudentInfoListModel info : mInfoList) {
            info.setSelect(false);
        }
        mSelectCount = 0;
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    /**
     * 检查选择个数
     */
    public void checkSelection() {
        // Recounts from the flags; for example, three items flagged true, false, true give a count
        // of 2.
        int i = 0;
        for (StudentInfoListModel info : mInfoList) {
            if (info.isSelect())
                i++;
        }
        mSelectCount = i;
    }

    /**
     * 获取选择个数
     */
    public int getSelectCount() {
        return mSelectCount;
    }

    public String getType() {
        return mType;
    }

    /**
     * 判断是否全选
     */
    public boolean isSelectAll() {
        // Compares the cached count with the list size, so an empty list with a count of 0 reports
        // true.
        return mSelectCount == mInfoList.size();
    }

    /**
     * 获取所有已选择
     *
     * @return 逗号相隔 id,id...
     */
    public String getAllSelectIds() {
        // Each selected id is followed by a comma, and the last comma is removed; ids 3 and 7
        // selected build "3,7," and return "3,7". With nothing selected the result is the empty
        // string.
        StringBuilder ids = new StringBuilder();
        for (StudentInfoListModel info : mInfoList) {
            if (info.isSelect()) {
                ids.append(info.getId()).append(",");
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
     * 获取所有已选择
     */
    public List<StudentInfoListModel> getAllSelected() {
        // Returns a new list holding the same model objects in list order, so changing their flags
        // changes the adapter's data.
        List<StudentInfoListModel> models = new ArrayList<>();
        for (StudentInfoListModel info : mInfoList) {
            if (info.isSelect()) {
                models.add(info);
            }
        }
        return models;
    }

    @Override
    public int getItemCount() {
        // Returns 0 while the list reference is null.
        return mInfoList == null ? 0 : mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<StudentInfoListModel> itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public void setOnItemCancelClickListener(RecyclerViewHolder.OnItemClickListener<StudentInfoListModel> itemCancelClickListener) {
        mItemCancelClickListener = itemCancelClickListener;
    }

    public void setOnItemAgreeClickListener(RecyclerViewHolder.OnItemClickListener<StudentInfoListModel> itemAgreeClickListener) {
        mItemAgreeClickListener = itemAgreeClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tvTime;
        ImageView ivSelect;

        /**
         * Looks up the row's views once, when the holder is created, from the inflated
         * recycler_item_dialog_search_select_list layout.
         */
        public ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvTime = view.findViewById(R.id.tvTime);
            ivSelect = view.findViewById(R.id.ivSelect);
        }
    }
}
