/*
 * Shows saved signatures as one TextView row per SignInfo, with the page number, signer and sign
 * time on three lines. The row at selectedPosition gets a highlight background. Changing
 * selectedPosition does not redraw anything, so the caller must refresh the list before the
 * highlight moves.
 */
package com.nj.wellsign.young.wellsignsdk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nj.wellsign.young.wellsignsdk.bean.SignInfo;
import com.nj.wellsign.young.wellsignsdk.util.DensityUtils;

import java.util.List;

/**
 * The signatures saved in the PDF: page, signer and time of each, the picked one highlighted.
 */
public class SignInfoAdapter extends BaseAdapter {

    /**
     * -1 matches no row, so nothing is highlighted. The field is public, so writing it directly
     * has the same effect as the setter.
     */
    public int selectedPosition = -1;
    private final Context context;
    private final List<SignInfo> signInfos;

    public SignInfoAdapter(Context context, List<SignInfo> signInfos) {
        this.context = context;
        this.signInfos = signInfos;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem and getView are never asked for a row.
        return signInfos == null ? 0 : signInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return signInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only when it is a TextView. Every property is set again below,
        // so nothing from the row's previous position carries over.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int padding = DensityUtils.dp2px(context, 10);
        view.setPadding(padding, padding, padding, padding);
        SignInfo info = signInfos.get(position);
        String signer = info.getSignUser() == null ? "" : info.getSignUser().getName();
        // Pages are stored 0-based and shown 1-based, so pageNum 0 displays as page 1. A missing
        // signer or time becomes an empty line, which keeps every row at three lines.
        view.setText("第" + (info.getPageNum() + 1) + "页\n" + signer + "\n"
                + (info.getSignTime() == null ? "" : info.getSignTime()));
        view.setTextColor(Color.BLACK);
        // Both branches set a colour, so a recycled row that was highlighted goes back to white.
        view.setBackgroundColor(position == selectedPosition ? Color.parseColor("#FFE0E0") : Color.WHITE);
        return view;
    }
}
