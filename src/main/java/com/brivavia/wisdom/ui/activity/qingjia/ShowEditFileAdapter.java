/*
 * Shows a list of Attach items as file rows in a RecyclerView. Each row has a type icon chosen
 * from the origin value, the origin as its name, and an optional delete button. The caller
 * supplies the list through setPaths, which replaces the reference and redraws every row; until
 * then the adapter reports zero items. A row tap reports to the item listener and then opens the
 * file, preferring its url and falling back to its uri.
 */
package com.brivavia.wisdom.ui.activity.qingjia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.Attach;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JFileUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class ShowEditFileAdapter extends RecyclerView.Adapter<ShowEditFileAdapter.ViewHolder> {

    private RecyclerViewHolder.OnItemClickListener<Attach> mOnItemClickListener;
    /**
     * Optional; when it is null, as with the one-argument constructor, the delete icon is hidden
     * in every row.
     */
    private RecyclerViewHolder.OnItemClickListener<Attach> mOnDeleteFileClickListener;
    /**
     * Held by reference exactly as passed to setPaths; it stays null until then, and getItemCount
     * treats null as an empty list.
     */
    private List<Attach> mPaths;
    private LayoutInflater mInflater;
    private Context mContext;

    public ShowEditFileAdapter(Context context, RecyclerViewHolder.OnItemClickListener<Attach> onDeleteFileClickListener) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mOnDeleteFileClickListener = onDeleteFileClickListener;
    }

    public ShowEditFileAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    /**
     * 设置监听接口
     */
    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<Attach> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_show_file, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Attach attach = mPaths.get(position);
        String path = attach.getOrigin();
        String name = attach.getOrigin();

        holder.itemFileDeleteIv.setVisibility(View.VISIBLE);
        // The listener receives the Attach and the position captured when the row was bound, so
        // positions reflect the last bind until rows are bound again.
        if (mOnDeleteFileClickListener != null) {
            holder.itemFileDeleteIv.setVisibility(View.VISIBLE);
            holder.itemFileDeleteIv.setOnClickListener(v -> {
                if (mOnDeleteFileClickListener != null) {
                    mOnDeleteFileClickListener.onItemClick(v, attach, position);
                }
            });
        } else {
            holder.itemFileDeleteIv.setVisibility(View.GONE);
        }
        // The file is opened only when an item listener is set; without one, tapping the row does
        // nothing. A non-empty url is used first, otherwise the uri, and both calls pass the
        // origin as the display name.
        holder.itemFileRl.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, attach, position);
                if (!EmptyUtil.isNullOrEmpty(attach.getUrl())) {
                    JFileUtils.showFile(mContext, attach.getUrl(), attach.getOrigin());
                } else {
                    JFileUtils.showFile(mContext, attach.getUri(), attach.getOrigin());
                }
            }
        });

        holder.itemFileNameTv.setText(name);

        // The icon is looked up from the same origin string that is shown as the name.
        holder.itemFileTypeIv.setImageResource(JFileUtils.getFileIcon(path));

        holder.itemView.setOnClickListener(v -> {

        });
    }

    /**
     * Replaces the whole list and calls notifyDataSetChanged, so every visible row is rebound;
     * passing null empties the list.
     */
    public void setPaths(List<Attach> paths) {
        mPaths = paths;

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mPaths == null ? 0 : mPaths.size();
    }

    /**
     * Looks up the four child views once for each inflated item_show_file layout, so binding does
     * not repeat findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemFileRl;
        ImageView itemFileTypeIv;
        ImageView itemFileDeleteIv;
        TextView itemFileNameTv;

        public ViewHolder(View view) {
            super(view);
            itemFileRl = view.findViewById(R.id.item_file_rl);
            itemFileTypeIv = view.findViewById(R.id.item_file_type_iv);
            itemFileDeleteIv = view.findViewById(R.id.item_file_delete_iv);
            itemFileNameTv = view.findViewById(R.id.item_file_name_tv);
        }
    }
}
