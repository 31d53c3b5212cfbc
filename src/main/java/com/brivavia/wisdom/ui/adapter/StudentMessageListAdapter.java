/*
 * Binds StudentMessageModel entries into the item_list_base_status layout: title, formatted add
 * time, department, a content preview of up to two lines, the proposer and a status tag. The tag
 * is drawn by the overridable bindStatus, which passes text, a background drawable and a text
 * colour to setStatus, so subclasses replace only that step. setInfoList replaces the list and
 * addInfoList appends into a fresh copy; both redraw every row.
 */
package com.brivavia.wisdom.ui.adapter;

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
import com.brivavia.wisdom.bean.model.StudentMessageModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级通知列表：标题、发布时间、发布人、内容摘要，右上角显示已读/未读
 */
public class StudentMessageListAdapter extends RecyclerView.Adapter<StudentMessageListAdapter.ViewHolder> {

    /**
     * Subclasses use it to read string resources in their bindStatus.
     */
    protected final Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Never null: it starts empty and setInfoList swaps null for a new empty list, so getItemCount
     * needs no check.
     */
    private List<StudentMessageModel> mInfoList = new ArrayList<>();
    private OnItemClickListener<StudentMessageModel> mOnItemClickListener;

    public StudentMessageListAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener<StudentMessageModel> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * 持有调用方的列表，不复制
     */
    public void setInfoList(List<StudentMessageModel> infoList) {
        mInfoList = infoList == null ? new ArrayList<>() : infoList;
        notifyDataSetChanged();
    }

    /**
     * 加载更多：追加到当前列表
     */
    public void addInfoList(List<StudentMessageModel> infoList) {
        // A null page leaves the list as it is and skips the redraw.
        if (infoList == null) {
            return;
        }
        // The list may be the caller's own or unmodifiable, so a copy is appended to.
        List<StudentMessageModel> list = new ArrayList<>(mInfoList);
        list.addAll(infoList);
        // After this the adapter holds its own list, so later changes to a list passed to
        // setInfoList no longer appear.
        mInfoList = list;
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        // mInfoList is never null here, so this is true only for an empty list.
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    @Override
    public int getItemCount() {
        return mInfoList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_list_base_status, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        StudentMessageModel model = mInfoList.get(position);
        // A null or empty field is bound as "", so every text view is overwritten and a recycled
        // row keeps none of its old text.
        holder.itemTitle.setText(TextUtils.isEmpty(model.getTitle()) ? "" : model.getTitle());
        // base_add_time is a format string whose placeholder takes the add time; the same pattern
        // fills base_item_proposer below.
        holder.itemCont1.setText(String.format(mContext.getString(R.string.base_add_time),
                TextUtils.isEmpty(model.getAddtime()) ? "" : model.getAddtime()));
        holder.itemCont2.setText(TextUtils.isEmpty(model.getAdddepart()) ? "" : model.getAdddepart());
        // Set on every bind, so the content always stops after two lines and ends with an
        // ellipsis.
        holder.itemCont3.setMaxLines(2);
        holder.itemCont3.setEllipsize(TextUtils.TruncateAt.END);
        holder.itemCont3.setText(TextUtils.isEmpty(model.getContent()) ? "" : model.getContent());
        holder.itemProposer.setText(String.format(mContext.getString(R.string.base_item_proposer),
                TextUtils.isEmpty(model.getAdduser()) ? "" : model.getAdduser()));
        // Runs the subclass override where there is one, after the text fields are set.
        bindStatus(holder, model);
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // Passes the model captured at bind time together with the position read at click
                // time.
                mOnItemClickListener.onItemClick(v, model, holder.getBindingAdapterPosition());
            }
        });
    }

    /**
     * 状态角标：is_read为"1"显示已读（灰），否则未读（绿）
     */
    protected void bindStatus(ViewHolder holder, StudentMessageModel model) {
        // Any value other than "1", null included, is shown as unread.
        if ("1".equals(model.getIsRead())) {
            setStatus(holder, "已读", R.drawable.shape_item_type_gray, R.color.item_gray);
        } else {
            setStatus(holder, "未读", R.drawable.shape_item_type_green, R.color.item_green);
        }
    }

    /**
     * background and textColor are resource ids, resolved through the adapter's context on every
     * call.
     */
    protected void setStatus(ViewHolder holder, String text, int background, int textColor) {
        holder.itemBgLl.setBackground(ContextCompat.getDrawable(mContext, background));
        holder.itemFlow.setTextColor(ContextCompat.getColor(mContext, textColor));
        holder.itemFlow.setText(text);
    }

    /**
     * The holder looks its views up once; itemCont1, itemCont2 and itemCont3 carry the time,
     * department and content.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemBgLl;
        TextView itemTitle;
        TextView itemCont1, itemCont2, itemCont3;
        TextView itemProposer;
        TextView itemFlow;

        public ViewHolder(View itemView) {
            super(itemView);
            itemBgLl = itemView.findViewById(R.id.item_list_base_bg_ll);
            itemTitle = itemView.findViewById(R.id.item_list_base_title);
            itemCont1 = itemView.findViewById(R.id.item_list_base_content1);
            itemCont2 = itemView.findViewById(R.id.item_list_base_content2);
            itemCont3 = itemView.findViewById(R.id.item_list_base_content3);
            itemProposer = itemView.findViewById(R.id.item_list_base_proposer);
            itemFlow = itemView.findViewById(R.id.item_list_base_flow);
        }
    }
}
