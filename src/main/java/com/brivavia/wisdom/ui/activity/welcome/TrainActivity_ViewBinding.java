/*
 * Looks up the TrainActivity views inside a root view, stores nine of them in the activity's
 * fields and sends clicks from six of them, including the search buttons and station rows, to the
 * activity's onClick. The constructor binds everything at once and keeps the six clickable views,
 * so that unbind can later null the activity's fields and detach their listeners. unbind may be
 * called only once per instance.
 */
package com.brivavia.wisdom.ui.activity.welcome;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class TrainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this.
   */
  private TrainActivity target;

  /**
   * Kept so unbind can remove the back button's listener; the five fields below play the same role
   * for the other clickable views.
   */
  private View view2131297143;

  private View view2131296463;

  private View view2131298234;

  private View view2131296345;

  private View view2131296568;

  private View view2131298338;

  public TrainActivity_ViewBinding(TrainActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public TrainActivity_ViewBinding(final TrainActivity target, View source) {
    this.target = target;

    View view;
    // This view is both stored in a field and given a click listener, so it is looked up untyped
    // first and then cast.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    view2131297143 = view;
    // The debouncing listener drops rapid repeat taps before they reach onClick, which tells the
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'btnApprove' and method 'onClick'");
    target.btnApprove = Utils.castView(view, R.id.base_approve_btn, "field 'btnApprove'", Button.class);
    view2131296463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
    // Station labels that the picker dialog and the saved record write into.
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tvEnd, "field 'tvEnd'", TextView.class);
    // Keyword sources for the departure and arrival station searches.
    target.edit_text = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'edit_text'", EditText.class);
    target.etEnd = Utils.findRequiredViewAsType(source, R.id.etEnd, "field 'etEnd'", EditText.class);
    // Click-only views: the activity has no field for them, so these references exist here alone.
    view = Utils.findRequiredView(source, R.id.rlStart, "method 'onClick'");
    view2131298234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlEnd, "method 'onClick'");
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEnd, "method 'onClick'");
    view2131296568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The departure search button pairs with edit_text in onClick, which matches it by id, not by
    // binding order.
    view = Utils.findRequiredView(source, R.id.bt_search, "method 'onClick'");
    view2131298338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TrainActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.btnApprove = null;
    target.tvNotice = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.edit_text = null;
    target.etEnd = null;

    // Removing the listeners drops the anonymous listeners' reference to the activity.
    view2131297143.setOnClickListener(null);
    view2131297143 = null;
    view2131296463.setOnClickListener(null);
    view2131296463 = null;
    view2131298234.setOnClickListener(null);
    view2131298234 = null;
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131296568.setOnClickListener(null);
    view2131296568 = null;
    view2131298338.setOnClickListener(null);
    view2131298338 = null;
  }
}
