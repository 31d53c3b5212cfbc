/*
 * Connects five view fields of YinJianBusinessFragment to a layout and sends clear-icon clicks to
 * its onClick, then undoes all of it on unbind.
 */
package com.brivavia.wisdom.ui.activity.yjsy;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseNewBusinessFragment_ViewBinding;
import com.brivavia.wisdom.view.load.LoadingView;

public class YinJianBusinessFragment_ViewBinding extends BaseNewBusinessFragment_ViewBinding {
  private YinJianBusinessFragment target;

  private View ivClearSearchView;

  /**
   * Each lookup throws if the id is missing or the view has another type, so the layout must
   * contain all five views. super runs first to bind the base class's views.
   */
  public YinJianBusinessFragment_ViewBinding(final YinJianBusinessFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", Button.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    view = Utils.findRequiredView(source, R.id.ivClearSearch, "field 'ivClearSearch' and method 'onClick'");
    target.ivClearSearch = Utils.castView(view, R.id.ivClearSearch, "field 'ivClearSearch'", ImageView.class);
    ivClearSearchView = view;
    // The debouncing listener ignores a second click that arrives before the main thread has
    // finished handling the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    YinJianBusinessFragment target = this.target;
    // A second unbind throws. Fields are nulled and the listener removed before the base binding
    // unbinds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.search = null;
    target.recyclerview = null;
    target.loadView = null;
    target.ivClearSearch = null;

    ivClearSearchView.setOnClickListener(null);
    ivClearSearchView = null;

    super.unbind();
  }
}
