/*
 * Binds a list of label records to RecyclerView rows that show only the label name. The list is
 * replaced through setInfoList or extended through addInfoList, and every change triggers a full
 * refresh. Clicks on a row go to the registered listener together with that row's record and
 * position.
 */
package com.brivavia.wisdom.ui.activity.canteen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.canteen.model.LabelListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

/**
 * 标签列表适配器
 */

public class CanteenLabelListAdapter extends RecyclerView.Adapter<CanteenLabelListAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private RecyclerViewHolder.OnItemClickListener<LabelListModel> mOnItemClickListener;
    private List<LabelListModel> infoList;
    private Context context;

    public CanteenLabelListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated from recycler_item_canteen_label without attaching, since RecyclerView
        // adds them itself.
        return new ViewHolder(inflater.inflate(R.layout.recycler_item_canteen_label, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Read outside the try block, so a null list or a bad position throws here instead of
        // being caught.
        LabelListModel info = infoList.get(position);
        try {
            // The name is the only field bound; an exception here is printed and the click
            // listener is still set.
            holder.tvTitle.setText(ToolUtils.getEmptyCheck(info.getName()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a registered listener, clicks do nothing; otherwise the record and
                // bind-time position are forwarded.
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(v, info, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the adapter works before the first setInfoList call.
        return infoList == null ? 0 : infoList.size();
    }

    public void setInfoList(List<LabelListModel> list) {
        this.infoList = list;
        notifyDataSetChanged();
    }

    public void addInfoList(List<LabelListModel> list) {
        if (this.infoList != null) {
            // Adds into the held list object itself, which is the caller's own list when it came
            // from setInfoList; with no list held yet, the given one is adopted.
            this.infoList.addAll(list);
        } else {
            this.infoList = list;
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<LabelListModel> mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(infoList);
    }


    /* 自定义布局中的内容 */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looks up the title view once per holder so each bind reuses the reference.
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);

        }

    }
}
