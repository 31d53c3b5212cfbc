/*
 * Connects the statistics list activity to the views in its window. The single-argument
 * constructor uses the window's decor view as the lookup root, so it must run after
 * setContentView. The two header views are both stored on the activity and given debounced click
 * listeners that forward to the activity's onClick. The title, indicator and pager are only
 * stored. unbind clears those fields and detaches both listeners, and it can be called only once.
 */
package com.brivavia.wisdom.ui.activity.student.dormAlone;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.ScrollableViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DormAloneStatisticListActivity_ViewBinding implements Unbinder {
  private DormAloneStatisticListActivity target;

  /**
   * Kept so unbind can remove the click listeners even after the target's own fields are nulled.
   */
  private View headerBackView;

  private View headerRightView;

  public DormAloneStatisticListActivity_ViewBinding(DormAloneStatisticListActivity target) {
    // The decor view is the root of the whole window, so every id in the layout set by
    // setContentView can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  public DormAloneStatisticListActivity_ViewBinding(
      final DormAloneStatisticListActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. castView throws if the view is not a
    // TextView, naming the field in the message.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
    target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The activity's onClick switches on the view id, so both header views share this same
        // path.
        target.onClick(v);
      }
    });
    target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'header_right' and method 'onClick'");
    target.header_right = Utils.castView(view, R.id.header_right, "field 'header_right'", TextView.class);
    headerRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.base_mi, "field 'mMagicIndicator'", MagicIndicator.class);
    target.baseVg = Utils.findRequiredViewAsType(source, R.id.base_vg, "field 'baseVg'", ScrollableViewPager.class);
  }

  @Override
  public void unbind() {
    DormAloneStatisticListActivity target = this.target;
    // A second unbind throws rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_back = null;
    target.header_title = null;
    target.header_right = null;
    target.mMagicIndicator = null;
    target.baseVg = null;

    // Detaching the listener drops the view's reference to the anonymous listener, and with it the
    // listener's captured activity.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    headerRightView.setOnClickListener(null);
    headerRightView = null;
  }
}
