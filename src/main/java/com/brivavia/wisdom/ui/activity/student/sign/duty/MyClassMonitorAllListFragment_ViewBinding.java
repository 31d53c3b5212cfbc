/*
 * Binds a MyClassMonitorAllListFragment to its layout. Each @BindView field of that fragment,
 * including llTopAction, is looked up by id and stored. The six ids in its @OnClick annotation get
 * debouncing listeners that call its onClick. unbind undoes the binding and may run only once per
 * constructor call.
 */
package com.brivavia.wisdom.ui.activity.student.sign.duty;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class MyClassMonitorAllListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses a null value to reject a second call.
   */
  private MyClassMonitorAllListFragment target;

  /**
   * Saved so unbind can detach the listeners; btnSearch and rlClassSelect have no fragment field,
   * so these references are the only handle on them.
   */
  private View fabAction1View;

  private View tvSelectMultiView;

  private View tvSelectAction1View;

  private View tvSelectQuitView;

  private View btnSearchView;

  private View rlClassSelectView;

  /**
   * Reached through ButterKnife.bind in the fragment's onCreateView with the freshly inflated
   * root. Any id absent from that layout, or a view of another type, makes the lookup throw with
   * the field named in the message.
   */
  public MyClassMonitorAllListFragment_ViewBinding(final MyClassMonitorAllListFragment target,
      View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'lin'", LinearLayout.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    target.rlAcademicSelect = Utils.findRequiredViewAsType(source, R.id.rlAcademicSelect, "field 'rlAcademicSelect'", RelativeLayout.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tvClass, "field 'tvClass'", TextView.class);
    // llTopAction must be bound because the fragment hides it in initViews; without this line that
    // call would hit a null field.
    target.llTopAction = Utils.findRequiredViewAsType(source, R.id.llTopAction, "field 'llTopAction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fabAction1, "field 'fabAction1' and method 'onClick'");
    target.fabAction1 = Utils.castView(view, R.id.fabAction1, "field 'fabAction1'", FloatingActionButton.class);
    fabAction1View = view;
    // All six listeners call the same onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llSelectAction = Utils.findRequiredViewAsType(source, R.id.llSelectAction, "field 'llSelectAction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSelectMulti, "field 'tvSelectMulti' and method 'onClick'");
    target.tvSelectMulti = Utils.castView(view, R.id.tvSelectMulti, "field 'tvSelectMulti'", TextView.class);
    tvSelectMultiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSelectAction1, "field 'tvSelectAction1' and method 'onClick'");
    target.tvSelectAction1 = Utils.castView(view, R.id.tvSelectAction1, "field 'tvSelectAction1'", TextView.class);
    tvSelectAction1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSelectQuit, "field 'tvSelectQuit' and method 'onClick'");
    target.tvSelectQuit = Utils.castView(view, R.id.tvSelectQuit, "field 'tvSelectQuit'", TextView.class);
    tvSelectQuitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Click-only binding: the search button is not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The class-selector click reaches onClick, which opens the class dialog only once classes
    // have loaded.
    view = Utils.findRequiredView(source, R.id.rlClassSelect, "method 'onClick'");
    rlClassSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Taking and clearing target first marks the binding as cleared before any field is touched.
    MyClassMonitorAllListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.lin = null;
    target.loadView = null;
    target.recyclerView = null;
    target.rlNoData = null;
    target.rlAcademicSelect = null;
    target.tvClass = null;
    // Because these fields become null here, the fragment's dealWithLoading checks loadView before
    // using views from a late callback.
    target.llTopAction = null;
    target.fabAction1 = null;
    target.llSelectAction = null;
    target.tvSelectMulti = null;
    target.tvSelectAction1 = null;
    target.tvSelectQuit = null;

    // Listeners are detached through the saved references, since the fragment fields were just set
    // to null.
    fabAction1View.setOnClickListener(null);
    fabAction1View = null;
    tvSelectMultiView.setOnClickListener(null);
    tvSelectMultiView = null;
    tvSelectAction1View.setOnClickListener(null);
    tvSelectAction1View = null;
    tvSelectQuitView.setOnClickListener(null);
    tvSelectQuitView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    rlClassSelectView.setOnClickListener(null);
    rlClassSelectView = null;
  }
}
