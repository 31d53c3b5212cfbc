/*
 * Copies views out of a view tree into the matching fields of a CgDetailActivity and routes clicks
 * on the header back view to the activity's onViewClicked. The constructor looks up each view by
 * resource id and type, so a layout missing any of these ids or holding the wrong view class fails
 * during binding rather than later. unbind undoes both effects, nulling every field and detaching
 * the click listener, and is meant to be called once. A second call fails because the target
 * reference has already been cleared.
 */
package com.brivavia.wisdom.ui.activity.cgxt.chayue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.brivavia.wisdom.view.NoScrollListView;

public class CgDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private CgDetailActivity target;

  /**
   * Keeps the back view that received the click listener, so unbind can remove the listener
   * without another lookup.
   */
  private View view7f0903ab;

  /**
   * Binds against the window's decor view, so the activity must already have set its content view;
   * otherwise the required lookups below find nothing and throw.
   */
  public CgDetailActivity_ViewBinding(CgDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any view tree can serve as source; every id looked up below must be present in it.
   */
  public CgDetailActivity_ViewBinding(final CgDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is absent from source or the view is not
    // of the given class; the quoted text names the field in that error.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.detail_apply_main_title_tv, "field 'tvMainTitle'", TextView.class);
    target.tvApplyTitle = Utils.findRequiredViewAsType(source, R.id.detail_apply_title_tv, "field 'tvApplyTitle'", TextView.class);
    target.tvApplyDepart = Utils.findRequiredViewAsType(source, R.id.detail_apply_depart_tv, "field 'tvApplyDepart'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.detail_status_tv, "field 'tvStatus'", TextView.class);
    target.tvPurchaseContent = Utils.findRequiredViewAsType(source, R.id.tvPurchaseContent, "field 'tvPurchaseContent'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.llSpecification = Utils.findRequiredViewAsType(source, R.id.llSpecification, "field 'llSpecification'", LinearLayout.class);
    target.tvSpecification = Utils.findRequiredViewAsType(source, R.id.tvSpecification, "field 'tvSpecification'", TextView.class);
    target.llTech = Utils.findRequiredViewAsType(source, R.id.llTech, "field 'llTech'", LinearLayout.class);
    target.tvTech = Utils.findRequiredViewAsType(source, R.id.tvTech, "field 'tvTech'", TextView.class);
    target.llGoodsUnit = Utils.findRequiredViewAsType(source, R.id.llGoodsUnit, "field 'llGoodsUnit'", LinearLayout.class);
    target.tvGoodsUnit = Utils.findRequiredViewAsType(source, R.id.tvGoodsUnit, "field 'tvGoodsUnit'", TextView.class);
    target.llGoodsNumber = Utils.findRequiredViewAsType(source, R.id.llGoodsNumber, "field 'llGoodsNumber'", LinearLayout.class);
    target.tvGoodsNumber = Utils.findRequiredViewAsType(source, R.id.tvGoodsNumber, "field 'tvGoodsNumber'", TextView.class);
    target.tvEstUnitPrice = Utils.findRequiredViewAsType(source, R.id.tvEstUnitPrice, "field 'tvEstUnitPrice'", TextView.class);
    target.tvSubtotal = Utils.findRequiredViewAsType(source, R.id.tvSubtotal, "field 'tvSubtotal'", TextView.class);
    target.tvEstPriceCount = Utils.findRequiredViewAsType(source, R.id.tvEstPriceCount, "field 'tvEstPriceCount'", TextView.class);
    target.tvFundSources = Utils.findRequiredViewAsType(source, R.id.tvFundSources, "field 'tvFundSources'", TextView.class);
    target.tvProjectManager = Utils.findRequiredViewAsType(source, R.id.tvProjectManager, "field 'tvProjectManager'", TextView.class);
    target.tvIsInformation = Utils.findRequiredViewAsType(source, R.id.tvIsInformation, "field 'tvIsInformation'", TextView.class);
    target.tvTechManager = Utils.findRequiredViewAsType(source, R.id.tvTechManager, "field 'tvTechManager'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tvUser, "field 'tvUser'", TextView.class);
    target.llProjectType = Utils.findRequiredViewAsType(source, R.id.llProjectType, "field 'llProjectType'", LinearLayout.class);
    target.tvProjectType = Utils.findRequiredViewAsType(source, R.id.tvProjectType, "field 'tvProjectType'", TextView.class);
    target.llProjectScale = Utils.findRequiredViewAsType(source, R.id.llProjectScale, "field 'llProjectScale'", LinearLayout.class);
    target.tvProjectScale = Utils.findRequiredViewAsType(source, R.id.tvProjectScale, "field 'tvProjectScale'", TextView.class);
    target.llPlans = Utils.findRequiredViewAsType(source, R.id.llPlans, "field 'llPlans'", LinearLayout.class);
    target.tvPlans = Utils.findRequiredViewAsType(source, R.id.tvPlans, "field 'tvPlans'", TextView.class);
    target.llPlanDuration = Utils.findRequiredViewAsType(source, R.id.llPlanDuration, "field 'llPlanDuration'", LinearLayout.class);
    target.tvPlanDuration = Utils.findRequiredViewAsType(source, R.id.tvPlanDuration, "field 'tvPlanDuration'", TextView.class);
    // listFile and recyclerView are bound as the app's own view subclasses, so the layout must
    // declare exactly those classes for these ids.
    target.listFile = Utils.findRequiredViewAsType(source, R.id.list_file, "field 'listFile'", NoScrollListView.class);
    target.clContent = Utils.findRequiredViewAsType(source, R.id.clContent, "field 'clContent'", ConstraintLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MaxRecyclerView.class);
    // The back view is only looked up, not stored on the activity; the quoted text names the click
    // method in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    view7f0903ab = view;
    // ButterKnife's debouncing listener drops further clicks on bound views until it re-enables
    // itself, so a quick double tap on back reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CgDetailActivity target = this.target;
    // Reading the field into a local and clearing it before anything else makes a second unbind
    // hit this check instead of touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field means the activity no longer holds references to views of a
    // torn-down layout.
    target.headerTitle = null;
    target.tvMainTitle = null;
    target.tvApplyTitle = null;
    target.tvApplyDepart = null;
    target.tvStatus = null;
    target.tvPurchaseContent = null;
    target.tvType = null;
    target.llSpecification = null;
    target.tvSpecification = null;
    target.llTech = null;
    target.tvTech = null;
    target.llGoodsUnit = null;
    target.tvGoodsUnit = null;
    target.llGoodsNumber = null;
    target.tvGoodsNumber = null;
    target.tvEstUnitPrice = null;
    target.tvSubtotal = null;
    target.tvEstPriceCount = null;
    target.tvFundSources = null;
    target.tvProjectManager = null;
    target.tvIsInformation = null;
    target.tvTechManager = null;
    target.tvPhone = null;
    target.tvUser = null;
    target.llProjectType = null;
    target.tvProjectType = null;
    target.llProjectScale = null;
    target.tvProjectScale = null;
    target.llPlans = null;
    target.tvPlans = null;
    target.llPlanDuration = null;
    target.tvPlanDuration = null;
    target.listFile = null;
    target.clContent = null;
    target.recyclerView = null;

    // The anonymous listener captures target, so it is detached here to drop that last reference
    // through the back view.
    view7f0903ab.setOnClickListener(null);
    view7f0903ab = null;
  }
}
