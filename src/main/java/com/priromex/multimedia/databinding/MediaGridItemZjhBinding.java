/*
 * Wraps a layout whose root view is a MediaGrid, with no child views to look up. inflate creates
 * the view detached, adds it to the parent on request, and then bind casts it.
 */
package com.priromex.multimedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.priromex.multimedia.R;
import com.priromex.multimedia.album.ui.mediaselection.adapter.widget.MediaGrid;

/**
 * View binding for the layout file 'media_grid_item_zjh.xml'.
 */
public final class MediaGridItemZjhBinding implements ViewBinding {
  @NonNull
  private final MediaGrid rootView;

  private MediaGridItemZjhBinding(@NonNull MediaGrid rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MediaGrid getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaGridItemZjhBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaGridItemZjhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the root as the returned view while the parent still supplies layout
    // params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.media_grid_item_zjh, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaGridItemZjhBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view that is not a MediaGrid fails here with a ClassCastException.
    return new MediaGridItemZjhBinding((MediaGrid) rootView);
  }
}
