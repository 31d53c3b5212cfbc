/*
 * Fills BanwenActivity1's view fields and click handlers. The constructor finds each view by id
 * under a root view, casts it to the field's type and stores it on the target. It sends clicks on
 * header_back and search to target.onViewClicked through DebouncingOnClickListener. unbind
 * reverses this by nulling the target's fields and removing both listeners, and it may run only
 * once.
 */
package com.brivavia.wisdom.ui.activity.banwen;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class BanwenActivity1_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null marks the bindings as already cleared.
   */
  private BanwenActivity1 target;

  /**
   * The two clickable views are kept so unbind can detach their listeners without looking them up
   * again.
   */
  private View headerBackView;

  private View searchView;

  @UiThread
  public BanwenActivity1_ViewBinding(BanwenActivity1 target) {
    // Uses the window's decor view as the root, so the activity must call setContentView first, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BanwenActivity1_ViewBinding(final BanwenActivity1 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout. The message names both the
    // field and the method it feeds.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onViewClicked'");
    target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
    headerBackView = view;
    // The debouncing listener drops a rapid repeat click, so a double tap on back calls finish
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.header_right = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'header_right'", TextView.class);
    // viewTemp is a plain View, so no cast to a subtype is needed.
    target.viewTemp = Utils.findRequiredView(source, R.id.view_temp, "field 'viewTemp'");
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.btSearch = Utils.findRequiredViewAsType(source, R.id.bt_search, "field 'btSearch'", Button.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.fragment_list, "field 'listView'", ListView.class);
    target.refeshLayout = Utils.findRequiredViewAsType(source, R.id.refeshLayout, "field 'refeshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", Button.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BanwenActivity1 target = this.target;
    // A second unbind fails fast instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_back = null;
    target.headerTitle = null;
    target.header_right = null;
    target.viewTemp = null;
    target.editText = null;
    target.btSearch = null;
    target.lin = null;
    target.listView = null;
    target.refeshLayout = null;
    target.search = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
