/*
 * Looks up StudentLeaveTodoItemFunctionActivity's header, search and pager views by id, stores
 * them in its fields, and attaches debounced click listeners to the back button, the right header
 * button and the filter icon. All three listeners forward to the activity's onClick. unbind clears
 * the fields and detaches the listeners, and it works only once.
 */
package com.brivavia.wisdom.ui.activity.student.leave;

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

public class StudentLeaveTodoItemFunctionActivity_ViewBinding implements Unbinder {
  private StudentLeaveTodoItemFunctionActivity target;

  /**
   * Saved views are used only by unbind to detach listeners.
   */
  private View headerBackView;

  private View headerRightView;

  private View ivFilterView;

  public StudentLeaveTodoItemFunctionActivity_ViewBinding(StudentLeaveTodoItemFunctionActivity target) {
    // Without an explicit root, lookups run from the window's decor view, so every view in the
    // activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public StudentLeaveTodoItemFunctionActivity_ViewBinding(final StudentLeaveTodoItemFunctionActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the layout lacks the id. The quoted text names the field and
    // method for that message.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
    target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
    headerBackView = view;
    // The debouncing listener drops a click that follows too soon after an accepted one, so rapid
    // taps call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'header_right' and method 'onClick'");
    target.header_right = Utils.castView(view, R.id.header_right, "field 'header_right'", TextView.class);
    headerRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.base_mi, "field 'mMagicIndicator'", MagicIndicator.class);
    target.baseVg = Utils.findRequiredViewAsType(source, R.id.base_vg, "field 'baseVg'", ViewPager.class);
    // The filter icon is wired for clicks only and gets no activity field.
    view = Utils.findRequiredView(source, R.id.ivFilter, "method 'onClick'");
    ivFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    StudentLeaveTodoItemFunctionActivity target = this.target;
    // A null target means unbind already ran, so a second call throws before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_back = null;
    target.header_title = null;
    target.header_right = null;
    target.llSearch = null;
    target.etSearch = null;
    target.mMagicIndicator = null;
    target.baseVg = null;

    // Listeners are detached as well as fields nulled, so the views stop holding references back
    // to the activity.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    headerRightView.setOnClickListener(null);
    headerRightView = null;
    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
  }
}
