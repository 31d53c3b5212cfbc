/*
 * Links ConferenceCountFunctionActivity to its layout. It looks up the back, title, right-action
 * and fragment-container views by id, casts them into the activity's fields, and sends clicks on
 * the back and right views to the activity's onClick. unbind can run once; it clears those fields
 * and detaches both listeners.
 */
package com.brivavia.wisdom.ui.activity.count.conference;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.fragment.app.FragmentContainerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class ConferenceCountFunctionActivity_ViewBinding implements Unbinder {
  private ConferenceCountFunctionActivity target;

  private View headerBackView;

  private View headerRightView;

  @UiThread
  public ConferenceCountFunctionActivity_ViewBinding(ConferenceCountFunctionActivity target) {
    // With no explicit root, views are searched in the window's whole decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConferenceCountFunctionActivity_ViewBinding(ConferenceCountFunctionActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
    target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
    headerBackView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding each remaining click
    // to the activity's single onClick, which then switches on the view id.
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
    target.fcvHome = Utils.findRequiredViewAsType(source, R.id.fcvHome, "field 'fcvHome'", FragmentContainerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConferenceCountFunctionActivity target = this.target;
    // A second call to unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_back = null;
    target.header_title = null;
    target.header_right = null;
    target.fcvHome = null;

    // The listeners are removed so the header views no longer hold a reference to the activity.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    headerRightView.setOnClickListener(null);
    headerRightView = null;
  }
}
