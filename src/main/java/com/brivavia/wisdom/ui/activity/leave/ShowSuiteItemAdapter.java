/*
 * Lists person entries in a ListView, one item_add_suite row per entry, for display only. setList
 * replaces the entries and refreshes the list; getView reuses row views through a holder stored in
 * each view's tag.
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

public class ShowSuiteItemAdapter extends BaseAdapter {
    private final Context context;
    private List<SuiteItemThing> itemThings;

    private String type;
    public ShowSuiteItemAdapter(Context context) {
        this.context = context;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setList(List<SuiteItemThing> items) {
        itemThings = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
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
        ViewHolder holder;
        // A new row is inflated only when there is no recycled view; otherwise the holder kept in
        // the tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_add_suite, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The heading number is one-based, so position 0 is shown as item 1.
        holder.goodInfoTv.setText(String.format(this.context.getString(R.string.good_detail_title), position + 1));
        holder.goodNameTv.setText(itemThings.get(position).getName());
        // Sex "1" shows 男 and any other value shows 女; the value must be non-null, since equals is
        // called on it.
        holder.goodNumberTv.setText(itemThings.get(position).getSex().equals("1") ? "男" : "女");
        // The unit column shows the zhiwu value, not the duty value.
        holder.goodUnitTv.setText(itemThings.get(position).getZhiwu());
        // Hidden on every row, so these rows cannot be deleted from this list.
        holder.goodDeleteBtn.setVisibility(View.GONE);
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
}
