/*
 * Binds the views of the circulation-info fragment's layout to its fields and routes taps on the
 * unread header row, the read header row and the action button to the fragment's onClick. The
 * constructor runs on the UI thread once the layout exists and fills every field in turn. unbind
 * reverses each field assignment and listener, and may run only once per binding.
 */
package com.brivavia.wisdom.ui.activity.xxzx;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class ServiceXxzxDetailCirculateInfoFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment being bound. unbind clears it and then treats a null value as proof of a
   * second call.
   */
  private ServiceXxzxDetailCirculateInfoFragment target;

  /**
   * Kept only so unbind can detach the click listener from the unread header row, which the
   * fragment's own field also references.
   */
  private View rlUnreadShowView;

  /**
   * Same role as rlUnreadShowView, for the read header row.
   */
  private View rlReadShowView;

  /**
   * Same role as rlUnreadShowView, for the action button.
   */
  private View btnActionView;

  @UiThread
  public ServiceXxzxDetailCirculateInfoFragment_ViewBinding(final ServiceXxzxDetailCirculateInfoFragment target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws an exception naming the field if the id is absent
    // from source or the view is not of the given class, so the layout and the fields must stay in
    // step.
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.tvUnread = Utils.findRequiredViewAsType(source, R.id.tvUnread, "field 'tvUnread'", TextView.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tvRead, "field 'tvRead'", TextView.class);
    target.tvUnreadShowStatus = Utils.findRequiredViewAsType(source, R.id.tvUnreadShowStatus, "field 'tvUnreadShowStatus'", TextView.class);
    target.ivUnreadShow = Utils.findRequiredViewAsType(source, R.id.ivUnreadShow, "field 'ivUnreadShow'", ImageView.class);
    // Views that also take a click handler are found first as plain views and then cast, so the
    // same reference can be kept for removing the listener later. The description names both the
    // field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.rlUnreadShow, "field 'rlUnreadShow' and method 'onClick'");
    target.rlUnreadShow = Utils.castView(view, R.id.rlUnreadShow, "field 'rlUnreadShow'", RelativeLayout.class);
    rlUnreadShowView = view;
    // The debouncing listener forwards to onClick, which has to tell the three tappable views
    // apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvReadShowStatus = Utils.findRequiredViewAsType(source, R.id.tvReadShowStatus, "field 'tvReadShowStatus'", TextView.class);
    target.ivReadShow = Utils.findRequiredViewAsType(source, R.id.ivReadShow, "field 'ivReadShow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlReadShow, "field 'rlReadShow' and method 'onClick'");
    target.rlReadShow = Utils.castView(view, R.id.rlReadShow, "field 'rlReadShow'", RelativeLayout.class);
    rlReadShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.recyclerViewUnread = Utils.findRequiredViewAsType(source, R.id.recyclerViewUnread, "field 'recyclerViewUnread'", RecyclerView.class);
    target.recyclerViewRead = Utils.findRequiredViewAsType(source, R.id.recyclerViewRead, "field 'recyclerViewRead'", RecyclerView.class);
    target.llBottomAction = Utils.findRequiredViewAsType(source, R.id.llBottomAction, "field 'llBottomAction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'onClick'");
    target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", TextView.class);
    btnActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceXxzxDetailCirculateInfoFragment target = this.target;
    // A second unbind throws instead of passing silently, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotal = null;
    target.tvUnread = null;
    target.tvRead = null;
    target.tvUnreadShowStatus = null;
    target.ivUnreadShow = null;
    target.rlUnreadShow = null;
    target.tvReadShowStatus = null;
    target.ivReadShow = null;
    target.rlReadShow = null;
    target.recyclerViewUnread = null;
    target.recyclerViewRead = null;
    target.llBottomAction = null;
    target.btnAction = null;

    // Listeners are removed as well as fields cleared, since each anonymous listener captures the
    // fragment and would keep it reachable through the view.
    rlUnreadShowView.setOnClickListener(null);
    rlUnreadShowView = null;
    rlReadShowView.setOnClickListener(null);
    rlReadShowView = null;
    btnActionView.setOnClickListener(null);
    btnActionView = null;
  }
}
