/*
 * Shows one card per StudentDiplomaListModel, built from a title of "name-number", a state
 * subtitle colored by its state code, and lines for pickup way and certificate type. Missing text
 * values fall back to "-". The inflater comes from the constructor's context, and the list is
 * supplied through setInfoList or addInfoList, both of which redraw every row. Binding runs inside
 * a try block, so if a row throws, the stack trace is printed, the row is left partly filled, and
 * the click handler is still attached.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.graduate.model.StudentDiplomaListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class StudentDiplomaListAdapter extends RecyclerView.Adapter<StudentDiplomaListAdapter.ViewHolder> {

    /**
     * Checked at bind time, so only rows bound after it is set get a click handler.
     */
    protected RecyclerViewHolder.OnItemClickListener<StudentDiplomaListModel> mItemClickListener;
    /**
     * Built once from the constructor's context and used to inflate every row.
     */
    private final LayoutInflater mInflater;
    private List<StudentDiplomaListModel> mInfoList;
    private String mType;
    private Context mContext;

    public StudentDiplomaListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public StudentDiplomaListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recycler_item_card_title_list, parent, false);
        return new StudentDiplomaListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StudentDiplomaListAdapter.ViewHolder holder, int position) {
        StudentDiplomaListModel data = mInfoList.get(position);
        try {

            String studentName = (EmptyUtil.isNullOrEmpty(data.getStudentName())) ? "-" : data.getStudentName();
            String studentNum = (EmptyUtil.isNullOrEmpty(data.getStudentNum())) ? "-" : data.getStudentNum();
            String recipientWay = (EmptyUtil.isNullOrEmpty(data.getReceiveWaydictText())) ? "-" : data.getReceiveWaydictText();
            String type = (EmptyUtil.isNullOrEmpty(data.getGcType_dictText())) ? "-" : data.getGcType_dictText();


            // For example, name "A" and number "001" give "A-001", and when both are missing the
            // title is "---".
            holder.tvTitle.setText(studentName + "-" + studentNum);
            // Shown as given, with no "-" fallback.
            holder.tvSubtitle.setText(data.getStatedictText());
            // A null state is mapped to "" because switching on a null String throws. "0" is red,
            // "1" is green, and anything else, including null, is orange.
            switch (data.getState() == null ? "" : data.getState()) {
                case "0":
                    holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.item_red));
                    break;
                case "1":
                    holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.item_green));
                    break;
                default:
                    holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.item_orange));
                    break;
            }
            holder.tvContent1.setText("领取方式：" + recipientWay);
            holder.tvContent2.setText("证书类型：" + type);

        } catch (Exception ex) {
            // The exception is only printed, and binding continues with the click setup below.
            ex.printStackTrace();
        }
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener((v) -> {
                mItemClickListener.onItemClick(v, data, position);
            });
        }
    }

    public void addInfoList(List<StudentDiplomaListModel> dataList) {
        // A null or empty list is replaced by dataList by reference rather than appended to;
        // otherwise the new items are added to the end.
        if (EmptyUtil.isNullOrEmpty(mInfoList)) {
            mInfoList = dataList;
        } else {
            mInfoList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    public void setInfoList(List<StudentDiplomaListModel> infoList) {
        mInfoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * Swaps the list without notifying, so the screen changes only at the next notify or rebind.
     */
    public void updateSelect(List<StudentDiplomaListModel> infoList, int USerId) {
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
        // Null means nothing has been set yet, and it is reported as zero rows.
        if (mInfoList == null) return 0;

        return mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<StudentDiplomaListModel> onItemClickListener) {
        this.mItemClickListener = onItemClickListener;
    }

    /**
     * Caches the four text views of the card layout once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        // 标题
        TextView tvTitle;
        // 副标题
        TextView tvSubtitle;
        // 内容-1
        TextView tvContent1;
        // 内容-2
        TextView tvContent2;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
            tvContent1 = itemView.findViewById(R.id.tvContent1);
            tvContent2 = itemView.findViewById(R.id.tvContent2);
        }
    }
}
