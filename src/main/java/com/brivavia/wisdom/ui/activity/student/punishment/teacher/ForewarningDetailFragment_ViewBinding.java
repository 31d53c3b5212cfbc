/*
 * Binds the views of a ForewarningDetailFragment layout to the fragment's fields and routes clicks
 * on btnAction2 to the fragment's onClickView, then undoes both in unbind. The constructor looks
 * up every listed id under the given source view, so the layout must contain each of them with the
 * matching widget type or the lookup throws. After unbind the fragment's view fields are null, and
 * a second unbind throws.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.teacher;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class ForewarningDetailFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; setting it to null is how this binding records that it has
   * already been cleared.
   */
  private ForewarningDetailFragment target;

  /**
   * Kept separately so unbind can still detach the click listener after target.btnAction2 has been
   * set to null.
   */
  private View btnAction2View;

  public ForewarningDetailFragment_ViewBinding(final ForewarningDetailFragment target,
      View source) {
    this.target = target;

    // Reused only for btnAction2, the one id that needs both a typed field and a click listener.
    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvStudentNo = Utils.findRequiredViewAsType(source, R.id.tvStudentNo, "field 'tvStudentNo'", TextView.class);
    target.llDorm = Utils.findRequiredViewAsType(source, R.id.llDorm, "field 'llDorm'", LinearLayout.class);
    target.tvStudentDorm = Utils.findRequiredViewAsType(source, R.id.tvStudentDorm, "field 'tvStudentDorm'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
    target.tvMajor = Utils.findRequiredViewAsType(source, R.id.tvMajor, "field 'tvMajor'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    target.tvGuardianName = Utils.findRequiredViewAsType(source, R.id.tvGuardianName, "field 'tvGuardianName'", TextView.class);
    target.tvRelationship = Utils.findRequiredViewAsType(source, R.id.tvRelationship, "field 'tvRelationship'", TextView.class);
    target.tvGuardianContact = Utils.findRequiredViewAsType(source, R.id.tvGuardianContact, "field 'tvGuardianContact'", TextView.class);
    target.tvClassManagerName = Utils.findRequiredViewAsType(source, R.id.tvClassManagerName, "field 'tvClassManagerName'", TextView.class);
    target.tvClassManagerContact = Utils.findRequiredViewAsType(source, R.id.tvClassManagerContact, "field 'tvClassManagerContact'", TextView.class);
    target.tvWarningTime = Utils.findRequiredViewAsType(source, R.id.tvWarningTime, "field 'tvWarningTime'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.llFileContent = Utils.findRequiredViewAsType(source, R.id.llFileContent, "field 'llFileContent'", LinearLayout.class);
    target.recyclerViewFileList = Utils.findRequiredViewAsType(source, R.id.recyclerViewFileList, "field 'recyclerViewFileList'", RecyclerView.class);
    target.llParentFileContent = Utils.findRequiredViewAsType(source, R.id.llParentFileContent, "field 'llParentFileContent'", LinearLayout.class);
    target.recyclerViewParentFileList = Utils.findRequiredViewAsType(source, R.id.recyclerViewParentFileList, "field 'recyclerViewParentFileList'", RecyclerView.class);
    target.bottomAction = Utils.findRequiredViewAsType(source, R.id.bottomAction, "field 'bottomAction'", LinearLayout.class);
    target.btnAction1 = Utils.findRequiredViewAsType(source, R.id.btnAction1, "field 'btnAction1'", Button.class);
    // The untyped lookup comes first so the same View can receive the listener; castView then
    // checks that it is a Button, and the description names both the field and the method in any
    // error.
    view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClickView'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
    btnAction2View = view;
    // ButterKnife's debouncing listener ignores clicks that arrive in quick succession, so a
    // double tap calls onClickView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ForewarningDetailFragment target = this.target;
    // Guards against a second unbind, which would otherwise fail on btnAction2View being null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind fails fast instead of half-clearing again.
    this.target = null;

    target.tvName = null;
    target.tvStudentNo = null;
    target.llDorm = null;
    target.tvStudentDorm = null;
    target.tvDepartment = null;
    target.tvGrade = null;
    target.tvMajor = null;
    target.tvClassName = null;
    target.tvGuardianName = null;
    target.tvRelationship = null;
    target.tvGuardianContact = null;
    target.tvClassManagerName = null;
    target.tvClassManagerContact = null;
    target.tvWarningTime = null;
    target.tvRemark = null;
    target.llFileContent = null;
    target.recyclerViewFileList = null;
    target.llParentFileContent = null;
    target.recyclerViewParentFileList = null;
    target.bottomAction = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    // Removing the listener stops the view from keeping a reference to the fragment through the
    // anonymous class.
    btnAction2View.setOnClickListener(null);
    btnAction2View = null;
  }
}
