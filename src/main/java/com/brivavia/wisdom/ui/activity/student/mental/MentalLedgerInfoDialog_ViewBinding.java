/*
 * Connects MentalLedgerInfoDialog to its inflated layout, filling its title, five content texts
 * and two buttons, and routing clicks on the phone text tvContent5 and on both buttons to the
 * dialog's onClick. The clickable views are also held here, so unbind, which may run only once,
 * can detach their listeners after clearing the dialog's fields.
 */
package com.brivavia.wisdom.ui.activity.student.mental;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class MentalLedgerInfoDialog_ViewBinding implements Unbinder {
  private MentalLedgerInfoDialog target;

  /**
   * Held apart from the dialog's fields, so the listeners can still be removed after those fields
   * are nulled.
   */
  private View tvContent5View;

  private View btnAction1View;

  private View btnAction2View;

  /**
   * All eight lookups throw with the quoted field name if an id is missing or the view has another
   * type, so the layout must define every one.
   */
  public MentalLedgerInfoDialog_ViewBinding(final MentalLedgerInfoDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tvContent1, "field 'tvContent1'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tvContent2, "field 'tvContent2'", TextView.class);
    target.tvContent3 = Utils.findRequiredViewAsType(source, R.id.tvContent3, "field 'tvContent3'", TextView.class);
    target.tvContent4 = Utils.findRequiredViewAsType(source, R.id.tvContent4, "field 'tvContent4'", TextView.class);
    // tvContent5 is both a field and a click target, which lets the dialog dial the phone number
    // it shows.
    view = Utils.findRequiredView(source, R.id.tvContent5, "field 'tvContent5' and method 'onClick'");
    target.tvContent5 = Utils.castView(view, R.id.tvContent5, "field 'tvContent5'", TextView.class);
    tvContent5View = view;
    // Clicks pass through DebouncingOnClickListener, which drops rapid repeats, before reaching
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClick'");
    target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
    btnAction1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClick'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
    btnAction2View = view;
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
    MentalLedgerInfoDialog target = this.target;
    // A second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent1 = null;
    target.tvContent2 = null;
    target.tvContent3 = null;
    target.tvContent4 = null;
    target.tvContent5 = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    // Detaching the listeners stops these views from calling into the dialog after unbinding.
    tvContent5View.setOnClickListener(null);
    tvContent5View = null;
    btnAction1View.setOnClickListener(null);
    btnAction1View = null;
    btnAction2View.setOnClickListener(null);
    btnAction2View = null;
  }
}
