/*
 * Connects StudentTodoDetailActivity's view fields to the views in its layout by id. It routes
 * clicks on the back header, the upload button and the llDownloadModel row to the activity's
 * onClickView. The constructor finds each view under a root, checks its type and assigns it to the
 * matching activity field. The three clickable views are also kept here so unbind can detach their
 * listeners. unbind clears the fields and those listeners, and may be called only once per
 * binding.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.student;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.xuexiang.xui.widget.tabbar.TabControlView;

public class StudentTodoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private StudentTodoDetailActivity target;

  /**
   * Clickable views are held apart from the activity's fields so unbind can still remove their
   * listeners after clearing those fields.
   */
  private View viewHeaderBack;

  private View viewUploadBtn;

  private View viewLlDownloadModel;

  /**
   * Uses the window's decor view as the search root, so every id must be in the activity's content
   * and setContentView must already have run.
   */
  @UiThread
  public StudentTodoDetailActivity_ViewBinding(StudentTodoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentTodoDetailActivity_ViewBinding(final StudentTodoDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is missing; the description string
    // names the field and method in that message.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClickView'");
    // castView throws if the found view is not a TextView, so a changed view type in the layout
    // fails at bind time rather than at first use.
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    viewHeaderBack = view;
    // DebouncingOnClickListener drops a click that arrives before a previous debounced click has
    // been handled, so a quick double tap calls onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three clickable views call the same method, which must tell them apart by the view
        // passed in.
        target.onClickView(v);
      }
    });
    // Views without click handling are found and type-checked in one step.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.uploadBtn, "field 'uploadBtn' and method 'onClickView'");
    target.uploadBtn = Utils.castView(view, R.id.uploadBtn, "field 'uploadBtn'", TextView.class);
    viewUploadBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llDownloadModel, "field 'llDownloadModel' and method 'onClickView'");
    target.llDownloadModel = Utils.castView(view, R.id.llDownloadModel, "field 'llDownloadModel'", LinearLayout.class);
    viewLlDownloadModel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.ivUploadImage = Utils.findRequiredViewAsType(source, R.id.ivUploadImage, "field 'ivUploadImage'", ImageView.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tvContent1, "field 'tvContent1'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tvContent2, "field 'tvContent2'", TextView.class);
    target.tvContent3 = Utils.findRequiredViewAsType(source, R.id.tvContent3, "field 'tvContent3'", TextView.class);
    target.tvContent4 = Utils.findRequiredViewAsType(source, R.id.tvContent4, "field 'tvContent4'", TextView.class);
    target.tcvSelect = Utils.findRequiredViewAsType(source, R.id.tcvSelect, "field 'tcvSelect'", TabControlView.class);
    target.tvActionTitle = Utils.findRequiredViewAsType(source, R.id.tvActionTitle, "field 'tvActionTitle'", TextView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.etReason, "field 'etReason'", EditText.class);
    target.clContent = Utils.findRequiredViewAsType(source, R.id.clContent, "field 'clContent'", ConstraintLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The field name differs from the id: ivDetailStatus is bound to detail_status_iv, so renaming
    // either side needs a matching change here.
    target.ivDetailStatus = Utils.findRequiredViewAsType(source, R.id.detail_status_iv, "field 'ivDetailStatus'", ImageView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.studentApproveRecyclerView = Utils.findRequiredViewAsType(source, R.id.studentApproveRecyclerView, "field 'studentApproveRecyclerView'", RecyclerView.class);
    target.cvStudentSignInfo = Utils.findRequiredViewAsType(source, R.id.cvStudentSignInfo, "field 'cvStudentSignInfo'", CardView.class);
    target.ivStudentFront = Utils.findRequiredViewAsType(source, R.id.ivStudentFront, "field 'ivStudentFront'", ImageView.class);
    target.ivStudentBack = Utils.findRequiredViewAsType(source, R.id.ivStudentBack, "field 'ivStudentBack'", ImageView.class);
    target.ivStudentSign = Utils.findRequiredViewAsType(source, R.id.ivStudentSign, "field 'ivStudentSign'", ImageView.class);
    // The ten tvByqxContent fields are bound from ids of the same names; adding another needs a
    // line here and a matching line in unbind.
    target.cvByqx = Utils.findRequiredViewAsType(source, R.id.cvByqx, "field 'cvByqx'", CardView.class);
    target.tvByqxContent1 = Utils.findRequiredViewAsType(source, R.id.tvByqxContent1, "field 'tvByqxContent1'", TextView.class);
    target.tvByqxContent2 = Utils.findRequiredViewAsType(source, R.id.tvByqxContent2, "field 'tvByqxContent2'", TextView.class);
    target.tvByqxContent3 = Utils.findRequiredViewAsType(source, R.id.tvByqxContent3, "field 'tvByqxContent3'", TextView.class);
    target.tvByqxContent4 = Utils.findRequiredViewAsType(source, R.id.tvByqxContent4, "field 'tvByqxContent4'", TextView.class);
    target.tvByqxContent5 = Utils.findRequiredViewAsType(source, R.id.tvByqxContent5, "field 'tvByqxContent5'", TextView.class);
    target.tvByqxContent6 = Utils.findRequiredViewAsType(source, R.id.tvByqxContent6, "field 'tvByqxContent6'", TextView.class);
    target.tvByqxContent7 = Utils.findRequiredViewAsType(source, R.id.tvByqxContent7, "field 'tvByqxContent7'", TextView.class);
    target.tvByqxContent8 = Utils.findRequiredViewAsType(source, R.id.tvByqxContent8, "field 'tvByqxContent8'", TextView.class);
    target.tvByqxContent9 = Utils.findRequiredViewAsType(source, R.id.tvByqxContent9, "field 'tvByqxContent9'", TextView.class);
    target.tvByqxContent10 = Utils.findRequiredViewAsType(source, R.id.tvByqxContent10, "field 'tvByqxContent10'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentTodoDetailActivity target = this.target;
    // Copying target into a local before clearing it lets the rest of the method use it, while a
    // repeat call fails here at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's hold on its views; any later use of these fields
    // in the activity sees null.
    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.uploadBtn = null;
    target.llDownloadModel = null;
    target.ivUploadImage = null;
    target.tvContent1 = null;
    target.tvContent2 = null;
    target.tvContent3 = null;
    target.tvContent4 = null;
    target.tcvSelect = null;
    target.tvActionTitle = null;
    target.etReason = null;
    target.clContent = null;
    target.recyclerView = null;
    target.ivDetailStatus = null;
    target.tvEndTime = null;
    target.studentApproveRecyclerView = null;
    target.cvStudentSignInfo = null;
    target.ivStudentFront = null;
    target.ivStudentBack = null;
    target.ivStudentSign = null;
    target.cvByqx = null;
    target.tvByqxContent1 = null;
    target.tvByqxContent2 = null;
    target.tvByqxContent3 = null;
    target.tvByqxContent4 = null;
    target.tvByqxContent5 = null;
    target.tvByqxContent6 = null;
    target.tvByqxContent7 = null;
    target.tvByqxContent8 = null;
    target.tvByqxContent9 = null;
    target.tvByqxContent10 = null;

    // Each listener holds the activity, so removing the listeners stops the views from keeping the
    // activity reachable.
    viewHeaderBack.setOnClickListener(null);
    viewHeaderBack = null;
    viewUploadBtn.setOnClickListener(null);
    viewUploadBtn = null;
    viewLlDownloadModel.setOnClickListener(null);
    viewLlDownloadModel = null;
  }
}
