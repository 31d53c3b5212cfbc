/*
 * Connects EvaluationDetailFragment to its inflated layout. The constructor looks up each view by
 * id, checks its type and stores it in the fragment's field, then wires the two action buttons and
 * two row containers to onClickView through debouncing listeners; unbind undoes all of it. Views
 * with listeners are also kept in this object's own fields, so unbind can detach their listeners
 * after the fragment's fields are cleared. Each lookup is required, so an id missing from the
 * layout or a view of the wrong type fails at once with a message naming the field or method.
 */
package com.brivavia.wisdom.ui.activity.student.mental.detail;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.brivavia.wisdom.R;

public class EvaluationDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is set to null in unbind, which is how a second unbind is
   * detected.
   */
  private EvaluationDetailFragment target;

  /**
   * Kept so unbind can remove the click listener even after the fragment's btnAction1 field is
   * nulled.
   */
  private View btnAction1View;

  private View btnAction2View;

  /**
   * This row has no matching field in the fragment, so this reference is the only handle for
   * removing its listener.
   */
  private View llStudentNameContentView;

  private View llStudentNoView;

  @UiThread
  public EvaluationDetailFragment_ViewBinding(final EvaluationDetailFragment target, View source) {
    this.target = target;

    View view;
    target.cvPersonInfo = Utils.findRequiredViewAsType(source, R.id.cvPersonInfo, "field 'cvPersonInfo'", CardView.class);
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
    target.cvTestResult = Utils.findRequiredViewAsType(source, R.id.cvTestResult, "field 'cvTestResult'", CardView.class);
    target.tvTestName = Utils.findRequiredViewAsType(source, R.id.tvTestName, "field 'tvTestName'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.tvFinishTime = Utils.findRequiredViewAsType(source, R.id.tvFinishTime, "field 'tvFinishTime'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
    target.tvFocusLevel = Utils.findRequiredViewAsType(source, R.id.tvFocusLevel, "field 'tvFocusLevel'", TextView.class);
    target.cvLineForm = Utils.findRequiredViewAsType(source, R.id.cvLineForm, "field 'cvLineForm'", CardView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.bottomAction = Utils.findRequiredViewAsType(source, R.id.bottomAction, "field 'bottomAction'", LinearLayout.class);
    // One lookup serves both the field and the click binding; castView then checks that the view
    // is a Button.
    view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClickView'");
    target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
    btnAction1View = view;
    // The debouncing listener drops repeat clicks that arrive before it resets, so a quick double
    // tap calls onClickView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClickView'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
    btnAction2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    // Bound only for its click, so the lookup message names just the method.
    view = Utils.findRequiredView(source, R.id.llStudentNameContent, "method 'onClickView'");
    llStudentNameContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llStudentNo, "method 'onClickView'");
    llStudentNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
  }

  /**
   * Clears every binding; a second call throws IllegalStateException because target is already
   * null, and subclasses overriding it must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    EvaluationDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so that a repeated call fails at the null check above.
    this.target = null;

    target.cvPersonInfo = null;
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
    target.cvTestResult = null;
    target.tvTestName = null;
    target.tvScore = null;
    target.tvResult = null;
    target.tvFinishTime = null;
    target.tvComment = null;
    target.tvFocusLevel = null;
    target.cvLineForm = null;
    target.lineChart = null;
    target.webView = null;
    target.bottomAction = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    // Removes each listener before dropping the reference, so the views no longer call back into
    // the fragment.
    btnAction1View.setOnClickListener(null);
    btnAction1View = null;
    btnAction2View.setOnClickListener(null);
    btnAction2View = null;
    llStudentNameContentView.setOnClickListener(null);
    llStudentNameContentView = null;
    llStudentNoView.setOnClickListener(null);
    llStudentNoView = null;
  }
}
