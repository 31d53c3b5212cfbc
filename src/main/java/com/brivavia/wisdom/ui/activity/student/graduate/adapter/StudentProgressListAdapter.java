/*
 * Renders each StudentProgressModel as a card built from the matter name, a state subtitle colored
 * by code, a "department：handler" line, a remark line and a footer that holds the handling time.
 * Two optional listeners receive clicks, one for the whole row and one for a title action that is
 * shown only for two matter codes. Every bind resets the fixed styling and visibility, so a
 * recycled row does not keep values from its last item. The constructor's context supplies both
 * the inflater and the format strings. Exceptions during binding are printed, and click wiring
 * still runs afterwards.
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
import com.brivavia.wisdom.ui.activity.student.graduate.model.StudentProgressModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class StudentProgressListAdapter extends RecyclerView.Adapter<StudentProgressListAdapter.ViewHolder> {

    /**
     * Handles whole-row clicks and is attached only to rows bound after it is set.
     */
    protected RecyclerViewHolder.OnItemClickListener<StudentProgressModel> mItemClickListener;
    /**
     * Handles clicks on tvTitleAction, which is visible only for the "tsjj" and "zsdj" matter
     * codes.
     */
    protected RecyclerViewHolder.OnItemClickListener<StudentProgressModel> mItemTitleActionClickListener;
    private final LayoutInflater mInflater;
    private List<StudentProgressModel> mInfoList;
    private String mType;
    private Context mContext;

    public StudentProgressListAdapter(Context context) {
        // Kept for getString in binding, since the remark line uses a format resource.
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public StudentProgressListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recycler_item_student_form_list, parent, false);
        return new StudentProgressListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StudentProgressListAdapter.ViewHolder holder, int position) {
        StudentProgressModel data = mInfoList.get(position);
        try {

            // A missing department becomes 相关老师 and a missing handler becomes "", so with neither
            // present the line reads "相关老师：".
            String managerDepart = (EmptyUtil.isNullOrEmpty(data.getManagerDepart())) ? "相关老师" : data.getManagerDepart();
            String manager = (EmptyUtil.isNullOrEmpty(data.getManager())) ? "" : data.getManager();
            String title = (!EmptyUtil.isNullOrEmpty(data.getMatterName())) ? data.getMatterName() : "";
            String remark = (EmptyUtil.isNullOrEmpty(data.getRemark())) ? "-" : data.getRemark();

            // The title color, background, subtitle visibility, delete icon, split line and
            // tvContent3 are set on every bind, so a reused row always shows these fixed values.
            holder.tvTitle.setText(title);
            holder.tvTitle.setTextColor(ColorUtils.getColor(R.color.black));
            holder.clTopContent.setBackgroundColor(ColorUtils.getColor(R.color.white));
            holder.tvSubtitle.setVisibility(View.VISIBLE);
            holder.tvSubtitle.setText(data.getStateDictText());
            // "1" and "2" are orange, "3" to "5" are green, "6" is red, and null or any other
            // value is gray. Null is mapped to "" first, because switching on a null String
            // throws.
            switch (data.getState() == null ? "" : data.getState()) {
                case "1":
                    holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.item_orange));
                    break;
                case "2":
                    holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.item_orange));
                    break;
                case "3":
                    holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.item_green));
                    break;
                case "4":
                    holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.item_green));
                    break;
                case "5":
                    holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.item_green));
                    break;
                case "6":
                    holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.item_red));
                    break;
                default:
                    holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.gray2));
                    break;
            }

            // Null-safe because the literals are compared first; any code other than these two
            // hides the action entirely.
            if (!"tsjj".equals(data.getMatterCode())
                    && !"zsdj".equals(data.getMatterCode())) {
                holder.tvTitleAction.setVisibility(View.GONE);
            } else {
                holder.tvTitleAction.setVisibility(View.VISIBLE);
                holder.tvTitleAction.setText("宿管审核记录");
            }
            holder.ivDelete.setVisibility(View.GONE);
            holder.viewSplitLine.setVisibility(View.VISIBLE);

            holder.tvContent1.setText(managerDepart + "：" + manager);
            // Substitutes the remark, or "-", into a format resource, and allows up to 20 lines so
            // long remarks wrap instead of being cut off early.
            holder.tvContent2.setText(mContext.getString(R.string.student_sign_item_note, remark));
            holder.tvContent2.setMaxLines(20);

            holder.tvContent3.setVisibility(View.GONE);

            // The footer appears only when a handling time exists, and its left text is that time
            // as given.
            if (!EmptyUtil.isNullOrEmpty(data.getHandleTime())) {
                holder.rlBottomContent.setVisibility(View.VISIBLE);
                holder.tvLeft.setText(data.getHandleTime());
            } else {
                holder.rlBottomContent.setVisibility(View.GONE);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener((v) -> {
                mItemClickListener.onItemClick(v, data, position);
            });
        }
        // Attached even when the action is hidden, but a GONE view takes no clicks, so only the
        // two matching codes can fire it.
        if (mItemTitleActionClickListener != null) {
            holder.tvTitleAction.setOnClickListener((v) -> {
                mItemTitleActionClickListener.onItemClick(v, data, position);
            });
        }
    }

    public void addInfoList(List<StudentProgressModel> dataList) {
        // A null or empty list is replaced by dataList by reference; otherwise the new items are
        // appended and the whole list redraws.
        if (EmptyUtil.isNullOrEmpty(mInfoList)) {
            mInfoList = dataList;
        } else {
            mInfoList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    public void setInfoList(List<StudentProgressModel> infoList) {
        mInfoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list without notifying, so rows update only at the next notify or rebind.
     */
    public void updateSelect(List<StudentProgressModel> infoList, int USerId) {
        mInfoList = infoList;
    }

    /**
     * Stores the type and forces every row to rebind.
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
        // A null list counts as zero rows, which also keeps onBindViewHolder from being called
        // against it.
        if (mInfoList == null) return 0;

        return mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<StudentProgressModel> onItemClickListener) {
        this.mItemClickListener = onItemClickListener;
    }

    /**
     * Must be set before rows are bound, since the action handler is attached only during binding.
     */
    public void setOnItemTitleActionClickListener(RecyclerViewHolder.OnItemClickListener<StudentProgressModel> onItemClickListener) {
        this.mItemTitleActionClickListener = onItemClickListener;
    }

    /**
     * Looks up every view of the form-card layout once per inflated row, including some that
     * binding never changes.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        // 顶部内容
        ConstraintLayout clTopContent;
        // 标题
        TextView tvTitle;
        // 副标题
        TextView tvSubtitle;
        // 删除按钮
        ImageView ivDelete;
        // 内容-1
        TextView tvContent1;
        // 内容-2
        TextView tvContent2;
        // 内容-3
        TextView tvContent3;
        // 底部内容
        RelativeLayout rlBottomContent;
        // 分割线
        View viewSplitLine;
        // 底部内容-左侧
        TextView tvLeft;
        // 底部内容-右侧
        TextView tvRight;
        // 跳转按钮
        ImageView ivEnter;
        // 标题上部操作-TextView
        TextView tvTitleAction;
        // 操作区
        LinearLayout llAction;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            clTopContent = itemView.findViewById(R.id.clTopContent);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
            ivDelete = itemView.findViewById(R.id.ivDelete);
            tvContent1 = itemView.findViewById(R.id.tvContent1);
            tvContent2 = itemView.findViewById(R.id.tvContent2);
            tvContent3 = itemView.findViewById(R.id.tvContent3);
            rlBottomContent = itemView.findViewById(R.id.rlBottomContent);
            viewSplitLine = itemView.findViewById(R.id.viewSplitLine);
            tvLeft = itemView.findViewById(R.id.tvLeft);
            tvRight = itemView.findViewById(R.id.tvRight);
            ivEnter = itemView.findViewById(R.id.ivEnter);
            tvTitleAction = itemView.findViewById(R.id.tvTitleAction);
            llAction = itemView.findViewById(R.id.llAction);
        }
    }
}
