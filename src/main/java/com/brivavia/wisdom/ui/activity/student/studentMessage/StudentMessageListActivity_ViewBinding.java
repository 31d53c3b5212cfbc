/*
 * Connects the header, list, loading and empty views of a StudentMessageListActivity to its fields
 * and sends clicks on header_back and header_right to its onClick method. The constructor looks up
 * and casts each view under a root view. unbind() nulls the fields and detaches the two listeners,
 * and it may run only once.
 */
package com.brivavia.wisdom.ui.activity.student.studentMessage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class StudentMessageListActivity_ViewBinding implements Unbinder {
  /**
   * unbind() sets this to null and uses that to reject a second call.
   */
  private StudentMessageListActivity target;

  /**
   * Both view fields exist so unbind() can remove the click listeners they were given.
   */
  private View viewHeaderBack;

  private View viewHeaderRight;

  /**
   * Searches from the window's decor view, so the layout must already be set.
   */
  public StudentMessageListActivity_ViewBinding(StudentMessageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StudentMessageListActivity_ViewBinding(final StudentMessageListActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if header_back is missing or, on the next line, if it is
    // not a TextView.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    viewHeaderBack = view;
    // Debounced so rapid repeat taps are filtered out before onClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onClick'");
    target.headerRight = Utils.castView(view, R.id.header_right, "field 'headerRight'", TextView.class);
    viewHeaderRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    // recyclerView must be an XRecyclerView here, matching the activity's use of its refresh and
    // load-more callbacks.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", TextView.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StudentMessageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.rlNoData = null;
    target.recyclerView = null;
    target.loadView = null;
    target.editText = null;
    target.lin = null;

    // The listeners capture target, so they are cleared to stop the views from holding on to the
    // activity.
    viewHeaderBack.setOnClickListener(null);
    viewHeaderBack = null;
    viewHeaderRight.setOnClickListener(null);
    viewHeaderRight = null;
  }
}
