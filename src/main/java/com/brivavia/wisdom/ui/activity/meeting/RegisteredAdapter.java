/*
 * Shows a meeting's attendees as a list, with one row per ConfereeInfo giving name, position and
 * seat. The current user's uid is read once from the "info" preferences when the adapter is built.
 * setInfoList replaces the whole list and redraws every row.
 */
package com.brivavia.wisdom.ui.activity.meeting;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.ConfereeInfo;

import java.util.List;

/**
 * 会议人员签到适配器
 */
public class RegisteredAdapter extends RecyclerView.Adapter<RegisteredAdapter.ViewHolder> {

    private final Context context;
    private final LayoutInflater inflater;
    private List<ConfereeInfo> infoList;
    private String status;
    private final String uid;

    public RegisteredAdapter(Context mContext) {
        this.context = mContext;
        this.inflater = LayoutInflater.from(mContext);
        uid = mContext.getSharedPreferences("info", Context.MODE_PRIVATE).getString("uid", "");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_registered, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ConfereeInfo info = infoList.get(position);
        // This is a substring test, not equality: the label shows whenever the stored uid text
        // contains this attendee's id. For example, id "12" matches uid "123".
        if (uid.contains(info.getId()))
            holder.item_conferee_label_tv.setVisibility(View.VISIBLE);
        else
            holder.item_conferee_label_tv.setVisibility(View.GONE);
        holder.item_conferee_name_tv.setText(info.getPersonName());
        holder.item_conferee_duty_tv.setText(info.getPositionName());
        // A null or empty seat name shows a fixed placeholder; otherwise the name is formatted
        // into the meeting_seat_name string resource.
        holder.item_conferee_seat_tv.setText(TextUtils.isEmpty(info.getSeatName()) ? "暂无座次" : String.format(context.getString(R.string.meeting_seat_name), info.getSeatName()));
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setInfoList gets a non-null list, so onBindViewHolder is never asked for
        // rows of a null list.
        return infoList == null ? 0 : infoList.size();
    }

    /**
     * Keeps the caller's list by reference and redraws all rows; later changes to that list appear
     * only after another notify call.
     */
    public void setInfoList(List<ConfereeInfo> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView item_conferee_label_tv, item_conferee_name_tv, item_conferee_duty_tv, item_conferee_seat_tv;

        public ViewHolder(View view) {
            super(view);
            item_conferee_label_tv = view.findViewById(R.id.item_conferee_label_tv);
            item_conferee_name_tv = view.findViewById(R.id.item_conferee_name_tv);
            item_conferee_duty_tv = view.findViewById(R.id.item_conferee_duty_tv);
            item_conferee_seat_tv = view.findViewById(R.id.item_conferee_seat_tv);
        }
    }
}
