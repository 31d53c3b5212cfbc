/*
 * Dropdown list adapter that shows each string in a centered TextView and highlights the selected
 * row. BaseListAdapter inflates adapter_drop_down_list_item for each row, builds a ViewHolder from
 * it and calls convert to fill it with the item at that position.
 */
package com.brivavia.wisdom.ui.activity.student.leaveSchool;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivavia.wisdom.R;
import com.xuexiang.xui.adapter.listview.BaseListAdapter;

import java.util.List;

public class ListDropDownAdapter extends BaseListAdapter<String, ListDropDownAdapter.ViewHolder> {

    public ListDropDownAdapter(Context context, String[] data) {
        super(context, data);
    }

    public ListDropDownAdapter(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    protected ViewHolder newViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    protected void convert(ViewHolder holder, String item, int position) {
        holder.mText.setText(item);
        // With no selection (mSelectPosition is -1), the selected state and background are left as
        // they are. Otherwise only the selected row gets check_bg, and every other row is reset to
        // white.
        if (mSelectPosition != -1) {
            if (mSelectPosition == position) {
                holder.mText.setSelected(true);
                holder.mText.setBackgroundResource(R.color.check_bg);
            } else {
                holder.mText.setSelected(false);
                holder.mText.setBackgroundResource(R.color.white);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_drop_down_list_item;
    }

    static class ViewHolder {

        @BindView(R.id.text)
        TextView mText;

        ViewHolder(View view) {
            // Binding must run first because it assigns the mText that the next line uses.
            ButterKnife.bind(this, view);
            mText.setGravity(Gravity.CENTER);
        }
    }
}
