/*
 * Binds a list of conferee records to checkbox rows. Each row's checked state is kept in a
 * position-keyed map, which starts from each record's participation status. Data must arrive
 * through setInfoList, because it rebuilds that map before asking the list to redraw, and binding
 * then reads the map. A tap on the checkbox flips the stored value and reports the new state
 * through OnCheckedListener. A tap on the leave label passes the row index and any existing leave
 * reason to OnShowDialogListener.
 */
package com.brivavia.wisdom.ui.activity.meeting;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.ConfereeApplyInfo;
import com.socks.library.KLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfereeListAdapter extends RecyclerView.Adapter<ConfereeListAdapter.ViewHolder> {

    private List<ConfereeApplyInfo> infoList;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Checked state for each adapter position, where true means selected. It is seeded by
     * configCheckMap and changed only by checkbox clicks, so it is what recycled rows are restored
     * from.
     */
    private Map<Integer, Boolean> status = new HashMap<>();

    private OnShowDialogListener onShowDialogListener;
    private OnCheckedListener onCheckedListener;
    private Handler handler;

    public ConfereeListAdapter(Context context, OnShowDialogListener onShowDialogListener, OnCheckedListener onCheckedListener) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.onShowDialogListener = onShowDialogListener;
        this.onCheckedListener = onCheckedListener;
        handler = new Handler(context.getMainLooper());
    }

    /**
     * 配置选中的map，参会状态为"1"的默认选中
     */
    public void configCheckMap() {
        // With no list set there is nothing to seed. Keys are overwritten one position at a time
        // and the map is not cleared, so getItemCount is what keeps binds within the current list.
        if (infoList != null) {
            for (int i = 0; i < infoList.size(); i++) {
                // Only the exact string "1" selects a row. For example, statuses ["1","0","1"]
                // give {0:true, 1:false, 2:true}.
                status.put(i, infoList.get(i).getParticipateStatus().equals("1"));
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_conferee, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        ConfereeApplyInfo conferee = infoList.get(position);
        holder.confereeNameTv.setText(conferee.getPersonName());
        // The duty text is blanked on every bind, so a recycled row never shows text left from an
        // earlier record.
        holder.confereeDutyTv.setText("");

        // A recycled view must take its state from the map. setChecked does not fire the click
        // listener set below, so binding never changes the map.
        holder.confereeCb.setChecked(status.get(position));

        String leaveTxt = "";
        // A non-empty reason gives the gray "already on leave" label and is passed to the dialog.
        // Otherwise the label is red and an empty string is passed.
        if (!TextUtils.isEmpty(conferee.getReason())) {
            holder.confereeLeaveTv.setText("已请假");
            holder.confereeLeaveTv.setTextColor(ContextCompat.getColor(context, R.color.item_gray));
            holder.confereeLeaveTv.setBackground(ContextCompat.getDrawable(context, R.drawable.conferee_leave_complete_bg));

            leaveTxt = conferee.getReason();
        } else {
            holder.confereeLeaveTv.setText("请假");
            holder.confereeLeaveTv.setTextColor(ContextCompat.getColor(context, R.color.item_red));
            holder.confereeLeaveTv.setBackground(ContextCompat.getDrawable(context, R.drawable.conferee_leave_bg));
        }


        // The lambda can capture only an effectively final variable, hence this copy.
        String finalLeaveTxt = leaveTxt;
        holder.confereeLeaveTv.setOnClickListener(v -> {
            //弹框输入请假原因
            onShowDialogListener.onShowClick(position, finalLeaveTxt);
        });

        // The CheckBox toggles its own view on click, and this handler mirrors that toggle in the
        // map. Example: position 2 stored as true becomes false, and onChecked(2, false) is sent.
        holder.confereeCb.setOnClickListener(v -> {
            boolean check = status.get(position);

            KLog.d("=============", position + "---" + !check);

            status.put(position, !check);
            onCheckedListener.onChecked(position, !check);
        });

        // Replaces any checked-change listener left on a recycled view with one that does nothing.
        holder.confereeCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
        });
    }

    @Override
    public int getItemCount() {
        // No list set yet counts as an empty list.
        if (infoList == null) {
            return 0;
        }
        return infoList.size();
    }

    /**
     * The map must be rebuilt before notifyDataSetChanged, because every bind reads the status for
     * its position.
     */
    public void setInfoList(List<ConfereeApplyInfo> infoList) {
        this.infoList = infoList;
        configCheckMap();
        notifyDataSetChanged();
    }

    public interface OnShowDialogListener {
        /**
         * leaveReason is the record's stored reason, or an empty string when the record has none.
         */
        void onShowClick(int confereeIndex, String leaveReason);
    }

    public interface OnCheckedListener {
        /**
         * isChecked is the state after the tap.
         */
        void onChecked(int index, boolean isChecked);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        CheckBox confereeCb;
        TextView confereeNameTv;
        TextView confereeDutyTv;
        TextView confereeLeaveTv;

        /**
         * Looks up the row's views once, so each bind reuses them.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            confereeCb = itemView.findViewById(R.id.item_conferee_cb);
            confereeNameTv = itemView.findViewById(R.id.item_conferee_name_tv);
            confereeDutyTv = itemView.findViewById(R.id.item_conferee_duty_tv);
            confereeLeaveTv = itemView.findViewById(R.id.item_conferee_leave_tv);

        }
    }
}
