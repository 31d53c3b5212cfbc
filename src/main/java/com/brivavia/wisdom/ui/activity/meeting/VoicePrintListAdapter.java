/*
 * Shows one row per meeting participant with the name, the org dictionary text and a voice-print
 * button whose state depends on whether the participant has a voice URL. Rows come from
 * setInfoList, which redraws every row. Binding attaches the button handler only when a listener
 * is already set, so setOnItemClickListener must run before rows are bound. Clicks report the
 * holder's binding position at tap time, not the position seen at bind time.
 */
package com.brivavia.wisdom.ui.activity.meeting;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.MeetUserInfo;
import com.brivavia.wisdom.ui.inf.OnItemClickListener;

import java.util.List;

/**
 * Describe: 声纹采集适配器
 */
public class VoicePrintListAdapter extends RecyclerView.Adapter<VoicePrintListAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference and null until setInfoList; getItemCount then returns 0, so
     * onBindViewHolder is never reached with a null list.
     */
    private List<MeetUserInfo> infoList;
    private OnItemClickListener onItemClickListener;

    public VoicePrintListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_voiceprint, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        MeetUserInfo meetUserInfo = infoList.get(position);
        holder.itemNameTv.setText(meetUserInfo.getPersonName());
        holder.itemDutyTv.setText(meetUserInfo.getPersonorgDicttext());
        // An empty or null voice URL means nothing is recorded yet, so the row gets an enabled
        // button; otherwise it gets a disabled white label. Both branches set text, color,
        // background, clickable and enabled, because recycled holders would otherwise keep the
        // other state.
        if (TextUtils.isEmpty(meetUserInfo.getVoiceUrl())) {
            holder.itemVoiceTv.setText("声纹录入");
            holder.itemVoiceTv.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.itemVoiceTv.setBackgroundResource(R.drawable.selector_btn);
            holder.itemVoiceTv.setClickable(true);
            holder.itemVoiceTv.setEnabled(true);
        } else {
            holder.itemVoiceTv.setText("已录入");
            holder.itemVoiceTv.setTextColor(ContextCompat.getColor(context, R.color.main_color));
            holder.itemVoiceTv.setBackgroundResource(R.color.white);
            holder.itemVoiceTv.setClickable(false);
            holder.itemVoiceTv.setEnabled(false);
        }
        if (onItemClickListener != null) {
            // The position is read when the tap happens, so a row shifted by later updates reports
            // its current index; in the recorded branch the view is disabled, so it receives no
            // clicks.
            holder.itemVoiceTv.setOnClickListener(v -> onItemClickListener.onItemClick(holder.getBindingAdapterPosition(), v));
        }
    }

    @Override
    public int getItemCount() {
        if (infoList == null) {
            return 0;
        } else {
            return infoList.size();
        }
    }

    /**
     * Keeps the caller's list object itself, not a copy, and redraws all rows.
     */
    public void setInfoList(List<MeetUserInfo> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView itemNameTv;
        private TextView itemDutyTv;
        private TextView itemVoiceTv;

        public ViewHolder(View itemView) {
            super(itemView);
            itemNameTv = itemView.findViewById(R.id.item_name_tv);
            itemDutyTv = itemView.findViewById(R.id.item_duty_tv);
            itemVoiceTv = itemView.findViewById(R.id.item_voice_tv);
        }
    }
}
