/*
 * Assigns the welcome screen's skip container and skip text to the activity for ButterKnife. It
 * looks them up in the window's decor view unless another source view is given. unbind sets both
 * fields back to null.
 */
package com.brivavia.wisdom.ui.activity.basicFunction.splash;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws when either id is missing or the view has the wrong type.
   */
  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    target.welcomeSkipLl = Utils.findRequiredViewAsType(source, R.id.welcome_skip_ll, "field 'welcomeSkipLl'", LinearLayout.class);
    target.welcomeSkipTxt = Utils.findRequiredViewAsType(source, R.id.welcome_skip_txt, "field 'welcomeSkipTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.welcomeSkipLl = null;
    target.welcomeSkipTxt = null;
  }
}
