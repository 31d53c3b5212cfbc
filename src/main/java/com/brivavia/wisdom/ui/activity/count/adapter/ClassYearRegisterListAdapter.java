/*
 * Renders classes as rows that open and close. The header carries the class name, head teacher and
 * contact line, and the body is a nested list of yearly register records drawn by
 * YearRegisterStateListAdapter. Whether a row is open is read from the expend flag on its
 * AcademicRecordModel, so the state follows the data through recycling, and every bind sets arrow
 * and body from it. Data arrives through setInfoList or addInfoList. Tapping a header flips the
 * flag and rebinds everything, while the student listener is forwarded to each nested adapter at
 * bind.
 */
package com.brivavia.wisdom.ui.activity.count.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.count.model.AcademicRecordModel;
import com.brivavia.wisdom.ui.activity.count.model.YearRegisterInfoModel;
import com.brivavia.wisdom.utils.DividerItemDecoration;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class ClassYearRegisterListAdapter extends RecyclerView.Adapter<ClassYearRegisterListAdapter.ViewHolder> {

    /**
     * Made once from the constructor context and used for every row inflation.
     */
    private LayoutInflater inflater;

    private Context context;
    /**
     * Stored as given, not copied, so appends through addInfoList land in the caller's list
     * object.
     */
    private List<AcademicRecordModel> infoList;

    private String mType = "academic_id";
    private RecyclerViewHolder.OnItemClickListener<AcademicRecordModel> mOnItemClickListener;
    /**
     * Forwarded to the nested adapter each time a row binds, so a listener set later applies only
     * to rows bound after that.
     */
    private RecyclerViewHolder.OnItemClickListener<YearRegisterInfoModel> mOnStudentItemClickListener;

    public ClassYearRegisterListAdapter(Context ct) {
        inflater = LayoutInflater.from(ct);

        context = ct;
    }

    @Override
    public ClassYearRegisterListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.recycler_item_show_expend_list, parent, false);
        return new ClassYearRegisterListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ClassYearRegisterListAdapter.ViewHolder holder, int position) {
        // Exceptions from anywhere in this block are printed and end the bind at that step. The
        // holder's remaining views then show whatever an earlier bind set.
        try {
            AcademicRecordModel info = infoList.get(position);
            holder.tvTitle.setText(info.getName());
            // Pads the row 15 pixels at the top, repeated per bind since recycled holders carry
            // old values.
            holder.rlContent.setPadding(0, 15, 0, 0);
            // An open row shows the down arrow and its nested list; a closed row shows the right
            // arrow, and GONE removes the list from layout.
            if (info.isExpend()) {
                holder.ivEnter.setImageResource(R.drawable.ic_baseline_down);
                holder.recyclerView.setVisibility(View.VISIBLE);
            } else {
                holder.ivEnter.setImageResource(R.drawable.ic_baseline_right);
                holder.recyclerView.setVisibility(View.GONE);
            }
            // Rebinding attaches a fresh listener tied to the model shown in this holder now.
            holder.clTopContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean b = info.isExpend();
                    info.setExpend(!b);
                    // Notifying the whole adapter rebinds every row, which applies the new flag to
                    // this row's arrow and body.
                    notifyDataSetChanged();
                }
            });

            String sType = info.getId();
            // The empty case shares the default branch, so all non-null ids are drawn alike. A
            // null id throws here and is handled by the catch.
            switch (sType) {
                case "":
                default:
                    holder.ivImage.setImageResource(R.drawable.ic_class_blue);
                    holder.ivEnter.setVisibility(View.VISIBLE);
                    // Missing values fall back to empty strings. A class with a manager name but
                    // no phone shows that name after the first label and nothing after the second.
                    String manager = "";
                    if (!EmptyUtil.isNullOrEmpty(info.getManager_dictText())) {
                        manager = info.getManager_dictText();
                    }
                    String managerPhone = "";
                    if (!EmptyUtil.isNullOrEmpty(info.getManagerPhone())) {
                        managerPhone = info.getManagerPhone();
                    }
                    holder.tvSubtitle.setText("班主任：" + manager + "  联系方式：" + managerPhone);
                    holder.tvSubtitle.setVisibility(View.VISIBLE);
                    break;
            }
            // Building the nested adapter per bind ties its records and listener to the row being
            // shown.
            YearRegisterStateListAdapter adapter = new YearRegisterStateListAdapter(context);
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            holder.recyclerView.setAdapter(adapter);
            holder.recyclerView.setPadding(0, 0, 0, 0);
            // The inner list is recycled with its holder, so checking the decoration count
            // prevents a new divider being stacked on each rebind.
            if (holder.recyclerView.getItemDecorationCount() == 0) {
                holder.recyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
            }
            adapter.setInfoList(info.getYearRegisterInfoModelList());
            adapter.setOnItemClickListener(mOnStudentItemClickListener);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        // No list yet means no rows.
        if (infoList == null) {
            return 0;
        }
        return infoList.size();
    }

    /**
     * Takes the new list and redraws all rows.
     */
    public void setInfoList(List<AcademicRecordModel> list) {
        infoList = list;
        notifyDataSetChanged();
    }

    public void addInfoList(List<AcademicRecordModel> list) {
        // Appends when a list is already held, otherwise uses the argument as the list. A null
        // argument throws from addAll in the first case.
        if (infoList != null) {
            infoList.addAll(list);
        } else {
            infoList = list;
        }
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlContent;
        ConstraintLayout clTopContent;
        ImageView ivImage;
        TextView tvNumber;
        TextView tvTitle;
        TextView tvSubtitle;
        RecyclerView recyclerView;
        ImageView ivEnter;

        public ViewHolder(View itemView) {
            super(itemView);
            // Finds the child views once per inflated layout for reuse across binds.
            rlContent = itemView.findViewById(R.id.rlContent);
            clTopContent = itemView.findViewById(R.id.clTopContent);
            tvNumber = itemView.findViewById(R.id.tvNumber);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            ivEnter = itemView.findViewById(R.id.ivEnter);
            ivImage = itemView.findViewById(R.id.ivImage);
        }
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<AcademicRecordModel> mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setOnStudentItemClickListener(RecyclerViewHolder.OnItemClickListener<YearRegisterInfoModel> mOnItemClickListener) {
        this.mOnStudentItemClickListener = mOnItemClickListener;
    }

    /**
     * Applies EmptyUtil.isNullOrEmpty to the held list, which is null before any list is set.
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(infoList);
    }

    /**
     * Overwrites the type string that starts as academic_id.
     */
    public void setType(String mType) {
        this.mType = mType;
    }
}
