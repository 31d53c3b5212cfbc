/*
 * Binds the academic overview fragment's filter icon and three recycler views from a source view
 * hierarchy into the fragment, and sends the icon's clicks to the fragment's onClick. unbind
 * clears those four fields and the icon's listener, and it works only once.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class StudentAcademicInfoOverallFragment_ViewBinding implements Unbinder {
  private StudentAcademicInfoOverallFragment target;

  private View ivFilterView;

  public StudentAcademicInfoOverallFragment_ViewBinding(
      final StudentAcademicInfoOverallFragment target, View source) {
    this.target = target;

    View view;
    // The icon is fetched untyped first because the same view both fills a field and gets a
    // listener; castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
    target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
    ivFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These lookups throw if an id is missing from source, so the layout must contain all three
    // recycler views.
    target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
    target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.topRecyclerView, "field 'topRecyclerView'", RecyclerView.class);
    target.bottomRecyclerView = Utils.findRequiredViewAsType(source, R.id.bottomRecyclerView, "field 'bottomRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StudentAcademicInfoOverallFragment target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFilter = null;
    target.filterRecyclerView = null;
    target.topRecyclerView = null;
    target.bottomRecyclerView = null;

    // Detaching the listener releases its captured reference to the fragment.
    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
  }
}
