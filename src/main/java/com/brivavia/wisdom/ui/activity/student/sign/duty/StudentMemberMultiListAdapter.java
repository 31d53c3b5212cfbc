/*
 * Displays student member records in a RecyclerView, each row showing name, student number,
 * department, class and attendance group label. A mode string set through setType decides whether
 * rows show the action buttons, a selection icon, or neither. In "select" mode, tapping a row
 * toggles that record's isSelect flag, recounts the selections, calls the click listener and
 * redraws. Selection state lives on the model objects themselves, while mSelectCount caches a
 * count that setInfoList, setSelectAll, setSelectNone and checkSelection write. Callers read the
 * outcome through getSelectCount, isSelectAll, getAllSelectIds and getAllSelected, and register
 * separate listeners for row click, agree and cancel.
 */
package com.brivavia.wisdom.ui.activity.student.sign.duty;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生成员列表适配
 */
public class StudentMemberMultiListAdapter extends RecyclerView.Adapter<StudentMemberMultiListAdapter.ViewHolder> {
    /**
     * Backing list for the rows. setInfoList stores the caller's list object itself, so selection
     * toggles and later addInfoList calls act on that same list.
     */
    private List<StudentMemberModel> mInfoList = new ArrayList<>();
    private Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Mode matched in onBindViewHolder against "dolist", "select", "list" and "select_none". It
     * defaults to "list", which hides both the action bar and the selection icon.
     */
    private String mType = "list";
    /**
     * Cached selection count. Only setInfoList, setSelectAll, setSelectNone and checkSelection
     * write it; addInfoList leaves it unchanged.
     */
    private int mSelectCount = 0;    //已选择数量

    /**
     * 单击
     */
    protected RecyclerViewHolder.OnItemClickListener<StudentMemberModel> mItemClickListener;
    private RecyclerViewHolder.OnItemClickListener<StudentMemberModel> mItemCancelClickListener;
    private RecyclerViewHolder.OnItemClickListener<StudentMemberModel> mItemAgreeClickListener;


    public StudentMemberMultiListAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * 创建ViewHolder
     */
    @SuppressLint("InflateParams")
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the RecyclerView's layout params,
        // while leaving the RecyclerView to attach the view itself.
        View v = mInflater.inflate(R.layout.recycler_item_vehicle_list, parent, false);
        return new ViewHolder(v);
    }

    /**
     * 绑定视图
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        StudentMemberModel data = mInfoList.get(position);
        // Any exception while filling the text is printed and binding continues, so visibility,
        // icon and listeners are still set. Null or empty fields are formatted as empty strings
        // into the resource templates.
        try {
            holder.tvTitle.setText(EmptyUtil.isNullOrEmpty(data.getXm()) ? "" : data.getXm());
            holder.tvContent1.setText(mContext.getString(R.string.register_item_student_no, EmptyUtil.isNullOrEmpty(data.getXh()) ? "" : data.getXh()));
            holder.tvContent2.setText(mContext.getString(R.string.register_item_department, EmptyUtil.isNullOrEmpty(data.getXymc()) ? "" : data.getXymc()));
            holder.tvContent3.setText(mContext.getString(R.string.register_item_class, !EmptyUtil.isNullOrEmpty(data.getBjmc()) ? data.getBjmc() : ""));
            // A row with no group name gets a fixed fallback label instead of a blank.
            holder.tvLeft.setText(EmptyUtil.isNullOrEmpty(data.getGroup_name()) ? "无考勤组" : data.getGroup_name());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 按类型显示操作按钮或选择框
        switch (mType) {
            // "dolist" is the only mode that shows the agree/cancel bar, and "select" is the only
            // one that shows the selection icon.
            case "dolist":
                holder.llAction.setVisibility(View.VISIBLE);
                holder.ivSelect.setVisibility(View.GONE);
                break;
            case "select":
                holder.llAction.setVisibility(View.GONE);
                holder.ivSelect.setVisibility(View.VISIBLE);
                break;
            case "list":
                holder.llAction.setVisibility(View.GONE);
                holder.ivSelect.setVisibility(View.GONE);
                break;
            case "select_none":
                holder.llAction.setVisibility(View.GONE);
                holder.ivSelect.setVisibility(View.GONE);
                break;
        }

        // 单击
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                if ("select".equals(mType)) {
                    // The flag is toggled and the count recalculated before the listener runs, so
                    // the listener already sees the updated getSelectCount. The full refresh then
                    // redraws the icon.
                    data.setSelect(!data.isSelect());
                    checkSelection();
                    mItemClickListener.onItemClick(v, data, position);
                    notifyDataSetChanged();
                } else {
                    mItemClickListener.onItemClick(v, data, position);
                }
            });
        }

        // The icon is set on every bind because recycled views still carry the previous row's
        // image.
        if (data.isSelect()) {
            holder.ivSelect.setImageResource(R.drawable.ic_option);
        } else {
            holder.ivSelect.setImageResource(R.drawable.ic_option_normal);
        }

        //同意
        holder.btnAgree.setOnClickListener(v -> {
            if (mItemAgreeClickListener != null) {
                mItemAgreeClickListener.onItemClick(v, data, position);
            }
        });

        // 不同意
        holder.btnCancel.setOnClickListener(v -> {
            if (mItemCancelClickListener != null) {
                mItemCancelClickListener.onItemClick(v, data, position);
            }
        });
    }

    /**
     * 添加数据
     */
    public void addInfoList(List<StudentMemberModel> list) {
        // With an empty current list the incoming items replace it; otherwise they are appended.
        // For example, 10 existing rows plus 5 new ones give 15.
        if (EmptyUtil.isNullOrEmpty(mInfoList)) {
            mInfoList.clear();
            mInfoList.addAll(list);
        } else {
            mInfoList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * 设置数据
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setInfoList(List<StudentMemberModel> list) {
        // clear() empties the previously held list object before the reference is swapped. The
        // count resets to 0 whatever isSelect flags the new items carry.
        mInfoList.clear();
        mInfoList = list;
        mSelectCount = 0;
        notifyDataSetChanged();
    }

    /**
     * 设置类型
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setType(String type) {
        mType = type;
        notifyDataSetChanged();
    }

    /**
     * 设置全选
     */
    public void setSelectAll() {
        if (EmptyUtil.isNullOrEmpty(mInfoList)) {
            return;
        }
        for (StudentMemberModel item : mInfoList) {
            item.setSelect(true);
        }
        // Every item is now flagged, so the count equals the list size without needing a loop.
        mSelectCount = mInfoList.size();
        notifyDataSetChanged();
    }


    /**
     * 设置全不选
     */
    public void setSelectNone() {
        if (EmptyUtil.isNullOrEmpty(mInfoList)) {
            return;
        }
        for (StudentMemberModel item : mInfoList) {
            item.setSelect(false);
        }
        mSelectCount = 0;
        notifyDataSetChanged();
    }

    /**
     * 数据源为空
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }


    /**
     * 检查选中的数量
     */
    public void checkSelection() {
        // A full recount over all items, used after a toggle so the cached count matches the
        // flags.
        int count = 0;
        for (StudentMemberModel item : mInfoList) {
            if (item.isSelect()) {
                count++;
            }
        }
        mSelectCount = count;
    }

    /**
     * 获取选择的数量
     */
    public int getSelectCount() {
        return mSelectCount;
    }

    public String getType() {
        return mType;
    }

    /**
     * 是否全部选择
     */
    public boolean isSelectAll() {
        // Compares the cached count with the current size: 3 selected of 3 gives true. An empty
        // list with a count of 0 also gives true.
        return mSelectCount == mInfoList.size();
    }

    /**
     * 获取所有id，并用","英文符号分隔，首尾都不用带
     */
    public String getAllSelectIds() {
        // Each selected id is followed by a comma and the last comma is then removed. Selected ids
        // "a" and "b" give "a,b,", then "a,b". With no selection the result is "".
        StringBuilder ids = new StringBuilder();
        for (StudentMemberModel item : mInfoList) {
            if (item.isSelect()) {
                ids.append(item.getId()).append(",");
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
    public List<StudentMemberModel> getAllSelected() {
        // Returns a new list, but it holds the same model objects, so changing them affects the
        // adapter's rows.
        List<StudentMemberModel> list = new ArrayList<>();
        for (StudentMemberModel item : mInfoList) {
            if (item.isSelect()) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * 数据数量
     */
    @Override
    public int getItemCount() {
        // Guards against null, because setInfoList stores whatever reference it is given.
        return mInfoList == null ? 0 : mInfoList.size();
    }

    /**
     * 设置单击事件监听
     */
    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<StudentMemberModel> resultHandle) {
        this.mItemClickListener = resultHandle;
    }

    /**
     * 设置不同意事件监听
     */
    public void setOnItemCancelClickListener(RecyclerViewHolder.OnItemClickListener<StudentMemberModel> resultHandle) {
        this.mItemCancelClickListener = resultHandle;
    }

    /**
     * 设置同意事件监听
     */
    public void setOnItemAgreeClickListener(RecyclerViewHolder.OnItemClickListener<StudentMemberModel> resultHandle) {
        this.mItemAgreeClickListener = resultHandle;
    }


    /**
     * ViewHolder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvTime, tvContent1, tvContent2, tvContent3, tvLeft;
        ImageView ivSelect;
        LinearLayout llAction;
        Button btnCancel, btnAgree;

        /**
         * The view references are resolved once per holder, so onBindViewHolder does no lookups
         * when rows are recycled.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvContent1 = itemView.findViewById(R.id.tvContent1);
            tvContent2 = itemView.findViewById(R.id.tvContent2);
            tvContent3 = itemView.findViewById(R.id.tvContent3);
            tvLeft = itemView.findViewById(R.id.tvLeft);
            ivSelect = itemView.findViewById(R.id.ivSelect);
            llAction = itemView.findViewById(R.id.llAction);

            btnCancel = itemView.findViewById(R.id.btnCancel);
            btnAgree = itemView.findViewById(R.id.btnAgree);

        }
    }

}
