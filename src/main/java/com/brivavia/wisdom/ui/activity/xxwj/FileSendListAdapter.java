/*
 * Renders SendListModel rows into the item_list_base_status layout. Each row gets a title, a
 * formatted add time, two templated content lines and a proposer, then a status badge chosen from
 * mType and the row's isTui and banjie values. The owning fragment sets mType once. It then
 * replaces or appends data through setInfoList and addInfoList, and both call notifyDataSetChanged
 * so every visible row rebinds. A click listener set before binding is attached to each row and
 * reports that row's model and position.
 */
package com.brivavia.wisdom.ui.activity.xxwj;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.xxzx.SendListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TimeUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义适配器
 */
public class FileSendListAdapter extends RecyclerView.Adapter<FileSendListAdapter.ViewHolder> {

    /**
     * 数据源
     */
    private List<SendListModel> mInfoList;

    /**
     * 上下文对象
     */
    private final Context mContext;
    /**
     * 布局Inflater
     */
    private final LayoutInflater mInflater;

    /**
     * 单击事件接口
     */
    protected RecyclerViewHolder.OnItemClickListener<SendListModel> mOnItemClickListener;

    //类型
    private String mType;

    /**
     * The data list starts as null, and getItemCount treats that as zero rows until setInfoList or
     * addInfoList runs.
     */
    public FileSendListAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_list_base_status, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SendListModel model = mInfoList.get(position);
        if (model != null) {

            // A missing title or proposer shows as an empty string, whereas the two content lines
            // below fall back to a fixed placeholder word.
            holder.itemTitle.setText(EmptyUtil.isNullOrEmpty(model.getTitle()) ? "" : model.getTitle());
            // The add time is reformatted by TimeUtils to "yyyy-MM-dd HH:mm" and inserted into the
            // base_add_time template. An empty value inserts an empty string.
            holder.itemCont1.setText(String.format(holder.itemView.getResources().getString(R.string.base_add_time),
                    EmptyUtil.isNullOrEmpty(model.getAddtime()) ? "" : TimeUtils.getTimeForStr(model.getAddtime(), "yyyy-MM-dd HH:mm")));
            holder.itemCont2.setText(mContext.getString(R.string.vehicle_apply_item_department, EmptyUtil.isNullOrEmpty(model.getDanwei()) ? "无" : model.getDanwei()));
            // Content is capped at two lines with a trailing ellipsis, so long text cannot stretch
            // the row.
            holder.itemCont3.setMaxLines(2);
            holder.itemCont3.setEllipsize(TextUtils.TruncateAt.END);
            holder.itemCont3.setText(mContext.getString(R.string.notice_send_content_topic, EmptyUtil.isNullOrEmpty(model.getContent()) ? "无" : model.getContent()));
            holder.itemProposer.setText(String.format(holder.itemView.getResources().getString(R.string.base_item_proposer),
                    EmptyUtil.isNullOrEmpty(model.getAdduser()) ? "" : model.getAdduser()));

            // mType comes from setType and must be non-null for this switch. The fragment passes
            // "dolist" or "list", and any other value takes the default green badge.
            switch (mType) {
                // Every row on the dolist page shows the same green process label, whatever its
                // flags.
                case "dolist":
                    holder.itemBgLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_item_type_green));
                    holder.itemFlow.setTextColor(ContextCompat.getColor(mContext, R.color.item_green));
                    holder.itemFlow.setText(holder.itemView.getResources().getString(R.string.base_item_process));
                    break;
                case "list":
                    // If either flag is empty, the row gets the green in-progress label.
                    if (!EmptyUtil.isNullOrEmpty(model.getIsTui()) && !EmptyUtil.isNullOrEmpty(model.getBanjie())) {
                        // For example, isTui "1" with banjie "1" gives the black base_item_no_pass
                        // badge.
                        if ("1".equals(model.getIsTui()) && "1".equals(model.getBanjie())) {
                            holder.itemBgLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_item_type_black));
                            holder.itemFlow.setText(holder.itemView.getResources().getString(R.string.base_item_no_pass));
                            holder.itemFlow.setTextColor(ContextCompat.getColor(mContext, R.color.item_black));
                        } else if ("0".equals(model.getIsTui()) && "1".equals(model.getBanjie())) {
                            holder.itemBgLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_item_type_gray));
                            holder.itemFlow.setText(holder.itemView.getResources().getString(R.string.base_item_conclude));
                            holder.itemFlow.setTextColor(ContextCompat.getColor(mContext, R.color.item_gray));
                        } else {
                            holder.itemBgLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_item_type_green));
                            holder.itemFlow.setTextColor(ContextCompat.getColor(mContext, R.color.item_green));
                            holder.itemFlow.setText(String.format(holder.itemView.getResources().getString(R.string.base_item_flow), "办理"));
                        }
                    } else {
                        holder.itemBgLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_item_type_green));
                        holder.itemFlow.setTextColor(ContextCompat.getColor(mContext, R.color.item_green));
                        holder.itemFlow.setText(String.format(holder.itemView.getResources().getString(R.string.base_item_flow), "办理"));
                    }
                    break;
                default:
                    holder.itemBgLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_item_type_green));
                    holder.itemFlow.setTextColor(ContextCompat.getColor(mContext, R.color.item_green));
                    holder.itemFlow.setText(String.format(holder.itemView.getResources().getString(R.string.base_item_flow), "办理"));
                    break;
            }

            // The listener is read at bind time, so a listener set later only reaches rows as they
            // rebind.
            if (mOnItemClickListener != null)
                holder.itemView.setOnClickListener(v -> {
                    // model and position are captured when the row binds, so a click reports the
                    // row as it was at that moment.
                    mOnItemClickListener.onItemClick(v, model, position);
                });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, which is the state before the first response arrives.
        return mInfoList == null ? 0 : mInfoList.size();
    }

    /**
     * 设置单击事件监听器
     *
     * @param listener 单击事件监听器
     */
    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<SendListModel> listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * 设置数据源
     *
     * @param data 数据源
     */
    public void setInfoList(final List<SendListModel> data) {
        // Keeps the caller's list reference itself, so later addInfoList calls append into that
        // same list.
        this.mInfoList = data;
        notifyDataSetChanged();
    }


    /**
     * 添加数据源
     *
     * @param data 数据源
     */
    public void addInfoList(final List<SendListModel> data) {
        // A null or empty current list is replaced by a new ArrayList before appending, so an
        // appended page never writes into an empty list passed in earlier.
        if (EmptyUtil.isNullOrEmpty(mInfoList))
            mInfoList = new ArrayList<>();
        mInfoList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * 设置类型
     *
     * @param mType 类型
     */
    public void setType(String mType) {
        this.mType = mType;
    }

    /**
     * 判断数据源是否为空
     *
     * @return 是否为空，是-true，否-false
     */
    public boolean isDataSourceEmpty() {
        // The fragment uses this to decide whether to show its no-data view after each request.
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    /**
     * Looks up the row's child views once per inflated layout, so binding a recycled row does not
     * repeat findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout itemBgLl;
        TextView itemTitle, itemTime, itemProposer, itemFlow;
        TextView itemCont1, itemCont2, itemCont3;

        public ViewHolder(View itemView) {
            super(itemView);

            itemBgLl = itemView.findViewById(R.id.item_list_base_bg_ll);

            itemTitle = itemView.findViewById(R.id.item_list_base_title);
            itemTime = itemView.findViewById(R.id.item_list_base_time);

            itemCont1 = itemView.findViewById(R.id.item_list_base_content1);
            itemCont2 = itemView.findViewById(R.id.item_list_base_content2);
            itemCont3 = itemView.findViewById(R.id.item_list_base_content3);

            itemProposer = itemView.findViewById(R.id.item_list_base_proposer);
            itemFlow = itemView.findViewById(R.id.item_list_base_flow);
        }
    }
}
