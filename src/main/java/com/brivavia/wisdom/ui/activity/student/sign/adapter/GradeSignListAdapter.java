/*
 * Shows one expandable row per SignStateClassModel entry. Each row shows its position, the xymc
 * name, a base count and an attendance rate. Tapping a row's top area toggles its expanded flag on
 * the model and redraws the whole list. When a row is expanded, it shows a nested
 * SignStatisticShowListAdapter built from the entry's class list. The item click listener is
 * passed down to that nested list. setInfoList sorts the entries by numeric grade before display,
 * while addInfoList appends them without sorting.
 */
package com.brivavia.wisdom.ui.activity.student.sign.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.sign.SignStateClassModel;
import com.brivavia.wisdom.ui.activity.student.sign.newStatistic.SignStatisticShowListAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.text.DecimalFormat;
import java.util.Comparator;
import java.util.List;

public class GradeSignListAdapter extends RecyclerView.Adapter<GradeSignListAdapter.ViewHolder> {
    /**
     * Holds the caller's list itself, so sorting and appending change that list in place.
     */
    private List<SignStateClassModel> mInfoList;
    protected RecyclerViewHolder.OnItemClickListener<SignStateClassModel> mOnItemClickListener;
    private String mType = "";

    public GradeSignListAdapter() {
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle1, tvNoData;
        TextView tvTitleInfo0, tvTitleInfo1, tvTitleInfo2, tvTitleInfo3;
        LinearLayout llSignState, llTopContent, llTopItemContent;
        View viewSplitLine;
        ImageView ivEnter;
        RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            tvNoData = itemView.findViewById(R.id.tvNoData);
            llTopItemContent = itemView.findViewById(R.id.llTopItemContent);
            llTopContent = itemView.findViewById(R.id.llTopContent);
            llSignState = itemView.findViewById(R.id.llSignState);
            viewSplitLine = itemView.findViewById(R.id.viewSplitLine);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            ivEnter = itemView.findViewById(R.id.ivEnter);
            tvTitle1 = itemView.findViewById(R.id.tvTitle1);
            tvNoData = itemView.findViewById(R.id.tvNoData);
            tvTitleInfo0 = itemView.findViewById(R.id.tvTitleInfo0);
            tvTitleInfo1 = itemView.findViewById(R.id.tvTitleInfo1);
            tvTitleInfo2 = itemView.findViewById(R.id.tvTitleInfo2);
            tvTitleInfo3 = itemView.findViewById(R.id.tvTitleInfo3);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.recycler_item_grade_sign, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The column header strip shows only above the first row.
        final SignStateClassModel info = mInfoList.get(position);
        Context mContext = holder.itemView.getContext();
        if (position == 0) {
            holder.llTopItemContent.setVisibility(View.VISIBLE);
        } else {
            holder.llTopItemContent.setVisibility(View.GONE);
        }
        try {
            holder.tvTitleInfo0.setText(String.valueOf(position + 1));
            holder.tvTitleInfo1.setText(EmptyUtil.isNullOrEmpty(info.getXymc()) ? "" : info.getXymc());
            holder.tvTitle1.setText("名称");
            // The expanded state lives on the model, not in the holder, so it survives view
            // recycling. notifyDataSetChanged rebinds every row to apply it.
            holder.llTopContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    info.setExpend(!info.isExpend());
                    notifyDataSetChanged();
                }
            });
            if (info.isExpend()) {
                holder.llSignState.setVisibility(View.VISIBLE);
                holder.viewSplitLine.setVisibility(View.VISIBLE);
                if (EmptyUtil.isNullOrEmpty(info.getClassList())) {
                    holder.tvNoData.setVisibility(View.VISIBLE);
                } else {
                    holder.tvNoData.setVisibility(View.GONE);
                }
                holder.ivEnter.setImageResource(R.drawable.ic_baseline_down);
            } else {
                holder.llSignState.setVisibility(View.GONE);
                holder.viewSplitLine.setVisibility(View.GONE);
                holder.tvNoData.setVisibility(View.GONE);
                holder.ivEnter.setImageResource(R.drawable.ic_baseline_right);
            }
            // Counts arrive as strings. If any of them fails to parse, this block stops, and the
            // base and rate are shown blank for this bind.
            try {
                float mActual = Float.parseFloat(info.getNormal());
                float mDue = Float.parseFloat(info.getTotal());
                float mCome = Float.parseFloat(info.getLate());
                float leave = Float.parseFloat(info.getLeave());
                // The base is the due count minus the leave count. For example, total 50 with 5 on
                // leave gives a base of 45.
                float totalLeave = mDue - leave;
                // The rate counts normal and late sign-ins against the base. For example, normal
                // 36 and late 4 against a base of 45 gives 40 / 45 * 100, shown as "88.9%", which
                // falls in the orange band. A zero base makes this float division Infinity or NaN
                // instead of throwing, and the branch below handles that case.
                float percent = (mActual + mCome) / totalLeave * 100.0f;
                DecimalFormat df = new DecimalFormat("0.0");
                holder.tvTitleInfo2.setText(String.valueOf((int) totalLeave));
                // A due count or base of zero or less shows "100%". The rate is also forced to 100
                // so that the colour check below picks green.
                if (mDue <= 0 || totalLeave <= 0) {
                    holder.tvTitleInfo3.setText("100%");
                    percent = 100.0f;
                } else {
                    holder.tvTitleInfo3.setText(df.format(mDue == 0 ? 0 : percent) + "%");
                }
                // The colour bands are: exactly 100 is green, 90 up to 100 is blue, 80 up to 90 is
                // orange, and anything else is red. That includes a rate above 100 or NaN, because
                // every comparison with NaN is false.
                if (percent == 100) {
                    holder.tvTitleInfo3.setTextColor(ColorUtils.getColor(R.color.item_green));
                } else if (90 <= percent && percent < 100) {
                    holder.tvTitleInfo3.setTextColor(ColorUtils.getColor(R.color.item_blue));
                } else if (80 <= percent && percent < 90) {
                    holder.tvTitleInfo3.setTextColor(ColorUtils.getColor(R.color.item_orange));
                } else {
                    holder.tvTitleInfo3.setTextColor(ColorUtils.getColor(R.color.item_red));
                }

            } catch (Exception e) {
                e.printStackTrace();
                holder.tvTitleInfo2.setText("");
                holder.tvTitleInfo3.setText("");
            }
            // A new nested adapter is built on every bind, so its contents always follow the
            // current model's class list.
            SignStatisticShowListAdapter adapter = new SignStatisticShowListAdapter(mContext);
            adapter.setInfoList(info.getClassList());
            adapter.setType("class_id");
            adapter.setOnItemClickListener(mOnItemClickListener);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            holder.recyclerView.setLayoutManager(linearLayoutManager);
            holder.recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        if (mInfoList == null) {
            return 0;
        }
        return mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<SignStateClassModel> listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * infoList must not be null, because sortDataList reads its size before checking for null.
     */
    public void setInfoList(List<SignStateClassModel> infoList) {
        this.mInfoList = infoList;
        sortDataList();
        notifyDataSetChanged();
    }

    /**
     * Appended entries are not sorted and are added in the order given. If no list is held yet,
     * the given list becomes the held list.
     */
    public void addInfoList(List<SignStateClassModel> infoList) {
        if (mInfoList != null) {
            mInfoList.addAll(infoList);
        } else {
            mInfoList = infoList;
        }
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    public void setType(String type) {
        this.mType = type;
    }

    /**
     * Sorts only when there are two or more entries and the platform is API 24 or later, where
     * List.sort exists. Entries are ordered by ascending integer grade. A pair with an unparsable
     * grade compares as equal.
     */
    private void sortDataList() {
        if (1 < mInfoList.size() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mInfoList.sort(new Comparator<SignStateClassModel>() {
                @Override
                public int compare(SignStateClassModel info, SignStateClassModel t1) {
                    try {
                        int grade = Integer.parseInt(info.getGrade());
                        int nextGrade = Integer.parseInt(t1.getGrade());
                        return Integer.compare(grade, nextGrade);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return 0;
                }
            });
        }
    }
}
