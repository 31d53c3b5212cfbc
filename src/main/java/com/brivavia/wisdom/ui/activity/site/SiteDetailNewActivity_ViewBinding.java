/*
 * Connects SiteDetailNewActivity's annotated fields to the views of its layout and routes clicks
 * on three of them to onViewClicked. The constructor looks up each view by id and fails with an
 * exception naming the field if a view is missing or of the wrong type. It keeps the three
 * clickable views in their own fields so unbind can later detach their listeners. unbind clears
 * every bound field and listener and may run only once.
 */
package com.brivavia.wisdom.ui.activity.site;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.ScrollWebView;
import com.brivavia.wisdom.view.NoScrollListView;

public class SiteDetailNewActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value marks the bindings as already cleared.
   */
  private SiteDetailNewActivity target;

  /**
   * The header_back view, kept so unbind can remove its click listener.
   */
  private View view7f0903ab;

  /**
   * The tv_tzlj link view, kept so unbind can remove its click listener.
   */
  private View view7f090dc7;

  /**
   * The base_approve_btn view, kept so unbind can remove its click listener.
   */
  private View view7f0900e8;

  public SiteDetailNewActivity_ViewBinding(SiteDetailNewActivity target) {
    // Uses the window's decor view as the search root, so it must run after setContentView, when
    // the layout views exist.
    this(target, target.getWindow().getDecorView());
  }

  public SiteDetailNewActivity_ViewBinding(final SiteDetailNewActivity target, View source) {
    this.target = target;

    View view;
    // A clickable view is found untyped first, so the same reference can be cast into the field
    // and also given a listener.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onViewClicked'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    view7f0903ab = view;
    // The debouncing wrapper filters rapid repeated clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    // viewTemp is bound as a plain View, so no cast or type check happens.
    target.viewTemp = Utils.findRequiredView(source, R.id.view_temp, "field 'viewTemp'");
    target.tvGjbt = Utils.findRequiredViewAsType(source, R.id.tv_gjbt, "field 'tvGjbt'", TextView.class);
    target.rlSubtitle = Utils.findRequiredViewAsType(source, R.id.rlSubtitle, "field 'rlSubtitle'", RelativeLayout.class);
    target.tvFbt = Utils.findRequiredViewAsType(source, R.id.tv_fbt, "field 'tvFbt'", TextView.class);
    target.rlAddUser = Utils.findRequiredViewAsType(source, R.id.rlAddUser, "field 'rlAddUser'", RelativeLayout.class);
    target.tvAddUser = Utils.findRequiredViewAsType(source, R.id.tvAddUser, "field 'tvAddUser'", TextView.class);
    target.rlAddTime = Utils.findRequiredViewAsType(source, R.id.rlAddTime, "field 'rlAddTime'", RelativeLayout.class);
    target.tvAddTime = Utils.findRequiredViewAsType(source, R.id.tvAddTime, "field 'tvAddTime'", TextView.class);
    target.llOuterUrl = Utils.findRequiredViewAsType(source, R.id.llOuterUrl, "field 'llOuterUrl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_tzlj, "field 'tvTzlj' and method 'onViewClicked'");
    target.tvTzlj = Utils.castView(view, R.id.tv_tzlj, "field 'tvTzlj'", TextView.class);
    view7f090dc7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etNrty = Utils.findRequiredViewAsType(source, R.id.et_nrty, "field 'etNrty'", TextView.class);
    target.tvFmtp = Utils.findRequiredViewAsType(source, R.id.tv_fmtp, "field 'tvFmtp'", TextView.class);
    target.tvWzsx = Utils.findRequiredViewAsType(source, R.id.tv_wzsx, "field 'tvWzsx'", TextView.class);
    target.tvYxlm = Utils.findRequiredViewAsType(source, R.id.tv_yxlm, "field 'tvYxlm'", TextView.class);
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
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'btnApprove' and method 'onViewClicked'");
    target.btnApprove = Utils.castView(view, R.id.base_approve_btn, "field 'btnApprove'", Button.class);
    view7f0900e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.webViewContent = Utils.findRequiredViewAsType(source, R.id.webViewContent, "field 'webViewContent'", ScrollWebView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the nulling below still reaches the
    // activity.
    SiteDetailNewActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.viewTemp = null;
    target.tvGjbt = null;
    target.rlSubtitle = null;
    target.tvFbt = null;
    target.rlAddUser = null;
    target.tvAddUser = null;
    target.rlAddTime = null;
    target.tvAddTime = null;
    target.llOuterUrl = null;
    target.tvTzlj = null;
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
    target.btnApprove = null;
    target.webViewContent = null;

    // Removing each listener drops the anonymous listener objects, which hold a reference to the
    // activity.
    view7f0903ab.setOnClickListener(null);
    view7f0903ab = null;
    view7f090dc7.setOnClickListener(null);
    view7f090dc7 = null;
    view7f0900e8.setOnClickListener(null);
    view7f0900e8 = null;
  }
}
