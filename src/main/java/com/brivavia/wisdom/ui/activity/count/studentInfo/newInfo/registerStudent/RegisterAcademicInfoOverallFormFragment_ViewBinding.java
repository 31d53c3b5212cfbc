/*
 * Looks up the filter icon and two list views in an inflated fragment layout, stores them in that
 * fragment's fields, and sends taps on the icon to the fragment's onClick through a debouncing
 * listener. The constructor does all the binding at once, and unbind undoes it a single time by
 * clearing the fields and the listener.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo.registerStudent;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class RegisterAcademicInfoOverallFormFragment_ViewBinding implements Unbinder {
  private RegisterAcademicInfoOverallFormFragment target;

  private View ivFilterViewRef;

  public RegisterAcademicInfoOverallFormFragment_ViewBinding(
      final RegisterAcademicInfoOverallFormFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
    target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
    // The icon view is kept here so that unbind can still detach its click listener after the
    // fragment's own field has been nulled.
    ivFilterViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
    target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.topRecyclerView, "field 'topRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RegisterAcademicInfoOverallFormFragment target = this.target;
    // A second unbind call throws instead of doing nothing, because target is already null by
    // then.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivFilter = null;
    target.filterRecyclerView = null;
    target.topRecyclerView = null;

    ivFilterViewRef.setOnClickListener(null);
    ivFilterViewRef = null;
  }
}
