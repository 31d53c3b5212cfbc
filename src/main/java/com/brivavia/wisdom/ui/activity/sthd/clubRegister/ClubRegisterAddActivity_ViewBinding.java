/*
 * Connects ClubRegisterAddActivity's annotated fields and its click handler to its layout. The
 * constructor looks up each required view by id, casts it into the target's field and attaches
 * debouncing listeners that forward to onViewClicked for the submit button, back header,
 * organization row and attachment button. The four clickable views are kept in fields so unbind
 * can detach their listeners. unbind then clears every target field and can succeed only once.
 */
package com.brivavia.wisdom.ui.activity.sthd.clubRegister;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class ClubRegisterAddActivity_ViewBinding implements Unbinder {
  private ClubRegisterAddActivity target;

  private View view7f0900eb;

  private View view7f090377;

  private View view7f0901c5;

  private View view7f0904c0;

  public ClubRegisterAddActivity_ViewBinding(ClubRegisterAddActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set; onCreate
    // calls setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ClubRegisterAddActivity_ViewBinding(final ClubRegisterAddActivity target, View source) {
    this.target = target;

    View view;
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headTitle'", TextView.class);
    // The submit button is both a field and a click source, so it is looked up once and then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'baseApplyBtn' and method 'onViewClicked'");
    target.baseApplyBtn = Utils.castView(view, R.id.base_approve_btn, "field 'baseApplyBtn'", Button.class);
    view7f0900eb = view;
    // Each listener captures target and forwards the clicked view, which onViewClicked switches on
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.baseProposerTv = Utils.findRequiredViewAsType(source, R.id.tvStudentName, "field 'baseProposerTv'", TextView.class);
    target.baseApplyDepartmentTv = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'baseApplyDepartmentTv'", TextView.class);
    target.tvOrg = Utils.findRequiredViewAsType(source, R.id.tvOrg, "field 'tvOrg'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    view7f090377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clOrg, "method 'onViewClicked'");
    view7f0901c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.leave_apply_select_picture_ib, "method 'onViewClicked'");
    view7f0904c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClubRegisterAddActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.headTitle = null;
    target.baseApplyBtn = null;
    target.baseProposerTv = null;
    target.baseApplyDepartmentTv = null;
    target.tvOrg = null;
    target.etContent = null;
    target.recyclerView = null;

    // Detaching each listener removes the captured target reference from the view, and the view
    // field is then cleared.
    view7f0900eb.setOnClickListener(null);
    view7f0900eb = null;
    view7f090377.setOnClickListener(null);
    view7f090377 = null;
    view7f0901c5.setOnClickListener(null);
    view7f0901c5 = null;
    view7f0904c0.setOnClickListener(null);
    view7f0904c0 = null;
  }
}
