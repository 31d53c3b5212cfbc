/*
 * Connects ServiceOfficeReceiveSelectFragment to its inflated layout. The constructor looks up
 * each annotated view by id, checks its type and stores it in the fragment's field, then routes
 * btnAction's clicks to the fragment's onClick. unbind reverses this and may be called only once.
 */
package com.brivavia.wisdom.ui.activity.gwpb;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class ServiceOfficeReceiveSelectFragment_ViewBinding implements Unbinder {
  private ServiceOfficeReceiveSelectFragment target;

  private View btnActionView;

  @UiThread
  public ServiceOfficeReceiveSelectFragment_ViewBinding(final ServiceOfficeReceiveSelectFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has a different type, and
    // the message names the field.
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", Button.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.btSearch = Utils.findRequiredViewAsType(source, R.id.bt_search, "field 'btSearch'", Button.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
    target.llBottomAction = Utils.findRequiredViewAsType(source, R.id.llBottomAction, "field 'llBottomAction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'onClick'");
    target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", Button.class);
    btnActionView = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // fast double tap does not run onClick's finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ServiceOfficeReceiveSelectFragment target = this.target;
    // A second unbind fails here instead of quietly nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.editText = null;
    target.btSearch = null;
    target.lin = null;
    target.loadView = null;
    target.recyclerview = null;
    target.llBottomAction = null;
    target.btnAction = null;

    // Detaches the listener so the kept view no longer holds a reference to the fragment through
    // the anonymous class.
    btnActionView.setOnClickListener(null);
    btnActionView = null;
  }
}
