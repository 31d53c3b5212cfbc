/*
 * Shows student search results in a RecyclerView and lets the user pick one student at a time. The
 * selection is kept only as the id string selectId. Each bind compares the row's id with it to
 * choose the checked or unchecked icon. A row tap stores the new id, reports the row to the
 * listener and redraws every row so the old check clears. getSelectItem later looks that id up in
 * whatever list is held, so a selection is only readable while its student is still in the list.
 */
package com.brivavia.wisdom.ui.activity.student.mental.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.graduate.model.StudentInfoListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.OnItemClickListener;

import java.util.List;

/** 通过搜索条件查询的，列表显示的 学生信息列表适配器-（只能单选）*/
public class SearchStudentListAdapter extends RecyclerView.Adapter<SearchStudentListAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    /** 当前选中条目的id*/
    private String selectId = "";
    private List<StudentInfoListModel> infoList;
    private OnItemClickListener<StudentInfoListModel> mOnItemClickListener;
    private String mType = "";

    // 构造方法
    public SearchStudentListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    // 创建ViewHolder
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.recycler_item_select_student_info_list, parent,
                false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    // 设置值
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {
            // The whole bind sits inside try, so a failing lookup or setter only prints a stack
            // trace and leaves the recycled row showing its previous content.
            final StudentInfoListModel infoModel = infoList.get(position);

            holder.tvName.setText(infoModel.getName());//名字
            holder.tvStudentNo.setText(infoModel.getStudentNum());
            holder.tvClassName.setText(infoModel.getClassName());//学生班级全名称

            //设置图标
            if (EmptyUtil.isNullOrEmpty(selectId) || !selectId.equals(infoModel.getId())) {
                holder.ivSelect.setImageResource(R.drawable.ic_option_normal);
            } else {
                holder.ivSelect.setImageResource(R.drawable.ic_option);
            }

            //整个item的单击事件： 文字+图片
            holder.itemView.setOnClickListener(v -> {
                // The selection changes only when a listener is set; without one a tap does
                // nothing at all.
                if (mOnItemClickListener != null) {
                    selectId = infoModel.getId();
                    mOnItemClickListener.onItemClick(v, infoModel, position);
                    // A full refresh is required because the previously checked row may be
                    // anywhere in the list and must be rebound to show the unchecked icon.
                    notifyDataSetChanged();//单选需要这个方法： 刷新列表
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 这个方法是用来告知RecyclerView一共有多少个条目
    @Override
    public int getItemCount() {
        // A list that was never set counts as zero rows.
        return (infoList == null) ? 0 : infoList.size();
    }

    public void setInfoList(List<StudentInfoListModel> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    public void addInfoList(List<StudentInfoListModel> infoList) {
        if (this.infoList != null) {
            // Appends into the list object already held, which is the one the caller passed to
            // setInfoList.
            this.infoList.addAll(infoList);
        } else {
            this.infoList = infoList;
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(final OnItemClickListener<StudentInfoListModel> listener) {
        this.mOnItemClickListener = listener;
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(this.infoList);
    }

    public void setType(String type) {
        mType = type;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;//名字
        TextView tvStudentNo;//学号
        TextView tvClassName;//组班
        ImageView ivSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvStudentNo = itemView.findViewById(R.id.tvStudentNo);
            tvClassName = itemView.findViewById(R.id.tvClassName);
            ivSelect = itemView.findViewById(R.id.ivSelect);
        }
    }

    //*************返回已选择的学生model*******************
    public StudentInfoListModel getSelectItem(){
        StudentInfoListModel studentModel = null;
        // Scans every row without breaking, so if several rows share the selected id the last one
        // is returned; null comes back when nothing is selected, the id is absent or the list is
        // null.
        for (int i = 0; infoList != null && i < infoList.size(); i++) {
            StudentInfoListModel model = infoList.get(i);
            if (!EmptyUtil.isNullOrEmpty(selectId)&&selectId.equals(model.getId())){
                studentModel = model;
            }
        }
        return studentModel;
    }
}
