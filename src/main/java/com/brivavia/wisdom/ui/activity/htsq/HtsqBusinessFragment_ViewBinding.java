/*
 * Connects HtsqBusinessFragment to its layout. After the base binding runs, it looks up the edit
 * text, list, loading view, search button and clear icon in the given root view and stores them in
 * the fragment's fields. Clicks on the clear icon are sent to the fragment's onClick through a
 * debouncing listener. unbind reverses this.
 */
package com.brivavia.wisdom.ui.activity.htsq;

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

public class HtsqBusinessFragment_ViewBinding extends BaseNewBusinessFragment_ViewBinding {
  private HtsqBusinessFragment target;

  /**
   * The clear icon is kept so that unbind can detach its listener after the fragment field has
   * been nulled.
   */
  private View clearSearchView;

  public HtsqBusinessFragment_ViewBinding(final HtsqBusinessFragment target, View source) {
    super(target, source);

    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", Button.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivClearSearch, "field 'ivClearSearch' and method 'onClick'");
    target.ivClearSearch = Utils.castView(view, R.id.ivClearSearch, "field 'ivClearSearch'", ImageView.class);
    clearSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HtsqBusinessFragment target = this.target;
    // A second unbind throws, because the target is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.recyclerview = null;
    target.loadView = null;
    target.search = null;
    target.ivClearSearch = null;

    clearSearchView.setOnClickListener(null);
    clearSearchView = null;

    // The base bindings are released after this class's own.
    super.unbind();
  }
}
