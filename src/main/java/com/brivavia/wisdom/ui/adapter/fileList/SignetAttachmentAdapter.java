/*
 * Lists SignetAttachment entries through a BaseAdapter, with each row showing a file-type icon and
 * the attachment title. Rows reuse a ButterKnife-bound ViewHolder stored in the view's tag.
 * Tapping a row calls the registered item listener when one is set. Otherwise it opens the file
 * through JFileUtils.showFile, using a fixed prefix joined to the attachment's addr.
 */
package com.brivavia.wisdom.ui.adapter.fileList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.SignetAttachment;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JFileUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class SignetAttachmentAdapter extends BaseAdapter{

    private Context context;
    private List<SignetAttachment> attachments;
    private RecyclerViewHolder.OnItemClickListener<SignetAttachment> mOnItemClickListener;

    @Override
    public int getCount() {
        return attachments == null ? 0 : attachments.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Keeps the list by reference, so changes made to it elsewhere appear once the adapter is told
     * the data changed.
     */
    public SignetAttachmentAdapter(Context context, List<SignetAttachment> attachments) {
        this.context = context;
        this.attachments = attachments;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A null view means no recycled row is available, so a new row is inflated and its holder
        // stored in the tag. Otherwise the holder is read back from the tag, which avoids
        // repeating the view lookups.
        if(view==null){
            view= LayoutInflater.from(context).inflate(R.layout.item_show_file,null);
            holder=new ViewHolder(view);
            view.setTag(holder);
        }else{
            holder= (ViewHolder) view.getTag();
        }
        SignetAttachment signet = attachments.get(position);
        // JFileUtils picks the icon from the title, so the title's file name decides the icon.
        holder.mailDetailsFileImg.setImageResource(JFileUtils.getFileIcon(signet.getTitle()));
        holder.mailDetailsFile.setText(signet.getTitle());
        holder.mailDetailsFile.setFocusable(true);
        holder.mailDetailsFile.requestFocus();
        // The listener is set on the whole row container, so a tap anywhere in the row triggers
        // it.
        holder.mailFile.setOnClickListener((v) -> {
            if (!EmptyUtil.isNullOrEmpty(mOnItemClickListener)) {
                mOnItemClickListener.onItemClick(v, signet, position);
            } else {
                JFileUtils.showFile(context, "https://portal.example/legacy/files.php" + signet.getAddr(), signet.getTitle());
            }
        });

        return view;
    }

    /**
     * The click lambda reads this field when a row is tapped, so a listener set here also affects
     * rows that are already shown.
     */
    public void setmOnItemClickListener(RecyclerViewHolder.OnItemClickListener<SignetAttachment> mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    static class ViewHolder {
        @BindView(R.id.item_file_type_iv)
        ImageView mailDetailsFileImg;
        @BindView(R.id.item_file_name_tv)
        TextView mailDetailsFile;
        @BindView(R.id.item_file_delete_iv)
        ImageView fileDelete;
        @BindView(R.id.item_file_rl)
        RelativeLayout mailFile;
        /**
         * Binding here fills the annotated fields from the row view before getView uses them.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
