/*
 * Binds ServiceXxzxListActivity's views by id and gives header_back, header_right and ivClear
 * click listeners that all forward to the activity's onClick. The one-argument constructor
 * searches from the window's decor view, so it must run after setContentView. The listeners are
 * DebouncingOnClickListener instances, which suppress rapid repeat clicks before onClick is
 * reached. unbind nulls the fields, detaches the three listeners and works only once; a second
 * call throws IllegalStateException.
 */
package com.brivavia.wisdom.ui.activity.xxzx;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ServiceXxzxListActivity_ViewBinding implements Unbinder {
  private ServiceXxzxListActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners afterwards.
   */
  private View headerBackClick;
  private View headerRightClick;
  private View ivClearClick;

  @UiThread
  public ServiceXxzxListActivity_ViewBinding(ServiceXxzxListActivity target) {
    // The decor view is the window's root, so ids anywhere in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceXxzxListActivity_ViewBinding(final ServiceXxzxListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView then checks the type; both error
    // messages name the field and the method to help diagnosis.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
    target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
    headerBackClick = view;
    // Forwards to onClick, which tells the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'header_right' and method 'onClick'");
    target.header_right = Utils.castView(view, R.id.header_right, "field 'header_right'", TextView.class);
    headerRightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivClear, "field 'ivClear' and method 'onClick'");
    target.ivClear = Utils.castView(view, R.id.ivClear, "field 'ivClear'", ImageView.class);
    ivClearClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.base_mi, "field 'mMagicIndicator'", MagicIndicator.class);
    target.baseVg = Utils.findRequiredViewAsType(source, R.id.base_vg, "field 'baseVg'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ServiceXxzxListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields are cleared makes a repeated unbind fail at the check
    // above.
    this.target = null;

    target.header_back = null;
    target.header_title = null;
    target.header_right = null;
    target.llSearch = null;
    target.etSearch = null;
    target.ivClear = null;
    target.mMagicIndicator = null;
    target.baseVg = null;

    // Removing the listeners drops their references to the activity, since each anonymous listener
    // captured target.
    headerBackClick.setOnClickListener(null);
    headerBackClick = null;
    headerRightClick.setOnClickListener(null);
    headerRightClick = null;
    ivClearClick.setOnClickListener(null);
    ivClearClick = null;
  }
}
