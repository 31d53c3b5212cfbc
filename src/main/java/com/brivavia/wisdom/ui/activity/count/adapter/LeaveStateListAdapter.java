/*
 * Lists LeaveInfoModel records in a RecyclerView as three-column rows: student, leave type and
 * leave duration. The duration comes from TimeUtils.getGraduateTime applied to the record's minute
 * value. While showFirstRow is true, position 0 becomes a gray header with fixed column titles,
 * and the record at that index supplies no text. Each holder records its layout background and
 * text colors at creation, and onBindViewHolder applies them again for data rows. Data is supplied
 * through setInfoList, which replaces the list, or addInfoList, which appends to it, and each call
 * redraws the whole list.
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
import com.brivavia.wisdom.ui.activity.count.model.LeaveInfoModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TimeUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class LeaveStateListAdapter extends
		RecyclerView.Adapter<LeaveStateListAdapter.ViewHolder> {

	private final LayoutInflater mInflater;

	/**
	 * Stays null until data is given; getItemCount treats null as an empty list. The caller's list
	 * is kept by reference rather than copied.
	 */
	private List<LeaveInfoModel> mInfoList;

	protected RecyclerViewHolder.OnItemClickListener<LeaveInfoModel> mOnItemClickListener;

	private final Context mContext;

	/**
	 * Defaults to true, so index 0 is a header unless setShowFirstRow(false) is called.
	 */
	private boolean showFirstRow = true;

	public LeaveStateListAdapter(Context context) {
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
		// A null record at any position, header position included, leaves that row's views
		// untouched by this bind.
		final LeaveInfoModel baseInfo = mInfoList.get(position);
		if (baseInfo != null) {
			holder.itemView.setPadding(10, 20, 0, 20);
			// The header needs both position 0 and the flag; turning the flag off makes index 0
			// show its own student, type and duration.
			if (position == 0 && showFirstRow) {
				holder.itemView.setBackground(new ColorDrawable(ColorUtils.getColor(R.color.gray10)));
				holder.tvContent1.setText("学生名称");
				holder.tvContent2.setText("请假类型");
				holder.tvContent3.setText("请假时长");
				holder.tvContent1.setTextColor(ColorUtils.getColor(R.color.gray2));
				holder.tvContent2.setTextColor(ColorUtils.getColor(R.color.gray2));
				holder.tvContent3.setTextColor(ColorUtils.getColor(R.color.gray2));
			} else {
				// Restores the cached defaults, because a recycled view may still carry the
				// header's gray background and text colors.
				holder.itemView.setBackground(holder.defaultBackground);
				holder.tvContent1.setTextColor(holder.defaultTextColor1);
				holder.tvContent2.setTextColor(holder.defaultTextColor2);
				holder.tvContent3.setTextColor(holder.defaultTextColor3);
				holder.tvContent1.setText(baseInfo.getStudentId_dictText());
				holder.tvContent2.setText(baseInfo.getType_dictText());
				// The raw minute count is formatted by TimeUtils before display.
				holder.tvContent3.setText(TimeUtils.getGraduateTime(baseInfo.getMinute()));
			}
			// The click callback receives the bound record and its adapter position, including the
			// header row's record.
			if (mOnItemClickListener != null) {
				holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, baseInfo, position));
			}
		}
	}


	@Override
	public int getItemCount() {
		return mInfoList == null ? 0 : mInfoList.size();
	}


	public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<LeaveInfoModel> onItemClickListener) {
		mOnItemClickListener = onItemClickListener;
	}


	/**
	 * 设置列表数据
	 *
	 * @param baseFrescoInfolist
	 */
	public void setInfoList(List<LeaveInfoModel> baseFrescoInfolist) {
		mInfoList = baseFrescoInfolist;
		this.notifyDataSetChanged();
	}

	/**
	 * 追加列表数据
	 *
	 * @param baseFrescoInfolist
	 */
	public void addInfoList(List<LeaveInfoModel> baseFrescoInfolist) {
		if (mInfoList != null) {
			// Adds the new records to the existing list object; with no list yet, the given list
			// is adopted as is.
			mInfoList.addAll(baseFrescoInfolist);
		} else {
			mInfoList = baseFrescoInfolist;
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
	 * Holds the three column views plus their original background and text colors, so binding can
	 * switch between header and data styling.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder {

		TextView tvContent1;
		TextView tvContent2;
		TextView tvContent3;
		Drawable defaultBackground;
		ColorStateList defaultTextColor1;
		ColorStateList defaultTextColor2;
		ColorStateList defaultTextColor3;

		public ViewHolder(View view) {
			super(view);
			tvContent1 = view.findViewById(R.id.tvContent1);
			tvContent2 = view.findViewById(R.id.tvContent2);
			tvContent3 = view.findViewById(R.id.tvContent3);
			defaultBackground = view.getBackground();
			defaultTextColor1 = tvContent1.getTextColors();
			defaultTextColor2 = tvContent2.getTextColors();
			defaultTextColor3 = tvContent3.getTextColors();
		}
	}

	/**
	 * Only stores the flag; the rows change at the next bind.
	 */
	public void setShowFirstRow(boolean showFirstRow) {
		this.showFirstRow = showFirstRow;
	}
}
