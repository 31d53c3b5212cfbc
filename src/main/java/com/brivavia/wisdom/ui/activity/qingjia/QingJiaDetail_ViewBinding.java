/*
 * Connects QingJiaDetail's annotated fields to the views of its layout and forwards clicks on
 * bt_qd and header_back to its onViewClicked, then undoes that link in unbind. Display views are
 * only looked up and assigned. The two clickable views are also kept in this object so that their
 * listeners can be removed later. unbind may run only once.
 */
package com.brivavia.wisdom.ui.activity.qingjia;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.NoScrollListView;

public class QingJiaDetail_ViewBinding implements Unbinder {
  private QingJiaDetail target;

  private View qdView;
  private View headerBackView;

  public QingJiaDetail_ViewBinding(QingJiaDetail target) {
    // Searches from the decor view, which covers the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public QingJiaDetail_ViewBinding(final QingJiaDetail target, View source) {
    this.target = target;

    View view;
    // A missing view or a wrong type throws here with the quoted field name, so the layout must
    // contain every one of these ids.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.tvQjr = Utils.findRequiredViewAsType(source, R.id.tv_qjr, "field 'tvQjr'", TextView.class);
    target.tvQjnr = Utils.findRequiredViewAsType(source, R.id.tv_qjnr, "field 'tvQjnr'", TextView.class);
    target.tvKssj = Utils.findRequiredViewAsType(source, R.id.tv_kssj, "field 'tvKssj'", TextView.class);
    target.tvJssj = Utils.findRequiredViewAsType(source, R.id.tv_jssj, "field 'tvJssj'", TextView.class);
    target.tvXjsj = Utils.findRequiredViewAsType(source, R.id.tv_xjsj, "field 'tvXjsj'", TextView.class);
    target.listYj1 = Utils.findRequiredViewAsType(source, R.id.list_yj1, "field 'listYj1'", NoScrollListView.class);
    target.listYj2 = Utils.findRequiredViewAsType(source, R.id.list_yj2, "field 'listYj2'", NoScrollListView.class);
    target.listYj3 = Utils.findRequiredViewAsType(source, R.id.list_yj3, "field 'listYj3'", NoScrollListView.class);
    target.listYj4 = Utils.findRequiredViewAsType(source, R.id.list_yj4, "field 'listYj4'", NoScrollListView.class);
    target.listYj5 = Utils.findRequiredViewAsType(source, R.id.list_yj5, "field 'listYj5'", NoScrollListView.class);
    view = Utils.findRequiredView(source, R.id.bt_qd, "field 'btQd' and method 'onViewClicked'");
    target.btQd = Utils.castView(view, R.id.bt_qd, "field 'btQd'", Button.class);
    qdView = view;
    // The debouncing listener drops a second click that arrives before the first is handled, so a
    // quick double tap on bt_qd reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    QingJiaDetail target = this.target;
    // A null target marks an unbind that has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitle = null;
    target.tvQjr = null;
    target.tvQjnr = null;
    target.tvKssj = null;
    target.tvJssj = null;
    target.tvXjsj = null;
    target.listYj1 = null;
    target.listYj2 = null;
    target.listYj3 = null;
    target.listYj4 = null;
    target.listYj5 = null;
    target.btQd = null;

    // Removing the listeners ends their hold on the activity they captured.
    qdView.setOnClickListener(null);
    qdView = null;
    headerBackView.setOnClickListener(null);
    headerBackView = null;
  }
}
