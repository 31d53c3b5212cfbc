/*
 * Feeds a list of car entries to a list view, one row per entry, each showing a one-based heading,
 * a name, a count and a delete button. getView inflates a layout only when no old row is offered.
 * It then keeps the holder in the row's tag, so each inflated row has its views looked up once.
 * Delete taps go to the listener passed to the constructor, along with the entry and its position.
 */
package com.brivavia.wisdom.ui.activity.visit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.OnItemClickListener;

import java.util.List;

public class AddVisitCarAdapter extends BaseAdapter {

    private final Context context;
    private final List<VisitAddCarModel> itemThings;
    private OnItemClickListener<VisitAddCarModel> onDeleteClick;

    public AddVisitCarAdapter(Context context, List<VisitAddCarModel> itemThings, OnItemClickListener<VisitAddCarModel> onItemClickListener) {
        this.context = context;
        this.itemThings = itemThings;
        this.onDeleteClick = onItemClickListener;
    }

    @Override
    public int getCount() {
        // A null list reads as empty, so getView is never asked for a row.
        return itemThings == null ? 0 : itemThings.size();
    }

    @Override
    public Object getItem(int position) {
        return itemThings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_add_visit_car, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final VisitAddCarModel item = itemThings.get(position);
        // The heading counts from one: position 0 shows (1) and position 2 shows (3).
        viewHolder.tvInfoTitle.setText("来访车辆(" + (position + 1) + ")");
        viewHolder.tvName.setText(item.getName());
        viewHolder.tvCount.setText(item.getPersonCount());
        // A new listener replaces the one a recycled row still had, so a tap reports this row's
        // item and position, not those of an earlier row.
        viewHolder.btnDelete.setOnClickListener(v -> onDeleteClick.onItemClick(parent, item, position));
        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.tvInfoTitle)
        TextView tvInfoTitle;
        @BindView(R.id.btnDelete)
        TextView btnDelete;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvCount)
        TextView tvCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
