/*
 * Binds the detail fragment's views by id, wires its two action buttons, and undoes all of it on
 * unbind. The constructor looks up each required view in the inflated source layout and assigns it
 * to the matching field on the target. Clicks on both buttons go to the single target.onClickView
 * method, which must tell them apart by the clicked view. The binding keeps the button views
 * itself so that unbind can detach their listeners after the target's fields are cleared, and
 * unbind may be called only once per binding.
 */
package com.brivavia.wisdom.ui.activity.student.mental.focus;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class HelpRecordDetailFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the binding as already cleared.
   */
  private HelpRecordDetailFragment target;

  /**
   * Kept apart from target.btnAction1 because unbind nulls that field before it uses this view to
   * remove the listener.
   */
  private View btnAction1ClickView;

  private View btnAction2ClickView;

  public HelpRecordDetailFragment_ViewBinding(final HelpRecordDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type; the
    // quoted description names the field in that error.
    target.tvHelpName = Utils.findRequiredViewAsType(source, R.id.tvHelpName, "field 'tvHelpName'", TextView.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tvTimes, "field 'tvTimes'", TextView.class);
    target.tvHelpPhone = Utils.findRequiredViewAsType(source, R.id.tvHelpPhone, "field 'tvHelpPhone'", TextView.class);
    target.tvHelpTime = Utils.findRequiredViewAsType(source, R.id.tvHelpTime, "field 'tvHelpTime'", TextView.class);
    target.tvIsTrans = Utils.findRequiredViewAsType(source, R.id.tvIsTrans, "field 'tvIsTrans'", TextView.class);
    target.llTransDepartment = Utils.findRequiredViewAsType(source, R.id.llTransDepartment, "field 'llTransDepartment'", LinearLayout.class);
    target.tvTransDepartment = Utils.findRequiredViewAsType(source, R.id.tvTransDepartment, "field 'tvTransDepartment'", TextView.class);
    target.tvProblemType = Utils.findRequiredViewAsType(source, R.id.tvProblemType, "field 'tvProblemType'", TextView.class);
    target.cvTestResult = Utils.findRequiredViewAsType(source, R.id.cvTestResult, "field 'cvTestResult'", CardView.class);
    target.tvProblem = Utils.findRequiredViewAsType(source, R.id.tvProblem, "field 'tvProblem'", TextView.class);
    target.cvCheckResult = Utils.findRequiredViewAsType(source, R.id.cvCheckResult, "field 'cvCheckResult'", CardView.class);
    target.tvMeasure = Utils.findRequiredViewAsType(source, R.id.tvMeasure, "field 'tvMeasure'", TextView.class);
    target.cvFocusLevel = Utils.findRequiredViewAsType(source, R.id.cvFocusLevel, "field 'cvFocusLevel'", CardView.class);
    target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tvEvaluate, "field 'tvEvaluate'", TextView.class);
    target.cvFileList = Utils.findRequiredViewAsType(source, R.id.cvFileList, "field 'cvFileList'", CardView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.cvExamine = Utils.findRequiredViewAsType(source, R.id.cvExamine, "field 'cvExamine'", CardView.class);
    target.tvExamineUser = Utils.findRequiredViewAsType(source, R.id.tvExamineUser, "field 'tvExamineUser'", TextView.class);
    target.tvExamineTime = Utils.findRequiredViewAsType(source, R.id.tvExamineTime, "field 'tvExamineTime'", TextView.class);
    target.tvExamineReson = Utils.findRequiredViewAsType(source, R.id.tvExamineReson, "field 'tvExamineReson'", TextView.class);
    target.bottomAction = Utils.findRequiredViewAsType(source, R.id.bottomAction, "field 'bottomAction'", LinearLayout.class);
    // The button is found untyped first so the same view can be cast into the field and also given
    // the click listener; its description names both uses for error messages.
    View view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClickView'");
    target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
    btnAction1ClickView = view;
    // DebouncingOnClickListener drops a further click that arrives before the previous one has
    // been handled, so a double tap reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    // view is reused for the second button; the first button's reference is already saved in
    // btnAction1ClickView.
    view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClickView'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
    btnAction2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HelpRecordDetailFragment target = this.target;
    // A second call to unbind fails here instead of touching a binding that no longer has a
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHelpName = null;
    target.tvTimes = null;
    target.tvHelpPhone = null;
    target.tvHelpTime = null;
    target.tvIsTrans = null;
    target.llTransDepartment = null;
    target.tvTransDepartment = null;
    target.tvProblemType = null;
    target.cvTestResult = null;
    target.tvProblem = null;
    target.cvCheckResult = null;
    target.tvMeasure = null;
    target.cvFocusLevel = null;
    target.tvEvaluate = null;
    target.cvFileList = null;
    target.recyclerView = null;
    target.cvExamine = null;
    target.tvExamineUser = null;
    target.tvExamineTime = null;
    target.tvExamineReson = null;
    target.bottomAction = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    // Removing the listeners drops the anonymous listeners' hold on the fragment, so these views
    // no longer keep it reachable after unbind.
    btnAction1ClickView.setOnClickListener(null);
    btnAction1ClickView = null;
    btnAction2ClickView.setOnClickListener(null);
    btnAction2ClickView = null;
  }
}
