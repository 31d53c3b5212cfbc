/*
 * Shows a list of service messages as two kinds of rows: a time row for each entry whose local
 * send time is non-empty, and a chat row with a title, a body and an optional avatar for every
 * other entry. getItemViewType picks the kind from the data, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder fills whichever holder it receives from the
 * same entry. The list is held by reference and is replaced or extended through setInfoList and
 * addInfoList, each of which redraws every row. Row clicks pass the entry and its position to the
 * item listener.
 */
package com.brivavia.wisdom.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.kotlin.ServiceMessageInfo;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.OnItemClickListener;
import com.brivavia.wisdom.utils.ToolUtils;

import java.util.List;

public class ServiceMessageChatListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ServiceMessageInfo> infoList;
    private final LayoutInflater inflater;
    private final Context context;
    /**
     * View type returned for entries without a send time; onCreateViewHolder treats any value
     * other than this one as a time row.
     */
    public static final int TYPE_CHAT = 1;
    public static final int TYPE_TIME = 2;
    private String mType = "";

    private OnItemClickListener<ServiceMessageInfo> mOnItemClickListener;
    private OnItemClickListener<ServiceMessageInfo> mOnActionItemClickListener;
    /**
     * Read on each bind. setShowChatImage does not redraw, so rows already on screen keep their
     * avatar state until they are bound again.
     */
    private boolean isShowChatImage = true;

    public ServiceMessageChatListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @androidx.annotation.NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        // Only TYPE_CHAT gets the content layout and ViewHolder; every other view type, TYPE_TIME
        // included, gets the time layout held in ShowImageViewHolder.
        if (TYPE_CHAT == viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycler_item_service_chat_content,
                            parent, false);
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycler_item_service_chat_time,
                            parent, false);
            return new ShowImageViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding is printed and swallowed, so the row keeps whatever its
        // recycled views last showed.
        try {
            final ServiceMessageInfo info = infoList.get(position);
            //item数据
            if (holder instanceof ViewHolder) {
                ((ViewHolder) holder).tvChatTitle.setText(ToolUtils.getEmptyCheck(info.getTitle()));
                ((ViewHolder) holder).tvContent1.setText(ToolUtils.getEmptyCheck(info.getContent()));
                ((ViewHolder) holder).tvContent2.setVisibility(View.GONE);
                ((ViewHolder) holder).tvContent3.setVisibility(View.GONE);
                if (isShowChatImage) {
                    ((ViewHolder) holder).ivChatAvatar.setVisibility(View.VISIBLE);
                } else {
                    ((ViewHolder) holder).ivChatAvatar.setVisibility(View.GONE);
                }
                ((ViewHolder) holder).ivChatAvatar.setImageResource(R.mipmap.ic_online_message_info_help);
            } else if (holder instanceof ShowImageViewHolder) {
                ((ShowImageViewHolder) holder).tvChatTime.setText(ToolUtils.getEmptyCheck(info.getLocalSendTime()));
            }
            // The listener field is read when the row is clicked, not when it is bound, so a
            // listener set after the rows are drawn still receives clicks.
            holder.itemView.setOnClickListener(v -> {
                //点击监听
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, info, position);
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

    @Override
    public int getItemViewType(int position) {
        // Example: an entry whose local send time is any non-empty text becomes a time row and
        // shows only that text; an entry with a null or empty send time becomes a chat row.
        // RecyclerView asks only for positions below getItemCount, which is zero while the list is
        // null.
        if (!EmptyUtil.isNullOrEmpty(infoList.get(position).getLocalSendTime())) {
            return TYPE_TIME;
        } else {
            return TYPE_CHAT;
        }
    }


    /**
     * Holder for time rows; it binds only the tvChatTime text.
     */
    public static class ShowImageViewHolder extends RecyclerView.ViewHolder {
        TextView tvChatTime;

        public ShowImageViewHolder(View view) {
            super(view);
            tvChatTime = view.findViewById(R.id.tvChatTime);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivChatAvatar;
        TextView tvChatTitle;
        TextView tvContent1;
        TextView tvContent2;
        TextView tvContent3;
        TextView btnAudit;

        public ViewHolder(View view) {
            super(view);
            ivChatAvatar = view.findViewById(R.id.ivChatAvatar);
            tvChatTitle = view.findViewById(R.id.tvChatTitle);
            tvContent1 = view.findViewById(R.id.tvContent1);
            tvContent2 = view.findViewById(R.id.tvContent2);
            tvContent3 = view.findViewById(R.id.tvContent3);
            btnAudit = view.findViewById(R.id.btnAudit);
        }
    }

    /**
     * Keeps the given list itself, so changes the caller later makes to it appear after the next
     * notify; passing null leaves the view with no rows.
     */
    public void setInfoList(List<ServiceMessageInfo> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * When no list is held yet, the given list is adopted as is, and later calls append into that
     * same object. Either way every row is redrawn.
     */
    public void addInfoList(List<ServiceMessageInfo> list) {
        if (infoList != null) {
            infoList.addAll(list);
        } else {
            this.infoList = list;
        }
        notifyDataSetChanged();
    }

    public void setType(String type) {
        mType = type;
    }

    public void setOnItemClickListener(OnItemClickListener<ServiceMessageInfo> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnActionItemClickListener(OnItemClickListener<ServiceMessageInfo> onActionItemClickListener) {
        mOnActionItemClickListener = onActionItemClickListener;
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(infoList);
    }

    public boolean isShowChatImage() {
        return isShowChatImage;
    }

    public void setShowChatImage(boolean showChatImage) {
        isShowChatImage = showChatImage;
    }
}
