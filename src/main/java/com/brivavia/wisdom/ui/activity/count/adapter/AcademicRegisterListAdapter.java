/*
 * Shows one expandable card per register record, titled with the record's name. Each card opens
 * into a three-column grid of counts drawn by CountNumberListAdapter. The open or closed state is
 * stored on each record through isExpend and setExpend, so a header tap flips it there and then
 * redraws every row. Taps on a grid cell go to the listener from setOnItemClickListener, together
 * with the card's record. Until setInfoList or addInfoList supplies data, the list has no rows.
 */
package com.brivavia.wisdom.ui.activity.count.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.count.model.NumberCountModel;
import com.brivavia.wisdom.ui.activity.count.model.RegisterOverallModel;
import com.brivavia.wisdom.utils.DividerItemDecoration;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.Arrays;
import java.util.List;

public class AcademicRegisterListAdapter extends RecyclerView.Adapter<AcademicRegisterListAdapter.ViewHolder> {
  private LayoutInflater inflater;
  private Context context;
  /**
   * Held by reference, so addInfoList appends into the list object that was last passed in.
   */
  private List<RegisterOverallModel.Record> infoList;
  private RecyclerViewHolder.OnItemClickListener<RegisterOverallModel.Record> mOnItemClickListener;
  //type 类型
  private String mType = "academic_id";

  public AcademicRegisterListAdapter(Context context) {
    inflater = LayoutInflater.from(context);
    this.context = context;
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new ViewHolder(inflater.inflate(R.layout.recycler_item_show_expend_list, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
    // If any step of binding throws, the exception is only printed, and the row keeps whatever was
    // set before the failing step.
    try {
      final RegisterOverallModel.Record info = infoList.get(position);

      holder.tvTitle.setText(info.getName());

      holder.rlContent.setPadding(0, 15, 0, 0);

      // Arrow and grid follow the record's flag. When expanded, the row shows the down arrow and
      // the grid. When collapsed, it shows the right arrow and removes the grid from layout with
      // GONE.
      if (info.isExpend()) {
        holder.ivEnter.setImageResource(R.drawable.ic_baseline_down);
        holder.recyclerView.setVisibility(View.VISIBLE);
      } else {
        holder.ivEnter.setImageResource(R.drawable.ic_baseline_right);
        holder.recyclerView.setVisibility(View.GONE);
      }

      holder.clTopContent.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // The flag lives on the record, not the holder, so the state survives recycling.
          // notifyDataSetChanged then rebinds all rows, and each one reads its flag in the block
          // above.
          info.setExpend(!info.isExpend());
          notifyDataSetChanged();
        }
      });

      holder.ivImage.setImageResource(R.drawable.ic_class_blue);
      holder.ivEnter.setVisibility(View.VISIBLE);

      // A new inner adapter is built on every bind and replaces the one that a recycled row held.
      CountNumberListAdapter adapter = new CountNumberListAdapter(context);
      holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
      holder.recyclerView.setAdapter(adapter);
      holder.recyclerView.setPadding(0, 0, 0, 0);
      // Holders are reused, so without this count check every rebind would add two more dividers
      // to the same inner list.
      if (holder.recyclerView.getItemDecorationCount() == 0) {
        holder.recyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        holder.recyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null, true, 50));
      }
      adapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
        @Override
        public void onItemClick(View itemView, NumberCountModel item, int position) {
          if (mOnItemClickListener != null) {
            // Here position is the tapped cell's index in the grid, from 0 to 8, not the card's
            // row. The record passed is the one captured for this card.
            mOnItemClickListener.onItemClick(itemView, info, position);
          }
        }
      });

      // Seven labelled counts are followed by two blank cells, and 7 + 2 = 9 fills three rows of
      // three. The first cell uses the constructor without a ratio. The next six each pass a count
      // and a ratio from the record.
      adapter.setInfoList(Arrays.asList(
        new NumberCountModel("在籍", "", info.getEnrolmentNum(), R.color.black),
        new NumberCountModel(true, false, "应注册", info.getShouldRegisterNum(), info.getShouldRegisterRatio(), R.color.black),
        new NumberCountModel(true, false, "已注册", info.getHasRegisterNum(), info.getHasRegisterRatio(), R.color.black),
        new NumberCountModel(true, false, "未注册", info.getNotRegisterNum(), info.getNotRegisterRatio(), R.color.black),
        new NumberCountModel(true, false, "延期注册", info.getDeferRegisterNum(), info.getDeferRegisterRatio(), R.color.black),
        new NumberCountModel(true, false, "休学", info.getSuspensionNum(), info.getSuspensionRatio(), R.color.black),
        new NumberCountModel(true, false, "参军", info.getSuspensionArmyNum(), info.getSuspensionArmyRatio(), R.color.black),
        new NumberCountModel("", "", "", ""),
        new NumberCountModel("", "", "", "")
      ));


    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public int getItemCount() {
    return infoList == null ? 0 : infoList.size();
  }

  public void setInfoList(List<RegisterOverallModel.Record> infoList) {
    this.infoList = infoList;
    notifyDataSetChanged();
  }

  public void addInfoList(List<RegisterOverallModel.Record> infoList) {
    // Appends into the held list if there is one, otherwise adopts the given list as it is. Either
    // way, every row is redrawn.
    if (this.infoList != null) {
      this.infoList.addAll(infoList);
    } else {
      this.infoList = infoList;
    }
    notifyDataSetChanged();
  }

  public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<RegisterOverallModel.Record> onItemClickListener) {
    mOnItemClickListener = onItemClickListener;
  }

  public boolean isDataSourceEmpty() {
    return EmptyUtil.isNullOrEmpty(infoList);
  }

  public void setType(String type) {
    this.mType = type;
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {
    TextView tvNumber;
    TextView tvTitle;
    TextView tvSubtitle;
    RelativeLayout rlContent;
    ConstraintLayout clTopContent;
    RecyclerView recyclerView;
    ImageView ivEnter;
    ImageView ivImage;

    public ViewHolder(@NonNull View itemView) {
      super(itemView);

      rlContent = itemView.findViewById(R.id.rlContent);
      clTopContent = itemView.findViewById(R.id.clTopContent);
      tvNumber = itemView.findViewById(R.id.tvNumber);
      tvTitle = itemView.findViewById(R.id.tvTitle);
      tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
      recyclerView = itemView.findViewById(R.id.recyclerView);
      ivEnter = itemView.findViewById(R.id.ivEnter);
      ivImage = itemView.findViewById(R.id.ivImage);
    }
  }
}
