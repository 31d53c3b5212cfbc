/*
 * Connects the fragment's annotated fields and its single onClick handler to the views of the
 * inflated layout, and undoes that in unbind. The constructor looks up each view by id and casts
 * it to its field's type. It keeps every clickable view so unbind can later detach its listener.
 * All four click listeners forward to the fragment's onClick, which branches on the view id.
 */
package com.brivavia.wisdom.ui.activity.student.leaveSchool;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class LeaveSchoolApplyListFragment_ViewBinding implements Unbinder {
  private LeaveSchoolApplyListFragment target;

  private View ivFilterView;

  private View btnAction1View;

  private View btnAction2View;

  private View btnSearchView;

  /**
   * findRequiredView throws when the id is absent from source, and castView throws when the view
   * has the wrong class; the quoted text names the field or method in that error.
   */
  @UiThread
  public LeaveSchoolApplyListFragment_ViewBinding(final LeaveSchoolApplyListFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = Utils.castView(view, R.id.etSearch, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.llSearch, "field 'lin'");
    target.lin = Utils.castView(view, R.id.llSearch, "field 'lin'", LinearLayout.class);
    // ivFilter is both a field and a click target, so its view is also kept in ivFilterView for
    // unbind.
    view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
    target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
    ivFilterView = view;
    // DebouncingOnClickListener drops rapid repeated clicks before calling doClick, which passes
    // the clicked view to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.loadView, "field 'loadView'");
    target.loadView = Utils.castView(view, R.id.loadView, "field 'loadView'", LoadingView.class);
    view = Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = Utils.castView(view, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rlNoData, "field 'rlNoData'");
    target.rlNoData = Utils.castView(view, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.filterRecyclerView, "field 'filterRecyclerView'");
    target.filterRecyclerView = Utils.castView(view, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.llBottomAction, "field 'llBottomAction'");
    target.llBottomAction = Utils.castView(view, R.id.llBottomAction, "field 'llBottomAction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClick'");
    target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
    btnAction1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClick'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
    btnAction2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // btnSearch has no field on the fragment, only a click binding, so only its view is kept.
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Clears every bound field and removes every listener added in the constructor. After this the
   * fragment holds no views, and the views no longer call into the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    LeaveSchoolApplyListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a second unbind call throws instead of running
    // twice.
    this.target = null;

    target.etSearch = null;
    target.lin = null;
    target.ivFilter = null;
    target.loadView = null;
    target.recyclerView = null;
    target.rlNoData = null;
    target.filterRecyclerView = null;
    target.llBottomAction = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    // Each stored view loses its listener before its reference is dropped.
    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
    btnAction1View.setOnClickListener(null);
    btnAction1View = null;
    btnAction2View.setOnClickListener(null);
    btnAction2View = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
