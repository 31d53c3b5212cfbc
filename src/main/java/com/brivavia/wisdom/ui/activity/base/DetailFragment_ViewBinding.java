/*
 * Assigns DetailFragment's image container and photo view from its layout and sends photo clicks
 * to target.onClick, undoing both on unbind. The photo view is also kept in a field of its own,
 * because unbind must remove its click listener after the fragment's field has been cleared.
 */
package com.brivavia.wisdom.ui.activity.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class DetailFragment_ViewBinding implements Unbinder {
  private DetailFragment target;

  private View ivPhotoClickView;

  @UiThread
  public DetailFragment_ViewBinding(final DetailFragment target, View source) {
    this.target = target;

    target.flImageContent = Utils.findRequiredViewAsType(source, R.id.flImageContent, "field 'flImageContent'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onClick'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    ivPhotoClickView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap does not run onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flImageContent = null;
    target.ivPhoto = null;

    // Removing the listener stops a later tap from calling into the unbound fragment.
    ivPhotoClickView.setOnClickListener(null);
    ivPhotoClickView = null;
  }
}
