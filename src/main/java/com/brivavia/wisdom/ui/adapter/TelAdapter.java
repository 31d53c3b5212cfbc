/*
 * Backs a list of phone entries taken from TelInfo objects. getView fills a recycled or newly
 * inflated item_tel row with the entry's name and number, and makes the whole row start a call
 * through ToolUtils.showPhoneCall. The list is fixed at construction, and no method here replaces
 * or changes it.
 */
package com.brivavia.wisdom.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.TelInfo;
import com.brivavia.wisdom.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 名片上的电话列表：每行一个名称和号码，点击打开拨号
 */
public class TelAdapter extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    private final List<TelInfo> telInfoList;

    public TelAdapter(Context context, ArrayList<TelInfo> telInfoList) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // A null list becomes an empty one, so getCount returns 0 instead of throwing. A non-null
        // list is kept by reference, not copied.
        this.telInfoList = telInfoList == null ? new ArrayList<>() : telInfoList;
    }

    @Override
    public int getCount() {
        return telInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return telInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_tel, parent, false);
        }
        TelInfo telInfo = telInfoList.get(position);
        TextView tvName = convertView.findViewById(R.id.tvName);
        TextView tvTel = convertView.findViewById(R.id.tvTel);
        tvName.setText(telInfo.getName());
        tvTel.setText(telInfo.getTel());
        // The listener is set on every bind, so a recycled row dials the number of the entry it
        // now shows, not the number of its previous entry.
        convertView.setOnClickListener(v -> ToolUtils.showPhoneCall(context, telInfo.getTel()));
        return convertView;
    }
}
