/*
 * Shows collapsible groups of app entries: each row holds a title, an optional subtitle and a
 * nested RecyclerView of that group's AppInfo items. setInfoList or addInfoList supplies the
 * FunctionModel list. onBindViewHolder reads one model, shows or hides the nested list from the
 * model's expand flag, and builds a fresh GraduateFunctionAdapter for the group's items. Tapping a
 * title flips that flag and rebinds every row. The listener from setOnAppInfoItemClickListener is
 * handed to each nested adapter when a row binds, so taps on inner items reach the caller through
 * it.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.AppInfo;
import com.brivavia.wisdom.ui.activity.student.graduate.model.FunctionModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TimeUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class GraduateBaseFunctionListAdapter extends RecyclerView.Adapter<GraduateBaseFunctionListAdapter.ViewHolder> {


    /**
     * Copied into every nested GraduateFunctionAdapter during bind, so a new value reaches only
     * rows bound after it is set.
     */
    private RecyclerViewHolder.OnItemClickListener<AppInfo> mOnAppInfoItemClickListener;
    private RecyclerViewHolder.OnItemClickListener<FunctionModel<AppInfo>> mOnItemClickListener;

    private LayoutInflater inflater;
    private String mType = "academic_id";
    private String mDate = TimeUtils.getTimeForLong(System.currentTimeMillis(), "yyyy-MM-dd");

    /**
     * Held by reference, not copied: addInfoList appends into the caller's own list object. A null
     * list means zero rows.
     */
    private List<FunctionModel<AppInfo>> infoList;
    private Context context;

    public GraduateBaseFunctionListAdapter(Context context) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself once the holder
        // is returned.
        View view = inflater.inflate(R.layout.recycler_item_show_function_list, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Any exception while binding is printed and swallowed, so a recycled holder can keep the
        // content of the row it showed before.
        try {
            FunctionModel<AppInfo> info = infoList.get(position);

            holder.tvTitle.setText(info.getMTitle());

            // The expand state lives on the model rather than the holder, so it survives scrolling
            // and recycling and is restored on every rebind.
            if (info.isExpend()) {
                holder.recyclerView.setVisibility(View.VISIBLE);
            } else {
                holder.recyclerView.setVisibility(View.GONE);
            }

            // A null or empty subtitle hides the view entirely, so the row takes no space for it.
            if (!EmptyUtil.isNullOrEmpty(info.getMSubtitle())) {
                holder.tvSubtitle.setText(info.getMSubtitle());
                holder.tvSubtitle.setVisibility(View.VISIBLE);
            } else {
                holder.tvSubtitle.setVisibility(View.GONE);
            }

            // The tap flips the model's expand flag and rebinds every row so the nested list
            // opens or closes.
            holder.tvTitle.setOnClickListener(v -> {
                info.setExpend(!info.isExpend());
                notifyDataSetChanged();
            });

            // The enter arrow is always hidden in this list.
            holder.ivEnter.setVisibility(View.GONE);

            // A new nested adapter is created on every bind, so the inner list keeps no adapter
            // state between binds, and each expand or collapse rebuilds it.
            GraduateFunctionAdapter adapter = new GraduateFunctionAdapter(context);
            adapter.setInfoList(info.getFunctionItemList());
            adapter.setOnItemClickListener(mOnAppInfoItemClickListener);

            // Direction 0 gives a 4-column grid, where 10 items fill 3 rows (4, 4, 2). Any other
            // value gives a vertical list.
            if (info.getMDirection() == 0) {
                // 如果是网格
                holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
            } else {
                // 如果是线性
                holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            }

            holder.recyclerView.setAdapter(adapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // With no list set, the count is 0, so onBindViewHolder is never asked for a position
        // before setInfoList runs.
        return infoList == null ? 0 : infoList.size();
    }


    private void updateUnread(int position, String unreadCount) {

    }

    /**
     * Replaces the held reference and redraws all rows; passing null empties the list.
     */
    public void setInfoList(List<FunctionModel<AppInfo>> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * When a list is already held, others must not be null, since addAll would throw. When no list
     * is held, others is adopted by reference.
     */
    public void addInfoList(List<FunctionModel<AppInfo>> others) {
        if (infoList != null) {
            infoList.addAll(others);
        } else {
            infoList = others;
        }
        notifyDataSetChanged();
    }

    public void setOnAppInfoItemClickListener(RecyclerViewHolder.OnItemClickListener<AppInfo> onItemClickListener) {
        this.mOnAppInfoItemClickListener = onItemClickListener;
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<FunctionModel<AppInfo>> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * 判断传入的资源数据是否为空
     */
    public boolean isDataSourceEmpty() {
        // True both when no list was ever set and when the held list is empty.
        return EmptyUtil.isNullOrEmpty(infoList);
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    public void setDate(String mDate) {
        this.mDate = mDate;
    }

    /**
     * Caches the row's view lookups once, so binds don't repeat findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvSubtitle;
        RecyclerView recyclerView;
        ImageView ivEnter;

        public ViewHolder(@NonNull View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvSubtitle = view.findViewById(R.id.tvSubtitle);
            recyclerView = view.findViewById(R.id.recyclerView);
            ivEnter = view.findViewById(R.id.ivEnter);
        }
    }


}
