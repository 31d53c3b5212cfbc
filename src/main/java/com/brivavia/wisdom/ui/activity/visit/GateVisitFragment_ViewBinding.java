/*
 * Connects GateVisitFragment's view fields and click handlers to an inflated layout, and later
 * disconnects them. The constructor looks up four required views by id, casting each one, and
 * stores them on the fragment. It then points the llTimeSelect and rlStudentName views at the
 * fragment's onClick through debouncing listeners. unbind nulls the fields, removes both listeners
 * and can run once only.
 */
package com.brivavia.wisdom.ui.activity.visit;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class GateVisitFragment_ViewBinding implements Unbinder {
  private GateVisitFragment target;

  /**
   * Both clickable views are kept so unbind can remove their listeners.
   */
  private View llTimeSelectView;

  private View rlStudentNameView;

  @UiThread
  public GateVisitFragment_ViewBinding(final GateVisitFragment target, View source) {
    this.target = target;

    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.llTimeSelect, "method 'onClick'");
    llTimeSelectView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one before
    // forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlStudentName, "method 'onClick'");
    rlStudentNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GateVisitFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadView = null;
    target.recyclerView = null;
    target.rlNoData = null;
    target.tvTime = null;

    llTimeSelectView.setOnClickListener(null);
    llTimeSelectView = null;
    rlStudentNameView.setOnClickListener(null);
    rlStudentNameView = null;
  }
}
