/*
 * Adds no behavior to AppCompatButton; the one-argument constructor delegates with null attributes
 * to the XML-inflation constructor.
 */
package com.priromex.multimedia.widget.progressbutton;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatButton;

/**
 * The confirm button of the video preview.
 */
public class CircularProgressButton extends AppCompatButton {

  public CircularProgressButton(Context context) {
    this(context, null);
  }

  public CircularProgressButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
