/*
 * Binds the class-info overall fragment's layout views onto its fields, and sends clicks on the
 * filter icon to the fragment's onClick through a DebouncingOnClickListener. unbind undoes all of
 * it. The constructor must run first, and unbind may run only once per binding.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo.leaveSchool;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class StudentLeaveSchoolClassInfoOverallFragment_ViewBinding implements Unbinder {
  private StudentLeaveSchoolClassInfoOverallFragment target;

  /**
   * This view is held here apart from target.ivFilter so that unbind can still remove its listener
   * after the target's fields are nulled.
   */
  private View ivFilterView;

  public StudentLeaveSchoolClassInfoOverallFragment_ViewBinding(StudentLeaveSchoolClassInfoOverallFragment target,
      View source) {
    this.target = target;

    target.rlTopSearchContent = Utils.findRequiredViewAsType(source, R.id.rlTopSearchContent, "field 'rlTopSearchContent'", RelativeLayout.class);
    // The view is fetched as a plain View first because it both fills the ivFilter field and
    // receives the click listener. A missing id throws here rather than leaving the field null.
    View view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
    target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
    ivFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.topRecyclerView, "field 'topRecyclerView'", RecyclerView.class);
    target.bottomRecyclerView = Utils.findRequiredViewAsType(source, R.id.bottomRecyclerView, "field 'bottomRecyclerView'", RecyclerView.class);
    target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StudentLeaveSchoolClassInfoOverallFragment target = this.target;
    // target is nulled just below, so a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTopSearchContent = null;
    target.ivFilter = null;
    target.topRecyclerView = null;
    target.bottomRecyclerView = null;
    target.filterRecyclerView = null;

    // Removing the listener drops the anonymous listener's hold on the old target fragment.
    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
  }
}
