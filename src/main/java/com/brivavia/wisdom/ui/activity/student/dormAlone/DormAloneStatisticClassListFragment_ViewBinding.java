/*
 * Connects a list fragment to the views of its inflated layout. The constructor looks up each
 * required view under the given root and stores it in a field of the target. It also attaches a
 * debounced click listener to four further views, and every one of those listeners calls the same
 * target.onClick. unbind undoes all of this once: it clears the target's fields and detaches the
 * listeners so the views no longer hold the fragment.
 */
package com.brivavia.wisdom.ui.activity.student.dormAlone;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

/**
 * Holds the target only between construction and unbind, so a null target marks the bindings as
 * already cleared.
 */
public class DormAloneStatisticClassListFragment_ViewBinding implements Unbinder {
  private DormAloneStatisticClassListFragment target;

  /**
   * Views that only carry a click handler are kept here rather than on the target, so unbind can
   * still reach them to remove their listeners.
   */
  private View btnSearchView;

  private View rlAcademicSelectView;

  private View llClassSelectView;

  private View rlTimeSelectView;

  public DormAloneStatisticClassListFragment_ViewBinding(
      final DormAloneStatisticClassListFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent from the layout or the view has
    // a different type, and the quoted description goes into the message. A layout missing any of
    // these ids therefore fails at bind time, not later with a null field.
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    target.tvAcademic = Utils.findRequiredViewAsType(source, R.id.tvAcademic, "field 'tvAcademic'", TextView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tvClass, "field 'tvClass'", TextView.class);
    target.tvDateTimeRange = Utils.findRequiredViewAsType(source, R.id.tvDateTimeRange, "field 'tvDateTimeRange'", TextView.class);
    target.rlClassManageContent = Utils.findRequiredViewAsType(source, R.id.rlClassManageContent, "field 'rlClassManageContent'", RelativeLayout.class);
    target.tvClassManage = Utils.findRequiredViewAsType(source, R.id.tvClassManage, "field 'tvClassManage'", TextView.class);
    View view;
    // One local variable is reused for each click-only view; it is copied into its field before
    // the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
    btnSearchView = view;
    // The debouncing listener drops a click that arrives before its re-enable post has run on the
    // main thread, and the flag it uses is shared by all such listeners, so a fast double tap on
    // two of these views fires only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four views end in the same handler, so target.onClick must tell them apart by the
        // view's id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAcademicSelect, "method 'onClick'");
    rlAcademicSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llClassSelect, "method 'onClick'");
    llClassSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlTimeSelect, "method 'onClick'");
    rlTimeSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DormAloneStatisticClassListFragment target = this.target;
    // unbind works only once; a second call throws instead of failing silently on the nulled
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlNoData = null;
    target.recyclerView = null;
    target.loadView = null;
    target.etSearch = null;
    target.llSearch = null;
    target.tvAcademic = null;
    target.tvClass = null;
    target.tvDateTimeRange = null;
    target.rlClassManageContent = null;
    target.tvClassManage = null;

    // Removing the listener breaks the link from the view to the anonymous listener, which
    // captures the target, so a view that outlives the fragment does not keep it alive.
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    rlAcademicSelectView.setOnClickListener(null);
    rlAcademicSelectView = null;
    llClassSelectView.setOnClickListener(null);
    llClassSelectView = null;
    rlTimeSelectView.setOnClickListener(null);
    rlTimeSelectView = null;
  }
}
