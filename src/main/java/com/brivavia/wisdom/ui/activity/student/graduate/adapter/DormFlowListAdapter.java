/*
 * Shows the steps of a dorm handover flow as cards in the shared recycler_item_student_form_list
 * layout. The card is restyled with a white header, a black title for the step name, and a green
 * subtitle with the handling result text. The body shows the handler and the opinion, with the
 * opinion allowed up to 20 lines, while the third content line, delete icon and split line are
 * hidden. A bottom strip with the handling time appears only when a time is present. Taps on the
 * card and on the title action view go to two optional listeners given the row's model and
 * position.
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
import com.blankj.utilcode.util.ConvertUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.graduate.model.DormFlowModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class DormFlowListAdapter extends RecyclerView.Adapter<DormFlowListAdapter.ViewHolder> {
    /**
     * 上下文对象
     */
    private Context mContext;
    private final LayoutInflater mInflater;

    /**
     * 数据源
     */
    private List<DormFlowModel> mInfoList;
    private String mType;

    protected RecyclerViewHolder.OnItemClickListener<DormFlowModel> mItemClickListener;
    protected RecyclerViewHolder.OnItemClickListener<DormFlowModel> mItemTitleActionClickListener;//标题右侧点击事件

    public DormFlowListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public DormFlowListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // 创建bean的viewholder
        View rootView = mInflater.inflate(R.layout.recycler_item_student_form_list, viewGroup, false);
        return new DormFlowListAdapter.ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull DormFlowListAdapter.ViewHolder viewHolder, int i) {
        // Read before the try block; i is bounded by getItemCount over the same list.
        final DormFlowModel info = mInfoList.get(i);

        // An exception while styling the row is printed and skips the remaining setters for that
        // row, but the click wiring after the block still runs.
        try {
            viewHolder.tvTitle.setText(ToolUtils.getEmptyCheck(info.getFlowName()));//环节

            viewHolder.tvTitle.setTextColor(ColorUtils.getColor(R.color.black));
            // ConvertUtils.dp2px turns 10 dp into pixels for the current screen density on the
            // left, top and right sides; the bottom padding is zero.
            viewHolder.clTopContent.setPadding(
                    ConvertUtils.dp2px(10),
                    ConvertUtils.dp2px(10),
                    ConvertUtils.dp2px(10),
                    0);
            // The white background and black title are set on each bind because holders are reused
            // across rows.
            viewHolder.clTopContent.setBackgroundColor(ColorUtils.getColor(R.color.white));
            viewHolder.tvSubtitle.setVisibility(View.VISIBLE);
            viewHolder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.item_green));
            viewHolder.tvSubtitle.setText(info.getHandleResult_dictText());
            // A null handleResult is switched on as the text "null", which matches no case, so the
            // rest of this row's binding still runs.
            switch (String.valueOf(info.getHandleResult())) {
                case "1":
                    break;
                case "2":
                    break;
            }

            viewHolder.ivDelete.setVisibility(View.GONE);
            viewHolder.viewSplitLine.setVisibility(View.GONE);
            // Both body lines come from string resources that take the handler and the comment as
            // format arguments.
            viewHolder.tvContent1.setText(mContext.getString(R.string.graduate_handover_dorm_flow_person_item, ToolUtils.getEmptyCheck(info.getHandlerName())));
            viewHolder.tvContent2.setText(mContext.getString(R.string.graduate_handover_dorm_flow_opinion_item, ToolUtils.getEmptyCheck(info.getHandleComment())));
            // Set on every bind so a long opinion can wrap to at most 20 lines.
            viewHolder.tvContent2.setMaxLines(20);
            viewHolder.tvContent3.setVisibility(View.GONE);

            // Both branches set the strip's visibility, so a recycled holder does not keep a strip
            // from a row that had a time.
            if (!EmptyUtil.isNullOrEmpty(info.getHandleTime())) {
                //有时间的据此展示
                viewHolder.rlBottomContent.setVisibility(View.VISIBLE);
                // Formats with the pattern yyyy-MM-dd HH:mm; reading the stored value is left to
                // TimeUtils.
                viewHolder.tvLeft.setText(TimeUtils.getTime2StringMultiType(info.getHandleTime(), "yyyy-MM-dd HH:mm"));
            } else {
                viewHolder.rlBottomContent.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        //对item的点击
        if (mItemClickListener != null) {
            // The lambdas capture this row's model and its bind-time position.
            viewHolder.itemView.setOnClickListener(v -> mItemClickListener.onItemClick(v, info, i));
        }

        //标题右侧点击事件
        if (mItemTitleActionClickListener != null) {
            // Only this adapter's holder looks up tvTitleAction, so this listener is an extra
            // entry point beside the card click.
            viewHolder.tvTitleAction.setOnClickListener(v -> mItemTitleActionClickListener.onItemClick(v, info, i));
        }

    }

    /**
     * 添加数据
     */
    public void addInfoList(List<DormFlowModel> list) {
        // When the current list is null or empty, the passed list object is taken over directly.
        // Otherwise its items are appended to the current list in place, and then every row
        // rebinds.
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
    public void setInfoList(List<DormFlowModel> list) {
        mInfoList = list;
        // Replaces the list and rebinds all rows; a null list is accepted and shows nothing.
        notifyDataSetChanged();
    }

    /**
     * 替换数据源，不刷新列表
     */
    public void updateSelect(List<DormFlowModel> list, int position) {
        // Swaps the list without notifying, so visible rows stay as bound until the next notify
        // call.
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
        // True for a null list as well as an empty one.
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    @Override
    public int getItemCount() {
        // Reports zero rows before any list has been set.
        if (mInfoList == null) {
            return 0;
        }
        return mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<DormFlowModel> listener) {
        mItemClickListener = listener;
    }

    public void setOnItemTitleActionClickListener(RecyclerViewHolder.OnItemClickListener<DormFlowModel> listener) {
        mItemTitleActionClickListener = listener;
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
        View viewSplitLine;
        TextView tvLeft;
        TextView tvRight;
        ImageView ivEnter;
        TextView tvTitleAction;
        LinearLayout llAction;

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
            // Besides the common card views, this holder also finds the split line and the title
            // action view.
            viewSplitLine = itemView.findViewById(R.id.viewSplitLine);
            tvLeft = itemView.findViewById(R.id.tvLeft);
            tvRight = itemView.findViewById(R.id.tvRight);
            ivEnter = itemView.findViewById(R.id.ivEnter);
            tvTitleAction = itemView.findViewById(R.id.tvTitleAction);
            llAction = itemView.findViewById(R.id.llAction);
        }
    }

}
