/*
 * Assigns the dialog's title, list, divider and two button fields from its layout and sends both
 * button clicks to the dialog's onClick; unbind clears all of it. Because the fields are written
 * directly, none of them can be private in the dialog.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class StudentAdvancedSearchListDialog_ViewBinding implements Unbinder {
  private StudentAdvancedSearchListDialog target;

  private View btnAction1Click;
  private View btnAction2Click;

  public StudentAdvancedSearchListDialog_ViewBinding(StudentAdvancedSearchListDialog target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // No cast is needed here because the dialog declares this field as a plain View.
    target.viewSplit = Utils.findRequiredView(source, R.id.viewSplit, "field 'viewSplit'");
    View view;
    view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClick'");
    target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
    btnAction1Click = view;
    // A click that arrives before the previous one has been handled is dropped. The clicked view
    // is passed on so that onClick can tell the two buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClick'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
    btnAction2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    StudentAdvancedSearchListDialog target = this.target;
    // Unbinding twice throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.viewSplit = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    // Detaching the listeners means the button views no longer reference the dialog through them.
    btnAction1Click.setOnClickListener(null);
    btnAction1Click = null;
    btnAction2Click.setOnClickListener(null);
    btnAction2Click = null;
  }
}
