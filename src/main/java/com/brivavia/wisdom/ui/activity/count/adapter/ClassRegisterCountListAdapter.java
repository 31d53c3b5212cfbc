/*
 * Binds a list of AcademicRecordModel rows, one per class, each showing the class name, a teacher
 * and phone line, and a three-column grid of registration counts. The grid gets a fresh
 * CountNumberListAdapter on each bind, holding four NumberCountModel entries from the row's
 * register getters plus two copies of one empty entry. Taps on grid cells go through a lambda that
 * looks up mOnItemClickListener at tap time, so setting the listener after the data still works.
 * The row's arrow is hidden and its header gets no click handler.
 */
package com.brivavia.wisdom.ui.activity.count.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.count.model.AcademicRecordModel;
import com.brivavia.wisdom.ui.activity.count.model.NumberCountModel;
import com.brivavia.wisdom.utils.DividerItemDecoration;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.Arrays;
import java.util.List;

public class ClassRegisterCountListAdapter extends RecyclerView.Adapter<ClassRegisterCountListAdapter.ViewHolder> {
    private String mType = "academic_id";
    private List<AcademicRecordModel> infoList;
    private LayoutInflater inflater;
    private Context context;

    public ClassRegisterCountListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.recycler_item_show_expend_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Any exception during binding, for example a null row model, is caught and printed, and
        // the holder keeps whatever it showed before.
        try {
            final AcademicRecordModel info = infoList.get(position);
            holder.tvTitle.setText(info.getName());

            holder.rlContent.setPadding(0, 15, 0, 0);
            // Hidden on each bind because these rows do not expand; the shared layout otherwise
            // shows the arrow.
            holder.ivEnter.setVisibility(View.GONE);
            holder.ivImage.setImageResource(R.drawable.ic_class_blue);

            // The dict text is preferred, then the raw manager value, then an empty string. For
            // example, a null dict text with manager 'B' shows 'B', and a missing phone leaves the
            // contact label blank.
            String manager = EmptyUtil.isNullOrEmpty(info.getManager_dictText()) ? "" : info.getManager_dictText();
            if (EmptyUtil.isNullOrEmpty(manager)) {
                manager = EmptyUtil.isNullOrEmpty(info.getManager()) ? "" : info.getManager();
            }
            String managerPhone = EmptyUtil.isNullOrEmpty(info.getManagerPhone()) ? "" : info.getManagerPhone();
            holder.tvSubtitle.setText("班主任："+ manager +"  联系方式："+managerPhone);
            holder.tvSubtitle.setVisibility(View.VISIBLE);
            holder.viewSplit.setVisibility(View.VISIBLE);


            CountNumberListAdapter statisticsLeaveSchoolListAdapter = new CountNumberListAdapter(context);
            // Three columns per row, so the six entries below form two full rows.
            holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            holder.recyclerView.setAdapter(statisticsLeaveSchoolListAdapter);
            holder.recyclerView.setPadding(0, 0, 0, 0);
            // A recycled RecyclerView keeps its decorations, so both dividers are added only on
            // the first bind of each holder; otherwise every rebind would add another pair.
            if (holder.recyclerView.getItemDecorationCount() == 0) {
                holder.recyclerView.addItemDecoration(new DividerItemDecoration(context, RecyclerView.VERTICAL, null));
                holder.recyclerView.addItemDecoration(new DividerItemDecoration(context, RecyclerView.HORIZONTAL, null, true, 50));
            }
            // The lambda looks up mOnItemClickListener on each tap, so cells bound before
            // setOnItemClickListener still forward to the listener set later.
            statisticsLeaveSchoolListAdapter.setOnItemClickListener((itemView, item, position1) -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(itemView, item, position1);
                }
            });
            // Each of the four count entries passes its getter for both count arguments:
            // registered, term, back and new registration numbers.
            NumberCountModel model1 = new NumberCountModel(false, false, "已注册人数", "", info.getRegisterNum(), info.getRegisterNum(), R.color.item_blue, "");
            NumberCountModel model2 = new NumberCountModel(false, false, "学期注册人数", "", info.getTermRegisterNum(), info.getTermRegisterNum(), R.color.black, "");
            NumberCountModel model3 = new NumberCountModel(false, false, "复学注册人数", "", info.getBackNum(), info.getBackNum(), R.color.black, "");
            NumberCountModel model4 = new NumberCountModel(false, false, "新生自动注册数", "", info.getNewRegisterNum(), info.getNewRegisterNum(), R.color.black, "");
            NumberCountModel model5 = new NumberCountModel("", "", "", "", R.color.black);
            // The empty model5 appears twice to pad the list to six cells, completing the second
            // grid row; the result of Arrays.asList is fixed-size.
            statisticsLeaveSchoolListAdapter.setInfoList(Arrays.asList(model1, model2, model3, model4, model5, model5));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows, so binding never starts before setInfoList.
        return infoList == null ? 0 : infoList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlContent;
        ConstraintLayout clTopContent;
        TextView tvNumber, tvTitle, tvSubtitle;
        RecyclerView recyclerView;
        ImageView ivEnter, ivImage;
        View viewSplit;

        /**
         * Views are looked up once per holder and reused on every rebind; viewSplit is made
         * visible in onBindViewHolder each time.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            rlContent = itemView.findViewById(R.id.rlContent);
            clTopContent = itemView.findViewById(R.id.clTopContent);
            tvNumber = itemView.findViewById(R.id.tvNumber);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            ivEnter = itemView.findViewById(R.id.ivEnter);
            ivImage = itemView.findViewById(R.id.ivImage);
            viewSplit = itemView.findViewById(R.id.viewSplit);

        }
    }

    /**
     * Stores the caller's list by reference and refreshes all rows.
     */
    public void setInfoList(List<AcademicRecordModel> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * Appends in place when a list is held, requiring a list that supports addAll and a non-null
     * argument; with none held, the argument becomes the list.
     */
    public void addInfoList(List<AcademicRecordModel> infoList) {
        if (this.infoList != null) {
            this.infoList.addAll(infoList);
        } else {
            this.infoList = infoList;
        }
        notifyDataSetChanged();
    }

    private RecyclerViewHolder.OnItemClickListener<NumberCountModel> mOnItemClickListener;

    /**
     * Safe to call at any point relative to setInfoList, because the grid lambda reads this field
     * on each tap.
     */
    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<NumberCountModel> listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * True when the held list is null or empty, matching what getItemCount reports as zero.
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(infoList);
    }

    public void setType(String type) {
        this.mType = type;
    }
}
