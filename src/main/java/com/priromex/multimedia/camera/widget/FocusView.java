package com.priromex.multimedia.camera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The focus frame shown where the camera preview is touched.
 */
public class FocusView extends View {

  public FocusView(Context context) {
    this(context, null);
  }

  public FocusView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
