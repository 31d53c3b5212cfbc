package com.priromex.multimedia.sharedanimation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame of the preview pager, which the preview grows out of.
 */
public class SharedAnimationView extends FrameLayout {

  public SharedAnimationView(Context context) {
    this(context, null);
  }

  public SharedAnimationView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
