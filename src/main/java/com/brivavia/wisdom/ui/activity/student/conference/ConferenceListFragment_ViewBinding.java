/*
 * Wires the views of the fragment's layout into ConferenceListFragment's fields and routes clicks
 * on address_search_et to its onClick, in the form of a ButterKnife binding. The constructor looks
 * up each view and fails if one is missing or has the wrong type. unbind undoes all of this once,
 * and a second call throws.
 */
package com.brivavia.wisdom.ui.activity.student.conference;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class ConferenceListFragment_ViewBinding implements Unbinder {
  private ConferenceListFragment target;

  /**
   * Kept so that unbind can detach the click listener it installed.
   */
  private View addressSearchView;

  @UiThread
  public ConferenceListFragment_ViewBinding(final ConferenceListFragment target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'lin'", LinearLayout.class);
    target.llHeadSearch = Utils.findRequiredViewAsType(source, R.id.llHeadSearch, "field 'llHeadSearch'", LinearLayout.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
    target.llBottomAction = Utils.findRequiredViewAsType(source, R.id.llBottomAction, "field 'llBottomAction'", LinearLayout.class);
    target.btnAction1 = Utils.findRequiredViewAsType(source, R.id.btnAction1, "field 'btnAction1'", Button.class);
    target.btnAction2 = Utils.findRequiredViewAsType(source, R.id.btnAction2, "field 'btnAction2'", Button.class);
    // Unlike the field lookups, this view is only used for its click; the description names the
    // method it feeds.
    view = Utils.findRequiredView(source, R.id.address_search_et, "method 'onClick'");
    addressSearchView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before forwarding one
    // to the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConferenceListFragment target = this.target;
    // A null target marks bindings already cleared. The fragment avoids this exception by nulling
    // its unbinder after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.lin = null;
    target.llHeadSearch = null;
    target.loadView = null;
    target.recyclerView = null;
    target.rlNoData = null;
    target.filterRecyclerView = null;
    target.llBottomAction = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    // Clearing the listener stops the view from holding a reference to the fragment after unbind.
    addressSearchView.setOnClickListener(null);
    addressSearchView = null;
  }
}
