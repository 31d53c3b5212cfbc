/*
 * Connects VehicleMultiFragment to its inflated layout: the constructor finds each view by id,
 * stores it in the fragment's fields, and routes clicks on the four buttons to the fragment's
 * onClick. unbind reverses this by clearing the fields and listeners, and it may run only once.
 */
package com.brivavia.wisdom.ui.activity.visit.vehicle;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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

public class VehicleMultiFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the binding as cleared.
   */
  private VehicleMultiFragment target;

  /**
   * Button views kept only so unbind can remove their click listeners; btnRefuse and btnEnsure
   * have no fragment field.
   */
  private View btnFirstView;

  private View btnSecondView;

  private View btnRefuseView;

  private View btnEnsureView;

  @UiThread
  public VehicleMultiFragment_ViewBinding(final VehicleMultiFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view has another type; the quoted text
    // names the field in that error.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.tvSelectText = Utils.findRequiredViewAsType(source, R.id.tvSelectText, "field 'tvSelectText'", TextView.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'lin'", LinearLayout.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    View view = Utils.findRequiredView(source, R.id.btnFirst, "field 'btnFirst' and method 'onClick'");
    target.btnFirst = Utils.castView(view, R.id.btnFirst, "field 'btnFirst'", Button.class);
    btnFirstView = view;
    // DebouncingOnClickListener ignores a further click that arrives before the pending one has
    // been handled, then passes the view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSecond, "field 'btnSecond' and method 'onClick'");
    target.btnSecond = Utils.castView(view, R.id.btnSecond, "field 'btnSecond'", Button.class);
    btnSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llAction = Utils.findRequiredViewAsType(source, R.id.llAction, "field 'llAction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnRefuse, "method 'onClick'");
    btnRefuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEnsure, "method 'onClick'");
    btnEnsureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleMultiFragment target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvSelectText = null;
    target.lin = null;
    target.loadView = null;
    target.recyclerView = null;
    target.rlNoData = null;
    target.btnFirst = null;
    target.btnSecond = null;
    target.llAction = null;

    // Listeners are removed so the views stop calling into the fragment after unbinding.
    btnFirstView.setOnClickListener(null);
    btnFirstView = null;
    btnSecondView.setOnClickListener(null);
    btnSecondView = null;
    btnRefuseView.setOnClickListener(null);
    btnRefuseView = null;
    btnEnsureView.setOnClickListener(null);
    btnEnsureView = null;
  }
}
