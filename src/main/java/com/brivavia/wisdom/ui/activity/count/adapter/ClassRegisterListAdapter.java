/*
 * Shows classes as collapsible rows. Each header holds the class name, head teacher and contact,
 * and each body is a nested list of student register states drawn by RegisterStateListAdapter.
 * Expansion lives on each AcademicRecordModel as its expend flag, so the open or closed look of a
 * row is rebuilt from the model on every bind rather than kept in the holder. Callers fill rows
 * with setInfoList or addInfoList and may set one listener for header taps and one that is passed
 * down to every nested student list. A header tap flips the model flag, rebinds every row, then
 * reports the tapped class.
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
import com.brivavia.wisdom.ui.activity.count.model.RegisterInfoModel;
import com.brivavia.wisdom.utils.DividerItemDecoration;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class ClassRegisterListAdapter extends RecyclerView.Adapter<ClassRegisterListAdapter.ViewHolder> {

    /**
     * Built once from the constructor's context and reused to inflate every row.
     */
    private LayoutInflater inflater;

    private Context context;
    /**
     * Held by reference, not copied, so addInfoList appends into this same object and a list given
     * earlier to setInfoList grows with it.
     */
    private List<AcademicRecordModel> infoList;

    private String mType = "academic_id";
    /**
     * Called after a header tap has already toggled expansion, so the listener sees the new expend
     * value.
     */
    private RecyclerViewHolder.OnItemClickListener<AcademicRecordModel> mOnItemClickListener;
    /**
     * Handed to each nested student adapter when its row binds, so rows already on screen keep the
     * listener they were given until they are bound again.
     */
    private RecyclerViewHolder.OnItemClickListener<RegisterInfoModel> mOnStudentItemClickListener;

    public ClassRegisterListAdapter(Context ct) {
        inflater = LayoutInflater.from(ct);

        context = ct;
    }

    @Override
    public ClassRegisterListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.recycler_item_show_expend_list, parent, false);
        return new ClassRegisterListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ClassRegisterListAdapter.ViewHolder holder, int position) {
        // Any exception thrown in this block, for instance from a list that was never set, is
        // printed and ends this bind early. Views not yet reached keep what an earlier bind left
        // in the holder.
        try {
            AcademicRecordModel info = infoList.get(position);
            holder.tvTitle.setText(info.getName());
            // Padding is in pixels, 15 on top only, and is set again on each bind because holders
            // are recycled.
            holder.rlContent.setPadding(0, 15, 0, 0);
            // The arrow icon and the nested list both follow the model flag. True shows the down
            // arrow and the list; false shows the right arrow and hides the list with GONE so it
            // takes no space.
            if (info.isExpend()) {
                holder.ivEnter.setImageResource(R.drawable.ic_baseline_down);
                holder.recyclerView.setVisibility(View.VISIBLE);
            } else {
                holder.ivEnter.setImageResource(R.drawable.ic_baseline_right);
                holder.recyclerView.setVisibility(View.GONE);
            }
            // A new listener is attached on each bind so it captures this row's model and the
            // position it had at bind time.
            holder.clTopContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean b = info.isExpend();
                    info.setExpend(!b);
                    // Rebinding every row, not just this one, is what redraws the arrow and shows
                    // or hides the nested list from the flag just changed.
                    notifyDataSetChanged();
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, info, position);
                    }
                }
            });

            String sType = info.getId();
            // The empty case falls through into default, so every id takes this one branch. A null
            // id makes the switch throw, which the catch handles.
            switch (sType) {
                case "":
                default:
                    holder.ivImage.setImageResource(R.drawable.ic_class_blue);
                    holder.ivEnter.setVisibility(View.VISIBLE);
                    // A missing name or phone becomes an empty string. With no manager and a phone
                    // of 12345, the subtitle shows nothing after the first label and 12345 after
                    // the second.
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
            // A fresh nested adapter is made on each bind, so its list and listener always match
            // the row now shown.
            RegisterStateListAdapter adapter = new RegisterStateListAdapter(context);
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            holder.recyclerView.setAdapter(adapter);
            holder.recyclerView.setPadding(0, 0, 0, 0);
            // The inner RecyclerView is reused along with its holder, so the divider is added only
            // when none exists. Adding it on every bind would stack one more divider per rebind.
            if (holder.recyclerView.getItemDecorationCount() == 0) {
                holder.recyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
            }
            adapter.setInfoList(info.getStudentRegisterModelList());
            adapter.setOnItemClickListener(mOnStudentItemClickListener);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        // A list that was never set counts as zero rows.
        if (infoList == null) {
            return 0;
        }
        return infoList.size();
    }

    /**
     * Replaces the whole list and redraws every row.
     */
    public void setInfoList(List<AcademicRecordModel> list) {
        infoList = list;
        notifyDataSetChanged();
    }

    public void addInfoList(List<AcademicRecordModel> list) {
        // Appends into the current list when there is one, otherwise adopts the given list. A null
        // argument throws from addAll when a list is already held.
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
            // Looks up the row's child views once per inflated layout, so later binds reuse the
            // references.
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

    public void setOnStudentItemClickListener(RecyclerViewHolder.OnItemClickListener<RegisterInfoModel> mOnItemClickListener) {
        this.mOnStudentItemClickListener = mOnItemClickListener;
    }

    /**
     * Runs EmptyUtil.isNullOrEmpty on the held list, which is still null if no list was ever set.
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(infoList);
    }

    /**
     * Stores the type string, which starts as academic_id.
     */
    public void setType(String mType) {
        this.mType = mType;
    }
}
