/*
 * Fills UniformActivity's view fields from views found under a source view, and sends clicks on
 * four views to the activity's onClick. The one-argument constructor searches from the window's
 * decor view. unbind nulls each field, detaches each listener and drops the activity reference, so
 * a second call throws IllegalStateException.
 */
package com.brivavia.wisdom.ui.activity.welcome;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class UniformActivity_ViewBinding implements Unbinder {
  private UniformActivity target;

  /**
   * These four views are kept only so that unbind can remove their click listeners.
   */
  private View headerBackView;
  private View btnApproveView;
  private View rlShoesNumberView;
  private View rlUniFormView;

  /**
  * @param target Target class for view binding.
  */
  public UniformActivity_ViewBinding(UniformActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public UniformActivity_ViewBinding(final UniformActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, using the description string in its message.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    // castView fails with the same kind of message if the view is not a TextView.
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    headerBackView = view;
    // The debouncing listener collapses quick repeated clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.etHeight = Utils.findRequiredViewAsType(source, R.id.etHeight, "field 'etHeight'", EditText.class);
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.etWeight, "field 'etWeight'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    target.tvShoes = Utils.findRequiredViewAsType(source, R.id.tvShoes, "field 'tvShoes'", TextView.class);
    target.tvUniform = Utils.findRequiredViewAsType(source, R.id.tvUniform, "field 'tvUniform'", TextView.class);
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'btnApprove' and method 'onClick'");
    target.btnApprove = Utils.castView(view, R.id.base_approve_btn, "field 'btnApprove'", Button.class);
    btnApproveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
    // rlShoesNumber and rlUniForm have no field on the activity; they only get a click listener.
    view = Utils.findRequiredView(source, R.id.rlShoesNumber, "method 'onClick'");
    rlShoesNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlUniForm, "method 'onClick'");
    rlUniFormView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UniformActivity target = this.target;
    // target is nulled just after this check, which is why a second unbind lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.webView = null;
    target.etHeight = null;
    target.etWeight = null;
    target.etRemark = null;
    target.tvShoes = null;
    target.tvUniform = null;
    target.btnApprove = null;
    target.tvNotice = null;

    // Removing the listeners drops the references they hold to the activity, so the views no
    // longer keep it alive.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    btnApproveView.setOnClickListener(null);
    btnApproveView = null;
    rlShoesNumberView.setOnClickListener(null);
    rlShoesNumberView = null;
    rlUniFormView.setOnClickListener(null);
    rlUniFormView = null;
  }
}
