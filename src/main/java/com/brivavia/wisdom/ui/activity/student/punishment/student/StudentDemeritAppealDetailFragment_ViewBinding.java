/*
 * Connects StudentDemeritAppealDetailFragment's fields to views in the given layout and sends
 * clicks on btnAction2 to the fragment's onClickView. The constructor fills the fields from the
 * source view, and each lookup throws if the id is missing or the view has the wrong type. unbind
 * reverses the work and may run only once per binding.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.student;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class StudentDemeritAppealDetailFragment_ViewBinding implements Unbinder {
  private StudentDemeritAppealDetailFragment target;

  /**
   * Keeps its own reference so unbind can still remove the listener after the fragment's
   * btnAction2 field has been nulled.
   */
  private View btnAction2View;

  public StudentDemeritAppealDetailFragment_ViewBinding(
      final StudentDemeritAppealDetailFragment target, View source) {
    this.target = target;

    target.tvPunishmentTime = Utils.findRequiredViewAsType(source, R.id.tvPunishmentTime, "field 'tvPunishmentTime'", TextView.class);
    target.tvRemarkTitle = Utils.findRequiredViewAsType(source, R.id.tvRemarkTitle, "field 'tvRemarkTitle'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.tvCreateTimeTitle = Utils.findRequiredViewAsType(source, R.id.tvCreateTimeTitle, "field 'tvCreateTimeTitle'", TextView.class);
    target.llFileContent = Utils.findRequiredViewAsType(source, R.id.llFileContent, "field 'llFileContent'", LinearLayout.class);
    target.recyclerViewFileList = Utils.findRequiredViewAsType(source, R.id.recyclerViewFileList, "field 'recyclerViewFileList'", RecyclerView.class);
    target.bottomAction = Utils.findRequiredViewAsType(source, R.id.bottomAction, "field 'bottomAction'", LinearLayout.class);
    target.btnAction1 = Utils.findRequiredViewAsType(source, R.id.btnAction1, "field 'btnAction1'", Button.class);
    // The view is looked up once and then cast, so the field and the click listener share one
    // instance; the message names both uses for the error text.
    View view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClickView'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
    btnAction2View = view;
    // A debouncing listener ignores a second tap that arrives before the first has been handled,
    // so onClickView runs once for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    StudentDemeritAppealDetailFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPunishmentTime = null;
    target.tvRemarkTitle = null;
    target.tvRemark = null;
    target.tvCreateTimeTitle = null;
    target.llFileContent = null;
    target.recyclerViewFileList = null;
    target.bottomAction = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    // Dropping the listener breaks the view's link to the anonymous class that holds the fragment.
    btnAction2View.setOnClickListener(null);
    btnAction2View = null;
  }
}
