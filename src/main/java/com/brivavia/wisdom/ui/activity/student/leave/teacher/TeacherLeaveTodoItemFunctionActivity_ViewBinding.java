/*
 * Connects the activity's annotated fields and click handler to the views in its layout: the
 * constructor finds each required view, casts it into the matching field, and routes clicks on the
 * back button, the right header button and the filter icon to onClick. unbind reverses all of
 * this.
 */
package com.brivavia.wisdom.ui.activity.student.leave.teacher;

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

public class TeacherLeaveTodoItemFunctionActivity_ViewBinding implements Unbinder {
  private TeacherLeaveTodoItemFunctionActivity target;

  private View viewHeaderBack;
  private View viewHeaderRight;
  private View viewIvFilter;

  public TeacherLeaveTodoItemFunctionActivity_ViewBinding(TeacherLeaveTodoItemFunctionActivity target) {
    // Searching from the window's decor view lets any view in the content layout be found.
    this(target, target.getWindow().getDecorView());
  }

  public TeacherLeaveTodoItemFunctionActivity_ViewBinding(final TeacherLeaveTodoItemFunctionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and the text names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
    target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
    viewHeaderBack = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier click is still
    // being posted.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'header_right' and method 'onClick'");
    target.header_right = Utils.castView(view, R.id.header_right, "field 'header_right'", TextView.class);
    viewHeaderRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.base_mi, "field 'mMagicIndicator'", MagicIndicator.class);
    target.baseVg = Utils.findRequiredViewAsType(source, R.id.base_vg, "field 'baseVg'", ViewPager.class);
    // The filter icon has no field in the activity, so only its view is kept, to detach the
    // listener later.
    view = Utils.findRequiredView(source, R.id.ivFilter, "method 'onClick'");
    viewIvFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TeacherLeaveTodoItemFunctionActivity target = this.target;
    // A second call finds target already null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_back = null;
    target.header_title = null;
    target.header_right = null;
    target.llSearch = null;
    target.etSearch = null;
    target.mMagicIndicator = null;
    target.baseVg = null;

    // Clearing the listeners removes the views' references back to the activity.
    viewHeaderBack.setOnClickListener(null);
    viewHeaderBack = null;
    viewHeaderRight.setOnClickListener(null);
    viewHeaderRight = null;
    viewIvFilter.setOnClickListener(null);
    viewIvFilter = null;
  }
}
