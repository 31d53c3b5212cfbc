/*
 * Connects the fragment's view fields to the views of the inflated layout and routes clicks on
 * address_search_et to the fragment's onClick. unbind clears all of these again.
 * findRequiredViewAsType throws when an id is missing from the layout or the view has another
 * type, and the quoted text names the field in that error. The constructor keeps the fragment and
 * the click view so that unbind can release them, and unbind works only once per binding.
 */
package com.brivavia.wisdom.ui.activity.student.conference;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class ConferenceTaskPendListFragment_ViewBinding implements Unbinder {
  private ConferenceTaskPendListFragment target;

  /**
   * Kept only so that unbind can remove the click listener it was given.
   */
  private View addressSearchEt;

  public ConferenceTaskPendListFragment_ViewBinding(ConferenceTaskPendListFragment target,
      View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'lin'", LinearLayout.class);
    target.llHeadSearch = Utils.findRequiredViewAsType(source, R.id.llHeadSearch, "field 'llHeadSearch'", LinearLayout.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
    target.ivFilter = Utils.findRequiredViewAsType(source, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
    target.llBottomAction = Utils.findRequiredViewAsType(source, R.id.llBottomAction, "field 'llBottomAction'", LinearLayout.class);
    target.btnAction1 = Utils.findRequiredViewAsType(source, R.id.btnAction1, "field 'btnAction1'", Button.class);
    target.btnAction2 = Utils.findRequiredViewAsType(source, R.id.btnAction2, "field 'btnAction2'", Button.class);
    view = Utils.findRequiredView(source, R.id.address_search_et, "method 'onClick'");
    addressSearchEt = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling the fragment's onClick,
    // which then applies its own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ConferenceTaskPendListFragment target = this.target;
    // A second unbind throws instead of silently doing nothing, because target was nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the fragment outlive its view hierarchy without holding on to
    // it.
    target.etSearch = null;
    target.searchLayout = null;
    target.llHeadSearch = null;
    target.loadView = null;
    target.recyclerView = null;
    target.rlNoData = null;
    target.filterRecyclerView = null;
    target.ivFilter = null;
    target.llBottomAction = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    // Removing the listener stops the view from holding a reference back to this binding and its
    // fragment.
    addressSearchEt.setOnClickListener(null);
    addressSearchEt = null;
  }
}
