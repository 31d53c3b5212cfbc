/*
 * Renders RegisterStudentListModel.RegisterModel records using the recycler_item_leave_school_list
 * layout. The title and three content lines are filled from string resources with the record's
 * fields, tvLeft shows the term, and a colored status label is chosen by getType. Row taps and
 * btnEnsure taps go to two separately registered OnItemClickListener callbacks, each receiving the
 * model and position. setInfoList replaces the data and addInfoList appends, and both then redraw
 * every row.
 */
package com.brivavia.wisdom.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.RegisterStudentListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.OnItemClickListener;
import com.brivavia.wisdom.utils.TimeUtils;

import java.util.List;

/**
 * @describe 学生列表
 */

public class RegisterListAdapter extends RecyclerView.Adapter<RegisterListAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private List<RegisterStudentListModel.RegisterModel> infoList;
    private Context context;
    private String mType = "";
    private OnItemClickListener<RegisterStudentListModel.RegisterModel> mOnItemClickListener;
    /**
     * Receives taps on btnEnsure only; mOnItemClickListener receives taps on the rest of the row.
     */
    private OnItemClickListener<RegisterStudentListModel.RegisterModel> mOnActionItemClickListener;

    public RegisterListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.recycler_item_leave_school_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // An exception while binding is printed and swallowed, leaving the row with whatever the
        // recycled holder showed before.
        try {
            RegisterStudentListModel.RegisterModel model = infoList.get(position);

            // An empty or null field is replaced by an empty string before it reaches the format
            // resource, so the resource's fixed text still appears.
            holder.tvTitle.setText(context.getString(R.string.register_item_title, EmptyUtil.isNullOrEmpty(model.getXm()) ? "" : model.getXm()));
            holder.tvContent1.setText(context.getString(R.string.register_item_department, EmptyUtil.isNullOrEmpty(model.getXymc()) ? "" : model.getXymc()));
            holder.tvContent2.setText(context.getString(R.string.register_item_class, EmptyUtil.isNullOrEmpty(model.getBjmc()) ? "" : model.getBjmc()));
            // addtime is formatted with the pattern yyyy-MM-dd through TimeUtils.getTimeForStr. An
            // empty addtime skips formatting altogether.
            holder.tvContent3.setText(context.getString(R.string.register_item_time, EmptyUtil.isNullOrEmpty(model.getAddtime()) ? "" : TimeUtils.getTimeForStr(model.getAddtime(), "yyyy-MM-dd")));
            holder.tvLeft.setText(EmptyUtil.isNullOrEmpty(model.getTerm()) ? "" : model.getTerm());

            // Type "1" gets a green label, "3" gets a blue label, and any other value, including
            // null, gets an orange one. For example, type "2" shows orange.
            if ("1".equals(model.getType())) {
                holder.tvTime.setText("返校注册");
                holder.tvTime.setTextColor(ColorUtils.getColor(R.color.item_green));
            } else if ("3".equals(model.getType())) {
                holder.tvTime.setText("延期注册");
                holder.tvTime.setTextColor(ColorUtils.getColor(R.color.item_blue));
                // For type "3", this overwrites the date line set above with the student number
                // from getXh, so those rows show no registration date.
                holder.tvContent3.setText(context.getString(R.string.register_item_student_no, EmptyUtil.isNullOrEmpty(model.getXh()) ? "" : model.getXh()));
            } else {
                holder.tvTime.setText("不返校注册");
                holder.tvTime.setTextColor(ColorUtils.getColor(R.color.item_orange));
            }
            // The action button is hidden for every row in this list, even though its listener is
            // still attached below.
            holder.btnEnsure.setVisibility(View.GONE);

            // Each bind replaces the listener on the recycled view, so the captured model and
            // position always match the current row.
            holder.itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, model, position);
                }
            });
            holder.btnEnsure.setOnClickListener(v -> {
                if (mOnActionItemClickListener != null) {
                    mOnActionItemClickListener.onItemClick(v, model, position);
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

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvTime;
        TextView tvContent1;
        TextView tvContent2;
        TextView tvContent3;
        TextView tvLeft;
        TextView btnEnsure;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvContent1 = itemView.findViewById(R.id.tvContent1);
            tvContent2 = itemView.findViewById(R.id.tvContent2);
            tvContent3 = itemView.findViewById(R.id.tvContent3);
            tvLeft = itemView.findViewById(R.id.tvLeft);
            btnEnsure = itemView.findViewById(R.id.btnEnsure);
        }
    }

    public void setInfoList(List<RegisterStudentListModel.RegisterModel> list) {
        this.infoList = list;
        notifyDataSetChanged();
    }

    /**
     * Appends to the held list in place. If no list is held, the caller's list object is adopted
     * and later appends change that same object. When a list is already held, the list passed in
     * must not be null.
     */
    public void addInfoList(List<RegisterStudentListModel.RegisterModel> list) {
        if (infoList != null) {
            infoList.addAll(list);
        } else {
            infoList = list;
        }
        notifyDataSetChanged();
    }

    public void setType(String type) {
        this.mType = type;
    }

    public void setOnItemClickListener(OnItemClickListener<RegisterStudentListModel.RegisterModel> listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnActionItemClickListener(OnItemClickListener<RegisterStudentListModel.RegisterModel> listener) {
        this.mOnActionItemClickListener = listener;
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(infoList);
    }
}
