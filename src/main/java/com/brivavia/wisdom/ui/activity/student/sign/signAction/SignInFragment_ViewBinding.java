/*
 * Binds the views of a SignInFragment's inflated layout into the fragment's fields and routes
 * clicks on four of them to the fragment's onClick. The constructor looks up each id in source and
 * throws an exception naming the field if an id is missing or has the wrong type. The four
 * clickable views are also kept here so that unbind can detach their listeners. unbind must run
 * once, after the views are no longer needed: it nulls the fragment's view fields and the
 * listeners, and a second call throws.
 */
package com.brivavia.wisdom.ui.activity.student.sign.signAction;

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
   * Fragment receiving the bindings; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private SignInFragment target;

  /**
   * Clickable views kept only so unbind can remove their listeners; llTopContent and tvRule have
   * no fragment field of their own.
   */
  private View rlSignInContentView;
  private View cvErrorInfoView;
  private View llTopContentView;
  private View tvRuleView;

  public SignInFragment_ViewBinding(final SignInFragment target, View source) {
    this.target = target;

    target.tvSignStartTime = Utils.findRequiredViewAsType(source, R.id.tvSignStartTime, "field 'tvSignStartTime'", TextView.class);
    target.tvSignEndTime = Utils.findRequiredViewAsType(source, R.id.tvSignEndTime, "field 'tvSignEndTime'", TextView.class);
    target.tvSignLateTime = Utils.findRequiredViewAsType(source, R.id.tvSignLateTime, "field 'tvSignLateTime'", TextView.class);
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tvStudentName, "field 'tvStudentName'", TextView.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tvGroup, "field 'tvGroup'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // rlSignInContent is both a field and a click source, so it is found once as a plain View and
    // then cast for the field, and that same instance receives the listener.
    View view = Utils.findRequiredView(source, R.id.rlSignInContent, "field 'rlSignInContent' and method 'onClick'");
    target.rlSignInContent = Utils.castView(view, R.id.rlSignInContent, "field 'rlSignInContent'", RelativeLayout.class);
    rlSignInContentView = view;
    // Every listener forwards to the same target.onClick, which must tell the sources apart by
    // view id; the debouncing base class drops further clicks on any debounced view until a
    // runnable it posts to the main thread re-enables them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.llLocation, "field 'llLocation'", LinearLayout.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cvErrorInfo, "field 'cvErrorInfo' and method 'onClick'");
    target.cvErrorInfo = Utils.castView(view, R.id.cvErrorInfo, "field 'cvErrorInfo'", CardView.class);
    cvErrorInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivErrorImage = Utils.findRequiredViewAsType(source, R.id.ivErrorImage, "field 'ivErrorImage'", ImageView.class);
    target.tvErrorInfo = Utils.findRequiredViewAsType(source, R.id.tvErrorInfo, "field 'tvErrorInfo'", TextView.class);
    target.tcTimeNow = Utils.findRequiredViewAsType(source, R.id.tcTimeNow, "field 'tcTimeNow'", TextClock.class);
    target.tvErrorSign = Utils.findRequiredViewAsType(source, R.id.tvErrorSign, "field 'tvErrorSign'", TextView.class);
    target.ivErrorEnter = Utils.findRequiredViewAsType(source, R.id.ivErrorEnter, "field 'ivErrorEnter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llTopContent, "method 'onClick'");
    llTopContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRule, "method 'onClick'");
    tvRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignInFragment target = this.target;
    // Fails fast on a second unbind instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Listeners are removed so the views, which may outlive this binding, no longer reach the
    // fragment through the anonymous listener classes.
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
