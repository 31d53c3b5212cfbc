/*
 * Connects BghDetail's annotated view fields and its back-arrow handler to views found under a
 * root view, and disconnects them in unbind. The one-argument constructor uses the activity
 * window's decor view as that root. The two-argument constructor looks up each id and casts it to
 * the field's declared type, and a missing view makes the lookup fail with a message naming the
 * field. unbind clears the target reference first, so a second call throws IllegalStateException.
 */
package com.brivavia.wisdom.ui.activity.zylt;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class BghDetail_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can null the activity's fields; it is null after unbinding.
   */
  private BghDetail target;

  /**
   * Stored so that unbind can detach the click listener it received.
   */
  private View headerBackView;

  public BghDetail_ViewBinding(BghDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  public BghDetail_ViewBinding(final BghDetail target, View source) {
    this.target = target;

    View view;
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvZjxm = Utils.findRequiredViewAsType(source, R.id.tv_zjxm, "field 'tvZjxm'", TextView.class);
    target.tvDz = Utils.findRequiredViewAsType(source, R.id.tv_dz, "field 'tvDz'", TextView.class);
    target.tvBmsj = Utils.findRequiredViewAsType(source, R.id.tv_bmsj, "field 'tvBmsj'", TextView.class);
    target.tvJzsj = Utils.findRequiredViewAsType(source, R.id.tv_jzsj, "field 'tvJzsj'", TextView.class);
    target.tvRnrs = Utils.findRequiredViewAsType(source, R.id.tv_rnrs, "field 'tvRnrs'", TextView.class);
    target.tvBmrs = Utils.findRequiredViewAsType(source, R.id.tv_bmrs, "field 'tvBmrs'", TextView.class);
    target.tvJzfz = Utils.findRequiredViewAsType(source, R.id.tv_jzfz, "field 'tvJzfz'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", TextView.class);
    target.btQd = Utils.findRequiredViewAsType(source, R.id.bt_qd, "field 'btQd'", Button.class);
    // header_back is bound to a method only and has no field, so it is looked up as a plain View.
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    headerBackView = view;
    // DebouncingOnClickListener ignores a tap that follows another within the same frame, so rapid
    // taps do not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BghDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitle = null;
    target.tvTitle = null;
    target.tvZjxm = null;
    target.tvDz = null;
    target.tvBmsj = null;
    target.tvJzsj = null;
    target.tvRnrs = null;
    target.tvBmrs = null;
    target.tvJzfz = null;
    target.webview = null;
    target.btQd = null;

    // Detaching the listener drops the anonymous class that captured the target activity.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
  }
}
