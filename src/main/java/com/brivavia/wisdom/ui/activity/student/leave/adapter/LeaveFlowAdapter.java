/*
 * Shows a list of process-history steps as a vertical timeline, one row per step with assignee,
 * step name, finish time, remarks, a result icon and an optional nested list of attached files. A
 * caller supplies the steps through setInfoList and may register a row click listener.
 * RecyclerView then drives getItemCount, onCreateViewHolder and onBindViewHolder. Each row's
 * connector lines depend on its position, so the first and last rows hide the outer half of the
 * line.
 */
package com.brivavia.wisdom.ui.activity.student.leave.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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

public class LeaveFlowAdapter extends RecyclerView.Adapter<LeaveFlowAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Holds the reference passed to setInfoList and stays null until then, which getItemCount
     * treats as zero rows.
     */
    private List<ProcessHistoryModel> mInfo;
    private LayoutInflater mInflater;
    /**
     * Null until setOnItemClickListener is called; row taps are ignored while it is null.
     */
    protected RecyclerViewHolder.OnItemClickListener<ProcessHistoryModel> mOnItemClickListener;

    public LeaveFlowAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(this.mContext);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = this.mInflater.inflate(R.layout.recycler_item_head_flow_new, parent, false);
        return new ViewHolder(inflate);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        final ProcessHistoryModel processHistoryModel = this.mInfo.get(i);
        // Any exception while filling the views is printed and skips the rest of this block, but
        // the click listener below is still attached.
        try {
            // For three rows: row 0 hides the top line, row 1 shows both lines, and row 2 hides
            // the bottom line, so the line joins only between steps.
            if (i == 0) {
                viewHolder.timeLineTop.setVisibility(View.INVISIBLE);
                viewHolder.timeLineBottom.setVisibility(View.VISIBLE);
            } else if (i == this.mInfo.size() - 1) {
                viewHolder.timeLineTop.setVisibility(View.VISIBLE);
                viewHolder.timeLineBottom.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.timeLineTop.setVisibility(View.VISIBLE);
                viewHolder.timeLineBottom.setVisibility(View.VISIBLE);
            }
            // Overrides the branches above for a one-row list, where i == 0 would otherwise leave
            // the bottom line visible.
            if (this.mInfo.size() == 1) {
                viewHolder.timeLineTop.setVisibility(View.INVISIBLE);
                viewHolder.timeLineBottom.setVisibility(View.INVISIBLE);
            }
            // The name label gets the text JUtils.getPersonNameSubstring returns for the assignee,
            // while itemFlowNameTv below shows the full name.
            String personNameSubstring = JUtils.getPersonNameSubstring(processHistoryModel.getAssigneeName());
            viewHolder.tvName.setText(personNameSubstring);

            // A null or empty step name shows as a dash.
            viewHolder.itemFlowStepTv.setText(EmptyUtil.isNullOrEmpty(processHistoryModel.getName()) ? "-" : processHistoryModel.getName());

            // Falls back to a fixed label when the assignee name is null or empty.
            viewHolder.itemFlowNameTv.setText(TextUtils.isEmpty(processHistoryModel.getAssigneeName()) ? "审批" : processHistoryModel.getAssigneeName());
            // Without an end time the time view is set to GONE rather than left blank, so it takes
            // no space in the row.
            if (!EmptyUtil.isNullOrEmpty(processHistoryModel.getEndTime())) {
                viewHolder.itemFlowTimeTv.setText(TimeUtils.getTime2StringMultiType(processHistoryModel.getEndTime(), "yyyy-MM-dd HH:mm"));
                viewHolder.itemFlowTimeTv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.itemFlowTimeTv.setVisibility(View.GONE);
            }

            if (!EmptyUtil.isNullOrEmpty(processHistoryModel.getRemarks())) {
                viewHolder.tvFeedback.setVisibility(View.VISIBLE);
                viewHolder.tvFeedback.setText(processHistoryModel.getRemarks());
            } else {
                viewHolder.tvFeedback.setVisibility(View.GONE);
            }

            // Conclusion "1" and "0" pick the pass and deny icons, and an empty conclusion shows
            // the ready icon; the icon is made visible in every branch.
            if (!EmptyUtil.isNullOrEmpty(processHistoryModel.getConclusion())) {
                if ("1".equals(processHistoryModel.getConclusion())) {
                    viewHolder.ivDone.setImageResource(R.mipmap.ic_flow_item_pass);
                } else if ("0".equals(processHistoryModel.getConclusion())) {
                    viewHolder.ivDone.setImageResource(R.mipmap.ic_flow_item_deny);
                }
                viewHolder.ivDone.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivDone.setVisibility(View.VISIBLE);
                viewHolder.ivDone.setImageResource(R.mipmap.ic_flow_item_ready);
            }

            // A new layout manager, and a new file adapter when files exist, are created on every
            // bind of this row.
            viewHolder.recyclerViewFileList.setLayoutManager(new LinearLayoutManager(this.mContext));
            // Utils.turn2List converts the step's file id data into upload models; a null or empty
            // result hides the nested file list.
            List<FileUploadBackModel> fileBackModelList = Utils.turn2List(processHistoryModel.getFileIdList());
            if (!EmptyUtil.isNullOrEmpty(fileBackModelList)) {
                viewHolder.recyclerViewFileList.setVisibility(View.VISIBLE);
                ShowServerFileAdapter addDeleteFileAdapter = new ShowServerFileAdapter(mContext);
                addDeleteFileAdapter.setPaths(fileBackModelList);
                // Limits each file title to one line.
                addDeleteFileAdapter.setMaxTitleLine(1);
                addDeleteFileAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<FileUploadBackModel>() {
                    @Override
                    public void onItemClick(View view, FileUploadBackModel dData, int position) {
                        // Opens the tapped file by appending its stored path to a fixed server
                        // base address, with the file name passed as the display name.
                        JFileUtils.showFile(mContext, "https://files.portal.example/xsxxgl-server/sys/common/static" + dData.getFilePath(), dData.getFileName());
                    }
                });
                viewHolder.recyclerViewFileList.setAdapter(addDeleteFileAdapter);
            } else {
                viewHolder.recyclerViewFileList.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The lambda captures the model and position from this bind, and hands them to the
        // listener only when one is set.
        viewHolder.itemView.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, processHistoryModel, i);
            }
        });
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // Returns 0 before setInfoList has supplied a list, so no rows are bound.
        List<ProcessHistoryModel> list = this.mInfo;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public void setInfoList(List<ProcessHistoryModel> list) {
        this.mInfo = list;
        // Rebinds every row, because the first, last and single-row line states of existing rows
        // change when the list length changes.
        notifyDataSetChanged();
    }

    /**
     * Caches one timeline row's child views so each bind reuses them instead of repeating the id
     * lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView itemFlowNameTv;
        TextView itemFlowStepTv;
        TextView itemFlowTimeTv;
        ImageView ivDone;
        ImageView ivHeadImage;
        TextView tvName;
        TextView tvFeedback;
        View timeLineBottom;
        View timeLineTop;
        MaxRecyclerView recyclerViewFileList;

        public ViewHolder(View view) {
            super(view);
            this.timeLineTop = view.findViewById(R.id.time_line_top);
            this.timeLineBottom = view.findViewById(R.id.time_line_bottom);
            this.itemFlowStepTv = (TextView) view.findViewById(R.id.item_flow_step_tv);
            this.itemFlowNameTv = (TextView) view.findViewById(R.id.item_flow_name_tv);
            this.itemFlowTimeTv = (TextView) view.findViewById(R.id.item_flow_time_tv);
            this.tvFeedback = view.findViewById(R.id.tvFeedback);

            this.ivDone = view.findViewById(R.id.ivDone);

            this.ivHeadImage = view.findViewById(R.id.ivHeadImage);
            this.tvName = view.findViewById(R.id.tvName);
            this.recyclerViewFileList = view.findViewById(R.id.recyclerViewFileList);
        }
    }

    /**
     * Replaces any earlier listener; passing null makes row taps do nothing.
     */
    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<ProcessHistoryModel> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
