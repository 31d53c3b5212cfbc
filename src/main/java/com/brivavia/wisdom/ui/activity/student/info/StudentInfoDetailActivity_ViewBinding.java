/*
 * Connects StudentInfoDetailActivity's @BindView fields to views found under a root view and
 * routes clicks on five of them to onClickView. The one-argument constructor uses the activity
 * window's decor view as that root, so it has to run after setContentView. Construction assigns
 * every field and also keeps its own references to the five clickable views. unbind later nulls
 * the activity's fields, detaches those listeners and drops its reference to the activity, and it
 * can succeed only once.
 */
package com.brivavia.wisdom.ui.activity.student.info;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class StudentInfoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings have already
   * been released.
   */
  private StudentInfoDetailActivity target;

  /**
   * Clickable views are kept here as well as in target's fields, so unbind can still detach their
   * listeners after it has nulled those fields.
   */
  private View headerBackView;

  private View llContent3View;

  private View llContent6View;

  private View llContent9View;

  private View llContent10View;

  public StudentInfoDetailActivity_ViewBinding(StudentInfoDetailActivity target) {
    // The decor view is the window's top-level view, so lookups cover all content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public StudentInfoDetailActivity_ViewBinding(final StudentInfoDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not present under source; the description string names
    // the field and the method for that error.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClickView'");
    // castView checks that the found view is a TextView and fails with the same field description
    // if it is not.
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    headerBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs and
    // then calls doClick. This comes before the activity's own isFastClickAction check, so taps
    // are filtered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the cast
    // in one step.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.llContent1 = Utils.findRequiredViewAsType(source, R.id.llContent1, "field 'llContent1'", LinearLayout.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tvTitle1, "field 'tvTitle1'", TextView.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tvContent1, "field 'tvContent1'", TextView.class);
    target.llContent2 = Utils.findRequiredViewAsType(source, R.id.llContent2, "field 'llContent2'", LinearLayout.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tvTitle2, "field 'tvTitle2'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tvContent2, "field 'tvContent2'", TextView.class);
    // Row 3 is found, cast and given a listener like the back button because it is one of the
    // @OnClick ids.
    view = Utils.findRequiredView(source, R.id.llContent3, "field 'llContent3' and method 'onClickView'");
    target.llContent3 = Utils.castView(view, R.id.llContent3, "field 'llContent3'", LinearLayout.class);
    llContent3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tvTitle3, "field 'tvTitle3'", TextView.class);
    target.tvContent3 = Utils.findRequiredViewAsType(source, R.id.tvContent3, "field 'tvContent3'", TextView.class);
    target.llContent4 = Utils.findRequiredViewAsType(source, R.id.llContent4, "field 'llContent4'", LinearLayout.class);
    target.tvTitle4 = Utils.findRequiredViewAsType(source, R.id.tvTitle4, "field 'tvTitle4'", TextView.class);
    target.tvContent4 = Utils.findRequiredViewAsType(source, R.id.tvContent4, "field 'tvContent4'", TextView.class);
    target.llContent5 = Utils.findRequiredViewAsType(source, R.id.llContent5, "field 'llContent5'", LinearLayout.class);
    target.tvTitle5 = Utils.findRequiredViewAsType(source, R.id.tvTitle5, "field 'tvTitle5'", TextView.class);
    target.tvContent5 = Utils.findRequiredViewAsType(source, R.id.tvContent5, "field 'tvContent5'", TextView.class);
    // Row 6 is handled the same way as row 3 because it is also an @OnClick id.
    view = Utils.findRequiredView(source, R.id.llContent6, "field 'llContent6' and method 'onClickView'");
    target.llContent6 = Utils.castView(view, R.id.llContent6, "field 'llContent6'", LinearLayout.class);
    llContent6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tvTitle6 = Utils.findRequiredViewAsType(source, R.id.tvTitle6, "field 'tvTitle6'", TextView.class);
    target.tvContent6 = Utils.findRequiredViewAsType(source, R.id.tvContent6, "field 'tvContent6'", TextView.class);
    target.llContent7 = Utils.findRequiredViewAsType(source, R.id.llContent7, "field 'llContent7'", LinearLayout.class);
    target.tvTitle7 = Utils.findRequiredViewAsType(source, R.id.tvTitle7, "field 'tvTitle7'", TextView.class);
    target.tvContent7 = Utils.findRequiredViewAsType(source, R.id.tvContent7, "field 'tvContent7'", TextView.class);
    target.llContent8 = Utils.findRequiredViewAsType(source, R.id.llContent8, "field 'llContent8'", LinearLayout.class);
    target.tvTitle8 = Utils.findRequiredViewAsType(source, R.id.tvTitle8, "field 'tvTitle8'", TextView.class);
    target.tvContent8 = Utils.findRequiredViewAsType(source, R.id.tvContent8, "field 'tvContent8'", TextView.class);
    // Row 9 is handled the same way, with its listener forwarding to onClickView.
    view = Utils.findRequiredView(source, R.id.llContent9, "field 'llContent9' and method 'onClickView'");
    target.llContent9 = Utils.castView(view, R.id.llContent9, "field 'llContent9'", LinearLayout.class);
    llContent9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tvTitle9 = Utils.findRequiredViewAsType(source, R.id.tvTitle9, "field 'tvTitle9'", TextView.class);
    target.tvContent9 = Utils.findRequiredViewAsType(source, R.id.tvContent9, "field 'tvContent9'", TextView.class);
    // Row 10 is the last clickable row; on the class page it is the row the activity dials from.
    view = Utils.findRequiredView(source, R.id.llContent10, "field 'llContent10' and method 'onClickView'");
    target.llContent10 = Utils.castView(view, R.id.llContent10, "field 'llContent10'", LinearLayout.class);
    llContent10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tvTitle10 = Utils.findRequiredViewAsType(source, R.id.tvTitle10, "field 'tvTitle10'", TextView.class);
    target.tvContent10 = Utils.findRequiredViewAsType(source, R.id.tvContent10, "field 'tvContent10'", TextView.class);
  }

  @Override
  public void unbind() {
    StudentInfoDetailActivity target = this.target;
    // A second call fails here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the activity's view references, so code that touches these
    // fields after unbind gets null.
    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.llContent1 = null;
    target.tvTitle1 = null;
    target.tvContent1 = null;
    target.llContent2 = null;
    target.tvTitle2 = null;
    target.tvContent2 = null;
    target.llContent3 = null;
    target.tvTitle3 = null;
    target.tvContent3 = null;
    target.llContent4 = null;
    target.tvTitle4 = null;
    target.tvContent4 = null;
    target.llContent5 = null;
    target.tvTitle5 = null;
    target.tvContent5 = null;
    target.llContent6 = null;
    target.tvTitle6 = null;
    target.tvContent6 = null;
    target.llContent7 = null;
    target.tvTitle7 = null;
    target.tvContent7 = null;
    target.llContent8 = null;
    target.tvTitle8 = null;
    target.tvContent8 = null;
    target.llContent9 = null;
    target.tvTitle9 = null;
    target.tvContent9 = null;
    target.llContent10 = null;
    target.tvTitle10 = null;
    target.tvContent10 = null;

    // Listeners are removed through the references this class kept, which are still valid even
    // though target's fields were nulled above.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    llContent3View.setOnClickListener(null);
    llContent3View = null;
    llContent6View.setOnClickListener(null);
    llContent6View = null;
    llContent9View.setOnClickListener(null);
    llContent9View = null;
    llContent10View.setOnClickListener(null);
    llContent10View = null;
  }
}
