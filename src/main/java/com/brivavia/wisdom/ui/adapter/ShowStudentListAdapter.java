/*
 * Lists students in a RecyclerView, showing each name plus two detail lines whose content depends
 * on a type string set by setType. With type "1" the lines show the class name and the student's
 * own phone. With any other type, including none at all, they show major and class and substitute
 * a placeholder when either is empty. setType does not refresh rows, so it should be called before
 * setInfoList, or rows already on screen keep their earlier layout until rebound.
 */
package com.brivavia.wisdom.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.ShowStudentListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.OnItemClickListener;

import java.util.List;

public class ShowStudentListAdapter extends RecyclerView.Adapter<ShowStudentListAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private List<ShowStudentListModel> infoList;
    private OnItemClickListener<ShowStudentListModel> mOnItemClickListener;
    private String mType;


    public ShowStudentListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.recycler_item_show_student,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ShowStudentListModel item = infoList.get(position);
        holder.tvTitle.setText(item.getXm());

        // Comparing from the literal stays null-safe, so an unset mType falls into the else
        // branch.
        if ("1".equals(mType)){
            // The class name fills the format argument of a string resource; unlike the other
            // branch, an empty value is not replaced by a placeholder.
            holder.tvContent1.setText(holder.itemView.getContext().getString(R.string.major_edit_class_info,item.getBjmc()));
            holder.tvContent2.setText("手机号："+item.getSelfPhone());
            holder.ivRight.setVisibility(View.GONE)
            ;
        }else{
            // An empty major or class name is replaced by a fixed placeholder before it fills the
            // format argument.
            holder.tvContent1.setText(holder.itemView.getContext().getString(R.string.major_edit_major_info,EmptyUtil.isNullOrEmpty(item.getZymc()) ? "无" : item.getZymc()));
            holder.tvContent2.setText(holder.itemView.getContext().getString(R.string.major_edit_class_info, EmptyUtil.isNullOrEmpty(item.getBjmc()) ? "无" : item.getBjmc()));
            // The right-hand icon is hidden in both branches.
            holder.ivRight.setVisibility(View.GONE);
        }

        // Captures the item and position from this bind for the click callback.
        holder.itemView.setOnClickListener(v->{
            if (mOnItemClickListener!=null){
                mOnItemClickListener.onItemClick(v,item,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return infoList == null ? 0 : infoList.size();
    }

    public void setInfoList(List<ShowStudentListModel> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<ShowStudentListModel> onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle,tvContent1,tvContent2;
        ImageView ivRight;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvContent1 = itemView.findViewById(R.id.tvContent1);
            tvContent2 = itemView.findViewById(R.id.tvContent2);
            ivRight = itemView.findViewById(R.id.ivRight);
        }
    }

    /**
     * True for both a null list and an empty one.
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(infoList);
    }
    public void setType(String type) {
        mType = type;
    }
}
