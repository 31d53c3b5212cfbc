/*
 * Connects GraduateTodoListFragment to its inflated layout. The constructor looks up each required
 * view by id, stores it in the fragment's fields and routes btnSearch clicks to the fragment's
 * onClick through a debouncing listener. unbind reverses this by clearing the fields and the click
 * listener, so the fragment keeps no views afterwards.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.admin;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class GraduateTodoListFragment_ViewBinding implements Unbinder {
  private GraduateTodoListFragment target;

  private View view7f090161;

  @UiThread
  public GraduateTodoListFragment_ViewBinding(final GraduateTodoListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when an id is absent from the layout or has the wrong class,
    // so a layout that drops one of these ids fails at bind time.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'lin'", LinearLayout.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
    // Kept so that unbind can remove the click listener from the same view.
    view7f090161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GraduateTodoListFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.lin = null;
    target.loadView = null;
    target.recyclerView = null;
    target.rlNoData = null;

    view7f090161.setOnClickListener(null);
    view7f090161 = null;
  }
}
