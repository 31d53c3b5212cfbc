/*
 * Connects SelectMultiClassDialog's annotated fields to the views of its inflated layout and sends
 * clicks on both buttons to the dialog's single onClick method, which tells the buttons apart by
 * id. unbind reverses every step and may run only once.
 */
package com.brivavia.wisdom.ui.activity.student.mental;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class SelectMultiClassDialog_ViewBinding implements Unbinder {
  private SelectMultiClassDialog target;

  /**
   * Holds the btnAction1 view so that unbind can detach its click listener.
   */
  private View view7f090143;

  /**
   * Holds the btnAction2 view for the same reason.
   */
  private View view7f090144;

  public SelectMultiClassDialog_ViewBinding(final SelectMultiClassDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has the
    // wrong type; the quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClick'");
    target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
    view7f090143 = view;
    // A DebouncingOnClickListener drops a repeat click that arrives before the previous one has
    // finished being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClick'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
    view7f090144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Throws if called a second time. It nulls the dialog's view fields and removes both listeners,
   * so the buttons no longer reference the dialog.
   */
  @Override
  public void unbind() {
    SelectMultiClassDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    view7f090143.setOnClickListener(null);
    view7f090143 = null;
    view7f090144.setOnClickListener(null);
    view7f090144 = null;
  }
}
