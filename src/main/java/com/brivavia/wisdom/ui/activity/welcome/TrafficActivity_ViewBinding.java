/*
 * Looks up the views of a TrafficActivity inside a root view, stores ten of them in the activity's
 * fields and sends clicks from five of them to the activity's single onClick handler. The
 * constructor does all the binding at once and keeps the clickable views in private fields. unbind
 * then reverses it by nulling the activity's fields and detaching every listener. It works only
 * once per instance.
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

public class TrafficActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null marks the bindings
   * as cleared.
   */
  private TrafficActivity target;

  /**
   * Kept only so unbind can detach this view's click listener; each clickable view gets one such
   * field.
   */
  private View view2131297143;

  private View view2131296463;

  private View view2131298217;

  private View view2131298338;

  private View view2131298254;

  /**
   * Searches the window's decor view, so the activity's layout must already be set, or the
   * required lookups fail.
   */
  public TrafficActivity_ViewBinding(TrafficActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TrafficActivity_ViewBinding(final TrafficActivity target, View source) {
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
    target.tvTravelType = Utils.findRequiredViewAsType(source, R.id.tvTravelType, "field 'tvTravelType'", TextView.class);
    target.tvEndStation = Utils.findRequiredViewAsType(source, R.id.tvEndStation, "field 'tvEndStation'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.etCount = Utils.findRequiredViewAsType(source, R.id.etCount, "field 'etCount'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    // Only the click is wired here: the activity has no field for this row, so the reference lives
    // in this class alone.
    view = Utils.findRequiredView(source, R.id.rlTravelType, "method 'onClick'");
    view2131298217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlEndStation, "method 'onClick'");
    view2131298338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlEndTime, "method 'onClick'");
    view2131298254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TrafficActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.btnApprove = null;
    target.tvNotice = null;
    target.tvTravelType = null;
    target.tvEndStation = null;
    target.tvEndTime = null;
    target.etCount = null;
    target.etRemark = null;

    // Removing the listeners drops the anonymous listeners' reference to the activity.
    view2131297143.setOnClickListener(null);
    view2131297143 = null;
    view2131296463.setOnClickListener(null);
    view2131296463 = null;
    view2131298217.setOnClickListener(null);
    view2131298217 = null;
    view2131298338.setOnClickListener(null);
    view2131298338 = null;
    view2131298254.setOnClickListener(null);
    view2131298254 = null;
  }
}
