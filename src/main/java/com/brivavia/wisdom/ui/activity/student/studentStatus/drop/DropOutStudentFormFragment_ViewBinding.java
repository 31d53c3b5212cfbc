/*
 * Binds a DropOutStudentFormFragment to its layout. Each required view is found by id and assigned
 * to the matching fragment field. Taps on tvTitle, ivFileUpload and llFileUpload all go to the
 * fragment's single onClick, which switches on the view id. llFileUpload is kept only as a click
 * source and is never assigned to a fragment field. unbind nulls the fields and detaches the three
 * listeners; a second call finds target null and throws IllegalStateException.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.drop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class DropOutStudentFormFragment_ViewBinding implements Unbinder {
  private DropOutStudentFormFragment target;
  
  /**
   * These three view references let unbind remove the listeners even after the fragment's own
   * fields are cleared.
   */
  private View tvTitleView;
  
  private View ivFileUploadView;
  
  private View llFileUploadView;
  
  public DropOutStudentFormFragment_ViewBinding(final DropOutStudentFormFragment target, View source) {
    this.target = target;
    View view = Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    this.tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    target.tvFormTitle = Utils.findRequiredViewAsType(source, R.id.tvFormTitle, "field 'tvFormTitle'", TextView.class);
    target.tvFormNotice = Utils.findRequiredViewAsType(source, R.id.tvFormNotice, "field 'tvFormNotice'", TextView.class);
    target.tvAddTime = Utils.findRequiredViewAsType(source, R.id.tvAddTime, "field 'tvAddTime'", TextView.class);
    target.tvAddDepartment = Utils.findRequiredViewAsType(source, R.id.tvAddDepartment, "field 'tvAddDepartment'", TextView.class);
    // Reusing the local view is safe here because its previous value is already stored in
    // tvTitleView before this lookup replaces it.
    view = Utils.findRequiredView(source, R.id.ivFileUpload, "field 'ivFileUpload' and method 'onClick'");
    target.ivFileUpload = Utils.castView(view, R.id.ivFileUpload, "field 'ivFileUpload'", ImageView.class);
    this.ivFileUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // A missing id makes findRequiredView fail here, during binding, rather than later when the
    // user taps.
    view = Utils.findRequiredView(source, R.id.llFileUpload, "method 'onClick'");
    this.llFileUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
  }
  
  @Override
  public void unbind() {
    DropOutStudentFormFragment target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;
    target.tvTitle = null;
    target.tvFormTitle = null;
    target.tvFormNotice = null;
    target.tvAddTime = null;
    target.tvAddDepartment = null;
    target.ivFileUpload = null;
    target.recyclerView = null;
    this.tvTitleView.setOnClickListener(null);
    this.tvTitleView = null;
    this.ivFileUploadView.setOnClickListener(null);
    this.ivFileUploadView = null;
    this.llFileUploadView.setOnClickListener(null);
    this.llFileUploadView = null;
  }
}
