/*
 * Shows a tree of Node objects in a ListView dialog. setNodes links the flat input into
 * parent/child relations by id and pId, clears checks and sets initial expansion.
 * updateVisibleNodes flattens the expanded part of the tree depth-first into visibleNodes, which
 * the adapter and item clicks index by list position. Taps change node state and redraw, and the
 * positive button hands over the checked nodes.
 */
package com.brivavia.wisdom.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brivavia.wisdom.R;
import com.multilevel.treelist.Node;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 树形选择对话框。节点按 pId 连成树；点有子节点的项展开或收起，点叶子项勾选（单选时只留一个）。
 * 确定时把勾选的叶子节点交给 OkClickListener。builder() 必须先调用。
 */
public class SelectPeopleDialog {

    public interface OkClickListener {
        void onClick(List<Node> checkList);
    }

    @BindView(R.id.ll_task_finish)
    LinearLayout linearLayoutTaskFinish;
    @BindView(R.id.tv_task_finish_title)
    TextView taskFinishTitle;
    @BindView(R.id.bt_task_finish_cancel)
    Button taskFinishCancel;
    @BindView(R.id.bt_task_finish_submit)
    Button taskFinishSubmit;
    @BindView(R.id.lv_tree)
    ListView lvTree;

    private final Context context;
    /**
     * True gives single choice: checking a leaf clears every other check.
     */
    private final boolean isRadio;
    /**
     * 初始展开的层数：0 全部收起，1 展开第一层
     */
    private final int defaultExpandLevel;
    /**
     * Every node in input order; getCheckedNodes scans this.
     */
    private final List<Node> allNodes = new ArrayList<>();
    /**
     * The expanded part of the tree in display order; ListView positions index into it.
     */
    private final List<Node> visibleNodes = new ArrayList<>();
    /**
     * Created with the dialog object, so refreshData can notify it even before builder().
     */
    private final TreeAdapter adapter = new TreeAdapter();
    private Dialog dialog;

    public SelectPeopleDialog(Context context, List<Node> dataList, boolean isRadio) {
        this(context, dataList, isRadio, 1);
    }

    public SelectPeopleDialog(Context context, List<Node> dataList, boolean isRadio, int defaultExpandLevel) {
        this.context = context;
        this.isRadio = isRadio;
        this.defaultExpandLevel = defaultExpandLevel;
        setNodes(dataList);
    }

    public SelectPeopleDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_people, null);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        ButterKnife.bind(this, view);
        lvTree.setAdapter(adapter);
        // The click position maps straight into visibleNodes, which matches the adapter's rows.
        lvTree.setOnItemClickListener((parent, itemView, position, id) -> onNodeClick(visibleNodes.get(position)));
        return this;
    }

    public SelectPeopleDialog setTitle(String title) {
        taskFinishTitle.setText(title);
        return this;
    }

    public SelectPeopleDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public SelectPeopleDialog setNegativeButton(String text, View.OnClickListener listener) {
        taskFinishCancel.setText(text);
        // The caller's listener runs first; the dialog is dismissed even when no listener is
        // given.
        taskFinishCancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dialog.dismiss();
        });
        return this;
    }

    public SelectPeopleDialog setPositiveButton(String text, OkClickListener listener) {
        taskFinishSubmit.setText(text);
        taskFinishSubmit.setOnClickListener(v -> {
            if (listener != null) {
                // Checked nodes are collected at click time.
                listener.onClick(getCheckedNodes());
            }
            dialog.dismiss();
        });
        return this;
    }

    /**
     * 换成新的节点列表，勾选与展开状态按新列表重置
     */
    public void refreshData(List<Node> dataList) {
        setNodes(dataList);
        // Only the list is redrawn; the dialog stays as it is.
        adapter.notifyDataSetChanged();
    }

    public void show() {
        dialog.show();
    }

    /**
     * Returned in input order. Only leaves can be checked, because setNodes clears every check and
     * onNodeClick checks leaves only.
     */
    private List<Node> getCheckedNodes() {
        List<Node> checked = new ArrayList<>();
        for (Node node : allNodes) {
            if (node.isChecked()) {
                checked.add(node);
            }
        }
        return checked;
    }

    @SuppressWarnings("unchecked")
    private void setNodes(List<Node> dataList) {
        // The list is copied, but the Node objects themselves are shared and get their links and
        // checks reset.
        allNodes.clear();
        if (dataList != null) {
            allNodes.addAll(dataList);
        }
        // With duplicate ids, the later node wins as the parent.
        Map<Object, Node> byId = new HashMap<>();
        for (Node node : allNodes) {
            // Clearing old links first keeps repeated calls with the same nodes from adding
            // duplicate children.
            node.getChildren().clear();
            node.setParent(null);
            node.setChecked(false);
            byId.put(node.getId(), node);
        }
        for (Node node : allNodes) {
            Node parent = byId.get(node.getpId());
            // Nodes whose pId matches no id, or only their own id, get no parent.
            if (parent != null && parent != node) {
                node.setParent(parent);
                parent.getChildren().add(node);
            }
        }
        for (Node node : allNodes) {
            // With the default level 1, a level-0 node is expanded (0 < 1) and a level-1 node is
            // collapsed.
            node.setExpand(node.getLevel() < defaultExpandLevel);
        }
        updateVisibleNodes();
    }

    /**
     * Starts from each root in input order, so roots keep the caller's order.
     */
    private void updateVisibleNodes() {
        visibleNodes.clear();
        for (Node node : allNodes) {
            if (node.isRoot()) {
                addVisible(node);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void addVisible(Node node) {
        visibleNodes.add(node);
        if (node.isExpand()) {
            for (Node child : (List<Node>) node.getChildren()) {
                addVisible(child);
            }
        }
    }

    private void onNodeClick(Node node) {
        // Branch taps toggle expansion and rebuild visibleNodes; their check state never changes.
        if (!node.isLeaf()) {
            node.setExpand(!node.isExpand());
            updateVisibleNodes();
        } else {
            // The new state is computed before clearing. In single choice, tapping the checked
            // leaf therefore leaves nothing checked.
            boolean checked = !node.isChecked();
            if (isRadio) {
                for (Node other : allNodes) {
                    other.setChecked(false);
                }
            }
            node.setChecked(checked);
        }
        adapter.notifyDataSetChanged();
    }

    private class TreeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return visibleNodes.size();
        }

        @Override
        public Object getItem(int position) {
            return visibleNodes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Two view types keep ListView from reusing a branch row as a leaf row. The
         * CheckedTextView cast for leaves relies on this.
         */
        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return visibleNodes.get(position).isLeaf() ? 1 : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Node node = visibleNodes.get(position);
            TextView view = (TextView) convertView;
            if (view == null) {
                // Branches use a plain text row; leaves use a single-choice or multiple-choice row
                // to match isRadio.
                int layout = !node.isLeaf() ? android.R.layout.simple_list_item_1
                        : isRadio ? android.R.layout.simple_list_item_single_choice
                        : android.R.layout.simple_list_item_multiple_choice;
                view = (TextView) LayoutInflater.from(context).inflate(layout, parent, false);
            }
            if (node.isLeaf()) {
                view.setText(node.getName());
                ((CheckedTextView) view).setChecked(node.isChecked());
            } else {
                // "－" marks an expanded branch and "＋" a collapsed one.
                view.setText((node.isExpand() ? "－ " : "＋ ") + node.getName());
            }
            // 按层级缩进
            view.setPadding(view.getPaddingRight() * (node.getLevel() + 1), view.getPaddingTop(),
                    view.getPaddingRight(), view.getPaddingBottom());
            // The left padding is recomputed from the unchanged right padding each time, so a
            // reused row never compounds its indent. For example, right padding 16 at level 2
            // gives left padding 48.
            return view;
        }
    }
}
