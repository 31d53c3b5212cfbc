/*
 * Lists attachments as rows showing a type icon chosen from the title, the title itself, and a
 * hidden delete icon. getView fills or reuses a row and sets a click listener that passes the item
 * to openFile, but only when ToolUtils.isFastClick() returns true. openFile formats the item's
 * address. Addresses that contain a fixed marker and that JFileUtils does not judge compressed go
 * to WebActivity as a parameter of a fixed preview link. Every other address goes to
 * JFileUtils.showFile, with the optional prefix in front.
 */
package com.brivavia.wisdom.ui.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.brivavia.wisdom.ui.activity.basicFunction.browser.WebActivity;
import com.brivavia.wisdom.ui.activity.xxwj.NewsBean;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.OnItemClickListener;
import com.brivavia.wisdom.utils.RegexUtils;
import com.brivavia.wisdom.utils.ToolUtils;

import java.util.List;

/**
 * @description 文件
 */
public class File_Adapter extends BaseAdapter {

    private Context context;
    private List<NewsBean.DataBean.FujianBean> list;
    /**
     * Set only by the three-argument constructor. When non-null it goes in front of addresses
     * passed to showFile, never into the preview link.
     */
    private String prefix;
    private OnItemClickListener<String> mOnItemClickListener;

    public File_Adapter(Context context, List<NewsBean.DataBean.FujianBean> list) {
        this.context = context;
        this.list = list;
    }

    public File_Adapter(Context context, List<NewsBean.DataBean.FujianBean> list, String prefix)
    {
        this.context = context;
        this.list = list;
        this.prefix = prefix;
    }

    @Override
    public int getCount() {
        // A null list makes size() throw, which is caught so the list shows 0 rows.
        try {
            return list.size();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }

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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row carries its holder as the tag, so the view lookup runs once per inflated
        // row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_show_file, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Any failure while filling the row is only printed, and a recycled row then keeps the
        // icon, name and listener of the item it showed before.
        try {
            list.get(position).getAddr();
            String name = list.get(position).getTitle();
            viewHolder.img.setImageResource(JFileUtils.getFileIcon(name));

            viewHolder.file.setText(name);
            viewHolder.fileDelete.setVisibility(View.GONE);
            // The lambda reads list again at click time, so it opens whatever item sits at this
            // position then.
            viewHolder.mailFile.setOnClickListener(v -> {
                if (ToolUtils.isFastClick()) {
                    openFile(list.get(position));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }


    public void openFile(NewsBean.DataBean.FujianBean item) {
        // The routing test runs on the formatted address before any prefix is added.
        String url = RegexUtils.getFormatUrl(item.getAddr());
        String name = item.getTitle();
        if (url.contains("docs.example") && !JFileUtils.isCompressedFile(url)){
            context.startActivity(new Intent(context, WebActivity.class).putExtra("tag", name)
                    .putExtra("url", "http:\\/\\/203.0.113.10:9091\\" +
                            "/preview?appid=YOUR_APP_ID&url=" + url));
        } else {
            if (prefix!= null) {
                url = prefix +url;
            }
            JFileUtils.showFile(context, url,name);
        }
    }



    static class ViewHolder {
        @BindView(R.id.item_file_type_iv)
        ImageView img;
        @BindView(R.id.item_file_name_tv)
        TextView file;
        @BindView(R.id.item_file_delete_iv)
        ImageView fileDelete;
        @BindView(R.id.item_file_rl)
        RelativeLayout mailFile;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
