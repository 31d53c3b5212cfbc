/*
 * Fills SignMemberListActivity's view fields from its layout and sends clicks on seven views to
 * the activity's single onClick method, then undoes both in unbind. The constructor finds each
 * view by id under the source view and casts it to the field's type. A clickable view is also kept
 * in a ...ClickView field so that unbind can detach its listener later. Every id must exist in the
 * layout or the lookup throws, and unbind may run only once, since it leaves target null.
 */
package com.brivavia.wisdom.ui.activity.student.sign;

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

public class SignMemberListActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, and that is how a second unbind
   * call is detected.
   */
  private SignMemberListActivity target;

  /**
   * Kept only so unbind can remove the click listener. The other ...ClickView fields below serve
   * the same purpose.
   */
  private View headerBackClickView;

  private View headerRightClickView;

  private View rlAcademicSelectClickView;

  private View btnSearchClickView;

  private View llClassSelectClickView;

  private View rlTimeSelectClickView;

  private View fabSwitchScreenClickView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs, or the required views are not found and the lookup throws.
   */
  public SignMemberListActivity_ViewBinding(SignMemberListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners below can call back into it, and source is the root
   * searched for every id.
   */
  public SignMemberListActivity_ViewBinding(final SignMemberListActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is missing. This
    // view is both a field and a click source, so it is found once and then cast instead of being
    // looked up twice.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    headerBackClickView = view;
    // DebouncingOnClickListener ignores a click that follows too closely on a previous one. Every
    // listener here passes the clicked view on, so the activity's onClick tells the views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onClick'");
    target.headerRight = Utils.castView(view, R.id.header_right, "field 'headerRight'", TextView.class);
    headerRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", TextView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rlAcademicSelect, "field 'rlAcademicSelect' and method 'onClick'");
    target.rlAcademicSelect = Utils.castView(view, R.id.rlAcademicSelect, "field 'rlAcademicSelect'", RelativeLayout.class);
    rlAcademicSelectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvAcademic = Utils.findRequiredViewAsType(source, R.id.tvAcademic, "field 'tvAcademic'", TextView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tvClass, "field 'tvClass'", TextView.class);
    target.tvDateTimeRange = Utils.findRequiredViewAsType(source, R.id.tvDateTimeRange, "field 'tvDateTimeRange'", TextView.class);
    target.llTopAction = Utils.findRequiredViewAsType(source, R.id.llTopAction, "field 'llTopAction'", LinearLayout.class);
    // btnSearch, llClassSelect, rlTimeSelect and fabSwitchScreen have no field on the activity.
    // They are bound only for their clicks.
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
    btnSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llClassSelect, "method 'onClick'");
    llClassSelectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlTimeSelect, "method 'onClick'");
    rlTimeSelectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabSwitchScreen, "method 'onClick'");
    fabSwitchScreenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local first so the activity's fields can still be cleared after
    // this.target is nulled.
    SignMemberListActivity target = this.target;
    // A second unbind call stops here instead of failing on the already-nulled click views further
    // down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the activity release the view tree. Any use of these fields
    // after unbind sees null.
    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.rlNoData = null;
    target.recyclerView = null;
    target.loadView = null;
    target.etSearch = null;
    target.llSearch = null;
    target.rlAcademicSelect = null;
    target.tvAcademic = null;
    target.tvClass = null;
    target.tvDateTimeRange = null;
    target.llTopAction = null;

    // Removing each listener also drops the anonymous class's reference to the activity, so the
    // views no longer keep it reachable.
    headerBackClickView.setOnClickListener(null);
    headerBackClickView = null;
    headerRightClickView.setOnClickListener(null);
    headerRightClickView = null;
    rlAcademicSelectClickView.setOnClickListener(null);
    rlAcademicSelectClickView = null;
    btnSearchClickView.setOnClickListener(null);
    btnSearchClickView = null;
    llClassSelectClickView.setOnClickListener(null);
    llClassSelectClickView = null;
    rlTimeSelectClickView.setOnClickListener(null);
    rlTimeSelectClickView = null;
    fabSwitchScreenClickView.setOnClickListener(null);
    fabSwitchScreenClickView = null;
  }
}
