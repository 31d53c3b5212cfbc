/*
 * Renders an approval history as a vertical timeline: each ProcessHistoryModel row shows the step
 * name, the assignee, the end time, remarks, an outcome icon and an optional nested list of
 * attached files. onBindViewHolder chooses which connector lines to draw from the row's position
 * in mInfo, so the timeline reads as one continuous line from the first step to the last.
 * setInfoList replaces mInfo and rebinds all rows; row taps go to the item click listener with the
 * bound model and its position.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.FileUploadBackModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.ProcessHistoryModel;
import com.brivavia.wisdom.ui.adapter.ShowServerFileAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.Utils;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class StudentDemeritFlowAdapter extends RecyclerView.Adapter<StudentDemeritFlowAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    protected RecyclerViewHolder.OnItemClickListener<ProcessHistoryModel> mOnItemClickListener;
    private List<ProcessHistoryModel> mInfo;

    public StudentDemeritFlowAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recycler_item_head_flow_new, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ProcessHistoryModel info = mInfo.get(position);
        try {
            // Connector lines by position, e.g. with 3 steps: row 0 has only the bottom line, row
            // 1 has both, row 2 has only the top line.
            if (position == 0) {
                holder.timeLineTop.setVisibility(View.INVISIBLE);
                holder.timeLineBottom.setVisibility(View.VISIBLE);
            } else if (position == (mInfo.size() - 1)) {
                holder.timeLineTop.setVisibility(View.VISIBLE);
                holder.timeLineBottom.setVisibility(View.INVISIBLE);
            } else {
                holder.timeLineTop.setVisibility(View.VISIBLE);
                holder.timeLineBottom.setVisibility(View.VISIBLE);
            }
            // Must come after the position checks: with one step, row 0 is both first and last,
            // and the first branch alone would still show a bottom line, so both lines are hidden
            // here.
            if (mInfo.size() == 1) {
                holder.timeLineTop.setVisibility(View.INVISIBLE);
                holder.timeLineBottom.setVisibility(View.INVISIBLE);
            }

            // The short form from JUtils.getPersonNameSubstring goes to tvName, while the name
            // text view below gets the full assignee name or the fixed fallback text when it is
            // empty.
            String sysUserName = JUtils.getPersonNameSubstring(info.getAssigneeName());
            holder.tvName.setText(sysUserName);
            //step
            holder.itemFlowStepTv.setText(EmptyUtil.isNullOrEmpty(info.getName()) ? "-" : info.getName());
            //name
            holder.itemFlowNameTv.setText(TextUtils.isEmpty(info.getAssigneeName()) ? "审批" : info.getAssigneeName());

            //time
            if (!EmptyUtil.isNullOrEmpty(info.getEndTime())) {
                // TimeUtils formats the end time with the pattern "yyyy-MM-dd HH:mm"; rows with no
                // end time collapse the time view.
                holder.itemFlowTimeTv.setText(TimeUtils.getTime2StringMultiType(info.getEndTime(), "yyyy-MM-dd HH:mm"));
                holder.itemFlowTimeTv.setVisibility(View.VISIBLE);
            } else {
                holder.itemFlowTimeTv.setVisibility(View.GONE);
            }
            if (!EmptyUtil.isNullOrEmpty(info.getRemarks())) {
                holder.tvFeedback.setVisibility(View.VISIBLE);
                holder.tvFeedback.setText(info.getRemarks());
            } else {
                holder.tvFeedback.setVisibility(View.GONE);
            }
            //stage
            // 审批状态 1 同意  0 驳回  为空时显示待审批
            if (!EmptyUtil.isNullOrEmpty(info.getConclusion())) {
                // Non-empty values other than "1" and "0" set no new image, yet the icon is still
                // made visible.
                if ("1".equals(info.getConclusion())) {
                    holder.ivDone.setImageResource(R.mipmap.ic_flow_item_pass);
                } else if ("0".equals(info.getConclusion())) {
                    holder.ivDone.setImageResource(R.mipmap.ic_flow_item_deny);
                }
                holder.ivDone.setVisibility(View.VISIBLE);
            } else {
                holder.ivDone.setVisibility(View.VISIBLE);
                holder.ivDone.setImageResource(R.mipmap.ic_flow_item_ready);
            }

            //FileUploadBackModel
            holder.recyclerViewFileList.setLayoutManager(new LinearLayoutManager(mContext));
            // Utils.turn2List converts the model's file-id data into FileUploadBackModel entries;
            // an empty or null result hides the nested list.
            List<FileUploadBackModel> lists = Utils.turn2List(info.getFileIdList());
            if (!EmptyUtil.isNullOrEmpty(lists)) {
                holder.recyclerViewFileList.setVisibility(View.VISIBLE);
                // A new ShowServerFileAdapter is built per bind so each row lists only its own
                // files, with each title limited to one line.
                ShowServerFileAdapter mShowFileAdapter = new ShowServerFileAdapter(mContext);
                mShowFileAdapter.setPaths(lists);
                mShowFileAdapter.setMaxTitleLine(1);
                mShowFileAdapter.setOnItemClickListener((view, item, position1) -> {
                    // Opens the tapped file through JFileUtils.showFile, using a fixed server
                    // static-file prefix joined to the item's file path and the item's file name
                    // for display.
                    JFileUtils.showFile(mContext, "https://school.example/server/sys/common/static" + item.getFilePath(), item.getFileName());
                });
                holder.recyclerViewFileList.setAdapter(mShowFileAdapter);
            } else {
                holder.recyclerViewFileList.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Attached on every bind and checked at tap time, so a listener set after binding still
        // receives taps.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, info, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mInfo == null ? 0 : mInfo.size();
    }

    /**
     * Caches one row's views; ivHeadImage is looked up but never set by onBindViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        View timeLineTop;
        View timeLineBottom;
        TextView itemFlowStepTv;
        TextView itemFlowNameTv;
        TextView itemFlowTimeTv;
        ImageView ivDone;
        ImageView ivHeadImage;
        TextView tvFeedback;
        TextView tvName;
        MaxRecyclerView recyclerViewFileList;

        public ViewHolder(View itemView) {
            super(itemView);
            timeLineTop = itemView.findViewById(R.id.time_line_top);
            timeLineBottom = itemView.findViewById(R.id.time_line_bottom);
            itemFlowStepTv = itemView.findViewById(R.id.item_flow_step_tv);
            itemFlowNameTv = itemView.findViewById(R.id.item_flow_name_tv);
            itemFlowTimeTv = itemView.findViewById(R.id.item_flow_time_tv);
            tvFeedback = itemView.findViewById(R.id.tvFeedback);
            ivDone = itemView.findViewById(R.id.ivDone);

            ivHeadImage = itemView.findViewById(R.id.ivHeadImage);
            tvName = itemView.findViewById(R.id.tvName);
            recyclerViewFileList = itemView.findViewById(R.id.recyclerViewFileList);
        }
    }

    /**
     * Replaces the whole list by reference and rebinds every row, which also recomputes the first
     * and last connector lines.
     */
    public void setInfoList(List<ProcessHistoryModel> info) {
        mInfo = info;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<ProcessHistoryModel> l) {
        mOnItemClickListener = l;
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfo);
    }
}
