/*
 * Adapts a list of ClassInfoModel to rows that show getFullTitle. Taps are reported to an optional
 * listener along with the item and its position. The list is replaced through setInfoList or
 * extended through addInfoList, and each call redraws all rows. A null list counts as zero rows.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.resumption;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.ClassInfoModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class ClassSelectListAdapter extends RecyclerView.Adapter<ClassSelectListAdapter.ViewHolder> {

  private final Context mContext;
  private final LayoutInflater mInflater;

  /**
   * Held by reference, not copied: setInfoList stores the caller's list, and addInfoList later
   * appends into that same list object.
   */
  private List<ClassInfoModel> mInfoList; // 数据源

  // 点击事件
  protected RecyclerViewHolder.OnItemClickListener<ClassInfoModel> mOnItemClickListener;



  @Override
  public ClassSelectListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = this.mInflater.inflate(R.layout.recycler_item_dialog_search_list, parent, false);
    return new ClassSelectListAdapter.ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(ClassSelectListAdapter.ViewHolder holder, int position) {
    ClassInfoModel infoModel = mInfoList.get(position);
    if (infoModel != null) {
      holder.tvTitle.setText(infoModel.getFullTitle());
      // The click handler is attached only when a listener was set before this row was bound. A
      // listener set later reaches rows only as they are rebound.
      if (this.mOnItemClickListener != null) {
        holder.itemView.setOnClickListener(view -> {
          mOnItemClickListener.onItemClick(view, infoModel, position);
        });
      }
    }
  }

  @Override
  public int getItemCount() {
    return this.mInfoList == null ? 0 : this.mInfoList.size();
  }


  public ClassSelectListAdapter(Context context) {
    this.mContext = context;
    this.mInflater = LayoutInflater.from(context);
  }

  public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<ClassInfoModel> listener) {
    this.mOnItemClickListener = listener;
  }

  public void setInfoList(List<ClassInfoModel> list) {
    this.mInfoList = list;
    notifyDataSetChanged();
  }

  /**
   * With no current list, the given list is adopted as it is; otherwise its items are appended.
   * For example, 3 items held and 2 added gives 5 rows.
   */
  public void addInfoList(List<ClassInfoModel> list) {
    if (mInfoList != null) {
      mInfoList.addAll(list);
    } else {
      this.mInfoList = list;
    }
    notifyDataSetChanged();
  }

  public boolean isDataSourceEmpty() {
    return EmptyUtil.isNullOrEmpty(mInfoList);
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {

    TextView tvTitle;

    public ViewHolder(View view) {
      super(view);

      tvTitle = view.findViewById(R.id.tvTitle);
    }
  }
}
