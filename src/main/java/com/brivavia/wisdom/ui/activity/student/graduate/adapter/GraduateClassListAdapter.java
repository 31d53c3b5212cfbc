/*
 * Lists the user's classes (MyOwnClass) with a fixed class icon, the class full name and a
 * subtitle of counts. Rows first show a loading text. When counts for one class arrive,
 * updateClassCertInfo attaches a ClassCertStatModel to the class with the matching id and redraws
 * the list, so that row shows total, completed and not-completed numbers. Row taps go to the
 * listener set with setOnItemClickListener, together with the class and its position.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.graduate.model.ClassCertStatModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.MyOwnClass;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class GraduateClassListAdapter extends RecyclerView.Adapter<GraduateClassListAdapter.ViewHolder> {

    private RecyclerViewHolder.OnItemClickListener<MyOwnClass> mOnItemClickListener;
    private LayoutInflater inflater;
    private String mType = "academic_id";

    /**
     * Held by reference: addInfoList and updateClassCertInfo change the caller's list objects in
     * place.
     */
    private List<MyOwnClass> infoList;
    private Context context;

    public GraduateClassListAdapter(Context context) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = inflater.inflate(R.layout.recycler_item_icon_info, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Exceptions during bind are printed and swallowed, leaving whatever the recycled holder
        // showed before.
        try {
            MyOwnClass info = infoList.get(position);

            holder.tvTitle.setText(info.getFullName());
            holder.ivIcon.setImageResource(R.mipmap.ic_my_class);
            holder.ivIcon.setVisibility(View.VISIBLE);
            // Without a stat model the row shows the loading text; this holds until
            // updateClassCertInfo supplies one for this class.
            if (!EmptyUtil.isNullOrEmpty(info.getStatModel())) {
                // With total 30, completed 12 and not completed 18, the subtitle reads 全部（30）/
                // 已完成（12）/ 未完成（18）.
                holder.tvSubtitle.setText(String.format("全部（%s）/ 已完成（%s）/ 未完成（%s）", info.getStatModel().getTotalNum(), info.getStatModel().getCompletedNum(), info.getStatModel().getNotCompletedNum()));
            } else {
                holder.tvSubtitle.setText("正在获取领取情况....");
            }

            // The listener field is read at click time, so a listener set after binding still
            // receives taps.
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
        return infoList == null ? 0 : infoList.size();
    }

    public void setInfoList(List<MyOwnClass> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * When a list is already held, others must not be null, since addAll would throw. Otherwise
     * others is adopted by reference.
     */
    public void addInfoList(List<MyOwnClass> others) {
        if (infoList != null) {
            infoList.addAll(others);
        } else {
            infoList = others;
        }
        notifyDataSetChanged();
    }

    /**
     * Only the first class whose id equals classId gets the model. Each class id must be non-null,
     * since equals is called on it. With no match, nothing changes, but the list is still redrawn.
     * With no list held, the call does nothing.
     */
    public void updateClassCertInfo(String classId, ClassCertStatModel infoModel) {
        if (!EmptyUtil.isNullOrEmpty(infoList)) {
            for (MyOwnClass model : infoList) {
                if (model.getId().equals(classId)) {
                    model.setStatModel(infoModel);
                    break;
                }
            }
            // A full redraw rather than an item change, so the updated subtitle shows wherever
            // that class sits.
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<MyOwnClass> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * 判断传入的资源数据是否为空
     */
    public boolean isDataSourceEmpty() {
        // True both when no list was set and when the list is empty.
        return EmptyUtil.isNullOrEmpty(infoList);
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ImageView ivIcon;
        TextView tvSubtitle;

        public ViewHolder(@NonNull View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            ivIcon = view.findViewById(R.id.ivIcon);
            tvSubtitle = view.findViewById(R.id.tvSubtitle);
        }
    }


}
