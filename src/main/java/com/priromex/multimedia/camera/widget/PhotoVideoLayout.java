package com.priromex.multimedia.camera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.priromex.multimedia.databinding.LayoutPhotovideoOperateZjhBinding;

/**
 * The camera's control panel: the shutter with its confirm and cancel buttons, from
 * layout_photovideo_operate_zjh.
 */
public class PhotoVideoLayout extends FrameLayout {

  public PhotoVideoLayout(Context context) {
    this(context, null);
  }

  public PhotoVideoLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutPhotovideoOperateZjhBinding.inflate(LayoutInflater.from(context), this, true);
  }
}
