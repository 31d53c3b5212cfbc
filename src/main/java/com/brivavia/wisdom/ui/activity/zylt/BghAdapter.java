/*
 * Binds report-meeting rows straight from a JSONArray, with no bean class, into the item_qjlist
 * layout through WthdAdapter's ViewHolder. Each row maps lectrue_name to the content line,
 * expert_name and place to lines with fixed prefixes, and s_time to the time field as raw text. It
 * hides the two views this list does not fill.
 */
package com.brivavia.wisdom.ui.activity.zylt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.wthd.WthdAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 报告会 rows straight from the server's JSON array: the lecture, its expert, place and time.
 */
public class BghAdapter extends BaseAdapter {

    private JSONArray jsonArray;
    private Context context;

    public BghAdapter(JSONArray jsonArray, Context context) {
        this.jsonArray = jsonArray;
        this.context = context;
    }

    @Override
    public int getCount() {
        return jsonArray == null ? 0 : jsonArray.length();
    }

    @Override
    public Object getItem(int position) {
        // optJSONObject returns null for an index out of range or an entry that is not an object,
        // rather than throwing.
        return jsonArray.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WthdAdapter.ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_qjlist, parent, false);
            viewHolder = new WthdAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (WthdAdapter.ViewHolder) convertView.getTag();
        }
        try {
            // getJSONObject throws for an entry that is not an object; the catch then returns the
            // row unchanged.
            JSONObject item = jsonArray.getJSONObject(position);
            // optString returns an empty string for a missing key, so a missing expert shows only
            // 主讲: .
            viewHolder.textContent.setText(item.optString("lectrue_name"));
            viewHolder.textAdduser.setText("主讲: " + item.optString("expert_name"));
            viewHolder.textSj.setText("地点: " + item.optString("place"));
            viewHolder.textAddtime.setText(item.optString("s_time"));
            // Hidden on every bind, since a recycled row could otherwise keep them visible.
            viewHolder.tvAdduser.setVisibility(View.GONE);
            viewHolder.tvProgress.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }
}
