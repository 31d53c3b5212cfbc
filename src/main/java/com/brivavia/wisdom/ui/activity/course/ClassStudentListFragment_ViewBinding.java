/*
 * Generated binding for ClassStudentListFragment. It assigns the fragment's fields from the view
 * the fragment passes in and sends clicks on the loading view to target.onClick. unbind nulls
 * those fields and detaches the listener, and it throws if called a second time.
 */
package com.brivavia.wisdom.ui.activity.course;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class ClassStudentListFragment_ViewBinding implements Unbinder {
  private ClassStudentListFragment target;

  private View viewLoadViewItem;

  public ClassStudentListFragment_ViewBinding(final ClassStudentListFragment target,
      View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'lin'", LinearLayout.class);
    // loadView is both a field and a click source, so it is found once, cast, and kept in
    // viewLoadViewItem for unbind.
    view = Utils.findRequiredView(source, R.id.loadView, "field 'loadView' and method 'onClick'");
    target.loadView = Utils.castView(view, R.id.loadView, "field 'loadView'", LoadingView.class);
    viewLoadViewItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ClassStudentListFragment target = this.target;
    // A null target means bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.lin = null;
    // Nulling loadView is what makes the fragment's dealWithLoading return early after the view is
    // gone.
    target.loadView = null;
    target.recyclerView = null;
    target.rlNoData = null;

    viewLoadViewItem.setOnClickListener(null);
    viewLoadViewItem = null;
  }
}
