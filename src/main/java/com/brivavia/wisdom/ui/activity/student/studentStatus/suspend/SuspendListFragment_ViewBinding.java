/*
 * Binds the list fragment's four views after the base binding has bound its own, and releases them
 * in reverse order on unbind.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.suspend;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseAdjustFragment_ViewBinding;
import com.brivavia.wisdom.view.load.LoadingView;

public class SuspendListFragment_ViewBinding extends BaseAdjustFragment_ViewBinding {
  private SuspendListFragment target;

  public SuspendListFragment_ViewBinding(SuspendListFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws when the id is absent from the layout or the view has a different type,
    // and the exception names the field.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
  }

  @Override
  public void unbind() {
    SuspendListFragment target = this.target;
    // The first unbind nulls target, so any later call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.rlNoData = null;
    target.recyclerView = null;
    target.loadView = null;

    // Base fields are released last, mirroring the constructor, which binds them first.
    super.unbind();
  }
}
