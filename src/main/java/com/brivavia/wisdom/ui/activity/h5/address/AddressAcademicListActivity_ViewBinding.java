/*
 * Connects AddressAcademicListActivity's annotated fields to views in its layout and sends clicks
 * on the back and right header buttons to the activity's onClick through
 * DebouncingOnClickListener. The one-argument constructor searches the window's decor view. unbind
 * clears every field and listener and may be called only once.
 */
package com.brivavia.wisdom.ui.activity.h5.address;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class AddressAcademicListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call to unbind is detected.
   */
  private AddressAcademicListActivity target;

  /**
   * Kept so that unbind can still remove the click listener after the activity's field has been
   * cleared.
   */
  private View headerBackView;

  private View headerRightView;

  public AddressAcademicListActivity_ViewBinding(AddressAcademicListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressAcademicListActivity_ViewBinding(final AddressAcademicListActivity target,
                                                 View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is not in the layout, so a layout
    // without the back button fails when the binding is made.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    headerBackView = view;
    // ButterKnife's debouncing listener filters repeated taps before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onClick'");
    target.headerRight = Utils.castView(view, R.id.header_right, "field 'headerRight'", TextView.class);
    headerRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerViewDepartment = Utils.findRequiredViewAsType(source, R.id.recyclerViewDepartment, "field 'recyclerViewDepartment'", RecyclerView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
  }

  @Override
  public void unbind() {
    AddressAcademicListActivity target = this.target;
    // A second call throws IllegalStateException, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.recyclerViewDepartment = null;
    target.rlNoData = null;
    target.loadView = null;

    headerBackView.setOnClickListener(null);
    headerBackView = null;
    headerRightView.setOnClickListener(null);
    headerRightView = null;
  }
}
