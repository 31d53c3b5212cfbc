/*
 * Binds the views of a sign-in screen to fields of a SignInActivity and sends clicks on five of
 * those views to its onClick method, then undoes both on request. The constructor looks up each
 * view by resource id under a root view, casts it to the field's type and stores it on the target.
 * The clickable views are also kept here so that unbind can detach their listeners. Construction
 * must happen after the activity's layout is in place, because a missing id makes the lookup
 * throw, and unbind may run only once.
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

/**
 * Implements Unbinder so the caller can release every view reference and listener when the screen
 * goes away.
 */
public class SignInActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so it also marks whether the bindings are still live.
   */
  private SignInActivity target;

  /**
   * Held only so that unbind can clear its click listener; the same holds for the other View
   * fields below.
   */
  private View headerBackView;

  private View headerRightView;

  private View rlSignInContentView;

  private View cvErrorInfoView;

  private View llTopContentView;

  public SignInActivity_ViewBinding(SignInActivity target) {
    // Searches from the window's decor view, so any id in the activity's content is reachable,
    // provided the layout has already been set.
    this(target, target.getWindow().getDecorView());
  }

  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, and it appears in the exception thrown
    // when the id is absent or has the wrong type.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    headerBackView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one, so a
    // rapid double tap calls onClick once. All five listeners share one onClick, which must tell
    // the views apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onClick'");
    target.headerRight = Utils.castView(view, R.id.header_right, "field 'headerRight'", TextView.class);
    headerRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSignStartTime = Utils.findRequiredViewAsType(source, R.id.tvSignStartTime, "field 'tvSignStartTime'", TextView.class);
    target.tvSignEndTime = Utils.findRequiredViewAsType(source, R.id.tvSignEndTime, "field 'tvSignEndTime'", TextView.class);
    target.tvSignLateTime = Utils.findRequiredViewAsType(source, R.id.tvSignLateTime, "field 'tvSignLateTime'", TextView.class);
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tvStudentName, "field 'tvStudentName'", TextView.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tvGroup, "field 'tvGroup'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlSignInContent, "field 'rlSignInContent' and method 'onClick'");
    target.rlSignInContent = Utils.castView(view, R.id.rlSignInContent, "field 'rlSignInContent'", RelativeLayout.class);
    rlSignInContentView = view;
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
    // llTopContent has no field on the target; it is looked up only to attach its click listener.
    view = Utils.findRequiredView(source, R.id.llTopContent, "method 'onClick'");
    llTopContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SignInActivity target = this.target;
    // A second call throws instead of passing silently, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's fields means the activity no longer keeps these views reachable once
    // bindings end.
    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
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

    // Removing each listener drops the anonymous class's reference to target, so the views no
    // longer hold the activity.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    headerRightView.setOnClickListener(null);
    headerRightView = null;
    rlSignInContentView.setOnClickListener(null);
    rlSignInContentView = null;
    cvErrorInfoView.setOnClickListener(null);
    cvErrorInfoView = null;
    llTopContentView.setOnClickListener(null);
    llTopContentView = null;
  }
}
