/*
 * Looks up the search screen's views in a source view hierarchy, stores them in the fragment's
 * fields, and sends clicks from four views to the fragment's single onClick method. The
 * constructor does every lookup and attaches every listener at once. unbind reverses this by
 * nulling the fragment fields and detaching each listener. The instance keeps the target and the
 * four clickable views so that unbind can still reach them later. unbind may run only once, and a
 * second call throws.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo;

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

public class SearchStudentListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as released and makes any later unbind
   * call fail.
   */
  private SearchStudentListFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; the three View fields below serve
   * the same purpose.
   */
  private View btnAction1View;

  private View btnAction2View;

  private View btnSearchView;

  private View ivFilterView;

  public SearchStudentListFragment_ViewBinding(final SearchStudentListFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view is not of the given
    // type, and the quoted text names the field in that error.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'lin'", LinearLayout.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
    target.llBottomAction = Utils.findRequiredViewAsType(source, R.id.llBottomAction, "field 'llBottomAction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClick'");
    target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
    btnAction1View = view;
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap reaches
    // onClick once; v tells the fragment which view fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClick'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
    btnAction2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btnSearch and ivFilter get listeners but are not stored on the fragment, so only this
    // binding holds their references.
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFilter, "method 'onClick'");
    ivFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchStudentListFragment target = this.target;
    // target is cleared before the fields, so a repeated unbind stops at this check instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Removing each listener drops the anonymous class's capture of target, so views that outlive
    // the fragment do not keep it reachable.
    btnAction1View.setOnClickListener(null);
    btnAction1View = null;
    btnAction2View.setOnClickListener(null);
    btnAction2View = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
  }
}
