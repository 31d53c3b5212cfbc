/*
 * Connects a SearchDiplomaBottomSheetFragment to its inflated layout, including the two option
 * grids, the content container measured for the peek height and the confirm button. The
 * constructor finds each view by id and stores it in the fragment's field. unbind nulls the same
 * fields and its own target, after which the fragment must not touch those views.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.sheet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class SearchDiplomaBottomSheetFragment_ViewBinding implements Unbinder {
  private SearchDiplomaBottomSheetFragment target;

  public SearchDiplomaBottomSheetFragment_ViewBinding(SearchDiplomaBottomSheetFragment target,
      View source) {
    this.target = target;

    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", TextView.class);
    target.tvActionBarRight = Utils.findRequiredViewAsType(source, R.id.tvActionBarRight, "field 'tvActionBarRight'", TextView.class);
    target.tvActionBarLeft = Utils.findRequiredViewAsType(source, R.id.tvActionBarLeft, "field 'tvActionBarLeft'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    // Both grids must be RecyclerViews in the layout; a missing id or wrong view type throws here,
    // during the ButterKnife.bind call in onCreateView.
    target.issuanceRecyclerView = Utils.findRequiredViewAsType(source, R.id.issuanceRecyclerView, "field 'issuanceRecyclerView'", RecyclerView.class);
    target.diplomaRecyclerView = Utils.findRequiredViewAsType(source, R.id.diplomaRecyclerView, "field 'diplomaRecyclerView'", RecyclerView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.btnEnsure = Utils.findRequiredViewAsType(source, R.id.btnEnsure, "field 'btnEnsure'", Button.class);
  }

  @Override
  public void unbind() {
    SearchDiplomaBottomSheetFragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActionBarTitle = null;
    target.tvActionBarRight = null;
    target.tvActionBarLeft = null;
    target.etName = null;
    target.issuanceRecyclerView = null;
    target.diplomaRecyclerView = null;
    target.llContent = null;
    target.btnEnsure = null;
  }
}
