/*
 * Binds the fragment's layout views and click handlers from a root view, and releases them again.
 * The constructor looks up each id in the given root, stores the typed view in the fragment's
 * field, and gives eight clickable views a debouncing listener that forwards to the fragment's
 * onClickView. Those eight views are also kept here so that unbind can detach their listeners
 * after it clears the fragment's fields. The constructor must run before the fragment reads any
 * bound field, and unbind may follow it only once.
 */
package com.brivavia.wisdom.ui.activity.student.mental.focus;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

/**
 * Links one fragment to its views; an instance can be unbound at most once, because a second call
 * throws.
 */
public class HelpAddFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled; unbind sets this to null, which is also how a repeated
   * unbind is detected.
   */
  private HelpAddFragment target;

  /**
   * Views that were given a click listener, held so unbind can remove it; the last four have no
   * matching fragment field, so these are the only references kept to them.
   */
  private View llUnitContentClick;
  private View btnAction1Click;
  private View btnAction2Click;
  private View rlHelpTimeClick;
  private View rlProblemTypeClick;
  private View applySelectFileClick;
  private View llStudentNameClick;
  private View llStudentNoClick;

  /**
   * The root must contain every id below; ButterKnife's lookup throws an IllegalStateException
   * naming the field or method when an id is missing or its view has another type, and fields
   * assigned before that point stay set.
   */
  public HelpAddFragment_ViewBinding(final HelpAddFragment target, View source) {
    this.target = target;

    View view;
    // The quoted text only feeds the error message, so keep it in step with the field name when
    // renaming.
    target.ivStudentName = Utils.findRequiredViewAsType(source, R.id.ivStudentName, "field 'ivStudentName'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tvIdCard, "field 'tvIdCard'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    target.ivStudentNo = Utils.findRequiredViewAsType(source, R.id.ivStudentNo, "field 'ivStudentNo'", ImageView.class);
    target.tvStudentNo = Utils.findRequiredViewAsType(source, R.id.tvStudentNo, "field 'tvStudentNo'", TextView.class);
    target.tvCounsellor = Utils.findRequiredViewAsType(source, R.id.tvCounsellor, "field 'tvCounsellor'", TextView.class);
    target.tvHelpTime = Utils.findRequiredViewAsType(source, R.id.tvHelpTime, "field 'tvHelpTime'", TextView.class);
    target.etStudentPhone = Utils.findRequiredViewAsType(source, R.id.etStudentPhone, "field 'etStudentPhone'", EditText.class);
    target.etTimes = Utils.findRequiredViewAsType(source, R.id.etTimes, "field 'etTimes'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etIssueFact = Utils.findRequiredViewAsType(source, R.id.etIssueFact, "field 'etIssueFact'", EditText.class);
    target.etIntervention = Utils.findRequiredViewAsType(source, R.id.etIntervention, "field 'etIntervention'", EditText.class);
    target.etRating = Utils.findRequiredViewAsType(source, R.id.etRating, "field 'etRating'", EditText.class);
    target.tvProblem = Utils.findRequiredViewAsType(source, R.id.tvProblem, "field 'tvProblem'", TextView.class);
    // The layout id detail_status_iv differs from the field name ivDetailStatus, so a rename must
    // update both sides.
    target.ivDetailStatus = Utils.findRequiredViewAsType(source, R.id.detail_status_iv, "field 'ivDetailStatus'", ImageView.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    // The view is fetched untyped first so that the same view can be cast into the field and also
    // given a listener; the cast fails if the layout uses anything other than a LinearLayout.
    view = Utils.findRequiredView(source, R.id.llUnitContent, "field 'llUnitContent' and method 'onClickView'");
    target.llUnitContent = Utils.castView(view, R.id.llUnitContent, "field 'llUnitContent'", LinearLayout.class);
    llUnitContentClick = view;
    // The debouncing listener ignores further clicks until a reset it posts to the main thread has
    // run, so a fast double tap reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this class calls the same onClickView with the clicked view, so the
        // fragment has to tell the views apart by their ids.
        target.onClickView(v);
      }
    });
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    target.applyAccessoryRv = Utils.findRequiredViewAsType(source, R.id.apply_accessory_rv, "field 'applyAccessoryRv'", RecyclerView.class);
    target.bottomAction = Utils.findRequiredViewAsType(source, R.id.bottomAction, "field 'bottomAction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClickView'");
    target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
    btnAction1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClickView'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
    btnAction2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // Only a listener is attached here, because the fragment has no field for this view.
    view = Utils.findRequiredView(source, R.id.rlHelpTime, "method 'onClickView'");
    rlHelpTimeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlProblemType, "method 'onClickView'");
    rlProblemTypeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_select_file_ib, "method 'onClickView'");
    applySelectFileClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // The layout must provide the id llStudentNameContent, even though the holder here is named
    // llStudentNameClick.
    view = Utils.findRequiredView(source, R.id.llStudentNameContent, "method 'onClickView'");
    llStudentNameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llStudentNo, "method 'onClickView'");
    llStudentNoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  /**
   * Clears every fragment field and detaches every listener; call it when the fragment's views are
   * torn down, and no more than once.
   */
  @Override
  public void unbind() {
    HelpAddFragment target = this.target;
    // A second call finds target already null and fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first marks the binding as spent, so any later call hits the check
    // above.
    this.target = null;

    target.ivStudentName = null;
    target.tvName = null;
    target.tvState = null;
    target.tvGender = null;
    target.tvPhone = null;
    target.tvIdCard = null;
    target.tvDepartment = null;
    target.tvClassName = null;
    target.ivStudentNo = null;
    target.tvStudentNo = null;
    target.tvCounsellor = null;
    target.tvHelpTime = null;
    target.etStudentPhone = null;
    target.etTimes = null;
    target.etName = null;
    target.etPhone = null;
    target.etIssueFact = null;
    target.etIntervention = null;
    target.etRating = null;
    target.tvProblem = null;
    target.ivDetailStatus = null;
    target.rb1 = null;
    target.llUnitContent = null;
    target.tvUnit = null;
    target.applyAccessoryRv = null;
    target.bottomAction = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    // Each listener captures the fragment, so removing it stops a view that outlives this binding
    // from keeping the fragment alive; each holder is then nulled.
    llUnitContentClick.setOnClickListener(null);
    llUnitContentClick = null;
    btnAction1Click.setOnClickListener(null);
    btnAction1Click = null;
    btnAction2Click.setOnClickListener(null);
    btnAction2Click = null;
    rlHelpTimeClick.setOnClickListener(null);
    rlHelpTimeClick = null;
    rlProblemTypeClick.setOnClickListener(null);
    rlProblemTypeClick = null;
    applySelectFileClick.setOnClickListener(null);
    applySelectFileClick = null;
    llStudentNameClick.setOnClickListener(null);
    llStudentNameClick = null;
    llStudentNoClick.setOnClickListener(null);
    llStudentNoClick = null;
  }
}
