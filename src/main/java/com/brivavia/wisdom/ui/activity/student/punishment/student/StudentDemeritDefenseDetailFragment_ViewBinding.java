/*
 * Generated ButterKnife binding that wires the defense-detail fragment to its inflated layout. The
 * constructor looks up each required view by id, casts it to the field's type and assigns it to
 * the fragment. It also routes btnAction2 clicks to onClickView. unbind reverses this and may run
 * only once per binding.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.student;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class StudentDemeritDefenseDetailFragment_ViewBinding implements Unbinder {
  private StudentDemeritDefenseDetailFragment target;

  private View btnAction2View;

  @UiThread
  public StudentDemeritDefenseDetailFragment_ViewBinding(final StudentDemeritDefenseDetailFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type, and
    // the message names the field for diagnosis.
    target.tvPunishmentTime = Utils.findRequiredViewAsType(source, R.id.tvPunishmentTime, "field 'tvPunishmentTime'", TextView.class);
    target.tvRemarkTitle = Utils.findRequiredViewAsType(source, R.id.tvRemarkTitle, "field 'tvRemarkTitle'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.tvCreateTimeTitle = Utils.findRequiredViewAsType(source, R.id.tvCreateTimeTitle, "field 'tvCreateTimeTitle'", TextView.class);
    target.llFileContent = Utils.findRequiredViewAsType(source, R.id.llFileContent, "field 'llFileContent'", LinearLayout.class);
    target.recyclerViewFileList = Utils.findRequiredViewAsType(source, R.id.recyclerViewFileList, "field 'recyclerViewFileList'", RecyclerView.class);
    target.bottomAction = Utils.findRequiredViewAsType(source, R.id.bottomAction, "field 'bottomAction'", LinearLayout.class);
    target.btnAction1 = Utils.findRequiredViewAsType(source, R.id.btnAction1, "field 'btnAction1'", Button.class);
    // The raw view is kept as well as cast, because unbind needs it to detach the click listener.
    view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClickView'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
    btnAction2View = view;
    // The debouncing listener drops rapid repeat clicks before forwarding one to the fragment's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentDemeritDefenseDetailFragment target = this.target;
    // A second unbind call fails fast instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the fragment release the destroyed view hierarchy while it lives on.
    target.tvPunishmentTime = null;
    target.tvRemarkTitle = null;
    target.tvRemark = null;
    target.tvCreateTimeTitle = null;
    target.llFileContent = null;
    target.recyclerViewFileList = null;
    target.bottomAction = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    // Removing the listener breaks the button's reference back to the fragment through target.
    btnAction2View.setOnClickListener(null);
    btnAction2View = null;
  }
}
