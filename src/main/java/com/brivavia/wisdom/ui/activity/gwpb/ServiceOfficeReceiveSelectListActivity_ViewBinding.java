/*
 * Connects ServiceOfficeReceiveSelectListActivity to its layout. The one-argument constructor
 * searches the window's decor view. The two-argument one finds each annotated view by id and
 * stores it in the activity's field, routing clicks on header_back, header_right and ivClear
 * through debouncing listeners to the activity's onClick. unbind clears the fields and those three
 * listeners, and it throws if called a second time.
 */
package com.brivavia.wisdom.ui.activity.gwpb;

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

public class ServiceOfficeReceiveSelectListActivity_ViewBinding implements Unbinder {
  private ServiceOfficeReceiveSelectListActivity target;

  /**
   * The three clickable views are kept here so unbind can still remove their listeners after the
   * activity's fields are nulled.
   */
  private View headerBackView;

  private View headerRightView;

  private View ivClearView;

  @UiThread
  public ServiceOfficeReceiveSelectListActivity_ViewBinding(
      ServiceOfficeReceiveSelectListActivity target) {
    // The decor view contains the whole content view, so every id set by setContentView can be
    // found from it; this means binding must happen after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceOfficeReceiveSelectListActivity_ViewBinding(
      final ServiceOfficeReceiveSelectListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView then throws if the view is not a
    // TextView; both messages name the field.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
    target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
    headerBackView = view;
    // The debouncing listener drops clicks that arrive before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'header_right' and method 'onClick'");
    target.header_right = Utils.castView(view, R.id.header_right, "field 'header_right'", TextView.class);
    headerRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivClear, "field 'ivClear' and method 'onClick'");
    target.ivClear = Utils.castView(view, R.id.ivClear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.base_mi, "field 'mMagicIndicator'", MagicIndicator.class);
    target.baseVg = Utils.findRequiredViewAsType(source, R.id.base_vg, "field 'baseVg'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ServiceOfficeReceiveSelectListActivity target = this.target;
    // Guards against a second unbind, when the fields have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_back = null;
    target.header_title = null;
    target.header_right = null;
    target.llSearch = null;
    target.etSearch = null;
    target.ivClear = null;
    target.mMagicIndicator = null;
    target.baseVg = null;

    headerBackView.setOnClickListener(null);
    headerBackView = null;
    headerRightView.setOnClickListener(null);
    headerRightView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
  }
}
