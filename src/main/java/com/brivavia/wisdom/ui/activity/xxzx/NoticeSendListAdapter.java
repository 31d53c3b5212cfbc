/*
 * Fills RecyclerView rows of the shared base-status item layout from a list of SendListModel. The
 * caller supplies data through setInfoList, the type string through setType and an optional click
 * listener. onBindViewHolder writes the title, add time, department, a content line capped at two
 * lines and the adder's name, then picks the badge colour and label from mType. In "list" mode the
 * badge also depends on the item's isTui and banjie flags. ViewHolder looks up its child views
 * once per inflated row.
 */
package com.brivavia.wisdom.ui.activity.xxzx;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TimeUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class NoticeSendListAdapter extends RecyclerView.Adapter<NoticeSendListAdapter.ViewHolder> {

	private final Context mContext;
	private final LayoutInflater mInflater;

	/**
	 * Held by reference rather than copied, so changes to the caller's list show up only after
	 * another setInfoList or notify call.
	 */
	private List<SendListModel> mInfoList;

	/**
	 * Read at bind time, so rows already on screen keep their old state until they are bound
	 * again.
	 */
	protected RecyclerViewHolder.OnItemClickListener<SendListModel> mOnItemClickListener;

	/**
	 * Selects the badge branch in onBindViewHolder. It must be set to a non-null value before any
	 * row binds, because a switch on a null String throws a NullPointerException.
	 */
	private String mType;

	public NoticeSendListAdapter(Context mContext) {
		this.mContext = mContext;
		this.mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = mInflater.inflate(R.layout.item_list_base_status, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		// A null entry skips every setter, so a recycled holder keeps whatever the previous item
		// left in it.
		final SendListModel itemOne = mInfoList.get(position);

		if(itemOne != null) {
			holder.itemTitle.setText(EmptyUtil.isNullOrEmpty(itemOne.getTitle()) ? "" : itemOne.getTitle());

			// The raw addtime is reformatted with the "yyyy-MM-dd HH:mm" pattern. An empty value
			// becomes "" and is not parsed.
			String addTime = EmptyUtil.isNullOrEmpty(itemOne.getAddtime()) ? "" : TimeUtils.getTimeForStr(itemOne.getAddtime(),"yyyy-MM-dd HH:mm");
			holder.itemCont1.setText(String.format(holder.itemView.getResources().getString(R.string.base_add_time), addTime));

			// Missing department and content fall back to a fixed placeholder, while a missing
			// title or adder becomes an empty string.
			holder.itemCont2.setText(mContext.getString(R.string.vehicle_apply_item_department, EmptyUtil.isNullOrEmpty(itemOne.getDanwei()) ? "无": itemOne.getDanwei()));
			holder.itemCont3.setMaxLines(2);
            holder.itemCont3.setEllipsize(TextUtils.TruncateAt.END);
			holder.itemCont3.setText(mContext.getString(R.string.notice_send_content_topic, !EmptyUtil.isNullOrEmpty(itemOne.getContent()) ? itemOne.getContent() : "无"));

			holder.itemProposer.setText(String.format(holder.itemView.getResources().getString(R.string.base_item_proposer), !EmptyUtil.isNullOrEmpty(itemOne.getAdduser()) ? itemOne.getAdduser() : ""));

			// "dolist" always shows the green processing label, whatever the item's flags.
			switch (mType){
                case "dolist":
					holder.itemBgLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_item_type_green));
					holder.itemFlow.setTextColor(ContextCompat.getColor(mContext, R.color.item_green));
					holder.itemFlow.setText(holder.itemView.getResources().getString(R.string.base_item_process));
					break;
				case "list":
					// In "list" mode, if either flag is empty, the green flow badge is shown.
					if(!EmptyUtil.isNullOrEmpty(itemOne.getIsTui()) && !EmptyUtil.isNullOrEmpty(itemOne.getBanjie())){
						// isTui "1" with banjie "1" gives the black no-pass badge. isTui "0" with
						// banjie "1" gives the gray concluded badge.
						if("1".equals(itemOne.getIsTui()) && "1".equals(itemOne.getBanjie())){
                            holder.itemBgLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_item_type_black));
                            holder.itemFlow.setText(holder.itemView.getResources().getString(R.string.base_item_no_pass));
                            holder.itemFlow.setTextColor(ContextCompat.getColor(mContext, R.color.item_black));
						}else if("0".equals(itemOne.getIsTui()) && "1".equals(itemOne.getBanjie())){
                            holder.itemBgLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_item_type_gray));
                            holder.itemFlow.setText(holder.itemView.getResources().getString(R.string.base_item_conclude));
                            holder.itemFlow.setTextColor(ContextCompat.getColor(mContext, R.color.item_gray));
                        }else{
                            holder.itemBgLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_item_type_green));
                            holder.itemFlow.setTextColor(ContextCompat.getColor(mContext, R.color.item_green));
                            holder.itemFlow.setText(String.format(holder.itemView.getResources().getString(R.string.base_item_flow), "办理"));
                        }
					}else{
						holder.itemBgLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_item_type_green));
						holder.itemFlow.setTextColor(ContextCompat.getColor(mContext, R.color.item_green));
						holder.itemFlow.setText(String.format(holder.itemView.getResources().getString(R.string.base_item_flow), "办理"));
					}
					break;
				// Any type other than "dolist" or "list" gets the same green flow badge.
				default:
					holder.itemBgLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_item_type_green));
					holder.itemFlow.setTextColor(ContextCompat.getColor(mContext, R.color.item_green));
					holder.itemFlow.setText(String.format(holder.itemView.getResources().getString(R.string.base_item_flow), "办理"));
					break;
			}

			// The lambda captures the item and position from this bind. With no listener set, the
			// row keeps whatever click listener an earlier bind attached.
			if (mOnItemClickListener != null)
				holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, itemOne, position));
		}
	}

	@Override
	public int getItemCount() {
		// A list that was never set counts as zero rows, so the RecyclerView can be attached
		// before data arrives.
		if (mInfoList == null) {
			return 0;
		}
		return mInfoList.size();
	}

	public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<SendListModel> onItemClickListener) {
		this.mOnItemClickListener = onItemClickListener;
	}

	public void setInfoList(List<SendListModel> infoList){
		mInfoList = infoList;
		// Rebinds every row. No diffing is done.
		notifyDataSetChanged();
	}

	public void setType(String type){
		mType = type;
	}

	public boolean isDataSourceEmpty() {
		// True for both a null list and an empty one.
		return EmptyUtil.isNullOrEmpty(mInfoList);
	}

	/**
	 * itemTime is looked up here, but onBindViewHolder never writes to it.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder {
		LinearLayout itemBgLl;
		TextView itemTitle, itemTime;
		TextView itemCont1, itemCont2, itemCont3;
		TextView itemProposer;
		TextView itemFlow;

		public ViewHolder(View itemView) {
			super(itemView);
			itemBgLl = itemView.findViewById(R.id.item_list_base_bg_ll);
			itemTitle = itemView.findViewById(R.id.item_list_base_title);
			itemTime = itemView.findViewById(R.id.item_list_base_time);
			itemCont1 = itemView.findViewById(R.id.item_list_base_content1);
			itemCont2 = itemView.findViewById(R.id.item_list_base_content2);
			itemCont3 = itemView.findViewById(R.id.item_list_base_content3);
			itemProposer = itemView.findViewById(R.id.item_list_base_proposer);
			itemFlow = itemView.findViewById(R.id.item_list_base_flow);
		}
	}
}
