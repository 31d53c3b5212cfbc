/*
 * Turns a list of SuiteItemThing entries into rows for an AdapterView, numbering each row and
 * showing name, sex and duty. Rows are recycled through a ViewHolder stored as the view's tag. A
 * tap on a row's delete control reports that row's position to the OnDeleteClickListener given at
 * construction; the adapter itself never changes the list.
 */
package com.brivavia.wisdom.ui.activity.leave;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivavia.wisdom.R;

import java.util.List;

public class AddSuiteItemAdapter extends BaseAdapter {

    private final List<SuiteItemThing> itemThings;
    private final Context context;
    private final OnDeleteClickListener mOnDeleteClickListener;

    public AddSuiteItemAdapter(Context context, List<SuiteItemThing> itemThings, OnDeleteClickListener onDeleteClickListener) {
        this.context = context;
        // The caller's list is stored without copying, so the caller's changes show up after
        // notifyDataSetChanged.
        this.itemThings = itemThings;
        this.mOnDeleteClickListener = onDeleteClickListener;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return itemThings == null ? 0 : itemThings.size();
    }

    @Override
    public Object getItem(int position) {
        return itemThings.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when an earlier item is deleted.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // With no recycled view, a row is inflated without attaching it and its holder is cached
        // in the tag. Otherwise the cached holder is reused, which skips the id lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_add_suite, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Numbering is 1-based: position 0 shows "参加人员(1)".
        holder.goodInfoTv.setText("参加人员" + "(" + (position + 1) + ")");
        holder.goodNameTv.setText(itemThings.get(position).getName());
        holder.goodNumberTv.setText(itemThings.get(position).getSex());
        holder.goodUnitTv.setText(itemThings.get(position).getDuty());
        // The listener is replaced on every bind, so a recycled row reports its current position,
        // not the one it was first built for.
        holder.goodDeleteBtn.setOnClickListener(v -> mOnDeleteClickListener.onDeleteClick(position));
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.good_info_tv)
        TextView goodInfoTv;
        @BindView(R.id.good_delete_btn)
        TextView goodDeleteBtn;
        @BindView(R.id.good_name_tv)
        TextView goodNameTv;
        @BindView(R.id.good_number_tv)
        TextView goodNumberTv;
        @BindView(R.id.good_unit_tv)
        TextView goodUnitTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callback for delete taps. It receives the adapter position of the tapped row.
     */
    public interface OnDeleteClickListener {
        void onDeleteClick(int position);
    }
}
