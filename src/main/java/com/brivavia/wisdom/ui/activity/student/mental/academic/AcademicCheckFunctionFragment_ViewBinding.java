/*
 * Connects an AcademicCheckFunctionFragment to its list, four card layouts and four label text
 * views. Clicks on the cards go to the fragment's onClick through debouncing listeners. The card
 * views are kept here so unbind can clear the fragment's fields and remove those listeners. unbind
 * may be called once per instance.
 */
package com.brivavia.wisdom.ui.activity.student.mental.academic;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class AcademicCheckFunctionFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; a later unbind call detects this and throws.
   */
  private AcademicCheckFunctionFragment target;

  /**
   * The four card views are held here only so unbind can detach their listeners.
   */
  private View llCardAction1View;

  private View llCardAction2View;

  private View llCardAction3View;

  private View llCardAction4View;

  /**
   * Any id missing from the layout, or a widget of the wrong class, makes the lookup throw
   * IllegalStateException naming the field. The layout must contain all nine ids.
   */
  @UiThread
  public AcademicCheckFunctionFragment_ViewBinding(final AcademicCheckFunctionFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.llCardAction1, "field 'llCardAction1' and method 'onClick'");
    target.llCardAction1 = Utils.castView(view, R.id.llCardAction1, "field 'llCardAction1'", LinearLayout.class);
    llCardAction1View = view;
    // The listener captures the final target and calls its onClick with the clicked card. onClick
    // tells the cards apart by id. The debouncing base class drops a repeat click that arrives
    // before its reset runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAction1 = Utils.findRequiredViewAsType(source, R.id.tvAction1, "field 'tvAction1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llCardAction2, "field 'llCardAction2' and method 'onClick'");
    target.llCardAction2 = Utils.castView(view, R.id.llCardAction2, "field 'llCardAction2'", LinearLayout.class);
    llCardAction2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAction2 = Utils.findRequiredViewAsType(source, R.id.tvAction2, "field 'tvAction2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llCardAction3, "field 'llCardAction3' and method 'onClick'");
    target.llCardAction3 = Utils.castView(view, R.id.llCardAction3, "field 'llCardAction3'", LinearLayout.class);
    llCardAction3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAction3 = Utils.findRequiredViewAsType(source, R.id.tvAction3, "field 'tvAction3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llCardAction4, "field 'llCardAction4' and method 'onClick'");
    target.llCardAction4 = Utils.castView(view, R.id.llCardAction4, "field 'llCardAction4'", LinearLayout.class);
    llCardAction4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAction4 = Utils.findRequiredViewAsType(source, R.id.tvAction4, "field 'tvAction4'", TextView.class);
  }

  /**
   * Clears the fragment's nine view fields and the four card listeners. Fragment code that reads
   * the fields afterwards sees null.
   */
  @Override
  @CallSuper
  public void unbind() {
    AcademicCheckFunctionFragment target = this.target;
    // Rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the instance counts as unbound even if a later step throws.
    this.target = null;

    target.recyclerView = null;
    target.llCardAction1 = null;
    target.tvAction1 = null;
    target.llCardAction2 = null;
    target.tvAction2 = null;
    target.llCardAction3 = null;
    target.tvAction3 = null;
    target.llCardAction4 = null;
    target.tvAction4 = null;

    // Each listener holds the captured fragment reference, so removing it breaks the link from the
    // view back to the fragment.
    llCardAction1View.setOnClickListener(null);
    llCardAction1View = null;
    llCardAction2View.setOnClickListener(null);
    llCardAction2View = null;
    llCardAction3View.setOnClickListener(null);
    llCardAction3View = null;
    llCardAction4View.setOnClickListener(null);
    llCardAction4View = null;
  }
}
