/*
 * Generated binding for ClassStudentListActivity. It looks up each annotated view by id, assigns
 * it to the activity's field and routes clicks on the two header views to target.onClick. unbind
 * reverses all of this and may be called only once per binding.
 */
package com.brivavia.wisdom.ui.activity.course;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ClassStudentListActivity_ViewBinding implements Unbinder {
  private ClassStudentListActivity target;

  private View viewHeaderBack;

  private View viewHeaderRight;

  public ClassStudentListActivity_ViewBinding(ClassStudentListActivity target) {
    // The window's decor view is the search root, so setContentView must already have run.
    // onCreate meets this by binding after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ClassStudentListActivity_ViewBinding(final ClassStudentListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, naming both the field and the method in the
    // message.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
    target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
    viewHeaderBack = view;
    // The debouncing listener filters rapid repeat clicks before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'header_right' and method 'onClick'");
    target.header_right = Utils.castView(view, R.id.header_right, "field 'header_right'", TextView.class);
    // The view is kept so unbind can detach its listener.
    viewHeaderRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.base_mi, "field 'mMagicIndicator'", MagicIndicator.class);
    target.baseVg = Utils.findRequiredViewAsType(source, R.id.base_vg, "field 'baseVg'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ClassStudentListActivity target = this.target;
    // A null target marks bindings as already cleared, so a second unbind fails here instead of
    // touching nulled state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_back = null;
    target.header_title = null;
    target.header_right = null;
    target.mMagicIndicator = null;
    target.baseVg = null;

    // Detaching the listeners stops later clicks from reaching an activity whose fields are
    // already null.
    viewHeaderBack.setOnClickListener(null);
    viewHeaderBack = null;
    viewHeaderRight.setOnClickListener(null);
    viewHeaderRight = null;
  }
}
