/*
 * Fills each row of a sign-record list from a SignReportModel. getXm becomes the title and getXh
 * sits below it. The time, or the date when no time is set, goes into a formatted string. A state
 * label from Utils.getLeaveTypeName is colored by state. The list is replaced or extended only
 * through setInfoList and addInfoList, each followed by a full refresh.
 */
package com.brivavia.wisdom.ui.activity.student.sign.newStatistic;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.SignReportModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.Utils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class ShowStudentSignListAdapter extends RecyclerView.Adapter<ShowStudentSignListAdapter.ViewHolder>{
    private Context context;

    private LayoutInflater inflater;

    private List<SignReportModel> infoList; // 数据集合

    private String mType = "academic_id";

    public ShowStudentSignListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.recycler_item_show_student_sign_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        try {
            // A null list or an out-of-range index ends in the catch below, which only prints the
            // error.
            final SignReportModel model = infoList.get(i);
            viewHolder.tvTitle.setText(model.getXm());
            viewHolder.tvContent1.setText(model.getXh());
            // When getTime is null or empty the row shows getDate instead, placed in the
            // student_sign_item_time format string.
            viewHolder.tvContent2.setText(context.getString(R.string.student_sign_item_time, EmptyUtil.isNullOrEmpty(model.getTime()) ? model.getDate() : model.getTime()));
            viewHolder.tvContent3.setText(Utils.getLeaveTypeName(model.getState()));

            // Only states "1", "3" and "4" set a text color here. Other states get the layout's default color.
            if ("1".equals(model.getState())) {
                viewHolder.tvContent3.setTextColor(ColorUtils.getColor(R.color.item_green));
            } else if ("3".equals(model.getState())) {
                viewHolder.tvContent3.setTextColor(ColorUtils.getColor(R.color.item_blue));
            } else if ("4".equals(model.getState())) {
                viewHolder.tvContent3.setTextColor(ColorUtils.getColor(R.color.item_orange));
            } else {
                // A recycled holder may still carry a color from an earlier row with state "1",
                // "3" or "4". Other states therefore restore the color captured when the holder
                // was created.
                viewHolder.tvContent3.setTextColor(viewHolder.defaultContent3Colors);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before records arrive.
        return infoList == null ? 0 : infoList.size();
    }

    /**
     * Holds the given list itself. The parent adapters pass a model's record list, which may be
     * null, and then no rows show.
     */
    public void setInfoList(List<SignReportModel> dataSource) {
        infoList = dataSource;
        notifyDataSetChanged();
    }

    /**
     * Appends in place to the held list, or adopts the given list when none is held yet.
     */
    public void addInfoList(List<SignReportModel> dataSource) {
        if (infoList != null) {
            infoList.addAll(dataSource);
        } else {
            this.infoList = dataSource;
        }
        notifyDataSetChanged();
    }

    private RecyclerViewHolder.OnItemClickListener<SignReportModel> mOnItemClickListener;

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<SignReportModel> listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * 判断数据源是否为空
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(infoList);
    }

    public  static  class  ViewHolder extends  RecyclerView.ViewHolder{

        TextView tvTitle, tvContent1, tvContent2, tvContent3;
        ColorStateList defaultContent3Colors;
        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvContent1 = itemView.findViewById(R.id.tvContent1);
            tvContent2 = itemView.findViewById(R.id.tvContent2);
            tvContent3 = itemView.findViewById(R.id.tvContent3);
            // Read right after inflation, before any bind changes the color, so it holds the
            // layout's own color for tvContent3.
            defaultContent3Colors = tvContent3.getTextColors();
        }
    }

    public void setType(String type){
        this.mType = type;
    }

}
