/*
 * Wires the views of an inflated layout into the fields of a SemesterAbnormalStudentListFragment
 * and routes clicks on four views to its single onClick method. The constructor looks up every id
 * in the given source view, stores it on the target, and installs a debounced click listener on
 * the two action buttons, the search button and the filter icon. The four clicked views are also
 * kept here, because unbind needs them later to detach those listeners. The unbind method then
 * nulls the target's view fields and may run only once per binding.
 */
package com.brivavia.wisdom.ui.activity.student.mental.focus;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class SemesterAbnormalStudentListFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind clears it and checks it first to detect a second call.
   */
  private SemesterAbnormalStudentListFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View btnAction1ClickView;

  private View btnAction2ClickView;

  private View btnSearchClickView;

  private View ivFilterClickView;

  /**
   * The source must be the root view that contains every id below; each required lookup throws if
   * its id is missing, and the quoted text names the field or method in that error.
   */
  public SemesterAbnormalStudentListFragment_ViewBinding(SemesterAbnormalStudentListFragment target,
      View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'lin'", LinearLayout.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
    target.llBottomAction = Utils.findRequiredViewAsType(source, R.id.llBottomAction, "field 'llBottomAction'", LinearLayout.class);
    // The view is found once as a plain View for the listener and then cast for the field, so both
    // refer to the same Button instance.
    view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClick'");
    target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
    btnAction1ClickView = view;
    // The anonymous listener captures target, so the view holds a reference to the fragment until
    // unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClick'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
    btnAction2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The search button gets a listener only and is not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
    btnSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFilter, "method 'onClick'");
    ivFilterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SemesterAbnormalStudentListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call fails at the check above.
    this.target = null;

    target.etSearch = null;
    target.lin = null;
    target.loadView = null;
    target.recyclerView = null;
    target.rlNoData = null;
    target.filterRecyclerView = null;
    target.llBottomAction = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    // Removing each listener drops the view's reference to the fragment that the listener
    // captured.
    btnAction1ClickView.setOnClickListener(null);
    btnAction1ClickView = null;
    btnAction2ClickView.setOnClickListener(null);
    btnAction2ClickView = null;
    btnSearchClickView.setOnClickListener(null);
    btnSearchClickView = null;
    ivFilterClickView.setOnClickListener(null);
    ivFilterClickView = null;
  }
}
