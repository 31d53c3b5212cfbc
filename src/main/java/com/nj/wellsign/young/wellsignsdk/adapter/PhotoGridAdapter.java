/*
 * Shows a list of photo file paths as square tiles, loaded and centre-cropped by Glide. The
 * selected index is stored here, but a tap only reports its position to the listener. The red
 * frame moves only once setSelectedPosition is called and the grid redraws. The animating flag
 * makes the selected tile pop as it is bound.
 */
package com.nj.wellsign.young.wellsignsdk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nj.wellsign.young.wellsignsdk.util.DensityUtils;

import java.io.File;
import java.util.List;

/**
 * The photos of an album as square tiles; a tap picks a photo, which gets a red frame.
 */
public class PhotoGridAdapter extends BaseAdapter {

    /** Told which tile was tapped. */
    public interface OnPhotoSelectedListener {
        void onPhotoSelected(int position);
    }

    private final Context context;
    private final List<String> photoPaths;
    /**
     * -1 means no tile is picked, because no position ever equals it.
     */
    private int selectedPosition = -1;
    private boolean animating;
    private OnPhotoSelectedListener listener;

    public PhotoGridAdapter(Context context, List<String> photoPaths) {
        this.context = context;
        this.photoPaths = photoPaths;
    }

    public void setOnPhotoSelectedListener(OnPhotoSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    /** While true, the newly picked tile pops up briefly when drawn. */
    public void setAnimating(boolean animating) {
        this.animating = animating;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid. getItem and getView do not check for null themselves.
        return photoPaths == null ? 0 : photoPaths.size();
    }

    @Override
    public Object getItem(int position) {
        return photoPaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // Before the parent is measured its width is 0, so a 110 dp fallback is used. A parent
        // 1080 px wide gives 360 px tiles, three to a row.
        int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : DensityUtils.dp2px(context, 110);
        view.setLayoutParams(new AbsListView.LayoutParams(size, size));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The padding uncovers the red background, which forms the frame. Unpicked tiles reset
        // both to zero and transparent, because views are reused.
        int border = position == selectedPosition ? DensityUtils.dp2px(context, 3) : 0;
        view.setPadding(border, border, border, border);
        view.setBackgroundColor(position == selectedPosition ? Color.parseColor("#D0021B") : Color.TRANSPARENT);
        String path = photoPaths.get(position);
        Glide.with(context).load(new File(path)).centerCrop().into(view);
        // The listener is set again on every bind, so a reused view reports its current position,
        // not an old one.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPhotoSelected(position);
                }
            }
        });
        // The picked tile starts at 90% size and grows back to full size in 200 ms.
        if (animating && position == selectedPosition) {
            view.setScaleX(0.9f);
            view.setScaleY(0.9f);
            view.animate().scaleX(1f).scaleY(1f).setDuration(200);
        }
        return view;
    }
}
