package com.brivavia.wisdom.ui.activity.student.graduate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.graduate.model.TodoItemModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TimeUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class GraduateTodoListAdapter extends RecyclerView.Adapter<GraduateTodoListAdapter.ViewHolder> {


    private RecyclerViewHolder.OnItemClickListener<TodoItemModel> mOnItemClickListener;
    private LayoutInflater inflater;
    private String mType = "academic_id";

    /**
     * Held by reference; addInfoList appends into the caller's list object.
     */
    private List<TodoItemModel> infoList;
    private Context context;

    public GraduateTodoListAdapter(Context context) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = inflater.inflate(R.layout.recycler_item_todo_message_list, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Exceptions during bind are printed and swallowed, so a recycled row may keep the
        // previous item's content.
        try {
            TodoItemModel info = infoList.get(position);

            holder.tvTitle.setText(info.getTitile());
            // The arrow and the icon are always hidden in this list.
            holder.ivEnter.setVisibility(View.GONE);
            holder.ivIcon.setVisibility(View.GONE);

            // createTime wins whenever it is present. sendTime is used only when createTime is
            // null or empty, and when both are empty the time text is blank. Either time is shown
            // in the pattern yyyy-MM-dd HH:mm.
            if (!EmptyUtil.isNullOrEmpty(info.getCreateTime()))
                holder.tvTime.setText(EmptyUtil.isNullOrEmpty(info.getCreateTime()) ? "" : TimeUtils.getTime2StringMultiType(info.getCreateTime(), "yyyy-MM-dd HH:mm"));
            else {
                holder.tvTime.setText(EmptyUtil.isNullOrEmpty(info.getSendTime()) ? "" : TimeUtils.getTime2StringMultiType(info.getSendTime(), "yyyy-MM-dd HH:mm"));
            }
            // "H" shows only the urgent tag, and "M" shows only the normal tag. Any other code,
            // null included, hides both. Calling equals on the literal keeps a null priority from
            // throwing.
            if ("M".equals(info.getPriority())) {
                holder.tvUrgent.setVisibility(View.GONE);
                holder.tvNormal.setVisibility(View.VISIBLE);
            } else if ("H".equals(info.getPriority())) {
                holder.tvUrgent.setVisibility(View.VISIBLE);
                holder.tvNormal.setVisibility(View.GONE);
            } else {
                holder.tvUrgent.setVisibility(View.GONE);
                holder.tvNormal.setVisibility(View.GONE);
            }


            // The listener field is read at click time, so setting it after binding still takes
            // effect. The position is the one captured when the row was bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mOnItemClickListener) {
                        mOnItemClickListener.onItemClick(view, info, position);
                    }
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

    public void setInfoList(List<TodoItemModel> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * When a list is already held, others must not be null, since addAll would throw. Otherwise
     * others is adopted by reference.
     */
    public void addInfoList(List<TodoItemModel> others) {
        if (infoList != null) {
            infoList.addAll(others);
        } else {
            infoList = others;
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<TodoItemModel> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * 判断传入的资源数据是否为空
     */
    public boolean isDataSourceEmpty() {
        // True both when no list was set and when the list is empty.
        return EmptyUtil.isNullOrEmpty(infoList);
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    /**
     * Caches the row's view lookups once per holder so binds skip findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        ImageView ivIcon;
        TextView tvLeft;
        TextView tvTime;
        ImageView ivEnter;
        TextView tvUrgent;
        TextView tvNormal;


        public ViewHolder(@NonNull View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            ivIcon = view.findViewById(R.id.ivIcon);
            tvLeft = view.findViewById(R.id.tvLeft);
            tvTime = view.findViewById(R.id.tvTime);
            ivEnter = view.findViewById(R.id.ivEnter);
            tvUrgent = view.findViewById(R.id.tvUrgent);
            tvNormal = view.findViewById(R.id.tvNormal);
        }
    }


}
