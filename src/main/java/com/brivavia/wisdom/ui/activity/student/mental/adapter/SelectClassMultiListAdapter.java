/*
 * Lists classes in a RecyclerView with multi-selection, keeping each row's checked state on its
 * ClassModel's select flag rather than in the adapter. mType decides behaviour: in "select" mode
 * the check icon is shown and a tap toggles the row's flag, recounts, calls the listener and
 * redraws. In the other modes the icon is hidden and a tap only reaches the listener. mSelectCount
 * caches how many rows are flagged; checkSelection, setSelectAll and setSelectNone recompute it,
 * and setInfoList resets it. Callers read the result through getAllSelectIds, getAllSelected and
 * isSelectAll.
 */
package com.brivavia.wisdom.ui.activity.student.mental.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.graduate.model.ClassModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/** 班级列表，多选界面的 列表适配器*/
public class SelectClassMultiListAdapter extends RecyclerView.Adapter<SelectClassMultiListAdapter.ViewHolder> {
    private List<ClassModel> mInfoList = new ArrayList<>();
    protected RecyclerViewHolder.OnItemClickListener<ClassModel> mItemClickListener;
    private final LayoutInflater mInflater;
    private Context mContext;
    /**
     * The default "list" mode hides the select icon and makes taps plain clicks.
     */
    private String mType = "list";
    /**
     * Only setInfoList, setSelectAll, setSelectNone and checkSelection write this, so flags
     * changed on the models elsewhere are not counted until checkSelection runs.
     */
    private int mSelectCount = 0;//当前已选班级的数量

    public SelectClassMultiListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    // 创建ViewHolder
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = mInflater.inflate(R.layout.recycler_item_multi_select_class, parent, false);
        return new ViewHolder(inflate);
    }

    // 设置值
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ClassModel model = mInfoList.get(position);
        try {
            // A null or empty full name shows "-"; otherwise the name is passed through
            // JUtils.hideCardNo, and if that throws the title keeps its recycled text.
            holder.tvTitle.setText(EmptyUtil.isNullOrEmpty(model.getFullName()) ? "-" : JUtils.hideCardNo(model.getFullName()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        //设置图标是否可见：仅选择模式下显示
        switch (mType) {
            case "select":
                holder.ivSelect.setVisibility(View.VISIBLE);
                break;
            case "list":
                holder.ivSelect.setVisibility(View.GONE);
                break;
            case "select_none":
                holder.ivSelect.setVisibility(View.GONE);
                break;
            case "dolist":
                holder.ivSelect.setVisibility(View.GONE);
                break;
            // For any other type the icon keeps whatever visibility the recycled view last had.
            default:
                break;
        }

        // The click handler is attached only when a listener exists at bind time, so a listener
        // set later affects only rows bound after that.
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                    if ("select".equals(mType)){
                        // The flag is toggled before the recount and before the callback, so the
                        // listener already sees the new flag and getSelectCount.
                        model.setSelect(!model.isSelect());
                        checkSelection();//重新统计已选择条目
                        mItemClickListener.onItemClick(v, model, position);
                        notifyDataSetChanged();
                    }else {
                        mItemClickListener.onItemClick(v, model, position);
                    }
            });
        }

        // The icon image is set even when it is hidden, so switching to "select" mode shows the
        // correct state.
        if (model.isSelect()) {
            holder.ivSelect.setImageResource(R.mipmap.ic_multi_selected);
        } else {
            holder.ivSelect.setImageResource(R.mipmap.ic_multi_select_none);
        }
    }

    public void addInfoList(List<ClassModel> infoList) {
        // When the held list is empty, clearing first and then adding gives the same result as the
        // plain append below.
        if (EmptyUtil.isNullOrEmpty(this.mInfoList)){
            this.mInfoList.clear();
            this.mInfoList.addAll(infoList);
        }else {
            this.mInfoList.addAll(infoList);
        }
        notifyDataSetChanged();
    }

    // 这个方法是用来告知RecyclerView一共有多少个条目
    @Override
    public int getItemCount() {
        return (mInfoList == null) ? 0 : mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<ClassModel> listener) {
        mItemClickListener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvSubtitle;
        ImageView ivSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
            ivSelect = itemView.findViewById(R.id.ivSelect);
        }
    }

    public void setInfoList(List<ClassModel> infoList) {
        // Clears the old list in place when it has items and is a different object, then keeps the
        // caller's list by reference; the count is reset to 0 even if the new models already carry
        // select flags.
        if (!EmptyUtil.isNullOrEmpty(this.mInfoList) && this.mInfoList != infoList)
            mInfoList.clear();

        this.mInfoList = infoList;
        mSelectCount = 0;
        notifyDataSetChanged();
    }

    public void setType(String type) {
        mType = type;
        // A full redraw is needed because icon visibility and tap behaviour are decided per row at
        // bind time from mType.
        notifyDataSetChanged();
    }

    public void setSelectAll() {
        if (EmptyUtil.isNullOrEmpty(mInfoList)) {
            return;
        }

        for (ClassModel model : mInfoList) {
            model.setSelect(true);
        }
        // Every model is now flagged, so the count equals the list size and isSelectAll becomes
        // true.
        mSelectCount = mInfoList.size();
        notifyDataSetChanged();
    }

    public void setSelectNone() {
        if (EmptyUtil.isNullOrEmpty(mInfoList)) {
            return;
        }

        for (ClassModel status : mInfoList) {
            status.setSelect(false);
        }
        mSelectCount = 0;
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    public void checkSelection() {
        int count = 0;
        for (ClassModel status : mInfoList) {
            if (status.isSelect()) {
                count++;
            }
        }
        mSelectCount = count;
    }

    public int getSelectCount() {
        return mSelectCount;
    }

    public String getType() {
        return mType;
    }

    public boolean isSelectAll() {
        // Example: 3 flagged out of 3 rows gives true, and an empty list gives 0 == 0, which is
        // also true.
        return mSelectCount == mInfoList.size();
    }

    /**
     * Example: flagged ids 5 and 9 give "5,9", and no flagged rows give "".
     */
    public String getAllSelectIds() {
        StringBuilder ids = new StringBuilder();
        for (ClassModel status : mInfoList) {
            if (status.isSelect()) {
                ids.append(status.getId()).append(",");
            }
        }
        // The trailing comma is removed only when at least one id was appended.
        if (!EmptyUtil.isNullOrEmpty(ids.toString())){
            if (ids.length() > 0) {
                ids.deleteCharAt(ids.length() - 1);
            }
        }


        return ids.toString();
    }

    public List<ClassModel> getAllSelected(){
        // Returns a new list that holds the same model objects, so changing their flags changes
        // the adapter's rows too.
        List<ClassModel> selectList = new ArrayList<>();
        for (ClassModel status : mInfoList) {
            if (status.isSelect()) {
                selectList.add(status);
            }
        }
        return selectList;
    }
}
