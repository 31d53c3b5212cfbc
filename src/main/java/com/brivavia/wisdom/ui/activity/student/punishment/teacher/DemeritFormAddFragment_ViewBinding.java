/*
 * Connects the demerit entry form's layout to a DemeritFormAddFragment. The constructor looks up
 * each required view in the inflated source, casts it and stores it in the fragment's fields, and
 * routes clicks on six views to the fragment's onClickView. References to the clickable views are
 * kept here so that unbind can detach their listeners later. After the first unbind the fragment's
 * bound fields are null, and a second call throws.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.teacher;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class DemeritFormAddFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind, so a null value means the bindings are
   * already released.
   */
  private DemeritFormAddFragment target;

  /**
   * These references exist so unbind can remove the click listeners. Of the six clickable views,
   * only btnAction2 is also stored on the fragment, so for the other five these are the only
   * handles unbind has.
   */
  private View btnAction2View;

  private View rlAddStudentContentView;

  private View rlAddRuleView;

  private View rlNoticeCountView;

  private View rlDemeritTypeView;

  private View llDownloadModelView;

  public DemeritFormAddFragment_ViewBinding(final DemeritFormAddFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception carrying the quoted description if the layout lacks the
    // id or the view has another type. A layout change therefore surfaces at bind time rather than
    // as a later null.
    target.recyclerStudentList = Utils.findRequiredViewAsType(source, R.id.recyclerStudentList, "field 'recyclerStudentList'", RecyclerView.class);
    target.llRegulation = Utils.findRequiredViewAsType(source, R.id.llRegulation, "field 'llRegulation'", LinearLayout.class);
    target.recyclerRegulationList = Utils.findRequiredViewAsType(source, R.id.recyclerRegulationList, "field 'recyclerRegulationList'", RecyclerView.class);
    target.viewSplitRule = Utils.findRequiredView(source, R.id.viewSplitRule, "field 'viewSplitRule'");
    target.llNoticeCount = Utils.findRequiredViewAsType(source, R.id.llNoticeCount, "field 'llNoticeCount'", LinearLayout.class);
    target.recyclerFeedbackCount = Utils.findRequiredViewAsType(source, R.id.recyclerFeedbackCount, "field 'recyclerFeedbackCount'", RecyclerView.class);
    target.recyclerViewFileList = Utils.findRequiredViewAsType(source, R.id.recyclerViewFileList, "field 'recyclerViewFileList'", RecyclerView.class);
    target.tvDemeritType = Utils.findRequiredViewAsType(source, R.id.tvDemeritType, "field 'tvDemeritType'", TextView.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    target.bottomAction = Utils.findRequiredViewAsType(source, R.id.bottomAction, "field 'bottomAction'", LinearLayout.class);
    target.btnAction1 = Utils.findRequiredViewAsType(source, R.id.btnAction1, "field 'btnAction1'", Button.class);
    // btnAction2 is looked up once as a plain View, so the same instance serves both as the
    // fragment field after the cast and as the click target.
    view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClickView'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
    btnAction2View = view;
    // Clicks pass through DebouncingOnClickListener, which drops rapid repeats, and then go to the
    // shared onClickView, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // The remaining views are wired for clicks only, which is why their description strings name
    // just the method.
    view = Utils.findRequiredView(source, R.id.rlAddStudentContent, "method 'onClickView'");
    rlAddStudentContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAddRule, "method 'onClickView'");
    rlAddRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlNoticeCount, "method 'onClickView'");
    rlNoticeCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlDemeritType, "method 'onClickView'");
    rlDemeritTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llDownloadModel, "method 'onClickView'");
    llDownloadModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before any other work, so a second
    // unbind sees null and throws.
    DemeritFormAddFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerStudentList = null;
    target.llRegulation = null;
    target.recyclerRegulationList = null;
    target.viewSplitRule = null;
    target.llNoticeCount = null;
    target.recyclerFeedbackCount = null;
    target.recyclerViewFileList = null;
    target.tvDemeritType = null;
    target.rb1 = null;
    target.rb2 = null;
    target.etRemark = null;
    target.bottomAction = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    // Listeners are removed from the views themselves because each anonymous listener holds the
    // fragment and would keep it reachable for as long as the views live.
    btnAction2View.setOnClickListener(null);
    btnAction2View = null;
    rlAddStudentContentView.setOnClickListener(null);
    rlAddStudentContentView = null;
    rlAddRuleView.setOnClickListener(null);
    rlAddRuleView = null;
    rlNoticeCountView.setOnClickListener(null);
    rlNoticeCountView = null;
    rlDemeritTypeView.setOnClickListener(null);
    rlDemeritTypeView = null;
    llDownloadModelView.setOnClickListener(null);
    llDownloadModelView = null;
  }
}
