/*
 * Binds LiveProcessFragment's ten view fields by id and routes clicks on the llNotice row to the
 * fragment's onClick through a debouncing listener; unbind reverses both.
 */
package com.brivavia.wisdom.ui.fragment.welcome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class LiveProcessFragment_ViewBinding implements Unbinder {
  private LiveProcessFragment target;

  private View llNoticeView;

  @UiThread
  public LiveProcessFragment_ViewBinding(final LiveProcessFragment target, View source) {
    this.target = target;

    View view;
    target.headerBack = Utils.findRequiredViewAsType(source, R.id.header_back, "field 'headerBack'", TextView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    target.cvShowContent = Utils.findRequiredViewAsType(source, R.id.cvShowContent, "field 'cvShowContent'", CardView.class);
    target.tvShowCode = Utils.findRequiredViewAsType(source, R.id.tvShowCode, "field 'tvShowCode'", TextView.class);
    target.cvCodeContent = Utils.findRequiredViewAsType(source, R.id.cvCodeContent, "field 'cvCodeContent'", CardView.class);
    target.tvStudentID = Utils.findRequiredViewAsType(source, R.id.tvStudentID, "field 'tvStudentID'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.ivCode128Image = Utils.findRequiredViewAsType(source, R.id.ivCode128Image, "field 'ivCode128Image'", ImageView.class);
    // The row is found as a plain View first and then cast, so a missing id names both the field
    // and the click method in the error.
    view = Utils.findRequiredView(source, R.id.llNotice, "field 'llNotice' and method 'onClick'");
    target.llNotice = Utils.castView(view, R.id.llNotice, "field 'llNotice'", LinearLayout.class);
    // The same instance is kept so unbind can remove the listener from exactly this view.
    llNoticeView = view;
    // DebouncingOnClickListener ignores taps that arrive before the first one has been handled, so
    // a quick double tap does not post the trigger twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LiveProcessFragment target = this.target;
    // Fails on a second call because target is nulled here first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.cvShowContent = null;
    target.tvShowCode = null;
    target.cvCodeContent = null;
    target.tvStudentID = null;
    target.ivImage = null;
    target.ivCode128Image = null;
    target.llNotice = null;

    // The listener captures target, so removing it keeps the detached view from holding the
    // fragment reachable.
    llNoticeView.setOnClickListener(null);
    llNoticeView = null;
  }
}
