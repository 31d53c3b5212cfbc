/*
 * Backs a ListView of attachments, one list_item1 row per AttachBean, showing the title without
 * its extension, an optional 1-based number and an icon that FileUtils picks from the file name.
 * Rows are recycled through a ViewHolder stored in the row view's tag. setDataBeans and
 * setIsShowNum each store the new value and call notifyDataSetChanged so the list redraws.
 */
package com.brivavia.wisdom.ui.activity.recent;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.AttachBean;
import com.brivavia.wisdom.utils.FileUtils;
import com.brivavia.wisdom.utils.FontCacheUtils;

import java.util.List;

public class FileNameAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Held by reference as given; null means no rows.
     */
    private List<AttachBean> dataBeans;
    /**
     * Looked up once per adapter from the font cache and applied to the title and number views on
     * every bind.
     */
    Typeface typeface = FontCacheUtils.getInstance().get("simhei.ttf");
    /**
     * Any value other than "1" hides the number view; a null value makes equals throw into the
     * catch in getView.
     */
    private String isShowNum="1";

    public FileNameAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        if (dataBeans==null){
            return 0;
        }
        return dataBeans.size();
    }

    @Override
    public Object getItem(int position) {
        // Expects a position below getCount, so the list must be non-null.
        return dataBeans.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The position doubles as the row id, so an id follows the position, not the attachment,
        // when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item1, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv1.setTypeface(typeface);

        AttachBean dataBean = dataBeans.get(position);
        try {
            String fileName = dataBean.getTitle();
            // Cuts from the last dot: "plan.doc" and "plan.docx" both show "plan". A title with no
            // dot is shown whole; a null title throws into the catch.
            int dot = fileName.lastIndexOf('.');
            holder.tv1.setText(dot > 0 ? fileName.substring(0, dot) : fileName);
            if (isShowNum.equals("1")){
                holder.tvNumber.setVisibility(View.VISIBLE);
                holder.tvNumber.setTypeface(typeface);
                // The int sum is taken before the string is joined, so position 0 shows "1." and
                // position 9 shows "10.".
                holder.tvNumber.setText(position + 1 + ".");
            }else{
                holder.tvNumber.setVisibility(View.GONE);
            }
            holder.ivImage.setImageResource(FileUtils.getFileIcon(fileName));
        }catch (Exception e){
            e.printStackTrace();
            // In this fallback the full title is shown; the number and icon views are cleared.
            holder.tv1.setText(dataBeans.get(position).getTitle());
            holder.tvNumber.setVisibility(View.GONE);
            holder.ivImage.setImageDrawable(null);
        }
        return convertView;
    }

    public void setIsShowNum(String isShowNum) {
        this.isShowNum = isShowNum;
        notifyDataSetChanged();
    }

    public void setDataBeans(List<AttachBean> dataBeans) {
        this.dataBeans = dataBeans;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @BindView(R.id.tv1)
        TextView tv1;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.iv_image)
        ImageView ivImage;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
