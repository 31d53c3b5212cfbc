package com.nj.wellsign.young.wellsignsdk.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nj.wellsign.young.wellsignsdk.R;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * The photo albums of the device: each row shows an album's first photo, its name and how many
 * photos it holds ("fileName", "fileNum" and "filePath" of the map).
 */
public class AlbumAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    private final Context context;

    public AlbumAdapter(Context context, int layoutResId, List<Map<String, String>> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        ((TextView) helper.getView(R.id.tv_album_name)).setText(item.get("fileName"));
        ((TextView) helper.getView(R.id.tv_album_count)).setText(item.get("fileNum"));
        ImageView cover = helper.getView(R.id.img_album_cover);
        Glide.with(context).load(new File(item.get("filePath"))).centerCrop().into(cover);
    }
}
