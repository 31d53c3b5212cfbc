/*
 * Shows seal records as cards in a RecyclerView, one card per SealListInfo in the list given to
 * setInfoList. The caller sets the list, sets the mode string with setType and may set a click
 * listener. onBindViewHolder then formats the record's fields into string resources and styles the
 * flow label according to the mode. One mode covers the whole adapter, so every card in it looks
 * alike, and a click reports the row's current adapter position.
 */
package com.brivavia.wisdom.ui.activity.stamp;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.SealListInfo;
import com.brivavia.wisdom.ui.inf.OnItemClickListener;

import java.util.List;

public class SealListAdapter extends RecyclerView.Adapter<SealListAdapter.ViewHolder> {

    /**
     * Used for the drawable and colour lookups in onBindViewHolder; the text lookups use the item
     * view's resources instead.
     */
    private Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Held by reference. setInfoList does not notify, so the caller must call notifyDataSetChanged
     * after replacing it; null means no rows.
     */
    private List<SealListInfo> mInfoList;
    /**
     * In "list" mode the card keeps the background and flow label it was inflated with. "dolist"
     * shows the green process label, and any other value shows a green label formatted with a
     * fixed literal.
     */
    private String mType;

    protected OnItemClickListener mItemClickListener;

    public SealListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public SealListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; every row uses this
        // one layout, so viewType is ignored.
        View v = mInflater.inflate(R.layout.item_list_base_status, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final SealListAdapter.ViewHolder holder, int position) {
        // Each field that is null or empty becomes "". For example, a record with no adduser gets
        // an empty name in both the title and the proposer line rather than the text "null".
        SealListInfo info = mInfoList.get(position);
        holder.itemTitle.setText(String.format(holder.itemView.getResources().getString(R.string.seal_item_title),
                TextUtils.isEmpty(info.getAdduser()) ? "" : info.getAdduser()));
        // The time row is always hidden; the record time goes into itemCont1 instead.
        holder.itemTime.setVisibility(View.GONE);
        holder.itemCont1.setText(String.format(holder.itemView.getResources().getString(R.string.seal_item_time),
                TextUtils.isEmpty(info.getTime()) ? "" : info.getTime()));
        holder.itemCont2.setText(String.format(holder.itemView.getResources().getString(R.string.seal_item_use),
                TextUtils.isEmpty(info.getTitle()) ? "" : info.getTitle()));
        holder.itemCont3.setText(String.format(holder.itemView.getResources().getString(R.string.seal_item_department),
                TextUtils.isEmpty(info.getDanwei()) ? "" : info.getDanwei()));
        holder.itemProposer.setText(String.format(holder.itemView.getResources().getString(R.string.base_item_proposer),
                TextUtils.isEmpty(info.getAdduser()) ? "" : info.getAdduser()));
        // setType must be called before the first bind, because switching on a null String throws
        // NullPointerException.
        switch (mType) {
            case "list":
                break;
            case "dolist":
                holder.itemBgLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_item_type_green));
                holder.itemFlow.setTextColor(ContextCompat.getColor(mContext, R.color.item_green));
                holder.itemFlow.setText(mContext.getResources().getString(R.string.base_item_process));
                break;
            default:
                holder.itemBgLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_item_type_green));
                holder.itemFlow.setTextColor(ContextCompat.getColor(mContext, R.color.item_green));
                holder.itemFlow.setText(String.format(holder.itemView.getResources().getString(R.string.base_item_flow),
                        "办理"));
                break;
        }

        // The listener is attached only if it was set before this row was bound; setting it later
        // affects only rows bound afterwards.
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                // The position is read at click time, not at bind time, so a row that has moved
                // since binding reports where it is now.
                int pos = holder.getAdapterPosition();
                mItemClickListener.onItemClick(pos, v);
            });
        }
    }

    public void setInfoList(List<SealListInfo> infoList) {
        mInfoList = infoList;
    }

    public void setType(String type) {
        mType = type;
    }

    @Override
    public int getItemCount() {
        // Returns 0 until a list is set, so the adapter can be attached before data arrives.
        return mInfoList == null ? 0 : mInfoList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout itemBgLl;
        //标题+流程标签
        TextView itemTitle, itemFlow;
        TextView itemTime;
        //时间
        TextView itemCont1;
        //用途
        TextView itemCont2;
        //所属部门
        TextView itemCont3;
        //申请人
        TextView itemProposer;

        public ViewHolder(View view) {
            super(view);
            itemBgLl = view.findViewById(R.id.item_list_base_bg_ll);
            itemTitle = view.findViewById(R.id.item_list_base_title);
            itemTime = view.findViewById(R.id.item_list_base_time);
            itemCont1 = view.findViewById(R.id.item_list_base_content1);
            itemCont2 = view.findViewById(R.id.item_list_base_content2);
            itemCont3 = view.findViewById(R.id.item_list_base_content3);
            itemProposer = view.findViewById(R.id.item_list_base_proposer);
            itemFlow = view.findViewById(R.id.item_list_base_flow);
        }
    }
}
