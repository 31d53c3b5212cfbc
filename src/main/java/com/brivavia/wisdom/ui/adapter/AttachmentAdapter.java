/*
 * Lists file attachments by name, with an icon picked from each file name. A click looks for a
 * local copy under the app's files directory. Only when that copy exists does it open the
 * attachment's own path on a new background thread.
 */
package com.brivavia.wisdom.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.AttachmentInfo;
import com.brivavia.wisdom.cons.Const;
import com.brivavia.wisdom.utils.JFileUtils;
import com.socks.library.KLog;

import java.util.List;

/**
 * 附件条目
 */
public class AttachmentAdapter extends RecyclerView.Adapter<AttachmentAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    private final Context mContext;
    private final Activity activity;

    private List<AttachmentInfo> infoList;
    private String type;
    private String meetId;

    public AttachmentAdapter(Context context, Activity activity) {
        inflater = LayoutInflater.from(context);
        this.mContext = context;
        this.activity = activity;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
            attachmentIconIv = itemView.findViewById(R.id.item_file_type_iv);
            attachmentNameTv = itemView.findViewById(R.id.item_file_name_tv);
        }

        ImageView attachmentIconIv;
        TextView attachmentNameTv;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_show_file, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AttachmentInfo attachmentInfo = infoList.get(position);
        // JFileUtils maps the file name to an icon resource, so the extension decides the icon.
        holder.attachmentIconIv.setImageResource(JFileUtils.getFileIcon(attachmentInfo.getName()));
        holder.attachmentNameTv.setText(attachmentInfo.getName());

        // The attachment's own path is captured here, and it is what gets opened. The locally
        // built path is used only for the existence check.
        String path = attachmentInfo.getPath();
        // Built as files dir, then Const.DATA_PATH, then "/" and the name; for a name "a.pdf" this
        // ends in DATA_PATH + "/a.pdf".
        String filePath = mContext.getFilesDir().getPath() + Const.DATA_PATH +
                "/" + attachmentInfo.getName();
        holder.itemView.setOnClickListener(view -> {
            KLog.d("-----", filePath);
            // If no local copy exists, the click does nothing.
            if (JFileUtils.fileIsExists(filePath)) {
                // showFile runs off the main thread, on a new Thread started for each click.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        JFileUtils.showFile(mContext, path, attachmentInfo.getName());
                    }
                }.start();
            }
        });
    }

    @Override
    public int getItemCount() {
        return infoList == null ? 0 : infoList.size();
    }

    public void setInfoList(List<AttachmentInfo> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setMeetId(String meetId) {
        this.meetId = meetId;
    }
}
