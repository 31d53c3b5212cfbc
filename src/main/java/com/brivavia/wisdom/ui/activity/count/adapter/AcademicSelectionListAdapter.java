/*
 * Lists academic options as selectable cards and keeps a single chosen id in selectId. Each bind
 * colours a card blue with white text when its model id equals selectId, and gray otherwise. A tap
 * stores that card's id and redraws every card, so only the new choice stays highlighted. It then
 * reports a SearchCondition built from the model's id and name with the tag "academic".
 */
package com.brivavia.wisdom.ui.activity.count.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.ui.activity.student.graduate.model.AcademicModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class AcademicSelectionListAdapter extends RecyclerView.Adapter<AcademicSelectionListAdapter.ViewHolder> {
  protected RecyclerViewHolder.OnItemClickListener<SearchCondition> mOnItemClickListener;
  private LayoutInflater mInflater;
  private Context mContext;
  private List<AcademicModel> mInfoList;
  /**
   * Starts at "-1", so no card is highlighted unless a model's id is exactly that string.
   */
  private String selectId = "-1";

  public AcademicSelectionListAdapter(Context context) {
    this.mContext = context;
    this.mInflater = LayoutInflater.from(mContext);
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = mInflater.inflate(R.layout.recycler_item_selection_card, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
    final AcademicModel model = mInfoList.get(position);
    // A null entry is skipped, so the row's views and click handler stay as a previous bind left
    // them.
    if (model != null) {
      holder.tvTitle.setText(model.getName());
      // A selectId that EmptyUtil reports as null or empty never matches. A model with a null id
      // never equals it either.
      if (!EmptyUtil.isNullOrEmpty(selectId) && selectId.equals(model.getId())) {
        holder.rlContent.setBackgroundResource(R.drawable.selector_btn8_dialog_blue);
        holder.tvTitle.setTextColor(ColorUtils.getColor(R.color.white));
      } else {
        holder.rlContent.setBackgroundResource(R.drawable.selector_btn9_dialog_gray);
        holder.tvTitle.setTextColor(ColorUtils.getColor(R.color.text_color1));
      }
      holder.itemView.setOnClickListener(view -> {
        selectId = model.getId();
        // The redraw runs before the listener, so the highlight moves even when no listener is
        // set.
        notifyDataSetChanged();
        if (mOnItemClickListener != null) {
          mOnItemClickListener.onItemClick(view, new SearchCondition(model.getId(), model.getName(), "academic"), position);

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

  public void setInfoList(List<AcademicModel> infoList) {
    mInfoList = infoList;
    notifyDataSetChanged();
  }

  public void addInfoList(List<AcademicModel> infoList) {
    if (this.mInfoList != null) {
      this.mInfoList.addAll(infoList);
    } else {
      this.mInfoList = infoList;
    }
    notifyDataSetChanged();
  }

  public boolean isDataSourceEmpty() {
    return EmptyUtil.isNullOrEmpty(mInfoList);
  }

  public String getSelectId() {
    return selectId;
  }

  /**
   * Only stores the id. Cards change colour at their next bind, so the caller has to refresh the
   * list to show the new choice.
   */
  public void setSelectId(String selectId) {
    this.selectId = selectId;
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {
    TextView tvTitle;
    RelativeLayout rlContent;

    public ViewHolder(@NonNull View itemView) {
      super(itemView);
      rlContent = itemView.findViewById(R.id.rlContent);
      tvTitle = itemView.findViewById(R.id.tvTitle);
    }
  }
}
