/*
 * Links DormInfoActivity's annotated fields and onClick method to the views of its layout, and
 * unlinks them again. The one-argument constructor searches the activity's decor view. The
 * two-argument constructor looks up each id in the given view, failing if a required view is
 * missing or of the wrong type, and attaches listeners to header_back and tvNotice that forward to
 * target.onClick. unbind clears the fields and listeners and may run only once.
 */
package com.brivavia.wisdom.ui.activity.welcome;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.brivavia.wisdom.R;

public class DormInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private DormInfoActivity target;

  /**
   * Kept so that unbind can remove the listener after the matching activity field has been
   * cleared.
   */
  private View viewHeaderBack;

  private View viewNotice;

  @UiThread
  public DormInfoActivity_ViewBinding(DormInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DormInfoActivity_ViewBinding(@NonNull final DormInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the exception message when the id is not found or the view
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    viewHeaderBack = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
    // handled, so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvNotice, "field 'tvNotice' and method 'onClick'");
    target.tvNotice = Utils.castView(view, R.id.tvNotice, "field 'tvNotice'", TextView.class);
    viewNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvClassInfo = Utils.findRequiredViewAsType(source, R.id.tvClassInfo, "field 'tvClassInfo'", TextView.class);
    target.tvDormInfo = Utils.findRequiredViewAsType(source, R.id.tvDormInfo, "field 'tvDormInfo'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tvTeacher, "field 'tvTeacher'", TextView.class);
    target.llBzr = Utils.findRequiredViewAsType(source, R.id.llBzr, "field 'llBzr'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DormInfoActivity target = this.target;
    // A second call throws rather than clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.tvNotice = null;
    target.tvClassInfo = null;
    target.tvDormInfo = null;
    target.mapView = null;
    target.tvTeacher = null;
    target.llBzr = null;

    // Removing the listeners stops these views from still holding the activity through the
    // captured target.
    viewHeaderBack.setOnClickListener(null);
    viewHeaderBack = null;
    viewNotice.setOnClickListener(null);
    viewNotice = null;
  }
}
