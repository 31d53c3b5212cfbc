/*
 * Links ConferenceSubjectTimeSelectDialog to the view tree passed in as source. It fills the
 * dialog's title and content text fields, both date pickers and both buttons, and sends each
 * button's clicks to the dialog's onClick. It has only the two-argument constructor, so the caller
 * supplies the root view, as onCreateView does with ButterKnife.bind(this, rootView). unbind can
 * run once, clearing every field and detaching both listeners.
 */
package com.brivavia.wisdom.ui.activity.count.conference;

import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class ConferenceSubjectTimeSelectDialog_ViewBinding implements Unbinder {
  private ConferenceSubjectTimeSelectDialog target;

  private View action1View;

  private View action2View;

  @UiThread
  public ConferenceSubjectTimeSelectDialog_ViewBinding(ConferenceSubjectTimeSelectDialog target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws, with the quoted field name in the message, if the id is missing from the
    // layout or the view has a different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tvContent2, "field 'tvContent2'", TextView.class);
    target.startDatePicker = Utils.findRequiredViewAsType(source, R.id.startDatePicker, "field 'startDatePicker'", DatePicker.class);
    target.endDatePicker = Utils.findRequiredViewAsType(source, R.id.endDatePicker, "field 'endDatePicker'", DatePicker.class);
    // The button view is kept in action1View so that unbind can later detach its listener.
    view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClick'");
    target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
    action1View = view;
    // Debounced so that rapid repeat taps are filtered before reaching the dialog's onClick, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClick'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
    action2View = view;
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
    ConferenceSubjectTimeSelectDialog target = this.target;
    // A second call to unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent2 = null;
    target.startDatePicker = null;
    target.endDatePicker = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    // Detaching the listeners stops the buttons from holding a reference to the dialog after
    // unbinding.
    action1View.setOnClickListener(null);
    action1View = null;
    action2View.setOnClickListener(null);
    action2View = null;
  }
}
