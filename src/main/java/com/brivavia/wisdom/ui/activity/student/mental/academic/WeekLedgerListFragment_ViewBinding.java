/*
 * Connects the views of WeekLedgerListFragment's layout to its fields and click handler, and
 * undoes that connection in unbind. The constructor looks up each id in the inflated source view
 * and fails if a required view is missing or has another type. Clicks on five ids go through
 * DebouncingOnClickListener to target.onClick. Those clicked views are kept in fields so unbind
 * can detach their listeners, and unbind nulls every field and may run only once.
 */
package com.brivavia.wisdom.ui.activity.student.mental.academic;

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

public class WeekLedgerListFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null here marks the bindings as already cleared.
   */
  private WeekLedgerListFragment target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View view7f0904e3;

  private View view7f090143;

  private View view7f090144;

  private View view7f090161;

  private View view7f0904ca;

  public WeekLedgerListFragment_ViewBinding(final WeekLedgerListFragment target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent or the view is of another class, naming the field in the
    // message.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'lin'", LinearLayout.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
    // ivInnerFilter is both a field and a click target, so it is found once, then cast, stored for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.ivInnerFilter, "field 'ivInnerFilter' and method 'onClick'");
    target.ivInnerFilter = Utils.castView(view, R.id.ivInnerFilter, "field 'ivInnerFilter'", ImageView.class);
    view7f0904e3 = view;
    // The debouncing listener filters out repeated clicks before forwarding to the fragment's
    // single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llBottomAction = Utils.findRequiredViewAsType(source, R.id.llBottomAction, "field 'llBottomAction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClick'");
    target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
    view7f090143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClick'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
    view7f090144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btnSearch has no field in the fragment; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
    view7f090161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Like btnSearch, ivFilter is looked up only for its click handler.
    view = Utils.findRequiredView(source, R.id.ivFilter, "method 'onClick'");
    view7f0904ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WeekLedgerListFragment target = this.target;
    // A second unbind fails at once instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view hierarchy.
    target.etSearch = null;
    target.lin = null;
    target.loadView = null;
    target.recyclerView = null;
    target.rlNoData = null;
    target.filterRecyclerView = null;
    target.ivInnerFilter = null;
    target.llBottomAction = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    // Removing the listeners stops these views from holding the anonymous classes, which reference
    // the fragment.
    view7f0904e3.setOnClickListener(null);
    view7f0904e3 = null;
    view7f090143.setOnClickListener(null);
    view7f090143 = null;
    view7f090144.setOnClickListener(null);
    view7f090144 = null;
    view7f090161.setOnClickListener(null);
    view7f090161 = null;
    view7f0904ca.setOnClickListener(null);
    view7f0904ca = null;
  }
}
