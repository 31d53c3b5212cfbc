/*
 * Binds the views of a BanwenDetailActivity to its fields from a given root view and routes clicks
 * on the back header and the bt_qd button to the activity's onViewClicked. The constructor fills
 * every field and attaches the two click listeners. The two clickable views are kept in fields so
 * that unbind can later detach their listeners. unbind nulls every field it set and may run only
 * once per binding.
 */
package com.brivavia.wisdom.ui.activity.banwen;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.NoScrollListView;

public class BanwenDetailActivity_ViewBinding implements Unbinder {

  /**
   * Held until unbind runs; a null value here marks the bindings as already cleared.
   */
  private BanwenDetailActivity target;
  /**
   * The two clickable views are stored so unbind can remove their listeners; other bound views
   * need no cleanup beyond nulling the target's fields.
   */
  private View view;
  private View view2;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity layout.
   */
  public BanwenDetailActivity_ViewBinding(BanwenDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BanwenDetailActivity_ViewBinding(final BanwenDetailActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from the source tree, and the description string
    // names the field and method in that error.
    View view = Utils
        .findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onViewClicked'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    // The local variable shadows the field, so the explicit this is needed to keep the view for
    // unbind.
    this.view = view;
    // Clicks are debounced and then forwarded to the activity, whose onViewClicked decides by view
    // id what to do.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.headerTitle = Utils
        .findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils
        .findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    // viewTemp is bound as a plain View, so no type cast or type check happens for it.
    target.viewTemp = Utils.findRequiredView(source, R.id.view_temp, "field 'viewTemp'");
    target.tvSwrq = Utils.findRequiredViewAsType(source, R.id.tv_swrq, "field 'tvSwrq'", TextView.class);
    target.tvLwjg = Utils.findRequiredViewAsType(source, R.id.tv_lwjg, "field 'tvLwjg'", TextView.class);
    target.tvWjh = Utils.findRequiredViewAsType(source, R.id.tv_wjh, "field 'tvWjh'", TextView.class);
    target.tvBh = Utils.findRequiredViewAsType(source, R.id.tv_bh, "field 'tvBh'", TextView.class);
    target.etLwfs = Utils.findRequiredViewAsType(source, R.id.et_lwfs, "field 'etLwfs'", TextView.class);
    target.tvJzrq = Utils.findRequiredViewAsType(source, R.id.tv_jzrq, "field 'tvJzrq'", TextView.class);
    target.tvWjbt = Utils.findRequiredViewAsType(source, R.id.tv_wjbt, "field 'tvWjbt'", TextView.class);
    target.listFile = Utils
        .findRequiredViewAsType(source, R.id.list_file, "field 'listFile'", NoScrollListView.class);
    target.tvNbyj = Utils.findRequiredViewAsType(source, R.id.tv_nbyj, "field 'tvNbyj'", TextView.class);
    target.listNb = Utils.findRequiredViewAsType(source, R.id.list_nb, "field 'listNb'", NoScrollListView.class);
    target.tvLdps = Utils.findRequiredViewAsType(source, R.id.tv_ldps, "field 'tvLdps'", TextView.class);
    target.listLdps = Utils
        .findRequiredViewAsType(source, R.id.list_ldps, "field 'listLdps'", NoScrollListView.class);
    target.tvKsqs = Utils.findRequiredViewAsType(source, R.id.tv_ksqs, "field 'tvKsqs'", TextView.class);
    target.listKsqs = Utils
        .findRequiredViewAsType(source, R.id.list_ksqs, "field 'listKsqs'", NoScrollListView.class);
    target.tvBlqk = Utils.findRequiredViewAsType(source, R.id.tv_blqk, "field 'tvBlqk'", TextView.class);
    target.listBlqk = Utils
        .findRequiredViewAsType(source, R.id.list_blqk, "field 'listBlqk'", NoScrollListView.class);
    target.tvYwqz = Utils.findRequiredViewAsType(source, R.id.tv_ywqz, "field 'tvYwqz'", TextView.class);
    target.listYwqz = Utils
        .findRequiredViewAsType(source, R.id.list_ywqz, "field 'listYwqz'", NoScrollListView.class);
    // The confirm button shares the same onViewClicked handler as the back header.
    View view2 = Utils.findRequiredView(source, R.id.bt_qd, "field 'btQd' and method 'onViewClicked'");
    target.btQd = Utils.castView(view2, R.id.bt_qd, "field 'btQd'", Button.class);
    this.view2 = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local first so the field can be cleared before the target's fields are nulled.
    BanwenDetailActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.viewTemp = null;
    target.tvSwrq = null;
    target.tvLwjg = null;
    target.tvWjh = null;
    target.tvBh = null;
    target.etLwfs = null;
    target.tvJzrq = null;
    target.tvWjbt = null;
    target.listFile = null;
    target.tvNbyj = null;
    target.listNb = null;
    target.tvLdps = null;
    target.listLdps = null;
    target.tvKsqs = null;
    target.listKsqs = null;
    target.tvBlqk = null;
    target.listBlqk = null;
    target.tvYwqz = null;
    target.listYwqz = null;
    target.btQd = null;

    // The anonymous listeners capture the activity, so removing them lets the views stop
    // referencing it after unbind.
    view.setOnClickListener(null);
    view = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
