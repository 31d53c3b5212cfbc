/*
 * Binds the views of a ConferenceTimeSelectDialog to its fields and sends clicks on btnAction1,
 * btnAction2 and tvExchange to the dialog's single onClick(View) handler. The constructor looks up
 * each view by id in the source view, and the lookup throws if a required view is missing or has
 * the wrong type. It keeps the three clicked views so that unbind can detach their listeners.
 * unbind may run only once: it nulls the dialog's fields, and a second call throws
 * IllegalStateException.
 */
package com.brivavia.wisdom.ui.activity.count.conference;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.brivavia.wisdom.R;
import com.xuexiang.xui.widget.tabbar.TabControlView;

public class ConferenceTimeSelectDialog_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings have already been cleared.
   */
  private ConferenceTimeSelectDialog target;

  /**
   * tvExchange has no field in the dialog, so this reference is the only one unbind can use to
   * remove its listener.
   */
  private View tvExchangeView;

  private View btnAction1View;

  private View btnAction2View;

  @UiThread
  public ConferenceTimeSelectDialog_ViewBinding(final ConferenceTimeSelectDialog target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tvContent2, "field 'tvContent2'", TextView.class);
    target.datePicker = Utils.findRequiredViewAsType(source, R.id.datePicker, "field 'datePicker'", DateWheelLayout.class);
    target.weekOption = Utils.findRequiredViewAsType(source, R.id.weekOption, "field 'weekOption'", WheelView.class);
    target.tcvSelect = Utils.findRequiredViewAsType(source, R.id.tcvSelect, "field 'tcvSelect'", TabControlView.class);
    // A single lookup serves both the field and the listener. castView checks that the view is a
    // Button. The debouncing listener drops a click that arrives while an earlier debounced click
    // is still pending.
    view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClick'");
    target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
    btnAction1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClick'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
    btnAction2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound for the click only, so the dialog gets no field for this view.
    view = Utils.findRequiredView(source, R.id.tvExchange, "method 'onClick'");
    tvExchangeView = view;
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
    ConferenceTimeSelectDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent2 = null;
    target.datePicker = null;
    target.weekOption = null;
    target.tcvSelect = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    // The anonymous listeners capture the dialog, so they are detached here to release it along
    // with the views.
    btnAction1View.setOnClickListener(null);
    btnAction1View = null;
    btnAction2View.setOnClickListener(null);
    btnAction2View = null;
    tvExchangeView.setOnClickListener(null);
    tvExchangeView = null;
  }
}
