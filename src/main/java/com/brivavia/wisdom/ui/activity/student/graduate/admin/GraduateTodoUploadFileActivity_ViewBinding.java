/*
 * Butter Knife view binding for GraduateTodoUploadFileActivity. It finds each required view under
 * a root view, stores the header views, tvTitle and recyclerView in the activity's fields, and
 * sends clicks on header_back, llAddFile and uploadBtn to the activity's onClickView through
 * debouncing listeners. The binding holds the activity and those three clickable views until
 * unbind releases them. unbind may run only once.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.admin;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class GraduateTodoUploadFileActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses that as its guard against a second
   * call.
   */
  private GraduateTodoUploadFileActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners, even where the
   * activity has no field for the view.
   */
  private View headerBackView;

  private View llAddFileView;

  private View uploadBtnView;

  public GraduateTodoUploadFileActivity_ViewBinding(GraduateTodoUploadFileActivity target) {
    // The decor view holds the activity's content only after setContentView, so this constructor
    // must run after the layout is set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public GraduateTodoUploadFileActivity_ViewBinding(final GraduateTodoUploadFileActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message raised when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClickView'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    headerBackView = view;
    // The debouncing listener drops a click that comes right after another handled click, so a
    // quick double tap calls onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // llAddFile is bound only for its click and is never stored in the activity.
    view = Utils.findRequiredView(source, R.id.llAddFile, "method 'onClickView'");
    llAddFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.uploadBtn, "method 'onClickView'");
    uploadBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GraduateTodoUploadFileActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.tvTitle = null;
    target.recyclerView = null;

    // The anonymous listeners capture the activity, so they are cleared to stop the views from
    // keeping it reachable.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    llAddFileView.setOnClickListener(null);
    llAddFileView = null;
    uploadBtnView.setOnClickListener(null);
    uploadBtnView = null;
  }
}
