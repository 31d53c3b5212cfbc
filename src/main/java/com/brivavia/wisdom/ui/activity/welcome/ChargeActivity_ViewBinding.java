/*
 * Connects ChargeActivity's annotated fields to the views of its layout and routes clicks on three
 * of them to its onClick. The constructor finds each required view by id, casts it to the field's
 * type, and attaches a DebouncingOnClickListener to header_back, base_approve_btn and tvNotice,
 * keeping those views so unbind can later detach the listeners. unbind nulls every field and
 * listener and may run only once.
 */
package com.brivavia.wisdom.ui.activity.welcome;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class ChargeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null marks the bindings as cleared.
   */
  private ChargeActivity target;

  /**
   * These three views are kept only so unbind can remove their click listeners.
   */
  private View headerBackView;
  private View btnApproveView;
  private View tvNoticeView;

  public ChargeActivity_ViewBinding(ChargeActivity target){
    // The window's decor view serves as the root, so ids are searched across the activity's whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public ChargeActivity_ViewBinding(final ChargeActivity target, View source){
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = (TextView)Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    headerBackView = view;
    // DebouncingOnClickListener passes clicks to doClick; all three views share the activity's
    // onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View p0){
        target.onClick(p0);
      }
    });
    target.headerTitle = (TextView)Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = (TextView)Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'btnApprove' and method 'onClick'");
    target.btnApprove = (Button)Utils.castView(view, R.id.base_approve_btn, "field 'btnApprove'", Button.class);
    btnApproveView = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View p0){
        target.onClick(p0);
      }
    });
    target.tvInfoTitle = (TextView)Utils.findRequiredViewAsType(source, R.id.tvInfoTitle, "field 'tvInfoTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvNotice, "field 'tvNotice' and method 'onClick'");
    target.tvNotice = (TextView)Utils.castView(view, R.id.tvNotice, "field 'tvNotice'", TextView.class);
    tvNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View p0){
        target.onClick(p0);
      }
    });
    target.recyclerView = (RecyclerView)Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvCount = (TextView)Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvBottomNotice = (TextView)Utils.findRequiredViewAsType(source, R.id.tvBottomNotice, "field 'tvBottomNotice'", TextView.class);
    target.llAction = (LinearLayout)Utils.findRequiredViewAsType(source, R.id.llAction, "field 'llAction'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind(){
    ChargeActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.btnApprove = null;
    target.tvInfoTitle = null;
    target.tvNotice = null;
    target.recyclerView = null;
    target.tvCount = null;
    target.tvBottomNotice = null;
    target.llAction = null;

    // Removing the listeners drops the anonymous classes that still reference the activity.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    btnApproveView.setOnClickListener(null);
    btnApproveView = null;
    tvNoticeView.setOnClickListener(null);
    tvNoticeView = null;
  }
}
