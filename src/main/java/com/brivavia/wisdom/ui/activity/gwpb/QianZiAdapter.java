/*
 * Binds read-status rows for a ListView and reuses inflated rows through a view holder stored as
 * the row's tag. Each bind picks one of two states. An unread row hides the time and the
 * signature. A read row formats the read time and loads the signature image with Glide. A null or
 * empty read time is what marks a row as unread.
 */
package com.brivavia.wisdom.ui.activity.gwpb;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.Utils;

import java.util.List;

/**
 * 签阅 rows of a document for a ListView: the reader's name, and once read the time and the
 * signature image, as GongWenDetailAdjust shows them in its RecyclerView.
 */
public class QianZiAdapter extends BaseAdapter {
    private List<GongWenBean.DataBean.YzqzBean> dataBeans;
    private Context context;

    public QianZiAdapter(List<GongWenBean.DataBean.YzqzBean> dataBeans, Context context) {
        this.dataBeans = dataBeans;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list shows as zero rows instead of throwing, while getItem and getView still
        // index into the list directly.
        return dataBeans == null ? 0 : dataBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return dataBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SignItemViewHolder holder;
        // A recycled row already carries its holder in the tag, so the layout is inflated only for
        // new rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_qz_adjust, parent, false);
            holder = new SignItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SignItemViewHolder) convertView.getTag();
        }
        GongWenBean.DataBean.YzqzBean model = dataBeans.get(position);
        holder.tvName.setText(Html.fromHtml("<font color='#606465'>" + model.getRealname() + "</font>"));
        if (model.getReadtime() == null || "".equals(model.getReadtime())) {
            // INVISIBLE keeps the hidden views' space, so unread and read rows keep the same
            // layout. The triangle image is set on both paths because a recycled row may still
            // show the other state.
            holder.tvTime.setVisibility(View.INVISIBLE);
            holder.ivSign.setVisibility(View.INVISIBLE);
            holder.ivSignedTriangle.setImageResource(R.mipmap.not_sign_triangle);
        } else {
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.ivSign.setVisibility(View.VISIBLE);
            holder.ivSignedTriangle.setImageResource(R.mipmap.signed_triangle_1);
            // A failure in formatting the time or starting the image load is printed, and the row
            // is still returned.
            try {
                holder.tvTime.setText(Utils.formatTimeStamp(model.getReadtime()));
                Glide.with(context)
                        .load("http://oa.example/Manage_Cms/resource/signiture/" + model.getImg())
                        .into(holder.ivSign);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return convertView;
    }
}
