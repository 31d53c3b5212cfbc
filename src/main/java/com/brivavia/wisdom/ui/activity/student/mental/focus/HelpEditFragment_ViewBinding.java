/*
 * Attaches the edit fragment's form views and click handlers to its fields, and detaches them
 * later. The constructor resolves each id against the supplied root, writes the typed view into
 * the fragment, and wires eight clickable views to a debouncing listener that calls the fragment's
 * onClickView. Next to the accessory list, it also binds llOldAttach and recyclerViewOldAttach.
 * unbind then nulls every fragment field and removes the eight listeners, so it must come after
 * the constructor and run no more than once.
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
 * Ties one HelpEditFragment to its views for the span between construction and a single unbind
 * call.
 */
public class HelpEditFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here means the binding is already
   * released.
   */
  private HelpEditFragment target;

  /**
   * Holders for the eight views that carry a click listener; unbind needs them to detach those
   * listeners, and the last four views are reachable only through these holders.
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
   * Every id looked up below must exist in the root with a compatible view type, or ButterKnife
   * throws an IllegalStateException at that step, leaving the fields assigned earlier in place.
   */
  public HelpEditFragment_ViewBinding(final HelpEditFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description appears only in the error message for a missing or mistyped view.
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
    // The field ivDetailStatus is bound to the layout id detail_status_iv, so the two names do not
    // match and must be changed together.
    target.ivDetailStatus = Utils.findRequiredViewAsType(source, R.id.detail_status_iv, "field 'ivDetailStatus'", ImageView.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    // This view is both stored in a field and made clickable, so it is found once and reused for
    // the cast and the listener; a non-LinearLayout view here makes the cast throw.
    view = Utils.findRequiredView(source, R.id.llUnitContent, "field 'llUnitContent' and method 'onClickView'");
    target.llUnitContent = Utils.castView(view, R.id.llUnitContent, "field 'llUnitContent'", LinearLayout.class);
    llUnitContentClick = view;
    // Debouncing means a second tap that lands before the listener's posted reset has run on the
    // main thread is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight listeners send clicks to this one method, which must branch on the clicked
        // view's id.
        target.onClickView(v);
      }
    });
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    // Container bound only in this binding; it must be a LinearLayout in the edit layout.
    target.llOldAttach = Utils.findRequiredViewAsType(source, R.id.llOldAttach, "field 'llOldAttach'", LinearLayout.class);
    // List bound beside applyAccessoryRv; both need their own RecyclerView ids in the layout.
    target.recyclerViewOldAttach = Utils.findRequiredViewAsType(source, R.id.recyclerViewOldAttach, "field 'recyclerViewOldAttach'", RecyclerView.class);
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
    // Click-only binding: the fragment keeps no field for this row, so the holder here is its sole
    // reference.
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
    // The id the layout must supply is llStudentNameContent, not the holder's name.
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
   * Releases the fragment's fields and the click listeners; a second call throws instead of
   * repeating the work.
   */
  @Override
  public void unbind() {
    HelpEditFragment target = this.target;
    // Guards against a double unbind, which would otherwise run into the already-nulled holders
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first means the binding no longer points at the fragment, and it also arms the
    // guard above for later calls.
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
    // Both attachment views are cleared like the others, so nothing may use them once unbind has
    // run.
    target.llOldAttach = null;
    target.recyclerViewOldAttach = null;
    target.applyAccessoryRv = null;
    target.bottomAction = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    // The listeners hold the fragment through the captured target, so detaching them releases it
    // even if a view stays alive; each holder is nulled right after.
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
