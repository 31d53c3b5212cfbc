/*
 * Adds nothing to RecyclerView. Both constructors chain to it, and the two-argument one lets
 * layouts inflate this class.
 */
package com.priromex.multimedia.album.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The album grid.
 */
public class RecyclerLoadMoreView extends RecyclerView {

  public RecyclerLoadMoreView(Context context) {
    this(context, null);
  }

  public RecyclerLoadMoreView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
