/*
 * Connects QingJiaActivity's annotated view fields and its onViewClicked handler to the views of
 * its layout, and undoes that link in unbind. The constructor finds each view by resource id and
 * stores it in the activity field. For eight views it also installs a click listener that forwards
 * the clicked view to onViewClicked, so the activity tells them apart by id. Views that carry
 * listeners are kept in this object as well, so that unbind can detach them later; unbind may run
 * only once.
 */
package com.brivavia.wisdom.ui.activity.qingjia;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class QingJiaActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that is how a second unbind is detected.
   */
  private QingJiaActivity target;

  /**
   * Views holding click listeners, kept only so unbind can detach them.
   */
  private View etKssjView;
  private View etJssjView;
  private View etShrView;
  private View rg1View;
  private View rg2View;
  private View btQdView;
  private View headerRightView;
  private View headerBackView;

  public QingJiaActivity_ViewBinding(QingJiaActivity target) {
    // Searches from the window's decor view, so any view in the activity's whole window, header
    // included, can be found.
    this(target, target.getWindow().getDecorView());
  }

  public QingJiaActivity_ViewBinding(final QingJiaActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source lacks the id or the view is not the requested type;
    // the quoted text names the field in that error.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.etQjr = Utils.findRequiredViewAsType(source, R.id.et_qjr, "field 'etQjr'", EditText.class);
    target.etNr = Utils.findRequiredViewAsType(source, R.id.et_nr, "field 'etNr'", EditText.class);
    // Clickable views are fetched once as a plain View and then cast for the field, so the field
    // and the listener share the same instance.
    view = Utils.findRequiredView(source, R.id.et_kssj, "field 'etKssj' and method 'onViewClicked'");
    target.etKssj = Utils.castView(view, R.id.et_kssj, "field 'etKssj'", EditText.class);
    etKssjView = view;
    // DebouncingOnClickListener drops a further click that arrives before the current one is
    // handled, so a quick double tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_jssj, "field 'etJssj' and method 'onViewClicked'");
    target.etJssj = Utils.castView(view, R.id.et_jssj, "field 'etJssj'", EditText.class);
    etJssjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etDay = Utils.findRequiredViewAsType(source, R.id.et_day, "field 'etDay'", EditText.class);
    target.etHour = Utils.findRequiredViewAsType(source, R.id.et_hour, "field 'etHour'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_shr, "field 'etShr' and method 'onViewClicked'");
    target.etShr = Utils.castView(view, R.id.et_shr, "field 'etShr'", EditText.class);
    etShrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rg1, "field 'rg1' and method 'onViewClicked'");
    target.rg1 = Utils.castView(view, R.id.rg1, "field 'rg1'", RadioButton.class);
    rg1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rg2, "field 'rg2' and method 'onViewClicked'");
    target.rg2 = Utils.castView(view, R.id.rg2, "field 'rg2'", RadioButton.class);
    rg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_qd, "field 'btQd' and method 'onViewClicked'");
    target.btQd = Utils.castView(view, R.id.bt_qd, "field 'btQd'", Button.class);
    btQdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onViewClicked'");
    target.headerRight = Utils.castView(view, R.id.header_right, "field 'headerRight'", TextView.class);
    headerRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // header_back has no field on the activity, so only its listener is bound here and unbind
    // nulls no activity field for it.
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QingJiaActivity target = this.target;
    // A second call finds target already null and fails at once instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitle = null;
    target.etQjr = null;
    target.etNr = null;
    target.etKssj = null;
    target.etJssj = null;
    target.etDay = null;
    target.etHour = null;
    target.etShr = null;
    target.rg1 = null;
    target.rg2 = null;
    target.btQd = null;
    target.headerRight = null;

    // Each anonymous listener captures target, so removing it stops the view from still reaching
    // the activity after unbind.
    etKssjView.setOnClickListener(null);
    etKssjView = null;
    etJssjView.setOnClickListener(null);
    etJssjView = null;
    etShrView.setOnClickListener(null);
    etShrView = null;
    rg1View.setOnClickListener(null);
    rg1View = null;
    rg2View.setOnClickListener(null);
    rg2View = null;
    btQdView.setOnClickListener(null);
    btQdView = null;
    headerRightView.setOnClickListener(null);
    headerRightView = null;
    headerBackView.setOnClickListener(null);
    headerBackView = null;
  }
}
