/*
 * Shows abnormal-student records as cards in a RecyclerView, each built from the shared
 * recycler_item_student_form_list layout. Each card has a blue header with the student text, a
 * visible delete icon, and three lines for student number, class and a masked ID card number. The
 * caller replaces the data with setInfoList or appends with addInfoList, and both rebind every row
 * with notifyDataSetChanged. Item and delete taps go to two optional listeners that receive the
 * row's model and position. Listeners are attached during binding only if already set, so register
 * them before the list is filled.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.graduate.model.AbnormalStudentListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class AbnormalStudentListAdapter extends RecyclerView.Adapter<AbnormalStudentListAdapter.ViewHolder> {
    /**
     * 上下文对象
     */
    private Context mContext;
    private final LayoutInflater mInflater;

    /**
     * 数据源
     */
    private List<AbnormalStudentListModel> mInfoList;
    private String mType;

    /**
     * Receives taps on the whole card; wired in onBindViewHolder only when it is non-null at bind
     * time.
     */
    protected RecyclerViewHolder.OnItemClickListener<AbnormalStudentListModel> mItemClickListener;
    private RecyclerViewHolder.OnItemClickListener<AbnormalStudentListModel> mItemDeleteClickListener;//删除点击事件

    public AbnormalStudentListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public AbnormalStudentListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // 创建bean的viewholder
        View rootView = mInflater.inflate(R.layout.recycler_item_student_form_list, viewGroup, false);
        return new AbnormalStudentListAdapter.ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull AbnormalStudentListAdapter.ViewHolder viewHolder, int i) {
        // Read outside the try block; i always lies below getItemCount, which reads the size of
        // this same list.
        final AbnormalStudentListModel info = mInfoList.get(i);
        // An exception while filling views is printed and skips the remaining setters for this row
        // only; the click wiring below still runs.
        try {
            viewHolder.tvTitle.setText(EmptyUtil.isNullOrEmpty(info.getStudentId_dictText()) ? "" : info.getStudentId_dictText());
            // Header colours and icon visibility are set on every bind, since a recycled holder
            // keeps whatever an earlier row set.
            viewHolder.clTopContent.setBackgroundColor(ColorUtils.getColor(R.color.item_blue));
            viewHolder.tvTitle.setTextColor(ColorUtils.getColor(R.color.white));
            viewHolder.tvSubtitle.setVisibility(View.GONE);
            viewHolder.ivDelete.setVisibility(View.VISIBLE);
            // The string resource takes the value as a format argument; a null or empty number is
            // passed as "" so the label still shows.
            viewHolder.tvContent1.setText(mContext.getString(R.string.student_item_no, EmptyUtil.isNullOrEmpty(info.getStudentNum()) ? "" : info.getStudentNum()));
            viewHolder.tvContent2.setText(mContext.getString(R.string.major_edit_class_info, EmptyUtil.isNullOrEmpty(info.getClassName()) ? "" : info.getClassName()));
            // The ID card number goes through JUtils.hideCardNo only when present; a missing one
            // yields the label with an empty value.
            viewHolder.tvContent3.setText(mContext.getString(R.string.account_info_id_card, !EmptyUtil.isNullOrEmpty(info.getIdCard()) ? JUtils.hideCardNo(info.getIdCard()) : ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        //对item的点击
        if (mItemClickListener != null) {
            // The lambda captures this row's model and its bind-time position, and the listener
            // receives those values.
            viewHolder.itemView.setOnClickListener(v -> mItemClickListener.onItemClick(v, info, i));
        }

        if (mItemDeleteClickListener != null) {
            viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemDeleteClickListener.onItemClick(v, info, i);
                }
            });
        }
    }

    /**
     * 添加数据
     */
    public void addInfoList(List<AbnormalStudentListModel> list) {
        // When the current list is null or empty, the passed list object is adopted as is, and
        // later calls append into that same object. For example, adding [a, b] to an empty adapter
        // and then [c] leaves the caller's first list holding [a, b, c].
        if (EmptyUtil.isNullOrEmpty(mInfoList)) {
            mInfoList = list;
        } else {
            mInfoList.addAll(list);
        }
        // Rebinds every visible row rather than only the appended range.
        notifyDataSetChanged();
    }

    /**
     * 设置数据
     */
    public void setInfoList(List<AbnormalStudentListModel> list) {
        // A null list is accepted; getItemCount then reports zero.
        mInfoList = list;
        notifyDataSetChanged();
    }

    /**
     * 替换数据源，不刷新列表
     */
    public void updateSelect(List<AbnormalStudentListModel> list, int position) {
        // Swaps the list without notifying RecyclerView, so rows on screen keep their old binding
        // until some later notify call.
        mInfoList = list;
    }

    public void setType(String type) {
        mType = type;
        notifyDataSetChanged();
    }

    /**
     * 数据源是否为空
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    @Override
    public int getItemCount() {
        if (mInfoList == null) {
            return 0;
        }
        return mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<AbnormalStudentListModel> listener) {
        mItemClickListener = listener;
    }

    public void setOnItemDeleteClickListener(RecyclerViewHolder.OnItemClickListener<AbnormalStudentListModel> listener) {
        mItemDeleteClickListener = listener;
    }

    /**
     * 里面是一个个的“孔”，存放对应的控件
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout clTopContent;
        TextView tvTitle;
        TextView tvSubtitle;
        ImageView ivDelete;
        TextView tvContent1;
        TextView tvContent2;
        TextView tvContent3;
        RelativeLayout rlBottomContent;
        TextView tvLeft;
        TextView tvRight;
        ImageView ivEnter;
        LinearLayout llAction;

        /**
         * Every view is looked up once here, so later binds need no view-tree search.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            clTopContent = itemView.findViewById(R.id.clTopContent);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
            ivDelete = itemView.findViewById(R.id.ivDelete);
            tvContent1 = itemView.findViewById(R.id.tvContent1);
            tvContent2 = itemView.findViewById(R.id.tvContent2);
            tvContent3 = itemView.findViewById(R.id.tvContent3);
            rlBottomContent = itemView.findViewById(R.id.rlBottomContent);
            tvLeft = itemView.findViewById(R.id.tvLeft);
            tvRight = itemView.findViewById(R.id.tvRight);
            ivEnter = itemView.findViewById(R.id.ivEnter);
            llAction = itemView.findViewById(R.id.llAction);
        }
    }

}
