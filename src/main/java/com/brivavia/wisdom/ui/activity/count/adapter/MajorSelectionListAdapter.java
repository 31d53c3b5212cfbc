/*
 * Shows MajorModel entries as selectable cards, one of which is highlighted as the current choice.
 * The choice is kept as an id string in selectId, and a card is highlighted when that id equals
 * its record's id. Tapping a card stores its id, redraws every card so the highlight moves, and
 * then reports a SearchCondition built from the id, the name and the tag "major". setInfoList and
 * addInfoList supply the records and redraw the list.
 */
package com.brivavia.wisdom.ui.activity.count.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.ui.activity.student.graduate.model.MajorModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class MajorSelectionListAdapter extends
		RecyclerView.Adapter<MajorSelectionListAdapter.ViewHolder> {

	private final LayoutInflater mInflater;

	private List<MajorModel> mInfoList;

	/**
	 * The listener type is SearchCondition rather than MajorModel, because clicks are reported as
	 * a condition built from the tapped record.
	 */
	protected RecyclerViewHolder.OnItemClickListener<SearchCondition> mOnItemClickListener;

	private final Context mContext;

	/**
	 * Starts at "-1", so no card is highlighted unless a record has that exact id. A null or empty
	 * value also highlights nothing.
	 */
	private String selectId = "-1";

	public MajorSelectionListAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = mInflater.inflate(R.layout.recycler_item_selection_card, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		MajorModel baseInfo = mInfoList.get(position);
		if (baseInfo != null) {
			holder.tvTitle.setText(baseInfo.getName());
			// With selectId "12", only the card whose getId() returns "12" gets the blue
			// background and white text; all others get gray with the normal text color.
			if (!EmptyUtil.isNullOrEmpty(selectId) && selectId.equals(baseInfo.getId())) {
				holder.rlContent.setBackgroundResource(R.drawable.selector_btn8_dialog_blue);
				holder.tvTitle.setTextColor(ColorUtils.getColor(R.color.white));
			} else {
				holder.rlContent.setBackgroundResource(R.drawable.selector_btn9_dialog_gray);
				holder.tvTitle.setTextColor(ColorUtils.getColor(R.color.text_color1));
			}
			// The listener is set on every bound card, whether or not a click listener has been
			// registered.
			holder.itemView.setOnClickListener(v -> {
				// The selection changes before the callback runs, so getSelectId already returns
				// the tapped id inside onItemClick.
				selectId = baseInfo.getId();
				// A full redraw is used because the previously highlighted card may be at any
				// position.
				notifyDataSetChanged();
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onItemClick(v, new SearchCondition(baseInfo.getId(), baseInfo.getName(), "major"), position);
				}
			});
		}

	}


	@Override
	public int getItemCount() {
		return mInfoList == null ? 0 : mInfoList.size();
	}


	public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<SearchCondition> onItemClickListener) {
		mOnItemClickListener = onItemClickListener;
	}


	/**
	 * 设置列表数据
	 *
	 * @param baseFrescoInfolist
	 */
	public void setInfoList(List<MajorModel> baseFrescoInfolist) {
		mInfoList = baseFrescoInfolist;
		this.notifyDataSetChanged();
	}

	/**
	 * 追加列表数据
	 *
	 * @param baseFrescoInfolist
	 */
	public void addInfoList(List<MajorModel> baseFrescoInfolist) {
		if (mInfoList != null) {
			// Appends into the current list object, or adopts the argument when none is held.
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

	public String getSelectId() {
		return selectId;
	}

	/**
	 * Does not redraw; set it before setInfoList or notify the adapter so the highlight appears.
	 */
	public void setSelectId(String selectId) {
		this.selectId = selectId;
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {

		RelativeLayout rlContent;
		TextView tvTitle;

		public ViewHolder(View view) {
			super(view);
			rlContent = view.findViewById(R.id.rlContent);
			tvTitle = view.findViewById(R.id.tvTitle);
		}
	}
}
