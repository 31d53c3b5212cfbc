/*
 * Binds GongWenDetail's annotated fields to views found under a source view. It also routes clicks
 * on the action button and the header back view to onViewClicked through debouncing listeners.
 * unbind reverses this: it clears the fields and removes both listeners, and it may run only once.
 */
package com.brivavia.wisdom.ui.activity.gwpb;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.NoScrollListView;

public class GongWenDetail_ViewBinding implements Unbinder {
  private GongWenDetail target;

  private View btQdView;

  private View headerBackView;

  /**
   * Uses the activity window's decor view as the lookup root, so every id in the content layout
   * can be found.
   */
  public GongWenDetail_ViewBinding(GongWenDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  public GongWenDetail_ViewBinding(final GongWenDetail target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at bind time when an id is absent or has another view type, instead of
    // leaving a null field.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.tvSwrq = Utils.findRequiredViewAsType(source, R.id.tv_swrq, "field 'tvSwrq'", TextView.class);
    target.tvLwjg = Utils.findRequiredViewAsType(source, R.id.tv_lwjg, "field 'tvLwjg'", TextView.class);
    target.tvWjh = Utils.findRequiredViewAsType(source, R.id.tv_wjh, "field 'tvWjh'", TextView.class);
    target.tvBh = Utils.findRequiredViewAsType(source, R.id.tv_bh, "field 'tvBh'", TextView.class);
    target.etLwfs = Utils.findRequiredViewAsType(source, R.id.et_lwfs, "field 'etLwfs'", TextView.class);
    target.tvJzrq = Utils.findRequiredViewAsType(source, R.id.tv_jzrq, "field 'tvJzrq'", TextView.class);
    target.tvWjbt = Utils.findRequiredViewAsType(source, R.id.tv_wjbt, "field 'tvWjbt'", TextView.class);
    target.tvNbyj = Utils.findRequiredViewAsType(source, R.id.tv_nbyj, "field 'tvNbyj'", TextView.class);
    target.listNb = Utils.findRequiredViewAsType(source, R.id.list_nb, "field 'listNb'", NoScrollListView.class);
    // bt_qd is both a field and a click target, so it is looked up once, cast for the field, and
    // kept in btQdView for unbind.
    view = Utils.findRequiredView(source, R.id.bt_qd, "field 'btQd' and method 'onViewClicked'");
    target.btQd = Utils.castView(view, R.id.bt_qd, "field 'btQd'", Button.class);
    btQdView = view;
    // Debouncing listeners drop a click that follows another too closely, which limits repeated
    // launches of the approval screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.listLdps = Utils.findRequiredViewAsType(source, R.id.list_ldps, "field 'listLdps'", NoScrollListView.class);
    target.listBlqk = Utils.findRequiredViewAsType(source, R.id.list_blqk, "field 'listBlqk'", NoScrollListView.class);
    target.listYwqz = Utils.findRequiredViewAsType(source, R.id.list_ywqz, "field 'listYwqz'", NoScrollListView.class);
    target.listFile = Utils.findRequiredViewAsType(source, R.id.list_file, "field 'listFile'", NoScrollListView.class);
    // header_back has no field, only a click method, so just the raw view is kept for removing its
    // listener later.
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    GongWenDetail target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitle = null;
    target.tvSwrq = null;
    target.tvLwjg = null;
    target.tvWjh = null;
    target.tvBh = null;
    target.etLwfs = null;
    target.tvJzrq = null;
    target.tvWjbt = null;
    target.tvNbyj = null;
    target.listNb = null;
    target.btQd = null;
    target.listLdps = null;
    target.listBlqk = null;
    target.listYwqz = null;
    target.listFile = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes.
    btQdView.setOnClickListener(null);
    btQdView = null;
    headerBackView.setOnClickListener(null);
    headerBackView = null;
  }
}
