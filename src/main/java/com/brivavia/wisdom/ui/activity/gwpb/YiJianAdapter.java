/*
 * Feeds a list with remark entries from a GongWenBean list. Each row shows the HTML content, a
 * formatted time, and either the poster's signature image or their name as text. Rows are recycled
 * through a ViewHolder stored in the view's tag, so getView has to reset every view's visibility
 * on each call.
 */
package com.brivavia.wisdom.ui.activity.gwpb;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TimeUtils;

import java.util.List;

public class YiJianAdapter extends BaseAdapter
{
	private List<GongWenBean.DataBean.NbyjBean> dataBeans;
	private Context context;

	public YiJianAdapter(List<GongWenBean.DataBean.NbyjBean> dataBeans, Context context)
	{
		this.dataBeans = dataBeans;
		this.context = context;
	}

	@Override
	public int getCount()
	{
		// A null list makes size() throw, and the catch turns that into zero rows.
		int count = 0;
		try
		{
			count = dataBeans.size();

		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return count;

	}

	@Override
	public Object getItem(int position)
	{
		return dataBeans.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		final ViewHolder holder;
		// Only a fresh row is inflated and bound; a recycled row reuses the holder saved in its
		// tag.
		if (convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.item_yj, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		if (dataBeans.get(position).getContent() != null && !"".equals(dataBeans.get(position).getContent()))
		{
			holder.title.setVisibility(View.VISIBLE);
			// The content is parsed as HTML inside a font tag, so any markup in it is rendered,
			// and the text is tinted with the fixed colour #606465.
			holder.title.setText(Html.fromHtml("<font color='#606465'>" + dataBeans.get(position).getContent() + "</font>"));
		} else
		{
			holder.title.setVisibility(View.GONE);

		}
		// TimeUtils formats the add time with the pattern yyyy-MM-dd HH:mm.
		holder.tvSj.setText(TimeUtils.getTime2String(dataBeans.get(position).getAddtime(), "yyyy-MM-dd HH:mm"));

		// With a null or empty image, the image is hidden and the adder's name is shown instead.
		if (dataBeans.get(position).getImg() == null || "".equals(dataBeans.get(position).getImg()))
		{
			holder.imgFbr.setVisibility(View.GONE);
			holder.tvFbr.setVisibility(View.VISIBLE);
			holder.tvFbr.setText(dataBeans.get(position).getAdduser());
		} else
		{
			try
			{
				holder.imgFbr.setVisibility(View.VISIBLE);
				holder.tvFbr.setVisibility(View.GONE);
				// The file name from getImg is appended to a fixed signature path and loaded into
				// imgFbr by Glide.
				Glide.with(context)
						.load("http://oa.example/Manage_Cms/resource/signiture/" + dataBeans.get(position).getImg())
						.into(holder.imgFbr);
			} catch (Exception e)
			{
				e.printStackTrace();
				// fall back to the user's name when the signature image can't be loaded
				holder.imgFbr.setVisibility(View.GONE);
				holder.tvFbr.setVisibility(View.VISIBLE);
				if (!EmptyUtil.isNullOrEmpty(dataBeans.get(position).getAdduser()))
					holder.tvFbr.setText(dataBeans.get(position).getAdduser());
				else
					holder.tvFbr.setText(dataBeans.get(position).getUsername());
			}

		}

		return convertView;
	}

	static
	class ViewHolder
	{
		@BindView(R.id.tv_title)
		TextView title;
		@BindView(R.id.tv_fbr)
		TextView tvFbr;
		@BindView(R.id.tv_sj)
		TextView tvSj;
		@BindView(R.id.img_fbr)
		ImageView imgFbr;
		ViewHolder(View view)
		{
			ButterKnife.bind(this, view);
		}
	}
}
