/*
 * Connects a YjsyApprove activity to the views in its layout and routes clicks on ten of those
 * views to the activity's single onViewClicked handler. The constructor finds each id in the
 * source hierarchy and casts it where the activity has a typed field. It also keeps every
 * clickable view in a private field so that unbind can detach its listener later. unbind undoes
 * all of this and is allowed once; the activity may use the bound fields only between construction
 * and that call.
 */
package com.brivavia.wisdom.ui.activity.yjsy;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class YjsyApprove_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get populated; unbind sets this to null, so the field also records
   * whether bindings were already cleared.
   */
  private YjsyApprove target;

  /**
   * Each of these private view fields holds the exact view that received a listener, so unbind can
   * clear it without going through the activity's fields, which it nulls first.
   */
  private View tvZnbmView;

  private View tvZyldView;

  private View tvFgldView;

  private View rb1View;

  private View rb2View;

  private View btQdView;

  private View tvYzldView;

  private View tvBmblView;

  private View headerBackView;

  private View applySelectFileView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set, or the required lookups below throw.
   */
  public YjsyApprove_ViewBinding(YjsyApprove target) {
    this(target, target.getWindow().getDecorView());
  }

  public YjsyApprove_ViewBinding(final YjsyApprove target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the hierarchy; the description string names the
    // field and method it was needed for, to make that error readable.
    view = Utils.findRequiredView(source, R.id.tv_znbm, "field 'tvZnbm' and method 'onViewClicked'");
    // castView fails with an error naming tvZnbm if the found view is not a TextView.
    target.tvZnbm = Utils.castView(view, R.id.tv_znbm, "field 'tvZnbm'", TextView.class);
    tvZnbmView = view;
    // Every listener in this constructor forwards to the same onViewClicked, which therefore has
    // to tell sources apart by the clicked view v; the debouncing wrapper drops a repeat click
    // that lands before it re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zyld, "field 'tvZyld' and method 'onViewClicked'");
    target.tvZyld = Utils.castView(view, R.id.tv_zyld, "field 'tvZyld'", TextView.class);
    tvZyldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fgld, "field 'tvFgld' and method 'onViewClicked'");
    target.tvFgld = Utils.castView(view, R.id.tv_fgld, "field 'tvFgld'", TextView.class);
    tvFgldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linSpFf = Utils.findRequiredViewAsType(source, R.id.lin_sp_ff, "field 'linSpFf'", LinearLayout.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    // Bound as a plain View with no type check, so any view class under that id is accepted.
    target.viewSpStates = Utils.findRequiredView(source, R.id.view_sp_states, "field 'viewSpStates'");
    target.linSpStates = Utils.findRequiredViewAsType(source, R.id.lin_sp_states, "field 'linSpStates'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rb1, "field 'rb1' and method 'onViewClicked'");
    target.rb1 = Utils.castView(view, R.id.rb1, "field 'rb1'", RadioButton.class);
    rb1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb2, "field 'rb2' and method 'onViewClicked'");
    target.rb2 = Utils.castView(view, R.id.rb2, "field 'rb2'", RadioButton.class);
    rb2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etSh = Utils.findRequiredViewAsType(source, R.id.et_sh, "field 'etSh'", EditText.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    // The field btQd is filled from the base_approve_btn id, so renaming that id in the layout
    // breaks this lookup rather than a bt_qd one.
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'btQd' and method 'onViewClicked'");
    target.btQd = Utils.castView(view, R.id.base_approve_btn, "field 'btQd'", Button.class);
    btQdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_yzld, "field 'tvYzld' and method 'onViewClicked'");
    target.tvYzld = Utils.castView(view, R.id.tv_yzld, "field 'tvYzld'", TextView.class);
    tvYzldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOpinion = Utils.findRequiredViewAsType(source, R.id.tvOpinion, "field 'tvOpinion'", TextView.class);
    target.llYzld = Utils.findRequiredViewAsType(source, R.id.llYzld, "field 'llYzld'", LinearLayout.class);
    target.llBmbl = Utils.findRequiredViewAsType(source, R.id.llBmbl, "field 'llBmbl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvBmbl, "field 'tvBmbl' and method 'onViewClicked'");
    target.tvBmbl = Utils.castView(view, R.id.tvBmbl, "field 'tvBmbl'", TextView.class);
    tvBmblView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llFileContent = Utils.findRequiredViewAsType(source, R.id.llFileContent, "field 'llFileContent'", LinearLayout.class);
    target.applyAccessoryRv = Utils.findRequiredViewAsType(source, R.id.apply_accessory_rv, "field 'applyAccessoryRv'", RecyclerView.class);
    // header_back and apply_select_file_ib are looked up only to attach click handlers; the
    // activity gets no field for them, so the private fields here are their only references.
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_select_file_ib, "method 'onViewClicked'");
    applySelectFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    YjsyApprove target = this.target;
    // Copying target to a local and nulling the field right away makes a second unbind throw here
    // instead of reaching listener fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields are null, so any activity code that runs
    // after unbind must not read them.
    target.tvZnbm = null;
    target.tvZyld = null;
    target.tvFgld = null;
    target.linSpFf = null;
    target.headerTitle = null;
    target.viewSpStates = null;
    target.linSpStates = null;
    target.rb1 = null;
    target.rb2 = null;
    target.etSh = null;
    target.checkbox = null;
    target.btQd = null;
    target.scrollView = null;
    target.tvYzld = null;
    target.tvOpinion = null;
    target.llYzld = null;
    target.llBmbl = null;
    target.tvBmbl = null;
    target.llFileContent = null;
    target.applyAccessoryRv = null;

    // Each anonymous listener holds the final target, so leaving it on a view would keep the
    // activity reachable through that view; removing it, then dropping the view, breaks both
    // links.
    tvZnbmView.setOnClickListener(null);
    tvZnbmView = null;
    tvZyldView.setOnClickListener(null);
    tvZyldView = null;
    tvFgldView.setOnClickListener(null);
    tvFgldView = null;
    rb1View.setOnClickListener(null);
    rb1View = null;
    rb2View.setOnClickListener(null);
    rb2View = null;
    btQdView.setOnClickListener(null);
    btQdView = null;
    tvYzldView.setOnClickListener(null);
    tvYzldView = null;
    tvBmblView.setOnClickListener(null);
    tvBmblView = null;
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    applySelectFileView.setOnClickListener(null);
    applySelectFileView = null;
  }
}
