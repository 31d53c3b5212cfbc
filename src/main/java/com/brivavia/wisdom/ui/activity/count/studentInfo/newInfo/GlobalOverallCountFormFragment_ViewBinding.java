/*
 * Binds the form fragment's layout: it finds its views by id, assigns them to the fragment's
 * fields and forwards clicks from five views to one onClick handler. It follows the same pattern
 * as the class-manager binding, with an extra top4RecyclerView and a register-student row. Lookups
 * fail immediately with an exception naming the field or method when the layout lacks an id or
 * holds an unexpected view type. The clickable views are kept in private fields so that unbind,
 * which may run only once, can clear the fragment's fields and then remove every listener.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class GlobalOverallCountFormFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private GlobalOverallCountFormFragment target;

  private View ivFilterView;

  private View llStatusTopContentView;

  private View llOnCampusTopContentView;

  private View llLeaveSchoolTopContentView;

  /**
   * Only this binding keeps the register-student row, and it is cleared in unbind like the other
   * click-only rows.
   */
  private View llRegisterStudentTopContentView;

  public GlobalOverallCountFormFragment_ViewBinding(final GlobalOverallCountFormFragment target,
      View source) {
    this.target = target;

    target.rlTopSearchContent = Utils.findRequiredViewAsType(source, R.id.rlTopSearchContent, "field 'rlTopSearchContent'", RelativeLayout.class);
    View view;
    // The view is looked up once and used for both the field and the click listener, so both refer
    // to the same instance.
    view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
    target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
    ivFilterView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending,
    // then hands the accepted click to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.topRecyclerView, "field 'topRecyclerView'", RecyclerView.class);
    target.top2RecyclerView = Utils.findRequiredViewAsType(source, R.id.top2RecyclerView, "field 'top2RecyclerView'", RecyclerView.class);
    target.top3RecyclerView = Utils.findRequiredViewAsType(source, R.id.top3RecyclerView, "field 'top3RecyclerView'", RecyclerView.class);
    // A layout used with this binding must contain all four top lists; a missing one throws here
    // and aborts binding.
    target.top4RecyclerView = Utils.findRequiredViewAsType(source, R.id.top4RecyclerView, "field 'top4RecyclerView'", RecyclerView.class);
    target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.llStatusTopContent, "method 'onClick'");
    llStatusTopContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llOnCampusTopContent, "method 'onClick'");
    llOnCampusTopContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llLeaveSchoolTopContent, "method 'onClick'");
    llLeaveSchoolTopContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Reaching this line means every earlier lookup succeeded, because a failing lookup throws
    // before any later listener is set.
    view = Utils.findRequiredView(source, R.id.llRegisterStudentTopContent, "method 'onClick'");
    llRegisterStudentTopContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GlobalOverallCountFormFragment target = this.target;
    // Guards against double release, which would otherwise call setOnClickListener on
    // already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so fragment code that touches them after
    // unbind gets null references.
    target.rlTopSearchContent = null;
    target.ivFilter = null;
    target.topRecyclerView = null;
    target.top2RecyclerView = null;
    target.top3RecyclerView = null;
    target.top4RecyclerView = null;
    target.filterRecyclerView = null;

    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
    llStatusTopContentView.setOnClickListener(null);
    llStatusTopContentView = null;
    llOnCampusTopContentView.setOnClickListener(null);
    llOnCampusTopContentView = null;
    llLeaveSchoolTopContentView.setOnClickListener(null);
    llLeaveSchoolTopContentView = null;
    // The new row is released last, matching the order of binding; the order does not matter as
    // long as each listener is removed before its reference is dropped.
    llRegisterStudentTopContentView.setOnClickListener(null);
    llRegisterStudentTopContentView = null;
  }
}
