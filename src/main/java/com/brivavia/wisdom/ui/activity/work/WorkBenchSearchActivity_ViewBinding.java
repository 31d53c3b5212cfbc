/*
 * Fills WorkBenchSearchActivity's eight view fields from its layout by id and checks each view's
 * type, then nulls them all again in unbind. No listeners are registered here; the activity sets
 * its own after binding. unbind may run only once, because it clears the target reference before
 * nulling the fields, so a second call throws.
 */
package com.brivavia.wisdom.ui.activity.work;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.MaxRecyclerView;

public class WorkBenchSearchActivity_ViewBinding implements Unbinder {
  private WorkBenchSearchActivity target;

  /**
   * Searches the whole window from its decor view, so each id may appear anywhere in the
   * activity's window.
   */
  public WorkBenchSearchActivity_ViewBinding(WorkBenchSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WorkBenchSearchActivity_ViewBinding(WorkBenchSearchActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is the wrong type, and the error names
    // the field.
    target.headerBack = Utils.findRequiredViewAsType(source, R.id.header_back, "field 'headerBack'", TextView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.workbenchAppsMrv = Utils.findRequiredViewAsType(source, R.id.workbench_apps_mrv, "field 'workbenchAppsMrv'", MaxRecyclerView.class);
    target.baseSrl = Utils.findRequiredViewAsType(source, R.id.base_srl, "field 'baseSrl'", SwipeRefreshLayout.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.btSearch = Utils.findRequiredViewAsType(source, R.id.bt_search, "field 'btSearch'", Button.class);
    target.btCancel = Utils.findRequiredViewAsType(source, R.id.bt_cancel, "field 'btCancel'", Button.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WorkBenchSearchActivity target = this.target;
    // A repeated unbind is rejected here because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.workbenchAppsMrv = null;
    target.baseSrl = null;
    target.editText = null;
    target.btSearch = null;
    target.btCancel = null;
    target.lin = null;
  }
}
