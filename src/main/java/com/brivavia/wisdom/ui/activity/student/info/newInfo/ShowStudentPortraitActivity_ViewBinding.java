/*
 * Wires ShowStudentPortraitActivity's view fields to views in a layout and routes five of them to
 * the activity's single onClick. The constructor looks up each id in the source view, casts it,
 * stores it on the activity, and for clickable views keeps its own reference and attaches a
 * debounced listener. unbind reverses this, nulling the activity's fields and detaching those
 * listeners, and may run only once per binding.
 */
package com.brivavia.wisdom.ui.activity.student.info.newInfo;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class ShowStudentPortraitActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; set to null by unbind, which also marks the binding as cleared.
   */
  private ShowStudentPortraitActivity target;

  /**
   * The clickable views are kept here as plain View references so unbind can remove their
   * listeners after the activity's fields are nulled.
   */
  private View headerBackView;

  private View headerRightView;

  private View ivPersonImageView;

  private View tvTitleContent2View;

  private View llEditPhoneContentView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must be set
   * first or the required lookups fail.
   */
  @UiThread
  public ShowStudentPortraitActivity_ViewBinding(ShowStudentPortraitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Utils.findRequiredView throws when an id is missing, and the description string names the
   * field in that error, so every id below must exist in the layout given as source.
   */
  @UiThread
  public ShowStudentPortraitActivity_ViewBinding(final ShowStudentPortraitActivity target,
      View source) {
    this.target = target;

    View view;
    // Looks up and casts in two steps because the raw view is needed again for the stored
    // reference and the listener.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
    target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
    headerBackView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views call the same onClick, which has to tell them apart by the view
        // passed in.
        target.onClick(p0);
      }
    });
    // Non-clickable fields are looked up and cast in one call and get no stored reference, since
    // unbind has no listener to remove for them.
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
    view = Utils.findRequiredView(source, R.id.ivPersonImage, "field 'ivPersonImage' and method 'onClick'");
    target.ivPersonImage = Utils.castView(view, R.id.ivPersonImage, "field 'ivPersonImage'", ImageView.class);
    ivPersonImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHeadName = Utils.findRequiredViewAsType(source, R.id.tvHeadName, "field 'tvHeadName'", TextView.class);
    target.tvHeadType = Utils.findRequiredViewAsType(source, R.id.tvHeadType, "field 'tvHeadType'", TextView.class);
    target.ivHeadGenderImage = Utils.findRequiredViewAsType(source, R.id.ivHeadGenderImage, "field 'ivHeadGenderImage'", ImageView.class);
    target.tvTitleContent1 = Utils.findRequiredViewAsType(source, R.id.tvTitleContent1, "field 'tvTitleContent1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvTitleContent2, "field 'tvTitleContent2' and method 'onClick'");
    target.tvTitleContent2 = Utils.castView(view, R.id.tvTitleContent2, "field 'tvTitleContent2'", TextView.class);
    tvTitleContent2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleContent3 = Utils.findRequiredViewAsType(source, R.id.tvTitleContent3, "field 'tvTitleContent3'", TextView.class);
    target.tvTitleContent4 = Utils.findRequiredViewAsType(source, R.id.tvTitleContent4, "field 'tvTitleContent4'", TextView.class);
    target.recyclerViewCatalog = Utils.findRequiredViewAsType(source, R.id.recyclerViewCatalog, "field 'recyclerViewCatalog'", RecyclerView.class);
    target.recyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recyclerViewContent, "field 'recyclerViewContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.llEditPhoneContent, "field 'llEditPhoneContent' and method 'onClick'");
    target.llEditPhoneContent = Utils.castView(view, R.id.llEditPhoneContent, "field 'llEditPhoneContent'", LinearLayout.class);
    llEditPhoneContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The approve button is bound as a field only; any click handling for it has to be set
    // elsewhere.
    target.base_approve_btn = Utils.findRequiredViewAsType(source, R.id.base_approve_btn, "field 'base_approve_btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowStudentPortraitActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, which exposes double cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the target before nulling fields, so the binding no longer points at the activity
    // even if a later step fails.
    this.target = null;

    target.header_back = null;
    target.header_title = null;
    target.header_right = null;
    target.ivPersonImage = null;
    target.tvHeadName = null;
    target.tvHeadType = null;
    target.ivHeadGenderImage = null;
    target.tvTitleContent1 = null;
    target.tvTitleContent2 = null;
    target.tvTitleContent3 = null;
    target.tvTitleContent4 = null;
    target.recyclerViewCatalog = null;
    target.recyclerViewContent = null;
    target.llEditPhoneContent = null;
    target.base_approve_btn = null;

    // Each listener closes over the activity, so removing it stops the views from holding onto the
    // activity after unbind.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    headerRightView.setOnClickListener(null);
    headerRightView = null;
    ivPersonImageView.setOnClickListener(null);
    ivPersonImageView = null;
    tvTitleContent2View.setOnClickListener(null);
    tvTitleContent2View = null;
    llEditPhoneContentView.setOnClickListener(null);
    llEditPhoneContentView = null;
  }
}
