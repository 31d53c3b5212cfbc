/*
 * Backs a RecyclerView whose rows show the name of each AcademicModel and pass row taps to the
 * listener that was set. The adapter keeps the list it is handed by reference: setInfoList swaps
 * in a new list, addInfoList appends to the current one, and both redraw every row.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.sheet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.graduate.model.AcademicModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class AcademicSelectListAdapter extends RecyclerView.Adapter<AcademicSelectListAdapter.ViewHolder> {
    /**
     * The listener has to be set before rows are bound. A row bound while it is null gets no click
     * handler until it is bound again.
     */
    protected RecyclerViewHolder.OnItemClickListener<AcademicModel> mOnItemClickListener;

    private final Context mContext;
    private List<AcademicModel> mInfoList;
    private final LayoutInflater mInflater;

    public AcademicSelectListAdapter(@NonNull Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public AcademicSelectListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recycler_item_dialog_search_list, parent, false);
        return new AcademicSelectListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AcademicSelectListAdapter.ViewHolder holder, int position) {
        // For a null entry nothing is set on the row.
        AcademicModel info = mInfoList.get(position);
        if (info != null) {
            holder.tvTitle.setText(info.getName());

            if (mOnItemClickListener != null) {
                // The position is captured when the row is bound and passed to the listener
                // unchanged.
                holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, info, position));
            }
        }
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as zero rows.
        return mInfoList == null ? 0 : mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<AcademicModel> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setInfoList(List<AcademicModel> infoList) {
        mInfoList = infoList;
        notifyDataSetChanged();
    }

    public void addInfoList(List<AcademicModel> infoList) {
        if (mInfoList != null) {
            // Items are added into the list object last handed in, which mutates the caller's
            // list, for example one parsed from a response.
            mInfoList.addAll(infoList);
        } else {
            mInfoList = infoList;
        }

        // Every row is redrawn rather than only the appended range.
        notifyDataSetChanged();
    }

    /**
     * Returns true both for a list that was never set and for an empty list.
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // Looks up tvTitle by id inside recycler_item_dialog_search_list.
            tvTitle = itemView.findViewById(R.id.tvTitle);
        }
    }
}
