/*
 * Connects UploadStudentSignInfoActivity's annotated fields to the views in its layout and sends
 * clicks on the notice text, the save button and the back button to the activity's onClick. The
 * constructor looks each id up once, stores the views it listens to, and unbind reverses every
 * assignment and listener. Bindings are one-shot: once unbound, this object cannot be reused.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.drop;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class UploadStudentSignInfoActivity_ViewBinding implements Unbinder {
  private UploadStudentSignInfoActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener. The three fields map to the
   * save button, the notice text and the back button, as the constructor shows.
   */
  private View view7f0900eb;

  private View view7f090a3e;

  private View view7f090377;

  public UploadStudentSignInfoActivity_ViewBinding(UploadStudentSignInfoActivity target) {
    // Uses the window's decor view as the lookup root, so it finds the views only after
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public UploadStudentSignInfoActivity_ViewBinding(final UploadStudentSignInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws IllegalStateException, naming the field in the
    // message, when the id is not in the layout.
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvNotice, "field 'tvNotice' and method 'onClick'");
    target.tvNotice = Utils.castView(view, R.id.tvNotice, "field 'tvNotice'", TextView.class);
    view7f090a3e = view;
    // DebouncingOnClickListener drops clicks that come before it re-enables itself. It then
    // forwards to the activity's single onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tvSubtitle, "field 'tvSubtitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'baseApplyBtn' and method 'onClick'");
    target.baseApplyBtn = Utils.castView(view, R.id.base_approve_btn, "field 'baseApplyBtn'", Button.class);
    view7f0900eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button gets no field, only the click handler.
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onClick'");
    view7f090377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UploadStudentSignInfoActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headTitle = null;
    target.tvNotice = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.recyclerView = null;
    target.baseApplyBtn = null;

    // Detaching the listeners drops their references to the activity, so the views no longer hold
    // it.
    view7f090a3e.setOnClickListener(null);
    view7f090a3e = null;
    view7f0900eb.setOnClickListener(null);
    view7f0900eb = null;
    view7f090377.setOnClickListener(null);
    view7f090377 = null;
  }
}
