/*
 * Connects the SignMultiFillActivity layout to the activity's fields and sends clicks from seven
 * views to the activity's single onClick(View) method. The constructor finds each required view
 * under the source view and casts it to the widget type of its field. It stores the view on the
 * target, and for each clickable view it also keeps the view in a private field. unbind later uses
 * those private fields to remove the listeners and clear every reference. Binding has to happen
 * once, after the layout is set, and unbind can run only once per instance.
 */
package com.brivavia.wisdom.ui.activity.student.sign;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class SignMultiFillActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value here means the bindings are already released, and a second
   * unbind call detects that.
   */
  private SignMultiFillActivity target;

  /**
   * Each private View field keeps one view that received a click listener. unbind can then detach
   * the listener even when the target has no field for that view.
   */
  private View view7f0903ab;

  private View view7f0903ad;

  private View view7f0900e8;

  private View view7f0906be;

  private View view7f090642;

  private View view7f0905ce;

  private View view7f090956;

  public SignMultiFillActivity_ViewBinding(SignMultiFillActivity target) {
    // Looks views up from the window's decor view, so the activity must have called setContentView
    // first. Otherwise every findRequiredView call fails.
    this(target, target.getWindow().getDecorView());
  }

  public SignMultiFillActivity_ViewBinding(final SignMultiFillActivity target, View source) {
    this.target = target;

    View view;
    // If no view with this id exists, findRequiredView throws IllegalStateException, and the
    // description string names the missing field and method in the message.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    // castView throws if the found view is not a TextView, so a layout change to another widget
    // type fails here at bind time and not later at use.
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    view7f0903ab = view;
    // Every clickable view gets its own debouncing listener, and all of them call the same
    // target.onClick. That method must tell the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onClick'");
    target.headerRight = Utils.castView(view, R.id.header_right, "field 'headerRight'", TextView.class);
    view7f0903ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These views are only read or shown by the activity and get no listener, so they are looked
    // up and cast in one step and need no private field.
    target.tvSubmitCount = Utils.findRequiredViewAsType(source, R.id.tvSubmitCount, "field 'tvSubmitCount'", TextView.class);
    target.tvTimeCount = Utils.findRequiredViewAsType(source, R.id.tvTimeCount, "field 'tvTimeCount'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvDateTimeRange = Utils.findRequiredViewAsType(source, R.id.tvDateTimeRange, "field 'tvDateTimeRange'", TextView.class);
    target.tvMajor = Utils.findRequiredViewAsType(source, R.id.tvMajor, "field 'tvMajor'", TextView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tvClass, "field 'tvClass'", TextView.class);
    target.tvLeaveType = Utils.findRequiredViewAsType(source, R.id.tvLeaveType, "field 'tvLeaveType'", TextView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    target.llBottomAction = Utils.findRequiredViewAsType(source, R.id.llBottomAction, "field 'llBottomAction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'base_approve_btn' and method 'onClick'");
    target.base_approve_btn = Utils.castView(view, R.id.base_approve_btn, "field 'base_approve_btn'", Button.class);
    view7f0900e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // This row is bound only for its click; the target has no field for it. The stored view is the
    // only reference unbind can use to remove the listener.
    view = Utils.findRequiredView(source, R.id.llTimeSelect, "method 'onClick'");
    view7f0906be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMajorSelect, "method 'onClick'");
    view7f090642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llClassSelect, "method 'onClick'");
    view7f0905ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlTypeSelect, "method 'onClick'");
    view7f090956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SignMultiFillActivity target = this.target;
    // Guards against a double unbind, which would otherwise call setOnClickListener on views
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's fields stops the activity from holding views of a layout it no longer
    // uses.
    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.tvSubmitCount = null;
    target.tvTimeCount = null;
    target.tvTime = null;
    target.tvDateTimeRange = null;
    target.tvMajor = null;
    target.tvClass = null;
    target.tvLeaveType = null;
    target.rlNoData = null;
    target.loadView = null;
    target.llBottomAction = null;
    target.base_approve_btn = null;

    // The anonymous listeners capture target. Removing them breaks the link from each view back to
    // the activity before the stored views are cleared.
    view7f0903ab.setOnClickListener(null);
    view7f0903ab = null;
    view7f0903ad.setOnClickListener(null);
    view7f0903ad = null;
    view7f0900e8.setOnClickListener(null);
    view7f0900e8 = null;
    view7f0906be.setOnClickListener(null);
    view7f0906be = null;
    view7f090642.setOnClickListener(null);
    view7f090642 = null;
    view7f0905ce.setOnClickListener(null);
    view7f0905ce = null;
    view7f090956.setOnClickListener(null);
    view7f090956 = null;
  }
}
