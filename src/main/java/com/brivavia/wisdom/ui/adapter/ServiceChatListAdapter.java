/*
 * Renders a mixed list of WorkCenterSubItem entries as either chat summary rows or time rows in a
 * RecyclerView. getItemViewType picks the kind for each item from getLocalSendTime,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills it by
 * checking the holder's class. Chat rows highlight the search keyword in their title and show or
 * hide the avatar according to isShowChatImage. Both settings are read only during binding, so set
 * them before supplying data or refresh afterwards. Clicks on either kind go to the same item
 * listener.
 */
package com.brivavia.wisdom.ui.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.kotlin.WorkCenterSubItem;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.OnItemClickListener;
import com.brivavia.wisdom.utils.ToolUtils;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ServiceChatListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType; any value other than TYPE_CHAT gets the time
     * layout.
     */
    public static final int TYPE_CHAT = 1;
    public static final int TYPE_TIME = 2;

    private List<WorkCenterSubItem> infoList;
    private OnItemClickListener<WorkCenterSubItem> mOnItemClickListener;
    private String mType = "";
    private OnItemClickListener<WorkCenterSubItem> mOnActionItemClickListener;
    /**
     * Defaults to true, so avatars show unless setShowChatImage(false) is called before binding.
     */
    private boolean isShowChatImage = true;
    private String mKeyword = "";

    private LayoutInflater inflater;
    private Context context;

    public ServiceChatListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @NonNull
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {


        // Only the TYPE_CHAT code gets the chat layout and ViewHolder; every other code falls
        // through to the time layout and ShowImageViewHolder.
        if (TYPE_CHAT == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_service_chat_unread, parent, false);
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_service_chat_time, parent, false);
            return new ShowImageViewHolder(view);
        }
    }



    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder viewHolder, int position) {

        // An exception while binding is caught and printed rather than passed to RecyclerView.
        try {

            WorkCenterSubItem info = infoList.get(position);

            // The holder's class, not the item, decides which fields are filled, which matches the
            // layout created for that position's view type.
            if (viewHolder instanceof ViewHolder) {
                ViewHolder holder = (ViewHolder) viewHolder;
                setHighlightedText(holder.tvChatTitle, info.getTodoSubTypeName(), mKeyword);
                // The unread count comes from getTotal and the second text line from
                // getLatestPushTime, each passed through ToolUtils.getEmptyCheck.
                holder.tvUnread.setText(ToolUtils.getEmptyCheck(info.getTotal()));
                holder.tvContent2.setText(ToolUtils.getEmptyCheck(info.getLatestPushTime()));

                // Both visibility states are set because holders are recycled between rows.
                if (isShowChatImage) {
                    holder.ivChatAvatar.setVisibility(View.VISIBLE);
                } else {
                    holder.ivChatAvatar.setVisibility(View.GONE);
                }

            } else if(viewHolder instanceof ShowImageViewHolder){
                ShowImageViewHolder holder = (ShowImageViewHolder) viewHolder;
                holder.tvChatTime.setText(ToolUtils.getEmptyCheck(info.getLocalSendTime()));
            }

            // Set for both row kinds and checked at tap time, so the listener may be set after
            // binding.
            viewHolder.itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, info, position);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Colors the whole title in the default color, then each non-overlapping, case-insensitive
     * match of the keyword in the main color; an empty title or keyword shows plain text with the
     * color set directly. For the title "Leave request" and the keyword "re", only 6-8 is colored.
     */
    private void setHighlightedText(TextView tv, String textToHighlight, String sequence) {
        if (TextUtils.isEmpty(textToHighlight) || TextUtils.isEmpty(sequence)) {
            tv.setText(textToHighlight);
            tv.setTextColor(ContextCompat.getColor(tv.getContext(), R.color.dialog_default_action_color));
            return;
        }

        int mainColor = ContextCompat.getColor(tv.getContext(), R.color.dialog_main_color);
        int defaultColor = ContextCompat.getColor(tv.getContext(), R.color.dialog_default_action_color);

        SpannableString tvt = new SpannableString(textToHighlight);

        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(defaultColor);
        tvt.setSpan(foregroundColorSpan1, 0, textToHighlight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        String string = textToHighlight.toLowerCase();
        sequence = sequence.toLowerCase();
        int index = string.indexOf(sequence);
        int sequenceLength = sequence.length();
        while (index != -1) {
            int end = index + sequenceLength;
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mainColor);
            tvt.setSpan(foregroundColorSpan, index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = string.indexOf(sequence, end);
        }
        tv.setText(tvt);
    }

    @Override
    public int getItemCount() {
        return infoList == null ? 0 : infoList.size();
    }

    @Override
    public int getItemViewType(int position) {

        // An item with a non-empty getLocalSendTime is a time row and everything else is a chat
        // row. RecyclerView only asks for positions below getItemCount, so infoList is non-null
        // here.
        if (!EmptyUtil.isNullOrEmpty(infoList.get(position).getLocalSendTime())) {
            return TYPE_TIME;
        }

        return TYPE_CHAT;
    }

    public void setInfoList(List<WorkCenterSubItem> list) {
        infoList = list;
        notifyDataSetChanged();
    }

    public void addInfoList(List<WorkCenterSubItem> list) {
        // A null list adopts the argument itself; otherwise items are appended to the stored list,
        // which is the caller's list from setInfoList and must be mutable.
        if (infoList != null) {
            infoList.addAll(list);
        } else {
            infoList = list;
        }
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivChatAvatar;
        TextView tvChatTitle;
        TextView tvContent1;
        TextView tvContent2;
        TextView tvUnread;


        public ViewHolder(@NonNull @NotNull View view) {
            super(view);
            ivChatAvatar = (ImageView) view.findViewById(R.id.ivChatAvatar);
            tvChatTitle = (TextView) view.findViewById(R.id.tvChatTitle);
            tvContent1 = (TextView) view.findViewById(R.id.tvContent1);
            tvContent2 = (TextView) view.findViewById(R.id.tvContent2);
            tvUnread = (TextView) view.findViewById(R.id.tvUnread);
        }
    }


    public static class ShowImageViewHolder extends RecyclerView.ViewHolder {

        TextView tvChatTime;


        public ShowImageViewHolder(@NonNull @NotNull View view) {
            super(view);
            tvChatTime = (TextView) view.findViewById(R.id.tvChatTime);


        }
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    public void setOnItemClickListener(OnItemClickListener<WorkCenterSubItem> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnActionItemClickListener(OnItemClickListener<WorkCenterSubItem> onItemClickListener) {
        this.mOnActionItemClickListener = onItemClickListener;
    }

    public String getKeyword() {
        return mKeyword;
    }

    /**
     * Only stored; call it before setInfoList, or rows keep their old highlighting until they are
     * bound again.
     */
    public void setKeyword(String mKeyword) {
        this.mKeyword = mKeyword;
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(infoList);
    }

    public boolean isShowChatImage() {
        return isShowChatImage;
    }

    /**
     * No refresh is triggered, so visible rows change only when they are bound again.
     */
    public void setShowChatImage(boolean showChatImage) {
        isShowChatImage = showChatImage;
    }
}
