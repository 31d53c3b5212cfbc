/*
 * Binds a layout with a RelativeLayout root that holds a RecyclerView folder list and a background
 * view. inflate creates the root detached from any parent, optionally adds it to the given parent,
 * and passes it to bind. bind requires both children and throws, naming the first missing id, when
 * either one is absent.
 */
package com.priromex.multimedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priromex.multimedia.R;

/**
 * View binding for the layout file 'view_album_spinner_zjh.xml'.
 */
public final class ViewAlbumSpinnerZjhBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView folderList;

  @NonNull
  public final View rootViewBg;

  private ViewAlbumSpinnerZjhBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView folderList, @NonNull View rootViewBg) {
    this.rootView = rootView;
    this.folderList = folderList;
    this.rootViewBg = rootViewBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAlbumSpinnerZjhBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAlbumSpinnerZjhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.view_album_spinner_zjh, parent, false);
    // Asking to attach while passing a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAlbumSpinnerZjhBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // folder_list is checked before rootViewBg, so when both are missing the message names
      // folder_list.
      id = R.id.folder_list;
      RecyclerView folderList = ViewBindings.findChildViewById(rootView, id);
      if (folderList == null) {
        break missingId;
      }

      id = R.id.rootViewBg;
      View rootViewBg = ViewBindings.findChildViewById(rootView, id);
      if (rootViewBg == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, so a root that is not a RelativeLayout
      // raises a ClassCastException instead of the missing-view error.
      return new ViewAlbumSpinnerZjhBinding((RelativeLayout) rootView, folderList, rootViewBg);
    }
    // id was last set to the lookup that returned null, which makes it the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
