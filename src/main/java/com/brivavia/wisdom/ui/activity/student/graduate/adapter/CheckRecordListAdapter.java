/*
 * Shows check records as cards built from the shared recycler_item_student_form_list layout. Each
 * card has a blue header titled "student-matter", a status subtitle coloured by state code, and
 * lines for student number, class and a masked ID card number. A bottom strip carries the record's
 * creation time as yyyy-MM-dd HH:mm, and the delete icon is hidden. Data arrives through
 * setInfoList or addInfoList, each followed by a full rebind, while updateSelect only swaps the
 * list. Card and delete taps go to optional listeners that get the row's model and position,
 * attached at bind time only when already registered.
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
import com.brivavia.wisdom.utils.TimeUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class CheckRecordListAdapter extends RecyclerView.Adapter<CheckRecordListAdapter.ViewHolder> {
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

    protected RecyclerViewHolder.OnItemClickListener<AbnormalStudentListModel> mItemClickListener;
    private RecyclerViewHolder.OnItemClickListener<AbnormalStudentListModel> mItemDeleteClickListener;//删除点击事件

    public CheckRecordListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public CheckRecordListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // 创建bean的viewholder
        View rootView = mInflater.inflate(R.layout.recycler_item_student_form_list, viewGroup, false);
        return new CheckRecordListAdapter.ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull CheckRecordListAdapter.ViewHolder viewHolder, int i) {
        // Read outside the try block; i is always below getItemCount, which measures this same
        // list.
        final AbnormalStudentListModel info = mInfoList.get(i);
        // An exception in any setter is printed and abandons the rest of this row's view updates,
        // while the listener wiring after the block still runs.
        try {
            //标题：学生-事项
            String student = EmptyUtil.isNullOrEmpty(info.getStudentId_dictText()) ? "" : info.getStudentId_dictText();
            String zsText = EmptyUtil.isNullOrEmpty(info.getHandoverId_dictText()) ? "" : info.getHandoverId_dictText();
            String jjbText = EmptyUtil.isNullOrEmpty(info.getMatterId_dictText()) ? "" : info.getMatterId_dictText();
            // Missing parts become empty strings, so the dash always appears: student text "S1"
            // and matter text "M1" give "S1-M1", and with no matter text the title is "S1-".
            viewHolder.tvTitle.setText(student + "-" + jjbText);
            // Colours are reapplied on each bind because holders are recycled between rows.
            viewHolder.tvTitle.setTextColor(ColorUtils.getColor(R.color.white));

            viewHolder.clTopContent.setBackgroundColor(ColorUtils.getColor(R.color.item_blue));

            viewHolder.tvSubtitle.setVisibility(View.VISIBLE);
            // Shows the state text already resolved on the model; the raw state code below only
            // picks the colours.
            viewHolder.tvSubtitle.setText(info.getState_dictText());//拿已经解析的文本
            // A null state code is switched as an empty string, so it matches no case. Codes "1"
            // and "2" are orange, "3" to "5" green and "6" red. Any other code keeps the colours
            // and background the recycled holder last had.
            switch (info.getState() == null ? "" : info.getState()) {
                case "1":
                case "2":
                    viewHolder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.item_orange));
                    viewHolder.tvSubtitle.setBackgroundResource(R.drawable.shape_card_border_orange);
                    // Padding is in raw pixels, 10 left and right and 5 top and bottom. It is set
                    // after the background because applying a background drawable can replace the
                    // view's padding with the drawable's own.
                    viewHolder.tvSubtitle.setPadding(10, 5, 10, 5);
                    break;
                case "3":
                case "4":
                case "5":
                    viewHolder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.item_green));
                    viewHolder.tvSubtitle.setBackgroundResource(R.drawable.shape_card_border_green);
                    viewHolder.tvSubtitle.setPadding(10, 5, 10, 5);
                    break;
                case "6":
                    viewHolder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.item_red));
                    viewHolder.tvSubtitle.setBackgroundResource(R.drawable.shape_card_border_red);
                    viewHolder.tvSubtitle.setPadding(10, 5, 10, 5);
                    break;
            }

            // Hidden, so the delete listener wired below is attached to a view the user cannot
            // see.
            viewHolder.ivDelete.setVisibility(View.GONE);
            viewHolder.tvContent1.setText(mContext.getString(R.string.student_item_no, EmptyUtil.isNullOrEmpty(info.getStudentNum()) ? "" : info.getStudentNum()));
            viewHolder.tvContent2.setText(mContext.getString(R.string.major_edit_class_info, EmptyUtil.isNullOrEmpty(info.getClassName()) ? "" : info.getClassName()));
            // Present numbers go through JUtils.hideCardNo; a missing one leaves the value empty,
            // as in the other content lines.
            viewHolder.tvContent3.setText(mContext.getString(R.string.account_info_id_card, EmptyUtil.isNullOrEmpty(info.getIdCard()) ? "" : JUtils.hideCardNo(info.getIdCard())));

            viewHolder.rlBottomContent.setVisibility(View.VISIBLE);
            // Converts the stored creation time with TimeUtils into the given pattern. An empty or
            // missing time leaves the text empty instead of calling the formatter.
            viewHolder.tvLeft.setText(!EmptyUtil.isNullOrEmpty(info.getCreateTime()) ? TimeUtils.getTime2StringMultiType(info.getCreateTime(), "yyyy-MM-dd HH:mm") : "");

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mItemClickListener != null) {
            // Captures this row's model and its bind-time position for the listener.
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
        // A null or empty current list is replaced by the passed list object itself. Otherwise the
        // new items are appended to the current list in place before all rows are rebound.
        if (EmptyUtil.isNullOrEmpty(mInfoList)) {
            mInfoList = list;
        } else {
            mInfoList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * 设置数据
     */
    public void setInfoList(List<AbnormalStudentListModel> list) {
        // Replaces the whole list; a null list makes getItemCount return zero.
        mInfoList = list;
        notifyDataSetChanged();
    }

    /**
     * 替换数据源，不刷新列表
     */
    public void updateSelect(List<AbnormalStudentListModel> list, int position) {
        // No notify call here, so visible rows keep their old contents until the list is next
        // refreshed.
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
        // True both for a null list and for an empty one.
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
         * Each view is found once per holder and reused for every row bound into it.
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
