/*
 * Connects SettingActivity's layout to its fields and its click handler. The constructor looks up
 * each view under a root view, stores eight of them in the activity's fields, and gives thirteen
 * views a debouncing listener that forwards to target.onViewClicked, so that one method must tell
 * the views apart by id. The class keeps its own reference to each clickable view so that unbind
 * can later clear the activity's fields and detach every listener. unbind may run only once.
 */
package com.brivavia.wisdom.ui.activity.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, after which it marks that the bindings are gone.
   */
  private SettingActivity target;

  /**
   * Kept only so unbind can remove this view's listener. The views bound below with no activity
   * field are reachable through these references alone.
   */
  private View llEditUserInfoView;

  private View reMmView;

  private View llSwitchAccountView;

  private View llSystemSettingView;

  private View headerBackView;

  private View reSsszView;

  private View reClearView;

  private View reCheckView;

  private View linDlfsView;

  private View settingExitView;

  private View llGuideView;

  private View llPrivacyPolicyView;

  private View llUserAgreementView;

  /**
   * Uses the window's decor view as the search root, so it has to run after the activity's content
   * view is set. Otherwise the required lookups find nothing and throw.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Finds and casts in one call. The quoted text names the field in the exception thrown when
    // the id is missing or the view has another type.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.swMima = Utils.findRequiredViewAsType(source, R.id.sw_mima, "field 'swMima'", TextView.class);
    target.settingTypefaceSb = Utils.findRequiredViewAsType(source, R.id.setting_typeface_sb, "field 'settingTypefaceSb'", SwitchButton.class);
    target.tvFont = Utils.findRequiredViewAsType(source, R.id.tvFont, "field 'tvFont'", TextView.class);
    // One lookup serves both the field and the listener, and the message names both uses so a
    // missing view reports either.
    view = Utils.findRequiredView(source, R.id.llEditUserInfo, "field 'llEditUserInfo' and method 'onViewClicked'");
    target.llEditUserInfo = Utils.castView(view, R.id.llEditUserInfo, "field 'llEditUserInfo'", LinearLayout.class);
    llEditUserInfoView = view;
    // The debouncing listener drops further clicks until the main thread has run its next posted
    // task, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id Re_mm is stored in the field llRe. Since the field name and the id differ, search by
    // id when changing the layout.
    view = Utils.findRequiredView(source, R.id.Re_mm, "field 'llRe' and method 'onViewClicked'");
    target.llRe = Utils.castView(view, R.id.Re_mm, "field 'llRe'", LinearLayout.class);
    reMmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSwitchAccount, "field 'llSwitchAccount' and method 'onViewClicked'");
    target.llSwitchAccount = Utils.castView(view, R.id.llSwitchAccount, "field 'llSwitchAccount'", LinearLayout.class);
    llSwitchAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSystemSetting, "field 'llSystemSetting' and method 'onViewClicked'");
    target.llSystemSetting = Utils.castView(view, R.id.llSystemSetting, "field 'llSystemSetting'", LinearLayout.class);
    llSystemSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on the views get a listener but no activity field, so the activity can reach them
    // only through the clicked View passed in.
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.Re_sssz, "method 'onViewClicked'");
    reSsszView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.Re_clear, "method 'onViewClicked'");
    reClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.Re_check, "method 'onViewClicked'");
    reCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_dlfs, "method 'onViewClicked'");
    linDlfsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_exit, "method 'onViewClicked'");
    settingExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llGuide, "method 'onViewClicked'");
    llGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPrivacyPolicy, "method 'onViewClicked'");
    llPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llUserAgreement, "method 'onViewClicked'");
    llUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local and clears the field first, so a second call throws instead of
    // touching views that were already released.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    target.headerTitle = null;
    target.swMima = null;
    target.settingTypefaceSb = null;
    target.tvFont = null;
    target.llEditUserInfo = null;
    target.llRe = null;
    target.llSwitchAccount = null;
    target.llSystemSetting = null;

    // Each anonymous listener holds the final target, so removing it breaks that link from the
    // view back to the activity.
    llEditUserInfoView.setOnClickListener(null);
    llEditUserInfoView = null;
    reMmView.setOnClickListener(null);
    reMmView = null;
    llSwitchAccountView.setOnClickListener(null);
    llSwitchAccountView = null;
    llSystemSettingView.setOnClickListener(null);
    llSystemSettingView = null;
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    reSsszView.setOnClickListener(null);
    reSsszView = null;
    reClearView.setOnClickListener(null);
    reClearView = null;
    reCheckView.setOnClickListener(null);
    reCheckView = null;
    linDlfsView.setOnClickListener(null);
    linDlfsView = null;
    settingExitView.setOnClickListener(null);
    settingExitView = null;
    llGuideView.setOnClickListener(null);
    llGuideView = null;
    llPrivacyPolicyView.setOnClickListener(null);
    llPrivacyPolicyView = null;
    llUserAgreementView.setOnClickListener(null);
    llUserAgreementView = null;
  }
}
