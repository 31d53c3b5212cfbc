/*
 * Connects the layout's views to the fragment's annotated fields and routes clicks on the right,
 * left and ensure views to the fragment's onClick. The constructor looks up each required view by
 * id, casts it to the field's type and stores the clickable ones so their listeners can be removed
 * later. unbind reverses this: it clears the fields and listeners and refuses a second call.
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

public class SearchStudentNormalInfoBottomSheetFragment_ViewBinding implements Unbinder {
  private SearchStudentNormalInfoBottomSheetFragment target;

  private View tvActionBarRightView;
  private View tvActionBarLeftView;
  private View btnEnsureView;

  public SearchStudentNormalInfoBottomSheetFragment_ViewBinding(final SearchStudentNormalInfoBottomSheetFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description if the id is missing from the
    // layout or has the wrong type.
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvActionBarRight, "field 'tvActionBarRight' and method 'onClick'");
    target.tvActionBarRight = Utils.castView(view, R.id.tvActionBarRight, "field 'tvActionBarRight'", TextView.class);
    tvActionBarRightView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous click is still being
    // handled, then forwards the tap to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvActionBarLeft, "field 'tvActionBarLeft' and method 'onClick'");
    target.tvActionBarLeft = Utils.castView(view, R.id.tvActionBarLeft, "field 'tvActionBarLeft'", TextView.class);
    tvActionBarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.recyclerViewCatalog = Utils.findRequiredViewAsType(source, R.id.recyclerViewCatalog, "field 'recyclerViewCatalog'", RecyclerView.class);
    target.recyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recyclerViewContent, "field 'recyclerViewContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnEnsure, "field 'btnEnsure' and method 'onClick'");
    target.btnEnsure = Utils.castView(view, R.id.btnEnsure, "field 'btnEnsure'", Button.class);
    btnEnsureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SearchStudentNormalInfoBottomSheetFragment target = this.target;
    // target is set to null on the first call, so a second unbind fails here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActionBarTitle = null;
    target.tvActionBarRight = null;
    target.tvActionBarLeft = null;
    target.recyclerViewCatalog = null;
    target.recyclerViewContent = null;
    target.btnEnsure = null;

    tvActionBarRightView.setOnClickListener(null);
    tvActionBarRightView = null;
    // This clears whatever listener the view holds at that point, including one set later by the
    // fragment itself.
    tvActionBarLeftView.setOnClickListener(null);
    tvActionBarLeftView = null;
    btnEnsureView.setOnClickListener(null);
    btnEnsureView = null;
  }
}
