/*
 * Shows StudentInfoModel search results as rows with a name, a faculty line and a class line. Each
 * line is built from string resources, with empty values replaced by placeholders.
 * onBindViewHolder wraps all of its work in a try block, so an exception while binding one row is
 * printed and that row stays partly bound. Taps are sent to the registered OnItemClickListener
 * with the record and its position. setInfoList replaces the backing list, addInfoList appends to
 * it, and both redraw the list.
 */
package com.brivavia.wisdom.ui.activity.count.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.count.model.StudentInfoModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.OnItemClickListener;

import java.util.List;

public class SearchStudentListAdapter extends RecyclerView.Adapter<SearchStudentListAdapter.ViewHolder> {

	private LayoutInflater inflater;
	/**
	 * Null until set, and getItemCount reports 0 while it is null. It is held by reference and
	 * appended to in place.
	 */
	private List<StudentInfoModel> infoList;
	private OnItemClickListener<StudentInfoModel> mOnItemClickListener;
	private Context context;
	private String mType = "";

	public SearchStudentListAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return new ViewHolder(inflater.inflate(R.layout.recycler_item_search_student, viewGroup, false));
	}

	@Override
	public void onBindViewHolder(ViewHolder viewHolder, int i) {
		try {
			final StudentInfoModel baseObject = infoList.get(i);
			// A null or empty name is shown as an empty string.
			viewHolder.tvTitle.setText(EmptyUtil.isNullOrEmpty(baseObject.getName()) ? "" : baseObject.getName());
			// The faculty name is passed into the major_edit_major_info format, with an empty
			// string used when it is missing.
			viewHolder.tvContent1.setText(viewHolder.itemView.getResources().getString(R.string.major_edit_major_info, !EmptyUtil.isNullOrEmpty(baseObject.getFacultyName()) ? baseObject.getFacultyName() : ""));

			// The two branches use different resources. A class name of "A1" is formatted with
			// major_edit_class_info, while a null or empty class name uses student_item_no with
			// the text "无". The inner checks always pick the class name in the first branch and
			// "无" in the second.
			if (!EmptyUtil.isNullOrEmpty(baseObject.getClassName())) {
				viewHolder.tvContent2.setText(viewHolder.itemView.getResources().getString(R.string.major_edit_class_info, !EmptyUtil.isNullOrEmpty(baseObject.getClassName()) ? baseObject.getClassName() : "无"));
			} else {
				viewHolder.tvContent2.setText(viewHolder.itemView.getResources().getString(R.string.student_item_no, !EmptyUtil.isNullOrEmpty(baseObject.getClassName()) ? baseObject.getClassName() : "无"));
			}

			// The listener is checked at click time, so one registered after binding still
			// receives taps.
			viewHolder.itemView.setOnClickListener(v -> {
				if (null != mOnItemClickListener) {
					mOnItemClickListener.onItemClick(v, baseObject, i);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getItemCount() {
		return null == infoList ? 0 : infoList.size();
	}

	public void setInfoList(List<StudentInfoModel> infoList) {
		this.infoList = infoList;
		this.notifyDataSetChanged();
	}

	public void addInfoList(List<StudentInfoModel> infoList) {
		// Adds to the current list object, or adopts the given list when none is held.
		if (null != this.infoList) {
			this.infoList.addAll(infoList);
		} else {
			this.infoList = infoList;
		}
		this.notifyDataSetChanged();
	}


	public void setOnItemClickListener(OnItemClickListener<StudentInfoModel> onItemClickListener) {
		mOnItemClickListener = onItemClickListener;
	}

	/**
	 * 判断数据源是否为空
	 *
	 * @return
	 */
	public boolean isDataSourceEmpty() {
		return EmptyUtil.isNullOrEmpty(infoList);
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {

		TextView tvTitle;
		TextView tvContent1;
		TextView tvContent2;

		public ViewHolder(View view) {
			super(view);
			tvTitle = view.findViewById(R.id.tvTitle);
			tvContent1 = view.findViewById(R.id.tvContent1);
			tvContent2 = view.findViewById(R.id.tvContent2);
		}
	}

	public void setType(String mType) {
		this.mType = mType;
	}
}
