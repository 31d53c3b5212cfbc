package com.priromex.circularprogressview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The round confirm and cancel buttons of the camera and recorder panels.
 */
public class CircularProgress extends View {

  public CircularProgress(Context context) {
    this(context, null);
  }

  public CircularProgress(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
