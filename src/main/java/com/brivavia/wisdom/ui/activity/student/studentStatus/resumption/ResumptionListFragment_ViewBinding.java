/*
 * ButterKnife binding for ResumptionListFragment. It lets the base binding bind its views first,
 * then finds and casts this fragment's four views. unbind nulls them before it clears the base
 * bindings.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.resumption;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseAdjustFragment_ViewBinding;
import com.brivavia.wisdom.view.load.LoadingView;

public class ResumptionListFragment_ViewBinding extends BaseAdjustFragment_ViewBinding {
  private ResumptionListFragment target;

  @UiThread
  public ResumptionListFragment_ViewBinding(ResumptionListFragment target, View source) {
    super(target, source);

    this.target = target;

    // Fails with a message naming the field if the layout lacks the id or the view has a different
    // type.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
  }

  @Override
  public void unbind() {
    ResumptionListFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.rlNoData = null;
    target.recyclerView = null;
    target.loadView = null;

    // The base class unbinds only after this class's own fields are nulled.
    super.unbind();
  }
}
