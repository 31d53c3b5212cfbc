package com.priromex.multimedia.widget.clickorlongbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The shutter: a click takes a photo, a long press records.
 */
public class ClickOrLongButton extends View {

  public ClickOrLongButton(Context context) {
    this(context, null);
  }

  public ClickOrLongButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
