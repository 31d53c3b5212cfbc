/*
 * Connects the fragment's view fields to its inflated layout. The constructor looks up each id in
 * the given root view, checks its type and stores it in the matching field, and unbind sets those
 * same fields back to null. It must be built on the inflated view before any field is used. unbind
 * works once: it clears target first, so a second call throws.
 */
package com.brivavia.wisdom.ui.activity.student.mental.sheet;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class UploadInfoBottomSheetFragment_ViewBinding implements Unbinder {
  private UploadInfoBottomSheetFragment target;

  public UploadInfoBottomSheetFragment_ViewBinding(UploadInfoBottomSheetFragment target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing or the view has another type, and
    // its message names the field given here.
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", TextView.class);
    target.tvActionBarRight = Utils.findRequiredViewAsType(source, R.id.tvActionBarRight, "field 'tvActionBarRight'", TextView.class);
    target.tvActionBarLeft = Utils.findRequiredViewAsType(source, R.id.tvActionBarLeft, "field 'tvActionBarLeft'", TextView.class);
    target.clLevel = Utils.findRequiredViewAsType(source, R.id.clLevel, "field 'clLevel'", ConstraintLayout.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", TextView.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    target.clMeeting = Utils.findRequiredViewAsType(source, R.id.clMeeting, "field 'clMeeting'", ConstraintLayout.class);
    target.tvMeetingLevel = Utils.findRequiredViewAsType(source, R.id.tvMeetingLevel, "field 'tvMeetingLevel'", TextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.btnEnsure = Utils.findRequiredViewAsType(source, R.id.btnEnsure, "field 'btnEnsure'", Button.class);
  }

  @Override
  public void unbind() {
    UploadInfoBottomSheetFragment target = this.target;
    // A null target means unbind already ran, so a repeated call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is cleared here, so the fragment keeps no views after
    // unbinding.
    target.tvActionBarTitle = null;
    target.tvActionBarRight = null;
    target.tvActionBarLeft = null;
    target.clLevel = null;
    target.tvLevel = null;
    target.etRemark = null;
    target.rb1 = null;
    target.rb2 = null;
    target.clMeeting = null;
    target.tvMeetingLevel = null;
    target.tvNotice = null;
    target.llContent = null;
    target.btnEnsure = null;
  }
}
