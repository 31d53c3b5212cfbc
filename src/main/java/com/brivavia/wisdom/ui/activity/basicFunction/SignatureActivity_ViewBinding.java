/*
 * Binds the signature screen's views to SignatureActivity fields and routes clicks on five of them
 * to the activity's single onClick(View). The constructor looks up each id under a root view,
 * casts it, stores it on the activity and keeps every clickable view in a field of its own.
 * unbind() reverses this by nulling the activity fields and detaching the listeners. Every lookup
 * is required, so construction must come after the activity's content view is set, and unbind()
 * may be called only once.
 */
package com.brivavia.wisdom.ui.activity.basicFunction;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.sign.SignView;

public class SignatureActivity_ViewBinding implements Unbinder {
  private SignatureActivity target;

  /**
   * Clickable views are kept here rather than read back from the activity, because cleanBtn and
   * uploadBtn have no activity field and unbind() still has to clear their listeners.
   */
  private View headerBackView;

  private View headerRightView;

  private View btnSettingView;

  private View cleanBtnView;

  private View uploadBtnView;

  public SignatureActivity_ViewBinding(SignatureActivity target) {
    // Uses the window's decor view as the search root, so any id inside the content view set by
    // the activity can be found.
    this(target, target.getWindow().getDecorView());
  }

  public SignatureActivity_ViewBinding(final SignatureActivity target, View source) {
    this.target = target;

    View view;
    // The description text is used only to build the error message when the id is absent or has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    headerBackView = view;
    // Clicks pass through DebouncingOnClickListener, so a rapid second tap does not reach onClick
    // twice. Each listener forwards the raw view, and the activity tells sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onClick'");
    target.headerRight = Utils.castView(view, R.id.header_right, "field 'headerRight'", TextView.class);
    headerRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
    target.tvSignNotice = Utils.findRequiredViewAsType(source, R.id.tvSignNotice, "field 'tvSignNotice'", TextView.class);
    target.signView = Utils.findRequiredViewAsType(source, R.id.signView, "field 'signView'", SignView.class);
    target.rlBottomContent = Utils.findRequiredViewAsType(source, R.id.rlBottomContent, "field 'rlBottomContent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSetting, "field 'btnSetting' and method 'onClick'");
    target.btnSetting = Utils.castView(view, R.id.btnSetting, "field 'btnSetting'", ImageView.class);
    btnSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // cleanBtn and uploadBtn are looked up only to attach click handlers.
    view = Utils.findRequiredView(source, R.id.cleanBtn, "method 'onClick'");
    cleanBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.uploadBtn, "method 'onClick'");
    uploadBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SignatureActivity target = this.target;
    // A second unbind() throws instead of passing silently, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.tvNotice = null;
    target.tvSignNotice = null;
    target.signView = null;
    target.rlBottomContent = null;
    target.btnSetting = null;

    // Detaching the listeners drops their references to the activity, so views that outlive it do
    // not keep it reachable.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    headerRightView.setOnClickListener(null);
    headerRightView = null;
    btnSettingView.setOnClickListener(null);
    btnSettingView = null;
    cleanBtnView.setOnClickListener(null);
    cleanBtnView = null;
    uploadBtnView.setOnClickListener(null);
    uploadBtnView = null;
  }
}
