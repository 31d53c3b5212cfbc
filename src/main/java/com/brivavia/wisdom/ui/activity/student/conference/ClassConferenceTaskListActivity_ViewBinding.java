/*
 * Finds the task list screen's views by id, stores them in the activity's fields, and sends clicks
 * on the back button, add action and search field to the activity's onClick; unbind reverses all
 * of this. The one-argument constructor uses the window's decor view as the root, so it needs the
 * content view to be set already. Each lookup throws if the id is missing from the layout or the
 * view has a different type.
 */
package com.brivavia.wisdom.ui.activity.student.conference;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class ClassConferenceTaskListActivity_ViewBinding implements Unbinder {
  private ClassConferenceTaskListActivity target;

  /**
   * Clickable views are kept so that unbind can detach their listeners.
   */
  private View viewHeaderBack;

  private View viewHeaderRight;

  private View viewAddressSearch;

  public ClassConferenceTaskListActivity_ViewBinding(ClassConferenceTaskListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClassConferenceTaskListActivity_ViewBinding(final ClassConferenceTaskListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    viewHeaderBack = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before they
    // reach onClick's own fast-click checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onClick'");
    target.headerRight = Utils.castView(view, R.id.header_right, "field 'headerRight'", TextView.class);
    viewHeaderRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    view = Utils.findRequiredView(source, R.id.address_search_et, "field 'editText' and method 'onClick'");
    // The same view is stored as the editText field and also serves as a click target.
    target.editText = Utils.castView(view, R.id.address_search_et, "field 'editText'", TextView.class);
    viewAddressSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llHeadSearch = Utils.findRequiredViewAsType(source, R.id.llHeadSearch, "field 'llHeadSearch'", LinearLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.ivFilter = Utils.findRequiredViewAsType(source, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
    target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClassConferenceTaskListActivity target = this.target;
    // A second unbind throws instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.rlNoData = null;
    target.recyclerView = null;
    target.loadView = null;
    target.editText = null;
    target.llHeadSearch = null;
    target.llSearch = null;
    target.etSearch = null;
    target.ivFilter = null;
    target.filterRecyclerView = null;

    // Removing the listeners stops the views from reaching the activity through the anonymous
    // callbacks, which capture it.
    viewHeaderBack.setOnClickListener(null);
    viewHeaderBack = null;
    viewHeaderRight.setOnClickListener(null);
    viewHeaderRight = null;
    viewAddressSearch.setOnClickListener(null);
    viewAddressSearch = null;
  }
}
