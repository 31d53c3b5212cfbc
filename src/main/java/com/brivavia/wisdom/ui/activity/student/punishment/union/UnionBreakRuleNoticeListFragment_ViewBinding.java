/*
 * Connects the notice-list fragment's annotated fields to views in its inflated layout, and sends
 * search-button clicks to the fragment's onClick. The constructor looks up each view by id and
 * keeps the search button's view so unbind can detach its listener. unbind clears the fragment's
 * fields and this binding's target, so a second call throws.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.union;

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

public class UnionBreakRuleNoticeListFragment_ViewBinding implements Unbinder {
  private UnionBreakRuleNoticeListFragment target;

  private View btnSearchView;

  @UiThread
  public UnionBreakRuleNoticeListFragment_ViewBinding(
      final UnionBreakRuleNoticeListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time when the id is missing from the layout or the view
    // has a different type.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'lin'", LinearLayout.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
    btnSearchView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before onClick starts a reload.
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
    UnionBreakRuleNoticeListFragment target = this.target;
    // target is nulled just below, so a second unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.lin = null;
    target.loadView = null;
    target.recyclerView = null;
    target.rlNoData = null;

    // Removing the listener means the button no longer refers to this binding or the fragment.
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
