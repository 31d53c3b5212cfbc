/*
 * Binds the class overview fragment's filter icon and its top, bottom and filter recycler views
 * from a source view hierarchy. Icon clicks are routed to the fragment's onClick through a
 * debouncing listener. unbind nulls the four fields, removes the listener and throws if called a
 * second time.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class StudentClassInfoOverallFragment_ViewBinding implements Unbinder {
  private StudentClassInfoOverallFragment target;

  private View ivFilterView;

  public StudentClassInfoOverallFragment_ViewBinding(final StudentClassInfoOverallFragment target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the ivFilter field and the click wiring; the message names both uses
    // so a failure points at the right binding.
    view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
    target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
    ivFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Unlike the icon, these views only fill fields and get no listener, so nothing beyond the
    // fragment fields needs clearing for them.
    target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.topRecyclerView, "field 'topRecyclerView'", RecyclerView.class);
    target.bottomRecyclerView = Utils.findRequiredViewAsType(source, R.id.bottomRecyclerView, "field 'bottomRecyclerView'", RecyclerView.class);
    target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StudentClassInfoOverallFragment target = this.target;
    // The guard relies on target being nulled before anything else, which makes unbind a one-shot
    // operation.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFilter = null;
    target.topRecyclerView = null;
    target.bottomRecyclerView = null;
    target.filterRecyclerView = null;

    // ivFilterView is the only view this class keeps, because it is the only one with a listener
    // to remove.
    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
  }
}
