/*
 * Attaches the views of a sign-in screen from a source view to the fields of a SignInFragment, and
 * routes clicks on four of them to the fragment's single onClick method. The constructor finds
 * each view by resource id, assigns it to the target, and keeps each clickable view in a field of
 * its own. unbind reverses this: it clears the fragment's fields and removes the four listeners.
 * unbind can run only once, because it clears target first and a second call then throws.
 */
package com.brivavia.wisdom.ui.activity.student.sign;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class SignInFragment_ViewBinding implements Unbinder {
  /**
   * Set for the life of the binding; unbind nulls it, and a null value means the bindings are
   * already cleared.
   */
  private SignInFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; the listener refers to the target.
   */
  private View rlSignInContentView;

  private View cvErrorInfoView;

  /**
   * llTopContent and tvRule have no field on the fragment, so this field and tvRuleView are the
   * only references left for removing their listeners.
   */
  private View llTopContentView;

  private View tvRuleView;

  /**
   * With ButterKnife's findRequired* helpers, a missing id or wrong view type throws while
   * binding, and the description string names the field or method in that error.
   */
  public SignInFragment_ViewBinding(final SignInFragment target, View source) {
    this.target = target;

    View view;
    target.tvSignStartTime = Utils.findRequiredViewAsType(source, R.id.tvSignStartTime, "field 'tvSignStartTime'", TextView.class);
    target.tvSignEndTime = Utils.findRequiredViewAsType(source, R.id.tvSignEndTime, "field 'tvSignEndTime'", TextView.class);
    target.tvSignLateTime = Utils.findRequiredViewAsType(source, R.id.tvSignLateTime, "field 'tvSignLateTime'", TextView.class);
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tvStudentName, "field 'tvStudentName'", TextView.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tvGroup, "field 'tvGroup'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The view is looked up once and then used twice, cast into the fragment field and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.rlSignInContent, "field 'rlSignInContent' and method 'onClick'");
    target.rlSignInContent = Utils.castView(view, R.id.rlSignInContent, "field 'rlSignInContent'", RelativeLayout.class);
    rlSignInContentView = view;
    // Each listener passes the clicked view to the same target.onClick, so that method must tell
    // the four views apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.llLocation, "field 'llLocation'", LinearLayout.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cvErrorInfo, "field 'cvErrorInfo' and method 'onClick'");
    target.cvErrorInfo = Utils.castView(view, R.id.cvErrorInfo, "field 'cvErrorInfo'", CardView.class);
    cvErrorInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivErrorImage = Utils.findRequiredViewAsType(source, R.id.ivErrorImage, "field 'ivErrorImage'", ImageView.class);
    target.tvErrorInfo = Utils.findRequiredViewAsType(source, R.id.tvErrorInfo, "field 'tvErrorInfo'", TextView.class);
    target.tcTimeNow = Utils.findRequiredViewAsType(source, R.id.tcTimeNow, "field 'tcTimeNow'", TextClock.class);
    target.tvErrorSign = Utils.findRequiredViewAsType(source, R.id.tvErrorSign, "field 'tvErrorSign'", TextView.class);
    target.ivErrorEnter = Utils.findRequiredViewAsType(source, R.id.ivErrorEnter, "field 'ivErrorEnter'", ImageView.class);
    // Only the click handler is bound here; the fragment gets no field for this view.
    view = Utils.findRequiredView(source, R.id.llTopContent, "method 'onClick'");
    llTopContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRule, "method 'onClick'");
    tvRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SignInFragment target = this.target;
    // Catches a second unbind, or one that arrives after the bindings have been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the views be released while the fragment object is
    // still alive.
    target.tvSignStartTime = null;
    target.tvSignEndTime = null;
    target.tvSignLateTime = null;
    target.tvStudentName = null;
    target.tvGroup = null;
    target.tvTitle = null;
    target.rlSignInContent = null;
    target.llLocation = null;
    target.tvLocation = null;
    target.cvErrorInfo = null;
    target.ivErrorImage = null;
    target.tvErrorInfo = null;
    target.tcTimeNow = null;
    target.tvErrorSign = null;
    target.ivErrorEnter = null;

    // Each listener is removed before its field is cleared, because the field is the only handle
    // to the view.
    rlSignInContentView.setOnClickListener(null);
    rlSignInContentView = null;
    cvErrorInfoView.setOnClickListener(null);
    cvErrorInfoView = null;
    llTopContentView.setOnClickListener(null);
    llTopContentView = null;
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
  }
}
