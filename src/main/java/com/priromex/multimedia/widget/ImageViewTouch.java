package com.priromex.multimedia.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image taken by the camera, shown over the preview.
 */
public class ImageViewTouch extends AppCompatImageView {

  public ImageViewTouch(Context context) {
    this(context, null);
  }

  public ImageViewTouch(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
