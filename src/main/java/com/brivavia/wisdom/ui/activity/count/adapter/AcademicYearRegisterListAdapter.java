/*
 * Shows one expandable card per yearly register model, and each card opens into a three-column
 * grid of counts drawn by CountNumberListAdapter. The expanded flag is kept on each model and is
 * flipped by a header tap, which is followed by a full redraw. mType, set through setType, decides
 * which cells fill the grid: "allType" gives nine cells and any other value gives three. Grid taps
 * reach the listener from setOnItemClickListener with this card's model.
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
import com.brivavia.wisdom.ui.activity.count.model.YearRegisterOverallModel;
import com.brivavia.wisdom.utils.DividerItemDecoration;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.Arrays;
import java.util.List;

public class AcademicYearRegisterListAdapter extends RecyclerView.Adapter<AcademicYearRegisterListAdapter.ViewHolder> {
  private LayoutInflater inflater;
  private Context context;
  private List<YearRegisterOverallModel> infoList;
  private RecyclerViewHolder.OnItemClickListener<YearRegisterOverallModel> mOnItemClickListener;
  //type 类型
  private String mType = "allType";

  public AcademicYearRegisterListAdapter(Context context) {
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
    // If binding fails, the error is printed and the row keeps whatever was set before the
    // failure.
    try {
      final YearRegisterOverallModel info = infoList.get(position);

      holder.tvTitle.setText(info.getName());

      holder.rlContent.setPadding(0, 15, 0, 0);

      // When expanded, the row shows the down arrow and the grid. When collapsed, it shows the
      // right arrow and removes the grid with GONE.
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
          // The flag is flipped on the model itself, so a recycled holder still shows the right
          // state. notifyDataSetChanged makes every row rebind from its own model.
          info.setExpend(!info.isExpend());
          notifyDataSetChanged();
        }
      });

      holder.ivImage.setImageResource(R.drawable.ic_class_blue);
      holder.ivEnter.setVisibility(View.VISIBLE);

      CountNumberListAdapter adapter = new CountNumberListAdapter(context);
      holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
      holder.recyclerView.setAdapter(adapter);
      holder.recyclerView.setPadding(0, 0, 0, 0);
      // Dividers are added only the first time this holder's inner list is bound. Holders are
      // reused, so without the check each rebind would stack two more.
      if (holder.recyclerView.getItemDecorationCount() == 0) {
        holder.recyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        holder.recyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null, true, 50));
      }
      adapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
        @Override
        public void onItemClick(View itemView, NumberCountModel item, int position) {
          if (mOnItemClickListener != null) {
            // position is the cell's index inside the grid, not the card's row index.
            mOnItemClickListener.onItemClick(itemView, info, position);
          }
        }
      });

      // The first four cells come from the register counts. The should-register cell uses the
      // constructor without a ratio, and the next three each pass a count and a ratio.
      NumberCountModel gongniandudaoxiao = new NumberCountModel("应注册", "", info.getShouldRegisterNum(), R.color.black);
      NumberCountModel zanhuanzhuce = new NumberCountModel(false, false, "暂缓注册", info.getDelayRegisterNum(), info.getDelayRegisterRatio(), R.color.black);
      NumberCountModel yizhuce = new NumberCountModel(false, false, "已注册", info.getRegisteredNum(), info.getRegisteredRatio(), R.color.black);
      NumberCountModel weizhuce = new NumberCountModel(false, false, "未注册", info.getNotRegisterNum(), info.getNotRegisterRatio(), R.color.black);
      // The five blue cells each pass one category count from the model together with
      // getShouldRegisterNum to another NumberCountModel constructor, which decides how the two
      // values are shown.
      NumberCountModel zhuce = new NumberCountModel("助学贷款", info.getZxdk(), info.getShouldRegisterNum(), false, R.color.item_blue);
      NumberCountModel yizhuce_small = new NumberCountModel("建档立卡", info.getJdlk(), info.getShouldRegisterNum(), false, R.color.item_blue);
      NumberCountModel yiban = new NumberCountModel("退役士兵", info.getTysb(), info.getShouldRegisterNum(), false, R.color.item_blue);
      NumberCountModel weizhuce_small = new NumberCountModel("休退学", info.getXtx(), info.getShouldRegisterNum(), false, R.color.item_blue);
      NumberCountModel zancind = new NumberCountModel("申请暂缓缴费", info.getQt(), info.getShouldRegisterNum(), false, R.color.item_blue);

      // With "allType" the grid gets nine cells, which make three full rows of three. Any other
      // type keeps only the should-register, registered and not-registered cells, which make one
      // row. A null type takes the else branch, because the literal is the receiver of equals.
      if ("allType".equals(mType)) {
        adapter.setInfoList(Arrays.asList(gongniandudaoxiao, zanhuanzhuce, yizhuce, weizhuce, zhuce, yizhuce_small, yiban, weizhuce_small, zancind));
      } else {
        adapter.setInfoList(Arrays.asList(gongniandudaoxiao, yizhuce, weizhuce));
      }


    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public int getItemCount() {
    // There are zero rows until a list is set.
    return infoList == null ? 0 : infoList.size();
  }

  public void setInfoList(List<YearRegisterOverallModel> infoList) {
    this.infoList = infoList;
    notifyDataSetChanged();
  }

  public void addInfoList(List<YearRegisterOverallModel> infoList) {
    // Appends into the held list, which is the object last passed to setInfoList, or adopts the
    // given list if none is held. All rows are then redrawn.
    if (this.infoList != null) {
      this.infoList.addAll(infoList);
    } else {
      this.infoList = infoList;
    }
    notifyDataSetChanged();
  }

  public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<YearRegisterOverallModel> onItemClickListener) {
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
