/*
 * Binds the views of ClubRegisterListActivity by id and routes clicks on the back and apply header
 * views to its onClick. The two clickable views are kept in fields so that unbind can detach their
 * listeners after it clears every bound field. Calling unbind a second time throws.
 */
package com.brivavia.wisdom.ui.activity.sthd.clubRegister;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class ClubRegisterListActivity_ViewBinding implements Unbinder {
  private ClubRegisterListActivity target;

  /**
   * Holds the header_back view so that unbind can remove its click listener.
   */
  private View view7f090377;

  /**
   * Holds the header_right view, kept for the same reason as header_back.
   */
  private View view7f090379;

  public ClubRegisterListActivity_ViewBinding(ClubRegisterListActivity target) {
    // Binding from the activity alone searches its window's decor view, so setContentView must
    // already have run, as it does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public ClubRegisterListActivity_ViewBinding(final ClubRegisterListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the view is then cast to the field's type and
    // given a debouncing listener that forwards the click to onClick.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    view7f090377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    // Same pattern for the apply button: the field, the stored view and a listener that forwards
    // to the same onClick, which tells the two apart by id.
    view = Utils.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onClick'");
    target.headerRight = Utils.castView(view, R.id.header_right, "field 'headerRight'", TextView.class);
    view7f090379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", TextView.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ClubRegisterListActivity target = this.target;
    // A second unbind fails fast instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.rlNoData = null;
    target.recyclerView = null;
    target.loadView = null;
    target.editText = null;
    target.lin = null;

    // Detaching the listeners stops the views from reaching the activity through the forwarding
    // callbacks once the bindings are cleared.
    view7f090377.setOnClickListener(null);
    view7f090377 = null;
    view7f090379.setOnClickListener(null);
    view7f090379 = null;
  }
}
