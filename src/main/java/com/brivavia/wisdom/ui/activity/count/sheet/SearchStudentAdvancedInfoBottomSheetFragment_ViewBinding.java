/*
 * Copies views from a root view of the bottom sheet into the fields of a
 * SearchStudentAdvancedInfoBottomSheetFragment, and sends clicks on three of them to the
 * fragment's onClick; unbind later undoes both steps. The constructor looks up each view by id,
 * and the lookup fails at once if the view is missing or has the wrong type. The binding keeps its
 * own references to the three clickable views, so unbind can still detach their listeners after
 * the fragment's fields are nulled. Each binding supports one unbind call.
 */
package com.brivavia.wisdom.ui.activity.count.sheet;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class SearchStudentAdvancedInfoBottomSheetFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views; it is set to null by unbind, which marks the bindings as
   * cleared.
   */
  private SearchStudentAdvancedInfoBottomSheetFragment target;

  /**
   * These references are kept apart from the target's fields so that unbind can remove listeners
   * after those fields are nulled.
   */
  private View tvActionBarRightView;

  private View tvActionBarLeftView;

  private View btnEnsureView;

  public SearchStudentAdvancedInfoBottomSheetFragment_ViewBinding(
      SearchStudentAdvancedInfoBottomSheetFragment target, View source) {
    this.target = target;

    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", TextView.class);
    View view;
    // The lookup and the cast are separate steps so the same untyped View can be stored, cast into
    // the field, and given a listener.
    view = Utils.findRequiredView(source, R.id.tvActionBarRight, "field 'tvActionBarRight' and method 'onClick'");
    target.tvActionBarRight = Utils.castView(view, R.id.tvActionBarRight, "field 'tvActionBarRight'", TextView.class);
    tvActionBarRightView = view;
    // Butter Knife's debouncing listener drops repeat clicks that come before the first one is
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call the same onClick, so the fragment must tell them apart by the
        // id of v.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvActionBarLeft, "field 'tvActionBarLeft' and method 'onClick'");
    target.tvActionBarLeft = Utils.castView(view, R.id.tvActionBarLeft, "field 'tvActionBarLeft'", TextView.class);
    tvActionBarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recyclerViewContent, "field 'recyclerViewContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnEnsure, "field 'btnEnsure' and method 'onClick'");
    target.btnEnsure = Utils.castView(view, R.id.btnEnsure, "field 'btnEnsure'", Button.class);
    btnEnsureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchStudentAdvancedInfoBottomSheetFragment target = this.target;
    // Because target is read and nulled first, a second unbind call fails here instead of running
    // a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActionBarTitle = null;
    target.tvActionBarRight = null;
    target.tvActionBarLeft = null;
    target.recyclerViewContent = null;
    target.btnEnsure = null;

    // The saved view references are used here because the fragment's fields were already nulled
    // above.
    tvActionBarRightView.setOnClickListener(null);
    tvActionBarRightView = null;
    tvActionBarLeftView.setOnClickListener(null);
    tvActionBarLeftView = null;
    btnEnsureView.setOnClickListener(null);
    btnEnsureView = null;
  }
}
