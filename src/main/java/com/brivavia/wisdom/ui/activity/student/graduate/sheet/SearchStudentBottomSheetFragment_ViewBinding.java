/*
 * Assigns and releases the nine view fields of SearchStudentBottomSheetFragment for the
 * ButterKnife.bind(this, contentView) call in its onCreateView. The constructor looks up each id
 * under the given root view and casts it, and unbind sets every field and the stored target back
 * to null.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.sheet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class SearchStudentBottomSheetFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind call; it doubles as the already-unbound
   * flag.
   */
  private SearchStudentBottomSheetFragment target;

  public SearchStudentBottomSheetFragment_ViewBinding(SearchStudentBottomSheetFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, and names
    // the field in the message, so a layout without one of these ids fails at bind time.
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", TextView.class);
    target.tvActionBarRight = Utils.findRequiredViewAsType(source, R.id.tvActionBarRight, "field 'tvActionBarRight'", TextView.class);
    target.tvActionBarLeft = Utils.findRequiredViewAsType(source, R.id.tvActionBarLeft, "field 'tvActionBarLeft'", TextView.class);
    target.etStudentNo = Utils.findRequiredViewAsType(source, R.id.etStudentNo, "field 'etStudentNo'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etMajor = Utils.findRequiredViewAsType(source, R.id.etMajor, "field 'etMajor'", TextView.class);
    target.etClassName = Utils.findRequiredViewAsType(source, R.id.etClassName, "field 'etClassName'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.btnEnsure = Utils.findRequiredViewAsType(source, R.id.btnEnsure, "field 'btnEnsure'", Button.class);
  }

  @Override
  public void unbind() {
    SearchStudentBottomSheetFragment target = this.target;
    // A second unbind call fails fast instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the fragment stop holding its destroyed view tree.
    target.tvActionBarTitle = null;
    target.tvActionBarRight = null;
    target.tvActionBarLeft = null;
    target.etStudentNo = null;
    target.etName = null;
    target.etMajor = null;
    target.etClassName = null;
    target.llContent = null;
    target.btnEnsure = null;
  }
}
