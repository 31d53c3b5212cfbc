/*
 * Shows MeetingInfo records as rows of item_meeting_list, each with type, a status label, subject,
 * begin time and room. onBindViewHolder turns each status code into a fixed label, and code "1" is
 * split again by applyStatus. setInfoList swaps the whole list and redraws every row. A click
 * listener only reaches rows bound after it is set, so callers should set it before the data
 * arrives.
 */
package com.brivavia.wisdom.ui.activity.meeting;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.MeetingInfo;
import com.brivavia.wisdom.ui.inf.OnItemClickListener;

import java.util.List;

public class MeetingListAdapter extends RecyclerView.Adapter<MeetingListAdapter.ViewHolder> {
	private final Context context;
	private final LayoutInflater inflater;
	/**
	 * Stays null until setInfoList is called. getItemCount reports 0 in that case, so no row is
	 * bound and nothing reads from it.
	 */
	private List<MeetingInfo> infoList;
	private String type;
	protected OnItemClickListener mOnItemClickListener;

	public MeetingListAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new ViewHolder(inflater.inflate(R.layout.item_meeting_list, parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
		MeetingInfo info = infoList.get(position);
		holder.meetingTypeTv.setText(info.getTypeDicttext());
		// Only codes "1" to "5" and "9" set a label. Any other code leaves the status text
		// unchanged.
		switch (info.getStatus()) {
			case "1":
				// Only an applyStatus of exactly "1" picks the second label. Null, empty or any
				// other value picks the first.
				if (TextUtils.isEmpty(info.getApplyStatus()) || !info.getApplyStatus().equals("1")) {
					holder.meetingStatusTv.setText("待报名");
				} else {
					holder.meetingStatusTv.setText("已报名");
				}
				break;
			case "2":
				holder.meetingStatusTv.setText("待排座");
				break;
			case "3":
				holder.meetingStatusTv.setText("待审核");
				break;
			case "4":
				holder.meetingStatusTv.setText("待召开");
				break;
			case "5":
				holder.meetingStatusTv.setText("会议中");
				break;
			case "9":
				holder.meetingStatusTv.setText("已结束");
				break;
		}
		holder.meetingTitleTv.setText(info.getSubject());
		// Each format string fills one placeholder. For example, the begin time text from
		// MeetingInfo is inserted into the meeting_begin_time template.
		holder.meetingTimeTv.setText(String.format(context.getString(R.string.meeting_begin_time), info.getBeginTime()));
		holder.meetingPlaceTv.setText(String.format(context.getString(R.string.meeting_place), info.getMeetingroomDicttext()));
		// The listener is checked at bind time, so rows bound before setOnItemClickListener get no
		// click handler until they are bound again.
		if (mOnItemClickListener != null)
			holder.itemView.setOnClickListener(v -> {
				// 此处注意，点击时调用holder.getBindingAdapterPosition()方法保证点击坐标是正确的
				int adapterPosition = holder.getBindingAdapterPosition();
				mOnItemClickListener.onItemClick(adapterPosition, v);
			});
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty, so the adapter can be attached before any data exists.
		return infoList == null ? 0 : infoList.size();
	}

	public void setInfoList(List<MeetingInfo> infoList) {
		this.infoList = infoList;
		// The list is stored by reference, not copied. Changes the caller makes to it later show
		// up on the next bind.
		notifyDataSetChanged();
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setOnItemClickListener(OnItemClickListener clickListener) {
		this.mOnItemClickListener = clickListener;
	}

	/**
	 * Looks up the five text views once when the row is created, so binding does no view searches.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder {
		TextView meetingTypeTv, meetingStatusTv, meetingTitleTv, meetingTimeTv, meetingPlaceTv;

		public ViewHolder(View itemView) {
			super(itemView);
			meetingTypeTv = itemView.findViewById(R.id.meeting_type_tv);
			meetingStatusTv = itemView.findViewById(R.id.meeting_status_tv);
			meetingTitleTv = itemView.findViewById(R.id.meeting_title_tv);
			meetingTimeTv = itemView.findViewById(R.id.meeting_time_tv);
			meetingPlaceTv = itemView.findViewById(R.id.meeting_place_tv);
		}
	}
}
