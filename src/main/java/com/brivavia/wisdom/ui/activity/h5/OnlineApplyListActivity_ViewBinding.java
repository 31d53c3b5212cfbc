/*
 * Binds OnlineApplyListActivity's annotated fields to views in its layout and routes clicks on
 * five of those views to its onClick, following the ButterKnife binding pattern. The one-argument
 * constructor searches from the window's decor view, and the two-argument one searches from any
 * given root. Each clickable view is kept in its own field so that unbind can detach its listener
 * later. unbind clears every field and listener and may run only once; a second call throws.
 */
package com.brivavia.wisdom.ui.activity.h5;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OnlineApplyListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as already released.
   */
  private OnlineApplyListActivity target;

  /**
   * Clickable views are kept here because unbind nulls the target's fields before it removes the
   * listeners.
   */
  private View headerBackView;

  private View headerRightView;

  private View ivClearView;

  private View rlSelectContentView;

  private View clSelectTypeView;

  public OnlineApplyListActivity_ViewBinding(OnlineApplyListActivity target) {
    // The decor view as root lets lookups cover the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public OnlineApplyListActivity_ViewBinding(final OnlineApplyListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing under source. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
    // castView checks the view's type and throws with the field description if it does not match.
    target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
    headerBackView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled. It then forwards the clicked view to onClick, whose id selects the
    // branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in a single call.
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
    target.base_mi2 = Utils.findRequiredViewAsType(source, R.id.base_mi2, "field 'base_mi2'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.rlSelectContent, "field 'rlSelectContent' and method 'onClick'");
    target.rlSelectContent = Utils.castView(view, R.id.rlSelectContent, "field 'rlSelectContent'", RelativeLayout.class);
    rlSelectContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivActionShow = Utils.findRequiredViewAsType(source, R.id.ivActionShow, "field 'ivActionShow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.clSelectType, "field 'clSelectType' and method 'onClick'");
    target.clSelectType = Utils.castView(view, R.id.clSelectType, "field 'clSelectType'", ConstraintLayout.class);
    clSelectTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OnlineApplyListActivity target = this.target;
    // Throws on a second call, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.header_back = null;
    target.header_title = null;
    target.header_right = null;
    target.llSearch = null;
    target.etSearch = null;
    target.ivClear = null;
    target.mMagicIndicator = null;
    target.baseVg = null;
    target.base_mi2 = null;
    target.rlSelectContent = null;
    target.ivActionShow = null;
    target.clSelectType = null;
    target.recyclerView = null;

    // Removing the listeners stops the views from calling back into the released activity. This
    // uses the saved view fields, since the target's fields are already null.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    headerRightView.setOnClickListener(null);
    headerRightView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    rlSelectContentView.setOnClickListener(null);
    rlSelectContentView = null;
    clSelectTypeView.setOnClickListener(null);
    clSelectTypeView = null;
  }
}
