/*
 * Generated ButterKnife binding that looks up the four views of DropOutListFragment by ID after
 * the superclass binding runs, then clears them on unbind before handing off to the superclass.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.drop;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseAdjustFragment_ViewBinding;
import com.brivavia.wisdom.view.load.LoadingView;

public class DropOutListFragment_ViewBinding extends BaseAdjustFragment_ViewBinding {
  private DropOutListFragment target;

  public DropOutListFragment_ViewBinding(DropOutListFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if an ID is absent from the layout or its view is not the
    // stated type, so these IDs must exist in the inflated layout.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
  }

  @Override
  public void unbind() {
    DropOutListFragment target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.rlNoData = null;
    target.recyclerView = null;
    target.loadView = null;

    super.unbind();
  }
}
