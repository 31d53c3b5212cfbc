/*
 * Binds each VerticalThumbnailInfo into the item layout passed to the constructor. That layout
 * must contain iv_thumb, tv_thumb_page and iv_thumb_mark. The item flags are read only at bind
 * time, so the caller changes them and then refreshes the adapter.
 */
package com.nj.wellsign.young.wellsignsdk.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nj.wellsign.young.wellsignsdk.R;
import com.nj.wellsign.young.wellsignsdk.bean.VerticalThumbnailInfo;

import java.util.List;

/**
 * The page thumbnails: picture, page number, a mark for pages with saved signatures or unsaved
 * ink, and a red frame around the page being read.
 */
public class ThumbnailAdapter extends BaseQuickAdapter<VerticalThumbnailInfo, BaseViewHolder> {

    public ThumbnailAdapter(int layoutResId, List<VerticalThumbnailInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VerticalThumbnailInfo item) {
        ImageView image = helper.getView(R.id.iv_thumb);
        // A recycled bitmap cannot be drawn, so null is set instead. Setting null also clears a
        // reused row of the previous page's picture.
        image.setImageBitmap(item.showBitmap != null && !item.showBitmap.isRecycled() ? item.showBitmap : null);
        // The background colour marks the page being read. Transparent resets reused rows.
        image.setBackgroundColor(item.isSelected ? Color.parseColor("#D0021B") : Color.TRANSPARENT);
        ((TextView) helper.getView(R.id.tv_thumb_page)).setText(String.valueOf(item.pageNum));
        // The mark appears when either flag is set, so a page with both saved signatures and
        // unsaved ink shows one mark. GONE also frees the mark's space.
        helper.getView(R.id.iv_thumb_mark).setVisibility(
                item.haveSavedData || item.haveUnsavedData ? View.VISIBLE : View.GONE);
    }
}
