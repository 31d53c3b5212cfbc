/*
 * Binds CanteenActivityPageActivity's fields to the views in its layout, and sends clicks on the
 * back and location rows to the activity's onClick. The one-argument constructor searches the
 * window's decor view. unbind clears every field, detaches both listeners, and may run only once.
 */
package com.brivavia.wisdom.ui.activity.canteen;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CanteenActivityPageActivity_ViewBinding implements Unbinder {
  private CanteenActivityPageActivity target;

  private View llBackView;
  private View llLocationView;

  public CanteenActivityPageActivity_ViewBinding(CanteenActivityPageActivity target) {
    // The decor view holds the window's whole content, so any id in the content view set by the
    // activity is found.
    this(target, target.getWindow().getDecorView());
  }

  public CanteenActivityPageActivity_ViewBinding(final CanteenActivityPageActivity target,
      View source) {
    this.target = target;

    View view;
    // Each clickable row is looked up once and reused for the field, the listener and the saved
    // reference.
    view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener suppresses rapid repeat clicks before they reach the activity's
    // onClick, which tells the rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    target.tvListTitle = Utils.findRequiredViewAsType(source, R.id.tvListTitle, "field 'tvListTitle'", TextView.class);

    view = Utils.findRequiredView(source, R.id.llLocation, "field 'llLocation' and method 'onClick'");
    target.llLocation = Utils.castView(view, R.id.llLocation, "field 'llLocation'", LinearLayout.class);
    llLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });


    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.base_mi, "field 'mMagicIndicator'", MagicIndicator.class);
    target.baseVg = Utils.findRequiredViewAsType(source, R.id.base_vg, "field 'baseVg'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CanteenActivityPageActivity target = this.target;
    // A second unbind finds target null and throws instead of touching fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvListTitle = null;
    target.llLocation = null;
    target.tvLocation = null;
    target.llSearch = null;
    target.etSearch = null;
    target.mMagicIndicator = null;
    target.baseVg = null;

    // Removing the listeners drops their hold on the activity, so a late click cannot call into
    // it.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llLocationView.setOnClickListener(null);
    llLocationView = null;
  }
}
