/*
 * Binds the views in WorkBenchExtActivity's layout to its fields and sends clicks on four of them
 * (the back and right header items and the search and cancel buttons) to the activity's onClick.
 * The constructor finds each view by id under the source view, casts it to the field's type and
 * stores it on the target. It also keeps the four clickable views in this object. unbind may run
 * only once: it nulls every bound field on the activity, removes the four click listeners and
 * drops the target, and a second call throws.
 */
package com.brivavia.wisdom.ui.activity.work;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.MaxRecyclerView;

public class WorkBenchExtActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private WorkBenchExtActivity target;

  /**
   * The clickable views are also kept here, apart from the activity's fields, so unbind can still
   * reach them after it has nulled those fields.
   */
  private View headerBackView;

  private View headerRightView;

  private View btSearchView;

  private View btCancelView;

  /**
   * Searches from the window's decor view, so every id below must exist somewhere in the
   * activity's whole window, not only in one sub-layout.
   */
  public WorkBenchExtActivity_ViewBinding(WorkBenchExtActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WorkBenchExtActivity_ViewBinding(final WorkBenchExtActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source, and the quoted text
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    // castView throws if the view found is not a TextView, and the message names the field.
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    headerBackView = view;
    // The debouncing listener ignores clicks that arrive before the previous click's posted
    // re-enable has run on the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that need a field but no listener are found and cast in one step.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onClick'");
    target.headerRight = Utils.castView(view, R.id.header_right, "field 'headerRight'", TextView.class);
    headerRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.workbenchKingRv = Utils.findRequiredViewAsType(source, R.id.workbench_king_rv, "field 'workbenchKingRv'", MaxRecyclerView.class);
    target.workbenchAppsMrv = Utils.findRequiredViewAsType(source, R.id.workbench_apps_mrv, "field 'workbenchAppsMrv'", MaxRecyclerView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_search, "field 'btSearch' and method 'onClick'");
    target.btSearch = Utils.castView(view, R.id.bt_search, "field 'btSearch'", Button.class);
    btSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'btCancel' and method 'onClick'");
    target.btCancel = Utils.castView(view, R.id.bt_cancel, "field 'btCancel'", Button.class);
    btCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.llNoFavoriteService = Utils.findRequiredViewAsType(source, R.id.llNoFavoriteService, "field 'llNoFavoriteService'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WorkBenchExtActivity target = this.target;
    // A second unbind fails at once instead of working on an activity that is no longer tracked.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.workbenchKingRv = null;
    target.workbenchAppsMrv = null;
    target.editText = null;
    target.btSearch = null;
    target.btCancel = null;
    target.lin = null;
    target.llNoFavoriteService = null;

    // Removing the listeners stops these views from holding anonymous listeners that refer to the
    // activity through the captured target.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    headerRightView.setOnClickListener(null);
    headerRightView = null;
    btSearchView.setOnClickListener(null);
    btSearchView = null;
    btCancelView.setOnClickListener(null);
    btCancelView = null;
  }
}
