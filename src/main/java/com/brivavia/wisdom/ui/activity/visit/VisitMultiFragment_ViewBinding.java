/*
 * Binds VisitMultiFragment to its inflated layout. The constructor looks up each required view in
 * source, stores it in the fragment's field, and sends clicks on four buttons to target.onClick
 * through debouncing listeners. unbind reverses this: it clears the fragment's fields, removes the
 * listeners, and can run only once.
 */
package com.brivavia.wisdom.ui.activity.visit;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class VisitMultiFragment_ViewBinding implements Unbinder {
  private VisitMultiFragment target;

  /**
   * These references are kept so unbind can remove the listeners; btnRefuse and btnEnsure have no
   * field in the fragment, so these are the only handles to them.
   */
  private View btnFirstView;
  private View btnSecondView;
  private View btnRefuseView;
  private View btnEnsureView;

  @UiThread
  public VisitMultiFragment_ViewBinding(final VisitMultiFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.tvSelectText = Utils.findRequiredViewAsType(source, R.id.tvSelectText, "field 'tvSelectText'", TextView.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'lin'", LinearLayout.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    View view;
    // btnFirst needs two steps, a plain lookup and then a cast, because the same view both fills a
    // field and gets a click listener.
    view = Utils.findRequiredView(source, R.id.btnFirst, "field 'btnFirst' and method 'onClick'");
    target.btnFirst = Utils.castView(view, R.id.btnFirst, "field 'btnFirst'", Button.class);
    btnFirstView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before passing the click to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSecond, "field 'btnSecond' and method 'onClick'");
    target.btnSecond = Utils.castView(view, R.id.btnSecond, "field 'btnSecond'", Button.class);
    btnSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llAction = Utils.findRequiredViewAsType(source, R.id.llAction, "field 'llAction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnRefuse, "method 'onClick'");
    btnRefuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEnsure, "method 'onClick'");
    btnEnsureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitMultiFragment target = this.target;
    // A second call to unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvSelectText = null;
    target.lin = null;
    target.loadView = null;
    target.recyclerView = null;
    target.rlNoData = null;
    target.btnFirst = null;
    target.btnSecond = null;
    target.llAction = null;

    // The listeners hold target, so removing them stops the views from keeping the fragment
    // reachable after unbinding.
    btnFirstView.setOnClickListener(null);
    btnFirstView = null;
    btnSecondView.setOnClickListener(null);
    btnSecondView = null;
    btnRefuseView.setOnClickListener(null);
    btnRefuseView = null;
    btnEnsureView.setOnClickListener(null);
    btnEnsureView = null;
  }
}
