package com.priromex.multimedia.album.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * The round check mark beside "original" in the album and preview bars.
 */
public class CheckRadioView extends AppCompatImageView {

  public CheckRadioView(Context context) {
    this(context, null);
  }

  public CheckRadioView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
