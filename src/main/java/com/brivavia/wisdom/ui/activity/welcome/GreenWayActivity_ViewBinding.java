/*
 * Connects GreenWayActivity's annotated fields and click handler to views found under a root view,
 * and undoes that in unbind. Each required view is looked up by its id and cast to the field's
 * type, and a missing view or a view of another type raises an error. Five views get a listener
 * that forwards to target.onClick, and those views are held in fields so that unbind can remove
 * their listeners.
 */
package com.brivavia.wisdom.ui.activity.welcome;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class GreenWayActivity_ViewBinding implements Unbinder {
  private GreenWayActivity target;

  /**
   * Held only so unbind can clear its listener; the four view fields below serve the same purpose.
   */
  private View view7f090377;

  private View view7f0900eb;

  private View view7f090585;

  private View view7f0907a5;

  private View view7f0900c1;

  /**
   * Uses the window's decor view as the root, so the layout has to be set before this runs.
   */
  public GreenWayActivity_ViewBinding(GreenWayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GreenWayActivity_ViewBinding(final GreenWayActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    view7f090377 = view;
    // Clicks pass through DebouncingOnClickListener to doClick, which hands the view to onClick
    // for its switch on the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'btnApprove' and method 'onClick'");
    target.btnApprove = Utils.castView(view, R.id.base_approve_btn, "field 'btnApprove'", Button.class);
    view7f0900eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFormTitle = Utils.findRequiredViewAsType(source, R.id.tvFormTitle, "field 'tvFormTitle'", TextView.class);
    target.applyAccessoryRv = Utils.findRequiredViewAsType(source, R.id.apply_accessory_rv, "field 'applyAccessoryRv'", RecyclerView.class);
    target.llFileContent = Utils.findRequiredViewAsType(source, R.id.llFileContent, "field 'llFileContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llUploadFile, "field 'llUploadFile' and method 'onClick'");
    target.llUploadFile = Utils.castView(view, R.id.llUploadFile, "field 'llUploadFile'", LinearLayout.class);
    view7f090585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivFileTypeImage = Utils.findRequiredViewAsType(source, R.id.ivFileTypeImage, "field 'ivFileTypeImage'", ImageView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
    // rlForm and the file button have no field in the activity; only their listener is set.
    view = Utils.findRequiredView(source, R.id.rlForm, "method 'onClick'");
    view7f0907a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_select_file_ib, "method 'onClick'");
    view7f0900c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GreenWayActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.btnApprove = null;
    target.tvFormTitle = null;
    target.applyAccessoryRv = null;
    target.llFileContent = null;
    target.llUploadFile = null;
    target.ivFileTypeImage = null;
    target.tvNotice = null;

    // Removing the listeners stops clicks from reaching the activity once it is released.
    view7f090377.setOnClickListener(null);
    view7f090377 = null;
    view7f0900eb.setOnClickListener(null);
    view7f0900eb = null;
    view7f090585.setOnClickListener(null);
    view7f090585 = null;
    view7f0907a5.setOnClickListener(null);
    view7f0907a5 = null;
    view7f0900c1.setOnClickListener(null);
    view7f0900c1 = null;
  }
}
