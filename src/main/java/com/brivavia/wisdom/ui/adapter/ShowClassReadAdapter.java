/*
 * Lists classes with each class's read count out of its student count, one row per class element
 * in a single layout. setInfoList replaces the held list by reference and redraws all rows. A row
 * click hands the element and its position to the item listener.
 */
package com.brivavia.wisdom.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.StudentMessageDetailModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.OnItemClickListener;

import java.util.List;

public class ShowClassReadAdapter extends RecyclerView.Adapter<ShowClassReadAdapter.ViewHolder> {

    private List<StudentMessageDetailModel.ClassElement> infoList;
    private LayoutInflater inflater;
    private Context context;

    private OnItemClickListener<StudentMessageDetailModel.ClassElement> mOnItemClickListener;

    public ShowClassReadAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.recycler_item_student_message_class_read, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final StudentMessageDetailModel.ClassElement element = infoList.get(position);
        holder.tvTitle.setText(element.getClassName());
        // Example: a read count of 12 and a student count of 30 give "（12/30）", wrapped in
        // full-width parentheses.
        holder.tvRead.setText("（" + element.getReadNum() + "/" + element.getStuNum() + "）");

        // The listener is looked up at click time, so setting it after the rows are bound still
        // takes effect.
        holder.itemView.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, element, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows, so binding never runs before setInfoList provides data.
        return infoList == null ? 0 : infoList.size();
    }

    public void setInfoList(List<StudentMessageDetailModel.ClassElement> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<StudentMessageDetailModel.ClassElement> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Gives callers the empty state of the held list, where null counts as empty.
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(infoList);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvRead;

        public ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvRead = view.findViewById(R.id.tvRead);
        }
    }
}
