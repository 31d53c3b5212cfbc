/*
 * Lists attachment records for a ListView-style widget, reusing each row view through a holder
 * kept in its tag. The icon and label both come from the title, while the link comes from the
 * address. A link that fails RegexUtils.isURL gets the fixed host prefix. Taps open the file only
 * when ToolUtils.isFastClick2 allows it. getItem returns null and getItemId returns 0 for every
 * position, so callers cannot read records back through them.
 */
package com.brivavia.wisdom.ui.adapter.attachment;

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
import com.brivavia.wisdom.bean.info.ATTInfo;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.RegexUtils;
import com.brivavia.wisdom.utils.ToolUtils;

import java.util.List;

/**
 * 在线附件
 */
public class ATTShowAdapter extends BaseAdapter {

    private final Context context;
    private List<ATTInfo> attachments;

    public ATTShowAdapter(Context context) {
        this.context = context;
    }

    public void setAttachments(List<ATTInfo> attachments) {
        this.attachments = attachments;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (attachments == null) {
            return 0;
        }
        return attachments.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vmViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_show_file, null);
            vmViewHolder = new ViewHolder(convertView);
            // Storing the holder in the tag lets recycled rows reach it in the else branch without
            // another ButterKnife lookup.
            convertView.setTag(vmViewHolder);
        } else {
            vmViewHolder = (ViewHolder) convertView.getTag();
        }

        // 组装数据
        final ATTInfo info = attachments.get(position);
        final String addr = info.getAddr();
        final String title = info.getTitle();
        // Unlike ATTOnLineRvAdapter, the icon is chosen from the title instead of the address.
        vmViewHolder.mailDetailsFileImg.setImageResource(JFileUtils.getFileIcon(title));
        vmViewHolder.mailDetailsFile.setText(title);
        vmViewHolder.mailDetailsFile.setFocusable(true);
        vmViewHolder.mailDetailsFile.requestFocus();

        final String url =RegexUtils.isURL(addr) ? addr : "http://oa.campus.example/" + addr;
        // 给每个邮件附件设置点击事件
        vmViewHolder.mailFile.setOnClickListener(v -> {
            // showFile runs only when isFastClick2 returns true, so a tap it rejects does nothing.
            if (ToolUtils.isFastClick2()) {
                JFileUtils.showFile(context, url, title);
            }
        });

        return convertView;
    }

    /**
     * The annotated fields are filled by ButterKnife.bind through the generated
     * ATTShowAdapter$ViewHolder_ViewBinding class.
     */
    static class ViewHolder {
        @BindView(R.id.item_file_type_iv)
        ImageView mailDetailsFileImg;
        @BindView(R.id.item_file_name_tv)
        TextView mailDetailsFile;
        @BindView(R.id.item_file_rl)
        RelativeLayout mailFile;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
