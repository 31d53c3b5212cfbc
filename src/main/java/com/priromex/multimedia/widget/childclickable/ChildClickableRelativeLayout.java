/*
 * Behaves exactly as RelativeLayout; the one-argument constructor passes null attributes, and the
 * other serves XML inflation.
 */
package com.priromex.multimedia.widget.childclickable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The camera screen's root.
 */
public class ChildClickableRelativeLayout extends RelativeLayout {

  public ChildClickableRelativeLayout(Context context) {
    this(context, null);
  }

  public ChildClickableRelativeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
