/*
 * Shows a list of class conferences in a RecyclerView and picks one of two row layouts per item: a
 * text row with department, class, content, proposer and time, or an image row with title, time
 * and a picture. getItemViewType chooses the layout from whether the item has an image URL,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the holder it
 * receives. The item list is the state these methods share: setInfoList replaces it, addInfoList
 * appends to it, and both trigger a full rebind. A row tap is passed to the listener registered
 * through setOnItemClickListener.
 */
package com.brivavia.wisdom.ui.activity.student.conference;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.conference.model.ClassConferenceListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.OnItemClickListener;
import com.brivavia.wisdom.utils.TimeUtils;

import java.util.List;

public class ClassConferenceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for a text-only row, chosen when the item's image URL is null or empty.
     */
    private static final int TYPE_SHOW_ITEM = 0;
    /**
     * View type for a row with an image, chosen when the item has a non-empty image URL.
     */
    private static final int TYPE_SHOW_IMAGE = 1;

    private LayoutInflater inflater;

    private OnItemClickListener<ClassConferenceListModel> mOnItemClickListener;
    private OnItemClickListener<ClassConferenceListModel> mOnActionItemClickListener;

    private Context context;

    /**
     * Stays null until a list is set, and getItemCount reports 0 in that case. The list is held by
     * reference, so later appends go into the caller's list object.
     */
    private List<ClassConferenceListModel> infoList;

    private String mType = "";

    public ClassConferenceListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than TYPE_SHOW_ITEM gets the image layout. The holder class created
        // here decides which branch onBindViewHolder takes.
        if (viewType == TYPE_SHOW_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_conference_list, parent, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_class_conference_image, parent, false);
            ShowImageViewHolder holder = new ShowImageViewHolder(view);
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding is printed and swallowed, so the holder keeps whatever it
        // showed from its previous binding, but its click listener is cleared.
        try {
            ClassConferenceListModel model = infoList.get(position);
            if (holder instanceof ViewHolder) {
                ViewHolder mHolder = (ViewHolder) holder;

                // Each text field falls back to an empty string, so a null field never reaches
                // setText or the format arguments.
                mHolder.tvTitle.setText(EmptyUtil.isNullOrEmpty(model.getTitle()) ? "" : model.getTitle());
                mHolder.tvContent1.setText(context.getString(R.string.register_item_department, EmptyUtil.isNullOrEmpty(model.getXymc()) ? "" : model.getXymc()));
                mHolder.tvContent2.setText(context.getString(R.string.register_item_class, EmptyUtil.isNullOrEmpty(model.getBjmc()) ? "" : model.getBjmc()));
                mHolder.tvContent3.setText(context.getString(R.string.class_meeting_content_item, EmptyUtil.isNullOrEmpty(model.getContent()) ? "" : model.getContent()));
                // The content is limited to two lines and cut off with an ellipsis at the end.
                mHolder.tvContent3.setMaxLines(2);
                mHolder.tvContent3.setEllipsize(TextUtils.TruncateAt.END);


                mHolder.tvLeft.setText(context.getString(R.string.base_item_proposer, EmptyUtil.isNullOrEmpty(model.getAdduser()) ? "" : model.getAdduser()));
                // An empty add time shows as blank. Otherwise the time is formatted with a
                // minute-precision year-month-day pattern.
                mHolder.tvTime.setText(EmptyUtil.isNullOrEmpty(model.getAddtime()) ? "" : TimeUtils.getTime2String(model.getAddtime(), "yyyy-MM-dd HH:mm"));

            } else if (holder instanceof ShowImageViewHolder) {
                ShowImageViewHolder mHolder = (ShowImageViewHolder) holder;

                mHolder.tvTitle.setText(EmptyUtil.isNullOrEmpty(model.getTitle()) ? "" : model.getTitle());
                // The image row formats the same add time with its own pattern, which is shorter
                // than the text row's.
                mHolder.tvTime.setText(EmptyUtil.isNullOrEmpty(model.getAddtime()) ? "" : TimeUtils.getTime2String(model.getAddtime(), "M月dd日 HH:mm"));

                // The same placeholder image appears while loading and again if the load fails.
                // Glide binds the request to the given context.
                Glide.with(context)
                        .load(model.getImg_url())
                        .error(R.mipmap.ic_placeholder_3)
                        .placeholder(R.mipmap.ic_placeholder_3)
                        .into(mHolder.ivImage);
            }

            // The listener captures the model and position from this binding. Each rebind replaces
            // it, so a tap reports the item the row currently shows.
            holder.itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, model, position);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView can be attached before any data
        // arrives.
        if (infoList == null) {
            return 0;
        }
        return infoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Items with an image use the image layout
        if (!EmptyUtil.isNullOrEmpty(infoList.get(position).getImg_url())) {
            return TYPE_SHOW_IMAGE;
        } else {
            return TYPE_SHOW_ITEM;
        }
    }

    /**
     * Stores the given list without copying it and rebinds every row.
     */
    public void setInfoList(List<ClassConferenceListModel> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list that is already held. If none is held, it adopts the given list as-is.
     * Either way every row is rebound.
     */
    public void addInfoList(List<ClassConferenceListModel> infoList) {
        if (this.infoList != null) {
            this.infoList.addAll(infoList);
        } else {
            this.infoList = infoList;
        }
        notifyDataSetChanged();
    }

    public void setType(String type) {
        mType = type;
    }

    public void setOnItemClickListener(OnItemClickListener<ClassConferenceListModel> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnActionItemClickListener(OnItemClickListener<ClassConferenceListModel> onActionItemClickListener) {
        this.mOnActionItemClickListener = onActionItemClickListener;
    }

    /**
     * Looks up the views of the text-row layout once, so binding does not search for them again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle, tvTime, tvContent1, tvContent2, tvContent3, tvLeft, btnEnsure;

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

    /**
     * Looks up the image, title and time views of the image-row layout.
     */
    public static class ShowImageViewHolder extends RecyclerView.ViewHolder {

        ImageView ivImage;

        TextView tvTitle, tvTime;

        public ShowImageViewHolder(View itemView) {
            super(itemView);

            ivImage = itemView.findViewById(R.id.ivImage);

            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvTime = itemView.findViewById(R.id.tvTime);
        }
    }

    /**
     * True for both a null list and an empty one. The search screen uses this to swap the list for
     * its empty-state view.
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(infoList);
    }

}
