/*
 * Displays HdSecondModel items as selectable titles and keeps one selected item. The selected item
 * is shown in red and all others in gray, and a count badge appears when haveActive is positive.
 * setInfoList selects the first item and setInfoListByIndex selects a given index, both through
 * setSelect. A tap updates the selection, notifies the listener and rebinds every row.
 */
package com.brivavia.wisdom.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.HdSecondModel;
import com.brivavia.wisdom.ui.adapter.interfaces.OnItemClickListener;

import java.util.List;

public class HdItemAdapter extends RecyclerView.Adapter<HdItemAdapter.ViewHolder> {

    private List<HdSecondModel> infoList;
    private Context context;
    /**
     * Stores the selected model object, and rows are matched to it by id equality, not by
     * position.
     */
    private HdSecondModel mSelectItem;
    private LayoutInflater inflater;
    protected OnItemClickListener mItemClickListener;

    public HdItemAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.recycler_item_hd, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final HdSecondModel model = infoList.get(position);
        // Only the last row gets four trailing spaces after its name.
        if (position == infoList.size() - 1) {
            holder.tvTitle.setText(model.getName() + "    ");
        } else {
            holder.tvTitle.setText(model.getName());
        }

        // 选中
        if (mSelectItem != null && model.getId().equals(mSelectItem.getId())) {
            holder.tvTitle.setTextColor(ColorUtils.getColor(R.color.item_red));
        } else {
            holder.tvTitle.setTextColor(ColorUtils.getColor(R.color.item_gray));
        }

        // For example, haveActive 3 shows a badge reading "3"; zero or a negative count hides the
        // badge with GONE.
        if (model.getHaveActive() > 0) {
            holder.tvAvailable.setVisibility(View.VISIBLE);
            holder.tvAvailable.setText(String.valueOf(model.getHaveActive()));
        } else {
            holder.tvAvailable.setVisibility(View.GONE);
        }

        // Taps change nothing unless a listener is set. mSelectItem is updated before the
        // callback, so the listener can read the new selection through getSelectItem. The rebind
        // afterwards repaints the red and gray colors.
        holder.itemView.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                mSelectItem = model;
                mItemClickListener.onItemClick(v, position);
                notifyDataSetChanged();
            }
        });
    }

    public void setSelect(int position) {
        // An index outside the list leaves the selection unchanged and skips the rebind. For
        // example, index 5 on a three-item list does nothing.
        if (position >= 0 && position < infoList.size()) {
            try {
                mSelectItem = infoList.get(position);
                notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public HdSecondModel getSelectItem() {
        return mSelectItem;
    }

    @Override
    public int getItemCount() {
        return infoList == null ? 0 : infoList.size();
    }

    /**
     * Selecting index 0 also performs the rebind, so no separate notify is needed.
     */
    public void setInfoList(List<HdSecondModel> infoList) {
        this.infoList = infoList;
        setSelect(0);
    }

    public void setInfoListByIndex(List<HdSecondModel> infoList, int position) {
        this.infoList = infoList;
        setSelect(position);
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Static holder that caches the title and badge views once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tvAvailable;

        public ViewHolder(View v) {
            super(v);
            tvTitle = v.findViewById(R.id.tvTitle);
            tvAvailable = v.findViewById(R.id.tvAvailable);
        }
    }
}
