/*
 * Connects OnlineApplyListFragment's view fields to the views under a root view, and sends clicks
 * on ivInnerFilter, btnAction1, btnAction2 and btnSearch to target.onClick through debounced
 * listeners. The constructor does every lookup and sets every listener. It keeps each clicked view
 * in one of the four View fields so that unbind can detach its listener. unbind then nulls the
 * fragment's fields and the stored views, and it may run only once per binding.
 */
package com.brivavia.wisdom.ui.activity.h5;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class OnlineApplyListFragment_ViewBinding implements Unbinder {
  private OnlineApplyListFragment target;

  private View view7f090161;

  private View view7f090144;

  private View view7f090143;

  private View view7f0904e3;

  /**
   * source must already contain every id looked up here. Each findRequiredView call throws
   * IllegalStateException when the id is missing, with the quoted description naming the field or
   * method. The typed variants also throw when the view is not of the requested class.
   */
  public OnlineApplyListFragment_ViewBinding(final OnlineApplyListFragment target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    // The field lin is filled from the llSearch id, so the field name and the layout id differ
    // here.
    target.lin = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'lin'", LinearLayout.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    target.rlSearchCard = Utils.findRequiredViewAsType(source, R.id.rlSearchCard, "field 'rlSearchCard'", RelativeLayout.class);
    target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
    // ivInnerFilter is both a field and a click target, so it is found once as a plain View and
    // then cast. The same View is kept for unbind.
    view = Utils.findRequiredView(source, R.id.ivInnerFilter, "field 'ivInnerFilter' and method 'onClick'");
    target.ivInnerFilter = Utils.castView(view, R.id.ivInnerFilter, "field 'ivInnerFilter'", ImageView.class);
    view7f0904e3 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. The fragment's
    // single onClick must tell the four sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBottomAction = Utils.findRequiredViewAsType(source, R.id.llBottomAction, "field 'llBottomAction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClick'");
    target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
    view7f090143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClick'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
    view7f090144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btnSearch only has a click handler and no field in the fragment, so the view is kept solely
    // in view7f090161 for unbind.
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
    view7f090161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OnlineApplyListFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call fails at the check above.
    this.target = null;

    target.etSearch = null;
    target.lin = null;
    target.loadView = null;
    target.recyclerView = null;
    target.rlNoData = null;
    target.rlSearchCard = null;
    target.filterRecyclerView = null;
    target.ivInnerFilter = null;
    target.llBottomAction = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    // Removing each listener drops the anonymous listener, which captures the fragment, so the
    // views no longer keep the fragment reachable.
    view7f0904e3.setOnClickListener(null);
    view7f0904e3 = null;
    view7f090143.setOnClickListener(null);
    view7f090143 = null;
    view7f090144.setOnClickListener(null);
    view7f090144 = null;
    view7f090161.setOnClickListener(null);
    view7f090161 = null;
  }
}
