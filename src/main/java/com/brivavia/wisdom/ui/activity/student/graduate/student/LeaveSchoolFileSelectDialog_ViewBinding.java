/*
 * Connects the dialog's annotated fields and click handler to views in an inflated layout. The
 * constructor looks up each required view by id, casts it to its field type and stores it on the
 * target. It routes clicks on the four clickable views through DebouncingOnClickListener to
 * target.onClick. unbind undoes this once, clearing the fields and detaching the listeners.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.student;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.RequiredTextView;
import com.xuexiang.xui.widget.tabbar.TabControlView;

/**
 * Keeps the target and the four clickable views, so unbind can clear fields and detach listeners
 * later.
 */
public class LeaveSchoolFileSelectDialog_ViewBinding implements Unbinder {
  private LeaveSchoolFileSelectDialog target;

  private View viewIvClose;

  private View viewIvImage;

  private View viewBtnAction1;

  private View viewBtnAction2;

  /**
   * Each lookup fails with an exception naming the field when the id is absent or the view has the
   * wrong type. The dialog's layout must therefore contain all eight ids.
   */
  public LeaveSchoolFileSelectDialog_ViewBinding(final LeaveSchoolFileSelectDialog target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tcvSelect = Utils.findRequiredViewAsType(source, R.id.tcvSelect, "field 'tcvSelect'", TabControlView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tvContent2, "field 'tvContent2'", RequiredTextView.class);
    target.tvContent3 = Utils.findRequiredViewAsType(source, R.id.tvContent3, "field 'tvContent3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivImage, "field 'ivImage' and method 'onClick'");
    target.ivImage = Utils.castView(view, R.id.ivImage, "field 'ivImage'", ImageView.class);
    viewIvImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClick'");
    target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
    viewBtnAction1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClick'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
    viewBtnAction2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LeaveSchoolFileSelectDialog target = this.target;
    // The target is cleared first, so a second call to unbind throws instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tcvSelect = null;
    target.tvContent2 = null;
    target.tvContent3 = null;
    target.ivClose = null;
    target.ivImage = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    // Removing the listeners leaves the views with no reference back to the dialog once unbound.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewIvImage.setOnClickListener(null);
    viewIvImage = null;
    viewBtnAction1.setOnClickListener(null);
    viewBtnAction1 = null;
    viewBtnAction2.setOnClickListener(null);
    viewBtnAction2 = null;
  }
}
