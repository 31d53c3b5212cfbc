/*
 * Lists student search results as rows of three text lines built from a SearchStudentModel: the
 * getXm field, a formatted line from getXymc, and either a class line from getBjmc or, when that
 * is empty, a number line from getXh. Data arrives through setInfoList or addInfoList. The click
 * listener is looked up when a row is tapped, so it may be set at any time.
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
import com.brivavia.wisdom.bean.model.SearchStudentModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.OnItemClickListener;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class SearchStudentListAdapter extends RecyclerView.Adapter<SearchStudentListAdapter.ViewHolder> {

    /**
     * Stores the caller's list itself; addInfoList appends into it, so it must be mutable.
     */
    private List<SearchStudentModel> infoList;
    private OnItemClickListener<SearchStudentModel> mOnItemClickListener;
    private String mType = "";

    private LayoutInflater inflater;
    private Context context;

    public SearchStudentListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @NonNull
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.recycler_item_search_student, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ViewHolder holder, int position) {
        // An exception while binding is caught and printed, so it never propagates to
        // RecyclerView; fields set before the failure stay set.
        try {
            SearchStudentModel info = infoList.get(position);
            // Null or empty fields become an empty string, so a recycled row never keeps the
            // previous student's text.
            holder.tvTitle.setText(EmptyUtil.isNullOrEmpty(info.getXm()) ? "" : info.getXm());
            holder.tvContent1.setText(holder.itemView.getResources().getString(R.string.major_edit_major_info, EmptyUtil.isNullOrEmpty(info.getXymc()) ? "" : info.getXymc()));

            // The second line depends on getBjmc: if it is non-empty the class format string is
            // used, otherwise the student_item_no format with getXh, which falls back to a fixed
            // placeholder text when it is empty too.
            if (!EmptyUtil.isNullOrEmpty(info.getBjmc())) {
                holder.tvContent2.setText(holder.itemView.getResources().getString(R.string.major_edit_class_info, EmptyUtil.isNullOrEmpty(info.getBjmc()) ? "无" : info.getBjmc()));
            } else {
                holder.tvContent2.setText(holder.itemView.getResources().getString(R.string.student_item_no, EmptyUtil.isNullOrEmpty(info.getXh()) ? "无" : info.getXh()));
            }

            // Attached on every bind and checked at tap time, so a listener set after binding
            // still works.
            holder.itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, info, position);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return infoList == null ? 0 : infoList.size();
    }

    public void setInfoList(List<SearchStudentModel> list) {
        infoList = list;
        notifyDataSetChanged();
    }

    public void addInfoList(List<SearchStudentModel> list) {
        // When no list exists yet, the argument is adopted as is rather than copied, so later
        // appends go into the caller's list.
        if (infoList != null) {
            infoList.addAll(list);
        } else {
            infoList = list;
        }
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvContent1;
        TextView tvContent2;

        public ViewHolder(@NonNull @NotNull View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvContent1 = (TextView) view.findViewById(R.id.tvContent1);
            tvContent2 = (TextView) view.findViewById(R.id.tvContent2);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<SearchStudentModel> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(infoList);
    }

    public void setType(String type) {
        mType = type;
    }
}
