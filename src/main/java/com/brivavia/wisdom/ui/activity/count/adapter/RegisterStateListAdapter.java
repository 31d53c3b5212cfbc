/*
 * Lists RegisterInfoModel records in a RecyclerView as three-column rows: student name, student
 * number and registration state. The state column is colored by the record's state code. When
 * showFirstRow is true, position 0 is drawn as a gray header with fixed titles in place of its
 * record's data. The header's gray colors are undone on later binds because the ViewHolder kept
 * the layout's background and first two text colors. setInfoList replaces the list and addInfoList
 * appends to it, each followed by a full redraw.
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
import com.brivavia.wisdom.ui.activity.count.model.RegisterInfoModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class RegisterStateListAdapter extends
		RecyclerView.Adapter<RegisterStateListAdapter.ViewHolder> {

	private final LayoutInflater mInflater;

	/**
	 * Null until data arrives, which makes getItemCount return 0. Lists are stored by reference,
	 * so appends also modify the list originally passed in.
	 */
	private List<RegisterInfoModel> mInfoList;

	protected RecyclerViewHolder.OnItemClickListener<RegisterInfoModel> mOnItemClickListener;

	private final Context mContext;

	/**
	 * When true, index 0 is used only as the header and its record's fields are not shown.
	 */
	private boolean showFirstRow = true;

	public RegisterStateListAdapter(Context context) {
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
		// A null record skips binding for that row entirely, including the header and the click
		// listener.
		final RegisterInfoModel baseInfo = mInfoList.get(position);
		if (baseInfo != null) {
			holder.itemView.setPadding(10, 20, 0, 20);
			// Only position 0 can be the header, and only while showFirstRow is true.
			if (position == 0 && showFirstRow) {
				holder.itemView.setBackground(new ColorDrawable(ColorUtils.getColor(R.color.gray10)));
				holder.tvContent1.setText("学生名称");
				holder.tvContent2.setText("学号");
				holder.tvContent3.setText("注册情况");
				holder.tvContent1.setTextColor(ColorUtils.getColor(R.color.gray2));
				holder.tvContent2.setTextColor(ColorUtils.getColor(R.color.gray2));
				holder.tvContent3.setTextColor(ColorUtils.getColor(R.color.gray2));
			} else {
				// The background and first two colors are restored from the cache. The third
				// column needs no restore because the state check below always sets it.
				holder.itemView.setBackground(holder.defaultBackground);
				holder.tvContent1.setTextColor(holder.defaultColors1);
				holder.tvContent2.setTextColor(holder.defaultColors2);
				holder.tvContent1.setText(baseInfo.getStudentId_dictText());
				holder.tvContent2.setText(baseInfo.getStudentNum());
				holder.tvContent3.setText(baseInfo.getState_dictText());
				// State "1" is shown green, and any other value, null included, is shown red. The
				// first two columns keep their layout colors.
				if ("1".equals(baseInfo.getState())) {
					holder.tvContent3.setTextColor(ColorUtils.getColor(R.color.item_green));
				} else {
					holder.tvContent3.setTextColor(ColorUtils.getColor(R.color.item_red));
				}
			}
			// The callback gets the bound record and position; in header mode this includes the
			// index-0 record.
			if (mOnItemClickListener != null) {
				holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, baseInfo, position));
			}
		}
	}


	@Override
	public int getItemCount() {
		return mInfoList == null ? 0 : mInfoList.size();
	}


	public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<RegisterInfoModel> onItemClickListener) {
		mOnItemClickListener = onItemClickListener;
	}


	/**
	 * 设置列表数据
	 *
	 * @param baseFrescoInfolist
	 */
	public void setInfoList(List<RegisterInfoModel> baseFrescoInfolist) {
		mInfoList = baseFrescoInfolist;
		this.notifyDataSetChanged();
	}

	/**
	 * 追加列表数据
	 *
	 * @param baseFrescoInfolist
	 */
	public void addInfoList(List<RegisterInfoModel> baseFrescoInfolist) {
		if (mInfoList != null) {
			// Appends to the existing list, or takes the given list as the backing list when none
			// is held.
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
	 * Saves two default text colors, not three, since the registration-state column is recolored
	 * on every data bind.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder {

		TextView tvContent1;
		TextView tvContent2;
		TextView tvContent3;
		Drawable defaultBackground;
		ColorStateList defaultColors1;
		ColorStateList defaultColors2;

		public ViewHolder(View view) {
			super(view);
			tvContent1 = view.findViewById(R.id.tvContent1);
			tvContent2 = view.findViewById(R.id.tvContent2);
			tvContent3 = view.findViewById(R.id.tvContent3);
			defaultBackground = view.getBackground();
			defaultColors1 = tvContent1.getTextColors();
			defaultColors2 = tvContent2.getTextColors();
		}
	}

	/**
	 * Stores the flag only; callers must trigger a redraw for the change to show.
	 */
	public void setShowFirstRow(boolean showFirstRow) {
		this.showFirstRow = showFirstRow;
	}
}
