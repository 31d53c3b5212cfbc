/*
 * Binds BreakRuleNoticeListFragment to its layout. The constructor looks up five required views by
 * id and type, assigns them to the fragment's fields, and sends search-button clicks to the
 * fragment's onClick. The fragment keeps this object as its Unbinder and calls unbind from
 * onDestroyView, which clears those fields and the listener.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.teacher;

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

public class BreakRuleNoticeListFragment_ViewBinding implements Unbinder {
  private BreakRuleNoticeListFragment target;

  private View btnSearchView;

  @UiThread
  public BreakRuleNoticeListFragment_ViewBinding(final BreakRuleNoticeListFragment target,
      View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'lin'", LinearLayout.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    // The search button has no fragment field; its view is held only so unbind can detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BreakRuleNoticeListFragment target = this.target;
    // Because target is set to null just below, any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.lin = null;
    target.loadView = null;
    target.recyclerView = null;
    target.rlNoData = null;

    // Removing the listener drops the anonymous handler's reference to the fragment.
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
