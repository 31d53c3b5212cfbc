/*
 * Connects HtsqDetailAdjust to its layout. It fills the activity's header, text fields, file list,
 * recycler view, bottom buttons and layout rows from a root view. Four clickable views, the back
 * header and three bottom buttons, all call the activity's onViewClicked with the view that was
 * clicked. unbind nulls every field and detaches those listeners. A second unbind call throws.
 */
package com.brivavia.wisdom.ui.activity.htsq;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.NoScrollListView;

public class HtsqDetailAdjust_ViewBinding implements Unbinder {
  private HtsqDetailAdjust target;

  /**
   * The four clickable views are held here because unbind nulls the activity's fields before it
   * removes their listeners.
   */
  private View headerBackView;

  private View btQdView;

  private View btnRepulseView;

  private View btnEnsureView;

  public HtsqDetailAdjust_ViewBinding(HtsqDetailAdjust target) {
    // Uses the window's decor view as the root. The content view must already be set, or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public HtsqDetailAdjust_ViewBinding(final HtsqDetailAdjust target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id. The message names the field and the
    // method, so a missing view is easy to find.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onViewClicked'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    headerBackView = view;
    // Debouncing drops a repeated click that arrives before the previous one has been handled.
    // Every bound button passes the clicked view to the same onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    target.tvHtmc = Utils.findRequiredViewAsType(source, R.id.tv_htmc, "field 'tvHtmc'", TextView.class);
    target.tvJf = Utils.findRequiredViewAsType(source, R.id.tv_jf, "field 'tvJf'", TextView.class);
    target.tvYf = Utils.findRequiredViewAsType(source, R.id.tv_yf, "field 'tvYf'", TextView.class);
    target.tvBf = Utils.findRequiredViewAsType(source, R.id.tv_bf, "field 'tvBf'", TextView.class);
    target.tvZbdw = Utils.findRequiredViewAsType(source, R.id.tv_zbdw, "field 'tvZbdw'", TextView.class);
    target.tvHtzy = Utils.findRequiredViewAsType(source, R.id.tv_htzy, "field 'tvHtzy'", TextView.class);
    target.listFile = Utils.findRequiredViewAsType(source, R.id.list_file, "field 'listFile'", NoScrollListView.class);
    target.tvDetailApplyMainTitle = Utils.findRequiredViewAsType(source, R.id.detail_apply_main_title_tv, "field 'tvDetailApplyMainTitle'", TextView.class);
    target.tvDetailApplyTitle = Utils.findRequiredViewAsType(source, R.id.detail_apply_title_tv, "field 'tvDetailApplyTitle'", TextView.class);
    target.tvDetailApplyDepart = Utils.findRequiredViewAsType(source, R.id.detail_apply_depart_tv, "field 'tvDetailApplyDepart'", TextView.class);
    target.tvDetailStatus = Utils.findRequiredViewAsType(source, R.id.detail_status_tv, "field 'tvDetailStatus'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Field names differ from layout ids. btQd is bottom_approve_agree, btnRepulse is
    // bottom_approve_repulse, and btnEnsure is bottom_report_leave_btn.
    view = Utils.findRequiredView(source, R.id.bottom_approve_agree, "field 'btQd' and method 'onViewClicked'");
    target.btQd = Utils.castView(view, R.id.bottom_approve_agree, "field 'btQd'", Button.class);
    btQdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_approve_repulse, "field 'btnRepulse' and method 'onViewClicked'");
    target.btnRepulse = Utils.castView(view, R.id.bottom_approve_repulse, "field 'btnRepulse'", Button.class);
    btnRepulseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_report_leave_btn, "field 'btnEnsure' and method 'onViewClicked'");
    target.btnEnsure = Utils.castView(view, R.id.bottom_report_leave_btn, "field 'btnEnsure'", Button.class);
    btnEnsureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three layout rows are bound without click listeners.
    target.bottomAction = Utils.findRequiredViewAsType(source, R.id.llBottomAction, "field 'bottomAction'", LinearLayout.class);
    target.llAction = Utils.findRequiredViewAsType(source, R.id.llAction, "field 'llAction'", LinearLayout.class);
    target.llApprove = Utils.findRequiredViewAsType(source, R.id.llApprove, "field 'llApprove'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HtsqDetailAdjust target = this.target;
    // The target is cleared first, so a repeated call fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.tvHtmc = null;
    target.tvJf = null;
    target.tvYf = null;
    target.tvBf = null;
    target.tvZbdw = null;
    target.tvHtzy = null;
    target.listFile = null;
    target.tvDetailApplyMainTitle = null;
    target.tvDetailApplyTitle = null;
    target.tvDetailApplyDepart = null;
    target.tvDetailStatus = null;
    target.recyclerView = null;
    target.btQd = null;
    target.btnRepulse = null;
    target.btnEnsure = null;
    target.bottomAction = null;
    target.llAction = null;
    target.llApprove = null;

    // The saved views are used here because the matching fields on the activity have already been
    // nulled above.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    btQdView.setOnClickListener(null);
    btQdView = null;
    btnRepulseView.setOnClickListener(null);
    btnRepulseView = null;
    btnEnsureView.setOnClickListener(null);
    btnEnsureView = null;
  }
}
