/*
 * Connects ZouDuDetail's bound fields to views under a root view and routes clicks on rb1, rb2,
 * bt_qd and header_back to its onViewClicked; unbind reverses both. Each lookup goes through
 * findRequiredView or findRequiredViewAsType, which throw with the quoted field description when
 * an id is missing or has the wrong type, so the layout must contain every listed id. The four
 * clickable views are kept in fields so their listeners can be removed later, and a binding can be
 * unbound only once.
 */
package com.brivavia.wisdom.ui.activity.zoudu;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.NoScrollListView;

public class ZouDuDetail_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call hits the IllegalStateException guard.
   */
  private ZouDuDetail target;

  /**
   * This and the next three fields hold the click targets only so that unbind can detach their
   * listeners.
   */
  private View btQdView;

  private View headerBackView;

  private View rb1View;

  private View rb2View;

  /**
   * Uses the window's decor view as the root, so the content view must already be set; ZouDuDetail
   * calls setContentView before ButterKnife.bind, which meets this.
   */
  public ZouDuDetail_ViewBinding(ZouDuDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZouDuDetail_ViewBinding(final ZouDuDetail target, View source) {
    this.target = target;

    View view;
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.etXm = Utils.findRequiredViewAsType(source, R.id.et_xm, "field 'etXm'", EditText.class);
    target.etZdfs = Utils.findRequiredViewAsType(source, R.id.et_zdfs, "field 'etZdfs'", EditText.class);
    target.etQx = Utils.findRequiredViewAsType(source, R.id.et_qx, "field 'etQx'", EditText.class);
    target.etKssj = Utils.findRequiredViewAsType(source, R.id.et_kssj, "field 'etKssj'", EditText.class);
    target.etJssj = Utils.findRequiredViewAsType(source, R.id.et_jssj, "field 'etJssj'", EditText.class);
    target.etSc = Utils.findRequiredViewAsType(source, R.id.et_sc, "field 'etSc'", EditText.class);
    target.etJzdh = Utils.findRequiredViewAsType(source, R.id.et_jzdh, "field 'etJzdh'", EditText.class);
    target.etJzlx = Utils.findRequiredViewAsType(source, R.id.et_jzlx, "field 'etJzlx'", EditText.class);
    target.etSczp = Utils.findRequiredViewAsType(source, R.id.et_sczp, "field 'etSczp'", Button.class);
    target.listFile = Utils.findRequiredViewAsType(source, R.id.list_file, "field 'listFile'", NoScrollListView.class);
    target.etSp = Utils.findRequiredViewAsType(source, R.id.et_sp, "field 'etSp'", EditText.class);
    target.listYj = Utils.findRequiredViewAsType(source, R.id.list_yj, "field 'listYj'", NoScrollListView.class);
    // Views that are both fields and click targets are found once, cast to the field type, and
    // then given a listener. The description string names both the field and the method for error
    // messages.
    view = Utils.findRequiredView(source, R.id.rb1, "field 'rb1' and method 'onViewClicked'");
    target.rb1 = Utils.castView(view, R.id.rb1, "field 'rb1'", RadioButton.class);
    rb1View = view;
    // ButterKnife's debouncing listener ignores a click that arrives too soon after one it has
    // already handled, so a rapid double tap on bt_qd does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb2, "field 'rb2' and method 'onViewClicked'");
    target.rb2 = Utils.castView(view, R.id.rb2, "field 'rb2'", RadioButton.class);
    rb2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvJsr = Utils.findRequiredViewAsType(source, R.id.tv_jsr, "field 'tvJsr'", TextView.class);
    target.linSp = Utils.findRequiredViewAsType(source, R.id.lin_sp, "field 'linSp'", LinearLayout.class);
    target.etSh = Utils.findRequiredViewAsType(source, R.id.et_sh, "field 'etSh'", EditText.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.bt_qd, "field 'btQd' and method 'onViewClicked'");
    target.btQd = Utils.castView(view, R.id.bt_qd, "field 'btQd'", Button.class);
    btQdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linCz = Utils.findRequiredViewAsType(source, R.id.lin_cz, "field 'linCz'", LinearLayout.class);
    // header_back has only a click binding and no field, so only its view reference is kept.
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZouDuDetail target = this.target;
    // Prevents clearing twice; target is read into a local first so the field can be nulled before
    // the views are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every view reference the activity holds, so the fields are null once unbind has
    // run.
    target.headerTitle = null;
    target.etXm = null;
    target.etZdfs = null;
    target.etQx = null;
    target.etKssj = null;
    target.etJssj = null;
    target.etSc = null;
    target.etJzdh = null;
    target.etJzlx = null;
    target.etSczp = null;
    target.listFile = null;
    target.etSp = null;
    target.listYj = null;
    target.rb1 = null;
    target.rb2 = null;
    target.tvJsr = null;
    target.linSp = null;
    target.etSh = null;
    target.checkbox = null;
    target.btQd = null;
    target.linCz = null;

    // Removing the listeners stops each view from keeping the activity reachable through the
    // anonymous listener objects.
    btQdView.setOnClickListener(null);
    btQdView = null;
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    rb1View.setOnClickListener(null);
    rb1View = null;
    rb2View.setOnClickListener(null);
    rb2View = null;
  }
}
