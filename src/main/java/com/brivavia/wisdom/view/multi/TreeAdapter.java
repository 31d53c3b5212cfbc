/*
 * Keeps the full node list plus a derived showList, which is what the list view actually displays.
 * Each call to notifyDataSetChanged rebuilds showList from pointList using the keyword and each
 * node's expansion state, then lets BaseAdapter refresh. setKeyword and onItemClick both end with
 * that rebuild, so expanding, collapsing, selecting or searching shows up at once. Positions that
 * the list view passes in refer to showList, not to pointList.
 */
package com.brivavia.wisdom.view.multi;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.ToolUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 树状通讯录列表。ISLEAF为"1"的是人员，其余是可展开的部门。
 * 无关键词时只显示上级全部展开的节点；有关键词时平铺显示名称包含关键词的节点。
 * operateMode为1时点人员拨打电话，否则点人员切换选中状态。
 */
public class TreeAdapter extends BaseAdapter {

    private final Context mContext;
    private final LayoutInflater mInflater;
    private final List<TreePoint> pointList;
    private final HashMap<String, TreePoint> pointMap;
    /**
     * Stays empty until notifyDataSetChanged first runs, even when pointList is already filled.
     */
    private final List<TreePoint> showList = new ArrayList<>();
    private int operateMode = 0;
    private String keyword = "";

    /**
     * @param pointList 全部节点，父节点排在子节点前面
     * @param pointMap  按ID索引的全部节点，调用方在notifyDataSetChanged前填好
     */
    public TreeAdapter(Context context, List<TreePoint> pointList, HashMap<String, TreePoint> pointMap) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.pointList = pointList;
        this.pointMap = pointMap;
    }

    /**
     * Takes effect on the next click without a refresh, since it changes nothing that is
     * displayed.
     */
    public void setOperateMode(int operateMode) {
        this.operateMode = operateMode;
    }

    public void setKeyword(String keyword) {
        // Because of the trim, a keyword made only of spaces counts as empty and brings back the
        // tree view.
        this.keyword = keyword == null ? "" : keyword.trim();
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        showList.clear();
        for (TreePoint point : pointList) {
            if (TextUtils.isEmpty(keyword)) {
                if (isParentsExpanded(point)) {
                    showList.add(point);
                }
            } else if (point.getNNAME() != null && point.getNNAME().contains(keyword)) {
                showList.add(point);
            }
        }
        super.notifyDataSetChanged();
    }

    /**
     * A node whose parent is "0" or not in the map is a root and always shown.
     */
    private boolean isParentsExpanded(TreePoint point) {
        // For example, a person's department D may be expanded while D's parent P is collapsed.
        // The walk checks D, then P, and returns false.
        TreePoint parent = pointMap.get(point.getPARENTID());
        // The depth guard stops a parent cycle in bad data from looping forever.
        for (int depth = 0; parent != null && parent != point && depth < pointList.size(); depth++) {
            if (!parent.isExpand()) {
                return false;
            }
            parent = pointMap.get(parent.getPARENTID());
        }
        return true;
    }

    /**
     * 点击部门展开/收起；点击人员按operateMode拨号或切换选中
     */
    public void onItemClick(int position) {
        // Guards against a position taken from a list that is out of date because showList has
        // been rebuilt.
        if (position < 0 || position >= showList.size()) {
            return;
        }
        TreePoint point = showList.get(position);
        if (!"1".equals(point.getISLEAF())) {
            // Toggling a department changes only its flag; the rebuild below then adds or removes
            // its descendants.
            point.setExpand(!point.isExpand());
        } else if (operateMode == 1) {
            // The mobile number is preferred, and the desk number is used only when mobile is
            // empty; if both are empty the click does nothing.
            String phone = !TextUtils.isEmpty(point.getMobile()) ? point.getMobile() : point.getTel();
            if (!TextUtils.isEmpty(phone)) {
                ToolUtils.showPhoneCall(mContext, phone);
            }
        } else {
            point.setSelected(!point.isSelected());
        }
        // showList is rebuilt even after a phone call, which keeps the rows in step with the
        // flags.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return showList.size();
    }

    @Override
    public Object getItem(int position) {
        return showList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever showList is rebuilt.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_tree_point, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TreePoint point = showList.get(position);
        // Each level is indented by 20dp; search results are shown flat.
        int level = TextUtils.isEmpty(keyword) ? point.getLevel() : 0;
        // For example, level 2 at density 2 gives 20 * 2 * 2 = 80 px of left padding.
        int indent = (int) (20 * level * mContext.getResources().getDisplayMetrics().density);
        // The left padding is set on every bind because a recycled row keeps the indent of the
        // node it last showed.
        convertView.setPadding(indent, convertView.getPaddingTop(), convertView.getPaddingRight(), convertView.getPaddingBottom());
        holder.tvName.setText(point.getNNAME());
        if ("1".equals(point.getISLEAF())) {
            holder.ivArrow.setVisibility(View.INVISIBLE);
            holder.tvName.setSelected(point.isSelected());
        } else {
            holder.ivArrow.setVisibility(View.VISIBLE);
            holder.ivArrow.setImageResource(point.isExpand() ? R.drawable.ic_baseline_down : R.drawable.ic_baseline_right);
            // A department row always clears the selected state, so a row recycled from a selected
            // person does not keep it.
            holder.tvName.setSelected(false);
        }
        return convertView;
    }

    /**
     * Caches the two child views in the row's tag, so findViewById runs only when a row is first
     * inflated.
     */
    static class ViewHolder {
        ImageView ivArrow;
        TextView tvName;

        ViewHolder(View itemView) {
            ivArrow = itemView.findViewById(R.id.ivArrow);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }
}
