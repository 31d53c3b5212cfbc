/*
 * Binds the five child views of a layout that is inflated straight into a caller-supplied parent,
 * so the parent itself becomes the binding's root. inflate adds the layout's views to the parent
 * and then hands the parent to bind. bind looks up each required child by id, builds the binding
 * only when all five are found, and otherwise throws with the resource name of the first missing
 * one.
 */
package com.priromex.multimedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priromex.multimedia.R;
import com.priromex.multimedia.album.widget.CheckView;

/**
 * View binding for the layout file 'media_grid_content_zjh.xml'.
 */
public final class MediaGridContentZjhBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; after inflate this is the caller's parent, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckView checkView;

  @NonNull
  public final ImageView gif;

  @NonNull
  public final ImageView imgVideo;

  @NonNull
  public final ImageView mediaThumbnail;

  @NonNull
  public final TextView tvVideoDuration;

  private MediaGridContentZjhBinding(@NonNull View rootView, @NonNull CheckView checkView,
      @NonNull ImageView gif, @NonNull ImageView imgVideo, @NonNull ImageView mediaThumbnail,
      @NonNull TextView tvVideoDuration) {
    this.rootView = rootView;
    this.checkView = checkView;
    this.gif = gif;
    this.imgVideo = imgVideo;
    this.mediaThumbnail = mediaThumbnail;
    this.tvVideoDuration = tvVideoDuration;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaGridContentZjhBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout's views go directly into it, and no detached inflate
    // variant exists here.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the inflated views to that parent.
    inflater.inflate(R.layout.media_grid_content_zjh, parent);
    // The lookups run over the parent, which now contains the newly added views.
    return bind(parent);
  }

  @NonNull
  public static MediaGridContentZjhBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The checks run in a fixed order, so if both gif and tvVideoDuration are absent, the
      // exception names gif.
      id = R.id.checkView;
      CheckView checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.gif;
      ImageView gif = ViewBindings.findChildViewById(rootView, id);
      if (gif == null) {
        break missingId;
      }

      id = R.id.imgVideo;
      ImageView imgVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgVideo == null) {
        break missingId;
      }

      id = R.id.media_thumbnail;
      ImageView mediaThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (mediaThumbnail == null) {
        break missingId;
      }

      id = R.id.tvVideoDuration;
      TextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      return new MediaGridContentZjhBinding(rootView, checkView, gif, imgVideo, mediaThumbnail,
          tvVideoDuration);
    }
    // At this point id holds the value of the lookup that failed, and getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
