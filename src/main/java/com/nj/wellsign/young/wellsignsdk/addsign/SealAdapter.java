/*
 * Tiles a list of files in which position 0 is treated as the add tile, shown for a null file.
 * Pick mode keeps one choice in selectedPosition. The other mode keeps several positions in the
 * checked set. Both hold indexes into files, so removeFile clears them. getView builds a fresh
 * tile every call and decodes each image at reduced size.
 */
package com.nj.wellsign.young.wellsignsdk.addsign;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nj.wellsign.young.wellsignsdk.R;
import com.nj.wellsign.young.wellsignsdk.util.DensityUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * The saved signatures or seals as tiles; the first tile (a null file) adds a new one. In manage
 * mode one tile is picked to use; otherwise tiles are checked for deletion, each tap checking or
 * unchecking one.
 */
class SealAdapter extends BaseAdapter {

    private final Context context;
    private final List<File> files;
    private final boolean signs;
    /**
     * The adapter starts in pick mode.
     */
    private boolean pickMode = true;
    private boolean animating;
    private int selectedPosition = -1;
    /**
     * A TreeSet keeps the positions ascending, so getSelectedFiles returns files in tile order.
     */
    private final Set<Integer> checked = new TreeSet<>();

    /**
     * @param signs true for signatures, false for seals
     */
    SealAdapter(Context context, List<File> files, boolean signs) {
        this.context = context;
        this.files = files;
        this.signs = signs;
    }

    void setPickMode(boolean pickMode) {
        this.pickMode = pickMode;
        // Switching mode drops all checks but keeps selectedPosition.
        checked.clear();
    }

    /** While true, the newly picked tile pops up briefly when drawn. */
    void setAnimating(boolean animating) {
        this.animating = animating;
    }

    int getSelectedPosition() {
        return selectedPosition;
    }

    /** Picks the tile in pick mode; otherwise checks or unchecks it. */
    void setSelectedPosition(int position) {
        // Position 0 and below are never checked, even outside pick mode; they go to
        // selectedPosition instead. In check mode, tapping position 3 twice adds it and then
        // removes it.
        if (pickMode || position <= 0) {
            selectedPosition = position;
        } else if (!checked.remove(position)) {
            checked.add(position);
        }
    }

    void selectAll() {
        // Starting at 1 skips the add tile. With only the add tile in the list, nothing gets
        // checked.
        for (int i = 1; i < files.size(); i++) {
            checked.add(i);
        }
    }

    void clearSelection() {
        checked.clear();
    }

    int getSelectedCount() {
        return checked.size();
    }

    List<File> getSelectedFiles() {
        List<File> selected = new ArrayList<>();
        for (int position : checked) {
            selected.add(files.get(position));
        }
        return selected;
    }

    /** Drops the file from the tiles and forgets the checks, whose positions have moved. */
    void removeFile(File file) {
        // List.remove removes the first equal file. Every later tile shifts down one position, so
        // the stored positions would point at the wrong files.
        files.remove(file);
        checked.clear();
        selectedPosition = -1;
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public Object getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call allocates a new tile and decodes its image again.
        FrameLayout tile = new FrameLayout(context);
        int size = DensityUtils.dp2px(context, 100);
        // Each tile is 100dp tall and as wide as its column.
        tile.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        File file = files.get(position);
        // A null entry shows the add label instead of an image. The label wording depends on
        // whether the tiles are signatures or seals.
        if (file == null) {
            TextView add = new TextView(context);
            add.setText(signs ? "+ 添加签名" : "+ 添加印章");
            add.setGravity(Gravity.CENTER);
            add.setTextColor(Color.parseColor("#666666"));
            add.setBackgroundColor(Color.parseColor("#F2F2F2"));
            tile.addView(add, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return tile;
        }
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 4 decodes a quarter of the width and height, for example 800x400
        // becomes 200x100. If the file cannot be decoded, the image stays empty.
        options.inSampleSize = 4;
        image.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath(), options));
        // A tile counts as picked when it is selectedPosition in pick mode, or is in the checked
        // set otherwise.
        boolean picked = pickMode ? position == selectedPosition : checked.contains(position);
        image.setBackgroundColor(picked ? Color.parseColor("#FFE0E0") : Color.WHITE);
        tile.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Outside pick mode every tile shows a checked or unchecked icon. In pick mode only the
        // picked tile shows one.
        if (!pickMode || picked) {
            ImageView mark = new ImageView(context);
            mark.setImageResource(picked ? R.mipmap.icon_sign_selected : R.mipmap.icon_sign_unselected);
            tile.addView(mark, new FrameLayout.LayoutParams(DensityUtils.dp2px(context, 22),
                    DensityUtils.dp2px(context, 22), Gravity.TOP | Gravity.END));
        }
        // The picked tile starts at 90% size and grows back over 200ms. While animating stays
        // true, every redraw replays this.
        if (animating && picked) {
            tile.setScaleX(0.9f);
            tile.setScaleY(0.9f);
            tile.animate().scaleX(1f).scaleY(1f).setDuration(200);
        }
        return tile;
    }
}
