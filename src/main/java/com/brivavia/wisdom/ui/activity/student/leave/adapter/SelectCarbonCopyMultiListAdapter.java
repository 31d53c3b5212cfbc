/*
 * Shows people to copy as rows of username, real name and organization text, and in "select" mode
 * lets several be ticked. The ticked state lives on each LeaderModel's own flag, while
 * mSelectCount caches how many are ticked; checkSelection, setSelectAll, setSelectNone and
 * setInfoList keep that count in step. The getAllSelected methods walk the current list and either
 * collect the ticked items or join their ids, usernames or real names with commas. mType decides
 * whether the tick icon shows and whether a tap toggles the row or just reports it.
 */
package com.brivavia.wisdom.ui.activity.student.leave.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.meeting.minutes.LeaderModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 抄送多选
 */
public class SelectCarbonCopyMultiListAdapter extends RecyclerView.Adapter<SelectCarbonCopyMultiListAdapter.ViewHolder> {

    private Context mContext;
    private final LayoutInflater mInflater;
    private List<LeaderModel> mInfoList;
    /**
     * One of "list", "select", "select_none" or "dolist"; only "select" shows the tick icon and
     * makes taps toggle selection.
     */
    private String mType = "list";
    /**
     * Cached count of ticked items; isSelectAll compares it with the list size, so it must be
     * refreshed after any flag change.
     */
    private int mSelectCount = 0;

    public SelectCarbonCopyMultiListAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        // Starts as an empty list so addInfoList can add to it before any setInfoList.
        this.mInfoList = new ArrayList<>();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tvSubtitle;
        TextView tvContent1;
        ImageView ivSelect;

        public ViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvSubtitle = (TextView) view.findViewById(R.id.tvSubtitle);
            tvContent1 = (TextView) view.findViewById(R.id.tvContent1);
            ivSelect = view.findViewById(R.id.ivSelect);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recycler_item_multi_select_carbon_copy_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final LeaderModel p = mInfoList.get(position);
        try {
            // An exception while filling the three texts is printed and binding carries on with
            // the mode and icon below; the username is passed through JUtils.hideCardNo before
            // display.
            holder.tvTitle.setText(EmptyUtil.isNullOrEmpty(p.getUsername()) ? "-" : JUtils.hideCardNo(p.getUsername()));
            holder.tvSubtitle.setText(EmptyUtil.isNullOrEmpty(p.getRealname()) ? "-" : p.getRealname());

            holder.tvContent1.setText(!EmptyUtil.isNullOrEmpty(p.getOrgCodeTxt()) ? p.getOrgCodeTxt() : "-");

        } catch (Exception e) {
            e.printStackTrace();
        }


        // A type outside these four leaves the icon's visibility as the recycled view last had it.
        switch (mType) {
            case "list":
                holder.ivSelect.setVisibility(View.GONE);
                break;
            case "select":
                holder.ivSelect.setVisibility(View.VISIBLE);
                break;
            case "select_none":
                holder.ivSelect.setVisibility(View.GONE);
                break;
            case "dolist":
                holder.ivSelect.setVisibility(View.GONE);
                break;
        }

        if (null != mItemClickListener) {
            holder.itemView.setOnClickListener(view -> {
                // Order matters: the flag is flipped and the count recounted before the listener
                // runs, so a listener reading getSelectCount or isSelectAll sees the state after
                // the tap; the refresh then redraws the icon.
                if ("select".equals(mType)) {
                    p.setSelect(!p.isSelect());

                    checkSelection();

                    mItemClickListener.onItemClick(view, p, position);
                    notifyDataSetChanged();
                } else {
                    mItemClickListener.onItemClick(view, p, position);
                }
            });
        }

        // The icon image follows the model flag in every mode; it is only hidden outside "select".
        if(p.isSelect()){
            holder.ivSelect.setImageResource(R.mipmap.ic_multi_selected);
        }else{
            holder.ivSelect.setImageResource(R.mipmap.ic_multi_select_none);
        }
    }

    @Override
    public int getItemCount() {
        return mInfoList == null ? 0 : mInfoList.size();
    }

    protected RecyclerViewHolder.OnItemClickListener<LeaderModel> mItemClickListener;
    private RecyclerViewHolder.OnItemClickListener<LeaderModel> mItemCancelClickListener;
    private RecyclerViewHolder.OnItemClickListener<LeaderModel> mItemAgreeClickListener;


    /**
     * 对外提供set方法
     */
    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<LeaderModel> onItemClickListener) {
        this.mItemClickListener = onItemClickListener;
    }

    public void setOnItemCancelClickListener(RecyclerViewHolder.OnItemClickListener<LeaderModel> onItemClickListener) {
        this.mItemCancelClickListener = onItemClickListener;
    }

    public void setOnItemAgreeClickListener(RecyclerViewHolder.OnItemClickListener<LeaderModel> onItemClickListener) {
        this.mItemAgreeClickListener = onItemClickListener;
    }

    /**
     * Appends the new items without touching mSelectCount, so call checkSelection if they may
     * arrive already ticked.
     */
    public void addInfoList(List<LeaderModel> infoList) {

        if (EmptyUtil.isNullOrEmpty(mInfoList)) {
            mInfoList.clear();
            mInfoList.addAll(infoList);
        } else {
            mInfoList.addAll(infoList);
        }
        notifyDataSetChanged();
    }

    /**
     * The incoming list is used as given and the count reset to 0 whatever flags its items carry;
     * checkSelection recounts from those flags.
     */
    public void setInfoList(List<LeaderModel> infoList) {
        if (!EmptyUtil.isNullOrEmpty(mInfoList)) {
            mInfoList.clear();
        }
        this.mInfoList = infoList;

        mSelectCount = 0;
        notifyDataSetChanged();
    }

    public void setType(String type) {
        this.mType = type;
        notifyDataSetChanged();
    }

    /**
     * 设置全选
     */
    public void setSelectAll() {
        if (EmptyUtil.isNullOrEmpty(mInfoList)) {
            return;
        }
        for (LeaderModel e : this.mInfoList) {
            e.setSelect(true);
        }

        // Valid because every item was just ticked, so for example 5 items give a count of 5.
        this.mSelectCount = mInfoList.size();

        notifyDataSetChanged();
    }

    /**
     * 设置全部不选
     */
    public void setSelectNone() {
        if (EmptyUtil.isNullOrEmpty(mInfoList)) {
            return;
        }

        for (LeaderModel e : mInfoList) {
            e.setSelect(false);
        }

        this.mSelectCount = 0;

        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    /**
     * Recounts from each item's flag; with flags true, false, true the count becomes 2.
     */
    public void checkSelection() {
        int selectCount = 0;
        for (LeaderModel e : mInfoList) {
            if (e.isSelect()) {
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

    /**
     * An empty list gives true, since both the count and the size are 0.
     */
    public boolean isSelectAll() {
        return mSelectCount == mInfoList.size();
    }

    /**
     * Each ticked id is followed by a comma and the last comma is removed, so ticked ids 3 and 7
     * give "3,7," and then "3,7"; nothing ticked gives an empty string.
     */
    public String getAllSelectIds() {
        StringBuilder stringBuilder = new StringBuilder();

        for (LeaderModel e : this.mInfoList) {
            if (e.isSelect()) {
                stringBuilder.append(e.getId());
                stringBuilder.append(",");
            }
        }

        if(!EmptyUtil.isNullOrEmpty(stringBuilder.toString())){
            if (stringBuilder.length() > 0) { //去除最后一个字符
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Joins the raw usernames, not the form shown in the rows after hideCardNo.
     */
    public String getAllSelectIdCards() {
        StringBuilder stringBuilder = new StringBuilder();

        for (LeaderModel e : this.mInfoList) {
            if (e.isSelect()) {
                stringBuilder.append(e.getUsername());
                stringBuilder.append(",");
            }
        }
        if(!EmptyUtil.isNullOrEmpty(stringBuilder.toString())){
            if (stringBuilder.length() > 0) { //去除最后一个字符
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
        }
        return stringBuilder.toString();
    }

    public String getAllSelectNames() {
        StringBuilder stringBuilder = new StringBuilder();

        for (LeaderModel e : this.mInfoList) {
            if (e.isSelect()) {
                stringBuilder.append(e.getRealname());
                stringBuilder.append(",");
            }

        }
        if(!EmptyUtil.isNullOrEmpty(stringBuilder.toString())){
            if (stringBuilder.length() > 0) { //去除最后一个字符
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Returns a new list holding the same model objects in list order, so changing their flags
     * changes the adapter's items too.
     */
    public List<LeaderModel> getAllSelected(){
        List<LeaderModel> selectedList = new ArrayList<>();
        for (LeaderModel e : this.mInfoList) {
            if (e.isSelect()) {
                selectedList.add(e);
            }
        }

        return selectedList;
    }


}
