/*
 * Attaches views from a fragment's layout to the fields of a BanwenFragment and routes clicks on
 * three of them to its onClick. The constructor looks up each required view, casts it where the
 * fragment keeps a field, and installs debounced click listeners. unbind undoes this: it nulls the
 * fragment's fields and detaches every listener. It may run only once per binding, since a second
 * call finds the target already cleared and throws.
 */
package com.brivavia.wisdom.ui.activity.banwen;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class BanwenFragment_ViewBinding implements Unbinder {
  private BanwenFragment target;

  /**
   * Kept only so unbind can remove the click listener later.
   */
  private View loadViewView;

  private View ivClearSearchView;

  private View btnSearchView;

  public BanwenFragment_ViewBinding(final BanwenFragment target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'lin'", LinearLayout.class);
    // The description string is used in the exception message if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.loadView, "field 'loadView' and method 'onClick'");
    target.loadView = Utils.castView(view, R.id.loadView, "field 'loadView'", LoadingView.class);
    loadViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivClearSearch, "field 'ivClearSearch' and method 'onClick'");
    target.ivClearSearch = Utils.castView(view, R.id.ivClearSearch, "field 'ivClearSearch'", ImageView.class);
    ivClearSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound for its click only, so the fragment has no field for it and this binding's reference
    // is the only way unbind can reach it.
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
  public void unbind() {
    BanwenFragment target = this.target;
    // A cleared target marks a binding that was already unbound, so a repeated call fails fast
    // instead of touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.lin = null;
    target.loadView = null;
    target.recyclerView = null;
    target.rlNoData = null;
    target.ivClearSearch = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the views no
    // longer reference it after unbind.
    loadViewView.setOnClickListener(null);
    loadViewView = null;
    ivClearSearchView.setOnClickListener(null);
    ivClearSearchView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
