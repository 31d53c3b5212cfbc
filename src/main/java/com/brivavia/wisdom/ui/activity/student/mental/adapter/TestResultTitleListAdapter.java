/*
 * Binds a list of test result models to card rows that show each result's text and, when present,
 * its evaluation time. The list starts as null and is reported as empty, with zero rows, until one
 * of the list setters gives it one. Each bound row hands taps to an optional listener along with
 * the model and its position. Callers can replace the list or append to it, and each change
 * redraws every row.
 */
package com.brivavia.wisdom.ui.activity.student.mental.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.mental.model.TestResultListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class TestResultTitleListAdapter extends RecyclerView.Adapter<TestResultTitleListAdapter.ViewHolder> {

    private Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Null until a list is set; getItemCount and isDataSourceEmpty both treat null as having no
     * rows.
     */
    private List<TestResultListModel> mInfoList;
    private String mType;


    public TestResultTitleListAdapter(Context context) {
        this.mContext=context;
        mInflater = LayoutInflater.from(context);
    }
    @androidx.annotation.NonNull
    @Override
    public ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.recycler_item_test_result_title, parent, false);
        return new TestResultTitleListAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull TestResultTitleListAdapter.ViewHolder holder, final int position) {
        // RecyclerView binds only positions below getItemCount, so the list is non-null here and
        // the index is in range.
        final TestResultListModel info = mInfoList.get(position);
        // If setting either text throws, the error is logged and binding goes on, so the row still
        // gets its click listener below.
        try {
            holder.tvTestResult.setText(info.getNormalDictText());
            // A missing time leaves the field empty. A time value X shows as "(X)".
            holder.tvTime.setText(info.getEvaluationTime() == null ? "" : "("+info.getEvaluationTime()+")");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener is read when the row binds, so a listener set later reaches a row only
        // after that row binds again.
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(view -> {
                mItemClickListener.onItemClick(view, info, position);
            });
        }

    }

    /**
     * When the current list is null or empty, the caller's list object itself is adopted. Later
     * calls then addAll into that same object, so the caller's list grows as well.
     */
    public void addInfoList(List<TestResultListModel> InfoList) {
        if(EmptyUtil.isNullOrEmpty(mInfoList)){
            mInfoList = InfoList;
        }else{
            mInfoList.addAll(InfoList);
        }
        notifyDataSetChanged();
    }

    public void setInfoList(List<TestResultListModel> InfoList) {
        mInfoList = InfoList;
        notifyDataSetChanged();
    }

    /**
     * Only swaps the list reference and sends no change notice, so the rows show the new data only
     * after the next redraw.
     */
    public void updateSelect(List<TestResultListModel> InfoList,int position){
        mInfoList = InfoList;
    }

    public void setType(String type){
        mType = type;
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty(){
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }
    @Override
    public int getItemCount() {
        return mInfoList == null ? 0 : mInfoList.size();
    }

    protected RecyclerViewHolder.OnItemClickListener<TestResultListModel> mItemClickListener;

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<TestResultListModel> listener) {
        mItemClickListener = listener;
    }



    public static class ViewHolder extends RecyclerView.ViewHolder {

        CardView cvTestResult;
        TextView tvTestResult;
        TextView tvTime;


        public ViewHolder(View itemView) {
            super(itemView);
            cvTestResult = itemView.findViewById(R.id.cvTestResult);
            tvTestResult = itemView.findViewById(R.id.tvTestResult);
            tvTime = itemView.findViewById(R.id.tvTime);

        }
    }
}
