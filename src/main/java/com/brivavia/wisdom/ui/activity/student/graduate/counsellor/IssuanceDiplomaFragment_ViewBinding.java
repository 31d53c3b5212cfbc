/*
 * Finds the fragment's views in the inflated layout, assigns them to its fields and routes clicks
 * on llHeadSearch and btnSearch to the fragment's onClick. The click listeners are debounced,
 * which drops repeat taps that arrive in quick succession. unbind clears every field and listener
 * and throws if bindings were already cleared.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.counsellor;

import android.view.View;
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

public class IssuanceDiplomaFragment_ViewBinding implements Unbinder {
  private IssuanceDiplomaFragment target;

  /**
   * Click views are kept so unbind can remove their listeners.
   */
  private View llHeadSearchClickView;

  private View btnSearchClickView;

  @UiThread
  public IssuanceDiplomaFragment_ViewBinding(final IssuanceDiplomaFragment target, View source) {
    this.target = target;

    // A missing view or one of the wrong type fails here at bind time rather than later as a null
    // field.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'lin'", LinearLayout.class);
    View view;
    // The same view is used both as the llHeadSearch field and as a click target, so its error
    // text names both.
    view = Utils.findRequiredView(source, R.id.llHeadSearch, "field 'llHeadSearch' and method 'onClick'");
    target.llHeadSearch = Utils.castView(view, R.id.llHeadSearch, "field 'llHeadSearch'", LinearLayout.class);
    llHeadSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.tvSearchValue = Utils.findRequiredViewAsType(source, R.id.tvSearchValue, "field 'tvSearchValue'", TextView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    // btnSearch has no field; it is looked up only so its click reaches onClick.
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
    btnSearchClickView = view;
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
    IssuanceDiplomaFragment target = this.target;
    // Nulling target first makes a second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.lin = null;
    target.llHeadSearch = null;
    target.llContent = null;
    target.tvSearchValue = null;
    target.loadView = null;
    target.recyclerView = null;
    target.rlNoData = null;

    // Removing the listeners drops their references to the fragment held by the views.
    llHeadSearchClickView.setOnClickListener(null);
    llHeadSearchClickView = null;
    btnSearchClickView.setOnClickListener(null);
    btnSearchClickView = null;
  }
}
