package com.priromex.multimedia.album.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The check mark over a grid item or a previewed file.
 */
public class CheckView extends View {

  public CheckView(Context context) {
    this(context, null);
  }

  public CheckView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
