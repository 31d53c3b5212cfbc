/*
 * Shows StatisticsLeaveSchoolListModel records in a RecyclerView as three-column rows: student
 * name, leave status and return status. When showFirstRow is true, position 0 is drawn as a gray
 * header with fixed Chinese column titles, and the record at that index is not displayed. That
 * record must still be non-null for the header to appear. Each ViewHolder saves its layout
 * background and text colors when created, and onBindViewHolder puts them back for data rows.
 * setInfoList replaces the backing list, addInfoList appends to it, and both redraw every row.
 */
package com.brivavia.wisdom.ui.activity.count.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.count.model.StatisticsLeaveSchoolListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class LeaveSchoolStateListAdapter extends
		RecyclerView.Adapter<LeaveSchoolStateListAdapter.ViewHolder> {

	private final LayoutInflater mInflater;

	/**
	 * Null until setInfoList or addInfoList is called; while null, getItemCount reports 0 and no
	 * rows are bound. The list is held by reference, so later appends change the caller's list
	 * object in place.
	 */
	private List<StatisticsLeaveSchoolListModel> mInfoList;

	protected RecyclerViewHolder.OnItemClickListener<StatisticsLeaveSchoolListModel> mOnItemClickListener;

	private final Context mContext;

	/**
	 * True by default; when false, index 0 is bound as an ordinary record like every other
	 * position.
	 */
	private boolean showFirstRow = true;

	public LeaveSchoolStateListAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = mInflater.inflate(R.layout.recycler_item_student_status, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		// The record is fetched even for the header position. A null entry skips all binding for
		// that row, header and click listener included.
		final StatisticsLeaveSchoolListModel baseInfo = mInfoList.get(position);
		if (baseInfo != null) {
			holder.itemView.setPadding(10, 20, 0, 20);
			// Header mode depends on both the position and the flag. With showFirstRow false and
			// three records, positions 0, 1 and 2 all take the data branch.
			if (position == 0 && showFirstRow) {
				holder.itemView.setBackground(new ColorDrawable(ColorUtils.getColor(R.color.gray10)));
				holder.tvContent1.setText("学生名称");
				holder.tvContent2.setText("离校状态");
				holder.tvContent3.setText("返校状态");
				holder.tvContent1.setTextColor(ColorUtils.getColor(R.color.gray2));
				holder.tvContent2.setTextColor(ColorUtils.getColor(R.color.gray2));
				holder.tvContent3.setTextColor(ColorUtils.getColor(R.color.gray2));
			} else {
				// Recycling can hand a former header view to a data position, so the saved
				// defaults are restored here instead of keeping the gray styling.
				holder.itemView.setBackground(holder.defaultBackground);
				holder.tvContent1.setTextColor(holder.defaultTextColors1);
				holder.tvContent2.setTextColor(holder.defaultTextColors2);
				holder.tvContent3.setTextColor(holder.defaultTextColors3);
				holder.tvContent1.setText(baseInfo.getName());
				holder.tvContent2.setText(baseInfo.getLeaveStatus());
				holder.tvContent3.setText(baseInfo.getBackSchoolStatus());
			}
			// The header row gets a listener as well, and it reports the index-0 record with
			// position 0.
			if (mOnItemClickListener != null) {
				holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, baseInfo, position));
			}
		}
	}


	@Override
	public int getItemCount() {
		return mInfoList == null ? 0 : mInfoList.size();
	}


	public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<StatisticsLeaveSchoolListModel> onItemClickListener) {
		mOnItemClickListener = onItemClickListener;
	}


	/**
	 * 设置列表数据
	 *
	 * @param infoList
	 */
	public void setInfoList(List<StatisticsLeaveSchoolListModel> infoList) {
		mInfoList = infoList;
		this.notifyDataSetChanged();
	}

	/**
	 * 追加列表数据
	 *
	 * @param infoList
	 */
	public void addInfoList(List<StatisticsLeaveSchoolListModel> infoList) {
		if (mInfoList != null) {
			// Appends to the current list object; when no list is held yet, the argument itself
			// becomes the backing list.
			mInfoList.addAll(infoList);
		} else {
			mInfoList = infoList;
		}
		this.notifyDataSetChanged();
	}

	/**
	 * 判断数据源是否为空
	 *
	 * @return
	 */
	public boolean isDataSourceEmpty() {
		return EmptyUtil.isNullOrEmpty(mInfoList);
	}

	/**
	 * Caches the three column TextViews and the look the layout gave them, before any bind changes
	 * it.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder {

		TextView tvContent1;
		TextView tvContent2;
		TextView tvContent3;
		Drawable defaultBackground;
		ColorStateList defaultTextColors1;
		ColorStateList defaultTextColors2;
		ColorStateList defaultTextColors3;

		public ViewHolder(View view) {
			super(view);
			tvContent1 = view.findViewById(R.id.tvContent1);
			tvContent2 = view.findViewById(R.id.tvContent2);
			tvContent3 = view.findViewById(R.id.tvContent3);
			defaultBackground = view.getBackground();
			defaultTextColors1 = tvContent1.getTextColors();
			defaultTextColors2 = tvContent2.getTextColors();
			defaultTextColors3 = tvContent3.getTextColors();
		}
	}

	/**
	 * Does not redraw; takes effect on the next bind, such as after setInfoList or a notify call.
	 */
	public void setShowFirstRow(boolean showFirstRow) {
		this.showFirstRow = showFirstRow;
	}
}
