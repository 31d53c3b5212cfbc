/*
 * Lists regulation rules, each row showing a level, content text and, when the rule has child
 * rules, a nested list driven by SelectRuleMultiListAdapter. Only rows without children can be
 * toggled from this list. The selection icon follows isMulti, and in single mode picking a row
 * first clears the flag on every top-level row. Selection lives on the RegulationListInfo objects
 * themselves, so checkSelection and getAllSelected read it back across the top level and one level
 * of children. Taps in a nested list redraw this whole list.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.punishment.model.RegulationListInfo;
import com.brivavia.wisdom.utils.DividerItemDecoration;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SearchRegulationListAdapter extends RecyclerView.Adapter<SearchRegulationListAdapter.ViewHolder> {

    private final LayoutInflater mInflater;
    private Context mContext;
    private String mType;
    private List<RegulationListInfo> mInfoList;
    /**
     * Paging flag kept for callers; it is reset to false whenever data is set or added, and
     * binding does not read it.
     */
    private boolean noMoreFlag = false;
    /**
     * Defaults to multi-choice. setMulti does not redraw, so set it before data is bound.
     */
    private boolean isMulti = true;
    /**
     * Cached count that only checkSelection recomputes; setInfoList and setSelectNone reset it to
     * 0.
     */
    private int mSelectCount = 0;

    protected RecyclerViewHolder.OnItemClickListener<RegulationListInfo> mItemClickListener;

    public SearchRegulationListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recycler_item_search_regulation_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final RegulationListInfo itemData = mInfoList.get(position);
        try {
            holder.tvTitle.setText(ToolUtils.getEmptyCheck(itemData.getLevel()));
            holder.tvContent1.setText(ToolUtils.getEmptyCheck(itemData.getContent()));
            // INVISIBLE rather than GONE keeps the icon's space on parent rows.
            if (!EmptyUtil.isNullOrEmpty(itemData.getPunishmentRegulationTreeVOList())) {
                holder.ivSelect.setVisibility(View.INVISIBLE);
            } else {
                holder.ivSelect.setVisibility(View.VISIBLE);
            }
            if (itemData.isSelect()) {
                if (isMulti) {
                    holder.ivSelect.setImageResource(R.mipmap.ic_multi_selected);
                } else {
                    holder.ivSelect.setImageResource(R.mipmap.ic_single_select);
                }
            } else {
                if (isMulti) {
                    holder.ivSelect.setImageResource(R.mipmap.ic_multi_select_none);
                } else {
                    holder.ivSelect.setImageResource(R.mipmap.ic_single_select_none);
                }
            }
            holder.recyclerViewRuleList.setVisibility(View.VISIBLE);
            holder.recyclerViewRuleList.setLayoutManager(new LinearLayoutManager(mContext));
            // Removes decorations left from an earlier bind of this recycled holder before adding
            // one divider, so dividers do not pile up.
            if (holder.recyclerViewRuleList.getItemDecorationCount() > 0) {
                for (int i = 0; i < holder.recyclerViewRuleList.getItemDecorationCount(); i++) {
                    holder.recyclerViewRuleList.removeItemDecorationAt(i);
                }
            }
            holder.recyclerViewRuleList.addItemDecoration(new DividerItemDecoration(mContext, 1, null));
            // A new child adapter is built on every bind, so nested selection lives only in the
            // child RegulationListInfo objects.
            SelectRuleMultiListAdapter nextAdapter = new SelectRuleMultiListAdapter(mContext);
            nextAdapter.setType("select");
            nextAdapter.setInfoList(itemData.getPunishmentRegulationTreeVOList());
            // Any tap in the nested list redraws the outer list, so parent rows reflect the
            // children's new state.
            nextAdapter.setOnItemClickListener((v, d, p) ->{
                notifyDataSetChanged();
            });
            holder.recyclerViewRuleList.setAdapter(nextAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set outside the try, so taps still work if binding threw. Rows with children skip the
        // toggle but still reach the listener.
        holder.itemView.setOnClickListener(v -> {
            if (EmptyUtil.isNullOrEmpty(itemData.getPunishmentRegulationTreeVOList())) {
                boolean select = !itemData.isSelect();
                // Example in single mode: row A is selected and B is not; tapping B clears both
                // and then marks B, leaving only B selected. Tapping an already selected row only
                // clears it. Only top-level rows are cleared here.
                if (!isMulti && select) {
                    for (RegulationListInfo model : mInfoList) {
                        model.setSelect(false);
                    }
                }
                itemData.setSelect(select);
                notifyDataSetChanged();
            }
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, itemData, position);
            }
        });
    }

    /**
     * If the current list is null or empty, the given list object is kept itself; otherwise its
     * items are appended. mSelectCount is left unchanged.
     */
    public void addInfoList(List<RegulationListInfo> infoList) {
        if (EmptyUtil.isNullOrEmpty(mInfoList)) {
            mInfoList = infoList;
        } else {
            mInfoList.addAll(infoList);
        }
        noMoreFlag = false;
        notifyDataSetChanged();
    }

    public void setInfoList(List<RegulationListInfo> infoList) {
        mInfoList = infoList;
        noMoreFlag = false;
        mSelectCount = 0;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list and clears the paging flag without notifying, so the rows change only
     * after a later refresh.
     */
    public void updateSelect(List<RegulationListInfo> infoList, int pos) {
        mInfoList = infoList;
        noMoreFlag = false;
    }

    public void setType(String type) {
        mType = type;
        notifyDataSetChanged();
    }

    /**
     * Clears only top-level rows; child rules keep their flags.
     */
    public void setSelectNone() {
        if (EmptyUtil.isNullOrEmpty(mInfoList)) {
            return;
        }
        for (RegulationListInfo model : mInfoList) {
            model.setSelect(false);
        }
        mSelectCount = 0;
        notifyDataSetChanged();
    }

    /**
     * Counts selected top-level rows plus selected children one level down, and does not visit
     * deeper levels. Example: A selected and two of B's children selected gives 3. Needs a
     * non-null list.
     */
    public void checkSelection() {
        int index = 0;
        for (RegulationListInfo model : mInfoList) {
            if (model.isSelect()) {
                index++;
            }
            if (!EmptyUtil.isNullOrEmpty(model.getPunishmentRegulationTreeVOList())) {
                for (RegulationListInfo nextModel : model.getPunishmentRegulationTreeVOList()) {
                    if (nextModel.isSelect()) {
                        index++;
                    }
                }
            }
        }
        mSelectCount = index;
    }

    public int getSelectCount() {
        return mSelectCount;
    }

    public boolean isMulti() {
        return isMulti;
    }

    public void setMulti(boolean multi) {
        isMulti = multi;
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    @Override
    public int getItemCount() {
        return null == mInfoList ? 0 : mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<RegulationListInfo> listener) {
        mItemClickListener = listener;
    }

    public boolean isNoMoreFlag() {
        return noMoreFlag;
    }

    public void setNoMoreFlag(boolean noMoreFlag) {
        this.noMoreFlag = noMoreFlag;
    }

    /**
     * Walks the list the same way as checkSelection, so the result holds each selected parent
     * followed by that row's selected children, in list order.
     */
    public ArrayList<RegulationListInfo> getAllSelected() {
        ArrayList<RegulationListInfo> list = new ArrayList<>();
        for (RegulationListInfo model : mInfoList) {
            if (model.isSelect()) {
                list.add(model);
            }
            if (!EmptyUtil.isNullOrEmpty(model.getPunishmentRegulationTreeVOList())) {
                for (RegulationListInfo nextModel : model.getPunishmentRegulationTreeVOList()) {
                    if (nextModel.isSelect()) {
                        list.add(nextModel);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Holds the views of one rule row, including the nested list that shows the child rules.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout rlContent;
        TextView tvTitle;
        TextView tvContent1;
        ImageView ivSelect;
        RecyclerView recyclerViewRuleList;

        public ViewHolder(View view) {
            super(view);
            rlContent = view.findViewById(R.id.rlContent);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvContent1 = view.findViewById(R.id.tvContent1);
            ivSelect = view.findViewById(R.id.ivSelect);
            recyclerViewRuleList = view.findViewById(R.id.recyclerViewRuleList);
        }
    }
}
