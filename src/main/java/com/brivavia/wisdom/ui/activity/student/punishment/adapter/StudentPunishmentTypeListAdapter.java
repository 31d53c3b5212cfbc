/*
 * Binds PunishmentNoticeModel records to rows of the shared recycler_item_student_form_list
 * layout. It picks each row's title and optional action button from mType and from the record's
 * status and flags. The subtitle shows the status text in a colour from a fixed table of status
 * strings, and the creation time goes to the bottom-left label. setType has to be called with "1",
 * "2" or "3" for titles and action rows to be set, and it redraws every row. Two listeners receive
 * either whole-row clicks or presses on the single action button.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.brivavia.wisdom.ui.activity.student.punishment.model.PunishmentNoticeModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class StudentPunishmentTypeListAdapter extends RecyclerView.Adapter<StudentPunishmentTypeListAdapter.ViewHolder> {

    /**
     * Null until a list is supplied; getItemCount returns 0 while it is null, so no row is bound
     * from it.
     */
    private List<PunishmentNoticeModel> mInfoList;
    /**
     * Set by setType and read on every bind to choose the title and the action-row rules.
     */
    private String mType;
    protected RecyclerViewHolder.OnItemClickListener<PunishmentNoticeModel> mItemClickListener;
    /**
     * Receives presses on btnSingleAction only, separately from whole-row clicks; both listeners
     * get the bound model and its position.
     */
    protected RecyclerViewHolder.OnItemClickListener<PunishmentNoticeModel> mItemSingleClickListener;
    private boolean noMoreFlag = false;
    private Context mContext;
    private final LayoutInflater mInflater;

    public StudentPunishmentTypeListAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.recycler_item_student_form_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Any exception while filling the views is printed and swallowed, but both listeners are
        // still attached below.
        PunishmentNoticeModel model = mInfoList.get(position);
        try {
            // The title depends on mType: "1" and "2" use fixed titles and "3" uses the record's
            // dictionary text. For any other value the title keeps the layout text or a previous
            // row's title. For "1", the action row is hidden.
            if ("1".equals(mType)){
                holder.tvTitle.setText("反馈单");
                holder.llSingleContent.setVisibility(View.GONE);
            }else if ("2".equals(mType)){
                holder.tvTitle.setText("通报");
                // getFlag is tested with EmptyUtil before it is used as a condition, and && skips
                // the second call when that test returns true.
                if (!EmptyUtil.isNullOrEmpty(model.getFlag()) && model.getFlag()) {
                    holder.llSingleContent.setVisibility(View.VISIBLE);
                    holder.btnSingleAction.setText(R.string.punishment_relieve);
                } else {
                    holder.llSingleContent.setVisibility(View.GONE);
                }
            }else if ("3".equals(mType)){
                holder.tvTitle.setText(model.getType_dictText());

                // The checks run in a fixed priority: status "3" gives the defense button, then
                // relieveFlag gives the appeal button, then flag gives the relieve button. For
                // example, status "2" with relieveFlag false and flag true shows the relieve
                // button. With none of these, the row is hidden. For an mType outside "1" to "3",
                // the row keeps its previous visibility.
                if ("3".equals(model.getStatus())) {
                    holder.llSingleContent.setVisibility(View.VISIBLE);
                    holder.btnSingleAction.setText(R.string.punishment_defense_add);
                } else {
                    if (!EmptyUtil.isNullOrEmpty(model.getRelieveFlag()) && model.getRelieveFlag()) {
                        holder.llSingleContent.setVisibility(View.VISIBLE);
                        holder.btnSingleAction.setText(R.string.punishment_appeal_add);
                    } else {
                        if (!EmptyUtil.isNullOrEmpty(model.getFlag()) && model.getFlag()) {//其他状态
                            holder.llSingleContent.setVisibility(View.VISIBLE);
                            holder.btnSingleAction.setText(R.string.punishment_relieve);
                        } else {
                            holder.llSingleContent.setVisibility(View.GONE);
                        }
                    }
                }
            }

            //上半内容区域显示
            holder.clTopContent.setPadding(ConvertUtils.dp2px(10), ConvertUtils.dp2px(10), ConvertUtils.dp2px(10), ConvertUtils.dp2px(10));
            holder.tvSubtitle.setVisibility(View.VISIBLE);
            holder.viewSplitLine.setVisibility(View.VISIBLE);
            // The bottom area is shown so tvLeft can carry the creation time, and the dot is
            // hidden because read state is not used in this list.
            holder.rlBottomContent.setVisibility(View.VISIBLE);
            holder.viewHeaderDot.setVisibility(View.GONE);
            holder.tvSubtitle.setText(ToolUtils.getEmptyCheck(model.getStatus_dictText()));
            // Matching is by exact string; any text not in the table, including an empty one,
            // takes the default colour.
            String typeText = ToolUtils.getEmptyCheck(model.getStatus_dictText());
            switch (typeText) {
                case"已通报":
                    holder.tvSubtitle.setTextColor(ColorUtils.string2Int("#FFD91AD9"));
                    break;
                case "已记录":
                    holder.tvSubtitle.setTextColor(ColorUtils.string2Int("#323232"));
                    break;
                case "已取消":
                    holder.tvSubtitle.setTextColor(ColorUtils.string2Int("#FFBFC1C8"));
                    break;
                case "已申辩":
                    holder.tvSubtitle.setTextColor(ColorUtils.string2Int("#FF00B42A"));
                    break;
                // These four status texts share the same blue, #FF3491FA.
                case "待辅导员审批":
                    holder.tvSubtitle.setTextColor(ColorUtils.string2Int("#FF3491FA"));
                    break;
                case "待班主任审批":
                    holder.tvSubtitle.setTextColor(ColorUtils.string2Int("#FF3491FA"));
                    break;
                case "审批中":
                    holder.tvSubtitle.setTextColor(ColorUtils.string2Int("#FF3491FA"));
                    break;
                case "待审批":
                    holder.tvSubtitle.setTextColor(ColorUtils.string2Int("#FF3491FA"));
                    break;
                case "待决定":
                    holder.tvSubtitle.setTextColor(ColorUtils.string2Int("#FFF53F3F"));
                    break;
                case "待申辩":
                    holder.tvSubtitle.setTextColor(ColorUtils.string2Int("#FFF77234"));
                    break;
                case "待告知":
                    holder.tvSubtitle.setTextColor(ColorUtils.string2Int("#FFF7BA1E"));
                    break;
                default:
                    holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.text_color1));
                    break;
            }
            holder.tvContent1.setText(ToolUtils.getEmptyCheck(model.getContent()));
            // Content is capped at 10 lines.
            holder.tvContent1.setMaxLines(10);

            // tvContent2 and tvContent3 are hidden on every bind so recycled holders do not show
            // them.
            holder.tvContent2.setVisibility(View.GONE);
            holder.tvContent3.setVisibility(View.GONE);

            holder.tvLeft.setText(ToolUtils.getEmptyCheck(model.getCreateTime()));
            holder.tvLeft.setTextColor(ColorUtils.getColor(R.color.gray7));

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> mItemClickListener.onItemClick(v, model, position));
        }
        // Attached outside the try, so the button gets its listener even when filling the views
        // threw; the lambda captures this bind's model and position.
        if (mItemSingleClickListener != null) {
            holder.btnSingleAction.setOnClickListener(v -> mItemSingleClickListener.onItemClick(v, model, position));
        }
    }

    /**
     * When the current list is null or empty, the given list object itself becomes the backing
     * list, so later appends write into the caller's list; otherwise its items are appended to the
     * existing one.
     */
    public void addInfoList(List<PunishmentNoticeModel> infoList) {
        if (EmptyUtil.isNullOrEmpty(mInfoList)) {
            mInfoList = infoList;
        } else {
            mInfoList.addAll(infoList);
        }
        noMoreFlag = false;
        notifyDataSetChanged();
    }

    public void setInfoList(List<PunishmentNoticeModel> infoList) {
        mInfoList = infoList;
        noMoreFlag = false;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list and clears noMoreFlag without notifying the adapter, so the caller has to
     * trigger a redraw for the new data to show.
     */
    public void updateSelect(List<PunishmentNoticeModel> infoList, int pos) {
        mInfoList = infoList;
        noMoreFlag = false;
    }

    /**
     * Every row is redrawn because both the title and the action row depend on mType.
     */
    public void setType(String type) {
        mType = type;
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    @Override
    public int getItemCount() {
        if (mInfoList == null) return 0;
        return mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<PunishmentNoticeModel> onItemClickListener) {
        mItemClickListener = onItemClickListener;
    }
    /**
     * Has to be set before rows are bound; holders bound earlier keep their old button listener,
     * or none, until they are bound again.
     */
    public void setOnItemSingleClickListener(RecyclerViewHolder.OnItemClickListener<PunishmentNoticeModel> onItemClickListener) {
        mItemSingleClickListener = onItemClickListener;
    }

    public boolean isNoMoreFlag() {
        return noMoreFlag;
    }

    public void setNoMoreFlag(boolean noMoreFlag) {
        this.noMoreFlag = noMoreFlag;
    }

    /**
     * Looks up the shared layout's views once per holder, including llSingleContent and
     * btnSingleAction, which hold the action button.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout clTopContent;
        View viewHeaderDot;
        TextView tvTitle;
        TextView tvSubtitle;
        View viewSplitLine;
        ImageView ivDelete;
        TextView tvContent1;
        TextView tvContent2;
        TextView tvContent3;
        TextView tvContent4;
        TextView tvContent5;
        TextView tvContent6;
        RelativeLayout rlBottomContent;
        TextView tvLeft;
        LinearLayout llSingleContent;
        Button btnSingleAction;
        ImageView ivSelect;

        public ViewHolder(View view) {
            super(view);
            clTopContent = view.findViewById(R.id.clTopContent);
            viewHeaderDot = view.findViewById(R.id.viewHeaderDot);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvSubtitle = view.findViewById(R.id.tvSubtitle);
            viewSplitLine = view.findViewById(R.id.viewSplitLine);
            ivDelete = view.findViewById(R.id.ivDelete);
            tvContent1 = view.findViewById(R.id.tvContent1);
            tvContent2 = view.findViewById(R.id.tvContent2);
            tvContent3 = view.findViewById(R.id.tvContent3);
            tvContent4 = view.findViewById(R.id.tvContent4);
            tvContent5 = view.findViewById(R.id.tvContent5);
            tvContent6 = view.findViewById(R.id.tvContent6);
            rlBottomContent = view.findViewById(R.id.rlBottomContent);
            tvLeft = view.findViewById(R.id.tvLeft);
            llSingleContent = view.findViewById(R.id.llSingleContent);
            btnSingleAction = view.findViewById(R.id.btnSingleAction);
            ivSelect = view.findViewById(R.id.ivSelect);
        }
    }
}
