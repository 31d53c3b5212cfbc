/*
 * Connects the activity to its layout. Each annotated field is looked up in the source view by id
 * and cast to its declared type, and five views get a click listener that forwards to onClickView.
 * The view references kept here exist so unbind can later detach those listeners. unbind then
 * nulls the activity's fields and its own references, so the binding cannot be reused.
 */
package com.brivavia.wisdom.ui.activity.student.mental.check;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

/**
 * Holds the target until unbind; a null target marks the bindings as already cleared.
 */
public class CheckMultiAddActivity_ViewBinding implements Unbinder {
  private CheckMultiAddActivity target;

  private View headerBackView;
  private View btnAction1View;
  private View btnAction2View;
  private View rlStudentNameView;
  private View rlCheckResultView;

  /**
   * The activity form binds against the window's decor view, so setContentView must already have
   * run.
   */
  public CheckMultiAddActivity_ViewBinding(CheckMultiAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is absent from source, and its description names the
   * field or method that needed the view.
   */
  public CheckMultiAddActivity_ViewBinding(final CheckMultiAddActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClickView'");
    target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
    headerBackView = view;
    // ButterKnife's debouncing listener wraps the forward to onClickView, and every click listener
    // below follows the same pattern.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
    target.header_right = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'header_right'", TextView.class);
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tvStudentName, "field 'tvStudentName'", TextView.class);
    target.tvCheckResult = Utils.findRequiredViewAsType(source, R.id.tvCheckResult, "field 'tvCheckResult'", TextView.class);
    target.etIssueFact = Utils.findRequiredViewAsType(source, R.id.etIssueFact, "field 'etIssueFact'", EditText.class);
    target.etIntervention = Utils.findRequiredViewAsType(source, R.id.etIntervention, "field 'etIntervention'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    target.bottomAction = Utils.findRequiredViewAsType(source, R.id.bottomAction, "field 'bottomAction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClickView'");
    target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
    btnAction1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClickView'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
    btnAction2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // The two row views have no field in the activity, only a click listener, so their references
    // are kept solely for unbind.
    view = Utils.findRequiredView(source, R.id.rlStudentName, "method 'onClickView'");
    rlStudentNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCheckResult, "method 'onClickView'");
    rlCheckResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    CheckMultiAddActivity target = this.target;
    // A second unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_back = null;
    target.header_title = null;
    target.header_right = null;
    target.tvStudentName = null;
    target.tvCheckResult = null;
    target.etIssueFact = null;
    target.etIntervention = null;
    target.etRemark = null;
    target.bottomAction = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    // Listeners are removed so the views no longer hold handlers that reference the activity.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    btnAction1View.setOnClickListener(null);
    btnAction1View = null;
    btnAction2View.setOnClickListener(null);
    btnAction2View = null;
    rlStudentNameView.setOnClickListener(null);
    rlStudentNameView = null;
    rlCheckResultView.setOnClickListener(null);
    rlCheckResultView = null;
  }
}
