/*
 * Feeds a ListView with one row per FamilyModel, showing its name, age, relationship, department,
 * yearly income and health, plus an optional delete control. The list is held by reference, and
 * the delete control only reports the row's position to the listener. Removing the entry and
 * refreshing the view are therefore the caller's job. The editable flag and the listener are fixed
 * by the chosen constructor.
 */
package com.brivavia.wisdom.ui.activity.sthd;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.FamilyModel;

import java.util.List;

public class AddFamilyAdapter extends BaseAdapter {

    private final Context context;
    private final List<FamilyModel> itemThings;
    private final OnDeleteClickListener mOnDeleteClickListener;
    /**
     * Defaults to true, so the listener constructor always shows the delete control.
     */
    private boolean editable = true;

    public AddFamilyAdapter(Context context, List<FamilyModel> itemThings, OnDeleteClickListener onDeleteClickListener) {
        this.context = context;
        this.itemThings = itemThings;
        mOnDeleteClickListener = onDeleteClickListener;
    }

    /**
     * Read-only variant with no listener: if editable is passed as true, the delete control shows
     * but a tap does nothing.
     */
    public AddFamilyAdapter(Context context, List<FamilyModel> itemThings, boolean editable) {
        this.context = context;
        this.itemThings = itemThings;
        this.editable = editable;
        mOnDeleteClickListener = null;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView never asks getView for a position, and
        // getView reads the list without a null check.
        return itemThings == null ? 0 : itemThings.size();
    }

    @Override
    public Object getItem(int position) {
        return itemThings.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever an earlier row is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Rows are recycled: a new row is inflated and its ViewHolder is stored in the tag once,
        // and later calls reuse the holder from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_add_family, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvName.setText(itemThings.get(position).getName());
        viewHolder.tvAge.setText(itemThings.get(position).getAge());
        viewHolder.tvRelationship.setText(itemThings.get(position).getRelationship());
        viewHolder.tvDepartment.setText(itemThings.get(position).getDepart());
        viewHolder.tvIncome.setText(itemThings.get(position).getYearIncome());
        viewHolder.tvHealth.setText(itemThings.get(position).getHealth());
        // Visibility is set in both branches because a recycled row keeps whatever state its last
        // use left.
        if (editable) {
            viewHolder.tvDelete.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvDelete.setVisibility(View.GONE);
        }
        // The listener is reset on every bind so it carries this call's position; otherwise a
        // recycled row would report its old position.
        viewHolder.tvDelete.setOnClickListener(view -> {
            if (mOnDeleteClickListener != null) {
                mOnDeleteClickListener.onDeleteClick(position);
            }
        });
        return convertView;
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(int position);
    }

    static class ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvAge)
        TextView tvAge;
        @BindView(R.id.tvRelationship)
        TextView tvRelationship;
        @BindView(R.id.tvDepartment)
        TextView tvDepartment;
        @BindView(R.id.tvIncome)
        TextView tvIncome;
        @BindView(R.id.tvHealth)
        TextView tvHealth;
        @BindView(R.id.tvDelete)
        TextView tvDelete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
