/*
 * Shows a list of plain strings, one per row, in a layout whose tvRead view is hidden on every
 * bind, and forwards a tapped row's string and position to the item listener.
 */
package com.brivavia.wisdom.ui.activity.count.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.OnItemClickListener;

import java.util.List;

public class StudentAdvancedSearchItemAdapter extends RecyclerView.Adapter<StudentAdvancedSearchItemAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private List<String> infoList;
    private OnItemClickListener<String> mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<String> mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }



    public StudentAdvancedSearchItemAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new StudentAdvancedSearchItemAdapter.ViewHolder(inflater.inflate(R.layout.recycler_item_student_message_class_read, parent, false));
    }

    @Override
    public void onBindViewHolder(final StudentAdvancedSearchItemAdapter.ViewHolder holder, int position) {
        // infoList is non-null whenever this runs, since getItemCount reports zero rows for a null
        // list.
        final String item = infoList.get(position);
        holder.tvTitle.setText(item);
        // Hidden on every bind so each row shows only the title.
        holder.tvRead.setVisibility(View.GONE);
        holder.itemView.setOnClickListener((v -> {
            // The listener is checked at tap time, not bind time, so one set after binding still
            // receives taps; with none set, taps do nothing.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, item, position);
            }
        }));
    }

    @Override
    public int getItemCount() {
        if(infoList==null){
            return 0;
        }
        return infoList.size();
    }

    public void setInfoList(List<String> infoList) {
        // Kept by reference and every row is rebound; a null list shows zero rows.
        this.infoList =infoList;
        notifyDataSetChanged();
    }

    /**
     * 如果该适配器包含的数据项数量为0,则返回true
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(infoList);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tvRead;

        public ViewHolder(View itemView) {

            super(itemView);

            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvRead = itemView.findViewById(R.id.tvRead);

        }
    }

}
