/*
 * Binds a list of ConferenceTaskPendModel items into RecyclerView rows inflated from one card
 * layout, showing title, start and end dates, proposer and a formatted add time, and passes row
 * taps to an optional listener along with the item and its position. The list belongs to whoever
 * calls setInfoList or addInfoList. Both either replace or extend it and then redraw every row
 * through notifyDataSetChanged. The hosting screen calls isDataSourceEmpty to decide whether to
 * show its empty placeholder.
 */
package com.brivavia.wisdom.ui.activity.student.conference;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.conference.model.ConferenceTaskPendModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.OnItemClickListener;
import com.brivavia.wisdom.utils.TimeUtils;

import java.util.List;

public class ConferenceTaskPendListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stays null until the first setInfoList or addInfoList call, and getItemCount treats null as
     * zero rows. addInfoList appends into this same list object, so a list handed in must be
     * mutable.
     */
    private List<ConferenceTaskPendModel> infoList;
    private Context context;
    private LayoutInflater inflater;
    private String mType = "";
    private OnItemClickListener<ConferenceTaskPendModel> mOnItemClickListener;

    public ConferenceTaskPendListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Every row inflates this one layout whatever the view type, so this method only ever
        // creates ViewHolder.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.recycler_item_conference_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        // The item is read outside the try, so a bad index throws here instead of being printed
        // and ignored.
        final ConferenceTaskPendModel model = infoList.get(i);

        // An exception while filling the views is printed and the rest of this row's fields keep
        // their previous text. The click handler below is still attached.
        try {
            if (viewHolder instanceof ViewHolder) {

                ViewHolder holder = (ViewHolder) viewHolder;
                // A null or empty field is shown as "" instead, so a recycled row always gets its
                // text overwritten.
                holder.tvTitle.setText(EmptyUtil.isNullOrEmpty(model.getTitle()) ? "" : model.getTitle());
                // The date goes into a format string resource as its single argument, so an empty
                // date still shows the label part of the resource.
                holder.tvContent1.setText(context.getString(R.string.base_start_date_item_hint,
                        EmptyUtil.isNullOrEmpty(model.getStart()) ? "" : model.getStart()));
                holder.tvContent2.setText(context.getString(R.string.base_end_date_item_hint,
                        EmptyUtil.isNullOrEmpty(model.getEnd()) ? "" : model.getEnd()));
                // The third content line is hidden on every bind, so this list shows only two
                // content lines.
                holder.tvContent3.setVisibility(View.GONE);

                holder.tvLeft.setText(context.getString(R.string.base_item_proposer, EmptyUtil.isNullOrEmpty(model.getAdduser()) ? "" : model.getAdduser()));
                // A non-empty addtime is formatted by TimeUtils.getTime2String with the pattern
                // yyyy-MM-dd HH:mm. A null or empty one shows as "".
                holder.tvTime.setText(!EmptyUtil.isNullOrEmpty(model.getAddtime()) ? TimeUtils.getTime2String(model.getAddtime(), "yyyy-MM-dd HH:mm") : "");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The listener is set again on each bind so it captures this row's model and position. The
        // field is read at click time, so a listener assigned after binding still receives the
        // tap.
        viewHolder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, model, i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return infoList == null ? 0 : infoList.size();
    }

    /**
     * Keeps the given reference without copying it and redraws all rows. Passing null leaves zero
     * rows.
     */
    public void setInfoList(List<ConferenceTaskPendModel> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * Appends in place when a list already exists. Otherwise it adopts the given list as the
     * backing list, which later appends will then modify.
     */
    public void addInfoList(List<ConferenceTaskPendModel> infoList) {
        if (this.infoList != null) {
            this.infoList.addAll(infoList);
        } else {
            this.infoList = infoList;
        }
        notifyDataSetChanged();
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    public void setOnItemClickListener(OnItemClickListener<ConferenceTaskPendModel> mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * True when the list is null or holds no elements, as EmptyUtil decides.
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(infoList);
    }

    public static class ShowImageViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        TextView tvTitle;
        TextView tvTime;

        public ShowImageViewHolder(View itemView) {
            super(itemView);

            ivImage = itemView.findViewById(R.id.ivImage);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvTime = itemView.findViewById(R.id.tvTime);
        }
    }

    /**
     * Looks up the row's views once so onBindViewHolder can reuse them without calling
     * findViewById on each bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tvTime;
        TextView tvContent1;
        TextView tvContent2;
        TextView tvContent3;
        TextView tvLeft;
        TextView btnEnsure;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvContent1 = itemView.findViewById(R.id.tvContent1);
            tvContent2 = itemView.findViewById(R.id.tvContent2);
            tvContent3 = itemView.findViewById(R.id.tvContent3);
            tvLeft = itemView.findViewById(R.id.tvLeft);
            btnEnsure = itemView.findViewById(R.id.btnEnsure);
        }
    }
}
