package com.priromex.multimedia.album.ui.mediaselection.adapter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.priromex.multimedia.databinding.MediaGridContentZjhBinding;

/**
 * One album grid cell: thumbnail, check mark, gif and video marks, from media_grid_content_zjh.
 */
public class MediaGrid extends FrameLayout {

  public MediaGrid(Context context) {
    this(context, null);
  }

  public MediaGrid(Context context, AttributeSet attrs) {
    super(context, attrs);
    MediaGridContentZjhBinding.inflate(LayoutInflater.from(context), this);
  }
}
