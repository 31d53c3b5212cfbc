/*
 * Binds solicitation records into RecyclerView rows that all use one base-status layout. The owner
 * passes records through setInfoList, which swaps the list reference and redraws every row. The
 * owner may also register an OnItemClickListener, and each bound row forwards its click and
 * adapter position to it. onBindViewHolder fills the title and four formatted text lines, then
 * sets a status badge whose background, text colour and label depend on the record's status code.
 */
package com.brivavia.wisdom.ui.activity.solicitation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.SolicitationListModel;
import com.brivavia.wisdom.ui.adapter.interfaces.OnItemClickListener;
import com.brivavia.wisdom.utils.EmptyUtil;

import java.util.List;

public class SolicitationListAdapter extends RecyclerView.Adapter<SolicitationListAdapter.ViewHolder> {

    private final Context mContext;
    private final LayoutInflater mInflater;
    /**
     * The list is kept by reference as the caller passed it. Until setInfoList is called it stays
     * null, so getItemCount reports zero and nothing is bound.
     */
    private List<SolicitationListModel.ResultBean.RecordsBean> mInfoList;
    protected OnItemClickListener mOnItemClickListener;
    private String mType;

    public SolicitationListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent supplies layout params from the XML root, while false leaves
        // attaching the view to RecyclerView.
        View view = mInflater.inflate(R.layout.item_list_base_status, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SolicitationListModel.ResultBean.RecordsBean info = mInfoList.get(position);
        if (info != null) {
            holder.itemTitle.setText(info.getTitle());
            // Each detail line fills a string resource template. A null or empty field is replaced
            // with "" because String.format would otherwise print the word null. For example, a
            // record with no org name shows the zhuban template with an empty value.
            holder.itemCont1.setText(String.format(holder.itemView.getResources().getString(R.string.solicitation_report_type), EmptyUtil.isNullOrEmpty(info.getCollectId_dictText()) ? "" : info.getCollectId_dictText()));
            holder.itemCont2.setText(String.format(holder.itemView.getResources().getString(R.string.solicitation_report_zhuban), EmptyUtil.isNullOrEmpty(info.getOrgName()) ? "" : info.getOrgName()));
            holder.itemCont3.setText(String.format(holder.itemView.getResources().getString(R.string.olicitation_report_reason), EmptyUtil.isNullOrEmpty(info.getContent()) ? "" : info.getContent()));
            holder.itemProposer.setText(String.format(holder.itemView.getResources().getString(R.string.solicitation_item_proposer), !EmptyUtil.isNullOrEmpty(info.getReportName()) ? info.getReportName() : ""));

            // Status codes map to badges: 1 and 3 are green, 2 is red and 4 is gray. Code 1 uses
            // the base_item_process string, and 2 to 4 use fixed Chinese labels. Any other code
            // gets green styling and the base_item_flow template filled with the literal 办理.
            switch (info.getStatus()){
                case "1":
                    holder.itemBgLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_item_type_green));
                    holder.itemFlow.setTextColor(ContextCompat.getColor(mContext, R.color.item_green));
                    holder.itemFlow.setText(holder.itemView.getResources().getString(R.string.base_item_process));
                    break;
                case "2":
                    holder.itemBgLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_item_type_red));
                    holder.itemFlow.setTextColor(ContextCompat.getColor(mContext, R.color.item_red));
                    holder.itemFlow.setText("审核退回");
                    break;
                case "3":
                    holder.itemBgLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_item_type_green));
                    holder.itemFlow.setTextColor(ContextCompat.getColor(mContext, R.color.item_green));
                    holder.itemFlow.setText("审核完成");
                    break;
                case "4":
                    holder.itemBgLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_item_type_gray));
                    holder.itemFlow.setTextColor(ContextCompat.getColor(mContext, R.color.item_gray));
                    holder.itemFlow.setText("已归档");
                    break;
                default:
                    holder.itemBgLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_item_type_green));
                    holder.itemFlow.setTextColor(ContextCompat.getColor(mContext, R.color.item_green));
                    holder.itemFlow.setText(String.format(holder.itemView.getResources().getString(R.string.base_item_flow),"办理"));
                    break;
            }

            // The lambda captures the position as it was at bind time. The listener is attached
            // only if it is already set when the row binds, so register it before calling
            // setInfoList for every row to be clickable.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(view -> mOnItemClickListener.onItemClick(view, position));
            }
        }
    }

    @Override
    public int getItemCount() {
        if (mInfoList == null) {
            return 0;
        }
        return mInfoList.size();
    }

    //设置回调监听
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * notifyDataSetChanged rebinds every visible row even when a single record changed. Later
     * edits to the passed list reach the adapter but are not redrawn until the adapter is notified
     * again.
     */
    public void setInfoList(List<SolicitationListModel.ResultBean.RecordsBean> list) {
        mInfoList = list;
        notifyDataSetChanged();
    }

    public void setType(String type) {
        mType = type;
    }

    /**
     * Looks up the row's child views once per inflated layout, so rebinding a recycled row skips
     * repeated findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout itemBgLl;
        TextView itemTitle;
        TextView itemTime;
        TextView itemCont1;
        TextView itemCont2;
        TextView itemCont3;
        TextView itemProposer;
        TextView itemFlow;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemBgLl = itemView.findViewById(R.id.item_list_base_bg_ll);
            itemTitle = itemView.findViewById(R.id.item_list_base_title);
            itemTime = itemView.findViewById(R.id.item_list_base_time);
            itemCont1 = itemView.findViewById(R.id.item_list_base_content1);
            itemCont2 = itemView.findViewById(R.id.item_list_base_content2);
            itemCont3 = itemView.findViewById(R.id.item_list_base_content3);
            itemProposer = itemView.findViewById(R.id.item_list_base_proposer);
            itemFlow = itemView.findViewById(R.id.item_list_base_flow);
        }
    }
}
