/*
 * Connects GongWenApprove's view fields and clicks to the inflated layout, and undoes that on
 * unbind. Each field is looked up by id in the source view and cast to its declared type. The five
 * clickable views get a debouncing listener that forwards to onViewClicked, and they are kept so
 * unbind can detach them. unbind clears the target, nulls every bound field and removes the
 * listeners, and a second call throws.
 */
package com.brivavia.wisdom.ui.activity.gwpb;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class GongWenApprove_ViewBinding implements Unbinder {
  private GongWenApprove target;

  private View rb1ClickView;
    private View rb2ClickView;
    private View tvJsrClickView;
  private View btQdClickView;
  private View headerBackClickView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set, as onCreate does before binding.
   */
  public GongWenApprove_ViewBinding(GongWenApprove target) {
    this(target, target.getWindow().getDecorView());
  }

  public GongWenApprove_ViewBinding(final GongWenApprove target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The string names the field in that error.
    target.linSp = Utils.findRequiredViewAsType(source, R.id.lin_sp, "field 'linSp'", LinearLayout.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);

    view = Utils.findRequiredView(source, R.id.rb1, "field 'rb1' and method 'onViewClicked'");
    target.rb1 = Utils.castView(view, R.id.rb1, "field 'rb1'", RadioButton.class);
    rb1ClickView = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before passing the view
    // on. onViewClicked then switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb2, "field 'rb2' and method 'onViewClicked'");
    target.rb2 = Utils.castView(view, R.id.rb2, "field 'rb2'", RadioButton.class);
    rb2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jsr, "field 'tvJsr' and method 'onViewClicked'");
    target.tvJsr = Utils.castView(view, R.id.tv_jsr, "field 'tvJsr'", TextView.class);
    tvJsrClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etSh = Utils.findRequiredViewAsType(source, R.id.et_sh, "field 'etSh'", EditText.class);
    target.llStates = Utils.findRequiredViewAsType(source, R.id.llStates, "field 'llStates'", LinearLayout.class);
    target.tvApproveContent = Utils.findRequiredViewAsType(source, R.id.tvApproveContent, "field 'tvApproveContent'", TextView.class);
    // checkbox is bound as a field only and gets no click listener.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);

    view = Utils.findRequiredView(source, R.id.bt_qd, "field 'btQd' and method 'onViewClicked'");
    target.btQd = Utils.castView(view, R.id.bt_qd, "field 'btQd'", Button.class);
    btQdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);

    // header_back has no field. Only its view is kept, so that unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    headerBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GongWenApprove target = this.target;
    // target is cleared before the fields are nulled, so a second unbind fails at once instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linSp = null;
    target.headerTitle = null;
    target.rb1 = null;
    target.rb2 = null;
    target.tvJsr = null;
    target.etSh = null;
    target.llStates = null;
    target.tvApproveContent = null;
    target.checkbox = null;
    target.btQd = null;
    target.scrollView = null;

    // Removing the listeners stops these views from holding references to the activity through the
    // forwarding lambdas.
    rb1ClickView.setOnClickListener(null);
    rb1ClickView = null;
    rb2ClickView.setOnClickListener(null);
    rb2ClickView = null;
    tvJsrClickView.setOnClickListener(null);
    tvJsrClickView = null;
    btQdClickView.setOnClickListener(null);
    btQdClickView = null;
    headerBackClickView.setOnClickListener(null);
    headerBackClickView = null;
  }
}
