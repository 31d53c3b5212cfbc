/*
 * Renders advice entries as cards in a RecyclerView, filling a shared card layout and hiding the
 * parts this list does not use. The hosting fragment replaces the list with setInfoList after a
 * first-page load and appends with addInfoList after a later page; both clear the no-more flag and
 * redraw every row. The flag is raised only through setNoMoreFlag and read back by the fragment to
 * drive the list footer. Row clicks are forwarded to an optional listener together with the bound
 * model and its position.
 */
package com.brivavia.wisdom.ui.activity.advice;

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
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TimeUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class AdviceListAdapter extends RecyclerView.Adapter<AdviceListAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Null until the first setInfoList or addInfoList call, which getItemCount reports as zero
     * rows. The adapter holds the caller's list object itself, so later appends go into that same
     * list, and it must therefore accept addAll.
     */
    private List<AdviceListModel> infoList;
    private RecyclerViewHolder.OnItemClickListener<AdviceListModel> mOnItemClickListener;
    private String mType = "academic_id";
    /**
     * True once a load-more request came back with no further rows; every replace or append resets
     * it to false.
     */
    private boolean noMoreFlag = false;

    public AdviceListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.recycler_item_student_form_list, parent,
                false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A failure while binding one row is only printed, so that row keeps whatever values its
        // recycled holder last showed.
        try {
            final AdviceListModel info = infoList.get(position);
            // Holders are recycled between rows, so every visibility, padding, color and text is
            // set on each bind rather than left to the layout's defaults.
            holder.tvSubtitle.setVisibility(View.VISIBLE);
            // Top and side padding of 10dp is converted to pixels for the device density; the
            // bottom padding is zero.
            holder.clTopContent.setPadding(ConvertUtils.dp2px(10), ConvertUtils.dp2px(10), ConvertUtils.dp2px(10), 0);
            // These badge paddings are raw pixels, not dp.
            holder.tvSubtitle.setPadding(10, 5, 10, 5);
            // Only the exact string "1" selects the replied style; null, "0" or any other value
            // falls through to the awaiting-reply style.
            if ("1".equals(info.getPstate())) {
                holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.dialog_color4));
                holder.tvSubtitle.setText("已回复");
                holder.tvSubtitle.setBackgroundResource(R.drawable.shape_card_mark_top_green);
            } else {
                holder.tvSubtitle.setText("待回复");
                holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.dialog_main_color));
                holder.tvSubtitle.setBackgroundResource(R.drawable.shape_card_mark_top_blue);
            }
            holder.tvTitle.setTextSize(16);
            // The title is a formatted resource string with the teacher as its argument.
            holder.tvTitle.setText(context.getString(R.string.advice_title_item, info.getTeacher()));
            holder.ivEnter.setVisibility(View.GONE);
            holder.tvContent1.setVisibility(View.VISIBLE);
            holder.tvContent1.setText(context.getString(R.string.advice_model_item, info.getMod_name()));
            holder.tvContent2.setVisibility(View.VISIBLE);
            holder.tvContent2.setText(context.getString(R.string.advice_content_item, info.getSuggest()));
            holder.tvContent2.setMaxLines(3);
            holder.tvContent3.setVisibility(View.GONE);
            holder.ivSelect.setVisibility(View.GONE);
            holder.viewSplitLine.setVisibility(View.GONE);
            holder.rlBottomContent.setVisibility(View.VISIBLE);
            holder.ivCalender.setVisibility(View.GONE);
            holder.tvLeft.setText(info.getSsbm());
            // The time column shows addtime formatted by TimeUtils with the pattern "yyyy-MM-dd
            // HH:mm".
            holder.tvRight.setText(TimeUtils.getTime2StringMultiType(info.getAddtime(), "yyyy-MM-dd HH:mm"));
            // A new listener is attached on each bind, capturing this row's model and the position
            // it was bound at. The listener field is read only at click time, so a listener set
            // after binding still receives the click.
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
        return (infoList == null) ? 0 : infoList.size();
    }

    /**
     * 绑定条目数据
     *
     * @param infoList 条目数据
     */
    public void setInfoList(List<AdviceListModel> infoList) {
        // Keeps the given list object rather than a copy and shows it in full, so a first-page
        // load discards any rows from earlier pages.
        this.infoList = infoList;
        this.noMoreFlag = false;
        notifyDataSetChanged();
    }

    /**
     * Appends a page to the current list. With no list yet, the argument list is adopted as the
     * data source.
     */
    public void addInfoList(List<AdviceListModel> infoList) {
        if (this.infoList != null) {
            this.infoList.addAll(infoList);
        } else {
            this.infoList = infoList;
        }
        this.noMoreFlag = false;
        notifyDataSetChanged();
    }

    /**
     * 配置条目click监听器
     *
     * @param listener 监听器
     */
    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<AdviceListModel> listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Delegates to EmptyUtil.isNullOrEmpty on the current list; the fragment uses the result to
     * toggle its no-data view.
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(infoList);
    }

    /**
     * Looks up the card's child views once per holder, so onBindViewHolder can set them without
     * repeating findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout clTopContent;
        TextView tvMarkTop, tvTitle, tvSubtitle;
        ImageView ivDelete;
        TextView tvContent1, tvContent2, tvContent3;
        RelativeLayout rlBottomContent;
        View viewSplitLine;
        TextView tvLeft, tvRight;
        ImageView ivCalender;
        ImageView ivEnter;
        ImageView ivSelect;
        LinearLayout llAction;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.clTopContent = itemView.findViewById(R.id.clTopContent);
            this.tvMarkTop = itemView.findViewById(R.id.tvSubtitle);
            this.tvTitle = itemView.findViewById(R.id.tvTitle);
            this.tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
            this.ivDelete = itemView.findViewById(R.id.ivDelete);
            this.tvContent1 = itemView.findViewById(R.id.tvContent1);
            this.tvContent2 = itemView.findViewById(R.id.tvContent2);
            this.tvContent3 = itemView.findViewById(R.id.tvContent3);
            this.rlBottomContent = itemView.findViewById(R.id.rlBottomContent);
            this.viewSplitLine = itemView.findViewById(R.id.viewSplitLine);
            this.ivCalender = itemView.findViewById(R.id.ivCalender);
            this.ivSelect = itemView.findViewById(R.id.ivSelect);
            this.tvLeft = itemView.findViewById(R.id.tvLeft);
            this.tvRight = itemView.findViewById(R.id.tvRight);
            this.ivEnter = itemView.findViewById(R.id.ivEnter);
            this.llAction = itemView.findViewById(R.id.llAction);

        }

    }

    /**
     * Stores the list type passed in by the fragment.
     */
    public void setType(String type) {

        this.mType = type;
    }

    /**
     * Read by the fragment after each load to set the footer's no-more state.
     */
    public boolean isNoMoreFlag() {
        return noMoreFlag;
    }

    public void setNoMoreFlag(boolean noMoreFlag) {
        this.noMoreFlag = noMoreFlag;
    }
}
