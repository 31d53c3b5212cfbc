/*
 * Feeds a list of visitor entries to a list view, one row per entry, with a one-based heading, the
 * name, and a picture loaded from the entry's server path. Rows are recycled through a holder kept
 * in the row's tag, so views are looked up once per inflated row. Tapping the picture hands that
 * same path and its file name to JFileUtils.showFile. Tapping delete calls the constructor's
 * listener with the entry and its position.
 */
package com.brivavia.wisdom.ui.activity.visit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Glide;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.OnItemClickListener;

import java.util.List;

public class AddVisitPersonAdapter extends BaseAdapter {

    private final Context context;
    private final List<VisitAddPersonModel> itemThings;
    private OnItemClickListener<VisitAddPersonModel> onDeleteClick;

    public AddVisitPersonAdapter(Context context, List<VisitAddPersonModel> itemThings, OnItemClickListener<VisitAddPersonModel> onItemClickListener) {
        this.context = context;
        this.itemThings = itemThings;
        this.onDeleteClick = onItemClickListener;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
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
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_add_visit_person, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final VisitAddPersonModel item = itemThings.get(position);
        viewHolder.tvInfoTitle.setText("来访人员(" + (position + 1) + ")");
        viewHolder.tvName.setText(item.getName());
        // Glide runs again on every bind. Loading into the same ImageView replaces any request a
        // recycled row was still running, so an old picture does not land on the new row.
        Glide.with(context).load(item.getServerPath()).into(viewHolder.ivImage);
        // Both click listeners are set again on every bind, so a reused row acts on its current
        // item rather than the one it showed before.
        viewHolder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JFileUtils.showFile(context, item.getServerPath(), FileUtils.getFileName(item.getServerPath()));
            }
        });
        viewHolder.btnDelete.setOnClickListener(v -> onDeleteClick.onItemClick(parent, item, position));
        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.tvInfoTitle)
        TextView tvInfoTitle;
        @BindView(R.id.btnDelete)
        TextView btnDelete;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.ivImage)
        ImageView ivImage;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
