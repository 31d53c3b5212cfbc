/*
 * Binds the views of ShowStudentListActivity and wires its clicks. The constructor looks up each
 * required view by id in the source view and assigns it to the activity's fields. header_back and
 * bt_search send clicks through debouncing listeners to target.onClick. unbind clears the fields
 * and listeners and throws if it is called a second time. The ids here must match the activity's
 * @BindView and @OnClick annotations.
 */
package com.brivavia.wisdom.ui.activity.welcome;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class ShowStudentListActivity_ViewBinding implements Unbinder {
  private ShowStudentListActivity target;

  /**
   * Kept so unbind can detach the header_back click listener.
   */
  private View view7f090377;

  /**
   * Kept so unbind can detach the bt_search click listener.
   */
  private View view7f090138;

  public ShowStudentListActivity_ViewBinding(ShowStudentListActivity target) {
    // Uses the window's decor view as the root, so every bound id must exist somewhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public ShowStudentListActivity_ViewBinding(final ShowStudentListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is missing, so a layout without
    // header_back fails at bind time instead of failing later.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    view7f090377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    target.edit_text = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'edit_text'", EditText.class);
    // bt_search is only looked up for its click handler and is not stored in any field of the
    // activity.
    view = Utils.findRequiredView(source, R.id.bt_search, "method 'onClick'");
    view7f090138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShowStudentListActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of dereferencing
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.recyclerView = null;
    target.loadView = null;
    target.rlNoData = null;
    target.edit_text = null;

    // Listeners are removed so the views no longer hold a reference to the activity after
    // unbinding.
    view7f090377.setOnClickListener(null);
    view7f090377 = null;
    view7f090138.setOnClickListener(null);
    view7f090138 = null;
  }
}
