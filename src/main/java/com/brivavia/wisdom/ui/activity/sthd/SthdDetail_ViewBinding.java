/*
 * Connects SthdDetail's annotated fields to the views in its layout and sends clicks on the header
 * back view, rb1, rb2 and bt_qd to onViewClicked. Every lookup is required: a missing id or a view
 * of the wrong type throws with the field's name in the message. The four clickable views are also
 * kept in this object so unbind can remove their listeners after nulling every field on the
 * activity. unbind may run only once.
 */
package com.brivavia.wisdom.ui.activity.sthd;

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
import com.brivavia.wisdom.view.NoScrollGridView;
import com.brivavia.wisdom.view.NoScrollListView;

public class SthdDetail_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the binding as already cleared.
   */
  private SthdDetail target;

  /**
   * The clickable views are kept here, apart from the activity's fields, so unbind can still reach
   * them after those fields are nulled.
   */
  private View viewHeaderBack;

  private View viewBtQd;

  private View viewRb1;

  private View viewRb2;

  public SthdDetail_ViewBinding(SthdDetail target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window content.
    this(target, target.getWindow().getDecorView());
  }

  public SthdDetail_ViewBinding(final SthdDetail target, View source) {
    this.target = target;

    View view;
    // A clickable view is found first as a plain View and then cast, because the same object
    // becomes both the field and the holder of the click listener; the message names both the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onViewClicked'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    viewHeaderBack = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before the previous one has
    // been handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    // viewTemp is bound as a plain View, so no type check is applied to it.
    target.viewTemp = Utils.findRequiredView(source, R.id.view_temp, "field 'viewTemp'");
    target.etMc = Utils.findRequiredViewAsType(source, R.id.et_mc, "field 'etMc'", EditText.class);
    target.etLb = Utils.findRequiredViewAsType(source, R.id.et_lb, "field 'etLb'", EditText.class);
    target.etLxdh = Utils.findRequiredViewAsType(source, R.id.et_lxdh, "field 'etLxdh'", EditText.class);
    target.etZdls = Utils.findRequiredViewAsType(source, R.id.et_zdls, "field 'etZdls'", EditText.class);
    target.etHdbm = Utils.findRequiredViewAsType(source, R.id.et_hdbm, "field 'etHdbm'", EditText.class);
    target.etStjj = Utils.findRequiredViewAsType(source, R.id.et_stjj, "field 'etStjj'", EditText.class);
    target.etSczp = Utils.findRequiredViewAsType(source, R.id.et_sczp, "field 'etSczp'", Button.class);
    target.listFile = Utils.findRequiredViewAsType(source, R.id.list_file, "field 'listFile'", NoScrollGridView.class);
    target.etSp = Utils.findRequiredViewAsType(source, R.id.et_sp, "field 'etSp'", EditText.class);
    target.listYj = Utils.findRequiredViewAsType(source, R.id.list_yj, "field 'listYj'", NoScrollListView.class);
    // rb1 and rb2 use the same find, cast and listener pattern as the back view, so each radio
    // click reaches onViewClicked and sets state.
    view = Utils.findRequiredView(source, R.id.rb1, "field 'rb1' and method 'onViewClicked'");
    target.rb1 = Utils.castView(view, R.id.rb1, "field 'rb1'", RadioButton.class);
    viewRb1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb2, "field 'rb2' and method 'onViewClicked'");
    target.rb2 = Utils.castView(view, R.id.rb2, "field 'rb2'", RadioButton.class);
    viewRb2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvJsr = Utils.findRequiredViewAsType(source, R.id.tv_jsr, "field 'tvJsr'", TextView.class);
    target.linSp = Utils.findRequiredViewAsType(source, R.id.lin_sp, "field 'linSp'", LinearLayout.class);
    target.etSh = Utils.findRequiredViewAsType(source, R.id.et_sh, "field 'etSh'", EditText.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    // The confirm button is bound last among the clickable views; its click triggers the
    // org_verify_tea request in onViewClicked.
    view = Utils.findRequiredView(source, R.id.bt_qd, "field 'btQd' and method 'onViewClicked'");
    target.btQd = Utils.castView(view, R.id.bt_qd, "field 'btQd'", Button.class);
    viewBtQd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linCz = Utils.findRequiredViewAsType(source, R.id.lin_cz, "field 'linCz'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SthdDetail target = this.target;
    // Calling unbind twice fails here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.viewTemp = null;
    target.etMc = null;
    target.etLb = null;
    target.etLxdh = null;
    target.etZdls = null;
    target.etHdbm = null;
    target.etStjj = null;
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

    // Listeners are removed through the stored views, so no click can reach onViewClicked after
    // the activity's fields have been nulled.
    viewHeaderBack.setOnClickListener(null);
    viewHeaderBack = null;
    viewBtQd.setOnClickListener(null);
    viewBtQd = null;
    viewRb1.setOnClickListener(null);
    viewRb1 = null;
    viewRb2.setOnClickListener(null);
    viewRb2 = null;
  }
}
