/*
 * Binds the detail layout's views to SiteDetailActivity's fields and sends clicks on the back
 * header and the action button to onViewClicked. Construction looks up every id in the layout and
 * stops with an exception if any required view is missing, so the layout and these ids must change
 * together. unbind reverses this once: it drops the target, nulls each bound field and removes
 * both click listeners.
 */
package com.brivavia.wisdom.ui.activity.site;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.NoScrollListView;

public class SiteDetailActivity_ViewBinding implements Unbinder {
  /**
   * target is non-null from construction until unbind, and its null state is how a repeated unbind
   * is detected.
   */
  private SiteDetailActivity target;

  /**
   * Kept apart from the target's fields so the listener can still be removed after those fields
   * are cleared.
   */
  private View headerBackView;

  private View btQdView;

  public SiteDetailActivity_ViewBinding(SiteDetailActivity target) {
    // Binding from the decor view requires setContentView to have run first, as onCreate does
    // before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public SiteDetailActivity_ViewBinding(final SiteDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so a missing view reports which
    // member needed it.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onViewClicked'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    headerBackView = view;
    // Clicks are debounced and then forwarded with the clicked view, so onViewClicked can switch
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    // view_temp is bound as a plain View with no type check.
    target.viewTemp = Utils.findRequiredView(source, R.id.view_temp, "field 'viewTemp'");
    target.tvGjbt = Utils.findRequiredViewAsType(source, R.id.tv_gjbt, "field 'tvGjbt'", TextView.class);
    target.tvFbt = Utils.findRequiredViewAsType(source, R.id.tv_fbt, "field 'tvFbt'", TextView.class);
    target.tvTzlj = Utils.findRequiredViewAsType(source, R.id.tv_tzlj, "field 'tvTzlj'", TextView.class);
    target.tvCont = Utils.findRequiredViewAsType(source, R.id.tv_cont, "field 'tvCont'", TextView.class);
    // et_nrty is cast to TextView, matching the field's declared type whatever its id prefix
    // suggests.
    target.etNrty = Utils.findRequiredViewAsType(source, R.id.et_nrty, "field 'etNrty'", TextView.class);
    target.tvFmtp = Utils.findRequiredViewAsType(source, R.id.tv_fmtp, "field 'tvFmtp'", TextView.class);
    target.tvWzsx = Utils.findRequiredViewAsType(source, R.id.tv_wzsx, "field 'tvWzsx'", TextView.class);
    target.tvYxlm = Utils.findRequiredViewAsType(source, R.id.tv_yxlm, "field 'tvYxlm'", TextView.class);
    // If the layout uses a class other than NoScrollListView for this id, the cast fails at bind
    // time.
    target.listFile = Utils.findRequiredViewAsType(source, R.id.list_file, "field 'listFile'", NoScrollListView.class);
    target.tvKsyj = Utils.findRequiredViewAsType(source, R.id.tv_ksyj, "field 'tvKsyj'", TextView.class);
    target.listNb = Utils.findRequiredViewAsType(source, R.id.list_nb, "field 'listNb'", NoScrollListView.class);
    target.tvCsyj = Utils.findRequiredViewAsType(source, R.id.tv_csyj, "field 'tvCsyj'", TextView.class);
    target.listLdps = Utils.findRequiredViewAsType(source, R.id.list_ldps, "field 'listLdps'", NoScrollListView.class);
    target.tvFsyj = Utils.findRequiredViewAsType(source, R.id.tv_fsyj, "field 'tvFsyj'", TextView.class);
    target.listKsqs = Utils.findRequiredViewAsType(source, R.id.list_ksqs, "field 'listKsqs'", NoScrollListView.class);
    target.tvHsyj = Utils.findRequiredViewAsType(source, R.id.tv_hsyj, "field 'tvHsyj'", TextView.class);
    target.listBlqk = Utils.findRequiredViewAsType(source, R.id.list_blqk, "field 'listBlqk'", NoScrollListView.class);
    target.tvZsyj = Utils.findRequiredViewAsType(source, R.id.tv_zsyj, "field 'tvZsyj'", TextView.class);
    target.listYwqz = Utils.findRequiredViewAsType(source, R.id.list_ywqz, "field 'listYwqz'", NoScrollListView.class);
    // The action button is bound last, and its listener is set up the same way as the back
    // header's.
    view = Utils.findRequiredView(source, R.id.bt_qd, "field 'btQd' and method 'onViewClicked'");
    target.btQd = Utils.castView(view, R.id.bt_qd, "field 'btQd'", Button.class);
    btQdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SiteDetailActivity target = this.target;
    // Calling unbind twice throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.viewTemp = null;
    target.tvGjbt = null;
    target.tvFbt = null;
    target.tvTzlj = null;
    target.tvCont = null;
    target.etNrty = null;
    target.tvFmtp = null;
    target.tvWzsx = null;
    target.tvYxlm = null;
    target.listFile = null;
    target.tvKsyj = null;
    target.listNb = null;
    target.tvCsyj = null;
    target.listLdps = null;
    target.tvFsyj = null;
    target.listKsqs = null;
    target.tvHsyj = null;
    target.listBlqk = null;
    target.tvZsyj = null;
    target.listYwqz = null;
    target.btQd = null;

    // Detaching the listeners leaves the views without references to the activity captured by the
    // listener classes.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    btQdView.setOnClickListener(null);
    btQdView = null;
  }
}
