/*
 * Connects CanteenActivityDetailActivity's annotated fields to the views in its layout and sends
 * clicks on the back icon and the second action button to the activity's onClick. The constructor
 * looks up each view by id in the source view, which by default is the window's decor view, and
 * assigns it to the matching field. unbind undoes this by clearing every field and both listeners.
 * A second unbind throws IllegalStateException, because target is cleared on the first.
 */
package com.brivavia.wisdom.ui.activity.canteen;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class CanteenActivityDetailActivity_ViewBinding implements Unbinder {
  private CanteenActivityDetailActivity target;

  /**
   * The view is kept so unbind can detach its listener after the target's fields are cleared.
   */
  private View ivBackView;

  private View btnAction2View;

  public CanteenActivityDetailActivity_ViewBinding(CanteenActivityDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CanteenActivityDetailActivity_ViewBinding(final CanteenActivityDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description naming the field and method if the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handlers are looked up and cast in one step.
    target.ivTopImage = Utils.findRequiredViewAsType(source, R.id.ivTopImage, "field 'ivTopImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tvRoomName, "field 'tvRoomName'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'tvPosition'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.llBottomAction = Utils.findRequiredViewAsType(source, R.id.llBottomAction, "field 'llBottomAction'", LinearLayout.class);
    target.btnAction1 = Utils.findRequiredViewAsType(source, R.id.btnAction1, "field 'btnAction1'", Button.class);
    view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClick'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
    btnAction2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CanteenActivityDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind is detected by the check above.
    this.target = null;

    target.ivBack = null;
    target.ivTopImage = null;
    target.tvTitle = null;
    target.tvStatus = null;
    target.tvRoomName = null;
    target.tvPosition = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvDetail = null;
    target.llBottomAction = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    // Listeners are detached so the views no longer call into the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnAction2View.setOnClickListener(null);
    btnAction2View = null;
  }
}
