package com.priromex.multimedia.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The album's bottom bar, laid out inside a CoordinatorLayout.
 */
public class ConstraintLayoutBehavior extends ConstraintLayout {

  public ConstraintLayoutBehavior(Context context) {
    this(context, null);
  }

  public ConstraintLayoutBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
