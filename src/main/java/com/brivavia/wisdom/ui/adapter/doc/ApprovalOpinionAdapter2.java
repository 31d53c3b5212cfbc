/*
 * Binds the same opinion-group rows as ApprovalOpinionAdapter, with two differences: it inflates
 * layout_commnet_type_item2 and nests a DepartmentOpinionAdapter2 for each group that has entries.
 * Each row shows the group name, or a fixed fallback title when the name is empty. A non-empty
 * value list turns on the nested NoScrollListView, and an empty one hides it. An EditDocCallback
 * set before binding is passed on to every nested adapter, and rows are reused through a
 * ViewHolder stored in the view tag.
 */
package com.brivavia.wisdom.ui.adapter.doc;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.CommentsModel;
import com.brivavia.wisdom.ui.adapter.interfaces.EditDocCallback;
import com.brivavia.wisdom.utils.BaseViewHolder;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.view.NoScrollListView;

import java.util.List;

/**
 * @Description:审批意见
 */
public class ApprovalOpinionAdapter2 extends BaseAdapter {
    private final Context context;
    private final List<CommentsModel> mCommentsModels;
    /**
     * Forwarded only to nested adapters created after it is set; rows already bound keep what they
     * had.
     */
    private EditDocCallback mEditDocCallback;

    public ApprovalOpinionAdapter2(Context context, List<CommentsModel> list) {
        this.context = context;
        this.mCommentsModels = list;
    }

    public void setEditDocCallback(EditDocCallback callback) {
        mEditDocCallback = callback;
    }

    public int getCount() {
        // A null list yields zero rows instead of a NullPointerException in getView.
        if (mCommentsModels == null) {
            return 0;
        }
        return mCommentsModels.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with no parent, so the root's XML layout params are ignored.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_commnet_type_item2, null);
            holder = new ViewHolder();
            holder.opinion_type_name = BaseViewHolder.getViewHolder(convertView, R.id.opinion_type_name);
            holder.type_opinion_list = BaseViewHolder.getViewHolder(convertView, R.id.type_opinion_list);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        convertView.setVisibility(View.VISIBLE);
        CommentsModel commentsModel = mCommentsModels.get(position);
        // When the model at this position is null, neither view is updated, and a reused row keeps
        // its earlier contents.
        if (commentsModel != null) {
            if (!TextUtils.isEmpty(commentsModel.getName())) {
                holder.opinion_type_name.setText(commentsModel.getName());
            } else {
                holder.opinion_type_name.setText("审批意见");
            }

            if (!EmptyUtil.isNullOrEmpty(commentsModel.getValue())) {
                holder.type_opinion_list.setVisibility(View.VISIBLE);
                // Rebuilt on each bind, so a reused row never keeps the previous group's adapter.
                DepartmentOpinionAdapter2 departmentOpinionAdapter = new DepartmentOpinionAdapter2(context,
                        commentsModel.getValue());
                if (mEditDocCallback != null) departmentOpinionAdapter.setEditDocCallback(mEditDocCallback);
                holder.type_opinion_list.setAdapter(departmentOpinionAdapter);
            } else {
                // Explicitly hidden so a reused row does not keep showing another group's
                // opinions.
                holder.type_opinion_list.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    class ViewHolder {
        TextView opinion_type_name;//审批意见名称
        NoScrollListView type_opinion_list;//审批意见底下展开的列表
    }
}
