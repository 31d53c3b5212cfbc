/*
 * Binds LettersRatingActivity's header title, time text, three radio buttons and agree button to
 * its fields via ButterKnife, and forwards clicks on the agree button, header back and time row to
 * its onClickView; unbind reverses both.
 */
package com.brivavia.wisdom.ui.activity.lettersAndVisits;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class LettersRatingActivity_ViewBinding implements Unbinder {
  private LettersRatingActivity target;

  /**
   * Kept only so unbind can detach the listeners; header_back and rlTime have no activity field.
   */
  private View baseAgreeView;

  private View headerBackView;

  private View rlTimeView;

  /**
   * Searches the window's decor view, so binding has to happen after setContentView, as
   * LettersRatingActivity.onCreate does.
   */
  public LettersRatingActivity_ViewBinding(LettersRatingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If any listed id is missing under source, or its view has another class, the lookup throws
   * IllegalStateException, so the layout must provide every one of them.
   */
  public LettersRatingActivity_ViewBinding(final LettersRatingActivity target, View source) {
    this.target = target;

    View view;
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb3, "field 'rb3'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.base_agree_approve_btn, "field 'baseAgree' and method 'onClickView'");
    target.baseAgree = Utils.castView(view, R.id.base_agree_approve_btn, "field 'baseAgree'", Button.class);
    baseAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onClickView'");
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlTime, "method 'onClickView'");
    rlTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    LettersRatingActivity target = this.target;
    // Because target is cleared first, a second unbind throws here instead of dereferencing the
    // nulled listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitle = null;
    target.tvTime = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.baseAgree = null;

    baseAgreeView.setOnClickListener(null);
    baseAgreeView = null;
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    rlTimeView.setOnClickListener(null);
    rlTimeView = null;
  }
}
