/*
 * Connects NoticeSearchListFragment's annotated fields to views in its layout and sends clicks on
 * the submit and search buttons to its onClick method. A missing view or a view of the wrong type
 * makes the constructor throw, with a message that names the field. Both click sources are kept so
 * unbind can detach their listeners. unbind clears target first, so a second call throws.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.teacher;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class NoticeSearchListFragment_ViewBinding implements Unbinder {
  private NoticeSearchListFragment target;

  private View viewBtnSearch;

  private View viewBtnAction2;

  public NoticeSearchListFragment_ViewBinding(final NoticeSearchListFragment target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'lin'", LinearLayout.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    target.llBottomAction = Utils.findRequiredViewAsType(source, R.id.llBottomAction, "field 'llBottomAction'", LinearLayout.class);
    target.btnAction1 = Utils.findRequiredViewAsType(source, R.id.btnAction1, "field 'btnAction1'", Button.class);
    // btnAction2 is found once and serves as both a typed field and a click source.
    view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClick'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
    viewBtnAction2 = view;
    // The debouncing listener drops taps that arrive before it re-enables itself on the main
    // thread. onClick tells the two buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The search button has no field on the fragment, so it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
    viewBtnSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NoticeSearchListFragment target = this.target;
    // Stops a repeated unbind, which would otherwise fail on the already-null listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.searchLayout = null;
    target.loadView = null;
    target.recyclerView = null;
    target.rlNoData = null;
    target.llBottomAction = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    // After unbind, taps no longer reach onClick on the fragment.
    viewBtnAction2.setOnClickListener(null);
    viewBtnAction2 = null;
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
  }
}
